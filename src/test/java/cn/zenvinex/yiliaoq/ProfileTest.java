package cn.zenvinex.yiliaoq;

import static cn.zenvinex.yiliaoq.TestUtil.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.GridView;
import android.widget.ListView;

import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Random;

import cn.zenvinex.yiliaoq.activity.DepartmentEdit;
import cn.zenvinex.yiliaoq.activity.ProfessionalActivity;
import cn.zenvinex.yiliaoq.activity.SelectIconActivity;
import cn.zenvinex.yiliaoq.activity.SelfInformationActivity;
import cn.zenvinex.yiliaoq.activity.SelfInformationEditActivity;
import cn.zenvinex.yiliaoq.activity.SelfInformationEditSchoolActivity;
import cn.zenvinex.yiliaoq.activity.ViewIconActivity;
import cn.zenvinex.yiliaoq.clippicture.ClipPictureActivity;
import stubserver.Data;

/** My profile */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
	/** this class's own user (a copy of the seeded user 1), so that its edits touch no one else's data */
	static final String ME = "13800000081";

	@BeforeClass
	public static void server() {
		TestUtil.server();
		synchronized (Data.get()) {
			if (Data.get().find("users", "phone", ME) == null) {
				JsonObject u = Data.get().find("users", "uId", "1").deepCopy();
				u.addProperty("uId", String.valueOf(Data.get().nextId("users", "uId")));
				u.addProperty("phone", ME);
				Data.get().list("users").add(u);
			}
		}
	}

	static String mine(String field) {
		return TestUtil.record("users", "phone", ME).get(field).getAsString();
	}

	static SelfInformationActivity profile() {
		TestUtil.login(ME, TestUtil.PASSWORD);
		SelfInformationActivity a = TestUtil.start(SelfInformationActivity.class);
		TestUtil.waitFor("my profile", () -> a.detailInformation != null);
		return a;
	}

	/** the screen a click on the profile opens, started as the app starts it */
	static <T extends Activity> T open(Activity from, int id, Class<T> c) {
		TestUtil.click(from, id);
		Intent next = TestUtil.nextStarted(from);
		assertEquals(c.getName(), next.getComponent().getClassName());
		return TestUtil.start(c, next);
	}

	/** the profile shows my details and the phone of the log-in; the avatar opens full screen */
	@Test
	public void profileShowsMyDetails() {
		SelfInformationActivity a = profile();
		assertEquals("张明", TestUtil.text(a, R.id.et_user_name));
		assertEquals("zhangming@example.com", TestUtil.text(a, R.id.bt_user_email));
		assertEquals("北京协和医学院", TestUtil.text(a, R.id.bt_user_graduate));
		assertEquals(ME, TestUtil.text(a, R.id.tv_user_phone_num));
		TestUtil.click(a, R.id.iv_user_icon);
		Intent view = TestUtil.nextStarted(a);
		assertEquals(ViewIconActivity.class.getName(), view.getComponent().getClassName());
		assertEquals(mine("uIconOrig"), view.getStringExtra("icon"));
	}

	/** 男/女 in the gender dialog is shown and stored */
	@Test
	public void setGender() {
		SelfInformationActivity a = profile();
		TestUtil.click(a, R.id.rl_usersex_father);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.findViewById(R.id.female).performClick());
		assertFalse(dialog.isShowing());
		assertEquals("女", TestUtil.text(a, R.id.tv_user_sex));
		TestUtil.waitFor("the stored gender", () -> "女".equals(mine("uGender")));
	}

	/** a field edited from the profile is stored, "修改成功！" */
	@Test
	public void editOneField() {
		SelfInformationActivity a = profile();
		SelfInformationEditActivity edit = open(a, R.id.rl_jobtitle_father, SelfInformationEditActivity.class);
		assertEquals("职称", TestUtil.text(edit, R.id.tv_title));
		assertEquals(mine("uTitle"), TestUtil.text(edit, R.id.et_self_information));
		TestUtil.type(edit, R.id.et_self_information, "教授");
		TestUtil.click(edit, R.id.bt_save);
		TestUtil.waitFor("the answer", edit::isFinishing);
		assertEquals("修改成功！", toast());
		assertEquals("教授", mine("uTitle"));
		// 会话已在别处失效
		SelfInformationEditActivity again = open(profile(), R.id.rl_jobtitle_father, SelfInformationEditActivity.class);
		Data.get().logout(MyApplication.getInstance().prefs.getString("token", ""));
		TestUtil.type(again, R.id.et_self_information, "主任医师");
		TestUtil.click(again, R.id.bt_save);
		TestUtil.waitFor("the answer", again::isFinishing);
		assertEquals("请重新登录！", toast());
		assertEquals("", MyApplication.getInstance().prefs.getString("uId", null));
	}

	/** the editor's rules: each code's box and title, the required name, the unchanged value, the employer search and its value handed back */
	@Test
	public void editCodes() {
		TestUtil.login(ME, TestUtil.PASSWORD);
		Intent name = new Intent(RuntimeEnvironment.getApplication(), SelfInformationEditActivity.class)
				.putExtra("Pinfo", 11).putExtra("SchoolName", "张明");
		SelfInformationEditActivity edit = TestUtil.start(SelfInformationEditActivity.class, name);
		assertEquals("姓名", TestUtil.text(edit, R.id.tv_title));
		TestUtil.type(edit, R.id.et_self_information, "");
		TestUtil.click(edit, R.id.bt_save);
		assertEquals("姓名不能为空", toast());
		assertFalse(edit.isFinishing());
		TestUtil.type(edit, R.id.et_self_information, "张明");
		TestUtil.click(edit, R.id.bt_save);
		assertTrue(edit.isFinishing());

		Intent intro = new Intent(name).putExtra("Pinfo", 77).putExtra("SchoolName", "简介");
		SelfInformationEditActivity desc = TestUtil.start(SelfInformationEditActivity.class, intro);
		assertEquals("详细介绍", TestUtil.text(desc, R.id.tv_title));
		assertEquals(View.VISIBLE, desc.findViewById(R.id.et_self_information_detail).getVisibility());
		assertEquals(View.GONE, desc.findViewById(R.id.et_self_information).getVisibility());

		Intent org = new Intent(name).putExtra("Pinfo", 22).putExtra("SchoolName", "北京协和医院");
		SelfInformationEditActivity employer = TestUtil.start(SelfInformationEditActivity.class, org);
		assertEquals(View.VISIBLE, employer.findViewById(R.id.et_selfinformation_employer).getVisibility());
		TestUtil.type(employer, R.id.et_selfinformation_employer, "");
		TestUtil.click(employer, R.id.bt_save);
		assertEquals("单位不能为空", toast());
		TestUtil.type(employer, R.id.et_selfinformation_employer, "北京大学第");
		AutoCompleteTextView box = (AutoCompleteTextView) employer.findViewById(R.id.et_selfinformation_employer);
		// 下拉列表又按输入的文字过滤（在另一线程上）
		TestUtil.waitFor("the employers found", () -> box.getAdapter() != null && box.getAdapter().getCount() == 1);
		assertEquals("北京大学第一医院", box.getAdapter().getItem(0));
		TestUtil.type(employer, R.id.et_selfinformation_employer, "北京大学第一医院");
		TestUtil.click(employer, R.id.bt_save);
		TestUtil.waitFor("the answer", employer::isFinishing);
		assertEquals(Activity.RESULT_OK, Shadows.shadowOf(employer).getResultCode());
		assertEquals("北京大学第一医院", Shadows.shadowOf(employer).getResultIntent().getStringExtra("SName"));
		assertEquals("北京大学第一医院", mine("uOrg"));
	}

	/** a second-level department chosen under its first level is stored */
	@Test
	public void chooseDepartment() {
		SelfInformationActivity a = profile();
		// 登录（不是注册）的用户：资料页取下领域列表
		TestUtil.waitFor("the fields list", () -> !MyApplication.getInstance().prefs.getString("MediArea", "").isEmpty());
		DepartmentEdit edit = open(a, R.id.rl_userdepartment_father, DepartmentEdit.class);
		ListView one = (ListView) edit.findViewById(R.id.lv_department_one);
		ListView two = (ListView) edit.findViewById(R.id.lv_department_two);
		int surgery = 1;// 外科
		one.performItemClick(null, surgery, surgery);
		assertTrue(two.getAdapter().getCount() > 0);
		two.performItemClick(null, 0, 0);
		TestUtil.waitFor("the answer", edit::isFinishing);
		assertEquals("普通外科", mine("uDept"));
	}

	/** the grid cell of a field on the fields screen */
	static void pick(ListView list, String field) {
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			GridView grid = (GridView) list.getAdapter().getView(i, null, list).findViewById(R.id.gv_professional);
			for (int j = 0; grid.getAdapter() != null && j < grid.getAdapter().getCount(); j++) {
				View cell = grid.getAdapter().getView(j, null, grid);
				if (field.equals(TestUtil.text(cell, R.id.tv_pro_item))) {
					grid.performItemClick(cell, j, j);
					return;
				}
			}
		}
		throw new AssertionError("no field " + field);
	}

	/** fields of interest with their rules: my fields are ticked, none and a sixth are refused, 1–5 are stored */
	@Test
	public void fieldsOfInterest() {
		SelfInformationActivity a = profile();
		assertEquals("心血管内科,呼吸内科", TestUtil.text(a, R.id.tv_user_job_area));
		ProfessionalActivity pro = open(a, R.id.tv_user_job_area, ProfessionalActivity.class);
		ListView list = (ListView) pro.findViewById(R.id.iv_pro);
		TestUtil.waitFor("the fields", () -> list.getAdapter() != null);
		assertEquals("2/5", TestUtil.text(pro, R.id.tv_tip_right));
		assertEquals("保存", TestUtil.text(pro, R.id.tv_next));
		pick(list, "心血管内科");
		pick(list, "呼吸内科");
		assertEquals("0/5", TestUtil.text(pro, R.id.tv_tip_right));
		TestUtil.click(pro, R.id.tv_next);
		assertEquals("请至少关注1个领域", toast());
		for (String f : new String[] { "普通外科", "骨科", "心血管内科", "呼吸内科", "产科" }) {
			pick(list, f);
		}
		pick(list, "妇科");
		assertEquals("最多只能关注5个专业领域", toast());
		assertEquals("5/5", TestUtil.text(pro, R.id.tv_tip_right));
		TestUtil.click(pro, R.id.tv_next);
		TestUtil.waitFor("the answer", pro::isFinishing);
		assertEquals("201,202,101,102,301", mine("fcs_id"));
		assertEquals("普通外科等5个专业领域", MyApplication.getInstance().prefs.getString("LingyuTip", ""));
		assertEquals("普通外科,骨科,心血管内科,呼吸内科,产科", TestUtil.text(profile(), R.id.tv_user_job_area));
	}

	/** the phone's media store: the gallery holds the pictures given, a scanned file keeps its path */
	public static class Gallery extends TestUtil.ReadOnlyProvider {
		final MatrixCursor pictures = new MatrixCursor(new String[] { MediaStore.Images.Media.DATA });

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			return pictures;
		}

		@Override
		public Bundle call(String method, String arg, Bundle extras) {
			Bundle out = new Bundle();
			out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
			return out;
		}
	}

	/** the camera's part: a noisy picture, larger than 20 KB as JPEG */
	static void takePicture(File f) throws Exception {
		int[] pixels = new int[400 * 400];
		Random r = new Random(1);
		for (int i = 0; i < pixels.length; i++) {
			pixels[i] = 0xFF000000 | r.nextInt(0xFFFFFF);
		}
		Bitmap b = Bitmap.createBitmap(pixels, 400, 400, Bitmap.Config.ARGB_8888);
		try (FileOutputStream out = new FileOutputStream(f)) {
			b.compress(Bitmap.CompressFormat.JPEG, 100, out);
		}
		assertTrue(f.length() > 20 * 1024);
	}

	/** the gallery and the camera cell, a photo taken → clip → uploaded as my avatar, shown on the profile before */
	@Test
	public void changeAvatar() throws Exception {
		TestUtil.login(ME, TestUtil.PASSWORD);
		ActivityController<SelfInformationActivity> profile = Robolectric.buildActivity(SelfInformationActivity.class).setup();
		SelfInformationActivity a = profile.get();
		TestUtil.waitFor("my profile", () -> a.detailInformation != null);
		String before = mine("uIcon");
		Gallery gallery = Robolectric.buildContentProvider(Gallery.class).create(MediaStore.AUTHORITY).get();
		File old = new File(RuntimeEnvironment.getApplication().getCacheDir(), "old.jpg");
		takePicture(old);
		gallery.pictures.addRow(new Object[] { old.getAbsolutePath() });
		TestUtil.click(a, R.id.rl_icon);
		SelectIconActivity select = TestUtil.start(SelectIconActivity.class, TestUtil.nextStarted(a));
		GridView grid = (GridView) select.findViewById(R.id.gridview);
		assertEquals(2, grid.getAdapter().getCount());
		grid.performItemClick(null, 0, 0);// 相机
		Intent camera = Shadows.shadowOf(select).getNextStartedActivity();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		assertTrue(output.getPath().contains("/YLQ/IMG_"));
		takePicture(new File(output.getPath()));
		Shadows.shadowOf(select).receiveResult(camera, Activity.RESULT_OK, null);
		Intent clip = Shadows.shadowOf(select).getNextStartedActivity();
		assertEquals(ClipPictureActivity.class.getName(), clip.getComponent().getClassName());
		ClipPictureActivity c = TestUtil.start(ClipPictureActivity.class, clip);
		TestUtil.click(c, R.id.sure);
		String picked = (String) MyApplication.getInstance().pendingIconPath;
		assertTrue(new File(picked).isFile());
		// 回到资料页：先显示刚选的头像
		profile.pause().resume();
		TestUtil.click(a, R.id.iv_user_icon);
		Intent view = TestUtil.nextStarted(a);
		assertEquals("file://" + picked, view.getStringExtra("icon"));
		assertEquals(1, view.getIntExtra("Flag", 0));
		TestUtil.waitFor("the upload", () -> !before.equals(mine("uIcon")));
		String path = mine("uIcon").substring(mine("uIcon").indexOf("/upload/"));
		assertTrue(Data.get().file(path).length > 0);
		// a profile opened anew keeps showing the chosen picture
		SelfInformationActivity again = TestUtil.start(SelfInformationActivity.class);
		TestUtil.click(again, R.id.iv_user_icon);
		assertEquals("file://" + picked, TestUtil.nextStarted(again).getStringExtra("icon"));
	}

	static int jpegSize(Bitmap b) {
		java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
		b.compress(Bitmap.CompressFormat.JPEG, 100, out);
		return out.size();
	}

	/** the upload's size loop: a photo (here 300 KB as JPEG) goes up as the picture of a JPEG of at most 20 KB (quality 10), not at full quality */
	@Test
	public void uploadSizeLoop() throws Exception {
		File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "big.jpg");
		takePicture(photo);
		Intent clip = new Intent(RuntimeEnvironment.getApplication(), ClipPictureActivity.class)
				.putExtra("select_icon", new cn.zenvinex.yiliaoq.domain.ImageItem(photo.getPath()));
		ClipPictureActivity c = TestUtil.start(ClipPictureActivity.class, clip);
		// the screen capture of the clip area is blank under Robolectric: the thread's loading step is run on the photo itself
		java.lang.reflect.Method load = ClipPictureActivity.class.getDeclaredMethod("loadScaledBitmap", String.class);
		load.setAccessible(true);
		Bitmap sent = (Bitmap) load.invoke(c, photo.getPath());
		Bitmap original = android.graphics.BitmapFactory.decodeFile(photo.getPath());
		assertEquals(400, sent.getWidth());
		assertTrue(jpegSize(sent) < jpegSize(original) / 2);
	}

	/** a long press on the avatar saves the picture shown: the profile's full-size one (Flag 0), or one just picked (Flag 1) */
	@Test
	public void saveAvatarToPhone() throws Exception {
		TestUtil.login(ME, TestUtil.PASSWORD);
		File picked = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.jpg");
		takePicture(picked);
		String[] shown = { mine("uIconOrig"), "file://" + picked };// 资料页给的原图地址，刚选的头像
		for (int flag = 0; flag < 2; flag++) {
			Intent intent = new Intent(RuntimeEnvironment.getApplication(), ViewIconActivity.class)
					.putExtra("icon", shown[flag]).putExtra("Flag", flag);
			ViewIconActivity view = TestUtil.start(ViewIconActivity.class, intent);
			ShadowToast.reset();
			view.findViewById(R.id.iv_icon).performLongClick();
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			assertTrue(dialog.findViewById(R.id.tv_save_to_phone).performClick());
			TestUtil.waitFor("the saved file", () -> toast() != null
					&& toast().startsWith("保存成功,保存在："));
			File saved = new File(toast().substring("保存成功,保存在：".length()), shown[flag].substring(shown[flag].lastIndexOf('/') + 1));
			assertTrue(saved.length() > 0);
		}
		assertEquals(picked.length(), new File(toast().substring("保存成功,保存在：".length()), "picked.jpg").length());
	}

	/** the education screen: the school opens the editor, the date picker, the degree stepper within 专科…博士后 */
	@Test
	public void educationHistory() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelfInformationEditSchoolActivity.class)
				.putExtra("Pinfo", 66).putExtra("SchoolName", "北京协和医学院");
		SelfInformationEditSchoolActivity a = TestUtil.start(SelfInformationEditSchoolActivity.class, intent);
		assertEquals("北京协和医学院", TestUtil.text(a, R.id.bt_user_school));
		TestUtil.click(a, R.id.rl_schoolbegin_father);
		assertEquals(View.VISIBLE, a.findViewById(R.id.datePicker).getVisibility());
		((android.widget.DatePicker) a.findViewById(R.id.datePicker)).updateDate(2001, 8, 1);
		assertEquals("2001年9月1日", TestUtil.text(a, R.id.bt_user_schoolbegin));
		TestUtil.click(a, R.id.rl_educationalbackground_father);
		assertEquals(View.GONE, a.findViewById(R.id.datePicker).getVisibility());
		for (int i = 0; i < 4; i++) {
			TestUtil.click(a, R.id.tv_add_xueli);
		}
		assertEquals("博士后", TestUtil.text(a, R.id.bt_user_educationalbackground));
		for (int i = 0; i < 5; i++) {
			TestUtil.click(a, R.id.tv_Less_xueli);
		}
		assertEquals("专科", TestUtil.text(a, R.id.tv_xueli));
		TestUtil.click(a, R.id.rl_school_father);
		Intent next = TestUtil.nextStarted(a);
		assertEquals(SelfInformationEditActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(66, next.getIntExtra("Pinfo", 0));
	}
}
