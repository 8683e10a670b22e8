/*
 * Lists notices about articles: each row shows who acted, whether it was a reply (with its text)
 * or a like, when it happened, and the article as text or as an image. A tap on the avatar or the
 * name goes through IconClickListener or NameClickListener to openCard. openCard compares the
 * notice's user id with the id stored under uId in preferences and opens either the current user's
 * own page or another user's card. One Intent instance serves every navigation, re-targeted by
 * setClass each time.
 */
package cn.zenvinex.yiliaoq.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zenvinex.yiliaoq.MyApplication;
import cn.zenvinex.yiliaoq.R;
import cn.zenvinex.yiliaoq.activity.MyCardActivity;
import cn.zenvinex.yiliaoq.activity.UserActivity;
import cn.zenvinex.yiliaoq.domain.ArticleNotice;
import cn.zenvinex.yiliaoq.util.FormatUtil;
import cn.zenvinex.yiliaoq.view.RoundCornerImageView;

import java.util.List;

/**
 * 消息列表适配器
 * 
 * 
 */
public class MessageAdapter extends BaseAdapter {

	private Context context;

	private String userId;

	private List<ArticleNotice> notices;

	private Intent intent = new Intent();

	public MessageAdapter(Context context, List<ArticleNotice> notices) {

		this.context = context;

		this.notices = notices;

		// Read only here, so a change to the stored uId after the adapter is built is not seen by
		// openCard. The default value keeps userId non-null for the equals call.
		userId = MyApplication.getInstance().prefs.getString("uId", "");
	}

	@Override
	public int getCount() {
		return this.notices.size();
	}

	@Override
	public Object getItem(int position) {
		return this.notices.get(position);
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		MessageViewHolder holder = null;

		// A recycled row reuses its tagged holder. A new row is inflated and its seven views are
		// looked up once.
		if (convertView != null) {

			holder = (MessageViewHolder) convertView.getTag();

		} else {

			convertView = View.inflate(this.context, R.layout.item_home_message, null);

			holder = new MessageViewHolder();

			holder.userIcon = (RoundCornerImageView) convertView.findViewById(R.id.iv_user_icon);

			holder.userName = (TextView) convertView.findViewById(R.id.tv_user_name);

			holder.praise = (ImageView) convertView.findViewById(R.id.iv_praise);

			holder.comment = (TextView) convertView.findViewById(R.id.tv_comment);

			holder.publicTime = (TextView) convertView.findViewById(R.id.tv_public_time);

			holder.contentLogo = (ImageView) convertView.findViewById(R.id.iv_content_logo);

			holder.contentText = (TextView) convertView.findViewById(R.id.tv_content_text);

			convertView.setTag(holder);
		}

		/**
		 * 用户图像
		 */
		if (this.notices.get(position).nUIcon != null && !TextUtils.isEmpty(this.notices.get(position).nUIcon)) {

			MyApplication.imageLoader.displayImage(this.notices.get(position).nUIcon, holder.userIcon, MyApplication.displayOptions);

		} else {

			// Without an icon URL the default avatar is set explicitly, which also clears any
			// image left on a recycled row.
			holder.userIcon.setImageResource(R.drawable.morentouxiang);
		}

		// Both listeners are replaced on each bind, so the avatar and the name open the card for
		// the notice now in this row.
		holder.userIcon.setOnClickListener(new IconClickListener(this, position));

		/**
		 * 用户姓名
		 */
		holder.userName.setText(FormatUtil.nullToEmpty(this.notices.get(position).nUName));
		holder.userName.setOnClickListener(new NameClickListener(this, position));

		/**
		 * 赞还是回复
		 */
		if (this.notices.get(position).nType == 1) {

			// nType 1 means a reply: the comment text is shown and the like icon is hidden. Every
			// other nType value is treated as a like.
			holder.praise.setVisibility(View.GONE);
			holder.comment.setVisibility(View.VISIBLE);
			holder.comment.setText(FormatUtil.nullToEmpty(this.notices.get(position).nContent));

		} else {

			holder.praise.setVisibility(View.VISIBLE);
			holder.comment.setVisibility(View.GONE);
		}

		/**
		 * 评论时间
		 */
		holder.publicTime.setText(FormatUtil.formatRelativeTime(this.notices.get(position).nDt));

		/**
		 * 图文问题
		 */
		// 有文字，就显示文字
		if (this.notices.get(position).nAContent != null && !TextUtils.isEmpty(this.notices.get(position).nAContent)) {

			// Article text, when present, takes precedence over the image. The two views are
			// toggled so exactly one is visible per row.
			holder.contentLogo.setVisibility(View.GONE);
			holder.contentText.setVisibility(View.VISIBLE);
			holder.contentText.setText(this.notices.get(position).nAContent);

			// 无文字，显示图片
		} else {

			holder.contentLogo.setVisibility(View.VISIBLE);
			holder.contentText.setVisibility(View.GONE);

			// 判断图片存不存在
			if (this.notices.get(position).nImgUrl != null && !TextUtils.isEmpty(this.notices.get(position).nImgUrl)) {

				MyApplication.imageLoader.displayImage(this.notices.get(position).nImgUrl, holder.contentLogo, MyApplication.displayOptions);

			} else {

				// A missing image URL shows the default picture instead of leaving a recycled
				// row's old image.
				holder.contentLogo.setImageResource(R.drawable.morentupian);
			}
		}

		return convertView;
	}

	class MessageViewHolder {

		RoundCornerImageView userIcon; // 评论人头像

		TextView userName;// 评论人昵称
		
		ImageView praise;// 点赞

		TextView comment;// 回复内容

		TextView publicTime;// 回复时间

		ImageView contentLogo;// 回复文章图标

		TextView contentText;// 回复文章标题

	}

	final void openCard(int position) {

		// nUId is turned into a String by concatenation; for example, 42 becomes "42", which can
		// then be compared with the string userId.
		String id = "" + this.notices.get(position).nUId;

		// Matching ids mean the user tapped themselves, so UserActivity opens with the myCard
		// extra. Otherwise MyCardActivity receives that user's id and name.
		if (this.userId.equals(id)) {

			intent.setClass(this.context, UserActivity.class);
			intent.putExtra("myCard", "myCard");
			this.context.startActivity(intent);

		} else {

			intent.setClass(this.context, MyCardActivity.class);
			intent.putExtra("uid", id);
			intent.putExtra("name", notices.get(position).nUName);
			this.context.startActivity(intent);
		}
	}

}
