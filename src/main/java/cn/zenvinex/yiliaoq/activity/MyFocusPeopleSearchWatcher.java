package cn.zenvinex.yiliaoq.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 我的关注搜索框：文字变化时按姓名和公司过滤列表
 */
class MyFocusPeopleSearchWatcher implements TextWatcher {

    final MyFocusPeopleCallback owner;

    MyFocusPeopleSearchWatcher(MyFocusPeopleCallback owner) {

        super();
        this.owner = owner;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        owner.activity.filterData(s.toString());
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
