/*
 * Base for the Robolectric game tests. launch builds a PlayActivity from an intent. The helpers
 * read the private deal by reflection, tap cells by their computed ids, and read the labels, the
 * dialog and the sounds played. Time moves in two ways: idle advances the main looper's clock,
 * while awaitCheck waits in real time for the Timer thread.
 */
package com.ralnotro.android.girls;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.SoundPool;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralnotro.android.girls.dialog.PlayDialog;
import com.ralnotro.android.girls.fragment.PlayFragment;
import com.ralnotro.android.girls.utility.MySoundManager;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Starts the game as the launcher would and plays it through its views.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest {
	
	protected ActivityController<PlayActivity> mController;
	protected PlayActivity mActivity;
	
	protected void launch(int size, int level, int score) {
		Intent intent = new Intent(Intent.ACTION_MAIN)
				.putExtra("INTENT_ACTUAL_SIZE", size)
				.putExtra("INTENT_ACTUAL_LEVEL", level)
				.putExtra("INTENT_ACTUAL_SCORE", score);
		// setup runs the activity through create, start, resume and visible, so the board and the
		// labels exist on return.
		mController = Robolectric.buildActivity(PlayActivity.class, intent).setup();
		mActivity = mController.get();
	}
	
	protected static void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}
	
	/** Waits for the pair check that a Timer posts 1.2 s after the second card, and runs it. */
	protected static void awaitCheck() throws InterruptedException {
		long deadline = System.currentTimeMillis() + 5000;
		// A Timer thread is not on the looper clock, so real time must pass; the loop then waits,
		// up to the 5 s deadline, for its post to be queued.
		Thread.sleep(1200);
		while (shadowOf(Looper.getMainLooper()).isIdle() && System.currentTimeMillis() < deadline) {
			Thread.sleep(10);
		}
		// If the deadline passed with nothing queued, this runs nothing and the caller's
		// assertions fail.
		shadowOf(Looper.getMainLooper()).idle();
	}
	
	/** The dealt board, [column][row][0: list position, 1: image number]. */
	protected int[][][] cards() throws Exception {
		// Breaks if the private field mCards is renamed or changes type.
		Field field = PlayFragment.class.getDeclaredField("mCards");
		field.setAccessible(true);
		return (int[][][]) field.get(mActivity.getSupportFragmentManager().findFragmentById(android.R.id.content));
	}
	
	protected LinearLayout cell(int[] xy) {
		// Cell ids are x * 100 + y, so {2, 1} is 201.
		return mActivity.findViewById(xy[0] * 100 + xy[1]);
	}
	
	protected void tap(int[] xy) {
		cell(xy).performClick();
	}
	
	/** The cells {x, y} of each pair in the deal. */
	protected int[][][] pairs() throws Exception {
		int[][][] cards = cards();
		Map<Integer, List<int[]>> cells = new LinkedHashMap<>();
		for (int x = 0; x < cards.length; x++) {
			for (int y = 0; y < cards[x].length; y++) {
				// Grouped by image number. LinkedHashMap keeps first-seen order over the
				// column-by-column scan, so pairs[0] holds the cell {0, 0}.
				cells.computeIfAbsent(cards[x][y][1], number -> new ArrayList<>()).add(new int[] {x, y});
			}
		}
		int[][][] pairs = new int[cells.size()][][];
		int i = 0;
		for (List<int[]> pair : cells.values()) {
			pairs[i++] = pair.toArray(new int[0][]);
		}
		return pairs;
	}
	
	/** Turns both cards of a pair and lets the check run. */
	protected void findPair(int[][] pair) throws Exception {
		tap(pair[0]);
		tap(pair[1]);
		awaitCheck();
	}
	
	/** The resource of the drawable the cell's visible image shows. */
	protected int shownImage(int[] xy) {
		LinearLayout cell = cell(xy);
		for (int i = 0; i < cell.getChildCount(); i++) {
			// isShown also needs every ancestor to be visible, so a cell made invisible gives 0.
			if (cell.getChildAt(i).isShown()) {
				return shadowOf(((ImageView) cell.getChildAt(i)).getDrawable()).getCreatedFromResId();
			}
		}
		return 0;
	}
	
	protected String text(int id) {
		return ((TextView) mActivity.findViewById(id)).getText().toString().trim();
	}
	
	protected int seconds() {
		// Throws NumberFormatException when the label shows the timer-off text.
		return Integer.parseInt(text(R.id.play_timer_text));
	}
	
	protected PlayDialog dialog() {
		return (PlayDialog) mActivity.getSupportFragmentManager().findFragmentByTag("play_dialog");
	}
	
	protected static boolean played(int rawId) throws Exception {
		Field field = MySoundManager.class.getDeclaredField("mSoundPool");
		field.setAccessible(true);
		// The static pool made by initSounds; its shadow records each resource played on it.
		return shadowOf((SoundPool) field.get(null)).wasResourcePlayed(rawId);
	}
}
