package cn.zenvinex.yiliaoq.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.util.LruCache;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zenvinex.yiliaoq.MyApplication;
import cn.zenvinex.yiliaoq.R;
import cn.zenvinex.yiliaoq.activity.MeetingDetailsActivity;
import cn.zenvinex.yiliaoq.activity.NewMeetingActivity;
import cn.zenvinex.yiliaoq.domain.ConferenceItem;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;

import java.util.List;

/**
 * Renders conference items in a layout chosen by cEffect: "0" gives a normal row with a thumbnail
 * and a status tip, "1" gives a poster row, and any other value gives an empty View. Normal
 * thumbnails load through the app-wide loader on MyApplication. Posters load through a Volley
 * ImageLoader that is created the first time a poster is needed and is backed by an 8 MB
 * BitmapLruCache. Taps on either row kind go to listeners that read cType, fill the one shared
 * Intent and open either MeetingDetailsActivity ("0") or NewMeetingActivity ("1").
 */
public class ConferenceAdapter extends BaseAdapter {
    /**
     * Every click reuses this Intent, so extras put by earlier clicks stay on it alongside the new
     * ones.
     */
    Intent intent = new Intent();
    Context context;
    List<ConferenceItem> items;
    /**
     * Row width in pixels, from which the poster height is derived.
     */
    private int width;
    String userId;
    private RequestQueue mQueue;
    private com.android.volley.toolbox.ImageLoader imageLoader;

    public ConferenceAdapter (Context context, List<ConferenceItem> items, int width) {
        this.context = context;
        this.items = items;
        // Read once here; it is an empty string when no uId is stored.
        this.userId = MyApplication.getInstance().prefs.getString("uId", "");
        this.width = width;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if ("0".equals(items.get(position).cEffect)) {
            NormalViewHolder holder;
            // Both row kinds pass through the same recycled views, so the tag type is checked and
            // a mismatch inflates a new normal row.
            if (convertView != null && convertView.getTag() instanceof NormalViewHolder) {
                holder = (NormalViewHolder) convertView.getTag();
            } else {
                convertView = View.inflate(context, R.layout.item_conference_channel_normal, null);
                holder = new NormalViewHolder();
                holder.content = (LinearLayout) convertView.findViewById(R.id.ll_content);
                holder.title = (TextView) convertView.findViewById(R.id.tv_normal_title);
                holder.date = (TextView) convertView.findViewById(R.id.tv_normal_date);
                holder.location = (TextView) convertView.findViewById(R.id.tv_normal_location);
                holder.organizer = (TextView) convertView.findViewById(R.id.tv_normal_org);
                holder.tip = (TextView) convertView.findViewById(R.id.tv_normal_tip);
                holder.image = (ImageView) convertView.findViewById(R.id.iv_normal_title);
                convertView.setTag(holder);
            }
            holder.content.setOnClickListener(new NormalItemClickListener(position));
            holder.title.setText(items.get(position).cTitle);
            holder.date.setText(items.get(position).conDay);
            holder.location.setText(items.get(position).cArea);
            holder.organizer.setText(items.get(position).cOrg);
            // An empty or null thumbnail clears the image, so a recycled row does not keep showing
            // the previous item's picture.
            if (TextUtils.isEmpty(items.get(position).cPosterthumb) || items.get(position).cPosterthumb == null) {
                holder.image.setImageDrawable(null);
            } else {
                MyApplication.imageLoader.displayImage(items.get(position).cPosterthumb, holder.image, MyApplication.displayOptions);
            }
            // cStatus "0" hides the tip, and "1", "2" and "3" show it with their own label and
            // selected state. Any other value leaves the tip exactly as the row's previous binding
            // left it.
            if ("0".equals(items.get(position).cStatus)) {
                holder.tip.setVisibility(View.GONE);
            } else if ("1".equals(items.get(position).cStatus)) {
                holder.tip.setVisibility(View.VISIBLE);
                holder.tip.setText("进行中");
                holder.tip.setSelected(true);
            } else if ("2".equals(items.get(position).cStatus)) {
                holder.tip.setVisibility(View.VISIBLE);
                holder.tip.setText("直播");
                holder.tip.setSelected(false);
            } else if ("3".equals(items.get(position).cStatus)) {
                holder.tip.setVisibility(View.VISIBLE);
                holder.tip.setText("直播中");
                holder.tip.setSelected(true);
            }
        } else if ("1".equals(items.get(position).cEffect)) {
            SpecialViewHolder holder;
            if (convertView != null && convertView.getTag() instanceof SpecialViewHolder) {
                holder = (SpecialViewHolder) convertView.getTag();
            } else {
                convertView = View.inflate(context, R.layout.item_conference_channel_special, null);
                holder = new SpecialViewHolder();
                holder.content = (LinearLayout) convertView.findViewById(R.id.ll_special_item);
                holder.image = (ImageView) convertView.findViewById(R.id.iv_special_title);
                holder.title = (TextView) convertView.findViewById(R.id.tv_special_title);
                holder.date = (TextView) convertView.findViewById(R.id.tv_special_date);
                holder.location = (TextView) convertView.findViewById(R.id.tv_special_location);
                holder.organizer = (TextView) convertView.findViewById(R.id.tv_special_org);
                convertView.setTag(holder);
            }
            // Poster keeps a 16:9 aspect ratio
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.image.getLayoutParams();
            // Integer arithmetic truncates: a width of 1080 gives 1080 * 9 / 16 = 607.
            params.height = width * 9 / 16;
            holder.image.setLayoutParams(params);
            holder.content.setOnClickListener(new SpecialItemClickListener(position));

            if (!TextUtils.isEmpty(items.get(position).cPoster) && items.get(position).cPoster != null) {
                // The request queue and loader are built on the first poster row only and then
                // shared by all later rows.
                if (imageLoader == null) {
                    mQueue = Volley.newRequestQueue(context);
                    imageLoader = new com.android.volley.toolbox.ImageLoader(mQueue, new BitmapCache());
                }
                // bg_img is shown while the poster loads and again if the load fails.
                com.android.volley.toolbox.ImageLoader.ImageListener listener = com.android.volley.toolbox.ImageLoader.getImageListener(holder.image, R.drawable.bg_img, R.drawable.bg_img);
                imageLoader.get(items.get(position).cPoster, listener);
            } else {
                // Items without a poster URL show the morentupian drawable.
                holder.image.setImageResource(R.drawable.morentupian);
            }
            holder.title.setText(items.get(position).cTitle);
            holder.date.setText(items.get(position).conDay);
            holder.location.setText(items.get(position).cArea);
            holder.organizer.setText(items.get(position).cOrg);
        } else {
            // This blank View has no tag, so whichever row later reuses it fails both instanceof
            // checks and inflates its own layout.
            convertView = new View(context);
        }
        return convertView;
    }

