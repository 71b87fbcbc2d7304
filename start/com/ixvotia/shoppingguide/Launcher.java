/*
 * main runs the start method through JUnitCore, prints the trace of each failure and exits with 0
 * only on success. start binds GuideServer to the port of the server_base_url resource and creates
 * IndexActivity through its full lifecycle setup. It then pumps the main looper until ApiClient
 * reports idle, and finally reads and renders the resulting view tree.
 */
package com.ixvotia.shoppingguide;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.rflszw.app556289.R;
import com.ixvotia.shoppingguide.network.ApiClient;
import com.ixvotia.shoppingguide.page.index.aindex.IndexActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import guideserver.GuideServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as a user would: the server stand-in, then IndexActivity under Robolectric;
 * prints the texts on the screen and writes target/screenshot.png. Not a test.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {

    public static void main(String[] args) {
        org.junit.runner.Result result = JUnitCore.runClasses(Launcher.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        GuideServer.start(Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.server_base_url)).getPort());
        Activity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        // Runs at least 20 and at most 500 rounds: from round 20 on, the loop stops once ApiClient
        // is idle, so the sleeping adds up to about 5 s at most.
        for (int k = 0; k < 500 && (k < 20 || !ApiClient.isIdle()); k++) {
            // Runs the tasks queued on the paused main looper; the sleep lets other threads make
            // progress between rounds.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        View screen = activity.getWindow().getDecorView();
        StringBuilder texts = new StringBuilder();
        collectTexts(screen, texts);
        System.out.println("== On screen ==\n" + texts);
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new android.graphics.Canvas(bitmap));
        // The path is relative to the working directory, and FileOutputStream throws if the target
        // folder does not exist.
        try (FileOutputStream out = new FileOutputStream("target/screenshot.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/screenshot.png");
    }

    private static void collectTexts(View view, StringBuilder texts) {
        // isShown is false when this view or any ancestor is not visible, so hidden subtrees add
        // nothing.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int k = 0; k < ((ViewGroup) view).getChildCount(); k++) {
                collectTexts(((ViewGroup) view).getChildAt(k), texts);
            }
        }
    }
}
