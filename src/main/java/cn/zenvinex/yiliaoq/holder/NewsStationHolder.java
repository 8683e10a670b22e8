/*
 * Binds a Notice to one news-station list row. createView inflates the row and caches its views.
 * bindData then fills the title, the relative send time and the content, and strips underline
 * styling from the content. It also wires a pre-draw listener and an expand click listener, each
 * given this holder. createView must run before bindData, because bindData uses the cached views.
 */
package cn.zenvinex.yiliaoq.holder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Spannable;
import android.text.TextPaint;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zenvinex.yiliaoq.R;
import cn.zenvinex.yiliaoq.base.BaseViewHolder;
import cn.zenvinex.yiliaoq.domain.Notice;
import cn.zenvinex.yiliaoq.util.FormatUtil;

public class NewsStationHolder extends BaseViewHolder<Notice> {
	private TextView titleView;// 标题
	private TextView dateView;// 时间
	TextView introduceView;// 内容
	ImageView sorrowImage;// 愁眉苦脸符号
	/**
	 * Package-visible, like introduceView and sorrowImage, so the listener classes in this package
	 * that receive the holder can reach them.
	 */
	Notice notice;
	private NewsStationPreDrawListener preDrawListener;

	public NewsStationHolder() {
		super();
	}

	public NewsStationHolder(Context context) {
		super(context);
		this.context = context;
		
	}
	/**
	 * 去掉下划线样式
	 */
	public class NoUnderlineSpan extends UnderlineSpan {
		@Override
		public void updateDrawState(TextPaint p) {
			// Only the underline flag is switched off; the paint's colour and other state are left
			// as the text already had them.
			p.setUnderlineText(false);

		}
	}

	@Override
	protected View createView() {
		View view = View.inflate(context, R.layout.item_newsstation,
				null);
		this.titleView = (TextView) view.findViewById(R.id.tv_xxz_title);
		this.dateView = (TextView) view.findViewById(R.id.tv_xxz_date);
		this.introduceView = (TextView) view
				.findViewById(R.id.tv_xxz_introduce);
		this.sorrowImage = (ImageView) view.findViewById(R.id.iv_xxz_sorrow);
		return view;
	}
	
	@SuppressLint("SimpleDateFormat")
	@Override
	public void bindData() {
		// getSendDt must not be null, since longValue is called on it below.
		notice = getData();
		//设置标题
		titleView.setText(notice.getaTitle());
		//设置时间
		dateView.setText(FormatUtil.formatRelativeTime(notice.getSendDt().longValue()));
		//设置内容
		introduceView.setText(notice.getaContent());
		NoUnderlineSpan noUnderlineSpan = new NoUnderlineSpan();
		// Underlines are removed only when the view holds its text as a Spannable; plain text
		// skips this step.
		if (introduceView.getText() instanceof Spannable) {
			Spannable spannable = (Spannable) introduceView.getText();
			// The span runs from 0 to the full length, so for 40 characters it covers all 40. With
			// inclusive-exclusive, text inserted at the start is covered too.
			spannable.setSpan(noUnderlineSpan, 0, spannable.length(),
					Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		}
		// The pre-draw listener from the previous bind is removed before a new one is added, so a
		// reused row keeps only one.
		if (preDrawListener != null) {
			introduceView.getViewTreeObserver().removeOnPreDrawListener(preDrawListener);
		}
		preDrawListener = new NewsStationPreDrawListener(this);
		introduceView.getViewTreeObserver().addOnPreDrawListener(preDrawListener);
		
		// Each bind sets a new listener, which replaces the one from the previous bind, since a
		// view keeps a single OnClickListener.
		sorrowImage.setOnClickListener(new NewsStationExpandClickListener(this));
	}
}
