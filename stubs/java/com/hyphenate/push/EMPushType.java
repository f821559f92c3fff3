// Stand-in for the Easemob chat SDK (native only): the push channels.
package com.hyphenate.push;

public enum EMPushType {
    NORMAL, MIPUSH, HMSPUSH, FCM
}
