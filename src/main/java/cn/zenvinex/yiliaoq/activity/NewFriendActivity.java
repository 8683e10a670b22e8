/*
 * Lists the friend applications the signed-in user has sent or received. initData reads the user
 * id from preferences and posts it to the applylist endpoint with a FriendApplyCallback. It then
 * hands the activity's applyList to ApplyAdapter; both hold the same list object, so entries
 * placed in applyList appear once the adapter is refreshed. Each row is drawn by comparing the
 * stored user id with the applicant and target ids. Row and button clicks go to listener classes
 * that receive the adapter and the row position, and the adapter offers openMyCard to open a
 * user's card and approveApply to accept a request by its id.
 */
package cn.zenvinex.yiliaoq.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zenvinex.yiliaoq.MyApplication;
import cn.zenvinex.yiliaoq.R;
import cn.zenvinex.yiliaoq.base.BaseActivity;
import cn.zenvinex.yiliaoq.domain.GetApplyList;
import cn.zenvinex.yiliaoq.domain.PostApplyApprove;
import cn.zenvinex.yiliaoq.domain.PostUId;
import cn.zenvinex.yiliaoq.net.ApiRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * 新的好友申请页面
 */
@SuppressLint("HandlerLeak")
public class NewFriendActivity extends BaseActivity {

	private ImageView ivBack;
	// 列表
	ListView listView;
	// 没有申请
	RelativeLayout rlNull;
	private String userId;
	/**
	 * ApplyAdapter is given this same list object, not a copy.
	 */
	List<GetApplyList.FriendApply> applyList = new ArrayList<GetApplyList.FriendApply>();
	ApplyAdapter applyAdapter;
	/**
	 * One Intent is reused by openMyCard. Each call resets its target class and overwrites the
	 * "uid" and "name" extras.
	 */
	private Intent intent = new Intent();
	Handler friendHandler = new FriendApplyHandler(this);

	@Override
	protected void initView() {
		setContentView(R.layout.activity_new_friend);

		ivBack = (ImageView) findViewById(R.id.iv_back);
		listView = (ListView) findViewById(R.id.lv_group);
		rlNull = (RelativeLayout) findViewById(R.id.rl_null);

	}

	@Override
	protected void initData() {

		rlNull.setVisibility(View.GONE);
		userId = MyApplication.getInstance().getPrefs().getString("uId", "");
		getFriendApplyList();
		ivBack.setOnClickListener(new FinishClickListener(this));
		// 适配器
		applyAdapter = new ApplyAdapter(applyList);
		listView.setAdapter(applyAdapter);

	}

	private void getFriendApplyList() {
		PostUId postUId = new PostUId();
		postUId.uid = userId;
		ApiRequest apiRequest = new ApiRequest(
				"http://www.health-portal.example/med/api/contact/friend/applylist",
				postUId, new FriendApplyCallback(this));
		apiRequest.post();
	}

	class ApplyAdapter extends BaseAdapter {
		final NewFriendActivity activity = NewFriendActivity.this;
		List<GetApplyList.FriendApply> applyList;

		public ApplyAdapter(List<GetApplyList.FriendApply> applyList) {

			this.applyList = applyList;
		}

		@Override
		public int getCount() {

			return applyList.size();
		}

		@Override
		public Object getItem(int position) {

			return applyList.get(position);
		}

