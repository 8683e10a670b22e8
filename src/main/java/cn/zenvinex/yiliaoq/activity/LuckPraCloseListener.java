/*
 * Closes the lucky-draw preparation screen when the clicked view is tapped.
 */
package cn.zenvinex.yiliaoq.activity;

import android.view.View;

 class LuckPraCloseListener implements View.OnClickListener{

		LuckPraCloseListener(LuckPraPeredActivity act){
			this.activity = act;
		}
		final LuckPraPeredActivity activity; 
		
		@Override
		public void onClick(View v) {
			activity. finish();
		}
		
	}
