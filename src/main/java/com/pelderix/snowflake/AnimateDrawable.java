package com.pelderix.snowflake;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Transformation;

/**
 * An extension of ProxyDrawable which adds transition capabilities. When an
 * Animation is supplied, any call to draw() will first transform the canvas
 * according to the Animation's current state.
 */
public class AnimateDrawable extends ProxyDrawable {

	// This is an object reused in each draw(); keeps us from
	// creating a new one each frame
	private Transformation mTransformation = new Transformation();

	// The animation used to transform the Drawable this is set/get via
	// get/setAnimation accessors
	private Animation mAnimation;

	/**
	 * Construct a proxy Drawable without an animation
	 * 
	 * @param target
	 *            The Drawable to animate; may be null
	 */
	public AnimateDrawable(Drawable target) {
		super(target);
	}

	/**
	 * Construct a proxy Drawable which will be animated by the provided
	 * Animation object
	 * 
	 * @param target
	 *            The Drawable to animate; may be null
	 * @param anim
	 *            The animation to apply to the Drawable; may be null
	 */
	public AnimateDrawable(Drawable target, Animation anim) {
		super(target);
		mAnimation = anim;
	}

	public Animation getAnimation() {
		return mAnimation;
	}

	public void setAnimation(Animation anim) {
		mAnimation = anim;
	}

	/**
	 * Reports false when no animation is set, even though draw() still renders the proxy.
	 */
	public boolean hasStarted() {
		return mAnimation != null && mAnimation.hasStarted();
	}

	public boolean hasEnded() {
		// With no animation this reports ended, so callers treat an unanimated proxy as finished.
		return mAnimation == null || mAnimation.hasEnded();
	}

	@Override
	public void draw(Canvas canvas) {
		Drawable d = getProxy();

		if (d != null) {
			// The save count lets the animation transform be undone exactly, so later drawing on
			// this canvas is not shifted by this frame's matrix.
			int sc = canvas.save();
			if (mAnimation != null) {
				// The transformation is sampled at the current animation clock each frame, so the
				// drawn position follows elapsed time rather than frame count.
				mAnimation.getTransformation(AnimationUtils
						.currentAnimationTimeMillis(), mTransformation);
				canvas.concat(mTransformation.getMatrix());
			}
			d.draw(canvas);
			canvas.restoreToCount(sc);
		}

	}

}
