/*
 * Puts one action bar tab and one pager page per entry of TABS. Tab to page goes through
 * onTabSelected, and page to tab goes through the page change listener. Each category fragment is
 * created by position in the pager adapter. Back does not close the screen: it opens ExitACti, and
 * the receiver registered in onCreate finishes this screen when that action arrives.
 */
package fashion.art.pokewall;

import android.app.ActionBar;
import android.app.FragmentTransaction;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Html;

/**
 * Main screen: one action bar tab and one pager page per category fragment. Back opens ExitACti,
 * and the screen closes when ExitACti broadcasts MainSplash.ACTION_CLOSE.
 */
public class MainActivity extends FragmentActivity implements ActionBar.TabListener {

	/**
	 * The order must match the cases in getItem, and the length sets both the page count and the
	 * tab count. For example, "Cartoon" at index 3 pairs with FragCartoon.
	 */
	private static final String[] TABS = { "3D", "Light", "Fusion", "Cartoon", "Egg", "Minimal" };

	private ActionBar actionBar;
	ViewPager pager;

	private final BroadcastReceiver closeReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			finish();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		actionBar = getActionBar();
		actionBar.setHomeButtonEnabled(false);
		actionBar.setDisplayUseLogoEnabled(false);
		actionBar.setTitle(Html.fromHtml("<font color='#ffffff'>Pokemon Wallpaper </font>"));
		actionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.purple)));
		actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);

		pager = (ViewPager) findViewById(R.id.pager);
		pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
			@Override
			public Fragment getItem(int position) {
				switch (position) {
				case 0:
					return new Frag3D();
				case 1:
					return new FragLight();
				case 2:
					return new FragFusion();
				case 3:
					return new FragCartoon();
				case 4:
					return new FragEgg();
				default:
					// Covers position 5, the last of the six tabs.
					return new FragMinimal();
				}
			}

			@Override
			public int getCount() {
				return TABS.length;
			}
		});
		// Tabs are added in TABS order, so a tab's position equals its page index, which
		// onTabSelected relies on.
		for (String tab : TABS) {
			actionBar.addTab(actionBar.newTab().setText(tab).setTabListener(this));
		}
		pager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				// Keeps the tab strip in step when the user swipes between pages.
				actionBar.setSelectedNavigationItem(position);
			}
		});

		// This registration is paired with the unregister in onDestroy, and both hold for the
		// activity's whole life.
		registerReceiver(closeReceiver, new IntentFilter(MainSplash.ACTION_CLOSE));
	}

	@Override
	public void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft) {
		pager.setCurrentItem(tab.getPosition());
	}

	@Override
	public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction ft) {
	}

	@Override
	public void onTabReselected(ActionBar.Tab tab, FragmentTransaction ft) {
	}

	@Override
	public void onBackPressed() {
		// The screen stays open here, and ExitACti decides whether the app closes.
		startActivity(new Intent(this, ExitACti.class));
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(closeReceiver);
		super.onDestroy();
	}
}
