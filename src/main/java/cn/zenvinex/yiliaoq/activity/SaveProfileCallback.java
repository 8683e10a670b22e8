/*
 * Receives the profile-update reply posted by SaveProfileClickListener and reaches
 * SelfInformationEditActivity through that listener. Success shows a toast and closes the edit
 * screen. The three identity or token error codes clear uId, isLogin and token and open
 * LoginActivity. Any other code or a network failure re-enables saveButton and shows an error
 * toast.
 */
package cn.zenvinex.yiliaoq.activity;

import android.content.Intent;
import android.content.SharedPreferences;

import cn.zenvinex.yiliaoq.MyApplication;
import cn.zenvinex.yiliaoq.R;
import cn.zenvinex.yiliaoq.domain.GetUpdateUser;
import cn.zenvinex.yiliaoq.net.HttpCallback;
import cn.zenvinex.yiliaoq.util.ToastUtil;

class SaveProfileCallback extends HttpCallback
{
    final SaveProfileClickListener parent;

    SaveProfileCallback(SaveProfileClickListener parent)
    {
        super();
        this.parent = parent;
    }

    @Override
    public void onFailure()
    {
        // The listener disables saveButton before posting; re-enabling it here lets the user retry
        // after a failed request.
        parent.activity.saveButton.setClickable( true );
        ToastUtil.showToast( parent.activity, parent.activity.getString( R.string.net_error ) );
    }

    @Override
    public void onSuccess( String response )
    {
        GetUpdateUser getUpdateUser = MyApplication.gson.fromJson( response, GetUpdateUser.class );
        if( parent.activity.getResources().getString( R.string.service_successde ).equals( getUpdateUser.code ) )
        {
            ToastUtil.showToast( parent.activity, "修改成功！" );
            // saveButton stays disabled on the success and re-login paths because the screen is
            // finished in both.
            parent.activity.finish();
        }
        else if( parent.activity.getResources().getString( R.string.error_Identify_is_null ).equals( getUpdateUser.code )
                || parent.activity.getResources().getString( R.string.error_Indentify_wrong ).equals( getUpdateUser.code )
                || parent.activity.getResources().getString( R.string.err_token_outdata ).equals( getUpdateUser.code ) )
        {
            ToastUtil.showToast( parent.activity, "请重新登录！" );
            Intent intent = new Intent( parent.activity, LoginActivity.class );
            SharedPreferences.Editor edit = MyApplication.getInstance().prefsEditor;
            edit.putString( "uId", "" ).commit();
            edit.putBoolean( "isLogin", false ).commit();
            edit.putString( "token", "" ).commit();
            parent.activity.startActivity( intent );
            parent.activity.finish();
        }
        else
        {
            // Same re-enable as in onFailure, so an update rejected with a data error can be sent
            // again.
            parent.activity.saveButton.setClickable( true );
            ToastUtil.showToast( parent.activity, parent.activity.getString( R.string.data_error ) );
        }
    }
}
