/*
 * Drives the splash screen through its first-launch agreement prompt and its countdown, using the
 * JobTest helpers to launch screens, tap by text and let time pass. The agreement choice is stored
 * through UserUtils, so a second launch in the same test sees what the first one stored. Where the
 * countdown leads depends on whether a login token is saved.
 */
package com.ellafen.demo.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.ellafen.demo.JobTest;
import com.ellafen.demo.R;
import com.ellafen.demo.bean.LoginToken;
import com.ellafen.demo.ui.home.HomeAct;
import com.ellafen.demo.ui.login.LoginAct;
import com.ellafen.demo.utils.UserUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** First launch: the privacy agreement, then the countdown to login or home. */
public class SplashActTest extends JobTest {

    @Test
    public void cancellingTheAgreementClosesTheApp() {
        Activity splash = launch();
        assertTrue(screenText(splash).contains("用户协议和隐私政策"));
        tapText(splash, "取消");
        assertTrue(splash.isFinishing());
        // Four seconds is past the point where the countdown opens login, which is three seconds
        // in the countdown test. An empty start queue therefore shows that cancelling also stopped
        // the countdown.
        wait(Duration.ofSeconds(4));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // Cancelling stores nothing that counts as accepted: the stored agreement stays an empty
        // string.
        assertEquals("", UserUtils.getInstance().getSplashAgreement());
    }

    @Test
    public void acceptingIsStoredAndNotAskedAgain() {
        Activity splash = launch();
        tapText(splash, "同意");
        assertFalse(screenText(splash).contains("用户协议和隐私政策"));
        // Accepting starts the countdown at once, and three seconds later the logged-out user
        // lands on LoginAct.
        wait(Duration.ofSeconds(3));
        assertEquals(LoginAct.class, openStarted().getClass());
        // The second launch reads the stored acceptance, so the prompt is not shown again.
        Activity again = launch();
        assertFalse(screenText(again).contains("用户协议和隐私政策"));
    }

    @Test
    public void agreementLinksOpenTheAgreementAndPolicyPages() {
        Activity splash = launch();
        // The agreement text is in the window that holds the 取消 button, so tv_content is looked up
        // from that button's root view. Its text is a Spanned that carries the links.
        Spanned content = (Spanned) ((TextView) viewWithText(splash, "取消").getRootView().findViewById(R.id.tv_content)).getText();
        ClickableSpan[] links = content.getSpans(0, content.length(), ClickableSpan.class);
        // There are exactly two links, in text order: the user agreement first, then the privacy
        // policy.
        assertEquals(2, links.length);
        links[0].onClick(splash.findViewById(R.id.tv_content));
        // Each link starts WebAct with a title extra and a url extra whose query ends in the
        // document type.
        Intent agreement = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebAct.class.getName(), agreement.getComponent().getClassName());
        assertEquals("用户协议", agreement.getStringExtra("title"));
        assertTrue(agreement.getStringExtra("url").endsWith("type=PATIENT_AGREEMENT"));
        links[1].onClick(splash.findViewById(R.id.tv_content));
        Intent policy = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("隐私政策", policy.getStringExtra("title"));
        assertTrue(policy.getStringExtra("url").endsWith("type=PATIENT_PRIVACY_POLICY"));
        // Opening the captured intent shows that WebAct renders the title it was given.
        Activity web = open(agreement);
        assertTrue(screenText(web).contains("用户协议"));
    }

    @Test
    public void launchBroughtToFrontClosesTheSecondSplash() {
        // The package's own launch intent, flagged as brought to front, makes a splash that must
        // finish at once.
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertTrue(open(intent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT)).isFinishing());
    }

    @Test
    public void countdownOpensLoginWhenLoggedOutAndHomeWhenATokenIsStored() {
        // Seeding the stored flag with IS_SPLASH lets the countdown run without anyone answering
        // the prompt.
        UserUtils.getInstance().saveSplashAgreement("IS_SPLASH");
        Activity splash = launch();
        // At two seconds nothing has started yet. One more second completes the countdown, which
        // opens LoginAct and finishes the splash.
        wait(Duration.ofSeconds(2));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        wait(Duration.ofSeconds(1));
        assertEquals(LoginAct.class, openStarted().getClass());
        assertTrue(splash.isFinishing());

        // With a token saved, tapping the countdown view skips the wait and goes to HomeAct
        // instead of login.
        LoginToken token = new LoginToken();
        token.token = "stored-token";
        UserUtils.getInstance().saveToken(token);
        Activity second = launch();
        tap(second.findViewById(R.id.tvCountDown));
        assertEquals(HomeAct.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }
}
