package cn.zenvinex.yiliaoq.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 单位输入框：输入超过四个字时查询医院
 */
class EmployerTextWatcher implements TextWatcher {

	final RegistThirdNewActivity activity;

	EmployerTextWatcher(RegistThirdNewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before,
			int count) {
		if (s.length() > 4) {
			activity.queryHospitals(s.toString());
		}
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}
