/*
 * Launches the app's launcher activity under Robolectric with a media provider and a local promo
 * server. It then renders the window to target/start.png and prints every visible text.
 */
package com.valvatec.android.apps.calc.thevault;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.android.providers.media.MediaProvider;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import promo.PromoServer;
import unnamed.NetworkHelper;

/**
 * The start (see README): launches the manifest's launcher activity under Robolectric, the host,
 * with the media provider and promo server stand-ins, saves target/start.png and prints the texts.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Robolectric.setupContentProvider(MediaProvider.class, "media");
        // Port 0 lets the server take any free port, which the next line reads back from its
        // address.
        HttpServer server = PromoServer.start(0, new File("stubs/promo/apps.txt"));
        // Set before launch, because onConnected falls back to the string resource only while
        // serverUrl is null.
        NetworkHelper.serverUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/promo?package=";
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The launcher class is taken from the manifest through the package manager, so the test
        // follows whichever activity is declared as the launcher.
        Activity activity = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        // Runs the main-thread tasks queued within one second of virtual time; these may include
        // the posted promo answer if the fetch, which runs on a real thread, has finished.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View root = activity.getWindow().getDecorView();
        // The bitmap takes the size of the laid-out decor view, so the window must already be
        // measured when setup returns.
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Started " + activity.getClass().getName() + "; screenshot: target/start.png");
        printTexts(root);
        server.stop(0);
    }

    /**
     * Walks the view tree depth-first and prints the TextViews, EditText included, that are shown
     * and non-empty; isShown also requires every ancestor to be visible.
     */
    static void printTexts(View view) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
