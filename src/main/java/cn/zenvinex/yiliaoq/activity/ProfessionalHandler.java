/*
 * Builds ProfessionalActivity's area list once the areas are loaded, on what 1. It first sets the
 * preselected focus list according to flag. It then wraps areaItems, the flag and that list in a
 * ProfessionalAdapter for the list view.
 */
package cn.zenvinex.yiliaoq.activity;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;

import cn.zenvinex.yiliaoq.R;
import cn.zenvinex.yiliaoq.adapter.ProfessionalAdapter;
import cn.zenvinex.yiliaoq.domain.UserFocus;

import java.util.ArrayList;

class ProfessionalHandler extends Handler {
	final ProfessionalActivity activity;
	ProfessionalHandler(ProfessionalActivity activity) {
		this.activity = activity;
	}
    
    public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1://根据领域列表初始化listView
			
			// Flag 1 preselects every level-2 area whose dictName equals the default_mediArea
			// string; with no areas loaded the focus list stays empty.
			if(activity.flag == 1){//第一次填写
				activity.nextButton.setText("完成注册");
				activity.nextButton.setTextColor(Color.parseColor("#FFFFFF"));
				activity.focusList = new ArrayList<UserFocus>();
				if(activity.areaItems != null && activity.areaItems.size()>0){
				
					String mediArea = activity.getResources().getString(R.string.default_mediArea);
					for(int i=0; i<activity.areaItems.size() ; i++){
						if(activity.areaItems.get(i).dictName.equals(mediArea) && activity.areaItems.get(i).dictLevel == 2){
							UserFocus focusItem = new UserFocus();
							focusItem.fcsAreaId = activity.areaItems.get(i).dictCode;
							focusItem.fcsAreaName = activity.areaItems.get(i).dictName;
							activity.focusList.add(focusItem);
						}
					}
				}
			}else if(activity.flag == 2){//已经有专业领域的情况
				activity.nextButton.setText("保存");
				activity.nextButton.setTextColor(Color.parseColor("#FFFFFF"));
				activity.focusList = new ArrayList<UserFocus>();
				// Flag 2 takes the user's saved entries from userFocusResult, so that result must
				// be loaded before this message arrives; any other flag keeps the current
				// focusList.
				activity.focusList = activity.userFocusResult.userfocus;
			}
			
			ProfessionalAdapter adapter = new ProfessionalAdapter(
					activity.areaItems, activity, activity.flag, activity.focusList);
			activity.listView.setAdapter(adapter);
			adapter.notifyDataSetChanged();
			
			break;
        }
    }
}
