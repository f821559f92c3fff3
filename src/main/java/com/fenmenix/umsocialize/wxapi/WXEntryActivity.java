/*
 * Entry activity for WeChat callbacks; all handling comes from the inherited Umeng share callback
 * activity.
 */
package com.fenmenix.umsocialize.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
