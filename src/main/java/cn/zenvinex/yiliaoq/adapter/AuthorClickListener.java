/*
 * Forwards a tap on a row's author name to MediaAdapter2.openAuthorCard, passing the list position
 * captured when the row was bound.
 */
package cn.zenvinex.yiliaoq.adapter;

import android.view.View;

class AuthorClickListener implements View.OnClickListener {
    final MediaAdapter2 adapter;
    private final int position;

    AuthorClickListener(MediaAdapter2 adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        adapter.openAuthorCard(position);
    }
}
