/*
 * Runs the app once from SplashScreenActivity with a HostDriver named "start". It prints the
 * content server's base URL and, for each opened activity, its class name and captured screen
 * path. The test passes only if the driver's current activity ends up a MainActivity.
 */
package com.norsalix.logo.creator.logomaker.host;

import android.app.Activity;

import com.norsalix.logo.creator.logomaker.dashboard.activity.MainActivity;
import com.norsalix.logo.creator.logomaker.main.activity.SplashScreenActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import static org.junit.Assert.assertTrue;

/**
 * The start (mvn -q test -Dtest=Start): the content server and the host driver run the app from
 * SplashScreenActivity to MainActivity; prints the activities opened and their screens' PNGs.
 * Its name keeps it out of the ordinary test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    @Test
    public void start() throws Exception {
        try (HostDriver driver = new HostDriver("start")) {
            System.out.println("Content server: " + driver.server.getBaseUrl());
            driver.start(SplashScreenActivity.class);
            for (Activity activity : driver.opened) {
                // An activity may have no screen entry, and then the null lookup drops the screen
                // part of the printed line.
                File screen = driver.screens.get(activity);
                System.out.println("Opened " + activity.getClass().getName()
                        + (screen == null ? "" : ", screen: " + screen.getAbsolutePath()));
            }
            assertTrue("the app did not reach MainActivity", driver.current() instanceof MainActivity);
        }
    }
}
