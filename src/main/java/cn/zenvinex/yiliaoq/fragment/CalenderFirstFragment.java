/*
 * Shows a conference's schedule, filtered by meeting day, time range and room. initData reads uid
 * and cid from the hosting NewMeetingActivity and requests the meeting dates and the room list. It
 * then restores the last filters from application preferences, keyed by cid plus a suffix, and
 * requests the schedule. Each of the three header bars opens a popup that first marks the stored
 * choices. Listener objects built with this fragment then read and write the shared fields
 * dayOption, selectedDays, startIndex, endIndex and selectedRooms. requestCalendar sends only the
 * filters that are non-empty. Multiple days or rooms are stored joined by "|".
 */
package cn.zenvinex.yiliaoq.fragment;

import android.annotation.SuppressLint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zenvinex.yiliaoq.MyApplication;
import cn.zenvinex.yiliaoq.R;
import cn.zenvinex.yiliaoq.activity.NewMeetingActivity;
import cn.zenvinex.yiliaoq.adapter.CalendarAdapter;
import cn.zenvinex.yiliaoq.adapter.CalendarDayAdapter;
import cn.zenvinex.yiliaoq.adapter.MeetingRoomAdapter;
import cn.zenvinex.yiliaoq.base.NewBaseFragment;
import cn.zenvinex.yiliaoq.domain.CalenderDay;
import cn.zenvinex.yiliaoq.domain.Concalendar;
import cn.zenvinex.yiliaoq.domain.MeetingRoom;
import cn.zenvinex.yiliaoq.domain.PostCid;
import cn.zenvinex.yiliaoq.domain.PostFirstCanlender;
import cn.zenvinex.yiliaoq.net.ApiRequest;
import cn.zenvinex.yiliaoq.util.AppUtil;
import cn.zenvinex.yiliaoq.view.RangeSeekbar;

import java.util.ArrayList;
import java.util.List;

