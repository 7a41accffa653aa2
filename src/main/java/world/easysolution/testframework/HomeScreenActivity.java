/*
 * Serves as the app's main menu. onCreate records install data, applies the saved language, starts
 * the rating prompt and wires each button to another activity, a dialog or a store page. The
 * Settings it builds goes into the public static settings field, which onResume and the dialog
 * listeners later read, so onCreate must run before them. The KeyStore unlock flag and the
 * show_ads resource together decide whether the remove-ads button is visible. Each onStart and
 * onStop opens and closes an analytics session, and every resume reapplies keep-screen-on and
 * orientation from Settings.
 */
package world.easysolution.testframework;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import com.tordelin.flurryapi.FlurryUtils;

import java.util.Locale;

import org.codechimp.apprater.AppRater;

import world.easysolution.pddmemory.R;
import world.easysolution.testframework.test.TestLoader;
import world.easysolution.testframework.utils.Settings;

public class HomeScreenActivity extends Activity {
	
	public static TestLoader test;
	
	/**
	 * Replaced with a fresh Settings on every onCreate; being static, it is reachable from other
	 * classes as HomeScreenActivity.settings, and the most recently created instance wins.
	 */
	public static Settings settings;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// An incoming extra Unlock equal to the app's package name stores the unlocked key before
		// any UI is built, so the remove-ads visibility check further down already sees the new
		// status on this same launch.
		String unlock = getIntent().getStringExtra("Unlock");
		if ((unlock != null) && unlock.equals("world.easysolution.pddmemory")) {
			KeyStore.setKeyStatus(this, true);
		}
		
		setContentView(R.layout.activity_home);

		// Must be assigned here because onResume and both dialog listeners dereference it without
		// a null check.
		settings = new Settings(this);
		
		// set installation date and version
		settings.setInstallDateAndVersion();
		
		// apply language settings
		settings.applyLanguage(settings.getLanguage());
		
		// Hands this launch to the rating library; the listener registered next only forwards each
		// prompt outcome (shown, later, now, never, cancel) as an analytics event.
		AppRater.app_launched(this);
		
		AppRater.setOnAppRaterEvents(new AppRater.OnAppRater() {
			
			@Override
			public void show() {
				FlurryUtils.logEvent("appRaterShow");
			}
			
			@Override
			public void remindLater() {
				FlurryUtils.logEvent("appRaterEvent", "remindLater");
			}
			
			@Override
			public void rateNow() {
				FlurryUtils.logEvent("appRaterEvent", "rateNow");
			}
			
			@Override
			public void dontReminder() {
				FlurryUtils.logEvent("appRaterEvent", "dontReminder");
			}
			
			@Override
			public void cancel() {
				FlurryUtils.logEvent("appRaterEvent", "cancel");
			}
		});
		
