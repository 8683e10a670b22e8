/*
 * Fills the search box with the hot keyword at the tapped position; it only sets the text and
 * starts no search itself.
 */
package cn.zenvinex.yiliaoq.activity;

import android.view.View;
import android.widget.AdapterView;

class SearchItemClickListener implements AdapterView.OnItemClickListener {

	final ResourceSearchActivity activity;

	SearchItemClickListener(ResourceSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		activity.searchEdit.setText(activity.hotSearchList.get(position));
	}
}
