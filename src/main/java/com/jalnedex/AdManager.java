/*
 * Shows banner and interstitial ads on top of an activity through one shared instance whose static
 * entry points post message codes to a Handler, so the ad work runs on the thread that created
 * that Handler. initBannerAndInterstitial must run first: it stores the context, builds the banner
 * container and both ad objects, then creates the Handler. The banner is loaded each time it is
 * made visible. An interstitial is never shown directly: each request starts a load, and the load
 * callback shows it.
 */
package com.jalnedex;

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
	
	public static final String TAG = "ADManager";
	/**
	 * Created on the first getInstance call and reused after that; the instance that ran
	 * initBannerAndInterstitial owns the context and ad objects the Handler works on.
	 */
	private static AdManager adsManager;
	private Context ctx;
	
	/**
	 * Message codes for the Handler; SHOW_NATIVEAD, SHOW_NATIVEAD_HALL and SHOW_VIDEOAD all end in
	 * the same interstitial load as SHOW_INTERSTITIAL.
	 */
	private static final int SHOW_BANNER = 1009; 
	private static final int SHOW_INTERSTITIAL= 1010; 
	private static final int CLOSE_BANNER= 1011; 
	private static final int SHOW_NATIVEAD= 1013; 
	private static final int SHOW_NATIVEAD_HALL= 1014; 
	private static final int SHOW_VIDEOAD= 1015; 
	/**
	 * Static so the static post methods can reach it, but it stays null until
	 * initBannerAndInterstitial assigns it, so every static method below requires that call first.
	 */
	private static Handler handler = null;
	
	private UnifiedBannerView banner;
	private UnifiedInterstitialAD interstitial;
	private FrameLayout bannerContainer;
	
	public static AdManager getInstance(){
		if (adsManager == null) {
			adsManager = new AdManager();
		}
		
		return adsManager;
	}
	
	/**
	 * Posts only when getAdFlag() returns 1; for example, AD_FLAG -1 falls back to the default 1
	 * and the banner is shown, while AD_FLAG 2 returns 2 and the request is dropped.
	 */
	public static void showBannerStatic() {
		if(Common.getAdFlag()==1){
			Message  msg=new Message ();
	        msg.what=SHOW_BANNER;	    
	        handler.sendMessage(msg);
		}	
	}
	
	public static void showInsertStatic() {
		if(Common.getAdFlag()==1){
			Message  msg=new Message ();
	        msg.what=SHOW_INTERSTITIAL;
	        handler.sendMessage(msg);
		}
	}
	
	/**
	 * Unlike the banner, interstitial and close calls, the native, hall and video requests post
	 * without checking the ad flag.
	 */
	public static void showNativeStatic(){
		Message  msg=new Message ();
		msg.what=SHOW_NATIVEAD;
		handler.sendMessage(msg);
	}
	
	public static void showNativeStaticHall(){
		Message  msg=new Message ();
		msg.what=SHOW_NATIVEAD_HALL;
		handler.sendMessage(msg);
	}
	
	public static void showVideoStatic(){
		Message  msg=new Message ();
		msg.what=SHOW_VIDEOAD;
		handler.sendMessage(msg);
	}
	
	public static void closeBannerStatic(){
		if(Common.getAdFlag()==1){
			Message  msg=new Message ();
		    msg.what=CLOSE_BANNER;
		    handler.sendMessage(msg);
		}
	}
	
	/**
	 * The Handler is created last, with the no-argument constructor, so it binds to the Looper of
	 * the calling thread; messages posted from any thread run there.
	 */
	public void initBannerAndInterstitial(Context ctx) {
		this.ctx = ctx;
		initBannar(ctx);
		initInsert(ctx);
		handler = new AdHandler();
	}
	
	/**
	 * Dispatches on msg.what; unknown codes are ignored.
	 */
	private class AdHandler extends Handler{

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
                case SHOW_VIDEOAD:
                	showVideo();
                    break;
                case SHOW_NATIVEAD:
                	showInsert(ctx);
                    break;
                case SHOW_NATIVEAD_HALL:
                	showInsert(ctx);
                    break;
                default:
                    break;
            }
		}
		
	}
	
	public void initBannar(Context ctx) {
		// Width is a fixed 850 pixels and height wraps the banner; the gravity pins the container
		// to the bottom centre of the screen.
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(850, ViewGroup.LayoutParams.WRAP_CONTENT);
		lp.gravity = Gravity.BOTTOM | Gravity.CENTER;
		bannerContainer = new FrameLayout(ctx);
		((Activity)ctx).addContentView(bannerContainer, lp);
        banner = new UnifiedBannerView((Activity)ctx, Common.PLATFORM_AD_ID, Common.BANNER_ID, new UnifiedBannerADListener() {

            @Override
            public void onNoAD(AdError adError) {
                Log.i(TAG, String.format("BannerNoADCode=%d", adError.getErrorCode()));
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
        // The banner view is added once here; later show and close calls only toggle the
        // container's visibility and reload.
        bannerContainer.addView(banner);
	}
	
	public void initInsert(Context ctx) {
		interstitial = new UnifiedInterstitialAD((Activity) ctx, Common.PLATFORM_AD_ID, Common.INTERSTITIAL_ID, new UnifiedInterstitialADListener() {
            @Override
            public void onADReceive() {
                // Showing from the receive callback means an ad appears only after a successful
                // load; onNoAD only logs, so a failed load shows nothing.
                interstitial.show();
                Log.i(TAG, "InsertAd onADReceive");
            }

            @Override
            public void onNoAD(AdError error) {
                Log.i(TAG, String.format("InsertNoADCode=%d", error.getErrorCode()));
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
			// INVISIBLE keeps the container's layout space and leaves the banner in place, so
			// showBannar can make it visible again.
			bannerContainer.setVisibility(View.INVISIBLE);
		}
	}
	
	public void showBannar(Context ctx) {
		Log.d(TAG, "on show banner");
		if (null == bannerContainer) {
			Log.d(TAG, "on show banner bannerContainer is null");
		} else {
			bannerContainer.setVisibility(View.VISIBLE);
			// Each show requests a fresh banner load after making the container visible.
			banner.loadAD();
			Log.d(TAG, "on show banner end");
		}
	}
	
	public void showInsert(Context ctx) {
		Log.d(TAG, "on show insert");
		// 加载广告
        interstitial.loadAD();
	}
	
	public void showVideo() {
		// Video requests reuse the interstitial path with the stored context.
		this.showInsert(this.ctx);
	}
	
	/**
	 * Releases both ad objects; the banner container stays attached to the activity.
	 */
	public void onDestroy() {
		if (banner != null) {banner.destroy();}
		if (interstitial != null) {interstitial.destroy();}
	}

}
