/*
 * Shows a toggle image that hides or restores the app's Splash activity by disabling or enabling
 * its component through PackageManager, and loads a bottom banner ad. The flag from
 * MainActivity.get_iconhideboolan decides both the starting image and what each tap does. Every
 * tap changes the component state, the image and the saved flag together.
 */
package com.prisatia.customgridview;

import android.app.Fragment;
import android.content.ComponentName;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.ads.AdView;
import com.zalronia.chatlock.playslideDan.R;

import info.androidhive.slidingmenu.AddmobBaanner;
import info.androidhive.slidingmenu.MainActivity;
import info.androidhive.slidingmenu.Splash;

public class LauncherHide extends Fragment {
	View rootView;
	int width;
	int height;
	ImageView onff;
	public Button yes;
	public Button no;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.launcherhide, container, false);
		Display display = getActivity().getWindowManager().getDefaultDisplay();
		width = display.getWidth();
		height = display.getHeight();
		onff = (ImageView) rootView.findViewById(R.id.onoffbutto);
		
		AdView   adView = (AdView) rootView.findViewById(R.id.adViewbotom);
		AddmobBaanner.addmobbannerBTOM(getActivity(), adView);

		// False shows toff and true shows ton, so the image matches the state last saved by a tap.
		if (!MainActivity.get_iconhideboolan(getActivity())) {
			onff.setImageResource(R.drawable.toff);
		} else {
			onff.setImageResource(R.drawable.ton);
		}

		onff.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The flag is read again on every tap rather than cached, so each tap acts on the
				// latest saved value; a false value leads to hiding.
				if (!MainActivity.get_iconhideboolan(getActivity())) {
					Toast.makeText(getActivity(), "Icon Hide",Toast.LENGTH_LONG).show();
					onff.setImageResource(R.drawable.ton);
					PackageManager p = getActivity().getPackageManager();
					ComponentName componentName = new ComponentName(
							getActivity(), Splash.class);
					// DONT_KILL_APP keeps the app's process running while the component state
					// changes, so this screen stays open.
					p.setComponentEnabledSetting(componentName,
							PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
							PackageManager.DONT_KILL_APP);
					MainActivity.saveiconhidebollan(true);

				}

				else if (MainActivity.get_iconhideboolan(getActivity())) {
					onff.setImageResource(R.drawable.toff);
					Toast.makeText(getActivity(), "Icon Unhide",
							Toast.LENGTH_LONG).show();
					MainActivity.fulladd_Apodeal_startapp(getActivity()) ;
					PackageManager p = getActivity().getPackageManager();
					ComponentName componentName = new ComponentName(
							getActivity(), Splash.class);
					p.setComponentEnabledSetting(componentName,
							PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
							PackageManager.DONT_KILL_APP);
					MainActivity.saveiconhidebollan(false);

				}

			}
		});

		return rootView;
	}


	
}
