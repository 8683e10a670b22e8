/*
 * Cancels ToastUtil's shared toast and clears it, so the next call builds a new one.
 */
package cn.zenvinex.yiliaoq.util;

class ToastCancelTask implements Runnable {

    @Override
    public void run() {
        ToastUtil.toast.cancel();
        ToastUtil.toast = null;
    }

}
