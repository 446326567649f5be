// Stand-in for the ad SDK's splash ad: no network; a solid panel counts down, then is dismissed.
package com.qq.e.ads.splash;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.comm.util.AdError;

public class SplashAD {
	private static final long SHOW_MS = 3000;
	private static final long TICK_MS = 1000;

	public SplashAD(Activity activity, ViewGroup container, String appId, String posId, SplashADListener listener) {
		Handler handler = new Handler(Looper.getMainLooper());
		// The ad shows on the next main-looper task with no fetch, unlike the SDK, which must
		// first load it over the network.
		handler.post(() -> {
			if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(posId)) {
				listener.onNoAD(new AdError(4001, "no ad for an empty id"));
				return;
			}
			View ad = new View(activity);
			ad.setBackgroundColor(Color.rgb(21, 101, 192));
			container.addView(ad, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			listener.onADPresent();
			listener.onADExposure();
			for (long left = SHOW_MS; left > 0; left -= TICK_MS) {
				long millisUntilFinished = left;
				handler.postDelayed(() -> listener.onADTick(millisUntilFinished), SHOW_MS - left);
			}
			handler.postDelayed(listener::onADDismissed, SHOW_MS);
		});
	}
}
