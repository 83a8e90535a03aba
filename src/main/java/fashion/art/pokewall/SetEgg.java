/*
 * Shows a swipeable pager of wallpaper images taken from the shared list in FragEgg.MainListItems,
 * opened at the position passed in the "InrPos" intent extra. The field p follows the selected
 * page, and both buttons act on the image at p. The set button runs SetImage: it downloads the
 * image through the universal image loader, writes it as a PNG under external storage, resolves a
 * media store URI for it and opens an ACTION_ATTACH_DATA chooser. The save button checks
 * connectivity and then runs DownImage, which writes a timestamped JPEG into a wallpaper folder
 * and asks for a media scan. Both tasks share the progressDialog and filePath fields, and
 * interstitial ads are requested at moving page marks and on every second save.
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

public class SetEgg extends Activity {

	RelativeLayout relCap;
	ImageView setwall, downwall;
	Context mcontext;
	/**
	 * p is the page now shown, updated in onPageSelected; the click handlers use it to choose the
	 * image to act on.
	 */
	int nam, p, displayWidth;
	String name;
	Bitmap mainwall;
	ProgressDialog progressDialog;
	WallpaperManager myWallpaperManager;
	protected ImageLoader imageLoader;
	/**
	 * This holds the same list object as the fragment's static field, so it must already be filled
	 * when the activity starts, because it is indexed by intValue and p.
	 */
	private ArrayList<MainData> MAINdata = FragEgg.MainListItems;
	public static final String HOST_URL = "http://images.example/";
	Button btnRotate;
	int size;
	static URL img_url;
	static int lengthOfFile = 0;
	private ImageLoaderConfiguration config;
	private TouchImageView image;
	boolean intentconn;
	private AdView adView;
	private InterstitialAd mInterstitial;
	int intValue;
	private AdRequest mAdRequest;
	private ActionBar actionBar;
	/**
	 * These are the page positions that trigger the next interstitial when swiping forward
	 * (adCounter) or backward (adCounterback).
	 */
	int adCounter, adCounterback;
	/**
	 * Saves counted in savecounter trigger an ad when they equal adsavecounter, which then grows
	 * by 2, so ads come on the 2nd, 4th, 6th save and so on.
	 */
	int adsavecounter =2;
	int savecounter = 0;
	ViewPager pager;
	/**
	 * Each task's doInBackground sets this field and its onPostExecute reads it. SetImage stores a
	 * full path here, while DownImage stores only a file name.
	 */
	String filePath = null;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.viewpager_main);
		
		//get Action bar
		actionBar = getActionBar();
		actionBar.setHomeButtonEnabled(false);
		actionBar.setDisplayUseLogoEnabled(false);
		actionBar.setTitle(Html.fromHtml("<font color='#ffffff'>Pokemon Wallpaper </font>"));
		actionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.purple)));
		// -------------------------------

		// /image loder
		this.config = new ImageLoaderConfiguration.Builder(this)
				.threadPriority(3).denyCacheImageMultipleSizesInMemory()
				.discCacheFileNameGenerator(new Md5FileNameGenerator())
				.discCacheSize(50 * 1024 * 1024)
				.tasksProcessingOrder(QueueProcessingType.LIFO).writeDebugLogs()
				.build();

		// ImageLoader is a singleton, so init must run before any loadImageSync call made by the
		// tasks.
		imageLoader = ImageLoader.getInstance();
		imageLoader.init(this.config);
		//-----------------------------------

		//------------------- for Ads method
		showBannerAds();
		//---------------------

		// ------------ ---for image set and downl
		setwall = (ImageView) findViewById(R.id.imgsetwallpaper);
		downwall = (ImageView) findViewById(R.id.imgdownlod);
		//--------------

		// get data from Intent frgEgg

		Intent intent = getIntent();
		// With a default of 0, a missing extra opens the first image.
		intValue = intent.getIntExtra("InrPos", 0);
		p = intValue;
		// Example: InrPos 10 gives adCounter 15 and adCounterback 5, so an ad fires five pages
		// away in either direction.
		adCounter = intValue + 5;
		adCounterback = intValue -5;
		
		//--------------------------------------------
		
		pager = (ViewPager) findViewById(R.id.pager);
		
		// intValue must be a valid index into the list, because ArrayList.get throws for any index
		// out of range.
		MainData adData = MAINdata.get(intValue);
		Log.i("MAin Lod",HOST_URL + adData.getMainImage());
		
		// /viewpager adapter
		pager.setAdapter(new ViewPagerAdapter(getApplicationContext(), MAINdata,intValue));
		// Without this call the pager would open at position 0 instead of at the tapped item.
		pager.setCurrentItem(intValue);
		//----------------------------------------

		// / for page selected
		pager.setOnPageChangeListener(new OnPageChangeListener() {
			
			@Override
			public void onPageSelected(int currentPage) {
				// Example starting at 10: reaching page 15 shows an ad and moves the marks to 20
				// and 10. Going back to 10 then shows another ad and resets the marks to 15 and 5.
				p = currentPage;
				Log.i("Page Kyu Che", ""+p);
				
				//shoe ad after 5 swap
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
			public void onPageScrolled(int arg0, float arg1, int arg2) {}

			@Override
			public void onPageScrollStateChanged(int arg0) {}
		});
		//-----------------------------------

		// ----setimage onclick listner
		setwall.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				
				MainData adData = MAINdata.get(p);
				// A new task is created on each click because an AsyncTask instance can be
				// executed only once.
				new SetImage().execute(HOST_URL + adData.getMainImage());
			}
		});
		//--------------------------------------------
		

		// ------downloding image onclik listner
		downwall.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				
				// When offline, only the dialog is shown and no download starts. The save counter
				// also does not move.
				intentconn = isNetworkConnected();
				// check conn
				if (!intentconn) {
					final Dialog dialog = new Dialog(SetEgg.this);
					dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
					dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
					dialog.setCancelable(false);
					
					// Devices with a large or xlarge screen get the tablet dialog layout.
					if(isTablet(getApplicationContext())){
						dialog.setContentView(R.layout.tab_customdialog);
					}
					else{
						dialog.setContentView(R.layout.customdialog);
					}
					
					dialog.show();
					TextView text = (TextView) dialog.findViewById(R.id.text);
					text.setText("No Internet Connection Available");
					Button dialogButton = (Button) dialog.findViewById(R.id.dialogButtonOK);
					dialogButton.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							dialog.dismiss();
						}
					});
					dialog.show();
					// ----------------------------------------------------------------
				} else {
					
					// The counter is raised before the download starts, so a save that later fails
					// still counts toward the ad.
					savecounter+=1;
					if(savecounter == adsavecounter){
						showInterstitialAds();
						adsavecounter += 2;
					}
					MainData adData = MAINdata.get(p);
					Log.i("Lodu Aa AAve che Chodya",HOST_URL + adData.getMainImage());
					new DownImage().execute(HOST_URL + adData.getMainImage());
				}
			}
		});

		//---------------------------------------------
	}

	
	//writeImage to Path method
	public static String writeImageToSDCard(Bitmap imageBitmap,String filename) throws IOException {
		// The image is written as PNG, which is lossless, so the quality value 100 has no effect.
		// A file of the same name is overwritten, because FileOutputStream truncates it, and the
		// full path is returned.
		String extr = Environment.getExternalStorageDirectory().toString();
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		imageBitmap.compress(Bitmap.CompressFormat.PNG, 100, bytes);
		String filePath = extr + File.separator + filename;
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
	 * The filename argument is not used here. The name comes from the current time in
	 * milliseconds, and only that name, not the full path, is returned.
	 */
	public static String writeImageToSDCard2(Bitmap imageBitmap, String filename) throws IOException {

		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		imageBitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);

		String imageFileName = "IMG_" + System.currentTimeMillis() + ".jpg";
		File wallpaperDirectory = new File("/sdcard/Pokemon Wallpaper/");
		// mkdirs creates the folder and any missing parents if they do not exist yet.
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

	// finds the media store uri of a file, inserting it if it is not indexed yet
	public static Uri getImageContentUri(Context context, String absPath) {
		// This looks up the row whose DATA column equals absPath. If a row is found, its id is
		// added to the images URI. If not, a new row holding only DATA is inserted and its URI is
		// returned. An empty path returns null.
		Cursor cursor = context.getContentResolver().query(
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				new String[] { MediaStore.Images.Media._ID },
				MediaStore.Images.Media.DATA + "=? ",
				new String[] { absPath }, null);

		if (cursor != null && cursor.moveToFirst()) {
			int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
			cursor.close();
			return Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, Integer.toString(id));
		} else if (!absPath.isEmpty()) {
			if (cursor != null) cursor.close();
			ContentValues values = new ContentValues();
			values.put(MediaStore.Images.Media.DATA, absPath);
			return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
		} else {
			if (cursor != null) cursor.close();
			return null;
		}
	}
	
	// check tablet or not
	@SuppressLint("NewApi")
	@TargetApi(Build.VERSION_CODES.DONUT)
	public boolean isTablet(Context context) {
	    // The size bucket is taken from screenLayout with the size mask. Only the large and xlarge
	    // buckets count as a tablet.
	    boolean xlarge = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE);
	    boolean large = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE);
	    return (xlarge || large);
	}


	// Bannar Ad Method
	public void showBannerAds() {
		RelativeLayout layout = (RelativeLayout) findViewById(R.id.adView);
		
		// When ads are off, the banner container is hidden so it takes no space in the layout.
		if (ADDConstant.isActive_adMob) {
			// Create the adView
			adView = new AdView(this);
			adView.setAdUnitId(ADDConstant.BANNER_AD_PUB_ID);
			adView.setAdSize(AdSize.SMART_BANNER);
			// Add the AdView to the view hierarchy. The view will have no size
			// until the ad is loaded.
			layout.addView(adView);

			AdRequest adRequest = new AdRequest.Builder().build();

			// Start loading the ad in the background.
			adView.loadAd(adRequest);
		} else {
			layout.setVisibility(View.GONE);
		}
	}

	// Interstitial Ad
	public void showInterstitialAds() {
		if (ADDConstant.isActive_adMob) {
			mAdRequest = new AdRequest.Builder().build();

			// A new interstitial is built on each call. It is shown only from onAdLoaded, so if
			// loading fails no ad appears.
			mInterstitial = new InterstitialAd(getApplicationContext());
			mInterstitial.setAdUnitId(ADDConstant.INTERSTITIAL_AD_PUB_ID);

			// Show the ad as soon as it has loaded.
			mInterstitial.setAdListener(new AdListener() {
				@Override
				public void onAdLoaded() {
					super.onAdLoaded();
					mInterstitial.show();
				}
			});

			// Begin loading your interstitial.
			mInterstitial.loadAd(mAdRequest);
		}
	}

	// check con
	private boolean isNetworkConnected() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		// Any non-null active network counts as connected, even one that is still connecting.
		return cm.getActiveNetworkInfo() != null;
	}

	// ---setimage background Task -------------------------------------
	@TargetApi(Build.VERSION_CODES.CUPCAKE)
	private class SetImage extends AsyncTask<String, Void, Bitmap> {

		private static final int SET_WALLPAPER_REQUEST_CODE = 1;

		protected void onPreExecute() {
			super.onPreExecute();
			// The dialog is kept in the shared field so that onPostExecute can dismiss it.
			// createProgressDialog already shows it and ignores BadTokenException, which is raised
			// when the window cannot take a dialog.
			progressDialog = createProgressDialog(SetEgg.this);
			progressDialog.show();
		}

		private ProgressDialog createProgressDialog(SetEgg mContext) {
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

		@SuppressLint("NewApi")
		@TargetApi(Build.VERSION_CODES.DONUT)
		protected Bitmap doInBackground(String... urls) {

			// Only the first URL is used.
			String imageURL = urls[0];

			Bitmap bitmap = null;
			
			// load the image and store it as a temporary file
			try {
				// If loading fails and bitmap stays null, compress throws inside
				// writeImageToSDCard. The outer catch takes it, filePath is left unchanged and
				// null is returned. A failed write returns null too.
				bitmap = imageLoader.loadImageSync(imageURL);
				try {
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
			protected void onPostExecute(final Bitmap result) {

				if(result != null){
				Log.i("love u bro", result.getHeight()+"");
				Log.i("love u bro",filePath);
					
				// The media store URI lets the receiving app read the file. The chooser offers
				// apps that accept ACTION_ATTACH_DATA with an image type, for example to set it as
				// wallpaper.
				Uri contentURI = getImageContentUri(getApplicationContext(), new File(filePath).getAbsolutePath());
					
				Intent setAs = new Intent(Intent.ACTION_ATTACH_DATA);
				setAs.setDataAndType(contentURI, "image/*");
				startActivityForResult(Intent.createChooser(setAs,"Pokemon"), SET_WALLPAPER_REQUEST_CODE);
			}
				
			// The dialog is dismissed whether the image loaded or not, so the screen is never left
			// blocked.
			if (progressDialog != null)
				progressDialog.dismiss();
		}
	}

	// ------------------------------------------------------

	@TargetApi(Build.VERSION_CODES.CUPCAKE)
	private class DownImage extends AsyncTask<String, Void, Bitmap> {

		private static final int SET_WALLPAPER_REQUEST_CODE = 1;

		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog = createProgressDialog(SetEgg.this);
			progressDialog.show();
		}

		private ProgressDialog createProgressDialog(SetEgg mContext) {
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
			Log.i("Lodu Aa AAve che Chodya", imageURL);
			Bitmap bitmap = null;
			
				// load the image and save it to the wallpaper folder
				try {
					// As in SetImage, a null bitmap makes compress throw inside the write. The
					// outer catch takes it and null is returned, which the toast reports as a
					// failure.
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
		protected void onPostExecute(final Bitmap result) {

			if (result != null) {
				Log.i("love u bro", result.getHeight() + "");
				Log.i("love u bro", filePath);
			}

			// The media scan runs only for a saved image; the toast tells whether it was saved.
			if (progressDialog != null) {
				
				if (result != null) {
					File wallpaperDirectory = new File("/sdcard/Pokemon Wallpaper/");
					// The scan request is for the new file, so the gallery can pick it up.
					Uri contentUri = Uri.fromFile(new File(wallpaperDirectory, filePath));
					Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
					mediaScanIntent.setData(contentUri);
					SetEgg.this.sendBroadcast(mediaScanIntent);
				}
				
				//toast Message-----------------
				progressDialog.dismiss();
				// The toast is shown only inside the progressDialog check, which onPreExecute
				// always satisfies by setting the field.
				Toast.makeText(getApplicationContext(), result != null ? "Save Succesfully" : "Save Failed", Toast.LENGTH_LONG).show();
				
			}
			// -----------------------------------
		}
	}
}
