/*
 * Pages through the shared list of wallpaper entries and lets the user either set the shown one as
 * wallpaper through an app chooser or save it to a folder on external storage, with banner and
 * interstitial ads along the way. onCreate sets up the shared image loader, the ViewPager and two
 * buttons; the page listener keeps p equal to the visible index, and both click handlers read p to
 * build the image URL from HOST_URL plus the entry's main image path. SetImage downloads the
 * image, writes a PNG and hands its media content URI to a chooser, while DownImage downloads,
 * writes a JPEG into a fixed folder and asks the media scanner to index it. Both tasks share the
 * progressDialog and filePath fields, which are written before or during the background work and
 * read when it completes.
 */
package fashion.art.pokewall;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.ActionBar;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.WallpaperManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;

public class SetLight extends Activity {

	/**
	 * Prefix joined to each entry's main image path to form the download URL.
	 */
	public static final String HOST_URL = "http://wallpapers.example/";

	/**
	 * Refers to FragLight's static list, so that list must already be filled before this activity
	 * starts; positions from the intent and the pager index it directly.
	 */
	protected ArrayList<MainData> MAINdata = FragLight.MainListItems;

	// Admob needs
	private AdView adView;
	private InterstitialAd mInterstitial;
	private AdRequest mAdRequest;

	Button btnRotate;
	RelativeLayout relCap;
	ViewPager pager;
	/**
	 * Position passed in by the caller, used for the starting page and as the centre of the first
	 * ad window.
	 */
	int intValue;

	ImageView setwall, downwall;
	/**
	 * savecounter counts downloads started while online; adsavecounter is the next count that
	 * triggers an interstitial, going 2, 4, 6 and so on.
	 */
	int savecounter = 0;
	int adsavecounter = 2;
	Bitmap mainwall;
	/**
	 * Holds the result of the last write: a full path after SetImage but only a bare file name
	 * after DownImage, whose onPostExecute joins it back to the folder.
	 */
	String filePath = null;

	/**
	 * p is the index of the visible page; it starts at the intent position and is updated by
	 * onPageSelected.
	 */
	int adCounter, adCounterback, p, displayWidth;

	ProgressDialog progressDialog;

	static URL img_url;
	WallpaperManager myWallpaperManager;
	String name;
	Context mcontext;
	int nam;
	int size;
	static int lengthOfFile = 0;

