/*
 * Decodes one image for ImageLoader2 on a background thread, caches it and posts an
 * ImageDisplayTask through the loader's handler, so the result is handled on that handler's
 * thread.
 */
package cn.zenvinex.yiliaoq.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

class ImageLoadThread extends Thread {
    private final String singleThumb;
    private final String singleO;
    private final String path;
    private final boolean needThumb;
    final ImageLoader2 loader;
    Bitmap bitmap;
    private final ImageView imageView;

    ImageLoadThread(ImageLoader2 loader, String path, String singleThumb, String singleO, boolean needThumb, ImageView imageView) {
        this.loader = loader;
        this.path = path;
        this.singleThumb = singleThumb;
        this.singleO = singleO;
        this.needThumb = needThumb;
        this.imageView = imageView;
    }

    public void run() {
        try {
            // The thumbnail file is decoded as is only when it was the chosen path; if that yields
            // nothing, or the original was chosen, the original is decoded with sampling.
            if ((this.path != null) && (this.path.equals(this.singleThumb))) {
                this.bitmap = BitmapFactory.decodeFile(path);
            }
            if (this.bitmap == null)
                this.bitmap = this.loader.decodeSampled(this.singleO, this.needThumb);
        } catch (Exception ignored) {
        }
        // The key matches displayImage's: in thumbnail mode '/a.jpg' becomes '/a.jpg256256'.
        if (this.bitmap != null)
            this.loader.cacheBitmap(this.needThumb ? this.path + 256 + 256
                    : this.path, this.bitmap);
        this.loader.handler.post(new ImageDisplayTask(this, this.imageView,
                this.path));
    }
}
