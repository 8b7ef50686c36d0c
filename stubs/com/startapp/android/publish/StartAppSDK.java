// Stand-in for the StartApp SDK: init does nothing, since no ad network is reachable here.
package com.startapp.android.publish;

import android.content.Context;

public class StartAppSDK {

	public static void init(Context context, String developerId, String appId) {
	}
}
