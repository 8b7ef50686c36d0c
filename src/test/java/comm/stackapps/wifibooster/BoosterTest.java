/*
 * Checks the Booster screen under Robolectric. After setup, the ad area should be shown and the
 * boost clip should be loaded from raw resources and paused at 20 ms. The first button tap should
 * play the clip, and later taps should only raise a toast. Each test builds a fresh activity, and
 * the ad check is shared with CheckConnectionTest.
 */
package comm.stackapps.wifibooster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.VideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

@RunWith(RobolectricTestRunner.class)
public class BoosterTest {

	@Test
	public void opensWithAdsAndClipPausedAt20Ms() {
		Booster activity = Robolectric.buildActivity(Booster.class).setup().get();
		CheckConnectionTest.assertAdsShown(activity);
		VideoView video = (VideoView) activity.findViewById(R.id.video1);
		// The expected URI is the android.resource scheme plus the package and the raw resource's
		// integer id, so it follows whatever id the build assigns to R.raw.boost.
		assertEquals("android.resource://comm.stackapps.wifibooster/" + R.raw.boost, shadowOf(video).getVideoURIString());
		assertEquals(20, video.getCurrentPosition());
		assertEquals(ShadowVideoView.PAUSE, shadowOf(video).getCurrentVideoState());
	}

	@Test
	public void firstTapPlaysClipLaterTapsSayAlreadyBoosted() {
		Booster activity = Robolectric.buildActivity(Booster.class).setup().get();
		VideoView video = (VideoView) activity.findViewById(R.id.video1);
		activity.findViewById(R.id.btn1).performClick();
		assertEquals(ShadowVideoView.START, shadowOf(video).getCurrentVideoState());
		assertEquals(View.GONE, activity.findViewById(R.id.back).getVisibility());
		// Null means no toast has appeared since the test began, so the first tap must play the
		// clip silently.
		assertNull(ShadowToast.getTextOfLatestToast());

		activity.findViewById(R.id.btn1).performClick();
		assertEquals("Already Boosted", ShadowToast.getTextOfLatestToast());

		// Pausing first lets the completion callback be seen to restart playback; otherwise the
		// state would already be START and the final check would prove nothing.
		video.pause();
		// This is the listener the activity registered on the view, called with null to mimic the
		// clip ending; the activity is expected to seek to 8000 ms and play again.
		shadowOf(video).getOnCompletionListener().onCompletion(null);
		assertEquals(8000, video.getCurrentPosition());
		assertEquals(ShadowVideoView.START, shadowOf(video).getCurrentVideoState());
	}
}
