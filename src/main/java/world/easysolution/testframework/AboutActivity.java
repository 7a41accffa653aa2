/*
 * Shows the about screen with the installed version name, a rate button, a support link, and a
 * promo-code button that is hidden once KeyStore reports the full version. On a test device, a
 * code typed into the promo dialog may flip KeyStore flags directly. Any other code goes to
 * SLMTask, which calls httpPost off the main thread. Back on the main thread, SLMTask stores the
 * full-version flag only if the server reply reported activation.
 */
package world.easysolution.testframework;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.tordelin.flurryapi.FlurryUtils;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.URL;
import java.net.URLConnection;

import org.codechimp.apprater.AppRater;

import world.easysolution.pddmemory.R;

public class AboutActivity extends Activity 
{
	private TextView tvAppVersion;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about);

		tvAppVersion = (TextView) findViewById(R.id.tvAppVersion);

	    PackageInfo packageInfo;
		try {
			// Looks up this app's own package. If NameNotFoundException is thrown, only the stack
			// trace is printed and tvAppVersion keeps the text from the layout.
			packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
		    String version = packageInfo.versionName;
	    	
		    tvAppVersion.setText(getString(R.string.version) + ": " + version);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		
		Button btnPromoCode = (Button) findViewById(R.id.btnPromoCode);
		btnPromoCode.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				showPromoDialog();
			}
		});
		// INVISIBLE rather than GONE keeps the button's space in the layout, so the rate and
		// support buttons stay where they are.
		if (KeyStore.isFullVersion(this))
			btnPromoCode.setVisibility(View.INVISIBLE);

		Button btnRateUs = (Button) findViewById(R.id.btnRateUs);
		btnRateUs.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				FlurryUtils.logEvent("RateUs");
				AppRater.rateNow(AboutActivity.this); 
			}
		});

		Button btnSupport = (Button) findViewById(R.id.btnSupport);
		btnSupport.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				FlurryUtils.logEvent("optionSupport2");
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://support.example")));
			}
		});
	}

	/**
	 * The OK handler checks four reserved words, and each acts only when FlurryUtils.isTestDevice
	 * is true. On other devices every text, reserved word or not, falls through to checkLicense.
	 * Cancel only dismisses the dialog.
	 */
	public void showPromoDialog()
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(R.string.promo_code);
        final View dialoglayout = getLayoutInflater().inflate(R.layout.promo_dialog, null);

        final EditText edPromo = (EditText) dialoglayout.findViewById(R.id.edPromo);

		builder.setView(dialoglayout);
		builder.setCancelable(true);
		builder.setNegativeButton(android.R.string.cancel, null);
		builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {

				String license = edPromo.getText().toString();

				if (license.equals("full") && FlurryUtils.isTestDevice(getApplicationContext()))
				{
					KeyStore.setKeyStatus(AboutActivity.this, true);
			    	Toast.makeText(getApplicationContext(), "set full version", Toast.LENGTH_LONG).show();
				}
				else if (license.equals("debug") && FlurryUtils.isTestDevice(getApplicationContext()))
				{
					KeyStore.setDebugStatus(AboutActivity.this, true);
			    	Toast.makeText(getApplicationContext(), "open debug menu", Toast.LENGTH_LONG).show();
				}
				else if (license.equals("free") && FlurryUtils.isTestDevice(getApplicationContext()))
				{
					KeyStore.setKeyStatus(AboutActivity.this, false);
			    	Toast.makeText(getApplicationContext(), "set free version", Toast.LENGTH_LONG).show();
				}
				else if (license.equals("release") && FlurryUtils.isTestDevice(getApplicationContext()))
				{
					KeyStore.setDebugStatus(AboutActivity.this, false);
			    	Toast.makeText(getApplicationContext(), "close debug menu", Toast.LENGTH_LONG).show();
				}
				else
				{
					checkLicense(license);
				}
			}
		});

		AlertDialog alertDialog = builder.create();
		alertDialog.show();
	} 

	private void checkLicense(String license)
	{
		// A new task is built on every call because an AsyncTask instance can be executed only
		// once.
		SLMTask task = new SLMTask(license);
		task.execute();		
	}

	/**
	 * setDoOutput makes an HTTP connection send a POST with data as the body. The whole reply is
	 * read into one string, and the result is true only when it contains both "License key
	 * activated" and "success". Every exception is caught and yields false, so callers never see
	 * network errors.
	 */
	private boolean httpPost(String myUrl, String data)
	{
		try
		{
			URL url = new URL(myUrl);
			URLConnection conn = url.openConnection();
			conn.setDoOutput(true);
			OutputStreamWriter wr = new OutputStreamWriter(conn.getOutputStream());

			wr.write(data);
			wr.flush();

			BufferedReader rd = new BufferedReader(new InputStreamReader(conn.getInputStream()));

			String s = "";
			String line;

			while ((line = rd.readLine()) != null) 
			{
				System.out.println(line);
				s += line;
				Log.d("SLM", line);
			}
			
			// Removing braces and quotes flattens a JSON reply, so {"result":"success"} becomes
			// result:success and plain substring tests can match it.
			s = s.replace("{", "").replace("}", "").replace("\"", "");
			
			if (s.contains("License key activated") && s.contains("success"))
				return true;

			wr.close();
			rd.close();
		}
		catch (Exception e)
		{
			System.err.println(e);
		}

		return false;
	}
	
	/**
	 * The constructor runs on the calling thread and reads the key and package name from the
	 * enclosing activity before the task starts.
	 */
	public class SLMTask extends AsyncTask<Void, Void, Void>
	{
		private static final String baseURL = "http://license.example/";
		private String license;
		private String slmKey;
		private String transactionKey;
		/**
		 * Written in doInBackground and read in onPostExecute, which AsyncTask runs afterwards on
		 * the main thread.
		 */
		private boolean checkResult = false;

		public SLMTask(String license)
		{
			this.license = license;
			slmKey = getString(R.string.slm_key);
			transactionKey =  getPackageName();
		}
		
		@Override
		protected Void doInBackground(Void... params)
		{
			// Up to 10 activation attempts, each with its own registered domain
			for (int i = 1; i <= 10; i ++)
			{			
				try {
				    // The values are appended as they are. Attempt i sends
				    // registered_domain=chance1 through chance10, and the loop stops at the first
				    // success.
				    String data = "slm_action=slm_activate&secret_key=" + slmKey + "&license_key=" + license + "&registered_domain=chance" + i + "&txn_id=" + transactionKey;
				    
				    checkResult = httpPost(baseURL, data);
				    
				    if (checkResult)
				    	break;
				    
				} catch (Exception e) {
				    System.err.println("postData exception:  "+ e);
				    break;
				}
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result)
		{
			// This runs on the main thread, so the Toast and the KeyStore update happen after all
			// attempts are finished.
			if (checkResult)
			{
				KeyStore.setKeyStatus(AboutActivity.this, true);
				Toast.makeText(getApplicationContext(), "License key activated", Toast.LENGTH_LONG).show();
			}
			else
				Toast.makeText(getApplicationContext(), "License key NOT activated", Toast.LENGTH_LONG).show();
			super.onPostExecute(result);
		}
	}
}
