/*
 * Shows welcome pages in a ViewPager, setting one drawable resource id from backgrounds as the
 * ImageView background of each page. Views come back from RecyclingPagerAdapter as convertView and
 * are reused through the holder in their tag. Each page gets a WelcomeButtonClickListener tied to
 * this adapter.
 */
package cn.zenvinex.yiliaoq.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

public class WelcomeImagePagerAdapter extends RecyclingPagerAdapter {
    
    /**
     * circular starts false, so getCount returns backgrounds.length; for example, three ids give
     * three pages.
     */
    private boolean circular;    
	private int[] backgrounds;
	Context context;
    Intent intent;

    public WelcomeImagePagerAdapter(Context context, int[] backgrounds) {
        this.context = context;
        this.backgrounds = backgrounds;
    }
    
    @Override
    public View createPageView(int position, View convertView, ViewGroup container) {
        final WelcomeViewHolder holder;
        View view = convertView;
        if (view == null) {
            holder = new WelcomeViewHolder();
            holder.image = new ImageView(context);
            view = holder.image;
            view.setTag(holder);
        } else {
            holder = (WelcomeViewHolder) view.getTag();
        }
        // position indexes backgrounds directly, so it must stay below backgrounds.length, which
        // getCount ensures while circular is false.
        holder.image.setBackgroundResource(backgrounds[position]);
        // The listener is replaced on every bind, so reused views never keep a listener from an
        // earlier bind.
        holder.image.setOnClickListener(new WelcomeButtonClickListener(this));
        return view;       
    }

    @Override
    public int getCount() {
        // Infinite loop
        return circular ? Integer.MAX_VALUE : backgrounds.length;
    }
    
    /**
     * ImageView view holder
     */
    private static class WelcomeViewHolder {
        ImageView image;
    }
}
