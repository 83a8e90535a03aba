/*
 * Tests the Set* screens, reached by tapping grid cells on the main screen. Opening checks the
 * page the screen starts on and its picture. Set writes temp.png and offers the picture to a
 * chooser. Save with no network shows a dialog whose text size follows the screen size; otherwise
 * it writes the page last swiped to under FOLDER, asks the media scanner to scan it and shows a
 * toast. The last test makes set and save fail on four of the screens and checks that failure
 * neither offers nor announces a picture and leaves no dialog open. It then checks that a retry
 * saves.
 */
package fashion.art.pokewall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.TextView;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Job 4, View, job 5, Set as wallpaper, and job 6, Save: the Set* screens. */
@RunWith(RobolectricTestRunner.class)
public class WallpaperTest {

	/**
	 * Saved pictures land in this folder. saved() compares its listing before and after each save.
	 */
	private static final File FOLDER = new File("/sdcard/Pokemon Wallpaper/");

	@Test
	public void tappingACellOpensItsCategorysPicturesAtThatCell() throws Exception {
		MainActivity main = Phone.launch();
		SetLight screen = open(main, 0, 1, Set3D.class);
		// The screen opens at the tapped cell, which open passes as "InrPos".
		assertEquals(1, screen.pager.getCurrentItem());
		// Category 1's second picture is 102.png, and comparing widths shows that the full picture
		// was loaded.
		assertEquals(Phone.served("wallpapers/1/102.png").getWidth(),
				Phone.shown(screen.pager).getWidth());

		main.getActionBar().selectTab(main.getActionBar().getTabAt(3));
		shadowOf(Looper.getMainLooper()).idle();
		// Tab 3 opens SetCartoon, whose cell 0 is category 4's 401.png.
		screen = open(main, 3, 0, SetCartoon.class);
		Phone.assertColour(Phone.served("wallpapers/4/401.png"), Phone.shown(screen.pager));
	}

