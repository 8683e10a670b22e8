/*
 * Edits the education entry: school name, start date and degree level. The school name is
 * delegated to SelfInformationEditActivity with the Pinfo code this screen was started with, and
 * is read back from the "SName" preference in onResume. The date picker and the degree stepper are
 * shown inline, and opening one closes the other. Two flags track which is open.
 */
package cn.zenvinex.yiliaoq.activity;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.DatePicker;
import android.widget.DatePicker.OnDateChangedListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zenvinex.yiliaoq.MyApplication;
import cn.zenvinex.yiliaoq.R;
import cn.zenvinex.yiliaoq.base.BaseActivity;

import java.util.Calendar;

public class SelfInformationEditSchoolActivity extends BaseActivity implements OnClickListener {
	private LinearLayout rootLayout;
	private ImageView backButton;
	private RelativeLayout schoolLayout;
	private RelativeLayout beginLayout;
	private RelativeLayout educationLayout;
	private TextView schoolText;
	private TextView beginText;
	private TextView educationText;
	
	private TextView educationLevelText;
	private TextView addEducationButton;
	private TextView lessEducationButton;
	
	private DatePicker datePicker;
	private LinearLayout educationPicker;
	/**
	 * Mirror the visibility of the two pickers; each toggle reads its flag, so both must be
	 * updated wherever visibility changes, as the background tap does.
	 */
	private Boolean showDatePicker = false;
	private Boolean showEducationPicker = false;
	
	private int pinfoType;
	
	/**
	 * DatePicker months start at 0, so one is added: month 0 shows as 1, month 11 as 12.
	 */
	final void setBeginDate(int year,int month,int day){
		beginText.setText(year + "年" + (month+1) + "月"+day + "日");
	}
	private int year;
	private int month;
	private int day;
	@Override
	protected void a() {
		setContentView(R.layout.activity_self_information_new_editschool);
		rootLayout = (LinearLayout) findViewById(R.id.school_father);
		backButton = (ImageView) findViewById(R.id.iv_school_back);
		schoolLayout = (RelativeLayout) findViewById(R.id.rl_school_father);
		schoolText = (TextView) findViewById(R.id.bt_user_school);
		beginLayout = (RelativeLayout) findViewById(R.id.rl_schoolbegin_father);
		beginText = (TextView) findViewById(R.id.bt_user_schoolbegin);
		educationLayout = (RelativeLayout) findViewById(R.id.rl_educationalbackground_father);
		educationText = (TextView) findViewById(R.id.bt_user_educationalbackground);
		datePicker = (DatePicker) findViewById(R.id.datePicker);
		educationPicker = (LinearLayout) findViewById(R.id.ll_xueli_father);
		addEducationButton = (TextView) findViewById(R.id.tv_add_xueli);
		educationLevelText = (TextView) findViewById(R.id.tv_xueli);
		lessEducationButton = (TextView) findViewById(R.id.tv_Less_xueli);
		
		// The picker starts on today's date; the start-date label is only written when the user
		// changes the date.
		Calendar calendar = Calendar.getInstance();
		year = calendar.get(Calendar.YEAR);
		month = calendar.get(Calendar.MONTH);
		day = calendar.get(Calendar.DAY_OF_MONTH);
		
		datePicker.init(year, month, day, new OnDateChangedListener(){ 
			@Override
            public void onDateChanged(DatePicker datePicker, int year,  
                    int month, int day) { 
				setBeginDate(year,month,day);
            }
        });
		
	}

