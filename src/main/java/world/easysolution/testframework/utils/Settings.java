/*
 * Stores app state in the private settings preferences file, which MixPanel also uses for
 * user_uid. Static methods keep quiz progress per question number (status and chosen answer),
 * running counters, the current theme path, the difficulty and a clear-data flag. Instance
 * methods, bound to a Context, keep device-level choices such as a generated id, screen-on,
 * orientation and language, and apply orientation and language to the app.
 * setInstallDateAndVersion records the install date and version once and reports them to Flurry
 * and Mixpanel. Every setter commits at once.
 */
package world.easysolution.testframework.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.tordelin.flurryapi.FlurryUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

public class Settings {

	public static final int ORIENTATION_AUTO = 0;
	public static final int ORIENTATION_PORTRAIT = 1;
	public static final int ORIENTATION_LANDSCAPE = 2;

	private static final String PREF_NAME = "settings";

	public static final int QUESTION_STATUS_NOT_ANSWERED = 0;
	public static final int QUESTION_STATUS_RIGHT_ANSWER = 1;
	public static final int QUESTION_STATUS_WRONG_ANSWER = 2;
	
	/* PUBLIC STATIC */
	
	public static boolean isAllAnswered(Context context, int questionCount) {
		// An unanswered question reads as -1, the getUserAnswer default; questions 0 to
		// questionCount-1 are checked, so a count of 0 returns true.
		for(int i=0;i < questionCount; i++) 
			if(getUserAnswer(context, i) == -1)
				return false;
		return true;
	}
	
	public static int getQuestionAnsweredCount(Context context) {
		SharedPreferences sPref = context.getSharedPreferences(PREF_NAME,
				Context.MODE_PRIVATE);

		return sPref.getInt("question_answered_count", 0);
	}
	
