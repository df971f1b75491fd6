/*
 * A screen showing the settinglollipo layout, which closes when its multiop view is tapped.
 */
package info.androidhive.slidingmenu;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.zalronia.chatlock.playslideDan.R;

public class SettingsLollipop extends Activity{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.settinglollipo);
		
	
		findViewById(R.id.multiop).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// Finishing returns to whatever screen opened this one.
				finish();
				
			}
		});
		
		
	}
	
	
	
	
	
	
}
