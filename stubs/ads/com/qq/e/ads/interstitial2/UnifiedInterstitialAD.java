// Stand-in for the Tencent ad SDK's interstitial ad (the SDK is not served): no ad network, loadAD()
// and show() answer on the main looper, with no ad for an empty app or position id.
package com.qq.e.ads.interstitial2;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.qq.e.comm.util.AdError;

public class UnifiedInterstitialAD {
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final boolean noAd;
	private UnifiedInterstitialADListener listener;

	public UnifiedInterstitialAD(Activity activity, String appId, String posId, UnifiedInterstitialADListener listener) {
		this.noAd = TextUtils.isEmpty(appId) || TextUtils.isEmpty(posId);
		this.listener = listener;
	}

	public void loadAD() {
		handler.post(() -> {
			if (listener == null) {
				return;
			}
			if (noAd) {
				listener.onNoAD(new AdError(4001, "empty app or position id"));
			} else {
				listener.onADReceive();
			}
		});
	}

	public void show() {
		handler.post(() -> {
			if (listener != null) {
				listener.onADOpened();
				listener.onADExposure();
			}
		});
	}

	public void destroy() {
		listener = null;
	}
}
