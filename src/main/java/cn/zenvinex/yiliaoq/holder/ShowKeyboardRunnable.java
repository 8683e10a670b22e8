/*
 * Toggles the soft keyboard through the context's InputMethodManager when run.
 */
package cn.zenvinex.yiliaoq.holder;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

/**
 * 切换输入法键盘的显示
 */
class ShowKeyboardRunnable implements Runnable {
    final ArticleHolder holder;

    ShowKeyboardRunnable(ArticleHolder holder) {
        super();
        this.holder = holder;
    }
    /**
     * With show flags 0 the keyboard appears if hidden; HIDE_NOT_ALWAYS hides it unless it was
     * shown with SHOW_FORCED.
     */
    @Override
    public void run() {
        ((InputMethodManager) holder.context.getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
