/*
 * Shows a person's profile page: initViews binds the layout's widgets, and initData then reads the
 * stored user id and the intent's cId and pId, posts a person request whose reply goes to
 * HosterDetailCallback, and attaches a session list adapter. showPerson fills the header, the
 * intro and the focus button from a Person. Taps on the arrow icon toggle the intro between
 * collapsed and expanded using the shared fields sorrowCount, expanded and busy, which pass a line
 * count to messageHandler. initData uses views bound in initViews, so initViews must run first.
 */
package cn.zenvinex.yiliaoq.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.zenvinex.yiliaoq.MyApplication;
import cn.zenvinex.yiliaoq.R;
import cn.zenvinex.yiliaoq.adapter.ConcalendarAdapter;
import cn.zenvinex.yiliaoq.base.BaseActivity;
import cn.zenvinex.yiliaoq.domain.Concalendar;
import cn.zenvinex.yiliaoq.domain.Person;
import cn.zenvinex.yiliaoq.domain.PostHostDetail;
import cn.zenvinex.yiliaoq.net.ApiRequest;
import cn.zenvinex.yiliaoq.util.FormatUtil;
import cn.zenvinex.yiliaoq.view.ListViewForScrollView;
import cn.zenvinex.yiliaoq.view.RoundCornerImageView;

import java.util.ArrayList;
import java.util.List;

