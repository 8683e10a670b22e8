/*
 * Makes the publish screen's focus-area list a single choice that can be cleared. Tapping an
 * unselected area selects it and deselects every other area, while tapping the selected one clears
 * the choice. selectedArea and areaSelectIcon follow the choice.
 */
package cn.zenvinex.yiliaoq.activity;

import android.view.View;
import android.widget.AdapterView;

import cn.zenvinex.yiliaoq.domain.UserFocus;

class FocusItemClickListener implements AdapterView.OnItemClickListener {
    final PublishActivity activity;

    FocusItemClickListener(PublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (!activity.focusAreas.get(position).isSelected()) {
            for (UserFocus area : activity.focusAreas) {
                // Matches by fcsAreaId, so every entry sharing the tapped area's id is marked
                // selected, not just the tapped row.
                if (area.fcsAreaId.equals(activity.focusAreas.get(position).fcsAreaId)) {
                    area.setSelected(true);
                } else {
                    area.setSelected(false);
                }
            }

            activity.areaSelectIcon.setSelected(true);
            activity.selectedArea = activity.focusAreas.get(position);
        } else {
            activity.focusAreas.get(position).setSelected(false);
            activity.selectedArea = null;
            activity.areaSelectIcon.setSelected(false);
        }

        // Needed so the rows redraw with their new selected flags.
        activity.focusAreaAdapter.notifyDataSetChanged();
    }
}
