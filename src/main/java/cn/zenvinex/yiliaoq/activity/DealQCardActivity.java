/*
 * Handles VIEW intents whose URI carries one "key=value" query pair and opens the screen the key
 * names. zenvinex_uid opens MyCardActivity for that user, and zenvinex_cid opens
 * NewMeetingActivity for that id. The activity finishes only after it has started one of these
 * screens.
 */
package cn.zenvinex.yiliaoq.activity;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import cn.zenvinex.yiliaoq.base.BaseActivity;

public class DealQCardActivity extends BaseActivity {

	@Override
	protected void initViews() {
		
	}

	@Override
	protected void initData() {
		Intent intent = getIntent();
		String action = intent.getAction();
		if (action == null || TextUtils.isEmpty(action)) {
			return;
		}
		if (Intent.ACTION_VIEW.equals(action)) {
			Uri uri = intent.getData();
			Intent intent2 = new Intent();
			if (uri != null && uri.toString().contains("=")) {	
				String qCard = uri.toString();
				// The key is the text between the first "?" and the first "=", and the id is
				// everything after that "=". For example, "…?zenvinex_uid=42" gives type
				// "zenvinex_uid" and id "42".
				String type = qCard.substring(qCard.indexOf("?") + 1, qCard.indexOf("="));
				String id = qCard.substring(qCard.indexOf("=") + 1);
				if ("zenvinex_uid".equals(type)) {
					intent2.setClass(this, MyCardActivity.class);
					intent2.putExtra("uid", id);
					intent2.putExtra("name", "");
					startActivity(intent2);
					finish();
				} else if ("zenvinex_cid".equals(type)) {
					intent2.setClass(this, NewMeetingActivity.class);
					intent2.putExtra("OpenType", "1");
					intent2.putExtra("Flag", "1");
					intent2.putExtra("cid", id);
					startActivity(intent2);
					finish();
				} else if ("zenvinex_ldid".equals(type)) {
				}
			}
		}

	}

}
