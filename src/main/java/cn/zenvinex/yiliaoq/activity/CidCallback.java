/*
 * Handles the HTTP reply that supplies a cid for the splash screen. The JSON is parsed with the
 * shared Gson. A code of "0" stores the cid as a string in the activity's imageUrl and in shared
 * preferences under "courtCid". Any other code, or a network failure, only shows a short toast.
 */
package cn.zenvinex.yiliaoq.activity;

import android.content.SharedPreferences;
import android.widget.Toast;

import cn.zenvinex.yiliaoq.MyApplication;
import cn.zenvinex.yiliaoq.R;
import cn.zenvinex.yiliaoq.domain.GetCid;
import cn.zenvinex.yiliaoq.net.HttpCallback;

class CidCallback extends HttpCallback {
	final SplashActivity activity;

	CidCallback(SplashActivity splashActivity) {
		this.activity = splashActivity;
	}

	@Override
	public void onFailure() {
		Toast.makeText(
				this.activity,
				this.activity.getResources().getString(R.string.net_error),
				Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onSuccess(String paramString) {
		GetCid localGetCid = (GetCid) MyApplication.gson.fromJson(paramString,
				GetCid.class);
		if ("0".equals(localGetCid.code)) {
			// SplashPageListener reads this field. When target_app_name differs from app_name,
			// leaving the last guide page needs it to be non-empty.
			this.activity.imageUrl = ""+localGetCid.cid;
			SharedPreferences.Editor localEditor = MyApplication.getInstance().prefsEditor;
			localEditor.putString("courtCid",  this.activity.imageUrl);
			localEditor.commit();
		} else {
			Toast.makeText(
					this.activity,
					this.activity.getResources().getString(R.string.data_error),
					Toast.LENGTH_SHORT).show();
		}
	}
}
