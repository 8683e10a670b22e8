/*
 * Opens the detail page of the person in the clicked cell. It reads the id text next to the name,
 * parses it to an int, and starts TalkerDetailActivity with pId and the host activity's meeting id
 * as cId. Empty or "0" ids instead show a centered toast saying the user has not joined yet.
 */
package cn.zenvinex.yiliaoq.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.zenvinex.yiliaoq.R;
import cn.zenvinex.yiliaoq.activity.NewMeetingActivity;
import cn.zenvinex.yiliaoq.activity.TalkerDetailActivity;

class PersonClickListener implements View.OnClickListener {
	final PersonAdapter adapter;

	PersonClickListener(PersonAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		// v is the name view itself; findViewById returns the view when its own id matches.
		TextView title = (TextView) v.findViewById(R.id.et_dhzzjg_item);
		TextView pid = (TextView) ((RelativeLayout) title.getParent()).findViewById(R.id.et_dhzzjg_id);
		title.getText().toString();
		String id = pid.getText().toString();
		if (!TextUtils.isEmpty(id) && id != null && !id.equals("0") && id != "") {
			int i = Integer.parseInt(id);
			Intent intent=new Intent(adapter.context, TalkerDetailActivity.class);
			intent.putExtra("pId", i);
			// The context must be a NewMeetingActivity, or this cast throws.
			intent.putExtra("cId", ((NewMeetingActivity)adapter.context).getMeetingId());
			adapter.context.startActivity(intent);
		}else{
			Toast toast =Toast.makeText(adapter.context, "该用户还未加入医疗圈！", Toast.LENGTH_SHORT);  
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();  
		
		}
	}
}
