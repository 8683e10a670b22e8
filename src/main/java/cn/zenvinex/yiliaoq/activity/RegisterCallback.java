/*
 * Handles the register reply for ProfessionalSubmitClickListener. On the success code it saves the
 * token, new uid, focus areas as fastjson text, name, hashed password, phone, login flag and
 * courtCid to preferences. It then sets the JPush alias to the uid, saves and connects the
 * RongCloud token, calls finishNonRoot and opens MainActivity. Every other code is reported as the
 * number already being registered.
 */
package cn.zenvinex.yiliaoq.activity;

import android.content.Intent;

import cn.jpush.android.api.JPushInterface;
import cn.zenvinex.yiliaoq.MyApplication;
import cn.zenvinex.yiliaoq.R;
import cn.zenvinex.yiliaoq.domain.RegistComplete;
import cn.zenvinex.yiliaoq.net.HttpCallback;
import cn.zenvinex.yiliaoq.util.AppUtil;
import cn.zenvinex.yiliaoq.util.FormatUtil;
import cn.zenvinex.yiliaoq.util.RongCloudManager;
import cn.zenvinex.yiliaoq.util.ToastUtil;

class RegisterCallback extends HttpCallback {
	final ProfessionalSubmitClickListener parent;
	RegisterCallback(ProfessionalSubmitClickListener parent) {
		this.parent=parent;
	}

	@Override
	public void onFailure() {
		// checkable is reset on every outcome so the submit button can send another request.
		parent.activity.checkable = true;
		ToastUtil.showToast(parent.activity, parent.activity.getString(R.string.net_error));
	}

	@Override
	public void onSuccess(String s) {
		RegistComplete response = MyApplication.gson.fromJson(s, RegistComplete.class);
		String result = response.code;
		if(parent.activity.getResources().getString(R.string.service_successde).equals(result)){
			parent.activity.checkable = true;
			// response.token is read without a null check, so a success body must carry it.
			MyApplication.getInstance().prefsEditor.putString("token", response.token.tToken).commit();
			AppUtil.showToastOnUiThread("注册成功！");

			//保存账户等信息
			parent.activity.newUid = response.token.tUid+"";

			//将用户关注的领域保存到本地
			String focusListStr = com.alibaba.fastjson.JSON.toJSONString(parent.activity.focusList);
			MyApplication.getInstance().prefsEditor.putString("UserFocusAreaListStr", focusListStr).commit();
			MyApplication.getInstance().prefsEditor.putString("Username", parent.activity.trueName).commit();
			MyApplication.getInstance().prefsEditor.putString("uId", parent.activity.newUid).commit();
			MyApplication.getInstance().prefsEditor.putString("password", FormatUtil.md5(parent.activity.password)).commit();
			MyApplication.getInstance().prefsEditor.putString("PhoneNum", parent.activity.phone).commit();
			MyApplication.getInstance().prefsEditor.putBoolean("isLogin", true).commit();
			MyApplication.getInstance().prefsEditor.putString("courtCid", response.cid).commit();

			// The alias is the same tUid text that was just saved as uId.
			JPushInterface.setAlias(parent.activity, response.token.tUid + "",new JPushAliasCallback(this));
			//保存融云token并连接
			MyApplication.getInstance().prefsEditor.putString("rc_token",response.imtoken).commit();
			RongCloudManager.connect(response.imtoken);
			// finishNonRoot runs before MainActivity starts; this activity finishes only after the
			// start call.
			MyApplication.getInstance().finishNonRoot();

			//进入主界面
			Intent intent = new Intent(parent.activity, MainActivity.class);
			parent.activity.startActivity(intent);
			parent.activity.finish();

		}else{
			parent.activity.checkable = true;
			ToastUtil.showToast(parent.activity, "该号码已注册！");
		}

	}
}
