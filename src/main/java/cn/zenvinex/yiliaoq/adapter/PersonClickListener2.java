/*
 * On a tap, starts a talk with the first person of a calendar entry through openTalker with index
 * 0. This is skipped when that person's pId is the adapter's userId, and the entry's person list
 * must have at least one entry.
 */
package cn.zenvinex.yiliaoq.adapter;

import android.view.View;

class PersonClickListener2 implements View.OnClickListener {
    final ConcalendarAdapter adapter;
    private final int position;

    PersonClickListener2(ConcalendarAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (adapter.userId != adapter.items.get(position).person.get(0).pId) {
            adapter.openTalker(adapter.items.get(position), 0);
        }
    }
}
