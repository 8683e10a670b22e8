package cn.zenvinex.yiliaoq;

import static cn.zenvinex.yiliaoq.TestUtil.popup;
import static cn.zenvinex.yiliaoq.TestUtil.stored;
import static cn.zenvinex.yiliaoq.TestUtil.toast;
import static cn.zenvinex.yiliaoq.TestUtil.waitToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import cn.zenvinex.yiliaoq.activity.HomeActivity;
import cn.zenvinex.yiliaoq.activity.HomeMessageActivity;
import cn.zenvinex.yiliaoq.activity.HomeMessageDetailActivity;
import cn.zenvinex.yiliaoq.activity.MyNewsActivity;
import cn.zenvinex.yiliaoq.activity.MySaveActivity;
import cn.zenvinex.yiliaoq.activity.PublishActivity;
import cn.zenvinex.yiliaoq.activity.ViewPhotoActivity;
import cn.zenvinex.yiliaoq.domain.ArticleImage;
import cn.zenvinex.yiliaoq.domain.ImageItem;
import cn.zenvinex.yiliaoq.view.AutoListView;

/** The circle: home feed, posts, comments, praises, favourites, photos, article messages */
@RunWith(RobolectricTestRunner.class)
public class CircleTest {
	@BeforeClass
	public static void server() {
		TestUtil.server();
	}

	static final String OTHERS_PHONE = "13800000003";

	static String str(JsonObject o, String key) {
		return o.get(key) == null || o.get(key).isJsonNull() ? null : o.get(key).getAsString();
	}

	/** logs in and opens the home feed */
	static HomeActivity home(String phone) {
		TestUtil.login(phone, TestUtil.PASSWORD);
		HomeActivity home = TestUtil.start(HomeActivity.class);
		TestUtil.waitFor("the feed", () -> !home.articles.isEmpty());
		return home;
	}

	/** the row of the list showing the post whose text is content */
	static View row(ListView list, BaseAdapter adapter, String content) {
		for (int i = 0; i < adapter.getCount(); i++) {
			View v = adapter.getView(i, null, list);
			if (content.equals(TestUtil.text(v, R.id.tv_user_share))) {
				return v;
			}
		}
		throw new AssertionError("no post " + content);
	}

	static View row(HomeActivity home, String content) {
		return row(home.listView, home.articleAdapter, content);
	}

