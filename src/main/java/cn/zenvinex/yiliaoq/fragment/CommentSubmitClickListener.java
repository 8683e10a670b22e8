/*
 * Validates the typed text and posts it as a comment on the detail fragment's item. The fragment's
 * loaded flag blocks double taps. It is set before validation and cleared on empty input here, or
 * by CommentCallback once the request ends.
 */
package cn.zenvinex.yiliaoq.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import cn.zenvinex.yiliaoq.MyApplication;
import cn.zenvinex.yiliaoq.domain.PostAddComment;
import cn.zenvinex.yiliaoq.net.ApiRequest;
import cn.zenvinex.yiliaoq.util.AppUtil;
import cn.zenvinex.yiliaoq.util.ToastUtil;

class CommentSubmitClickListener implements View.OnClickListener {
    final MessageDetailFragment fragment;
    private final EditText input;

    CommentSubmitClickListener(MessageDetailFragment mdf, EditText et) {
        fragment = mdf;
        input = et;
    }

    @Override
    public void onClick(View v) {
        // 防止重复提交
        if (!fragment.loaded) {
            // Set before the text check, so the empty-input path below must clear it again or
            // later taps would be refused.
            fragment.loaded = true;
        } else {
            ToastUtil.showToast(fragment.context, "正在发布中，请稍等！");
            return;
        }
        String text = input.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            AppUtil.showToastOnUiThread("请输入信息");
            fragment.loaded = false;
            return;
        }
        PostAddComment pac = new PostAddComment();
        // An empty uId is sent when no user id is stored.
        pac.setUid(MyApplication.getInstance().getPrefs().getString("uId", ""));
        pac.setType("2");
        // relid is infoId turned into a string by concatenation, and the type is fixed at "2".
        pac.setRelid(fragment.infoId + "");
        pac.setContent(text);

        new ApiRequest("http://www.api-host.example/med/api/common/comment/add", pac, new CommentCallback(CommentSubmitClickListener.this)).post();
    }
}
