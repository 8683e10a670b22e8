/*
 * Shows one meeting information item: its title, date and time, optional ad image, HTML body,
 * praise and comment counts, and a paged list of comments. initData reads the user id and the
 * infoid argument, then starts the detail request. showDetail fills the views from the result,
 * keeps the full comment list in allComments and shows the first 20 in comments. onClick then
 * reveals 20 more per tap, opens the comment popup, or sends a praise. Those clicks do nothing
 * until dataReady is true. share needs info, so it only works after showDetail has run.
 */
package cn.zenvinex.yiliaoq.fragment;

import android.annotation.SuppressLint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.zenvinex.yiliaoq.MyApplication;
import cn.zenvinex.yiliaoq.R;
import cn.zenvinex.yiliaoq.activity.NewMeetingActivity;
import cn.zenvinex.yiliaoq.adapter.CommentAdapter;
import cn.zenvinex.yiliaoq.base.NewBaseFragment;
import cn.zenvinex.yiliaoq.domain.CommentItem;
import cn.zenvinex.yiliaoq.domain.Coninfo;
import cn.zenvinex.yiliaoq.domain.GetInformationDetail;
import cn.zenvinex.yiliaoq.domain.PostInformationDetail;
import cn.zenvinex.yiliaoq.domain.PostPraise;
import cn.zenvinex.yiliaoq.net.ApiRequest;
import cn.zenvinex.yiliaoq.util.FormatUtil;
import cn.zenvinex.yiliaoq.view.ListViewForScrollView;
import cn.sharesdk.onekeyshare.OnekeyShare;

import java.util.ArrayList;
import java.util.List;

/**
 * 会议资讯详情
 * 
 */
