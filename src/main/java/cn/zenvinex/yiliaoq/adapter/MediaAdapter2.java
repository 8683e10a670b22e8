/*
 * Binds a list of Media items to list rows, choosing one of three layouts per item from crType,
 * and for type "6" also from the channelType given to the constructor. getView inflates or reuses
 * a row, fills it, colors the title and organisation by the crRead flag, and attaches click
 * listeners tied to the row's position. Those listeners call back into openAuthorCard to open a
 * profile and into reportRead to post a read. context and mediaList are package-visible because
 * the listener classes read them directly, and the listeners write crRead into the shared items so
 * the read color survives row recycling.
 */
package cn.zenvinex.yiliaoq.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.zenvinex.yiliaoq.MyApplication;
import cn.zenvinex.yiliaoq.R;
import cn.zenvinex.yiliaoq.activity.MyCardActivity;
import cn.zenvinex.yiliaoq.activity.UserActivity;
import cn.zenvinex.yiliaoq.domain.Media;
import cn.zenvinex.yiliaoq.domain.PostUId;
import cn.zenvinex.yiliaoq.net.ApiRequest;
import cn.zenvinex.yiliaoq.util.FormatUtil;

import java.util.List;

public class MediaAdapter2 extends BaseAdapter {

    /**
     * Inflates rows, resolves colors and launches activities; the listeners also use it for toasts
     * and the confirm dialog.
     */
    Context context;
    /**
     * Held by reference, not copied. Listeners index it with the position captured at bind time,
     * so an old listener that fires after the list shrinks can point past its end.
     */
    List<Media> mediaList;
    /**
     * A single Intent is reused by every openAuthorCard call; setClass and putExtra change it in
     * place before each launch.
     */
    Intent intent = new Intent();
    /**
     * Read once in the constructor, so openAuthorCard compares authors against the login as it was
     * when the adapter was built.
     */
    private String userId;
    /**
     * Consulted only for crType "6": 1 selects the thesis layout, 2 the ppt layout, and any other
     * value binds nothing.
     */
    private int channelType;

    public MediaAdapter2(Context context,
                         List<Media> mediaList, int channelType) {
        this.context = context;
        this.mediaList = mediaList;
        // The empty-string default means a logged-out user gives "" rather than null, so
        // userId.equals in openAuthorCard cannot throw.
        userId = MyApplication.getInstance().prefs.getString("uId", "");
        this.channelType = channelType;
    }


    /**
     * 判断是否是WIFI
     */
    public static boolean isWifiConnected(Context context) {
        // Returns true only when there is an active network that is connected and of Wi-Fi type;
        // no active network (null info) gives false. PptItemClickListener uses this to decide
        // whether a type "2" item is marked read at once or after a confirm dialog.
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        if (info != null && info.isConnected() && ConnectivityManager.TYPE_WIFI == info.getType()) {
            return true;
        }
        return false;
    }

    @Override
    public int getCount() {
        return mediaList.size();
    }

    @Override
    public Object getItem(int position) {
        return mediaList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids change whenever items are inserted or removed.
        return position;
    }

