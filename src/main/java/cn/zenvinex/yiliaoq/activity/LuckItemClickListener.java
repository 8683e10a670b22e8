/*
 * Opens a lucky draw chosen in the list and passes its id as the string extra ldid. A draw whose
 * ldStatus is "2" while its uStatus is not "2" goes straight to the shake screen; every other draw
 * opens the preparation screen.
 */
package cn.zenvinex.yiliaoq.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.zenvinex.yiliaoq.domain.LuckDraw;

 class LuckItemClickListener implements AdapterView.OnItemClickListener{

		LuckItemClickListener(LuckActivity act){
			this.activity = act;
		}
		final LuckActivity activity; 
		
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {		
				// "2".equals tolerates null fields; for example, ldStatus "2" with a null uStatus
				// takes the ShakeActivity branch.
				if("2".equals(((LuckDraw) activity.luckDraws.get(position)).ldStatus)
						&&!"2".equals(((LuckDraw) activity.luckDraws.get(position)).uStatus)){
					Intent in = new Intent(activity ,ShakeActivity.class);
					in.putExtra("ldid", ((LuckDraw) activity.luckDraws.get(position)).ldId+"");
					activity.startActivity(in);
				}else{
					Intent in = new Intent(activity ,LuckPraPeredActivity.class);
					in.putExtra("ldid", ((LuckDraw) activity.luckDraws.get(position)).ldId+"");
					activity.startActivity(in);
				}
			
		}
	
	}
