/*
 * Drives a meeting's home screen inside NewMeetingActivity: a login-dependent profile header, a
 * grid of feature tiles, a banner image, a title-bar popup menu and sharing. The activity's
 * openType chooses the data source: "1" loads the conference from the server (or reuses a loaded
 * one), "2" takes title, image and place details straight from the activity's fields. onResume
 * reads the stored uId on each resume, switches between the logged-in and logged-out headers, and
 * fetches the user once per account; the user callback, handler and listener classes are all
 * handed this fragment. Every click passes through onClick, which first needs a network, then
 * opens the login screen for most tiles until a uId exists.
 */
package cn.zenvinex.yiliaoq.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zenvinex.yiliaoq.MyApplication;
import cn.zenvinex.yiliaoq.R;
import cn.zenvinex.yiliaoq.activity.ExhibisionActivity;
import cn.zenvinex.yiliaoq.activity.LoginActivity;
import cn.zenvinex.yiliaoq.activity.LuckActivity;
import cn.zenvinex.yiliaoq.activity.MyFocusPeopleActivity;
import cn.zenvinex.yiliaoq.activity.MyFunsActivity;
import cn.zenvinex.yiliaoq.activity.NewMeetingActivity;
import cn.zenvinex.yiliaoq.activity.NewStationActivity;
import cn.zenvinex.yiliaoq.activity.SelfInformationActivity;
import cn.zenvinex.yiliaoq.base.NewBaseFragment;
import cn.zenvinex.yiliaoq.domain.ConferenceItem;
import cn.zenvinex.yiliaoq.domain.PostMyConferenceList;
import cn.zenvinex.yiliaoq.domain.User;
import cn.zenvinex.yiliaoq.net.ApiRequest;
import cn.zenvinex.yiliaoq.util.AppUtil;
import cn.zenvinex.yiliaoq.util.ToastUtil;
import cn.zenvinex.yiliaoq.view.CircleImageView;
import cn.sharesdk.onekeyshare.OnekeyShare;

/** 
 * Description: 会议首页 
 */
