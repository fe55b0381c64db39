/*
 * Process-wide statics shared by every play screen, which carry over from one game to the next,
 * plus a network check and a bounded random draw.
 */
package com.ralnotro.android.girls;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.Random;

public class Utility {
	
	/** Set once a banner was dismissed; later play screens hide theirs. */
	public static boolean mAdMobOpen = false;
	/** Picks the card back, header and background colours; one more for each game started. */
	public static int mColorCounter = 0;
	
	private static final Random mRandom = new Random();
	
	public static boolean isOnline(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		return netInfo != null && netInfo.isConnected();
	}
	
	/**
	 * A random number from min to max, both included.
	 */
	public static int generateFromRange(int min, int max) {
		// For min 3 and max 5, nextInt(3) gives 0 to 2, so 3 to 5; max below min makes nextInt
		// throw.
		return min + mRandom.nextInt(max - min + 1);
	}
}
