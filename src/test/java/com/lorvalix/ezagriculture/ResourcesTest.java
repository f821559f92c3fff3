/*
 * Loads resources through the Robolectric application and checks the app's generated name string.
 * It also checks several string and drawable entries referenced through the second R class,
 * asserting their entry names and text values.
 */
package com.lorvalix.ezagriculture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.res.Resources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The resources that aapt makes load, and the ids fixed by the sharing module's own R stay put. */
@RunWith(RobolectricTestRunner.class)
public class ResourcesTest extends HostedTest {

    @Test
    public void generatedAndPinnedResourcesResolve() {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        assertNotNull(res.getString(R.string.app_name));
        // Entry-name checks confirm each id from that R class maps back to the resource it names
        // in the merged table.
        assertEquals("share_fail", res.getResourceEntryName(com.fenmenix.umsocialize.R.string.share_fail));
        assertEquals("%s 分享失败", res.getString(com.fenmenix.umsocialize.R.string.share_fail));
        assertEquals("微信", res.getString(com.fenmenix.umsocialize.R.string.umeng_socialize_text_weixin_key));
        assertEquals("ic_logo", res.getResourceEntryName(com.fenmenix.umsocialize.R.drawable.ic_logo));
        assertNotNull(res.getDrawable(com.fenmenix.umsocialize.R.drawable.luncher_imge, null));
    }
}
