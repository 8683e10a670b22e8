/*
 * Backs an expandable list of guide topics. Each Guide is one group whose header is its gName; its
 * single child is its gValue, rendered as HTML with web addresses and phone numbers made tappable.
 * Group ids come from getgId and hasStableIds reports true, so those ids must stay unique and
 * unchanging per guide. Both row kinds are inflated fresh on every call instead of being reused
 * from convertView.
 */
package cn.zenvinex.yiliaoq.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Html;
import android.text.util.Linkify;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zenvinex.yiliaoq.R;
import cn.zenvinex.yiliaoq.domain.Guide;
import cn.zenvinex.yiliaoq.util.AppUtil;

import java.util.List;
import java.util.regex.Pattern;

/**
 * 餐会指南
 * 
 */
public class GuideExpandableAdapter extends BaseExpandableListAdapter {
	// 上下文
	private Context context;
	private List<Guide> guides;

	public GuideExpandableAdapter(List<Guide> guides, Context context) {
		super();
		this.context = context;
		this.guides = guides;
	}

	/**
	 * Ignores childPosition: getChildrenCount is fixed at 1, so the only valid child index is 0,
	 * and it maps to the whole gValue.
	 */
	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return guides.get(groupPosition).getgValue();

	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {

		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

		View view = View.inflate(context, R.layout.item_guide_child, null);
		TextView tvChild = (TextView) view.findViewById(R.id.tv_tpoic_child);

		// The HTML is parsed into styled text first, so Linkify works on the displayed characters
		// rather than on the raw markup.
		tvChild.setText((Html.fromHtml(getChild(groupPosition, childPosition).toString())));

		// 网址和手机号、座机号变为可点击的链接
		Pattern p = Pattern.compile("[1]{1}[3,5,8,6]{1}[0-9]{9}|[0]{1}[0-9]{2,3}-[0-9]{7,8}");
		// The mask call must come first, because Linkify.addLinks with a mask clears existing
		// URLSpans. The pattern call after it only adds spans, so web links and phone links both
		// survive.
		Linkify.addLinks(tvChild, Linkify.WEB_URLS);
		// Matches of p get the "tel:" scheme. For example, 13812345678 fits the mobile branch, and
		// 010-12345678 fits the landline branch (a 0, two area digits, a dash, then eight digits);
		// tapping either opens a tel: URI.
		Linkify.addLinks(tvChild, p, "tel:");

		return view;
	}

	@Override
	public int getChildrenCount(int groupPosition) {

		return 1;
	}

	@Override
	public Object getGroup(int groupPosition) {

		return guides.get(groupPosition).getgName();
	}

	@Override
	public int getGroupCount() {

		return guides.size();
	}

	@Override
	public long getGroupId(int groupPosition) {

		return guides.get(groupPosition).getgId();
	}

	@Override
	@SuppressLint("ResourceAsColor")
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

		View view = View.inflate(AppUtil.getAppContext(), R.layout.item_guide_group, null);
		ImageView icon = (ImageView) view.findViewById(R.id.iv_jiantou);
		icon.setImageResource(R.drawable.canhuizhinanjiantou);

		TextView tvGroup = (TextView) view.findViewById(R.id.tv_tpoic);
		tvGroup.setText(getGroup(groupPosition).toString());

		// 图片跟随变换
		if (isExpanded) {

			// The arrow drawable is picked from isExpanded on every call, so the header follows
			// the expand or collapse state whenever the list redraws it.
			icon.setImageResource(R.drawable.canhuizhinanxiala);
		} else {
			icon.setImageResource(R.drawable.canhuizhinanjiantou);
		}

		return view;
	}

	@Override
	public boolean hasStableIds() {

		return true;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

}
