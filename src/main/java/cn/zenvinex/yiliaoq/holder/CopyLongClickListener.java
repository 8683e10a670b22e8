/*
 * On a long press, reads the clipboard into holder.extraText and shows the send button when that
 * text is null or empty. Otherwise it shows the paste button, wired to CopyClickListener.
 */
package cn.zenvinex.yiliaoq.holder;

import android.text.TextUtils;
import android.view.View;

class CopyLongClickListener implements View.OnLongClickListener {
    final ArticleHolder holder;

    CopyLongClickListener(ArticleHolder holder) {
        super();
        this.holder = holder;
    }
    @Override
    public boolean onLongClick(View v) {
        boolean longOperCov = false;
        // 获取粘贴板内容
        holder.extraText = ArticleHolder.getClipboardText(holder.context);
        if (holder.extraText == null || TextUtils.isEmpty(holder.extraText))
        {
            holder.sendButton.setVisibility(View.VISIBLE);
            holder.pasteButton.setVisibility(View.GONE);
        }
        else
        {
            holder.pasteButton.setVisibility(View.VISIBLE);
            holder.sendButton.setVisibility(View.GONE);
            holder.pasteButton.setOnClickListener(new CopyClickListener(this));
            longOperCov = true;
        }
        // True only when the paste button was offered, which consumes the long press; otherwise
        // the event is left unconsumed.
        return longOperCov;
    }
}
