/*
 * Fills a grid with the thumbnails that getMainImage(6) returns and starts SetMinimal for the
 * tapped one. Setup may begin loading an interstitial, then reads the square cell size from MyPref
 * and attaches a MainDataGrid adapter over the list. On a tap, a loaded ad is shown or a new one
 * is requested, and SetMinimal opens either way.
 */
package fashion.art.pokewall;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

public class FragMinimal extends Fragment {
	GridView grid;
	/**
	 * Static, so all instances of this class see the list from the latest onCreateView, including
	 * when a click computes the size extra.
	 */
	static ArrayList<MainData> MainListItems;
	DatabaseHandler db;
	Context c;
	private InterstitialAd mInterstitial;
	private AdRequest mAdRequest;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_3d, container,
				false);
		grid = (GridView) rootView.findViewById(R.id.grid_main);
		// ad start
		if (ADDConstant.isActive_adMob) {
			mAdRequest = new AdRequest.Builder().build();
			// Create the interstitial.
			mInterstitial = new InterstitialAd(getActivity());
			mInterstitial.setAdUnitId(ADDConstant.INTERSTITIAL_AD_PUB_ID);

			// Begin loading your interstitial.
			mInterstitial.loadAd(mAdRequest);
			// The empty onAdClosed means dismissal loads nothing new; reloading happens only
			// inside the click handler.
			mInterstitial.setAdListener(new AdListener() {
				@Override
				public void onAdClosed() {

				}
			});
		}
		db = new DatabaseHandler(getActivity());
		MainListItems = db.getMainImage(6);
		SharedPreferences pref = getActivity().getSharedPreferences("MyPref",
				Context.MODE_PRIVATE);
		// 0 when unset. Used for both cell dimensions, so 200 yields 200 by 200 cells.
		int wid = pref.getInt("Size_Imagew", 0);
		pref.getInt("Size_Imageh", 0);
		MainDataGrid adapter = new MainDataGrid(getActivity(),
				R.layout.main_listitem, MainListItems, wid, wid);
		grid.setAdapter(adapter);
		adapter.notifyDataSetChanged();
		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				if (ADDConstant.isActive_adMob)
				{
					if (mInterstitial.isLoaded()) {
						mInterstitial.show();
					}
					else
					{
						if (ADDConstant.isActive_adMob)
						{
							mAdRequest = new AdRequest.Builder().build();
							// Create the interstitial.
							mInterstitial = new InterstitialAd(getActivity());
							mInterstitial.setAdUnitId(ADDConstant.INTERSTITIAL_AD_PUB_ID);

							// Begin loading your interstitial.
							mInterstitial.loadAd(mAdRequest);
							mInterstitial.show();
						}
					}
				}

				// position is a valid MainListItems index because the grid adapter is backed by
				// that exact list.
				Intent i = new Intent(getActivity(), SetMinimal.class);
				i.putExtra("InrPos", position);
				i.putExtra("size", MainListItems.size());
				i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
				startActivity(i);
			}
		});
		return rootView;

	}
}
