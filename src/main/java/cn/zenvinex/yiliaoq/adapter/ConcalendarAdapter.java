/*
 * Binds a list of Concalendar entries to list rows, drawing each one either as a header block
 * (calPid 0) or as a body block. A header block shows a title, a time range, up to three names, a
 * date, a room and a focus icon. A body block shows a topic, a time range, one name, a resource
 * icon and a focus icon. Every getView call attaches fresh click listeners that hold this adapter
 * and the row position; they call back into the package-private helpers below, which post requests
 * through ApiRequest and hand the replies to FollowCallback, CancelFocusCallback or
 * ResourceCallback. Callbacks change entries of items in place and then call notifyDataSetChanged,
 * so the list redraws from the changed objects.
 */
package cn.zenvinex.yiliaoq.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zenvinex.yiliaoq.MyApplication;
import cn.zenvinex.yiliaoq.R;
import cn.zenvinex.yiliaoq.activity.TalkerDetailActivity;
import cn.zenvinex.yiliaoq.domain.Concalendar;
import cn.zenvinex.yiliaoq.domain.PostSecondCanlender;
import cn.zenvinex.yiliaoq.domain.PostUId;
import cn.zenvinex.yiliaoq.net.ApiRequest;
import cn.zenvinex.yiliaoq.util.FormatUtil;

import java.util.ArrayList;
import java.util.List;

