package cn.zenvinex.yiliaoq;

import static cn.zenvinex.yiliaoq.TestUtil.adapter;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import cn.zenvinex.yiliaoq.activity.ChooseLocationActivity;
import cn.zenvinex.yiliaoq.activity.ConferenceActivity;
import cn.zenvinex.yiliaoq.activity.EmplyeeActivity;
import cn.zenvinex.yiliaoq.activity.EmplyeeDetailActivity;
import cn.zenvinex.yiliaoq.activity.FindActivity;
import cn.zenvinex.yiliaoq.activity.HomeChannelActivity;
import cn.zenvinex.yiliaoq.activity.ImageZoomActivity;
import cn.zenvinex.yiliaoq.activity.SelectPictureActivity;
import cn.zenvinex.yiliaoq.activity.ShowLocationActivity;
import cn.zenvinex.yiliaoq.activity.ViewLinkActivity;
import cn.zenvinex.yiliaoq.activity.ViewZoomImageActivity;
import cn.zenvinex.yiliaoq.domain.ImageItem;
import cn.zenvinex.yiliaoq.domain.Media;
import cn.zenvinex.yiliaoq.util.AppConstants;
import cn.zenvinex.yiliaoq.view.AutoListView;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;

/** Discover and channel tabs, maps, pictures, web links, the jobs board */
@RunWith(RobolectricTestRunner.class)
public class DiscoverTest {
	@BeforeClass
	public static void server() {
		TestUtil.server();
	}

	/** the discover tab's rows open the conference channel, the conference list, the resources and the jobs board; back from the list returns */
	@Test
	public void discoverRowsOpenTheirScreens() {
		TestUtil.login();
		FindActivity find = TestUtil.start(FindActivity.class);
		int[] rows = { R.id.ll_meeting, R.id.ll_my_courts, R.id.ll_resource, R.id.ll_my_resources, R.id.ll_employee };
		String[] screens = { ".activity.ConferenceChannelActivity", ".activity.ConferenceActivity",
				".activity.ResourceChannelActivity", ".activity.ResourceActivity", ".activity.EmplyeeActivity" };
		for (int i = 0; i < rows.length; i++) {
			TestUtil.click(find, rows[i]);
			assertEquals(screens[i], TestUtil.nextScreen(find));
		}
		ConferenceActivity conferences = TestUtil.start(ConferenceActivity.class);
		conferences.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(".activity.FindActivity", TestUtil.nextScreen(conferences));
		assertTrue(conferences.isFinishing());
	}

	/** the channel tab lists news and resources five at a time, shows the unread badge, opens a news item */
	@Test
	public void channelListsNewsAndResources() {
		TestUtil.login();
		FindActivity find = TestUtil.start(FindActivity.class);
		TestUtil.click(find, R.id.ll_message);// 底部导航栏的“消息”
		Intent tab = TestUtil.nextStarted(find);
		assertTrue(find.isFinishing());
		HomeChannelActivity home = TestUtil.start(HomeChannelActivity.class, tab);
		TestUtil.waitFor("news and resources", () -> adapter(home, R.id.lv_channel_list).getCount() > 0
				&& adapter(home, R.id.lv_resource).getCount() > 0
				&& home.findViewById(R.id.tv_my_notice_num1).getVisibility() == View.VISIBLE);
		assertEquals(3, adapter(home, R.id.lv_channel_list).getCount());
		View moreNews = home.findViewById(R.id.ll_more_news);
		assertEquals("已加载全部资讯", TestUtil.text(moreNews, R.id.tv_more_tip));
		assertEquals(5, adapter(home, R.id.lv_resource).getCount());
		// 更多资源：每次再加5条，取完为止
		View moreResource = home.findViewById(R.id.ll_more_resource);
		int total = stubserver.Data.get().list("media").size();
		while (adapter(home, R.id.lv_resource).getCount() < total) {
			int before = adapter(home, R.id.lv_resource).getCount();
			moreResource.performClick();
			TestUtil.waitFor("more resources", () -> adapter(home, R.id.lv_resource).getCount() > before);
		}
		assertEquals("已加载全部资源", TestUtil.text(moreResource, R.id.tv_more_tip));
		// 书籍打开它的网页
		ListView resources = (ListView) home.findViewById(R.id.lv_resource);
		for (int i = 0; i < total; i++) {
			if ("4".equals(((Media) resources.getAdapter().getItem(i)).crType)) {
				resources.performItemClick(null, i, i);
				assertEquals(".activity.ResourceWebActivity", TestUtil.nextScreen(home));
			}
		}
		// 最新的资讯在前，点开进入资讯详情
		ListView news = (ListView) home.findViewById(R.id.lv_channel_list);
		news.getAdapter().getView(0, null, news).findViewById(R.id.ll_item).performClick();
		Intent next = TestUtil.nextStarted(home);
		assertEquals(".activity.NewMeetingActivity", next.getComponent().getShortClassName());
		assertEquals("5", next.getStringExtra("Flag"));
		TestUtil.click(home, R.id.ll_find);
		assertEquals(".activity.FindActivity", TestUtil.nextScreen(home));
	}

