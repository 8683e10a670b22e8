/*
 * Composes and posts an article in one of three modes picked by the "PostType" extra: 1 is a post
 * with picked images, 2 is a link typed by the user, and 3 is a link preview prefilled from
 * extras. onCreate clears any stored draft, binds views, then configures the chosen mode. Picked
 * images and the chosen location come back through onActivityResult, keyed by result code. Posting
 * runs from onClick into publishNews, with submitEnabled and exitEnabled blocking repeat submits
 * and back navigation meanwhile. The static selectedImages list is stored as JSON in
 * SharedPreferences on pause and on save-state, and removed on create, destroy and exit.
 */
package cn.zenvinex.yiliaoq.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.zenvinex.yiliaoq.MyApplication;
import cn.zenvinex.yiliaoq.R;
import cn.zenvinex.yiliaoq.adapter.AreaAdapter;
import cn.zenvinex.yiliaoq.adapter.ImageGridAdapter;
import cn.zenvinex.yiliaoq.domain.ImageItem;
import cn.zenvinex.yiliaoq.domain.PostLink;
import cn.zenvinex.yiliaoq.domain.PostNews;
import cn.zenvinex.yiliaoq.domain.UserFocus;
import cn.zenvinex.yiliaoq.net.ApiRequest;
import cn.zenvinex.yiliaoq.util.AppUtil;
import cn.zenvinex.yiliaoq.util.FormatUtil;
import cn.zenvinex.yiliaoq.view.SodukuGridView;

import com.alibaba.fastjson.JSON;
import com.amap.api.services.core.PoiItem;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * 发布文章页面
 */
@SuppressLint("HandlerLeak")
public class PublishActivity extends Activity implements View.OnClickListener {

	/**
	 * The image grid is shown only for postType 1.
	 */
	SodukuGridView imageGrid;
	int gridColumns = 3;

	private EditText contentEdit;
	Button postButton;
	ImageButton backButton;

	RelativeLayout loadingLayout;

	RelativeLayout linkLayout;
	EditText linkEdit;// 链接输入框

	private SodukuGridView focusAreaGrid;// 专业

	ImageView areaSelectIcon;
	ImageView funSelectIcon;

	private RelativeLayout funSelectLayout;

	private LinearLayout locationLayout;
	private ImageView locationIcon;
	private TextView locationText;
	private PoiItem chosenLocation;
	private String locationName;

	private Button confirmButton;
	LinearLayout linkShowLayout;
	ImageView linkPreviewImage;
	TextView linkIntroText;
	Button resetButton;

	String userId;

	/**
	 * 1 means images, 2 means link entry and 3 means a prefilled link; it is read in
	 * setupByPostType and defaults to 1.
	 */
	private int postType;

	/**
	 * The list is static, so every instance shares it and it outlives the activity.
	 * setupByPostType replaces it with a new empty list, and both exit paths clear it.
	 */
	public static List<ImageItem> selectedImages;
	private ImageGridAdapter imageAdapter;

	/**
	 * Sent as the PostNews type; it is private and never reassigned, so every post goes out with
	 * "1".
	 */
	private String newsType = "1";

	/**
	 * Image cap passed to ImageGridAdapter, taken from the "max_image_num" extra and defaulting to
	 * 9.
	 */
	private int maxImageNum;
	String draftText;
	String linkTitle;
	String linkImageUrl;
	String linkAddress;

	/**
	 * Counts the times saveBitmapToCache could not open its file, since that method returns a path
	 * either way.
	 */
	int saveFailCount = 0;
	boolean submitEnabled = true;

	List<UserFocus> focusAreas = new ArrayList<UserFocus>();

	AreaAdapter focusAreaAdapter;
	/**
	 * publishNews refuses to send while this is null.
	 */
	UserFocus selectedArea = null;

	/**
	 * When true, the post carries show_fl "1".
	 */
	boolean funSelected = false;

	RelativeLayout linkLoadingLayout;

