/*
 * Does the same read marking for PPT rows. It reports crId and crType through adapter.reportRead,
 * sets the entry's crRead to "1" and greys the title and org texts of the PptViewHolder captured
 * at creation.
 */
package cn.zenvinex.yiliaoq.adapter;

import android.view.View;

import cn.zenvinex.yiliaoq.R;

class MediaReadClickListener2 implements View.OnClickListener {
    
    private final int position;
    private final MediaAdapter2.PptViewHolder holder;
    final MediaAdapter2 adapter;

    
    MediaReadClickListener2(MediaAdapter2 adapter, int position, MediaAdapter2.PptViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        adapter.reportRead(adapter.mediaList.get(position).crId, adapter.mediaList.get(position).crType);
        //点击后标记已读
        adapter.mediaList.get(position).crRead = "1";
        //资源已读后字体变灰
        holder.title.setTextColor(adapter.context.getResources().getColor(R.color.resource_has_read));
        //资源来源已读后字体变灰
        holder.org.setTextColor(adapter.context.getResources().getColor(R.color.resource_has_read));
    }


}