	/** the jobs board lists ten jobs, loads the rest at the end, reloads on a pull at the top, filters by keyword and opens a job */
	@Test
	public void jobsBoardPagesAndSearches() {
		TestUtil.login();
		EmplyeeActivity jobs = TestUtil.start(EmplyeeActivity.class);
		AutoListView list = (AutoListView) jobs.findViewById(R.id.lv_emplyee);
		TestUtil.waitFor("jobs", () -> adapter(list).getCount() == 10);
		// 滑到底：加载下一页，不足一页则没有更多
		while (list.canScrollList(1)) {
			list.scrollListBy(100);
		}
		TestUtil.waitFor("more jobs", () -> adapter(list).getCount() == 11);
		TextView footer = (TextView) list.getAdapter().getView(list.getCount() - 1, null, list);
		assertEquals("没有更多了", footer.getText().toString());
		// 回到顶部下拉：重新取第一页
		while (list.canScrollList(-1)) {
			list.scrollListBy(-100);
		}
		for (int y : new int[] { 5, 200, 400 }) {
			list.dispatchTouchEvent(MotionEvent.obtain(0, 0, y == 5 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, 5, y, 0));
		}
		assertEquals("松开刷新", ((TextView) list.getAdapter().getView(0, null, list)).getText().toString());
		list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, 400, 0));
		TestUtil.waitFor("the first page again", () -> adapter(list).getCount() == 10);
		assertEquals("加载更多", footer.getText().toString());
		TestUtil.type(jobs, R.id.et_search_content, "护士");
		TestUtil.click(jobs, R.id.bt_emplyee_search);
		TestUtil.waitFor("found jobs", () -> adapter(jobs, R.id.lv_emplyee).getCount() == 1);
		View row = adapter(jobs, R.id.lv_emplyee).getView(0, null, list);
		assertEquals("上海示例医院", TestUtil.text(row, R.id.tv_company));
		row.performClick();
		Intent next = TestUtil.nextStarted(jobs);
		assertEquals(".activity.EmplyeeDetailActivity", next.getComponent().getShortClassName());
		assertEquals("2", next.getStringExtra("jid"));
	}

	/** a job's detail shows every field of the posting */
	@Test
	public void jobDetailShowsThePosting() {
		TestUtil.login();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), EmplyeeDetailActivity.class).putExtra("jid", "1");
		EmplyeeDetailActivity detail = TestUtil.start(EmplyeeDetailActivity.class, intent);
		TestUtil.waitFor("job", () -> TestUtil.text(detail, R.id.tv_job_name).length() > 0);
		assertEquals("心内科主治医师", TestUtil.text(detail, R.id.tv_job_name));
		assertEquals("15000-25000", TestUtil.text(detail, R.id.tv_job_salary));
		assertEquals("负责心内科门诊与病房", TestUtil.text(detail, R.id.tv_job_describe).trim());
		assertEquals("hr@hospital.example", TestUtil.text(detail, R.id.tv_job_email));
	}

	/** the map shows the place handed over with its marker; without one, the default place */
	@Test
	public void mapShowsThePlace() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShowLocationActivity.class)
				.putExtra("Latitude", 31.23).putExtra("Longitude", 121.47);
		ShowLocationActivity show = TestUtil.start(ShowLocationActivity.class, intent);
		AMap map = ((MapView) show.findViewById(R.id.map)).getMap();
		LatLng target = map.getCameraPosition().target;
		assertEquals(31.23, target.latitude, 1e-5);
		assertEquals(121.47, target.longitude, 1e-5);
		assertEquals(1, map.getMapScreenMarkers().size());
		ShowLocationActivity none = TestUtil.start(ShowLocationActivity.class);
		target = ((MapView) none.findViewById(R.id.map)).getMap().getCameraPosition().target;
		assertEquals(AppConstants.defaultLocation.latitude, target.latitude, 1e-5);
	}

	/** the place chooser shows the located city, searches by keyword, and hands back hide, the city or the chosen place (result 4) */
	@Test
	public void chooserHandsBackThePlace() {
		PoiItem pre = new PoiItem("1", new LatLonPoint(39.9, 116.4), "国家会议中心", "天辰东路7号");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChooseLocationActivity.class)
				.putExtra("location_type", "3").putExtra("pre_location", pre);
		ChooseLocationActivity choose = TestUtil.start(ChooseLocationActivity.class, intent);
		assertEquals("国家会议中心", TestUtil.text(choose, R.id.tv_pre_position_name));
		// 定位客户端连不上高德的服务：像它一样把位置交给页面登记的监听器
		AMapLocation location = new AMapLocation("gps");
		location.setLatitude(39.9);
		location.setLongitude(116.4);
		location.setCity("北京市");
		location.setCityCode("010");
		choose.onLocationChanged(location);
		assertEquals("北京市", TestUtil.text(choose, R.id.tv_show_city));
		// 周边搜索连不上高德的服务器：收起加载中，提示错误
		TestUtil.waitFor("nearby search answered", () -> choose.findViewById(R.id.rl_loading).getVisibility() == View.GONE);
		assertEquals(choose.getString(R.string.error_network), TestUtil.toast());
		// 关键字搜索也连不上：同样收起加载中提示错误；再点“取消”清空输入
		ShadowToast.reset();
		TestUtil.type(choose, R.id.et_search_location, "医院");
		TestUtil.click(choose, R.id.tv_search);
		assertEquals("取消", TestUtil.text(choose, R.id.tv_search));
		assertEquals(View.VISIBLE, choose.findViewById(R.id.rl_loading).getVisibility());
		TestUtil.waitFor("keyword search answered", () -> choose.findViewById(R.id.rl_loading).getVisibility() == View.GONE);
		assertEquals(choose.getString(R.string.error_network), TestUtil.toast());
		TestUtil.click(choose, R.id.tv_search);
		assertEquals("", TestUtil.text(choose, R.id.et_search_location));
		assertEquals("搜索", TestUtil.text(choose, R.id.tv_search));
		TestUtil.click(choose, R.id.rl_show_city);
		assertEquals(4, Shadows.shadowOf(choose).getResultCode());
		Intent result = Shadows.shadowOf(choose).getResultIntent();
		assertEquals("2", result.getStringExtra("location_type"));
		assertEquals("北京市", result.getStringExtra("cityName"));
		ChooseLocationActivity again = TestUtil.start(ChooseLocationActivity.class, intent);
		TestUtil.click(again, R.id.ll_pre_choose_location);
		result = Shadows.shadowOf(again).getResultIntent();
		assertEquals("3", result.getStringExtra("location_type"));
		assertEquals("国家会议中心", ((PoiItem) result.getParcelableExtra("chosed_location")).getTitle());
		ChooseLocationActivity hide = TestUtil.start(ChooseLocationActivity.class, intent);
		TestUtil.click(hide, R.id.rl_not_show_location);
		assertEquals(4, Shadows.shadowOf(hide).getResultCode());
		assertEquals("1", Shadows.shadowOf(hide).getResultIntent().getStringExtra("location_type"));
		assertTrue(hide.isFinishing());
	}

	/** the picker lists the gallery by folder, checks up to MAX_NUM, previews, and hands back the selection or a photo */
	@Test
	public void pickerSelectsPictures() {
		Robolectric.buildContentProvider(Gallery.class).create("media");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectPictureActivity.class)
				.putExtra("image_list", new ArrayList<ImageItem>()).putExtra("MAX_NUM", 2);
		SelectPictureActivity pick = TestUtil.start(SelectPictureActivity.class, intent);
		GridView grid = (GridView) pick.findViewById(R.id.gridview);
		assertEquals(4, grid.getAdapter().getCount());
		for (int i = 1; i <= 3; i++) {
			grid.getAdapter().getView(i, null, grid).findViewById(R.id.check).performClick();
		}
		assertEquals("最多选择2张", ShadowToast.getTextOfLatestToast());
		assertEquals("完成2/2", TestUtil.text(pick, R.id.btn_ok));
		// 换到 Camera 文件夹，取消在全部图片里选过的那张
		TestUtil.click(pick, R.id.btn_select);
		ListView dirs = (ListView) TestUtil.popup().findViewById(R.id.listview);
		Shadows.shadowOf(dirs).performItemClick(1);
		assertEquals("Camera", TestUtil.text(pick, R.id.btn_select));
		assertEquals(3, grid.getAdapter().getCount());
		View check = grid.getAdapter().getView(1, null, grid).findViewById(R.id.check);
		assertTrue(check.isSelected());
		check.performClick();
		assertEquals("完成1/2", TestUtil.text(pick, R.id.btn_ok));
		TestUtil.click(pick, R.id.bt_presee);
		Intent preview = TestUtil.nextStarted(pick);
		assertEquals(".activity.ImageZoomActivity", preview.getComponent().getShortClassName());
		assertEquals(2, preview.getIntExtra("Flag", 0));
		TestUtil.click(pick, R.id.btn_ok);
		assertEquals(android.app.Activity.RESULT_OK, Shadows.shadowOf(pick).getResultCode());
		ArrayList<?> chosen = (ArrayList<?>) Shadows.shadowOf(pick).getResultIntent().getSerializableExtra("intent_selected_picture");
		assertEquals("/sdcard/DCIM/Camera/b.jpg", ((ImageItem) chosen.get(0)).path);
		// 拍照：相机的结果单独交回（结果码3）
		SelectPictureActivity camera = TestUtil.start(SelectPictureActivity.class, intent);
		Shadows.shadowOf((GridView) camera.findViewById(R.id.gridview)).performItemClick(0);
		Intent capture = Shadows.shadowOf(camera).getNextStartedActivity();
		assertEquals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
		Shadows.shadowOf(camera).receiveResult(capture, android.app.Activity.RESULT_OK, null);
		assertEquals(3, Shadows.shadowOf(camera).getResultCode());
		ImageItem photo = (ImageItem) Shadows.shadowOf(camera).getResultIntent().getSerializableExtra("intent_selected_picture");
		assertTrue(photo.path.endsWith(".jpg"));
	}

	/** the host's gallery: MediaStore's images, newest first */
	public static class Gallery extends TestUtil.ReadOnlyProvider {
		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			MatrixCursor c = new MatrixCursor(new String[] { MediaStore.Images.Media.DATA });
			for (String path : new String[] { "/sdcard/DCIM/Camera/a.jpg", "/sdcard/DCIM/Camera/b.jpg", "/sdcard/Pictures/c.jpg" }) {
				c.addRow(new Object[] { path });
			}
			return c;
		}

		/** 相机的输出文件交给媒体库登记（Intent 把 file: 换成 content:） */
		@Override
		public Bundle call(String method, String arg, Bundle extras) {
			Bundle out = new Bundle();
			out.putParcelable(Intent.EXTRA_STREAM, Uri.parse("content://media/external/images/media/9"));
			return out;
		}
	}

	/** the preview shows the selection; delete removes the shown picture, the last one closes the preview */
	@Test
	public void previewRemovesPictures() {
		SelectPictureActivity.selectedImages = new ArrayList<ImageItem>();
		for (String p : new String[] { "/sdcard/a.jpg", "/sdcard/b.jpg", "/sdcard/c.jpg" }) {
			SelectPictureActivity.selectedImages.add(new ImageItem(p));
		}
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageZoomActivity.class)
				.putExtra("image_list", SelectPictureActivity.selectedImages).putExtra("Flag", 2).putExtra("current_img_position", 0);
		ImageZoomActivity zoom = TestUtil.start(ImageZoomActivity.class, intent);
		((ViewPager) zoom.findViewById(R.id.viewpager)).setCurrentItem(1);
		TestUtil.click(zoom, R.id.photo_bt_del);
		assertEquals(2, SelectPictureActivity.selectedImages.size());
		assertEquals("/sdcard/c.jpg", SelectPictureActivity.selectedImages.get(1).path);
		TestUtil.click(zoom, R.id.photo_bt_del);
		TestUtil.click(zoom, R.id.photo_bt_del);
		assertEquals(0, SelectPictureActivity.selectedImages.size());
		assertTrue(zoom.isFinishing());
	}

	/** the venue map is downloaded and shown with the booth marker drawn at "x|y" */
	@Test
	public void zoomImageDrawsTheBoothMarker() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ViewZoomImageActivity.class)
				.putExtra("ImageUrl", "http://static.clinic-app.example/upload/show/map.png").putExtra("location", "20|30");
		ViewZoomImageActivity view = TestUtil.start(ViewZoomImageActivity.class, intent);
		ImageView image = (ImageView) view.findViewById(R.id.ziv_show);
		TestUtil.waitFor("the map", () -> image.getDrawable() != null);
		Bitmap shown = ((BitmapDrawable) image.getDrawable()).getBitmap();
		assertTrue(Shadows.shadowOf(shown).getDescription(), Shadows.shadowOf(shown).getDescription().contains("changguanbiaozhu"));
		TestUtil.click(view, R.id.iv_backh);
		assertTrue(view.isFinishing());
	}

	/** a link without a scheme opens as http://, links load in place, back walks the page history */
	@Test
	public void linkOpensAndGoesBack() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ViewLinkActivity.class).putExtra("linkAddress", "www.example.com/a");
		ViewLinkActivity link = TestUtil.start(ViewLinkActivity.class, intent);
		WebView web = (WebView) link.findViewById(R.id.wv_view_link);
		assertEquals("http://www.example.com/a", Shadows.shadowOf(web).getLastLoadedUrl());
		Shadows.shadowOf(web).pushEntryToHistory("http://www.example.com/a");
		// 页面里点了一个链接（页面的载入记入历史，是浏览器内核的事）
		assertTrue(Shadows.shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://www.example.com/b"));
		assertEquals("http://www.example.com/b", Shadows.shadowOf(web).getLastLoadedUrl());
		Shadows.shadowOf(web).pushEntryToHistory("http://www.example.com/b");
		// 返回键：WebView 的内核把按键交给页面登记的 OnKeyListener，Robolectric 没有内核，照它调用
		View.OnKeyListener keys = ReflectionHelpers.getField(ReflectionHelpers.callInstanceMethod(web, "getListenerInfo"), "mOnKeyListener");
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		assertTrue(keys.onKey(web, KeyEvent.KEYCODE_BACK, back));
		assertEquals(1, Shadows.shadowOf(web).getGoBackInvocations());
		assertFalse(keys.onKey(web, KeyEvent.KEYCODE_BACK, back));
		TestUtil.click(link, R.id.iv_closed);
		assertTrue(link.isFinishing());
	}
}
