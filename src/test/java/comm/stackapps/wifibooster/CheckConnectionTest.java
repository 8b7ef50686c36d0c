/*
 * Checks the CheckConnection start screen for three network states. The first test uses
 * Robolectric's default network as the connected case, and the other tests fake network info with
 * setNetwork before the activity is built. In the connected case the screen should show ads, play
 * the intro and open Booster when it ends. With no connection it should show a toast instead. The
 * button and back press are also checked, and assertAdsShown is reused by BoosterTest.
 */
package comm.stackapps.wifibooster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.VideoView;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

@RunWith(RobolectricTestRunner.class)
public class CheckConnectionTest {

	/**
	 * Builds a NetworkInfo whose detailed state is looked up by the coarse state's name, for
	 * example CONNECTING maps to DetailedState.CONNECTING, with subtype 0 and available set. This
	 * must run before buildActivity, because the activity reads the network during setup.
	 */
	private static void setNetwork(int type, NetworkInfo.State state) {
		ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(manager).setNetworkInfo(type, ShadowNetworkInfo.newInstance(
				NetworkInfo.DetailedState.valueOf(state.name()), type, 0, true, state));
	}

	/**
	 * Package-private so BoosterTest can call it. It requires the ad container to be visible and
	 * an AdView to be the first child of adLayout, meaning the banner was added in code.
	 */
	static void assertAdsShown(Activity activity) {
		assertEquals(View.VISIBLE, activity.findViewById(R.id.AddRelativeLayout).getVisibility());
		assertTrue(((ViewGroup) activity.findViewById(R.id.adLayout)).getChildAt(0) instanceof AdView);
	}

	/**
	 * Takes the next started intent off the shadow's queue, so each call consumes one. If nothing
	 * was started it returns null and the chained call throws a NullPointerException.
	 */
	private static String nextStarted(CheckConnection activity) {
		return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void connectedShowsAdsAndPlaysIntroThatOpensBooster() {
		CheckConnection activity = Robolectric.buildActivity(CheckConnection.class).setup().get();
		assertAdsShown(activity);

		VideoView video = (VideoView) activity.findViewById(R.id.videoView);
		assertEquals("android.resource://comm.stackapps.wifibooster/" + R.raw.intro, shadowOf(video).getVideoURIString());
		// The intro is expected to be seeked to 10 ms and already playing, unlike Booster's clip,
		// which waits paused.
		assertEquals(10, video.getCurrentPosition());
		assertEquals(ShadowVideoView.START, shadowOf(video).getCurrentVideoState());
		assertEquals(View.GONE, activity.findViewById(R.id.background).getVisibility());

		// Firing completion with null mimics the intro ending, which should start Booster.
		shadowOf(video).getOnCompletionListener().onCompletion(null);
		assertEquals(Booster.class.getName(), nextStarted(activity));
	}

	@Test
	public void connectingPlaysIntroButKeepsAdsHidden() {
		// Mobile is marked disconnected and Wi-Fi connecting, so no network is fully connected;
		// the intro should still play while the ad area stays hidden.
		setNetwork(ConnectivityManager.TYPE_MOBILE, NetworkInfo.State.DISCONNECTED);
		setNetwork(ConnectivityManager.TYPE_WIFI, NetworkInfo.State.CONNECTING);
		CheckConnection activity = Robolectric.buildActivity(CheckConnection.class).setup().get();
		assertEquals(View.GONE, activity.findViewById(R.id.AddRelativeLayout).getVisibility());
		VideoView video = (VideoView) activity.findViewById(R.id.videoView);
		assertEquals(ShadowVideoView.START, shadowOf(video).getCurrentVideoState());
	}

	@Test
	public void disconnectedShowsToastAndNoClip() {
		setNetwork(ConnectivityManager.TYPE_MOBILE, NetworkInfo.State.DISCONNECTED);
		CheckConnection activity = Robolectric.buildActivity(CheckConnection.class).setup().get();
		// The toast text must match exactly, including its spacing and punctuation.
		assertEquals("OoH Sorry,Plz make sure you are connected to internet", ShadowToast.getTextOfLatestToast());
		// A null URI shows the video view was never given a clip.
		assertNull(shadowOf((VideoView) activity.findViewById(R.id.videoView)).getVideoURIString());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.background).getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.id.AddRelativeLayout).getVisibility());
	}

	@Test
	public void buttonOpensBoosterWithNoInterstitialLoaded() {
		CheckConnection activity = Robolectric.buildActivity(CheckConnection.class).setup().get();
		// No interstitial has loaded, so the button is expected to go straight to Booster.
		activity.findViewById(R.id.button).performClick();
		assertEquals(Booster.class.getName(), nextStarted(activity));
	}

	@Test
	public void lifecycleReachesStartAppAndBackClosesTheScreen() {
		ActivityController<CheckConnection> controller = Robolectric.buildActivity(CheckConnection.class).setup();
		// Pausing and resuming runs onPause and onResume, which only need not throw; the back
		// press must then leave the activity finishing.
		controller.pause().resume();
		controller.get().onBackPressed();
		assertTrue(controller.get().isFinishing());
	}
}
