/*
 * Fits the source bitmap to the clip box the first time the clip view draws. It scales the image
 * and moves it through the activity's shared matrix so that the image's center sits on the center
 * of the box's inner rectangle.
 */
package cn.zenvinex.yiliaoq.clippicture;

import android.widget.ImageView;

class ClipAreaListener implements ClipView.ClipCallback {
	final ClipPictureActivity activity;

	ClipAreaListener(ClipPictureActivity activity) {
		this.activity = activity;
	}

	@Override
	public void fitImageToClip() {
		// Clearing the listener first makes the fit run once, because ClipView.onDraw calls the
		// callback on every draw.
		activity.clipView.clearClipListener();
		int clipHeight = activity.clipView.getInnerHeight();
		int clipWidth = activity.clipView.getInnerWidth();
		int clipCenterX = activity.clipView.getInnerLeft() + clipWidth / 2;
		int clipCenterY = activity.clipView.getInnerTop() + clipHeight / 2;
		int sourceWidth = activity.sourceBitmap.getWidth();
		int sourceHeight = activity.sourceBitmap.getHeight();
		// Portrait and square images fit the inner width; landscape images fit the inner height
		// instead. For example, an inner height of 317 and an 800x600 source give 317/600 ≈ 0.528.
		float scale = 1.0f * clipWidth / sourceWidth;
		if (sourceWidth > sourceHeight) {
			scale = 1.0f * clipHeight / sourceHeight;
		}
		float imageCenterX = scale * sourceWidth / 2;
		// The scaled image's center is measured from the view origin, moved down by the height
		// stored through setStatusBarHeight.
		float imageCenterY = activity.clipView.getStatusBarHeight() + scale
				* sourceHeight / 2;
		activity.imageView.setScaleType(ImageView.ScaleType.MATRIX);
		activity.imageMatrix.postScale(scale, scale);
		activity.imageMatrix.postTranslate(clipCenterX - imageCenterX,
				clipCenterY - imageCenterY);
		activity.imageView.setImageMatrix(activity.imageMatrix);
		activity.imageView.setImageBitmap(activity.sourceBitmap);
	}
}
