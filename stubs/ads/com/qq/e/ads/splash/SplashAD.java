// Stand-in for the Tencent ad SDK's splash ad (the SDK is not served): no ad network, it fetches and
// shows a plain placeholder in the container at once, on the main looper, for SHOW_TIME.
package com.qq.e.ads.splash;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.comm.util.AdError;

public class SplashAD {
	private static final long SHOW_TIME = 3000;

	public SplashAD(Activity activity, ViewGroup container, String appId, String posId, SplashADListener listener) {
		Handler handler = new Handler(Looper.getMainLooper());
		if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(posId)) {
			handler.post(() -> listener.onNoAD(new AdError(4001, "empty app or position id")));
			return;
		}
		handler.post(() -> {
			View ad = new View(activity);
			ad.setBackgroundColor(0xFFE0A030);
			container.addView(ad);
			listener.onADPresent();
			listener.onADExposure();
		});
		for (long left = SHOW_TIME; left > 0; left -= 1000) {
			final long millisUntilFinished = left;
			handler.postDelayed(() -> listener.onADTick(millisUntilFinished), SHOW_TIME - left);
		}
		handler.postDelayed(listener::onADDismissed, SHOW_TIME);
	}
}
