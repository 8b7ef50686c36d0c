/*
 * Checks that an explicit intent resolves PerformanceCheck and that each of its two buttons starts
 * its own animation, reading the activity's anim and anim1 fields directly.
 */
package comm.stackapps.wifibooster;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PerformanceCheckTest {

	@Test
	public void openedByIntentEachButtonStartsItsAnimation() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), PerformanceCheck.class);
		// A non-null result shows the manifest declares the activity, so a real intent can reach
		// it.
		assertNotNull(RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0));
		PerformanceCheck activity = Robolectric.buildActivity(PerformanceCheck.class, intent).setup().get();

		activity.findViewById(R.id.beforeButton).performClick();
		// Running the main looper's pending work lets anything the click posted take effect before
		// the animation is checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.anim.isRunning());
		// The before button should start only anim, and anim1 should stay idle until the after
		// button is tapped.
		assertFalse(activity.anim1.isRunning());

		activity.findViewById(R.id.afterButton).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.anim1.isRunning());
	}
}
