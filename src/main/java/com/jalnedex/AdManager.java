/*
 * Drives banner and interstitial ads from one shared AdManager. initBannerAndInterstitial builds
 * the banner view, the interstitial and the Handler. The static show and close methods post
 * message codes to that Handler, so the real work runs on the thread that created it. Those static
 * methods need initBannerAndInterstitial to have run first, because handler stays null until then.
 * Native, hall and video requests all end in an interstitial load, and the interstitial's listener
 * shows each ad once it arrives.
 */
package com.jalnedex;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;

public class AdManager {
	public static final String  TAG = "ADManager";
	// 全局唯一实例
	private static AdManager adsManager = null;
	@SuppressLint("HandlerLeak")
	private static Handler handler = null;
	private FrameLayout bannerContainer;
	private UnifiedBannerView banner;
	private UnifiedInterstitialAD interstitial;
	private Context ctx;
	/**
	 * Message codes read by AdHandler; the native, hall and video codes below are all routed to an
	 * interstitial load.
	 */
	private static final int SHOW_BANNER = 1009;
	private static final int SHOW_INTERSTITIAL = 1010;
	private static final int CLOSE_BANNER = 1011;
	
	private static final int SHOW_NATIVEAD = 1013;
	private static final int SHOW_NATIVEAD_HALL = 1014;
	private static final int SHOW_VIDEOAD = 1015;

	public static AdManager getInstance() {
		if (adsManager == null) {
			adsManager = new AdManager();
		}
		return adsManager;
	}

	public static void showBannerStatic() {
		// getAdFlag returns 1 while AD_FLAG is unset (-1) or 0, so the banner is requested; a
		// value such as 2 makes this call do nothing.
		if(Common.getAdFlag()==1)
		{
		Message msg = new Message();
		msg.what = SHOW_BANNER;
		handler.sendMessage(msg);
		}
	}

	public static void showInsertStatic() {
		if(Common.getAdFlag()==1)
		{
		Message msg = new Message();
		msg.what = SHOW_INTERSTITIAL;
		handler.sendMessage(msg);
		}
	}
	
	/**
	 * Unlike the banner and interstitial entry points, this one and the two below do not check the
	 * ad flag.
	 */
	public static void showNativeStatic() {
		Message msg = new Message();
		msg.what = SHOW_NATIVEAD;
		handler.sendMessage(msg);
	}
	
	public static void showNativeStaticHall() {
		Message msg = new Message();
		msg.what = SHOW_NATIVEAD_HALL;
		handler.sendMessage(msg);
	}
	
	public static void showVideoStatic() {
		Message msg = new Message();
		msg.what = SHOW_VIDEOAD;
		handler.sendMessage(msg);
	}

	public static void closeBannerStatic() {
		if(Common.getAdFlag()==1)
		{
		Message msg = new Message();
		msg.what = CLOSE_BANNER;
		handler.sendMessage(msg);
		}
	}

	/**
	 * Handler() binds to the calling thread's Looper, so this must run on a thread that has one,
	 * and every posted request is then handled there. The context must be an Activity because both
	 * init helpers cast it.
	 */
	public void initBannerAndInterstitial(Context context) {
		ctx = context;
		initBannar(context);
		initInsert(context);
		// 广告事件处理
		handler = new AdHandler();
	}