	private ActionBar actionBar;
	boolean intentconn;
	private TouchImageView image;
	protected ImageLoader imageLoader;
	private ImageLoaderConfiguration config;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.viewpager_main);

		actionBar = getActionBar();
		actionBar.setHomeButtonEnabled(false);
		actionBar.setDisplayUseLogoEnabled(false);
		actionBar.setTitle(Html
				.fromHtml("<font color='#ffffff'>Pokemon Wallpaper </font>"));
		actionBar.setBackgroundDrawable(new ColorDrawable(getResources()
				.getColor(R.color.purple)));

		// The disk cache is capped at 50 * 1024 * 1024 = 52,428,800 bytes with MD5-based file
		// names, and LIFO ordering makes the most recently requested image load first.
		config = new ImageLoaderConfiguration.Builder(this)
				.threadPriority(Thread.NORM_PRIORITY - 2)
				.denyCacheImageMultipleSizesInMemory()
				.discCacheFileNameGenerator(new Md5FileNameGenerator())
				.discCacheSize(50 * 1024 * 1024)
				.tasksProcessingOrder(QueueProcessingType.LIFO).writeDebugLogs()
				.build();

		imageLoader = ImageLoader.getInstance();
		imageLoader.init(config);

		showBannerAds();

		setwall = (ImageView) findViewById(R.id.imgsetwallpaper);
		downwall = (ImageView) findViewById(R.id.imgdownlod);

		// Falls back to 0 when the caller sends no "InrPos" extra.
		intValue = getIntent().getIntExtra("InrPos", 0);
		p = intValue;
		// An interstitial is shown every five pages away from the start, in either direction
		adCounter = intValue + 5;
		adCounterback = intValue - 5;
		// pager
		pager = (ViewPager) findViewById(R.id.pager);
		// Throws if the position is outside the shared list, before any view is populated.
		MainData adData = MAINdata.get(intValue);
		Log.i("MAin Lod", HOST_URL + adData.getMainImage());

		pager.setAdapter(new ViewPagerAdapter(getApplicationContext(),
				MAINdata, intValue));

		pager.setCurrentItem(intValue);
		pager.setOnPageChangeListener(new OnPageChangeListener() {

			@Override
			public void onPageSelected(int currentPage) {

				p = currentPage;
				Log.i("Page Kyu Che", String.valueOf(p));

				// Trace from a start of 10: the window is 5..15; reaching 15 shows an ad and moves
				// it to 10..20, while going back to 10 instead shows an ad and moves it to 5..15,
				// so each ad page becomes the new centre.
				if (currentPage == adCounter) {
					showInterstitialAds();
					adCounterback = currentPage - 5;
					adCounter = adCounter + 5;
				} else if (currentPage == adCounterback) {
					showInterstitialAds();
					adCounter = currentPage + 5;
					adCounterback = adCounterback - 5;

				}

			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {

			}

			@Override
			public void onPageScrollStateChanged(int arg0) {

			}
		});

		setwall.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Reads p at click time, so the image set is always the one on screen rather than
				// the starting one.
				MainData adData = MAINdata.get(p);
				new SetImage()
						.execute(HOST_URL + adData.getMainImage());
			}
		});

		downwall.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Only the download path checks connectivity; the set-wallpaper button starts its
				// task without this check.
				intentconn = isNetworkConnected();

				if (!intentconn) {

					final Dialog dialog = new Dialog(SetLight.this);
					dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
					dialog.getWindow().setBackgroundDrawable(
							new ColorDrawable(Color.TRANSPARENT));
					dialog.setCancelable(false);

					if (isTablet(getApplicationContext()))
						dialog.setContentView(R.layout.tab_customdialog);
					else
						dialog.setContentView(R.layout.customdialog);
					dialog.show();
					TextView text = (TextView) dialog.findViewById(R.id.text);
					text.setText("No Internet Connection Available");
					Button dialogButton = (Button) dialog
							.findViewById(R.id.dialogButtonOK);
					dialogButton.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							dialog.dismiss();

						}
					});

					dialog.show();

				} else {

					// Every second save also shows an interstitial
					savecounter++;
					// Trace: the first save leaves 1 != 2; the second matches 2, shows an ad and
					// moves the target to 4; the fourth save then matches again.
					if (adsavecounter == savecounter) {
						showInterstitialAds();
						adsavecounter = adsavecounter + 2;
					}

					MainData adData = MAINdata.get(p);

					new DownImage()
							.execute(HOST_URL + adData.getMainImage());

				}
			}
		});
	}

	// Write Bitmap to sd card
	public static String writeImageToSDCard(Bitmap bitmap, String imageName)
			throws IOException {
		// Compresses the whole bitmap to PNG in memory, then writes it at the root of external
		// storage under imageName; an existing file of that name is truncated and replaced, so
		// repeated calls with "temp.png" reuse one file.
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, bytes);
		String fullPath = Environment.getExternalStorageDirectory()
				+ File.separator + imageName;
		File imageFile = new File(fullPath);
		imageFile.createNewFile();
		FileOutputStream output = new FileOutputStream(imageFile);
		try {
			output.write(bytes.toByteArray());
		} finally {
			output.close();
		}
		return fullPath;
	}

	/**
	 * Encodes the bitmap as JPEG at quality 100, names the file from the current time in
	 * milliseconds and creates the folder if needed; it returns only the file name, not the full
	 * path.
	 */
	public static String writeImageToSDCard2(Bitmap bitmap, String imageName)
			throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);

		String filename = "IMG_" + System.currentTimeMillis() + JPEG_FILE_SUFFIX;
		File wallpaperDirectory = new File("/sdcard/Pokemon Wallpaper/");
		wallpaperDirectory.mkdirs();
		File imageFile = new File(wallpaperDirectory, filename);

		imageFile.createNewFile();
		FileOutputStream output = new FileOutputStream(imageFile);
		try {
			output.write(bytes.toByteArray());
		} finally {
			output.close();
		}
		return filename;
	}

	@TargetApi(Build.VERSION_CODES.CUPCAKE)
	private class SetImage extends AsyncTask<String, Void, Bitmap> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog = createProgressDialog(SetLight.this);
			progressDialog.show();

		}

		/**
		 * The dialog is shown before its content view is set; a BadTokenException from showing on
		 * a window that is no longer valid is swallowed and the dialog is still returned.
		 */
		private ProgressDialog createProgressDialog(SetLight mContext) {
			ProgressDialog dialog = new ProgressDialog(mContext);
			try {
				dialog.show();
			} catch (WindowManager.BadTokenException e) {

			}

			dialog.setCancelable(false);
			dialog.setContentView(R.layout.progressdialog2);
			dialog.setMessage("Fetching Data Please wait....");
			return dialog;
		}

		private static final int SET_WALLPAPER_REQUEST_CODE = 1;

		@Override
		protected Bitmap doInBackground(String... urls) {

			// Only the first URL passed to execute is used.
			String imageURL = urls[0];

			Bitmap bitmap = null;
			try {
				// Download Image from URL
				bitmap = imageLoader.loadImageSync(imageURL);
				try {
					// Written on the background thread and read in onPostExecute, which runs after
					// doInBackground returns.
					filePath = writeImageToSDCard(bitmap, "temp.png");
				} catch (IOException e) {
					e.printStackTrace();
					bitmap = null;
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
			// This is null when the image load or write fails. onPostExecute then skips the
			// chooser and only dismisses the dialog.
			return bitmap;
		}

		@SuppressLint("NewApi")
		@TargetApi(Build.VERSION_CODES.FROYO)
		@Override
		protected void onPostExecute(Bitmap result) {
			if (result != null) {

				Log.i("love u bro", String.valueOf(result.getHeight()));
				Log.i("love u bro", filePath);

				// Finds or creates the media store row for the written PNG so it can be passed to
				// other apps as a content URI.
				Uri contentUri = getImageContentUri(getApplicationContext(),
						new File(filePath).getAbsolutePath());
				// ACTION_ATTACH_DATA with an image type lets the user pick which app receives the
				// image, such as a wallpaper setter.
				Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
				intent.setDataAndType(contentUri, "image/*");

				startActivityForResult(Intent.createChooser(intent, "Pokemon"),
						SET_WALLPAPER_REQUEST_CODE);
			}
			// Runs on success and failure alike, so the dialog never stays open after the task
			// ends.
			if (progressDialog != null) {

				progressDialog.dismiss();

			}
		}

	}

	/**
	 * Looks up the media store row whose DATA column equals the path and builds its URI from the
	 * row's _ID; if none exists it inserts a row holding only the path and returns the new URI,
	 * and an empty path yields null. The cursor is closed on every branch.
	 */
	public static Uri getImageContentUri(Context context, String imagePath) {
		Cursor cursor = context.getContentResolver().query(
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				new String[] { MediaStore.Images.Media._ID },
				MediaStore.Images.Media.DATA + "=? ",
				new String[] { imagePath }, null);

		if (cursor != null && cursor.moveToFirst()) {
			int id = cursor.getInt(cursor
					.getColumnIndex(MediaStore.MediaColumns._ID));
			Uri uri = Uri.withAppendedPath(
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
					Integer.toString(id));
			cursor.close();
			return uri;
		} else {
			if (cursor != null) cursor.close();
			if (imagePath.isEmpty()) {
				return null;
			} else {
				ContentValues values = new ContentValues();
				values.put(MediaStore.Images.Media.DATA, imagePath);
				return context.getContentResolver().insert(
						MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
			}
		}
	}

	/**
	 * Extension appended to the time-based file names from writeImageToSDCard2.
	 */
	final static String JPEG_FILE_SUFFIX = ".jpg";

	@TargetApi(Build.VERSION_CODES.CUPCAKE)
	private class DownImage extends AsyncTask<String, Void, Bitmap> {

		@Override
		protected void onPreExecute() {

			super.onPreExecute();

			progressDialog = createProgressDialog(SetLight.this);
			progressDialog.show();

		}

		private ProgressDialog createProgressDialog(SetLight mContext) {
			ProgressDialog dialog = new ProgressDialog(mContext);
			try {
				dialog.show();
			} catch (WindowManager.BadTokenException e) {

			}

			dialog.setCancelable(false);
			dialog.setContentView(R.layout.progressdialog2);
			dialog.setMessage("Fetching Data Please wait....");
			return dialog;
		}

		private static final int SET_WALLPAPER_REQUEST_CODE = 1;

		@Override
		protected Bitmap doInBackground(String... urls) {

			String imageURL = urls[0];

			Bitmap bitmap = null;
			try {
				// Download Image from URL
				bitmap = imageLoader.loadImageSync(imageURL);

				try {
					// Stores only the generated file name, which onPostExecute later combines with
					// the same fixed folder.
					filePath = writeImageToSDCard2(bitmap, "temp.png");

				} catch (IOException e) {
					e.printStackTrace();
					bitmap = null;
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
			return bitmap;
		}

		@SuppressLint("NewApi")
		@TargetApi(Build.VERSION_CODES.FROYO)
		@Override
		protected void onPostExecute(Bitmap result) {
			if (result != null) {

				Log.i("love u bro", String.valueOf(result.getHeight()));
				Log.i("love u bro", filePath);

			}
			if (progressDialog != null) {

				// The scan broadcast targets the single new file. It runs only when the download
				// was saved.
				if (result != null) {
					File wallpaperDirectory = new File("/sdcard/Pokemon Wallpaper/");
					// Rebuilds the full location by joining the folder with the file name held in
					// filePath.
					Uri contentUri = Uri.fromFile(new File(wallpaperDirectory, filePath));
					Intent mediaScanIntent = new Intent(
							Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
					mediaScanIntent.setData(contentUri);
					// The scan broadcast lets gallery apps list the new file without waiting for a
					// full rescan.
					sendBroadcast(mediaScanIntent);
				}

				progressDialog.dismiss();
				// This toast is shown whenever a progress dialog exists, and tells whether the
				// download was saved.
				Toast t = Toast
						.makeText(getApplicationContext(),
								result != null ? "Save Succesfully" : "Save Failed", Toast.LENGTH_LONG);
				t.show();
				
			}
		}
	}

	@SuppressLint("NewApi")
	@TargetApi(Build.VERSION_CODES.DONUT)
	public boolean isTablet(Context context) {
		// Both xlarge and large layouts count as tablets and get the tab_customdialog layout.
		boolean xlarge = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE);
		boolean large = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE);
		return (xlarge || large);
	}

	/**
	 * Called once from onCreate: with ads on, a smart banner is added to the container and loaded;
	 * with ads off, the container is hidden so it takes no space.
	 */
	public void showBannerAds() {
		RelativeLayout adView1 = (RelativeLayout) findViewById(R.id.adView);
		if (ADDConstant.isActive_adMob) {
			adView = new AdView(this);
			adView.setAdUnitId(ADDConstant.BANNER_AD_PUB_ID);
			adView.setAdSize(AdSize.SMART_BANNER);
			adView1.addView(adView);
			adView.loadAd(new AdRequest.Builder().build());
		} else
			adView1.setVisibility(View.GONE);
	}

	/**
	 * Builds a fresh interstitial on every call and shows it as soon as it loads; when ads are
	 * off, or the load never completes, nothing appears.
	 */
	public void showInterstitialAds() {
		if (ADDConstant.isActive_adMob) {
			mAdRequest = new AdRequest.Builder().build();

			mInterstitial = new InterstitialAd(getApplicationContext());
			mInterstitial.setAdUnitId(ADDConstant.INTERSTITIAL_AD_PUB_ID);
			mInterstitial.setAdListener(new AdListener() {
				@Override
				public void onAdLoaded() {
					super.onAdLoaded();
					mInterstitial.show();
				}

			});

			mInterstitial.loadAd(mAdRequest);
		}

	}

	/**
	 * Returns true whenever the system reports an active network, which is the only condition the
	 * download handler checks before saving.
	 */
	private boolean isNetworkConnected() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		return (cm.getActiveNetworkInfo() != null);
	}

}
