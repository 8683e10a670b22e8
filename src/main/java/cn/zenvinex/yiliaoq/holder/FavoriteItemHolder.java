/*
 * Binds one saved favorite to a list row and handles taps inside it. bindData fills the author
 * header, then shows one of three content layouts chosen by favType: text, a single image, or a
 * web link. Long text is measured once by FavoriteTextPreDrawListener, which caches the line count
 * on the favorite so later binds apply the two-line collapse directly. onClick toggles that state
 * or opens the photo viewer or link page. Header taps go to separate listeners that read userId,
 * userName and intent from this holder.
 */
package cn.zenvinex.yiliaoq.holder;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zenvinex.yiliaoq.MyApplication;
import cn.zenvinex.yiliaoq.R;
import cn.zenvinex.yiliaoq.activity.ViewLinkActivity;
import cn.zenvinex.yiliaoq.activity.ViewPhotoActivity;
import cn.zenvinex.yiliaoq.base.BaseViewHolder;
import cn.zenvinex.yiliaoq.domain.Favorate;
import cn.zenvinex.yiliaoq.util.FormatUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FavoriteItemHolder extends BaseViewHolder<Favorate> implements View.OnClickListener {
    /**
     * Author id and name as strings, set in bindData before the avatar and name listeners are
     * attached.
     */
    String userId;
    String userName;

    // 所有控件集合
    private ImageView iconView;
    private TextView nameView;
    private TextView companyView;
    private TextView savedTimeView;
    /**
     * Package-private, like allContextView and favorite, because FavoriteTextPreDrawListener reads
     * and updates them.
     */
    TextView shareView;
    TextView allContextView;
    private ImageView shareImageView;
    private LinearLayout contextLayout;
    // 网页链接布局
    private RelativeLayout webLinkLayout;
    private ImageView webImageView;
    private TextView webContentView;

    /**
     * One Intent reused for every screen opened from this row: each tap sets its target class
     * again, and extras put by earlier taps stay on it.
     */
    Intent intent = new Intent();

    /**
     * The item bound last; onClick and the pre-draw listener read it, so bindData must run before
     * any tap.
     */
    Favorate favorite;

    public FavoriteItemHolder(Context mContext) {
        super(mContext);
        this.context = mContext;
    }

    @Override
    protected View createView() {
        View rootView = View.inflate(context, R.layout.my_save_item, null);
        iconView = (ImageView) rootView.findViewById(R.id.iv_user_icon);
        nameView = (TextView) rootView.findViewById(R.id.tv_user_name);
        companyView = (TextView) rootView.findViewById(R.id.tv_user_company);
        savedTimeView = (TextView) rootView.findViewById(R.id.tv_saved_time);
        contextLayout = (LinearLayout) rootView.findViewById(R.id.ll_context);
        shareView = (TextView) rootView.findViewById(R.id.tv_share);
        allContextView = (TextView) rootView.findViewById(R.id.tv_all_context);
        shareImageView = (ImageView) rootView.findViewById(R.id.iv_share);
        webLinkLayout = (RelativeLayout) rootView.findViewById(R.id.rl_web_link);
        webImageView = (ImageView) rootView.findViewById(R.id.iv_web_img);
        webContentView = (TextView) rootView.findViewById(R.id.tv_web_content);
        return rootView;
    }

    @Override
    public void bindData() {
        favorite = getData();

        // A null icon URL falls back to the bundled default avatar.
        if (favorite.user.uIcon != null) {
            MyApplication.imageLoader.displayImage(favorite.user.uIcon, iconView, MyApplication.displayOptions);
        } else {
            iconView.setImageResource(R.drawable.user_default);
        }
        userId = favorite.user.uId + "";
        userName= favorite.user.uName;
        iconView.setOnClickListener(new FavoriteAvatarClickListener(this));

        nameView.setText(favorite.user.uName);
        nameView.setOnClickListener(new FavoriteNameClickListener(this));

        savedTimeView.setText(FormatUtil.formatRelativeTime(favorite.favDt));

        allContextView.setOnClickListener(this);
        companyView.setText(favorite.user.uOrg);

        // favType picks the layout: "1" text, "2" image, "3" web link. Each branch sets the
        // visibility of all three content views, and any other value changes none of them.
        if ("1".equals(favorite.favType)) {
            contextLayout.setVisibility(View.VISIBLE);
            shareImageView.setVisibility(View.GONE);
            webLinkLayout.setVisibility(View.GONE);
            // Null or empty text hides the whole text block.
            if (favorite.favContent != null
                    && !TextUtils.isEmpty(favorite.favContent)) {
                contextLayout.setVisibility(View.VISIBLE);
                shareView.setText(favorite.favContent);

                // Unmeasured text gets a one-shot pre-draw listener, since the line count is known
                // only after layout; measured items reuse the cached orgLines.
                if (!favorite.hasMeasured) {
                    shareView.getViewTreeObserver().addOnPreDrawListener(new FavoriteTextPreDrawListener(this));
                } else {
                    // Example: orgLines 5 and not launched gives maxLines 2 with 全文, and launched
                    // gives maxLines 5 with 收起; 2 lines or fewer hides the toggle.
                    if (favorite.orgLines > 2) {
                        allContextView.setVisibility(View.VISIBLE);
                        if (favorite.launched) {
                            shareView.setMaxLines(favorite.orgLines);
                            allContextView.setText("收起");
                        } else {
                            shareView.setMaxLines(2);
                            allContextView.setText("全文");
                        }
                    } else {
                        allContextView.setVisibility(View.GONE);
                        shareView.setMaxLines(2);
                    }
                }
            } else {
                contextLayout.setVisibility(View.GONE);
            }
        } else if ("2".equals(favorite.favType)) {
            contextLayout.setVisibility(View.GONE);
            shareImageView.setVisibility(View.VISIBLE);
            webLinkLayout.setVisibility(View.GONE);
            // Only the thumbnail is loaded here; the image object itself goes to the photo viewer
            // on tap.
            MyApplication.imageLoader.displayImage(favorite.image.imgThumbUrl, shareImageView, MyApplication.displayOptions);
            shareImageView.setOnClickListener(this);
        } else if ("3".equals(favorite.favType)) {
            contextLayout.setVisibility(View.GONE);
            shareImageView.setVisibility(View.GONE);
            webLinkLayout.setVisibility(View.VISIBLE);
            // Without an icon URL the link shows a bundled placeholder; a null title is shown as
            // empty text through nullToEmpty.
            if (favorite.favIcon != null
                    && !TextUtils.isEmpty(favorite.favIcon)) {
                MyApplication.imageLoader.displayImage(favorite.favIcon, webImageView, MyApplication.displayOptions);
            } else {
                webImageView.setImageResource(R.drawable.morentupian);
            }
            webContentView.setText(FormatUtil.nullToEmpty(favorite.favTitle));
            webLinkLayout.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_share:
                // The single image is wrapped in an ArrayList, which is Serializable, so the
                // viewer gets the same list-plus-index extras as for a multi-image post, starting
                // at 0.
                List list = new ArrayList<>();
                list.add(favorite.image);
                intent.setClass(context, ViewPhotoActivity.class);
                intent.putExtra("ImageList", (Serializable) list);
                intent.putExtra("CurrentPosition", 0);
                context.startActivity(intent);
                break;
            case R.id.tv_all_context:
                // Flips launched on the favorite itself, so bindData restores the expanded state
                // on rebind; orgLines must already be measured.
                if (favorite.launched) {
                    shareView.setMaxLines(2);
                    allContextView.setText("全文");
                    favorite.launched = false;
                } else {
                    shareView.setMaxLines(favorite.orgLines);
                    allContextView.setText("收起");
                    favorite.launched = true;
                }
                break;
            // 打开网页
            case R.id.rl_web_link:
                // Only the URL is passed here, while the article link listener also sends the
                // title, image and author.
                intent.setClass(context, ViewLinkActivity.class);
                intent.putExtra("linkAddress", favorite.favUrl);
                context.startActivity(intent);
                break ;
            default:
                break;
        }
    }
}
