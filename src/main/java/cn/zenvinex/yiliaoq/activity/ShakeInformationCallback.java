/*
 * Handles the reply to a shake for ShakeActivity, first clearing isShaking so a new shake can be
 * accepted. On the success code, flag and end_fl decide the outcome. Flag "0" with end_fl "1" ends
 * the draw and closes the screen; flag "0" alone updates the remaining count and result list
 * through the handler; flag "1" stops further shakes and closes the screen three seconds later.
 * The identity or token error codes log the user out, and other codes show a toast.
 */
package cn.zenvinex.yiliaoq.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Message;
import android.widget.Toast;

import cn.zenvinex.yiliaoq.MyApplication;
import cn.zenvinex.yiliaoq.R;
import cn.zenvinex.yiliaoq.domain.GetShakeInformation;
import cn.zenvinex.yiliaoq.net.HttpCallback;
import cn.zenvinex.yiliaoq.util.ToastUtil;

class ShakeInformationCallback extends HttpCallback
{
    final ShakeActivity activity;

    ShakeInformationCallback(ShakeActivity activity)
    {
        super();
        this.activity = activity;
    }

    @Override
    public void onFailure()
    {
        // Clearing isShaking releases the guard in ShakeSensorListener even if ShakeTimerTask's
        // three ticks have not yet run out.
        if( activity.isShaking )
        {
            activity.isShaking = false;
        }
        Toast.makeText( activity, activity.getResources().getString( R.string.net_error ),
                Toast.LENGTH_SHORT ).show();
    }

    @Override
    public void onSuccess( String response )
    {
        if( activity.isShaking )
        {
            activity.isShaking = false;
        }
        GetShakeInformation getShakeInformation = MyApplication.gson.fromJson( response, GetShakeInformation.class );
        if( activity.getResources().getString( R.string.service_successde ).equals( getShakeInformation.code ) )
        {
            // useSavedLdid is cleared on every success code, whatever the flag.
            activity.useSavedLdid = false;
            // end_fl only matters together with flag "0"; for example, end_fl "1" with flag "1"
            // still takes the prize branch, and a flag other than "0" or "1" changes nothing
            // further.
            if( "1".equals( getShakeInformation.end_fl ) && "0".equals( getShakeInformation.flag ) )
            {
                Toast.makeText( activity, "抽奖已经结束!", Toast.LENGTH_SHORT ).show();
                activity.finish();
            }
            else if( "0".equals( getShakeInformation.flag ) )
            {
                ToastUtil.showToast( activity, "您未中奖，请再接再厉，继续摇吧！" );

                Message msg = Message.obtain();
                msg.what = 2;
                msg.obj = getShakeInformation;
                // handleMessage is called directly, so the list update runs on whatever thread
                // delivers onSuccess instead of being queued through the looper.
                activity.handler.handleMessage(msg);
            }
            else if( "1".equals( getShakeInformation.flag) )
            {
                String prize = getShakeInformation.prize;

                // With canShake false, ShakeSensorListener ignores further shakes during the three
                // seconds before the screen closes.
                activity.canShake = false;

                Toast.makeText( activity, "恭喜您中奖了，奖品为：" + prize, Toast.LENGTH_SHORT ).show();
                // ShakeFinishTask is posted on the activity's handler and finishes the activity
                // after 3000 ms, so the prize toast is shown before the screen closes.
                activity.handler.postDelayed( new ShakeFinishTask( this ), 3000 );
            }
        }
        else if( activity.getResources().getString( R.string.error_Identify_is_null ).equals( getShakeInformation.code )
                || activity.getResources().getString( R.string.error_Indentify_wrong ).equals( getShakeInformation.code )
                || activity.getResources().getString( R.string.err_token_outdata ).equals( getShakeInformation.code ) )
        {
            Toast.makeText( activity, "请重新登录!", Toast.LENGTH_SHORT ).show();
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
            Toast.makeText( activity, activity.getResources().getString( R.string.data_error ),
                    Toast.LENGTH_SHORT ).show();
        }
    }
}
