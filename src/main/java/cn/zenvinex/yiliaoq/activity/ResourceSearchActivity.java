/*
 * Searches either conferences or resources by keyword, chosen by the "Flag" intent extra (1 for
 * conferences, 2 for resources), and most later steps branch on that searchType. initData loads
 * the matching keyword history from preferences, requests the hot-search terms, and connects the
 * grid, history list and result list to their adapters. Tapping search stores the trimmed keyword
 * and calls requestPage(10), which starts at offset 0. Scrolling the result list calls onLoadMore
 * and requestPage(11), which continues from the number of results already held. Responses go to
 * callback objects that are given this activity, and the searching flag switches the search button
 * between search and cancel.
 */
package cn.zenvinex.yiliaoq.activity;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.zenvinex.yiliaoq.MyApplication;
import cn.zenvinex.yiliaoq.R;
import cn.zenvinex.yiliaoq.adapter.ConferenceAdapter;
import cn.zenvinex.yiliaoq.adapter.MediaAdapter2;
import cn.zenvinex.yiliaoq.adapter.StringListAdapter;
import cn.zenvinex.yiliaoq.base.BaseActivity;
import cn.zenvinex.yiliaoq.domain.ConferenceItem;
import cn.zenvinex.yiliaoq.domain.Media;
import cn.zenvinex.yiliaoq.domain.PostConferenceChannel;
import cn.zenvinex.yiliaoq.domain.PostHotSearch;
import cn.zenvinex.yiliaoq.domain.PostResourceChannel;
import cn.zenvinex.yiliaoq.net.ApiRequest;
import cn.zenvinex.yiliaoq.util.AppUtil;
import cn.zenvinex.yiliaoq.view.AutoListView;
import cn.zenvinex.yiliaoq.view.ListViewForScrollView;
import cn.zenvinex.yiliaoq.view.SodukuGridView;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索讲座或资源页面
 */
