/*
 * Receives the user's focus data for ProfessionalActivity. On a "0" code the parsed GetUserfocus
 * is stored on the activity, and when the activity's flag is 2 the open-area request follows, so
 * the two requests run one after the other. Identity or token error codes clear uId, isLogin and
 * token and open the login screen. Other codes show data_error, and a network failure shows
 * net_error.
 */
package cn.zenvinex.yiliaoq.activity;

import android.content.Intent;

import cn.zenvinex.yiliaoq.MyApplication;
import cn.zenvinex.yiliaoq.R;
import cn.zenvinex.yiliaoq.domain.GetUserfocus;
import cn.zenvinex.yiliaoq.net.HttpCallback;
import cn.zenvinex.yiliaoq.util.ToastUtil;

class ProfessionalFocusCallback extends HttpCallback {
    final ProfessionalActivity activity;

    ProfessionalFocusCallback(ProfessionalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure() {
        ToastUtil.showToast(activity, activity.getString(R.string.net_error));
    }

    @Override
    public void onSuccess(String bodyAsString) {
        GetUserfocus result = MyApplication.gson.fromJson(bodyAsString, GetUserfocus.class);
        if ("0".equals(result.code)) {
            activity.userFocusResult = result;
            // With any other flag value the result is only stored.
            if (activity.flag == 2) {
                activity.requestOpenAreas();
            }
        } else if (activity.getString(R.string.error_Identify_is_null).equals(result.code)
                || activity.getString(R.string.error_Indentify_wrong)
                .equals(result.code)
                || activity.getString(R.string.err_token_outdata).equals(result.code)) {
            ToastUtil.showToast(activity, "请重新登录！");
            Intent intent = new Intent();
            intent.setClass(activity, LoginActivity.class);
            MyApplication.getInstance().prefsEditor.putString("uId", "").commit();
            MyApplication.getInstance().prefsEditor.putBoolean("isLogin", false).commit();
            MyApplication.getInstance().prefsEditor.putString("token", "").commit();
            activity.startActivity(intent);
            // The screen is finished after starting login, so back navigation does not return to
            // it.
            activity.finish();
        } else {
            ToastUtil.showToast(activity, activity.getString(R.string.data_error));
        }
    }
}
