/*
 * Shows the launcher apps that can be locked as a checkbox list and stores which packages are
 * locked. onCreateView runs the first-time password dialog and records gallery and file-manager
 * package names. It then wires the lock-all and unlock-all buttons, and either loads apps through
 * LoadApplicationTask or reuses MainActivity.Applications_aftrerelunch. MyListAdapter splits the
 * rows into two sections behind header rows, and each checkbox change rewrites the saved package
 * list through saveToPreference. A LOCK flag in the PROJECT_NAME preferences records whether
 * everything is locked and decides which of the two buttons is visible, and above API 21 locking
 * waits on DetectorService.hasUsageAccess.
 */
package com.beltalix.AppzLock;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.android.gms.ads.AdView;
import com.zalronia.chatlock.playslideDan.R;

import info.androidhive.slidingmenu.AddmobBaanner;
import info.androidhive.slidingmenu.MainActivity;
import info.androidhive.slidingmenu.SettingsLollipop;
import info.androidhive.slidingmenu.Splash;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Pattern;

import rosenpin.androidL.dialog.AndroidLDialog;

/**
 * Fragment holding the app list screen; the static helpers below read and write the PROJECT_NAME
 * preferences for any caller with an Activity or Context.
 */
public class ApplicationListActivity extends Fragment{
	AndroidLDialog androidLDialog;
	ImageView settext;
	/**
	 * Set to true only inside the delayed runnable of the usage-access dialog, just before
	 * SettingsLollipop is started.
	 */
	public static boolean permitclick = false;
	AppLockerPreferenceActivity app_pre_activity;
	ArrayList<AppItem> filter_list;
	/**
	 * Rows without header entries; on the cached path this becomes the same list object as
	 * MainActivity.Applications_aftrerelunch, and LoadApplicationTask publishes it there too.
	 */
	public ArrayList<AppItem> Applications = new ArrayList<AppItem>();
	
	ApplicationListActivity applicationListActivity;
	MyListAdapter adpt;
	ListView list_app;
	
	ProgressDialog loading;
	ImageView unlockbutton, blockbutton;
	AppLockerPreference app_pre;
	View rootView;
	boolean isaddgrlly = true;boolean issetinglock = true;
	/**
	 * Reset to 0 by both listeners of the exit dialog in onBackPressed.
	 */
	int backpress=0;
	SharedPreferences sh_Pref;
	AppLockerPreference appLockerPreference;
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		 rootView = inflater.inflate(R.layout.applicationlist, container, false);
	
		 // Runs before any list loading, so the gallery and file-manager package names it stores
		 // are already saved when LoadApplicationTask and MyListAdapter read them.
		 GetInstalledAppList();
		 
		 AdView adView = (AdView) rootView.findViewById(R.id.adViewbotom);
		 AddmobBaanner.addmobbannerBTOM(getActivity(), adView);
		 
		 rootView.setFocusableInTouchMode(true);
		 rootView.requestFocus();
		 // Back opens the exit dialog from onBackPressed and Menu is consumed; any other key
		 // returns false and is left to the system.
		 rootView.setOnKeyListener(new View.OnKeyListener() {
		     @Override
		     public boolean onKey(View v, int keyCode, KeyEvent event) {

		         if( keyCode == KeyEvent.KEYCODE_BACK ) {
		             ApplicationListActivity.this.onBackPressed();
		             return true;
		         }
		         else if( keyCode == KeyEvent.KEYCODE_MENU ) {
		             return true;
		         }else if( keyCode == KeyEvent.KEYCODE_HOME ) {
		        
		         }

		         return false;
		     }
		 });
		 
		 app_pre= new AppLockerPreference(getActivity());
		 sh_Pref = getActivity().getSharedPreferences("data",Context.MODE_PRIVATE);
		 AppLockerPreference.getInstance(getActivity()).getApplicationList();
		 
