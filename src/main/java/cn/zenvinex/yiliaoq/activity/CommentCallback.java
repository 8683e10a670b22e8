/*
 * Handles the server reply to a comment submission on the meeting details screen, parsing the JSON
 * with the shared Gson and comparing its code string with resource values. Success refreshes the
 * page's comment area and count. An identity or expired-token code sends the user to login and
 * closes the screen, and any other code or a network failure shows a toast.
 */
package cn.zenvinex.yiliaoq.activity;

import android.content.Intent;

import cn.zenvinex.yiliaoq.MyApplication;
import cn.zenvinex.yiliaoq.R;
import cn.zenvinex.yiliaoq.domain.GetAddComment;
import cn.zenvinex.yiliaoq.net.HttpCallback;
import cn.zenvinex.yiliaoq.util.ToastUtil;

class CommentCallback extends HttpCallback{
		CommentCallback(MeetingDetailsActivity act){
			this.activity = act;
		}
		
		final MeetingDetailsActivity activity; 
		
		@Override
		public void onSuccess(String res) {
			GetAddComment addComment = MyApplication.gson
					.fromJson(res, GetAddComment.class);

			if (activity.getResources().getString(R.string.service_successde)
					.equals(addComment.code)) {
				// Clears the in-progress flag that MeetingPostClickListener sets, so the post
				// button submits again instead of showing the wait toast.
				activity.commentSubmitting=false;
				ToastUtil.showToast(activity, "评论成功");			
				activity.detailWebView.loadUrl("javascript:refresh_comm()");
				activity.commentCount++;
				// For example, a count of 4 becomes 5 and the label reads 评论(5).
				activity. commentNumText.setText("评论(" + activity.commentCount + ")");
				activity.commentPopup.dismiss();
				// The popup is dismissed through this reference first and only then dropped, so
				// the next comment builds a fresh popup.
				activity.commentPopup=null;
			} else if (activity.getResources().getString(R.string.error_Identify_is_null).equals(addComment.code) ||
					activity.getResources().getString(R.string.error_Indentify_wrong).equals(addComment.code) ||
					activity.getResources().getString(R.string.err_token_outdata).equals(addComment.code)){
				ToastUtil.showToast(activity,"请重新登录！");	
				Intent int1 = new Intent(activity,LoginActivity.class);
				activity.startActivity(int1);
				 activity.finish();
			} else {
				ToastUtil.showToast(activity,activity.getString(R.string.data_error));
			}
		}
		
		@Override
		public void onFailure() {
			ToastUtil.showToast(activity, activity.getString(R.string.net_error));
		}
	}
