/*
 * Handles the prize-detail reply for ShakeActivity. On the success code it passes prize_cnt to the
 * activity's handler as message what=1, which ShakeResultHandler shows as "(n)" in tvLeftNum. The
 * three identity or token error codes clear uId, isLogin and token and send the user to
 * LoginActivity. Other codes and network failures show a short toast.
 */
package cn.zenvinex.yiliaoq.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Message;
import android.widget.Toast;

import cn.zenvinex.yiliaoq.MyApplication;
import cn.zenvinex.yiliaoq.R;
import cn.zenvinex.yiliaoq.domain.GetLuckDetail;
import cn.zenvinex.yiliaoq.net.HttpCallback;

class LuckDetailCallback2 extends HttpCallback
{
    final ShakeActivity activity;

    LuckDetailCallback2(ShakeActivity activity)
    {
        super();
        this.activity = activity;
    }

    @Override
    public void onFailure()
    {
        Toast.makeText( activity, activity.getResources().getString( R.string.net_error ), Toast.LENGTH_SHORT ).show();
    }

    @Override
    public void onSuccess( String response )
    {
        GetLuckDetail getLuckDetail = MyApplication.gson.fromJson( response, GetLuckDetail.class );
        if( activity.getResources().getString( R.string.service_successde ).equals( getLuckDetail.code ) )
        {
            Message msg=Message.obtain();
            msg.what=1;
            msg.obj=getLuckDetail.prize_cnt;
            // sendMessage queues the update on the handler's looper rather than running it here,
            // whereas ShakeInformationCallback calls handleMessage directly.
            activity.handler.sendMessage(msg);
        }
        else if( activity.getResources().getString( R.string.error_Identify_is_null ).equals( getLuckDetail.code )
                || activity.getResources().getString( R.string.error_Indentify_wrong ).equals( getLuckDetail.code )
                || activity.getResources().getString( R.string.err_token_outdata ).equals( getLuckDetail.code ) )
        {
            Toast.makeText( activity, "请重新登录！", Toast.LENGTH_SHORT ).show();
            // A new Intent is built, and finish() after startActivity closes the shake screen so
            // Back does not return to it.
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
            Toast.makeText( activity, activity.getResources().getString( R.string.data_error ), Toast.LENGTH_SHORT ).show();
        }
    }
}