public class ConcalendarAdapter extends BaseAdapter {
	/**
	 * Both constructors replace this empty list with the caller's list, which is kept by
	 * reference; listeners and callbacks read and change entries of that same list.
	 */
	List<Concalendar> items = new ArrayList<Concalendar>();
	Context context;
	/**
	 * One Intent is created per adapter and reused by openTalker, CalendarItemClickListener and
	 * ResourceCallback, so extras from an earlier navigation stay on it for the next one.
	 */
	Intent intent;
	/**
	 * ResourceCallback uses this to choose which activity to finish after a login error: 1, 2 and
	 * 3 map to NewMeetingActivity, CanlendarSeconActivity and TalkerDetailActivity.
	 */
	int sourceType;
	String conferenceId;
	/**
	 * Compared with each person's pId: on a match the name is drawn without an underline and the
	 * talker click listeners do nothing.
	 */
	int userId;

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
		// The position doubles as the id, so ids are not stable across changes to items.
		return position;
	}

	/**
	 * userId is left at 0 here, so every person whose pId is not 0 is underlined and opens the
	 * talker page on click.
	 */
	public ConcalendarAdapter(Context context, List<Concalendar> items,
			String conferenceId,int sourceType) {
		this.context = context;
		this.items = items;
		this.conferenceId = conferenceId;
		intent = new Intent();
		this.sourceType = sourceType;
	}

	/**
	 * Same as the other constructor, but it also sets userId, which marks the current user's own
	 * name as plain text that ignores clicks.
	 */
	public ConcalendarAdapter(Context context, List<Concalendar> items,int userId,
			String conferenceId,int sourceType) {
		this.context = context;
		this.items = items;
		this.userId = userId;
		this.conferenceId = conferenceId;
		intent = new Intent();
		this.sourceType = sourceType;
	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A recycled convertView carries its ViewHolder in its tag (set below). A new view
		// inflates item_remindar_head, which holds both the header and body blocks, and looks up
		// every child view once.
		ViewHolder holder = null;
		if (convertView != null) {
			holder = (ViewHolder) convertView.getTag();
		} else {
			convertView = View.inflate(context, R.layout.item_remindar_head, null);
			holder = new ViewHolder();
			holder.layout = (LinearLayout) convertView.findViewById(R.id.ll_head);
			holder.name = (TextView) convertView.findViewById(R.id.tv_conference_name);
			holder.time = (TextView) convertView.findViewById(R.id.tv_conference_time);
			holder.hostLayout = (LinearLayout) convertView.findViewById(R.id.ll_hoster);
			holder.host1 = (TextView) convertView.findViewById(R.id.tv_hoster1);
			holder.host2 = (TextView) convertView.findViewById(R.id.tv_hoster2);
			holder.host3 = (TextView) convertView.findViewById(R.id.tv_hoster3);
			holder.totalFocusIcon = (ImageView)convertView.findViewById(R.id.iv_total_focus);
			holder.date = (TextView) convertView.findViewById(R.id.tv_date);
			holder.location = (TextView) convertView.findViewById(R.id.tv_location);
			holder.bodyLayout = (LinearLayout) convertView.findViewById(R.id.ll_body);
			holder.topic = (TextView) convertView.findViewById(R.id.tv_topic);
			holder.timeText = (TextView) convertView.findViewById(R.id.tv_time);
			holder.talkerLayout = (LinearLayout)convertView.findViewById(R.id.ll_talker);
			holder.hoster = (TextView) convertView.findViewById(R.id.tv_hoster);
			holder.resourceIcon = (ImageView) convertView.findViewById(R.id.iv_resource);
			holder.focusIcon = (ImageView) convertView.findViewById(R.id.iv_focus);

			convertView.setTag(holder);
		}
		
		// A calPid of 0 selects the header block and any other value selects the body block. Each
		// branch sets the visibility of both blocks because a recycled view may have been last
		// used for the other kind.
		if (items.get(position).calPid == 0) {
			holder.layout.setVisibility(View.VISIBLE);
			holder.bodyLayout.setVisibility(View.GONE);
			holder.name.setText(FormatUtil.nullToEmpty(items.get(position).calTitle));
			holder.time.setText(FormatUtil.nullToEmpty(items.get(position).calStart) + "-"
					+ FormatUtil.nullToEmpty(items.get(position).calEnd));
			
            // The person count decides how many name slots show. A null or empty list hides the
            // row; 1 to 3 people show that many slots. More than 3 takes the default case and
            // shows only the first three; for example, 5 people fill host1..host3 with people 0, 1
            // and 2.
            if(items.get(position).person == null){
				holder.hostLayout.setVisibility(View.GONE);
			}else{
				holder.hostLayout.setVisibility(View.VISIBLE);
				switch (items.get(position).person.size()){
				case 0:
					holder.hostLayout.setVisibility(View.GONE);
					break;
				case 1:
					holder.hostLayout.setVisibility(View.VISIBLE);
	                holder.host1.setVisibility(View.VISIBLE);
	    			holder.host2.setVisibility(View.GONE);
	    			holder.host3.setVisibility(View.GONE);
	                // Other people's names are underlined to mark them as clickable. The user's
	                // own name clears the underline explicitly, because a recycled TextView's
	                // paint may still carry the underline from an earlier row.
	                if(userId != items.get(position).person.get(0).pId){
	    				holder.host1.getPaint().setUnderlineText(true);
	    				holder.host1.getPaint().setAntiAlias(true);
	    				
	    			} else {
	    				holder.host1.getPaint().setUnderlineText(false);
	    			}
	    			holder.host1.setText(FormatUtil.nullToEmpty(items.get(position).person.get(0).pName));
	    			break;
				case 2:
					holder.hostLayout.setVisibility(View.VISIBLE);
	                holder.host1.setVisibility(View.VISIBLE);
	    			holder.host2.setVisibility(View.VISIBLE);
	    			holder.host3.setVisibility(View.GONE);
	                if(userId != items.get(position).person.get(0).pId){
	    				holder.host1.getPaint().setUnderlineText(true);
	    				holder.host1.getPaint().setAntiAlias(true);
	    			} else {
	    				holder.host1.getPaint().setUnderlineText(false);
	    			}
	    			holder.host1.setText(FormatUtil.nullToEmpty(items.get(position).person.get(0).pName));
	    			if(userId != items.get(position).person.get(1).pId){
	    				holder.host2.getPaint().setUnderlineText(true);
	    				holder.host2.getPaint().setAntiAlias(true);
	    			} else {
	    				holder.host2.getPaint().setUnderlineText(false);
	    			}
	    			holder.host2.setText(FormatUtil.nullToEmpty(items.get(position).person.get(1).pName));
					break;
				case 3:
					holder.hostLayout.setVisibility(View.VISIBLE);
	                holder.host1.setVisibility(View.VISIBLE);
	    			holder.host2.setVisibility(View.VISIBLE);
	    			holder.host3.setVisibility(View.VISIBLE);
	                if(userId != items.get(position).person.get(0).pId){
	    				holder.host1.getPaint().setUnderlineText(true);
	    				holder.host1.getPaint().setAntiAlias(true);
	    			} else {
	    				holder.host1.getPaint().setUnderlineText(false);
	    			}
	    			holder.host1.setText(FormatUtil.nullToEmpty(items.get(position).person.get(0).pName));
	    			if(userId != items.get(position).person.get(1).pId){
	    				holder.host2.getPaint().setUnderlineText(true);
	    				holder.host2.getPaint().setAntiAlias(true);
	    			} else {
	    				holder.host2.getPaint().setUnderlineText(false);
	    			}
	    			holder.host2.setText(FormatUtil.nullToEmpty(items.get(position).person.get(1).pName));
	    			if(userId != items.get(position).person.get(2).pId){
	    				holder.host3.getPaint().setUnderlineText(true);
	    				holder.host3.getPaint().setAntiAlias(true);
	    			} else {
	    				holder.host3.getPaint().setUnderlineText(false);
	    			}
	    			holder.host3.setText(FormatUtil.nullToEmpty(items.get(position).person.get(2).pName));
					break;
				default:
					holder.hostLayout.setVisibility(View.VISIBLE);
	                holder.host1.setVisibility(View.VISIBLE);
	    			holder.host2.setVisibility(View.VISIBLE);
	    			holder.host3.setVisibility(View.VISIBLE);
	                if(userId != items.get(position).person.get(0).pId){
	    				holder.host1.getPaint().setUnderlineText(true);
	    				holder.host1.getPaint().setAntiAlias(true);
	    			} else {
	    				holder.host1.getPaint().setUnderlineText(false);
	    			}
	    			holder.host1.setText(FormatUtil.nullToEmpty(items.get(position).person.get(0).pName));
	    			if(userId != items.get(position).person.get(1).pId){
	    				holder.host2.getPaint().setUnderlineText(true);
	    				holder.host2.getPaint().setAntiAlias(true);
	    			} else {
	    				holder.host2.getPaint().setUnderlineText(false);
	    			}
	    			holder.host2.setText(FormatUtil.nullToEmpty(items.get(position).person.get(1).pName));
	    			if(userId != items.get(position).person.get(2).pId){
	    				holder.host3.getPaint().setUnderlineText(true);
	    				holder.host3.getPaint().setAntiAlias(true);
	    			} else {
	    				holder.host3.getPaint().setUnderlineText(false);
	    			}
	    			holder.host3.setText(FormatUtil.nullToEmpty(items.get(position).person.get(2).pName));
					break;
				}
			}
			
			// Only "0" and "1" change the image; any other value, including null, leaves the image
			// the view already had.
			if ("0".equals(items.get(position).calFocusFl)) {
				holder.totalFocusIcon
						.setImageResource(R.drawable.yijiyemianweiguanzhu);
			} else if ("1".equals(items.get(position).calFocusFl)) {
				holder.totalFocusIcon
						.setImageResource(R.drawable.yijiyemianguanzhu);
			}
			
			holder.date.setText(FormatUtil.nullToEmpty(items.get(position).calDt));
			holder.location.setText(FormatUtil.nullToEmpty(items.get(position).calRoom));
			// Clicking the header block opens the second-level calendar page for this row's calId.
			holder.layout.setOnClickListener(new CalendarItemClickListener(this,position));
		}else{
			holder.layout.setVisibility(View.GONE);
			holder.bodyLayout.setVisibility(View.VISIBLE);
			holder.topic.setText(FormatUtil.nullToEmpty(items.get(position).calTitle));
			holder.timeText.setText(FormatUtil.nullToEmpty(items.get(position).calStart) + "-"
					+ FormatUtil.nullToEmpty(items.get(position).calEnd));
			// The body block shows only the first person, with the same underline rule as the
			// header names.
			if(items.get(position).person == null || items.get(position).person.size() == 0){
				holder.talkerLayout.setVisibility(View.GONE);
			}else{
				holder.talkerLayout.setVisibility(View.VISIBLE);
                if(userId != items.get(position).person.get(0).pId){
    				holder.hoster.getPaint().setUnderlineText(true);
    				holder.hoster.getPaint().setAntiAlias(true);
    			} else {
    				holder.hoster.getPaint().setUnderlineText(false);
    			}
                holder.hoster.setText(FormatUtil.nullToEmpty(items.get(position).person.get(0).pName));
			}
			
			//有无资源
			if(items.get(position).media == null || items.get(position).media.size() == 0){
				// With no media the icon shows one image. Otherwise calResViewFl chooses: "0" or
				// null gives one image and "1" gives another. ResourceCallback sets the flag to
				// "1" after a successful fetch, so the icon changes on the next redraw.
				holder.resourceIcon.setImageResource(R.drawable.zanshibunengbofang);
			}else{
				if ("0".equals(items.get(position).calResViewFl) || items.get(position).calResViewFl == null) {
					holder.resourceIcon.setImageResource(R.drawable.youapp);
					
				} else if ("1".equals(items.get(position).calResViewFl)) {
					holder.resourceIcon.setImageResource(R.drawable.huifang);
				}
			}
			
			// The listener is attached even when there is no media; MediaClickListener then shows
			// a toast instead of the resource dialog.
			holder.resourceIcon.setOnClickListener(new MediaClickListener(this,position));
			
			//关注
			if ("0".equals(items.get(position).calFocusFl)) {
				// This reads the same calFocusFl as the header icon, but uses different drawables
				// for the body block.
				holder.focusIcon.setImageResource(R.drawable.not_foucus);
			} else if ("1".equals(items.get(position).calFocusFl)) {
				holder.focusIcon.setImageResource(R.drawable.focus);
			}
		}
		
		//查看演讲人详情
		holder.host1.setOnClickListener(new FirstTalkerClickListener(this,position));
		
		// All name listeners are attached on every row, including hidden slots and rows of the
		// other kind. Each listener reads the person at its own index only when clicked.
		holder.host2.setOnClickListener(new SecondTalkerClickListener(this,position));

		holder.host3.setOnClickListener(new ThirdTalkerClickListener(this,position));
		// PersonClickListener2 is attached to the body block's single name view.
		holder.hoster.setOnClickListener(new PersonClickListener2(this,position));
		
		//会议关注
		holder.totalFocusIcon.setOnClickListener(new CalendarFocusClickListener(this,position));
		//日历关注
		holder.focusIcon.setOnClickListener(new CalendarFocusToggleListener(this, position));
		// The returned view has tags and listeners set for this position; the ListView may hand it
		// back as convertView for a different position.
		return convertView;
	}
	
    /**
     * 资源
     * */
	final void requestResource(int pId, String resourceType, int position) {
		// Posts the stored uId (empty when none is stored) to the resource endpoint with pId
		// appended to the path. ResourceCallback receives the row position, so it can mark that
		// row as viewed, and the resourceType, so it can choose a viewer.
		String url = "http://www.conference-app.example/med/api/common/resource/"
				+ pId;
		PostUId post = new PostUId();
		post.uid = MyApplication.getInstance().prefs.getString("uId", "");
		ApiRequest resource = new ApiRequest(url,post,new ResourceCallback(this,position,resourceType));
		resource.post();
	}

	/**
	 * 取消关注会议
	 * */
	final void unfollowConference(final Concalendar concalendar) {
		// Sends the row's calId and the stored uId ("0" when none is stored) to the delete
		// endpoint. The reply goes to CancelFocusCallback together with the same Concalendar
		// object.
		String url = "http://www.conference-app.example/med/api/con/calfocus/delete";
		PostSecondCanlender calendernew = new PostSecondCanlender();
		calendernew.setCalid(concalendar.calId);
		calendernew.setUid(MyApplication.getInstance().getPrefs()
						.getString("uId", "0"));
		ApiRequest cancelFocus = new ApiRequest(url,calendernew,new CancelFocusCallback(this,concalendar));
		cancelFocus.post();
	}

	/**
	 * 跳转到演讲人
	 * */
	final void openTalker(Concalendar concalendar, int index) {
		// index must be a valid position in concalendar.person. The talker's pId and the
		// conference id are put on the shared intent before it is started.
		intent.setClass(context, TalkerDetailActivity.class);
		intent.putExtra("pId", concalendar.person.get(index).pId);
		intent.putExtra("cId", conferenceId);
		context.startActivity(intent);
	}
	
	/**
	 * 关注会议
	 * */
	final void followConference(final Concalendar concalendar) {
		// Builds the same body as unfollowConference but posts to the add endpoint. On success,
		// FollowCallback sets calFocusFl to "1" on this same object.
		String url = "http://www.conference-app.example/med/api/con/calfocus/add";
		PostSecondCanlender calendernew = new PostSecondCanlender();
		calendernew.setCalid(concalendar.calId);
		calendernew.setUid(MyApplication.getInstance().getPrefs()
						.getString("uId", "0"));
		ApiRequest focusConference = new ApiRequest(url,calendernew,new FollowCallback(this,concalendar));
		focusConference.post();
	}
	
	/**
	 * Caches the child views of both blocks so that a recycled row skips the findViewById lookups.
	 */
	class ViewHolder {
		LinearLayout layout;
		TextView name;
		TextView time;
		LinearLayout hostLayout;
		TextView host1;
		TextView host2;
		TextView host3;
		ImageView totalFocusIcon;
		TextView date;
		TextView location;
		LinearLayout bodyLayout;
		TextView topic;
		TextView timeText;
		LinearLayout talkerLayout;
		TextView hoster;
		ImageView resourceIcon;
		ImageView focusIcon;
		
	}

}
