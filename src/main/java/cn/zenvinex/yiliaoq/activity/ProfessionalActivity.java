/*
 * Area-selection screen whose behaviour is chosen by the integer "Flag" extra. With flag 1 it
 * stores the latitude and longitude extras and requests the open areas with an empty body, handled
 * by MediAreaCallback. With flag 2 it posts the stored user id to fetch the user's current focus,
 * handled by ProfessionalFocusCallback. Any other flag sends no request. The next and back buttons
 * get listener classes built around this activity, and the handler, result lists and string fields
 * are package-visible.
 */
package cn.zenvinex.yiliaoq.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zenvinex.yiliaoq.MyApplication;
import cn.zenvinex.yiliaoq.R;
import cn.zenvinex.yiliaoq.base.BaseActivity;
import cn.zenvinex.yiliaoq.domain.GetUserfocus;
import cn.zenvinex.yiliaoq.domain.MediAreaItem;
import cn.zenvinex.yiliaoq.domain.PostUserfocus;
import cn.zenvinex.yiliaoq.domain.UserFocus;
import cn.zenvinex.yiliaoq.net.ApiRequest;

import java.util.List;

/**
 * 选择专业页面
 */
public class ProfessionalActivity extends BaseActivity {
	ListView listView;

	@Override
	protected void initView() {
		setContentView(R.layout.activity_professionals);
		parentLayout = (RelativeLayout) findViewById(R.id.rl_father_profession);
		progressText = (TextView) findViewById(R.id.tv_tip_right);
		backButton = (ImageView) findViewById(R.id.iv_pro_back);
		titleView = (TextView) findViewById(R.id.tv_pro_title);
		listView = (ListView) findViewById(R.id.iv_pro);
		nextButton = (Button) findViewById(R.id.tv_next);
	}

	/**
	 * Shows the step as "i/5", so 3 gives "3/5". The value is not range-checked, so 7 would show
	 * "7/5".
	 */
	public void updateProgress(int i) {

		progressText.setText(i + "/5");
	}

	private RelativeLayout parentLayout;
	private TextView progressText;
	private ImageView backButton;
	private TextView titleView;
	Button nextButton;// 下一步

	@Override
	protected void initData() {
		Intent mintent = getIntent();
		flag = mintent.getIntExtra("Flag", 0);
		// Coordinates are read only for flag 1; for any other flag latitude and longitude stay 0.
		if (flag == 1) {
			latitude = mintent.getDoubleExtra("Latitude", 0);
			longitude = mintent.getDoubleExtra("Longitude", 0);
		}

		if (flag == 2) {
			requestUserFocus();
		} else if (flag == 1) {
			requestOpenAreas();
		}

		nextButton.setOnClickListener(new ProfessionalSubmitClickListener(this));

		backButton.setOnClickListener(new ProfessionalBackClickListener(this));
	}

	int flag;
	double latitude;
	double longitude;
	String keyword = "";
	String userFocusName;

	public boolean checkable = true;

	@SuppressLint("HandlerLeak")
	Handler handler = new ProfessionalHandler(this);

	/**
	 * The request carries no body, so open areas are fetched without any user or location data.
	 */
	final void requestOpenAreas() {
		new ApiRequest("http://www.app-host.example/med/api/register/getopenarea",
				new MediAreaCallback(this)).postEmptyBody();
	}

	GetUserfocus userFocusResult;

	/**
	 * uId falls back to an empty string when it was never stored, and that empty id is still
	 * posted.
	 */
	private void requestUserFocus() {
		SharedPreferences prefs = MyApplication.getInstance().getPrefs();
		String userId = prefs.getString("uId", "");

		PostUserfocus pu = new PostUserfocus();
		pu.setUid(userId);
		new ApiRequest("http://www.app-host.example/med/api/user/getuserfocus", pu,
				new ProfessionalFocusCallback(this)).post();
	}

	String newUid;
	String trueName;
	String employer;
	String password;
	String phone;
	String focusIds;

	List<MediAreaItem> areaItems;
	List<UserFocus> focusList;
}
