/*
 * Rebuilds the carousel from the state carried in the broadcast and passes it the clicked action;
 * broadcasts without extras or state are ignored.
 */
package com.weldevex.dypush.dycarousel;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/** Receives the clicks on a carousel notification's arrows and redraws it */
public class DYCarouselReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle extras = intent.getExtras();
		if (extras == null) {
			return;
		}
		// Set so the bundle can unmarshal the DYCarouselState class.
		extras.setClassLoader(DYCarouselState.class.getClassLoader());
		DYCarouselState state = extras.getParcelable("carouselState");
		if (state == null) {
			return;
		}
		// A missing action reads as 0.
		int action = extras.getInt("CarousalItemClicked");
		DYCarousel.init(context, state.mSmallIconId, false).handleBroadcast(action, state);
	}
}
