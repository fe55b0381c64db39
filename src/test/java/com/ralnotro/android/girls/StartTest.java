/*
 * Checks the start state: a face-down 3 by 4 board for size 4 with six numbers each dealt twice,
 * the first score and level labels, and the card back chosen by the colour counter. It also checks
 * the inclusive random range and the banner flag.
 */
package com.ralnotro.android.girls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;

import org.junit.Test;

import java.util.HashMap;
import java.util.Map;

public class StartTest extends GameTest {
	
	/**
	 * Indexed by mColorCounter % 4, which PlayActivity raises before the fragment builds the
	 * board, so a counter of 1 picks memory_0.
	 */
	private static final int[] BACKS = {R.drawable.memory_3, R.drawable.memory_0, R.drawable.memory_1, R.drawable.memory_2};
	
	@Test
	public void startDealsAFaceDownBoardOfPairs() throws Exception {
		launch(4, 0, 0);
		
		// The board is the first child of the table layout; size 4 gives 4 rows of 3 cells.
		TableLayout board = (TableLayout) ((LinearLayout) mActivity.findViewById(R.id.table)).getChildAt(0);
		assertEquals(4, board.getChildCount());
		int back = BACKS[Utility.mColorCounter % 4];
		Map<Integer, Integer> faces = new HashMap<>();
		int[][][] cards = cards();
		for (int y = 0; y < 4; y++) {
			assertEquals(3, ((TableRow) board.getChildAt(y)).getChildCount());
			for (int x = 0; x < 3; x++) {
				assertEquals(back, shownImage(new int[] {x, y}));
				faces.merge(cards[x][y][1], 1, Integer::sum);
			}
		}
		assertEquals(6, faces.size());
		for (Map.Entry<Integer, Integer> face : faces.entrySet()) {
			assertTrue(face.getKey() >= 0 && face.getKey() <= 29);
			assertEquals(2, (int) face.getValue());
		}
		assertEquals("0", text(R.id.play_score_right));
		// Level 0 is shown as 1.
		assertEquals("1", text(R.id.play_level_right));
		
		// The next game the launcher starts takes the next card back.
		launch(4, 0, 0);
		assertEquals(BACKS[Utility.mColorCounter % 4], shownImage(new int[] {0, 0}));
		assertTrue(shownImage(new int[] {0, 0}) != back);
	}
	
	@Test
	public void generateFromRangeGivesBothEnds() {
		boolean[] seen = new boolean[3];
		// 300 draws miss a given value with chance (2/3)^300, which in practice never happens.
		for (int i = 0; i < 300; i++) {
			seen[Utility.generateFromRange(3, 5) - 3] = true;
		}
		assertTrue(seen[0] && seen[1] && seen[2]);
	}
	
	@Test
	public void bannerShowsUntilOneWasDismissed() {
		Utility.mAdMobOpen = false;
		launch(3, 0, 0);
		assertEquals(View.VISIBLE, mActivity.findViewById(R.id.adMobViewPlay).getVisibility());
		
		Utility.mAdMobOpen = true;
		launch(3, 0, 0);
		assertEquals(View.GONE, mActivity.findViewById(R.id.adMobViewPlay).getVisibility());
		// Reset so tests run after this one see the banner.
		Utility.mAdMobOpen = false;
	}
}
