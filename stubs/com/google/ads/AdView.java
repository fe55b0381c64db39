// Stand-in for the old AdMob banner SDK (not served by the registries here): an empty banner
// frame that inflates from XML and loads no ad.
package com.google.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout implements Ad {
	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setAdListener(AdListener listener) {
	}

	/**
	 * Empty here; the SDK's AdView fetches and shows a banner.
	 */
	public void loadAd(AdRequest request) {
	}
}
