package com.mivaro.mobile.epa;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.soloader.SoLoader;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README): runs the app under Robolectric from the manifest's launcher, or the
 * activity named by -Dstart.activity (with -Dstart.extras=key=value,...), follows the screens it
 * starts, prints the visible texts of the screen it reaches and the toasts shown on the way (their
 * number and the last one's text), and
 * writes target/start.png. On the first-run screens it taps what a new user taps to go on (agree to
 * the statement and the permission prompt, leave the guide); a screen that ends with a result hands
 * it back to the screen that asked for it.
 * The app's servers are answered by the local stand-in (stubs/server), started before the app with
 * its store filled from stubs/server/data.json (-Depa.server.data names another file, empty none).
 * Its name matches none of surefire's test patterns: it runs only when named with -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    /** The ids of the buttons a new user taps on the first-run screens. */
    private static final String[] FIRST_RUN = {"tv_statement_accept", "privacy_accept", "btn_experience_immediately"};

    @BeforeClass
    public static void server() {
        if (System.getProperty(localserver.LocalServer.DATA) == null) {
            System.setProperty(localserver.LocalServer.DATA, "stubs/server/data.json");
        }
        localserver.LocalServer.start();
        // EPApp starts the mini-program kernel, whose SoLoader finds no native libraries here.
        SoLoader.setInTestMode();
    }

    @Test
    public void start() throws Exception {
        // Spinners (the home page's CircularProgressView) animate for as long as they show: frames
        // come only as the looper's clock is moved on below, not by themselves.
        ShadowChoreographer.setPaused(true);
        Context context = RuntimeEnvironment.getApplication();
        String name = System.getProperty("start.activity", "");
        Intent intent = name.isEmpty()
                ? context.getPackageManager().getLaunchIntentForPackage(context.getPackageName())
                : new Intent().setClassName(context, name);
        String extras = System.getProperty("start.extras", "");
        for (String pair : extras.isEmpty() ? new String[0] : extras.split(",")) {
            String[] kv = pair.split("=", 2);
            intent.putExtra(kv[0], kv.length > 1 ? kv[1] : "");
        }
        Activity activity = open(intent);
        Activity starter = null;
        Intent started = intent;
        for (int hops = 0; hops < 8; hops++) {
            Thread.sleep(2500); // screens that move on after a real-time timer (the splash)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            View button = firstRunButton(activity);
            if (button != null) {
                System.out.println("== tapping " + activity.getResources().getResourceEntryName(button.getId()));
                button.performClick();
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            }
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (button != null && next == null && activity.isFinishing() && starter != null) {
                // the statement and the permission prompt end with the answer the splash waits for
                shadowOf(starter).receiveResult(started, shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
                activity = starter;
                starter = null;
                continue;
            }
            if (next == null || next.getComponent() == null) {
                break;
            }
            starter = activity;
            started = next;
            activity = open(next);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        View root = activity.getWindow().getDecorView();
        System.out.println("== screen: " + activity.getClass().getName());
        printTexts(root);
        if (ShadowToast.shownToastCount() > 0) {
            System.out.println("== toasts: " + ShadowToast.shownToastCount() + ", the last: " + ShadowToast.getTextOfLatestToast());
        }
        screenshot(root, new File("target/start.png"));
        System.out.println("== screenshot: target/start.png");
    }

    private static Activity open(Intent intent) throws ClassNotFoundException {
        System.out.println("== opening " + intent.getComponent().getClassName());
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        // The first frame attaches the window; the focus is handed on as the looper runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        controller.windowFocusChanged(true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return controller.get();
    }

    private static View firstRunButton(Activity activity) {
        for (String name : FIRST_RUN) {
            View button = activity.findViewById(activity.getResources().getIdentifier(name, "id", activity.getPackageName()));
            if (button != null) {
                return button;
            }
        }
        return null;
    }

    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }

    private static void screenshot(View root, File file) throws Exception {
        int width = root.getWidth() > 0 ? root.getWidth() : 1080;
        int height = root.getHeight() > 0 ? root.getHeight() : 1920;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
