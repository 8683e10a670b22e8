/*
 * Looks up a known person for the third registration screen and offers to prefill the form. On
 * code "1005" it stores head, body and person on the activity. If all three are present, it hides
 * the keyboard and shows a non-cancelable welcome dialog with head as the title, body rendered as
 * HTML, and a button handled by WelcomeDialogClickListener. A "0" code does nothing, any other
 * code shows a wrong-code toast, and a network failure shows net_error.
 */
package cn.zenvinex.yiliaoq.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.text.Html;
import android.view.Gravity;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;

import cn.zenvinex.yiliaoq.MyApplication;
import cn.zenvinex.yiliaoq.R;
import cn.zenvinex.yiliaoq.domain.GetWelcomePerson;
import cn.zenvinex.yiliaoq.net.HttpCallback;
import cn.zenvinex.yiliaoq.util.ToastUtil;

class WelcomePersonCallback extends HttpCallback {
    final RegistThirdNewActivity activity;

    WelcomePersonCallback(RegistThirdNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure() {
        ToastUtil.showToast(activity, activity.getResources()
                .getString(R.string.net_error));
    }

    @Override
    public void onSuccess(String bodyAsString) {
        GetWelcomePerson result = MyApplication.gson.fromJson(bodyAsString, GetWelcomePerson.class);
        if ("1005".equals(result.code)) {
            activity.trueName = result.head;
            activity.employer = result.body;
            activity.person = result.person;
            // The fields are assigned before this check, so a partial reply still overwrites them;
            // the dialog needs all three, since its button reads person.
            if (activity.trueName == null || activity.employer == null || activity.person == null) {
                return;
            }
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            // 界面刚打开时可能还没有获得焦点的视图（getCurrentFocus 为 null），用窗口的根视图
            imm.hideSoftInputFromWindow(activity.getWindow().getDecorView()
                    .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            // Any exception while building the dialog is printed and swallowed, leaving the form
            // unfilled.
            try {
                AlertDialog dialog = new AlertDialog.Builder(activity).create();
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
                // AlertDialog installs its own layout when it is first shown, so show() must come
                // before setContentView or the custom layout would be replaced.
                dialog.show();
                dialog.setContentView(R.layout.welcomemessage);
                Window window = dialog.getWindow();
                window.setGravity(Gravity.CENTER);
                TextView headtv = (TextView) window.findViewById(R.id.tv_welmessage_title);
                TextView bodytv = (TextView) window.findViewById(R.id.tv_welmessage_content);
                Button btnLogin = (Button) window.findViewById(R.id.bt_welmessage_login);
                headtv.setText(activity.trueName);
                // Html.fromHtml renders markup in the body; for example, bold tags appear as bold
                // text.
                bodytv.setText(Html.fromHtml(activity.employer));
                btnLogin.setOnClickListener(new WelcomeDialogClickListener(this, dialog));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (!"0".equals(result.code)) {
            ToastUtil.showToast(activity, "验证码错误，请重试!");
        }
    }
}
