package com.gardebex.shoppingguide;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.function.BooleanSupplier;

/**
 * Starts the API stand-in (stubs/api_server.py) on the port of api_base_url, serving the given
 * data file, and runs the main looper until a condition holds.
 */
public final class ApiServer {

    private static Process process;

    public static void start(String dataFile) throws Exception {
        process = new ProcessBuilder("python3", "stubs/api_server.py", "--data", dataFile)
                .redirectError(new File("/dev/null")).start();
        // The server prints one line once it listens.
        new BufferedReader(new InputStreamReader(process.getInputStream())).readLine();
    }

    public static void stop() throws Exception {
        process.destroy();
        process.waitFor();
    }

    public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("condition not met in time", condition.getAsBoolean());
    }
}
