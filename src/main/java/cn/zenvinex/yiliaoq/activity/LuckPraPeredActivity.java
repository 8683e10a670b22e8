/*
 * Shows the state of one lucky draw, identified by the "ldid" extra; the user cannot draw on this
 * screen. initData reads the draw id, the stored "uId" and the app name with an "_A" suffix. Every
 * onResume posts these three values to the luckdraw detail endpoint and passes the response to a
 * LuckDetailCallback built with this activity. showLuckDetail picks a layout from the draw's
 * ldStatus: not started, ended, counting down or running. When the draw is running it either shows
 * the user's result or hands off to ShakeActivity. onStop cancels the pending countdown tick and
 * finishes the activity, so leaving the screen always ends it.
 */
package cn.zenvinex.yiliaoq.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.zenvinex.yiliaoq.MyApplication;
import cn.zenvinex.yiliaoq.R;
import cn.zenvinex.yiliaoq.base.BaseActivity;
import cn.zenvinex.yiliaoq.domain.GetLuckDetail;
import cn.zenvinex.yiliaoq.domain.LuckDraw;
import cn.zenvinex.yiliaoq.domain.PostShake;
import cn.zenvinex.yiliaoq.net.ApiRequest;
import cn.zenvinex.yiliaoq.util.FormatUtil;

/**
 * 抽奖预奖（无抽奖操作）
 *
 */
public class LuckPraPeredActivity extends BaseActivity {

    private RelativeLayout normalLayout;
    private ImageView stateIcon;
    private TextView stateText;
    private TextView timeText;
    private TextView objectText;
    private RelativeLayout countDownLayout;
    private TextView ruleText; //规则标题
    private TextView ruleDetailText; //规则详细

    /**
     * Comes from the "ldid" intent extra. requestDetail sends nothing while it is null or empty,
     * and the same value is forwarded to ShakeActivity.
     */
    String luckId;
    private String userId;
    /**
     * Set in initData to the app_name string plus "_A" and sent as the appname field.
     */
    private String appName;

    int days = 0;
    int hours = 0;
    int minutes = 0;
    int seconds = 0;
    int spareIntA, spareIntB, spareIntC, spareIntD; // 倒计时 mm:ss 的四位数字

    private ImageView backIcon;
    private TextView titleText;

    TextView countDownText;

    /**
     * Copied from the response only in the ldStatus "1" branch, before the first tick of
     * countDownTask is scheduled.
     */
    int countdown;

    /**
     * Both the task and the handler are built with this activity. onStop has to remove the task so
     * that no tick fires after the activity has finished.
     */
    Runnable countDownTask = new CountdownTicker(this);

    @SuppressLint("HandlerLeak")
    Handler countDownHandler = new LuckDetailHandler(this);

    /**
     * Without a draw id the user only sees a load-failure toast, and no request is made.
     */
    private void requestDetail(){
        if (luckId == null || TextUtils.isEmpty(luckId)){
            Toast.makeText(this,"数据加载失败！", Toast.LENGTH_SHORT).show();
            return;
        }

        PostShake postShake = new PostShake();
        postShake.setLdid(luckId);
        postShake.setUid(userId);
        postShake.setAppname(appName);
        // Runs on every onResume, so each time the screen is shown the draw state is read again
        // from the server.
        new ApiRequest("http://www.healthapp.example/med/api/luckdraw/detail", postShake, new LuckDetailCallback(this)).post();
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_luck_parpered);
        normalLayout = (RelativeLayout)findViewById(R.id.rl_normal);
        stateIcon = (ImageView)findViewById(R.id.iv_luck_state); //抽奖状态图标
        stateText = (TextView)findViewById(R.id.tv_luck_state); //抽奖状态文本
        timeText = (TextView)findViewById(R.id.tv_luck_time); //抽奖时间
        objectText = (TextView)findViewById(R.id.tv_luck_object); //奖品和数量
        countDownLayout = (RelativeLayout)findViewById(R.id.rl_count_time); //倒计时
        countDownText = (TextView)findViewById(R.id.tv_countDown);
        ruleText = (TextView)findViewById(R.id.tv_rule); //规则标题
        ruleDetailText = (TextView)findViewById(R.id.luck_rule_detail); //规则内容

