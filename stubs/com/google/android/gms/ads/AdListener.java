// Stand-in for AdMob's ad listener: the activities override onAdClosed().
package com.google.android.gms.ads;

public abstract class AdListener {

	public void onAdClosed() {
	}
}
