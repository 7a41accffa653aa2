/*
 * Robolectric tests for the app's side screens and its outside services: the question-and-answer
 * list, the info WebView, recommended apps, links to support and the store, the rating prompt, the
 * about screen's promo code, and analytics. Links are checked through the intents that clicks
 * record, not by opening them. Background tasks wait on a paused executor, and ShadowLog is
 * cleared before each test so the analytics checks see only that test's lines. The last test sends
 * the Mixpanel post through a loopback socket acting as an HTTP proxy.
 */
package world.easysolution.testframework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import world.easysolution.pddmemory.R;
import world.easysolution.testframework.test.TestLoader;

/** QA list, info, recommended, about, links and rating, analytics. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

	private final Context context = RuntimeEnvironment.getApplication();
	private final PausedExecutorService background = new PausedExecutorService();

	@Before
	public void setUp() {
		// Installed before any activity starts, so AsyncTasks queue up until runAll.
		ShadowPausedAsyncTask.overrideExecutor(background);
		// Flurry lines are read back in each test, so lines from earlier tests must be gone.
		ShadowLog.clear();
	}

	private String viewedLink(Activity activity, int button) {
		activity.findViewById(button).performClick();
		// The click must have started an ACTION_VIEW intent, whose data string is returned.
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		return intent.getDataString();
	}

	/**
	 * Messages logged under the FlurryAgent tag, in logging order.
	 */
	private List<String> flurryLog() {
		List<String> lines = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FlurryAgent"))
			lines.add(item.msg);
		return lines;
	}

	@Test
	public void qaListShowsEachThemeWithQuestionsAndAnswers() {
		QAListActivity list = Robolectric.buildActivity(QAListActivity.class).setup().get();
		ListView lv = (ListView) list.findViewById(R.id.lvShoppingList);
		ListAdapter adapter = lv.getAdapter();
		// One header per theme and 12 rows each: 2 + 24 = 26 entries.
		assertEquals(2 + 12 + 12, adapter.getCount());
		// Header and item rows, matching RowType's two values.
		assertEquals(2, adapter.getViewTypeCount());

		List<String> headers = new ArrayList<String>();
		// Stepping by 13 lands on each header, at positions 0 and 13, because each theme is a
		// header followed by its 12 questions.
		for (int i = 0; i < adapter.getCount(); i += 13) {
			View header = adapter.getView(i, null, lv);
			headers.add(((TextView) header.findViewById(R.id.list_header_title)).getText().toString());
			// The asset is worked out from the header label, because the theme order is not fixed.
			String theme = headers.get(headers.size() - 1).equals(context.getString(R.string.test_theme_test1)) ? "test1.txt" : "test2.txt";
			// Loaded without shuffling, so its first question matches the row right after the
			// header.
			world.easysolution.testframework.test.Question q = TestLoader.loadTest(list, theme, false, 0).qa.get(0);
			View row = adapter.getView(i + 1, null, lv);
			// Row text is the question, a space, then the right answer.
			assertEquals(q.question + " " + q.answer.get(q.indexOfRightAnswer - 1),
					((TextView) row.findViewById(R.id.list_item_title)).getText().toString());
			assertTrue(row.findViewById(R.id.productView) instanceof ImageView);
		}
		assertTrue(headers.contains(context.getString(R.string.test_theme_test1)));
		assertTrue(headers.contains(context.getString(R.string.test_theme_test2)));
	}

	@Test
	public void infoShowsIndexAndBackReloadsIt() {
		InfoActivity info = Robolectric.buildActivity(InfoActivity.class).setup().get();
		WebView web = (WebView) info.findViewById(R.id.wwInfo);
		ShadowWebView.LoadDataWithBaseURL first = shadowOf(web).getLastLoadDataWithBaseURL();
		// The index is loaded as data with the asset folder as its base, so relative links such as
		// rules.html resolve to assets.
		assertEquals("file:///android_asset/", first.baseUrl);
		assertTrue(first.data.contains("<a href=\"rules.html\">"));

		web.loadUrl("file:///android_asset/rules.html");
		// After following a link, Back reloads the index: onKeyDown returns false and the activity
		// does not finish.
		assertFalse(info.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		ShadowWebView.LoadDataWithBaseURL reloaded = shadowOf(web).getLastLoadDataWithBaseURL();
		// A new load call with the same data, not the first record returned again.
		assertNotSame(first, reloaded);
		assertEquals(first.data, reloaded.data);
		assertFalse(info.isFinishing());
	}

	@Test
	public void recommendedOpensFromHomeWithItsApps() {
		HomeScreenActivity home = Robolectric.buildActivity(HomeScreenActivity.class).setup().get();
		home.findViewById(R.id.btnRecommended).performClick();
		Intent intent = shadowOf(home).getNextStartedActivity();
		assertEquals(RecommendedActivity.class.getName(), intent.getComponent().getClassName());
		RecommendedActivity recommended = Robolectric.buildActivity(RecommendedActivity.class, intent).setup().get();
		// The apps container is the first child of the layout root inside android.R.id.content.
		ViewGroup apps = (ViewGroup) ((ViewGroup) ((ViewGroup) recommended.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
		// Nine entries, and the first one shows an image.
		assertEquals(9, apps.getChildCount());
		assertTrue(((ImageView) apps.getChildAt(0)).getDrawable() != null);
	}

	@Test
	public void supportRateAndRemoveAdsOpenTheirPages() {
		HomeScreenActivity home = Robolectric.buildActivity(HomeScreenActivity.class).setup().get();
		// Each button's VIEW intent must carry its expected page; the settings screen uses a
		// support page of its own.
		assertEquals("http://support.example", viewedLink(home, R.id.btnSupport));
		assertEquals("market://details?id=world.easysolution.pddmemory", viewedLink(home, R.id.btnRate));
		assertEquals(View.VISIBLE, home.findViewById(R.id.btnRemoveAds).getVisibility());
		assertEquals("market://details?id=world.easysolution.pddmemory.unlock", viewedLink(home, R.id.btnRemoveAds));

		AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
		assertEquals("market://details?id=world.easysolution.pddmemory", viewedLink(about, R.id.btnRateUs));
		assertEquals("http://support.example", viewedLink(about, R.id.btnSupport));

		SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
		assertEquals("http://support-page.example", viewedLink(settings, R.id.btnSupport));
	}

	@Test
	public void ratingPromptComesWhenDueAndReportsTheChoice() {
		HomeScreenActivity home = Robolectric.buildActivity(HomeScreenActivity.class).setup().get();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		// Six launches and a first launch four days ago (4 * 86,400,000 = 345,600,000 ms) make the
		// prompt due on the next start.
		home.getSharedPreferences("apprater", Context.MODE_PRIVATE).edit().putLong("launch_count", 6)
				.putLong("date_firstlaunch", System.currentTimeMillis() - 4L * 24 * 60 * 60 * 1000).commit();

		// A second home screen reads these counters and shows the prompt.
		Robolectric.buildActivity(HomeScreenActivity.class).setup();
		AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(prompt.isShowing());
		// Showing the prompt is reported to Flurry.
		assertTrue(flurryLog().contains("event appRaterShow"));
		// The neutral button is reported as remindLater.
		prompt.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(flurryLog().contains("event appRaterEvent {0=remindLater}"));
	}

	@Test
	public void aboutShowsVersionAndPromoCodeStaysLocked() {
		AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
		assertEquals("Version: 1.0", ((TextView) about.findViewById(R.id.tvAppVersion)).getText().toString());

		about.findViewById(R.id.btnPromoCode).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// a test-device code on a device that is not listed goes to the licence server
		((EditText) dialog.findViewById(R.id.edPromo)).setText("full");
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Idle, run the background work, idle again: the click posts work, the background task
		// does the check, and its result reaches the main thread as a toast.
		shadowOf(Looper.getMainLooper()).idle();
		background.runAll();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("License key NOT activated", ShadowToast.getTextOfLatestToast());
		// The key stays locked after the failed code.
		assertFalse(KeyStore.isKeyUnblocked(about));
	}

	@Test
	public void analyticsReachFlurryAndMixpanelFailsQuietly() {
		ActivityController<HomeScreenActivity> home = Robolectric.buildActivity(HomeScreenActivity.class).setup();
		// Starting the home screen opens a Flurry session and logs its onStart event.
		assertTrue(flurryLog().contains("start session flurry-key HomeScreenActivity"));
		assertTrue(flurryLog().contains("event HomeScreenActivity onStart"));
		// the install posts its country to Mixpanel, which can't be reached here
		background.runAll();
		shadowOf(Looper.getMainLooper()).idle();
		// Pause then stop, in lifecycle order, so onStop ends the session.
		home.pause().stop();
		assertTrue(flurryLog().contains("end session HomeScreenActivity"));
	}

	/** Answers one proxied request and returns its form body. */
	private static String takeFormBody(ServerSocket proxy) throws IOException {
		// Accepts one connection, and try-with-resources closes it after the reply.
		try (Socket socket = proxy.accept()) {
			// ISO-8859-1 maps each byte to one char, so the byte count in Content-Length equals
			// the number of chars to read.
			BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.ISO_8859_1));
			int length = 0;
			// Reads headers up to the blank line and keeps Content-Length; 15 is the length of
			// "content-length:".
			for (String line = in.readLine(); !line.isEmpty(); line = in.readLine())
				if (line.toLowerCase().startsWith("content-length:"))
					length = Integer.parseInt(line.substring(15).trim());
			char[] body = new char[length];
			// Loops because read may return fewer chars than asked for.
			for (int read = 0; read < length; )
				read += in.read(body, read, length - read);
			// A minimal 200 reply with a one-char body lets the client's request finish.
			socket.getOutputStream().write("HTTP/1.1 200 OK\r\nContent-Length: 1\r\nConnection: close\r\n\r\n1".getBytes(StandardCharsets.ISO_8859_1));
			return new String(body);
		}
	}

	@Test
	public void mixpanelGetsTheInstallCountryWhole() throws Exception {
		// a proxy on this machine takes the post in place of Mixpanel
		try (ServerSocket proxy = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			// The server socket took a free port on the loopback address; these JVM properties
			// send the app's plain HTTP through it.
			System.setProperty("http.proxyHost", "127.0.0.1");
			System.setProperty("http.proxyPort", String.valueOf(proxy.getLocalPort()));
			// The accept runs on its own thread because runAll carries out the post on this one.
			FutureTask<String> received = new FutureTask<>(() -> takeFormBody(proxy));
			new Thread(received).start();
			Robolectric.buildActivity(HomeScreenActivity.class).setup();
			background.runAll();
			// Waits at most 10 seconds for the body.
			String form = received.get(10, TimeUnit.SECONDS);
			assertTrue(form, form.startsWith("data="));
			// The data field is URL-decoded and then Base64-decoded into the JSON event.
			String json = new String(Base64.getDecoder().decode(URLDecoder.decode(form.substring(5), "UTF-8")), StandardCharsets.UTF_8);
			// Checking both the event name at the start and the language code at the end shows the
			// body arrived whole.
			assertTrue(json, json.startsWith("{ \"event\": \"Country\"") && json.endsWith("\"code_lang\": \"en_US\" }}"));
		} finally {
			// Cleared in finally so later tests do not send HTTP to the closed proxy.
			System.clearProperty("http.proxyHost");
			System.clearProperty("http.proxyPort");
		}
	}
}
