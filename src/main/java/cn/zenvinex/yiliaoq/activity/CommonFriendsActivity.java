/*
 * Lists the friends the signed-in user shares with another user, whose id comes from the ownid
 * extra. initData attaches FriendAdapter before loadCommonFriends posts the request. The adapter
 * reads the same list instance as the friends field, so filling that list and notifying the
 * adapter updates the display.
 */
package cn.zenvinex.yiliaoq.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zenvinex.yiliaoq.MyApplication;
import cn.zenvinex.yiliaoq.R;
import cn.zenvinex.yiliaoq.base.BaseActivity;
import cn.zenvinex.yiliaoq.domain.Friend;
import cn.zenvinex.yiliaoq.domain.PostCommonFriendsList;
import cn.zenvinex.yiliaoq.net.ApiRequest;
import cn.zenvinex.yiliaoq.view.RoundCornerImageView;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("HandlerLeak")
public class CommonFriendsActivity extends BaseActivity {
	Handler handler = new CommonFriendsHandler(this);
	
	private void loadCommonFriends() {
		// The other user's id goes in the URL path, while the current user's id goes in the body
		// as ownid.
		String apiUrl = "http://www.server.example/med/api/contact/cofriend/"+ownId;
		PostCommonFriendsList post  = new PostCommonFriendsList();
		post.setOwnid(uid);
		ApiRequest apiRequest = new ApiRequest(apiUrl, post, new CommonFriendsCallback(this));
		apiRequest.post();
	}

	private ImageView backButton;
	ListView friendList;
	RelativeLayout nullLayout;
	Intent intent;
	List<Friend> friends = new ArrayList<Friend>();
	FriendAdapter friendAdapter;
	private String ownId;
	private String uid;
	@Override
	protected void initView() {
		setContentView(R.layout.activity_common_friends);
		backButton = (ImageView)findViewById(R.id.iv_back);
		friendList = (ListView)findViewById(R.id.lv_common_friends);
		nullLayout = (RelativeLayout)findViewById(R.id.rl_null);
	}

	@Override
	protected void initData() {
		nullLayout.setVisibility(View.GONE);
		ownId = getIntent().getStringExtra("ownid");
		// Falls back to an empty string when no user id is stored.
		uid = MyApplication.getInstance().getPrefs().getString("uId", "");
		backButton.setOnClickListener(new CommonFriendsBackListener(this));
		
		friendAdapter = new FriendAdapter(friends);
		friendList.setAdapter(friendAdapter);
		
		friendList.setOnItemClickListener(new CommonFriendItemClickListener(this));
		loadCommonFriends();
	}
	
	
	class FriendAdapter extends BaseAdapter{
		private List<Friend> friends;
		public FriendAdapter(List<Friend> friends){
			// Keeps the reference rather than a copy, so changes to the activity's friends list
			// appear after the adapter is notified.
			this.friends = friends;
		}

		@Override
		public int getCount() {
			return friends.size();
		}

		@Override
		public Object getItem(int position) {
			return friends.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Positions serve as ids, so an id doesn't stay with the same friend when the list
			// changes.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// Recycled rows reuse the holder stored in their tag; only new rows inflate the layout
			// and look up their child views.
			if (convertView!=null) {
				holder = (ViewHolder) convertView.getTag();
			}else {
				holder = new ViewHolder();
				convertView = View.inflate(CommonFriendsActivity.this, R.layout.item_my_fan, null);
				holder.iconView = (RoundCornerImageView) convertView.findViewById(R.id.iv_icon);
				holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
				holder.companyView = (TextView) convertView.findViewById(R.id.tv_company);
				holder.fellowTypeView = (ImageView) convertView.findViewById(R.id.iv_fellow_type);
				convertView.setTag(holder);
			}
			Friend friend = friends.get(position);
			MyApplication.imageLoader.displayImage(friend.icon, holder.iconView);
			holder.nameView.setText(friend.name);
			holder.companyView.setText(friend.org);
			// The row layout's follow-type icon is always hidden in this list.
			holder.fellowTypeView.setVisibility(View.GONE);
			return convertView;
		}
		
		class ViewHolder{
			RoundCornerImageView iconView;
			TextView nameView;
			TextView companyView;
			ImageView fellowTypeView;
		}
	}

}
