package cn.zenvinex.yiliaoq.adapter;

import android.widget.Toast;

import cn.zenvinex.yiliaoq.MyApplication;
import cn.zenvinex.yiliaoq.R;
import cn.zenvinex.yiliaoq.domain.GetMyResourcesUpdate;
import cn.zenvinex.yiliaoq.domain.Media;
import cn.zenvinex.yiliaoq.net.HttpCallback;

/**
 * Result of a star toggle for one row.
 */
class ResourceUpdateCallback extends HttpCallback {
	final ResourceAdapter adapter;
	private final int position;

	ResourceUpdateCallback(ResourceAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	/**
	 * Re-enables the star on this row and flips back the change that the server did not save.
	 */
	private void undo() {
		Media media = adapter.medias.get(position);
		media.isClick = true;
		media.crGrantFl = "1".equals(media.crGrantFl) ? "0" : "1";
		adapter.notifyDataSetChanged();
	}

	/**
	 * On a network failure the change is undone and a toast is shown.
	 */
	@Override
	public void onFailure() {
		undo();
		Toast.makeText(
				adapter.context,
				adapter.context.getResources().getString(R.string.net_error), Toast.LENGTH_LONG)
				.show();
	}

	@Override
	public void onSuccess(String response) {
		GetMyResourcesUpdate getMyResourcesUpdate = MyApplication.gson
				.fromJson(response, GetMyResourcesUpdate.class);

		// Code "0" re-enables the star on this row. 1216, 1217 and any other code undo the change
		// and show a toast.
		if (!getMyResourcesUpdate.code.equals("0")) {
			undo();
		}
		if (getMyResourcesUpdate.code.equals("0")) {

			adapter.medias.get(position).isClick = true;

		} else if (getMyResourcesUpdate.code.equals("1216")) {
			Toast.makeText(adapter.context, "crid is null", Toast.LENGTH_LONG).show();

		} else if (getMyResourcesUpdate.code.equals("1217")) {
			Toast.makeText(adapter.context, "crid not mactch uid", Toast.LENGTH_LONG).show();

		} else {
			Toast.makeText(
					adapter.context,
					adapter.context.getResources().getString(R.string.data_error),
					Toast.LENGTH_LONG).show();
		}

	}

}
