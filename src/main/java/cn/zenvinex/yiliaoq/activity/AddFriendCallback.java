/*
 * Handles the server reply to a friend search for AddFriendActivity. The JSON becomes a
 * GetFriendList, and its code picks one outcome: fill the activity's alphabetical list, force a
 * new login, or show an error toast. On success it writes friends, sortModels and sortAdapter into
 * the activity and wires its side letter bar, so those views must already exist.
 */
package cn.zenvinex.yiliaoq.activity;

import android.content.Intent;
import android.view.View;

import cn.zenvinex.yiliaoq.MyApplication;
import cn.zenvinex.yiliaoq.R;
import cn.zenvinex.yiliaoq.domain.GetFriendList;
import cn.zenvinex.yiliaoq.net.HttpCallback;
import cn.zenvinex.yiliaoq.sortlistview.SortAdapter;
import cn.zenvinex.yiliaoq.util.AppUtil;

import java.util.Collections;

//获取好友列表
class AddFriendCallback extends HttpCallback {


    final AddFriendActivity activity;

    AddFriendCallback(AddFriendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure() {


        // A network failure only shows a toast and leaves every view as it was.
        AppUtil.showToastOnUiThread(activity.getResources().getString(R.string.net_error));

    }

    @Override
    public void onSuccess(String result) {


        GetFriendList getFriendList = MyApplication.gson.fromJson(result, GetFriendList.class);

        // The resource string is the receiver of equals, so a null code matches no branch and ends
        // in the data-error toast.
        if (activity.getResources().getString(R.string.service_successde).equals(getFriendList.code)) {


            // The content is made visible before the empty check, so an empty search still reveals
            // the layout alongside the toast.
            activity.contentLayout.setVisibility(View.VISIBLE);

            //有可能只是发布搜索，但是并没有结果
            activity.friends = getFriendList.friend;
            if (activity.friends.size() == 0) {
                AppUtil.showToastOnUiThread("此人尚未注册或已是您的好友！");
            } else {
                // Models are rebuilt from the new friends and sorted with the activity's pinyin
                // comparator before the adapter receives them.
                activity.sortModels = activity.toSortModels(activity.friends);
                // 排序源数据
                Collections.sort(activity.sortModels, activity.pinyinComparator);


                activity.sortAdapter = new SortAdapter(activity, activity.sortModels, 4);

                activity.countryList.setAdapter(activity.sortAdapter);
                //设置右侧[A-Z]快速导航栏
                activity.sideBar.setTextView(activity.dialogText);


                // The letter listener is given this callback, not the activity.
                activity.sideBar.setOnTouchingLetterChangedListener(new FriendLetterChangedListener(this));
            }

        } else if (activity.getResources().getString(R.string.error_Identify_is_null).equals(getFriendList.code)
                || activity.getResources().getString(R.string.error_Indentify_wrong).equals(getFriendList.code)
                || activity.getResources().getString(R.string.err_token_outdata).equals(getFriendList.code)) {
            // Any of the three identity or token error codes clears the stored user id, login flag
            // and token, then opens LoginActivity and closes the search screen.
            AppUtil.showToastOnUiThread("请重新登录！");
            Intent intent = new Intent(activity, LoginActivity.class);
            MyApplication.getInstance().prefsEditor.putString("uId", "").commit();
            MyApplication.getInstance().prefsEditor.putBoolean("isLogin", false).commit();
            MyApplication.getInstance().prefsEditor.putString("token", "").commit();
            activity.startActivity(intent);
            activity.finish();
        } else {
            AppUtil.showToastOnUiThread(activity.getResources().getString(R.string.data_error));
        }

    }
}
