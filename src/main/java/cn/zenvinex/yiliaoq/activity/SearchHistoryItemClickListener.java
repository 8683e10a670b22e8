/*
 * Fills the search box with a history keyword at the tapped position, taken from the conference
 * history when searchType is 1 and from the resource history when it is 2; other types leave the
 * box unchanged.
 */
package cn.zenvinex.yiliaoq.activity;

import android.view.View;
import android.widget.AdapterView;

class SearchHistoryItemClickListener implements AdapterView.OnItemClickListener {

	final ResourceSearchActivity activity;

	SearchHistoryItemClickListener(ResourceSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (activity.searchType == 1) {
			activity.searchEdit.setText(activity.conferenceKeywords.get(position));
		} else if (activity.searchType == 2) {
			activity.searchEdit.setText(activity.resourceKeywords.get(position));
		}
	}
}
