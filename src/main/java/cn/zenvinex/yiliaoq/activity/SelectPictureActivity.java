/*
 * Multi-picture picker: shows gallery images grouped by folder and returns the selected list to
 * its caller, or a single new photo from the camera. The caller passes in the current selection
 * and a limit through the intent, and these are stored in static fields. onResume rebuilds
 * selectedPaths and the button labels from selectedImages on each return, so changes made
 * elsewhere show up when the screen comes back. The ok method finishes with RESULT_OK and the
 * list, while a finished camera capture finishes with result code 3 and one item, so the caller
 * can tell the two outcomes apart by result code.
 */
package cn.zenvinex.yiliaoq.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import cn.zenvinex.yiliaoq.MyApplication;
import cn.zenvinex.yiliaoq.R;
import cn.zenvinex.yiliaoq.domain.ImageFloder;
import cn.zenvinex.yiliaoq.domain.ImageItem;
import cn.zenvinex.yiliaoq.util.AppUtil;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class SelectPictureActivity extends Activity {

	private ContentResolver resolver;

	GridAdapter gridAdapter;
	private DirAdapter dirAdapter;

	private ImageFloder allImages;

	ImageFloder currentFloder;

	private GridView gridView;

	PopupWindow dirPopup;

	Button selectButton, okButton,previewButton;
	/**
	 * Paths of selectedImages, rebuilt in onResume, for fast checks while drawing tiles.
	 */
	List<String>selectedPaths;
	

	private HashMap<String, Integer> pathToIndex = new HashMap<String, Integer>();

	ArrayList<ImageFloder> floders = new ArrayList<ImageFloder>();
	
	/**
	 * Shared static selection list, taken from the launching intent and handed back by ok.
	 */
	public static ArrayList<ImageItem> selectedImages;

	Context context;

	private String capturePath = null;

	private int screenWidth;

	private int itemSize;
	
	/**
	 * Selection limit from the MAX_NUM extra, 9 when the extra is absent.
	 */
	static int maxNum;


	@SuppressWarnings("unchecked")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MyApplication.getInstance().addActivity(this);

		screenWidth = getWindowManager().getDefaultDisplay().getWidth();
		itemSize = (screenWidth - AppUtil.dpToPx(5) * 4) / 3;

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_select_picture);
		// The caller's own list object becomes the shared selection, so the buttons and check
		// states read this instance.
		selectedImages = (ArrayList<ImageItem>) getIntent().getSerializableExtra("image_list");
		maxNum         = getIntent().getIntExtra("MAX_NUM", 9);

		context = this;
		resolver = getContentResolver();
		initViews();

	}

	private void initViews() {

		allImages = new ImageFloder();
		allImages.setDir("/所有图片");
		currentFloder = allImages;

		// Index 0 is kept for the all-images pseudo-folder, ahead of every directory folder.
		floders.add(allImages);

		okButton = (Button) findViewById(R.id.btn_ok);
		
		selectButton = (Button) findViewById(R.id.btn_select);
		selectButton.setOnClickListener(new PicturePopupOpenListener(this));
		// Shows the count of selected images over the limit, for example 3/9.
		okButton.setText("完成" + selectedImages.size() + "/" + maxNum);

		gridView = (GridView) findViewById(R.id.gridview);
		gridAdapter = new GridAdapter();
		gridView.setAdapter(gridAdapter);
		// 设置OnScrollListener
		gridView.setOnScrollListener(new com.nostra13.universalimageloader.core.listener.PauseOnScrollListener(MyApplication.imageLoader, true, true));
		gridView.setOnItemClickListener(new PictureItemClickListener(this));

		loadImages();

		previewButton = (Button) findViewById(R.id.bt_presee);

		previewButton.setOnClickListener(new PreviewClickListener(this));

	}
	// 分类部分

	final void toggleDirPopup() {
		// A non-null dirPopup counts as open; this call then dismisses it and returns without
		// building a new one.
		if (dirPopup != null) {
			dirPopup.dismiss();
			return;
		}
		showDirPopup();
	}

	@SuppressLint("InflateParams")
	private void showDirPopup() {

		View popView = LayoutInflater.from(this).inflate(R.layout.pop_dir, null);

		// The true flag makes the popup focusable so it takes touch and key input.
		dirPopup = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		dirPopup.setOnDismissListener(new PicturePopupDismissListener(this));

		// A background is set so that outside touches can dismiss the popup on older platform
		// versions.
		dirPopup.setBackgroundDrawable(new BitmapDrawable());
		dirPopup.setOutsideTouchable(true);

		ListView listView = (ListView) popView.findViewById(R.id.listview);

		dirAdapter = new DirAdapter();
		listView.setAdapter(dirAdapter);
		listView.setOnItemClickListener(new PictureFolderSelectListener(this));

	}

	// 加载所有的图片
	private void loadImages() {

		// Sorted newest first, so each folder's cover is its most recently added image.
		Cursor cursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,new String[] { MediaStore.Images.Media.DATA }, "", null,
				MediaStore.Images.Media.DATE_ADDED + " DESC");
		// A null cursor shows a toast and leaves only the empty all-images folder.
		if(cursor==null){
			Toast.makeText(context, "系统图库出问题了", Toast.LENGTH_SHORT).show();
		}else{
		if (cursor.moveToFirst()) {

			int index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);

			do {
				String path = cursor.getString(index);
				allImages.images.add(new ImageItem(path));

				File file = new File(path);
				File parent = file.getParentFile();
				// continue jumps to the moveToNext test, so an image with no parent appears only
				// in all-images.
				if (parent == null)
					continue;
				String direName = parent.getAbsolutePath();

				// The first image seen in a new directory creates that directory's folder and
				// becomes its cover.
				if (!pathToIndex.containsKey(direName)) {

					ImageFloder host = new ImageFloder();
					host.setDir(direName);
					host.setFirstImagePath(path);

					floders.add(host);
					pathToIndex.put(direName, floders.indexOf(host));
				}

				// Appends the image to its directory folder, found through the index stored when
				// the folder was created.
				floders.get(pathToIndex.get(direName)).images.add(new ImageItem(path));

			} while (cursor.moveToNext());
		}
		cursor.close();
		}
		pathToIndex = null;
	}

	// 获取存放照片的adapter
	class GridAdapter extends BaseAdapter {
		final SelectPictureActivity activity = SelectPictureActivity.this;
		@Override
		public int getCount() {
			// Slot 0 is the camera tile, so 10 images give 11 tiles and position p shows
			// images.get(p - 1).
			return currentFloder.images.size() + 1;
		}

		@Override
		public Object getItem(int position) {
			return position == 0 ? null : currentFloder.images.get(position - 1);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			GridHolder holder;

			if (convertView == null) {

				convertView = View.inflate(context, R.layout.grid_item_picture, null);
				holder = new GridHolder();

				holder.image = (ImageView) convertView.findViewById(R.id.iv);
				holder.check = (Button) convertView.findViewById(R.id.check);
				convertView.setTag(holder);

			} else {
				holder = (GridHolder) convertView.getTag();
			}

			/** 第一个显示照相机图片，没有复选框 */
			if (position == 0) {
				holder.image.setImageResource(R.drawable.pickphotos_to_camera_normal);
				holder.check.setVisibility(View.INVISIBLE);
			} else {

				holder.check.setVisibility(View.VISIBLE);
				ImageItem item = currentFloder.images.get(position - 1);

				MyApplication.imageLoader.displayImage("file://" + item.path, holder.image, MyApplication.imageOptions);

				// Selection is matched by path, so a different ImageItem object with the same path
				// still shows as checked.
				boolean checked = selectedPaths.contains(item.path);
				// A new listener is bound each time because recycled views move between images.
				holder.check.setOnClickListener(new PictureCheckClickListener(this, item));
				// The button's selected state draws the check mark for images already chosen.
				holder.check.setSelected(checked);
			}
			// Reset on every bind so that recycled tiles stay square at itemSize.
			convertView.setLayoutParams(new GridView.LayoutParams(itemSize, itemSize));

			return convertView;
		}

	}

	class GridHolder {
		ImageView image;
		Button check;
	}

	// 文件夹列表
	class DirAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return floders.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			DirHolder holder;
			ImageFloder floder;

			if (convertView == null) {
				convertView = View.inflate(context, R.layout.list_dir_item, null);
				holder = new DirHolder();

				holder.image = (ImageView) convertView.findViewById(R.id.id_dir_item_image);
				holder.name = (TextView) convertView.findViewById(R.id.id_dir_item_name);
				holder.count = (TextView) convertView.findViewById(R.id.id_dir_item_count);
				holder.choose = (ImageView) convertView.findViewById(R.id.choose);

				convertView.setTag(holder);
			} else {
				holder = (DirHolder) convertView.getTag();
			}

			floder = floders.get(position);

			MyApplication.imageLoader.displayImage("file://" + floder.getFirstImagePath(), holder.image, MyApplication.imageOptions);

			holder.count.setText(floder.images.size() + "张");
			holder.name.setText(floder.getName());
			// Reference comparison marks only the folder object the grid is currently showing.
			holder.choose.setVisibility(currentFloder == floder ? View.VISIBLE : View.GONE);

			return convertView;
		}

	}

	class DirHolder {
		ImageView image, choose;
		TextView name, count;
	}

	// 重置屏幕外观
	protected void resetWindowAlpha() {

		WindowManager.LayoutParams lp = getWindow().getAttributes();
		// Undoes dimWindow by restoring the window to full opacity.
		lp.alpha = 1.0f;
		getWindow().setAttributes(lp);
	}

	// 将屏幕变暗
	protected void dimWindow() {

		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.alpha = 0.3f;
		getWindow().setAttributes(lp);
	}

	// -----------------------------------------------------------

	@Override
	protected void onDestroy() {
		super.onDestroy();

		MyApplication.getInstance().removeActivity(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		com.e.a.a_2.b(this);

	}

	@Override
	protected void onResume() {
		// Rebuilt on every resume from the shared list, so selections changed on another screen
		// show up on return.
		selectedPaths = new ArrayList<String>();
		for( ImageItem item : selectedImages )selectedPaths.add(item.path);
		// Preview and done are enabled only when at least one image is selected.
		previewButton.setEnabled( selectedImages.size() > 0 );
		previewButton.setText("预览" + selectedImages.size() + "个");
		okButton.setEnabled( selectedImages.size() > 0 );
		okButton.setText("完成" + selectedImages.size() + "/" + maxNum);
		// Redraws the tiles so their check states match the rebuilt selectedPaths.
		gridAdapter.notifyDataSetChanged();
		super.onResume();
		com.e.a.a_2.a(this);

	}

	public void back(View view) {
		onBackPressed();
	}

	// -----------------------------------------------------------

	protected void openCamera() {
		// The new photo needs one free slot: with maxNum 9, eight selected pass (9 > 9 is false),
		// while nine selected fail (10 > 9).
		if (selectedImages.size() + 1 > maxNum) {
			Toast.makeText(context, "最多选择" + maxNum + "张", Toast.LENGTH_SHORT).show();
		} else {
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			// The camera saves the full-size photo to this URI.
			intent.putExtra(MediaStore.EXTRA_OUTPUT, createCaptureUri());
			startActivityForResult(intent, 520);
		}
	}

	@SuppressLint("SimpleDateFormat")
	protected Uri createCaptureUri() {

		File baseDirectory = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
				"YLQ");
		Uri uri = null;

		// When the folder can be neither found nor created, the URI stays null and capturePath
		// keeps its old value.
		if (baseDirectory.exists() || baseDirectory.mkdirs()) {

			SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd_HHmmss");

			Date date = new Date();
			// File names go down to the second, as IMG_ with the date and time and then .jpg.
			File file = new File(baseDirectory.getPath() + File.separator + "IMG_" + format.format(date) + ".jpg");

			capturePath = file.getAbsolutePath();
			uri = Uri.fromFile(file);
		}

		return uri;
	}

	public void ok(View view) {

		Intent intent = new Intent();
		// Returns the shared selection list itself with RESULT_OK.
		intent.putExtra("intent_selected_picture", selectedImages);
		setResult(Activity.RESULT_OK, intent);
		finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Branches on the result code; only RESULT_OK is acted on.
		switch (resultCode) {

		case Activity.RESULT_OK:

			// Null when no capture file was ever prepared, so nothing is returned.
			if (capturePath != null) {

				ImageItem item = new ImageItem(capturePath);
				Intent intent = new Intent();
				intent.putExtra("intent_selected_picture", item);
				// Result code 3 tells the caller that it is getting one captured item, not the
				// RESULT_OK list from ok.
				setResult(3, intent);
				finish();
			}
			break;

		default:
			break;

		}

	}
}
