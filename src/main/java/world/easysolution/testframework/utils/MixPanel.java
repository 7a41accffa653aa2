/*
 * Sends analytics events to the Mixpanel track endpoint. The constructor loads the project token
 * from a string resource and a per-install id from shared preferences. Each postValue overload
 * builds a JSON event with one to three extra properties and hands it to an AsyncTask, which
 * Base64-encodes it and POSTs it as a form field off the calling thread. Network errors are
 * printed and otherwise ignored.
 */
package world.easysolution.testframework.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.util.Base64;
import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.UUID;

import world.easysolution.pddmemory.R;

public class MixPanel {
	private static final String PREF_NAME = "settings";

	private String token;

	private Context context;
	private String distinctId;

	private static final String baseURL = "http://api.mixpanel.com/track/";

	public MixPanel(Context context) {
		this.context = context;
		token = context.getString(R.string.mixPanelToken);
		distinctId = getDistinctId();
	}

	/**
	 * Reuses the id stored under user_uid in the settings preferences file, which Settings also
	 * uses, or else makes a random UUID. The value is written back on every call, so the first
	 * call fixes it for all later ones.
	 */
	public String getDistinctId() {
		SharedPreferences sPref = this.context.getSharedPreferences(PREF_NAME,
				Context.MODE_PRIVATE);

		String value = sPref.getString("user_uid", null);
		if (value == null)
			value = UUID.randomUUID().toString();

		SharedPreferences.Editor ed = sPref.edit();
		ed.putString("user_uid", value);
		ed.commit();
		return value;
	}

	private void httpPost(String path, String data) {
		try {
			// Send data
			URL url = new URL(path);
			URLConnection conn = url.openConnection();
			// setDoOutput(true) makes the request carry a body, which is sent as a POST.
			conn.setDoOutput(true);
			OutputStreamWriter wr = new OutputStreamWriter(
					conn.getOutputStream());
			wr.write(data);
			wr.flush();

			// Get the response
			BufferedReader rd = new BufferedReader(new InputStreamReader(
					conn.getInputStream()));
			String line;
			// The response is only logged line by line; nothing reaches the caller.
			while ((line = rd.readLine()) != null) {
				System.out.println(line);
				Log.d("MixPanel", line);
			}
			wr.close();
			rd.close();
		} catch (Exception e) {
			System.err.println(e);
		}
	}

	public void postValue(String eventName, String keyCode, String keyValue) {
		// For postValue("Country", "code_lang", "en_US"), the properties hold distinct_id, token,
		// and code_lang set to en_US; keys and values are inserted exactly as given.
		String data = "{ \"event\": \"" + eventName + "\", \"properties\": { "
				+ " \"distinct_id\": \"" + distinctId + "\"," + "  \"token\": "
				+ "\"" + token + "\"," + "  \"" + keyCode + "\": \"" + keyValue
				+ "\" }" + "}";

		postData(data);
	}

	public void postValue(String eventName, String keyCode1, String keyValue1,
			String keyCode2, String keyValue2) {
		String data = "{ \"event\": \"" + eventName + "\", \"properties\": { "
				+ " \"distinct_id\": \"" + distinctId + "\"," + "  \"token\": "
				+ "\"" + token + "\"," + "  \"" + keyCode1 + "\": \""
				+ keyValue1 + "\"," + "  \"" + keyCode2 + "\": \"" + keyValue2
				+ "\" }" + "}";

		postData(data);
	}

	public void postValue(String eventName, String keyCode1, String keyValue1,
			String keyCode2, String keyValue2, String keyCode3, String keyValue3) {
		String data = "{ \"event\": \"" + eventName + "\", \"properties\": { "
				+ " \"distinct_id\": \"" + distinctId + "\"," + "  \"token\": "
				+ "\"" + token + "\"," + "  \"" + keyCode1 + "\": \""
				+ keyValue1 + "\"," + "  \"" + keyCode2 + "\": \"" + keyValue2
				+ "\"," + "  \"" + keyCode3 + "\": \"" + keyValue3 + "\" }"
				+ "}";

		postData(data);
	}

	private void postData(String data) {
		// execute() runs doInBackground on a background thread, so the caller returns before the
		// request is sent.
		MixPanelTask task = new MixPanelTask(data);
		task.execute();
	}

	public class MixPanelTask extends AsyncTask<Void, Void, Void> {
		private String data;

		public MixPanelTask(String data) {
			this.data = data;
		}


		@Override
		protected Void doInBackground(Void... params) {
			// One Base64 line, URL-encoded so that its '+', '/' and '=' reach the server as sent.
			String base64data = Base64.encodeToString(data.getBytes(), Base64.NO_WRAP);
			try {
				httpPost(baseURL, "data=" + URLEncoder.encode(base64data, "UTF-8"));
			} catch (Exception e) {
				System.err.println("postData exception:  " + e);
			}
			return null;
		}
	}
}
