/*
 * Saves a login flag and a user parsed from JSON into the DataCenter singleton, ends the process
 * through HostedTest and reads both back from the instance got afterwards. It then clears both and
 * repeats, checking that the cleared state survives the next instance too, and that getUserInfo
 * then yields an empty user rather than null.
 */
package com.lorvalix.ezagriculture.discern.data.preference.center;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.lorvalix.ezagriculture.HostedTest;
import com.lorvalix.ezagriculture.net.bean.MobileCodeLoginResp;
import com.lorvalix.ezagriculture.util.GsonUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The login state outlives the process that saved it (a new DataCenter), until it is cleared. */
@RunWith(RobolectricTestRunner.class)
public class DataCenterTest extends HostedTest {

    @Test
    public void keepsAndClearsTheLoginAcrossInstances() throws ReflectiveOperationException {
        // Gson builds a UserBean from JSON holding only an id and a name, the two fields read back
        // below.
        MobileCodeLoginResp.UserBean user = GsonUtils.gson.fromJson("{\"userId\":\"u-7\",\"userName\":\"张三\"}",
                MobileCodeLoginResp.UserBean.class);
        DataCenter.getInstance().setIsLogin(true);
        DataCenter.getInstance().savaUserInfo(user);

        // endProcess comes from HostedTest; the getInstance call after it stands for the next
        // process, which must find the saved state.
        endProcess();
        DataCenter next = DataCenter.getInstance();
        assertTrue(next.isLogin());
        assertEquals("u-7", next.getUserInfo().getUserId());
        assertEquals("张三", next.getUserInfo().getUserName());

        next.setIsLogin(false);
        next.clearUserInfo();
        endProcess();
        DataCenter after = DataCenter.getInstance();
        assertFalse(after.isLogin());
        // After clearing, getUserInfo still returns a user object, but one with a null id.
        assertNull("no user: an empty one", after.getUserInfo().getUserId());
    }
}
