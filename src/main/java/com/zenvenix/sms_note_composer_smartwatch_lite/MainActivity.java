/*
 * Sets up the main screen: shows main_activity, attaches an AdVisibilityListener to the AdView,
 * and puts a SettingsFragment in the container. The home button pops the fragment back stack and
 * consumes the event.
 */
package com.zenvenix.sms_note_composer_smartwatch_lite;

import android.app.Activity;
import android.os.Bundle;
import android.view.MenuItem;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.d_2;

public class MainActivity extends Activity
{
	AdView adView;

	@Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity);
		adView = (AdView)this.findViewById(R.id.adView);
		adView.a(new d_2().a());
		adView.setAdListener(new AdVisibilityListener(this));
        
		// With a saved state, the fragment manager restores the current fragment itself, so
		// replacing only on first creation avoids stacking a second one.
		if(savedInstanceState == null)
            getFragmentManager().beginTransaction()
                    .replace(R.id.container, new SettingsFragment())
                    .commit();
        getActionBar().setDisplayHomeAsUpEnabled(false);
    }
	
	@Override
	public boolean onOptionsItemSelected( MenuItem item )
	{
		if(item.getItemId() == android.R.id.home)
		{
	        getFragmentManager().popBackStack();
			return(true);
		}
		else
    		return(super.onOptionsItemSelected(item));
	}
}
