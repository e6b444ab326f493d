/*
 * Lazily created singleton that remembers the key of the purchase in progress and turns the price
 * into the pay code.
 */
package com.kml.lib;

import android.app.Activity;

/**
 * Maps a purchase key to the pay code that the SDK is asked for, and keeps the key as the
 * real key of the pending purchase. Keys of one price share one pay code.
 */
public class kmlMapHelp {
	private static kmlMapHelp instance;
	private String realKey;

	public static kmlMapHelp getInstace(Activity activity) {
		if (instance == null) {
			instance = new kmlMapHelp();
		}
		return instance;
	}

	/**
	 * Each call overwrites the stored key; price 3 yields pay code "3".
	 */
	public String getMapKeyStr(String key, int price) {
		realKey = key;
		return String.valueOf(price);
	}

	public String getRealKeyStr() {
		return realKey;
	}
}
