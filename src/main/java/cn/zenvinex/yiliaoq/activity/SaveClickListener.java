/*
 * Save option of the image long-press dialog: it closes the dialog and asks ViewPhotoActivity to
 * save the image at the stored position as a favorite.
 */
package cn.zenvinex.yiliaoq.activity;

import android.app.AlertDialog;
import android.view.View;

import cn.zenvinex.yiliaoq.domain.ArticleImage;

class SaveClickListener implements View.OnClickListener {

    final ImageLongClickListener parent;
    private final AlertDialog dialog;
    private final int position;

    SaveClickListener(ImageLongClickListener parent, AlertDialog dialog, int position) {
        this.parent = parent;
        this.dialog = dialog;
        this.position = position;
    }

    @Override public void onClick(View arg0) {
        dialog.dismiss();
        ArticleImage image = parent.parent.activity.images.get(position);
        // Only the image id is passed; the other four saveFavorite arguments are null.
        parent.parent.activity.saveFavorite(null, image.imgId, null, null, null);
    }
}
