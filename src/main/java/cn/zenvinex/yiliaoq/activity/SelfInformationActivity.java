/*
 * Shows and edits the signed-in user's profile. onCreate reads the user id and any pending icon
 * path from MyApplication, then sends the user-detail, area, city and open-area requests and wires
 * the views. The user-detail listener stores the response and sends message 1 to the handler,
 * whose refreshUserInfo copies the fields into the text views. Taps hand each field to an editor
 * screen with a "Pinfo" code and the current text, while gender is changed here through a dialog
 * and updateGender. onResume requests the user again and redraws.
 */
package cn.zenvinex.yiliaoq.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zenvinex.yiliaoq.MyApplication;
import cn.zenvinex.yiliaoq.R;
import cn.zenvinex.yiliaoq.domain.BaseResponse;
import cn.zenvinex.yiliaoq.domain.GetArea;
import cn.zenvinex.yiliaoq.domain.GetCity;
import cn.zenvinex.yiliaoq.domain.GetUserDetailInformation;
import cn.zenvinex.yiliaoq.domain.PostUpdateUser;
import cn.zenvinex.yiliaoq.domain.User;
import cn.zenvinex.yiliaoq.domain.UserFocus;
import cn.zenvinex.yiliaoq.net.ApiRequest;
import cn.zenvinex.yiliaoq.util.KeyboardUtils;

import com.android.volley.Response.Listener;

import java.util.List;

@SuppressLint("HandlerLeak")
public class SelfInformationActivity extends Activity implements OnClickListener {

	private String iconUrl;
	/**
	 * Path of an icon picked locally; when set it wins over the server icon both in the display
	 * and in the full-size viewer.
	 */
	private String localIconPath;
	private RelativeLayout iconLayout;
	private RelativeLayout usernameLayout;
	private RelativeLayout companyLayout;
	private RelativeLayout departmentLayout;
	private RelativeLayout jobTitleLayout;
	private RelativeLayout positionLayout;
	private RelativeLayout introLayout;
	private RelativeLayout emailLayout;
	private RelativeLayout graduateLayout;
	RelativeLayout sexLayout;
	private ImageView backButton;
	private ImageView userIcon;
	private TextView nameText;
	TextView sexText;
	private TextView companyText;
	private TextView departmentText;
	private TextView positionText;
	private TextView jobTitleText;
	private TextView introText;
	private TextView emailText;
	private TextView graduateText;
	private TextView jobAreaText;
	private TextView phoneText;

	/**
	 * Set together with user on a successful load; refreshUserInfo treats a non-null value as
	 * "profile loaded".
	 */
	public GetUserDetailInformation detailInformation;
	public List<UserFocus> userFocusList;
	User user = null;

	private void init() {
	}

	/**
	 * Posts with an empty body to a per-user URL built from userId, so userId must be set first. A
	 * null response or one without a user is dropped and the screen keeps its previous values;
	 * otherwise the result is stored and message 1 asks the handler to redraw.
	 */
	private void loadUserInfo() {
		String url = "http://www.health-app.example/api/user/" + userId;
		ApiRequest request = new ApiRequest(url, new Listener<GetUserDetailInformation>() {
			@Override
			public void onResponse(GetUserDetailInformation response) {
				if(response == null || response.user == null)
					return ;
				detailInformation = response;
				user = response.user;
				// Goes through the handler, which was created on the main thread, so the redraw
				// always runs there.
				handler.sendEmptyMessage(1);
			}
		});
		request.postEmptyBody();
	}

	/**
	 * Looks up every row and value view in activity_self_information_new; must run after
	 * setContentView and before bindClickListeners, which dereferences these fields.
	 */
	private void bindViews() {
		backButton = (ImageView) findViewById(R.id.iv_back);
		iconLayout = (RelativeLayout) findViewById(R.id.rl_icon);
		userIcon = (ImageView) findViewById(R.id.iv_user_icon);
		sexLayout = (RelativeLayout) findViewById(R.id.rl_usersex_father);
		sexText = (TextView) findViewById(R.id.tv_user_sex);
		companyText = (TextView) findViewById(R.id.bt_user_company);
		departmentText = (TextView) findViewById(R.id.bt_user_department);
		jobTitleText = (TextView) findViewById(R.id.bt_user_job_title);
		jobAreaText = (TextView) findViewById(R.id.tv_user_job_area);
		phoneText = (TextView) findViewById(R.id.tv_user_phone_num);
		emailText = (TextView) findViewById(R.id.bt_user_email);
		graduateText = (TextView) findViewById(R.id.bt_user_graduate);
		usernameLayout = (RelativeLayout) findViewById(R.id.rl_username_father);
		nameText = (TextView) findViewById(R.id.et_user_name);
		companyLayout = (RelativeLayout) findViewById(R.id.rl_usercompany_father);
		companyText = (TextView) findViewById(R.id.bt_user_company);
		departmentLayout = (RelativeLayout) findViewById(R.id.rl_userdepartment_father);
		departmentText = (TextView) findViewById(R.id.bt_user_department);
		positionLayout = (RelativeLayout) findViewById(R.id.rl_position_father);
		positionText = (TextView) findViewById(R.id.bt_user_job_position);
		jobTitleLayout = (RelativeLayout) findViewById(R.id.rl_jobtitle_father);
		jobTitleText = (TextView) findViewById(R.id.bt_user_job_title);
		introLayout = (RelativeLayout) findViewById(R.id.rl_detailsintroduction_father);
		introText = (TextView) findViewById(R.id.bt_user_details_introduction);
		emailLayout = (RelativeLayout) findViewById(R.id.rl_useremail_father);
		graduateLayout = (RelativeLayout) findViewById(R.id.rl_usergraduate_father);
	}

