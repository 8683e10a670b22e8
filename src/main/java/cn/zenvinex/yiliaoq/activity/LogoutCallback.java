/*
 * Processes the reply to the logout request that LogoutClickListener sends. On the success code it
 * calls disconnect2(true), blanks the stored uId and token, clears isLogin and calls
 * DateUtil.requestAppUrl(). It then opens LoginActivity with the intent the listener passed in and
 * finishes the settings screen. The three identity or token error codes clear the same preferences
 * and also go to login; any other code only shows a toast.
 */
package cn.zenvinex.yiliaoq.activity;

import android.content.Intent;
import android.content.SharedPreferences;

import cn.zenvinex.yiliaoq.MyApplication;
import cn.zenvinex.yiliaoq.R;
import cn.zenvinex.yiliaoq.domain.GetCommon;
import cn.zenvinex.yiliaoq.net.HttpCallback;
import cn.zenvinex.yiliaoq.util.AppUtil;
import cn.zenvinex.yiliaoq.util.DateUtil;
import cn.zenvinex.yiliaoq.util.RongCloudManager;

class LogoutCallback extends HttpCallback
{
    final LogoutClickListener parent;

    private final Intent intent;

    LogoutCallback(LogoutClickListener parent, Intent intent)
    {
        super();
        this.parent = parent;
        this.intent = intent;
    }

    @Override
    public void onFailure()
    {
        AppUtil.showToastOnUiThread( parent.activity.getResources().getString( R.string.net_error ) );
    }

    @Override
    public void onSuccess( String response )
    {
        GetCommon ec = MyApplication.gson.fromJson( response, GetCommon.class );
        // Codes are compared as strings against resource values, so the success code is defined in
        // R.string.service_successde rather than in this class.
        if( parent.activity.getResources().getString( R.string.service_successde ).equals( ec.code ) )
        {
            RongCloudManager.disconnect2( true );

            // Each put is committed on its own and synchronously: uId is blanked first, then
            // isLogin is cleared, then token.
            MyApplication.getInstance().prefsEditor.putString( "uId", "" ).commit();
            MyApplication.getInstance().prefsEditor.putBoolean( "isLogin", false ).commit();
            MyApplication.getInstance().prefsEditor.putString( "token", "" ).commit();

            DateUtil.requestAppUrl();

            // Reuses the Intent handed in from SettingActivity through LogoutClickListener and
            // only sets its target class, so any extras already on it travel to LoginActivity.
            intent.setClass( parent.activity, LoginActivity.class );
            parent.activity.startActivity( intent );
            parent.activity.finish();
        }
        else if( parent.activity.getResources().getString( R.string.error_Identify_is_null ).equals( ec.code )
                || parent.activity.getResources().getString( R.string.error_Indentify_wrong ).equals( ec.code )
                || parent.activity.getResources().getString( R.string.err_token_outdata ).equals( ec.code ) )
        {
            // Unlike the success branch, this path calls neither disconnect2 nor requestAppUrl,
            // and it builds a fresh Intent that shadows the field of the same name.
            AppUtil.showToastOnUiThread( "请重新登录！" );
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
            // Any other code leaves the login state untouched, so the user can tap logout again.
            AppUtil.showToastOnUiThread( "请重试！" );
        }
    }
}
