package com.pelderix.snowflake;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

/**
 * A Drawable that draws another one and hands its alpha, colour filter and opacity on to it.
 */
public class ProxyDrawable extends Drawable {
	private Drawable mProxy;

	/**
	 * The target may be null. Then nothing is drawn, and the drawable reports itself transparent.
	 */
	public ProxyDrawable(Drawable target) {
		mProxy = target;
	}

	public Drawable getProxy() {
		return mProxy;
	}

	@Override
	public void draw(Canvas canvas) {
		if (mProxy != null) {
			mProxy.draw(canvas);
		}
	}

	@Override
	public int getOpacity() {
		return mProxy != null ? mProxy.getOpacity() : PixelFormat.TRANSPARENT;
	}

	@Override
	public void setAlpha(int alpha) {
		if (mProxy != null) {
			mProxy.setAlpha(alpha);
		}
	}

	@Override
	public void setColorFilter(ColorFilter cf) {
		if (mProxy != null) {
			mProxy.setColorFilter(cf);
		}
	}
}
