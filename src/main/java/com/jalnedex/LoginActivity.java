/*
 * Runs the launch screen: it shows a splash ad over a placeholder image and starts the platform
 * login on a background thread. It moves on to MainActivity when the splash ad is dismissed or
 * fails to load. The activity keeps itself in a static field so finishActivity can close it from
 * other code. MobclickAgent is told about pause and resume, and Back and Home presses are
 * swallowed while the screen is up.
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

public class LoginActivity extends Activity implements SplashADListener  {

	private static String TAG = "LoginActivity";
	private ViewGroup container;
	private ImageView splashHolder;
	private TextView text;
	private SplashAD splashAD;
	/**
	 * Set at the end of onCreate and cleared by finishActivity; the null check makes repeated
	 * finishActivity calls harmless.
	 */
	private static Activity login = null;

	public static void finishActivity() {
		if (login != null) {
			login.finish();
			login = null;
		}
	}
	
	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash_layout);
		container = this.findViewById(R.id.splash_container);
		splashHolder = findViewById(R.id.splashBg);
		text = findViewById(R.id.text_desc);
		text.setText(Common.SPLASH_AD_DESC);
		//qq广告在这里注入
		fetchSplashAD(this, container, Common.PLATFORM_AD_ID, Common.SPLASH_ID, this);
		MobclickAgent.setScenarioType(this,MobclickAgent.EScenarioType.E_UM_NORMAL);
		
		// Login runs off the main thread so the splash is not blocked. Any exception is only
		// logged, and the screen still advances through the ad callbacks.
		new Thread()
		{
			public void run() {
				try
				{
					PlatformLoginUtil.getInstance().login();
				}
				catch(Exception e)
				{
					Log.e(TAG, e.toString());
				}
			}
		}.start();
		
		login = this;
	}
	
	private void fetchSplashAD(Activity activity, ViewGroup container, String appId,
			String posId, SplashADListener adListener) {
		//qq广告在这里注入
		splashAD = new SplashAD(activity, container, appId, posId, adListener);
	}
	
	@Override
	protected void attachBaseContext(Context newBase) {
		super.attachBaseContext(newBase);

		
	}
	
	@Override
	protected void onStart() {
		super.onStart();
	}
	
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	 
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
	
    @Override  
    public boolean onKeyDown(int keyCode, KeyEvent event) {   
        // Returning true consumes the key, so Back cannot leave the splash before an ad callback
        // moves on.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
             return true;   
        }
        if (keyCode == KeyEvent.KEYCODE_HOME) {
            return true;   
       }
       return super.onKeyDown(keyCode, event);   
    } 
    
	@Override
	public void onADDismissed() {
		Log.i(TAG, "SplashADDismissed");
		next();
	}

	private void next() {
		Intent intent = new Intent(this, MainActivity.class);
		startActivity(intent);
		// Finishing removes this screen from the back stack, so Back in MainActivity does not
		// return here.
		this.finish();
	}

	@Override
	public void onNoAD(AdError error) {
		Log.i(
				TAG,
				String.format("LoadSplashADFail, eCode=%d, errorMsg=%s",
						error.getErrorCode(), error.getErrorMsg()));
		// Same move as next(), so a failed ad fetch does not leave the user stuck on the splash.
		Intent intent = new Intent(this, MainActivity.class);
		startActivity(intent);
		this.finish();
	}

	@Override
	public void onADPresent() {
		Log.i(TAG, "SplashADPresent");
		// Hides the placeholder image once the ad is on screen.
		splashHolder.setVisibility(View.INVISIBLE);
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
