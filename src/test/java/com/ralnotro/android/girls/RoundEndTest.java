/*
 * Checks the dialogs that end a round. A won level passes the next level and the score to a new
 * PlayActivity. The last level won during a pause shows its dialog only on resume.
 */
package com.ralnotro.android.girls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class RoundEndTest extends GameTest {
	
	@Test
	public void wonLevelStartsTheNextWithTheScore() throws Exception {
		// Size 3 deals three pairs at 10 points each, so the score ends at 5 + 30 = 35.
		launch(3, 0, 5);
		for (int[][] pair : pairs()) {
			findPair(pair);
		}
		
		Bundle result = dialog().getArguments();
		assertEquals(0, result.getInt("type"));
		assertEquals(1, result.getInt("level"));
		assertTrue(played(R.raw.game_win));
		AlertDialog shown = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(mActivity.getString(R.string.play_dialog_score, 35), shadowOf(shown).getMessage());
		// Back does not close it, since newInstance made it non-cancelable.
		shown.onBackPressed();
		assertTrue(shown.isShowing());
		shown.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle(0);
		
		Intent next = shadowOf(mActivity).getNextStartedActivity();
		assertEquals(PlayActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(1, next.getIntExtra("INTENT_ACTUAL_LEVEL", -1));
		assertEquals(35, next.getIntExtra("INTENT_ACTUAL_SCORE", -1));
		assertEquals(3, next.getIntExtra("INTENT_ACTUAL_SIZE", -1));
		assertTrue(mActivity.isFinishing());
	}
	
	@Test
	public void lastLevelWonWhilePausedShowsItsDialogOnResume() throws Exception {
		// Level 9 is the last: its dialog is type 1 and keeps level 9.
		launch(3, 9, 0);
		int[][][] pairs = pairs();
		findPair(pairs[0]);
		findPair(pairs[1]);
		tap(pairs[2][0]);
		tap(pairs[2][1]);
		mController.pause();
		idle(0);
		// The check runs while paused: the pair is hidden, but no dialog is shown yet.
		awaitCheck();
		assertEquals(View.INVISIBLE, cell(pairs[2][1]).getVisibility());
		assertNull(dialog());
		
		mController.resume();
		idle(0);
		assertEquals(1, dialog().getArguments().getInt("type"));
		assertEquals(9, dialog().getArguments().getInt("level"));
	}
}