public class CalenderFirstFragment extends NewBaseFragment implements
		View.OnClickListener {

	private LinearLayout dateLayout; // 选择日期
	private LinearLayout sessionLayout; // 选择时段
	private LinearLayout roomLayout; // 选择会场
	RelativeLayout emptyLayout;
	
	/**
	 * Read from the "titleText" argument in initData; initTitle sets its own fixed text instead.
	 */
	private String title;
	private String uid; // 用户id
	String cid; // 会议id

	ListView timeList;
	List<Concalendar> calendars;
	CalendarAdapter timeAdapter; // 日程列表的适配器

	PopupWindow datePopup;
	PopupWindow sessionPopup;
	PopupWindow roomPopup;

	String dateText;
	String dayOption; // 选中日期
	String roomOption; // 选中的会场
	String startTime; // 开始时间
	String endTime; // 结束时间

	/**
	 * showDatePopup sets clicked on the entries that match stored days, and CalendarDayAdapter
	 * renders this same list.
	 */
	List<CalenderDay> days = new ArrayList<CalenderDay>(); // 显示会议日期的集合
	List<CalenderDay> selectedDays = new ArrayList<CalenderDay>(); // 选中的日期集合

	/**
	 * Matched against stored room names by rName in showRoomPopup; MeetingRoomAdapter renders this
	 * same list.
	 */
	List<MeetingRoom> rooms = new ArrayList<MeetingRoom>(); // 显示会议会场的集合
	List<MeetingRoom> selectedRooms = new ArrayList<MeetingRoom>(); // 选中的会场集合
	/**
	 * Set in showRoomPopup by comparing list sizes, so it holds only if selectedRooms has exactly
	 * one entry per room.
	 */
	boolean allRoomsSelected = false;

	// 显示时间段的集合
	String[] timeSlots = { "0700", "0800", "0900", "1000", "1100", "1200",
			"1300", "1400", "1500", "1600", "1700", "1800", "1900", "2000",
			"2100", "2200" };
	/**
	 * Indices into timeSlots, which holds 16 hourly values, so valid positions run 0 to 15; the
	 * defaults 0 and 15 span "0700" to "2200", the whole day.
	 */
	int startIndex = 0; // 初始开始时间索引
	int endIndex = 15; // 初始结束时间索引

	/**
	 * The four presets are index ranges: morning 0–5 ("0700"–"1200"), midday 5–7 ("1200"–"1400"),
	 * afternoon 7–11 ("1400"–"1800") and night 11–15 ("1800"–"2200"); showSessionPopup sets at
	 * most one of the four flags true.
	 */
	boolean morningSelected; // 上午
	boolean middaySelected; // 中午
	boolean afternoonSelected; // 下午
	boolean nightSelected = false; // 晚间

	@SuppressLint("HandlerLeak")
	Handler handler = new CalenderFirstHandler(this);

	// 请求会场列表
	private void requestRooms() {
		// The room list is requested for the current cid only, so cid must be assigned before this
		// runs.
		PostCid data = new PostCid();
		data.setCid(cid);
		ApiRequest request = new ApiRequest("http://www.clinicapp.example/med/api/con/listroom", data,
				new RoomListCallback(this));
		request.post();
	}

	// 获取会议日期
	private void requestCalendarDates() {
		PostCid data = new PostCid();
		data.setCid(cid);
		ApiRequest request = new ApiRequest("http://www.clinicapp.example/med/api/con/getcaldate", data,
				new CalendarListCallback(this));
		request.post();
	}

	// 请求会议日程
	final void requestCalendar() {
		// Package-private so that listener classes holding this fragment can refresh the list
		// after a filter changes. uid, cid and the fixed appname are always sent. Each optional
		// filter is set only when its string is non-empty, so an empty preference leaves that
		// filter unset.
		PostFirstCanlender data = new PostFirstCanlender();
		data.setUid(uid);
		data.setCid(cid);
		data.setAppname("医疗圈_A");
		if (!TextUtils.isEmpty(dayOption) && dayOption != null)
			data.setCal_dt(dayOption);// 设置日期
		if (!TextUtils.isEmpty(roomOption) && roomOption != null)
			data.setRooms(roomOption);// 设置会场
		if (!TextUtils.isEmpty(startTime) && startTime != null)
			data.setStart_time(startTime);// 设置开始时间
		if (!TextUtils.isEmpty(endTime) && endTime != null)
			data.setEnd_time(endTime);// 设置结束时间
		ApiRequest request = new ApiRequest("http://www.clinicapp.example/med/api/con/getfirstcalendar", data,
				new FirstCalendarCallback(this));
		request.post();
	}

	// 选择日期
	private void toggleDatePopup() {
		// An existing popup object is dismissed and kept; otherwise a new one is built. onClick
		// shows datePopup right after this call in both cases, so the field must be non-null on
		// return.
		if (datePopup != null) {
			datePopup.dismiss();
		} else {
			showDatePopup();
		}
	}

	@SuppressLint({ "InflateParams", "ClickableViewAccessibility" })
	private void showDatePopup() {
		View view = LayoutInflater.from(activity).inflate(R.layout.popup_court_date,
				null);
		// The last argument makes the popup focusable. The background drawable on the next line is
		// what lets a PopupWindow with setOutsideTouchable close on a touch outside it.
		datePopup = new PopupWindow(view, LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT, true);
		datePopup.setBackgroundDrawable(new BitmapDrawable());
		datePopup.setOutsideTouchable(true);

		TextView tv_date = (TextView) view.findViewById(R.id.tv_date);
		Button bt_confirm = (Button) view.findViewById(R.id.bt_confirm);
		Button bt_cancel = (Button) view.findViewById(R.id.bt_cancel);
		GridView gv_daies = (GridView) view.findViewById(R.id.gv_daies);

		tv_date.setText(dateText);
		// 初始数据
		dayOption = MyApplication.getInstance().getPrefs()
				.getString(cid + "dayOption", "");
		String[] ss;
		// String.split takes a regex, so the pipe must be escaped; a value with no pipe becomes a
		// one-element array.
		if (dayOption.contains("|")) {
			ss = dayOption.split("\\|");
		} else {
			ss = new String[] { dayOption };
		}

		// Runs only when something was stored; with an empty option, selectedDays and the clicked
		// flags keep their previous state.
		if (!TextUtils.isEmpty(dayOption)) {
			selectedDays.clear();
			// Each stored token is compared with every day's dt after the dashes are removed. A
			// token that matches nothing is ignored, and a token repeated in the stored string
			// adds the same day to selectedDays twice.
			for (int i = 0; i < ss.length; i++) {
				for (CalenderDay day : days) {
					String dt = day.dt;
					dt = dt.replaceAll("-", "");
					if (ss[i].equals(dt)) {
						day.clicked = true;
						selectedDays.add(day);
					}
				}
			}
		}

		// The adapter wraps the same days list whose clicked flags were just set, and
		// DayItemClickListener receives it so the grid can be refreshed after a tap.
		CalendarDayAdapter adapter = new CalendarDayAdapter(activity, days);
		gv_daies.setAdapter(adapter);
		// 监听选中日期
		gv_daies.setOnItemClickListener(new DayItemClickListener(this, adapter));

		bt_cancel.setOnClickListener(new ClearDayDialogListener(this));

		// 监听选择
		bt_confirm.setOnClickListener(new ConfirmDayClickListener(this));
	}

	// 选择时间段
	private void toggleSessionPopup() {
		if (sessionPopup != null) {
			sessionPopup.dismiss();
		} else {
			showSessionPopup();
		}
	}

	@SuppressLint({ "InflateParams", "ClickableViewAccessibility" })
	private void showSessionPopup() {
		View view = LayoutInflater.from(activity).inflate(R.layout.popup_court_session, null);
		sessionPopup = new PopupWindow(view, LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT, true);
		sessionPopup.setBackgroundDrawable(new BitmapDrawable());
		sessionPopup.setOutsideTouchable(true);

		RangeSeekbar rangeSeekBar = (RangeSeekbar) view
				.findViewById(R.id.seekbar);
		LinearLayout morningLayout = (LinearLayout) view
				.findViewById(R.id.ll_session_morning_time);
		LinearLayout middayLayout = (LinearLayout) view
				.findViewById(R.id.ll_session_middle_time);
		LinearLayout afternoonLayout = (LinearLayout) view
				.findViewById(R.id.ll_session_afternoon_time);
		LinearLayout nightLayout = (LinearLayout) view
				.findViewById(R.id.ll_session_night_time);

		Button bt_cancel = (Button) view.findViewById(R.id.bt_cancel);
		Button bt_confirm = (Button) view.findViewById(R.id.bt_confirm);

        // Restores the stored range from cid + "startTime" and cid + "endTime", which are held as
        // timeSlots strings such as "0900".
        startTime = MyApplication.getInstance().getPrefs().getString(cid+"startTime", "");
        endTime = MyApplication.getInstance().getPrefs().getString(cid+"endTime", "");
		if (!TextUtils.isEmpty(startTime)) {
			// Linear search over timeSlots. If a non-empty stored value matches no slot,
			// startIndex keeps whatever value it had before rather than resetting.
			for (int i = 0; i < timeSlots.length; i++) {
				if (startTime.equals(timeSlots[i])) {
					startIndex = i;
				}
			}
		} else {
			startIndex = 0;
		}
		// The end index is restored the same way, falling back to 15 ("2200") when nothing is
		// stored.
		if (!TextUtils.isEmpty(endTime)) {
			for (int i = 0; i < timeSlots.length; i++) {
				if (endTime.equals(timeSlots[i])) {
					endIndex = i;
				}
			}
		} else {
			endIndex = 15;
		}
		// The seek bar's thumbs are positioned by index, not by time string.
		rangeSeekBar.setLeftValue(startIndex);
		rangeSeekBar.setRightValue(endIndex);

		// A preset button is highlighted only when the range matches it exactly. For example,
		// stored "1200" and "1400" give indices 5 and 7, which selects midday. A range such as 0–7
		// falls to the last branch, which clears all four flags and highlights nothing.
		if (startIndex == 0 && endIndex == 5) {
			morningSelected = true;
			middaySelected = false;
			afternoonSelected = false;
			nightSelected = false;

			morningLayout
					.setBackgroundResource(R.drawable.xuanzeshiduanbeijinghl);
			middayLayout
					.setBackgroundResource(R.drawable.xuanzeshiduanbeijing);
			afternoonLayout
					.setBackgroundResource(R.drawable.xuanzeshiduanbeijing);
			nightLayout
					.setBackgroundResource(R.drawable.xuanzeshiduanbeijing);
		} else if (startIndex == 5 && endIndex == 7) {
			morningSelected = false;
			middaySelected = true;
			afternoonSelected = false;
			nightSelected = false;

			morningLayout
					.setBackgroundResource(R.drawable.xuanzeshiduanbeijing);
			middayLayout
					.setBackgroundResource(R.drawable.xuanzeshiduanbeijinghl);
			afternoonLayout
					.setBackgroundResource(R.drawable.xuanzeshiduanbeijing);
			nightLayout
					.setBackgroundResource(R.drawable.xuanzeshiduanbeijing);
		} else if (startIndex == 7 && endIndex == 11) {
			morningSelected = false;
			middaySelected = false;
			afternoonSelected = true;
			nightSelected = false;

			morningLayout
					.setBackgroundResource(R.drawable.xuanzeshiduanbeijing);
			middayLayout
					.setBackgroundResource(R.drawable.xuanzeshiduanbeijing);
			afternoonLayout
					.setBackgroundResource(R.drawable.xuanzeshiduanbeijinghl);
			nightLayout
					.setBackgroundResource(R.drawable.xuanzeshiduanbeijing);
		} else if (startIndex == 11 && endIndex == 15) {
			morningSelected = false;
			middaySelected = false;
			afternoonSelected = false;
			nightSelected = true;

			morningLayout
					.setBackgroundResource(R.drawable.xuanzeshiduanbeijing);
			middayLayout
					.setBackgroundResource(R.drawable.xuanzeshiduanbeijing);
			afternoonLayout
					.setBackgroundResource(R.drawable.xuanzeshiduanbeijing);
			nightLayout
					.setBackgroundResource(R.drawable.xuanzeshiduanbeijinghl);
		} else {
			morningSelected = false;
			middaySelected = false;
			afternoonSelected = false;
			nightSelected = false;

			morningLayout
					.setBackgroundResource(R.drawable.xuanzeshiduanbeijing);
			middayLayout
					.setBackgroundResource(R.drawable.xuanzeshiduanbeijing);
			afternoonLayout
					.setBackgroundResource(R.drawable.xuanzeshiduanbeijing);
			nightLayout
					.setBackgroundResource(R.drawable.xuanzeshiduanbeijing);
		}

		// 根据时间段选择不同背景
		rangeSeekBar.setRangeListener(new SegmentRangeListener(this, morningLayout, middayLayout, afternoonLayout, nightLayout));

		// 监听点击上午
		morningLayout.setOnClickListener(new SegmentZeroToFiveClickListener(this, morningLayout, middayLayout, afternoonLayout, nightLayout, rangeSeekBar));

		// 监听点击中午
		middayLayout.setOnClickListener(new SegmentFiveToSevenClickListener(this, morningLayout, middayLayout, afternoonLayout, nightLayout, rangeSeekBar));

		// 监听点击下午
		afternoonLayout.setOnClickListener(new SegmentSevenToElevenClickListener(this, morningLayout, middayLayout, afternoonLayout, nightLayout, rangeSeekBar));

		// 监听点击晚上
		nightLayout.setOnClickListener(new SegmentElevenToFifteenClickListener(this, morningLayout, middayLayout, afternoonLayout, nightLayout, rangeSeekBar));

		// 监听取消
		bt_cancel.setOnClickListener(new DismissTimeDialogListener(this));

		// 监听确定
		bt_confirm.setOnClickListener(new ConfirmTimeClickListener(this));
	}

	// 选择会场
	private void toggleRoomPopup() {
		if (roomPopup != null) {
			roomPopup.dismiss();
		} else {
			showRoomPopup();
		}
	}

	@SuppressLint({ "InflateParams", "ClickableViewAccessibility" })
	private void showRoomPopup() {
		// Unlike the date and session popups, this one fills the screen height (MATCH_PARENT).
		View view = LayoutInflater.from(activity).inflate(R.layout.popup_court_room,
				null);
		roomPopup = new PopupWindow(view, LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT, true);
		roomPopup.setBackgroundDrawable(new BitmapDrawable());
		roomPopup.setOutsideTouchable(true);

		RelativeLayout rl_select_all = (RelativeLayout) view
				.findViewById(R.id.rl_select_all);
		ListView lv_court_room = (ListView) view
				.findViewById(R.id.lv_court_room);
		Button bt_cancel = (Button) view.findViewById(R.id.bt_cancel);
		Button bt_confirm = (Button) view.findViewById(R.id.bt_confirm);

		ImageView iv_select_all = (ImageView) view
				.findViewById(R.id.iv_select_all);

		
		// 初始数据
		roomOption = MyApplication.getInstance().getPrefs()
				.getString(cid + "roomOption", "");

		String firstFetch = MyApplication.getInstance().getPrefs()
				.getString(cid + "firstGet", "");

		String[] ss;
		if (roomOption.contains("|")) {
			ss = roomOption.split("\\|");
		} else {
			ss = new String[] { roomOption };
		}

		// While firstGet is empty, an empty roomOption preselects every room. Once firstGet is
		// set, an empty roomOption leaves selectedRooms and the isSelected flags as they already
		// were.
		if (TextUtils.isEmpty(firstFetch)) {
			if (!TextUtils.isEmpty(roomOption)) {
				selectedRooms.clear();
				for (int i = 0; i < ss.length; i++) {
					for (MeetingRoom room : rooms) {
						String r = room.rName;
						if (ss[i].equals(r)) {
							room.isSelected = true;
							selectedRooms.add(room);
						}
					}
				}
			} else {
				selectedRooms.clear();
				for (MeetingRoom room : rooms) {
					room.isSelected = true;
					selectedRooms.add(room);
				}
			}
		} else {
			if (!TextUtils.isEmpty(roomOption)) {
				selectedRooms.clear();
				for (int i = 0; i < ss.length; i++) {
					for (MeetingRoom room : rooms) {
						String r = room.rName;
						if (ss[i].equals(r)) {
							room.isSelected = true;
							selectedRooms.add(room);
						}
					}
				}
			} 
		}

		// 是否已全部选中
		if (selectedRooms.size() == rooms.size()) {
			allRoomsSelected = true;
			iv_select_all.setImageResource(R.drawable.xuanzhong);
		} else {
			allRoomsSelected = false;
			iv_select_all.setImageResource(R.drawable.weixuanzhong);
		}

		// The adapter wraps the same rooms list whose isSelected flags were just set, and it is
		// passed to the item and select-all listeners so they can refresh it.
		MeetingRoomAdapter adapter = new MeetingRoomAdapter(activity, rooms);
		lv_court_room.setAdapter(adapter);
		// 监听选中会场
		lv_court_room.setOnItemClickListener(new RoomItemClickListener(this, adapter));
		// 监听清除按钮
		bt_cancel.setOnClickListener(new ClearRoomDialogListener(this));

		// 监听全选按钮
		rl_select_all.setOnClickListener(new SelectAllRoomsClickListener(this, iv_select_all, adapter));
		// 监听确认按钮
		bt_confirm.setOnClickListener(new ConfirmRoomClickListener(this));
	}

	@SuppressLint("InflateParams")
	@Override
	public View initView(LayoutInflater inflater) {
		View view = inflater.inflate(R.layout.fragment_canlender_first_level, null);
		dateLayout = (LinearLayout) view.findViewById(R.id.ll_date);
		sessionLayout = (LinearLayout) view.findViewById(R.id.ll_session);
		roomLayout = (LinearLayout) view.findViewById(R.id.ll_court_room);
		timeList = (ListView) view.findViewById(R.id.lv_time);
		emptyLayout = (RelativeLayout) view.findViewById(R.id.rl_null);
		
		return view;
	}

	@Override
	public void initData(Bundle savedInstanceState) {
		// getArguments() must return a Bundle; calling getString on a missing Bundle throws a
		// NullPointerException.
		Bundle bundle = getArguments();
		title = bundle.getString("titleText");
		
		// 设置标题，隐藏选项按钮
		initTitle();
		// Both ids come from the host activity, so this fragment works only inside a
		// NewMeetingActivity. cid must be set before the requests and preference keys below use
		// it.
		uid = ((NewMeetingActivity) activity).getUid();
		cid = ((NewMeetingActivity) activity).getMeetingId();
		// 发送请求获取会展的会议日期
		requestCalendarDates();
		// 发送请求获取会议会场列表
		requestRooms();
		
		// The list view gets an adapter over an empty calendars list before the first schedule
		// request is sent.
		calendars = new ArrayList<Concalendar>();
		timeAdapter = new CalendarAdapter(activity, calendars);
		timeList.setAdapter(timeAdapter);
		
		// 初始数据
		dayOption = MyApplication.getInstance().getPrefs()
				.getString(cid + "dayOption", "");
		roomOption = MyApplication.getInstance().getPrefs()
				.getString(cid + "roomOption", "");
		startTime = MyApplication.getInstance().getPrefs()
				.getString(cid + "startTime", "");
		endTime = MyApplication.getInstance().getPrefs()
				.getString(cid + "endTime", "");
		
		// The first schedule request uses the restored filters, so the list reopens with the last
		// confirmed choices.
		requestCalendar();
		
		dateLayout.setOnClickListener(this);
		sessionLayout.setOnClickListener(this);
		roomLayout.setOnClickListener(this);
	}

	@Override
	protected void initTitle() {
		((NewMeetingActivity) activity).setTitle("大会日程");
		// 隐藏右上角选项按钮
		((NewMeetingActivity) activity).getOptionButton().setVisibility(View.GONE);
		// 设置可返回上一级
		((NewMeetingActivity) activity).setBackButton(R.drawable.fanhuijiantou,
				new NewMeetingNextClickListener(this));
	}

	@Override
	public void onClick(View v) {
		// Each bar toggles its popup and then shows it just below the bar, moved up by
		// AppUtil.dpToPx(15) so it overlaps the bar slightly.
		switch (v.getId()) {
		case R.id.ll_date:
			toggleDatePopup(); 
			datePopup.showAsDropDown(v, 0, -AppUtil.dpToPx(15));
			break;
		case R.id.ll_session:
			toggleSessionPopup(); 
			sessionPopup.showAsDropDown(v, 0, -AppUtil.dpToPx(15));
			break;
		case R.id.ll_court_room:
			toggleRoomPopup(); 
			roomPopup.showAsDropDown(v, 0, -AppUtil.dpToPx(15));
			break;
		default:
			break;
		}
	}

}
