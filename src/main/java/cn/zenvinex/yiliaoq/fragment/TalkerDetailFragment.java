/*
 * Shows a speaker or host detail screen inside NewMeetingActivity. initData reads the user and
 * meeting ids from the activity and the pId argument, then posts a person request handled by
 * TalkerDetailCallback. It also binds a ConcalendarAdapter over calendarList for the session list.
 * bindPerson fills the header views and attaches a pre-draw listener to the intro text. The expand
 * arrow sends what-2 messages to TalkerDetailHandler carrying a count: 5 on collapse, sorrowCount
 * on expand. The focus button opens MyCardActivity for a person whose uid is not "0".
 */
package cn.zenvinex.yiliaoq.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.zenvinex.yiliaoq.MyApplication;
import cn.zenvinex.yiliaoq.R;
import cn.zenvinex.yiliaoq.activity.MyCardActivity;
import cn.zenvinex.yiliaoq.activity.NewMeetingActivity;
import cn.zenvinex.yiliaoq.adapter.ConcalendarAdapter;
import cn.zenvinex.yiliaoq.base.NewBaseFragment;
import cn.zenvinex.yiliaoq.domain.Concalendar;
import cn.zenvinex.yiliaoq.domain.Person;
import cn.zenvinex.yiliaoq.domain.PostHostDetail;
import cn.zenvinex.yiliaoq.net.ApiRequest;
import cn.zenvinex.yiliaoq.net.HttpCallback;
import cn.zenvinex.yiliaoq.util.FormatUtil;
import cn.zenvinex.yiliaoq.view.ListViewForScrollView;
import cn.zenvinex.yiliaoq.view.RoundCornerImageView;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("HandlerLeak")
public class TalkerDetailFragment extends NewBaseFragment implements View.OnClickListener{

	private LinearLayout introLayout;
	/**
	 * 用户头像
	 */
	private RoundCornerImageView avatarImage;
	/**
	 * 用户name
	 */
	private TextView nameText;
	/**
	 * 介绍
	 */
	TextView introText;
	/**
	 * 关注按钮
	 */
	private Button focusButton;
	/**
	 * 头衔
	 */
	private TextView titleText;
	/**
	 * 机构
	 */
	private TextView orgText;
	/**
	 * 会议id
	 */
	private String meetingId;
	/**
	 * 用户id
	 */
	private String userId;
	/**
	 * 人物id
	 */
	private int personId;
	/**
	 * 会议list
	 */
	private ListViewForScrollView sessionList;
	/**
	 * 会议list  Adapter
	 */
	ConcalendarAdapter sessionAdapter;
	/**
	 * 会议
	 */
	List<Concalendar> calendarList = new ArrayList<Concalendar>();
	/**
	 * 展开/收起箭头
	 */
	ImageView expandArrow;
	/**
	 * 人物信息
	 */
	Person person;
	/**
	 * 展开
	 */
	boolean expanded = false;
	
	/**
	 * Blocks a second arrow toggle while one is running; onClick sets it and expand or collapse
	 * clear it at their end.
	 */
	private boolean busy = false;
	
    /**
     * TalkerDetailHandler built on this fragment; expand and collapse queue what-2 messages to it.
     */
    Handler handler = new TalkerDetailHandler(this);
	
	/**
	 * Compared against 5 in onClick: the arrow toggles only when sorrowCount is at least 5, and
	 * expand sends it as the message count.
	 */
	int sorrowCount;
	/**
	 * Reset to false by bindPerson on every bind, just before a new pre-draw listener is attached.
	 */
	boolean needsLayout;
	/**
	 * Pre-draw listener currently attached to the intro text, if any.
	 */
	private ViewTreeObserver.OnPreDrawListener introPreDrawListener;

	@SuppressLint("InflateParams")
	@Override
	protected View createView(LayoutInflater inflater) {
		View view = inflater.inflate(R.layout.fragment_hoster_detail, null, false);
		avatarImage = (RoundCornerImageView) view.findViewById(R.id.rciv_user_image);
		nameText = (TextView) view.findViewById(R.id.tv_hoster_name);
		titleText = (TextView) view.findViewById(R.id.tv_title);
		orgText = (TextView) view.findViewById(R.id.tv_org);
		focusButton = (Button) view.findViewById(R.id.bt_focus);
		introLayout = (LinearLayout) view.findViewById(R.id.ll_user_introduce);
		introText = (TextView) view.findViewById(R.id.tv_user_introduce);
		expandArrow = (ImageView) view.findViewById(R.id.iv_sorrow);
		sessionList = (ListViewForScrollView) view.findViewById(R.id.lv_host_session);
		return view;
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		initTitle();
		userId = ((NewMeetingActivity) activity).getUid();
		meetingId = ((NewMeetingActivity) activity).getMeetingId();
		// pId defaults to -1 when absent; getArguments() must not be null here, or this throws
		// NullPointerException.
		personId = getArguments().getInt("pId", -1);
		loadPersonDetail();
		// The adapter shares calendarList, so later changes to that list appear once the adapter
		// is notified.
		sessionAdapter = new ConcalendarAdapter(activity, calendarList, personId, meetingId, 1);
		sessionList.setAdapter(sessionAdapter);		
		focusButton.setOnClickListener(TalkerDetailFragment.this);
		expandArrow.setOnClickListener(this);
	}

