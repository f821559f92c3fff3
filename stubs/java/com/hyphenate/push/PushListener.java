// Stand-in for the Easemob chat SDK (native only): told when a push channel fails.
package com.hyphenate.push;

public abstract class PushListener {
    public abstract void onError(EMPushType pushType, long errorCode);
}
