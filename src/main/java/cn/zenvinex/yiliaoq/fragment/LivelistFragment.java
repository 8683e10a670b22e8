/*
 * Shows a meeting's live sessions in a list and narrows them with a search string. initData picks
 * the meeting id, sets the host activity's title bar and the pinyin helpers, then posts a request
 * whose LiveListCallback, like LivelistHandler and the item click listener, is handed this
 * fragment. A meeting id given to the constructor wins over the id held by the hosting
 * NewMeetingActivity. filterLives narrows the held lives list, passes the result to the adapter
 * and toggles the no-data text.
 */
package cn.zenvinex.yiliaoq.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zenvinex.yiliaoq.R;
import cn.zenvinex.yiliaoq.activity.NewMeetingActivity;
import cn.zenvinex.yiliaoq.adapter.LiveAdapter;
import cn.zenvinex.yiliaoq.base.NewBaseFragment;
import cn.zenvinex.yiliaoq.domain.Live;
import cn.zenvinex.yiliaoq.domain.PostLive;
import cn.zenvinex.yiliaoq.net.ApiRequest;
import cn.zenvinex.yiliaoq.sortlistview.CharacterParser;
import cn.zenvinex.yiliaoq.sortlistview.PinyinComparator;

import java.util.ArrayList;
import java.util.List;

/** 
 * Description: 直播列表Fragment 
 */
public class LivelistFragment extends NewBaseFragment {

    ListView listView;
    LiveAdapter adapter;
    View divider;
    /**
     * The full list that filterLives works from; when the filter is empty, this same list object
     * is handed to the adapter.
     */
    List<Live> lives = new ArrayList<Live>();
    RelativeLayout nullLayout;
    TextView emptyText;
    EditText searchEdit;
    LinearLayout searchLayout;
    /**
     * Sent with every load; it starts empty, so the first request carries no search term.
     */
    private String keyword = "";
    private String cid;
    /**
     * Set only through the one-argument constructor; when non-null it replaces the activity's
     * meeting id in initData.
     */
    String initialCid;
    @SuppressLint("HandlerLeak")
    Handler handler = new LivelistHandler(this);

    public LivelistFragment(String initialCid) {
        this.initialCid = initialCid;
    }

    public LivelistFragment() {
    }

    @SuppressLint("InflateParams")
    @Override
    protected View createView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_livelist, null);
        // 获取控件
        listView = (ListView) view.findViewById(R.id.lv_livelist);
        searchEdit = (EditText) view.findViewById(R.id.et_searchzhibo);
        nullLayout = (RelativeLayout) view.findViewById(R.id.rl_null);
        nullLayout.setVisibility(View.GONE);
        emptyText = (TextView) view.findViewById(R.id.zanwushuju);
        searchLayout = (LinearLayout) view.findViewById(R.id.ll_searchzhibo);
        divider = view.findViewById(R.id.vi_fen);
        return view;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The host must be a NewMeetingActivity; with any other activity the cast throws.
        cid = ((NewMeetingActivity) activity).getMeetingId();
        if (initialCid != null) {
            cid = initialCid;
        }
        // 设置标题
        initTitleBar();
        // Both helpers must exist before filterLives runs, because matching calls
        // characterParser.toPinyin.
        characterParser = CharacterParser.getInstance();
        pinyinComparator = new PinyinComparator();
        // 请求数据
        loadLives(10);
        listView.setOnItemClickListener(new LivelistItemClickListener(this));
    }

    /**
     * Builds a PostLive from the current cid and keyword and posts it; the response goes to a
     * LiveListCallback holding this fragment.
     */
    private void loadLives(int recordNum) {
        PostLive postLive = new PostLive();
        postLive.setCid(cid);
        postLive.setKeyword(keyword);
        ApiRequest req = new ApiRequest(
                "http://www.meeting-api.example/med/api/con/getlive", postLive,
                new LiveListCallback(this));
        req.post();
    }

    @Override
    protected void initTitleBar() {
        ((NewMeetingActivity) activity).setTitle("会议直播");
        ((NewMeetingActivity) activity).getOptionButton().setVisibility(View.GONE);
        ((NewMeetingActivity) activity).setBackButton(R.drawable.fanhuijiantou,
                new LivelistClickListener(this));
    }

    // ===============sort==============
    private CharacterParser characterParser;
    private PinyinComparator pinyinComparator;

    /**
     * A live matches when its title contains filterStr or the title's toPinyin form starts with
     * it. For example, the filter "会" keeps a title "会议直播" by the substring test.
     */
    void filterLives(String filterStr) {
        List<Live> filterDateList = new ArrayList<Live>();
        if (filterStr.equals("") || filterStr == "") {
            emptyText.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(filterStr)) {
            // With no filter the whole list is shown, and the no-data text was already hidden
            // above.
            filterDateList = lives;
        } else {
            filterDateList.clear();
            for (Live live : lives) {
                String title = live.cal.calTitle;
                if (title.indexOf(filterStr.toString()) != -1
                        || characterParser.toPinyin(title).startsWith(
                                filterStr.toString())) {
                    // Keeps a live out of the result twice when the lives list holds it more than
                    // once.
                    if (!filterDateList.contains(live)) {
                        filterDateList.add(live);
                    }
                }
            }

            // A filter that no title matches leaves the result empty, so the no-data text is
            // shown.
            if (filterDateList != null && filterDateList.size() >= 1) {
                emptyText.setVisibility(View.GONE);
            } else {
                emptyText.setVisibility(View.VISIBLE);
            }
        }
        adapter.updateLives(filterDateList);
    }

}