        backIcon = (ImageView)findViewById(R.id.iv_back);
        titleText = (TextView)findViewById(R.id.tv_title);
    }

    /**
     * ldStatus "0" means not started, "3" ended, "1" countdown and "2" running. Any other value
     * changes no layout, and only the rule section at the end is updated. Each branch that fills
     * the time and prize rows passes day, start and prize fields through FormatUtil.nullToEmpty.
     */
    protected void showLuckDetail(GetLuckDetail luckDetail){
        LuckDraw luckDraw = luckDetail.luckdraw;
        // 待开始
        if ("0".equals(luckDraw.ldStatus)){
            normalLayout.setVisibility(View.VISIBLE);
            countDownLayout.setVisibility(View.GONE);

            stateText.setText("抽奖未开始");
            timeText.setText("抽奖开始时间：  " + FormatUtil.nullToEmpty(luckDraw.ldDay) + "  " + FormatUtil.nullToEmpty(luckDraw.ldStart));
            objectText.setText("奖品：" + FormatUtil.nullToEmpty(luckDraw.przName) + "  数量：" + FormatUtil.nullToEmpty(luckDraw.przNum+""));

            // 已结束
        } else if ("3".equals(luckDraw.ldStatus)){
            normalLayout.setVisibility(View.VISIBLE);
            countDownLayout.setVisibility(View.GONE);

            stateText.setText("抽奖已结束");
            // In the ended state the winner icon is set only when flag is "1". Otherwise stateIcon
            // keeps the image it already had.
            if ("1".equals(luckDetail.flag)) {
                stateIcon.setImageResource(R.drawable.choujiangyijieshuzhongjiang);
            }
            timeText.setText("抽奖开始时间：  " + FormatUtil.nullToEmpty(luckDraw.ldDay) + "  " + FormatUtil.nullToEmpty(luckDraw.ldStart));
            // A non-empty personal prize replaces the generic prize-and-quantity line.
            if (luckDetail.prize != null && !TextUtils.isEmpty(luckDetail.prize)){
                objectText.setText("您的奖品是:" + luckDetail.prize);
            } else {
                objectText.setText("奖品：" + FormatUtil.nullToEmpty(luckDraw.przName) + "  数量：" + FormatUtil.nullToEmpty(luckDraw.przNum+""));
            }

            // 倒计时
        } else if ("1".equals(luckDraw.ldStatus)){
            // The countdown state swaps the normal panel for the countdown panel and retitles the
            // screen. The first tick is posted one second later.
            titleText.setText("倒计时");

            normalLayout.setVisibility(View.GONE);
            countDownLayout.setVisibility(View.VISIBLE);

            timeText.setText("抽奖开始时间：  " + FormatUtil.nullToEmpty(luckDraw.ldDay) + "  " + FormatUtil.nullToEmpty(luckDraw.ldStart));
            objectText.setText("奖品：" + FormatUtil.nullToEmpty(luckDraw.przName) + "  数量：" + FormatUtil.nullToEmpty(luckDraw.przNum+""));

            countdown = luckDetail.countdown;
            countDownHandler.postDelayed(countDownTask, 1000);

            // 已开始，抽奖进行中
        } else if ("2".equals(luckDraw.ldStatus)){
            // While the draw is running, flag "1" shows the finished view with the winner icon
            // and, if present, the user's prize. Flag "0" opens ShakeActivity with the same draw
            // id. Any other flag leaves the screen as it was.
            if ("1".equals(luckDetail.flag)){
                normalLayout.setVisibility(View.VISIBLE);
                countDownLayout.setVisibility(View.GONE);

                stateText.setText("抽奖已结束");
                if ("0".equals(luckDetail.flag)) {
                    stateIcon.setImageResource(R.drawable.weizhongjiang);
                } else if ("1".equals(luckDetail.flag)) {
                    stateIcon.setImageResource(R.drawable.choujiangyijieshuzhongjiang);
                }
                timeText.setText("抽奖开始时间：  " + FormatUtil.nullToEmpty(luckDraw.ldDay) + "  " + FormatUtil.nullToEmpty(luckDraw.ldStart));
                if (luckDetail.prize != null && !TextUtils.isEmpty(luckDetail.prize)){
                    objectText.setText("您的奖品是:" + luckDetail.prize);
                }
            } else if ("0".equals(luckDetail.flag)){
                Intent intent = new Intent(this, ShakeActivity.class);
                intent.putExtra("ldid", luckId);
                startActivity(intent);
            }
        }

        // The rule body is rendered as HTML. When it is missing, only the rule title is hidden,
        // and ruleDetailText keeps whatever text it showed before.
        if (luckDetail.rule != null && !TextUtils.isEmpty(luckDetail.rule)){
            ruleText.setVisibility(View.VISIBLE);
            ruleDetailText.setText(Html.fromHtml(luckDetail.rule));
        } else {
            ruleText.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData() {
        backIcon.setOnClickListener(new LuckPraCloseListener(this));

        Intent intent = getIntent();
        titleText.setText("抽奖");
        luckId = intent.getStringExtra("ldid");
        // A missing "uId" preference gives an empty user id, which is still sent with the request.
        userId = MyApplication.getInstance().getPrefs().getString("uId", "");
        appName = getResources().getString(R.string.app_name) + "_A";
    }

    @Override
    public void onResume() {
        this.requestDetail();
        super.onResume();
    }

    @Override
    public void onStop() {
        // Cancelling first stops a queued tick from touching the views. finish() then removes the
        // activity, so returning leads to the screen beneath it.
        countDownHandler.removeCallbacks(countDownTask);
        finish();
        super.onStop();
    }
}
