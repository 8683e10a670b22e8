/*
 * Handles the update dialog's confirm button: it closes the dialog for optional updates and starts
 * DownloadService with the version's url, unless the service is already running.
 */
package cn.zenvinex.yiliaoq.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import cn.zenvinex.yiliaoq.domain.GetUpdateVersion;
import cn.zenvinex.yiliaoq.service.DownloadService;

class DownloadClickListener implements View.OnClickListener {

    private final Context context;

    private final AlertDialog dialog;

    private final GetUpdateVersion version;

    DownloadClickListener(GetUpdateVersion getUpdateVersion,
            AlertDialog alertDialog, Context cont) {
        this.version = getUpdateVersion;
        this.dialog = alertDialog;
        this.context = cont;
    }

    @Override
    public void onClick(View v) {
        // Only a null, empty or "0" type dismisses here; any other type leaves the dialog showing
        // after the tap.
        if (version.type == null || TextUtils.isEmpty(version.type)
                || "0".equals(version.type)) {
            dialog.dismiss();
        }
        String url = version.url;
        String clsname = "cn.zenvinex.yiliaoq.service.DownloadService";
        // The name has to equal DownloadService's fully qualified class name for the check to find
        // it; if the service is running, the tap does nothing more.
        if (!AppUtil.isServiceRunning(context, clsname)) {
            Intent intent = new Intent(context, DownloadService.class);
            intent.putExtra("downloadurl", url);
            context.startService(intent);
        }
    }

}
