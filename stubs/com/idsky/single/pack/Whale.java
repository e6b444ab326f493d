/*
 * Stand-in for the sign-in and billing SDK, not the SDK itself: every call logs its name under
 * tag Whale; initialize and guestLogin answer with success; showExit asks in a plain dialog;
 * dskyPay always answers unpaid.
 */
package com.idsky.single.pack;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.util.Log;

import com.idsky.single.pack.entity.PayResult;
import com.idsky.single.pack.notifier.PayResultListener;

public class Whale {
	public interface WhaleCallBack {
		void onSucceeded(String result);
		void onFailed(int code, String message);
	}

	public interface WhaleLoginListener {
		void onLoginSuccess(UserInfo info);
		void onLoginOut();
		void onCancel();
		void onLoginFailed(int code, String message);
	}

	public static class UserInfo {
	}

	public interface ExitCallback {
		void onExitConfirmed();
		void onExitCanceled();
	}

	private static WhaleCallBack initListener;
	private static WhaleLoginListener loginListener;

	private static void log(String call) {
		Log.i("Whale", call);
	}

	public static void onAppAttachBaseContext(Application app) { log("onAppAttachBaseContext"); }
	public static void onAppCreate(Application app) { log("onAppCreate"); }
	public static void setInitListener(WhaleCallBack listener) { log("setInitListener"); initListener = listener; }
	public static void setLoginListener(WhaleLoginListener listener) { log("setLoginListener"); loginListener = listener; }

	public static void initialize(Activity activity) {
		log("initialize");
		initListener.onSucceeded("initialized");
	}

	public static void guestLogin(Activity activity) {
		log("guestLogin");
		log("onLoginSuccess");
		loginListener.onLoginSuccess(new UserInfo());
	}

	public static void showExit(Activity activity, final ExitCallback callback) {
		log("showExit");
		new AlertDialog.Builder(activity).setMessage("Exit?")
				.setPositiveButton("Exit", (dialog, which) -> callback.onExitConfirmed())
				.setNegativeButton("Cancel", (dialog, which) -> callback.onExitCanceled()).show();
	}

	public static void dskyPay(Activity activity, String payCode, PayResultListener listener) {
		log("dskyPay " + payCode);
		PayResult result = new PayResult();
		result.code = -1; // no billing service here: never paid
		listener.onPayNotify(result);
	}

	public static void onStart(Activity activity) { log("onStart"); }
	public static void onRestart(Activity activity) { log("onRestart"); }
	public static void onPause(Activity activity) { log("onPause"); }
	public static void onResume(Activity activity) { log("onResume"); }
	public static void onStop(Activity activity) { log("onStop"); }
	public static void onDestroy(Activity activity) { log("onDestroy"); }
	public static void onNewIntent(Activity activity, Intent intent) { log("onNewIntent"); }
}
