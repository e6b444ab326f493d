/*
 * Application subclass that hands itself to the Whale SDK's attach and create hooks before running
 * the framework's own versions.
 */
package com.garnemex.lib;

import android.app.Application;
import android.content.Context;

import com.idsky.single.pack.Whale;

public class DSApplication extends Application{
	@Override
	protected void attachBaseContext(Context base)
	{
		Whale.onAppAttachBaseContext(this);
		super.attachBaseContext(base);
	}
	@Override
	public void onCreate()
	{
		Whale.onAppCreate(this);
		super.onCreate();
	}
}
