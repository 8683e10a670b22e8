/*
 * Shows the comments and praise count for one resource; its id, praise id and praise count come
 * from the launching intent. initData starts the comment load and wires the bottom bar: more, the
 * comment popup and praise. Network callbacks and the handler update the views. The flags
 * praiseChanged and commentChanged, together with commentChangeNum, record what changed so
 * finishWithResult can report it. Both the back button and the hardware back key go through
 * finishWithResult.
 */
package cn.zenvinex.yiliaoq.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.zenvinex.yiliaoq.MyApplication;
import cn.zenvinex.yiliaoq.R;
import cn.zenvinex.yiliaoq.adapter.CommentAdapter;
import cn.zenvinex.yiliaoq.base.BaseActivity;
import cn.zenvinex.yiliaoq.domain.CommentItem;
import cn.zenvinex.yiliaoq.domain.PostAddComment;
import cn.zenvinex.yiliaoq.domain.PostPraise;
import cn.zenvinex.yiliaoq.net.ApiRequest;
import cn.zenvinex.yiliaoq.view.ListViewForScrollView;

import java.util.ArrayList;
import java.util.List;

public class CommentActivity extends BaseActivity implements View.OnClickListener {
    public String uid;
    /**
     * comments is what the list shows, while the count texts always use allComments.
     */
    List<CommentItem> comments;// 当前评论列表
    List<CommentItem> allComments;// 所有评论列表
    private CommentAdapter commentAdapter;
    private int praiseId;// 点赞id
    private ImageButton backButton;
    RelativeLayout nullLayout;
    private TextView commentNumText;// n条评论
    private ListViewForScrollView commentList;
    ScrollView totalScroll;
    private TextView commentText;
    private LinearLayout praiseLayout;
    LinearLayout moreLayout;
    LinearLayout commentLayout;
    TextView praiseText;
    ImageView praiseIcon;
    /**
     * Sent as relid in both the comment-load and praise requests, always with type "4".
     */
    int resourceId;// 资源唯一性标识
    int praiseNum;// 已点赞数
    RelativeLayout loadingLayout;
    /**
     * Cleared at start when PraiseId is above 0; onClick sends a praise only while this is true
     * and praising is false.
     */
    boolean canPraise = true; // 表明是否能点赞
    Intent resultIntent = new Intent();
    /**
     * Set before the praise request so a second tap can't send a duplicate while the first is in
     * flight.
     */
    boolean praising = false; // 表明是否正在点赞
    boolean praiseChanged = false; // 表明本次是否更改过点赞信息
    boolean commentChanged = false; // 表明本次是否更改过评论信息
    int commentChangeNum = 0;// 表明本次改变评论数量
    boolean commentLoaded = false;
    boolean posting = false; // 表明是否正在发表评论
    /**
     * Gate for the comment popup; loadComments clears it so the popup can't open during a load.
     */
    boolean commentAllowed = false; // 表明是否允许显示评论区
    PopupWindow commentPopup;



    /**
     * 评论滑动界面
     *
     * @param v
     */
    @SuppressLint("InflateParams")
    private void showCommentPopup(View v) {
        // The popup and its submit listener are built once and reused, so the EditText keeps its
        // text between shows.
        if (commentPopup == null) {
            View popup = LayoutInflater.from(this).inflate(
                    R.layout.popup_comment_content, null);
            final EditText editText = (EditText) popup
                    .findViewById(R.id.et_pop_post);
            Button button = (Button) popup.findViewById(R.id.bt_pop_post);
            button.setOnClickListener(new CommentSubmitListener(this, editText));
            commentPopup = new PopupWindow(popup,
                    android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                    android.view.ViewGroup.LayoutParams.WRAP_CONTENT, true);
        }
        // Focusable lets the popup's EditText take the keyboard; ADJUST_RESIZE keeps the
        // bottom-anchored popup above the keyboard.
        commentPopup.setFocusable(true);
        commentPopup.setOutsideTouchable(false);
        commentPopup.setBackgroundDrawable(new BitmapDrawable());
        commentPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        commentPopup.showAtLocation(v, Gravity.BOTTOM, 0, 0);

        // Dismiss and touch listeners are reattached on every show, replacing the earlier ones.
        commentPopup.setOnDismissListener(new CommentDismissListener(this));
        commentPopup.setTouchInterceptor(new CommentTouchListener(this));
    }

    /**
     * 显示评论内容
     *
     * @param comments
     */
    void showComments(List<CommentItem> comments) {
        // Header counts come from allComments, so they show the full total even when comments
        // holds only part of it; allComments must be set before this call.
        commentNumText.setText(allComments.size() + "条评论");
        commentText.setText("评论(" + allComments.size() + ")");
        commentAdapter = new CommentAdapter(this, comments);
        commentList.setAdapter(commentAdapter);
    }