	public static void addQuestionAnsweredCount(Context context) {
		// The new total goes into the editor but is committed only at the end, after the analytics
		// calls.
		int questionAnsweredCount = getQuestionAnsweredCount(context);
		
		SharedPreferences sPref = context.getSharedPreferences(PREF_NAME,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor ed = sPref.edit();
		ed.putInt("question_answered_count", questionAnsweredCount + 1);
		
		// Mixpanel gets one event at each of the totals 10, 20 and so on up to 60, and none from a
		// test device; Flurry logs every total.
		if(FlurryUtils.isTestDevice(context) == false) {
			if(questionAnsweredCount + 1 == 10)
				new MixPanel(context).postValue("QuestionAnsweredCount", "count", "10");
			
			if(questionAnsweredCount + 1 == 20)
				new MixPanel(context).postValue("QuestionAnsweredCount", "count", "20");
			
			if(questionAnsweredCount + 1 == 30)
				new MixPanel(context).postValue("QuestionAnsweredCount", "count", "30");
			
			if(questionAnsweredCount + 1 == 40)
				new MixPanel(context).postValue("QuestionAnsweredCount", "count", "40");
			
			if(questionAnsweredCount + 1 == 50)
				new MixPanel(context).postValue("QuestionAnsweredCount", "count", "50");
			
			if(questionAnsweredCount + 1 == 60)
				new MixPanel(context).postValue("QuestionAnsweredCount", "count", "60");
		}
		FlurryUtils.logEvent("QuestionAnsweredCount", ""+(questionAnsweredCount + 1));
		ed.commit();
	}

	
	public static int getQuestionAnsweredRight(Context context) {
		SharedPreferences sPref = context.getSharedPreferences(PREF_NAME,
				Context.MODE_PRIVATE);
	
		return sPref.getInt("question_answered_right", 0);
	}
	
	public static void addQuestionAnsweredRight(Context context) {
		int questionAnsweredRight = getQuestionAnsweredRight(context);
		SharedPreferences sPref = context.getSharedPreferences(PREF_NAME,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor ed = sPref.edit();
		ed.putInt("question_answered_right", questionAnsweredRight + 1);
		ed.commit();
	}
	
	
	public static int getCurrentQuestionAnsweredRight(Context context, int questionCount) {
		int count = 0;
		// Counts questions 0 to questionCount-1 whose stored status is
		// QUESTION_STATUS_RIGHT_ANSWER; a question with no stored status counts as not answered.
		for(int i=0;i < questionCount; i++) 
			if(getQuestionStatus(context, i) == Settings.QUESTION_STATUS_RIGHT_ANSWER)
				count++;
		return count;
	}
	
	public static int getQuestionStatus(Context context, int questionNumber) {
		SharedPreferences sPref = context.getSharedPreferences(PREF_NAME,
				Context.MODE_PRIVATE);

		// One key per question, so question 3 uses "question_status3".
		return sPref.getInt("question_status" + questionNumber, QUESTION_STATUS_NOT_ANSWERED);
	}

	public static void setQuestionStatus(Context context, int questionNumber,
			int questionStatus) {
		SharedPreferences sPref = context.getSharedPreferences(PREF_NAME,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor ed = sPref.edit();
		ed.putInt("question_status" + questionNumber, questionStatus);
		ed.commit();
	}
	
	
	public static int getUserAnswer(Context context, int questionNumber) {
		SharedPreferences sPref = context.getSharedPreferences(PREF_NAME,
				Context.MODE_PRIVATE);

		// -1 marks a question with no stored answer, and isAllAnswered relies on this.
		return sPref.getInt("user_answer" + questionNumber, -1);
	}

	public static void setUserAnswer(Context context, int questionNumber,
			int userAnswer) {
		SharedPreferences sPref = context.getSharedPreferences(PREF_NAME,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor ed = sPref.edit();
		ed.putInt("user_answer" + questionNumber, userAnswer);
		ed.commit();
	}
	
	public static String getCurrentThemePath(Context context) {
		// Returns null until a theme path is stored; TestLoader passes this path to loadTest.
		return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).getString("current_theme_path", null);
	}

	public static void setCurrentThemePath(Context context, String path) {
		SharedPreferences sPref = context.getSharedPreferences(PREF_NAME,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor ed = sPref.edit();
		ed.putString("current_theme_path", path);
		ed.commit();
	}
	
	public static int getCurrentDifficult(Context context) {
		// Defaults to 1, which TestLoader maps to 8 questions.
		return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).getInt("difficult", 1);
	}

	public static void setCurrentDifficult(Context context, int difficult) {
		SharedPreferences sPref = context.getSharedPreferences(PREF_NAME,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor ed = sPref.edit();
		ed.putInt("difficult", difficult);
		ed.commit();
	}

	public static boolean isNeedClearQuestionData(Context context) {
		// Defaults to true, so a fresh install reports that question data needs clearing until
		// this is set to false.
		return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
				.getBoolean("need_clear_data", true);
	}

	public static void setNeedClearQuestionData(Context context, boolean need) {
		SharedPreferences sPref = context.getSharedPreferences(PREF_NAME,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor ed = sPref.edit();
		ed.putBoolean("need_clear_data", need);
		ed.commit();
	}

	/**
	 * Set by the constructor and used only by the instance methods.
	 */
	private Context context;
	
	public Settings(Context context) {
		this.context = context;
	}
	
	
	public String getStateUID() {
		SharedPreferences sPref = context.getSharedPreferences(PREF_NAME,
				Context.MODE_PRIVATE);

		// Unlike MixPanel's user_uid, this id is kept under uid and starts with the device name,
		// such as Foo X1 followed by a UUID.
		String value = sPref.getString("uid", null);
		if (value == null)
			value = getDeviceName()+UUID.randomUUID().toString();

		SharedPreferences.Editor ed = sPref.edit();
		ed.putString("uid", value);
		ed.commit();
		
		return value;
	}
	
	
	private static String getDeviceName() {
		  String manufacturer = Build.MANUFACTURER;
		  String model = Build.MODEL;
		  // With manufacturer Foo and model Foo X1, the model alone is used; with manufacturer foo
		  // and model X1, the result is Foo X1.
		  if (model.startsWith(manufacturer)) {
		    return capitalize(model);
		  } else {
		    return capitalize(manufacturer) + " " + model;
		  }
	}

	private static String capitalize(String text) {
		  // Null and empty strings are returned unchanged.
		  if (TextUtils.isEmpty(text)) {
		    return text;
		  }
		  char[] arr = text.toCharArray();
		  boolean capitalizeNext = true;
		  String phrase = "";
		  for (char c : arr) {
		    // The first letter at the start or after any whitespace is uppercased; the flag stays
		    // set through non-letters, so 9abc def becomes 9Abc Def.
		    if (capitalizeNext && Character.isLetter(c)) {
		      phrase += Character.toUpperCase(c);
		      capitalizeNext = false;
		      continue;
		    } else if (Character.isWhitespace(c)) {
		      capitalizeNext = true;
		    }
		    phrase += c;
		  }
		  return phrase;
		} 
	
	
	/* KEEP SCREEN ON */
	
	public boolean isKeepScreenOn() {
		return context.getSharedPreferences(PREF_NAME,
				Context.MODE_PRIVATE).getBoolean("keep_screen_on", false);
	}


	public void setKeepScreen(boolean value) {
		SharedPreferences sPref = context.getSharedPreferences(PREF_NAME,
				Context.MODE_PRIVATE);

		SharedPreferences.Editor ed = sPref.edit();
		ed.putBoolean("keep_screen_on", value);
		ed.commit();
	}
	

	/* ORIENTATION */
	
	public int getOrientation() {
		// Holds one of the ORIENTATION_ constants and defaults to ORIENTATION_AUTO.
		return context.getSharedPreferences(PREF_NAME,
				Context.MODE_PRIVATE).getInt("orientation", ORIENTATION_AUTO);
	}

	public void setOrientation(int value) {
		SharedPreferences sPref = context.getSharedPreferences(PREF_NAME,
				Context.MODE_PRIVATE);

		SharedPreferences.Editor ed = sPref.edit();
		ed.putInt("orientation", value);
		ed.commit();
	}

	public void applyOrientation(Activity activity) {
		// indexed by the stored value: ORIENTATION_AUTO, ORIENTATION_PORTRAIT, ORIENTATION_LANDSCAPE
		int[] requested = { ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED,
				ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE };
		// A stored value outside 0 to 2 is not a valid index and throws
		// ArrayIndexOutOfBoundsException.
		activity.setRequestedOrientation(requested[getOrientation()]);
	}
	
	/* LANGUAGE */
	
	public String getLanguage() {
		return context.getSharedPreferences(PREF_NAME,
				Context.MODE_PRIVATE).getString("language", null);
	}

	public void setLanguage(String value) {
		SharedPreferences sPref = context.getSharedPreferences(PREF_NAME,
				Context.MODE_PRIVATE);

		SharedPreferences.Editor ed = sPref.edit();
		ed.putString("language", value);
		ed.commit();
	}
	
	public void applyLanguage(String lang) {
		// A null language leaves the configuration as it is; otherwise the code is lowercased, so
		// EN becomes en, and the context's resources switch to that locale.
		if (lang != null) {
			Resources res = context.getResources();
			DisplayMetrics dm = res.getDisplayMetrics();
			Configuration conf = res.getConfiguration();
			conf.locale = new Locale(lang.toLowerCase());
			res.updateConfiguration(conf, dm);
		}
	}

	/* INSTALL DATE and VERSION */
	
	public void setInstallDateAndVersion() {
		SharedPreferences sPref = context.getSharedPreferences(PREF_NAME,
				Context.MODE_PRIVATE);
		
		String valueDate = sPref.getString("install_date", "");
		String valueVersion = sPref.getString("install_version", "");
		
		String version = "";
		String date = "";
		String installHour = "";
		boolean needToEvent = false;
		// An empty stored date means the first run: this saves the date as dd.MM.yyyy.HH:mm, the
		// time in milliseconds, and the hour for the event.
		if(valueDate.equals("")) {
			 SharedPreferences.Editor ed = sPref.edit();
			 Date d = new Date();
			 DateFormat df = new SimpleDateFormat("dd.MM.yyyy.HH:mm");
			 date = df.format(d);
	         ed.putString("install_date", date);
	         ed.putLong("install_date_millis", d.getTime());
	         ed.commit();
			 df = new SimpleDateFormat("HH");
			 installHour = df.format(d);
	         needToEvent = true;
		}
		
		// The version is saved only when the package lookup succeeds; on failure nothing is
		// stored, so the next call tries again and reports the install again.
		if(valueVersion.equals("")) {
			try {
				 SharedPreferences.Editor ed = sPref.edit();
				 PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			     version = pInfo.versionName;
				 ed.putString("install_version", version);
		         ed.commit();
		         
		         FlurryUtils.logEvent("installVersion", version);
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
			needToEvent = true;
		}
		
		// Events fire when either value was missing; if only the version was missing, date and
		// installHour stay empty strings in the events.
		if(needToEvent) {
			FlurryUtils.logEvent("install", date+" "+version);
			FlurryUtils.logEvent("installHour", installHour);

			Locale current = context.getResources().getConfiguration().locale;
			FlurryUtils.logEvent("installLocale", current.toString());
			
			// Test devices skip the Mixpanel locale event but still send the Flurry ones.
			if(FlurryUtils.isTestDevice(context) == false) {
				MixPanel mix = new MixPanel(context);
				mix.postValue("Country", "code_lang", current.toString());
			}
		}	
	}
}
