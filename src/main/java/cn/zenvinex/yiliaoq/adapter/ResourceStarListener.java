/*
 * Toggles a resource's grant flag between "1" and "0" when its star is tapped. It updates the
 * Media right away, sends the new value through updateGrantFlag and swaps the star icon. isClick
 * then blocks further taps until ResourceUpdateCallback answers. On code "0" the callback sets
 * isClick back to true; otherwise it flips the flag back and re-enables the star.
 */
package cn.zenvinex.yiliaoq.adapter;

import android.view.View;
import android.widget.ImageView;

import cn.zenvinex.yiliaoq.R;

class ResourceStarListener implements View.OnClickListener {
	private final int position;
	private final ImageView star;
	final ResourceAdapter resourceAdapter;

	ResourceStarListener(ResourceAdapter resourceAdapter, int position,
			ImageView star) {
		this.resourceAdapter = resourceAdapter;
		this.position = position;
		this.star = star;
	}

	@Override
	public void onClick(View v) {
		// isClick 在上一次请求返回之前为 false，防止重复提交
		if (resourceAdapter.medias.get(position).isClick) {
			if ("1".equals(resourceAdapter.medias.get(position).crGrantFl)) {
				resourceAdapter.medias.get(position).crGrantFl = "0";
				resourceAdapter.updateGrantFlag(resourceAdapter.medias.get(position).crId, "0",
						position);
				star.setImageResource(R.drawable.huadongbarnor);
			} else if ("0".equals(resourceAdapter.medias.get(position).crGrantFl)) {
				resourceAdapter.medias.get(position).crGrantFl = "1";
				resourceAdapter.updateGrantFlag(resourceAdapter.medias.get(position).crId, "1",
						position);
				star.setImageResource(R.drawable.huadongbarhl);
			}
			// Set after the request is sent, so taps are ignored until the callback runs.
			resourceAdapter.medias.get(position).isClick = false;
		}
	}
}
