/*
 * Lists shows (ConShow) as rows with a logo, firm name, booth number and introduction, plus a row
 * of feature icons for special shows. getView switches background, text length and the icon row on
 * showType. Every row gets an ExhibisionClickListener that reads context, shows and categoryId
 * from this adapter at click time. setData swaps the list and asks the list view to redraw.
 */
package cn.zenvinex.yiliaoq.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zenvinex.yiliaoq.MyApplication;
import cn.zenvinex.yiliaoq.R;
import cn.zenvinex.yiliaoq.domain.ConShow;
import cn.zenvinex.yiliaoq.util.FormatUtil;
import cn.zenvinex.yiliaoq.view.RoundCornerImageView;

import java.util.List;

/**
 * 会议适配器
 * 
 */

public class ShowListAdapter extends BaseAdapter {
	Context context;
	List<ConShow> shows;
	/**
	 * Not used by getView; it is passed on as the cId extra when a row is opened.
	 */
	String categoryId;

	public ShowListAdapter(Context context, List<ConShow> shows, String categoryId) {
		this.context = context;
		this.shows = shows;
		this.categoryId = categoryId;
	}

	/**
	 * 刷新列表数据
	 * 
	 * @param shows
	 */

	public void setData(List<ConShow> shows) {
		// The new list replaces the old reference. notifyDataSetChanged makes the list view query
		// getCount and getView again, and listeners already on rows then index into the new list.
		this.shows = shows;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return this.shows.size();
	}

	@Override
	public Object getItem(int position) {
		return this.shows.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// Read once up front, so every binding below uses the same item.
		ConShow show = this.shows.get(position);
		ExhibisionViewHolder holder = null;

		// A recycled row reuses its tagged holder. A new row is inflated and all ten views are
		// looked up once before tagging.
		if (convertView != null) {

			holder = (ExhibisionViewHolder) convertView.getTag();
		} else {
			convertView = View.inflate(this.context, R.layout.item_exhibision, null);
			// 找控件
			holder = new ExhibisionViewHolder();
			holder.logo = (RoundCornerImageView) convertView.findViewById(R.id.iv_org_logo);
			holder.companyName = (TextView) convertView.findViewById(R.id.tv_company_name);
			holder.companyIntroduce = (TextView) convertView.findViewById(R.id.tv_company_introduce);
			holder.room = (TextView) convertView.findViewById(R.id.tv_room);
			holder.specialLayout = (LinearLayout) convertView.findViewById(R.id.ll_special);
			holder.statellateCourt = (ImageView) convertView.findViewById(R.id.iv_statellate_court);
			holder.exhibisionLocation = (ImageView) convertView.findViewById(R.id.iv_exhibision_location);
			holder.exhibisionPraise = (ImageView) convertView.findViewById(R.id.iv_exhibision_praise);
			holder.exhibisionQuary = (ImageView) convertView.findViewById(R.id.iv_exhibision_quary);
			holder.totalLayout = (LinearLayout) convertView.findViewById(R.id.ll_total);

			// 设置tag
			convertView.setTag(holder);

		}

		// 给控件赋值
		// logo
		if (show.showLogo != null && !TextUtils.isEmpty(show.showLogo)) {
			MyApplication.imageLoader.displayImage(show.showLogo, holder.logo, MyApplication.displayOptions);
		} else {
			// A missing logo URL sets a default drawable, which also replaces any logo left on a
			// recycled row.
			holder.logo.setImageResource(R.drawable.gongsimoren);
		}

		// 公司名称
		holder.companyName.setText(FormatUtil.nullToEmpty(show.showFirmName));

		// 展位号
		holder.room.setText(FormatUtil.nullToEmpty(show.showNumber));

		// 展会版块
		if ("0".equals(show.showType) || show.showType == null) {
			// A showType of "0" or null is an ordinary show: normal background, the introduction
			// passed to FormatUtil.truncate with a limit of 70 and "...", and the feature row
			// hidden.
			holder.totalLayout.setBackgroundResource(R.drawable.fragment_meeting_background_selector);

			holder.companyIntroduce.setText(FormatUtil.truncate(FormatUtil.nullToEmpty(show.showTitle), 70, "..."));
			holder.specialLayout.setVisibility(View.GONE);

		} else if ("1".equals(show.showType)) {
			// A showType of "1" is a special show: its own background, a longer limit of 110 for
			// the introduction, and the feature row shown.
			holder.totalLayout.setBackgroundResource(R.drawable.fragment_special_meeting_background_selector);

			holder.companyIntroduce.setText(FormatUtil.truncate(FormatUtil.nullToEmpty(show.showTitle), 110, "..."));
			holder.specialLayout.setVisibility(View.VISIBLE);

			// Each flag chooses between two drawables for its icon, "0" picking the first and "1"
			// the second. The satellite-session, lucky-draw and booth icons follow calFl,
			// luckdrawFl and mapFl respectively.
			if ("0".equals(show.calFl)) {
				holder.statellateCourt.setImageResource(R.drawable.weixinghuixiaobukeyong);
			} else if ("1".equals(show.calFl)) {
				holder.statellateCourt.setImageResource(R.drawable.weixinghuixiao);
			}

			if ("0".equals(show.luckdrawFl)) {
				holder.exhibisionPraise.setImageResource(R.drawable.choujiangbukeyong);
			} else if ("1".equals(show.luckdrawFl)) {
				holder.exhibisionPraise.setImageResource(R.drawable.choujiang);
			}

			if ("0".equals(show.mapFl)) {
				holder.exhibisionLocation.setImageResource(R.drawable.zhanweibukeyong);
			} else if ("1".equals(show.mapFl)) {
				holder.exhibisionLocation.setImageResource(R.drawable.zhanwei);
			}
		}
		// The questionnaire icon gets the same drawable on every row, whatever the show's type or
		// flags.
		holder.exhibisionQuary.setImageResource(R.drawable.wenjuanxiaobukeyong);

		// Attached to the whole row on each bind, so a recycled row opens the show now at this
		// position.
		holder.totalLayout.setOnClickListener(new ExhibisionClickListener(this, position));

		return convertView;
	}

	class ExhibisionViewHolder {
		RoundCornerImageView logo;// 公司logo
		TextView companyName;// 公司名称
		TextView room;// 展位
		TextView companyIntroduce;// 公司简介
		LinearLayout specialLayout;// 展会

		ImageView statellateCourt;// 卫星会场
		ImageView exhibisionLocation;// 展位
		ImageView exhibisionPraise;// 抽奖
		ImageView exhibisionQuary;// 问卷

		LinearLayout totalLayout;

	}

}
