package info.androidhive.slidingmenu;

import android.app.Activity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/**
 * Loads a default ad request into the given banner. The Activity argument is not used.
 */
public class AddmobBaanner {

	
	public static void addmobbannerTOP(AdView adViewTOP,Activity Activity1){
		
		
		
		
		
		   // Initiate a generic request.
        AdRequest adRequest;
       adRequest = new AdRequest.Builder().build();        
		adViewTOP.loadAd(adRequest);
		
		
		
	}
	public static void addmobbannerBTOM(Activity Activity1,AdView adViewTBoom){
		
	
		 // Initiate a generic request.
        AdRequest adRequest1;
       adRequest1 = new AdRequest.Builder().build();
		
		adViewTBoom.loadAd(adRequest1);
		
		
	}
	
	
	
	
}
