/*
 * Shows an options dialog when a viewer photo is long-pressed. onLongClick inflates the
 * alertdialog_image_long layout into an AlertDialog and wires its four text options to listeners
 * that each receive this listener and the dialog, plus the page position for all but report, so
 * each can close the dialog and find the image.
 */
package cn.zenvinex.yiliaoq.activity;

import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import cn.zenvinex.yiliaoq.R;
import cn.zenvinex.yiliaoq.activity.ViewPhotoActivity.PhotoPagerAdapter;

class ImageLongClickListener implements View.OnLongClickListener {

    final PhotoPagerAdapter parent;
    private final int position;

    ImageLongClickListener(PhotoPagerAdapter parent, int position) {
        this.parent = parent;
        this.position = position;
    }

    @Override public boolean onLongClick(View arg0) {

        AlertDialog.Builder builder = new AlertDialog.Builder(parent.activity, R.style.dialog);
        View alertDialog = View.inflate(parent.activity, R.layout.alertdialog_image_long, null);
        final AlertDialog ad = builder.create();

        TextView sendToFriend = (TextView) alertDialog.findViewById(R.id.send_to_friend);
        TextView saveToPhone = (TextView) alertDialog.findViewById(R.id.save_to_phone);
        TextView report = (TextView) alertDialog.findViewById(R.id.report);
        TextView save = (TextView) alertDialog.findViewById(R.id.save);

        // Cancelable lets the back key close the dialog without choosing an option.
        ad.setCancelable(true);

        sendToFriend.setOnClickListener(new SendToFriendClickListener(this, ad, position));

        saveToPhone.setOnClickListener(new SaveToPhoneClickListener(this, ad, position));

        report.setOnClickListener(new ReportClickListener(this, ad));

        save.setOnClickListener(new SaveClickListener(this, ad, position));

        // Zero spacing makes the inflated layout fill the dialog with no padding around it.
        ad.setView(alertDialog, 0, 0, 0, 0);
        ad.show();

        // Returning true consumes the long press, so no ordinary click fires after it.
        return true;
    }

}
