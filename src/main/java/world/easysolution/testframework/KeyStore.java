/*
 * Keeps the unlock and debug flags in the private keystore SharedPreferences file under the keys
 * key and debug, each reading false when absent. isKeyUnblocked falls back to a package-name test,
 * so a build whose package name contains full counts as unlocked without any stored flag.
 */
package world.easysolution.testframework;

import android.content.Context;
import android.content.SharedPreferences;

public class KeyStore {
	public static boolean isFullVersion(Context context) {
		// This is a plain substring test, so the word full anywhere in the package name counts.
		return context.getPackageName().contains("full");
	}
	
	public static boolean isKeyUnblocked(Context context) {
		SharedPreferences sPref;
		sPref = context.getSharedPreferences("keystore", Context.MODE_PRIVATE);
		boolean ok = sPref.getBoolean("key", false);	
		
		if (ok) {
			return ok;
		} else {
			// not unlocked, but maybe this is the FULL version
			return isFullVersion(context);
		}
	}

	public static void setKeyStatus(Context context, boolean status) {
		SharedPreferences sPref;
		sPref = context.getSharedPreferences("keystore", Context.MODE_PRIVATE);
		SharedPreferences.Editor ed = sPref.edit();
		ed.putBoolean("key", status);
		// commit writes synchronously, so the new value is on disk when this method returns.
		ed.commit();
	};
	

	public static void setDebugStatus(Context context, boolean status) {
		SharedPreferences sPref;
		sPref = context.getSharedPreferences("keystore", Context.MODE_PRIVATE);
		SharedPreferences.Editor ed = sPref.edit();
		ed.putBoolean("debug", status);
		ed.commit();
	}
	
	public static boolean isDebug(Context context) {
		SharedPreferences sPref;
		sPref = context.getSharedPreferences("keystore", Context.MODE_PRIVATE);
		boolean ok = sPref.getBoolean("debug", false);
		
		return ok;		
	}
}
