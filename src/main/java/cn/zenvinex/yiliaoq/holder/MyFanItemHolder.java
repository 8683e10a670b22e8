/*
 * Binds one person to a fan list row: it loads the avatar URL into the icon, sets the name and
 * company, and always hides the follow-type icon.
 */
package cn.zenvinex.yiliaoq.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zenvinex.yiliaoq.MyApplication;
import cn.zenvinex.yiliaoq.R;
import cn.zenvinex.yiliaoq.base.BaseViewHolder;
import cn.zenvinex.yiliaoq.domain.PeopleItem;
import cn.zenvinex.yiliaoq.util.AppUtil;

public class MyFanItemHolder extends BaseViewHolder {
    private ImageView iconView;
    private TextView nameView;
    private TextView companyView;
    private ImageView fellowTypeView;

    @Override
    protected View createView() {
        View rootView = AppUtil.inflateLayout(R.layout.item_my_fan);
        iconView = (ImageView) rootView.findViewById(R.id.iv_icon);
        nameView = (TextView) rootView.findViewById(R.id.tv_name);
        companyView = (TextView) rootView.findViewById(R.id.tv_company);
        fellowTypeView = (ImageView) rootView.findViewById(R.id.iv_fellow_type);
        return rootView;
    }

    @Override
    public void bindData() {
        // 给子View绑定数据
        PeopleItem peopleItem = (PeopleItem) getData();

        // Loaded without display options, unlike the favorite row.
        MyApplication.imageLoader.displayImage(peopleItem.icon, iconView);

        nameView.setText(peopleItem.name);
        companyView.setText(peopleItem.company);

        fellowTypeView.setVisibility(View.GONE);
    }
}
