/*
 * Updates the lucky-draw list screen from messages. What 1 with a non-empty list replaces the
 * shared luckDraws contents and shows the list, and what 1 with a null or empty list shows the
 * empty layout instead. What 2 clears the entries without changing visibility.
 */
package cn.zenvinex.yiliaoq.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import cn.zenvinex.yiliaoq.domain.LuckDraw;

import java.util.List;

class LuckListHandler extends Handler{
		LuckListHandler(LuckActivity act){	
			this.activity = act;
		}
		final LuckActivity activity; 
		
		@SuppressWarnings("unchecked")
		@Override
		public void handleMessage(Message msg) {
		switch(msg.what){
			case 1:
				List<LuckDraw> getInfos=(List<LuckDraw>) msg.obj;
				// On null or empty input the previous entries stay in luckDraws and are only
				// hidden.
				if(getInfos!=null&&getInfos.size()!=0){
					activity.listView.setVisibility(View.VISIBLE);
					activity.	emptyLayout.setVisibility(View.GONE);
					activity. luckDraws.clear();
					activity. luckDraws.addAll(getInfos);
					activity.adapter.notifyDataSetChanged();
				}else{
					activity.listView.setVisibility(View.GONE);
					activity.emptyLayout.setVisibility(View.VISIBLE);
				}
				break;
			case 2:
				activity.luckDraws.clear();
				activity.adapter.notifyDataSetChanged();
				break;
			}
		}
	}