    class NormalViewHolder {
        LinearLayout content;
        TextView title;
        TextView date;
        TextView location;
        TextView organizer;
        TextView tip;
        ImageView image;
    }

    class SpecialViewHolder {
        LinearLayout content;
        ImageView image;
        TextView title;
        TextView date;
        TextView location;
        TextView organizer;
    }

    /**
     * Gives Volley's ImageLoader an in-memory bitmap store under the keys Volley passes, capped at
     * 8 * 1024 * 1024 = 8388608 bytes as BitmapLruCache measures them.
     */
    public class BitmapCache implements com.android.volley.toolbox.ImageLoader.ImageCache {

        private LruCache<String, Bitmap> cache = new BitmapLruCache(8 * 1024 * 1024);

        @Override
        public Bitmap getBitmap(String url) {
            return cache.get(url);
        }

        @Override
        public void putBitmap(String url, Bitmap bitmap) {
            cache.put(url, bitmap);
        }
    }

    private class NormalItemClickListener implements View.OnClickListener{
        /**
         * The position is captured at bind time, and the item is read from items again only when
         * the row is clicked.
         */
        private final int position;

        private NormalItemClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            // cType "0" sends title, picture, id and user id to the details screen; "1" sends
            // OpenType "2" plus the display fields to the new meeting screen; any other cType
            // ignores the tap.
            if ("0".equals(items.get(position).cType)) {
                intent.putExtra("Flags", "1");
                intent.putExtra("ctitle", items.get(position).cTitle);// 会议标题
                intent.putExtra("cpicture", items.get(position).cPicture);
                intent.putExtra("cid", items.get(position).cId);
                intent.putExtra("uId", userId);// 用户ID
                intent.setClass(context, MeetingDetailsActivity.class);
                context.startActivity(intent);
            } else if ("1".equals(items.get(position).cType)) {
                intent.setClass(context, NewMeetingActivity.class);
                intent.putExtra("OpenType", "2");
                intent.putExtra("Title", items.get(position).cTitle);
                // cImages must hold at least one entry, since get(0) throws on an empty list.
                intent.putExtra("Image", items.get(position).cImages.get(0));
                intent.putExtra("Icon", items.get(position).cIcon);
                intent.putExtra("conDay", items.get(position).conDay);
                intent.putExtra("cArea", items.get(position).cArea);
                intent.putExtra("cAddress", items.get(position).cAddress);
                intent.putExtra("uid", userId);
                intent.putExtra("cid", items.get(position).cId);
                context.startActivity(intent);
            }
        }
    }

    private class SpecialItemClickListener  implements View.OnClickListener{
        private final int position;

        private SpecialItemClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            // The same two cType branches and extras as the normal-row listener, applied to poster
            // rows.
            if ("0".equals(items.get(position).cType)) {
                intent.putExtra("Flags", "1");
                intent.putExtra("ctitle", items.get(position).cTitle);// 会议标题
                intent.putExtra("cpicture", items.get(position).cPicture);
                intent.putExtra("cid", items.get(position).cId);
                intent.putExtra("uId", userId);// 用户ID
                intent.setClass(context, MeetingDetailsActivity.class);
                context.startActivity(intent);
            } else if ("1".equals(items.get(position).cType)) {
                intent.setClass(context, NewMeetingActivity.class);
                intent.putExtra("OpenType", "2");
                intent.putExtra("Title", items.get(position).cTitle);
                intent.putExtra("Image", items.get(position).cImages.get(0));
                intent.putExtra("Icon", items.get(position).cIcon);
                intent.putExtra("conDay", items.get(position).conDay);
                intent.putExtra("cArea", items.get(position).cArea);
                intent.putExtra("cAddress", items.get(position).cAddress);
                intent.putExtra("uid", userId);
                intent.putExtra("cid", items.get(position).cId);
                context.startActivity(intent);
            }
        }
    }
}