	@Override
	protected void initTitle() {
		((NewMeetingActivity) activity).setTitle("讲者/主持人详情");
		((NewMeetingActivity) activity).getOptionButton().setVisibility(View.GONE);
		((NewMeetingActivity) activity).setBackButton(R.drawable.fanhuijiantou, new TalkerDetailClickListener(this));
	}
	
	private void loadPersonDetail() {
        PostHostDetail paramObj = new PostHostDetail();
        paramObj.setPid(personId);
        // meetingId and userId arrive as strings from the activity; parseIntOrDefault turns them
        // into the ints the request body takes.
        paramObj.setCid(FormatUtil.parseIntOrDefault(meetingId));
        paramObj.setUid(FormatUtil.parseIntOrDefault(userId));

        HttpCallback callback = new TalkerDetailCallback(this);
        new ApiRequest("http://www.conference.example/med/api/con/getperson", paramObj, callback).post();
    }
	
    /**
     * Sets the collapsed arrow image and queues what 2 with a fixed count of 5, then clears
     * expanded and busy.
     */
    private void collapse() {
        expandArrow.setImageResource(R.drawable.jiantou);
        Message msg = Message.obtain();
        msg.what = 2;
        msg.obj = 5;
        // sendMessage only queues the message, so the handler runs after expanded and busy have
        // been updated.
        handler.sendMessage(msg);
        expanded = false;
        busy = false;
    }

    /**
     * Mirrors collapse with the expanded arrow image and sorrowCount as the count; e.g.
     * sorrowCount 8 sends obj 8 and sets expanded to true.
     */
    private void expand() {
        int count = sorrowCount;
        expandArrow.setImageResource(R.drawable.jiantoushou);
        Message msg = Message.obtain();
        msg.what = 2;
        msg.obj = count;
        handler.sendMessage(msg);
        expanded = true;
        busy = false;
    }
    
    /**
     * Fills the header from a Person. It shows the icon or the default avatar, and the name, title
     * and organisation with null shown as empty. The intro section is hidden when pDesc is null or
     * empty, and the focus button gets the other background when pUid is zero or negative.
     */
    void bindPerson(Person person) {
        if (person.pIcon != null && !TextUtils.isEmpty(person.pIcon)) {
            MyApplication.imageLoader.displayImage(person.pIcon, avatarImage);        
        } else {
            avatarImage.setImageResource(R.drawable.morentouxiang);
        }

        nameText.setText(FormatUtil.nullToEmpty(person.pName));
        titleText.setText(FormatUtil.nullToEmpty(person.pTitle));
        orgText.setText(FormatUtil.nullToEmpty(person.pOrg));

        if (person.pDesc == null || TextUtils.isEmpty(person.pDesc)) {
        	introLayout.setVisibility(View.GONE);
        } else {
        	introLayout.setVisibility(View.VISIBLE);
        }
        
        // A pUid of zero or less only changes the button background; the click listener stays
        // attached, and onClick applies its own check.
        if (person.pUid == 0 || person.pUid < 0) {
            // 无法关注。
            focusButton.setBackgroundResource(R.drawable.button_gotofocus_not_shape);
        } else {
        	
            focusButton.setBackgroundResource(R.drawable.button_gotofocus_shape);
        }
        introText.setText(FormatUtil.nullToEmpty(person.pDesc));
        needsLayout = false;
        // Any listener from an earlier bind is removed first, so repeated binds keep just one
        // TalkerDetailPreDrawListener on the intro text. Removal is skipped when the observer is
        // no longer alive, because a dead ViewTreeObserver throws IllegalStateException on use.
        ViewTreeObserver observer = introText.getViewTreeObserver();
        if (introPreDrawListener != null && observer.isAlive()) {
            observer.removeOnPreDrawListener(introPreDrawListener);
        }
        introPreDrawListener = new TalkerDetailPreDrawListener(this);
        observer.addOnPreDrawListener(introPreDrawListener);
    }

	@Override
	public void onClick(View v) {
		Intent intent;
		Toast toast;
		switch (v.getId()) {
		case R.id.bt_focus://跳转到该用户的名片
			if(person!=null){
				// pUid is turned into a string, so it is never null or empty, and only "0" fails
				// the check. For example, pUid 0 shows the centred toast, while 123 opens
				// MyCardActivity with uid "123" and the name.
				String uId = person.pUid+"";
				String name = person.pName;
				if(!TextUtils.isEmpty(uId) && null!=uId && !"0".equals(uId)){
					intent = new Intent(activity, MyCardActivity.class);
					intent.putExtra("uid", uId);
					intent.putExtra("name", name);
					activity.startActivity(intent);
				}else{
					toast = Toast.makeText(activity, "该用户还未加入示例社区！", Toast.LENGTH_SHORT);
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();
				}
			}
			break;
		case R.id.iv_sorrow:
            // The arrow only toggles with sorrowCount of at least 5 and no toggle running; e.g.
            // sorrowCount 3 ignores the tap.
            if (sorrowCount >= 5 && !busy) {
                busy = true;
                if (expanded) {
                    collapse();
                } else {
                    expand();
                }
            }
			break;
		default:
			break;
		}

	}
}
