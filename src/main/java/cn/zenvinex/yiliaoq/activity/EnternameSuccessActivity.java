/*
 * Shows a conference sign-up record, or a contact view, chosen by the "Flag" extra. "Success"
 * shows the applicant block with a title chosen by the "Bao" extra; "Advisory" hides that block
 * and shows the divider. Applicant details come from a serialized User extra. The message comes
 * from "LeaveMessage", or else from a server lookup of the application. The contact person, phone
 * and email come from a serialized ConferenceExt extra. The conference itself is always requested,
 * and the map icon does nothing until conferenceItem is set. Long-pressing the phone or email
 * opens a copy dialog for that text.
 */
package cn.zenvinex.yiliaoq.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.AlertDialog.Builder;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.Spannable;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.ScrollingMovementMethod;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.zenvinex.yiliaoq.MyApplication;
import cn.zenvinex.yiliaoq.R;
import cn.zenvinex.yiliaoq.base.BaseActivity;
import cn.zenvinex.yiliaoq.domain.ConApply;
import cn.zenvinex.yiliaoq.domain.ConferenceExt;
import cn.zenvinex.yiliaoq.domain.ConferenceItem;
import cn.zenvinex.yiliaoq.domain.PostConApply;
import cn.zenvinex.yiliaoq.domain.PostMyConferenceList;
import cn.zenvinex.yiliaoq.domain.User;
import cn.zenvinex.yiliaoq.net.ApiRequest;
import cn.zenvinex.yiliaoq.util.AppUtil;

import java.util.List;

public class EnternameSuccessActivity extends BaseActivity implements OnClickListener,OnLongClickListener{

	ScrollView scrollView ;
	private ImageView backButton;
	private TextView titleView;
	TextView entername;
	TextView startDate;
	TextView endDate;
	TextView spaceArea;
	private ImageView mapIcon;
	private TextView nameView;
	TextView phoneView;
	TextView emailView;	
	private View divider;
	private LinearLayout myInfoContainer;
	private TextView myNameView;
	private TextView myPhoneView;
	private TextView myCompanyView;
	private TextView myEmailView;
	private TextView leaveMessageView;
	
	private String flag;
	
	private String conferenceId;
	
	private String uid;
	
	private User user;
	
	private ConferenceExt conferenceExt;
	
	ConferenceItem conferenceItem;
	
	List<ConApply> applies;
	
	/**
	 * Created during field initialisation with this activity, before initViews runs.
	 */
	@SuppressLint("HandlerLeak")
	Handler handler = new EnterNameSuccessHandler(this);
	
	//复制 
	public static void copyToClipboard(String msg,Context context){ 
	    ClipboardManager cm = (ClipboardManager)context.getSystemService(Context.CLIPBOARD_SERVICE);     
	    cm.setText(msg.trim()); 
	} 
	
	/**
	 * Called only when the User extra is non-null. Each view keeps its old text when the matching
	 * user field is null. The phone shown is the stored "PhoneNum" preference, defaulting to "",
	 * not a field of user.
	 */
	private void fillMyInfo(){
		
		if(user.uName!=null){
			myNameView.setText(user.uName);
		}
		
		String phoneNum=MyApplication.getInstance().getPrefs().getString("PhoneNum", "");
		 if(phoneNum!=null){
			 myPhoneView.setText(phoneNum);
		 }

		if(user.uOrg!=null){
			myCompanyView.setText(user.uOrg);
		}
		
		if(user.uEmail!=null){
			myEmailView.setText(user.uEmail);
		}
	}
	
	//从报名详情中获取信息
	final void fillApplyInfo(){
		if(applies!=null&&applies.size()>0){
			
			if(applies.get(0).caName!=null){
				 myNameView.setText(applies.get(0).caName);
			}
			
			if(applies.get(0).caPhone!=null){
				 myPhoneView.setText(applies.get(0).caPhone);
			}
			
			if(applies.get(0).caOrg!=null){
				 myCompanyView.setText(applies.get(0).caOrg);
			}
			
			if(applies.get(0).caEmail!=null){
				 myEmailView.setText(applies.get(0).caEmail);
			}
			
			if(applies.get(0).caContent!=null){
				leaveMessageView.setText(applies.get(0).caContent);
			}						
		}
	}
	