	/** the text of a post's comment rows */
	static List<String> comments(View post) {
		ListView list = (ListView) post.findViewById(R.id.lv_comment_detail);
		List<String> texts = new ArrayList<String>();
		for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
			texts.add(TestUtil.text(list.getAdapter().getView(i, null, list), R.id.tv_context));
		}
		return texts;
	}

	/** taps the clickable part of a text, as a finger on the word does */
	static void clickSpan(TextView view, String part) {
		Spanned text = (Spanned) view.getText();
		int at = text.toString().indexOf(part) + 1;
		text.getSpans(at, at, ClickableSpan.class)[0].onClick(view);
		ShadowLooper.idleMainLooper();
	}

	static Dialog dialog() {
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	static void tap(View root, int id) {
		assertTrue(root.findViewById(id).performClick());
		ShadowLooper.idleMainLooper();
	}

	static void tap(Dialog dialog, int id) {
		assertTrue(dialog.findViewById(id).performClick());
		ShadowLooper.idleMainLooper();
	}

	static String clipboard() {
		return ((ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString();
	}

	/** a next screen the activity opened, waited for */
	static Intent opened(Activity a, String screen) {
		Intent[] next = new Intent[1];
		TestUtil.waitFor(screen, () -> {
			Intent i = TestUtil.nextStarted(a);
			if (i != null && i.getComponent().getShortClassName().equals(screen)) next[0] = i;
			return next[0] != null;
		});
		return next[0];
	}

	/** the home feed shows the circle's posts, newest first, with their photos, link, field, place, praises and comments */
	@Test
	public void homeFeedShowsThePosts() {
		HomeActivity home = home(TestUtil.PHONE);
		View mine = row(home, "科室今天的病例讨论很有收获。");
		assertEquals("张明", TestUtil.text(mine, R.id.tv_user_name));
		assertEquals("心血管内科", TestUtil.text(mine, R.id.tv_item_area_tip));
		assertTrue(TestUtil.text(mine, R.id.tv_praise_name_list).contains("李华"));
		assertTrue(comments(mine).contains("张明 回复 李华 : 欢迎来参加下次讨论"));
		assertEquals(View.VISIBLE, mine.findViewById(R.id.iv_single_img).getVisibility());
		assertEquals(View.VISIBLE, mine.findViewById(R.id.tv_delete).getVisibility());
		View photos = row(home, "今天完成了一例复杂的腹腔镜手术，分享几张术中照片。");
		assertEquals(View.VISIBLE, photos.findViewById(R.id.gv_images).getVisibility());
		assertEquals(View.GONE, photos.findViewById(R.id.tv_delete).getVisibility());
		View link = row(home, "推荐一篇心衰诊疗的综述。");
		assertEquals("心衰诊疗新进展", TestUtil.text(link, R.id.tv_web_content));
		assertEquals("广州中山医院", TestUtil.text(link, R.id.tv_post_location));
		// 消息 opens the article messages; 发表 and 链接 the publishing screen; a tab of the bottom bar its screen
		TestUtil.click(home, R.id.tv_xinxi);
		opened(home, ".activity.HomeMessageActivity");
		assertFalse(home.isFinishing());
		TestUtil.click(home, R.id.ll_contact);
		opened(home, ".activity.ContactActivity");
		assertTrue(home.isFinishing());
		TestUtil.click(home, R.id.tv_textAndPhoto);
		assertEquals(1, opened(home, ".activity.PublishActivity").getIntExtra("PostType", 0));
		TestUtil.click(home, R.id.ll_copy_link);
		assertEquals(2, opened(home, ".activity.PublishActivity").getIntExtra("PostType", 0));
	}

	/** the feed's paging: scrolling to the end loads the next 10 posts; pulling down at the top reloads the first page */
	@Test
	public void homeFeedLoadsMoreAndRefreshes() {
		HomeActivity home = home(TestUtil.PHONE);
		AutoListView list = home.listView;
		assertEquals(10, home.articles.size());
		for (int i = 0; i < 50 && list.getLastVisiblePosition() < list.getCount() - 1; i++) {
			list.scrollListBy(100);// 滑到底
		}
		TestUtil.waitFor("the second page", () -> home.articles.size() > 10);
		row(home, "早班交接记录一。");
		assertEquals("没有更多了", footer(list));
		for (int i = 0; i < 50 && list.canScrollList(-1); i++) {
			list.scrollListBy(-100);// 回到顶部
		}
		touch(list, MotionEvent.ACTION_DOWN, 20);
		touch(list, MotionEvent.ACTION_MOVE, 220);
		touch(list, MotionEvent.ACTION_MOVE, 420);
		touch(list, MotionEvent.ACTION_UP, 420);
		TestUtil.waitFor("the first page again", () -> home.articles.size() == 10);
		assertEquals("加载更多", footer(list));
	}

	static String footer(ListView list) {
		return ((TextView) list.getAdapter().getView(list.getCount() - 1, null, list)).getText().toString();
	}

	static void touch(View v, int action, float y) {
		v.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, v.getWidth() / 2f, y, 0));
		ShadowLooper.idleMainLooper();
	}

	/** someone's posts list only theirs under "name的动态"; a user without posts gets the empty tip */
	@Test
	public void someonesPostsAndTheEmptyTip() {
		TestUtil.login();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyNewsActivity.class).putExtra("uid", "2").putExtra("name", "李华");
		MyNewsActivity news = TestUtil.start(MyNewsActivity.class, intent);
		TestUtil.waitFor("the posts", () -> !news.articles.isEmpty());
		assertEquals("李华的动态", TestUtil.text(news, R.id.tv_title));
		for (int i = 0; i < news.articles.size(); i++) {
			assertEquals("2", news.articles.get(i).user.uId);
		}
		row(news.listView, news.articleAdapter, "今天完成了一例复杂的腹腔镜手术，分享几张术中照片。");
		MyNewsActivity none = TestUtil.start(MyNewsActivity.class, intent.putExtra("uid", "99").putExtra("name", "某人"));
		TestUtil.waitFor("the empty tip", () -> none.emptyLayout.getVisibility() == View.VISIBLE);
		assertEquals("Ta尚未发布过任何动态", TestUtil.text(none, R.id.tv_alltiptext));
	}

	static File photo(String name) throws Exception {
		File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
		java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(40, 30, java.awt.image.BufferedImage.TYPE_INT_RGB);
		javax.imageio.ImageIO.write(img, "jpg", f);
		return f;
	}

	/** hands in pictures the way the picture screen returns them */
	static void pickPhotos(PublishActivity publish, int count) throws Exception {
		AdapterView<?> grid = (AdapterView<?>) publish.findViewById(R.id.gridview);
		int add = grid.getAdapter().getCount() - 1;
		grid.performItemClick(grid.getAdapter().getView(add, null, grid), add, add);
		Intent picker = opened(publish, ".activity.SelectPictureActivity");
		ArrayList<ImageItem> items = new ArrayList<ImageItem>();
		for (int i = 0; i < count; i++) {
			items.add(new ImageItem(photo("p" + i + ".jpg").getAbsolutePath()));
		}
		Shadows.shadowOf(publish).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("intent_selected_picture", items));
	}

	/** logs in as the other user and opens the publishing screen for a post of that type */
	static PublishActivity publisher(int postType) {
		TestUtil.login(OTHERS_PHONE, TestUtil.PASSWORD);
		return TestUtil.start(PublishActivity.class, new Intent().putExtra("PostType", postType));
	}

	static void chooseField(PublishActivity publish) {
		AdapterView<?> fields = (AdapterView<?>) publish.findViewById(R.id.gv_my_focus_area);
		fields.performItemClick(fields.getAdapter().getView(0, null, fields), 0, 0);
	}

	/** a text with two photos and a place: the post is stored, each photo uploaded to it, and the home opens */
	@Test
	public void publishTextWithPhotosAndPlace() throws Exception {
		PublishActivity publish = publisher(1);
		TestUtil.type(publish, R.id.et_post_context, "今天的门诊病例分享");
		pickPhotos(publish, 2);
		TestUtil.click(publish, R.id.ll_location);
		Intent place = opened(publish, ".activity.ChooseLocationActivity");
		Shadows.shadowOf(publish).receiveResult(place, 4, new Intent().putExtra("location_type", "2").putExtra("cityName", "广州市"));
		assertEquals("广州市", TestUtil.text(publish, R.id.tv_has_location));
		chooseField(publish);
		TestUtil.click(publish, R.id.bt_post);
		opened(publish, ".activity.HomeActivity");
		JsonObject post = stored("articles", "aContent", "今天的门诊病例分享").get(0);
		assertEquals("3", str(post, "aUid"));
		assertEquals("广州市", str(post, "aPosition"));
		assertEquals("心血管内科", str(post, "aAreaName"));
		List<JsonObject> uploaded = stored("uploads", "imgRelId", str(post, "aId"));
		assertEquals(2, uploaded.size());
		// 收藏刚发的一张照片，我的收藏里显示它
		ArrayList<ArticleImage> images = new ArrayList<ArticleImage>();
		images.add(new ArticleImage());
		images.get(0).imgId = str(uploaded.get(0), "imgId");
		images.get(0).imgUrl = str(uploaded.get(0), "imgUrl");
		ViewPhotoActivity photo = TestUtil.start(ViewPhotoActivity.class, new Intent().putExtra("ImageList", images).putExtra("author_id", "3"));
		((android.view.ViewGroup) photo.findViewById(R.id.viewpager)).getChildAt(0).performLongClick();
		tap(dialog(), R.id.save);
		waitToast("已收藏！");
		MySaveActivity saves = TestUtil.start(MySaveActivity.class);
		ListView list = (ListView) saves.findViewById(R.id.lv_my_save);
		TestUtil.waitFor("the favourite", () -> list.getAdapter().getCount() > 0);
		list.getAdapter().getView(0, null, list);
		assertEquals(images.get(0).imgUrl, ((cn.zenvinex.yiliaoq.domain.Favorate) list.getAdapter().getItem(0)).image.imgUrl);
	}

	/** posting rules: something to say, a field chosen, and nine photos at most (no add cell then) */
	@Test
	public void publishRules() throws Exception {
		TestUtil.login(OTHERS_PHONE, TestUtil.PASSWORD);
		ActivityController<PublishActivity> screen = Robolectric.buildActivity(PublishActivity.class, new Intent().putExtra("PostType", 1)).setup();
		PublishActivity publish = screen.get();
		TestUtil.click(publish, R.id.bt_post);
		assertEquals("请输入要发布内容！", ShadowToast.getTextOfLatestToast());
		TestUtil.type(publish, R.id.et_post_context, "没选领域的动态");
		TestUtil.click(publish, R.id.bt_post);
		assertEquals("请选择领域", ShadowToast.getTextOfLatestToast());
		assertTrue(stored("articles", "aContent", "没选领域的动态").isEmpty());
		AdapterView<?> grid = (AdapterView<?>) publish.findViewById(R.id.gridview);
		pickPhotos(publish, 8);
		assertEquals(9, grid.getAdapter().getCount());// 8 张加上"添加"
		pickPhotos(publish, 9);
		assertEquals(9, grid.getAdapter().getCount());// 满 9 张，不再能添加
		grid.performItemClick(grid.getAdapter().getView(8, null, grid), 8, 8);
		assertEquals(".activity.ImageZoomActivity", TestUtil.nextScreen(publish));
		// 离开时存下草稿，回来图片还在；返回键清掉草稿，回到首页
		screen.pause().stop();
		assertTrue(draft(publish).contains("p8.jpg"));
		screen.restart().resume();
		assertEquals(9, grid.getAdapter().getCount());
		TestUtil.click(publish, R.id.ib_back);
		assertNull(draft(publish));
		opened(publish, ".activity.HomeActivity");
	}

	static String draft(Activity a) {
		return a.getSharedPreferences("myApp", Context.MODE_PRIVATE).getString("pref_temp_images", null);
	}

	/** posting a link: a link that cannot be read is refused; a known page gives its title; the post keeps the link */
	@Test
	public void publishLink() {
		PublishActivity publish = publisher(2);
		TestUtil.type(publish, R.id.et_link, "nothing");
		TestUtil.click(publish, R.id.bt_conform);
		waitToast("无法获取，请检查链接地址是否存在");
		TestUtil.type(publish, R.id.et_link, "www.medical-news.example/heart/2024.html");
		TestUtil.click(publish, R.id.bt_conform);
		TestUtil.waitFor("the preview", () -> "心衰诊疗新进展".equals(TestUtil.text(publish, R.id.tv_link_troduce)));
		TestUtil.type(publish, R.id.et_post_context, "转一篇好文章");
		chooseField(publish);
		TestUtil.click(publish, R.id.bt_post);
		opened(publish, ".activity.HomeActivity");
		JsonObject post = stored("articles", "aContent", "转一篇好文章").get(0);
		assertEquals("http://www.medical-news.example/heart/2024.html", str(post, "aLink"));
		assertEquals("心衰诊疗新进展", str(post, "aLinkTitle"));
	}

	/** praising adds my name and the praise; the author gets a message; praising again takes it back */
	@Test
	public void praiseAndTakeItBack() {
		HomeActivity home = home(TestUtil.PHONE);
		View post = row(home, "值夜班中，大家辛苦了。");
		TextView names = (TextView) post.findViewById(R.id.tv_praise_name_list);
		tap(post, R.id.iv_join_comment);
		assertEquals("赞", TestUtil.text(popup(), R.id.tv_praise));
		tap(popup(), R.id.ll_praise);
		waitToast("点赞成功！");
		assertTrue(names.getText().toString().contains("张明"));
		List<JsonObject> praises = stored("praises", "prsRelId", "4");
		assertEquals(1, praises.size());
		assertEquals("1", str(praises.get(0), "prsUid"));
		assertFalse(stored("articlenotices", "nToUid", "3").isEmpty());
		tap(post, R.id.iv_join_comment);
		assertEquals("取消赞", TestUtil.text(popup(), R.id.tv_praise));
		tap(popup(), R.id.ll_praise);
		waitToast("取消成功！");
		assertEquals(View.GONE, names.getVisibility());
		assertTrue(stored("praises", "prsRelId", "4").isEmpty());
	}

	/** a popup closed by a tap outside it or by BACK opens again on the next tap; a tap on the icon closes it */
	@Test
	public void popupsClosedOutsideOpenAgain() {
		HomeActivity home = home(TestUtil.PHONE);
		View post = row(home, "值夜班中，大家辛苦了。");
		tap(post, R.id.iv_join_comment);
		Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().dismiss();
		tap(post, R.id.iv_join_comment);
		assertTrue(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
		tap(post, R.id.iv_join_comment);
		assertFalse(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
		tap(post, R.id.iv_join_comment);
		tap(popup(), R.id.ll_comment);
		Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().dismiss();
		tap(post, R.id.iv_join_comment);
		tap(popup(), R.id.ll_comment);
		assertTrue(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
		assertTrue(popup().findViewById(R.id.et_pop_post) != null);
	}

	/** comment on a post, reply to someone's comment, copy a comment, delete my comment */
	@Test
	public void commentReplyCopyAndDelete() {
		HomeActivity home = home(TestUtil.PHONE);
		View post = row(home, "科室今天的病例讨论很有收获。");
		tap(post, R.id.iv_join_comment);
		tap(popup(), R.id.ll_comment);
		((TextView) popup().findViewById(R.id.et_pop_post)).setText("下周继续");
		tap(popup(), R.id.bt_pop_post);
		waitToast("发布成功！");
		assertTrue(comments(post).contains("张明 : 下周继续"));
		assertEquals(1, stored("comments", "comtInfo", "下周继续").size());
		TextView first = (TextView) ((ListView) post.findViewById(R.id.lv_comment_detail)).getAdapter().getView(0, null, null).findViewById(R.id.tv_context);
		clickSpan(first, "学习了！");
		assertEquals("回复 李华:", ((TextView) popup().findViewById(R.id.et_pop_post)).getHint().toString());
		((TextView) popup().findViewById(R.id.et_pop_post)).setText("同感");
		tap(popup(), R.id.bt_pop_post);
		TestUtil.waitFor("the reply", () -> comments(post).contains("张明 回复 李华 : 同感"));
		assertEquals("李华", str(stored("comments", "comtInfo", "同感").get(0), "comtReplyUName"));
		ListView list = (ListView) post.findViewById(R.id.lv_comment_detail);
		list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
		tap(dialog(), R.id.copy);
		assertEquals("学习了！", clipboard());
		int mine = comments(post).indexOf("张明 : 下周继续");
		clickSpan((TextView) list.getAdapter().getView(mine, null, list).findViewById(R.id.tv_context), "下周继续");
		tap(dialog(), R.id.delete);
		TestUtil.waitFor("the deleted comment", () -> !comments(post).contains("张明 : 下周继续"));
		assertTrue(stored("comments", "comtInfo", "下周继续").isEmpty());
	}

	/** I delete my own post after confirming; others' posts offer no delete */
	@Test
	public void deleteMyPost() {
		HomeActivity home = home(OTHERS_PHONE);
		assertEquals(View.GONE, row(home, "今天完成了一例复杂的腹腔镜手术，分享几张术中照片。").findViewById(R.id.tv_delete).getVisibility());
		View post = row(home, "这条动态稍后删除。");
		tap(post, R.id.tv_delete);
		tap(dialog(), R.id.yes);
		waitToast("删除动态成功！");
		assertTrue(stored("articles", "aContent", "这条动态稍后删除。").isEmpty());
		for (int i = 0; i < home.articles.size(); i++) {
			assertFalse("这条动态稍后删除。".equals(home.articles.get(i).aContent));
		}
	}

	/** copy or favourite a post's text; favourite or repost a link */
	@Test
	public void favouriteCopyAndRepost() {
		HomeActivity home = home(TestUtil.PHONE);
		View post = row(home, "今天完成了一例复杂的腹腔镜手术，分享几张术中照片。");
		post.findViewById(R.id.tv_user_share).performLongClick();
		tap(dialog(), R.id.copy);
		assertEquals("今天完成了一例复杂的腹腔镜手术，分享几张术中照片。", clipboard());
		post.findViewById(R.id.tv_user_share).performLongClick();
		tap(dialog(), R.id.save);
		waitToast("已收藏！");
		View link = row(home, "推荐一篇心衰诊疗的综述。");
		int links = stored("favors", "favUrl", "http://www.medical-news.example/heart/2024.html").size();
		link.findViewById(R.id.rl_web_link).performLongClick();
		tap(dialog(), R.id.save);
		TestUtil.waitFor("the link favourite", () -> stored("favors", "favUrl", "http://www.medical-news.example/heart/2024.html").size() > links);
		boolean text = false;
		for (JsonObject f : stored("favors", "favUid", "1")) {
			text |= "1".equals(str(f, "favType")) && "2".equals(str(f, "favAuthorId"));
		}
		assertTrue(text);
		link.findViewById(R.id.rl_web_link).performLongClick();
		tap(dialog(), R.id.repost);
		Intent repost = opened(home, ".activity.PublishActivity");
		assertEquals(3, repost.getIntExtra("PostType", 0));
		assertEquals("http://www.medical-news.example/heart/2024.html", repost.getStringExtra("linkAddress"));
		// the reposted link is published, shown to all (the show flag)
		PublishActivity publish = TestUtil.start(PublishActivity.class, repost);
		assertEquals("心衰诊疗新进展", TestUtil.text(publish, R.id.tv_link_troduce));
		TestUtil.type(publish, R.id.et_post_context, "转发：心衰综述");
		TestUtil.click(publish, R.id.rl_fun_select);
		chooseField(publish);
		TestUtil.click(publish, R.id.bt_post);
		opened(publish, ".activity.HomeActivity");
		JsonObject reposted = stored("articles", "aContent", "转发：心衰综述").get(0);
		assertEquals("http://www.medical-news.example/heart/2024.html", str(reposted, "aLink"));
		assertEquals("心衰诊疗新进展", str(reposted, "aLinkTitle"));
		assertEquals("1", str(reposted, "aShowFl"));
	}

	/** a post's photo, link, place and author each open their screen */
	@Test
	public void openPhotosLinkPlaceAndAuthor() {
		HomeActivity home = home(TestUtil.PHONE);
		View photos = row(home, "今天完成了一例复杂的腹腔镜手术，分享几张术中照片。");
		AdapterView<?> grid = (AdapterView<?>) photos.findViewById(R.id.gv_images);
		grid.getAdapter().getView(1, null, grid).findViewById(R.id.gv_item_image).performClick();
		Intent photo = opened(home, ".activity.ViewPhotoActivity");
		assertEquals(1, photo.getIntExtra("CurrentPosition", 0));
		assertEquals(3, ((List<?>) photo.getSerializableExtra("ImageList")).size());
		assertEquals("2", photo.getStringExtra("author_id"));
		tap(photos, R.id.tv_user_name);
		assertEquals("2", opened(home, ".activity.MyCardActivity").getStringExtra("uid"));
		View link = row(home, "推荐一篇心衰诊疗的综述。");
		tap(link, R.id.rl_web_link);
		assertEquals("http://www.medical-news.example/heart/2024.html", opened(home, ".activity.ViewLinkActivity").getStringExtra("linkAddress"));
		tap(link, R.id.tv_post_location);
		assertEquals(23.13, opened(home, ".activity.ShowLocationActivity").getDoubleExtra("Latitude", 0), 0.001);
		tap(row(home, "科室今天的病例讨论很有收获。"), R.id.iv_single_img);
		assertEquals(1, ((List<?>) opened(home, ".activity.ViewPhotoActivity").getSerializableExtra("ImageList")).size());
	}

	/** my favourites list text, picture and link, and a long press takes one off */
	@Test
	public void myFavouritesAndTakingOneOff() {
		TestUtil.login();
		MySaveActivity saves = TestUtil.start(MySaveActivity.class);
		ListView list = (ListView) saves.findViewById(R.id.lv_my_save);
		TestUtil.waitFor("the favourites", () -> list.getAdapter().getCount() >= 3);
		List<String> shown = new ArrayList<String>();
		int link = -1;
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View v = list.getAdapter().getView(i, null, list);
			shown.add(((TextView) v.findViewById(R.id.tv_user_name)).getText() + "|" + ((TextView) v.findViewById(R.id.tv_web_content)).getText());
			if ("3".equals(((cn.zenvinex.yiliaoq.domain.Favorate) list.getAdapter().getItem(i)).favId)) link = i;
		}
		assertTrue(shown.toString(), shown.contains("王强|心衰诊疗新进展"));
		int count = list.getAdapter().getCount();
		list.getOnItemLongClickListener().onItemLongClick(list, null, link, link);
		tap(dialog(), R.id.cancel_save);
		TestUtil.waitFor("the favourite taken off", () -> list.getAdapter().getCount() == count - 1);
		assertTrue(stored("favors", "favId", "3").isEmpty());
	}

	/** the photo pager shows n/N; a long press saves the photo to the phone, sends it to WeChat or favourites it */
	@Test
	public void viewSaveSendAndFavouriteAPhoto() {
		TestUtil.login();
		ArrayList<ArticleImage> images = new ArrayList<ArticleImage>();
		for (String id : new String[] { "1001", "1002", "1003" }) {
			ArticleImage img = new ArticleImage();
			img.imgId = id;
			img.imgUrl = "http://static.clinic-app.example/upload/circle/" + id + ".jpg";
			images.add(img);
		}
		Intent intent = new Intent().putExtra("ImageList", images).putExtra("CurrentPosition", 1).putExtra("author_id", "2");
		ViewPhotoActivity photos = TestUtil.start(ViewPhotoActivity.class, intent);
		assertEquals("2/3", toast());
		android.support.v4.view.ViewPager pager = (android.support.v4.view.ViewPager) photos.findViewById(R.id.viewpager);
		pager.setCurrentItem(2);
		ShadowLooper.idleMainLooper();
		assertEquals("3/3", toast());
		pager.getChildAt(0).performLongClick();
		tap(dialog(), R.id.save);
		waitToast("已收藏！");
		pager.getChildAt(0).performLongClick();
		tap(dialog(), R.id.save_to_phone);
		TestUtil.waitFor("the saved photo", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("保存成功"));
		com.tencent.b.b.f.a_2.lastReq = null;
		pager.getChildAt(0).performLongClick();
		tap(dialog(), R.id.send_to_friend);
		TestUtil.waitFor("the WeChat message", () -> com.tencent.b.b.f.a_2.lastReq != null);
		assertTrue(((com.tencent.b.b.e.d) com.tencent.b.b.f.a_2.lastReq.c).e.c.startsWith("http://static.clinic-app.example/upload/circle/"));
	}

	/** the article messages list who commented or praised, keep the time they were read, and open the post */
	@Test
	public void articleMessagesOpenThePost() {
		TestUtil.login();
		HomeMessageActivity messages = TestUtil.start(HomeMessageActivity.class);
		ListView list = (ListView) messages.findViewById(R.id.lv_article_list);
		TestUtil.waitFor("the messages", () -> list.getAdapter().getCount() > 0);
		List<String> comments = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View v = list.getAdapter().getView(i, null, list);
			comments.add(((TextView) v.findViewById(R.id.tv_user_name)).getText() + ":" + ((TextView) v.findViewById(R.id.tv_comment)).getText());
		}
		assertTrue(comments.toString(), comments.contains("李华:学习了！"));
		assertFalse(MyApplication.getInstance().prefs.getString("articledt", "").isEmpty());
		int last = list.getAdapter().getCount() - 1;
		list.performItemClick(list.getAdapter().getView(last, null, list), last, last);
		assertEquals(3, opened(messages, ".activity.HomeMessageDetailActivity").getIntExtra("ArticleId", 0));
		TestUtil.click(messages, R.id.iv_back);
		assertTrue(messages.isFinishing());
	}

	/** one post with its comments, without delete; back answers the messages list */
	@Test
	public void articleDetailShowsThePost() {
		TestUtil.login();
		Intent intent = new Intent().putExtra("ArticleId", 3);
		HomeMessageDetailActivity detail = TestUtil.start(HomeMessageDetailActivity.class, intent);
		TestUtil.waitFor("the post", () -> !detail.articles.isEmpty());
		View post = row(detail.listView, detail.articleAdapter, "科室今天的病例讨论很有收获。");
		assertEquals(View.GONE, post.findViewById(R.id.tv_delete).getVisibility());
		assertTrue(comments(post).contains("李华 : 学习了！"));
		TestUtil.click(detail, R.id.iv_back);
		assertEquals(Activity.RESULT_OK, Shadows.shadowOf(detail).getResultCode());
		assertTrue(detail.isFinishing());
	}

	/** praise and comment bookkeeping: what one user did is what the author sees after a reload, per viewer */
	@Test
	public void theAuthorSeesPraisesAndCommentsOfOthers() {
		HomeActivity home = home(TestUtil.PHONE);
		View post = row(home, "推荐一篇心衰诊疗的综述。");
		tap(post, R.id.iv_join_comment);
		assertEquals("取消赞", TestUtil.text(popup(), R.id.tv_praise));
		tap(popup(), R.id.ll_comment);
		((TextView) popup().findViewById(R.id.et_pop_post)).setText("收藏了，谢谢分享");
		tap(popup(), R.id.bt_pop_post);
		waitToast("发布成功！");
		HomeActivity author = home(OTHERS_PHONE);
		View same = row(author, "推荐一篇心衰诊疗的综述。");
		assertTrue(TestUtil.text(same, R.id.tv_praise_name_list).contains("张明"));
		assertTrue(comments(same).contains("张明 : 收藏了，谢谢分享"));
		tap(same, R.id.iv_join_comment);
		assertEquals("赞", TestUtil.text(popup(), R.id.tv_praise));
		boolean told = false;
		for (JsonObject n : stored("articlenotices", "nToUid", "3")) {
			told |= "收藏了，谢谢分享".equals(str(n, "nContent")) && "张明".equals(str(n, "nUName"));
		}
		assertTrue(told);
	}
}
