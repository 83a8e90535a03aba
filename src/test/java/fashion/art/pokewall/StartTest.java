/*
 * Tests MainSplash. On a first start it shows a progress dialog, stores the thumbnail width,
 * stores the served wallpapers and then starts UpdateService and MainActivity. A later start,
 * marked by an existing AddData row, shows no dialog, waits at least a second and fetches nothing.
 * Two further tests serve a custom list under /apps/ to check the 201-row cap and a list that
 * lacks "success".
 */
package fashion.art.pokewall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;

import com.sun.net.httpserver.HttpServer;

import java.nio.charset.StandardCharsets;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowProgressDialog;

/** Job 1, Start: MainSplash. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void firstStartStoresTheServedWallpapersThenStartsServiceAndMainScreen() throws Exception {
		MainSplash splash = Phone.splash();
		assertTrue(ShadowProgressDialog.getLatestDialog() != null);
		// The stored width is a third of a 320-wide screen, which integer division makes 106.
		assertEquals(320 / 3, splash.getSharedPreferences("MyPref", 0).getInt("Size_Imagew", 0));
		Phone.until(splash::isFinishing);

		DatabaseHandler db = new DatabaseHandler(splash);
		assertEquals(18, db.getProfilesCountADD());
		// Category 4's first thumbnail shows that the served wallpapers were stored on this first
		// start.
		assertEquals("thumbs/4/401.png", db.getMainImage(4).get(0).getThumbImage());
		assertStarted(UpdateService.class, shadowOf(splash).getNextStartedService());
		assertStarted(MainActivity.class, shadowOf(splash).getNextStartedActivity());
	}

	@Test
	public void laterStartFetchesNothingAndOpensTheMainScreenAfterASecond() throws Exception {
		// An existing AddData row makes the splash treat this as a later start.
		ContentValues app = new ContentValues();
		app.put("id", 1);
		app.put("appid", 1);
		new DatabaseHandler(RuntimeEnvironment.getApplication()).insertRecord("AddData", app);

		long start = System.currentTimeMillis();
		MainSplash splash = Phone.splash();
		assertNull(ShadowProgressDialog.getLatestDialog());
		assertStarted(UpdateService.class, shadowOf(splash).getNextStartedService());
		Phone.until(splash::isFinishing);
		assertTrue(System.currentTimeMillis() - start >= 1000);
		assertStarted(MainActivity.class, shadowOf(splash).getNextStartedActivity());
		// The later start fetches nothing, so the count that a first start fills stays at 0.
		assertEquals(0, new DatabaseHandler(splash).getProfilesCountADD());
	}

	@Test
	public void firstStartStoresAtMost201Rows() throws Exception {
		JSONArray data = new JSONArray();
		// The test serves 250 rows so that the cap of 201 is reached.
		for (int id = 1; id <= 250; id++) {
			data.put(new JSONObject().put("id", id).put("thumb_image", "t.png")
					.put("original_image", "o.png").put("cat_id", 1));
		}
		assertEquals(201, storedOnFirstStart(new JSONObject().put("success", 1).put("data", data)));
	}

	@Test
	public void aListWithoutSuccessStoresNothing() throws Exception {
		JSONArray data = new JSONArray().put(new JSONObject().put("id", 1)
				.put("thumb_image", "t.png").put("original_image", "o.png").put("cat_id", 1));
		// Without "success": 1 the list is ignored, even though "data" is well formed.
		assertEquals(0, storedOnFirstStart(new JSONObject().put("data", data)));
	}

	/** Serves the list to the splash alone, and counts the rows that the first start stores. */
	private static long storedOnFirstStart(JSONObject list) throws Exception {
		final byte[] body = list.toString().getBytes(StandardCharsets.UTF_8);
		HttpServer host = Phone.host();
		// Requests under /apps/ get this body for this test only. The finally block removes the
		// context again for later tests.
		host.createContext("/apps/", exchange -> {
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		try {
			MainSplash splash = Phone.splash();
			Phone.until(splash::isFinishing);
			// The main screen still opens whether the list was capped or stored nothing.
			assertStarted(MainActivity.class, shadowOf(splash).getNextStartedActivity());
			return new DatabaseHandler(splash).getProfilesCountADD();
		} finally {
			host.removeContext("/apps/");
		}
	}

	static void assertStarted(Class<?> component, Intent intent) {
		// Compares only the target class name, so the other intent fields are ignored.
		assertEquals(component.getName(), intent.getComponent().getClassName());
	}
}
