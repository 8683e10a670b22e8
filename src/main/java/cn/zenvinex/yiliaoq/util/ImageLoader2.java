/*
 * Shows local image files in ImageViews, decodes them off the UI thread and keeps the bitmaps in a
 * soft-reference map keyed by path. displayImage picks the thumbnail or the original path, tags
 * the view with it and uses a cached bitmap while its reference is live. Otherwise it starts an
 * ImageLoadThread, which decodes through decodeSampled, stores the result with cacheBitmap and
 * posts back through handler. Thumbnail keys carry a '256256' suffix, so the cache keeps the two
 * sizes of one file apart.
 */
package cn.zenvinex.yiliaoq.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.ImageView;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.ref.SoftReference;
import java.util.HashMap;

public class ImageLoader2 {
    public final String tag = getClass().getSimpleName();
    /**
     * The handler is bound to the looper of the thread that builds the loader, and background
     * results are posted through it.
     */
    public Handler handler = new Handler();
    /**
     * The system may reclaim soft-referenced bitmaps under memory pressure, and a cleared entry
     * only causes a reload. The map is locked because loader threads write to it while
     * displayImage reads it.
     */
    private HashMap<String, SoftReference<Bitmap>> bitmapCache = new HashMap<String, SoftReference<Bitmap>>();
    private static ImageLoader2 instance;
    private Context context;
    private int screenWidth, screenHeight;

    public ImageLoader2(Context context) {
        // Keeps the application context, so the loader does not hold on to the context passed in.
        if (context.getApplicationContext() != null)
            this.context = context.getApplicationContext();
        else
            this.context = context;

        new DisplayMetrics();
        DisplayMetrics dm = this.context.getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;

    }

    /**
     * The first call's context builds the shared instance; later contexts are not used.
     */
    public static ImageLoader2 getInstance(Context context) {
        if (instance == null) {
            synchronized (ImageLoader2.class) {
                instance = new ImageLoader2(context);
            }
        }
        return instance;
    }

    private void setPlaceholder(ImageView imageView) {
        imageView.setBackgroundColor(Color.parseColor("#EE000000"));
    }

    final void setBitmapToView(ImageView imageView, Bitmap bitmap, String path) {
        if (imageView == null || bitmap == null || path == null) {
            return;
        }
        imageView.setImageBitmap(bitmap);
        imageView.setTag(path);
    }

    public Bitmap decodeSampled(String path, boolean isOriginal)
            throws IOException {
        BufferedInputStream bis = new BufferedInputStream(new FileInputStream(
                new File(path)));
        int s = 0;
        BitmapFactory.Options options = new BitmapFactory.Options();
        // first pass only reads the image bounds
        options.inJustDecodeBounds = true;
        Bitmap bitmap = BitmapFactory.decodeStream(bis, null, options);
        bis.close();
        if (isOriginal) {
            // Finds the smallest shift that brings both sides to 256 or less: for 1000x600 s is 2,
            // so inSampleSize is 4 and the bitmap is about 250x150.
            while ((options.outWidth >> s) > 256
                    || (options.outHeight >> s) > 256) {
                s++;
            }
            // The bounds pass consumed the stream, so the file is opened again for the real
            // decode.
            bis = new BufferedInputStream(new FileInputStream(new File(path)));
            options.inSampleSize = (int) Math.pow(2.0D, s);
            options.inJustDecodeBounds = false;

            bitmap = BitmapFactory.decodeStream(bis, null, options);
        } else {
            // Same search, bounded by the screen size read in the constructor.
            while ((options.outWidth >> s) > screenWidth
                    || (options.outHeight >> s) > screenHeight) {
                s++;
            }
            bis = new BufferedInputStream(new FileInputStream(new File(path)));
            options.inSampleSize = (int) Math.pow(2.0D, s);
            options.inJustDecodeBounds = false;

            bitmap = BitmapFactory.decodeStream(bis, null, options);
        }
        bis.close();
        return bitmap;
    }

    public void displayImage(ImageView imageView, String singleThumb,
                             String singleO, boolean needThumb) {
        if ((TextUtils.isEmpty(singleThumb)) && (TextUtils.isEmpty(singleO))) {
            Log.e(this.tag, "no paths pass in");
            return;
        }
        // A view whose tag already equals the original path is left as it is.
        if ((imageView.getTag() != null) && (imageView.getTag().equals(singleO))) {
            return;
        }
        setPlaceholder(imageView);

        String loadingPath = "";
        if ((!TextUtils.isEmpty(singleThumb)) && (needThumb)) {
            loadingPath = singleThumb;
        } else {
            // Reached when the thumbnail is not wanted or is missing; with no original there is
            // nothing to load.
            if (TextUtils.isEmpty(singleO)) {
                return;
            }
            loadingPath = singleO;
        }
        imageView.setTag(loadingPath);
        synchronized (this.bitmapCache) {
            if (this.bitmapCache
                    .containsKey(needThumb ? loadingPath + 256 + 256 : loadingPath)) {
                Bitmap bitmap = this.bitmapCache
                        .get(needThumb ? loadingPath + 256 + 256 : loadingPath).get();
                if (bitmap != null) {
                    setBitmapToView(imageView, bitmap, loadingPath);
                    return;
                }
            }
        }
        // Clears any bitmap left from the view's previous path before the load finishes.
        imageView.setImageBitmap(null);
        new ImageLoadThread(this, loadingPath,
                singleThumb, singleO, needThumb, imageView).start();
    }

    public void cacheBitmap(String paramString, Bitmap bitmap) {
        if (TextUtils.isEmpty(paramString)) {
            return;
        }
        if (bitmap == null) {
            return;
        }
        synchronized (this.bitmapCache) {
            this.bitmapCache.put(paramString,
                    new SoftReference<Bitmap>(bitmap));
        }
    }

}
