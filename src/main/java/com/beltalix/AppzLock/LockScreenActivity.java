/*
 * Shows a PIN pad over a locked app and lets the user through once the typed digits match the
 * password held by AppLockerPreference. onCreate fills the header with the icon and label of the
 * package named in the launching intent, tags each digit key, and wires the clear, OK and recovery
 * controls. Digit taps go through onClick to onnumclcick, which builds the Password buffer and
 * calls test_passed on a match. Recovery either reveals the stored password after an accepted
 * security answer or, through showAlert and the managed DIALOG_LOGIN dialog, mails it from a
 * background thread in open. A full-screen ad is shown at most once per two hours, with the last
 * showing time kept in shared preferences and cached in the static lastTime.
 */
package com.beltalix.AppzLock;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdView;
import com.startapp.android.publish.Ad;
import com.startapp.android.publish.AdEventListener;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;
import com.zalronia.chatlock.playslideDan.R;

import info.androidhive.slidingmenu.AddmobBaanner;
import info.androidhive.slidingmenu.MainActivity;
import info.androidhive.slidingmenu.Splash;

import java.util.Random;

@SuppressLint("NewApi")
public class LockScreenActivity extends Activity implements View.OnClickListener {

	private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
	/**
	 * Action of the broadcast sent by test_passed once the password matches; EXTRA_PACKAGE_NAME
	 * carries the package that was unlocked.
	 */
	public static final String ACTION_APPLICATION_PASSED = "com.beltalix.AppzLock.applicationpassedtest";
	public static final String EXTRA_PACKAGE_NAME = "com.beltalix.AppzLock.extra.package.name";
	/**
	 * Intent extra key holding the package name of the guarded app; it is read for the header icon
	 * and label, for the broadcast and for the relaunch.
	 */
	public static final String BlockedPackageName = "locked package name";
	public static final String BlockedActivityName = "locked activity name";
	ImageView iconofflockapp;
	TextView nameoflockapp;
	AppLockerPreference appLockerPreference;
	TextView textViewForgetPWD;
	private static final int DIALOG_LOGIN = 1;
	ImageView buttonok, buttonclear;

	public Boolean Passed = false;
	ImageView number_button_0;
	ImageView number_button_1;
	ImageView number_button_2;
	ImageView number_button_3;
	ImageView number_button_4;
	ImageView number_button_5;
	ImageView number_button_6;
	ImageView number_button_7;
	ImageView number_button_8;
	ImageView number_button_9;
	
	/**
	 * Digit assigned to each key, in the order of the img array in onCreate. A key's tag comes
	 * from this table rather than from its view id, so reordering the entries changes which digit
	 * each key enters.
	 */
	int[] numbers = { 0, 1, 2, 3, 4, 5, 6, 7, 8, 9 };

	/**
	 * Digits typed so far; reset to empty after a wrong attempt or a tap on the OK key.
	 */
	public String Password = "";
	TextView password_field;

