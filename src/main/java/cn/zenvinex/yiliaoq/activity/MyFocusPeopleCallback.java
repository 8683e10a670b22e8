/*
 * Builds the followed-people screen from the server reply. On a success code it stores the follow
 * list in the activity and switches to an empty-state layout when that list is null or empty. It
 * then turns the list into sort models, orders them with pinyinComparator, and wires a new
 * SortAdapter, the side bar and the search box. The side bar and search listeners receive this
 * callback as their owner and reach the activity through it. Login errors log the user out; other
 * errors show toasts.
 */
package cn.zenvinex.yiliaoq.activity;

import android.content.Intent;
import android.view.View;

import cn.zenvinex.yiliaoq.MyApplication;
import cn.zenvinex.yiliaoq.R;
import cn.zenvinex.yiliaoq.domain.GetMyFocusPeople;
import cn.zenvinex.yiliaoq.net.HttpCallback;
import cn.zenvinex.yiliaoq.sortlistview.SortAdapter;
import cn.zenvinex.yiliaoq.util.ToastUtil;

import java.util.ArrayList;
import java.util.Collections;

class MyFocusPeopleCallback extends HttpCallback {
    final MyFocusPeopleActivity activity;

    MyFocusPeopleCallback(MyFocusPeopleActivity activity) {

        super();
        this.activity = activity;
    }

    @Override
    public void onFailure() {

        ToastUtil.showToast(activity, activity.getString(R.string.net_error));
    }

    @Override
    public void onSuccess(String response) {

        GetMyFocusPeople result =  MyApplication.gson.fromJson(response,
                GetMyFocusPeople.class);

        if (activity.getResources().getString(R.string.service_successde).equals(result.code)) {

            activity.fellowPeopleList = result.follow;
            // A null list is replaced with an empty one so buildSortModels and later code always
            // receive a list. With no entries, the search box and side bar are hidden.
            if (activity.fellowPeopleList == null || activity.fellowPeopleList.size() < 1) {
                if (activity.fellowPeopleList == null) {
                    activity.fellowPeopleList = new ArrayList<>();
                }
                activity.emptyLayout.setVisibility(View.VISIBLE);

                // Comparing currentUid with targetUid chooses the wording for one's own list or
                // for another user's.
                if(activity.currentUid.equals(activity.targetUid)){
                    activity.emptyTipText.setText("您尚未关注过任何人");

                }else{
                    activity.emptyTipText.setText("Ta尚未关注过任何人");
                }

                activity.searchParent.setVisibility(View.GONE);
                activity.sideBar.setVisibility(View.GONE);

            }
            // This also runs for an empty list, so the adapter is set either way.
            activity.sortModels = activity.buildSortModels(activity.fellowPeopleList);
            Collections.sort(activity.sortModels, activity.pinyinComparator);
            activity.sortAdapter = new SortAdapter(activity, activity.sortModels, activity.followType);
            activity.listView.setAdapter(activity.sortAdapter);
            activity.sideBar.setTextView(activity.dialogText);
            activity.sideBar.setOnTouchingLetterChangedListener(new MyFocusPeopleSideBarListener(this));

            activity.searchEditText
                    .addTextChangedListener(new MyFocusPeopleSearchWatcher(this));
        } else if (activity.getResources().getString(R.string.error_Indentify_wrong)
                .equals(result.code)
                || activity.getResources().getString(R.string.error_Identify_is_null).equals(result.code)
                ||activity.getResources().getString(R.string.err_token_outdata)
                .equals(result.code)) {
            // Logout empties uId and token and sets isLogin false, each committed, before
            // returning to LoginActivity and finishing this screen.
            ToastUtil.showToast(activity, "请重新登录！");
            Intent intent = new Intent(activity, LoginActivity.class);
            MyApplication.getInstance().prefsEditor.putString("uId", "").commit();
            MyApplication.getInstance().prefsEditor.putBoolean("isLogin", false)
                    .commit();
            MyApplication.getInstance().prefsEditor.putString("token", "")
                    .commit();
            activity.startActivity(intent);
            activity.finish();
        } else {
            ToastUtil.showToast(activity, activity.getString(R.string.data_error));
        }
    }
}