		 // isfirst in the data preferences stays false until the dialog's OK succeeds, so the
		 // non-cancellable password dialog appears on every create until setup is completed.
		 if(!sh_Pref.getBoolean("isfirst", false))
		 {
			 LayoutInflater lf = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			 View mylayout = lf.inflate(R.layout.custom_setpwd_dialog, null);
	 		  AlertDialog.Builder adb = new AlertDialog.Builder(getActivity());
	 		 final AlertDialog myDialog = adb.create();
	 		 myDialog.setTitle("Set Password");
	 		 myDialog.setView(mylayout, 0, 0,0,0);
	 		 myDialog.setCancelable(false);
	 		  myDialog.show();
	 		 final EditText editTextPWD = (EditText) mylayout.findViewById(R.id.editTextPWD);
	 		 final EditText editTextSQ = (EditText) mylayout.findViewById(R.id.editTextSA);
	 		 final EditText emaiid = (EditText) mylayout.findViewById(R.id.youremailid);
	 		 final Button ok =  (Button) mylayout.findViewById(R.id.button_ok);
	 		 // Prefills the email field with the last device account whose name matches the email
	 		 // pattern, or leaves it empty.
	 		 emaiid.setText(get_Current_email_id());
	 		editTextPWD.addTextChangedListener(new TextWatcher() {

	 			  public void afterTextChanged(Editable s) {}

	 			  public void beforeTextChanged(CharSequence s, int start, 
	 			    int count, int after) {

	 			  }

	 			  public void onTextChanged(CharSequence s, int start, 
	 			    int before, int count) {
	 				  // The answer and email fields become editable only at 4 or more password
	 				  // characters, and are disabled again below that, as OK is.
	 				  if(editTextPWD.getText().toString().length()>=4)
	 				  {
	 					 editTextSQ.setEnabled(true);
	 					 emaiid.setEnabled(true);
	 					 // Reaching 4 password characters enables OK only if the answer already
	 					 // has 2 or more; for example password "1234" with answer "a" leaves OK
	 					 // disabled.
	 					 ok.setEnabled(editTextSQ.getText().toString().length()>=2);
	 				  }else
	 				  {
	 					 editTextSQ.setEnabled(false); emaiid.setEnabled(false); ok.setEnabled(false);
	 				  }
	 			  }
	 			});
	 		   editTextSQ.addTextChangedListener(new TextWatcher() {

	 	  			  public void afterTextChanged(Editable s) {}

	 	  			  public void beforeTextChanged(CharSequence s, int start, 
	 	  			    int count, int after) {

	 	  			  }

	 	  			  public void onTextChanged(CharSequence s, int start, 
	 	  			    int before, int count) {
	 	  				  // This watcher checks only the answer length; the answer field itself is
	 	  				  // disabled while the password is under 4 characters, which keeps OK tied
	 	  				  // to both fields.
	 	  				  if(editTextSQ.getText().toString().length()>=2)
	 	  				  {
	 	  					 ok.setEnabled(true);
	 	  				  }else
	 	  				  {
	 	  					 ok.setEnabled(false);
	 	  				  }
	 	  			  }
	 	  			});
	 		 ok.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					String password = editTextPWD.getText().toString();
					String strSecAns = editTextSQ.getText().toString();
					// An empty answer shows a toast and leaves the dialog open without saving
					// anything.
					if(strSecAns.equals(""))
					{
						Toast.makeText(getActivity(), "Enter Answer", Toast.LENGTH_SHORT).show();
					}else
					{
						myDialog.dismiss();
						// Saves the password, a second copy prefixed with "#*" through
						// MainActivity.save_hidepass, and the answer, then commits isfirst so the
						// dialog is not shown again.
						app_pre.savePassword(password);
						String t="#*"+password ;
						MainActivity.save_hidepass(t,getActivity());
						app_pre.saveSecQue(strSecAns);
						SharedPreferences.Editor editor = sh_Pref.edit();
						editor.putBoolean("isfirst", true);
						editor.commit();
						// Uses the static MainActivity.mainActivity instance, so that activity
						// must already be set before OK is tapped.
						MainActivity.mainActivity.toggleDeviceAdmin();
						
						// The email is saved from the field as typed, and the detector service
						// starts only after all credentials are stored.
						save_email_Id(emaiid.getText().toString());
						startService();
					}
				}
			});
		myDialog.show();
		 }
		list_app = (ListView) rootView.findViewById(R.id.app_list);
		settext=(ImageView)rootView.findViewById(R.id.textView1);
		unlockbutton = (ImageView) rootView.findViewById(R.id.block_all_button);
		blockbutton = (ImageView) rootView.findViewById(R.id.allow_all_button);
		// Both buttons start hidden; exactly one is then made visible from the LOCK flag, and each
		// later handler flips the pair together.
		blockbutton.setVisibility(View.INVISIBLE);
		unlockbutton.setVisibility(View.INVISIBLE);
		// Above API 21, while DetectorService.hasUsageAccess is false, the stored lock flag is forced
		// off. The lock buttons then open the usage-access prompt instead of changing any rows.
		if(Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP && !DetectorService.hasUsageAccess){
			savelock(false,getActivity());
		}
		// LOCK true shows the unlock button with the phtdeactive image; false or never saved shows
		// the block button with phactivite.
		if(getlock(getActivity())){
			unlockbutton.setVisibility(View.VISIBLE);
			settext.setImageResource(R.drawable.phtdeactive);
		}else{
			blockbutton.setVisibility(View.VISIBLE);
			settext.setImageResource(R.drawable.phactivite);
		}
		// Lock-all marks every row Included, swaps the buttons, sets LOCK and persists; above API
		// 21 without usage access it only opens the permission dialog.
		blockbutton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View e) {
				if(Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP && !DetectorService.hasUsageAccess){
					showUsageAccessDialog();
				}else{
				// MainActivity.isrelunch chooses which list is marked, but saveToPreference always
				// reads Applications, which on the cached path is the same object as
				// MainActivity.Applications_aftrerelunch.
				if(MainActivity.isrelunch){
					for (AppItem app : Applications) 
					{
						app.Included = true;
					}
					// adpt is null until the list is built, for example while LoadApplicationTask
					// is still running, so the refresh is skipped then.
					if (adpt != null) 
						adpt.notifyDataSetChanged();
					blockbutton.setVisibility(View.INVISIBLE);
					unlockbutton.setVisibility(View.VISIBLE);
					savelock(true,getActivity());
					settext.setImageResource(R.drawable.phtdeactive);
					saveToPreference();
				}else{
					for (AppItem app : MainActivity.Applications_aftrerelunch) 
					{
						app.Included = true;
					}
					if (adpt != null) 
						adpt.notifyDataSetChanged();
					blockbutton.setVisibility(View.INVISIBLE);
					unlockbutton.setVisibility(View.VISIBLE);
					savelock(true,getActivity());
					settext.setImageResource(R.drawable.phtdeactive);
					saveToPreference();
				}
				}
			}
		});
		// Unlock-all mirrors lock-all: every row is cleared, LOCK is set to false and the emptied
		// list is saved.
		unlockbutton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				if(Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP && !DetectorService.hasUsageAccess){
					showUsageAccessDialog();
				}else{
					if(MainActivity.isrelunch){
					for (AppItem app : Applications) {
						app.Included = false;
					}
					if (adpt != null) 
						adpt.notifyDataSetChanged();
					blockbutton.setVisibility(View.VISIBLE);
					unlockbutton.setVisibility(View.INVISIBLE);
					settext.setImageResource(R.drawable.phactivite);
					savelock(false,getActivity());
					saveToPreference();
					}else{
						for (AppItem app : MainActivity.Applications_aftrerelunch) {
							app.Included = false;
						}
						if (adpt != null) 
							adpt.notifyDataSetChanged();
						blockbutton.setVisibility(View.VISIBLE);
						unlockbutton.setVisibility(View.INVISIBLE);
						settext.setImageResource(R.drawable.phactivite);
						savelock(false,getActivity());
						saveToPreference();
					}
				}
		}
		});
		
		// Splash.isrelunch is cleared here, so only the first create after the splash queries the
		// package manager and later creates reuse the cached list.
		if(Splash.isrelunch) 
		{
			Splash.isrelunch=false;
			
			// Stays up until onPostExecute dismisses it once the rows are sorted and shown.
			loading   = ProgressDialog.show(getActivity(), "Please wait", "Gathering application... ");
			new LoadApplicationTask().execute();
		 
		}
		else
		{
			// Cached path: the adapter is built at once from the list published by an earlier
			// LoadApplicationTask.
			Applications=MainActivity.Applications_aftrerelunch;
			adpt = new MyListAdapter(getActivity(),R.layout.applicationlist_item, Applications);
			list_app.setAdapter(adpt);
		}
		// Starts the detector service whenever a non-empty "password" string is found in the
		// default shared preferences, in addition to the start after the setup dialog's OK.
		final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
		if(!prefs.getString("password", "").equals("")){
		startService();
		}
		
		rootView.setFocusableInTouchMode(true);
		rootView.requestFocus();
		// Back and Home both launch the home screen with CLEAR_TOP, finish the host activity and
		// return true so the key is consumed.
		rootView.setOnKeyListener(new View.OnKeyListener() {
		    @Override
		    public boolean onKey(View v, int keyCode, KeyEvent event) {
		        if( keyCode == KeyEvent.KEYCODE_BACK ) {
		            Intent intent = new Intent();
		            intent.setAction(Intent.ACTION_MAIN)
		                  .addCategory(Intent.CATEGORY_HOME)
		                  .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		            startActivity(intent);
		            getActivity().finish();
		            return true;
		        }else if( keyCode == KeyEvent.KEYCODE_HOME ) {
		            System.out.println("ssssss"+keyCode);
		            Intent intent = new Intent();
	                intent.setAction(Intent.ACTION_MAIN)
	                      .addCategory(Intent.CATEGORY_HOME)
	                      .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	                startActivity(intent);
	                getActivity().finish();
		            return true;
		        }
		        return false;
		    }
		});
		
		return rootView;
	}
	
	/**
	 * Starts DetectorService with an explicit intent; repeated calls go to the same service rather
	 * than creating another.
	 */
	private void startService() {
		Intent startService = new Intent(getActivity(), DetectorService.class);
		getActivity().startService(startService);
	}
	
	/**
	 * Replaces the stored list with the PackageName of each Included row; Applications holds no
	 * header rows because MyListAdapter keeps its own list, so only real packages are written. For
	 * example, five rows with two checked store exactly two names.
	 */
	private void saveToPreference() 
	{
		ArrayList<String> allowed_app = new ArrayList<String>();
		
		for (AppItem app : Applications) 
		{
			if(app.Included){
				System.out.println("saveprefrance included .........."+app.Included);
				allowed_app.add(app.PackageName);
				System.out.println("packafge name........."+app.PackageName);
			}
			
		}
		AppLockerPreference.getInstance(getActivity()).saveApplicationList(allowed_app.toArray(new String[allowed_app.size()]));
	}
	/**
	 * Scans launcher activities and saves the package whose label matches a gallery or
	 * file-manager name, ignoring case. Each save overwrites the same key, so if several apps
	 * match, the last one in query order wins.
	 */
	void GetInstalledAppList() 
	{
		final Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
	    mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
	    List<ResolveInfo> pkgAppsList = getActivity().getPackageManager().queryIntentActivities(mainIntent, 0);
	    for (ResolveInfo info : pkgAppsList) {
		String strPackageName = info.activityInfo.applicationInfo.packageName;
		// The label comes from the application info, not the activity, so every activity of one
		// app produces the same name.
		String appname = (info != null ? getActivity().getPackageManager().getApplicationLabel(info.activityInfo.applicationInfo) : "???").toString();
		System.out.println("appname"+appname);
		if(appname.equalsIgnoreCase("Gallery")||appname.equalsIgnoreCase("Album")){
			save_Gallery_pkg(strPackageName);
		}
		else if(appname.equalsIgnoreCase("File Manager")||appname.equalsIgnoreCase("File Explorer")||appname.equalsIgnoreCase("My Files")||appname.equalsIgnoreCase("Explorer")||appname.equalsIgnoreCase("File Browser")||appname.equalsIgnoreCase("File Commander")){
			save_filemanager_pkg(strPackageName);
		}
		System.out.println("");
	     }
	}
	/**
	 * Returns false when LOCK has never been saved.
	 */
	public static boolean getlock(Activity activityy){
		SharedPreferences settings = activityy.getSharedPreferences("PROJECT_NAME",Context.MODE_PRIVATE);
		return settings.getBoolean("LOCK", false);
	}
	public static void savelock(boolean lock,Activity activityy){
		SharedPreferences settings = activityy.getSharedPreferences("PROJECT_NAME",Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean("LOCK",lock);
		editor.commit();
	}
	/**
	 * Reads and writes a SETTINGS flag in the same PROJECT_NAME file, defaulting to false.
	 */
	public static boolean getseeting(Activity activityy){
		SharedPreferences settings = activityy.getSharedPreferences("PROJECT_NAME",Context.MODE_PRIVATE);
		return settings.getBoolean("SETTINGS", false);
	}
	public static void saveseeting(boolean e,Activity activityy){
		SharedPreferences settings = activityy.getSharedPreferences("PROJECT_NAME",Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean("SETTINGS",e);
		editor.commit();
	}
	
	public void save_Gallery_pkg(String gallay_pkg) {
		SharedPreferences settings = getActivity().getSharedPreferences(
				"PROJECT_NAME", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		System.out.println("game coin here save" + gallay_pkg);
		editor.putString("Gallery", gallay_pkg);
		editor.commit();
	}

	/**
	 * Returns the empty-string default when no gallery label matched during the scan; the
	 * file-manager and email getters below behave the same way.
	 */
	public static String get_Gallery_pkg(Context cActivity) {
		SharedPreferences settings = cActivity.getSharedPreferences(
				"PROJECT_NAME", Context.MODE_PRIVATE);
		return settings.getString("Gallery", "");
	}
	public void save_filemanager_pkg(String filemanager) {
		SharedPreferences settings = getActivity().getSharedPreferences(
				"PROJECT_NAME", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		System.out.println("game coin here save" + filemanager);
		editor.putString("FILEMANAGER", filemanager);
		editor.commit();
	}

	public static String get_filemanager_pkg(Context cActivity) {
		SharedPreferences settings = cActivity.getSharedPreferences(
				"PROJECT_NAME", Context.MODE_PRIVATE);
		return settings.getString("FILEMANAGER", "");
	}
	public void save_email_Id(String email_id) {
		SharedPreferences settings = getActivity().getSharedPreferences(
				"PROJECT_NAME", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		System.out.println("game coin here save" + email_id);
		editor.putString("EMAILID", email_id);
		editor.commit();
	}

	public static String  get_email_ID(Context cActivity) {
		SharedPreferences settings = cActivity.getSharedPreferences(
				"PROJECT_NAME", Context.MODE_PRIVATE);
		return settings.getString("EMAILID", "");
	}

	/**
	 * android.app.Fragment has no onBackPressed, so this runs only from the first key listener;
	 * tapping outside cancels the dialog, and both cancel and confirm reset backpress without
	 * finishing the activity.
	 */
	public void onBackPressed() 
	{
		SweetAlertDialog sd=new SweetAlertDialog(getActivity());
		sd.setCanceledOnTouchOutside(true);
		sd.setTitleText("Do you want to exit");
		sd.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				backpress=0;
				sd.cancel();
			}
		});
		sd.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
			@Override
			public void onClick(SweetAlertDialog sweetAlertDialog) {
				backpress=0;
			}
		});
		sd.show();
	}
	
	 @Override
	    public void onPause() {
	        super.onPause();
	       
	    }
	 /**
	  * Walks every account and keeps the last name that matches Patterns.EMAIL_ADDRESS, returning
	  * the empty initial value when none match.
	  */
	 private String get_Current_email_id()
		{
			String gmail="";
			Pattern gmailPattern = Patterns.EMAIL_ADDRESS; 
			Account[] accounts = AccountManager.get(getActivity()).getAccounts();
			for (Account account : accounts) {
			    if (gmailPattern.matcher(account.name).matches()) {
			        gmail = account.name;
			        System.out.println("");
			    }
			}
			return gmail;
		}
	 /**
	  * Explains why usage access is needed; Permit opens the settings screen and Cancel only hides
	  * the dialog, leaving every box unchecked.
	  */
	 private void showUsageAccessDialog(){				
		 androidLDialog = new AndroidLDialog.Builder(getActivity())
		 .Title("Notification")
		 .Message("This app requires you to set permissions to run the new Android version Lolliop & Marshmallow (5.1 and above) to check running apps for password protection.")
		 .setPositiveButton("Permit", new View.OnClickListener() {
				@Override
				public void onClick(View v) {
				// Opens the system screen where the user grants usage access to the app.
				Intent settings = new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
				startActivity(settings);
				Handler handler = new Handler();
				// The usage-access screen opens first. After 500 ms, permitclick is set and
				// SettingsLollipop starts above it.
				handler.postDelayed(new Runnable() {
	         	   public void run() {
	         		  permitclick=true;
						Intent i = new Intent(getActivity(), SettingsLollipop.class);
						startActivity(i);
	         	   }
				}, 500);
				
				androidLDialog.hide();
				}
		 }).setNegativeButton("CANCEL", new View.OnClickListener() {
				@Override
				public void onClick(View v) {
				androidLDialog.hide();
				}
		 }).show();
		 }
	 
	
	
	/**
	 * Row model; compareTo puts Important items first and then orders by Label with
	 * String.compareTo, which is case-sensitive, so "Zoo" sorts before "apple".
	 */
	public class AppItem implements Comparable<AppItem>{
		public String Label = "", Name = "", PackageName = "";
		/**
		 * Boxed Booleans; the compareTo and getView code unboxes them, so they must not be null.
		 */
		public Boolean Included = false, Important = false;
		public Drawable Icon;
		
		
		public AppItem(String Label, String Name, String PackageName, Drawable Icon, boolean Included, boolean Important){
			
			this.Label = Label;
			this.Name = Name;
			this.Icon = Icon;
			this.PackageName = PackageName;
			this.Included = Included;
			this.Important = Important;
		}
		

		public String getLabel() {
			return Label;
		}
		public void setLabel(String label) {
			Label = label;
		}
		public String getName() {
			return Name;
		}
		public void setName(String name) {
			Name = name;
		}
		public String getPackageName() {
			return PackageName;
		}
		public void setPackageName(String packageName) {
			PackageName = packageName;
		}
		public Drawable getIcon() {
			return Icon;
		}
		public void setIcon(Drawable icon) {
			Icon = icon;
		}
		public Boolean getIncluded() {
			return Included;
		}
		public void setIncluded(Boolean included) {
			Included = included;
		}
		public Boolean getImportant() {
			return Important;
		}
		public void setImportant(Boolean important) {
			Important = important;
		}
		
		@Override
		public int compareTo(AppItem another) {
			if(this.Important && !another.Important)
				return -1;
			else if (!this.Important && another.Important)
				return 1;
			return this.Label.compareTo(another.Label);
		}
	}
	
	/**
	 * Builds the rows off the UI thread in doInBackground and publishes them in onPostExecute,
	 * which runs on the UI thread.
	 */
	private class LoadApplicationTask extends AsyncTask<Integer, Integer, Integer> 
{
		
		
		/**
		 * Filled only in doInBackground and read only in onPostExecute; AsyncTask runs the two in
		 * that order.
		 */
		private ArrayList<AppItem> items = new ArrayList<AppItem>();
		
		
		
