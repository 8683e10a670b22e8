/*
 * Checks the reply to a user request made from SelfInformationActivity, parsed as GetUpdateUser.
 * The success code takes an empty branch, so nothing on screen changes. The three identity or
 * token error codes clear uId, isLogin and token and move to LoginActivity. Other codes and
 * network failures show an error toast.
 */
package cn.zenvinex.yiliaoq.activity;

import android.content.Intent;
import android.content.SharedPreferences;

import cn.zenvinex.yiliaoq.MyApplication;
import cn.zenvinex.yiliaoq.R;
import cn.zenvinex.yiliaoq.domain.GetUpdateUser;
import cn.zenvinex.yiliaoq.net.HttpCallback;
import cn.zenvinex.yiliaoq.util.ToastUtil;

class SelfInfoUserCallback extends HttpCallback
{
    final SelfInformationActivity activity;

    SelfInfoUserCallback( SelfInformationActivity activity )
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
        GetUpdateUser getUpdateUser = MyApplication.gson.fromJson( response, GetUpdateUser.class );
        // The empty success branch is still needed so that a success code does not fall through to
        // the data_error toast below.
        if( activity.getResources().getString( R.string.service_successde ).equals( getUpdateUser.code ) )
        {
        }
        else if( activity.getResources().getString( R.string.error_Identify_is_null ).equals( getUpdateUser.code )
                || activity.getResources().getString( R.string.error_Indentify_wrong ).equals( getUpdateUser.code )
                || activity.getResources().getString( R.string.err_token_outdata ).equals( getUpdateUser.code ) )
        {
            ToastUtil.showToast( activity, "请重新登录！" );
            // The activity finishes after starting LoginActivity, so the profile screen is not
            // left underneath the login screen.
            Intent intent = new Intent( activity, LoginActivity.class );
            SharedPreferences.Editor edit = MyApplication.getInstance().prefsEditor;
            edit.putString( "uId", "" ).commit();
            edit.putBoolean( "isLogin", false ).commit();
            edit.putString( "token", "" ).commit();
            activity.startActivity( intent );
            activity.finish();
        }
        else
        {
            ToastUtil.showToast( activity, activity.getString( R.string.data_error ) );
        }
    }
}
