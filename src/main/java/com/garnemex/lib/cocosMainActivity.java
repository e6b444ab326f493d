/*
 * Main Cocos2d-x activity that loads the native game library and offers static helpers for device
 * state, SD card paths, exit confirmation and purchases. onCreate registers the Whale login and
 * init listeners, calls Whale.initialize, then stores this activity in the static fields those
 * helpers read, so the helpers assume onCreate has run. A successful init or guest login sets
 * isSdkInitFinish, which gates forwarding of most later lifecycle callbacks to Whale. A purchase
 * maps a product key to a price, pays through Whale and reports the outcome through JavaCallCpp.
 */
package com.garnemex.lib;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.KeyEvent;

import com.idsky.single.pack.Whale;
import com.idsky.single.pack.entity.PayResult;
import com.idsky.single.pack.notifier.PayResultListener;
import com.garnemex.pay.JavaCallCpp;
import com.kml.lib.kmlMapHelp;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

import java.io.File;

public class cocosMainActivity extends Cocos2dxActivity{
	
	static {
        // Loads the native library once, when the class is initialised, before any instance is
        // created.
        System.loadLibrary("cocos2dcpp");
    }
	
    public static void exitGame() {
    }
	
	private static final String TAG = "garnemex";
	/**
	 * Time in milliseconds of the last back request that isAppExit did not accept; starting at
	 * zero, the first call always falls outside the two-second window.
	 */
	private static long exitTime = 0;
	/**
	 * Returned unchanged by getMusicState; nothing in this class writes it.
	 */
	private static int musicState = 2;
	public static void sendEvent(int event) {
	}
	// 获取游戏是否显示付费提示
	public static int getShowPayConfirm() {
		return 1;
	}
	public static void sendPayMsg(String productkey) {
	}
	// 获取游戏参数
	public static int getGameParameter() {
		return 1;
	}
	/**
	 * Set in onCreate; buy uses it both for the key-mapping helper and as the activity passed to
	 * the payment call.
	 */
	private static Activity _mActivity = null;
	//重要！！C++中的activity的上下文
	public static Context getContext() {
		return STATIC_REF;
	}
	//java中调用C++中的取得IMEI的函数
	static String getPhoneIMEI() {
		// Relies on actInstance having been set in onCreate.
		TelephonyManager tm = (TelephonyManager)actInstance.getSystemService(TELEPHONY_SERVICE);
		return tm.getDeviceId();
	}
	// Java调用C++方法获取音效开关状态
	static int getMusicState(){
		return musicState;
	}

	public static void buy(String purchaseKey){
		 Log.i("tttt", "buy : "+purchaseKey);
		// An empty key starts no payment and produces no callback to JavaCallCpp.
		if(!"".equals(purchaseKey))
		{
			// The map key is built from the product key and its price; for example com.kx.babi.u2
			// is passed in with price 4.
			String realMapKey = kmlMapHelp.getInstace(_mActivity).getMapKeyStr(purchaseKey, getProductPrice(purchaseKey));
			Whale.dskyPay(_mActivity, realMapKey,new PayResultListener(){
				@Override
				public void onPayNotify(PayResult result) {
					// Code 0 reports success; -2, -3 and every other code report failure, each
					// with the key read back from the same helper instance.
					if(result.code == 0)
					{
						JavaCallCpp.PayScucess(kmlMapHelp.getInstace(_mActivity).getRealKeyStr());
					}else if(result.code == -2)
					{
						JavaCallCpp.PayFailed(kmlMapHelp.getInstace(_mActivity).getRealKeyStr());
					}else if(result.code == -3)
					{
						JavaCallCpp.PayFailed(kmlMapHelp.getInstace(_mActivity).getRealKeyStr());
					}else{
						JavaCallCpp.PayFailed(kmlMapHelp.getInstace(_mActivity).getRealKeyStr());
					}
				}
			});
		}
	}
	
	//根据产品id取价格，找不到时返回0
	private static int getProductPrice(String productkey) {
		// Unknown keys keep price 0 and are only logged, so buy still proceeds with a zero price.
		int price = 0;
		if(productkey.equals("com.kx.babi.1yuan") 
				|| productkey.equals("com.kx.babi.buyenergy")|| productkey.equals("com.kx.babi.relive")){
			price =  1;
		}else if(productkey.equals("com.kx.babi.3yuan") || productkey.equals("com.kx.babi.u1")){
			price =  3;
		}else if(productkey.equals("com.kx.babi.5yuan") || productkey.equals("com.kx.babi.u3")){
			price = 5;
		}else if(productkey.equals("com.kx.babi.u2")){
			price = 4;
		}else if(productkey.equals("com.kx.babi.ulv")){
			price = 2;
		}else{
			Log.i("buck log", "can't find key::"+productkey);
		}
		return price;
	}
	
