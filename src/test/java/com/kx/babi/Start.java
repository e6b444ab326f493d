/*
 * A smoke test with no assertions: it resolves the launcher activity from the manifest, builds it
 * with the launch intent, and prints every captured log line, so the startup sequence can be read
 * in the test output.
 */
package com.kx.babi;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** Starts the app as Android would: the launcher from the manifest, created, started and resumed. */
@RunWith(RobolectricTestRunner.class)
public class Start {
	@Test
	public void start() throws Exception {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.kx.babi");
		// Unlike setup(), this skips postCreate and visible.
		Activity activity = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
				.create().start().resume().get();
		for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
			System.out.println(item.tag + ": " + item.msg);
		}
		System.out.println(activity.getClass().getName() + " created and resumed");
	}
}
