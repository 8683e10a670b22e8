/*
 * Draws a dimmed mask around a centered 4:3 box with a white border and exposes the box's inner
 * rectangle. After each draw it calls the registered callback, which ClipAreaListener uses once to
 * fit the image.
 */
package cn.zenvinex.yiliaoq.clippicture;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.util.AttributeSet;
import android.view.View;

public class ClipView extends View {
	private Paint maskPaint = new Paint();
	private Paint borderPaint = new Paint();
	private int statusBarHeight = 0;
	/**
	 * Height over width: 3/4 makes the box three quarters as tall as it is wide.
	 */
	private double aspectRatio = 3d / 4;
	/**
	 * Stays -1 until the first draw sizes the box from the view dimensions.
	 */
	private int clipWidth = -1;
	private int clipHeight = -1;
	private int clipLeft = 0;
	private int clipTop = 0;
	private int strokeWidth = 1;
	/**
	 * Never set true here, so the box is centered again on every draw.
	 */
	private boolean positionFixed = false;
	private ClipCallback clipListener;

	public interface ClipCallback {
		void fitImageToClip();
	}

	public ClipView(Context context) {
		super(context);
	}

	public ClipView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ClipView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public int getStatusBarHeight() {
		return statusBarHeight;
	}

	public void setStatusBarHeight(int statusBarHeight) {
		this.statusBarHeight = statusBarHeight;
	}

	public void setClipListener(ClipCallback listener) {
		clipListener = listener;
	}

	/**
	 * Inner values subtract the stroke width once, and inner left and top move in by it. With
	 * stroke 1, the inner box runs from clipLeft+1 to clipLeft+clipWidth.
	 */
	public int getInnerWidth() {
		return clipWidth - strokeWidth;
	}

	public int getInnerHeight() {
		return clipHeight - strokeWidth;
	}

	public int getInnerLeft() {
		return clipLeft + strokeWidth;
	}

	public int getInnerTop() {
		return clipTop + strokeWidth;
	}

	public void clearClipListener() {
		clipListener = null;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int w = getWidth();
		int h = getHeight();

		// Portrait: width is the view width minus 50 and height is 3/4 of that, so a 720-wide view
		// gives 670x502. Landscape: height is the view height minus 50 and width is height/0.75.
		if (clipWidth == -1 || clipHeight == -1) {
			clipWidth = w - 50;
			clipHeight = (int) ((clipWidth) * aspectRatio);
			if (w > h) {
				clipHeight = h - 50;
				clipWidth = (int) ((clipHeight) / aspectRatio);
			}
		}

		if (!positionFixed) {
			clipLeft = (w - clipWidth) / 2;
			clipTop = (h - clipHeight) / 2;
		}
		// 画上部应该多出的部分
		maskPaint.setAlpha(200);
		// The top strip starts at statusBarHeight, so the area above it is not dimmed.
		canvas.drawRect(0, statusBarHeight, w, clipTop, maskPaint);
		// 画左侧部分
		canvas.drawRect(0, clipTop, clipLeft, clipTop + clipHeight, maskPaint);
		// 画右侧部分
		canvas.drawRect(clipLeft + clipWidth, clipTop, w, clipTop + clipHeight,
				maskPaint);
		// 画下侧部分
		canvas.drawRect(0, clipTop + clipHeight, w, h, maskPaint);
		borderPaint.setStyle(Style.STROKE);
		borderPaint.setColor(Color.WHITE);
		borderPaint.setStrokeWidth(strokeWidth);
		// 线框
		canvas.drawRect(clipLeft, clipTop, clipLeft + clipWidth, clipTop
				+ clipHeight, borderPaint);

		// Called after drawing on every pass until the listener clears itself.
		if (null != clipListener) {
			clipListener.fitImageToClip();
		}
	}
}
