/*
 * Handles the submit button of ProfessionalFragment in two modes. In mode 1 it reads name,
 * employer, password and phone from the hosting activity's intent. It joins the chosen focus areas
 * into a comma-separated id string and stores that string and a summary tip in preferences. It
 * then posts a UserRegist request if the fragment's selected flag allows it. Mode 2 only rebuilds
 * and stores the same id string and tip, or shows a toast when no area or more than five are
 * chosen; no request is sent.
 */
package cn.zenvinex.yiliaoq.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import cn.zenvinex.yiliaoq.MyApplication;
import cn.zenvinex.yiliaoq.R;
import cn.zenvinex.yiliaoq.domain.UserRegist;
import cn.zenvinex.yiliaoq.net.ApiRequest;
import cn.zenvinex.yiliaoq.util.FormatUtil;

class RegisterClickListener implements View.OnClickListener {

    final ProfessionalFragment fragment;

    RegisterClickListener(ProfessionalFragment pf) {
        fragment = pf;
    }

    @Override
    public void onClick(View v) {
        if (fragment.mode == 1)// 注册
        {
            // The activity's intent is copied, and the copy is also handed to RegisterCallback.
            Intent intent0 = new Intent(fragment.getActivity().getIntent());

            fragment.trueName = intent0.getStringExtra("TRUENAME");
            fragment.employer = intent0.getStringExtra("EMPLOYER");
            fragment.password = intent0.getStringExtra("TRUEPASS");
            fragment.phone = intent0.getStringExtra("phoneNumber");

            String lingyuId = "";
            String lingyuTip = "";
            // Preferences are written only for 1 to 5 areas; the count check after the loop then
            // rejects any other count before a request is built.
            if (fragment.focusList != null && fragment.focusList.size() > 0 && fragment.focusList.size() < 6) {
                for (int i = 0; i < fragment.focusList.size(); i++) {

                    if (i == 0) {
                        // Ids are joined in list order, e.g. areas with ids 3, 7 and 9 give
                        // "3,7,9".
                        lingyuId = fragment.focusList.get(i).fcsAreaId;
                    } else {
                        lingyuId = lingyuId + "," + fragment.focusList.get(i).fcsAreaId;
                    }

                    // The tip is recomputed on every pass but depends only on the first area's
                    // name and the list size, e.g. a first area named X with three areas gives
                    // "X等3个专业领域".
                    if (fragment.focusList.size() == 1) {
                        lingyuTip = fragment.focusList.get(0).fcsAreaName + "1个专业领域";
                    } else {
                        lingyuTip = fragment.focusList.get(0).fcsAreaName + "等"
                                + fragment.focusList.size() + "个专业领域";
                    }

                }
                MyApplication.getInstance().prefsEditor.putString("LingyuTip", lingyuTip).commit();
                MyApplication.getInstance().prefsEditor.putString("LingyuId", lingyuId).commit();
            }
            // This count check is what stops mode 1: with 0 or more than 5 areas nothing was
            // stored above and no request is sent.
            if (fragment.focusList.size() > 5 || fragment.focusList.size() <= 0) {
                Toast.makeText(fragment.context, "请选择关注1-5个领域",
                        Toast.LENGTH_SHORT).show();
                return;
            }

            // selected is cleared before posting, so later taps send nothing until it is set true
            // again.
            if (fragment.selected) {
                fragment.selected = false;
                UserRegist ur = new UserRegist();
                ur.setPhone(fragment.phone);
                ur.setName(fragment.trueName);
                ur.setOrg(fragment.employer);
                // The password is passed through FormatUtil.md5 before it goes into the request.
                ur.setPwd(FormatUtil.md5(fragment.password));
                ur.setFcs_id(lingyuId);
                // appname is the app_name resource with "_A" appended, e.g. a name N is sent as
                // "N_A".
                ur.setAppname(fragment.getResources().getString(R.string.app_name) + "_A");

                // RegisterCallback receives this listener and the copied intent and handles the
                // server's reply.
                new ApiRequest("http://www.api-host.example/med/api/register/add", ur, new RegisterCallback(RegisterClickListener.this, intent0)).post();
            }

        } else if (fragment.mode == 2)
        {

            String lingyuId = "";
            String lingyuTip = "";
            // Same join as mode 1, though the tip is computed before the id in each pass; the
            // final values are identical.
            if (fragment.focusList != null && fragment.focusList.size() > 0 && fragment.focusList.size() < 6) {
                for (int i = 0; i < fragment.focusList.size(); i++) {
                    if (fragment.focusList.size() == 1) {
                        lingyuTip = fragment.focusList.get(0).fcsAreaName + "1个专业领域";
                    } else {
                        lingyuTip = fragment.focusList.get(0).fcsAreaName + "等"
                                + fragment.focusList.size() + "个专业领域";
                    }
                    if (i == 0) {
                        lingyuId = fragment.focusList.get(i).fcsAreaId;
                    } else {
                        lingyuId = lingyuId + "," + fragment.focusList.get(i).fcsAreaId;
                    }
                }
                MyApplication.getInstance().prefsEditor.putString("LingyuTip", lingyuTip).commit();
                MyApplication.getInstance().prefsEditor.putString("LingyuId", lingyuId).commit();
            } else if (fragment.focusList == null || fragment.focusList.size() == 0) {
                Toast.makeText(fragment.context, "请至少关注1个领域",
                        Toast.LENGTH_SHORT).show();

            } else if (fragment.focusList != null && fragment.focusList.size() > 5) {
                Toast.makeText(fragment.context, "您最多可以关注5个领域",
                        Toast.LENGTH_SHORT).show();
                return;
            }
        }
    }

}