	//获取会议详细
	private void loadConference(){
		PostMyConferenceList request=new PostMyConferenceList();
		request.setCid(conferenceId);
		// Same request form as the sign-up screen: the conference id plus the resource app name
		// with "_A".
		request.setAppname(this.getResources().getString(R.string.app_name)+"_A");
		
		String url="http://www.appserver.example/med/api/con/list";
		new ApiRequest(url, request, new ConferenceListCallback2(this)).post();
	}
	
	//获取报名详细
	private void loadApply(){
		PostConApply request=new PostConApply();
		request.setUid(uid);
		request.setCid(conferenceId);
		String url="http://www.appserver.example/med/api/con/con_apply/get";
		// Sent only when no non-empty message was passed in. The reply goes to
		// ConApplyListCallback.
		new ApiRequest(url, request, new ConApplyListCallback(this)).post();
	}
	
	@Override
	protected void initViews() {
		setContentView(R.layout.activity_entername_success);
		scrollView=(ScrollView)super.findViewById(R.id.sv_content_father);
		backButton=(ImageView)super.findViewById(R.id.iv_back);
		titleView=(TextView)super.findViewById(R.id.tv_enternamesuccess_title);
		entername=(TextView)super.findViewById(R.id.tv_entername_title);
		startDate=(TextView)super.findViewById(R.id.tv_StartDt);
		endDate=(TextView)super.findViewById(R.id.tv_EndDt);
		spaceArea=(TextView)super.findViewById(R.id.tv_space_cArea);
		mapIcon=(ImageView)super.findViewById(R.id.iv_ditu_icon);
		nameView=(TextView)super.findViewById(R.id.tv_entername);
		phoneView=(TextView)super.findViewById(R.id.tv_phone);
		emailView=(TextView)super.findViewById(R.id.tv_email);
		divider=(View)super.findViewById(R.id.v_fenge);
		myInfoContainer=(LinearLayout) super.findViewById(R.id.ll_myself_father);
		myNameView=(TextView)super.findViewById(R.id.tv_myname);
		myPhoneView=(TextView)super.findViewById(R.id.tv_myphone);
		myCompanyView=(TextView)super.findViewById(R.id.et_mycompany);
		myEmailView=(TextView)super.findViewById(R.id.tv_myemail);
		leaveMessageView=(TextView)super.findViewById(R.id.tv_leavemessage);
	}
	
	  /**
	   * The dialog uses a custom layout with zero padding and closes on back or on a touch
	   * outside. The dismiss listener is attached after show and receives the long-pressed view.
	   */
	  public void showCopyDialog(String str,TextView textView){
			AlertDialog.Builder builder = new Builder(this);  		  				
			View layout=View.inflate(this, R.layout.alertdialog_comment_other,null);
			final AlertDialog dialog = builder.create();
			TextView copy=(TextView)layout.findViewById(R.id.copy);
			dialog.setCancelable(true);
			copy.setOnClickListener(new EnterNameSuccessCopyListener(this, dialog, str));
			dialog.setCanceledOnTouchOutside(true);
			dialog.setView(layout,0,0,0,0);
			dialog.show();
			dialog.setOnDismissListener(new DismissListener(this, textView));
	  }
	  
