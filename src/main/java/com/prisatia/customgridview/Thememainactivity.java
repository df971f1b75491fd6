/*
 * Builds a grid of theme images, decoding one bitmap per entry of MainActivity.themedrawables in
 * array order, so a grid position equals its array index. A tap stores that position in the static
 * wallpaperNo, then swaps in a new Wallpaperdetails fragment, which reads wallpaperNo to pick the
 * same drawable.
 */
package com.prisatia.customgridview;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.google.android.gms.ads.AdView;
import com.zalronia.chatlock.playslideDan.R;

import info.androidhive.slidingmenu.AddmobBaanner;
import info.androidhive.slidingmenu.MainActivity;

import java.util.ArrayList;

public class Thememainactivity extends Fragment {
	View rootView;
	ArrayList<Item> gridArray = new ArrayList<Item>();
	CustomGridViewAdapter customGridAdapter;
	GridView gridView;
	/**
	 * Turned false on the first tap and not set back in this class, so further taps on this
	 * fragment instance start no second transaction.
	 */
	boolean isclick = true;
	/**
	 * Static so the next fragment can read it; tapping the third cell sets it to 2, and
	 * Wallpaperdetails then shows themedrawables[2].
	 */
	public static int wallpaperNo = 0;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		rootView = inflater
				.inflate(R.layout.gridactivity_main, container, false);

		for (int i = 0; i < MainActivity.themedrawables.length; i++) {
			Bitmap homeIcon = BitmapFactory.decodeResource(getResources(),
					MainActivity.themedrawables[i]);

			gridArray.add(new Item(homeIcon, ""));

		}
		AdView adView = (AdView) rootView.findViewById(R.id.adViewbotom);
		AddmobBaanner.addmobbannerBTOM(getActivity(), adView);

		gridView = (GridView) rootView.findViewById(R.id.gridView1);
		customGridAdapter = new CustomGridViewAdapter(getActivity(),
				R.layout.row_grid, gridArray);
		gridView.setAdapter(customGridAdapter);
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				if (isclick) {
					isclick = false;
					// Set before the commit so the value is in place when Wallpaperdetails builds
					// its view.
					wallpaperNo = position;
					Wallpaperdetails Wallpaperdetails = new Wallpaperdetails();
					FragmentManager manager = getFragmentManager();
					FragmentTransaction ft = manager.beginTransaction();
					ft.replace(R.id.wp, Wallpaperdetails);
					MainActivity.fulladd_Apodeal_startapp(getActivity()) ;
					ft.commit();
				}

			}
		});
		return rootView;
	}

}
