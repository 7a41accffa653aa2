/*
 * Entry activity that records the unlock status when its Intent carries the expected "Unlock"
 * extra, then opens SplashActivity and closes itself.
 */
package world.easysolution.pddmemory;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import world.easysolution.testframework.KeyStore;
import world.easysolution.testframework.SplashActivity;

public class StartActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		//The key that unlocks the content 
		String premiumKey = getIntent().getStringExtra("Unlock");		
		
		if (premiumKey != null && premiumKey.equals("world.easysolution.pddsigns"))
		{
			KeyStore.setKeyStatus(this, true);
		}	
		
		Intent intent = new Intent(this, SplashActivity.class);
		
		startActivity(intent);		
		// finish removes this activity from the back stack, so pressing Back on the splash screen
		// does not return here.
		finish();
	}
}
