package cn.zenvinex.yiliaoq.activity;

import android.graphics.Color;

class VerifyCountdownTask2 implements Runnable {
		final LoginVerificationCodeActivity activity;

		VerifyCountdownTask2(LoginVerificationCodeActivity activity) {
			this.activity = activity;
		}

		@Override
		public void run() {
			// 递减。每秒执行
			activity.countdownSeconds--;
			activity.getCodeView.setSelected(true);
			activity.getCodeView.setTextColor(Color.parseColor("#d9d9d9"));
			activity.getCodeView.setText(activity.countdownSeconds + "s后重新获取");
			if (activity.countdownSeconds > 0) {
				activity.handler.postDelayed(activity.countdownTask, 1000);
			} else {
				activity.getCodeView.setSelected(false);
				activity.getCodeView.setClickable(true);
				activity.getCodeView.setText("重新获取");
				activity.getCodeView.setTextColor(Color.parseColor("#FFFFFF"));
				activity.countdownSeconds = 60;
				activity.isGettingCode = false;
			}

		}
	}
