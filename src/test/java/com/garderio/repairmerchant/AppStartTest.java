package com.garderio.repairmerchant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.garderio.repairmerchant.activity.GuideActivity;
import com.garderio.repairmerchant.activity.SplashActivity;
import com.garderio.repairmerchant.view.dialog.SplashDialog;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The app's start: the launcher activity on a fresh install, under Robolectric, with the backend
 * stand-in on this machine. It prints the consent dialog, agrees, waits out the 2 s delay and prints
 * the screen that opened.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest extends TestSupport {

    @Test
    public void freshInstallAsksConsentThenOpensGuide() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof SplashDialog && dialog.isShowing());
        System.out.println("== SplashActivity shows its consent dialog:\n" + texts(dialog.getWindow().getDecorView()));

        dialog.findViewById(R.id.btn_right).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());
        Activity opened = Robolectric.buildActivity(GuideActivity.class, next).setup().get();
        System.out.println("== After agreeing and 2 s, it opened " + opened.getClass().getSimpleName() + ", which shows:\n"
                + texts(opened.getWindow().getDecorView()));
    }
}