public class MeetingHomeFragment extends NewBaseFragment implements
        View.OnClickListener {

    /**
     * Gates banner taps in onClick; initData clears it and sets it true for open type "2".
     */
    boolean bottomBarEnabled;
    /**
     * Null until a conference is loaded; initData for open type "1" requests it only while it is
     * still null and otherwise reuses it.
     */
    ConferenceItem conference;
    private FrameLayout titleLayout;
    private FrameLayout welcomeLayout;// 欢迎页
    private FrameLayout guideLayout;// 导览
    private FrameLayout orgLayout;// 组织机构
    private FrameLayout calendarLayout;// 日程
    private FrameLayout talkerLayout;// 演讲者
    private FrameLayout reminderLayout;// 提醒
    private FrameLayout messageLayout;// 留言
    private FrameLayout showLayout;// 直播
    private FrameLayout peopleLayout;// 交流
    private FrameLayout reactLayout;// 产品展示
    private FrameLayout praiseLayout;// 抽奖
    private FrameLayout transportLayout;// 交通
    ImageView bottomBar;

    private RelativeLayout loggedInLayout;
    private RelativeLayout loggedOutLayout;
    private CircleImageView defaultAvatar;
    private Button loginButton;// 登录按钮
    private CircleImageView userAvatar;
    private TextView nameText;
    private TextView titleText;
    private TextView orgText;
    private TextView focusNumText;
    private TextView fansNumText;
    /**
     * Reread from preferences in every onResume; an empty value means logged out, and then most
     * tiles open the login screen instead.
     */
    private String uId;
    private String cid;
    User user;
    /**
     * The uId whose user fetch was last started; onResume compares it with the stored uId to spot
     * a change of account.
     */
    private String loadedUid;
    /**
     * One Intent reused by every click; setClass changes only the target, so extras put by an
     * earlier click stay on the same object.
     */
    Intent intent = new Intent();
    @SuppressLint("HandlerLeak")
    Handler handler = new MeetingHomeHandler(this);

    /**
     * Posts an empty body to the user endpoint with the id appended to the path; the reply goes to
     * a MeetingHomeUserCallback holding this fragment.
     */
    private void loadUser(String uId) {
        String url = "http://www.meeting-api.example/med/api/user/" + uId;
        ApiRequest req = new ApiRequest(url, new MeetingHomeUserCallback(this));
        req.postEmptyBody();
    }

    /**
     * 获取会议信息
     *
     * @param conferenceId
     */
    private void loadConferences(String conferenceId) {
        // Sends the meeting id and a fixed app name; the reply goes to a
        // MeetingHomeConferenceCallback holding this fragment.
        PostMyConferenceList postConference = new PostMyConferenceList();
        postConference.setCid(conferenceId);
        postConference.setAppname("CDA_A");
        ApiRequest req = new ApiRequest(
                "http://www.meeting-api.example/med/api/con/list",
                postConference, new MeetingHomeConferenceCallback(this));
        req.post();
    }

    // ====================SharedPreferences===================
    private String token;

    @Override
    @SuppressLint("InflateParams")
    public View createView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_meeting_home, null);
        // 获取控件
        titleLayout = (FrameLayout) view.findViewById(R.id.fl_home_title);
        loggedInLayout = (RelativeLayout) view.findViewById(R.id.rl_login);
        loggedOutLayout = (RelativeLayout) view.findViewById(R.id.rl_unlogin);
        defaultAvatar = (CircleImageView) view.findViewById(R.id.civ_default);
        loginButton = (Button) view.findViewById(R.id.bt_login);
        userAvatar = (CircleImageView) view.findViewById(R.id.civ_user);
        nameText = (TextView) view.findViewById(R.id.tv_name);
        titleText = (TextView) view.findViewById(R.id.tv_title);
        orgText = (TextView) view.findViewById(R.id.tv_org);
        focusNumText = (TextView) view.findViewById(R.id.tv_focus_num);
        fansNumText = (TextView) view.findViewById(R.id.tv_funs_num);
        welcomeLayout = (FrameLayout) view
                .findViewById(R.id.fl_huiyi_welcome);
        guideLayout = (FrameLayout) view.findViewById(R.id.fl_huiyi_guide);
        orgLayout = (FrameLayout) view.findViewById(R.id.fl_huiyi_org);
        calendarLayout = (FrameLayout) view
                .findViewById(R.id.fl_huiyi_canlendar);
        talkerLayout = (FrameLayout) view.findViewById(R.id.fl_huiyi_talker);
        reminderLayout = (FrameLayout) view
                .findViewById(R.id.fl_huiyi_reminder);
        messageLayout = (FrameLayout) view.findViewById(R.id.fl_huiyi_message);
        showLayout = (FrameLayout) view.findViewById(R.id.fl_huiyi_show);
        peopleLayout = (FrameLayout) view.findViewById(R.id.fl_huiyi_people);
        reactLayout = (FrameLayout) view.findViewById(R.id.fl_huiyi_react);
        praiseLayout = (FrameLayout) view.findViewById(R.id.fl_huiyi_praise);
        transportLayout = (FrameLayout) view
                .findViewById(R.id.fl_huiyi_transport);
        bottomBar = (ImageView) view.findViewById(R.id.iv_bottom_bar);
        return view;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        bottomBarEnabled = false;
        // The host must be a NewMeetingActivity; every later cast of activity relies on this.
        cid = ((NewMeetingActivity) activity).getMeetingId();
        // An empty string when no token has been stored.
        token = MyApplication.getInstance().preferences
                .getString("token", "");
        // Open type "1": a conference already held (for example when the view is built again) is
        // drawn at once; otherwise only the request is sent here. The banner needs at least one
        // entry in cImages, since get(0) is read directly.
        if ("1".equals(((NewMeetingActivity) activity).openType)) {
            if (conference == null) {
                loadConferences(cid);
            } else {
                initTitleBar();
                ((NewMeetingActivity) activity).setIcon(conference.cIcon);
                MyApplication.imageLoader.displayImage(conference.cImages.get(0).imgUrl,
                        bottomBar, MyApplication.displayOptions);
            }
        } else if ("2".equals(((NewMeetingActivity) activity).openType)) {
            initTitleBar();
            ((NewMeetingActivity) activity).setTitle(((NewMeetingActivity) activity).title);
            MyApplication.imageLoader.displayImage(((NewMeetingActivity) activity).image.imgUrl,
                    bottomBar, MyApplication.displayOptions);
            bottomBarEnabled = true;
        }

        // 设置监听
        userAvatar.setOnClickListener(this);
        nameText.setOnClickListener(this);
        focusNumText.setOnClickListener(this);
        fansNumText.setOnClickListener(this);
        welcomeLayout.setOnClickListener(this);
        guideLayout.setOnClickListener(this);
        orgLayout.setOnClickListener(this);
        calendarLayout.setOnClickListener(this);
        talkerLayout.setOnClickListener(this);
        reminderLayout.setOnClickListener(this);
        messageLayout.setOnClickListener(this);
        showLayout.setOnClickListener(this);
        peopleLayout.setOnClickListener(this);
        reactLayout.setOnClickListener(this);
        praiseLayout.setOnClickListener(this);
        transportLayout.setOnClickListener(this);
        loginButton.setOnClickListener(this);
        defaultAvatar.setOnClickListener(this);
        bottomBar.setOnClickListener(this);
    }

    /**
     * The title is set only once a conference is held; the back button gets the drawer-style icon
     * and the option button is made visible with the menu listener.
     */
    @Override
    protected void initTitleBar() {
        // 设置标题title
        if (conference != null) {
            ((NewMeetingActivity) activity).setTitle(conference.cTitle);
        }
        ((NewMeetingActivity) activity).setBackButton(R.drawable.yiliaoquantubiao,
                new MeetingHomeNavClickListener(this));
        ((NewMeetingActivity) activity).getOptionButton().setVisibility(View.VISIBLE);
        ((NewMeetingActivity) activity).setOptionButton(R.drawable.gengduo,
                new MeetingHomeMenuClickListener(this));
    }

    // ====================popup menu===================
    PopupWindow popupMenu;

    /**
     * Dismisses the popup when one exists, otherwise builds a new one through showPopup.
     */
    final void togglePopup() {
        if (popupMenu != null) {
            popupMenu.dismiss();
        } else {
            showPopup();
        }
    }

    @SuppressLint("InflateParams")
    private void showPopup() {
        View popupView = LayoutInflater.from(activity).inflate(
                R.layout.popup_meeting_home, null);
        LinearLayout llSetting = (LinearLayout) popupView
                .findViewById(R.id.ll_setting);
        LinearLayout llShare = (LinearLayout) popupView
                .findViewById(R.id.ll_share);
        llSetting.setOnClickListener(new MeetingHomeSettingsClickListener(this));
        llShare.setOnClickListener(new MeetingHomeRefreshClickListener(this));
        popupMenu = new PopupWindow(popupView, LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT, true);
        // Touches on the popup's content go to a MeetingHomeTouchListener holding this fragment.
        popupView.setOnTouchListener(new MeetingHomeTouchListener(this));
    }

    // =====================分享====================
    final void share() {
        OnekeyShare oks = new OnekeyShare();
        // 关闭sso授权
        oks.disableSSOWhenAuthorize();
        String openType = ((NewMeetingActivity) activity).openType;
        if ("1".equals(openType)) {
            oks.setTitle(conference.cTitle + "|DemoApp");
            oks.setImageUrl(conference.cIcon);
            oks.setText("时间:" + conference.conDay + "\n" + "地点:"
                    + conference.cArea + "\t" + conference.cAddress);
        } else if ("2".equals(openType)) {
            oks.setTitle(((NewMeetingActivity) activity).title + "|DemoApp");
            oks.setImageUrl(((NewMeetingActivity) activity).icon);
            oks.setText("时间:" + ((NewMeetingActivity) activity).conDay + "\n" + "地点:"
                    + ((NewMeetingActivity) activity).area + "\t"
                    + ((NewMeetingActivity) activity).address);
        }
        oks.setTitleUrl("http://sharesdk.cn");
        oks.setUrl("http://www.meeting-share.example/mui-app/con_share.html?cid=" + cid);
        oks.setComment("我是测试评论文本");
        oks.setSite(getString(R.string.app_name));
        oks.setSiteUrl("http://sharesdk.cn");
        // 启动分享
        oks.show(activity);
    }

    // ====================initial user info==============

    final void updateUserInfo() {
        if (user.uName != null) {
            nameText.setText(user.uName);
        } else {
            nameText.setText("");
        }
        if (user.uTitle != null && !TextUtils.isEmpty(user.uTitle)) {
            titleText.setText(user.uTitle);
        } else {
            titleText.setText("职称信息未完善");
        }
        if (user.uOrg != null && !TextUtils.isEmpty(user.uOrg)) {
            orgText.setText(user.uOrg);
        } else {
            orgText.setText("单位信息未完善");
        }
        if (user.uIcon != null) {
            MyApplication.imageLoader.displayImage(user.uIcon, userAvatar);
        } else {
            userAvatar.setBackgroundResource(R.drawable.self_user_default);
        }
        if (user.uFollowNum != null) {
            focusNumText.setText("关注：" + user.uFollowNum);
        } else {
            focusNumText.setText("关注：0");
        }
        if (user.uFansNum != null) {
            fansNumText.setText("粉丝：" + user.uFansNum);
        } else {
            fansNumText.setText("粉丝：0");
        }
    }

    //==============OnClickListener=============

    @Override
    public void onClick(View v) {
        // Without a network no click does anything beyond this toast.
        if (!isNetworkAvailable()) {
            ToastUtil.showToast(activity, "请先链接网络！");
            return;
        }
        switch (v.getId()) {
            // The default avatar and the login button both fall through to the login screen.
            case R.id.civ_default:
            case R.id.bt_login:// 登录注册
                intent.setClass(activity, LoginActivity.class);
                startActivity(intent);
                break;
            case R.id.civ_user:// 头像
            case R.id.tv_name:// 姓名:
                intent.setClass(activity, SelfInformationActivity.class);
                activity.startActivity(intent);
                break;
            // The uid comes from the activity's getUid, not from the uId field read in onResume.
            case R.id.tv_focus_num:// 关注:
                intent.setClass(AppUtil.getAppContext(), MyFocusPeopleActivity.class);
                intent.putExtra("uid", ((NewMeetingActivity) activity).getUid());
                // This reads user, so the name is passed only after the user has been loaded.
                intent.putExtra("name", user != null ? user.uName : null);
                activity.startActivity(intent);
                break;
            case R.id.tv_funs_num:// 粉丝:
                intent.setClass(AppUtil.getAppContext(), MyFunsActivity.class);
                intent.putExtra("uid", ((NewMeetingActivity) activity).getUid());
                intent.putExtra("name", user != null ? user.uName : null);
                activity.startActivity(intent);
                break;
            // The welcome tile is the only feature tile that opens without a login.
            case R.id.fl_huiyi_welcome:// 欢迎词
                WebViewWelcomFragment welcomeFragment = new WebViewWelcomFragment();
                ((NewMeetingActivity) activity).replaceFragment(welcomeFragment);
                break;
            case R.id.fl_huiyi_guide:// 导览
                // Each feature tile below repeats this pattern: an empty uId opens the login
                // screen, otherwise the feature opens.
                if (TextUtils.isEmpty(uId)) {
                    intent.setClass(activity, LoginActivity.class);
                    startActivity(intent);
                } else {
                    GuideFragment guideFragment = new GuideFragment();
                    ((NewMeetingActivity) activity).replaceFragment(guideFragment);
                }
                break;
            case R.id.fl_huiyi_org:// 组织机构
                if (TextUtils.isEmpty(uId)) {
                    intent.setClass(activity, LoginActivity.class);
                    startActivity(intent);
                } else {
                    OrganizationFragment organizationFragment = new OrganizationFragment();
                    ((NewMeetingActivity) activity).replaceFragment(organizationFragment);
                }
                break;
            // The calendar receives the meeting title per open type; for type "1" with no
            // conference loaded yet, the bundle stays empty.
            case R.id.fl_huiyi_canlendar:// 日程
                if (TextUtils.isEmpty(uId)) {
                    intent.setClass(activity, LoginActivity.class);
                    startActivity(intent);
                } else {
                    CalenderFirstFragment calenfragment = new CalenderFirstFragment();
                    Bundle bundle2 = new Bundle();
                    if ("1".equals(((NewMeetingActivity) activity).openType)) {
                        if (conference != null) {
                            bundle2.putString("titleText", conference.cTitle);
                        }
                    } else if ("2".equals(((NewMeetingActivity) activity).openType)) {
                        bundle2.putString("titleText", ((NewMeetingActivity) activity).title);
                    }
                    ((NewMeetingActivity) activity).replaceFragmentWithArgs(calenfragment, bundle2);
                }
                break;
            // The speaker tile and the exchange tile open the same TalkerFragment, told apart by
            // the int Flag 1 or 2.
            case R.id.fl_huiyi_talker:// 演讲者
                if (TextUtils.isEmpty(uId)) {
                    intent.setClass(activity, LoginActivity.class);
                    startActivity(intent);
                } else {
                    TalkerFragment fragment = new TalkerFragment();
                    Bundle bundle = new Bundle();
                    bundle.putInt("Flag", 1);
                    ((NewMeetingActivity) activity).replaceFragmentWithArgs(fragment, bundle);
                }
                break;
            case R.id.fl_huiyi_reminder:// 提醒
                if (TextUtils.isEmpty(uId)) {
                    intent.setClass(activity, LoginActivity.class);
                    startActivity(intent);
                } else {
                    // The reminder fragment gets a Flag argument holding an empty string.
                    RemindarFragment reminderFragment = new RemindarFragment();
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("Flag", "");
                    ((NewMeetingActivity) activity).replaceFragmentWithArgs(reminderFragment, bundle1);
                }
                break;
            case R.id.fl_huiyi_message:// 留言
                if (TextUtils.isEmpty(uId)) {
                    intent.setClass(activity, LoginActivity.class);
                    startActivity(intent);
                } else {
                    MessageFragment messageFragment = new MessageFragment();
                    ((NewMeetingActivity) activity).replaceFragment(messageFragment);
                }
                break;
            case R.id.fl_huiyi_show:// 直播
                if (TextUtils.isEmpty(uId)) {
                    intent.setClass(activity, LoginActivity.class);
                    startActivity(intent);
                } else {
                    // The no-argument constructor leaves initialCid null, so the live list uses
                    // the activity's meeting id.
                    LivelistFragment fragment1 = new LivelistFragment();
                    ((NewMeetingActivity) activity).replaceFragment(fragment1);
                }
                break;
            case R.id.fl_huiyi_people:// 交流
                if (TextUtils.isEmpty(uId)) {
                    intent.setClass(activity, LoginActivity.class);
                    startActivity(intent);
                } else {
                    TalkerFragment fragment = new TalkerFragment();
                    Bundle bundle = new Bundle();
                    bundle.putInt("Flag", 2);
                    ((NewMeetingActivity) activity).replaceFragmentWithArgs(fragment, bundle);
                }
                break;
            case R.id.fl_huiyi_react:// 产品展示
                if (TextUtils.isEmpty(uId)) {
                    intent.setClass(activity, LoginActivity.class);
                    startActivity(intent);
                } else {
                    // The product display activity is started with the meeting id under the key
                    // "cId".
                    intent.setClass(activity, ExhibisionActivity.class);
                    intent.putExtra("cId", cid);
                    startActivity(intent);
                }
                break;
            case R.id.fl_huiyi_praise:// 抽奖
                if (TextUtils.isEmpty(uId)) {
                    intent.setClass(activity, LoginActivity.class);
                    startActivity(intent);
                } else {
                    // The lottery activity gets showid -1 along with the meeting id.
                    intent.setClass(activity, LuckActivity.class);
                    intent.putExtra("showid", -1);
                    intent.putExtra("cId", cid);
                    startActivity(intent);
                }
                break;
            case R.id.fl_huiyi_transport:// 交通
                if (TextUtils.isEmpty(uId)) {
                    intent.setClass(activity, LoginActivity.class);
                    startActivity(intent);
                } else {
                    // The intent targets the application context but is started through the
                    // activity, with the meeting id and a fixed Flag.
                    intent.setClass(AppUtil.getAppContext(),
                            NewStationActivity.class);
                    intent.putExtra("cid", cid);
                    intent.putExtra("Flag", "123");
                    activity.startActivity(intent);
                }
                break;
            case R.id.iv_bottom_bar:// banner
                // Taps are ignored until bottomBarEnabled is set; for open type "1" the first
                // conference image is handled, which needs conference and at least one image.
                if (bottomBarEnabled) {
                    String openType = ((NewMeetingActivity) activity).openType;
                    if ("1".equals(openType)) {
                        AppUtil.handleImageMessage(conference.cImages.get(0), activity);
                    } else if ("2".equals(openType)) {
                        AppUtil.handleImageMessage(
                                ((NewMeetingActivity) activity).image, activity);
                    }
                }
                break;
            default:
                break;
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        uId = MyApplication.getInstance().getPrefs().getString("uId", "");
        // The logged-out header is shown and no user request is made.
        if (TextUtils.isEmpty(uId)) {
            loggedInLayout.setVisibility(View.GONE);
            loggedOutLayout.setVisibility(View.VISIBLE);
        } else {
            loggedInLayout.setVisibility(View.VISIBLE);
            loggedOutLayout.setVisibility(View.GONE);
            // The user is fetched once per account. Later resumes redraw from the cached user, so
            // profile changes made elsewhere are not re-fetched here.
            if (user == null || !uId.equals(loadedUid)) {
                // While the new fetch is pending, the follow and fans clicks pass a null name.
                user = null;
                loadedUid = uId;
                loadUser(uId);
            } else {
                updateUserInfo();
            }
        }
        // The header layout is shown while "firstShowHead" holds true, which is also the default
        // when the key is absent.
        if (MyApplication.getInstance().getPrefs().getBoolean("firstShowHead", true)) {
            ((NewMeetingActivity) activity).showLayoutByType(1);
        }
    }

}
