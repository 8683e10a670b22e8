/*
 * Static helpers the app can call from anywhere: screen metrics and dp conversion, main-thread
 * checks and posting through the handler held by MyApplication, starting activities and toasts
 * from whichever BaseActivity is current, the update dialog, and routing of tapped image messages
 * to screens. The thread helpers compare the caller's thread id with MyApplication's main thread
 * id. When the ids differ, work is queued on the main handler, and ToastMessageTask calls back
 * into showToastMessage there. The update dialog wires its two buttons to DismissClickListener and
 * DownloadClickListener, and DownloadClickListener checks isServiceRunning before starting the
 * download service.
 */
package cn.zenvinex.yiliaoq.util;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import cn.zenvinex.yiliaoq.MyApplication;
import cn.zenvinex.yiliaoq.R;
import cn.zenvinex.yiliaoq.activity.HomeMessageActivity;
import cn.zenvinex.yiliaoq.activity.LuckActivity;
import cn.zenvinex.yiliaoq.activity.MeetingDetailsActivity;
import cn.zenvinex.yiliaoq.activity.MyCardActivity;
import cn.zenvinex.yiliaoq.activity.NewFriendActivity;
import cn.zenvinex.yiliaoq.activity.NewMeetingActivity;
import cn.zenvinex.yiliaoq.activity.ResourceChannelActivity;
import cn.zenvinex.yiliaoq.activity.ViewLinkActivity;
import cn.zenvinex.yiliaoq.base.BaseActivity;
import cn.zenvinex.yiliaoq.domain.GetUpdateVersion;
import cn.zenvinex.yiliaoq.domain.Image;
import cn.zenvinex.yiliaoq.domain.ImageExt;

import java.util.List;

public class AppUtil {

    /**
     * Width in raw pixels from the context's display metrics, widened to float; the height helper
     * below works the same way.
     */
    public static final float getScreenWidth(Context c) {
        return c.getResources().getDisplayMetrics().widthPixels;
    }

    public static final float getScreenHeight(Context c) {
        return c.getResources().getDisplayMetrics().heightPixels;
    }

    public static Context getAppContext() {
        return MyApplication.getInstance();
    }

    public static long getMainThreadId() {
        return MyApplication.getMainThreadId();
    }

    /**
     * For positive dp, adding 0.5 before the int cast rounds to the nearest pixel: with density
     * 1.5, dp 3 gives 4.5 + 0.5 = 5.0, cast to 5, where a plain cast would truncate to 4.
     */
    public static int dpToPx(int dp) {
        float density = getAppContext().getResources().getDisplayMetrics().density;
        return (int) ((float) dp * density + 0.5f);
    }

