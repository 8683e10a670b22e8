/*
 * Supplies ViewPager pages, each showing one remote Image loaded by URL through Volley and held in
 * an in-memory bitmap cache. RecyclingPagerAdapter hands scrapped views back as convertView, and
 * createPageView reuses the ImageView kept in the view's tag. In circular mode getCount reports
 * Integer.MAX_VALUE and getRealPosition folds the pager position back into the list with a modulo,
 * so the images wrap around. The Volley queue and loader are built on the first page request and
 * shared by every later page.
 */
package cn.zenvinex.yiliaoq.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.util.LruCache;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.zenvinex.yiliaoq.R;
import cn.zenvinex.yiliaoq.domain.Image;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;

import java.util.List;

public class ImagePagerAdapter extends RecyclingPagerAdapter {
    
    private boolean circular;
    private int count;
    Context context;
    List<Image> images;
    Intent intent;
    int startPosition;
    private RequestQueue mQueue;
    private ImageLoader mImageLoader;
    
    public ImagePagerAdapter(Context c, List<Image> urls,int startPosition) {
        this.context = c;
        intent = new Intent();
        this.images = urls;
        // count is captured once, so getRealPosition keeps using this size even if the list
        // changes later.
        this.count = urls.size();
        this.circular = false;
        this.startPosition = startPosition;
    }
    
    /**
     * Calculates the real item position based on the position given by ViewPager
     * 
     * @param position
     * @return Real position of ImageView
     */
    final int getRealPosition(final int position) {
        // For example, with 5 images in circular mode, pager position 12 maps to image 2; with
        // circular off the position is used unchanged.
        return circular ? position % count : position;
    }
    
    @Override
    public View createPageView(int position, View convertView, ViewGroup container) {
        final ImageViewHolder holder;
        View view = convertView;
        if (view == null) {
            holder = new ImageViewHolder();
            holder.image = new ImageView(context);
            // FIT_XY stretches each picture to fill the page, whatever its aspect ratio.
            holder.image.setScaleType(ImageView.ScaleType.FIT_XY);
            view = holder.image;
            view.setTag(holder);
        } else {
            holder = (ImageViewHolder) view.getTag();
        }

       
		// No queue exists until the first page is drawn, and each ImagePagerAdapter instance
		// builds its own.
		if (mQueue == null) {
			mQueue = Volley.newRequestQueue(context);
			mImageLoader = new ImageLoader(mQueue, new BitmapCache());
		}
		// bg_img is shown both while the request is pending and if it fails.
		ImageLoader.ImageListener listener = ImageLoader.getImageListener(holder.image, R.drawable.bg_img, R.drawable.bg_img); 
		mImageLoader.get(images.get(getRealPosition(position)).imgUrl, listener);	 
		// The listener receives the raw pager position, not the folded one from getRealPosition.
		holder.image.setOnClickListener(new ImageClickListener(this, position));
		return view;       
    }
    
    /**
     * Returns this so the call can be chained straight after the constructor.
     */
    public ImagePagerAdapter setCircular(boolean circular){ 
        this.circular = circular;
        return this;
    }
    
    @Override
    public int getCount() {
        // Infinite loop
        return circular ? Integer.MAX_VALUE : images.size();
    }
    
    /**
     * ImageView view holder
     */
    private static class ImageViewHolder {
        ImageView image;
    }
    
    // 内部类
  	public class BitmapCache implements ImageLoader.ImageCache {
  		/**
  		 * Capacity is 8 MiB measured in bytes, because sizeOf below returns each bitmap's byte
  		 * size instead of the default of 1 per entry.
  		 */
  		private LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(
  				8 * 1024 * 1024) {
  			@Override
  			protected int sizeOf(String key, Bitmap bitmap) {
  				// Row bytes times height gives the pixel buffer size; for example, a 100x100
  				// ARGB_8888 bitmap has 400 bytes per row, so it weighs 40000 bytes.
  				return bitmap.getRowBytes() * bitmap.getHeight();
  			}
  		};

  		@Override
  		public Bitmap getBitmap(String url) {
  			// A miss returns null, which makes Volley fetch the image over the network.
  			return cache.get(url);
  		}

  		@Override
  		public void putBitmap(String url, Bitmap bitmap) {
  			cache.put(url, bitmap);
  		}
  	}

	
}
