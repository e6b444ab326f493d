/*
 * Robolectric tests that drive cocosMainActivity through launch, lifecycle, the back key,
 * purchases and the static calls native code makes. Results are mostly checked through log lines.
 * The Whale stub logs each SDK call under tag Whale and answers init, login and pay at once, so
 * those flows finish inside the call that starts them.
 */
package com.garnemex.lib;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.ViewGroup;

import com.kx.babi.babi;
import com.yq.h.CFJS;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GameTest {
	/**
	 * Messages are kept in logging order, so assertEquals also checks order, while containsAll
	 * does not.
	 */
	private static List<String> logs(String tag) {
		List<String> messages = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			messages.add(item.msg);
		}
		return messages;
	}

	/**
	 * setup() runs create, start, postCreate, resume and visible, so the activity is fully shown
	 * when returned.
	 */
	private static ActivityController<cocosMainActivity> launch() {
		return Robolectric.buildActivity(cocosMainActivity.class).setup();
	}

	/**
	 * The first child of android.R.id.content is the view passed to setContentView.
	 */
	private static boolean showsSurface(Activity activity) {
		return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0) instanceof Cocos2dxGLSurfaceView;
	}

	@Test
	public void appStartsFromManifest() {
		Context app = RuntimeEnvironment.getApplication();
		assertTrue(app instanceof DSApplication);
		Intent launcher = app.getPackageManager().getLaunchIntentForPackage("com.kx.babi");
		assertEquals(cocosMainActivity.class.getName(), launcher.getComponent().getClassName());
		// Order is not checked; these entries show the application forwarded its attach and create
		// calls to Whale.
		assertTrue(logs("Whale").containsAll(List.of("onAppAttachBaseContext", "onAppCreate")));
	}

	@Test
	public void launchShowsSurfaceAndLogsIn() {
		cocosMainActivity activity = launch().get();
		assertTrue(showsSurface(activity));
		assertTrue(logs("Whale").containsAll(List.of("initialize", "guestLogin")));
		assertTrue(activity.isSdkInitFinish);
		// The flag was already set during launch, so it is cleared to prove that loginInGuest
		// alone sets it again.
		activity.isSdkInitFinish = false;
		activity.loginInGuest();
		assertTrue(activity.isSdkInitFinish);
	}

	@Test
	public void lifecycleReachesWhaleOnceReady() {
		ActivityController<cocosMainActivity> controller = launch();
		ShadowLog.clear();
		controller.pause().stop().restart().resume().newIntent(new Intent()).pause().stop().destroy();
		// restart() yields onRestart then onStart, and newIntent falls between the resume and the
		// second pause.
		assertEquals(List.of("onPause", "onStop", "onRestart", "onStart", "onResume", "onNewIntent", "onPause", "onStop", "onDestroy"), logs("Whale"));

		controller = launch();
		controller.get().isSdkInitFinish = false;
		ShadowLog.clear();
		controller.pause().stop().restart().resume().newIntent(new Intent()).destroy();
		// With the flag false, only onStart and onNewIntent still reach Whale; the other lifecycle
		// calls are expected to be dropped.
		assertEquals(List.of("onStart", "onNewIntent"), logs("Whale"));
	}

	@Test
	public void backKeyAsksBeforeExit() {
		cocosMainActivity activity = launch().get();
		activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		assertFalse(activity.onKeyDown(KeyEvent.KEYCODE_BACK, back));
		// The negative button is the stub's Cancel, which calls onExitCanceled; idling the main
		// looper runs posted work before the check.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(activity.isFinishing());
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void buyPaysEachKeyAtItsPrice() {
		launch();
		String[] keys = {"1yuan", "buyenergy", "relive", "ulv", "3yuan", "u1", "u2", "5yuan", "u3", "unknown"};
		// Pay codes by position: "3yuan" and "u1" both map to "3", and an unknown key maps to "0".
		String[] payCodes = {"1", "1", "1", "2", "3", "3", "4", "5", "5", "0"};
		List<String> asked = new ArrayList<>(), reported = new ArrayList<>();
		for (int i = 0; i < keys.length; i++) {
			cocosMainActivity.buy("com.kx.babi." + keys[i]);
			asked.add("dskyPay " + payCodes[i]);
			// The stub's dskyPay always answers code -1, so each purchase is expected to be
			// reported as failed with its full prefixed key.
			reported.add("PayFailed com.kx.babi." + keys[i]);
		}
		// An empty key must produce neither a dskyPay nor a report, since the Whale tail and the
		// report list are compared exactly.
		cocosMainActivity.buy("");
		List<String> whale = logs("Whale");
		assertEquals(asked, whale.subList(whale.size() - keys.length, whale.size()));
		assertEquals(reported, logs("cocos2dcpp"));
	}

	@Test
	public void answersToCpp() {
		cocosMainActivity activity = launch().get();
		assertSame(activity, cocosMainActivity.getContext());
		shadowOf((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("861234567890123");
		assertEquals("861234567890123", cocosMainActivity.getPhoneIMEI());
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		assertEquals(1, cocosMainActivity.isSDExist());
		assertEquals(Environment.getExternalStorageDirectory().toString(), cocosMainActivity.getSDPath());
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
		assertEquals("", cocosMainActivity.getSDPath());
		// The first call gives 0 and the second 1, so isAppExit keeps state between calls.
		assertEquals(0, cocosMainActivity.isAppExit());
		assertEquals(1, cocosMainActivity.isAppExit());
	}

	@Test
	public void otherActivitiesShowSurface() {
		assertTrue(showsSurface(Robolectric.buildActivity(babi.class).setup().get()));
		assertTrue(showsSurface(Robolectric.buildActivity(CFJS.class).setup().get()));
	}
}
