/*
 * Unit tests of Anime and BoxF: resizing within bounds, queued grow and move steps, frame order
 * for each animation type, a scaled rectangle, a pinch zoom and the text Anime.main prints. The
 * box helpers flatten position and size into one list for comparison. steps counts the transform
 * calls that return true until nothing is left queued.
 */
package com.pelderix.anim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.graphics.Rect;

import com.pelderix.preview.ZoobleCameraPreviewluminosity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AnimeTest {

	/**
	 * The order is x, y, width and height, and the expected lists below follow it.
	 */
	static List<Integer> box(Anime a) {
		return Arrays.asList(a.getX(), a.getY(), a.getWidth(), a.getHeigth());
	}

	static List<Integer> box(BoxF b) {
		return Arrays.asList(b.getSX(), b.getSY(), b.getSWidth(), b.getSHeigth());
	}

	static int steps(Anime a) {
		int n = 0;
		while (a.transform()) {
			n++;
		}
		return n;
	}

	@Test
	public void resizingAroundTheCentreKeepsWithinItsBounds() {
		// The static screen height is set first, and the sizes are checked with it at 470. A
		// factor of 1.1 leaves the box unchanged. A factor of 2 doubles it to 160 by 120 and moves
		// the corner from 100,100 to 60,70, which keeps the centre at 140,130. A factor of 10
		// changes nothing.
		ZoobleCameraPreviewluminosity._sHeight = 470;
		Anime a = new Anime(100, 100, 80, 60);
		a.resizeRatioAroundCenter(1.1f);
		assertEquals(Arrays.asList(100, 100, 80, 60), box(a));
		a.resizeRatioAroundCenter(2);
		assertEquals(Arrays.asList(60, 70, 160, 120), box(a));
		a.resizeRatioAroundCenter(10);
		assertEquals(Arrays.asList(60, 70, 160, 120), box(a));
	}

	@Test
	public void resizingAroundTheTopKeepsTheBottomEdge() throws Exception {
		Anime a = new Anime(50, 50, 40, 60, 480f, 320f);
		// Adding 30 to height 60 gives 90, and the width grows in the same ratio from 40 to 60.
		// The bottom edge stays at 110 (20 + 90) and the centre x at 70 (40 + 30). A negative
		// amount changes nothing.
		a.resizeAbsoluteAroundTop(30);
		assertEquals(Arrays.asList(40, 20, 60, 90), box(a));
		a.resizeAbsoluteAroundTop(-20);
		assertEquals(Arrays.asList(40, 20, 60, 90), box(a));
	}

	@Test
	public void growingQueuesOneStepPerSpeedOfHeightWithinItsBounds() {
		Anime a = new Anime(0, 0, 100, 100);
		// On a height of 100, growing by 1.3 queues 10 steps and 1.02 queues 1. Factors of 0.5 and
		// 9 queue none.
		a.grow(1.3f);
		assertEquals(10, steps(a));
		a.grow(1.02f);
		assertEquals(1, steps(a));
		a.grow(0.5f);
		a.grow(9f);
		assertFalse(a.isTransforming());
	}

	@Test
	public void theTurnedRectangleScalesEachAxisByOneFactor() {
		Anime a = new Anime(10, 20, 30, 40);
		assertEquals(new Rect(60, 20, 180, 80), a.getImageRectagle_horizontal(100, 200, 300, 400));
	}

	static List<Integer> frames(int type, int count, int steps) throws AnimationOverException {
		// A 1 by 1 Anime with count frames records the frame after each increment. Type 2 loops,
		// type 4 bounces back through its frames, and type 1 plays once.
		Anime a = new Anime(0, 0, 1, 1, 1, 1, count);
		a.setType(type);
		List<Integer> seen = new ArrayList<Integer>();
		for (int i = 0; i < steps; i++) {
			a.incrCurrentFrame();
			seen.add(a.getCurrentFrame());
		}
		return seen;
	}

	@Test
	public void framesLoopBounceOrPlayOnce() throws Exception {
		assertEquals(Arrays.asList(1, 2, 0, 1), frames(2, 3, 4));
		assertEquals(Arrays.asList(1, 2, 1, 0, 1), frames(4, 3, 5));
		// A one-frame play-once animation stays at 0. With three frames, the third increment
		// throws AnimationOverException.
		assertEquals(Arrays.asList(0, 0), frames(1, 1, 2));
		assertEquals(Arrays.asList(1, 2), frames(1, 3, 2));
		try {
			frames(1, 3, 3);
			fail("a play-once animation goes on past its last frame");
		} catch (AnimationOverException over) {
			assertTrue(over.toString().endsWith("animation complete"));
		}
	}

	@Test
	public void aBoxMovesInStepsOfItsSpeed() {
		BoxF b = new BoxF(0, 0, 10, 10);
		b.move(1, 1);
		assertTrue(b.transform());
		assertEquals(Arrays.asList(1, 1, 10, 10), box(b));
		assertFalse(b.transform());

		// Moving from x 1 to 21 takes 10 steps and lands exactly on 21,1.
		b.move(21, 1);
		int steps = 0;
		while (b.transform()) {
			steps++;
		}
		assertEquals(10, steps);
		assertEquals(Arrays.asList(21, 1, 10, 10), box(b));

		b.grow(0.5f);
		b.grow(100f);
		assertFalse(b.isTransforming());
		// Factors of 0.5 and 100 queue nothing. Growing by 2 makes the box 20 by 20 around its
		// centre 26,6, so its corner moves to 16,-4.
		b.grow(2f);
		while (b.transform()) {
			steps++;
		}
		assertEquals(Arrays.asList(16, -4, 20, 20), box(b));
	}

	@Test
	public void aPinchThatBarelyMovesTheAnchorStillZoomsTheBox() {
		BoxF b = new BoxF(100, 100, 50, 50);
		// Keeping the anchor point while its third argument goes from 100 to 200 doubles the box
		// to 100 by 100, and its corner stays at 100,100.
		b.setAnchor(100, 100, 100);
		b.moveAnchor(100, 100, 200);
		while (b.transform()) {
		}
		assertEquals(Arrays.asList(100, 100, 100, 100), box(b));
	}

	@Test
	public void mainPrintsItsResizeDemo() throws Exception {
		// System.out is swapped to capture what main prints. The finally block restores it even if
		// main throws, so later tests still print normally.
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true));
		try {
			Anime.main(new String[0]);
		} finally {
			System.setOut(out);
		}
		String text = printed.toString();
		// contains is used so other printed lines can surround the expected ones.
		assertTrue(text, text.contains("Initial rect=x=100, y=100,wd=40,ht=60"));
		assertTrue(text, text.contains("After increasing height by 30 rect=x=100, y=100,wd=40,ht=60"));
		assertTrue(text, text.contains("Starting Rectangle=x=50, y=50,wd=40,ht=60"));
		assertTrue(text, text.contains("after resizing on top by -10 rect=x=50, y=50,wd=40,ht=60"));
	}
}
