/*
 * Declares an activity in this package that inherits all its behavior from WBShareCallBackActivity
 * unchanged.
 */
package com.fenmenix.umsocialize;

import com.umeng.socialize.media.WBShareCallBackActivity;

public class WBShareActivity extends WBShareCallBackActivity {
}