	@Test
	public void setButtonOffersTheShownPictureToTheChooser() throws Exception {
		SetLight screen = open(Phone.launch(), 0, 1, Set3D.class);
		screen.findViewById(R.id.imgsetwallpaper).performClick();
		Phone.settle();

		// Set first writes the shown picture here, and the chooser then attaches a MediaStore
		// image of it.
		File temp = new File(Environment.getExternalStorageDirectory(), "temp.png");
		assertEquals(Phone.served("wallpapers/1/102.png").getWidth(), Phone.decode(temp).getWidth());
		Intent chooser = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent attach = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_ATTACH_DATA, attach.getAction());
		assertEquals("image/*", attach.getType());
		assertTrue(attach.getDataString().startsWith(
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI.toString()));
	}

	@Test
	public void saveButtonWithNoNetworkShowsTheDialogOfTheScreenSizeAndSavesNothing()
			throws Exception {
		SetLight screen = open(Phone.launch(), 0, 1, Set3D.class);
		ConnectivityManager network = (ConnectivityManager) screen
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With a null active network the save button treats the device as offline.
		shadowOf(network).setActiveNetworkInfo(null);
		Set<String> before = saved();

		screen.findViewById(R.id.imgdownlod).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals("No Internet Connection Available",
				((TextView) dialog.findViewById(R.id.text)).getText().toString());
		dialog.findViewById(R.id.dialogButtonOK).performClick();
		assertFalse(dialog.isShowing());

		// The xlarge qualifier switches to the tablet resources, which give the dialog's text a
		// larger size.
		RuntimeEnvironment.setQualifiers("+xlarge");
		screen.findViewById(R.id.imgdownlod).performClick();
		Dialog tablet = ShadowDialog.getLatestDialog();
		assertTrue(tablet.isShowing());
		assertTrue(((TextView) tablet.findViewById(R.id.text)).getTextSize()
				> ((TextView) dialog.findViewById(R.id.text)).getTextSize());
		Phone.settle();
		// Neither offline click wrote a file.
		assertEquals(before, saved());
	}

	@Test
	public void saveButtonWritesThePageLastSwipedToAndAnnouncesIt() throws Exception {
		SetLight screen = open(Phone.launch(), 0, 0, Set3D.class);
		// Swiping to page 2 is what picks the picture, so the save must write 103.png.
		screen.pager.setCurrentItem(2);
		shadowOf(Looper.getMainLooper()).idle();
		Set<String> before = saved();

		screen.findViewById(R.id.imgdownlod).performClick();
		Phone.settle();
		Set<String> added = saved();
		added.removeAll(before);
		assertEquals(1, added.size());
		File image = new File(FOLDER, added.iterator().next());
		assertTrue(image.getName().matches("IMG_\\d+\\.jpg"));
		try {
			assertEquals(Phone.served("wallpapers/1/103.png").getWidth(), Phone.decode(image).getWidth());
		} finally {
			image.delete();
		}
		// The first broadcast of this test is the media scan of the new file.
		Intent scan = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
		assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
		assertEquals(Uri.fromFile(image), scan.getData());
		assertEquals("Save Succesfully", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aPictureThatIsNotWrittenOrLoadedIsNeitherOfferedNorToldSaved() throws Exception {
		MainActivity main = Phone.launch();
		File temp = new File(Environment.getExternalStorageDirectory(), "temp.png");
		// A folder where the picture would go, so that writing it fails.
		assertTrue(temp.mkdirs());
		// Each tab index pairs with the screen class at the same index in screens.
		int[] tabs = { 1, 2, 4, 5 };
		Class<?>[] screens = { SetLight.class, SetFusion.class, SetEgg.class, SetMinimal.class };
		for (int i = 0; i < tabs.length; i++) {
			main.getActionBar().selectTab(main.getActionBar().getTabAt(tabs[i]));
			shadowOf(Looper.getMainLooper()).idle();
			Activity screen = open(main, tabs[i], 0, screens[i].asSubclass(Activity.class));
			screen.findViewById(R.id.imgsetwallpaper).performClick();
			Phone.settle();
			// With temp.png being a folder, set fails: no dialog is left open and no chooser is
			// started.
			assertFalse(ShadowDialog.getLatestDialog().isShowing());
			assertNull(shadowOf(screen).getNextStartedActivity());

			// The grid's item is the same object that the screen reads. Renaming its picture makes
			// the next save request a file that is not on the host.
			MainData picture = ((MainDataGrid) Phone.grid(main, tabs[i]).getAdapter()).getItem(0);
			String name = picture.getMainImage();
			picture.setMainImage("missing.png");
			Set<String> before = saved();
			screen.findViewById(R.id.imgdownlod).performClick();
			Phone.settle();
			assertFalse(ShadowDialog.getLatestDialog().isShowing());
			// The screen's class name in the message shows which of the four screens failed.
			assertEquals(screens[i].getName(), "Save Failed", ShadowToast.getTextOfLatestToast());
			assertEquals(before, saved());

			// Once the name is restored, the same screen must save again, and the last broadcast
			// must scan the new file.
			picture.setMainImage(name);
			screen.findViewById(R.id.imgdownlod).performClick();
			Phone.settle();
			Set<String> added = saved();
			added.removeAll(before);
			File image = new File(FOLDER, added.iterator().next());
			// The file is deleted at once so the next loop's before-set and the folder start from
			// a known state.
			image.delete();
			List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
			assertEquals(Uri.fromFile(image), sent.get(sent.size() - 1).getData());
		}
	}

	/** Taps the cell of the main screen's tab and opens the screen that the tap starts. */
	private static <T extends Activity> T open(MainActivity main, int tab, int cell,
			Class<T> screen) throws Exception {
		// The cell is tapped only after its grid has loaded, through Phone.grid.
		shadowOf(Phone.grid(main, tab)).performItemClick(cell);
		Intent intent = shadowOf(main).getNextStartedActivity();
		StartTest.assertStarted(screen, intent);
		// Each tap must pass the tapped cell as "InrPos", with -1 meaning the extra is absent.
		assertEquals(cell, intent.getIntExtra("InrPos", -1));
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	private static Set<String> saved() {
		// list() gives null while the folder does not exist yet, and that is taken as an empty
		// set.
		String[] names = FOLDER.list();
		return new HashSet<String>(names == null ? Arrays.<String>asList() : Arrays.asList(names));
	}
}
