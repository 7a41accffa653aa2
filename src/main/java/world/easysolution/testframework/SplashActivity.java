/*
 * Shows the splash layout for one second, then opens HomeScreenActivity and finishes itself so
 * that Back does not return to the splash.
 */
package world.easysolution.testframework;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import world.easysolution.pddmemory.R;

public class SplashActivity extends Activity {

	/**
	 * In milliseconds, as postDelayed expects.
	 */
	private static final int SPLASH_DELAY = 1000;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash);

		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				startActivity(new Intent(SplashActivity.this, HomeScreenActivity.class));
				finish();
			}
		}, SPLASH_DELAY);
	}
}