public class TalkerDetailActivity extends BaseActivity implements
		View.OnClickListener {

	private ImageView backButton;
	private RoundCornerImageView userImage;
	private TextView nameText;
	private TextView titleText;
	private TextView orgText;
	private Button focusButton;

	private LinearLayout introLayout;
	ImageView sorrowIcon;
	TextView introText;

	private ListViewForScrollView sessionList;

	private String uid;
	private String cid;
	private int pid;
	ConcalendarAdapter sessionAdapter;

	Person person;

	/**
	 * The same list instance is handed to sessionAdapter in initData, so the adapter shows
	 * whatever this list holds.
	 */
	List<Concalendar> calendars = new ArrayList<Concalendar>();
	boolean expanded = false;
	/**
	 * Set on a toggle tap and cleared at the end of collapseIntro or expandIntro, so a second tap
	 * is ignored while a toggle is pending.
	 */
	private boolean busy = false;
	int sorrowCount;
	boolean measured;

	@SuppressLint("HandlerLeak")
	Handler messageHandler = new TalkerDetailHandler(this);

	final void showPerson(Person p) {
		// Falls back to the bundled default avatar when the icon URL is null or empty.
		if (p.pIcon != null && !TextUtils.isEmpty(p.pIcon)) {
			MyApplication.imageLoader.displayImage(p.pIcon, userImage);
		} else {
			userImage.setImageResource(R.drawable.morentouxiang);
		}
		nameText.setText(FormatUtil.nullToEmpty(p.pName));
		titleText.setText(FormatUtil.nullToEmpty(p.pTitle));
		orgText.setText(FormatUtil.nullToEmpty(p.pOrg));
		// The intro block is hidden entirely when the person has no description.
		if (p.pDesc != null && !TextUtils.isEmpty(p.pDesc)) {
			introLayout.setVisibility(View.VISIBLE);
		} else {
			introLayout.setVisibility(View.GONE);
		}
		// Together the two tests amount to pUid > 0; zero and negative ids get the not-joined
		// button background.
		if ((p.pUid != 0) && (p.pUid >= 0)) {
			// 已加入
			focusButton.setBackgroundResource(R.drawable.button_gotofocus_shape);
		} else {
			// 未加入
			focusButton
					.setBackgroundResource(R.drawable.button_gotofocus_not_shape);
		}
		introText.setText(FormatUtil.nullToEmpty(p.pDesc));
		// Cleared before a fresh pre-draw listener is registered, so each displayed person starts
		// unmeasured.
		measured = false;
		introText.getViewTreeObserver().addOnPreDrawListener(
				new ExpandPreDrawListener(this));
	}

	private void collapseIntro() {
		sorrowIcon.setImageResource(R.drawable.jiantou);
		Message msg = Message.obtain();
		msg.what = 2;
		// Collapsing always sends 5 as the line count, matching the sorrowCount >= 5 threshold
		// checked in onClick.
		msg.obj = 5;
		messageHandler.sendMessage(msg);
		expanded = false;
		busy = false;
	}

	private void expandIntro() {
		// Expanding sends the full measured count, e.g. an 8-line intro sends 8, where collapsing
		// would send 5.
		int lineCount = sorrowCount;
		sorrowIcon.setImageResource(R.drawable.jiantoushou);
		Message msg = Message.obtain();
		msg.what = 2;
		msg.obj = lineCount;
		messageHandler.sendMessage(msg);
		expanded = true;
		busy = false;
	}

	private void requestPersonInfo() {
		PostHostDetail postDetail = new PostHostDetail();
		postDetail.setPid(pid);
		// cid and uid arrive as strings (intent extra and preferences) and are converted here,
		// since the request carries ints.
		postDetail.setCid(FormatUtil.parseIntOrDefault(cid));
		postDetail.setUid(FormatUtil.parseIntOrDefault(uid));
		ApiRequest request = new ApiRequest(
				"http://api.example/med/api/con/getperson", postDetail,
				new HosterDetailCallback(this));
		request.post();
	}

	@Override
	protected void initViews() {
		setContentView(R.layout.activity_talker_detail);
		backButton = (ImageView) this.findViewById(R.id.iv_back);
		userImage = (RoundCornerImageView) this
				.findViewById(R.id.rciv_user_image);
		nameText = (TextView) this.findViewById(R.id.tv_hoster_name);
		titleText = (TextView) this.findViewById(R.id.tv_title);
		orgText = (TextView) this.findViewById(R.id.tv_org);
		focusButton = (Button) this.findViewById(R.id.bt_focus);
		introLayout = (LinearLayout) this
				.findViewById(R.id.ll_user_introduce);
		introText = (TextView) this.findViewById(R.id.tv_user_introduce);
		sorrowIcon = (ImageView) this.findViewById(R.id.iv_sorrow);
		sessionList = (ListViewForScrollView) this
				.findViewById(R.id.lv_host_session);
	}

	@Override
	protected void initData() {
		uid = MyApplication.getInstance().getPrefs()
				.getString("uId", "");
		Intent in = getIntent();
		cid = in.getStringExtra("cId");
		// pid is -1 when the intent carries no pId extra.
		pid = in.getIntExtra("pId", -1);
		// The request is posted before the adapter exists; the adapter is built from the same pid
		// and cid right after.
		requestPersonInfo();
		sessionAdapter = new ConcalendarAdapter(this, calendars, pid, cid, 3);
		sessionList.setAdapter(sessionAdapter);
		focusButton.setOnClickListener(this);
		sorrowIcon.setOnClickListener(this);
		backButton.setOnClickListener(new BackClickListener(this));
	}

	@Override
	public void onClick(View v) {
		String msg = "该用户还未加入康友汇！";
		switch (v.getId()) {
		case R.id.bt_focus:
			if (person != null) {
				// id is built by concatenation, so it is never null or empty, and only the "0"
				// comparison below can reject it.
				String id = "" + person.pUid;
				String name = person.pName;
				if (TextUtils.isEmpty(id) || (id == null) || "0".equals(id)) {
					Toast toast = Toast.makeText(this, msg,
							Toast.LENGTH_SHORT);
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();
				} else {
					Intent intent = new Intent(this, MyCardActivity.class);
					intent.putExtra("uid", id);
					intent.putExtra("name", name);
					startActivity(intent);
				}
			}
			break;
		case R.id.iv_sorrow:
			// Toggle only when the intro is long enough and no toggle is pending
			if (sorrowCount >= 5 && !busy) {
				// busy is raised before the toggle method runs, and that method lowers it again
				// when it finishes.
				busy = true;
				if (expanded) {
					collapseIntro();
				} else {
					expandIntro();
				}
			}
			break;
		default:
			break;
		}
	}

}
