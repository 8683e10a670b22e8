/*
 * Appends the clipboard text fetched by CopyLongClickListener to the comment input and swaps the
 * paste button back to the send button.
 */
package cn.zenvinex.yiliaoq.holder;

import android.view.View;

class CopyClickListener implements View.OnClickListener {
    final CopyLongClickListener listener;

    CopyClickListener(CopyLongClickListener listener) {
        super();
        this.listener = listener;
    }
    @Override
    public void onClick(View v) {
        // Example: input "hi " and extraText "there" give "hithere", since the input is trimmed
        // and nothing is put between.
        listener.holder.lastText = listener.holder.commentInput.getText().toString().trim();
        listener.holder.commentInput.setText(listener.holder.lastText + listener.holder.extraText);
        listener.holder.sendButton.setVisibility(View.VISIBLE);
        listener.holder.pasteButton.setVisibility(View.GONE);
    }
}
