/*
 * Real-name verification screen where the user picks a work-card photo and a photo of themselves
 * holding it, then submits both. Each pick opens SelectIconActivity, and the chosen paths come
 * back through the application-wide gzzPath and scgzzPath fields. onResume reads those fields into
 * workCardPath and handCardPath and shows previews. Submit starts one AvatarUploadThread per
 * photo, and onUploaded counts the two replies; it finishes with result code 2 only if both
 * replies carry the success code. Leaving by back or after success clears the shared paths, so a
 * later visit starts empty.
 */
package cn.zenvinex.yiliaoq.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import cn.zenvinex.yiliaoq.MyApplication;
import cn.zenvinex.yiliaoq.R;
import cn.zenvinex.yiliaoq.base.BaseActivity;
import cn.zenvinex.yiliaoq.domain.BaseResponse;
import cn.zenvinex.yiliaoq.util.ToastUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.UUID;

/**
 * 实名认证页面
 */
public class NameAuthentication extends BaseActivity implements
		View.OnClickListener {

	private ImageView ivBack;
	// 工作证
	private ImageView ivWorkCard;
	// 手持工作证
	private ImageView ivHandCard;
	/**
	 * Copied from the application fields on every onResume. Null means no photo has been picked
	 * yet, and that blocks submit.
	 */
	private String workCardPath;
	private String handCardPath;
	// 提交
	private Button btSubmit;
	private String userId;
	/**
	 * Number of uploads still expected in the current submit. It is reset to 2, together with
	 * uploadFailed, before the threads start, so onUploaded acts only on the second reply.
	 */
	private int uploadsLeft;
	private boolean uploadFailed;

	@Override
	protected void initView() {
		setContentView(R.layout.activity_nameauthentication);
		ivBack = (ImageView) findViewById(R.id.iv_back);
		ivWorkCard = (ImageView) findViewById(R.id.iv_gongzuozheng);
		ivHandCard = (ImageView) findViewById(R.id.iv_shoushigongzuozheng);
		btSubmit = (Button) findViewById(R.id.bt_submit);
	}

	@Override
	protected void initData() {
		ivBack.setOnClickListener(this);
		ivWorkCard.setOnClickListener(this);
		ivHandCard.setOnClickListener(this);
		btSubmit.setOnClickListener(this);

		userId = this.getIntent().getStringExtra("uId");

	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		switch (v.getId()) {

		// 返回
		case R.id.iv_back:
			// Clearing the shared paths keeps the next opening of this screen from showing the old
			// picks.
			MyApplication.getInstance().gzzPath = null;
			MyApplication.getInstance().scgzzPath = null;
			finish();
			break;

		// 工作证
		case R.id.iv_gongzuozheng:

			// No result is requested here. The pick is read back from the application's gzzPath in
			// onResume when this screen returns to the foreground.
			intent.setClass(NameAuthentication.this, SelectIconActivity.class);
			intent.putExtra("GZ", "gzz");
			startActivity(intent);

			break;

		// 手持工作证
		case R.id.iv_shoushigongzuozheng:
			intent.setClass(NameAuthentication.this, SelectIconActivity.class);
			intent.putExtra("SGZ", "scgzz");
			startActivity(intent);

			break;

		// 提交
		case R.id.bt_submit:
			// Both photos are required. If either path is missing, a toast is shown and nothing is
			// sent.
			if (workCardPath != null && handCardPath != null) {

				uploadsLeft = 2;
				uploadFailed = false;
				uploadImage(workCardPath);
				uploadImage(handCardPath);
			} else {
				// 如果两张其中为空，给提示语
				ToastUtil.showToast(NameAuthentication.this, "必须同时上传两张");
			}

			break;

		default:
			break;
		}

	}

	// 返回键返回
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if (keyCode == KeyEvent.KEYCODE_BACK) {

			MyApplication.getInstance().gzzPath = null;
			MyApplication.getInstance().scgzzPath = null;
			finish();
		}
		// Even after finish(), the key event is still passed on to the superclass.
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onResume() {
		super.onResume();
		workCardPath = (String) MyApplication.getInstance().gzzPath;
		if (null != workCardPath) {

			MyApplication.imageLoader.displayImage("file://" + workCardPath, ivWorkCard);

		} else {
			ivWorkCard.setImageResource(R.drawable.gongzuozheng);
		}
		handCardPath = (String) MyApplication.getInstance().scgzzPath;
		if (null != handCardPath) {
			MyApplication.imageLoader.displayImage("file://" + handCardPath, ivHandCard);

		} else {

			ivHandCard.setImageResource(R.drawable.shoushigongzuozheng);

		}

	}

	/**
	 * 每张图片上传完后在主线程调用；两张都成功才提示成功并返回
	 */
	void onUploaded(String result) {
		// The JSON is parsed only for a non-null reply, because of short-circuiting. A failure on
		// either reply sticks because of the OR-assignment. Example: the first reply fails, so the
		// flag becomes true and the counter goes from 2 to 1 and returns. The second reply
		// succeeds and the counter goes from 1 to 0, but the flag is still true, so the
		// network-error toast shows and the screen stays open.
		uploadFailed |= result == null || !getString(R.string.service_successde)
				.equals(MyApplication.gson.fromJson(result, BaseResponse.class).code);
		if (--uploadsLeft > 0) {
			return;
		}
		if (uploadFailed) {
			ToastUtil.showToast(this, getString(R.string.net_error));
			return;
		}
		ToastUtil.showToast(NameAuthentication.this, "上传成功，请等待审核！");
		MyApplication.getInstance().scgzzPath = null;
		MyApplication.getInstance().gzzPath = null;
		setResult(2, new Intent());
		finish();
	}

	private void uploadImage(String filePath) {

		// The user id appears twice in the upload path.
		String url = "https://www.health-portal.example/med/api/common/upload/12/"
				+ userId + "/" + userId;
		new AvatarUploadThread(this, filePath, url).start();

	}

	// 按最大 480x800 采样读取图片，再压缩
	Bitmap decodeSampledBitmap(String pathName) {

		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		// This first pass, with inJustDecodeBounds set, only fills outWidth and outHeight and
		// allocates no pixels.
		BitmapFactory.decodeFile(pathName, options);
		options.inJustDecodeBounds = false;
		int w = options.outWidth;
		int h = options.outHeight;
		int size = 1;
		int wSize = 1;
		int hSize = 1;
		// Only the longer side is checked: landscape against 480, portrait against 800, and square
		// images keep size 1. Example: 1920x1080 gives 1920/480 = 4, so the decoder reads every
		// fourth pixel and yields about 480x270. 1080x1920 gives (int) 2.4 = 2.
		if (w > h && w > 480) {
			wSize = (int) (options.outWidth / 480f);
		} else if (w < h && h > 800) {
			hSize = (int) (options.outHeight / 800f);
		}
		size = wSize > hSize ? wSize : hSize;
		if (size <= 0)
			size = 1;
		options.inSampleSize = size;

		Bitmap userImage = BitmapFactory.decodeFile(pathName, options);
		// 返回最终处理后的bitmap，进行压缩
		return compressBitmap(userImage);
	}

	private Bitmap compressBitmap(Bitmap bitmap) {

		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		int quality = 100;
		bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
		// 除以1024 转为KB，判断是否符合
		while (baos.toByteArray().length / 1024 > 20 && quality > 0) { // 循环判断如果压缩后图片是否大于20kb,大于继续压缩
			baos.reset();// 重置baos即清空baos

			quality -= 10; // 每次都减少10

			bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);// 按quality压缩，把压缩后的数据存放到baos中

		}
		// 读取到一个输出数据流
		ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());

		Bitmap compressedBitmap = BitmapFactory.decodeStream(isBm, null, null);
		return compressedBitmap;

	}

	String saveBitmapToCache(Bitmap image) {
		// 输出到本地文件缓存中
		String imageName = UUID.randomUUID().toString();
		File fileDir = getCacheDir();
		File file = new File(fileDir, imageName + ".jpg");
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(file);
			image.compress(Bitmap.CompressFormat.JPEG, 100, out);

		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} finally {
			try {
				out.flush();
				out.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return file.getAbsolutePath();
	}

}