	/**
	 * Encodes as JPEG at quality 100, then re-encodes 10 points lower while the result is over 300
	 * KB, and decodes the last bytes into a new Bitmap. The input bitmap is left as it is.
	 */
	private Bitmap compressBitmap(Bitmap bitmap) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		int options = 100;
		bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos); // 质量压缩方法，这里100表示不压缩，把压缩后的数据存放到baos中

		// The size uses integer division, so anything below 308,224 bytes ends the loop. The
		// options > 0 test stops it after quality 0 at the latest, which is eleven encodings in
		// all.
		while (baos.toByteArray().length / 1024 > 300 && options > 0) { // 循环判断如果压缩后图片是否大于300kb,大于继续压缩
			baos.reset();// 重置baos即清空baos
			options -= 10;// 每次都减少10

			bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
			// 这里压缩options%，把压缩后的数据存放到baos中
		}
		ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
		// 把压缩后的数据baos存放到ByteArrayInputStream中

		Bitmap newBitmap = BitmapFactory.decodeStream(isBm, null, null);
		// 把ByteArrayInputStream数据生成图片
		return newBitmap;
	}

	/**
	 * Hides the exit path and shows the loading layer before anything else. Content, link fields
	 * and position are set only when non-empty, and haveImages is passed on to PostNewsCallback.
	 */
	private void publishNews(int postType, boolean haveImages, String content) {
		exitEnabled = false;
		loadingLayout.setVisibility(View.VISIBLE);

		PostNews pn = new PostNews();
		pn.setUid(userId);
		pn.setType(newsType);
		if (!TextUtils.isEmpty(FormatUtil.nullToEmpty(content))) {
			pn.setContent(content);
		}
		// Link fields are sent only for the two link modes, so type 1 never carries them.
		if (postType == 2 || postType == 3) {
			// 当为带链接的文章时，加链接
			if (!TextUtils.isEmpty(FormatUtil.nullToEmpty(linkAddress))) {
				pn.setLink(linkAddress);
			}
			if (!TextUtils.isEmpty(FormatUtil.nullToEmpty(linkTitle))) {
				pn.setLink_title(linkTitle);
			}
			if (!TextUtils.isEmpty(FormatUtil.nullToEmpty(linkImageUrl))) {
				pn.setLink_img(linkImageUrl);
			}
		}
		// A city name takes precedence over a POI, and latitude/longitude are sent only with a
		// POI. onActivityResult clears one whenever it sets the other.
		if (!TextUtils.isEmpty(FormatUtil.nullToEmpty(locationName))) {
			pn.setPosition(locationName);
		} else if (chosenLocation != null) {
			pn.setPosition(chosenLocation.getTitle());
			pn.setLat(chosenLocation.getLatLonPoint().getLatitude() + "");
			pn.setLng(chosenLocation.getLatLonPoint().getLongitude() + "");
		}
		if (funSelected) {
			pn.setShow_fl("1");
		}
		// The area check comes after the body is built; on failure it undoes the loading state and
		// both guards so the user can pick an area and tap again.
		if (selectedArea == null) {
			loadingLayout.setVisibility(View.GONE);
			Toast.makeText(PublishActivity.this, "请选择领域", Toast.LENGTH_SHORT)
					.show();
			submitEnabled = true;
			exitEnabled = true;
		} else {
			pn.setArea_id(selectedArea.fcsAreaId);

			new ApiRequest("http://www.app-host.example/med/api/circle/add", pn,
					new PostNewsCallback(this, haveImages)).post();
		}
	}

	/**
	 * Shows the link-loading layer and posts the typed address with the user id; LinkFetchCallback
	 * handles the reply.
	 */
	void fetchLinkInfo(String webAddress) {
		linkLoadingLayout.setVisibility(View.VISIBLE);
		PostLink pl = new PostLink();
		pl.setUid(userId);
		pl.setUrl(webAddress);
		new ApiRequest("http://www.app-host.example/med/api/common/getlinkinfo", pl,
				new LinkFetchCallback(this)).post();
	}

	/**
	 * Reads only the bounds first, so no pixels are allocated. It then picks a sample size from
	 * the longer side: width over 480 for landscape, height over 800 for portrait, and 1 for
	 * squares. For example, 2000x1500 gives 2000/480 = 4.17, so 4, and 1080x1920 gives 1920/800 =
	 * 2.4, so 2.
	 */
	Bitmap decodeSampledBitmap(String path) {
		BitmapFactory.Options opt = new BitmapFactory.Options();

		opt.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, opt);

		int bmpWidth = opt.outWidth;
		int bmpHeight = opt.outHeight;

		int maxSize = 480;

		opt.inJustDecodeBounds = false;
		float scale = 1f;
		if (bmpWidth > bmpHeight) {
			if (bmpWidth > maxSize) {
				scale = opt.outWidth / (float) maxSize;
			} else {
				scale = 1f;
			}
		} else if (bmpWidth < bmpHeight) {
			if (bmpHeight > maxSize + 320) {
				scale = opt.outHeight / (float) (maxSize + 320);
			} else {
				scale = 1f;
			}
		} else {
			scale = 1f;
		}
		// scale is either 1 or a ratio above 1, and the cast truncates it, so 1.9 becomes 1.
		opt.inSampleSize = scale > 0 ? (int) scale : 1;

		Bitmap bmp = BitmapFactory.decodeFile(path, opt);

		return compressBitmap(bmp);
	}

	/**
	 * Writes a full-quality JPEG under a random UUID name in the app cache directory. If the file
	 * cannot be opened, it counts the failure and still returns the path.
	 */
	String saveBitmapToCache(Bitmap bmp) {
		String uuid = UUID.randomUUID().toString();
		File dir = getCacheDir();
		File file = new File(dir, uuid + ".jpg");
		FileOutputStream fos = null;
		try {
			fos = new FileOutputStream(file);
			bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);

		} catch (FileNotFoundException e) {
			e.printStackTrace();
			saveFailCount++;
		} finally {
			try {
				if (fos != null) {
					fos.flush();
					fos.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}

		}

		return file.getAbsolutePath();
	}

	Runnable refreshTask = new PublishCountdownTask(this);

	/**
	 * A single Intent is reused for every navigation here, and putExtra adds to it, so extras from
	 * earlier calls stay set on it.
	 */
	Intent navIntent = new Intent();

	Handler handler = new PublishHandler(this);

	/**
	 * Removes only the "pref_temp_images" key; other entries in "myApp" are kept.
	 */
	private void clearDraft() {
		SharedPreferences prefs = getSharedPreferences("myApp",
				Context.MODE_PRIVATE);
		prefs.edit().remove("pref_temp_images").commit();
	}

	private void prepareData() {
	}

	/**
	 * Serialises the static selectedImages list to JSON under the same key that clearDraft
	 * removes. Nothing in this class reads it back.
	 */
	private void saveDraft() {
		SharedPreferences prefs = getSharedPreferences("myApp",
				Context.MODE_PRIVATE);
		String imagesJsonStr = JSON.toJSONString(selectedImages);
		prefs.edit().putString("pref_temp_images", imagesJsonStr)
				.commit();
	}

	/**
	 * Must run after initView because it configures the bound views. It resets the static image
	 * list before the adapter is built, so the adapter and the list share one object.
	 */
	private void setupByPostType() {
		selectedImages = new ArrayList<ImageItem>();
		userId = MyApplication.getInstance().prefs.getString("uId", "");
		postType = getIntent().getIntExtra("PostType", 1);
		if (postType == 1) {
			imageGrid.setVisibility(View.VISIBLE);
			linkLayout.setVisibility(View.GONE);
			linkShowLayout.setVisibility(View.GONE);
			maxImageNum = getIntent().getIntExtra("max_image_num", 9);
			imageAdapter = new ImageGridAdapter(this, selectedImages,
					maxImageNum);
			imageGrid.setAdapter(imageAdapter);
			imageGrid
					.setOnItemClickListener(new ImageItemClickListener(this));
		} else if (postType == 2) {
			imageGrid.setVisibility(View.GONE);
			linkLayout.setVisibility(View.VISIBLE);
			linkShowLayout.setVisibility(View.GONE);
			confirmButton.setOnClickListener(new LinkSubmitClickListener(this));
		} else if (postType == 3) {
			imageGrid.setVisibility(View.GONE);
			linkLayout.setVisibility(View.GONE);
			linkShowLayout.setVisibility(View.VISIBLE);
			resetButton.setVisibility(View.GONE);
			linkTitle = getIntent().getStringExtra("linkTitle");
			linkImageUrl = getIntent().getStringExtra("linkImg");
			linkAddress = getIntent().getStringExtra("linkAddress");
			// Without a link image, the bundled default picture is shown instead.
			if (linkImageUrl != null && !TextUtils.isEmpty(linkImageUrl)) {
				MyApplication.imageLoader.displayImage(linkImageUrl, linkPreviewImage,
						MyApplication.displayOptions);
			} else {
				linkPreviewImage.setImageResource(R.drawable.morentupian);
			}
			linkIntroText.setText(FormatUtil.nullToEmpty(linkTitle));
		}

		locationIcon.setImageResource(R.drawable.weizhi);
		locationText.setText("所在位置");
		if (selectedArea == null) {
			areaSelectIcon.setSelected(false);
		} else {
			areaSelectIcon.setSelected(true);
		}

		String userFocusJson = MyApplication.getInstance().prefs.getString(
				"UserFocusAreaListStr", "");

		// Focus areas come from the JSON string stored under "UserFocusAreaListStr"; an empty
		// default means none were saved.
		focusAreas = JSON.parseArray(userFocusJson, UserFocus.class);
		focusAreaAdapter = new AreaAdapter(this, focusAreas);
		focusAreaGrid.setAdapter(focusAreaAdapter);
		focusAreaGrid.setOnItemClickListener(new FocusItemClickListener(this));

		funSelectIcon.setSelected(funSelected);
		funSelectLayout.setOnClickListener(new AnonymousToggleListener(this));
	}

	/**
	 * Returns 0 rather than failing when the list has not been created yet.
	 */
	final int getImageCount() {
		return selectedImages == null ? 0 : selectedImages.size();
	}

	/**
	 * imageAdapter exists only in mode 1, so callers must check postType first, as onResume does.
	 */
	private void refreshImageGrid() {
		imageAdapter.notifyDataSetChanged();
	}

	/**
	 * The back button clears the draft and the shared list, opens HomeActivity and finishes.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ib_back:
			clearDraft();
			selectedImages.clear();
			navIntent.setClass(AppUtil.getAppContext(), HomeActivity.class);
			startActivity(navIntent);
			finish();
			break;
		case R.id.bt_post:// 发送文章
			// submitEnabled drops to false at once, so a second tap is ignored. It is restored
			// here only when validation fails, and in publishNews when no area is chosen.
			if (submitEnabled) {
				submitEnabled = false;
				String content = contentEdit.getText().toString().trim();
				content = FormatUtil.nullToEmpty(content);
				// Mode 1 needs text or at least one image; the link modes need text or a non-empty
				// link.
				if (postType == 1) {// 普通文章
					if (!TextUtils.isEmpty(content)
							|| selectedImages.size() != 0) {
						boolean haveImages = false;
						if (selectedImages.size() > 0) {
							haveImages = true;
						}
						publishNews(postType, haveImages, content);
					} else {
						Toast.makeText(PublishActivity.this, "请输入要发布内容！",
								Toast.LENGTH_SHORT).show();
						submitEnabled = true;
					}
				} else if (postType == 2 || postType == 3) {// 带链接的文章
					if (!TextUtils.isEmpty(content)
							|| !TextUtils.isEmpty(FormatUtil
									.nullToEmpty(linkAddress))) {
						// 不需要缩放图片
						publishNews(postType, false, content);
					} else {
						Toast.makeText(PublishActivity.this, "请输入要发布内容！",
								Toast.LENGTH_SHORT).show();
						submitEnabled = true;
					}
				}
			}
			break;
		// location_type tells the picker what is current: "3" with the POI, "2" with the city
		// name, and "1" when neither is set. The picker is started with request code 0.
		case R.id.ll_location:
			navIntent.setClass(AppUtil.getAppContext(),
					ChooseLocationActivity.class);
			if (chosenLocation == null) {
				if (locationName != null && !TextUtils.isEmpty(locationName)) {
					navIntent.putExtra("location_type", "2");
					navIntent.putExtra("cityName", locationName);
				} else {
					navIntent.putExtra("location_type", "1");
				}
			} else {
				navIntent.putExtra("location_type", "3");
				navIntent.putExtra("pre_location", chosenLocation);
			}
			startActivityForResult(navIntent, 0);
			break;
		default:
			break;
		}
	}

	/**
	 * Branches on resultCode, not requestCode. RESULT_OK replaces the whole list with the picker's
	 * list, 3 appends one image, and 4 carries a location choice.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent intent) {

		switch (resultCode) {
		case RESULT_OK:
			Object obj = intent
					.getSerializableExtra("intent_selected_picture");
			List<ImageItem> thisTimeImages = (ArrayList<ImageItem>) obj;
			selectedImages.clear();
			selectedImages.addAll(thisTimeImages);
			imageAdapter.notifyDataSetChanged();
			break;
		case 3:
			ImageItem imgItem = (ImageItem) intent
					.getSerializableExtra("intent_selected_picture");
			selectedImages.add(imgItem);
			imageAdapter.notifyDataSetChanged();
			break;
		case 4:
			String locType = intent.getStringExtra("location_type");
			// Mirrors the codes sent to the picker. "1" clears both fields, "2" keeps only the
			// city name, and "3" keeps only the POI, so at most one of them is set.
			if ("1".equals(locType)) {
				chosenLocation = null;
				locationName = "";
				locationIcon.setImageResource(R.drawable.weizhi);
				locationText.setText("所在位置");
			} else if ("2".equals(locType)) {
				chosenLocation = null;
				locationName = intent.getStringExtra("cityName");
				locationIcon.setImageResource(R.drawable.suozaiweizhi_hl);
				locationText.setText(locationName);
			} else if ("3".equals(locType)) {
				locationName = "";
				chosenLocation = (PoiItem) intent
						.getParcelableExtra("chosed_location");
				locationIcon.setImageResource(R.drawable.suozaiweizhi_hl);
				locationText.setText(chosenLocation.getTitle());
			}

			break;
		default:
			break;
		}

	}

	/**
	 * Registers with the application's activity stack and discards any earlier draft. initView
	 * must come before setupByPostType, which uses the bound views.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MyApplication.getInstance().pushActivity(this);
		setContentView(R.layout.act_publish);
		prepareData();
		clearDraft();
		initView();
		setupByPostType();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		clearDraft();
		MyApplication.getInstance().popActivity(this);
	}

	/**
	 * Compares the touch position with the view's window rectangle. The inequalities are strict,
	 * so a touch exactly on an edge counts as outside. A null or non-EditText view always returns
	 * false.
	 */
	public boolean isTouchOutsideEditText(View view, MotionEvent ev) {
		if (view != null && view instanceof EditText) {
			int[] l = { 0, 0 };
			view.getLocationInWindow(l);
			int left = l[0], top = l[1], bottom = top + view.getHeight(), right = left
					+ view.getWidth();
			if (ev.getX() > left && ev.getX() < right && ev.getY() > top
					&& ev.getY() < bottom) {
				// 点击内部
				return false;
			} else {
				// 点击外部
				return true;
			}
		}
		return false;
	}

	// 重写dispatchTouchEvent
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// On ACTION_DOWN it hides the keyboard when the touch is outside the focused EditText,
		// then dispatches normally. Other actions go to the window first and then to onTouchEvent.
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			View view = getCurrentFocus();
			if (isTouchOutsideEditText(view, ev)) {
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				if (imm != null) {
					imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
				}
			}

			return super.dispatchTouchEvent(ev);
		}

		if (getWindow().superDispatchTouchEvent(ev)) {
			return true;
		}
		return onTouchEvent(ev);
	}

	/**
	 * While false, for example during a post, the back key is swallowed without leaving.
	 */
	boolean exitEnabled = true;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean consumed = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (exitEnabled) {
				clearDraft();
				selectedImages.clear();
				navIntent.setClass(AppUtil.getAppContext(), HomeActivity.class);
				startActivity(navIntent);
				finish();
			}
			consumed = true;
		} else {
			consumed = super.onKeyDown(keyCode, event);
		}
		return consumed;
	}

	@Override
	protected void onPause() {
		super.onPause();
		saveDraft();
		com.e.a.a_2.b(this);
	}

	/**
	 * Hides both loading layers. It sends clicks on the back button, post button and location row
	 * to onClick.
	 */
	public void initView() {
		loadingLayout = (RelativeLayout) findViewById(R.id.rl_loading);
		loadingLayout.setVisibility(View.GONE);
		backButton = (ImageButton) findViewById(R.id.ib_back);
		backButton.setOnClickListener(this);

		postButton = (Button) findViewById(R.id.bt_post);
		postButton.setOnClickListener(this);

		contentEdit = (EditText) findViewById(R.id.et_post_context);

		linkLayout = (RelativeLayout) findViewById(R.id.rl_insert_link);
		linkEdit = (EditText) findViewById(R.id.et_link);
		confirmButton = (Button) findViewById(R.id.bt_conform);

		imageGrid = (SodukuGridView) findViewById(R.id.gridview);
		imageGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));

		linkShowLayout = (LinearLayout) findViewById(R.id.ll_link_show);
		linkPreviewImage = (ImageView) findViewById(R.id.iv_link_img);
		linkIntroText = (TextView) findViewById(R.id.tv_link_troduce);
		resetButton = (Button) findViewById(R.id.bt_reset);

		linkLoadingLayout = (RelativeLayout) findViewById(R.id.rl_link_loading);
		linkLoadingLayout.setVisibility(View.GONE);

		locationLayout = (LinearLayout) findViewById(R.id.ll_location);
		locationLayout.setOnClickListener(this);

		areaSelectIcon = (ImageView) findViewById(R.id.iv_area_select);
		focusAreaGrid = (SodukuGridView) findViewById(R.id.gv_my_focus_area);

		funSelectLayout = (RelativeLayout) findViewById(R.id.rl_fun_select);
		funSelectIcon = (ImageView) findViewById(R.id.iv_fun_select);
		locationIcon = (ImageView) findViewById(R.id.iv_has_location);
		locationText = (TextView) findViewById(R.id.tv_has_location);
	}

	/**
	 * Refreshes only in mode 1, the only mode with an image adapter.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		if (postType == 1) {
			refreshImageGrid();
		}
		com.e.a.a_2.a(this);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		saveDraft();
	}
}
