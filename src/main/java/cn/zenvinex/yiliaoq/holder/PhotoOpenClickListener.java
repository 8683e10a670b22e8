/*
 * Opens the photo viewer at the first image of an article, passing the holder's image list and the
 * author's id. A selected flag on the holder guards against a second start.
 */
package cn.zenvinex.yiliaoq.holder;

import android.view.View;
import android.widget.Toast;

import cn.zenvinex.yiliaoq.MyApplication;
import cn.zenvinex.yiliaoq.activity.ViewPhotoActivity;

import java.io.Serializable;

class PhotoOpenClickListener implements View.OnClickListener {
    final ArticleHolder holder;

    PhotoOpenClickListener(ArticleHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // selected is set and cleared within this one call, so the toast shows only if selected
        // was already true on entry.
        if (!holder.selected) {
            holder.selected = true;
            holder.intent.setClass(MyApplication.getInstance().appContext, ViewPhotoActivity.class);
            holder.intent.putExtra("ImageList", (Serializable) holder.images);
            holder.intent.putExtra("CurrentPosition", 0);
            holder.intent.putExtra("author_id", holder.article.user.uId);
            holder.context.startActivity(holder.intent);
            holder.selected = false;
        } else {
            Toast.makeText(holder.context, "正在跳转请稍后！", Toast.LENGTH_SHORT).show();
        }
    }
}
