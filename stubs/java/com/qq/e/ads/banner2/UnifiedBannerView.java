// Stand-in for the ad SDK's banner view: no network; a loaded banner is a solid bar.
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.comm.util.AdError;

public class UnifiedBannerView extends FrameLayout {
	private final String appId;
	private final String posId;
	private final UnifiedBannerADListener listener;

	public UnifiedBannerView(Activity activity, String appId, String posId, UnifiedBannerADListener listener) {
		super(activity);
		this.appId = appId;
		this.posId = posId;
		this.listener = listener;
	}

	public void loadAD() {
		if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(posId)) {
			listener.onNoAD(new AdError(4001, "no ad for an empty id"));
			return;
		}
		if (getChildCount() == 0) {
			View bar = new View(getContext());
			bar.setBackgroundColor(Color.rgb(255, 143, 0));
			addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, 150));
		}
		// These callbacks run synchronously inside loadAD here, whereas the SDK fires them later,
		// once its network fetch returns.
		listener.onADReceive();
		listener.onADExposure();
	}

	public void destroy() {
		removeAllViews();
	}
}
