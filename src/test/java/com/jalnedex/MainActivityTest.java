/*
 * Robolectric tests of AdManager's static ad calls on a running MainActivity, run against the
 * stubbed ad SDK. The tests tell which listener callbacks ran by counting AdManager's log lines,
 * and they check the container's visibility, the banner's children and the latest dialog.
 */
package com.jalnedex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.ads.banner2.UnifiedBannerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	private ActivityController<MainActivity> controller;
	private FrameLayout bannerContainer;
	private UnifiedBannerView banner;

	@Before
	public void startGame() {
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		FrameLayout content = controller.get().findViewById(android.R.id.content);
		// Takes the content frame's last child, which AdManager is expected to have appended
		// during onCreate; that child's first child must be the banner view.
		bannerContainer = (FrameLayout) content.getChildAt(content.getChildCount() - 1);
		banner = (UnifiedBannerView) bannerContainer.getChildAt(0);
	}

	@After
	public void restore() {
		Common.AD_FLAG = -1;
	}

	/**
	 * Counts only exact matches under AdManager.TAG, so each count is the number of times that one
	 * callback was logged.
	 */
	private static int logCount(String msg) {
		return (int) ShadowLog.getLogsForTag(AdManager.TAG).stream().filter(l -> l.msg.equals(msg)).count();
	}

	@Test
	public void bannerContainerSitsAtTheBottomOfTheContent() {
		assertEquals(Gravity.BOTTOM | Gravity.CENTER, ((FrameLayout.LayoutParams) bannerContainer.getLayoutParams()).gravity);
		assertEquals(1, bannerContainer.getChildCount());
	}

	@Test
	public void bannerShowsAndCloses() {
		AdManager.showBannerStatic();
		// Idling the main looper runs any work the static call posted before the checks read the
		// views.
		ShadowLooper.idleMainLooper();
		assertEquals(View.VISIBLE, bannerContainer.getVisibility());
		assertEquals(1, banner.getChildCount());
		assertEquals(1, logCount("BannerAD onADReceive"));
		AdManager.closeBannerStatic();
		ShadowLooper.idleMainLooper();
		assertEquals(View.INVISIBLE, bannerContainer.getVisibility());
	}

	@Test
	public void everyInsertCallOpensTheInterstitial() {
		// All four entry points, including the native and video ones, must open the same
		// interstitial, so the opened count rises by exactly one per call.
		Runnable[] calls = {AdManager::showInsertStatic, AdManager::showNativeStatic, AdManager::showNativeStaticHall, AdManager::showVideoStatic};
		for (int i = 0; i < calls.length; i++) {
			calls[i].run();
			ShadowLooper.idleMainLooper();
			assertEquals(i + 1, logCount("InsertAd onADOpened"));
			assertTrue(ShadowDialog.getLatestDialog().isShowing());
			// Dismissing each dialog makes sure the dialog the next call opens is the latest one
			// ShadowDialog reports.
			ShadowDialog.getLatestDialog().dismiss();
		}
	}

	@Test
	public void adFlagOffShowsAndClosesNothing() {
		// An AD_FLAG of 2 must switch ads off, so nothing loads, no dialog appears and the close
		// call leaves the container visible.
		Common.AD_FLAG = 2;
		AdManager.showBannerStatic();
		AdManager.showInsertStatic();
		AdManager.closeBannerStatic();
		ShadowLooper.idleMainLooper();
		assertEquals(0, banner.getChildCount());
		assertNull(ShadowDialog.getLatestDialog());
		assertEquals(View.VISIBLE, bannerContainer.getVisibility());
	}

	@Test
	public void destroyDestroysBannerAndInterstitial() {
		AdManager.showBannerStatic();
		AdManager.showInsertStatic();
		ShadowLooper.idleMainLooper();
		Dialog interstitial = ShadowDialog.getLatestDialog();
		// The real lifecycle reaches MainActivity.onDestroy, which must empty the banner and
		// dismiss the dialog, firing onADClosed once through its dismiss listener.
		controller.pause().stop().destroy();
		ShadowLooper.idleMainLooper();
		assertEquals(0, banner.getChildCount());
		assertFalse(interstitial.isShowing());
		assertEquals(1, logCount("InsertAd onADClosed"));
	}
}
