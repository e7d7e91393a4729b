// Stand-in for the Tencent ad SDK's banner view (the SDK is not served): no ad network, loadAD()
// answers on the main looper, with no ad for an empty app or position id.
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import com.qq.e.comm.util.AdError;

public class UnifiedBannerView extends View {
	private final boolean noAd;
	private UnifiedBannerADListener listener;

	public UnifiedBannerView(Activity activity, String appId, String posId, UnifiedBannerADListener listener) {
		super(activity);
		this.noAd = TextUtils.isEmpty(appId) || TextUtils.isEmpty(posId);
		this.listener = listener;
	}

	public void loadAD() {
		new Handler(Looper.getMainLooper()).post(() -> {
			if (listener == null) {
				return;
			}
			if (noAd) {
				listener.onNoAD(new AdError(4001, "empty app or position id"));
			} else {
				listener.onADReceive();
				listener.onADExposure();
			}
		});
	}

	public void destroy() {
		listener = null;
	}
}
