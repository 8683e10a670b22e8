/*
 * Lists Notice items as rows with a title, the sendDt date, the content, and an arrow icon for
 * expanding the content. getView inflates a new row every time and attaches two helpers that share
 * this adapter and the row position: ExpandPreDrawListener inspects the content view before it
 * draws, and ExpandClickListener handles taps on the arrow. NoUnderlineSpan is an UnderlineSpan
 * variant that draws without an underline.
 */
package cn.zenvinex.yiliaoq.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextPaint;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zenvinex.yiliaoq.R;
import cn.zenvinex.yiliaoq.domain.Notice;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class NewStationAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater;
	private List<Notice> notices;
	Boolean[] checked;
	int count;
	int position;

	@Override
	public int getCount() {
		
		// A null list reports zero rows instead of throwing.
		return notices == null ? 0 : notices.size();
	}

	@Override
	public Object getItem(int position) {
		
		return notices.get(position);
	}

	@Override
	public long getItemId(int position) {
		
		return position;
	}

	@SuppressLint("ViewHolder")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		
		inflater = LayoutInflater.from(context);
		// convertView is not reused, so every bind builds a fresh row and no listener from an
		// earlier row is carried over.
		View view = inflater.inflate(R.layout.item_newsstation, parent, false);
		
		TextView tv_xxz_title = (TextView) view.findViewById(R.id.tv_xxz_title);//标题
		TextView tv_xxz_date = (TextView) view.findViewById(R.id.tv_xxz_date);//日期
		TextView tv_xxz_introduce = (TextView) view.findViewById(R.id.tv_xxz_introduce);//简介
		ImageView iv_xxz_sorrow = (ImageView) view.findViewById(R.id.iv_xxz_sorrow);
		tv_xxz_title.setText(notices.get(position).getaTitle());
		
		// sendDt is read as epoch milliseconds and shown as yyyy-MM-dd in the device's default
		// time zone.
		Long time = notices.get(position).getSendDt();	
		Date date = new Date(time);
		SimpleDateFormat sdf =new SimpleDateFormat("yyyy-MM-dd");
		String date2 = sdf.format(date);
		tv_xxz_date.setText(date2);
		
		tv_xxz_introduce.setText(notices.get(position).getaContent());
		iv_xxz_sorrow.setImageResource(R.drawable.jiangzhezhuchijiantou);
		//动态设置View是否显示全部
		ViewTreeObserver vto2 = tv_xxz_introduce.getViewTreeObserver();
		// A pre-draw listener runs after layout and before the frame is drawn, so it sees the text
		// view already measured.
		vto2.addOnPreDrawListener(new ExpandPreDrawListener(this, tv_xxz_introduce, iv_xxz_sorrow, position));
		//事件监听
		iv_xxz_sorrow.setOnClickListener(new ExpandClickListener(this, position));
		
		return view;
	}

	
	/**
	 * Keeps the UnderlineSpan type but clears the underline flag on the paint, so text under this
	 * span is drawn without an underline.
	 */
	public class NoUnderlineSpan extends UnderlineSpan {

		@Override
		public void updateDrawState(TextPaint tp) {
			tp.setUnderlineText(false);
		}
	}
	
}
