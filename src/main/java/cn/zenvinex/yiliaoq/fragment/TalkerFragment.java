/*
 * Lists either speakers and hosts (Flag 1) or participants (Flag 2) of the current meeting in a
 * refreshable AutoListView. loadPage builds a paged request URL from an offset and a page size of
 * 20, and posts the meeting id and search keyword. The response goes to a TalkerCallback tagged
 * with the load type: 10 for refresh, 11 for load more. convertToSortItems turns Person records
 * into SortModel rows keyed by a first letter from the name's pinyin, for the HosterAdapter over
 * itemList. A TalkerSearchWatcher is attached to the search box.
 */
package cn.zenvinex.yiliaoq.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.zenvinex.yiliaoq.R;
import cn.zenvinex.yiliaoq.activity.NewMeetingActivity;
import cn.zenvinex.yiliaoq.adapter.HosterAdapter;
import cn.zenvinex.yiliaoq.base.NewBaseFragment;
import cn.zenvinex.yiliaoq.domain.Person;
import cn.zenvinex.yiliaoq.domain.PostTalkerList;
import cn.zenvinex.yiliaoq.net.ApiRequest;
import cn.zenvinex.yiliaoq.net.HttpCallback;
import cn.zenvinex.yiliaoq.sortlistview.CharacterParser;
import cn.zenvinex.yiliaoq.sortlistview.PinyinComparator;
import cn.zenvinex.yiliaoq.sortlistview.SortModel;
import cn.zenvinex.yiliaoq.util.FormatUtil;
import cn.zenvinex.yiliaoq.view.AutoListView;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("HandlerLeak")
public class TalkerFragment extends NewBaseFragment implements AutoListView.OnLoadMoreListener, AutoListView.OnRefreshListener {

	/**
	 * 数据类型 （类型1是讲者和主持人，类型2是参会人员）
	 */
	private int listType;
	
	/**
	 * Sent as the request keyword on every load; it starts empty.
	 */
	String keyword = "";
	private EditText searchEdit;
	/**
	 * listview
	 */
	AutoListView listView;
	/**
	 * 会議id
	 */
	private String meetingId;
	/**
	 * 讲者主持人adapter
	 */
	HosterAdapter adapter;
	/**
	 * 中文转换拼音
	 */
	private CharacterParser characterParser;
    /**
     * 拼音排序比较器
     */
	private PinyinComparator pinyinComparator;
	/**
	 * Rows shown by the HosterAdapter; its size is the offset for load-more requests.
	 */
	List<SortModel> itemList;
	TextView emptyView;

    /**
     * Start index placed in the URL: 0 for a refresh, itemList.size() for load more.
     */
    private int pageOffset;
	Handler handler = new TalkerHandler(this);
	private String urlPath;

	@SuppressLint("InflateParams")
	@Override
	protected View createView(LayoutInflater inflater) {
		View view = inflater.inflate(R.layout.fragment_meeting_talker, null);
		searchEdit = (EditText) view.findViewById(R.id.et_search);
		listView = (AutoListView) view.findViewById(R.id.lv_hoster);
		emptyView = (TextView) view.findViewById(R.id.tv_null);
		emptyView.setVisibility(View.GONE);
		return view;
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		listType = getArguments().getInt("Flag", 0);// 加载两种数据的不同标识
		meetingId = ((NewMeetingActivity) activity).getMeetingId();//会议id（关联所点击的列表信息）
		listView.setOnRefreshListener((AutoListView.OnRefreshListener) TalkerFragment.this);
		listView.setOnLoadMoreListener((AutoListView.OnLoadMoreListener) TalkerFragment.this);
		initTitle();// 标题栏
		characterParser = CharacterParser.getInstance();
		pinyinComparator = new PinyinComparator();
		// itemList must exist before loadPage, since a load-more offset is read from its size.
		itemList = new ArrayList<>();
		loadPage(10);
		adapter = new HosterAdapter(activity, itemList, listType);
		listView.setAdapter(adapter);
		searchEdit.addTextChangedListener(new TalkerSearchWatcher(this));
	
	}

	@Override
	protected void initTitle() {
		if (listType == 1) {
			((NewMeetingActivity) activity).setTitle("讲者主持");
		} else if (listType == 2) {
			((NewMeetingActivity) activity).setTitle("参会的人");
		}
		((NewMeetingActivity) activity).setBackButton(R.drawable.fanhuijiantou, new TalkerClickListener(this));
		((NewMeetingActivity) activity).getOptionButton().setVisibility(View.GONE);
	}
	
    List<SortModel> convertToSortItems(List<Person> list) {
        List<SortModel> mSortList = new ArrayList<SortModel>();
        // An empty input returns an empty list; a null input throws NullPointerException at
        // size().
        if (list.size() > 0) {
            for (Person person : list) {
                SortModel sortModel = new SortModel();
                sortModel.setName(FormatUtil.nullToEmpty(person.pName));
                sortModel.setType(FormatUtil.nullToEmpty(person.pType));
                sortModel.setIcon(FormatUtil.nullToEmpty(person.pIcon));
                sortModel.setUid(person.pUid + "");
                sortModel.setOrg(FormatUtil.nullToEmpty(person.pOrg));
                sortModel.setPersonId(person.pId + "");
                String pinyin = characterParser.toPinyin(FormatUtil.nullToEmpty(person.pName));
                // An empty pinyin maps to "#"; otherwise the first character is upper-cased and
                // kept only if it is A to Z. For example, pinyin "zhang" gives "Z", while a name
                // whose pinyin starts with a digit gets "#".
                String sortChar = pinyin.isEmpty() ? "#" : pinyin.substring(0, 1).toUpperCase();
                if (sortChar.matches("[A-Z]")) {
                    sortModel.setFirstLetter(sortChar.toUpperCase());
                } else {
                    sortModel.setFirstLetter("#");
                }
                mSortList.add(sortModel);
            }
            return mSortList;
        }
        return mSortList;
    }

    
    /**
     * loadType 10 resets the offset and 11 continues after the loaded items; any other value keeps
     * the previous pageOffset.
     */
    private void loadPage(int loadType) {
        switch (loadType) {
        case 10:
            // 刷新
            pageOffset = 0;
            break;
        case 11:
            // 加载更多
            pageOffset = itemList.size();
            break;
        }

        // listType picks the endpoint path: 1 for speakers and hosts, 2 for participants.
        if (listType == 1) {
        	urlPath = "api/con/getconperson/";
        } else if (listType == 2) {
        	urlPath = "api/con/getpartiperson/";
        }
        // The URL ends with the offset and a fixed page size of 20; e.g. a load more with 40 items
        // loaded asks for offset 40 and 20 rows.
        String requestUrl = "http://www.conference.example/med/" + urlPath + pageOffset + "/20";
        PostTalkerList paramObj = new PostTalkerList();
        paramObj.setCid(meetingId);
        paramObj.setKeywork(keyword);
        // TalkerCallback receives loadType along with the fragment, so the response keeps the 10
        // or 11 it was requested with.
        HttpCallback callback = new TalkerCallback(this, loadType);
        new ApiRequest(requestUrl, paramObj, callback).post();
    }

	@Override
	public void onLoadMore() {
		loadPage(11);
	}

	@Override
	public void onRefresh() {
		loadPage(10);
	}


}