	@Override
	protected void b() {
		rootLayout.setOnClickListener(this);
		backButton.setOnClickListener(this);
		schoolLayout.setOnClickListener(this);
		beginLayout.setOnClickListener(this);
		educationLayout.setOnClickListener(this);
		schoolText.setOnClickListener(this);
		beginText.setOnClickListener(this);
		educationText.setOnClickListener(this);
		educationPicker.setOnClickListener(this);
		addEducationButton.setOnClickListener(this);
		educationLevelText.setOnClickListener(this);
		lessEducationButton.setOnClickListener(this);
		// The code is kept only to forward it when the school row opens the text editor.
		Intent intent = getIntent();
		pinfoType = intent.getIntExtra("Pinfo", 0);
		String schoolName = intent.getStringExtra("SchoolName");
		if(schoolName != null){
			schoolText.setText(schoolName);
		}
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent();
		switch (view.getId()) {
		case R.id.school_father:
			datePicker.setVisibility(View.GONE);
			showDatePicker = false;
			educationPicker.setVisibility(View.GONE);
			showEducationPicker = false;
			break;//点击空白区域时收起选择控件
		case R.id.iv_school_back:
			finish();
			break;
		case R.id.rl_school_father:
		case R.id.bt_user_school:
			// Started without requesting a result; this screen only refreshes the name from the
			// "SName" preference in onResume.
			intent.setClass(SelfInformationEditSchoolActivity.this,SelfInformationEditActivity.class);
			intent.putExtra("Pinfo", pinfoType);
			intent.putExtra("SchoolName", schoolText.getText().toString());
			startActivity(intent);
			break;
		case R.id.rl_schoolbegin_father:
		case R.id.bt_user_schoolbegin:
			// Closing the degree stepper first keeps only one picker open; the date picker then
			// toggles on its flag.
			educationPicker.setVisibility(View.GONE);
			showEducationPicker = false;
			if(!showDatePicker){
				datePicker.setVisibility(View.VISIBLE);
				showDatePicker = true;
			}else{
				datePicker.setVisibility(View.GONE);
				showDatePicker = false;
			}
			
			break;
		case R.id.rl_educationalbackground_father:
		case R.id.bt_user_educationalbackground:
			datePicker.setVisibility(View.GONE);
			showDatePicker = false;
			if(!showEducationPicker){
				educationPicker.setVisibility(View.VISIBLE);
				showEducationPicker = true;
			}else{
				educationPicker.setVisibility(View.GONE);
				showEducationPicker = false;
			}
			break;
		// Steps one level up the fixed order 专科, 本科, 硕士, 博士, 博士后, updating both the stepper label
		// and the row. At 博士后, or with any other text, nothing matches and nothing changes. Each
		// break leaves the whole switch.
		case R.id.tv_add_xueli:
			String educationLevel = educationLevelText.getText().toString();
			if(educationLevel.equals("专科")){
				educationLevelText.setText("本科");
				educationText.setText("本科");
				break;
			}
			if(educationLevel.equals("本科")){
				educationLevelText.setText("硕士");
				educationText.setText("硕士");
				break;
			}
			if(educationLevel.equals("硕士")){
				educationLevelText.setText("博士");
				educationText.setText("博士");
				break;
			}
			if(educationLevel.equals("博士")){
				educationLevelText.setText("博士后");
				educationText.setText("博士后");
				break;
			}
			break;
		// Mirror of the step-up: moves one level down; 专科 is the floor and unknown text is left
		// alone.
		case R.id.tv_Less_xueli:
			String educationLevels = educationLevelText.getText().toString();
			if(educationLevels.equals("博士后")){
				educationLevelText.setText("博士");
				educationText.setText("博士");
				break;
			}
			if(educationLevels.equals("博士")){
				educationLevelText.setText("硕士");
				educationText.setText("硕士");
				break;
			}
			if(educationLevels.equals("硕士")){
				educationLevelText.setText("本科");
				educationText.setText("本科");
				break;
			}
			if(educationLevels.equals("本科")){
				educationLevelText.setText("专科");
				educationText.setText("专科");
				break;
			}
			break;
		}
	}
	@Override
	protected void onResume() {
		super.onResume();
		// A non-empty "SName" preference overrides the school text, including the value passed in
		// the intent; an empty one keeps what is shown.
		String schoolName = MyApplication.getInstance().getPrefs().getString("SName", "");
		if(schoolName != null&&!schoolName.equals("")){
			schoolText.setText(schoolName);
		}
	}
}
