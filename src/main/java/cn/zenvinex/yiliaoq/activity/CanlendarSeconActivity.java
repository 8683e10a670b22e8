package cn.zenvinex.yiliaoq.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import cn.zenvinex.yiliaoq.MyApplication;
import cn.zenvinex.yiliaoq.R;
import cn.zenvinex.yiliaoq.adapter.ConcalendarAdapter;
import cn.zenvinex.yiliaoq.base.BaseActivity;
import cn.zenvinex.yiliaoq.domain.Concalendar;
import cn.zenvinex.yiliaoq.domain.PostSecondCanlender;
import cn.zenvinex.yiliaoq.domain.PostSecondCanlender2;
import cn.zenvinex.yiliaoq.net.ApiRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * this activity is second calendar activity
 * 
 */
public class CanlendarSeconActivity extends BaseActivity {
	ListView listView;
	private ImageView backButton;// 返回按钮
	RelativeLayout tipLayout;
	RelativeLayout emptyLayout;
	ConcalendarAdapter adapter;
	List<Concalendar> concalendars = new ArrayList<>();
	private int calId;
	private int showId;// read only when flag is 2
	private int flag;// 1: second calendar, 2: show calendar
	private String uid;
	private String cId;

	@SuppressLint("HandlerLeak")
	Handler handler = new CalendarListHandler(this);

	private void loadCalendar(int calid) {
		PostSecondCanlender postSecondCanlender = new PostSecondCanlender();
		postSecondCanlender.setCalid(calid);
		postSecondCanlender.setUid(uid);

		ApiRequest apiRequest = new ApiRequest("http://www.app-server.example/med/api/con/getsecondcalendar", postSecondCanlender,
				new CalendarCallback(this));
		apiRequest.post();
	}
	
	private void loadShowCalendar(int calid,int showId){
		PostSecondCanlender2 postSecondCanlender = new PostSecondCanlender2();
		postSecondCanlender.setCalid(calid +"");
		postSecondCanlender.setShow_id(this.showId +"");
		postSecondCanlender.setUid(uid);
		
		ApiRequest apiRequest = new ApiRequest("http://www.app-server.example/med/api/con/getShowCalendar", postSecondCanlender,
				new CalendarCallback2(this));
		apiRequest.post();
	}

	@Override
	protected void initView() {
		setContentView(R.layout.activity_second_canlendar);
		listView = (ListView) findViewById(R.id.lv_cal_reminder);
		tipLayout = (RelativeLayout) findViewById(R.id.rl_calendar_second);
		emptyLayout = (RelativeLayout) findViewById(R.id.rl_null);
		backButton = (ImageView) findViewById(R.id.iv_back);
		emptyLayout = (RelativeLayout) findViewById(R.id.rl_null);
	}

	@Override
	protected void initData() {
		MyApplication app = MyApplication.getInstance();
		uid = app.getPrefs().getString("uId", "");
		Intent intent=getIntent();
		calId=intent.getIntExtra("calId",-1);
		flag = intent.getIntExtra("flag",-1);
		cId = intent.getStringExtra("cId");
		if(flag == 2){
			showId = intent.getIntExtra("show_id",-1);
		}
		if(flag == 1){
			loadCalendar(calId);
		}else if(flag == 2){
			
			loadShowCalendar(calId,showId);
		}


		adapter = new ConcalendarAdapter(this, concalendars, cId,2);
		listView.setAdapter(adapter);
		backButton.setOnClickListener(new CalendarCloseClickListener(this));
		tipLayout.setVisibility(View.GONE);
	}

	@Override
	public void onResume() {
		super.onResume();
		MyApplication app = MyApplication.getInstance();
        boolean firstShowCalendar = app.getPrefs().getBoolean("firstShowCalendarTip", true);
        if (firstShowCalendar) {
            tipLayout.setVisibility(View.VISIBLE);
            tipLayout.setOnClickListener(new CalendarTipClickListener(this));
        }
	}

}
