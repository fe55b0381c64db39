/*
 * Adds one PlayFragment to the content view and starts its countdown each time the window gains
 * focus, including after a pause and resume.
 */
package com.ralnotro.android.girls;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.ralnotro.android.girls.fragment.PlayFragment;

/**
 * The launcher: shows the play screen for the size, level and score in its intent.
 */
public class PlayActivity extends FragmentActivity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Skipped on recreation, where the restored fragment is reused and the colour counter is
		// not raised again.
		if (savedInstanceState == null) {
			Utility.mColorCounter++;
			getSupportFragmentManager().beginTransaction().add(android.R.id.content, new PlayFragment()).commit();
		}
	}
	
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		if (hasFocus) {
			((PlayFragment) getSupportFragmentManager().findFragmentById(android.R.id.content)).startTimer();
		}
	}
}
