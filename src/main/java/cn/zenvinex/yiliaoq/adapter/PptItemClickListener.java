/*
 * Handles a tap on a ppt-layout row. Type "1" is marked read at once. Type "2" is marked read at
 * once only on Wi-Fi; otherwise a dialog asks first, with its yes button handled by
 * ConfirmDownloadListener and its no button by CancelDialogListener. Any other crType does
 * nothing.
 */
package cn.zenvinex.yiliaoq.adapter;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Button;

import cn.zenvinex.yiliaoq.R;

class PptItemClickListener implements View.OnClickListener {
    final MediaAdapter2 adapter;
    private final int position;
    private final MediaAdapter2.PptViewHolder holder;

    PptItemClickListener(MediaAdapter2 adapter, int position, MediaAdapter2.PptViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        if ("1".equals(adapter.mediaList.get(position).crType)) {
            // Marking read has three steps that stay together: report to the server, set crRead to
            // "1" in the shared list so rebinds keep the color, and recolor the title and org in
            // this holder now.
            adapter.reportRead(adapter.mediaList.get(position).crId, adapter.mediaList.get(position).crType);
            adapter.mediaList.get(position).crRead = "1";
            holder.title.setTextColor(adapter.context.getResources().getColor(R.color.resource_has_read));
            holder.org.setTextColor(adapter.context.getResources().getColor(R.color.resource_has_read));
        } else if ("2".equals(adapter.mediaList.get(position).crType)) {
            if (MediaAdapter2.isWifiConnected(adapter.context)) {
                adapter.reportRead(adapter.mediaList.get(position).crId, adapter.mediaList.get(position).crType);
                adapter.mediaList.get(position).crRead = "1";
                holder.title.setTextColor(adapter.context.getResources().getColor(R.color.resource_has_read));
                holder.org.setTextColor(adapter.context.getResources().getColor(R.color.resource_has_read));
            } else {
                // The dialog uses its own inflated layout set with zero padding. Both buttons get
                // the same dialog so either one can dismiss it, and setCancelable(true) lets the
                // back key close it without marking anything.
                View alerDialog = View.inflate(adapter.context, R.layout.alertdialog_resource_tip, null);
                final AlertDialog myDialog = new AlertDialog.Builder(adapter.context, R.style.dialog).create();
                ((Button) alerDialog.findViewById(R.id.yes)).setOnClickListener(new ConfirmDownloadListener(this, myDialog, position, holder));
                ((Button) alerDialog.findViewById(R.id.no)).setOnClickListener(new CancelDialogListener(this, myDialog));
                myDialog.setCancelable(true);
                myDialog.setView(alerDialog, 0, 0, 0, 0);
                myDialog.show();
            }
        }
    }
}
