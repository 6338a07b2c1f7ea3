package com.quaravel.jbvideo.start;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * The start command: {@code mvn -q test-compile exec:exec@start} runs {@link StartApp} (the app
 * under Robolectric, against the stand-in API server) and exits 0 when the app reached its main
 * screen.
 */
public class StartMain {
    public static void main(String[] args) {
        Result result = new JUnitCore().run(StartApp.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
