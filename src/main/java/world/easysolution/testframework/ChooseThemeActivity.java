/*
 * Adds a button for each .txt asset in the asset root whose name maps to a test_theme_ string
 * resource. Tapping a button saves that asset path, marks question data to be cleared, and opens
 * ChooseDifficultActivity. Resume and stop handling reapply the keep-screen and orientation
 * settings and frame a FlurryUtils session.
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

import java.io.IOException;

import world.easysolution.pddmemory.R;
import world.easysolution.testframework.utils.Settings;

public class ChooseThemeActivity extends Activity
{
	public static Settings settings;
	
	private ViewGroup llThemeChooser;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_choose_theme);

		settings = new Settings(this);
        settings.applyLanguage(settings.getLanguage());
		
		llThemeChooser = (ViewGroup) findViewById(R.id.llThemeChooser);
		
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

		try {
			// An empty path lists the asset root. An IOException ends the loop but keeps the
			// buttons already added.
			String pathes[] = getAssets().list("");
			for (int i = 0; i < pathes.length; i ++)
			{
				if (pathes[i].endsWith(".txt"))
				{
					// Theme title comes from the string resource named after the asset file
					int id = getResources().getIdentifier("test_theme_" + pathes[i].replace(".txt", "").replace(".type2", ""), "string", getPackageName());

					// getIdentifier returns 0 when no such resource exists, so assets without a
					// title string get no button.
					if (id == 0)
						continue;

					// The listener needs a final local, because the array element itself cannot be
					// captured.
					final String path = pathes[i];

					Button btnTheme = new Button(this);
					btnTheme.setText(id);
					btnTheme.setOnClickListener(new View.OnClickListener()
					{
						public void onClick(View v)
						{
							Settings.setCurrentThemePath(self(), path);
							Settings.setNeedClearQuestionData(self(), true);
							Intent intent = new Intent(self(), ChooseDifficultActivity.class);
							startActivity(intent);
						}
					});
					btnTheme.setBackgroundResource(R.drawable.btn_question);
					
					// The same params object is reused on every pass, so every theme button gets
					// the same 8-pixel margins.
					params.setMargins(8, 8, 8, 8);
					llThemeChooser.addView(btnTheme, params);
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	@Override
	protected void onStart()
	{
		super.onStart();
		FlurryUtils.onStartSession(this);
		FlurryUtils.logEvent("ChooseThemeActivity onStart");
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		FlurryUtils.logEvent("onResume");
		
		// Reapplied on each resume, like the difficulty screen, so the current settings apply
		// after returning.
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

	private Context self()
	{
		return this;
	}
}
