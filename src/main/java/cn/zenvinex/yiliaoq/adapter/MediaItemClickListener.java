/*
 * For a tapped entry in the media dialog, asks the adapter to request the resource when crType is
 * "1" or "2". It passes crId, crType and the list row position; other types send no request. The
 * dialog is dismissed in every case.
 */
package cn.zenvinex.yiliaoq.adapter;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import cn.zenvinex.yiliaoq.domain.Media;

import java.util.List;

class MediaItemClickListener implements AdapterView.OnItemClickListener{
	private final int position;
	private final AlertDialog dialog;
	/**
	 * The list is held without a type parameter, so each element is cast to Media when it is read.
	 */
	private final List media;
	final MediaClickListener parent;

	MediaItemClickListener(
			MediaClickListener parent,
			List media,
			int position,
			AlertDialog dialog) {
		this.parent = parent;
		this.media = media;
		this.position = position;
		this.dialog = dialog;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View itemView, int index,
			long id) {
		Media media2 = (Media) media.get(index);
		 if ("1".equals(media2.crType)) {
			 parent.adapter.requestResource(
					((Media) media.get(index)).crId,
					((Media) media.get(index)).crType, position);
		 } else if ("2".equals(media2.crType)) {
			 parent.adapter.requestResource(
					((Media) media.get(index)).crId,
					((Media) media.get(index)).crType, position);
		 }
		 dialog.dismiss();
	}
	
}
