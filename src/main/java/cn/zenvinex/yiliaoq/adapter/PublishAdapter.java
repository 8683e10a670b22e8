/*
 * Lists meetings the user published (Publishconf) as rows with title, start date, place, poster
 * thumbnail and four counts: reads, comments, likes and sign-ups. getView inflates a new row on
 * every call and attaches a PublishClickListener holding the row's position. The user id is read
 * from preferences once, in the constructor, and PublishClickListener reads publishes, context,
 * uid and the shared intent directly from this adapter.
 */
package cn.zenvinex.yiliaoq.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zenvinex.yiliaoq.MyApplication;
import cn.zenvinex.yiliaoq.R;
import cn.zenvinex.yiliaoq.domain.Publishconf;
import cn.zenvinex.yiliaoq.util.FormatUtil;

import java.util.List;

/**
 * 类描述：设置发布会议适配器
 */
public class PublishAdapter extends BaseAdapter{
	Context context;
	String uid;
	List<Publishconf> publishes;
	private LayoutInflater inflater;
	/**
	 * One Intent is reused by every click, so extras from earlier clicks remain on it.
	 */
	Intent intent = new Intent();
	
	public PublishAdapter(Context context, List<Publishconf> publishes) {
		this.context = context;
		this.publishes = publishes;
		//用户信息的本地化存储
		uid = MyApplication.getInstance().prefs.getString("uId", "");
	}

	@Override
	public int getCount() {
		return publishes.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("ViewHolder")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row is inflated on each call; convertView is never reused.
		inflater = LayoutInflater.from(context);
		View view = inflater.inflate(R.layout.item_mymeetingrelease, parent, false);
		/** 会议条目名称  */
		TextView name = (TextView) view.findViewById(R.id.tv_meeting_name);
		/** 创建会议开始时间  */
		TextView date = (TextView) view.findViewById(R.id.tv_meeting_date);
		/** 创建会议地点名称  */
		TextView place = (TextView) view.findViewById(R.id.tv_meeting_place);
		/** 创建会议条目显示缩略图  */
		ImageView icon = (ImageView) view.findViewById(R.id.iv_meeting_icon);
		/** 创建阅读数量  */
		TextView yueduNum = (TextView) view.findViewById(R.id.tv_yuedu);
		/** 创建评论数量  */
		TextView pinglunNum = (TextView) view.findViewById(R.id.tv_pinglun);
		/** 创建点赞数量  */
		TextView dianzanNum = (TextView) view.findViewById(R.id.tv_dianzan);
		/** 创建报名数量  */
		TextView baomingNum = (TextView) view.findViewById(R.id.tv_baoming);
		
		if(publishes != null || publishes.size() > 0) {
			/** 会议名称  */
			if(publishes.get(position).cTitle != null) {
				name.setText(publishes.get(position).cTitle);
			}
			/** 开始时间  */
			if(publishes.get(position).cStartDt != null) {
				date.setText(FormatUtil.formatDate(publishes.get(position).cStartDt));
			}
			/** 会议地点  */
			if(publishes.get(position).cArea != null) {
				place.setText(publishes.get(position).cArea);
			}
			/** 会议缩略图  */
			if(publishes.get(position).cPosterthumb != null) {
				MyApplication.imageLoader.displayImage(publishes.get(position).cPosterthumb, icon);
			}
			/** 阅读数量  */
			if(!"".equals(publishes.get(position).readNum + "")) {
				yueduNum.setText(publishes.get(position).readNum + "");
			}
			/** 点赞数量  */
			if(!"".equals(publishes.get(position).praiseNum + "")) {
				dianzanNum.setText(publishes.get(position).praiseNum +  "");
			}
			/** 评论数量  */
			if(!"".equals(publishes.get(position).commentNum + "")) {
				pinglunNum.setText(publishes.get(position).commentNum + "");
			}
			/** 报名人数  */
			if(!"".equals(publishes.get(position).applyNum + "")) {
				baomingNum.setText(publishes.get(position).applyNum + "");
			}
		}
		//设置会议点击事件Listener
		view.setOnClickListener(new PublishClickListener(this, position));
		return view;
	}
	
}
