/*
 * Handles the server reply to liking a meeting. A success code bumps the like count, highlights
 * the icon, toasts through AppUtil and records the returned praise on the activity and in
 * conferenceInfo.praisefl. Identity or expired-token codes blank the stored session, open login
 * and close the screen, and other codes and network failures show a toast.
 */
package cn.zenvinex.yiliaoq.activity;

import android.content.Intent;

import cn.zenvinex.yiliaoq.MyApplication;
import cn.zenvinex.yiliaoq.R;
import cn.zenvinex.yiliaoq.domain.GetPostPraise;
import cn.zenvinex.yiliaoq.net.HttpCallback;
import cn.zenvinex.yiliaoq.util.AppUtil;
import cn.zenvinex.yiliaoq.util.ToastUtil;

class PraiseCallback extends HttpCallback{
		PraiseCallback(MeetingDetailsActivity act) {
			this.activity = act;
		}
		final MeetingDetailsActivity activity ;
		@Override
		public void onSuccess(String res) {
			
			GetPostPraise getPostPraise = MyApplication.gson.fromJson(res,GetPostPraise.class);
			if (activity.getResources().getString(R.string.service_successde)
					.equals(getPostPraise.code)) {
				// For example, 3 likes becomes 4 and the label reads 点赞(4).
				activity.praiseCount++;
				activity.  likeNumText.setText("点赞(" + activity.praiseCount + ")");
				activity. likeIcon.setImageResource(R.drawable.dianzan_hl);
				 AppUtil.showToastOnUiThread("点赞成功");
				// praiseInfo must be assigned before the next line reads its prsId, which is
				// stored as a string in the conference summary.
				activity. praiseInfo = getPostPraise.praise;
				activity.conferenceInfo.praisefl = activity. praiseInfo.prsId+"";
			}else if (activity.getResources().getString(R.string.error_Identify_is_null).equals(getPostPraise.code) ||
					activity.getResources().getString(R.string.error_Indentify_wrong).equals(getPostPraise.code) ||
					activity.getResources().getString(R.string.err_token_outdata).equals(getPostPraise.code)){
				ToastUtil.showToast(activity,"请重新登录！");
				Intent int1 = new Intent(activity,LoginActivity.class);
				MyApplication.getInstance().prefsEditor.putString("uId", "").commit();
				MyApplication.getInstance().prefsEditor.putBoolean("isLogin", false).commit();
				MyApplication.getInstance().prefsEditor.putString("token", "").commit();
				activity.startActivity(int1);
				activity.finish();
			} else {
				ToastUtil.showToast(activity, activity.getString(R.string.data_error));
			}
		}
		
		@Override
		public void onFailure() {
			
			ToastUtil.showToast(activity, activity.getString(R.string.net_error));
			
		}
	}
