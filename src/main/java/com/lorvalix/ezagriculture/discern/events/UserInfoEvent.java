/*
 * Event carrying a single key string, set once at construction.
 */
package com.lorvalix.ezagriculture.discern.events;

public class UserInfoEvent {
    public final String key;

    public UserInfoEvent(String key) {
        this.key = key;
    }
}
