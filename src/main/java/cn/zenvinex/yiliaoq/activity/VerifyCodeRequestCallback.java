package cn.zenvinex.yiliaoq.activity;

import cn.zenvinex.yiliaoq.MyApplication;
import cn.zenvinex.yiliaoq.R;
import cn.zenvinex.yiliaoq.domain.RequestVerifyCode;
import cn.zenvinex.yiliaoq.net.HttpCallback;
import cn.zenvinex.yiliaoq.util.ToastUtil;

class VerifyCodeRequestCallback extends HttpCallback {
		final LoginVerificationCodeActivity activity;

		VerifyCodeRequestCallback(LoginVerificationCodeActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onFailure() {
			ToastUtil.showToast(activity, activity.getResources().getString(R.string.net_error));
		}

		@Override
		public void onSuccess(String result) {
			RequestVerifyCode requestVerifyCode = MyApplication.gson.fromJson(result,
					RequestVerifyCode.class);
			if (activity.getResources().getString(R.string.service_successde).equals(
					requestVerifyCode.code)) {
				activity.isGettingCode = true;
				activity.getCodeView.setClickable(false);
				ToastUtil.showToast(activity, "验证码已发送，请注意查收!");
				activity.handler.postDelayed(activity.countdownTask, 1000);
			} else if (activity.getResources().getString(R.string.error_phone_is_null)
					.equals(requestVerifyCode.code)) {
				ToastUtil.showToast(activity, "手机号码为空！");
			} else if (activity.getResources().getString(R.string.error_phone_already_not_regist)
					.equals(requestVerifyCode.code)) {
				ToastUtil.showToast(activity, "您还未注册，请先注册！");
			} else {
				ToastUtil.showToast(activity, activity.getResources().getString(R.string.data_error));
			}
		}
	}
