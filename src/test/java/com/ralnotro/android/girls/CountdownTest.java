/*
 * Drives the round timer on Robolectric's main looper clock. It covers the count down to zero that
 * ends a round lost, the freeze while paused, the restart on focus, and the preference that turns
 * the timer off.
 */
package com.ralnotro.android.girls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

public class CountdownTest extends GameTest {
	
	@Test
	public void countdownEndsTheRoundLostAtZero() throws Exception {
		launch(3, 0, 0);
		assertEquals(120, seconds());
		int ticks = 0;
		// Each step moves the clock one second; the cap of 200 ends the loop if no dialog ever
		// appears.
		while (dialog() == null && ticks < 200) {
			idle(1000);
			assertEquals(119 - ticks++, seconds());
		}
		// 120 ticks take the count from 120 to 0, and the dialog arrives on the tick that shows 0.
		assertEquals(120, ticks);
		assertEquals(2, dialog().getArguments().getInt("type"));
		assertTrue(played(R.raw.game_over));
		AlertDialog shown = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(mActivity.getResources().getStringArray(R.array.play_dialog_titles)[2], shadowOf(shown).getTitle());
		shown.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle(0);
		assertTrue(mActivity.isFinishing());
		assertNull(shadowOf(mActivity).getNextStartedActivity());
	}
	
	@Test
	public void pauseStopsTheCountAndFocusRestartsIt() {
		launch(4, 2, 0);
		assertEquals(150, seconds());
		idle(2000);
		mController.pause();
		idle(1);
		int left = seconds();
		idle(5000);
		assertEquals(left, seconds());
		
		mController.resume();
		// PlayActivity restarts the count from onWindowFocusChanged, so focus is sent after
		// resume.
		mController.windowFocusChanged(true);
		idle(1);
		assertEquals(left, seconds());
		idle(1000);
		assertEquals(left - 1, seconds());
	}
	
	@Test
	public void withoutTimeGameNoCountdownRuns() {
		// commit writes at once, so launch already sees the timer switched off.
		RuntimeEnvironment.getApplication().getSharedPreferences("hello_kitty_preferences", 0).edit()
				.putBoolean("PREFERENCES_IS_TIME_GAME", false).commit();
		launch(3, 0, 0);
		idle(130000);
		assertEquals(mActivity.getString(R.string.fragment_play_timer_off), text(R.id.play_timer_text));
		assertNull(dialog());
	}
}
