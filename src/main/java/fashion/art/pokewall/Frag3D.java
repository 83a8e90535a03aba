/*
 * Fragment showing a grid of images for category 1, loaded from the database into MainDataGrid. It
 * sizes the cells from the stored width preference. When AdMob is active, it prepares an
 * interstitial ad. Tapping a cell may show that ad, then opens Set3D with the tapped position and
 * the list size.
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

public class Frag3D extends Fragment{
	
	GridView grid;
	  
	Context c;
	/**
	 * Static, so every Frag3D instance shares this list, and each onCreateView replaces it.
	 */
	static ArrayList<MainData> MainListItems;
	 DatabaseHandler db;
	 private InterstitialAd mInterstitial;	
	 private AdRequest mAdRequest;
		
	 @Override
		 public View onCreateView(LayoutInflater inflater, ViewGroup container,
		 Bundle savedInstanceState) {
		
		View rootView = inflater.inflate(R.layout.fragment_3d, container, false);
		grid=(GridView) rootView.findViewById(R.id.grid_main);
			

		/**
		 * Admob START 
		 * */
		if (ADDConstant.isActive_adMob){
		mAdRequest = new AdRequest.Builder().build();
		mInterstitial = new InterstitialAd(getActivity());
		mInterstitial.setAdUnitId(ADDConstant.INTERSTITIAL_AD_PUB_ID);
		mInterstitial.loadAd(mAdRequest);
		mInterstitial.setAdListener(new AdListener() {
			public void onAdClosed() {}});
		/** ADMOB END **/
		}

		db = new DatabaseHandler(getActivity());
		// Only rows whose cat_id is 1 are loaded.
		MainListItems = db.getMainImage(1);


		SharedPreferences pref = getActivity().getSharedPreferences(
				"MyPref", Context.MODE_PRIVATE);
		// The width stored under "MyPref" is used, or 0 when the key is missing. It is passed as
		// both width and height, so cells are square.
		int wid = pref.getInt("Size_Imagew", 0);
		pref.getInt("Size_Imageh", 0);

			  
		MainDataGrid adapter = new MainDataGrid(getActivity(),
		R.layout.main_listitem, MainListItems,wid,wid);
				
		grid.setAdapter(adapter);
		adapter.notifyDataSetChanged();		
		
		
		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				if (ADDConstant.isActive_adMob){

					// A loaded ad is shown at once; otherwise a new ad and request replace the old
					// ones.
					if (mInterstitial.isLoaded()){
						mInterstitial.show();}
					else{
						if (ADDConstant.isActive_adMob){
							mAdRequest = new AdRequest.Builder().build();
							mInterstitial = new InterstitialAd(getActivity());
							mInterstitial.setAdUnitId(ADDConstant.INTERSTITIAL_AD_PUB_ID);
							mInterstitial.loadAd(mAdRequest);
							mInterstitial.show();
						}
					}
				}
				
				Intent i = new Intent(getActivity(),Set3D.class);
					
					// Set3D receives the tapped index as "InrPos" and the list length as "size".
					i.putExtra("InrPos",position);		
					i.putExtra("size",MainListItems.size());
					i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
					startActivity(i);
						
			}
		});
	
	
		return rootView;
	}

	 
}
