// Stand-in for the Google Mobile Ads SDK, which no registry here serves: a plain container that
// layouts can inflate. It keeps the unit id it is given and shows no ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
	private String adUnitId;

	public AdView(Context context) {
		super(context);
	}

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public String getAdUnitId() {
		return adUnitId;
	}

	public void setAdSize(AdSize adSize) {
	}

	/**
	 * Requests no ad, unlike the SDK's AdView.
	 */
	public void loadAd(AdRequest request) {
	}
}
