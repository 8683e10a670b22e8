package cn.zenvinex.yiliaoq.util;

import android.widget.ImageView;

class ImageDisplayTask implements Runnable {
    private final ImageView imageView;
    private final String path;
    final ImageLoadThread owner;

    ImageDisplayTask(ImageLoadThread owner, ImageView imageView, String path)
    {
        this.owner = owner;
        this.imageView = imageView;
        this.path = path;
    }

    /**
     * Runs on the handler's thread; a null bitmap is ignored by setBitmapToView, so the view stays
     * cleared.
     */
    public void run() {
        this.owner.loader.setBitmapToView(this.imageView,
                this.owner.bitmap, this.path);
    }

}
