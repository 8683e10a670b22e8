/*
 * Validates and saves one profile field from SelfInformationEditActivity. inputType picks the
 * widget: 77 reads multiLineInput, 22 reads employerInput, and every other value reads
 * singleLineInput. If the text equals initialValue, the screen just closes without a request.
 * Otherwise a PostUpdateUser carrying the uId and the single field for that type is posted to the
 * user-update endpoint, and SaveProfileCallback handles the reply.
 */
package cn.zenvinex.yiliaoq.activity;

import android.view.View;

import cn.zenvinex.yiliaoq.MyApplication;
import cn.zenvinex.yiliaoq.domain.PostUpdateUser;
import cn.zenvinex.yiliaoq.net.ApiRequest;
import cn.zenvinex.yiliaoq.util.ToastUtil;

class SaveProfileClickListener implements View.OnClickListener
{
    final SelfInformationEditActivity activity;

    SaveProfileClickListener( SelfInformationEditActivity activity )
    {
        this.activity = activity;
    }

    @Override
    public void onClick( View v )
    {
        if( activity.inputType == 77 )
        {
            if( activity.initialValue.equals( activity.multiLineInput.getText().toString() ) )
            {
                activity.finish();
                return;
            }
        }
        else if( activity.inputType == 22 )
        {
            // The unchanged check runs before the empty check, so if initialValue was already ""
            // an empty input closes quietly instead of showing the toast.
            if( activity.initialValue.equals( activity.employerInput.getText().toString() ) )
            {
                activity.finish();
                return;
            }
            if( "".equals( activity.employerInput.getText().toString() ) )
            {
                ToastUtil.showToast( activity, "单位不能为空" );
                return;
            }
        }
        else
        {
            if( activity.initialValue.equals( activity.singleLineInput.getText().toString() ) )
            {
                activity.finish();
                return;
            }
            // Only type 11, which is sent as the name, rejects an empty value; the other
            // single-line types may be saved blank.
            if( activity.inputType == 11 &&

                    "".equals( activity.singleLineInput.getText().toString() ) )
            {
                ToastUtil.showToast( activity, "姓名不能为空" );
                return;
            }
        }

        // originalValue is reused to hold the uId read from preferences (an empty string if
        // unset), which is then sent as the request's uid.
        activity.originalValue = MyApplication.getInstance().getPrefs().getString( "uId", "" );
        PostUpdateUser postUpdateUser = new PostUpdateUser();
        postUpdateUser.setUid( activity.originalValue );

        // Mapping: 11 name, 22 org, 33 position, 44 title, 55 email, 66 school, 77 desc; any other
        // type posts only the uid.
        if( activity.inputType == 11 )
        {
            postUpdateUser.setName( activity.singleLineInput.getText().toString() );
        }
        else if( activity.inputType == 22 )
        {
            postUpdateUser.setOrg( activity.employerInput.getText().toString() );
        }
        else if( activity.inputType == 33 )
        {
            postUpdateUser.setPosition( activity.singleLineInput.getText().toString() );
        }
        else if( activity.inputType == 44 )
        {
            postUpdateUser.setTitle( activity.singleLineInput.getText().toString() );
        }
        else if( activity.inputType == 55 )
        {
            postUpdateUser.setEmail( activity.singleLineInput.getText().toString() );
        }
        else if( activity.inputType == 66 )
        {
            postUpdateUser.setSchool( activity.singleLineInput.getText().toString() );
        }
        else if( activity.inputType == 77 )
        {
            postUpdateUser.setDesc( activity.multiLineInput.getText().toString() );
        }

        // Blocks repeat taps while the request is in flight; SaveProfileCallback re-enables the
        // button on failure or finishes the activity.
        activity.saveButton.setClickable( false );

        ApiRequest profileChange = new ApiRequest(
                "http://www.healthapp.example/svc/api/user/update", postUpdateUser, new SaveProfileCallback(this));
        profileChange.post();
    }
}
