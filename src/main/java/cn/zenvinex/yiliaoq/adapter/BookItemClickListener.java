/*
 * Marks a book row as read when it is tapped. It reports the read to the server and sets the
 * item's crRead to "1", so later rebinds keep the read colors. It also recolors the title and
 * publisher in the bound holder right away instead of waiting for a redraw.
 */
package cn.zenvinex.yiliaoq.adapter;

import android.view.View;

import cn.zenvinex.yiliaoq.R;

class BookItemClickListener implements View.OnClickListener {
    final MediaAdapter2 adapter;
    private final int position;
    private final MediaAdapter2.BookViewHolder holder;

    BookItemClickListener(MediaAdapter2 adapter, int position, MediaAdapter2.BookViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        adapter.reportRead(adapter.mediaList.get(position).crId, adapter.mediaList.get(position).crType);
        adapter.mediaList.get(position).crRead = "1";
        holder.title.setTextColor(adapter.context.getResources().getColor(R.color.resource_has_read));
        holder.publishOrg.setTextColor(adapter.context.getResources().getColor(R.color.resource_has_read));
    }
}
