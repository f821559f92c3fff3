/*
 * Checks the plain validators and formatters against fixed inputs: phone numbers, ID numbers, date
 * patterns and MD5 digests.
 */
package com.lorvalix.ezagriculture.util;

import com.lorvalix.ezagriculture.HostedTest;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Date;
import java.util.GregorianCalendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import dorrenex.util.MD5Utils;

/** The input rules and formats that login, real-name certification and the lists rest on. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest extends HostedTest {

    @Test
    public void phoneIsElevenDigitsStartingWithOne() {
        assertTrue(NumberUtils.isPhone("13800138000"));
        assertFalse(NumberUtils.isPhone("23800138000"));
        assertFalse(NumberUtils.isPhone("1380013800"));
        assertFalse(NumberUtils.isPhone("+8613800138000"));
        assertFalse(NumberUtils.isPhone(""));
        // Empty and null input give false rather than throwing.
        assertFalse(NumberUtils.isPhone(null));
    }

    @Test
    public void idNumberHas15Or18Characters() {
        assertTrue(IDUtils.isIDNumber("11010519491231002X"));
        assertTrue(IDUtils.isIDNumber("110105491231002"));
        assertFalse(IDUtils.isIDNumber("1101051949123100"));
        assertFalse(IDUtils.isIDNumber("11010519491231002XX"));
        // The rejected cases are 16 characters, 19 characters, and a letter in the date digits. X
        // is accepted only as the final character of the 18-character form.
        assertFalse(IDUtils.isIDNumber("1101051949A231002X"));
    }

    @Test
    public void datesFormatInTheirPatterns() {
        // The month of GregorianCalendar starts at zero, so 2 is March and shows as 03. Some
        // formatters take the Date and others its milliseconds.
        Date date = new GregorianCalendar(2024, 2, 5, 14, 7, 9).getTime();
        assertEquals("2024.03.05", DateUtils.formatDateYYYYMMDD(date));
        assertEquals("2024-03-05", DateUtils.formatDateYYYY_MM_DD(date.getTime()));
        assertEquals("03-05", DateUtils.formatDateMM_DD(date));
        assertEquals("03-05 14:07", DateUtils.formatDateMMDDHHMM(date.getTime()));
        assertEquals("2024-03-05 14:07:09", DateUtils.formatDateYYMMDDHHMMSS(date.getTime()));
    }

    @Test
    public void md5IsLowercaseHex() {
        // "abc" is the standard MD5 test vector. The string form is 32 lowercase hex characters
        // and the byte form is 16 raw bytes.
        assertEquals("900150983cd24fb0d6963f7d28e17f72", MD5Utils.md5("abc"));
        assertEquals(16, MD5Utils.md5("abc".getBytes()).length);
    }
}
