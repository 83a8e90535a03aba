/*
 * Zooms the picture with pinch gestures. On the first scale it copies the matrix the current scale
 * type produced and switches to MATRIX. From then on each scale factor multiplies into that same
 * matrix, around the fingers' focus point.
 */
package fashion.art.pokewall;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * ImageView of the wallpaper pages that the user can pinch to zoom; the first pinch starts from
 * the fitted picture.
 */
public class TouchImageView extends ImageView {

	private final Matrix zoom = new Matrix();
	private final ScaleGestureDetector scaler;

	public TouchImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		scaler = new ScaleGestureDetector(context,
				new ScaleGestureDetector.SimpleOnScaleGestureListener() {
					@Override
					public boolean onScale(ScaleGestureDetector detector) {
						// Only the first scale takes the fitted matrix. Later scales build on
						// zoom, so the zoom compounds: 1.1 twice gives 1.21.
						if (getScaleType() != ScaleType.MATRIX) {
							zoom.set(getImageMatrix());
							setScaleType(ScaleType.MATRIX);
						}
						zoom.postScale(detector.getScaleFactor(),
								detector.getScaleFactor(), detector.getFocusX(),
								detector.getFocusY());
						setImageMatrix(zoom);
						return true;
					}
				});
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		scaler.onTouchEvent(event);
		// Returns true so the view keeps receiving the rest of each gesture's events.
		return true;
	}
}
