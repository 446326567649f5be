/*
 * Game activity that ties AdManager to its lifecycle, setting up banner and interstitial on create
 * and shutting AdManager down on destroy.
 */
package com.jalnedex;

import android.app.Activity;
import android.os.Bundle;

public class MainActivity extends Activity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AdManager.getInstance().initBannerAndInterstitial(this);
	}
	
	@Override
	protected void onDestroy() {
		AdManager.getInstance().onDestroy();
		super.onDestroy();
	}
}
