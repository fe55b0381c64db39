package com.ralnotro.android.girls;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.SoundPool;
import android.os.Looper;
import android.support.v4.app.Fragment;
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
		mController = Robolectric.buildActivity(PlayActivity.class, intent).setup();
		mActivity = mController.get();
	}
	
	protected static void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}
	
	/** Waits for the pair check that a Timer posts 1.2 s after the second card, and runs it. */
	protected static void awaitCheck() throws InterruptedException {
		long deadline = System.currentTimeMillis() + 5000;
		Thread.sleep(1200);
		while (shadowOf(Looper.getMainLooper()).isIdle() && System.currentTimeMillis() < deadline) {
			Thread.sleep(10);
		}
		shadowOf(Looper.getMainLooper()).idle();
	}
	
	protected PlayFragment fragment() {
		return (PlayFragment) mActivity.getSupportFragmentManager().findFragmentById(android.R.id.content);
	}
	
	/** The dealt board, [column][row][0: list position, 1: image number]. */
	protected int[][][] cards() throws Exception {
		Field field = PlayFragment.class.getDeclaredField("mCards");
		field.setAccessible(true);
		return (int[][][]) field.get(fragment());
	}
	
	protected LinearLayout cell(int[] xy) {
		return mActivity.findViewById(xy[0] * 100 + xy[1]);
	}
	
	protected void tap(int[] xy) {
		cell(xy).performClick();
	}
	
	/** Cells {x, y} of each image number in the deal: pairs[n] holds the two cells of pair n. */
	protected int[][][] pairs() throws Exception {
		int[][][] cards = cards();
		int count = cards.length * cards[0].length / 2;
		int[][][] pairs = new int[count][][];
		int[] numbers = new int[count];
		int found = 0;
		for (int x = 0; x < cards.length; x++) {
			for (int y = 0; y < cards[x].length; y++) {
				int n = 0;
				while (n < found && numbers[n] != cards[x][y][1]) {
					n++;
				}
				if (n == found) {
					numbers[found++] = cards[x][y][1];
					pairs[n] = new int[][] {{x, y}, null};
				} else {
					pairs[n][1] = new int[] {x, y};
				}
			}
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
		return Integer.parseInt(text(R.id.play_timer_text));
	}
	
	protected PlayDialog dialog() {
		Fragment dialog = mActivity.getSupportFragmentManager().findFragmentByTag("play_dialog");
		return (PlayDialog) dialog;
	}
	
	protected static boolean played(int rawId) throws Exception {
		Field field = MySoundManager.class.getDeclaredField("mSoundPool");
		field.setAccessible(true);
		return shadowOf((SoundPool) field.get(null)).wasResourcePlayed(rawId);
	}
}
