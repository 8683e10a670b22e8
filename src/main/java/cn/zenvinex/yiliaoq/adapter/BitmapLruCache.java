/*
 * Caches bitmaps in memory under string keys, evicting the least recently used ones, with capacity
 * measured in bytes as row bytes times height.
 */
package cn.zenvinex.yiliaoq.adapter;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

class BitmapLruCache extends LruCache<String, Bitmap> {

    BitmapLruCache(int maxSize) {
        super(maxSize);
    }

    @Override
    protected int sizeOf(String key, Bitmap bitmap) {
        return bitmap.getRowBytes() * bitmap.getHeight();
    }
}
