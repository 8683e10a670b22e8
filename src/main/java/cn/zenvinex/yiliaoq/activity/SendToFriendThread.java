/*
 * Background thread that fetches the image at the given position, shrinks it to a 120 by 150
 * bitmap, and puts the URL, the compressToPng bytes and a label from appendTimestamp("img") into
 * request objects handed to wxApi.a.
 */
package cn.zenvinex.yiliaoq.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import cn.zenvinex.yiliaoq.domain.ArticleImage;

import java.io.InputStream;
import java.net.URL;

class SendToFriendThread extends Thread {

    final SendToFriendClickListener parent;
    private final int               position;

    SendToFriendThread(SendToFriendClickListener parent, int position) {
        this.parent = parent;
        this.position = position;
    }

    @Override public void run() {
        try {
            // parent.parent.parent here is the PhotoPagerAdapter, whose images list supplies the
            // entry.
            ArticleImage ai = parent.parent.parent.images.get(position);
            String picUrl = ai.imgUrl;
            com.tencent.b.b.e.c imgObj = new com.tencent.b.b.e.c();
            imgObj.c = picUrl;
            com.tencent.b.b.e.d msg = new com.tencent.b.b.e.d();
            msg.e = imgObj;
            URL url = new URL(picUrl);
            InputStream in = url.openStream();
            Bitmap tmp;
            try {
                tmp = BitmapFactory.decodeStream(in);
            } finally {
                in.close();
            }
            Bitmap bmp = Bitmap.createScaledBitmap(tmp, 120, 150, true);
            // The full-size bitmap is recycled once the scaled copy exists; only bmp is used after
            // this.
            tmp.recycle();
            msg.d = parent.parent.parent.activity.compressToPng(bmp, true);
            com.tencent.b.b.e.a_2.a_3 req = new com.tencent.b.b.e.a_2.a_3();
            req.a = parent.parent.parent.activity.appendTimestamp("img");
            req.c = msg;
            req.d_3 = 0;
            parent.parent.parent.activity.wxApi.a(req);
        } catch (Exception ignore) {
            ignore.printStackTrace();
        }
    }
}
