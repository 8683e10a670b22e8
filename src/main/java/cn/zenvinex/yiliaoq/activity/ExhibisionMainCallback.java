/*
 * Handles the reply for the exhibition main data. A success code posts the parsed result to the
 * activity's handler as message 1, where it is rendered. Identity or token errors clear the stored
 * session and open LoginActivity, and other codes show a data-error toast.
 */
package cn.zenvinex.yiliaoq.activity;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import cn.zenvinex.yiliaoq.MyApplication;
import cn.zenvinex.yiliaoq.R;
import cn.zenvinex.yiliaoq.domain.GetExhibisitionMain;
import cn.zenvinex.yiliaoq.net.HttpCallback;

class ExhibisionMainCallback extends HttpCallback {

    final ExhibisionActivity activity;

    ExhibisionMainCallback(ExhibisionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure() {
        // On network failure the error layout is shown in addition to the toast, so the screen
        // shows the error state instead of staying blank.
        activity.netErrorLayout.setVisibility(View.VISIBLE);
        Toast.makeText(activity, activity.getResources().getString(R.string.net_error), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(String result) {

        GetExhibisitionMain r = MyApplication.gson.fromJson(result, GetExhibisitionMain.class);
        if (activity.getResources().getString(R.string.service_successde).equals(r.code)) {

            Message msg = Message.obtain();
            msg.what = 1;
            msg.obj = r;
            // Queued through sendMessage; message 1 is the case ExhibisionHandler turns into
            // hiding the loader and calling showExhibition.
            activity.handler.sendMessage(msg);

        } else if (activity.getResources().getString(R.string.error_Identify_is_null).equals(r.code)
                || activity.getResources().getString(R.string.error_Indentify_wrong).equals(r.code)
                || activity.getResources().getString(R.string.err_token_outdata).equals(r.code)) {

            Toast.makeText(activity, "请重新登录！", Toast.LENGTH_SHORT).show();
            Intent intent = new Intent(activity, LoginActivity.class);
            // The user id, login flag and token are cleared one commit at a time. The exhibition
            // screen is not finished and stays beneath LoginActivity.
            MyApplication.getInstance().prefsEditor.putString("uId", "").commit();
            MyApplication.getInstance().prefsEditor.putBoolean("isLogin", false).commit();
            MyApplication.getInstance().prefsEditor.putString("token", "").commit();
            activity.startActivity(intent);
        } else {

            // A null or unrecognised code ends here; the network-error layout is not shown on this
            // path.
            Toast.makeText(activity, activity.getResources().getString(R.string.data_error), Toast.LENGTH_SHORT).show();
        }
    }
}
