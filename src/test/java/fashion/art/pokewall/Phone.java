package fashion.art.pokewall;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.robolectric.Robolectric;

import stubs.WebHost;

/** What the phone does around the app, for the tests and StartApp. */
final class Phone {

	private Phone() {
	}

	static HttpServer host() throws IOException {
		return WebHost.start();
	}

	/** Runs the main thread until the condition holds, for ten seconds at most. */
	static void until(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 10000;
		while (!condition.call()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("the app did not get there in ten seconds");
			}
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
		}
	}

	/** Lets the app's background tasks finish and the main thread take their results. */
	static void settle() throws InterruptedException {
		CountDownLatch done = new CountDownLatch(1);
		AsyncTask.SERIAL_EXECUTOR.execute(done::countDown);
		done.await(10, TimeUnit.SECONDS);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Taps the launcher icon. */
	static MainSplash splash() throws IOException {
		host();
		return Robolectric.buildActivity(MainSplash.class).setup().get();
	}

	/** Runs what the splash starts: the service, then the main screen. */
	static MainActivity mainAfter(MainSplash splash) throws Exception {
		until(splash::isFinishing);
		Robolectric.buildService(UpdateService.class, shadowOf(splash).getNextStartedService())
				.create().startCommand(0, 1);
		settle();
		return Robolectric.buildActivity(MainActivity.class,
				shadowOf(splash).getNextStartedActivity()).setup().get();
	}

	static MainActivity launch() throws Exception {
		return mainAfter(splash());
	}

	/** The grid of the main screen's tab at that position, once its thumbnails have loaded. */
	static GridView grid(MainActivity main, int position) throws Exception {
		final GridView grid = (GridView) main.getSupportFragmentManager()
				.findFragmentByTag("android:switcher:" + R.id.pager + ":" + position).getView()
				.findViewById(R.id.grid_main);
		until(() -> loaded(grid, R.id.progressmain));
		return grid;
	}

	/** The picture on the page that a Set screen's pager shows, once it has loaded. */
	static Bitmap shown(final ViewPager pager) throws Exception {
		until(() -> loaded(pager, R.id.progressBar1));
		for (int i = 0; i < pager.getChildCount(); i++) {
			View page = pager.getChildAt(i);
			if (page.getLeft() == pager.getScrollX() && page.getHeight() > 0) {
				return picture((ImageView) page.findViewById(R.id.img));
			}
		}
		throw new AssertionError("no page is shown");
	}

	static boolean loaded(ViewGroup cells, int progressId) {
		for (int i = 0; i < cells.getChildCount(); i++) {
			if (cells.getChildAt(i).findViewById(progressId).getVisibility() != View.GONE) {
				return false;
			}
		}
		return cells.getChildCount() > 0;
	}

	static Bitmap picture(ImageView view) {
		return ((BitmapDrawable) view.getDrawable()).getBitmap();
	}

	/** The web host's picture at that path. */
	static Bitmap served(String path) throws IOException {
		return decode(new File("stubs/webhost/files", path));
	}

	/** The picture in that file, read without the file descriptors that Robolectric can't open. */
	static Bitmap decode(File file) throws IOException {
		byte[] png = Files.readAllBytes(file.toPath());
		return BitmapFactory.decodeByteArray(png, 0, png.length);
	}

	/** Checks that the bitmap is of the served picture's colour, as far as RGB_565 keeps it. */
	static void assertColour(Bitmap expected, Bitmap actual) {
		int a = expected.getPixel(0, 0), b = actual.getPixel(0, 0);
		assertEquals(Color.red(a), Color.red(b), 8);
		assertEquals(Color.green(a), Color.green(b), 8);
		assertEquals(Color.blue(a), Color.blue(b), 8);
	}

	/** Draws the activity's window into target/screens/NAME.png. */
	static File screenshot(Activity activity, String name) throws IOException {
		View root = activity.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(),
				Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		root.draw(canvas);
		File file = new File("target/screens/" + name + ".png");
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return file;
	}
}
