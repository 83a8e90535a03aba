/*
 * Runs UpdateService twice against the web host after a stale wallpaper row is stored. It checks
 * that the counts and paths end up as served, so rows are replaced by id rather than added again.
 * It also reaches the private createTable through reflection to check that mismatched column and
 * type arrays are refused.
 */
package fashion.art.pokewall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 2, Refresh: UpdateService, and the database it writes. */
@RunWith(RobolectricTestRunner.class)
public class RefreshTest {

	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void refreshUpsertsWallpapersAndAppsById() throws Exception {
		DatabaseHandler db = new DatabaseHandler(context);
		// Row id 101 is also served, so it must be overwritten with the served paths and not
		// duplicated.
		ContentValues stale = new ContentValues();
		stale.put("id", 101);
		stale.put("thumb_image", "old.png");
		stale.put("original_image", "old.png");
		stale.put("cat_id", 1);
		db.insertRecord("mehndimain", stale);

		Phone.host();
		refresh();
		// A second run must leave the counts unchanged, which shows that the rows are matched by
		// id.
		refresh();

		assertEquals(18, db.getProfilesCountADD());
		assertEquals(3, db.getProfilesCount());
		List<String> thumbs = new ArrayList<String>();
		for (MainData wallpaper : db.getMainImage(1)) {
			thumbs.add(wallpaper.getThumbImage());
		}
		// Reading category 1 yields the three served thumbnails in this order, and the stale
		// "old.png" is gone.
		assertEquals(Arrays.asList("thumbs/1/101.png", "thumbs/1/102.png", "thumbs/1/103.png"),
				thumbs);
		assertEquals("org.example.sketchbook", db.getAddIcon(1).get(1).getPkname());
	}

	@Test
	public void databaseRefusesATableWhoseColumnsAndTypesDiffer() throws Exception {
		Method createTable = DatabaseHandler.class.getDeclaredMethod("createTable",
				String.class, String[].class, String[].class, boolean.class);
		createTable.setAccessible(true);
		try {
			// Two column names but one type: the arrays differ in length, so the method must
			// throw.
			createTable.invoke(new DatabaseHandler(context), "AddData",
					new String[] { "id", "appid" }, new String[] { "INTEGER" }, true);
			fail();
		} catch (InvocationTargetException e) {
			// Reflection wraps the thrown exception, so the test checks its cause.
			assertTrue(e.getCause() instanceof IllegalArgumentException);
		}
	}

	private void refresh() throws InterruptedException {
		Robolectric.buildService(UpdateService.class, new Intent(context, UpdateService.class))
				.create().startCommand(0, 1);
		// Waits for the service's background work and for the main thread to take its result.
		Phone.settle();
	}
}
