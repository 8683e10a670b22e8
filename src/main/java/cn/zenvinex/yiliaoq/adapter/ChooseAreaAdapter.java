/*
 * Fills a popup list with one row per group, showing the group name above a grid of that group's
 * items, and gives each grid a fresh ChildAreaAdapter. A listener on each grid remembers the row's
 * group index. The channelType value picks whether the context is cast to
 * ConferenceChannelActivity (1) or ResourceChannelActivity (2). That activity supplies its
 * areaOptions list and its areaPopup. A click clears every item's selected flag in areaOptions,
 * marks the clicked one, dismisses the popup and reports the chosen item back to the activity, so
 * the context must be the activity that matches channelType.
 */
package cn.zenvinex.yiliaoq.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.zenvinex.yiliaoq.R;
import cn.zenvinex.yiliaoq.activity.ConferenceChannelActivity;
import cn.zenvinex.yiliaoq.activity.ResourceChannelActivity;
import cn.zenvinex.yiliaoq.state.GroupState;
import cn.zenvinex.yiliaoq.state.ItemState;
import cn.zenvinex.yiliaoq.view.SodukuGridView;

import java.util.List;

public class ChooseAreaAdapter extends BaseAdapter {
    Context context;
    List<GroupState> groups;
    PopupWindow popupWindow;
    List<GroupState> selectedGroups;
    /**
     * 1 ties the listener to ConferenceChannelActivity and 2 to ResourceChannelActivity.
     */
    int channelType;

    public ChooseAreaAdapter (Context context, List<GroupState> groups, int channelType) {
        this.context = context;
        this.groups = groups;
        this.channelType = channelType;
    }

    @Override
    public int getCount() {
        return groups.size();
    }

    @Override
    public Object getItem(int position) {
        return groups.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GroupViewHolder holder;
        // A recycled row already carries the GroupViewHolder tagged onto it when it was first
        // inflated.
        if (convertView != null) {
            holder = (GroupViewHolder) convertView.getTag();
        } else {
            convertView = View.inflate(context, R.layout.item_popupwindow_choose_area, null);
            holder = new GroupViewHolder();
            holder.groupName = (TextView) convertView.findViewById(R.id.tv_group_name);
            holder.children = (SodukuGridView) convertView.findViewById(R.id.gv_children);
            convertView.setTag(holder);
        }
        holder.groupName.setText(groups.get(position).getName());
        // The child adapter and click listener are replaced on every bind, because a recycled row
        // may now be showing a different group.
        ChildAreaAdapter childAdapter = new ChildAreaAdapter(context, groups.get(position).getItems());
        holder.children.setAdapter(childAdapter);
        holder.children.setOnItemClickListener(new ChildItemClickListener(position));
        return convertView;
    }

    class GroupViewHolder {
        TextView groupName;
        SodukuGridView children;
    }

    private class ChildItemClickListener implements AdapterView.OnItemClickListener {
        /**
         * The group index of the row; position2 in onItemClick is the item index inside that
         * group's grid.
         */
        private final int position;

        private ChildItemClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position2, long id) {
            if(channelType ==1){
                selectedGroups = ((ConferenceChannelActivity)context).areaOptions;
            }else if(channelType == 2){
                selectedGroups = ((ResourceChannelActivity)context).areaOptions;
                ((ResourceChannelActivity)context).onAreaChanged(groups.get(position).getItems().get(position2));
            }
            // Only the clicked item stays selected across all groups
            for (GroupState groupState : selectedGroups) {
                for (ItemState itemState : groupState.getItems()) {
                    itemState.setSelected(false);
                }
            }
            // areaOptions is indexed with the positions of groups, so both lists must line up. For
            // example, clicking item 0 of group 2 marks areaOptions[2].items[0] and leaves every
            // other item unselected.
            selectedGroups.get(position).getItems().get(position2).setSelected(true);
            // For channel 2 the activity has already been told of the change before the flags were
            // reset; both channels get the final pick only after the popup closes.
            if(channelType ==1){
                popupWindow = ((ConferenceChannelActivity)context).areaPopup;
                popupWindow.dismiss();
                ((ConferenceChannelActivity)context).setSelectedArea(groups.get(position).getItems().get(position2));
            }else if(channelType == 2){
                popupWindow = ((ResourceChannelActivity)context).areaPopup;
                popupWindow.dismiss();
                ((ResourceChannelActivity)context).onAreaSelected(groups.get(position).getItems().get(position2));
            }
        }
    }
}
