/*
 * List adapter over Favorate entries for MySaveActivity; each row holder is a FavoriteItemHolder
 * built from the activity.
 */
package cn.zenvinex.yiliaoq.activity;

import cn.zenvinex.yiliaoq.base.BaseListAdapter;
import cn.zenvinex.yiliaoq.base.BaseViewHolder;
import cn.zenvinex.yiliaoq.domain.Favorate;
import cn.zenvinex.yiliaoq.holder.FavoriteItemHolder;

import java.util.List;

/**
 * 收藏适配器
 *
 */
class SaveAdapter extends  BaseListAdapter<Favorate> {
    final MySaveActivity saveActivity;

    SaveAdapter(MySaveActivity activity,List<Favorate> items) {
        super(items);
        saveActivity = activity;

    }
    @Override
    protected BaseViewHolder createHolder() {

        return new FavoriteItemHolder(saveActivity);

    }
}
