package fashion.art.pokewall;

import android.app.ActionBar;
import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app as a tap on its launcher icon does: MainSplash, then the service and the main
 * screen that it starts, with the stub web host up. Prints each screen reached and its PNG.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() throws Exception {
		MainSplash splash = Phone.splash();
		System.out.println("Splash: title \"" + splash.getActionBar().getTitle()
				+ "\": " + Phone.screenshot(splash, "splash"));

		MainActivity main = Phone.mainAfter(splash);
		GridView grid = Phone.grid(main, 0);
		ActionBar bar = main.getActionBar();
		StringBuilder tabs = new StringBuilder();
		for (int i = 0; i < bar.getTabCount(); i++) {
			tabs.append(i == 0 ? "" : ", ").append(bar.getTabAt(i).getText());
		}
		System.out.println("Main screen: title \"" + bar.getTitle() + "\", tabs " + tabs
				+ "; tab " + bar.getSelectedTab().getText() + " shows " + grid.getCount()
				+ " thumbnails from the web host: " + Phone.screenshot(main, "main"));
	}
}
