/*
 * Handles a tap on a sub-area cell, toggling it in or out of the shared focuses list with a cap of
 * 5. Unchecking restyles the cell, clears isChecked and removes focuses whose fcsAreaId matches
 * the item's dictCode. Checking adds a new UserFocus and styles the cell only when fewer than 5
 * are held; otherwise it shows a limit toast. After each change the activity's progress gets the
 * new count.
 */
package cn.zenvinex.yiliaoq.adapter;

import android.graphics.Color;
import android.text.TextPaint;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import cn.zenvinex.yiliaoq.R;
import cn.zenvinex.yiliaoq.activity.ProfessionalActivity;
import cn.zenvinex.yiliaoq.domain.MediAreaItem;
import cn.zenvinex.yiliaoq.domain.UserFocus;
import cn.zenvinex.yiliaoq.util.ToastUtil;

import java.util.List;

class ProfessionalItemClickListener implements AdapterView.OnItemClickListener {
	private final List items;
	final ProfessionalAdapter adapter;

	ProfessionalItemClickListener(ProfessionalAdapter adapter, List items) {
		this.adapter = adapter;
		this.items = items;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// For example, with 4 focuses a new pick is allowed and makes 5; the next unchecked pick
		// is refused.
		if (adapter.focuses.size() >= 5) {
			adapter.selectable = false;
		} else {
			adapter.selectable = true;
		}

		TextView tv_it_item = (TextView) view.findViewById(R.id.tv_pro_item);
		TextPaint tp = tv_it_item.getPaint();
		// isChecked must match the background set here, because SubProfessionPreDrawListener
		// repaints the background from it before every draw.
		if (((MediAreaItem) items.get(position)).isChecked) {
			tv_it_item
					.setBackgroundResource(R.drawable.background_new_input_login);
			tv_it_item.setTextColor(Color.parseColor("#FFFFFF"));
			tv_it_item.setTextSize(12);
			tp.setFakeBoldText(false);
			((MediAreaItem) items.get(position)).isChecked = false;
			for (int i = 0; i < adapter.focuses.size(); i++) {
				if (adapter.focuses.get(i).fcsAreaId.equals(((MediAreaItem) items
						.get(position)).dictCode)) {
					adapter.focuses.remove(adapter.focuses.get(i));
				}
			}
			((ProfessionalActivity) adapter.context).updateProgress(adapter.focuses
					.size());
		} else {
			if (adapter.selectable) {
				tv_it_item
						.setBackgroundResource(R.drawable.profession_gridviewitem_select);
				tv_it_item.setTextColor(Color.parseColor("#FFFFFF"));
				tv_it_item.setTextSize(12);
				tp.setFakeBoldText(true);
				((MediAreaItem) items.get(position)).isChecked = true;
				// The new focus carries only the area code and name.
				UserFocus ud = new UserFocus();
				ud.fcsAreaId = ((MediAreaItem) items.get(position)).dictCode;
				ud.fcsAreaName = ((MediAreaItem) items.get(position)).dictName;
				adapter.focuses.add(ud);
				((ProfessionalActivity) adapter.context)
						.updateProgress(adapter.focuses.size());
			} else {
				if (adapter.focuses.size() >= 5) {

					ToastUtil.showToast(adapter.context,
							"最多只能关注5个专业领域");
				}
			}
		}

	}
}
