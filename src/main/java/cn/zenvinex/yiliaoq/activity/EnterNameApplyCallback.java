/*
 * Handles the reply to a registration submitted from EnternameActivity, parsed into GetApply. On
 * success it reuses the activity's intent to open EnternameSuccessActivity, carrying the
 * conference id, the typed message, the user and the ConferenceExt received by the current screen,
 * then finishes. Code "1222" toasts that registration places are full and stays on the screen.
 * Three session error codes open LoginActivity without touching the stored login prefs, and other
 * codes and failures show a toast.
 */
package cn.zenvinex.yiliaoq.activity;

import android.content.Intent;

import cn.zenvinex.yiliaoq.MyApplication;
import cn.zenvinex.yiliaoq.R;
import cn.zenvinex.yiliaoq.domain.ConferenceExt;
import cn.zenvinex.yiliaoq.domain.GetApply;
import cn.zenvinex.yiliaoq.net.HttpCallback;
import cn.zenvinex.yiliaoq.util.AppUtil;
import cn.zenvinex.yiliaoq.util.ToastUtil;

class EnterNameApplyCallback extends HttpCallback {
	final EnternameActivity activity;

	EnterNameApplyCallback(EnternameActivity activity) {
		this.activity=activity;
	}

	@Override
	public void onFailure() {
		AppUtil.showToastOnUiThread(activity.getResources().getString(R.string.net_error));
	}

	@Override
	public void onSuccess(String response) {
		GetApply apply=MyApplication.gson.fromJson(response, GetApply.class);
		if(activity.getResources().getString(R.string.service_successde).equals(apply.code)){
			activity.intent.setClass(AppUtil.getAppContext(),EnternameSuccessActivity.class);
            activity.intent.putExtra("cid", activity.conferenceId);
            activity.intent.putExtra("Bao", "Bao");
            activity.intent.putExtra("Flag", "Success");
            activity.intent.putExtra("LeaveMessage", activity.messageEdit.getText().toString());
            // userDetail is assigned by EnterNameUserCallback, so that reply has to have arrived
            // before this success branch runs.
            activity.intent.putExtra("MyUser", activity.userDetail.user);
            ConferenceExt ce = (ConferenceExt)activity.getIntent().getSerializableExtra("ConferenceExt");
            activity.intent.putExtra("ConferenceExt", ce);
            activity.startActivity(activity.intent);
            activity.finish();
		}else if("1222".equals(apply.code)){
			ToastUtil.showToast(activity, "报名数额已满!");
		}else if(activity.getResources().getString(R.string.error_Identify_is_null).equals(apply.code)||activity.getResources().getString(R.string.error_Indentify_wrong).equals(apply.code)||activity.getResources().getString(R.string.err_token_outdata).equals(apply.code)){
    		AppUtil.showToastOnUiThread("请重新登录！");
				Intent logIntent = new Intent(activity, LoginActivity.class);
				activity.startActivity(logIntent);
				activity.finish();
		}else{
			AppUtil.showToastOnUiThread(activity.getResources().getString(R.string.data_error));
		}
	}
	
}
