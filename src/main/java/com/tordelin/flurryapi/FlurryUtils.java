/*
 * Wraps FlurryAgent session and event calls and picks the debug or release API key by whether the
 * device's ANDROID_ID appears in the testDevices string array. isTestDevice and alreadyChecked are
 * static state shared by every call, so LogAndroidId(context, true) can force the test-device
 * result before onStartSession reads it.
 */
package com.tordelin.flurryapi;

import android.content.Context;
import android.content.res.Resources;
import android.provider.Settings;
import android.util.Log;

import com.flurry.android.FlurryAgent;

import java.util.HashMap;
import java.util.Map;

public class FlurryUtils {

	
	private static boolean isTestDevice = false;
	private static boolean alreadyChecked = false;

	public static boolean isTestDevice(Context context)
	{
		// Only a match sets alreadyChecked, so a device missing from the list repeats the resource
		// and settings lookup on every call, while a match is cached for the rest of the process.
		if (!alreadyChecked)
		{
		    Resources res = context.getResources();			        
			String[] tests = res.getStringArray(R.array.testDevices);
						
			String androidId = Settings.Secure.getString(context.getContentResolver(),
			        Settings.Secure.ANDROID_ID);			
            
			isTestDevice = false;
			for (int i=0; i < tests.length; i++)
			{
				if (androidId.equals(tests[i]))
				{
					alreadyChecked = true;
					isTestDevice = true;
					break;
				}
			}
			return isTestDevice;
		}
		else
		{
			return isTestDevice;
		}
	}
	
	public static void onStartSession(Context context)
	{
		if (isTestDevice(context))
		{
			FlurryAgent.onStartSession(context, context.getString(R.string.flurryApiKeyDebug));
		}
		else
		{
			FlurryAgent.onStartSession(context, context.getString(R.string.flurryApiKey));
		}
	}

	public static void onEndSession(Context context)
	{
		FlurryAgent.onEndSession(context);
	}
	
	public static void logEvent(String eventName)
	{
		FlurryAgent.logEvent(eventName);		
	}
	
	public static void logEvent(String eventName, String param)
	{
		Map<String, String> flurryParams = new HashMap<String, String>();
		// Parameters are keyed by position: "0" for the first value, and "1" for the second in the
		// two-argument overload.
		flurryParams.put("0", param);
		FlurryAgent.logEvent(eventName, flurryParams);		
	}

	public static void logEvent(String eventName, String param1, String param2)
	{
		Map<String, String> flurryParams = new HashMap<String, String>();
		flurryParams.put("0", param1);
		flurryParams.put("1", param2);
		FlurryAgent.logEvent(eventName, flurryParams);		
	}
	
	public static String LogAndroidId(Context context, boolean setTestDevice)
	{
		// Setting both flags makes every later isTestDevice call return true without reading the
		// array, so later sessions start with flurryApiKeyDebug.
		if (setTestDevice)
		{
			alreadyChecked = true;
			isTestDevice = true;
		}
		return LogAndroidId(context);		
	}
	
	public static String LogAndroidId(Context context)
	{		
		String deviceId = Settings.Secure.getString(context.getContentResolver(),
				Settings.Secure.ANDROID_ID);
		
		Log.i("flurry", "androidId = " + deviceId);
		
		return deviceId;
	}
}