    /**
     * 回退时
     */
    private void finishWithResult() {
        // ResultType 1 means praise only, 2 comments only and 3 both, all with result code 1;
        // CommentChangeNum is sent only with types 2 and 3, and with no changes no result is set.
        if (!commentChanged && !praiseChanged) {
            finish();
        } else if (!commentChanged && praiseChanged) {
            resultIntent.putExtra("ResultType", 1);
            setResult(1, resultIntent);
            finish();
        } else if (commentChanged && !praiseChanged) {
            resultIntent.putExtra("ResultType", 2);
            resultIntent.putExtra("CommentChangeNum", commentChangeNum);
            setResult(1, resultIntent);
            finish();
        } else if (commentChanged && praiseChanged) {
            resultIntent.putExtra("ResultType", 3);
            resultIntent.putExtra("CommentChangeNum", commentChangeNum);
            setResult(1, resultIntent);
            finish();
        }
    }

    /**
     * 评论时滑倒顶部
     */
    private void scrollToTop() {
        // A zero delay still queues the runnable, so it runs after the current click and the popup
        // show have returned.
        handler.postDelayed(new ShowKeyboardRunnable2(this), 0l);
    }

    /**
     * 发送点赞请求
     */
    private void sendPraise() {
        PostPraise post = new PostPraise();
        post.uid = uid;
        post.relid = String.valueOf(resourceId);
        // Same type as loadComments uses, so both requests address the same kind of resource.
        post.type = "4";
        ApiRequest apiRequest = new ApiRequest(
                "http://www.server.example/med/api/common/praise/add", post, new PraiseCallback3(this));
        apiRequest.post();
    }

    /**
     * getData to update views
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new CommentHandler(this);

    /**
     * 加载评论
     */
    private void loadComments() {
        PostAddComment post = new PostAddComment();
        post.setType("4");
        post.setRelid(String.valueOf(resourceId));
        loadingLayout.setVisibility(View.VISIBLE);
        commentAllowed = false;
        ApiRequest apiRequest = new ApiRequest("http://www.server.example/med/api/common/getcomment",
                post, new CommentListCallback(this));
        apiRequest.post();
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_comment);
        backButton = (ImageButton) findViewById(R.id.ib_back);
        commentNumText = (TextView) findViewById(R.id.tv_comment_num);
        commentList = (ListViewForScrollView) findViewById(R.id.lv_comment);
        moreLayout = (LinearLayout) findViewById(R.id.ll_more);
        commentLayout = (LinearLayout) findViewById(R.id.ll_comment);
        commentText = (TextView) findViewById(R.id.tv_comment);
        praiseLayout = (LinearLayout) findViewById(R.id.ll_praise);
        nullLayout = (RelativeLayout) findViewById(R.id.rl_null);
        totalScroll = (ScrollView) findViewById(R.id.sc_total);
        praiseLayout.setVisibility(View.GONE);
        praiseText = (TextView) findViewById(R.id.tv_praise);
        praiseIcon = (ImageView) findViewById(R.id.iv_praise);
        loadingLayout = (RelativeLayout) findViewById(R.id.rl_loading);
    }

    // 将评论移到列表顶部，最多保留20条
    public void insertTopComment(List<CommentItem> allDatas, CommentItem post) {
        // Removal relies on CommentItem.equals, so an equal existing item moves to the top instead
        // of appearing twice.
        if (allDatas.contains(post)) {
            allDatas.remove(post);
        }
        allDatas.add(0, post);
        // Only one item is dropped, so a list of at most 20 stays at most 20; for example, 20
        // items plus a new post gives 21, and index 20, the last, is removed.
        if (allDatas.size() > 20) {
            allDatas.remove(20);
        }
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        nullLayout.setVisibility(View.GONE);
        // Missing extras default to 0; a PraiseId above 0 marks the resource as already praised.
        resourceId = intent.getIntExtra("ResourceId", 0);
        praiseId = intent.getIntExtra("PraiseId", 0);
        praiseNum = intent.getIntExtra("PraiseNum", 0);
        comments = new ArrayList<>();
        // An empty uid is sent when no user id is stored.
        uid = MyApplication.getInstance().prefs.getString("uId", "");
        moreLayout.setVisibility(View.GONE);
        praiseText.setText("(" + praiseNum + ")点赞");
        if (praiseId > 0) {
            canPraise = false;
            praiseIcon.setImageResource(R.drawable.dianzan_hl);
        } else {
            praiseIcon.setImageResource(R.drawable.shipinbofangdianzan);
        }
        praiseText.setTextColor(Color.parseColor("#FFFFFF"));
        loadComments();
        backButton.setOnClickListener(this);
        moreLayout.setOnClickListener(this);
        commentLayout.setOnClickListener(this);
        praiseLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_back:
                finishWithResult();
                break;
            case R.id.ll_more:
                // handleMessage is called directly, so message 4 is processed at once on this
                // click rather than queued.
                Message message = Message.obtain();
                message.what = 4;
                handler.handleMessage(message);
                break;
            case R.id.ll_comment:
                if (commentAllowed) {
                    showCommentPopup(v);// 显示评论界面
                    scrollToTop();
                }
                break;
            case R.id.ll_praise:
                if (canPraise && !praising) {
                    praising = true;
                    sendPraise();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keycode, KeyEvent event) {

        if (keycode == KeyEvent.KEYCODE_BACK) {

            finishWithResult();

            // Returning true consumes the back key, so the default handling can't finish the
            // activity without the result.
            return true;
        }

        return super.onKeyDown(keycode, event);
    }


}
