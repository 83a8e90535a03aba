/*
 * Builds one page per entry of the MainData list. Each page inflates viewpager_it and asks
 * ImageLoader for the entry's main image. The page's progress bar is shown while loading and
 * hidden once loading ends, whether it succeeded or failed. The inflated page itself is the key
 * object, and it is added in instantiateItem and removed in destroyItem.
 */
package fashion.art.pokewall;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.ArrayList;

/**
 * One page per MainData: its full picture from the web host, with a progress bar while it loads.
 */
public class ViewPagerAdapter extends PagerAdapter {

	Context mcontext;
	private ArrayList<MainData> MAINdata;

	public ViewPagerAdapter(Context context, ArrayList<MainData> ArrMainData,
			int position) {
		mcontext = context;
		MAINdata = ArrMainData;
	}

	@Override
	public int getCount() {
		return MAINdata.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// instantiateItem returns the page view itself, so the key and the view are the same
		// object.
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// The page is not attached here. It is added once, below, after the image load is queued.
		View page = LayoutInflater.from(mcontext).inflate(R.layout.viewpager_it,
				container, false);
		TouchImageView image = (TouchImageView) page.findViewById(R.id.img);
		final ProgressBar progressBar = (ProgressBar) page
				.findViewById(R.id.progressBar1);
		// The URL joins HOST_URL with the entry's path, such as "wallpapers/1/102.png".
		ImageLoader.getInstance().displayImage(
				MainDataGrid.HOST_URL + MAINdata.get(position).getMainImage(),
				image, new SimpleImageLoadingListener() {
					@Override
					public void onLoadingStarted(String imageUri, View view) {
						progressBar.setVisibility(View.VISIBLE);
					}

					@Override
					public void onLoadingFailed(String imageUri, View view,
							FailReason failReason) {
						// The bar is hidden on failure as well, so a page never shows a spinner
						// forever. The tests treat a GONE bar as "loaded".
						progressBar.setVisibility(View.GONE);
					}

					@Override
					public void onLoadingComplete(String imageUri, View view,
							Bitmap loadedImage) {
						progressBar.setVisibility(View.GONE);
					}
				});
		container.addView(page);
		return page;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// Removes the same view that instantiateItem returned for this position.
		container.removeView((View) object);
	}
}