    /**
     * Same rounding as above, but density comes from the given context and dp may be fractional;
     * for example, 2.5 dp at density 2.0 gives 5.0 + 0.5 = 5.5, cast to 5.
     */
    public static int dpToPx(Context context, float dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    public static boolean isMainThread() {
        // Process.myTid returns a Linux thread id, not Thread.getId, so the stored main id has to
        // be the same kind of id for the two to match.
        return android.os.Process.myTid() == getMainThreadId();
    }

    public static View inflateLayout(int resource) {
        // Inflates with the application context and no parent, so the root element's layout params
        // are not applied until the view is added to a parent.
        return LayoutInflater.from(getAppContext()).inflate(resource, null);
    }

    public static void runOnUiThread(Runnable runnable) {
        // On the main thread the runnable runs at once, before this method returns; from any other
        // thread it is only queued, and the call returns immediately.
        if (isMainThread()) {
            runnable.run();
        } else {
            postToMainThread(runnable);
        }

    }

    /**
     * Starts the activity from the current activity, or from the application context in a new task.
     * @param intent
     */
    public static void startActivity(Intent intent) {
        // The current activity comes from BaseActivity's static tracker; starting from it keeps
        // the new screen in the existing task.
        BaseActivity baseActivity = (BaseActivity) BaseActivity.getCurrentActivity();
        if (baseActivity != null) {
            baseActivity.startActivity(intent);
        } else {
            // A non-activity context cannot start an activity without FLAG_ACTIVITY_NEW_TASK, so
            // the flag is added only on this path, and it is added to the caller's own intent.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getAppContext().startActivity(intent);
        }
    }

    public static void startActivityFromIntent(Intent intent) {
        // Delegates unchanged, so the same choice between the current activity and a new task
        // applies.
        startActivity(intent);
    }

    /**
     * @Description 
     * @param message
     */
    public static void showToastOnUiThread(String message) {
        // Toasts need a thread with a looper, so callers off the main thread are routed through
        // ToastMessageTask on the main handler.
        if (isMainThread()) {
            showToastMessage(message);
        } else {
            postToMainThread(new ToastMessageTask(message));
        }
    }

    /**
     * @Description 
     * @param message
     */
    public static void showToastMessage(String message) {
        BaseActivity baseActivity = (BaseActivity) BaseActivity.getCurrentActivity();
        // With no current activity, the message is dropped silently; a duration of 0 is
        // Toast.LENGTH_SHORT.
        if (baseActivity != null) {
            Toast.makeText(baseActivity, message, 0).show();
        }
    }

    public static boolean postToMainThread(Runnable runnable) {
        // Returns Handler.post's result, which is false when the main looper is quitting and the
        // runnable was not queued.
        return getMainHandler().post(runnable);
    }

    public static Handler getMainHandler() {
        return MyApplication.getMainHandler();
    }

    /****
     * 判断某个服务是否正在运行的方法
     * 
     * @param mContext
     * @param className
     *            是包名+服务的类名
     * @return true代表正在运行，false代表服务没有正在运行
     */
    public static boolean isServiceRunning(Context mContext, String className) {
        boolean isRunning = false;
        ActivityManager activityManager = (ActivityManager) mContext
                .getSystemService(Context.ACTIVITY_SERVICE);
        // Asks for at most 40 running services, so a service beyond the first 40 the system
        // returns is not found; className must be the fully qualified name that ComponentName
        // reports.
        List<ActivityManager.RunningServiceInfo> serviceList = activityManager
                .getRunningServices(40);
        if (!(serviceList.size() > 0)) {
            return false;
        }
        for (int i = 0; i < serviceList.size(); i++) {
            // An exact, case-sensitive match ends the search at the first hit.
            if (serviceList.get(i).service.getClassName().toString()
                    .equals(className)) {
                isRunning = true;
                break;
            }
        }
        return isRunning;
    }

    @SuppressWarnings("deprecation")
    public static void showUpdateDialog(GetUpdateVersion getUpdateVersion,
            final Context cont) {
        AlertDialog.Builder builder = new AlertDialog.Builder(cont, R.style.dialogMeeting);
        final View view = View.inflate(cont, R.layout.alertdialog_update, null);
        final AlertDialog dialog = builder.create();
        TextView tv_title = (TextView) view.findViewById(R.id.tv_update_title);
        TextView tv_content = (TextView) view
                .findViewById(R.id.tv_update_content);
        Button bt_cancel = (Button) view.findViewById(R.id.bt_cancel);
        Button bt_ok = (Button) view.findViewById(R.id.bt_confirm);

        // A null, empty or "0" type is an optional update: the cancel button is shown and the back
        // key can close the dialog. Type "1" hides cancel and sets cancelable to false, so only
        // confirm reacts. Any other type leaves cancel as the layout defines it and keeps the
        // dialog cancelable.
        boolean cancelable = true;
        if (getUpdateVersion.type == null
                || TextUtils.isEmpty(getUpdateVersion.type)
                || "0".equals(getUpdateVersion.type)) {
            bt_cancel.setVisibility(View.VISIBLE);
        } else if ("1".equals(getUpdateVersion.type)) {
            bt_cancel.setVisibility(View.GONE);
            cancelable = false;
        }
        dialog.setCancelable(cancelable);
        // A fixed prefix is followed directly by newversion with no separator; a null newversion
        // prints as "null".
        tv_title.setText("系统更新" + getUpdateVersion.newversion);
        // The server text is parsed as HTML, so its tags render as formatting; this one-argument
        // fromHtml is deprecated, which the suppression above covers.
        tv_content.setText(Html.fromHtml(getUpdateVersion.content));

        bt_cancel.setOnClickListener(new DismissClickListener(dialog));
        // The confirm listener dismisses only optional updates before starting the download, so a
        // type "1" dialog stays on screen after confirm.
        bt_ok.setOnClickListener(new DownloadClickListener(getUpdateVersion,
                dialog, cont));

        // Zero spacing lets the custom view fill the dialog without the default padding around it.
        dialog.setView(view, 0, 0, 0, 0);
        dialog.show();
    }

    /**
     * Returns the value of the last extension whose key equals keyValue, or an empty string when
     * none matches, so callers test the result with TextUtils.isEmpty; with keys a, b, a holding
     * 1, 2, 3, asking for a yields 3.
     */
    private static String getImageExtValue(List<ImageExt> imageext,
            String keyValue) {
        String msgType = "";
        for (ImageExt ext : imageext) {
            if (keyValue.equals(ext.ieKey)) {
                msgType = ext.ieVal;
            }
        }
        return msgType;
    }

    /**
     * Opens the screen that a tapped image message points to, chosen by its msg_type extension,
     * with ids read from further extensions. Nothing happens for a null image, a null or empty
     * extension list, an unknown type or a missing required value. Every branch calls
     * cont.startActivity directly, without FLAG_ACTIVITY_NEW_TASK, so cont should be an activity.
     */
    public static void handleImageMessage(Image image, Context cont) {
        // Both default to empty strings when absent; an empty uid blocks types 5 and 6, and for
        // types 7 to 9 it is appended to the link as is.
        String uid = MyApplication.getInstance().prefs.getString("uId", "");
        String token = MyApplication.getInstance().prefs.getString("token", "");
        Intent cardIntent = new Intent();
        if (null != image) {
            List<ImageExt> imageext = image.imageext;
            if (null != imageext && imageext.size() != 0) {
                String msgType = "";
                // The same last-match rule as getImageExtValue applies: if msg_type appears twice,
                // the later value decides the branch.
                for (ImageExt ext : imageext) {
                    if ("msg_type".equals(ext.ieKey)) {
                        msgType = ext.ieVal;
                    }
                }
                if ("1".equals(msgType)) {//1名片
                    String muid = getImageExtValue(imageext, "zenvinex_uid");
                    if (TextUtils.isEmpty(muid)) {
                        return;
                    }
                    cardIntent.setClass(cont, MyCardActivity.class);
                    cardIntent.putExtra("uid", muid);
                    cont.startActivity(cardIntent);
                } else if ("2".equals(msgType)) {
                    String cid = getImageExtValue(imageext, "zenvinex_cid");
                    if (TextUtils.isEmpty(cid)) {
                        return;
                    }
                    // Types 2 and 4 both open NewMeetingActivity with the string OpenType "1";
                    // only the Flag string and the extra ids differ between them.
                    cardIntent.setClass(cont, NewMeetingActivity.class);
                    cardIntent.putExtra("OpenType", "1");
                    cardIntent.putExtra("Flag", "1");
                    cardIntent.putExtra("cid", cid);
                    cont.startActivity(cardIntent);
                } else if ("3".equals(msgType)) {//3幸运抽奖
                    String cid = getImageExtValue(imageext, "zenvinex_cid");
                    String showid = getImageExtValue(imageext,
                            "zenvinex_showid");
                    String ldid = getImageExtValue(imageext, "zenvinex_ldid");
                    // All three values are required; none of them is checked for being numeric.
                    if (TextUtils.isEmpty(cid) || TextUtils.isEmpty(showid)
                            || TextUtils.isEmpty(ldid)) {
                        return;
                    }
                    cardIntent.setClass(cont, LuckActivity.class);
                    cardIntent.putExtra("Flag", "2");
                    // The key is spelled cId here, unlike cid in the other branches. showid is
                    // sent as an int: an empty value would give -1, but that case is excluded
                    // above, and non-numeric text throws NumberFormatException.
                    cardIntent.putExtra("cId", cid);
                    cardIntent.putExtra("showid", FormatUtil.parseIntOrDefault(showid));
                    cardIntent.putExtra("ldid", ldid);
                    cont.startActivity(cardIntent);
                } else if ("4".equals(msgType)) {
                    String cid = getImageExtValue(imageext, "zenvinex_cid");
                    String calid = getImageExtValue(imageext, "zenvinex_calid");
                    if (TextUtils.isEmpty(cid) || TextUtils.isEmpty(calid)) {
                        return;
                    }
                    cardIntent.setClass(cont, NewMeetingActivity.class);
                    cardIntent.putExtra("OpenType", "1");
                    cardIntent.putExtra("Flag", "3");
                    cardIntent.putExtra("cid", cid);
                    cardIntent.putExtra("calid", calid);
                    cont.startActivity(cardIntent);
                } else if ("5".equals(msgType)) {
                    //先验证是否登录
                    if (TextUtils.isEmpty(uid)) {
                        return;
                    }
                    // Types 5 and 6 carry no ids and open their screens only for a logged-in user,
                    // which here means a non-empty stored uid.
                    cardIntent.setClass(cont, HomeMessageActivity.class);
                    cont.startActivity(cardIntent);
                } else if ("6".equals(msgType)) {//6好友申请
                    if (TextUtils.isEmpty(uid)) {
                        return;
                    }
                    cardIntent.setClass(cont, NewFriendActivity.class);
                    cont.startActivity(cardIntent);
                } else if ("7".equals(msgType)) {
                    String towuurl = getImageExtValue(imageext, "zenvinex_url");
                    if (TextUtils.isEmpty(towuurl)) {
                        return;
                    }
                    cardIntent.setClass(cont, ViewLinkActivity.class);
                    // Types 7, 8 and 9 are handled identically. uid and token are appended with &,
                    // so the link should already carry a query string: for p?id=7 and uid 42, the
                    // extra becomes p?id=7&uid=42&token= followed by the stored token.
                    cardIntent.putExtra("linkAddress", towuurl + "&uid=" + uid
                            + "&token=" + token);
                    cont.startActivity(cardIntent);
                } else if ("8".equals(msgType)) {
                    String towuurl = getImageExtValue(imageext, "zenvinex_url");
                    if (TextUtils.isEmpty(towuurl)) {
                        return;
                    }
                    cardIntent.setClass(cont, ViewLinkActivity.class);
                    cardIntent.putExtra("linkAddress", towuurl + "&uid=" + uid
                            + "&token=" + token);
                    cont.startActivity(cardIntent);
                } else if ("9".equals(msgType)) {
                    String towuurl = getImageExtValue(imageext, "zenvinex_url");
                    if (TextUtils.isEmpty(towuurl)) {
                        return;
                    }
                    cardIntent.setClass(cont, ViewLinkActivity.class);
                    cardIntent.putExtra("linkAddress", towuurl + "&uid=" + uid
                            + "&token=" + token);
                    cont.startActivity(cardIntent);
                } else if ("10".equals(msgType)) {
                    String infoid = getImageExtValue(imageext, "zenvinex_infoid");
                    if (TextUtils.isEmpty(infoid)) {
                        return;
                    }
                    cardIntent.setClass(cont, NewMeetingActivity.class);
                    cardIntent.putExtra("Flag", "5");
                    // Integer.valueOf throws NumberFormatException on non-numeric text, and then
                    // no activity starts.
                    cardIntent.putExtra("infoid", Integer.valueOf(infoid));
                    cont.startActivity(cardIntent);
                } else if ("11".equals(msgType)) {
                    String cid = getImageExtValue(imageext, "zenvinex_cid");
                    if (TextUtils.isEmpty(cid)) {
                        return;
                    }
                    cardIntent.setClass(cont, MeetingDetailsActivity.class);
                    cardIntent.putExtra("cid", cid);
                    cont.startActivity(cardIntent);
                } else if ("12".equals(msgType)) {
                    // The class is set before validation; if a value is missing, the method
                    // returns and the intent is simply discarded.
                    cardIntent.setClass(cont, ResourceChannelActivity.class);
                    String cid = getImageExtValue(imageext, "zenvinex_cid");
                    String areaName = getImageExtValue(imageext,
                            "zenvinex_areaname");
                    String areaid = getImageExtValue(imageext, "zenvinex_areaid");
                    if (TextUtils.isEmpty(cid) || TextUtils.isEmpty(areaName)
                            || TextUtils.isEmpty(areaid)) {
                        return;
                    }
                    // Unlike the meeting branches, OpenType and ResourceType are ints here, and
                    // cid is sent as the int conferenceId, where Integer.parseInt throws on
                    // non-numeric text.
                    cardIntent.putExtra("OpenType", 2);
                    cardIntent.putExtra("ResourceType", 1);
                    cardIntent.putExtra("resourceChooseArea", areaName);
                    cardIntent.putExtra("resourceChooseAreaCode", areaid);
                    cardIntent.putExtra("conferenceId",
                            Integer.parseInt(cid));
                    cont.startActivity(cardIntent);
                }
            }
        }
    }

}
