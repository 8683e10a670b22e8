/*
 * Loads the current meeting's welcome speech into a fragment holding a WebView inside
 * NewMeetingActivity. initData sets type to "0", reads the meeting id from the activity and posts
 * it in a PostConinfo request handled by WebViewWelcomCallback. initTitle picks the activity title
 * by type, hides the option button and installs a back button using WebViewWelcomClickListener.
 */
package cn.zenvinex.yiliaoq.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.zenvinex.yiliaoq.R;
import cn.zenvinex.yiliaoq.activity.NewMeetingActivity;
import cn.zenvinex.yiliaoq.base.NewBaseFragment;
import cn.zenvinex.yiliaoq.domain.Coninfo;
import cn.zenvinex.yiliaoq.domain.PostConinfo;
import cn.zenvinex.yiliaoq.net.ApiRequest;
import cn.zenvinex.yiliaoq.net.HttpCallback;

import java.util.ArrayList;
import java.util.List;

public class WebViewWelcomFragment extends NewBaseFragment {

	private String meetingId;
	
	private List<Coninfo> infoList = new ArrayList<Coninfo>();
	
	WebView webView;
	
	@SuppressLint("HandlerLeak")
	Handler handler = new WebViewWelcomHandler(this);
	
	String type;
	String unusedText;
	
	@SuppressLint("InflateParams")
	@Override
	protected View createView(LayoutInflater inflater) {
		View view = inflater.inflate(R.layout.fragement_webview_welcome, null);
		webView = (WebView) view.findViewById(R.id.wb_web);
		return view;
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		// type is set before any title is chosen; initTitle checks it against "0", "1" and "2",
		// each mapping to its own title.
		type = "0";
		meetingId = ((NewMeetingActivity)activity).getMeetingId();
		loadInvitation();
	}
	/**
	 * 标题
	 */
	@Override
	protected void initTitle() {
		if(type=="0"){
			((NewMeetingActivity)activity).setTitle("欢迎辞");
		}else if(type=="1"){
			((NewMeetingActivity)activity).setTitle("会议直播");
		}else if(type=="2"){
			((NewMeetingActivity)activity).setTitle("企业介绍");
		}
		((NewMeetingActivity)activity).getOptionButton().setVisibility(View.GONE);
		((NewMeetingActivity)activity).setBackButton(R.drawable.fanhuijiantou, new WebViewWelcomClickListener(this));
	}
	
	/**
     * 加载欢迎辞
     */
    private void loadInvitation() {
        PostConinfo paramObj = new PostConinfo();
        // Only the meeting id goes into the request body; the meeting comes from the hosting
        // activity, not from fragment arguments.
        paramObj.setCid(meetingId);
        HttpCallback callback = new WebViewWelcomCallback(this);
        new ApiRequest("http://www.conference.example/med/api/con/getinvitation", paramObj, callback).post();
    }

    
    /**
     * WebViewClient that loads every requested URL in the same WebView and returns true, so the
     * link is not handed to another app.
     */
    class InnerWebViewClient extends WebViewClient {
    	 
        @Override  
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // 在当前WebView中打开链接
            view.loadUrl(url); 
            return true;  
        }  
    } 
    
}
