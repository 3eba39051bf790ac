package com.zx.yueai;

/**
 * Starts the stand-in servers of stubs/ once per JVM on loopback and points the app at them
 * through its settings.
 */
final class StandIns {
    private StandIns() {
    }

    static synchronized void start() {
        // Each Robolectric sandbox has its own copy of these classes, servers included: the
        // settings name the servers of the sandbox that runs now.
        System.setProperty("yueai.host", standin.backend.BackendServer.start(0));
        System.setProperty("pay66.host", standin.pay66.Pay66Server.start(0));
    }

    /** The code the SMS gateway stand-in last sent to this phone for this purpose. */
    static String smsCode(String phone, int type) {
        return standin.backend.BackendServer.lastCode(phone, type);
    }
}
