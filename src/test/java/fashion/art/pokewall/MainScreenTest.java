/*
 * Tests the main screen and the exit screen on a launched app. The first test checks the tab
 * titles and the two-way link between tabs and pages, and that each tab's grid shows its own
 * category's thumbnails from the web host. The second test presses back, checks the more-apps list
 * and its store link, and then checks that No closes only the exit screen while Yes closes the
 * main screen too.
 */
package fashion.art.pokewall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActionBar;
import android.content.Intent;
import android.os.Looper;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 3, Browse (MainActivity), and job 7, Exit (ExitACti). */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

	@Test
	public void eachTabShowsItsCategorysThumbnailsFromTheWebHost() throws Exception {
		MainActivity main = Phone.launch();
		ActionBar bar = main.getActionBar();
		String[] tabs = { "3D", "Light", "Fusion", "Cartoon", "Egg", "Minimal" };
		assertEquals(tabs.length, bar.getTabCount());
		for (int i = 0; i < tabs.length; i++) {
			assertEquals(tabs[i], bar.getTabAt(i).getText());
		}
		// Categories are numbered from 1, so tab index 0 shows category 1.
		assertCategory(1, Phone.grid(main, 0));

		bar.selectTab(bar.getTabAt(3));
		// Idling runs the pending page change, so the pager can be checked right after the tab is
		// selected.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(3, main.pager.getCurrentItem());
		assertCategory(4, Phone.grid(main, 3));

		// This checks the other direction: moving the page selects the matching tab.
		main.pager.setCurrentItem(5);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(5, bar.getSelectedNavigationIndex());
	}

	@Test
	public void backOffersMoreAppsThenYesClosesTheAppAndNoReturns() throws Exception {
		MainActivity main = Phone.launch();
		main.onBackPressed();
		Intent exit = shadowOf(main).getNextStartedActivity();
		StartTest.assertStarted(ExitACti.class, exit);

		ExitACti no = Robolectric.buildActivity(ExitACti.class, exit).setup().get();
		final ListView list = (ListView) no.findViewById(R.id.listexit);
		// Waits until every row's progress bar is GONE, that is, until the icons have loaded.
		Phone.until(() -> Phone.loaded(list, R.id.progressmain));
		assertEquals(2, list.getCount());
		assertEquals("Sketch Book", ((TextView) list.getChildAt(1).findViewById(R.id.txtadd)).getText());
		Phone.assertColour(Phone.served("icons/sketchbook.png"),
				Phone.picture((ImageView) list.getChildAt(1).findViewById(R.id.imagemain)));
		// Row 1 is "Sketch Book", so its store link carries that app's package.
		shadowOf(list).performItemClick(1);
		Intent store = shadowOf(no).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market://details?id=org.example.sketchbook", store.getDataString());

		no.findViewById(R.id.img_no).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(no.isFinishing());
		assertFalse(main.isFinishing());

		// A fresh exit screen is built from the same intent, because the first one has already
		// finished.
		ExitACti yes = Robolectric.buildActivity(ExitACti.class, exit).setup().get();
		yes.findViewById(R.id.img_yes).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(yes.isFinishing());
		// Only the broadcast from Yes could finish the main screen here.
		assertTrue(main.isFinishing());
	}

	/**
	 * Checks that every cell's thumbnail path is under thumbs/<category>/ and that there are three
	 * cells. It also checks that the first cell shows the colour of file category*100+1; for
	 * category 4 that is thumbs/4/401.png.
	 */
	private static void assertCategory(int category, GridView grid) throws Exception {
		for (int i = 0; i < grid.getCount(); i++) {
			assertTrue(((MainData) grid.getItemAtPosition(i)).getThumbImage()
					.startsWith("thumbs/" + category + "/"));
		}
		assertEquals(3, grid.getCount());
		Phone.assertColour(Phone.served("thumbs/" + category + "/" + (category * 100 + 1) + ".png"),
				Phone.picture((ImageView) grid.getChildAt(0).findViewById(R.id.imagemain)));
	}
}
