/*
 * Shows the shared wallpaper list in a swipeable pager, starting at the index passed in the
 * "InrPos" extra, and runs the two actions on the page currently on screen. The set button
 * downloads the image through the shared ImageLoader, writes it as a PNG to external storage,
 * resolves a MediaStore content Uri for it and opens an ACTION_ATTACH_DATA chooser. The download
 * button first checks connectivity, then saves a JPEG into the wallpaper folder, asks the media
 * scanner to index it and shows a toast. The tasks hand their result to the UI through the shared
 * fields filePath and progressDialog. Page swipes and successful download taps also count toward
 * interstitial ads.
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

public class SetMinimal extends Activity {

	private TouchImageView image;
	/**
	 * This is the same list object as FragMinimal.MainListItems, so the pager, set and download
	 * actions all use one index space; it must be filled before this activity starts, since
	 * onCreate indexes into it.
	 */
	private ArrayList<MainData> MAINdata =FragMinimal.MainListItems;
	ViewPager pager;
	RelativeLayout relCap;
	Context mcontext;
	/**
	 * Page positions that trigger the next interstitial, five pages ahead of and behind the last
	 * trigger point.
	 */
	int adCounter,adCounterback;
	/**
	 * savecounter counts download taps made while online; adsavecounter is the next count that
	 * shows an ad (2, 4, 6, ...).
	 */
	int savecounter = 0,adsavecounter=2;

	private AdRequest mAdRequest;
	private InterstitialAd mInterstitial;
	private AdView adView;
	/**
	 * Written by a background task and read in that task's onPostExecute; it holds a full path
	 * after SetImage but only a bare file name after DownImage.
	 */
	String filePath = null;
	ImageView setwall, downwall;
	static URL img_url;
	static int lengthOfFile = 0;
	private ActionBar actionBar;
	/**
	 * p is the index of the page on screen, set by the pager listener and read by both button
	 * handlers.
	 */
	int nam, intValue, p, size, displayWidth;
	String name;
	Bitmap mainwall;
	Button btnRotate;
	public static final String HOST_URL = "http://wallpaper-host.example/";
	WallpaperManager myWallpaperManager;
	ProgressDialog progressDialog;
	boolean intentconn;
	protected ImageLoader imageLoader;
	private ImageLoaderConfiguration config;

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.viewpager_main);
		actionBar = getActionBar();
		actionBar.setHomeButtonEnabled(false);
		actionBar.setDisplayUseLogoEnabled(false);
		actionBar.setTitle(Html.fromHtml("<font color='#ffffff'>Pokemon Wallpaper </font>"));
		actionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.purple)));
		/** Initializing Image Downloader **/
		config = new ImageLoaderConfiguration.Builder(this)
				.threadPriority(Thread.NORM_PRIORITY - 2)
				.denyCacheImageMultipleSizesInMemory()
				.discCacheFileNameGenerator(new Md5FileNameGenerator())
				.discCacheSize(50 * 1024 * 1024)
				.tasksProcessingOrder(QueueProcessingType.LIFO).writeDebugLogs()
				.build();
		// Both tasks use this singleton through loadImageSync; LIFO makes the newest request load
		// first, and the 50 MB disk cache names files by MD5.
		imageLoader = ImageLoader.getInstance();
		imageLoader.init(config);
		showBannerAds();
		setwall = (ImageView) findViewById(R.id.imgsetwallpaper);
		downwall = (ImageView) findViewById(R.id.imgdownlod);
		Intent intent = getIntent();
		// With no extra this defaults to 0; the value must be a valid index into MAINdata or the
		// get below throws.
		intValue = intent.getIntExtra("InrPos", 0);
		p = intValue;
		
		// Example: opening at page 10 sets the ad points to 15 forward and 5 backward.
		adCounter = intValue+5;
		adCounterback = intValue-5;
		pager = (ViewPager) findViewById(R.id.pager);
		/** Getting the selected item from the shared list **/
		MainData list = MAINdata.get(intValue);
		Log.i("MAin Lod", HOST_URL + list.getMainImage());
		ViewPagerAdapter adapter = new ViewPagerAdapter(
				getApplicationContext(), MAINdata, intValue);
		pager.setAdapter(adapter);
		pager.setCurrentItem(intValue);
		pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageScrollStateChanged(int arg0) {

			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {

			}

			@Override
			public void onPageSelected(int position) {
				p = position;
				
				Log.i("Page Kyu Che", "" + p);
				// Trace from 10: reaching 15 shows an ad, then back becomes 10 and forward 20;
				// returning to 10 shows another and resets forward to 15 and back to 5.
				if(position==adCounter){
					showInterstitialAds();
					adCounterback=position-5;
					adCounter=adCounter+5;
				}else if(position==adCounterback){
					showInterstitialAds();
					adCounter=position+5;
					adCounterback=adCounterback-5;
				}
				

			}
		});

		setwall.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Reads p at click time, so the image is the one on the page visible when tapped.
				MainData adata = MAINdata.get(p);
				new SetImage().execute(HOST_URL + adata.getMainImage());
			}
		});

		downwall.setOnClickListener(new View.OnClickListener() {

			@SuppressWarnings("deprecation")
			@Override
			public void onClick(View v) {
				// Only the download path checks connectivity; the set path goes straight to its
				// task.
				intentconn = isNetworkConnected();
				if (!intentconn) {
					final Dialog dialog = new Dialog(SetMinimal.this);
					dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
					dialog.getWindow().setBackgroundDrawable(
							new ColorDrawable(Color.TRANSPARENT));
					dialog.setCancelable(false);

					// Large and xlarge screens get the tablet dialog layout.
					if (isTablet(getApplicationContext())) {
						dialog.setContentView(R.layout.tab_customdialog);
					} else {
						dialog.setContentView(R.layout.customdialog);
					}
					dialog.show();
					TextView texted = (TextView) dialog.findViewById(R.id.text);
					texted.setText("No Internet Connection Available");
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
					savecounter++;
					// An ad shows on the 2nd, 4th, 6th... online tap, whether or not that save
					// later succeeds.
					if(adsavecounter==savecounter){
						
						
						showInterstitialAds();
						adsavecounter = adsavecounter + 2;
					}
					MainData adata = MAINdata.get(p);
					Log.i("Lodu Aa AAve che Chodya", HOST_URL + adata.getMainImage());
					new DownImage().execute(HOST_URL + adata.getMainImage());

				}

			}
		});

	}

	/**************** Save Image from the Url **********************/
	public static String writeImageToSDCard(Bitmap imageBitmap, String filename)
			throws IOException {
		// The whole image is compressed in memory, then written in one call; PNG is lossless, so
		// the quality value has no effect.
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		imageBitmap.compress(Bitmap.CompressFormat.PNG, 100, bytes);
		// The file sits at the root of external storage. SetImage always passes "temp.png", so
		// each set overwrites the previous file.
		final String filePath = Environment.getExternalStorageDirectory()
				+ File.separator + filename;
		File f = new File(filePath);
		f.createNewFile();
		FileOutputStream fo = new FileOutputStream(f);
		try {
			fo.write(bytes.toByteArray());
		} finally {
			fo.close();
		}
		// Returns the full path, which onPostExecute turns into a content Uri.
		return filePath;
	}

	/**
	 * Writes JPEG bytes into the "Pokemon Wallpaper" folder under a time-based name ending in
	 * ".jpg". The name ignores the filename argument and returns only the file name, not the full
	 * path.
	 */
	public static String writeImageToSDCard2(Bitmap imageBitmap, String filename)
			throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		imageBitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
		String imageFileName = "IMG_" + System.currentTimeMillis() + ".jpg";
		// If mkdirs fails, the failure shows up as an IOException from createNewFile or the
		// stream. An existing folder is reused.
		File wallpaperDirectory = new File("/sdcard/Pokemon Wallpaper/");
		wallpaperDirectory.mkdirs();
		File f = new File(wallpaperDirectory, imageFileName);
		f.createNewFile();
		FileOutputStream fo = new FileOutputStream(f);
		try {
			fo.write(bytes.toByteArray());
		} finally {
			fo.close();
		}
		return imageFileName;
	}

	public static Uri getImageContentUri(Context context, String absPath) {
		// Looks for an existing MediaStore image row whose DATA column equals the absolute path.
		Cursor cursor = context.getContentResolver().query(
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				new String[] { MediaStore.Images.Media._ID },
				MediaStore.Images.Media.DATA + "=? ", new String[] { absPath },
				null);

		// A matching row gives ".../images/media/<id>". With no match and a non-empty path, a new
		// row is inserted. An empty path returns null. The cursor is closed on each branch.
		if (cursor != null && cursor.moveToFirst()) {
			int id = cursor.getInt(cursor
					.getColumnIndex(MediaStore.MediaColumns._ID));
			cursor.close();
			return Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "" + id);
		} else if (!absPath.isEmpty()) {
			if (cursor != null) cursor.close();
			ContentValues values = new ContentValues();
			// The new row carries only the file path, and insert returns that row's Uri.
			values.put(MediaStore.Images.Media.DATA, absPath);
			return context.getContentResolver().insert(
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
		} else {
			if (cursor != null) cursor.close();
			return null;
		}
	}

	/********************************** Check for large or xlarge screen **************************/

	@SuppressLint("NewApi")
	@TargetApi(Build.VERSION_CODES.DONUT)
	public boolean isTablet(Context context) {
		// Keeps only the size bits of screenLayout; small and normal screens give false.
		boolean xlarge = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE);
		boolean large = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE);
		return (xlarge || large);
	}

	/************************ Ads Work ****************************/
	public void showBannerAds() {
		// When ads are off, the container is hidden so it takes no layout space.
		RelativeLayout layAds = (RelativeLayout) findViewById(R.id.adView);
		if (ADDConstant.isActive_adMob) {
			// ADS BANNER
			adView = new AdView(this);
			adView.setAdUnitId(ADDConstant.BANNER_AD_PUB_ID);
			adView.setAdSize(AdSize.SMART_BANNER);
			layAds.addView(adView);
			adView.loadAd(new AdRequest.Builder().build());

		} else {
			layAds.setVisibility(View.GONE);
		}

	}

	public void showInterstitialAds() {
		if (ADDConstant.isActive_adMob) {
			mAdRequest = new AdRequest.Builder().build();
			// Each call builds a fresh ad. It is shown from onAdLoaded, so it appears only after a
			// successful load, at some later moment; a failed load shows nothing.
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

	@TargetApi(Build.VERSION_CODES.CUPCAKE)
	private class SetImage extends AsyncTask<String, Void, Bitmap> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// progressDialog is shared with DownImage, so whichever task started last holds the
			// field.
			progressDialog = createProgressDialog(SetMinimal.this);
			progressDialog.show();
		}

		private ProgressDialog createProgressDialog(SetMinimal mContext) {
			ProgressDialog dialog = new ProgressDialog(mContext);
			// This first show sits in a try so that a BadTokenException, raised when the activity
			// window is gone, is swallowed; onPreExecute then calls show again.
			try {
				dialog.show();
			} catch (WindowManager.BadTokenException e) {

			}
			dialog.setCancelable(false);
			dialog.setContentView(R.layout.progressdialog2);
			dialog.setMessage("Fetching Data Please wait....");
			return dialog;
		}

		/**
		 * Identifies the chooser's result when it comes back to this activity.
		 */
		private static final int SET_WALLPAPER_REQUEST_CODE = 0x1;

		@SuppressLint("NewApi")
		@TargetApi(Build.VERSION_CODES.DONUT)
		@Override
		protected Bitmap doInBackground(String... urls) {
			String imageURL = urls[0];
			Bitmap bitmap = null;
			// The outer catch handles any other failure, such as compress being handed a null
			// bitmap after a failed load; bitmap is then returned as it stands.
			try {
				// Download Image from URL
				bitmap = imageLoader.loadImageSync(imageURL);
				// Save bitmap to sdcard
				try {
					// On a write failure bitmap is set to null, so onPostExecute skips the
					// chooser.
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

			// The chooser is started only after a successful load and write. The dialog is
			// dismissed either way.
			if (result != null) {
				Log.i("love u bro", result.getHeight() + "");

				Log.i("love u bro", filePath);
				// The temp file is turned into a content Uri so the app chosen from the chooser
				// can read it as an image.
				Uri uri = getImageContentUri(getApplicationContext(),
						new File(filePath).getAbsolutePath());
				Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
				intent.setDataAndType(uri, "image/*");
				startActivityForResult(Intent.createChooser(intent, "Pokemon"),
						SET_WALLPAPER_REQUEST_CODE);

			}
			if (progressDialog != null) {
				progressDialog.dismiss();
			}
		}

	}

	@TargetApi(Build.VERSION_CODES.CUPCAKE)
	private class DownImage extends AsyncTask<String, Void, Bitmap> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog = createProgressDialog(SetMinimal.this);
			progressDialog.show();
		}

		private ProgressDialog createProgressDialog(SetMinimal mContext) {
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

		/**
		 * Not used by this task; it starts no activity.
		 */
		private static final int SET_WALLPAPER_REQUEST_CODE = 0x1;

		@Override
		protected Bitmap doInBackground(String... urls) {
			String imageURL = urls[0];
			Log.i("Lodu Aa AAve che Chodya", imageURL);
			Bitmap bitmap = null;
			try {
				// Download Image from URL
				bitmap = imageLoader.loadImageSync(imageURL);
				// Save bitmap to sdcard

				try {
					// Unlike SetImage, this leaves only the generated file name in filePath.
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
				Log.i("love u bro", result.getHeight() + "");

				Log.i("love u bro", filePath);

			}

			// Runs whether or not the load succeeded; the toast tells which. The media scan is
			// sent for the new file, and only when it was saved.
			if (progressDialog != null) {
				if (result != null) {
					File wallpaperDirectory = new File("/sdcard/Pokemon Wallpaper/");
					// The full path is rebuilt from the folder and the bare name, e.g.
					// "/sdcard/Pokemon Wallpaper/IMG_<millis>.jpg".
					Uri contentUri = Uri.fromFile(new File(wallpaperDirectory, filePath));
					Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
					mediaScanIntent.setData(contentUri);
					sendBroadcast(mediaScanIntent);
				}
				progressDialog.dismiss();
				Toast toast = Toast.makeText(getApplicationContext(),
						result != null ? "Save Succesfully" : "Save Failed", Toast.LENGTH_LONG);
				toast.show();

			}
		}

	}

	/***** Check Connectivity*********/
	private boolean isNetworkConnected() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		// Any default network counts, even one that is not yet connected; null means no network at
		// all.
		return cm.getActiveNetworkInfo() != null;
	}
}
