/*
 * Starts a comment submission only when none is in progress, setting commentSubmitting before
 * calling submitComment, so repeated taps show a wait toast instead.
 */
package cn.zenvinex.yiliaoq.activity;

import android.view.View;

import cn.zenvinex.yiliaoq.util.ToastUtil;

class MeetingPostClickListener implements View.OnClickListener{

		MeetingPostClickListener(MeetingDetailsActivity act){
			this.activity = act;
		}
		final MeetingDetailsActivity activity; 
		
		@Override
		public void onClick(View v) {
				// CommentCallback resets this flag in its success branch.
				if(!activity.commentSubmitting){
					activity.commentSubmitting = true;
					activity.submitComment();
				}else{
					ToastUtil.showToast(activity,"正在发布中，请稍等！");
				}			
		}
	}
