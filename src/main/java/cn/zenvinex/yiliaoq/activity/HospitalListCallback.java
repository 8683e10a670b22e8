/*
 * Fills the employer input on the third registration screen with hospital-name suggestions from
 * the server. On a "0" code, the parsed hospital list replaces the activity's hospitalNames and is
 * copied into an array for a FilterableArrayAdapter that uses the drop_down_text row layout. The
 * input then gets that adapter and a listener that hides the keyboard after a pick. Other codes
 * are ignored without a message, and a network failure shows net_error.
 */
package cn.zenvinex.yiliaoq.activity;

import cn.zenvinex.yiliaoq.MyApplication;
import cn.zenvinex.yiliaoq.R;
import cn.zenvinex.yiliaoq.adapter.FilterableArrayAdapter;
import cn.zenvinex.yiliaoq.domain.GetWelcomeHospital;
import cn.zenvinex.yiliaoq.net.HttpCallback;
import cn.zenvinex.yiliaoq.util.ToastUtil;

import java.util.ArrayList;

class HospitalListCallback extends HttpCallback {
    final RegistThirdNewActivity activity;

    HospitalListCallback(RegistThirdNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure() {
        ToastUtil.showToast(activity, activity.getResources().getString(R.string.net_error));
    }

    @Override
    public void onSuccess(String bodyAsString) {
        GetWelcomeHospital result = MyApplication.gson.fromJson(bodyAsString, GetWelcomeHospital.class);
        if ("0".equals(result.code)) {
            activity.hospitalNames = new ArrayList<String>();
            activity.hospitalNames = result.hospital;

            // toArray with a presized array yields a String[] of exactly the list's length; for
            // example, three names give a three-element array.
            String[] hospitals = activity.hospitalNames.toArray(new String[activity.hospitalNames.size()]);
            FilterableArrayAdapter<String> hospitalAdapter = new FilterableArrayAdapter<String>(activity,
                    R.layout.drop_down_text, hospitals);
            activity.employerInput.setAdapter(hospitalAdapter);
            // 添加选择完成输入法消失事件
            activity.employerInput.setOnItemClickListener(new HideKeyboardItemListener(this));
        }
    }
}
