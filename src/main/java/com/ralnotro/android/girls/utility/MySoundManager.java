/*
 * initSounds must run first, or addSound and playSound hit null fields; a sound is then loaded and
 * played under the same caller-chosen index.
 */
package com.ralnotro.android.girls.utility;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.util.SparseIntArray;

/**
 * The game's sounds on one SoundPool, each played by the index it was added under.
 */
public class MySoundManager {
	
	private static SoundPool mSoundPool;
	private static SparseIntArray mSoundPoolMap;
	private static Context mContext;
	
	public static void initSounds(Context context) {
		// The application context keeps the static field from holding an activity.
		mContext = context.getApplicationContext();
		mSoundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);
		mSoundPoolMap = new SparseIntArray();
	}
	
	public static void addSound(int index, int soundId) {
		mSoundPoolMap.put(index, mSoundPool.load(mContext, soundId, 1));
	}
	
	public static void playSound(int index) {
		// An index never added maps to sound id 0, which SoundPool does not play.
		mSoundPool.play(mSoundPoolMap.get(index), 1f, 1f, 1, 0, 1f);
	}
}