    /**
     * Layout by crType: "1" and "2" use the ppt layout, "4" the book layout, and "6" the thesis or
     * ppt layout by channelType. For any other crType, or a channelType other than 1 or 2,
     * convertView is returned as passed in, unbound.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if ("1".equals(mediaList.get(position).crType) || "2".equals(mediaList.get(position).crType)) {
            final PptViewHolder holder;
            // getViewTypeCount is not overridden, so rows of all layouts share one recycle pool. A
            // recycled book row arriving at a ppt position carries a BookViewHolder tag, fails
            // this check and causes a fresh ppt row to be inflated instead of a bad cast.
            if (convertView != null && convertView.getTag() instanceof PptViewHolder) {
                holder = (PptViewHolder) convertView.getTag();
            } else {
                convertView = View.inflate(context, R.layout.item_resource_channel_ppt, null);
                holder = new PptViewHolder();
                holder.layout = (LinearLayout) convertView.findViewById(R.id.ll_ppt_item);
                holder.logo = (ImageView) convertView.findViewById(R.id.iv_ppt_logo);
                holder.logoTip = (ImageView) convertView.findViewById(R.id.iv_ppt_logo_tip);
                holder.title = (TextView) convertView.findViewById(R.id.tv_ppt_title);
                holder.author = (TextView) convertView.findViewById(R.id.tv_ppt_author);
                holder.org = (TextView) convertView.findViewById(R.id.tv_ppt_org);
                holder.createDate = (TextView) convertView.findViewById(R.id.tv_ppt_create_data);
                holder.viewNum = (TextView) convertView.findViewById(R.id.tv_ppt_view_num);
                convertView.setTag(holder);
            }
            // A new listener is made on every bind so it carries this row's current position and
            // holder; setting it replaces whatever listener a recycled row held.
            holder.layout.setOnClickListener(new PptItemClickListener(this, position, holder));
            // Cover source: type "1" uses crCoverUrl and falls back to the ppt image; type "2"
            // uses crVideopic and falls back to the media image.
            if ("1".equals(mediaList.get(position).crType)) {
                if (mediaList.get(position).crCoverUrl != null
                        && !TextUtils.isEmpty(mediaList.get(position).crCoverUrl)) {
                    MyApplication.imageLoader.displayImage(mediaList.get(position).crCoverUrl, holder.logo,
                            MyApplication.displayOptions);
                } else {
                    holder.logo.setImageResource(R.drawable.ppt);
                }
            } else if ("2".equals(mediaList.get(position).crType)) {
                if (mediaList.get(position).crVideopic != null
                        && !TextUtils.isEmpty(mediaList.get(position).crVideopic)) {
                    MyApplication.imageLoader.displayImage(mediaList.get(position).crVideopic, holder.logo,
                            MyApplication.displayOptions);
                } else {
                    holder.logo.setImageResource(R.drawable.media);
                }
            }
            // crLevel "1" shows the tip badge and "0" or null hides it. Any other value leaves the
            // visibility a recycled row already had.
            if ("1".equals(mediaList.get(position).crLevel)) {
                holder.logoTip.setVisibility(View.VISIBLE);
            } else if ("0".equals(mediaList.get(position).crLevel) || mediaList.get(position).crLevel == null) {
                holder.logoTip.setVisibility(View.GONE);
            }
            holder.title.setText(FormatUtil.nullToEmpty(mediaList.get(position).crTitle));
            holder.author.setText(FormatUtil.nullToEmpty(mediaList.get(position).crAuthor));
            // A row counts as read when crRead is non-empty and not "0": "1" gives read colors,
            // while null, "" and "0" give the default colors. Both branches set colors, which
            // clears a recycled row's previous state.
            if (mediaList.get(position).crRead != null && !TextUtils.isEmpty(mediaList.get(position).crRead) && !"0".equals(mediaList.get(position).crRead)) {
                holder.title.setTextColor(context.getResources().getColor(R.color.resource_has_read));
                holder.org.setTextColor(context.getResources().getColor(R.color.resource_has_read));
            } else {
                holder.title.setTextColor(context.getResources().getColor(R.color.fragment_common_text_color));
                holder.org.setTextColor(context.getResources().getColor(R.color.post_my_area_text_default));
            }
            holder.author.setOnClickListener(new AuthorClickListener(this, position));
            holder.org.setText(FormatUtil.nullToEmpty(mediaList.get(position).crAuthororg));
            holder.createDate.setText(FormatUtil.formatDate(mediaList.get(position).crPublishDt));
            // A negative count hides the counter, for example -1. Zero and up show it, so 0 is
            // drawn as "0次浏览" (0 views).
            if (mediaList.get(position).crViewnum < 0) {
                holder.viewNum.setVisibility(View.GONE);
            } else {
                holder.viewNum.setVisibility(View.VISIBLE);
                holder.viewNum.setText(mediaList.get(position).crViewnum + "次浏览");
            }
        } else if ("4".equals(mediaList.get(position).crType)) {
            // Book rows follow the same flow with the book layout and a publisher line in place of
            // the organisation. The author line is hidden when crAuthor is empty.
            final BookViewHolder holder;
            if (convertView != null && convertView.getTag() instanceof BookViewHolder) {
                holder = (BookViewHolder) convertView.getTag();
            } else {
                convertView = View.inflate(context, R.layout.item_resource_channel_book, null);
                holder = new BookViewHolder();
                holder.layout = (LinearLayout) convertView.findViewById(R.id.ll_book_item);
                holder.logo = (ImageView) convertView.findViewById(R.id.iv_book_logo);
                holder.logoTip = (ImageView) convertView.findViewById(R.id.iv_book_logo_tip);
                holder.title = (TextView) convertView.findViewById(R.id.tv_book_title);
                holder.authorLayout = (LinearLayout) convertView.findViewById(R.id.ll_book_author);
                holder.author = (TextView) convertView.findViewById(R.id.tv_book_author);
                holder.publishOrg = (TextView) convertView.findViewById(R.id.tv_book_publish_org);
                holder.createDate = (TextView) convertView.findViewById(R.id.tv_book_create_data);
                holder.viewNum = (TextView) convertView.findViewById(R.id.tv_book_view_num);
                convertView.setTag(holder);
            }
            holder.layout.setOnClickListener(new BookItemClickListener(this, position, holder));
            // A null or empty crCoverUrl falls back to the default book picture.
            if (!TextUtils.isEmpty(mediaList.get(position).crCoverUrl) && mediaList.get(position).crCoverUrl != null) {
                MyApplication.imageLoader.displayImage(mediaList.get(position).crCoverUrl, holder.logo,
                        MyApplication.displayOptions);
            } else {
                holder.logo.setImageResource(R.drawable.morentupian);
            }
            if ("1".equals(mediaList.get(position).crLevel)) {
                holder.logoTip.setVisibility(View.VISIBLE);
            } else if ("0".equals(mediaList.get(position).crLevel) || mediaList.get(position).crLevel == null) {
                holder.logoTip.setVisibility(View.GONE);
            }
            holder.title.setText(FormatUtil.nullToEmpty(mediaList.get(position).crTitle));
            // The whole author line, not only the name, is hidden when crAuthor is null or empty,
            // so no empty label is left behind.
            if (mediaList.get(position).crAuthor != null && !TextUtils.isEmpty(mediaList.get(position).crAuthor)) {
                holder.authorLayout.setVisibility(View.VISIBLE);
                holder.author.setText(mediaList.get(position).crAuthor);
            } else {
                holder.authorLayout.setVisibility(View.GONE);
            }
            // The listener is attached even when the line is hidden; a view set to GONE takes no
            // taps, so it only fires when an author is shown.
            holder.author.setOnClickListener(new BookAuthorClickListener(this, position));
            if (mediaList.get(position).crRead != null && !TextUtils.isEmpty(mediaList.get(position).crRead) && !"0".equals(mediaList.get(position).crRead)) {
                holder.title.setTextColor(context.getResources().getColor(R.color.resource_has_read));
                holder.publishOrg.setTextColor(context.getResources().getColor(R.color.resource_has_read));
            } else {
                holder.title.setTextColor(context.getResources().getColor(R.color.fragment_common_text_color));
                holder.publishOrg.setTextColor(context.getResources().getColor(R.color.post_my_area_text_default));
            }
            holder.publishOrg.setText(FormatUtil.nullToEmpty(mediaList.get(position).crPublisher));
            holder.createDate.setText(FormatUtil.formatDate(mediaList.get(position).crPublishDt));
            if (mediaList.get(position).crViewnum < 0) {
                holder.viewNum.setVisibility(View.GONE);
            } else {
                holder.viewNum.setVisibility(View.VISIBLE);
                holder.viewNum.setText(mediaList.get(position).crViewnum + "次浏览");
            }
        } else if ("6".equals(mediaList.get(position).crType)) {
            // Type "6" depends on channelType: 1 gives a thesis row without a cover, and 2 gives a
            // ppt-style row with the thesis default cover.
            if (channelType == 1) {
                final ThesisViewHolder holder;
                if (convertView != null && convertView.getTag() instanceof ThesisViewHolder) {
                    holder = (ThesisViewHolder) convertView.getTag();
                } else {
                    convertView = View.inflate(context, R.layout.item_resource_channel_thesis, null);
                    holder = new ThesisViewHolder();
                    holder.layout = (RelativeLayout) convertView.findViewById(R.id.rl_thesis_item);
                    holder.title = (TextView) convertView.findViewById(R.id.tv_thesis_title);
                    holder.author = (TextView) convertView.findViewById(R.id.tv_thesis_author);
                    holder.org = (TextView) convertView.findViewById(R.id.tv_thesis_org);
                    holder.createDate = (TextView) convertView.findViewById(R.id.tv_thesis_create_data);
                    holder.viewNum = (TextView) convertView.findViewById(R.id.tv_thesis_view_num);
                    holder.tip = (ImageView) convertView.findViewById(R.id.iv_thesis_tip);
                    convertView.setTag(holder);
                }
                // Thesis rows wire their own listener classes; each takes this adapter and the
                // position, and the row listener also takes the holder.
                holder.layout.setOnClickListener(new MediaReadClickListener(this, position, holder));
                // The null-safe title is passed to FormatUtil.truncate with a limit of 76 and a
                // "..." suffix.
                holder.title.setText(FormatUtil.truncate(
                        FormatUtil.nullToEmpty(mediaList.get(position).crTitle),
                        76, "..."));
                holder.author.setText(FormatUtil.nullToEmpty(mediaList.get(position).crAuthor));
                holder.author.setOnClickListener(new AdapterPositionClickListener(this, position));
                if (mediaList.get(position).crRead != null && !TextUtils.isEmpty(mediaList.get(position).crRead) && !"0".equals(mediaList.get(position).crRead)) {
                    holder.title.setTextColor(context.getResources().getColor(R.color.resource_has_read));
                    holder.org.setTextColor(context.getResources().getColor(R.color.resource_has_read));
                } else {
                    holder.title.setTextColor(context.getResources().getColor(R.color.fragment_common_text_color));
                    holder.org.setTextColor(context.getResources().getColor(R.color.post_my_area_text_default));
                }
                holder.org.setText(FormatUtil.nullToEmpty(mediaList.get(position).crAuthororg));
                holder.createDate.setText(FormatUtil.formatDate(mediaList.get(position).crPublishDt));

                if (mediaList.get(position).crViewnum < 0) {
                    holder.viewNum.setVisibility(View.GONE);
                } else {
                    holder.viewNum.setVisibility(View.VISIBLE);
                    holder.viewNum.setText(mediaList.get(position).crViewnum + "次浏览");
                }
                // This uses the same crLevel rule as the other layouts; here the tip is the
                // layout's only image.
                if ("1".equals(mediaList.get(position).crLevel)) {
                    holder.tip.setVisibility(View.VISIBLE);
                } else if ("0".equals(mediaList.get(position).crLevel) || mediaList.get(position).crLevel == null) {
                    holder.tip.setVisibility(View.GONE);
                }
            } else if (channelType == 2) {
                final PptViewHolder holder;
                if (convertView != null && convertView.getTag() instanceof PptViewHolder) {
                    holder = (PptViewHolder) convertView.getTag();
                } else {
                    convertView = View.inflate(context, R.layout.item_resource_channel_ppt, null);
                    holder = new PptViewHolder();
                    holder.layout = (LinearLayout) convertView.findViewById(R.id.ll_ppt_item);
                    holder.logo = (ImageView) convertView.findViewById(R.id.iv_ppt_logo);
                    holder.logoTip = (ImageView) convertView.findViewById(R.id.iv_ppt_logo_tip);
                    holder.title = (TextView) convertView.findViewById(R.id.tv_ppt_title);
                    holder.author = (TextView) convertView.findViewById(R.id.tv_ppt_author);
                    holder.org = (TextView) convertView.findViewById(R.id.tv_ppt_org);
                    holder.createDate = (TextView) convertView.findViewById(R.id.tv_ppt_create_data);
                    holder.viewNum = (TextView) convertView.findViewById(R.id.tv_ppt_view_num);
                    convertView.setTag(holder);
                }
                // This is the same ppt layout as types "1" and "2", but its row and author clicks
                // go to MediaReadClickListener2 and AdapterPositionClickListener2 instead.
                holder.layout.setOnClickListener(new MediaReadClickListener2(this, position, holder));
                if (!TextUtils.isEmpty(mediaList.get(position).crCoverUrl) && mediaList.get(position).crCoverUrl != null) {
                    MyApplication.imageLoader.displayImage(mediaList.get(position).crCoverUrl, holder.logo,
                            MyApplication.displayOptions);
                } else {
                    holder.logo.setImageResource(R.drawable.lunwenmoren);
                }
                if ("1".equals(mediaList.get(position).crLevel)) {
                    holder.logoTip.setVisibility(View.VISIBLE);
                } else if ("0".equals(mediaList.get(position).crLevel) || mediaList.get(position).crLevel == null) {
                    holder.logoTip.setVisibility(View.GONE);
                }
                holder.title.setText(FormatUtil.nullToEmpty(mediaList.get(position).crTitle));
                holder.author.setText(FormatUtil.nullToEmpty(mediaList.get(position).crAuthor));
                if (mediaList.get(position).crRead != null && !TextUtils.isEmpty(mediaList.get(position).crRead) && !"0".equals(mediaList.get(position).crRead)) {
                    holder.title.setTextColor(context.getResources().getColor(R.color.resource_has_read));
                    holder.org.setTextColor(context.getResources().getColor(R.color.resource_has_read));
                } else {
                    holder.title.setTextColor(context.getResources().getColor(R.color.fragment_common_text_color));
                    holder.org.setTextColor(context.getResources().getColor(R.color.post_my_area_text_default));
                }
                holder.author.setOnClickListener(new AdapterPositionClickListener2(this, position));
                holder.org.setText(FormatUtil.nullToEmpty(mediaList.get(position).crAuthororg));
                holder.createDate.setText(FormatUtil.formatDate(mediaList.get(position).crPublishDt));
                if (mediaList.get(position).crViewnum < 0) {
                    holder.viewNum.setVisibility(View.GONE);
                } else {
                    holder.viewNum.setVisibility(View.VISIBLE);
                    holder.viewNum.setText(mediaList.get(position).crViewnum + "次浏览");
                }
            }
        }
        // This is the row just bound, or the untouched argument when no branch matched.
        return convertView;
    }

    /**
     * Opens a profile for the item's first linked user. The guard needs users to be non-null and
     * non-empty, with a non-null first entry whose uId is non-empty; otherwise a toast says the
     * person is not yet in the database. Only users.get(0) is used, even when more users are
     * linked.
     */
    void openAuthorCard(int position) {
        if (mediaList.get(position).users != null && mediaList.get(position).users.size() != 0
                && mediaList.get(position).users.get(0) != null && mediaList.get(position).users.get(0).uId != null
                && !TextUtils.isEmpty(mediaList.get(position).users.get(0).uId)) // 判断服务器端是否从数据库得到该用户
        {
            String reportAuthorUid = mediaList.get(position).users.get(0).uId;
            // Own profile: for example, userId "42" and a first uId of "42" open UserActivity with
            // the myCard extra. Anyone else opens MyCardActivity with the uid, and crAuthor as the
            // name.
            if (userId.equals(reportAuthorUid)) {
                intent.setClass(context, UserActivity.class);
                intent.putExtra("myCard", "myCard");
                context.startActivity(intent);
            } else {
                intent.setClass(context, MyCardActivity.class);
                intent.putExtra("uid", reportAuthorUid);
                intent.putExtra("name", mediaList.get(position).crAuthor);
                context.startActivity(intent);
            }
        } else {
            Toast.makeText(context,
                    "该对象还未录入数据库", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Posts a read for one resource. The resource id is appended to the endpoint path, and the
     * body is a PostUId whose uid is read fresh from preferences (empty when logged out). The
     * reply goes to MediaResponseCallback with this adapter and the type. Callers set crRead and
     * recolor the row themselves without waiting for the reply.
     */
    final void reportRead(int resId, String type) {
        String url = "http://www.app.example/api/common/resource/" + resId;

        PostUId postUId = new PostUId();
        postUId.uid = MyApplication.getInstance().prefs.getString("uId", "");

        new ApiRequest(url, postUId, new MediaResponseCallback(this, type)).post();
    }

    /**
     * Holder for the ppt layout, shared by types "1", "2" and type "6" in channel 2; the click
     * listeners recolor its title and org.
     */
    class PptViewHolder {
        LinearLayout layout;
        ImageView logo;
        ImageView logoTip;
        TextView title;
        TextView author;
        TextView org;
        TextView createDate;
        TextView viewNum;
    }

    /**
     * Holder for type "4"; authorLayout wraps the author name so the whole line can be hidden.
     */
    class BookViewHolder {
        LinearLayout layout;
        ImageView logo;
        ImageView logoTip;
        TextView title;
        LinearLayout authorLayout;
        TextView author;
        TextView publishOrg;
        TextView createDate;
        TextView viewNum;
    }

    /**
     * Holder for type "6" in channel 1; it has no cover, only the tip badge.
     */
    class ThesisViewHolder {
        RelativeLayout layout;
        TextView title;
        TextView author;
        TextView org;
        TextView createDate;
        TextView viewNum;
        ImageView tip;
    }
}
