package com.lorvalix.ezagriculture;

import stubserver.StubServer;

/**
 * Makes the test JVM the app's host: the replacement server (stubs/server) runs, the app points
 * at it, and Retrofit hands its callbacks to the main looper as it does on a device. Call before
 * anything touches net/Services, which reads the server address once.
 */
public final class TestHost {

    private TestHost() {
    }

    public static void start() {
        StubServer.ensureStarted();
        // Retrofit picks its platform once, from java.vm.name.
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            Class.forName("retrofit2.Platform", true, TestHost.class.getClassLoader());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        } finally {
            System.setProperty("java.vm.name", vm);
        }
    }
}
