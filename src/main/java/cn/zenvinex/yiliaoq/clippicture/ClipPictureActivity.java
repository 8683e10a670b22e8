/*
 * Lets the user drag and pinch a downsampled image under a fixed crop box. On confirm it snapshots
 * the window, cuts out the box's inner rectangle, writes it as a JPEG in the cache directory and
 * passes the path to the application. Setup happens in stages: onCreate waits for a global layout,
 * LayoutReadyListener then calls initClipView, and the clip view's first draw fits the image
 * through ClipAreaListener. imageMatrix, imageView, sourceBitmap and clipView are shared with
 * those helper classes.
 */
package cn.zenvinex.yiliaoq.clippicture;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import cn.zenvinex.yiliaoq.MyApplication;
import cn.zenvinex.yiliaoq.R;
import cn.zenvinex.yiliaoq.domain.ImageItem;

import com.stats.agent.StatsAgent;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.UUID;

public class ClipPictureActivity extends Activity implements
		View.OnClickListener, View.OnTouchListener {
	ImageView imageView;
	/**
	 * Current image transform: fitted once by ClipAreaListener, then changed by onTouch.
	 */
	Matrix imageMatrix = new Matrix();
	Bitmap sourceBitmap;
	ClipView clipView;
	private View sureButton;
	/**
	 * Copy of imageMatrix taken when a gesture starts; each move rebuilds from this copy, so
	 * offsets and scales do not compound.
	 */
	private Matrix savedMatrix = new Matrix();
	// 0 = none, 1 = drag, 2 = zoom
	private int touchMode = 0;
	private PointF startPoint = new PointF();
	private PointF midPoint = new PointF();
	/**
	 * Finger spacing at the second pointer-down; the zoom scale is the new spacing divided by this
	 * value.
	 */
	private float oldDistance = 1;

	/**
	 * Runs after the first layout. statusBarHeight is the image view's top, which sets the mask's
	 * top edge and the image offset.
	 */
	void initClipView(final int statusBarHeight) {
		ImageItem ii = (ImageItem) getIntent().getSerializableExtra("select_icon");
		Options op = new Options();
		// Decodes at a quarter of each dimension, so a 4000x3000 file becomes 1000x750.
		op.inSampleSize = 4;
		sourceBitmap = BitmapFactory.decodeFile(ii.path, op);
		clipView = new ClipView(ClipPictureActivity.this);
		clipView.setStatusBarHeight(statusBarHeight);
		clipView.setClipListener(new ClipAreaListener(ClipPictureActivity.this));
		// Added on top of the content layout so the mask covers the image view.
		addContentView(clipView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	@Override
	public void onClick(View v) {
		// The crop path always goes to pendingIconPath. SGZ takes precedence over GZ, and an upload
		// starts only when neither extra is present.
		final String picPath = saveBitmapToCache(captureClipArea());
		Intent it = getIntent();
		String gzPosition = it.getStringExtra("GZ");
		
		String gzGroupPosition = it.getStringExtra("SGZ");
		
		MyApplication.getInstance().pendingIconPath = picPath;
		
		if(gzGroupPosition != null && gzGroupPosition.length() > 0){
			
			MyApplication.getInstance().scgzzPath = picPath;
			
		}else{
			
			if(gzPosition != null && gzPosition.length() > 0){
				
				MyApplication.getInstance().gzzPath = picPath;
				
			}else{
				
				if (picPath != null) {
					uploadImage(picPath);
				}
			}
		}
		
		
		// Result code 3 is set whichever branch ran; an upload thread started above keeps running
		// after finish.
		setResult(3);
		finish();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registers the activity with the application's activity stack; it is removed in
		// onDestroy.
		MyApplication.getInstance().pushActivity(ClipPictureActivity.this);
		setContentView(R.layout.activity_clippicture);
		imageView = (ImageView) findViewById(R.id.src_pic);
		imageView.setOnTouchListener(this);
		ViewTreeObserver viewTree = imageView.getViewTreeObserver();
		// The clip view is built only after layout, so imageView.getTop() has its laid-out value.
		viewTree.addOnGlobalLayoutListener(new LayoutReadyListener(ClipPictureActivity.this));
		sureButton = findViewById(R.id.sure);
		sureButton.setOnClickListener(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		MyApplication.getInstance().popActivity(ClipPictureActivity.this);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		StatsAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		StatsAgent.onResume(this);
	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		ImageView view = (ImageView) v;
		// Masking removes the pointer index, so second-finger down and up events reach the POINTER
		// cases.
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			// Drag starts here: moves translate the saved matrix by the offset from this
			// touch-down point.
			savedMatrix.set(imageMatrix);
			startPoint.set(event.getX(), event.getY());
			touchMode = 1;
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_POINTER_UP:
			// Lifting any finger ends the gesture; if one finger stays down, moves do nothing
			// until a new down event.
			touchMode = 0;
			break;
		case MotionEvent.ACTION_MOVE:
			if (touchMode == 1) {
				imageMatrix.set(savedMatrix);
				imageMatrix.postTranslate(event.getX() - startPoint.x,
						event.getY() - startPoint.y);
			} else if (touchMode == 2) {
				float newDistance = calculateSpacing(event);
				// Spacings of 10 px or less are ignored, which keeps the ratio away from tiny
				// divisors.
				if (newDistance > 10f) {
					imageMatrix.set(savedMatrix);
					// For example, fingers 100 px apart at pointer-down that spread to 150 px give
					// a scale of 1.5 around the saved midpoint.
					float tScale = newDistance / oldDistance;
					imageMatrix.postScale(tScale, tScale, midPoint.x, midPoint.y);
				}
			}
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			oldDistance = calculateSpacing(event);
			// Zoom starts only when the fingers are more than 10 px apart; otherwise the drag mode
			// stays.
			if (oldDistance > 10f) {
				savedMatrix.set(imageMatrix);
				calculateMidPoint(midPoint, event);
				touchMode = 2;
			}
			break;
		}
		// The matrix is applied after every event; returning true keeps the gesture's later events
		// coming to this view.
		view.setImageMatrix(imageMatrix);
		return true;
	}

	/**
	 * Needs two pointers; it is called only on pointer-down.
	 */
	private void calculateMidPoint(PointF point, MotionEvent event) {
		float x = event.getX(0) + event.getX(1);
		float y = event.getY(0) + event.getY(1);
		point.set(x / 2, y / 2);
	}

	private float calculateSpacing(MotionEvent event) {
		float x = event.getX(0) - event.getX(1);
		float y = event.getY(0) - event.getY(1);
		return (float) Math.sqrt(x * x + y * y);
	}

	/**
	 * Reads the whole window as drawn, then crops the clip box's inner rectangle.
	 */
	private Bitmap captureClipArea() {
		View view = getWindow().getDecorView();
		view.setDrawingCacheEnabled(true);
		view.buildDrawingCache();
		Rect rect = new Rect();
		getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
		// The top of the visible frame is added because ClipView coordinates start below it, while
		// the decor view cache starts at the window top.
		int statusBarHeight = rect.top;
		Bitmap bitmap = view.getDrawingCache();
		// The region is cut before destroyDrawingCache releases the cache bitmap.
		Bitmap finalBitmap = Bitmap.createBitmap(bitmap,
				clipView.getInnerLeft(), statusBarHeight + clipView.getInnerTop(),
				clipView.getInnerWidth(), clipView.getInnerHeight());
		view.destroyDrawingCache();
		return finalBitmap;
	}
	
	/**
	 * Steps JPEG quality down by 10 from 100 until the bytes / 1024 is at most 20, i.e. under
	 * 21504 bytes, or quality reaches 0. Returns the re-decoded JPEG.
	 */
	private Bitmap compressBitmap(Bitmap bitmap) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		int quality = 100;
		bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
		// For example, 60 KB at quality 100, then 35 KB at 90, then 18 KB at 80 stops the loop at
		// quality 80.
		while (baos.toByteArray().length / 1024 > 20 && quality > 0) {
			baos.reset();// 重置baos即清空baos
			quality -= 10;
			bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);// 这里压缩quality%，把压缩后的数据存放到baos中
		}
		ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
		// Decoding the JPEG bytes gives a new bitmap that carries the compression loss.
		bitmap = BitmapFactory.decodeStream(isBm, null, null);
		return bitmap;
	}

	Bitmap loadScaledBitmap(String filePath) {
		Options options = new Options();
		options.inJustDecodeBounds = true;
		// Bounds-only pass: it fills outWidth and outHeight without loading pixels.
		BitmapFactory.decodeFile(filePath, options);

		// Calculate inSampleSize
		options.inJustDecodeBounds = false;
		int w = options.outWidth;
		int h = options.outHeight;
		float hh = 800f;
		float ww = 480f;
		
		int sample = 1;
		// Landscape images wider than 480 sample by width/480, and portrait images taller than 800
		// by height/800; square images keep a factor of 1. For example, 2000x1500 gives
		// (int)(2000/480f) = 4.
		if (w > h && w > ww) {
			sample = (int) (options.outWidth / ww);
		} else if (w < h && h > hh) {
			sample = (int) (options.outHeight / hh);
		}

		// Keeps the sample factor at least 1.
		options.inSampleSize = sample <= 0 ? 1 : sample;
		Bitmap bitmap = BitmapFactory.decodeFile(filePath, options);
		return compressBitmap(bitmap);
	}

	/**
	 * Writes a random UUID-named .jpg at quality 100 into the cache directory and returns its
	 * absolute path whether or not the write succeeded. It is called from both onClick and
	 * UploadThread.
	 */
	String saveBitmapToCache(Bitmap bitmap) {
		String localFilePath;
		String fileName = UUID.randomUUID().toString();
		File tempFile = new File(getCacheDir(), fileName + ".jpg");
		FileOutputStream fout = null;
		try {
			fout = new FileOutputStream(tempFile);
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fout);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} finally {
			if (fout != null) {
				try {
					fout.flush();
					fout.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		localFilePath = tempFile.getAbsolutePath();
		return localFilePath;
	}

	private void uploadImage(final String filePath) {
		// The stored user id fills both path segments; with no stored id, both segments are empty.
		String uid = MyApplication.getInstance().getPrefs().getString("uId", "");
		String requestURL = "https://www.upload-server.example/med/api/common/upload/2/" + uid + "/" + uid;
		new UploadThread(ClipPictureActivity.this, filePath, requestURL).start();
	}
}