public class ResourceSearchActivity extends BaseActivity implements
        View.OnClickListener, AutoListView.OnLoadMoreListener {
    // 返回按钮
    private ImageButton backButton;

    // 搜索框
    EditText searchEdit;

    // 搜索按钮
    TextView searchButton;

    // 关注领域列表
    ScrollView keywordScroll;

    /**
     * Grid of hot-search terms: focusAdapter wraps hotSearchList, and taps go to
     * SearchItemClickListener.
     */
    private SodukuGridView focusGrid;

    // 历史搜索列表
    private ListViewForScrollView historyList;

    // 搜索结果列表
    AutoListView resultList;

    // 搜索关键词
    String keyword;

    // 用户id
    private String uid;

    /**
     * App name string plus "_A", sent as appname in the hot-search, conference and resource
     * request bodies.
     */
    private String appName;

    // 我关注的领域
    StringListAdapter focusAdapter;

    // 资源历史关键字
    List<String> resourceKeywords;

    // 会议历史关键字
    List<String> conferenceKeywords;

    /**
     * Wraps conferenceKeywords when searchType is 1 and resourceKeywords when it is 2; it is
     * assigned only in those two cases.
     */
    StringListAdapter historyAdapter;

    // 请求偏移量
    private int offset;

    // 列表数据
    List<Media> resources;

    /**
     * Conference results for searchType 1; its size becomes the offset for the next page.
     */
    List<ConferenceItem> conferences;

    // 资源结果适配器
    MediaAdapter2 resourceAdapter;

    // 会议结果适配器
    ConferenceAdapter conferenceAdapter;

    // 进度条
    RelativeLayout loadingLayout;

    // 是否正在搜索
    boolean searching = false;

    // 资源或会议搜索的标记
    int searchType;

    // 无结果
    RelativeLayout emptyLayout;

    // 无结果提示语
    private TextView emptyTipText;

    /**
     * Display width in pixels, read in initData and passed to ConferenceAdapter.
     */
    private int screenWidth;

    @Override
    protected void findViews() {
        setContentView(R.layout.activity_resource_search);

        backButton = (ImageButton) findViewById(R.id.ib_back);
        searchEdit = (EditText) findViewById(R.id.et_search_resource);
        searchButton = (TextView) findViewById(R.id.tv_search);
        keywordScroll = (ScrollView) findViewById(R.id.sc_keyword);
        focusGrid = (SodukuGridView) findViewById(R.id.gv_my_focus_area);
        historyList = (ListViewForScrollView) findViewById(R.id.lv_history_keyword);
        resultList = (AutoListView) findViewById(R.id.alv_resource_result);
        emptyLayout = (RelativeLayout) findViewById(R.id.rl_null);
        emptyTipText = (TextView) findViewById(R.id.tv_null_tip);
        loadingLayout = (RelativeLayout) findViewById(R.id.rl_loading);
    }

    // 热门搜索
    List<String> hotSearchList = new ArrayList<String>();

    @Override
    protected void initData() {
        screenWidth = getWindowManager().getDefaultDisplay().getWidth();

        // 获取搜索标记
        searchType = getIntent().getIntExtra("Flag", 0);

        // Falls back to an empty string when no "uId" is stored; the value goes into every request
        // body.
        uid = MyApplication.getInstance().prefs.getString("uId", "");

        appName = getString(R.string.app_name) + "_A";

        // Only Flag values 1 and 2 have branches here and in the setup below, so the empty-result
        // tip, history list and result list are prepared only for those values.
        if (searchType == 1) {
            // 讲座搜索
            emptyTipText.setText("暂无符合筛选条件的会议");
            // History is kept in preferences as a JSON string array; a missing or empty value
            // gives a new empty list instead of being parsed.
            String resourceKeywordStr = MyApplication.getInstance().prefs
                    .getString("ConferenceKeyWordStr", "");
            if (TextUtils.isEmpty(resourceKeywordStr)) {
                conferenceKeywords = new ArrayList<String>();
            } else {
                conferenceKeywords = JSON.parseArray(resourceKeywordStr,
                        String.class);
            }
        } else if (searchType == 2) {
            // 资源搜索
            emptyTipText.setText("暂无符合筛选条件的资源");
            // Only resource results get 13dp of side padding.
            resultList.setPadding(AppUtil.dpToPx(13), 0, AppUtil.dpToPx(13), 0);
            String resourceKeywordStr = MyApplication.getInstance().prefs
                    .getString("ResourceKeyWordStr", "");
            if (TextUtils.isEmpty(resourceKeywordStr)) {
                resourceKeywords = new ArrayList<String>();
            } else {
                resourceKeywords = JSON.parseArray(resourceKeywordStr,
                        String.class);
            }
        }

        // Shows the loading layout and sends the hot-search request, whose type code depends on
        // searchType.
        loadHotSearch();
        // 给listView设置加载更多监听事件(资源和讲座共用一个监听处理事件，但加载函数不同)
        resultList.setOnLoadMoreListener(this);

        backButton.setOnClickListener(this);

        // 初始化界面样式，关注领域和历史搜索可见
        keywordScroll.setVisibility(View.VISIBLE);

        // 初始化热门搜索列表框和历史搜索列表框
        focusAdapter = new StringListAdapter(this, hotSearchList, 1);
        focusGrid.setAdapter(focusAdapter);

        // 历史搜索列表的显示，依据会议和资源使用不同的历史列表
        if (searchType == 1) {
            historyAdapter = new StringListAdapter(this, conferenceKeywords,
                    2);
        } else if (searchType == 2) {
            historyAdapter = new StringListAdapter(this, resourceKeywords,
                    2);
        }
        historyList.setAdapter(historyAdapter);

        // 监听历史搜索列表项点击事件
        historyList
                .setOnItemClickListener(new SearchHistoryItemClickListener(this));

        focusGrid.setOnItemClickListener(new SearchItemClickListener(this));

        // 初始化结果和无结果界面不可见
        resultList.setVisibility(View.GONE);
        // Results and the empty tip stay hidden until a search is made; until then the keyword
        // scroll view with hot terms and history is shown.
        emptyLayout.setVisibility(View.GONE);

        // 为搜索框添加监视器
        searchEdit.addTextChangedListener(new SearchTextWatcher2(this));

        searchButton.setOnClickListener(this);

        // 依据会议和资源设置不同的结果列表
        if (searchType == 1) {
            // 初始化会议结果列表
            conferences = new ArrayList<ConferenceItem>();
            conferenceAdapter = new ConferenceAdapter(this, conferences, screenWidth);
            resultList.setAdapter(conferenceAdapter);
        } else if (searchType == 2) {
            // 初始化资源搜索结果列表
            resources = new ArrayList<Media>();
            resourceAdapter = new MediaAdapter2(this, resources,
                    2);
            resultList.setAdapter(resourceAdapter);
        }
    }

    /**
     * 加载更多监听
     */
    @Override
    public void onLoadMore() {
        // 11 means load more, so the offset becomes the number of items already in the list.
        requestPage(11);
    }

    /** 请求加载数据(10为刷新，11为加载更多) */
    private void requestPage(int refreshType) {
        // Sets offset before dispatching: 10 resets it to 0, and 11 uses the current list size.
        // For example, with 20 conferences shown, the next request asks for offset 20 with a page
        // size of 10. Any other value keeps the previous offset.
        switch (refreshType) {
        case 10:
            offset = 0;
            break;
        case 11:
            if (searchType == 1) {
                // 加载的是更多会议
                offset = conferences.size();
            } else if (searchType == 2) {
                // 加载的是更多资源
                offset = resources.size();
            }
            break;
        }
        if (searchType == 1) {
            // 会议搜索
            searchConferences(offset, refreshType);
        } else if (searchType == 2) {
            // 资源搜索
            searchResources(offset, refreshType);
        }
    }

    /**
     * 搜索会议列表数据
     * 
     * @param p_offset
     *            偏移数
     * @param refreshType
     *            刷新类型
     */
    private void searchConferences(final int p_offset, final int refreshType) {
        // Offset and page size 10 are path segments, e.g. .../search/20/10 for the third page.
        String url = "http://www.healthapp.example/med/api/con/search/" + p_offset + "/10";
        PostConferenceChannel postConferenceChannel = new PostConferenceChannel();
        postConferenceChannel.setUid(uid);
        postConferenceChannel.setAppname(appName);
        // Uses the keyword field saved on the search tap, so load-more pages keep the submitted
        // keyword even if the edit text has changed since.
        postConferenceChannel.setKeyword(keyword);
        // The callback receives this activity together with refreshType (10 or 11).
        new ApiRequest(url, postConferenceChannel, new ConferenceListCallback3(
                this, refreshType)).post();
    }

    /**
     * 获取资源列表数据
     * 
     * @param p_offset
     *            偏移数
     * @param refreshType
     *            刷新类型
     */
    private void searchResources(final int p_offset, final int refreshType) {
        String url = "http://www.healthapp.example/med/api/common/resource/search/" + p_offset
                + "/10";
        PostResourceChannel postResourceChannel = new PostResourceChannel();
        postResourceChannel.setUid(uid);
        postResourceChannel.setAppname(appName);
        postResourceChannel.setKeyword(keyword);
        // As with conferences, the resource callback receives this activity and refreshType, and
        // the saved keyword is sent again for each further page.
        new ApiRequest(url, postResourceChannel, new ResourceListCallback2(
                this, refreshType)).post();
    }

    /**
     * 添加搜索关键词到历史搜索，最多十个
     * 
     * @param keywordList
     *            历史关键词列表
     * @param newKeyword
     *            新关键词
     */
    public void addToHistory(List<String> keywordList, String newKeyword) {
        // Moves an existing keyword to the front instead of duplicating it, then trims the list to
        // ten. With ten entries and a new keyword, the list grows to eleven and the oldest entry
        // (index 10) is dropped. A repeated keyword is removed first, so the size stays the same.
        if (keywordList.contains(newKeyword)) {
            keywordList.remove(newKeyword);
        }
        keywordList.add(0, newKeyword);
        if (keywordList.size() > 10) {
            // The int argument selects removal by index, not by object, so the eleventh entry
            // goes.
            keywordList.remove(10);
        }
    }

    // 处理异步操作或消息通讯
    @SuppressLint("HandlerLeak")
    Handler messageHandler = new SearchMessageHandler(this);

    /** 加载热门关键词请求 */
    private void loadHotSearch() {
        loadingLayout.setVisibility(View.VISIBLE);
        PostHotSearch postHotSearch = new PostHotSearch();
        postHotSearch.setUid(uid);
        postHotSearch.setAppname(appName);
        // Hot-search type codes are swapped relative to Flag: conference search sends "2" and
        // resource search sends "1".
        if (searchType == 1) {
            postHotSearch.setType("2");
        } else if (searchType == 2) {
            postHotSearch.setType("1");
        }

        new ApiRequest("http://www.healthapp.example/med/api/conference/gethotsearch", postHotSearch,
                new HotSearchCallback(this)).post();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        // 返回按钮
        case R.id.ib_back:
            finish();
            break;
        case R.id.tv_search:
            // While searching, the button shows "取消", so a tap acts as cancel. It clears the text
            // box, which also fires SearchTextWatcher2, and returns to the keyword view.
            if (searching) {
                // 清空搜索框
                searchEdit.setText("");
                resultList.setVisibility(View.GONE);
                keywordScroll.setVisibility(View.VISIBLE);
                emptyLayout.setVisibility(View.GONE);
            } else {
                // Input is trimmed, and a blank keyword makes the tap do nothing.
                keyword = searchEdit.getText().toString().trim();
                if (keyword != null && !TextUtils.isEmpty(keyword)) {
                    loadingLayout.setVisibility(View.VISIBLE);
                    // 开始获取数据
                    requestPage(10);
                    // Set after the first page request is sent; later taps take the cancel branch
                    // until searching is reset.
                    searching = true;
                    searchButton.setText("取消");
                    searchButton.setTextColor(Color
                            .parseColor("#24AD05"));
                }
            }
            break;
        default:
            break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isHandled = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back while results are visible returns to the keyword view and resets the button to
            // search mode instead of leaving the page.
            if (resultList.isShown()) {
                resultList.setVisibility(View.GONE);
                keywordScroll.setVisibility(View.VISIBLE);
                searching = false;
                searchButton.setText("搜索");
                searchButton.setTextColor(Color
                        .parseColor("#333333"));
            } else {
                finish();
            }
            isHandled = true;
        }
        // Returns true for back so the default back handling is skipped; other keys go to the
        // superclass.
        return isHandled ? true : super.onKeyDown(keyCode, event);
    }
}
