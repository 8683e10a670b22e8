/*
 * Holds an adapter and a row position, and each click calls MediaAdapter2.openAuthorCard with that
 * position, just as AdapterPositionClickListener does.
 */
package cn.zenvinex.yiliaoq.adapter;

import android.view.View;

class AdapterPositionClickListener2 implements View.OnClickListener {
    
    private final int position;
    final MediaAdapter2 adapter;
    
    AdapterPositionClickListener2(MediaAdapter2 adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
    
    @Override
    public void onClick(View v) {
        adapter.openAuthorCard(position);
    }

}
