/*
 * Opens the photo viewer at the tapped thumbnail of an article's image grid. position comes from
 * the image adapter, so tapping the third image starts the viewer at index 2.
 */
package cn.zenvinex.yiliaoq.holder;

import android.view.View;
import android.widget.Toast;

import cn.zenvinex.yiliaoq.MyApplication;
import cn.zenvinex.yiliaoq.activity.ViewPhotoActivity;

import java.io.Serializable;

class PhotoPositionClickListener implements View.OnClickListener {
    final ArticleHolder.ImageAdapter parent;
    private final int position;

    PhotoPositionClickListener(ArticleHolder.ImageAdapter parent, int position) {
        this.parent = parent;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (!parent.holder.selected) {
            parent.holder.selected = true;
            parent.holder.intent.setClass(MyApplication.getInstance().appContext, ViewPhotoActivity.class);
            // holder.images must be a Serializable list for this cast to succeed; the same
            // selected guard as in the single-photo listener applies.
            parent.holder.intent.putExtra("ImageList", (Serializable) parent.holder.images);
            parent.holder.intent.putExtra("CurrentPosition", position);
            parent.holder.intent.putExtra("author_id", parent.holder.article.user.uId);
            parent.holder.context.startActivity(parent.holder.intent);
            parent.holder.selected = false;
        } else {
            Toast.makeText(parent.holder.context, "正在跳转请稍后！", Toast.LENGTH_SHORT).show();
        }
    }
}
