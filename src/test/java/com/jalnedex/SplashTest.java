/*
 * Tests the splash screen, LoginActivity. With a splash ad it waits out the stub SplashAD's
 * three-second show, then starts MainActivity and finishes. With no splash id it moves on without
 * the ad, and the back key does not close it. assertMainStarted pops the next started intent from
 * the shadow activity, so each test can check it only once.
 */
package com.jalnedex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

	private static void assertMainStarted(Activity splash) {
		assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}

	@Test
	public void splashShowsAdThenGoesOnToMain() {
		ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
		LoginActivity splash = controller.get();
		// The description text must come from Common.SPLASH_AD_DESC, and splashBg must be hidden
		// right after setup.
		assertEquals(Common.SPLASH_AD_DESC, ((TextView) splash.findViewById(R.id.text_desc)).getText().toString());
		assertEquals(View.INVISIBLE, splash.findViewById(R.id.splashBg).getVisibility());
		// Nothing may start before the ad's time has run out.
		assertNull(shadowOf(splash).getNextStartedActivity());
		// Three simulated seconds cover SplashAD's SHOW_TIME of 3000 ms, which ends with
		// onADDismissed.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertMainStarted(splash);
		controller.pause();
	}

	@Test
	public void noSplashAdGoesOnToMain() {
		String splashId = Common.SPLASH_ID;
		// An empty id makes SplashAD report onNoAD, and the splash must then start MainActivity
		// without the test advancing the looper itself.
		Common.SPLASH_ID = "";
		try {
			assertMainStarted(Robolectric.buildActivity(LoginActivity.class).setup().get());
		} finally {
			// Restored in finally because SPLASH_ID is static state shared by all tests.
			Common.SPLASH_ID = splashId;
		}
	}

	@Test
	public void backKeyIsSwallowedAndFinishActivityCloses() {
		LoginActivity splash = Robolectric.buildActivity(LoginActivity.class).setup().get();
		// Both the down and the up event of the back key are sent, and the splash must still not
		// be finishing afterwards.
		splash.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		splash.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertFalse(splash.isFinishing());
		// The static finishActivity must reach the live splash instance and finish it.
		LoginActivity.finishActivity();
		assertTrue(splash.isFinishing());
	}
}
