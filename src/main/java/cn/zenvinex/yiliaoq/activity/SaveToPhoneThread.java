/*
 * Background thread that saves a viewer image: it puts a new Downloader, built on the activity's
 * handler, into activity.downloader and downloads the imgUrl of the image at the given position.
 */
package cn.zenvinex.yiliaoq.activity;

import cn.zenvinex.yiliaoq.domain.ArticleImage;
import cn.zenvinex.yiliaoq.util.Downloader;

class SaveToPhoneThread extends Thread {

    final SaveToPhoneClickListener parent;
    private final int position;

    SaveToPhoneThread(SaveToPhoneClickListener parent, int position) {
        this.parent = parent;
        this.position = position;
    }

    @Override public void run() {
        // Each save replaces activity.downloader with a fresh one.
        parent.parent.parent.activity.downloader = new Downloader(parent.parent.parent.activity.handler);
        ArticleImage ai = parent.parent.parent.activity.images.get(position);
        String picUrl = ai.imgUrl;
        parent.parent.parent.activity.downloader.download(picUrl);
    }
}
