/*
 * Watches outgoing calls. When the dialed number matches MainActivity's stored hide password,
 * ignoring case, and the icon-hide flag is set, it cancels the call and opens MainActivity.
 */
package info.androidhive.slidingmenu;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.android.internal.telephony.ITelephony;

public class Outgoingreciver extends BroadcastReceiver {
	ITelephony telephonyService;
	boolean isgo=true;
	 @Override
	    public void onReceive(Context context, Intent intent) {

	        String phoneNumber = intent.getStringExtra(Intent.EXTRA_PHONE_NUMBER);

	        System.out.println("phoneNumber"+phoneNumber);
	        if(phoneNumber.equalsIgnoreCase(MainActivity.get_hidepass(context))&&MainActivity.get_iconhideboolan(context)){
	        try {
	        	
	            
	        	// isgo limits each receiver instance to one cancel and launch.
	        	if(isgo){
	        		// Clearing the result data cancels the outgoing call, so the matching number
	        		// is never dialed.
	        		setResultData(null); 
					 isgo=false;
					 
					 Intent i = new Intent(context,MainActivity.class);
			            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			            context.startActivity(i);
	        	}
	            
	        	


	        } catch (Exception e) {
	        	System.out.println("e"+e);
	        }
	        }


	    }

}
