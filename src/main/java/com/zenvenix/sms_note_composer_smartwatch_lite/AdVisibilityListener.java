/*
 * Makes the activity's ad view visible when the listener's a() callback fires.
 */
package com.zenvenix.sms_note_composer_smartwatch_lite;

import android.view.View;

import com.google.android.gms.ads.AdListener;

class AdVisibilityListener extends AdListener {

	final MainActivity activity;

	AdVisibilityListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void a() {
		activity.adView.setVisibility(View.VISIBLE);
	}
}
