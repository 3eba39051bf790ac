package com.zx.yueai;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A test of the app in its host: the stand-in servers run before Robolectric creates the app, so
 * that the app's start-up (pay66's init) already reaches them; and the app closes when the test
 * ends, so that nothing of it shows in the next test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    @BeforeClass
    public static void startStandIns() {
        StandIns.start();
    }

    @After
    public void closeApp() {
        AppHost.closeRunning();
    }
}