	@Override
	protected void initData() {
		backButton.setOnClickListener(this);
		mapIcon.setOnClickListener(this);
		phoneView.setOnLongClickListener(this);
		emailView.setOnLongClickListener(this);
		
		Intent intent=EnternameSuccessActivity.this.getIntent();
		
		conferenceId=intent.getStringExtra("cid");
	
		uid=MyApplication.getInstance().getPrefs().getString("uId", "");
	
		flag=intent.getStringExtra("Flag");
		
		// Any other flag value leaves visibility and title as set by the layout.
		if(flag.equals("Success")){
			myInfoContainer.setVisibility(View.VISIBLE);
			
			String receive=intent.getStringExtra("Bao");
			if(receive!=null&&receive.equals("Bao")){
				titleView.setText("报名成功");	
			}else{
				titleView.setText("我的报名信息");
			}
			divider.setVisibility(View.GONE);
		}else if(flag.equals("Advisory")){
			myInfoContainer.setVisibility(View.GONE);
			titleView.setText("咨询");
			divider.setVisibility(View.VISIBLE);
		}
		
		//报名者个人资料
		user=(User)getIntent().getSerializableExtra("MyUser");
		if(user!=null){
			fillMyInfo();
		}
		
		//传进来的留言，没有则从服务器获取报名详细
	 	String receive=intent.getStringExtra("LeaveMessage");
	 	// A non-empty passed message is shown directly and skips loadApply, so the application
	 	// record is not fetched.
	 	if(receive!=null&&!receive.equals("")){
			leaveMessageView.setText(receive);
		}else{
			loadApply();
		} 
		
		//直接传进来的ConferenceExt
		conferenceExt=(ConferenceExt)getIntent().getSerializableExtra("ConferenceExt");
		if(conferenceExt!=null){
			nameView.setText(conferenceExt.cePerson);
			phoneView.setText(conferenceExt.cePhone);
			emailView.setText(conferenceExt.ceEmail);
			
			// One span instance is applied to both texts; it paints them in the link colour
			// without an underline. It is set only when the TextView currently holds Spannable
			// text, and plain text is left as is.
			NoUnderlineSpan spannable= new NoUnderlineSpan();
			if(phoneView.getText() instanceof Spannable){
				Spannable s=(Spannable) phoneView.getText();
				s.setSpan(spannable, 0,	s.length(),
						Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
			}
			if(emailView.getText() instanceof Spannable){
				Spannable s=(Spannable) emailView.getText();
				s.setSpan(spannable, 0, s.length(),
						Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
			}
			
		}
		// Runs for every flag value, after all extras have been read.
		loadConference();
		
		leaveMessageView.setMovementMethod(ScrollingMovementMethod.getInstance());
		leaveMessageView.setOnTouchListener(new LeaveMessageTouchListener(this));
	}

	@Override
	public void onClick(View v) {
		Intent  intent=new Intent();
		switch(v.getId()){		
		case R.id.iv_back:
			finish();
			break;	
		case R.id.iv_ditu_icon:
			// A tap does nothing until conferenceItem has been assigned, so no location screen
			// opens without coordinates.
			if(conferenceItem==null){
				break;
			}
			intent.setClass(AppUtil.getAppContext(), ShowLocationActivity.class);
			intent.putExtra("Longitude", conferenceItem.cLng);
			intent.putExtra("Latitude", conferenceItem.cLat);
			startActivity(intent);
			break;
		}
	}
	@Override
	public boolean onLongClick(View v) {
		switch (v.getId()) {
		case R.id.tv_phone:
			// This touch listener is attached at long-press time, not during initData.
			phoneView.setOnTouchListener(new EnterNameSuccessFieldTouchListener(this));
			// The copy dialog opens only when the field has non-empty text.
			if(phoneView.getText().toString() != null && !"".equals(phoneView.getText().toString())) {
				phoneView.setLinksClickable(true);
				showCopyDialog(phoneView.getText().toString(),phoneView);
			}
			break;
		case R.id.tv_email:
			emailView.setOnTouchListener(new EnterNameSuccessSecondTouchListener(this));
			if(emailView.getText().toString() != null && !"".equals(emailView.getText().toString())) {
				showCopyDialog(emailView.getText().toString(),emailView);
			}
			break;
		}
		// Returning false reports the long press as not consumed, so the view's other handling
		// still runs.
		return false;
	}
	public class NoUnderlineSpan extends UnderlineSpan {  
	    @Override  
	    public void updateDrawState(TextPaint ds) {
	        // Takes the paint's link colour, so the text keeps the link look while
	        // setUnderlineText(false) drops the underline.
	        ds.setColor(ds.linkColor); 
	        ds.setUnderlineText(false);
	    }  
	}
}
