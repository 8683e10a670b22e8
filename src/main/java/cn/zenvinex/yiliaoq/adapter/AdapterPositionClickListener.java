/*
 * Click listener that keeps one row position and, when clicked, asks MediaAdapter2 to open the
 * author card for the row at that position.
 */
package cn.zenvinex.yiliaoq.adapter;

import android.view.View;

class AdapterPositionClickListener implements View.OnClickListener {
    
    private final int position;
    final MediaAdapter2 adapter;
    
    AdapterPositionClickListener(MediaAdapter2 adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.openAuthorCard(position);
    }

}
