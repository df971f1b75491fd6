/*
 * Previews the theme picked in Thememainactivity as a full-screen background with the current date
 * and time over it, and offers a bottom popup of actions. The popup can set the system wallpaper
 * on a worker thread, store the index with MainActivity.savebg and restart MainActivity, or save a
 * JPEG copy to external storage. Each action takes its drawable from MainActivity.themedrawables
 * at the static Thememainactivity.wallpaperNo.
 */
package com.prisatia.customgridview;

import android.app.Fragment;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdView;
import com.zalronia.chatlock.playslideDan.R;

import info.androidhive.slidingmenu.AddmobBaanner;
import info.androidhive.slidingmenu.MainActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Random;

public class Wallpaperdetails extends Fragment {
	View rootView;

	// pop up
	private PopupWindow mpopup;
	private Button btnShowPopUp;
	private Button canclebtn;
	TextView timeText;
	TextView dateText;
	String root;
	String fname;
	Handler handler;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.wallpaperdtals, container, false);
		// The same index as the tapped grid cell picks the background, so the preview matches the
		// chosen thumbnail.
		rootView.setBackgroundResource(MainActivity.themedrawables[Thememainactivity.wallpaperNo]);
		btnShowPopUp = (Button) rootView.findViewById(R.id.btnShowPopUp);
		canclebtn = (Button) rootView.findViewById(R.id.button1);

		timeText = (TextView) rootView.findViewById(R.id.timeText);
		dateText = (TextView) rootView.findViewById(R.id.datetext);
		// Called once here, so the shown time is a snapshot taken when the view is built and does
		// not advance.
		settime_date();

		handler = new Handler();

		AdView adView = (AdView) rootView.findViewById(R.id.adViewbotom);
		AddmobBaanner.addmobbannerBTOM(getActivity(), adView);

		btnShowPopUp.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// initiate the popup.
				View popupView = getActivity().getLayoutInflater().inflate(
						R.layout.poupwallpaper, null);
				// A new popup is made on each press; the last argument makes it focusable, so it
				// takes touch and key input while shown.
				mpopup = new PopupWindow(popupView,
						ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT, true);
				mpopup.setAnimationStyle(R.style.PopupWindowAnimation);
				mpopup.showAtLocation(popupView, Gravity.BOTTOM, 0, 0);

				Button setaswallpaper = (Button) popupView.findViewById(R.id.setasMW);
				setaswallpaper.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Bitmap icon = BitmapFactory.decodeResource(
								getActivity().getResources(),
								MainActivity.themedrawables[Thememainactivity.wallpaperNo]);
						// Decoding happens on the main thread before the worker starts, and the
						// popup closes at once without waiting for the wallpaper to be set.
						setwallpaper(icon);
						mpopup.dismiss();

					}
				});

				Button setaslockscreen = (Button) popupView
						.findViewById(R.id.seetaslockscrenn);
				setaslockscreen.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// The index is saved before MainActivity is started and this activity
						// finished.
						MainActivity.savebg(Thememainactivity.wallpaperNo, getActivity());
						Toast.makeText(getActivity(),
								"Theme changed successfully",
								Toast.LENGTH_SHORT).show();
						Intent mainintent = new Intent(getActivity(),
								MainActivity.class);
						startActivity(mainintent);
						getActivity().finish();
						mpopup.dismiss();

					}
				});

				Button download = (Button) popupView
						.findViewById(R.id.downloadbtn);
				download.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						mpopup.dismiss();
						Bitmap icon = BitmapFactory.decodeResource(
								getActivity().getResources(),
								MainActivity.themedrawables[Thememainactivity.wallpaperNo]);
						SaveImage(icon);

					}
				});

				Button cancelbtn = (Button) popupView
						.findViewById(R.id.canceldilogbtn);
				cancelbtn.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						mpopup.dismiss();

					}
				});
			}
		});

		canclebtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Clears MainActivity.splshAdd before restarting MainActivity and finishing this
				// activity.
				MainActivity.splshAdd = false;
				Intent mainintent = new Intent(getActivity(), MainActivity.class);
				startActivity(mainintent);
				getActivity().finish();
			}
		});

		return rootView;
	}

	/**
	 * Writes the bitmap as a JPEG at quality 90 into a Chat Lock Wallpaper folder on external
	 * storage. The result of mkdirs is not checked; if the folder or file cannot be written,
	 * opening the stream throws and the catch shows the failure toast.
	 */
	private void SaveImage(Bitmap finalBitmap) {
		root = Environment.getExternalStorageDirectory().toString();
		File myDir = new File(root + "/Chat Lock Wallpaper");

		myDir.mkdirs();
		Random generator = new Random();
		// The name is "Image-" plus a number from 0 to 9999. If it matches an earlier save, that
		// file is deleted and overwritten. A toast tells whether it was saved.
		int n = generator.nextInt(10000);
		fname = "Image-" + n + ".jpg";
		File file = new File(myDir, fname);
		if (file.exists())
			file.delete();
		try {
			FileOutputStream out = new FileOutputStream(file);
			finalBitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
			out.flush();
			out.close();
			Toast.makeText(getActivity(),
					"Image save on Chat Lock Wallpaper folder",
					Toast.LENGTH_SHORT).show();

		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(getActivity(), "Image not saved",
					Toast.LENGTH_SHORT).show();
		}
	}

	public void setwallpaper(final Bitmap bitmap) {

		// Runs off the main thread. Toasts go back through handler, which was created on the main
		// thread in onCreateView. wallpaperset posts its toast only once setBitmap succeeded.
		Thread thread = new Thread() {
			@Override
			public void run() {
				wallpaperset(bitmap);
			}
		};
		thread.start();
	}

	/**
	 * Scales the bitmap to exactly the display's pixel size, then sets it and suggests the same
	 * dimensions. The size comes from getSize on Honeycomb and later and from getWidth and
	 * getHeight before that. An IOException only prints a stack trace, so no toast appears on
	 * failure.
	 */
	private void wallpaperset(Bitmap bitmap) {
		Point size = new Point();

		WindowManager w = getActivity().getWindowManager();

		int Measuredwidth = 0;
		int Measuredheight = 0;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			w.getDefaultDisplay().getSize(size);
			Measuredwidth = size.x;
			Measuredheight = size.y;
		} else {
			Display d = w.getDefaultDisplay();
			Measuredwidth = d.getWidth();
			Measuredheight = d.getHeight();
		}
		// The source aspect ratio is ignored: a 1080 by 1920 display gets a 1080 by 1920 bitmap
		// whatever the source shape. True turns on filtering while scaling.
		Bitmap image = Bitmap.createScaledBitmap(bitmap, Measuredwidth,
				Measuredheight, true);
		WallpaperManager myWallpaperManager = WallpaperManager
				.getInstance(getActivity());
		try {
			myWallpaperManager.setBitmap(image);
			myWallpaperManager
					.suggestDesiredDimensions(Measuredwidth, Measuredheight);
			handler.post(new Runnable() {
				@Override
				public void run() {
					Toast.makeText(getActivity(), "Wallpaper set",
							Toast.LENGTH_SHORT).show();

				}
			});

		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	private void settime_date() {
		Calendar cal = Calendar.getInstance();
		// The pattern holds two commas, so splitting gives the day name, the day with month, and
		// the time. The first two parts are joined back into the date, and the time keeps its
		// leading space. Day or month names containing a comma would shift these parts.
		SimpleDateFormat sdf = new SimpleDateFormat("E, d MMM, HH:mm");
		String newtime = sdf.format(cal.getTime());

		String[] separated = newtime.split(",");

		String date = separated[0] + "," + separated[1];
		String time = separated[2];
		timeText.setText("" + time);
		dateText.setText("" + date);

	}
}
