/*
 * Resolves the launcher activity from an ACTION_MAIN and CATEGORY_LAUNCHER intent limited to the
 * app's package, then drives it through create, start, resume and visible. It prints its class
 * name and its view tree, one line per view, with the id, type, visibility and any text.
 */
package comm.stackapps.wifibooster;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's start under Robolectric, the host here: opens the manifest's launcher activity and
 * prints its screen. Run by the README's start command, not by the tests.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	/**
	 * JUnitCore runs launch under the Robolectric runner named on the class and then exits the
	 * process with the run's result.
	 */
	public static void main(String[] args) {
		JUnitCore.main(Start.class.getName());
	}

	@Test
	public void launch() throws Exception {
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		// If no activity in the package handles the launcher intent, resolveActivity returns null
		// and this line throws.
		String name = RuntimeEnvironment.getApplication().getPackageManager()
				.resolveActivity(main, 0).activityInfo.name;
		// visible() attaches the window, so the content view below has a parent and a real
		// visibility.
		Activity activity = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), main)
				.create().start().resume().visible().get();
		System.out.println("On screen: " + activity.getClass().getName());
		print(activity.findViewById(android.R.id.content), "");
	}

	private static void print(View view, String indent) {
		// Ids print as their resource entry names, and views without an id print as a dash.
		String id = view.getId() == View.NO_ID ? "-" : view.getResources().getResourceEntryName(view.getId());
		// Any value other than VISIBLE or INVISIBLE prints as GONE.
		String visibility = view.getVisibility() == View.VISIBLE ? "VISIBLE"
				: view.getVisibility() == View.INVISIBLE ? "INVISIBLE" : "GONE";
		// Buttons extend TextView, so their labels are printed as well.
		String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
		System.out.println(indent + id + " " + view.getClass().getSimpleName() + " " + visibility + text);
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				// Children are printed depth-first with two more spaces of indent per level, so a
				// button inside the content layout prints indented under it.
				print(((ViewGroup) view).getChildAt(i), indent + "  ");
			}
		}
	}
}
