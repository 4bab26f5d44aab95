/*
 * Fills the view with animated snow: each time the view gets a size, forty flake animations are
 * built over a single white oval drawable, each with its own random column, speed and start delay,
 * and each repeats forever. Drawing paints every flake at its animation's current point and then
 * invalidates the view, so frames keep coming while the view is shown.
 */
package com.pelderix.snowflake;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;

import java.util.ArrayList;
import java.util.Random;

/**
 * Snow over the camera preview: white flakes, each falling from above the top to below the bottom
 * at its own column and speed, over and over.
 */
public class SnowFallView extends View {
	private static final int NUM_SNOWFLAKES = 40;
	private static final int SNOWFLAKE_SIZE = 10;
	/**
	 * One drawable instance is shared by all forty flakes; only the animation paired with it
	 * differs per flake.
	 */
	private final ShapeDrawable snowFlake;
	private final ArrayList<AnimateDrawable> snowFlakes = new ArrayList<AnimateDrawable>();
	private final Random random = new Random();

	public SnowFallView(Context context) {
		super(context);
		snowFlake = new ShapeDrawable(new OvalShape());
		snowFlake.getPaint().setColor(Color.WHITE);
		snowFlake.setBounds(0, 0, SNOWFLAKE_SIZE, SNOWFLAKE_SIZE);
	}

	@Override
	protected void onSizeChanged(int width, int height, int oldw, int oldh) {
		super.onSizeChanged(width, height, oldw, oldh);
		// Clearing first means a second size change replaces the flakes instead of adding forty
		// more.
		snowFlakes.clear();
		for (int i = 0; i < NUM_SNOWFLAKES; i++) {
			// Random.nextInt throws for a bound of zero, so a zero-width view uses bound 1 and
			// every flake falls at column 0.
			float x = random.nextInt(Math.max(width, 1));
			// The flake starts 10 px above the top and ends 10 px below the bottom, so it enters
			// and leaves out of sight; for a height of 470 it runs from -10 to 480.
			Animation animation = new TranslateAnimation(x, x, -SNOWFLAKE_SIZE, height + SNOWFLAKE_SIZE);
			// Each flake takes between 4000 and 11999 ms per fall, and waits up to 3999 ms before
			// its first one.
			animation.setDuration(4000 + random.nextInt(8000));
			animation.setStartOffset(random.nextInt(4000));
			animation.setRepeatCount(Animation.INFINITE);
			animation.setInterpolator(new LinearInterpolator());
			// These animations are not attached to any view, so they are initialized and started
			// by hand here.
			animation.initialize(SNOWFLAKE_SIZE, SNOWFLAKE_SIZE, width, height);
			animation.start();
			snowFlakes.add(new AnimateDrawable(snowFlake, animation));
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		for (AnimateDrawable flake : snowFlakes) {
			flake.draw(canvas);
		}
		// Invalidating from onDraw asks for the next frame at once; without it the flakes would
		// stop moving after one draw.
		invalidate();
	}
}