	public void initBannar(Context context) {
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		// Anchors the wrap-content container at the bottom centre, laid over the activity's
		// existing content by addContentView.
		params.gravity = Gravity.BOTTOM | Gravity.CENTER;
		bannerContainer = new FrameLayout(context);
		((Activity) context).addContentView(bannerContainer, params);
		banner = new UnifiedBannerView((Activity) context, Common.PLATFORM_AD_ID, Common.BANNER_ID,
				new UnifiedBannerADListener() {

					@Override
					public void onNoAD(AdError error) {
						Log.i(TAG, "BannerNoADCode=" + error.getErrorCode());
					}

					@Override
					public void onADReceive() {
						Log.i(TAG, "BannerAD onADReceive");
					}

					@Override
					public void onADExposure() {
						Log.i(TAG, "BannerAD onADExposure");
					}

					@Override
					public void onADClosed() {
						Log.i(TAG, "BannerAD onADClosed");
					}

					@Override
					public void onADClicked() {
						Log.i(TAG, "BannerAD onADClicked");
					}

					@Override
					public void onADLeftApplication() {
						Log.i(TAG, "BannerAD onADLeftApplication");						
					}

					@Override
					public void onADOpenOverlay() {
						Log.i(TAG, "BannerAD onADOpenOverlay");
						
					}

					@Override
					public void onADCloseOverlay() {
						Log.i(TAG, "BannerAD onADCloseOverlay");						
					}

				});
		// The banner view is attached here but stays empty until showBannar calls loadAD.
		bannerContainer.addView(banner);
	}

	public void initInsert(Context context) {
		interstitial = new UnifiedInterstitialAD((Activity) context, Common.PLATFORM_AD_ID, Common.INTERSTITIAL_ID,
				new UnifiedInterstitialADListener() {
					@Override
					public void onADReceive() {
						// Showing happens here rather than in showInsert because loading is
						// asynchronous; every load that succeeds is shown at once.
						interstitial.show();						
						Log.i(TAG, "InsertAd onADReceive");
					}

					@Override
					public void onNoAD(AdError error) {						
						Log.i(TAG, "InsertNoADCode=" + error.getErrorCode());
					}

					@Override
					public void onADOpened() {
						Log.i(TAG, "InsertAd onADOpened");
					}

					@Override
					public void onADExposure() {
						Log.i(TAG, "InsertAd onADExposure");
					}

					@Override
					public void onADClicked() {
						Log.i(TAG, "InsertAd onADClicked");
					}

					@Override
					public void onADLeftApplication() {
						Log.i(TAG, "InsertAd onADLeftApplication");
					}

					@Override
					public void onADClosed() {
						Log.i(TAG, "InsertAd onADClosed");
					}
				});
	}

	public void closeBanner() {
		Log.d(TAG, "on close banner");
		if (bannerContainer != null) {
			// Only hides the container; the banner view stays attached, so a later showBannar can
			// make it visible and load into it again.
			bannerContainer.setVisibility(View.INVISIBLE);
		}
	}

	public void showBannar(Context context) {
		Log.d(TAG, "on show banner");
		if (bannerContainer == null) {
			Log.d(TAG, "on show banner bannerContainer is null");
		} else {
			bannerContainer.setVisibility(View.VISIBLE);			
			// Each show request starts a fresh load into the existing banner view.
			banner.loadAD();
			Log.d(TAG, "on show banner end");
		}

	}

	public void showInsert(Context context) {
		Log.d(TAG, "on show insert");
		interstitial.loadAD();
	}

	public void showVideo() {
		// Uses the Context saved at init, so this also depends on initBannerAndInterstitial having
		// run.
		showInsert(ctx);
	}

	public void onDestroy() {
		// Each object is released only if its init step created it.
		if (banner != null) {
			banner.destroy();
		}
		if (interstitial != null) {
			interstitial.destroy();
		}
	}

	private class AdHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case SHOW_BANNER:
				showBannar(ctx);
				break;
			case SHOW_INTERSTITIAL:
				showInsert(ctx);
				break;
			case CLOSE_BANNER:
				closeBanner();
				break;
			case SHOW_NATIVEAD:
				showInsert(ctx);
				break;
			case SHOW_NATIVEAD_HALL:
				showInsert(ctx);
				break;
			case SHOW_VIDEOAD:
				// There is no break here, but control falls into the empty default, so the effect
				// is the same.
				showVideo();
			default:
				break;
			}
		}
	}
}
