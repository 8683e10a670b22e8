/*
 * Click handler with an empty onClick, so a tap on its view triggers no action.
 */
package cn.zenvinex.yiliaoq.holder;

import android.view.View;

class EmptyClickListener implements View.OnClickListener {
    final ArticleHolder holder;

    EmptyClickListener(ArticleHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
    }
}
