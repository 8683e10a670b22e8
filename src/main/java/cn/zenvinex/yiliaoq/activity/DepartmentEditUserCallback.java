/*
 * Handles the server reply for DepartmentEdit, parsed into GetUpdateUser with the shared Gson. The
 * success code just finishes the screen. Any of three session error codes toasts "please log in
 * again", blanks uId and token, sets isLogin false and switches to LoginActivity. Every other
 * code, and a network failure, shows a toast through ToastUtil with the edit screen as context.
 */
package cn.zenvinex.yiliaoq.activity;

import android.content.Intent;

import cn.zenvinex.yiliaoq.MyApplication;
import cn.zenvinex.yiliaoq.R;
import cn.zenvinex.yiliaoq.domain.GetUpdateUser;
import cn.zenvinex.yiliaoq.net.HttpCallback;
import cn.zenvinex.yiliaoq.util.ToastUtil;

class DepartmentEditUserCallback extends HttpCallback {
	final DepartmentEdit edit;

	DepartmentEditUserCallback(DepartmentEdit edit)	{
		this.edit=edit;
	}

	@Override
	public void onFailure() {
		ToastUtil.showToast(edit,edit.getString(R.string.net_error));
	}

	@Override
	public void onSuccess(String response) {
		GetUpdateUser updateUser=MyApplication.gson.fromJson(response, GetUpdateUser.class);
		if(edit.getResources().getString(R.string.service_successde).equals(updateUser.code)){
    		edit.finish();}
			else if(edit.getResources().getString(R.string.error_Identify_is_null).equals(updateUser.code)||edit.getResources().getString(R.string.error_Indentify_wrong).equals(updateUser.code)||edit.getResources().getString(R.string.err_token_outdata).equals(updateUser.code)){
				ToastUtil.showToast(edit, "请重新登录！");
				Intent logInIntent=new Intent(edit,LoginActivity.class);
				MyApplication.getInstance().prefsEditor.putString("uId", "").commit();
				MyApplication.getInstance().prefsEditor.putBoolean("isLogin" , false).commit();
				MyApplication.getInstance().prefsEditor.putString("token", "").commit();
				edit.startActivity(logInIntent);
				edit.finish();}
		else{
			ToastUtil.showToast(edit,edit.getString(R.string.data_error));}
	}
	
}
