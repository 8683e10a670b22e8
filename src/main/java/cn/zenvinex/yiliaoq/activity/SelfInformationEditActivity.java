/*
 * Edits one profile text field, chosen by the "Pinfo" code in the launching intent, with the
 * current value pre-filled from "SchoolName". a() inflates the layout, binds views and attaches a
 * hospital-name search to the employer field. b() reads the intent, shows the matching input and
 * installs the save handler, so a() must run first. Saving hands off to SaveProfileClickListener;
 * for the employer field the text is also returned as a result.
 */
package cn.zenvinex.yiliaoq.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zenvinex.yiliaoq.R;
import cn.zenvinex.yiliaoq.base.BaseActivity;
import cn.zenvinex.yiliaoq.domain.GetWelcomeHospital;
import cn.zenvinex.yiliaoq.domain.Hospital;
import cn.zenvinex.yiliaoq.domain.PostWelcomeHospital;
import cn.zenvinex.yiliaoq.net.ApiRequest;

import com.android.volley.Response.Listener;

import java.util.ArrayList;
import java.util.List;

public class SelfInformationEditActivity extends BaseActivity{
	
	EditText singleLineInput;
	EditText multiLineInput;
	
	Button saveButton;
	
	private TextView titleText;
	private ImageView backButton;
	
	int inputType;
	
	/**
	 * Used only for code 22, where typing fetches hospital names as dropdown suggestions.
	 */
	AutoCompleteTextView employerInput;

	String initialValue;
	String originalValue;
	
	List<String> suggestions;

	@Override
	protected void a() {
		setContentView(R.layout.activity_self_information_new_edit);
		
		titleText = (TextView) findViewById(R.id.tv_title);
		saveButton = (Button) findViewById(R.id.bt_save);
		singleLineInput = (EditText) findViewById(R.id.et_self_information);
		multiLineInput = (EditText) findViewById(R.id.et_self_information_detail);
		backButton = (ImageView) findViewById(R.id.iv_back);
		employerInput = (AutoCompleteTextView) findViewById(R.id.et_selfinformation_employer);
		backButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
				
			}
		});
		employerInput.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Searches only past four characters: "abcd" sends nothing, "abcde" sends a
				// request, and each further keystroke sends another.
				if(s.length()>4){
					searchHospital(s.toString());
				}
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				
			}
		});
	}
	
	/**
	 * Sends the key with the app name plus "_A". Status 0 is ignored and keeps the old
	 * suggestions; otherwise the hospital names replace suggestions and a new adapter is set,
	 * dropping the previous list.
	 */
	public void searchHospital(String key) {
		PostWelcomeHospital postWelcomeHospital = new PostWelcomeHospital();
		postWelcomeHospital.setAppname(getResources().getString(R.string.app_name)+"_A");
		postWelcomeHospital.setKey(key);
        ApiRequest apiRequest = new ApiRequest("http://www.health-app.example/api/register/gethospital",
        		postWelcomeHospital,
				new Listener<GetWelcomeHospital>() {
					@Override
					public void onResponse(GetWelcomeHospital response) {
						int status = response.getStatus();
						if (status == 0)
							return;
						List<Hospital> hospitals = response.getData().getHospitalList();
						List<String> strings = new ArrayList<String>();
						for (int i = 0; i < hospitals.size(); i++) {
							strings.add(hospitals.get(i).getHospital());
						}
						suggestions = strings;
						 ArrayAdapter<String> stringArrayAdapter = new ArrayAdapter<String>(
								 SelfInformationEditActivity.this,
					    			android.R.layout.simple_dropdown_item_1line, strings);
					    	employerInput.setAdapter(stringArrayAdapter);
						
					}
				});
        apiRequest.post();
	}

	@Override
	protected void b() {
		Intent intent = getIntent();
		// Defaults to 0 when the extra is absent.
		inputType = intent.getIntExtra("Pinfo", 0);
		initialValue = intent.getStringExtra("SchoolName");

		// Code 77 swaps to the multi-line field and 22 to the autocomplete field; the other known
		// codes keep the single-line input and only set title and hint. A missing or unknown code
		// matches no branch, so only the block below applies.
		if (inputType == 77) {
			titleText.setText("详细介绍");
			multiLineInput.setVisibility(View.VISIBLE);
			singleLineInput.setVisibility(View.GONE);
			if (initialValue != null) {
				multiLineInput.setText(initialValue);
				multiLineInput.setSelection(multiLineInput.getText().length());
			}
		} else if (inputType == 11) {
			titleText.setText("姓名");
			singleLineInput.setHint("输入姓名");
		} else if (inputType == 22) {
			titleText.setText("单位");
			employerInput.setVisibility(View.VISIBLE);
			singleLineInput.setVisibility(View.GONE);
			multiLineInput.setVisibility(View.GONE);
			if (initialValue != null) {
				employerInput.setText(initialValue);
				employerInput.setSelection(employerInput.getText().length());
			}
		} else if (inputType == 33) {
			titleText.setText("职位");
			singleLineInput.setHint("输入职位");
		} else if (inputType == 44) {
			titleText.setText("职称");
			singleLineInput.setHint("输入职称");
		} else if (inputType == 55) {
			titleText.setText("邮箱");
			singleLineInput.setHint("输入邮箱");
		} else if (inputType == 66) {
			titleText.setText("教育经历");
			singleLineInput.setHint("输入教育经历");
		}
		// Runs for every code, so the single-line field holds the value even when another input is
		// shown; the caret is moved to the end.
		if (initialValue != null) {
			singleLineInput.setText(initialValue);
			singleLineInput.setSelection(singleLineInput.getText().length());
		}
		saveButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				// Only the employer code returns its text, as "SName" with RESULT_OK; other fields
				// set no result data.
				if (inputType == 22) {
					intent.putExtra("SName", employerInput.getText().toString());
					setResult(RESULT_OK, intent);		
				}
				// 保存到服务器，成功或未修改时关闭
				new SaveProfileClickListener(SelfInformationEditActivity.this).onClick(v);
			}
		});
		
	}
}
