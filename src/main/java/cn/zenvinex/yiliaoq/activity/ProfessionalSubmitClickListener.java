/*
 * Handles ProfessionalActivity's submit button in two modes chosen by flag. Flag 1 completes
 * registration: it reads name, organization and password from the intent and the phone from
 * preferences. After checking that one to five areas are chosen, it joins their ids and posts a
 * UserRegist with RegisterCallback. Flag 2 saves a summary text, then posts the joined ids for the
 * current user with UpdateUserCallback after the same count check.
 */
package cn.zenvinex.yiliaoq.activity;

import android.content.Intent;
import android.view.View;

import cn.zenvinex.yiliaoq.MyApplication;
import cn.zenvinex.yiliaoq.R;
import cn.zenvinex.yiliaoq.domain.PostUpdateUser;
import cn.zenvinex.yiliaoq.domain.UserRegist;
import cn.zenvinex.yiliaoq.net.ApiRequest;
import cn.zenvinex.yiliaoq.util.FormatUtil;
import cn.zenvinex.yiliaoq.util.ToastUtil;

class ProfessionalSubmitClickListener implements View.OnClickListener {
	final ProfessionalActivity activity;
	ProfessionalSubmitClickListener(ProfessionalActivity activity) {
		this.activity=activity;
	}

	@Override
	public void onClick(View v) {
		if(activity.flag == 1){//注册
			
			//前面注册页面填的内容
			Intent intent = activity.getIntent();
			activity.trueName = intent.getStringExtra("TRUENAME");//姓名
			activity.employer = intent.getStringExtra("EMPLOYER");//组织
            activity.password = intent.getStringExtra("TRUEPASS"); //密码
			activity.phone = MyApplication.getInstance().getPrefs().getString("NUMBERNEW", ""); //手机号码

            // The count must be 1 to 5. Ids are joined with commas, so ids "a", "b", "c" give
            // focusIds "a,b,c", and index 0 restarts the string on each click.
            if(activity.focusList !=null && activity.focusList.size() > 0 && activity.focusList.size() < 6 )
			{
				for(int i=0 ; i<activity.focusList.size() ; i++){
					if(i==0){
						activity.focusIds = activity.focusList.get(0).fcsAreaId;
					}else{
						activity.focusIds += "," + activity.focusList.get(i).fcsAreaId;
					}
				}
			}
			else{
                // A null or empty list asks for at least one area, a list over five asks for at
                // most five, and either way nothing is sent.
                if(activity.focusList == null || activity.focusList.size() == 0)
				    ToastUtil.showToast(activity,"请至少关注1个领域");
                else if(activity.focusList == null || activity.focusList.size() > 5){
                    ToastUtil.showToast(activity,"您最多可以关注5个领域");
                }
				return;
			}

            //防止重复点击
            if(activity.checkable){
                activity.checkable = false;
                UserRegist input = new UserRegist();
                input.setPhone(activity.phone);
                input.setName(activity.trueName);
                input.setOrg(activity.employer);
                // The password is sent as its MD5 hash, the same form RegisterCallback later
                // stores in preferences.
                input.setPwd(FormatUtil.md5(activity.password));
                input.setFcs_id(activity.focusIds);

                // A coordinate of exactly 0 is treated as unknown and left out of the request.
                if(activity.latitude!=0){
                    input.setLat(activity.latitude+"");
                }

                if(activity.longitude!=0){
                    input.setLng(activity.longitude+"");
                }
                // 注册传递appname字段，加_A后缀
                input.setAppname(activity.getResources().getString(R.string.app_name) + "_A");
                ApiRequest request = new ApiRequest("http://www.healthapp.example/med/api/register/add", input, new RegisterCallback(this));
                request.post();
            }
		}else if(activity.flag == 2){//设置
			
			if(activity.focusList !=null && activity.focusList.size() > 0 && activity.focusList.size() < 6)
			{
				String fcsIds = "";
				for(int i=0 ; i<activity.focusList.size() ; i++){
					// The summary names the first area and the count; for example, three areas
					// starting with X give "X等3个专业领域". It is recomputed with the same result on
					// each pass.
					if(activity.focusList.size() == 1)
						activity.userFocusName = activity.focusList.get(0).fcsAreaName+ "1个专业领域";
					else
						activity.userFocusName = activity.focusList.get(0).fcsAreaName+ "等" + activity.focusList.size() + "个专业领域";
					if(i==0){
						fcsIds = activity.focusList.get(0).fcsAreaId;
					}else{
						fcsIds += "," + activity.focusList.get(i).fcsAreaId;
					}
				}

				MyApplication.getInstance().prefsEditor.putString("LingyuTip", activity.userFocusName ).commit();

                PostUpdateUser input = new PostUpdateUser();
                input.setUid(MyApplication.getInstance().getPrefs().getString("uId", ""));
                input.setFcs_id(fcsIds);
                ApiRequest request = new ApiRequest("http://www.healthapp.example/med/api/user/update",input,new UpdateUserCallback(this));
                request.post();
			}
			else{
                if(activity.focusList == null || activity.focusList.size() == 0)
                    ToastUtil.showToast(activity,"请至少关注1个领域");
                else if(activity.focusList == null || activity.focusList.size() > 5){
                    ToastUtil.showToast(activity,"您最多可以关注5个领域");
                }
			}
		}
	}
}
