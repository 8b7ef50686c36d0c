// Stand-in for AdMob's ad size: only the BANNER size that the activities use.
package com.google.android.gms.ads;

public final class AdSize {

	public static final AdSize BANNER = new AdSize();
}
