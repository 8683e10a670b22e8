/*
 * Used for book rows: a tap on the author name calls MediaAdapter2.openAuthorCard with the
 * position fixed at bind time.
 */
package cn.zenvinex.yiliaoq.adapter;

import android.view.View;

class BookAuthorClickListener implements View.OnClickListener {
    final MediaAdapter2 adapter;
    private final int position;

    BookAuthorClickListener(MediaAdapter2 adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        adapter.openAuthorCard(position);
    }
}
