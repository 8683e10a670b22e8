/*
 * Handles the reply to saving a user's focus areas. The success code stores the current focusList
 * as fastjson text under UserFocusAreaListStr and closes ProfessionalActivity. A network failure
 * or any other code makes nextButton clickable again and shows an error toast.
 */
package cn.zenvinex.yiliaoq.activity;

import cn.zenvinex.yiliaoq.MyApplication;
import cn.zenvinex.yiliaoq.R;
import cn.zenvinex.yiliaoq.domain.GetUpdateUser;
import cn.zenvinex.yiliaoq.net.HttpCallback;
import cn.zenvinex.yiliaoq.util.ToastUtil;

class UpdateUserCallback extends HttpCallback {
	final ProfessionalSubmitClickListener parent;
	UpdateUserCallback(ProfessionalSubmitClickListener parent) {
		this.parent=parent;
	}

	@Override
	public void onFailure() {
		parent.activity.nextButton.setClickable(true);
		ToastUtil.showToast(parent.activity, parent.activity.getString(R.string.net_error));
	}

	@Override
	public void onSuccess(String s) {
		GetUpdateUser gupResponse = MyApplication.gson.fromJson(s, GetUpdateUser.class);
		String result = gupResponse.code;
		if(parent.activity.getResources().getString(R.string.service_successde).equals(result)){
			//保存用户关注的领域
			String focusListStr = com.alibaba.fastjson.JSON.toJSONString(parent.activity.focusList);
			// The local copy is written only after the server returns the success code.
			MyApplication.getInstance().prefsEditor.putString("UserFocusAreaListStr", focusListStr).commit();
			parent.activity.finish();
		}else{
			parent.activity.nextButton.setClickable(true);
			ToastUtil.showToast(parent.activity, parent.activity.getString(R.string.data_error));
		}
	}
}
