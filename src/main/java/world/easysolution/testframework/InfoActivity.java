/*
 * Shows the bundled index.html in a WebView, reading its text from assets and loading it with the
 * asset folder as base URL. The Back key reloads that page instead of leaving whenever the
 * WebView's URL is null or anything other than about:blank. Like the other screens, it reapplies
 * Settings on resume and brackets each visible period with an analytics session.
 */
package world.easysolution.testframework;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;

import com.tordelin.flurryapi.FlurryUtils;

import world.easysolution.pddmemory.R;
import world.easysolution.testframework.utils.Settings;
import world.easysolution.testframework.utils.Utils;

public class InfoActivity extends Activity {
	private WebView wwInfo;

	public static Settings settings;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_info);
		
		wwInfo = (WebView) findViewById(R.id.wwInfo);
		String pathToIndex = "file:///android_asset/";
		
		// With the asset folder as base URL, relative links and images in the HTML resolve to
		// files under assets.
		wwInfo.loadDataWithBaseURL(pathToIndex, Utils.readTextFromAssetsFile(this, "index.html"), "text/html", "UTF-8", null);
		
		// Replaces the static settings on every onCreate; onResume reads it without a null check,
		// so it must be set here first.
		settings = new Settings(this);
		
		
		// apply language settings
		settings.applyLanguage(settings.getLanguage());
	}
	
	 @TargetApi(Build.VERSION_CODES.HONEYCOMB)
	 @Override
	    public View onCreateView(View parent, String name, Context context, AttributeSet attrs)
	    {
	        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
	        {
	            return super.onCreateView(parent, name, context, attrs);
	        }
	        else
	        { return super.onCreateView(name, context, attrs); }
	    }
	 
    @Override
    protected void onStart() {
    	super.onStart();
		FlurryUtils.onStartSession(this);
		FlurryUtils.logEvent("InfoActivity onStart");
    }

    @Override
    protected void onResume() {
 		super.onResume();
 		
    	FlurryUtils.logEvent("onResume");
    	
    	// keep screen on flag
  		setKeepScreenFlags(settings.isKeepScreenOn());    	
  		settings.applyOrientation(this);
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
		  // When the page is reloaded, false is returned without calling super, so the Back press
		  // does not reach the default handling that would close the screen.
		  if ((keyCode == KeyEvent.KEYCODE_BACK)) {
			  String url = wwInfo.getUrl();
			  if ((url == null) || !url.equals("about:blank")) {
				String pathToIndex = "file:///android_asset/";
				
				wwInfo.loadDataWithBaseURL(pathToIndex, Utils.readTextFromAssetsFile(this, "index.html"), "text/html", "UTF-8", null);
		
				return false;
			  }
		  }
		  
		  return super.onKeyDown(keyCode, event);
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
     * Adds or clears FLAG_KEEP_SCREEN_ON on this activity's window only.
     */
    public void setKeepScreenFlags(boolean set) {
		if (set) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		} else {
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		}
		
  	} 
    
	private Context self() {
		return this;
	}
	
}
