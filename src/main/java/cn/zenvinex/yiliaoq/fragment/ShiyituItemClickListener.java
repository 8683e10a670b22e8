/*
 * Opens ViewZoomImageActivity for a tapped guide row, passing the image address under the ImageUrl
 * extra.
 */
package cn.zenvinex.yiliaoq.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import cn.zenvinex.yiliaoq.R;
import cn.zenvinex.yiliaoq.activity.ViewZoomImageActivity;

class ShiyituItemClickListener implements AdapterView.OnItemClickListener {
	final ShiyituFragment fragment;

	ShiyituItemClickListener(ShiyituFragment fragment) {
		this.fragment = fragment;
	}

	@SuppressLint("ShowToast")
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The address is read from the row's shiyitu_id TextView, not from the adapter data at the
		// given position. The row layout must therefore contain that view with the URL as its
		// text.
		TextView urlText = ((TextView) view.findViewById(R.id.shiyitu_id));
		String url = urlText.getText().toString();
		Intent intent = new Intent(fragment.activity,
				ViewZoomImageActivity.class);
		Bundle b = new Bundle();
		b.putString("ImageUrl", url);
		intent.putExtras(b);
		fragment.startActivity(intent);
	}

}
