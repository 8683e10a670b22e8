/*
 * Lets the user pick a picture from the device gallery, grouped by folder, or take a new photo,
 * and hands the chosen picture to ClipPictureActivity. loadImages reads every gallery image once
 * from MediaStore into floders, where entry 0 holds all images and each later entry holds one
 * directory. GridAdapter draws currentFloder with a camera tile in front, and DirAdapter lists
 * floders for the folder popup. A finished capture is sent to ClipPictureActivity, and a later
 * result code of 3 closes this screen.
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

import cn.zenvinex.yiliaoq.MyApplication;
import cn.zenvinex.yiliaoq.R;
import cn.zenvinex.yiliaoq.clippicture.ClipPictureActivity;
import cn.zenvinex.yiliaoq.domain.ImageFloder;
import cn.zenvinex.yiliaoq.domain.ImageItem;
import cn.zenvinex.yiliaoq.util.AppUtil;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class SelectIconActivity extends Activity {
	
	private ContentResolver resolver;
	
	GridAdapter gridAdapter;
	private DirAdapter dirAdapter;
	
	/**
	 * Pseudo-folder holding every gallery image; it is entry 0 of floders and the folder the grid
	 * starts on.
	 */
	private ImageFloder allImages;
	
	/**
	 * Both adapters read this field, so switching folders means reassigning it and notifying
	 * gridAdapter before the grid shows the new folder.
	 */
	ImageFloder currentFloder;
	
	private GridView gridView;
	
	PopupWindow dirPopup;
	
	Button selectButton;
	
	/**
	 * Holds directory path to position in floders only while loadImages groups images; it is
	 * nulled once the scan ends.
	 */
	private HashMap<String,Integer> pathToIndex = new HashMap<String, Integer>();
	
	ArrayList<ImageFloder> floders  = new ArrayList<ImageFloder>();
	
	private Context context;
	
	/**
	 * Set by createCaptureUri to the file the camera is told to write, and read back in
	 * onActivityResult.
	 */
	private String capturePath = null;
	private int screenWidth;
	
	/**
	 * Side length in pixels of each square grid tile, for three tiles per row.
	 */
	private int itemSize;
	
	/**
	 * Optional extras; each is passed on to ClipPictureActivity only when it holds one specific
	 * marker value.
	 */
	String gzValue;
	String sgzValue;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MyApplication.getInstance().addActivity(this);
		
		
		screenWidth = getWindowManager().getDefaultDisplay().getWidth();
		// Removes four 5dp gaps and splits the rest three ways; for example, with a width of 1080
		// and dpToPx(5) returning 15, the size is (1080 - 60) / 3 = 340.
		itemSize    = (screenWidth - AppUtil.dpToPx(5) * 4)/3;
		
		// Must run before setContentView, because the platform rejects window features requested
		// after content is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_select_icon);
		
		context = this;
		resolver = getContentResolver();
		initViews();
		Intent intent = getIntent();
		// Either value is null when the caller did not supply that extra.
		gzValue = intent.getStringExtra("GZ");
		sgzValue = intent.getStringExtra("SGZ");
		
		
	}
	
	private void initViews(){
		
		allImages = new ImageFloder();
		allImages.setDir("/所有图片");
		currentFloder = allImages;

		// Added before loadImages so the all-images entry stays at index 0, ahead of every
		// directory folder.
		floders.add(allImages);
		

		selectButton = (Button) findViewById(R.id.btn_select);
		selectButton.setOnClickListener( new PopupOpenClickListener(this) );
		

		gridView = (GridView) findViewById(R.id.gridview);
		gridAdapter = new GridAdapter();
		gridView.setAdapter(gridAdapter);
		// The two true flags make the image loader pause while the grid scrolls and while it
		// flings.
		gridView.setOnScrollListener(new com.nostra13.universalimageloader.core.listener.PauseOnScrollListener(MyApplication.imageLoader, true, true));
		gridView.setOnItemClickListener(new IconItemClickListener(this));
		
		loadImages();
	}
	
	/**
	 * A non-null dirPopup counts as open; dismissing it and returning keeps one call from both
	 * closing and rebuilding it.
	 */
	final void toggleDirPopup(){
		if( dirPopup != null ) {
			dirPopup.dismiss();
			return;
		}
		showDirPopup();
	}
	
	@SuppressLint("InflateParams")
	private void showDirPopup() {
		
		View popView = LayoutInflater.from(this).inflate(R.layout.pop_dir, null);
		
		// The true flag makes the popup focusable so it takes touch and key input.
		dirPopup = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,true);
		dirPopup.setOnDismissListener(new IconPopupDismissListener(this));
		
		// A background drawable is set so outside touches can dismiss the popup on older platform
		// versions.
		dirPopup.setBackgroundDrawable(new BitmapDrawable());
		dirPopup.setOutsideTouchable(true);
		
		ListView listView = (ListView) popView.findViewById(R.id.listview);
		
		dirAdapter = new DirAdapter();
		listView.setAdapter(dirAdapter);
		listView.setOnItemClickListener( new FolderSelectListener(this));
		
	}
	
	
	/**
	 * 加载所有的图片
	 * 
	 * */
	private void loadImages() {
		
		// Newest images come first, so the first image seen in a directory becomes that folder's
		// cover.
		Cursor cursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Images.Media.DATA}, "", null, MediaStore.Images.Media.DATE_ADDED+" DESC");
		if( cursor.moveToFirst() ) {
			
			int index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
			
			do{
				String path = cursor.getString(index);
				// Every row goes into the all-images folder, even one whose file has no parent
				// directory.
				allImages.images.add(new ImageItem(path));
				
				File file = new File(path);
				File parent = file.getParentFile();
				// Inside a do-while, continue jumps to the moveToNext test, so the scan still
				// moves on to the next row.
				if( parent == null) continue;
				String direName = parent.getAbsolutePath();
				
				
				// The first image seen in a directory creates its folder and is stored as the
				// cover.
				if( ! pathToIndex.containsKey( direName ) ) {
					
					ImageFloder host = new ImageFloder();
					host.setDir(direName);
					host.setFirstImagePath(path);
					
					floders.add(host);
					pathToIndex.put(direName, floders.indexOf(host));
				}
				
				// For example, with /a/1.jpg then /b/2.jpg then /a/3.jpg, folder /a goes to index
				// 1 and holds two images, and /b goes to index 2.
				floders.get(pathToIndex.get(direName)).images.add(new ImageItem(path));
				
			}while(cursor.moveToNext());
		}
		cursor.close();
		pathToIndex = null;
	}
	
	class GridAdapter extends BaseAdapter{

		@Override
		public int getCount() {
			// The extra slot is the camera tile at position 0; a folder of 10 images gives 11
			// tiles.
			return currentFloder.images.size() + 1;
		}

		@Override
		public Object getItem(int position) {
			// Grid positions are one ahead of image indices, so position 5 maps to images.get(4).
			return position == 0? null:currentFloder.images.get(position - 1);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			
			GridHolder holder;
			
			if( convertView == null ){
				
				convertView = View.inflate(context, R.layout.grid_item_picture, null);
				holder = new GridHolder();
				
				holder.image = (ImageView) convertView.findViewById(R.id.iv);
				holder.check = (Button) convertView.findViewById(R.id.check);
				convertView.setTag(holder);
				
			}else{
				holder = (GridHolder) convertView.getTag();
			}
			
			/** 如果是第一个，则显示照相机图片，并且没有复选框 */
			if( position == 0){
				holder.image.setImageResource(R.drawable.pickphotos_to_camera_normal);
				holder.check.setVisibility(View.INVISIBLE);
				
			}else{
				
				// This picker returns a single picture, so photo tiles hide the check button too.
				holder.check.setVisibility(View.INVISIBLE);
				
				ImageItem item = currentFloder.images.get(position - 1);
				
				MyApplication.imageLoader.displayImage("file://" + item.path, holder.image, MyApplication.imageOptions);
			}
			// Reapplied on every call so that recycled views also keep the square tile size.
			convertView.setLayoutParams( new GridView.LayoutParams(itemSize, itemSize));

			return convertView;
		}
	
	}
	
	class GridHolder{
		ImageView image;
		Button check;
	}
	
	
	//-----------------------------------------------------------
	
	//文件夹列表
	class DirAdapter extends BaseAdapter{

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
			
			DirHolder holder ;
			ImageFloder floder;
			
			if( convertView == null ){
				convertView = View.inflate(context, R.layout.list_dir_item, null);
				holder = new DirHolder();
				
				holder.image = (ImageView) convertView.findViewById(R.id.id_dir_item_image);
				holder.name = (TextView) convertView.findViewById(R.id.id_dir_item_name);
				holder.count = (TextView) convertView.findViewById(R.id.id_dir_item_count);
				holder.choose = (ImageView) convertView.findViewById(R.id.choose);
				
				convertView.setTag(holder);
			}else{
				holder = (DirHolder) convertView.getTag();
			}
			
			
			floder = floders.get(position);
			
			MyApplication.imageLoader.displayImage("file://" + floder.getFirstImagePath(), holder.image, MyApplication.imageOptions);
			
			holder.count.setText(floder.images.size() + "张");
			holder.name.setText(floder.getName());
			// Compared by reference, so only the folder object now shown in the grid gets the
			// check mark.
			holder.choose.setVisibility( currentFloder == floder ? View.VISIBLE:View.GONE);
			
			return convertView;
		}
		
	}
	
	class DirHolder{
		ImageView image,choose;
		TextView name,count;
	}
	
	//----------------------------------------------------------
	
	//将屏幕变亮
	protected void resetWindowAlpha(){
		
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.alpha = 1.0f;
		getWindow().setAttributes(lp);
	}
	
	//将屏幕变暗
	protected void dimWindow(){
		
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		// Dims the whole activity window to 30% opacity; resetWindowAlpha brings it back to fully
		// opaque.
		lp.alpha = 0.3f;
		getWindow().setAttributes(lp);
	}

	//-----------------------------------------------------------
	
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
		super.onResume();
		com.e.a.a_2.a(this);
		
	}

	/**
	 * Takes a View so it can act as a click handler for a button.
	 */
	public void back(View view) {
		onBackPressed();
	}

	//-----------------------------------------------------------
	
	protected void openCamera(){
		
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// The camera writes the full-size photo to this URI instead of returning a thumbnail.
		intent.putExtra(MediaStore.EXTRA_OUTPUT, createCaptureUri());
		// onActivityResult branches on the result code, not on this request code.
		startActivityForResult(intent,520);
	}
	
	@SuppressLint("SimpleDateFormat")
	protected Uri createCaptureUri() {

        File baseDirectory = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),"YLQ");
        Uri uri = null;

        // When the folder can be neither found nor created, the URI stays null and capturePath is
        // left unchanged.
        if (baseDirectory.exists() || baseDirectory.mkdirs()) {
        	
        	// File names go down to the second, as in IMG_ followed by the date and time and then
        	// .jpg.
        	SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd_HHmmss");

            Date date = new Date();
            File file = new File(baseDirectory.getPath() + File.separator + "IMG_" + format.format(date) + ".jpg");

            capturePath = file.getAbsolutePath();
            uri = Uri.fromFile(file);
        } 

        return uri;
    }
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		// Branches on the result code: RESULT_OK from the camera, and 3 from a later screen.
		switch (resultCode) {
		
		case Activity.RESULT_OK : 
			
			// Null when no capture file was ever prepared, so nothing is forwarded.
			if( capturePath != null ){
				
					ImageItem item = new ImageItem(capturePath);
					Intent intent = new Intent(SelectIconActivity.this,
							ClipPictureActivity.class);
					if ("gzz".equals(gzValue)) {
						intent.putExtra("GZ", gzValue);
					}
					if ("scgzz".equals(sgzValue)) {
						intent.putExtra("SGZ", sgzValue);
					}
					intent.putExtra("select_icon", item);
					// Started with request code 3; when it reports result code 3, the case below
					// closes this picker.
					startActivityForResult(intent, 3);
			}
			break;
			
		case 3:
			this.finish();
			break;
		}
	}
	
}
