package com.ellafen.demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.test.platform.app.InstrumentationRegistry;

import com.ellafen.demo.utils.UIUtils;
import com.ellafen.demo.utils.UserUtils;
import com.ellafen.demo.widget.KeyValueView;
import com.ellafen.demo.wxapi.WXEntryActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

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
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import cn.jiguang.verifysdk.api.JVerificationInterface;
import clinicserver.ClinicServer;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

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
        // Login and agreement state persists across tests and static flags keep their values, so
        // each one is reset before every test.
        UserUtils.getInstance().clearUser();
        UserUtils.getInstance().saveSplashAgreement("");
        JVerificationInterface.phoneNumber = "";
        UIUtils.LOGIN_FLAG = false;
    }

    @After
    public void closeScreens() {
        for (ActivityController<?> controller : controllers) {
            // Lifecycle order pause, stop, destroy; the idle afterwards runs whatever those
            // callbacks posted.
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
        // getNextStartedActivity consumes the intent, so each started screen can be opened once. A
        // second call for the same start fails.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (intent == null) {
            throw new AssertionError("no screen was started");
        }
        return open(intent);
    }

    @SuppressWarnings("unchecked")
    protected Activity open(Intent intent) {
        try {
            // Only explicit intents work here: the component must name an Activity class on the
            // test classpath.
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            // setup() runs create, start, resume and makes the window visible, as a real launch
            // does.
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
            controllers.add(controller);
            // Content that arrives from the server is in place before the screen is returned.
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
        tapIn(viewWithText(activity, text), text);
    }

    /** Taps the visible view under root that shows this text, or the clickable row holding it; false when none shows it. */
    protected static boolean tapIn(View root, String text) {
        View view = find(root, text);
        if (view == null) {
            return false;
        }
        // This climbs to the nearest clickable ancestor. When none is clickable, the outermost
        // view gets the click.
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        tap(view);
        return true;
    }

    /** The screen comes to the front again, as when the screen above it closes. */
    protected static void back(Activity activity) {
        // Pause then resume, so whatever the screen refreshes in onResume runs again.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(activity);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(activity);
        idle();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the app's calls to the server are answered and handled. */
    protected static void settle() {
        // This returns once 100 ms pass with no request in flight, capped at 10 s overall;
        // reaching the cap is not an error. For example, a request busy for 350 ms returns after
        // about 450 ms.
        long quietSince = System.currentTimeMillis();
        long end = quietSince + 10000;
        while (System.currentTimeMillis() - quietSince < 100 && System.currentTimeMillis() < end) {
            idle();
            // Before the server exists, this only waits out the 100 ms.
            if (server != null && server.busy() > 0) {
                quietSince = System.currentTimeMillis();
            }
            try {
                // A real sleep lets the HTTP threads reach the server while the main looper is not
                // being run.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        idle();
    }

    protected static void wait(Duration duration) {
        // idleFor advances the looper's clock, so timers and countdowns fire without waiting in
        // real time.
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    /** Runs the main looper until the condition holds, while the app's network calls go to the server. */
    protected static void waitFor(BooleanSupplier condition) {
        // 10 s of real time. The failure message carries the latest toast, since the app reports
        // errors that way.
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

    /**
     * Taps the button showing this text in a list row under root, where a finger would: fails unless it shows its
     * whole text, measured by a real font (the test runs under GraphicsMode NATIVE), inside its row.
     */
    protected static void tapRowButton(View root, String text) {
        TextView button = (TextView) find(root, text);
        assertTrue("no row button " + text + ": " + textOf(root), button != null && button.isClickable());
        View row = button;
        // The row is the ancestor whose parent is the RecyclerView; the button must sit inside
        // one.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        Rect at = new Rect();
        button.getDrawingRect(at);
        ((ViewGroup) row).offsetDescendantRectToMyCoords(button, at);
        // The first check rules out a font that measures nothing. For example, 4 characters at 42
        // px text size need at least 56 px of measured width. The button must then hold its text
        // plus paddings and lie horizontally inside the row.
        float textWidth = button.getPaint().measureText(text);
        assertTrue(text + " is " + button.getWidth() + " px wide at " + at.left + ".." + at.right + " in a row of " + row.getWidth()
                + " px; its text " + textWidth + " px (a real font under GraphicsMode NATIVE)",
                textWidth >= text.length() * button.getTextSize() / 3
                        && button.getWidth() >= (int) textWidth + button.getTotalPaddingLeft() + button.getTotalPaddingRight()
                        && at.left >= 0 && at.right <= row.getWidth());
        tap(button);
    }

    protected static void type(View field, String text) {
        ((EditText) field).setText(text);
        idle();
    }

    /** The visible view, on the screen or in an open dialog, that shows this text, waiting for the app's work to show it. */
    protected static View viewWithText(Activity activity, String text) {
        // The screen is rechecked every 20 ms for up to 10 s of real time, because text from the
        // server appears late.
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
            // A row fails if its value has zero width, is shorter than one line, or has a bottom
            // below its parent's height.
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

    /** Every visible text under the view, top to bottom. */
    protected static String textOf(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    /** A call to the server's HTTP API as the logged-in user; fails unless the answer is code 200. */
    protected static JsonObject post(String path, String json) {
        JsonObject answer = post(path, json, UserUtils.getInstance().getToken());
        // The code is compared as a string, so it must be exactly "200".
        assertEquals(answer.toString(), "200", answer.get("code").getAsString());
        return answer;
    }

    /** A call to the server's HTTP API with this login token, as another phone would make; returns the answer. */
    protected static JsonObject post(String path, String json, String token) {
        // A new blocking client for each call on the test thread. The token goes in the "token"
        // header and the body is sent as JSON.
        Request request = new Request.Builder().url(server.baseUrl() + path).header("token", token)
                .post(RequestBody.create(MediaType.parse("application/json; charset=UTF-8"), json)).build();
        try {
            // The answer must be a JSON object, or parsing throws.
            return JsonParser.parseString(new OkHttpClient().newCall(request).execute().body().string()).getAsJsonObject();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** WeChat answers the app's sign-in request: it opens the app's WXEntryActivity with its response. */
    protected void answerWeChat(Activity caller, int errCode, String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = caller.getPackageName();
        args.targetClassName = WXEntryActivity.class.getName();
        args.bundle = new Bundle();
        resp.toBundle(args.bundle);
        args.bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        // This context reports WeChat's package name as the sender; everything else goes to the
        // caller.
        Context weChat = new ContextWrapper(caller) {
            @Override
            public String getPackageName() {
                return "com.tencent.mm";
            }
        };
        assertTrue(MMessageActV2.send(weChat, args));
        Activity entry = openStarted();
        assertEquals(WXEntryActivity.class, entry.getClass());
        // WXEntryActivity finishes itself once it has handled the response.
        assertTrue(entry.isFinishing());
    }

    /** Draws the screen, and an open dialog over it, into a PNG file. */
    protected static void drawPng(Activity activity, File file) throws Exception {
        List<View> roots = roots(activity);
        View base = roots.get(0);
        // The bitmap takes the base window's size, at least 1 px a side, because createBitmap
        // rejects zero sizes. A dialog is drawn at the canvas origin, not at its window position.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(base.getWidth(), 1), Math.max(base.getHeight(), 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        for (View root : roots) {
            root.draw(canvas);
        }
        // The path always has a parent directory, which is created if missing.
        file.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
    }

    private static List<View> roots(Activity activity) {
        List<View> roots = new ArrayList<>();
        roots.add(activity.getWindow().getDecorView());
        // Only the most recently created dialog is considered, and only while it shows.
        Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            roots.add(dialog.getWindow().getDecorView());
        }
        return roots;
    }

    /** The first view under this one (or itself) of the type. */
    protected static <T extends View> T find(View view, Class<T> type) {
        // Depth first and the view itself included; the first child match wins. Unlike the search
        // by text, hidden views are searched too.
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The visible view under this one (or itself) that shows this text. */
    protected static View find(View view, String text) {
        // GONE and INVISIBLE subtrees are skipped alike.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // contentEquals compares characters exactly: styling is ignored, but spaces and
        // punctuation must match.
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
