/*
 * Launch screen that shows a splash ad over a placeholder image, starts platform login on a
 * background thread, and moves to MainActivity once the ad is dismissed or fails to load. The ad
 * callbacks drive the screen: present hides the placeholder, dismissal or failure starts the next
 * activity. It reports pause and resume to the analytics agent and keeps a static reference so
 * other code can close it through finishActivity.
 */
package com.jalnedex;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;
import com.umeng.analytics.MobclickAgent;

public class LoginActivity extends Activity implements SplashADListener {
	
	private ViewGroup container;
    private ImageView splashHolder;
    private SplashAD splashAD;
    private TextView text;
    private static String TAG = "LoginActivity";
    
    @Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
	}
    	
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must provide splash_container, splashBg and text_desc, which are looked up
		// below.
		this.setContentView(R.layout.splash_layout);
		
		container = this.findViewById(R.id.splash_container);
        splashHolder = this.findViewById(R.id.splashBg);
        text =  this.findViewById(R.id.text_desc);
        text.setText(Common.SPLASH_AD_DESC);
        // Passes this activity as the listener, so the SplashADListener methods below receive the
        // ad's events.
        fetchSplashAD(this, container, Common.PLATFORM_AD_ID, Common.SPLASH_ID, this);
       
          
        MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_NORMAL);
		//自动登录
		new Thread(){  
			public void run(){  
				try
				{
				    PlatformLoginUtil.getInstance().login();
				}
				catch (Exception e)
				{
					Log.e(TAG,e.toString());
				}
	       }   
		}.start();
		// Set at the end of onCreate so finishActivity can close this screen from elsewhere.
		login = this;
		
	}
    
    private static Activity login = null;
    public static void finishActivity() {
    	// The reference is cleared after finishing, so repeated calls do nothing.
    	if (login != null) {
    		login.finish();
    		login = null;
    	}
    }
    
	private void fetchSplashAD(Activity activity, ViewGroup adContainer, String appId, String posId, SplashADListener adListener) {
	    this.splashAD = new SplashAD(activity, adContainer, appId, posId, adListener);
	}
	
	@Override
	protected void onStart()
	{
		super.onStart();
	}
	
	public void onPause() {
	    super.onPause();
	    MobclickAgent.onPause(this);
    }
    
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
    
    @Override  
    public boolean onKeyDown(int keyCode, KeyEvent event) {  
    	boolean bRet = false;
        // Back and home key events are consumed by returning true, so the back key cannot leave
        // the splash screen; other keys keep the default handling.
        if ( keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME ) {     
        	bRet = true;
        } else {    
        	bRet = super.onKeyDown(keyCode, event);
        }
        return bRet;
    }
    
    @Override
    public void onADDismissed() {
    	Log.i(TAG, "SplashADDismissed");
        // Normal exit path once the splash ad ends.
        this.next();
    }
    
    private void next() {
    	this.startActivity(new Intent(this, MainActivity.class));
        this.finish();
    }
    
    @Override
    public void onNoAD(AdError error) {
    	Log.i(
                TAG,
                String.format("LoadSplashADFail, eCode=%d, errorMsg=%s", error.getErrorCode(),
                        error.getErrorMsg()));
    	// A failed ad load takes the same route as dismissal, so the user still reaches
    	// MainActivity.
    	this.startActivity(new Intent(this, MainActivity.class));
        this.finish();
    }
    
    @Override
    public void onADPresent() {
        Log.i(TAG, "SplashADPresent");
        // The placeholder image is hidden only once the ad is actually on screen.
        this.splashHolder.setVisibility(View.INVISIBLE);
    }
    
    @Override
    public void onADClicked() {
        Log.i(TAG, "SplashADClicked");
    }
    
    @Override
    public void onADTick(long millisUntilFinished) {
        Log.i(TAG, "SplashADTick " + millisUntilFinished + "ms");
    }
    
    @Override
    public void onADExposure() {
    	Log.i(TAG, "SplashADExposure");
    }
    
	
}
