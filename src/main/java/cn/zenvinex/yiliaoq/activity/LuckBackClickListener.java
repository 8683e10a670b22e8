/*
 * Closes the lucky-draw list activity when the clicked view is tapped.
 */
package cn.zenvinex.yiliaoq.activity;

import android.view.View;

   class LuckBackClickListener implements View.OnClickListener{

		LuckBackClickListener(LuckActivity act){
			this.activity = act;
		}
		final LuckActivity activity; 
		
		@Override
		public void onClick(View v) {
			activity.finish();
		}
		
	}
