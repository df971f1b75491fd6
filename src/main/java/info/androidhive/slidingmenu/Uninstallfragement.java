/*
 * An uninstall confirmation screen with a bottom banner ad and a promo image chosen at random from
 * five, each tied by index to a Play Store package. Yes clears device admin when it is active,
 * then opens the system uninstall screen. No shows a full-screen ad and returns to MainActivity.
 * The cut button swaps in a neutral image and disables the promo. Tapping the promo opens its
 * store page.
 */
package info.androidhive.slidingmenu;

import android.app.Fragment;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.google.android.gms.ads.AdView;
import com.zalronia.chatlock.playslideDan.R;

import java.util.Random;

public class Uninstallfragement extends Fragment {
	public Button yes, no;
	ImageView addbutton, cutimage;
	public static int[] moreappsimages = { R.drawable.p1, R.drawable.p2,
			R.drawable.p3, R.drawable.p4, R.drawable.p5 };

	String[] moreapps = { "com.playslide.batterysaverbatterydoctor",
			"com.playslide.mastercleaner",
			"com.whatsapp.attitude_status_playslide",
			"com.mindgame.braintest",
			"com.km.games2play.android.screenlock" };

	View rootView;
	boolean isaddclick = true;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.uninstalllfr, container, false);
		yes = (Button) rootView.findViewById(R.id.btn_yes);
		no = (Button) rootView.findViewById(R.id.btn_no);
		cutimage = (ImageView) rootView.findViewById(R.id.cutbutton);
		addbutton = (ImageView) rootView.findViewById(R.id.addimage);
		// randam(0, 5) yields an index from 0 to 4.
		int setimageandurl = randam(0, 5);
		// The same index later picks the store package, so moreappsimages and moreapps must keep
		// the same order and length.
		addbutton.setImageResource(moreappsimages[setimageandurl]);
		AdView adView = (AdView) rootView.findViewById(R.id.adViewbotom);
		AddmobBaanner.addmobbannerBTOM(getActivity(), adView);

		yes.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// An active device admin app can't be uninstalled, so admin is toggled first when
				// isDeviceAdminActive is true.
				if (MainActivity.isDeviceAdminActive()) {
					MainActivity.mainActivity.toggleDeviceAdmin();

				}
				// get package ID
				Uri uri = Uri.fromParts("package",
						getString(R.string.pakagename), null);
				// The package comes from the pakagename string resource, which must name the
				// installed package for the system uninstall screen to find it.
				Intent it = new Intent(Intent.ACTION_DELETE, uri);
				startActivity(it);

			}
		});

		no.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Clears splshAdd before the full-screen ad is requested and MainActivity is
				// restarted.
				MainActivity.splshAdd = false;
				MainActivity.fulladd_Apodeal_startapp(getActivity());
				Intent it = new Intent(getActivity(), MainActivity.class);
				startActivity(it);
				getActivity().finish();

			}
		});

		
		cutimage.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				addbutton.setImageResource(R.drawable.p0);
				isaddclick = false;
				cutimage.setVisibility(View.INVISIBLE);

			}
		});
		addbutton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (isaddclick) {

					// isaddclick becomes false once the cut button is tapped, so after that the
					// promo opens nothing.
					Intent intent = new Intent(Intent.ACTION_VIEW);
					intent.setData(Uri.parse("market://details?id="
							+ moreapps[setimageandurl]));
					startActivity(intent);
					getActivity().finish();

				}
			}
		});

		return rootView;
	}

	public static int randam(int st, int end) {
		Random random = new Random();

		int no = Math.abs(random.nextInt());
		// Takes the absolute value of a random int modulo the range width. For randam(0, 5) with
		// nextInt giving -12: abs is 12, 12 % 5 = 2, so it returns 0 + 2 = 2. Equal st and end
		// would divide by zero.
		return st + no % (end - st);
	}

}
