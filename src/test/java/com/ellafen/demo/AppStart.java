package com.ellafen.demo;

import android.app.Activity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.time.Duration;

/**
 * The start (README): opens the launcher as a phone would, against the clinic stand-in server, and
 * shows each screen on the way to the home screen: its texts printed, its picture in target/start-*.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp")
public class AppStart extends JobTest {

    @Test
    public void start() throws Exception {
        Activity splash = launch();
        show(splash, "1-splash");
        tapText(splash, "同意");
        // This moves the main looper's clock 3 s past the splash countdown, without waiting in
        // real time.
        wait(Duration.ofSeconds(3));
        Activity login = openStarted();
        show(login, "2-login");
        String phone = "13900000000";
        type(login.findViewById(R.id.et_phone), phone);
        tap(login.findViewById(R.id.tv_verify));
        // The server keeps the SMS code it issues for each phone, and the test types back exactly
        // that code.
        waitFor(() -> server.smsCode(phone) != null);
        type(login.findViewById(R.id.et_verify_code), server.smsCode(phone));
        tap(login.findViewById(R.id.cb_select));
        tap(login.findViewById(R.id.btn_login_code));
        // The login screen finishing marks success; the screen it started is opened next.
        waitFor(login::isFinishing);
        Activity home = openStarted();
        show(home, "3-home");
    }

    private void show(Activity activity, String name) throws Exception {
        // This is 1.5 s of real time in which waitFor keeps running the looper, so pending work
        // and server answers land before the picture is drawn.
        long settle = System.currentTimeMillis() + 1500;
        waitFor(() -> System.currentTimeMillis() > settle);
        File png = new File("target/start-" + name + ".png");
        drawPng(activity, png);
        System.out.println("=== " + activity.getClass().getSimpleName() + " (" + png + ") ===");
        System.out.println(screenText(activity));
    }
}