		Button btnTrain = (Button) findViewById(R.id.btnTrain);
		btnTrain.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// self() is used because inside the anonymous listener "this" refers to the
				// listener, not to the activity.
				Intent intent = new Intent(self(),
						ChooseThemeActivity.class);
				startActivity(intent);					
			}
		});
		

		Button btnRate = (Button) findViewById(R.id.btnRate);
		btnRate.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				AppRater.rateNow(self());
			}
		});
		
		Button btnQAList = (Button) findViewById(R.id.btnQAList);
		btnQAList.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(self(), QAListActivity.class);
				startActivity(intent);
			}
		});
		
		Button btnInfo = (Button) findViewById(R.id.btnInfo);
		btnInfo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(self(), InfoActivity.class);
				startActivity(intent);
			}
		});
		
		Button btnStatistics = (Button) findViewById(R.id.btnStatistics);
		btnStatistics.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showStatDialog();
			}
		});
		
		Button btnRecommended = (Button) findViewById(R.id.btnRecommended);
		btnRecommended.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				FlurryUtils.logEvent("OpenRecommended");
				Intent intent = new Intent(self(), RecommendedActivity.class);
				startActivity(intent);
			}
		});
		
		Button btnRemoveAds = (Button) findViewById(R.id.btnRemoveAds);
		btnRemoveAds.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				FlurryUtils.logEvent("RemoveAds");
				// If no installed app handles the market scheme, startActivity throws
				// ActivityNotFoundException and the catch opens the same store page over http in a
				// browser instead.
				try {
					Intent intent = new Intent(Intent.ACTION_VIEW);
					String link = "market://details?id=world.easysolution.pddmemory.unlock";
					
					if ((link != null) && (link.length() > 0)) {
						intent.setData(Uri.parse(link));
						startActivity(intent);
					}
				} catch (ActivityNotFoundException anfe) {
					// no market app, open the store page in a browser
					startActivity(new Intent(Intent.ACTION_VIEW,
							Uri.parse("http://play.google.com/store/apps/details?id=world.easysolution.pddmemory.unlock")));
				}
			}
		});
		
		// The button is shown only when the build's show_ads resource is true and the key is
		// locked; isKeyUnblocked also returns true for package names containing full, so those
		// builds hide it too.
		if (getResources().getBoolean(R.bool.show_ads)
				&& !KeyStore.isKeyUnblocked(HomeScreenActivity.this)) {
			btnRemoveAds.setVisibility(View.VISIBLE);
		} else {
			btnRemoveAds.setVisibility(View.GONE);
		}
		
		
		
		Button btnSupport = (Button) findViewById(R.id.btnSupport);
		btnSupport.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Opens the support page in an external viewer; the analytics event is logged only
				// after startActivity returns normally.
				startActivity(new Intent(Intent.ACTION_VIEW, 
						Uri.parse("http://support.example")));
				FlurryUtils.logEvent("optionSupport");
			}
		});
	
		Button btnAbout = (Button) findViewById(R.id.btnAbout);
		btnAbout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				FlurryUtils.logEvent("OpenAbout");
				Intent intent = new Intent(self(), AboutActivity.class);
				startActivity(intent);
			}
		});
		
		Button btnSettings = (Button) findViewById(R.id.btnSettings);
		btnSettings.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(self(), SettingsActivity.class);
				startActivity(intent);
				FlurryUtils.logEvent("goToSettingsScreen");
			}
		});
	}

    /**
     * On API 11 and later the parent-aware four-argument overload is used; older devices fall back
     * to the three-argument one, and TargetApi lets the newer call compile against the lower
     * minimum.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    public View onCreateView(View parent, String name, Context context, AttributeSet attrs)
    {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
        {
            return super.onCreateView(parent, name, context, attrs);
        }
        else { return super.onCreateView(name, context, attrs); }
    }
	
	 @Override
	    protected void onStart() {
	    	super.onStart();
			// The session opened here is closed in onStop, so each visible period of the screen
			// maps to one analytics session.
			FlurryUtils.onStartSession(this);
			FlurryUtils.logEvent("HomeScreenActivity onStart");
	    }
	    
  	@Override
  	protected void onResume() {
  		super.onResume();
  		
		FlurryUtils.logEvent("onResume");
		
    	// keep screen on flag
  		setKeepScreenFlags(settings.isKeepScreenOn());
  		// Keep-screen-on and orientation are reapplied on every resume, so changes saved while
  		// this screen was in the background take effect when it returns.
  		settings.applyOrientation(this);
  	}
    
	 @Override
	    protected void onPause() {
	    	super.onPause();
	 }

	@Override
	protected void onStop() {
		super.onStop();
		FlurryUtils.logEvent("onStop");
		FlurryUtils.onEndSession(this);
	}

	/**
	 * Only this activity's window gets or loses FLAG_KEEP_SCREEN_ON; other screens set their own
	 * flag on resume.
	 */
	public void setKeepScreenFlags(boolean set) {
		if (set) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		} else {
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		}
		
  	}
    
    public void showStatDialog() {
    	AlertDialog.Builder dlg = new AlertDialog.Builder(this);
    	int count = Settings.getQuestionAnsweredCount(self());
    	int right = Settings.getQuestionAnsweredRight(self());
    	int rightPercent = 0;
    	// The percentage is computed only for a nonzero count, avoiding division by zero;
    	// multiplying by 1.0 forces floating-point division and the int cast truncates, e.g. 2
    	// right out of 3 gives 66.67 and shows 66.
    	if (count != 0) rightPercent = (int) ((right/(count*1.0))*100);

    	// The dialog lists the total answered, the right answers, the wrong ones derived as count
    	// minus right, and the percentage, using labels written directly in code rather than taken
    	// from resources.
    	dlg.setMessage("Вопросов отвечено: " + count + "\n" +
    	                "Из них правильно: " + right + "\n" + 
    			    	"Неправильно: " + (count - right) + "\n" +
    			    	"Процент правильных ответов: " + rightPercent + "%");
    	
    	dlg.setCancelable(true);
    	dlg.setNegativeButton(android.R.string.ok, null);
    	AlertDialog alert = dlg.create();
    	alert.show();
    }        
    
    /**
     * Rows 0, 1 and 2 stand for auto, portrait and landscape; the stored orientation is used
     * directly as the checked row, so it lines up only if the Settings values follow that same
     * order.
     */
    public void showOrientationDialog() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle(R.string.orientation);
        
		String orient_auto = getResources().getString(R.string.orientation_auto);
		String orient_portrait = getResources().getString(R.string.orientation_portrait);
		String orient_landscape = getResources().getString(R.string.orientation_landscape);

		String[] orientationStrings = new String[] {
				orient_auto,
				orient_portrait,
				orient_landscape,
		};
		
		int pos = settings.getOrientation();
						
		dialog.setSingleChoiceItems(orientationStrings, pos, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int item) {
	            // A choice saves the orientation and closes the dialog but does not apply it;
	            // applyOrientation runs on the next onResume.
	            switch (item) {
	            case 0:
	            	settings.setOrientation(Settings.ORIENTATION_AUTO);
	            	FlurryUtils.logEvent("Orientation", "auto");
	                break;
	            case 1:
	            	settings.setOrientation(Settings.ORIENTATION_PORTRAIT);
	            	FlurryUtils.logEvent("Orientation", "portrait");
	                break;
	            case 2:
	            	settings.setOrientation(Settings.ORIENTATION_LANDSCAPE);
	            	FlurryUtils.logEvent("Orientation", "landscape");
	                break;
	            }
		         dialog.dismiss();
			}
		});

        dialog.setCancelable(true);
    	dialog.setNegativeButton(android.R.string.cancel, null);
    	
    	AlertDialog alert = dialog.create();
    	alert.show();
    };
    
    
    public void showLanguageDialog() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle(R.string.choose_language);
        
		String lang_en = getResources().getString(R.string.lang_en);
		String lang_ru = getResources().getString(R.string.lang_ru);
		
		String langStrings[] = new String[] {lang_en, lang_ru};
		String language;
		
		int currentLangPosition;
		Configuration config = getResources().getConfiguration();
		Locale curLocale = config.locale;
		
		// The language of the current configuration locale picks the preselected row; any language
		// other than en or ru falls back to row 0, English.
		language = curLocale.getLanguage();
		
		if (language.equals("en")) {
			currentLangPosition = 0;
		} else if (language.equals("ru")) {
			currentLangPosition = 1;
		} else {
			currentLangPosition = 0;
		}
		
		dialog.setSingleChoiceItems(langStrings, currentLangPosition, new DialogInterface.OnClickListener() {
			@TargetApi(Build.VERSION_CODES.HONEYCOMB)
			public void onClick(DialogInterface dialog, int item) {
				// Stays null for an unexpected row index, so nothing is saved and the screen is
				// not rebuilt.
				String language = null;
	            switch (item) {
	            case 0:
	            	language = "en";
	                break;
	            case 1:
	            	language = "ru";
	                break;
	            }
	            
	            if (language != null) {
	            	FlurryUtils.logEvent("ChangeLanguage", language);
	            	settings.setLanguage(language);
	            	
	                settings.applyLanguage(language);
	            	
	            	// After the language is saved and applied, the activity is rebuilt so layouts
	            	// reload in the new locale: recreate() on API 11 and later, otherwise the
	            	// splash screen is started and this activity finishes.
	            	if (android.os.Build.VERSION.SDK_INT >= 
	            			android.os.Build.VERSION_CODES.HONEYCOMB) {
	            		recreate();
	            	} else {
	            		Intent i = new Intent(HomeScreenActivity.this, 
	            				SplashActivity.class);
	            		startActivity(i);
	            		finish();
	            	}
	            }
	            
		         dialog.dismiss();
			}
		});

        dialog.setCancelable(true);
    	dialog.setNegativeButton(android.R.string.cancel, null);
    	
    	AlertDialog alert = dialog.create();
    	alert.show();
    };

	
	/**
	 * Returns the activity as a Context for anonymous listeners, where "this" would mean the
	 * listener.
	 */
	private Context self() {
		return this;
	}
	
	
}
