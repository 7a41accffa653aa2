/*
 * Runs the settings screen. onCreate builds a Settings object, records the install date and
 * version, applies the stored language and wires the controls. The keep-screen-on checkbox saves
 * the choice and applies the window flag at once, while the orientation and language buttons open
 * single-choice dialogs that save and apply the pick. onStart and onStop open and close the Flurry
 * session around each visible period, and onResume re-applies the stored screen flag and
 * orientation. Changing the language rebuilds the screen so that onCreate runs again with the new
 * value.
 */
package world.easysolution.testframework;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.tordelin.flurryapi.FlurryUtils;

import java.util.Locale;

import world.easysolution.pddmemory.R;
import world.easysolution.testframework.utils.Settings;

/**
 * Окно настроек
 *
 */
public class SettingsActivity extends Activity {

	private CheckBox btnKeepScreenOn;
	private Button btnOrientation;
	private Button btnLanguage;
	/**
	 * Static, so each onCreate replaces it with a fresh instance. The listeners and onResume read
	 * it; onCreate always runs before them in the activity lifecycle.
	 */
	public static Settings settings;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_settings);

		// загрузка настроек
		settings = new Settings(this);
		// установка даты установки и текущей версии в настройках
		settings.setInstallDateAndVersion();
        // This runs on every creation. After the language dialog saves a value and calls
        // recreate(), this line applies the newly stored language.
        settings.applyLanguage(settings.getLanguage());

		// Поддержка разработчиков
		Button btnSupport = (Button) findViewById(R.id.btnSupport);
		btnSupport.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// открыть в браузере страничку разработчика
				startActivity(new Intent(Intent.ACTION_VIEW, Uri
						.parse("http://support-page.example")));

				// статистика
				FlurryUtils.logEvent("optionSupport");
			}
		});

		// флажок: не гасить экран
		btnKeepScreenOn = (CheckBox) findViewById(R.id.btnKeepScreenOn);
		// The initial state is set before the listener is attached on the next line. Restoring the
		// saved value therefore does not fire onCheckedChanged and write it straight back.
		btnKeepScreenOn.setChecked(settings.isKeepScreenOn());
		btnKeepScreenOn
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton buttonView,
												 boolean isChecked) {
						// запоминание в настройках
						settings.setKeepScreen(isChecked);

						// и сразу установка
						setKeepScreenFlags(isChecked);
					}
				});

		// выбор ориентации экрана
		btnOrientation = (Button) findViewById(R.id.btnOrientation);
		btnOrientation.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// показать диалог
				showOrientationDialog();

				// статистика
				FlurryUtils.logEvent("optionChangeOrientation");
			}
		});

        // выбор языка
        btnLanguage = (Button) findViewById(R.id.btnLanguage);
        btnLanguage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // показать диалог
                showLanguageDialog();

                // статистика
                FlurryUtils.logEvent("optionChangeLanguage");
            }
        });

        // показать настройки разработчика, если нужно
        boolean show_developer_options = getResources().getBoolean(R.bool.show_developer_options);
        // Nothing in this class hides the panel, so it keeps the layout's own visibility unless
        // the resource flag is true.
        if (show_developer_options){
            findViewById(R.id.developerOptions).setVisibility(View.VISIBLE);
        }
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	@Override
	public View onCreateView(View parent, String name, Context context,
							 AttributeSet attrs) {

		// вариант с parent доступен лишь начиная с Honeycomb
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
			return super.onCreateView(parent, name, context, attrs);
		else
			return super.onCreateView(name, context, attrs);
	}

	/**
	 * Each session opened here is closed in onStop, so the start and end calls stay paired across
	 * repeated start/stop cycles.
	 */
	@Override
	protected void onStart() {
		super.onStart();

		// начало статистики с помощью клиентского API Flurry
		FlurryUtils.onStartSession(this);

		// запись о запуске экрана настроек
		FlurryUtils.logEvent("SettingsActivity onStart");
	}

	@Override
	protected void onResume() {
		super.onResume();

		// запись об очередном запуске окна настроек
		FlurryUtils.logEvent("onResume");

		// не гасить экран
		// Window flags belong to this activity instance, so a newly created instance has to set
		// the flag again from the stored value.
		setKeepScreenFlags(settings.isKeepScreenOn());
		// Orientation is also taken from stored settings on every resume. A value saved while this
		// instance was not in front still takes effect; the dialog handler applies its own choice
		// immediately as well.
		settings.applyOrientation(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();

		// запись об остановке окна настроек
		FlurryUtils.logEvent("onStop");

		// окончание статистики с помощью клиентского API Flurry
		FlurryUtils.onEndSession(this);
	}

	// установка или снятие флагов текущего окна о не гашении экрана
	public void setKeepScreenFlags(boolean keepScreenOn) {
		// FLAG_KEEP_SCREEN_ON only matters while this window is showing. The else branch is needed
		// because a flag added earlier would otherwise stay set for the life of this instance.
		if (keepScreenOn) {
			// установка флагов текущего окна такой, что при активности этого
			// окна - экран не гаснет
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		} else {
			// снятие данного флага
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		}
	}

	/*
	 * Диалог для поворота экрана
	 */
	public void showOrientationDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(R.string.orientation); // заголовок

		// варианты ориентации экрана
		String orientation_auto = getResources().getString(
				R.string.orientation_auto);
		String orientation_portrait = getResources().getString(
				R.string.orientation_portrait);
		String orientation_landscape = getResources().getString(
				R.string.orientation_landscape);
		// Array positions are the indices the dialog reports: 0 auto, 1 portrait, 2 landscape,
		// matched by the switch below. getOrientation()'s value is used directly as the
		// preselected position in this array.
		String[] orientationValues = { orientation_auto, orientation_portrait,
                orientation_landscape };

		// текущее значение параметра
		int orientation = settings.getOrientation();

		builder.setSingleChoiceItems(orientationValues, orientation,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						switch (which) {
						case 0:
							settings.setOrientation(Settings.ORIENTATION_AUTO);
							// статистика
							FlurryUtils.logEvent("Orientation", "auto");
							break;
						case 1:
							settings.setOrientation(Settings.ORIENTATION_PORTRAIT);
							// статистика
							FlurryUtils.logEvent("Orientation", "portrait");
							break;
						case 2:
							settings.setOrientation(Settings.ORIENTATION_LANDSCAPE);
							// статистика
							FlurryUtils.logEvent("Orientation", "landscape");
							break;
						}
						// Runs after any tap on an item, so the chosen orientation applies to this
						// activity right away, before the dialog closes.
						settings.applyOrientation(SettingsActivity.this);

						dialog.dismiss();
					}
				});

		builder.setCancelable(true);
		// A null listener means Cancel, or back via setCancelable, only closes the dialog; nothing
		// is saved or applied.
		builder.setNegativeButton(android.R.string.cancel, null);
		AlertDialog alertDialog = builder.create();
		alertDialog.show();
	}

    /*
     * Диалог для выбора языка
     */
    public void showLanguageDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.choose_language); // заголовок

        // варианты языков
        String lang_en = getResources().getString(
                R.string.lang_en);
        String lang_ru = getResources().getString(
                R.string.lang_ru);
        String[] langValues = { lang_en, lang_ru };

        // текущее значение параметра
        Locale current = getResources().getConfiguration().locale;
        String lang = current.getLanguage();
        // The default of 0 means any locale other than en or ru preselects English; for example, a
        // device in "de" highlights the first item.
        int currentLangPosition=0;
        if (lang.equals("en"))
            currentLangPosition=0;
        else if (lang.equals("ru"))
            currentLangPosition=1;

        builder.setSingleChoiceItems(langValues, currentLangPosition,
                new DialogInterface.OnClickListener() {
                    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // lang_value stays null only for a position outside 0..1. In that case
                        // nothing is saved or logged, but the dialog is still dismissed.
                        String lang_value=null;
                        switch (which) {
                            case 0:
                                lang_value="en";
                                break;
                            case 1:
                                lang_value="ru";
                                break;
                        }
                        if (lang_value!=null){
                            FlurryUtils.logEvent("ChangeLanguage", lang_value);
                            settings.setLanguage(lang_value);
                            // применение выбранного языка
                            settings.applyLanguage(lang_value);

                            // recreate() rebuilds this activity, so onCreate re-applies the saved
                            // language and reloads all strings. Below Honeycomb, where recreate()
                            // is unavailable, the app restarts from SplashActivity and this screen
                            // is finished instead.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                                recreate();
                            }
                            else {
                                Intent i = new Intent(SettingsActivity.this, SplashActivity.class);
                                startActivity(i);
                                finish();
                            }

                        }
                        // Dismissal comes after recreate() or finish() has been requested. Both of
                        // those only schedule the teardown, so the dialog is still valid to close
                        // here.
                        dialog.dismiss();
                    }
                });

        builder.setCancelable(true);
        builder.setNegativeButton(android.R.string.cancel, null);
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }


    private Context self(){
        return this;
    }

}
