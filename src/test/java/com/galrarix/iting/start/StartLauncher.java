package com.galrarix.iting.start;

import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * The start (README): runs the app in Robolectric against the stand-in backend and watch and
 * carries out the steps given as one space-separated argument, e.g.
 * {@code mvn -B -q test-compile exec:java@start -Dsteps='type:login_user_phone=13812345678 tap:login_user_phone_next'}.
 * Robolectric needs its own runner, so the session runs as a JUnit request on StartSession.
 */
public class StartLauncher {
    public static void main(String[] args) {
        String steps = args.length > 0 && args[0] != null && !args[0].startsWith("${") ? args[0] : "";
        System.setProperty("start.steps", steps);
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        Result result = new JUnitCore().run(Request.aClass(StartSession.class));
        for (Failure f : result.getFailures()) {
            System.err.println(f.getTrace());
        }
        System.out.flush();
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
