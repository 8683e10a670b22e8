/*
 * Stores the raw body of the medical-area reply under the MediArea preference key. On a network
 * failure it shows the net_error toast and keeps whatever value was cached before.
 */
package cn.zenvinex.yiliaoq.activity;

import android.content.SharedPreferences;

import cn.zenvinex.yiliaoq.MyApplication;
import cn.zenvinex.yiliaoq.R;
import cn.zenvinex.yiliaoq.net.HttpCallback;
import cn.zenvinex.yiliaoq.util.ToastUtil;

class SelfInfoMediAreaCallback extends HttpCallback
{
    final SelfInformationActivity activity;

    SelfInfoMediAreaCallback( SelfInformationActivity activity )
    {
        super();
        this.activity = activity;
    }

    @Override
    public void onFailure()
    {
        ToastUtil.showToast( activity, activity.getString( R.string.net_error ) );
    }

    @Override
    public void onSuccess( String response )
    {
        SharedPreferences.Editor edit = MyApplication.getInstance().prefsEditor;
        // The body is committed as-is without parsing or checking a response code, so readers of
        // MediArea must parse it themselves.
        edit.putString( "MediArea", response ).commit();
    }
}
