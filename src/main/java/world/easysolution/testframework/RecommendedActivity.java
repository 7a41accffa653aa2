/*
 * Shows the recommended-apps layout and wraps each visible period in a Flurry session: the session
 * starts and an event is logged in onStart, and another event is logged before the session ends in
 * onStop.
 */
package world.easysolution.testframework;

import android.app.Activity;
import android.os.Bundle;

import com.tordelin.flurryapi.FlurryUtils;

import world.easysolution.pddmemory.R;

public class RecommendedActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_recommended);
	}

	@Override
	protected void onStart() {
		super.onStart();
		FlurryUtils.onStartSession(this);
		FlurryUtils.logEvent("RecommendedActivity onStart");
	}

	@Override
	protected void onStop() {
		super.onStop();
		FlurryUtils.logEvent("onStop");
		FlurryUtils.onEndSession(this);
	}
}
