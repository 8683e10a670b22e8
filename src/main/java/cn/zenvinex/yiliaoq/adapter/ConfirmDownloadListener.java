/*
 * Handles the yes button of the non-Wi-Fi dialog built by PptItemClickListener: it closes the
 * dialog, then marks the row read in the same way as a direct tap.
 */
package cn.zenvinex.yiliaoq.adapter;

import android.app.AlertDialog;
import android.view.View;

import cn.zenvinex.yiliaoq.R;

class ConfirmDownloadListener implements View.OnClickListener {
    final PptItemClickListener parent;
    private final AlertDialog dialog;
    private final int position;
    private final MediaAdapter2.PptViewHolder holder;

    ConfirmDownloadListener(PptItemClickListener parent, AlertDialog dialog, int position, MediaAdapter2.PptViewHolder holder) {
        this.parent = parent;
        this.dialog = dialog;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        // Reports the read and sets crRead to "1" so rebinds draw read colors. It then recolors
        // the title and org in the captured holder at once.
        parent.adapter.reportRead(parent.adapter.mediaList.get(position).crId, parent.adapter.mediaList.get(position).crType);
        parent.adapter.mediaList.get(position).crRead = "1";
        holder.title.setTextColor(parent.adapter.context.getResources().getColor(R.color.resource_has_read));
        holder.org.setTextColor(parent.adapter.context.getResources().getColor(R.color.resource_has_read));
    }
}
