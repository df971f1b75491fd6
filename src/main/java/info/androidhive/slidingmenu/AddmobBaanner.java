/*
 * Static helpers that start loading an ad into a given AdView with a default request, one named
 * for a top banner and one for a bottom banner; Uninstallfragement uses the bottom one.
 */
package info.androidhive.slidingmenu;

import android.app.Activity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class AddmobBaanner {

	
	public static void addmobbannerTOP(AdView adViewTOP,Activity activity){
		
		
		
		
		
		   // Initiate a generic request.
		adViewTOP.loadAd(new AdRequest.Builder().build());
		
		
		
	}
	public static void addmobbannerBTOM(Activity activity,AdView adViewBottom){
		
	
		 // Initiate a generic request.
		adViewBottom.loadAd(new AdRequest.Builder().build());
		
		
	}
	
	
	
	
}
