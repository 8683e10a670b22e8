/*
 * Binds CommentItem entries to comment rows and opens the commenter's profile when the avatar or
 * name is tapped. getView fills the row from fromUser when it is present and falls back to the
 * comment's own stored name otherwise. It then attaches CommentAvatarClickListener and
 * CommentNameClickListener with the row position, and both call back into openCommenter.
 * openCommenter compares the comment's uid with the uId saved in preferences to choose between the
 * user's own page and another user's card.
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
import cn.zenvinex.yiliaoq.domain.CommentItem;
import cn.zenvinex.yiliaoq.util.FormatUtil;

import java.util.List;

public class CommentAdapter extends BaseAdapter {
	
	/**
	 * One Intent is shared by every openCommenter call. Each call changes its target class and
	 * adds extras, so extras set by earlier calls stay on it.
	 */
	private Intent intent = new Intent();
	private Context context;
	private List<CommentItem> comments;
	public CommentAdapter(Context context,List<CommentItem> comments){
		this.context = context;
		this.comments = comments;
	}

	@Override
	public int getCount() {
		return comments.size();
	}

	@Override
	public Object getItem(int position) {
		return comments.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CommentViewHolder viewHolder;
		if(convertView != null){
			viewHolder = (CommentViewHolder)convertView.getTag();
		}else{
			convertView = View.inflate(context, R.layout.item_activity_comment, null);
			viewHolder = new CommentViewHolder();
			viewHolder.icon = (ImageView)convertView.findViewById(R.id.iv_icon);
			viewHolder.nameText = (TextView)convertView.findViewById(R.id.tv_name);
			viewHolder.orgText = (TextView)convertView.findViewById(R.id.tv_org);
			viewHolder.timeText = (TextView)convertView.findViewById(R.id.tv_publish_time);
			viewHolder.contentText = (TextView)convertView.findViewById(R.id.tv_content);
			convertView.setTag(viewHolder);
		}
		// Without a fromUser the row shows the default avatar, the comment's stored name and an
		// empty organization line.
		if(comments.get(position).fromUser == null){
			viewHolder.icon.setImageResource(R.drawable.morentouxiang);
			viewHolder.nameText.setText(FormatUtil.nullToEmpty(comments.get(position).comtUName));
			viewHolder.orgText.setText("");
		}else{
			// The avatar URL is loaded only when non-empty. Otherwise the default image is set,
			// which also replaces whatever a recycled row displayed.
			if(comments.get(position).fromUser.uIcon != null && !TextUtils.isEmpty(comments.get(position).fromUser.uIcon)){
				MyApplication.imageLoader.displayImage(comments.get(position).fromUser.uIcon
						, viewHolder.icon, MyApplication.displayOptions);
			}else{
				viewHolder.icon.setImageResource(R.drawable.morentouxiang);
			}
			viewHolder.nameText.setText(FormatUtil.nullToEmpty(comments.get(position).fromUser.uName));
			viewHolder.orgText.setText(FormatUtil.nullToEmpty(comments.get(position).fromUser.uOrg));
		}
		
		viewHolder.icon.setOnClickListener(new CommentAvatarClickListener(this, position));
		viewHolder.nameText.setOnClickListener(new CommentNameClickListener(this, position));
		viewHolder.timeText.setText(FormatUtil.formatRelativeTime(comments.get(position).comtDt));
		viewHolder.contentText.setText(FormatUtil.nullToEmpty(comments.get(position).comtInfo));
		
		return convertView;
	}
	/**
	 * 打开评论者的名片，若是自己则进入我的详情页
	 */
	final void openCommenter(int position){
		// The stored uId defaults to an empty string, and comtUid becomes a string by
		// concatenation. So uId "15" with comtUid 15 matches and opens the user's own page.
		String myuid = MyApplication.getInstance().prefs.getString("uId",
				"");
		String guesturid = comments.get(position).comtUid+"";
		if (myuid.equals(guesturid)) {
			intent.setClass(context, UserActivity.class);
			intent.putExtra("myCard", "myCard");//代表进入我的详情页
			context.startActivity(intent);
		} else {
			
			intent.setClass(context, MyCardActivity.class);
			intent.putExtra("uid", guesturid);
			// The name extra comes from the same source as the row text: comtUName when fromUser
			// is missing, fromUser.uName otherwise.
			if (comments.get(position).fromUser == null) {
				intent.putExtra("name", comments.get(position).comtUName);
			} else {
				intent.putExtra("name", comments.get(position).fromUser.uName);
			}
			context.startActivity(intent);
		}
	}
	
	
	class CommentViewHolder{
		ImageView icon;
		TextView nameText;
		TextView orgText;
		TextView timeText;
		TextView contentText;
	}
}