public class MessageDetailFragment extends NewBaseFragment implements
		View.OnClickListener {
	private RelativeLayout totalLayout;
	private ImageView adImage;
	private TextView titleView;
	private TextView dateView;
	private TextView timeView;
	private LinearLayout dateTimeLayout;
	private WebView webView;
	private ListViewForScrollView commentList;
	private LinearLayout praiseLayout;
	LinearLayout moreLayout, commentLayout;
	TextView commentCountText, moreTipText, praiseText, commentText;
	ImageView praiseIcon;
	/**
	 * The subset of comments on screen, which commentAdapter is bound to; allComments below holds
	 * every comment from the last detail result.
	 */
	List<CommentItem> comments = new ArrayList<CommentItem>();
	CommentAdapter commentAdapter;
	PopupWindow popupWindow;
	Coninfo info;
	String userId;
	private String appName;
	String openType;
	int infoId;
	/**
	 * True when the current user has not praised this item yet; showDetail sets it from
	 * infoCurPraiseId, and the praise click checks it before sending a request.
	 */
	boolean canPraise = false;
	/**
	 * Gates the more, comment and praise clicks in onClick; while it is false they are ignored,
	 * and the comment click shows a loading toast.
	 */
	boolean dataReady = false;
	List<CommentItem> allComments = new ArrayList<CommentItem>();
	boolean loaded = false;
	/**
	 * Cleared once every comment in allComments is on screen, so later more clicks do nothing.
	 */
	boolean hasMore = true;

	/**
	 * Copies the first count items into a new list, so count must not exceed list.size() or get
	 * throws IndexOutOfBoundsException; appendComments only calls it with a count smaller than the
	 * list size.
	 */
	private List<CommentItem> subList(List<CommentItem> list, int count) {
		List<CommentItem> result = new ArrayList<CommentItem>();
		for (int i = 0; i < count; i++) {
			result.add(list.get(i));
		}
		return result;
	}

	/**
	 * 点击评论时弹出的对话框
	 */
	@SuppressLint("InflateParams")
	private void showPopup(View clickView) {
		// The popup and its views are built only on the first call and reused afterwards, so the
		// submit listener stays bound to the same EditText for the fragment's lifetime.
		if (popupWindow == null) {
			View popupWindowView = LayoutInflater.from(activity).inflate(
					R.layout.popup_message_content, null);
			EditText editText = (EditText) popupWindowView
					.findViewById(R.id.et_pop_post);
			Button submitButton = (Button) popupWindowView
					.findViewById(R.id.bt_pop_post);
			submitButton.setOnClickListener(new CommentSubmitClickListener(this,editText));
			popupWindow = new PopupWindow(popupWindowView,
					LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, true);
		}
		// Focus, background, input mode and listeners are applied on every show, not only when the
		// popup is first built; ADJUST_RESIZE lets the window shrink so the keyboard does not
		// cover the popup at the bottom.
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(false);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		popupWindow.showAtLocation(clickView, Gravity.BOTTOM, 0, 0);
		popupWindow
				.setOnDismissListener(new PopupDismissListener(this));
		popupWindow.setTouchInterceptor(new FragmentTouchListener(this));
	}

	/**
	 * 往List中添加评论，每次添加单位数量个数，不够则全部添加
	 * 
	 */
	final void appendComments(List<CommentItem> results,
			List<CommentItem> allComments, int unit) {
		// results grows by unit from its current size. For example, with 20 shown, 45 total and
		// unit 20, 40 is less than 45, so the first 40 are shown; on the next call 60 is at least
		// 45, so all 45 are shown and hasMore turns false.
		int count = results.size();
		int all = allComments.size();
		results.clear();
		// The >= test also covers the case where exactly all remaining comments fit, so the last
		// page marks the list complete rather than leaving hasMore true.
		if (count + unit >= all) {
			results.addAll(allComments);
			hasMore = false;
			moreTipText.setText("已加载全部评论");
		} else {
			results.addAll(subList(allComments, count + unit));
		}
	}

	@SuppressLint("HandlerLeak")
	Handler handler = new MessageDetailHandler(this);

	/**
	 * 加载详细信息
	 */
	private void loadDetail() {
		// The request carries the info id as a string and the user id as an Integer; userId must
		// be a decimal integer string or Integer.valueOf throws NumberFormatException.
		PostInformationDetail post = new PostInformationDetail();
		post.setInfoid(infoId + "");
		post.setUid(Integer.valueOf(userId));
		new ApiRequest("http://www.app-server.example/med/api/con/getconinfo", post,
				new InformationDetailCallback(MessageDetailFragment.this)).execute();
	}

	/**
	 * 评论框弹出后的处理
	 */
	private void postRefresh() {
		// Posting with zero delay defers ShowKeyboardRunnable until the current message has
		// finished, which is after showPopup has put the popup on screen.
		handler.postDelayed(new ShowKeyboardRunnable(this), 0);
	}

	/**
	 * 资讯点赞
	 */
	private void praise() {
		// Sends a praise for this item, with type "2" and the item id as relid; PraiseCallback
		// handles the reply.
		PostPraise post = new PostPraise();
		post.uid = userId;
		post.relid = infoId + "";
		post.type = "2";
		new ApiRequest("http://www.app-server.example/med/api/common/praise/add", post,
				new PraiseCallback(this)).execute();
	}
	/**
	 * 分享
	 */
	final void share() {
		// Reads title, summary and icon from info, so it must run after showDetail; the shared
		// link is built from infoId, userId and appName.
		OnekeyShare oks = new OnekeyShare();
		oks.disableSSOWhenAuthorize();
		oks.setTitle(info.infoTitle);
		oks.setTitleUrl("http://sharesdk.cn");
		oks.setText(FormatUtil.nullToEmpty(info.infoSummary));
		oks.setImageUrl(info.infoIcon);
		oks.setUrl("http://www.app-server.example/mui-app/info.html?infoid="
				+ infoId + "&uid=" + userId + "&appname="
				+ appName);
		oks.setComment("我是测试评论文本");
		oks.setSite(getString(R.string.app_name));
		oks.setSiteUrl("http://sharesdk.cn");
		// 启动分享GUI
		oks.show(activity);
	}

	/**
	 * 绑定布局控件函数
	 */
	@SuppressLint("InflateParams")
	@Override
	protected View createView(LayoutInflater inflater) {
		View view = inflater.inflate(R.layout.fragment_meeting_message_detail,
				null);
		totalLayout = (RelativeLayout) view.findViewById(R.id.rl_total);

		webView = (WebView) view.findViewById(R.id.wv_total);
		commentCountText = (TextView) view.findViewById(R.id.tv_comment_num);
		commentList = (ListViewForScrollView) view
				.findViewById(R.id.lv_comment);
		moreLayout = (LinearLayout) view.findViewById(R.id.ll_more);
		moreTipText = (TextView) view.findViewById(R.id.tv_more_tip);
		praiseLayout = (LinearLayout) view.findViewById(R.id.ll_praise);
		praiseText = (TextView) view.findViewById(R.id.tv_praise);
		commentLayout = (LinearLayout) view.findViewById(R.id.ll_comment);
		commentText = (TextView) view.findViewById(R.id.tv_comment);
		praiseIcon = (ImageView) view.findViewById(R.id.iv_praise);

		adImage = (ImageView) view.findViewById(R.id.iv_advertisement);
		titleView = (TextView) view.findViewById(R.id.tv_title);
		dateView = (TextView) view.findViewById(R.id.tv_date);
		timeView = (TextView) view.findViewById(R.id.tv_time);
		dateTimeLayout = (LinearLayout) view.findViewById(R.id.ll_data_and_time);
		return view;
	}

	@SuppressLint({ "SetJavaScriptEnabled", "NewApi" })
	@Override
	protected void initData(Bundle savedInstanceState) {
		// The host activity must be a NewMeetingActivity and the arguments must exist; the
		// "infoid" int selects which item is loaded.
		userId = ((NewMeetingActivity) activity).getUid();
		infoId = getArguments().getInt("infoid");
		openType = getArguments().getString("OpenType", "");
		appName = getString(R.string.app_name);
		// The ad image stays hidden until showDetail finds at least one image in the result.
		adImage.setVisibility(View.GONE);
		loadDetail();
		commentAdapter = new CommentAdapter(activity, comments);
		commentList.setAdapter(commentAdapter);

		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setSupportZoom(true);
		webView.getSettings().setBuiltInZoomControls(true);// 显示放大缩小
		webView.getSettings().setUseWideViewPort(true);
		webView.getSettings().setLoadWithOverviewMode(true);
		// Text autosizing exists only from API 19 (KitKat); older devices get a large default font
		// size instead.
		if (Build.VERSION.SDK_INT >= 19) {
			webView.getSettings().setLayoutAlgorithm(
					WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
		} else {
			webView.getSettings().setDefaultFontSize(50);
		}

		moreLayout.setOnClickListener(this);
		praiseLayout.setOnClickListener(this);
		commentLayout.setOnClickListener(this);
	}

	/**
	 * 显示资讯详情
	 * 
	 * @param results 获取到的会议资讯信息
	 */

	protected void showDetail(GetInformationDetail results) {
		// The fields are replaced with the server result here, and later clicks on the more row
		// page through this allComments list.
		info = results.coninfo;
		allComments = results.comment;
		// With at least one image, only the first is used; an empty thumbnail URL shows a bundled
		// drawable and has no click listener, while a real URL is loaded through the shared image
		// loader and can be tapped.
		if (results.image != null && results.image.size() != 0) {
			if (results.image.size() > 0) {
				adImage.setVisibility(View.VISIBLE);
				if (results.image.get(0).imgThumbUrl == null
						|| TextUtils.isEmpty(results.image.get(0).imgThumbUrl)) {
					adImage.setImageResource(R.drawable.aaa);
				} else {
					MyApplication.imageLoader.displayImage(
							results.image.get(0).imgThumbUrl, adImage,
							MyApplication.displayOptions);
					adImage.setOnClickListener(new DetailImageClickListener(MessageDetailFragment.this,results));
				}
			}
		} else {
			adImage.setVisibility(View.GONE);
		}
		
		titleView.setText(FormatUtil.nullToEmpty(info.infoTitle));
		// An infoDt of 0 means no time, so the whole date and time row is hidden rather than
		// showing a formatted zero.
		if (info.infoDt == 0) {
			dateTimeLayout.setVisibility(View.GONE);
		} else {
			dateTimeLayout.setVisibility(View.VISIBLE);
			dateView.setText(FormatUtil.formatMonthDay(info.infoDt));
			timeView.setText(FormatUtil.formatHourMinute(info.infoDt));
		}
		commentCountText.setText(allComments.size() + "条评论");
		moreTipText.setText("查看更多评论");

		// A current praise id of 0 means the user has not praised this item, which enables
		// praising and chooses the unpraised icon.
		if (Integer.valueOf(info.infoCurPraiseId) == null || info.infoCurPraiseId == 0) {
			canPraise = true;
		} else {
			canPraise = false;
		}
		if (canPraise) {
			praiseIcon.setImageResource(R.drawable.shipinbofangdianzan);
		} else {
			praiseIcon.setImageResource(R.drawable.dianzan_hl);
		}
		praiseText.setText("(" + info.infoUpNum + ")点赞");
		commentText.setText("评论(" + info.infoComtNum + ")");
		if (info != null) {
			webView.loadDataWithBaseURL(null, info.infoDesc, "text/html",
					"UTF-8", null);
		}
		// Up to 20 comments are all shown with the more row hidden; with more than 20, the first
		// 20 are shown via appendComments and the more row appears.
		if (allComments.size() <= 20) {
			moreLayout.setVisibility(View.GONE);
			comments.clear();
			comments.addAll(allComments);
		} else {
			moreLayout.setVisibility(View.VISIBLE);
			appendComments(comments, allComments, 20);
		}
		commentAdapter.notifyDataSetChanged();
	}

	@Override
	protected void setupTitleBar() {
		((NewMeetingActivity) activity).setTitle("");
		((NewMeetingActivity) activity).getOptionButton().setVisibility(View.VISIBLE);
		((NewMeetingActivity) activity).setOptionButton(R.drawable.fenxiang,new ToggleClickListener(this));
		((NewMeetingActivity) activity).setBackButton(R.drawable.fanhuijiantou,new MeetingBackClickListener(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 显示更多评论
		case R.id.ll_more:
			// Each tap adds up to 20 more comments from allComments; with 20 or fewer in total,
			// one tap shows them all and marks loading finished.
			if (dataReady && hasMore) {
				if (allComments.size() <= 20) {
					comments.clear();
					comments.addAll(allComments);
					hasMore = false;
					moreTipText.setText("已加载全部评论");
				} else {
					appendComments(comments, allComments, 20);
				}
				commentAdapter.notifyDataSetChanged();
			}
			break;
		case R.id.ll_comment:
			if (!dataReady) {
				Toast.makeText(activity, "数据正在加载中，请稍候", Toast.LENGTH_SHORT).show();
				break;
			}
			// The popup is shown first so that the deferred runnable from postRefresh runs against
			// a popup that is already on screen.
			showPopup(v);
			postRefresh();
			break;
		case R.id.ll_praise:
			if (!dataReady) {
				break;
			}
			// A second praise on the same item only shows a toast, so a single user never sends a
			// duplicate request from this screen.
			if (canPraise) {
				praise();
			} else {
				Toast.makeText(activity, "您已经点过赞了！", Toast.LENGTH_SHORT).show();
			}
			break;
		default:
			break;
		}

	}

}
