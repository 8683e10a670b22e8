/*
 * Lets a user sign up for one conference. The conference id comes from the "cid" extra and the
 * user id from stored preferences. initData then requests both the conference details and the
 * user's profile, each answered by its own callback. fillUserInfo copies the profile's name,
 * organisation and email, plus the stored phone number, into the form. submitApply posts a
 * PostApply built from the current form fields. The profile is requested again in every onResume.
 */
package cn.zenvinex.yiliaoq.activity;

import android.content.Intent;
import android.os.Handler;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.zenvinex.yiliaoq.MyApplication;
import cn.zenvinex.yiliaoq.R;
import cn.zenvinex.yiliaoq.base.BaseActivity;
import cn.zenvinex.yiliaoq.domain.GetUserDetailInformation;
import cn.zenvinex.yiliaoq.domain.PostApply;
import cn.zenvinex.yiliaoq.domain.PostMyConferenceList;
import cn.zenvinex.yiliaoq.domain.User;
import cn.zenvinex.yiliaoq.net.ApiRequest;
import cn.zenvinex.yiliaoq.util.AppUtil;

public class EnternameActivity extends BaseActivity implements OnClickListener{

	ScrollView scrollView;
	private ImageView backButton;
	TextView titleView;
	TextView dateView;
	TextView spaceView;
	private RelativeLayout messageContainer;
	private TextView nameView;
	private TextView phoneView;
	private TextView companyView;
	private TextView emailView;
	EditText messageEdit;//留言
	private Button confirmButton;
	
	Intent intent;
	
	String conferenceId;
	
	private String uid;
	
	/**
	 * Read by fillUserInfo, which only proceeds once userDetail is non-null and then takes the
	 * name, organisation and email from this field.
	 */
	User user=null;
	public GetUserDetailInformation userDetail;
	
	@Override
	protected void initViews() {
		setContentView(R.layout.activity_entername);
		scrollView=(ScrollView)super.findViewById(R.id.sv_content_father);
		backButton=(ImageView)super.findViewById(R.id.iv_back);
		titleView=(TextView)super.findViewById(R.id.tv_entername_title);
		dateView=(TextView)super.findViewById(R.id.tv_entername_date);
		spaceView=(TextView)super.findViewById(R.id.tv_entername_space);
		messageContainer=(RelativeLayout)super.findViewById(R.id.rl_message_father);
		nameView=(TextView)super.findViewById(R.id.et_entername);
		phoneView=(TextView)super.findViewById(R.id.et_phone);
		companyView=(TextView)super.findViewById(R.id.et_company);
		emailView=(TextView)super.findViewById(R.id.et_email);
		messageEdit=(EditText)super.findViewById(R.id.et_leavemessage);
		confirmButton=(Button)super.findViewById(R.id.bt_confirm);
	}

	@Override
	protected void initData() {
		Intent intent=EnternameActivity.this.getIntent();
		// Read before loadConference and submitApply, which both send it as the conference id.
		conferenceId=intent.getStringExtra("cid");
		
		uid=MyApplication.getInstance().getPrefs().getString("uId", "");
		
		loadConference();
		
		loadUser();
			
		backButton.setOnClickListener(this);
		messageContainer.setOnClickListener(this);
		confirmButton.setOnClickListener(this);
		messageEdit.setMovementMethod(ScrollingMovementMethod.getInstance());
		messageEdit.setOnTouchListener(new EnterNameTouchListener(this));
	}
	
	@Override
	public void onClick(View v) {
		// A fresh Intent is made on every click, even for buttons that do not use it.
		intent=new Intent();
		switch(v.getId()){
			case R.id.iv_back:
				finish();
				break;
			case R.id.rl_message_father:
				intent.setClass(AppUtil.getAppContext(),SelfInformationActivity.class);
				startActivity(intent);
				break;
			case R.id.bt_confirm:
				submitApply();
				break;
		}		
	}
	
	Handler handler=new EnterNameHandler(this);
	
	//获取会议详细
	private void loadConference(){
		PostMyConferenceList request = new PostMyConferenceList();
		request.setCid(conferenceId);
		// The app name from resources with "_A" appended is sent as the app name field.
		request.setAppname(this.getResources().getString(
				R.string.app_name) + "_A");

		String url = "http://www.appserver.example/med/api/con/list";

		new ApiRequest(url, request,
				new EnterNameConferenceCallback(this)).post();
	}
	
	//获取用户资料
	private void loadUser() {
		String url = "http://www.appserver.example/med/api/user/" + uid;
		// The user id is part of the path, and the request is sent with an empty body.
		new ApiRequest(url, new EnterNameUserCallback(this)).postEmptyBody();
	}
	
	//从用户资料中获取信息
	final void fillUserInfo(){

		// Nothing is filled until userDetail is set. Each view keeps its current text when the
		// matching value is null.
		if(userDetail!=null){
			if(user.uName!=null){
				nameView.setText(user.uName);
			}
			
			// Falls back to the empty string when no "PhoneNum" preference is stored.
			String phoneNum=MyApplication.getInstance().getPrefs().getString("PhoneNum", "");
			 if(phoneNum!=null){
				 phoneView.setText(phoneNum);
			 }
			 
			if(user.uOrg!=null){
				companyView.setText(user.uOrg);
			}
			
			if(user.uEmail!=null){
				emailView.setText(user.uEmail);
			}
		}	
	}

	//提交报名
	public  void submitApply(){
		PostApply postApply=new PostApply();
		postApply.setUid(uid);
		postApply.setCid(conferenceId);
		// Whatever the form shows at submit time is sent, including any edits the user made to
		// prefilled values.
		postApply.setName(nameView.getText().toString());
		postApply.setPhone(phoneView.getText().toString());
		postApply.setOrg(companyView.getText().toString());
		postApply.setEmail(emailView.getText().toString());
	
		// The message is added only when it is non-empty; otherwise content stays unset on the
		// request.
		if(!messageEdit.getText().toString().equals("")){			
			postApply.setContent(messageEdit.getText().toString());
		}
	
		String url="http://www.appserver.example/med/api/con/con_apply/add";
		new ApiRequest(url, postApply, new EnterNameApplyCallback(this)).post(); 
	}
	
	/**
	 * Runs each time the activity returns to the foreground, so the profile is fetched again after
	 * leaving for another screen.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		loadUser();
	}		
}
