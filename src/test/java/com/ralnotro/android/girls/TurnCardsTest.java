/*
 * Plays single turns through the views: a matching pair, misses, and taps that must be ignored. It
 * also checks the flip animation frame by frame against its end position.
 */
package com.ralnotro.android.girls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.animation.Transformation;
import android.widget.ImageView;

import com.ralnotro.android.girls.view.FlipAnimation;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class TurnCardsTest extends GameTest {
	
	@Test
	public void matchingPairScoresAndHidesBoth() throws Exception {
		launch(3, 0, 0);
		int[][] pair = pairs()[0];
		int back = shownImage(pair[0]);
		// Face drawables are named bgr_ followed by the card's image number.
		int face = mActivity.getResources().getIdentifier("bgr_" + cards()[pair[0][0]][pair[0][1]][1], "drawable", mActivity.getPackageName());
		
		tap(pair[0]);
		// 600 ms lets the flip finish, so the face is the shown image.
		idle(600);
		assertEquals(face, shownImage(pair[0]));
		tap(pair[1]);
		idle(600);
		int secondsLeft = seconds() - 1;
		awaitCheck();
		
		assertEquals(View.INVISIBLE, cell(pair[0]).getVisibility());
		assertEquals(View.INVISIBLE, cell(pair[1]).getVisibility());
		assertEquals("10", text(R.id.play_score_right));
		assertTrue(played(R.raw.right_answer));
		assertFalse(played(R.raw.wrong_answer));
		// The label shows a second before the count moves on; a found pair adds 4 to the count.
		assertEquals(secondsLeft + 4, seconds());
		assertTrue(back != face);
	}
	
	@Test
	public void missCostsAPointDownToZeroAndTurnsBothBack() throws Exception {
		// Score starts at 1; pairs[0][0] and pairs[1][0] differ in number, so each round is a
		// miss.
		launch(3, 0, 1);
		int[][][] pairs = pairs();
		int back = shownImage(pairs[0][0]);
		
		// From 1 to 0, then never below 0.
		for (int miss = 0; miss < 2; miss++) {
			tap(pairs[0][0]);
			tap(pairs[1][0]);
			awaitCheck();
			// Lets both cards turn back after the check.
			idle(600);
			assertEquals("0", text(R.id.play_score_right));
			assertEquals(back, shownImage(pairs[0][0]));
			assertEquals(back, shownImage(pairs[1][0]));
		}
		assertTrue(played(R.raw.wrong_answer));
		assertFalse(played(R.raw.right_answer));
	}
	
	@Test
	public void sameCardTwiceOrAThirdCardIsNotTurned() throws Exception {
		launch(3, 0, 0);
		int[][][] pairs = pairs();
		
		tap(pairs[0][0]);
		tap(pairs[0][0]);
		tap(pairs[1][0]);
		// A turned cell has two children; below, the third card, tapped while two are up, still
		// has one.
		assertEquals(2, cell(pairs[1][0]).getChildCount());
		tap(pairs[2][0]);
		assertEquals(1, cell(pairs[2][0]).getChildCount());
		awaitCheck();
		// The two turned cards were a miss, and the score does not fall below 0.
		assertEquals("0", text(R.id.play_score_right));
	}
	
	@Test
	public void flipEndsOnTheToImage() {
		ImageView from = new ImageView(RuntimeEnvironment.getApplication());
		ImageView to = new ImageView(RuntimeEnvironment.getApplication());
		to.setVisibility(View.GONE);
		FlipAnimation flip = new FlipAnimation(from, to, true, 500);
		flip.initialize(100, 100, 100, 100);
		flip.setStartTime(0);
		
		Transformation transformation = new Transformation();
		// At 200 of 500 ms, the normalised time 0.4 becomes about 0.35 after the
		// accelerate-decelerate curve. That is below half, so the from image stays.
		flip.getTransformation(200, transformation);
		assertEquals(View.VISIBLE, from.getVisibility());
		// At the end the angle is 180 - 180 = 0, an identity matrix, so the corner (100, 0) stays
		// at x 100.
		flip.getTransformation(500, transformation);
		assertEquals(View.GONE, from.getVisibility());
		assertEquals(View.VISIBLE, to.getVisibility());
		float[] corner = {100, 0};
		transformation.getMatrix().mapPoints(corner);
		assertEquals(100, corner[0], 0.01);
	}
}
