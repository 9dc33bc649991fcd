/*
 * Starts the server with stubs/api_data.json, builds IndexActivity and runs the main looper for
 * about three seconds of wall time. It then prints every shown non-empty text and draws the decor
 * view into a PNG. The finally block stops the server even if a step throws, and NATIVE graphics
 * mode makes Canvas drawing produce real pixels.
 */
package com.gardebex.shoppingguide;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gardebex.shoppingguide.ui.activity.IndexActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Starts the app in its host, Robolectric, on the API stand-in with its own data: prints the texts
 * on screen and saves a screenshot to target/screenshot.png. Run it with -Dtest=RunApp.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RunApp {

    @Test
    public void run() throws Exception {
        ApiServer.start("stubs/api_data.json");
        try {
            Activity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
            // The loop uses real time: each pass idles the main looper and then sleeps 20 ms, so
            // results posted from other threads, such as server responses, get handled during the
            // three seconds.
            long end = System.currentTimeMillis() + 3000;
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            View decor = activity.getWindow().getDecorView();
            printTexts(decor);
            // The bitmap takes the decor view's size from setup's layout; a width or height of
            // zero would make createBitmap throw.
            Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
            decor.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream("target/screenshot.png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("screenshot: target/screenshot.png");
        } finally {
            ApiServer.stop();
        }
    }

    /**
     * Walks the tree depth first and returns at any view that is not shown, so the texts of hidden
     * subtrees are never printed.
     */
    private static void printTexts(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
