/*
 * Opens the map screen for an article's location, passing its latitude and longitude as extras on
 * the holder's shared intent.
 */
package cn.zenvinex.yiliaoq.holder;

import android.view.View;

import cn.zenvinex.yiliaoq.activity.ShowLocationActivity;

class LocationOpenClickListener implements View.OnClickListener {
    final ArticleHolder holder;

    LocationOpenClickListener(ArticleHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        holder.intent.setClass(holder.context, ShowLocationActivity.class);
        holder.intent.putExtra("Latitude", holder.article.aLat);
        holder.intent.putExtra("Longitude", holder.article.aLng);
        holder.context.startActivity(holder.intent);
    }
}
