/*
 * Test helpers that drive the app from its real entry point, plus a smoke test that uses them.
 * launch() starts the launcher activity and advances the main looper one simulated second at a
 * time until that activity starts another, then sets up the next one. awaitLog polls Robolectric's
 * captured logs for a message. LoginTest and MainActivityTest reuse both helpers.
 */
package com.jalnedex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.util.Log;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

// Starts the app as a phone would: the manifest's launcher intent, then the main looper runs on until the next screen is up.
@RunWith(RobolectricTestRunner.class)
public class AppStart {
	private static final String TAG = "AppStart";

	/**
	 * Loads the activity class named in the intent's component and takes it through create, start
	 * and resume to visible with setup(). The intent must name an explicit component, because a
	 * null component makes this throw.
	 */
	static ActivityController<? extends Activity> start(Intent intent) throws Exception {
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		Log.i(TAG, "starting " + type.getSimpleName());
		return Robolectric.buildActivity(type, intent).setup();
	}

	static ActivityController<? extends Activity> launch() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Activity splash = start(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName())).get();
		Intent next;
		// The check runs before each tick, so at most 30 simulated seconds pass. If nothing has
		// started by then, next stays null and start(next) throws. Example: a splash that moves on
		// after 3 s leaves the loop at s = 3.
		for (int s = 0; (next = shadowOf(splash).getNextStartedActivity()) == null && s < 30; s++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		}
		return start(next);
	}

	static void awaitLog(String tag, String text) throws InterruptedException {
		// Waits in real time, not looper time, for messages logged off the main looper: up to 100
		// × 100 ms = 10 s. On timeout it returns quietly and never fails the test.
		for (int i = 0; i < 100 && ShadowLog.getLogsForTag(tag).stream().noneMatch(l -> l.msg.contains(text)); i++) {
			Thread.sleep(100);
		}
	}

	@Test
	public void start() throws Exception {
		// Copies every log line to standard output so the run can be followed.
		ShadowLog.stream = System.out;
		Activity main = launch().get();
		awaitLog(PlatformLoginUtil.TAG, "login answer");
		// The first child of the content frame is what MainActivityTest treats as the banner
		// container.
		Log.i(TAG, main.getClass().getSimpleName() + " is up, banner container: "
				+ ((ViewGroup) main.findViewById(android.R.id.content)).getChildAt(0));
	}
}
