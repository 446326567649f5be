// Stand-in for the ad SDK's interstitial: no network; a shown ad is a plain dialog.
package com.qq.e.ads.interstitial2;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import com.qq.e.comm.util.AdError;

public class UnifiedInterstitialAD {
	private final Activity activity;
	private final String appId;
	private final String posId;
	private final UnifiedInterstitialADListener listener;
	private AlertDialog dialog;

	public UnifiedInterstitialAD(Activity activity, String appId, String posId, UnifiedInterstitialADListener listener) {
		this.activity = activity;
		this.appId = appId;
		this.posId = posId;
		this.listener = listener;
	}

	public void loadAD() {
		if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(posId)) {
			listener.onNoAD(new AdError(4001, "no ad for an empty id"));
		} else {
			// Reports a load at once inside loadAD, whereas the SDK calls onADReceive only after
			// fetching the ad over the network.
			listener.onADReceive();
		}
	}

	public void show() {
		View ad = new View(activity);
		ad.setBackgroundColor(Color.rgb(106, 27, 154));
		ad.setMinimumHeight(600);
		dialog = new AlertDialog.Builder(activity).setView(ad).setPositiveButton("Close", null).create();
		dialog.setOnDismissListener(d -> listener.onADClosed());
		dialog.show();
		listener.onADOpened();
		listener.onADExposure();
	}

	public void destroy() {
		if (dialog != null) {
			dialog.dismiss();
		}
	}
}
