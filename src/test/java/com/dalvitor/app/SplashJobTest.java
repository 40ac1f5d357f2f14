/*
 * Covers the launch path of SplashActivity: the privacy dialog on first launch and after a version
 * change, agreeing or declining, the ad switch answer from BackendStandIn, and the delayed move to
 * MainActivityJava. Consent is read back through SPUtils under SPKeys.getPrivacyKey and the switch
 * through the static C.isStartAD. Delays are crossed with idleFor on the paused main looper.
 */
package com.dalvitor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.dalvitor.app.activity.C;
import com.dalvitor.app.activity.SplashActivity;
import com.dalvitor.app.fragment.PsHomeFragment;
import com.dalvitor.app.lly.MainActivityJava;
import com.dalvitor.app.testing.BackendStandIn;
import com.dalvitor.common.param.SPKeys;
import com.dalvitor.common.util.SPUtils;
import com.dalvitor.common.view.PrivacyDialog;
import com.qmuiteam.qmui.widget.QMUIEmptyView;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

public class SplashJobTest extends JobTestBase {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Each call consumes the intent it returns, so a repeated call gives the next one or null.
     */
    private Intent nextStarted() {
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void firstLaunchAgreeOpensMainScreen() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof PrivacyDialog && dialog.isShowing());
        // The dialog ignores touches outside it, so only its buttons end it.
        assertFalse(shadowOf(dialog).isCancelableOnTouchOutside());
        TextView version = splash.findViewById(R.id.tvVersionName);
        assertEquals(app.getString(R.string.app_name) + " 1.0", version.getText().toString());

        dialog.findViewById(R.id.btn_agree).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(SPUtils.getBoolean(app, SPKeys.getPrivacyKey(app)));
        assertTrue(((QMUIEmptyView) splash.findViewById(R.id.mQMUIEmptyView)).isLoading());
        // Agreeing starts nothing yet; the main screen waits for a delay.
        assertNull(nextStarted());

        // Two seconds reach the delayed start; three more then show that nothing else is started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent main = nextStarted();
        assertEquals(MainActivityJava.class.getName(), main.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(nextStarted());

        MainActivityJava mainScreen = Robolectric.buildActivity(MainActivityJava.class, main).setup().get();
        assertTrue(mainScreen.getSupportFragmentManager().findFragmentByTag("0") instanceof PsHomeFragment);
    }

    @Test
    public void consentGivenToAnOlderVersionAsksAgain() {
        // The key is read while versionName is still the default; changing it to 2.0 makes that
        // consent stale, so the dialog shows again.
        SPUtils.put(app, SPKeys.getPrivacyKey(app), true);
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "2.0";
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void declineFinishesAndStartsNothing() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_disagree).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(splash.isFinishing());
        assertNull(nextStarted());
        assertFalse(SPUtils.getBoolean(app, SPKeys.getPrivacyKey(app)));
    }

    @Test
    public void laterLaunchWithAdsOnAsksTheAdThenOpensMainScreen() {
        SPUtils.put(app, SPKeys.getPrivacyKey(app), true);
        BackendStandIn.setAdSwitch(1);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Robolectric clears the latest dialog between tests, so null means this launch, with
        // consent stored, showed no dialog.
        assertNull(ShadowDialog.getLatestDialog());
        // The switch answer arrives off the main thread, so the flag is polled.
        waitFor(() -> C.isStartAD);
        assertNull(nextStarted());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The ATSplashAd in this build never has an ad ready, yet the ad object must exist and the
        // main screen must still open.
        assertNotNull(splash.getSplashAd());
        assertEquals(MainActivityJava.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void adSwitchClearsOnZeroAndIgnoresOtherValues() {
        C.isStartAD = true;
        BackendStandIn.setAdSwitch(0);
        Robolectric.buildActivity(SplashActivity.class).setup();
        waitFor(() -> !C.isStartAD);

        C.isStartAD = true;
        // Clearing the log keeps an earlier line under the tag from ending the wait.
        ShadowLog.clear();
        BackendStandIn.setAdSwitch(7);
        Robolectric.buildActivity(SplashActivity.class).setup();
        // With no state change to wait for, a JWWSDK log line marks that the answer of 7 was
        // handled, and the flag must still be true.
        waitFor(() -> !ShadowLog.getLogsForTag("JWWSDK").isEmpty());
        assertTrue(C.isStartAD);
    }

    @Test
    public void unusableAdSwitchAnswerLeavesTheSwitchAndOpensMainScreen() {
        SPUtils.put(app, SPKeys.getPrivacyKey(app), true);
        // Two answers: a 500 error, and a 200 whose body is "<html>". Each is checked with a fresh
        // splash.
        for (int status : new int[] {500, 200}) {
            ShadowLog.clear();
            BackendStandIn.answer("/Ln4y2dKx.mock/ps", status, "<html>");
            Robolectric.buildActivity(SplashActivity.class).setup();
            waitFor(() -> !ShadowLog.getLogsForTag("JWWSDK").isEmpty());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            // Since nextStarted consumes the intent, the second round checks an intent started by
            // its own splash.
            assertEquals(MainActivityJava.class.getName(), nextStarted().getComponent().getClassName());
            // The base resets the flag after each test, and neither answer may set it.
            assertFalse(C.isStartAD);
        }
    }
}