	private void bindClickListeners() {
		// Draws nothing while detailInformation is still null.
		refreshUserInfo();

		// Each row layout and its value view both get this listener, so a tap anywhere on the row
		// reaches onClick.
		backButton.setOnClickListener(this);
		iconLayout.setOnClickListener(this);
		userIcon.setOnClickListener(this);
		jobAreaText.setOnClickListener(this);
		sexLayout.setOnClickListener(this);
		sexText.setOnClickListener(this);
		usernameLayout.setOnClickListener(this);
		nameText.setOnClickListener(this);
		companyLayout.setOnClickListener(this);
		companyText.setOnClickListener(this);
		departmentLayout.setOnClickListener(this);
		departmentText.setOnClickListener(this);
		positionLayout.setOnClickListener(this);
		positionText.setOnClickListener(this);
		jobTitleLayout.setOnClickListener(this);
		jobTitleText.setOnClickListener(this);
		emailLayout.setOnClickListener(this);
		emailText.setOnClickListener(this);
		graduateLayout.setOnClickListener(this);
		graduateText.setOnClickListener(this);
		introLayout.setOnClickListener(this);
		introText.setOnClickListener(this);
	}

	@SuppressLint("HandlerLeak")
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Only message 1, sent after a user-detail load, triggers a redraw; other codes are
			// ignored.
			switch (msg.what) {
			case 1:
				refreshUserInfo();
				break;
			default:
				break;
			}
		};
	};

	final void refreshUserInfo() {
		if (detailInformation != null) {
			iconUrl = user.uIcon;

			if (localIconPath != null) {
				MyApplication.imageLoader.displayImage("file://" + localIconPath,
						userIcon);
			} else if (iconUrl != null) {
				MyApplication.imageLoader.displayImage(iconUrl, userIcon);
			} else {
				userIcon.setImageResource(R.drawable.self_user_default);
			}

			if (user.uName != null) {
				nameText.setText(user.uName);
			}
			if (user.uGender != null) {
				sexText.setText(user.uGender);
			}else{
				sexText.setText("");
			}
			if (user.uOrg != null) {
				companyText.setText(user.uOrg);
			}
			if (user.uDept != null) {
				departmentText.setText(user.uDept);
			}
			if (user.uPosition != null) {
				positionText.setText(user.uPosition);
			}
			if (user.uTitle != null) {
				jobTitleText.setText(user.uTitle);
			}
			if (user.uDesc != null) {
				introText.setText(user.uDesc);
			}
			if (user.uAreaName != null) {
				jobAreaText.setText(user.uAreaName);
			}
			// The phone number comes from the "PhoneNum" preference, empty if absent, not from the
			// server user.
			String phone = MyApplication.getInstance().getPrefs().getString("PhoneNum", "");

			phoneText.setText(phone);
			if (user.uEmail != null) {
				emailText.setText(user.uEmail);
			}
			if (user.uSchool != null) {
				graduateText.setText(user.uSchool);
			}

		}
	}

	private String userId;
	String defaultText = "";

	/**
	 * Builds the dialog before its content view is attached; setView with zero spacing fills it
	 * edge to edge. Back or a tap outside closes it without a change.
	 */
	private void showSexDialog() {
		final AlertDialog.Builder builder = new AlertDialog.Builder(this,
				R.style.dialog);
		View view = View.inflate(this, R.layout.alertdialog_sex, null);
		final AlertDialog dialog = builder.create();

		final TextView maleView = (TextView) view.findViewById(R.id.male);
		final TextView femaleView = (TextView) view.findViewById(R.id.female);
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(true);
		maleView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				
				// The label changes at once, before the server answers; updateGender may redraw
				// again when its response arrives.
				sexText.setText("男");
				updateGender("男");
				dialog.dismiss();
			}
		});
		femaleView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				sexText.setText("女");
				updateGender("女");
				dialog.dismiss();

			}
		});

		dialog.setView(view, 0, 0, 0, 0);
		dialog.show();

	}

	/**
	 * Status 0 is treated as failure and leaves the stored list untouched; any other status
	 * replaces the application-wide area list.
	 */
	private void loadAreas() {
		ApiRequest apiRequest = new ApiRequest("http://www.health-app.example/api/register/getarea",
				new Listener<GetArea>() {
					@Override
					public void onResponse(GetArea response) {
						int status = response.getStatus();
						if (status == 0) {
							return;
						}
						MyApplication.getInstance().setAreaList(
								response.getData().getAreaList());
					}
				});
		apiRequest.postEmptyBody();
	}

	/**
	 * Same pattern as loadAreas for cities: status 0 is ignored, anything else overwrites the list
	 * held by MyApplication.
	 */
	private void loadCities() {
		ApiRequest apiRequest = new ApiRequest("http://www.health-app.example/api/register/getcity",
				new Listener<GetCity>() {
					@Override
					public void onResponse(GetCity response) {
						int status = response.getStatus();
						if (status == 0) {
							return;
						}
						MyApplication.getInstance().setCityList(
								response.getData().getCityList());

					}
				});
		apiRequest.postEmptyBody();
	}

	/**
	 * Re-reads the user id from the "uId" preference, overwriting the field, and posts only uid
	 * and gender. On any non-null response the cached user is patched and the screen redrawn, so
	 * no reload is needed to see the change; if no profile has loaded yet, only the label shows
	 * it.
	 */
	public void updateGender(final String gender) {
		userId = MyApplication.getInstance().getPrefs().
				getString("uId", "");
		PostUpdateUser postUpdateUser = new PostUpdateUser();
		postUpdateUser.setUid(userId);
		postUpdateUser.setGender(gender);
		ApiRequest apiRequests = new ApiRequest("http://www.health-app.example/api/user/update",
				postUpdateUser, new Listener<BaseResponse>() {
					@Override
					public void onResponse(BaseResponse response) {
						if(response == null || SelfInformationActivity.this.user == null)
							return ;
							SelfInformationActivity.this.user.uGender = gender;
							SelfInformationActivity.this.refreshUserInfo();
							
					}
					});
		apiRequests.post();
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// Only the initial press is checked, so the keyboard is hidden once per gesture when it
		// lands outside the focused view; super is always called so normal touch handling
		// continues.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			View view = this.getCurrentFocus();
			if (KeyboardUtils.isTouchOutside(view, event)) {
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				KeyboardUtils.hideSoftInput(view.getWindowToken(), imm);
			}
		}
		return super.dispatchTouchEvent(event);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Dispatches on the result code, not the request code: result 12 carries a Bitmap under
		// "bitmap", shown directly in the icon view without changing localIconPath.
		switch (resultCode) {
		case 12:
			Bitmap bitmap = (Bitmap) data.getParcelableExtra("bitmap");
			if (bitmap != null) {
				userIcon.setImageBitmap(bitmap);
			}
		}
	}

	@Override
	public void onClick(View view) {
		// One Intent is shared by all branches; each case sets its own target and extras.
		Intent intent = new Intent();
		switch (view.getId()) {
		case R.id.iv_back:
			SelfInformationActivity.this.finish();
			break;
		case R.id.iv_user_icon:
			// The full-size viewer opens only when a local path exists or the loaded user has an
			// original icon URL; otherwise the tap does nothing. A local file is passed with Flag
			// 1, a server URL without a flag.
			if (localIconPath != null || user != null && (user.uIconOrig != null ||!TextUtils.isEmpty(user.uIconOrig))) {
				intent.setClass(SelfInformationActivity.this,
						ViewIconActivity.class);
				if (localIconPath != null) {
					intent.putExtra("icon", "file://" + localIconPath);
					intent.putExtra("Flag", 1);
				} else {
					intent.putExtra("icon", user.uIconOrig);
				}
				startActivity(intent);
			}
			break;
		case R.id.rl_icon:// 用户头像
			intent.setClass(SelfInformationActivity.this,
					SelectIconActivity.class);
			startActivity(intent);
			break;
		// Editor rows pass a "Pinfo" code that picks the editor's title and input: 11 name, 22
		// employer, 33 position, 44 job title, 55 email, 66 education, 77 introduction. The
		// current text always travels under "SchoolName", whatever the field.
		case R.id.et_user_name:
		case R.id.rl_username_father:
			intent.setClass(SelfInformationActivity.this,
					SelfInformationEditActivity.class);
			intent.putExtra("Pinfo", 11);
			intent.putExtra("SchoolName", nameText.getText().toString());
			startActivity(intent);
			break;
		case R.id.tv_user_sex:
		case R.id.rl_usersex_father:
			showSexDialog();
			break;
		case R.id.bt_user_company:
		case R.id.rl_usercompany_father:
			intent.setClass(SelfInformationActivity.this,
					SelfInformationEditActivity.class);
			intent.putExtra("Pinfo", 22);
			intent.putExtra("SchoolName", companyText.getText().toString());
			startActivity(intent);
			break;
		// Department uses its own editor and passes the current text as "DpartM".
		case R.id.bt_user_department:
		case R.id.rl_userdepartment_father:
			intent.setClass(SelfInformationActivity.this,
					DepartmentEdit.class);
			if(departmentText.getText().toString() != null){
				intent.putExtra("DpartM", departmentText.getText().toString());
			}
			startActivity(intent);
			break;
		case R.id.bt_user_job_title:
		case R.id.rl_jobtitle_father:
			intent.setClass(SelfInformationActivity.this,
					SelfInformationEditActivity.class);
			intent.putExtra("Pinfo", 44);
			intent.putExtra("SchoolName", jobTitleText.getText().toString());
			startActivity(intent);
			break;
		case R.id.bt_user_email:
		case R.id.rl_useremail_father:
			intent.setClass(SelfInformationActivity.this,
					SelfInformationEditActivity.class);
			intent.putExtra("Pinfo", 55);
			intent.putExtra("SchoolName", emailText.getText().toString());
			startActivity(intent);
			break;
		case R.id.bt_user_graduate:
		case R.id.rl_usergraduate_father:
			intent.setClass(SelfInformationActivity.this,
					SelfInformationEditActivity.class);
			intent.putExtra("Pinfo", 66);
			intent.putExtra("SchoolName", graduateText.getText().toString());
			startActivity(intent);
			break;
		// Job area opens ProfessionalActivity with Flag 2 and no current value.
		case R.id.tv_user_job_area:
		case R.id.tv_user_foucus_area:
			intent.setClass(SelfInformationActivity.this,
					ProfessionalActivity.class);
			intent.putExtra("Flag", 2);
			startActivity(intent);
			break;
		case R.id.rl_position_father:
		case R.id.bt_user_job_position:
			intent.setClass(SelfInformationActivity.this,
					SelfInformationEditActivity.class);
			intent.putExtra("Pinfo", 33);
			intent.putExtra("SchoolName", positionText.getText().toString());
			startActivity(intent);
			break;
		case R.id.rl_detailsintroduction_father:
		case R.id.bt_user_details_introduction:
			intent.setClass(SelfInformationActivity.this,
					SelfInformationEditActivity.class);
			intent.putExtra("Pinfo", 77);
			intent.putExtra("SchoolName", introText.getText().toString());
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registered on the application's activity stack here and removed in onDestroy, so each
		// push has a matching pop.
		MyApplication.getInstance().pushActivity(this);
		getWindow()
				.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		setContentView(R.layout.activity_self_information_new);
		init();
		// userId must be read before loadUserInfo, which builds its URL from it.
		userId = MyApplication.getInstance().getPrefs().getString("uId", "");
		// The pending icon path is taken once and then cleared on the application.
		localIconPath = (String) MyApplication.getInstance().pendingIconPath;
		MyApplication.getInstance().pendingIconPath = null;
		loadUserInfo();
		loadAreas();
		loadCities();
		// 科室页（DepartmentEdit）从 MediArea 建列表，登录的用户也要有
		new ApiRequest("http://www.healthapp.example/med/api/register/getopenarea",
				new SelfInfoMediAreaCallback(this)).postEmptyBody();
		// Views are bound after the requests are sent; the user-detail result reaches the views
		// only through the handler, never directly from the listener.
		bindViews();
		bindClickListeners();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		MyApplication.getInstance().popActivity(this);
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
		// Together with the call in onCreate, a fresh start sends the user-detail request twice.
		loadUserInfo();

		// Unlike onCreate, the pending path is read here without clearing it.
		if (MyApplication.getInstance().pendingIconPath != null) {
			localIconPath = (String) MyApplication.getInstance().pendingIconPath;
		}
		// Redraws from cached data right away, so a new local icon appears before the reload
		// answers.
		refreshUserInfo();
	}

}