		@Override
		protected void onPostExecute(Integer result) 
		{
			super.onPostExecute(result);
			
			// Sorting here uses AppItem.compareTo; since every loaded row has Important false, the
			// order is by label alone.
			Collections.sort(items);
			// Applications is still empty on this path, so it ends up holding exactly the sorted
			// rows, then becomes the shared cached list.
			Applications.addAll(items);
			loading.dismiss();
			adpt = new MyListAdapter(getActivity(),R.layout.applicationlist_item, Applications);
			MainActivity.Applications_aftrerelunch=Applications;
			
			list_app.setAdapter(adpt); 
		}
		
		@Override
		protected Integer doInBackground(Integer... arg0) 
		{
			final Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
	        mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
	        List<ResolveInfo> mApps = getActivity().getPackageManager().queryIntentActivities(mainIntent, 0);
	        
	        AppLockerPreference applocker = AppLockerPreference.getInstance(getActivity());
	        
	        // A row starts checked when its package appears in this stored list; the inner loop
	        // stops at the first match.
	        String[] list = applocker.getApplicationList();
	        
	        for(int i = 0, len = mApps.size(); i < len; i++){
	        	ResolveInfo info = mApps.get(i);
	        	Drawable image = info.loadIcon(getActivity().getPackageManager());	        	
	        	boolean included = false;
	        
	        	for(int j = 0; j < list.length; j++){
	        		System.out.println(j+"  if run "+list.length);
	        		if(info.activityInfo.packageName.equals(list[j])){
	        			
	        			included = true;
	        			System.out.println(included+"helooooooooooooooooooooo"+list.length);
	        			break;
	        		}
	        	}
	        	String s=info.activityInfo.packageName;
	        	System.out.println("ssss"+s);
	        	System.out.println("kevin mobile=="+info.activityInfo.loadLabel(getActivity().getPackageManager()).toString());
	        	// Only a fixed set of package names plus the saved gallery and file-manager
	        	// packages become rows. The settings package is kept only above API 21, because &&
	        	// binds tighter than ||. Within those, rows labelled Camera or Google+ are
	        	// skipped.
	        	if(info.activityInfo.packageName.equalsIgnoreCase("com.whatsapp")||info.activityInfo.packageName.equalsIgnoreCase("com.facebook.katana")||info.activityInfo.packageName.equalsIgnoreCase("com.facebook.orca")||info.activityInfo.packageName.equalsIgnoreCase("com.tencent.mm")||info.activityInfo.packageName.equalsIgnoreCase("jp.naver.line.android")||info.activityInfo.packageName.equalsIgnoreCase("com.bsb.hike")||info.activityInfo.packageName.equalsIgnoreCase("com.viber.voip")||info.activityInfo.packageName.equalsIgnoreCase("com.skype.raider")||info.activityInfo.packageName.equalsIgnoreCase("com.imo.android.imoim")||info.activityInfo.packageName.equalsIgnoreCase("com.google.android.talk")||info.activityInfo.packageName.equalsIgnoreCase("com.jiochat.jiochatapp")||info.activityInfo.packageName.equalsIgnoreCase("com.android.mms")||info.activityInfo.packageName.equalsIgnoreCase("com.instanza.baba")||info.activityInfo.packageName.equalsIgnoreCase("com.estrongs.android.pop")||info.activityInfo.packageName.equalsIgnoreCase("com.snapchat.android")||info.activityInfo.packageName.equalsIgnoreCase("com.twitter.android")||info.activityInfo.packageName.equalsIgnoreCase("com.quora.android")||info.activityInfo.packageName.equalsIgnoreCase("com.instagram.android")||info.activityInfo.packageName.equalsIgnoreCase("com.facebook.lite")||info.activityInfo.packageName.equalsIgnoreCase("com.nimbuzz")||info.activityInfo.packageName.equalsIgnoreCase("com.google.android.apps.photos")||info.activityInfo.packageName.equalsIgnoreCase("com.google.android.apps.plus")||info.activityInfo.packageName.equalsIgnoreCase("com.samsung.android.video")||info.activityInfo.packageName.equalsIgnoreCase("com.android.settings")&& Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP||info.activityInfo.packageName.equalsIgnoreCase("com.samsung.video")||info.activityInfo.packageName.equalsIgnoreCase("com.estrongs.android.pop.pro")||info.activityInfo.packageName.equalsIgnoreCase("com.asus.filemanager")||info.activityInfo.packageName.equalsIgnoreCase("com.rhmsoft.fm.hd")||info.activityInfo.packageName.equalsIgnoreCase("fm.clean")||info.activityInfo.packageName.equalsIgnoreCase("com.rhmsoft.fm")||info.activityInfo.packageName.equalsIgnoreCase("eu.lequem.lollipopfileexplorer")||info.activityInfo.packageName.equalsIgnoreCase("com.htc.filemanager")||info.activityInfo.packageName.equalsIgnoreCase("com.sony.filemgr")||info.activityInfo.packageName.equalsIgnoreCase("pl.solidexplorer2")||info.activityInfo.packageName.equalsIgnoreCase(get_Gallery_pkg(getActivity()))||info.activityInfo.packageName.equalsIgnoreCase(get_filemanager_pkg(getActivity())))
	        	{   if(info.activityInfo.loadLabel(getActivity().getPackageManager()).toString().equalsIgnoreCase("Camera"))
	        	{
	        	}
	        	else if(info.activityInfo.loadLabel(getActivity().getPackageManager()).toString().equalsIgnoreCase("Google+"))
	        	{
	        	}
	        		else
	        			{
	        		// Important is always false for loaded rows, and the activity's own label is
	        		// used here rather than the application label.
	        		items.add(new AppItem(info.activityInfo.loadLabel(getActivity().getPackageManager()).toString(), info.activityInfo.name, info.activityInfo.packageName, image, included, false));
	        	}
	        	}
	        }
	        
			
			return 0;
		}
		
