/*
 * Holds the app's MiPush receive permission name as a constant.
 */
package com.lorvalix.ezagriculture;

public final class Manifest {

    public static final class permission {

        public static final String MIPUSH_RECEIVE = "com.lorvalix.ezagriculture.permission.MIPUSH_RECEIVE";

    }


}