	StartAppAd startAppAd ;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lockscreen);
		RelativeLayout raLayout = (RelativeLayout) findViewById(R.id.main);
		raLayout.setBackgroundResource(MainActivity.themedrawables[MainActivity.getbg(getApplicationContext())]);

		StartAppSDK.init(this, "YOUR_STARTAPP_DEV_ID", "YOUR_STARTAPP_APP_ID", true);
		try {
		// Goes full screen and hides the action bar; any exception here, such as from a missing
		// action bar, is swallowed so the lock screen still opens.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
			ActionBar actionBar = getActionBar();
			actionBar.hide();
		}
		}catch (Exception e) {
		}
		startAppAd = new StartAppAd(LockScreenActivity.this);

		AdView adView = (AdView) findViewById(R.id.adViewbotom);
		AddmobBaanner.addmobbannerBTOM(LockScreenActivity.this, adView);

		// Must run before the time check below, since it fills the static lastTime that the check
		// reads.
		getLastFullAdsTime(LockScreenActivity.this);

		// Replaces the instance created above with one that has started loading, so the showAd
		// call below uses the loading instance.
		Startappadd(LockScreenActivity.this);
		// Zero means no time is stored yet, so the first visit only records the current time
		// without showing an ad. Otherwise the ad shows once more than 7,200,000 ms have passed:
		// last 1,000,000 and now 8,300,000 gives a difference of 7,300,000, so the ad shows and
		// the time is saved again.
		if (lastTime == 0) {
			saveLastFullAdsTime(LockScreenActivity.this, System.currentTimeMillis());
		} else {
			long twoHourMillis = 1000 * 60 * 60 * 2;
			long currentTime = System.currentTimeMillis();
			if (currentTime - lastTime > twoHourMillis) {
				System.out.println("ssss" + lastTime + "");
				startAppAd.showAd();
				saveLastFullAdsTime(LockScreenActivity.this, System.currentTimeMillis());
			}
		}

		iconofflockapp = (ImageView)findViewById(R.id.iconlockapp);  
		nameoflockapp = (TextView)findViewById(R.id.textView1); 
		appLockerPreference = new AppLockerPreference(getApplicationContext());
		textViewForgetPWD = (TextView) findViewById(R.id.textViewForgetPWD);
		System.out.println("getPackagename="+getIntent().getStringExtra(BlockedPackageName));
		try 
    	{  
    		// An unknown package throws NameNotFoundException, which leaves the layout's default
    		// icon and text in place and shows a toast.
    		ApplicationInfo app = getPackageManager().getApplicationInfo(getIntent().getStringExtra(BlockedPackageName), 0);  
    		Drawable icon = getPackageManager().getApplicationIcon(app);  
            CharSequence name = getApplicationContext().getPackageManager().getApplicationLabel(app);  
            iconofflockapp.setImageDrawable(icon);  
            nameoflockapp.setText(name.toString());  
    	}  
		catch (PackageManager.NameNotFoundException e) 
    	{   Toast.makeText(this, "error in getting icon", Toast.LENGTH_SHORT).show();
    		e.printStackTrace();  
    	}  
		
		textViewForgetPWD.setVisibility(View.VISIBLE);
		password_field = (TextView) findViewById(R.id.password_field);
		// set the onClickListeners
		number_button_1 = (ImageView) findViewById(R.id.number_button_1);
		number_button_2 = (ImageView) findViewById(R.id.number_button_2);
		number_button_3 = (ImageView) findViewById(R.id.number_button_3);
		number_button_4 = (ImageView) findViewById(R.id.number_button_4);
		number_button_5 = (ImageView) findViewById(R.id.number_button_5);
		number_button_6 = (ImageView) findViewById(R.id.number_button_6);
		number_button_7 = (ImageView) findViewById(R.id.number_button_7);
		number_button_8 = (ImageView) findViewById(R.id.number_button_8);
		number_button_9 = (ImageView) findViewById(R.id.number_button_9);
		number_button_0 = (ImageView) findViewById(R.id.number_button_0);
		buttonok = (ImageView) findViewById(R.id.number_button_ok);
		buttonclear = (ImageView) findViewById(R.id.number_button_clear);
		number_button_0.setOnClickListener(this);
		number_button_1.setOnClickListener(this);
		number_button_2.setOnClickListener(this);
		number_button_3.setOnClickListener(this);
		number_button_4.setOnClickListener(this);
		number_button_5.setOnClickListener(this);
		number_button_6.setOnClickListener(this);
		number_button_7.setOnClickListener(this);
		number_button_8.setOnClickListener(this);
		number_button_9.setOnClickListener(this);
		ImageView[] img = { number_button_0, number_button_1, number_button_2,
				number_button_3, number_button_4, number_button_5,
				number_button_6, number_button_7, number_button_8,
				number_button_9, buttonok, buttonclear };
		
		// Only the first ten entries of img get a digit; OK and clear keep their layout images and
		// get no tag. Each digit key gets the matching image and a tag string that onClick parses
		// back into the digit.
		for (int i = 0; i < numbers.length; i++) {
			System.out.print(numbers[i] + " ");
			if (numbers[i] == 0) {
				img[i].setImageResource(R.drawable.image_0);
				img[i].setTag("0");
			} else if (numbers[i] == 1) {
				img[i].setImageResource(R.drawable.image_1);
				img[i].setTag("1");
			} else if (numbers[i] == 2) {
				img[i].setImageResource(R.drawable.image_2);
				img[i].setTag("2");
			} else if (numbers[i] == 3) {
				img[i].setImageResource(R.drawable.image_3);
				img[i].setTag("3");
			} else if (numbers[i] == 4) {
				img[i].setImageResource(R.drawable.image_4);
				img[i].setTag("4");
			} else if (numbers[i] == 5) {
				img[i].setImageResource(R.drawable.image_5);
				img[i].setTag("5");
			} else if (numbers[i] == 6) {
				img[i].setImageResource(R.drawable.image_6);
				img[i].setTag("6");
			} else if (numbers[i] == 7) {
				img[i].setImageResource(R.drawable.image_7);
				img[i].setTag("7");
			} else if (numbers[i] == 8) {
				img[i].setImageResource(R.drawable.image_8);
				img[i].setTag("8");
			} else if (numbers[i] == 9) {
				img[i].setImageResource(R.drawable.image_9);
				img[i].setTag("9");
			}
		}
		// clear button sends the user to the home screen
		buttonclear.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Opens the home screen without finishing this activity.
				Intent intent = new Intent(Intent.ACTION_MAIN);
		        intent.addCategory(Intent.CATEGORY_HOME);
		        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		        startActivity(intent);
			}
		});
		buttonok.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Discards the partial entry so the next attempt starts empty.
				Passed = true;
				Password = "";
				password_field.setText("");
			}
		});
		System.out.println();
		textViewForgetPWD.setOnClickListener(new View.OnClickListener() {
			@SuppressLint({ "NewApi", "InflateParams" })
			@Override
			public void onClick(View v) {
				LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
				View mylayout = inflater.inflate(
						R.layout.dialog_getpwd_custom, null);
				AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
						LockScreenActivity.this);
				final AlertDialog myDialog = alertDialogBuilder.create();
				myDialog.setTitle("Recover Password");
				myDialog.setView(mylayout, 0, 0, 0, 0);
				myDialog.show();

				final EditText editTextANS = (EditText) mylayout.findViewById(R.id.editTextANS);
				final Button ok = (Button) mylayout.findViewById(R.id.button_ok);
				editTextANS.addTextChangedListener(new TextWatcher() {
					@Override
					public void onTextChanged(CharSequence s, int start,
							int before, int count) {
						// OK is enabled only while the answer has at least two characters.
						if (editTextANS.getText().toString().length() >= 2) {
							ok.setEnabled(true);
						} else {
							ok.setEnabled(false);
						}
					}

					@Override
					public void beforeTextChanged(CharSequence s, int start,
							int count, int after) {

					}

					@Override
					public void afterTextChanged(Editable s) {

					}
				});
				ok.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						String ans = editTextANS.getText().toString();
						// For a non-empty answer, getSecQue decides whether it is accepted: if it
						// is, the stored password is shown, otherwise showAlert offers to send it
						// by e-mail. The dialog is cancelled afterwards in every case.
						if (!ans.equals("")) {
							myDialog.dismiss();
							if (appLockerPreference.getSecQue(ans)) {

								showAlert("Password", "Your password is "
										+ appLockerPreference.getPassword(), false);
							} else {
								showAlert("Password",
										"Your Answer is not correct,Do you want to send it on your Email ID", true);
							}
						}
						myDialog.cancel();
					}
				});
				Button cancel = (Button) mylayout
						.findViewById(R.id.button_Cancel);
				cancel.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						myDialog.cancel();
					}
				});

			}
		});
	}
	
	/**
	 * In-place Fisher–Yates shuffle: walks from the last index down to 1, swapping each slot with
	 * a random index from 0 to i inclusive. For length 3, i=2 picks from {0,1,2}, then i=1 picks
	 * from {0,1}, leaving index 0 with the one remaining element.
	 */
	static void shuffleArray(int[] array)
	{
	    Random rnd = new Random();
	    for (int i = array.length - 1; i > 0; i--)
	    {
	      int index = rnd.nextInt(i + 1);
	      int temp = array[index];
	      array[index] = array[i];
	      array[i] = temp;
	    }
	}
	
	@Override
	public void onClick(View v) {
		// Each digit case parses the key's tag instead of deriving the digit from the id, so the
		// digit entered follows the numbers table.
		switch (v.getId()) {
		case R.id.number_button_1:
			System.out.println("1");
			onnumclcick(Integer.parseInt (number_button_1.getTag().toString()));
			break;
		case R.id.number_button_2:
			System.out.println("2");
			onnumclcick(Integer.parseInt (number_button_2.getTag().toString()));
			break;
		case R.id.number_button_3:
			System.out.println("3");
			onnumclcick(Integer.parseInt (number_button_3.getTag().toString()));
			break;
		case R.id.number_button_4:
			System.out.println("4");
			onnumclcick(Integer.parseInt (number_button_4.getTag().toString()));
			break;
		case R.id.number_button_5:
			System.out.println("5");
			onnumclcick(Integer.parseInt (number_button_5.getTag().toString()));
			break;
		case R.id.number_button_6:
			System.out.println("6");
			onnumclcick(Integer.parseInt (number_button_6.getTag().toString()));
			break;
		case R.id.number_button_7:
			System.out.println("7");
			onnumclcick(Integer.parseInt (number_button_7.getTag().toString()));
			break;
		case R.id.number_button_8:
			System.out.println("8");
			onnumclcick(Integer.parseInt (number_button_8.getTag().toString()));
			break;
		case R.id.number_button_9:
			System.out.println("9");
			onnumclcick(Integer.parseInt (number_button_9.getTag().toString()));
			break;
		case R.id.number_button_0:
			
			onnumclcick(Integer.parseInt (number_button_0.getTag().toString()));
			break;
		default:
			break;
		}
	}

	/**
	 * Appends the digit only while the entry is shorter than the stored password, then checks once
	 * the lengths match. With 4712 stored, keys 4, 7 and 1 give 471 and key 2 gives 4712; both
	 * lengths are 4, verifyPassword returns true and test_passed unlocks. A wrong fourth digit
	 * clears the entry and shows a toast. If the stored password is empty, nothing is appended and
	 * both lengths are 0, so the first tap unlocks.
	 */
	public void onnumclcick(int number) {
		String Oldpass = AppLockerPreference.getInstance(this).getPassword();
		if (Oldpass.length() > Password.length()) {
			Password = Password + number;
		}

		System.out.println(Password.length());
	
		password_field.setText(Password);
		if (Password.length() == passwordlength()) {
			if (verifyPassword()) {
				Passed = true;
				test_passed();
			} else {
				Passed = true;
				Password = "";
				password_field.setText("");
				Toast.makeText(getApplicationContext(),
						"Incorrect password, Please try again",
						Toast.LENGTH_SHORT).show();
			}
		}

	}

	/**
	 * Broadcasts the unlocked package, closes the ad and finishes. If the splash flag is set, the
	 * main screen is reopened through Splash. On API level 21 and below, the guarded app is
	 * relaunched in a fresh task without animation. On newer levels the activity only finishes.
	 */
	private void test_passed() {
		sendBroadcast(new Intent()
				.setAction(ACTION_APPLICATION_PASSED)
				.putExtra(EXTRA_PACKAGE_NAME,
						getIntent().getStringExtra(BlockedPackageName)));
		
		if(startAppAd != null){
			startAppAd.close();
		}
		
		finish();
		if (Splash.openmainscrenn) {
			Splash.splash.screenopen();
			finish();
		}
		else if(Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP){
			Intent LaunchIntent = getPackageManager().getLaunchIntentForPackage(getIntent().getStringExtra(BlockedPackageName));
			LaunchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			LaunchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
	        LaunchIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
	        LaunchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	        startActivity(LaunchIntent);
	        finish();
		}else{
			finish();
		}
	
	}

	/**
	 * Exact string comparison against the stored password; a null buffer fails.
	 */
	public boolean verifyPassword() {
		String password = Password;
		if (password == null) {
			return false;
		} else
			// true when the entered password matches the stored one
			return password.equals(AppLockerPreference.getInstance(this)
					.getPassword());
	}

	/**
	 * Target length that onnumclcick uses to decide when to check the entry.
	 */
	public int passwordlength() {
		return AppLockerPreference.getInstance(this).getPassword().length();
	}

	/**
	 * Back opens the home screen and finishes this activity instead of returning to whatever lies
	 * beneath it.
	 */
	@Override
	public void onBackPressed() {
		startAppAd.onBackPressed();
		
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_MAIN)
				.addCategory(Intent.CATEGORY_HOME)
				.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		finish();
	}

	/**
	 * OK dismisses the alert. When offerEmail is set, it first opens the managed DIALOG_LOGIN
	 * dialog, which runs onCreateDialog on first use and onPrepareDialog before each showing.
	 */
	public void showAlert(String title, String message, final boolean offerEmail) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(title);
		builder.setMessage(message);
		builder.setNegativeButton("Ok", new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog, int id) {
				// offer to send the password by e-mail
				if (offerEmail) {
					showDialog(DIALOG_LOGIN);
				}
				dialog.dismiss();
			}
		});
		// create alert dialog
		AlertDialog alertDialog = builder.create();
		// show it
		alertDialog.show();
	}

	/**
	 * Builds the e-mail dialog from the same layout as the recovery dialog; any other id returns
	 * null.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		AlertDialog dialogDetails = null;

		switch (id) {
		case DIALOG_LOGIN:
			LayoutInflater inflater = LayoutInflater.from(this);
			View dialogview = inflater.inflate(R.layout.dialog_getpwd_custom,
					null);

			AlertDialog.Builder dialogbuilder = new AlertDialog.Builder(this);
			dialogbuilder.setTitle(getString(R.string.app_name));
			dialogbuilder.setView(dialogview);
			dialogDetails = dialogbuilder.create();

			break;
		}

		return dialogDetails;
	}

	/**
	 * Runs before every showing of DIALOG_LOGIN, so the listeners and the address text are bound
	 * afresh each time. The answer field is hidden, the heading names the address from
	 * ApplicationListActivity.get_email_ID, and OK sends the password there via open.
	 */
	protected void onPrepareDialog(int id, Dialog dialog) {
		switch (id) {
		case DIALOG_LOGIN:

			final AlertDialog alertDialog = (AlertDialog) dialog;
			Button loginbutton = (Button) alertDialog
					.findViewById(R.id.button_ok);
			Button cancelbutton = (Button) alertDialog
					.findViewById(R.id.button_Cancel);
			final TextView commente = (TextView) alertDialog.findViewById(R.id.editTextANS);
			TextView hading = (TextView) alertDialog.findViewById(R.id.textView);

			commente.setEnabled(false);
			commente.setVisibility(View.GONE);
			final String gmail = ApplicationListActivity.get_email_ID(getApplicationContext());
			hading.setText("You'r current email id is  " + gmail
					+ ".Your password will be send on this  " + gmail + " ID");
			commente.setText("" + gmail);
			commente.setClickable(false);
            loginbutton.setEnabled(true);
            loginbutton.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					open(gmail);
					alertDialog.dismiss();
					
				}
			});
			
			cancelbutton.setOnClickListener(new View.OnClickListener() {

				public void onClick(View paramView) {
					alertDialog.dismiss();
				}
			});

			break;
		}
	}

	/**
	 * Cached last showing time in milliseconds, shared by all instances and refreshed by
	 * getLastFullAdsTime; 0 means no time is stored.
	 */
	public static long lastTime;

	public static void getLastFullAdsTime(Context context) {
		SharedPreferences prefs = context.getSharedPreferences(
				"ChatFullAdd",
				Context.MODE_PRIVATE);
		lastTime = prefs.getLong("lastTime", 0);
	}

	/**
	 * Writes synchronously with commit and then reads the value back, so lastTime matches the
	 * stored value afterwards.
	 */
	public static void saveLastFullAdsTime(Context context, long lastTime) {
		SharedPreferences sharedpreferences = context.getSharedPreferences(
				"ChatFullAdd",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedpreferences.edit();
		editor.putLong("lastTime", lastTime);

		editor.commit();
		getLastFullAdsTime(context);
	}

	/**
	 * Creates a new ad and starts loading it; both listener callbacks do nothing.
	 */
	public void Startappadd(Activity activity) {
		startAppAd = new StartAppAd(activity);
		startAppAd.loadAd(new AdEventListener() {
			
			@Override
			public void onReceiveAd(Ad arg0) {
				
			}
			
			@Override
			public void onFailedToReceiveAd(Ad arg0) {
				
			}
		});
	}
	/**
	 * Sends the stored password to the given address on a worker thread and reports the outcome
	 * through a Handler. The handler is created here, so it posts to the calling thread's looper,
	 * which is the main thread when called from the click listener in onPrepareDialog.
	 */
	public void open(final String gmail)
	{
		final Handler handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				
				Toast toast = Toast.makeText(getApplicationContext(), msg.what == 0 ? "Password Send Successfully" : "Password could not be sent", Toast.LENGTH_SHORT);
		        toast.setGravity(Gravity.CENTER, 0, 0);
		        toast.show();
			}
		};
		Thread thread = new Thread() {
			@Override
			public void run() {
				super.run();
				// Starts as failure, and only a completed sendMail sets it to 0. If constructing
				// the sender throws, the early return still runs finally, so a failure toast is
				// posted.
				int result = 1;
				try {
					GMailSender sender = new GMailSender(
							"lockapp.sender@mail.example", System.getProperty("mail.smtp.password"));
					try {
						sender.sendMail("Chat Lock Password",
								"Your Current Chat Lock password is "+appLockerPreference.getPassword(),
								"lockapp.sender@mail.example", "" + gmail);
						result = 0;
					} catch (Exception e) {
						e.printStackTrace();
					}

				} catch (Exception e) {
					return;
				} finally {
					handler.sendEmptyMessage(result);
				}
			}
		};
		thread.start();
	}

	@Override
	protected void onPause() {
		super.onPause();
	    // Forwards the pause to the ad; startAppAd is set during onCreate.
	    startAppAd.onPause();
	}


}