	// Java调用C++方法获取游戏Sdcard卡是否存在
	static int isSDExist(){
		if(Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			return 1;
		}
		else {
			return 0;
		}
	}
	// Java调用C++方法获取游戏Sdcard路径
	static String getSDPath(){
		File sdDir = null;
		boolean sdCardExist = Environment.getExternalStorageState()
				.equals(Environment.MEDIA_MOUNTED);
		// 判断sd卡是否存在
		if (sdCardExist) {
			sdDir = Environment.getExternalStorageDirectory();// 获取跟目录
		}
		// Returns an empty string rather than null when storage is not mounted.
		return sdDir == null ? "" : sdDir.toString();
	}
	// 两秒内再次调用才返回1，否则发送事件5并返回0
	static int isAppExit(){
		// With exitTime at 10000, a call at 11500 is inside 2000 ms and returns 1; a call at 12500
		// resets exitTime to 12500 and returns 0.
		if ((System.currentTimeMillis() - exitTime) > 2000) {
			sendEvent(5);
			exitTime = System.currentTimeMillis();
			return 0;
		} else {
			return 1;
		}
	}

	protected void loginInGuest(){
		Whale.guestLogin(this); //游客登录
	}

	private static Activity actInstance;
	private boolean isDebugMode = true;
	/**
	 * Replaced in onCreate by a handler bound explicitly to the main looper.
	 */
	protected Handler mainThreadHandler = new Handler();
	/**
	 * Returned by getContext; null until onCreate runs.
	 */
	public static Context STATIC_REF = null;
	
	@Override
    public void onBackPressed() {
		Log.i(TAG, "buck show init skd 222200450-9555555 ");
		// The activity's own back handling runs only once the user confirms in the SDK exit
		// dialog; cancelling leaves everything as it is.
		Whale.showExit(this,new Whale.ExitCallback(){
			@Override
			public void onExitConfirmed() {
				cocosMainActivity.super.onBackPressed();
			}
			@Override
			public void onExitCanceled() {
			}
		});
    }
	
	 /**
	  * Set by the SDK's init or login success callback; until then restart, pause, resume, stop
	  * and destroy are not forwarded to Whale.
	  */
	 protected Boolean isSdkInitFinish = false;
	 private boolean m_isTiShen = true;
	
	// 监听sdk的登陆回调,收到回调代表登陆成功
	Whale.WhaleLoginListener mWhaleLoginListener = new Whale.WhaleLoginListener() {

		@Override
		public void onLoginSuccess(Whale.UserInfo info) {
			isSdkInitFinish = true;
		}
		@Override
		public void onLoginOut() {
		}
		@Override
		public void onCancel() {
		}
		@Override
		public void onLoginFailed(int arg0, String arg1) {
		}
	};
	
	@SuppressWarnings("unused")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Both listeners are registered before initialize so the init callback and the guest login
		// it starts can reach them.
		Whale.setLoginListener(mWhaleLoginListener);
		 Whale.setInitListener(new Whale.WhaleCallBack() {
              @Override
              public void onSucceeded(String arg0) {
              	  isSdkInitFinish = true;
            	  // A successful init immediately starts a guest login, whose success callback
            	  // sets the same flag again.
            	  loginInGuest();
           }
              
           @Override
           public void onFailed(int arg0, String arg1) {
           }
       });
	
		Whale.initialize(this);    //初始化SDK
		
		mainThreadHandler = new Handler(Looper.getMainLooper());
		
		_mActivity = this;
		// Assigned after SDK setup has started, so the static helpers can see this instance only
		// once onCreate has got this far.
		STATIC_REF = actInstance = this;
	}

	@Override
	public Cocos2dxGLSurfaceView onCreateView() {
		Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
		// Requests 5-6-5 RGB colour with no alpha, a 16-bit depth buffer and an 8-bit stencil
		// buffer.
		glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
		return glSurfaceView;
	}
	
	protected void onStart() {
		// Unlike the other lifecycle hooks, this forwards to Whale without checking
		// isSdkInitFinish, and before the superclass call.
		Whale.onStart(this);
        super.onStart();
    }
	
	 
	@Override
	protected void onRestart() {
		super.onRestart();
		if(isSdkInitFinish)
		{
			Whale.onRestart(this);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		if(isSdkInitFinish)
		{
			Whale.onPause(this);
		}
	}
 
	@Override
	protected void onResume() {
		super.onResume();
		if(isSdkInitFinish)
		{
			Whale.onResume(this);
		}
		
	}
 
	@Override
	protected void onStop() {
		super.onStop();
		if(isSdkInitFinish)
		{
			Whale.onStop(this);
		}
	}
 
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(isSdkInitFinish)
		{
			Whale.onDestroy(this);
		}
	}
	
 
	@Override
	protected void onNewIntent(Intent intent) {
		// Forwarded unconditionally, before the framework handles the intent.
		Whale.onNewIntent(this, intent);
		super.onNewIntent(intent);
	}
	
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back key presses do not reach the superclass here; they open the SDK exit dialog, and
		// confirming finishes the activity directly rather than through onBackPressed.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Log.i(TAG, "buck show 548888888 ");
			Whale.showExit(this, new Whale.ExitCallback() {

				@Override
				public void onExitConfirmed() {
					cocosMainActivity.this.finish();
				}
				
				@Override
				public void onExitCanceled() {
					
				}
			});
			return false;
		}else {
			return super.onKeyDown(keyCode, event);
		}
	}
}
