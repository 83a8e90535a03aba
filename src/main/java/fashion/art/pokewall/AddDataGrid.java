/*
 * Adapter that turns a list of AddData into grid cells, each with the app name as text and an icon
 * fetched asynchronously by Universal Image Loader. The icon URL is HOST_URL followed by the row's
 * icon path. The constructor fixes the cell size at 120 pixels and builds the display options. It
 * also gives the shared loader a disk cache in the app's own cache folder named by
 * ADDConstant.STRING_SDCARD_IMG_FLD. getView reuses recycled rows through ViewHolder and shows a
 * progress bar while an icon loads.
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
import android.widget.TextView;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiscCache;
import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.nostra13.universalimageloader.core.process.BitmapProcessor;
import com.nostra13.universalimageloader.utils.StorageUtils;

import java.util.ArrayList;

@SuppressLint("NewApi")
public class AddDataGrid extends ArrayAdapter<AddData> {

	/**
	 * The same list is handed to the ArrayAdapter superclass; getView reads rows from it by
	 * position.
	 */
	private ArrayList<AddData> MAINdata = null;
	public static final String HOST_URL = "http://images.example/";
	
	int layoutResourceId;
	Context mcontext;
	protected ImageLoader imageLoader;
	private DisplayImageOptions options;
	
	/**
	 * Cell edge in pixels. Only width is used for both sides, by the scaling processor and by the
	 * image view size, so every icon is drawn 120 by 120.
	 */
	int width,height;
	
	public AddDataGrid(ExitACti exitACti, int layoutResourceId,
			ArrayList<AddData> ArrMainData) {
		super(exitACti, layoutResourceId, ArrMainData);
		this.layoutResourceId = layoutResourceId;
		this.mcontext = exitACti;
		this.MAINdata = ArrMainData;	
		width = 120;
		height=120;
		imageLoader = ImageLoader.getInstance();
		imageLoader.init(ImageLoaderConfiguration.createDefault(mcontext));
		
		
		
		StorageUtils.getOwnCacheDirectory(mcontext, ADDConstant.STRING_SDCARD_IMG_FLD);

		 // The loading drawable shows while fetching, and the fallback drawable covers an empty
		 // URI or a failed load. RGB_565 stores 2 bytes per pixel instead of ARGB_8888's 4. The
		 // post processor rescales each decoded bitmap to width by width without filtering.
		 options = new DisplayImageOptions.Builder()
		 .showImageOnLoading(R.drawable.m_backt)
		 .showImageForEmptyUri(R.drawable.mback_tumb)
		 .showImageOnFail(R.drawable.mback_tumb)
		 .cacheInMemory(true)
		 .cacheOnDisc(true)
		 .considerExifParams(true)
         .bitmapConfig(Bitmap.Config.RGB_565)
         .decodingOptions(new BitmapFactory.Options())
         .postProcessor(new BitmapProcessor() {
                     public Bitmap process(Bitmap bmp) {

                             return Bitmap.createScaledBitmap(bmp, width,
                             		width, false);

                     }

             })  
		 .build();
																
		// Loader configuration with an unlimited disk cache in the same own-cache folder. Cached
		// files are named from the hash code of the image URI.
		ImageLoader.getInstance().init(
		new ImageLoaderConfiguration.Builder(mcontext)
				.discCache(
				new UnlimitedDiscCache(StorageUtils
								.getOwnCacheDirectory(mcontext, ADDConstant.STRING_SDCARD_IMG_FLD)))
				.discCacheFileNameGenerator(new HashCodeFileNameGenerator())
				.build());
		
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		ViewHolder holder = null;
		
		// New rows are inflated once and their child views are stored in the tag. Recycled rows
		// reuse that holder instead of calling findViewById again.
		if (row == null) {
			LayoutInflater inflater = ((Activity) mcontext).getLayoutInflater();
			row = inflater.inflate(layoutResourceId, parent, false);
			
			holder = new ViewHolder();
			holder.imgIcon = (ImageView) row.findViewById(R.id.imagemain);
			holder.progressBar=(ProgressBar) row.findViewById(R.id.progressmain);
			holder.tv=(TextView) row.findViewById(R.id.txtadd);
			
			// Forces the image view to a square of width pixels, matching the scaled bitmap.
			holder.imgIcon.getLayoutParams().width=width;
			holder.imgIcon.getLayoutParams().height=width;			
			row.setTag(holder);
		} else {
			holder = (ViewHolder) row.getTag();
		}

		final AddData adData = MAINdata.get(position);
		holder.tv.setText(adData.getAppname());
		// Final copy so the anonymous listeners below can reach this row's progress bar.
		final ViewHolder holder1 = holder;
		
		
		 // For example, an icon path "a.png" loads HOST_URL + "a.png". The progress bar is reset
		 // and shown on start, then hidden on success or failure.
		 imageLoader.displayImage(HOST_URL + adData.getIcon(), holder.imgIcon, options, new SimpleImageLoadingListener() {
             @Override
             public void onLoadingStarted(String imageUri, View view) {
            	    holder1.progressBar.setProgress(0);
                     holder1.progressBar.setVisibility(View.VISIBLE);
              }
 
              @Override
              public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                     holder1.progressBar.setVisibility(View.GONE);
              }
 
              @Override
              public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                     holder1.progressBar.setVisibility(View.GONE);                      
                    	 super.onLoadingComplete(imageUri, view, loadedImage);
                      
              }
         }, new ImageLoadingProgressListener() {
                 @Override
                 public void onProgressUpdate(String imageUri, View view, int current, int total) {
                         // Float math keeps the ratio from truncating to 0, so 30 of 120 bytes
                         // gives round(25.0) = 25.
                         holder1.progressBar.setProgress(Math.round(100.0f * current / total));
                 }
         });

		 return row;
	}

	/**
	 * Caches a row's child views so recycled rows skip the lookups.
	 */
	static class ViewHolder {
		ImageView imgIcon;
		ProgressBar progressBar;
		TextView tv;
	}

}
