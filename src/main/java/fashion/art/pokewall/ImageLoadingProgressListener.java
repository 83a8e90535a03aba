/*
 * No-op progress callback for the image loader; MainDataGrid overrides it to move a progress bar.
 */
package fashion.art.pokewall;

import android.view.View;

public class ImageLoadingProgressListener implements
		com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener {

	
	@Override
	public void onProgressUpdate(String imageUri, View view, int current,
			int total) {
		
	}

}