		@Override
		public long getItemId(int position) {

			// Positions double as ids, so an id changes whenever the list order changes.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			View view;
			// The ids and the approval state are read before binding, and the state is compared as
			// a string.
			String uId = applyList.get(position).aplUid;
			String toUId = applyList.get(position).aplToUid;
			String state = applyList.get(position).aplApproveFl;
			// Recycled rows reuse the ViewHolder stored as the view's tag, so visibility and text
			// left from an earlier row must be set again by the branches below.
			if (convertView != null) {
				view = convertView;
				holder = (ViewHolder) view.getTag();

			} else {
				view = View.inflate(NewFriendActivity.this,
						R.layout.item_new_friend, null);
				holder = new ViewHolder();
				holder.llItem = (LinearLayout) view.findViewById(R.id.ll_item);
				holder.ivAvatar = (ImageView) view.findViewById(R.id.iv_icon);
				holder.tvNickname = (TextView) view.findViewById(R.id.tv_name);
				holder.tvHospital = (TextView) view
						.findViewById(R.id.tv_company);
				holder.tvState = (TextView) view.findViewById(R.id.tv_state);
				holder.btAccept = (Button) view.findViewById(R.id.bt_accept);
				view.setTag(holder);
			}

			// 我申请别人
			if (userId.equals(uId) && !userId.equals(toUId)) {
				// 同意按钮
				holder.btAccept.setVisibility(View.GONE);
				// 等待验证、已添加
				holder.tvState.setVisibility(View.VISIBLE);
				if ("0".equals(state)) {

					holder.tvState.setText("等待验证");

				} else if ("1".equals(state)) {
					holder.tvState.setText("已添加");

				} else if ("2".equals(state)) {
					holder.tvState.setText("等待验证");
				}

				// A null or empty icon URL falls back to the default avatar drawable.
				if (!(applyList.get(position).toUser.uIcon == null || TextUtils
						.isEmpty(applyList.get(position).toUser.uIcon))) {

					MyApplication.imageLoader.displayImage(
							applyList.get(position).toUser.uIcon,
							holder.ivAvatar);
				} else {
					holder.ivAvatar.setImageResource(R.drawable.morentouxiang);
				}
				holder.tvNickname
						.setText(applyList.get(position).toUser.uName);
				holder.tvHospital
						.setText(applyList.get(position).toUser.uOrg);
				holder.llItem.setOnClickListener(new ApplyClickListener(this,
						position));
			}
			// 别人申请我
			else if (!userId.equals(uId) && userId.equals(toUId)) {
				holder.btAccept.setVisibility(View.GONE);
				if ("0".equals(state)) {
					// 同意按钮
					holder.btAccept.setVisibility(View.VISIBLE);
					// 已添加
					holder.tvState.setVisibility(View.GONE);
					holder.btAccept
							.setOnClickListener(new FriendApplyIdClickListener(
									this, position));
				} else if ("1".equals(state)) {
					// 同意按钮
					holder.btAccept.setVisibility(View.GONE);
					// 已添加
					holder.tvState.setVisibility(View.VISIBLE);
					holder.tvState.setText("已添加");

				}
				if (!(applyList.get(position).fromUser.uIcon == null || TextUtils
						.isEmpty(applyList.get(position).fromUser.uIcon))) {
					MyApplication.imageLoader.displayImage(
							applyList.get(position).fromUser.uIcon,
							holder.ivAvatar);
				} else {
					holder.ivAvatar.setImageResource(R.drawable.morentouxiang);
				}
				holder.tvNickname
						.setText(applyList.get(position).fromUser.uName);
				holder.tvHospital
						.setText(applyList.get(position).fromUser.uOrg);
				holder.llItem.setOnClickListener(new FriendApplyUserClickListener(
						this, position));
			}

			return view;
		}

		// 申请用户
		final void openMyCard(GetApplyList.People user) {

			intent.setClass(NewFriendActivity.this, MyCardActivity.class);
			intent.putExtra("uid", user.uId);
			intent.putExtra("name", user.uName);
			startActivity(intent);

		}

		// 同意按钮
		final void approveApply(String aplId, int position) {

			// Sends the user id and the application id. FriendApplyOperateCallback receives the
			// adapter and the row position along with the reply.
			PostApplyApprove postApplyApprove = new PostApplyApprove();
			postApplyApprove.setUid(userId);
			postApplyApprove.setApl_id(aplId);

			ApiRequest apiRequest = new ApiRequest(
					"http://www.health-portal.example/med/api/contact/friend/approve",
					postApplyApprove,
					new FriendApplyOperateCallback(this, position));
			apiRequest.post();
		}

		class ViewHolder {
			LinearLayout llItem;
			ImageView ivAvatar;
			TextView tvNickname;
			TextView tvHospital;
			// 等待验证
			TextView tvState;
			// 同意按钮
			Button btAccept;

		}

	}

}
