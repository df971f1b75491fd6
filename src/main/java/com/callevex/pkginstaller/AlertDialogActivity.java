/*
 * Shows a floating window over other apps that asks whether to lock the package InstallReceiver
 * just saw installed, with that package's label and icon. onCreate reads the static
 * InstallReceiver.pkg. showdilog looks that package up among the installed packages to fill name
 * and icon. displayAlert then adds the view to the window manager and wires its buttons.
 * Confirming appends the package to the AppLockerPreference list, and each exit path removes the
 * window and ends the activity.
 */
package com.callevex.pkginstaller;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.beltalix.AppzLock.AppLockerPreference;
import com.zalronia.chatlock.playslideDan.R;

import java.util.ArrayList;
import java.util.List;

public class AlertDialogActivity extends Activity {
	CharSequence name;

	WindowManager wm;
	Drawable icon;
	View view;
	WindowManager.LayoutParams params;
	AlertDialogActivity alertDialogActivity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		alertDialogActivity = this;
		showdilog(InstallReceiver.pkg);

	}

	/**
	 * If no installed package matches, name and icon stay null, and a lookup failure only shows a
	 * toast; displayAlert runs in both cases.
	 */
	private void showdilog(String BlockedPackageName) {

		try {
			List<PackageInfo> packageInfoList = alertDialogActivity.getPackageManager().getInstalledPackages(0);

			for (int i = 0; i < packageInfoList.size(); i++) {
				PackageInfo packageInfo = packageInfoList.get(i);
				if (packageInfo.packageName.equals(BlockedPackageName)) {

					name = packageInfo.applicationInfo.loadLabel(alertDialogActivity.getPackageManager()).toString();

					icon = packageInfo.applicationInfo.loadIcon(alertDialogActivity.getPackageManager());

					break;
				}
			}
		} catch (Exception e) {
			Toast.makeText(this, "error in getting icon", Toast.LENGTH_SHORT).show();
			e.printStackTrace();
		}

		displayAlert(alertDialogActivity);
	}

	public void displayAlert(Context context) {

		 wm = (WindowManager) context.getApplicationContext().getSystemService(WINDOW_SERVICE);
		
		  // Not focusable and not touch-modal, so the window takes no key input and touches
		  // outside it pass to the windows behind.
		  params = new WindowManager.LayoutParams(
		         WindowManager.LayoutParams.WRAP_CONTENT,
		         WindowManager.LayoutParams.WRAP_CONTENT,                    
		         WindowManager.LayoutParams.TYPE_PRIORITY_PHONE,
		         WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
		         | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
		         PixelFormat.TRANSPARENT);
		   
		  // Now Set the value of  Layout Params
		   params.format = PixelFormat.TRANSLUCENT;
		   params.gravity =  Gravity.CENTER;
		  

		// Inflated with no parent because the window manager, not a layout, holds the view.
		view = LayoutInflater.from(context.getApplicationContext()).inflate(
				R.layout.installpouop, null);

		TextView appname = (TextView) view.findViewById(R.id.title_text);

		TextView message = (TextView) view.findViewById(R.id.content_text);
		ImageView appicon = (ImageView) view.findViewById(R.id.error_x);

		Button cancel = (Button) view.findViewById(R.id.cancel_button);

		Button ok = (Button) view.findViewById(R.id.confirm_button);

		appname.setText(name);

		message.setText("Do you want to lock ?");

		appicon.setImageDrawable(icon);
		wm.addView(view, params);
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				wm.removeView(view);
				finish();

			}

		});

		ok.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Copies the stored array into a growable list so one more package can be added
				// before it is saved back as an array.
				ArrayList<String> array = new ArrayList<String>();
				String[] applist = AppLockerPreference.getInstance(
						AlertDialogActivity.this).getApplicationList();
				for (int i = 0; i < applist.length; i++) {
					array.add(applist[i]);
				}
				array.add(InstallReceiver.pkg);
				AppLockerPreference.getInstance(alertDialogActivity)
						.saveApplicationList(
								array.toArray(new String[array.size()]));
				
				// The window is held by the window manager, so finishing the activity alone would
				// leave it on screen.
				wm.removeView(view);
				finish();

			}

		});

	}

	// A window still shown when the activity goes, as on rotation, is removed with it.
	@Override
	protected void onDestroy() {
		// Once a button or Back has removed the view, getParent is null and this second removal is
		// skipped.
		if (wm != null && view.getParent() != null) {
			wm.removeView(view);
		}
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {

		super.onBackPressed();
		
		if(wm!=null){
			wm.removeView(view);
		}

	}

}
