/*
 * Binds MainData items to grid cells and loads each thumbnail from a fixed host through the
 * Universal Image Loader singleton. The constructor sets up that singleton with an unlimited disk
 * cache in the app's own cache folder. It also builds display options that show placeholder
 * drawables while loading or on failure and rescale every bitmap to a square. getView reuses
 * recycled rows through ViewHolder, sizes new rows' image views to that square and requests the
 * thumbnail. Listener callbacks show, advance and hide the row's progress bar.
 */
package fashion.art.pokewall;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiscCache;
import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.nostra13.universalimageloader.core.process.BitmapProcessor;
import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.File;
import java.util.ArrayList;

@SuppressLint("NewApi")
public class MainDataGrid extends ArrayAdapter<MainData> {
	int layoutResourceId;
	Context mcontext;
	private ArrayList<MainData> MAINdata = null;
	/**
	 * Cell side in pixels. It must be positive, because createScaledBitmap throws
	 * IllegalArgumentException for a zero width.
	 */
	int width, height;
	public static final String
	HOST_URL = "http://wallpapers.example/";
	protected ImageLoader imageLoader;
	private DisplayImageOptions options;

	public MainDataGrid(Context context, int layoutResourceId,
			ArrayList<MainData> ArrMainData, int w, int h) {
		super(context, layoutResourceId, ArrMainData);
		this.layoutResourceId = layoutResourceId;
		mcontext = context;
		this.MAINdata = ArrMainData;
		width = w;
		height = h;
		imageLoader = ImageLoader.getInstance();

		imageLoader.init(ImageLoaderConfiguration.createDefault(mcontext));
		File cacheDir = StorageUtils.getOwnCacheDirectory(mcontext,
				ADDConstant.STRING_SDCARD_IMG_FLD);

		options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.m_backt)
				.showImageForEmptyUri(R.drawable.mback_tumb)
				.showImageOnFail(R.drawable.mback_tumb).cacheInMemory(true)
				.cacheOnDisc(true).considerExifParams(true)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.decodingOptions(new BitmapFactory.Options())
				.postProcessor(new BitmapProcessor() {
					@Override
					public Bitmap process(Bitmap bmp) {
						// Every decoded bitmap is rescaled to width by width without filtering,
						// and height is not used. For example, width 240 gives a 240x240 bitmap.
						return Bitmap.createScaledBitmap(bmp, width, width,
								false);
					}
				}).build();
		// Gives the shared loader an unlimited disk cache in cacheDir, naming each cached file
		// from the hash code of its image URI.
		ImageLoader.getInstance().init(
				new ImageLoaderConfiguration.Builder(mcontext)
						.discCache(
								new UnlimitedDiscCache(cacheDir))
						.discCacheFileNameGenerator(
								new HashCodeFileNameGenerator()).build());

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		ViewHolder holder = null;
		final ViewHolder capturedHolder;
		if (row == null) {
			// mcontext must be an Activity or this cast throws ClassCastException; the fragments
			// pass getActivity().
			LayoutInflater inflater = ((Activity) mcontext).getLayoutInflater();
			row = inflater.inflate(layoutResourceId, parent, false);

			holder = new ViewHolder();
			holder.imgIcon = (ImageView) row.findViewById(R.id.imagemain);
			holder.progressBar = (ProgressBar) row
					.findViewById(R.id.progressmain);
			// Applied only when a row is inflated; recycled rows keep the square size set then.
			holder.imgIcon.getLayoutParams().width = width;
			holder.imgIcon.getLayoutParams().height = width;
			row.setTag(holder);
		} else {
			holder = (ViewHolder) row.getTag();
		}
		MainData adData = MAINdata.get(position);

		// Final copy so the anonymous listeners can reach this row's progress bar.
		capturedHolder = holder;
		// The URL is HOST_URL with the item's thumb name appended. The options supply
		// placeholders, memory and disk caching and the square rescale.
		ImageLoader.getInstance().displayImage(HOST_URL + adData.getThumbImage(),
				holder.imgIcon, options, new SimpleImageLoadingListener() {
					@Override
					public void onLoadingStarted(String imageUri, View view) {
						capturedHolder.progressBar.setProgress(0);
						capturedHolder.progressBar.setVisibility(View.VISIBLE);
					}

					@Override
					public void onLoadingFailed(String imageUri, View view,
							FailReason failReason) {
						capturedHolder.progressBar.setVisibility(View.GONE);
					}

					@Override
					public void onLoadingComplete(String imageUri, View view,
							Bitmap loadedImage) {
						capturedHolder.progressBar.setVisibility(View.GONE);
						super.onLoadingComplete(imageUri, view, loadedImage);
					}
				}, new ImageLoadingProgressListener() {
					@Override
					public void onProgressUpdate(String imageUri, View view,
							int current, int total) {
						// Percentage is computed in float and rounded, so 512 of 2048 gives 25.
						// With total 0, a current of 0 gives NaN, which rounds to 0, and a
						// positive current gives infinity, which rounds to Integer.MAX_VALUE.
						capturedHolder.progressBar.setProgress(Math
								.round(100.0f * current / total));
					}
				});
		return row;
	}

	/**
	 * Stored as the row's tag so recycled rows skip findViewById.
	 */
	static class ViewHolder {
		ImageView imgIcon;
		ProgressBar progressBar;
	}
}