		    private boolean checkImportance(String packageName){
		    return "com.android.vending".equals(packageName)||"com.android.settings".equals(packageName);
		}
		    
	}

	
	/**
	 * View holder cached in each row's tag so getView skips repeated findViewById calls.
	 */
	static class MyHolder {
	    TextView app_text;
	    ImageView app_icon;
	    ImageView important_icon;
	    CheckBox checkbox;
	    ImageView partimage;
	}	
	
	
	/**
	 * Adapter that shows a reordered copy of the list it receives, with header rows added.
	 */
	public class MyListAdapter extends BaseAdapter {
		Activity activity;
		ArrayList<AppItem> item_list;
		int resource_id;

		/**
		 * Builds the shown list as a SPACE header followed by rows whose package is in important,
		 * then a SPACE_CHAT header followed by all other rows. For example, apps [A, G, W] with
		 * only G important give [SPACE, G, SPACE_CHAT, A, W]; with no important rows the SPACE
		 * header is left out.
		 */
		public MyListAdapter(Activity activity, int resource_id, ArrayList<AppItem> apps) 
		{
			String[] important;
			// Above API 21 the settings package joins the important array, giving 17 entries
			// instead of 16.
			if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
			 important= new  String[]{get_Gallery_pkg(getActivity())+"",get_filemanager_pkg(getActivity())+"","com.android.mms","com.google.android.apps.photos","com.google.android.apps.plus","com.samsung.android.video","com.samsung.video","com.android.settings","com.estrongs.android.pop.pro","com.asus.filemanager","com.rhmsoft.fm.hd","fm.clean","com.rhmsoft.fm","eu.lequem.lollipopfileexplorer","com.htc.filemanager","com.sony.filemgr","pl.solidexplorer2"};
			}else{
				 important= new  String[]{get_Gallery_pkg(getActivity())+"",get_filemanager_pkg(getActivity())+"","com.android.mms","com.google.android.apps.photos","com.google.android.apps.plus","com.samsung.android.video","com.samsung.video","com.estrongs.android.pop.pro","com.asus.filemanager","com.rhmsoft.fm.hd","fm.clean","com.rhmsoft.fm","eu.lequem.lollipopfileexplorer","com.htc.filemanager","com.sony.filemgr","pl.solidexplorer2"};	
			}
			this.activity = activity;
			this.resource_id = resource_id;
			// The passed list is used only while building; it is replaced with a new list below,
			// so Applications itself never holds header rows.
			this.item_list = apps;
			ArrayList<AppItem> item_list2=new ArrayList<AppItem>();
			ArrayList<AppItem> item_listmain=new ArrayList<AppItem>();
			for(int i=0;i<item_list.size();i++)
			{
				AppItem s=item_list.get(i);
				for(int j=0;j<important.length;j++)
				
				if(s.getPackageName().equalsIgnoreCase(important[j]))
				{
					item_list2.add(item_list.get(i));
					
					System.out.println("item_list2"+s.getPackageName()+"--\t"+i);
				}
			}
			// "SPACE" and "SPACE_CHAT" entries are section header rows
			for(int i=0;i<item_list2.size();i++)
			{

				if(i==0)
				{
					AppItem s=item_list.get(i);
					// Inserted once, at index 0, before the first important row.
					item_listmain.add(0,new AppItem("","sss", "SPACE", s.getIcon(), s.getImportant(), s.getIncluded()));
				}
				item_listmain.add(item_list2.get(i));

			}
			for(int i=0;i<item_list.size();i++)
			{
				AppItem s=item_list.get(i);
				if(i==0)
					item_listmain.add(item_listmain.size(),new AppItem("","sss", "SPACE_CHAT", s.getIcon(), s.getImportant(), s.getIncluded()));

				// Every index from 0 to 15 is read, so important must have at least 16 entries.
				// The API 21 and lower array has exactly 16 and the newer one has 17, so 16 is
				// read only where it exists.
				// com.android.settings is also excluded by name, whatever its index.
				if(!s.getPackageName().equalsIgnoreCase(important[0])&&!s.getPackageName().equalsIgnoreCase(important[1])&&!s.getPackageName().equalsIgnoreCase(important[2])&&!s.getPackageName().equalsIgnoreCase(important[3])&&!s.getPackageName().equalsIgnoreCase(important[4])&&!s.getPackageName().equalsIgnoreCase(important[5])&&!s.getPackageName().equalsIgnoreCase("com.android.settings")&&!s.getPackageName().equalsIgnoreCase(important[6])&&!s.getPackageName().equalsIgnoreCase(important[7])&&!s.getPackageName().equalsIgnoreCase(important[8])&&!s.getPackageName().equalsIgnoreCase(important[9])&&!s.getPackageName().equalsIgnoreCase(important[10])
				&&!(important.length>16&&s.getPackageName().equalsIgnoreCase(important[16]))
				&&!s.getPackageName().equalsIgnoreCase(important[11])&&!s.getPackageName().equalsIgnoreCase(important[12])&&!s.getPackageName().equalsIgnoreCase(important[13])&&!s.getPackageName().equalsIgnoreCase(important[14])
				&&!s.getPackageName().equalsIgnoreCase(important[15]))
				{

					item_listmain.add(item_list.get(i));

				}
			}
		
			// From here on, getCount, getItem and getView work on the new list with headers.
			this.item_list=item_listmain;
			System.out.println("33"+item_list2.size());
		}

		@Override
		public int getCount() {
			return item_list.size();
		}

		@Override
		public Object getItem(int position) {
			return item_list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) 
		{
			// Reuses the recycled row and its holder when one is passed in, inflating and tagging
			// a new row only when convertView is null.
			View myView = convertView;
			
			final MyHolder holder;
			
			if (myView == null) 
			{
				holder = new MyHolder();				
				LayoutInflater inflater = activity.getLayoutInflater();
				myView = inflater.inflate(resource_id, parent, false);
				
				assert myView != null;
				
				holder.app_text = (TextView)myView.findViewById(R.id.app_text);
				holder.app_icon = (ImageView)myView.findViewById(R.id.app_icon);
				holder.checkbox = (CheckBox)myView.findViewById(R.id.checkbox);
				holder.important_icon = (ImageView)myView.findViewById(R.id.important_icon);
				holder.partimage=(ImageView)myView.findViewById(R.id.seticon);
				holder.partimage.setVisibility(View.INVISIBLE);
				myView.setTag(holder);
			} else 
			{				
				holder = (MyHolder)myView.getTag();
				holder.partimage.setVisibility(View.INVISIBLE);
				// The old listener is removed before setChecked runs, so loading this row's state
				// does not fire the previous row's listener.
				holder.checkbox.setOnCheckedChangeListener(null);				
			}
			final AppItem myitem = item_list.get(position);			
			// Header rows only show partimage: position 0 gets glry, and a SPACE_CHAT header
			// anywhere else gets socalapp.
			if(myitem.getPackageName().equalsIgnoreCase("SPACE")||myitem.getPackageName().equalsIgnoreCase("SPACE_CHAT"))
			{
				holder.partimage.setVisibility(View.VISIBLE);
				if(position==0 )
				{
					holder.partimage.setImageResource(R.drawable.glry);
				}else
				{
					if(myitem.getPackageName().equalsIgnoreCase("SPACE_CHAT"))
					{
						holder.partimage.setImageResource(R.drawable.socalapp);
					}
				}
			}else
			{
			holder.app_text.setText(myitem.Label);
			
			if(myitem.Icon != null){
				holder.app_icon.setImageDrawable(myitem.Icon);
			}
				holder.important_icon.setVisibility(View.INVISIBLE);
			if(Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP){
				if(!DetectorService.hasUsageAccess){
					// Above API 21, until DetectorService.hasUsageAccess is set, every box is shown
					// unchecked whatever Included holds.
					holder.checkbox.setChecked(false);
				}else{
					holder.checkbox.setChecked(myitem.Included);
					System.out.println("myitem.Included"+myitem.Included+"pkh=="+myitem.getPackageName());
				}
			}else{
			holder.checkbox.setChecked(myitem.Included);
			}
			holder.checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {				
				@Override
				public void onCheckedChanged(CompoundButton buttonView,boolean isChecked) 
				{
					// Checking a box above API 21 without usage access opens the dialog and
					// unchecks it again, which calls this listener with false and saves the row as
					// not included.
					if(isChecked){
					if(Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP && !DetectorService.hasUsageAccess){
						showUsageAccessDialog();
						holder.checkbox.setChecked(false);
					}else{
						myitem.Included = isChecked;
					item_list.set(position, myitem);					
					saveToPreference();
					// Reads back the list just written by saveToPreference so it can be compared
					// with the row count.
					String[] myapplist=AppLockerPreference.getInstance(getActivity()).getApplicationList();
					// The header rows are subtracted, as they are never saved: SPACE_CHAT, and SPACE
					// when it leads the list. For example, 10 apps plus 2 headers make 12 rows, and
					// 12 - 2 = 10 saved packages marks everything as locked.
					if(isChecked&&item_list.size()-(item_list.get(0).getPackageName().equals("SPACE")?2:1)==myapplist.length)
					{
						blockbutton.setVisibility(View.INVISIBLE);
						unlockbutton.setVisibility(View.VISIBLE);
						savelock(true, getActivity());
						settext.setImageResource(R.drawable.phtdeactive);
					}else
					{ 
						blockbutton.setVisibility(View.VISIBLE);
						unlockbutton.setVisibility(View.INVISIBLE);
						settext.setImageResource(R.drawable.phactivite);
						  savelock(false, getActivity());
					} 
					}
					}else{
					// isChecked is false in this branch, so the first condition below can never
					// hold and any uncheck clears LOCK and shows the block button.
					myitem.Included = isChecked;
					item_list.set(position, myitem);					
					saveToPreference();
					String[] myapplist=AppLockerPreference.getInstance(getActivity()).getApplicationList();
					if(isChecked&&item_list.size()-2==myapplist.length)
					{
						blockbutton.setVisibility(View.INVISIBLE);
						unlockbutton.setVisibility(View.VISIBLE);
						savelock(true, getActivity());
						settext.setImageResource(R.drawable.phtdeactive);
					}else
					{ 
						blockbutton.setVisibility(View.VISIBLE);
						unlockbutton.setVisibility(View.INVISIBLE);
						settext.setImageResource(R.drawable.phactivite);
						  savelock(false, getActivity());
					}
					}
				}
			});

			}
			return myView;
		}



}

	    @Override
    public void onResume() {
        super.onResume();
        // Rows are redrawn on return so the boxes reflect the current DetectorService.hasUsageAccess and
        // Included values.
        if (adpt != null) 
			adpt.notifyDataSetChanged();
     
    }
}
