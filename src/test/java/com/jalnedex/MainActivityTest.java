/*
 * Tests the ad calls made from the main screen, with the stub ad SDK answering on the main looper.
 * setUp launches the app through the splash to MainActivity and keeps the first child of its
 * content frame as the banner container. Each test calls AdManager's static entry points, then
 * counts AdManager log messages to see which listener callbacks fired.
 */
package com.jalnedex;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	/**
	 * Captured per test instance and restored in tearDown, because two tests change AD_FLAG.
	 */
	private final int adFlag = Common.AD_FLAG;
	private ActivityController<? extends Activity> main;
	private View bannerContainer;

	@Before
	public void setUp() throws Exception {
		main = AppStart.launch();
		bannerContainer = ((ViewGroup) main.get().findViewById(android.R.id.content)).getChildAt(0);
	}

	@After
	public void tearDown() {
		Common.AD_FLAG = adFlag;
	}

	/**
	 * Idles the main looper first so the SDK's posted callbacks run, then counts exact matches
	 * under AdManager.TAG. Counts add up within a test, which is why later asserts expect 2 and 3.
	 */
	private static long logged(String msg) {
		shadowOf(Looper.getMainLooper()).idle();
		return ShadowLog.getLogsForTag(AdManager.TAG).stream().filter(l -> l.msg.equals(msg)).count();
	}

	@Test
	public void bannerShowsAndClosesAtBottomCentre() {
		// The banner's layout parameters must pin it to the bottom centre of the content frame.
		assertEquals(Gravity.BOTTOM | Gravity.CENTER, ((FrameLayout.LayoutParams) bannerContainer.getLayoutParams()).gravity);
		// Closing first must hide the container without loading an ad. Showing afterwards must
		// load exactly once and make the container visible.
		AdManager.closeBannerStatic();
		assertEquals(0, logged("BannerAD onADReceive"));
		assertEquals(View.INVISIBLE, bannerContainer.getVisibility());
		AdManager.showBannerStatic();
		assertEquals(1, logged("BannerAD onADReceive"));
		assertEquals(View.VISIBLE, bannerContainer.getVisibility());
	}

	@Test
	public void interstitialIsShownOnReceipt() {
		AdManager.showInsertStatic();
		assertEquals(1, logged("InsertAd onADOpened"));
	}

	@Test
	public void adFlagOffStopsBannerAndInterstitial() {
		// With AD_FLAG at 2, the test expects close, show and interstitial calls to do nothing,
		// leaving the container visible.
		Common.AD_FLAG = 2;
		AdManager.closeBannerStatic();
		AdManager.showBannerStatic();
		AdManager.showInsertStatic();
		// Adding both counts checks that neither the banner nor the interstitial loaded.
		assertEquals(0, logged("BannerAD onADReceive") + logged("InsertAd onADReceive"));
		assertEquals(View.VISIBLE, bannerContainer.getVisibility());
	}

	@Test
	public void nativeAndVideoShowInterstitialWhateverTheFlag() {
		// Even with AD_FLAG at 2, the native, hall native and video calls each show an
		// interstitial, so each call adds one onADOpened.
		Common.AD_FLAG = 2;
		AdManager.showNativeStatic();
		assertEquals(1, logged("InsertAd onADOpened"));
		AdManager.showNativeStaticHall();
		assertEquals(2, logged("InsertAd onADOpened"));
		AdManager.showVideoStatic();
		assertEquals(3, logged("InsertAd onADOpened"));
	}

	@Test
	public void leavingMainScreenDestroysAds() {
		// Running teardown calls MainActivity.onDestroy, which releases the ads, so the later show
		// calls must load nothing.
		main.pause().stop().destroy();
		AdManager.showBannerStatic();
		AdManager.showInsertStatic();
		assertEquals(0, logged("BannerAD onADReceive") + logged("InsertAd onADReceive"));
	}
}
