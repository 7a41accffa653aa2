/*
 * Follows the launch path one hop at a time, building each activity from the intent the previous
 * one recorded and checking that the previous one is finishing. Robolectric's looper clock stands
 * in for the splash wait, so the test runs without real delays.
 */
package world.easysolution.testframework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as a phone's launcher would: the MAIN/LAUNCHER activity from the manifest, then
 * SplashActivity, then the home screen, whose button labels it prints.
 */
@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

	@Test
	public void launcherOpensSplashThenHomeScreen() throws Exception {
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager()
				.queryIntentActivities(launch, 0);
		// The manifest must declare exactly one MAIN/LAUNCHER activity.
		assertEquals(1, found.size());
		// Adds the resolved component so the intent names its target explicitly.
		launch.setClassName(found.get(0).activityInfo.packageName, found.get(0).activityInfo.name);

		Activity start = Robolectric.buildActivity(
				Class.forName(found.get(0).activityInfo.name).asSubclass(Activity.class), launch).setup().get();
		Intent toSplash = shadowOf(start).getNextStartedActivity();
		assertEquals(SplashActivity.class.getName(), toSplash.getComponent().getClassName());
		assertTrue(start.isFinishing());

		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, toSplash).setup().get();
		// Nothing is started before the splash delay has passed.
		assertEquals(null, shadowOf(splash).getNextStartedActivity());
		// Moving the clock forward one second fires the runnable posted in
		// SplashActivity.onCreate.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		Intent toHome = shadowOf(splash).getNextStartedActivity();
		assertEquals(HomeScreenActivity.class.getName(), toHome.getComponent().getClassName());
		assertTrue(splash.isFinishing());

		HomeScreenActivity home = Robolectric.buildActivity(HomeScreenActivity.class, toHome).setup().get();
		List<String> labels = new ArrayList<String>();
		collectButtons(home.getWindow().getDecorView(), labels);
		System.out.println("Home screen buttons: " + labels);
		// Ten visible buttons are expected; collectButtons leaves out hidden ones.
		assertEquals(10, labels.size());
	}

	private static void collectButtons(View view, List<String> labels) {
		// Walks the view tree depth first and collects the labels of visible Buttons in layout
		// order; only each Button's own visibility is checked, so a visible Button inside a hidden
		// group is still counted.
		if (view instanceof Button && view.getVisibility() == View.VISIBLE)
			labels.add(((Button) view).getText().toString());
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				collectButtons(((ViewGroup) view).getChildAt(i), labels);
	}
}
