/*
 * Lists question-and-answer items in a ListView through a GroceryListAdapter, filled with whatever
 * GroceryListManager.getItems returns for this context. TrainActivity.initUIL is called before the
 * adapter is built, so it has run before any row is created. Settings handling and analytics
 * session timing follow the other screens: language on create, keep-screen-on and orientation on
 * every resume.
 */
package world.easysolution.testframework;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;

import com.tordelin.flurryapi.FlurryUtils;

import world.easysolution.grocerylist.GroceryListAdapter;
import world.easysolution.grocerylist.GroceryListManager;
import world.easysolution.pddmemory.R;
import world.easysolution.testframework.utils.Settings;

public class QAListActivity extends Activity {
	
	/**
	 * A static field separate from HomeScreenActivity.settings, replaced on each onCreate and read
	 * in onResume without a null check.
	 */
	public static Settings settings;
	
	
	private ListView lvShoppingList;
	private GroceryListAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_qalist);
		
		// apply language settings
		settings = new Settings(this);
		settings.applyLanguage(settings.getLanguage());	

    	// Runs before the adapter exists, so whatever it initialises is ready before the list
    	// builds its first row.
    	TrainActivity.initUIL(self());
    	
		lvShoppingList = (ListView) findViewById(R.id.lvShoppingList);
		
		// The item list is fetched once at creation; later changes in the manager appear only
		// after the activity is created again.
		adapter = new GroceryListAdapter(this, GroceryListManager.getItems(self()));
		lvShoppingList.setAdapter(adapter);		
	}
	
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
		FlurryUtils.onStartSession(this);
		FlurryUtils.logEvent("QAListActivity onStart");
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
     * Adds or clears FLAG_KEEP_SCREEN_ON on this activity's window only, based on the value
     * onResume reads from Settings.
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
