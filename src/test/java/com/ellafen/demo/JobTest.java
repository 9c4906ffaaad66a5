package com.ellafen.demo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.ellafen.demo.utils.UIUtils;
import com.ellafen.demo.utils.UserUtils;
import com.ellafen.demo.widget.KeyValueView;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import cn.jiguang.verifysdk.api.JVerificationInterface;
import clinicserver.ClinicServer;

/**
 * Base of the job tests: the clinic stand-in server in process on the app's base URL, screens opened as the
 * program opens them, and a user's taps and typing.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class JobTest {
    protected static ClinicServer server;
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @AfterClass
    public static void stopServer() {
        if (server != null) {
            server.stop();
            server = null;
        }
    }

    /**
     * Starts the server on the port of the app's base-URL setting; then a fresh install: nothing accepted,
     * nobody logged in, and no carrier number for one-tap login.
     */
    @Before
    public void freshInstall() throws Exception {
        if (server == null) {
            String baseUrl = RuntimeEnvironment.getApplication().getString(R.string.api_base_url);
            server = ClinicServer.start(Uri.parse(baseUrl).getPort());
        }
        UserUtils.getInstance().clearUser();
        UserUtils.getInstance().saveC("");
        JVerificationInterface.phoneNumber = "";
        UIUtils.LOGIN_FLAG = false;
    }

    @After
    public void closeScreens() {
        for (ActivityController<?> controller : controllers) {
            controller.pause().stop().destroy();
        }
        idle();
    }

    /** Opens the manifest's launcher activity, as the phone's launcher does. */
    protected Activity launch() {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        return open(intent);
    }

    /** Opens the screen that the app started last; fails when it started none. */
    protected Activity openStarted() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (intent == null) {
            throw new AssertionError("no screen was started");
        }
        return open(intent);
    }

    @SuppressWarnings("unchecked")
    protected Activity open(Intent intent) {
        try {
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
            controllers.add(controller);
            settle();
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** From the launcher: accepts the agreement, waits out the countdown and logs in by SMS code; returns the home screen. */
    protected Activity loginBySms(String phone) {
        Activity splash = launch();
        tapText(splash, "同意");
        wait(Duration.ofSeconds(3));
        Activity login = openStarted();
        type(login.findViewById(R.id.et_phone), phone);
        tap(login.findViewById(R.id.tv_verify));
        waitFor(() -> server.smsCode(phone) != null);
        type(login.findViewById(R.id.et_verify_code), server.smsCode(phone));
        tap(login.findViewById(R.id.cb_select));
        tap(login.findViewById(R.id.btn_login_code));
        waitFor(login::isFinishing);
        return openStarted();
    }

    /** Taps the view that shows this text, or the clickable row or tab holding it. */
    protected static void tapText(Activity activity, String text) {
        View view = viewWithText(activity, text);
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        tap(view);
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the app's calls to the server are answered and handled. */
    protected static void settle() {
        long quietSince = System.currentTimeMillis();
        long end = quietSince + 10000;
        while (System.currentTimeMillis() - quietSince < 100 && System.currentTimeMillis() < end) {
            idle();
            if (server != null && server.busy() > 0) {
                quietSince = System.currentTimeMillis();
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        idle();
    }

    protected static void wait(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    /** Runs the main looper until the condition holds, while the app's network calls go to the server. */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting; last toast: " + ShadowToast.getTextOfLatestToast());
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    protected static void tap(View view) {
        view.performClick();
        settle();
    }

    protected static void type(View field, String text) {
        ((EditText) field).setText(text);
        idle();
    }

    /** The visible view, on the screen or in an open dialog, that shows this text, waiting for the app's work to show it. */
    protected static View viewWithText(Activity activity, String text) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            idle();
            for (View root : roots(activity)) {
                View found = find(root, text);
                if (found != null) {
                    return found;
                }
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("no view shows \"" + text + "\": " + screenText(activity));
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Fails when a row's value has no room for its line of text, or sticks out of the row holding it (real fonts: NATIVE graphics). */
    protected static void assertRowsShown(Activity activity, int... ids) {
        for (int id : ids) {
            KeyValueView row = activity.findViewById(id);
            TextView value = row.getValueView();
            if (value.getWidth() == 0 || value.getHeight() < value.getLineHeight() || row.getBottom() > ((View) row.getParent()).getHeight()) {
                throw new AssertionError("row not shown: " + row.getKeyText() + value.getText());
            }
        }
    }

    protected static String latestToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static Toast toast() {
        return ShadowToast.getLatestToast();
    }

    /** Every text on the screen and in its open dialogs, top to bottom. */
    protected static String screenText(Activity activity) {
        StringBuilder out = new StringBuilder();
        for (View root : roots(activity)) {
            collect(root, out);
        }
        return out.toString().trim();
    }

    /** Draws the screen, and an open dialog over it, into a PNG file. */
    protected static void drawPng(Activity activity, File file) throws Exception {
        List<View> roots = roots(activity);
        View base = roots.get(0);
        Bitmap bitmap = Bitmap.createBitmap(Math.max(base.getWidth(), 1), Math.max(base.getHeight(), 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        for (View root : roots) {
            root.draw(canvas);
        }
        file.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
    }

    private static List<View> roots(Activity activity) {
        List<View> roots = new ArrayList<>();
        roots.add(activity.getWindow().getDecorView());
        Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            roots.add(dialog.getWindow().getDecorView());
        }
        return roots;
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            if (textView.getText().length() > 0) {
                out.append(textView.getText()).append('\n');
            } else if (textView.getHint() != null) {
                out.append('[').append(textView.getHint()).append("]\n");
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
