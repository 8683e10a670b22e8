/*
 * Shows one image in a ZoomImageView after a background task downloads it and, when a location
 * extra is given, draws a marker drawable onto a copy of it. a() finds the views; b() reads the
 * ImageUrl and location extras, starts the task and sets the back listener.
 */
package cn.zenvinex.yiliaoq.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.ImageView;

import cn.zenvinex.yiliaoq.R;
import cn.zenvinex.yiliaoq.base.BaseActivity;
import cn.zenvinex.yiliaoq.view.ZoomImageView;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public class ViewZoomImageActivity extends BaseActivity {
	private String imageUrl, markLocation;
	private ZoomImageView zoomImageView;
	private ImageView backButton;

	@Override
	protected void a() {
		setContentView(R.layout.activity_zoom_image);
		zoomImageView = (ZoomImageView) findViewById(R.id.ziv_show);
		backButton = (ImageView) findViewById(R.id.iv_backh);
	}

	@Override
	protected void b() {
		markLocation = getIntent().getStringExtra("location");
		imageUrl = getIntent().getStringExtra("ImageUrl");

		new WatermarkTask().execute();

		backButton.setOnClickListener(new CloseClickListener2(this));
	}

	/**
	 * Returns null on a non-200 response or an IOException, and onPostExecute passes that null to
	 * the view unchanged.
	 */
	private class WatermarkTask extends AsyncTask<Void, Void, Bitmap> {
		@Override
		protected Bitmap doInBackground(Void... params) {
			HttpURLConnection conn = null;
			try {
				URL url = new URL(imageUrl);
				conn = (HttpURLConnection) url.openConnection();
				if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
					Bitmap originalBitmap = BitmapFactory
							.decodeStream(conn.getInputStream());
					// 检查水印参数
					if (markLocation == null
							|| TextUtils.isEmpty(markLocation)) {
						return originalBitmap;
					} else {
						// location is "x|y" in bitmap pixels; the marker is centred on x with its
						// bottom edge on y, so "120|300" with a 40x60 marker draws it at left 100,
						// top 240.
						String[] locationParams = markLocation.split("\\|");
						int adjX = Integer.valueOf(locationParams[0]);
						int adjY = Integer.valueOf(locationParams[1]);
						// 创建新的bitmap以添加水印
						Bitmap wmBitmap = Bitmap
								.createBitmap(originalBitmap.getWidth(),
										originalBitmap.getHeight(),
										originalBitmap.getConfig());
						Bitmap watermarkBitmap = BitmapFactory
								.decodeResource(ViewZoomImageActivity.this.getResources(),
										R.drawable.changguanbiaozhu);
						// 绘制水印
						Canvas canvas = new Canvas(wmBitmap);
						Paint paint = new Paint();
						canvas.drawBitmap(originalBitmap, new Matrix(), paint);
						canvas.drawBitmap(watermarkBitmap,
								adjX - watermarkBitmap.getWidth() / 2,
								adjY - watermarkBitmap.getHeight(),
								paint);
						canvas.save(Canvas.ALL_SAVE_FLAG);
						canvas.restore();
						return wmBitmap;
					}
				}
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				if (conn != null) {
					// The connection is closed in finally, after the stream has been decoded or
					// the request has failed.
					conn.disconnect();
				}
			}
			return null;
		}

		@Override
		protected void onPostExecute(Bitmap watermarkedBitmap) {
			// 显示最终的bitmap
			zoomImageView.setImageBitmap(watermarkedBitmap);
		}
	}

}
