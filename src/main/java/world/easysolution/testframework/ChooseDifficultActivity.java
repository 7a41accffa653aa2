/*
 * Builds three difficulty buttons at runtime, and each stores its level (1, 2 or 3) through
 * Settings and then opens TrainActivity. The static settings field is created in onCreate and read
 * again in onResume to reapply the keep-screen-on flag and orientation. onStart and onStop open
 * and close the FlurryUtils session around the visible period.
 */
package world.easysolution.testframework;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;

import com.tordelin.flurryapi.FlurryUtils;

import world.easysolution.pddmemory.R;
import world.easysolution.testframework.utils.Settings;

public class ChooseDifficultActivity extends Activity
{
	/**
	 * This field is static, so it is shared with any other instance and replaced each time
	 * onCreate runs.
	 */
	public static Settings settings;
	
	private ViewGroup llThemeChooser;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_choose_difficult);

		settings = new Settings(this);
        settings.applyLanguage(settings.getLanguage());
		
		llThemeChooser = (ViewGroup) findViewById(R.id.llThemeChooser);

		// One LayoutParams object serves all three buttons. Its 8-pixel margins are set before the
		// first addView, so every button gets them.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		
		Button btnDifficult1 = new Button(this);
		// The labels are fixed strings, not resources, so they stay the same whatever language
		// applyLanguage sets.
		btnDifficult1.setText("Легко");
		btnDifficult1.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				// Inside the anonymous listener, this is the listener, so self() supplies the
				// activity as the Context.
				Settings.setCurrentDifficult(self(), 1);
				Intent intent = new Intent(self(), TrainActivity.class);
				startActivity(intent);
			}
		});
		btnDifficult1.setBackgroundResource(R.drawable.btn_question);

		Button btnDifficult2 = new Button(this);
		btnDifficult2.setText("Средне");
		btnDifficult2.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				Settings.setCurrentDifficult(self(), 2);
				Intent intent = new Intent(self(), TrainActivity.class);
				startActivity(intent);
			}
		});
		btnDifficult2.setBackgroundResource(R.drawable.btn_question);
				

		Button btnDifficult3 = new Button(this);
		btnDifficult3.setText("Сложно");
		btnDifficult3.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				Settings.setCurrentDifficult(self(), 3);
				Intent intent = new Intent(self(), TrainActivity.class);
				startActivity(intent);
			}
		});
		btnDifficult3.setBackgroundResource(R.drawable.btn_question);
		
		params.setMargins(8, 8, 8, 8);
		llThemeChooser.addView(btnDifficult1, params);
		llThemeChooser.addView(btnDifficult2, params);
		llThemeChooser.addView(btnDifficult3, params);
	}
	
	
	
	@Override
	protected void onStart() 
	{
		super.onStart();
		FlurryUtils.onStartSession(this);
		FlurryUtils.logEvent("ChooseDifficultActivity onStart");
	}

	@Override
	protected void onResume() 
	{
		super.onResume();
		FlurryUtils.logEvent("onResume");
		
		// This is reapplied on every resume, so a setting changed on another screen takes effect
		// on return.
		setKeepScreenFlags(settings.isKeepScreenOn());
		settings.applyOrientation(this);
	}

	@Override
	protected void onPause()
	{
		super.onPause();
	}

	@Override
	protected void onStop()
	{
		super.onStop();
		FlurryUtils.logEvent("onStop");
		FlurryUtils.onEndSession(this);
	}
	
	public void setKeepScreenFlags(boolean enabled)
	{
		if (enabled)
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		else
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}

	/**
	 * Returns the activity so anonymous listeners can pass it where a Context is needed.
	 */
	private Context self()
	{
		return this;
	}
}
