/*
 * Shows a custom-layout toast through one shared Toast and hides it by posting ToastCancelTask on
 * a static handler. Each call rebuilds the view and reposts the pending hide, so rapid calls keep
 * a single toast on screen, and only the last call's delay decides when it is cancelled and
 * cleared.
 */
package cn.zenvinex.yiliaoq.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import cn.zenvinex.yiliaoq.R;

/**
 * @Description: Toast 展示
 */
public class ToastUtil {

    /**
     * new Handler() binds to the looper of the thread that loads this class, so the class must
     * first be used on a thread with a looper.
     */
    private static Handler handler = new Handler();

    private static Runnable hideTask = new ToastCancelTask();

    static Toast toast = null;

    /**
     * @Description: 显示Toast
     * @param context
     * @param message
     */
    @SuppressLint("InflateParams")
    public static void showToast(Context context, String message) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.custom_toast, null);
        TextView title = (TextView) layout.findViewById(R.id.toast_message);
        title.setText(message);
        //调整最一次才显示
        handler.removeCallbacks(hideTask);
        // The toast keeps its first context and its position 150 px above the bottom until the
        // hide task sets it to null.
        if (toast == null) {
            toast = new Toast(context);
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.BOTTOM, 0, 150);
        }
        toast.setView(layout);
        handler.postDelayed(hideTask, 1000);
        toast.show();
    }

    /**
     * @Description: 显示Toast
     * @param context
     * @param message
     * @param showTime
     */
    @SuppressLint("InflateParams")
    public static void showToast(Context context, String message, int showTime) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.custom_toast, null);
        TextView title = (TextView) layout.findViewById(R.id.toast_message);
        title.setText(message);
        //调整最一次才显示
        handler.removeCallbacks(hideTask);
        if (toast == null) {
            toast = new Toast(context);
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.BOTTOM, 0, 150);
        }
        toast.setView(layout);
        // showTime is in milliseconds and replaces the fixed 1000 of the other overload.
        handler.postDelayed(hideTask, showTime);
        toast.show();
    }
}
