/*
 * Button handler inside the cancel-favourite dialog: it closes the dialog, reads the favId of the
 * favorite at the stored row, and asks MySaveActivity to delete it, passing both the row and the
 * id.
 */
package cn.zenvinex.yiliaoq.activity;

import android.app.AlertDialog;
import android.view.View;

import cn.zenvinex.yiliaoq.domain.Favorate;

class CancelSaveClickListener implements View.OnClickListener {
    final SaveItemLongClickListener listener;
    private final AlertDialog phototheDialog;
    private final int position;

    CancelSaveClickListener(SaveItemLongClickListener listener, AlertDialog phototheDialog, int position) {

        this.listener = listener;
        this.phototheDialog = phototheDialog;
        this.position = position;

    }

    @Override
    public void onClick(View v) {
        phototheDialog.dismiss();
        Favorate mData= listener.saveActivity.favorites.get(position);
        String favoritUId=mData.favId;
        listener.saveActivity.deleteFavor(position,favoritUId);

    }
}
