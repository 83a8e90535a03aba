/*
 * Shows a full-screen pager over the wallpaper list held in FragFusion.MainListItems, opened at
 * the index passed as the "InrPos" extra, with one button to download the current image into a
 * gallery folder and one to hand it to a system "set as" chooser. Both actions fetch HOST_URL plus
 * the page's image path through the Universal Image Loader on a background AsyncTask, write the
 * bitmap to external storage, and finish on the UI thread. The download task then broadcasts a
 * media scan and shows a toast, while the set task resolves a MediaStore content URI and launches
 * ACTION_ATTACH_DATA. Field p tracks the visible page and is read by both click handlers, and the
 * two tasks share filePath and progressDialog. Banner and interstitial ads come from AdMob and run
 * only when ADDConstant.isActive_adMob is set.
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
import android.text.Html;
import android.util.Log;
import android.view.View;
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

public class SetFusion extends Activity {
	int nam;
	private ImageLoaderConfiguration config;
	protected ImageLoader imageLoader;
	private ActionBar actionBar;
	Context mcontext;
	WallpaperManager myWallpaperManager;

	private AdView adView;
	
	Button btnRotate;
	ProgressDialog progressDialog;

	private TouchImageView image;
	/**
	 * Static list owned by FragFusion. Every index used here, the starting extra and each selected
	 * page, is looked up in it, so it must already hold an item at p when the activity starts.
	 */
	private ArrayList<MainData> MAINdata = FragFusion.MainListItems;
	int intValue;
	ImageView setwall, downwall;
	/**
	 * p is the page on screen. adCounter and adCounterback are the page indices ahead of and
	 * behind it that trigger an interstitial. savecounter counts downloads started with a network,
	 * and adsavecounter is the count at which the next interstitial shows.
	 */
	int p, adCounter, adCounterback, adsavecounter = 2, savecounter = 0;
	ViewPager pager;
	boolean intentconn;
	/**
	 * Set by whichever task wrote last: a full path from writeImageToSDCard, or only a file name
	 * from writeImageToSDCard2.
	 */
	String filePath = null;
	
	Bitmap mainwall;
	int displayWidth;
	
	
	String name;
	int size;
	public static final String HOST_URL = "http://wallpapers.example/";
	RelativeLayout relCap;
	static URL img_url;
	static int lengthOfFile = 0;

	private InterstitialAd mInterstitial;

	private AdRequest mAdRequest;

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

		// Disk cache files are named by an MD5 hash of the URL and capped at 50 MB; LIFO order
		// makes the most recent request load first when several are queued.
		config = new ImageLoaderConfiguration.Builder(this).threadPriority(3)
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

		Intent i = getIntent();
		intValue = i.getIntExtra("InrPos", 0);
		p = intValue;
		// Starting at page 10 puts the ad triggers at 15 and 5.
		adCounter = p + 5;
		adCounterback = p - 5;

		pager = (ViewPager) findViewById(R.id.pager);

		// Used only to log the starting URL; get throws if p is outside the list.
		MainData adData = MAINdata.get(p);
		Log.i("MAin Lod", HOST_URL + adData.getMainImage());

		pager.setAdapter(new ViewPagerAdapter(getApplicationContext(),
				MAINdata, p));
		pager.setCurrentItem(p);
		pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int currentPage) {
				p = currentPage;
				Log.i("Page Kyu Che", p + "");
				// show an interstitial every five pages in either direction
				if (currentPage == adCounter) {
					// Only an exact match counts. From a start of 10, reaching 15 shows an ad and
					// moves the triggers to 10 and 20; going back to 10 then matches
					// adCounterback, shows an ad and resets them to 5 and 15.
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

		setwall.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Reads p at click time, so the task fetches whichever page is visible then; this
				// path makes no network check.
				MainData adData = MAINdata.get(p);
				new SetImage().execute(HOST_URL + adData.getMainImage());
			}

		});

		downwall.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// isNetworkConnected only checks that some active network exists.
				intentconn = isNetworkConnected();
				if (!intentconn) {
					final Dialog dialog = new Dialog(SetFusion.this);
					dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
					dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
					dialog.setCancelable(false);
					if (isTablet(getApplicationContext()))
						dialog.setContentView(R.layout.tab_customdialog);
					else
						dialog.setContentView(R.layout.customdialog);
					dialog.show();

					TextView textdialog = (TextView) dialog
							.findViewById(R.id.text);
					textdialog.setText("No Internet Connection Available");

					Button dialogButton = (Button) dialog
							.findViewById(R.id.dialogButtonOK);
					dialogButton.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							dialog.dismiss();
						}
					});
					dialog.show();

				} else {
					// Counted only when a network is present. With adsavecounter starting at 2,
					// the 2nd, 4th, 6th and later even-numbered downloads each request an
					// interstitial.
					savecounter++;
					if (adsavecounter == savecounter) {
						showInterstitialAds();
						adsavecounter += 2;
					}
					MainData adData = MAINdata.get(p);
					new DownImage().execute(HOST_URL + adData.getMainImage());
				}
			}

		});

	}

	/**
	 * Encodes the bitmap as PNG in memory, then writes it to the external storage root under the
	 * given name, overwriting any earlier file of that name, and returns the full path. A null
	 * bitmap throws from compress before any file is touched.
	 */
	public static String writeImageToSDCard(Bitmap imageBitmap, String filename)
			throws IOException {

		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		imageBitmap.compress(Bitmap.CompressFormat.PNG, 100, bytes);
		String filePath = Environment.getExternalStorageDirectory()
				+ File.separator + filename;
		File f = new File(filePath);
		f.createNewFile();
		FileOutputStream fo = new FileOutputStream(f);
		try {
			fo.write(bytes.toByteArray());
		} finally {
			fo.close();
		}
		return filePath;
	}

	/**
	 * Same flow, but with JPEG at quality 100 into the "Pokemon Wallpaper" folder, which mkdirs
	 * creates if absent. It returns only the file name, not a path, so callers must join it with
	 * that folder.
	 */
	public static String writeImageToSDCard2(Bitmap imageBitmap, String filename)
			throws IOException {

		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		imageBitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
		// The bytes are JPEG, as the name says; the millisecond timestamp keeps successive saves
		// from replacing each other.
		String name = "IMG_" + System.currentTimeMillis() + ".jpg";
		File wallpaperDirectory = new File("/sdcard/Pokemon Wallpaper/");
		wallpaperDirectory.mkdirs();
		File f = new File(wallpaperDirectory, name);
		f.createNewFile();
		FileOutputStream fo = new FileOutputStream(f);
		try {
			fo.write(bytes.toByteArray());
		} finally {
			fo.close();
		}
		return name;
	}

	/**
	 * Looks up a MediaStore image row whose DATA column equals absPath and builds its content URI
	 * from the _ID. If none matches and the path is not empty, it inserts a row with only DATA set
	 * and returns the URI from insert. Otherwise it returns null. A non-null cursor is closed in
	 * either case.
	 */
	public static Uri getImageContentUri(Context context, String absPath) {
		Uri uri = null;
		Cursor cursor = context.getContentResolver().query(
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				new String[] { MediaStore.Images.Media._ID },
				MediaStore.Images.Media.DATA + "=? ",
				new String[] { absPath }, null);
		if (cursor != null && cursor.moveToFirst()) {
			int id = cursor.getInt(cursor
					.getColumnIndex(MediaStore.MediaColumns._ID));
			uri = Uri.withAppendedPath(
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
					Integer.toString(id));
		} else if (!absPath.isEmpty()) {
			ContentValues values = new ContentValues();
			values.put(MediaStore.Images.Media.DATA, absPath);
			uri = context.getContentResolver().insert(
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
		}
		if (cursor != null) cursor.close();
		return uri;
	}

	@SuppressLint("NewApi")
	public @TargetApi(Build.VERSION_CODES.DONUT)
	boolean isTablet(Context context) {
		// Together with the LARGE check this classifies large and extra-large screens as tablets.
		boolean xlarge = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE);
		boolean large = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE);
		return (xlarge || large);
	}

	/**
	 * Adds a smart banner to the adView container when ads are on; otherwise it hides the
	 * container so it takes no space.
	 */
	public void showBannerAds() {
		RelativeLayout layout = (RelativeLayout) findViewById(R.id.adView);
		if (ADDConstant.isActive_adMob) {
			adView = new AdView(this);
			adView.setAdUnitId(ADDConstant.BANNER_AD_PUB_ID);
			adView.setAdSize(AdSize.SMART_BANNER);
			layout.addView(adView);
			AdRequest adRequest = new AdRequest.Builder().build();
			adView.loadAd(adRequest);
		} else {
			layout.setVisibility(View.GONE);
		}
	}

	/**
	 * Each call builds a fresh InterstitialAd and request, and the listener shows the ad once it
	 * has loaded. So the ad appears after the load delay, not at the moment of the call.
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


	private boolean isNetworkConnected() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		return (cm.getActiveNetworkInfo() != null);
	}

	@TargetApi(Build.VERSION_CODES.CUPCAKE)
	private class DownImage extends AsyncTask<String, Void, Bitmap> {
		private final static int SET_WALLPAPER_REQUEST_CODE = 1;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Stored in the activity field shared with SetImage, so onPostExecute dismisses
			// whichever dialog was assigned last.
			progressDialog = createProgressDialog(SetFusion.this);
			progressDialog.show();

		}

		/**
		 * Calls show before setContentView, so the progressdialog2 layout is put in after the
		 * dialog has been created. A BadTokenException, thrown when the activity window can't host
		 * a dialog, is swallowed. onPreExecute then calls show again on the returned dialog.
		 */
		private ProgressDialog createProgressDialog(SetFusion mContext) {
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

		@Override
		protected Bitmap doInBackground(String... urls) {
			// Only the first URL is used.
			String imageURL = urls[0];
			Bitmap bitmap = null;
			try {
				// loadImageSync can return null; the write then fails inside compress and the
				// outer catch logs it, leaving filePath unchanged from any earlier run. A failed
				// write returns null too.
				bitmap = imageLoader.loadImageSync(imageURL);
				try {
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
			// Logging only; here filePath is the bare file name returned by writeImageToSDCard2.
			if (result != null) {
				Log.i("love u bro", result.getHeight() + "");
				Log.i("love u bro", filePath);
			}

			// This branch runs even when result is null; the scan is only sent, and success only
			// told, when the download was saved.
			if (progressDialog != null) {
				if (result != null) {
					File wallpaperDirectory = new File(
							"/sdcard/Pokemon Wallpaper/");
					// The broadcast names the new file.
					Uri contentUri = Uri.fromFile(new File(wallpaperDirectory, filePath));
					Intent mediaScanIntent = new Intent(
							Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
					mediaScanIntent.setData(contentUri);
					sendBroadcast(mediaScanIntent);
				}
				// Dismissed in both cases, followed by a toast that matches the outcome.
				progressDialog.dismiss();
				Toast.makeText(getApplicationContext(),
						result != null ? "Save Succesfully" : "Save Failed",
						Toast.LENGTH_LONG).show();
			}
		}
	}

	@TargetApi(Build.VERSION_CODES.CUPCAKE)
	private class SetImage extends AsyncTask<String, Void, Bitmap> {
		private final static int SET_WALLPAPER_REQUEST_CODE = 1;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog = createProgressDialog(SetFusion.this);
			progressDialog.show();

		}

		private ProgressDialog createProgressDialog(SetFusion mContext) {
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

		@Override
		protected Bitmap doInBackground(String... urls) {
			String imageURL = urls[0];
			Bitmap bitmap = null;
			try {
				bitmap = imageLoader.loadImageSync(imageURL);
				try {
					// Writes temp.png to the storage root, replacing the copy from any earlier
					// set. filePath becomes the full path that onPostExecute resolves.
					filePath = writeImageToSDCard(bitmap, "temp.png");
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
				Log.i("love u bro", result.getHeight() + "");
				Log.i("love u bro", filePath);

				// Uses filePath from this task's write; it only runs when the bitmap loaded and
				// was written, which is what the null check ensures.
				Uri contentURI = getImageContentUri(
						getApplicationContext(), new File(filePath)
								.getAbsolutePath());
				// ACTION_ATTACH_DATA with an image MIME type asks the system for apps that can
				// take the image, such as wallpaper setters. The chooser is started with request
				// code 1.
				Intent setAs = new Intent(Intent.ACTION_ATTACH_DATA);
				setAs.setDataAndType(contentURI, "image/*");
				startActivityForResult(
						Intent.createChooser(setAs, "Pokemon"),
						1);
			}

			// Dismissed whether or not the set succeeded; no toast is shown on failure.
			if (progressDialog != null) {
				progressDialog.dismiss();
			}
		}
	}
}
