/*
 * Drives the settings screen under Robolectric. Each test checks that a choice lands in the static
 * SettingsActivity.settings object and takes effect on the open screen and on screens built
 * afterwards. Choices go through the screen's own buttons; choose then picks from the dialog that
 * the click opened.
 */
package world.easysolution.testframework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import world.easysolution.pddmemory.R;
import world.easysolution.testframework.utils.Settings;

/** The settings screen: keep screen on, orientation, language, developer block. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	/**
	 * The keep-screen-on bit is masked out because other window flags share the same int.
	 */
	private static boolean keepsScreenOn(Activity activity) {
		return (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0;
	}

	/**
	 * The item index goes straight to the dialog list, so callers pass the Settings orientation
	 * constants as row positions.
	 */
	private static void choose(Activity activity, int button, int item) {
		activity.findViewById(button).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
	}

	@Test
	public void keepScreenOnIsStoredAndAppliedAtOnceAndOnResume() {
		SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
		((CheckBox) settings.findViewById(R.id.btnKeepScreenOn)).performClick();
		assertTrue(SettingsActivity.settings.isKeepScreenOn());
		assertTrue(keepsScreenOn(settings));
		// A fresh InfoActivity also keeps the screen on, so other screens apply the stored setting
		// when they start.
		assertTrue(keepsScreenOn(Robolectric.buildActivity(InfoActivity.class).setup().get()));
		// the stored choice shows when the screen opens again
		assertTrue(((CheckBox) Robolectric.buildActivity(SettingsActivity.class).setup().get()
				.findViewById(R.id.btnKeepScreenOn)).isChecked());
	}

	@Test
	public void chosenOrientationTurnsSettingsAndOtherScreens() {
		SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
		choose(settings, R.id.btnOrientation, Settings.ORIENTATION_LANDSCAPE);
		assertEquals(Settings.ORIENTATION_LANDSCAPE, SettingsActivity.settings.getOrientation());
		// The open settings screen turns at once, without being rebuilt.
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, settings.getRequestedOrientation());
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE,
				Robolectric.buildActivity(ChooseThemeActivity.class).setup().get().getRequestedOrientation());

		choose(settings, R.id.btnOrientation, Settings.ORIENTATION_PORTRAIT);
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, settings.getRequestedOrientation());
		// Auto maps to SCREEN_ORIENTATION_UNSPECIFIED, which fixes no direction.
		choose(settings, R.id.btnOrientation, Settings.ORIENTATION_AUTO);
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, settings.getRequestedOrientation());
	}

	@Test
	public void chosenLanguageIsStoredAndShown() {
		ActivityController<SettingsActivity> controller = Robolectric.buildActivity(SettingsActivity.class).setup();
		// The English label is checked first so that the later Russian text proves the change
		// rather than a default locale.
		assertEquals("Screen orientation", ((Button) controller.get().findViewById(R.id.btnOrientation)).getText().toString());
		SettingsActivity first = controller.get();
		choose(controller.get(), R.id.btnLanguage, 1);
		assertEquals("ru", SettingsActivity.settings.getLanguage());
		// Running the queued main-thread work lets the screen rebuild for the new language; before
		// that the controller holds the old instance.
		shadowOf(Looper.getMainLooper()).idle();
		SettingsActivity recreated = controller.get();
		assertNotSame(first, recreated);
		assertEquals("Ориентация экрана", ((Button) recreated.findViewById(R.id.btnOrientation)).getText().toString());
		// The rebuilt screen keeps the developer block hidden.
		assertEquals(View.GONE, recreated.findViewById(R.id.developerOptions).getVisibility());
	}
}
