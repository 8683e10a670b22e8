/*
 * Updates NewFriendActivity's apply list from two kinds of message. Message 1 carries a
 * GetApplyList: the list is rebuilt from its friend_apply entries, and either the list or the
 * empty layout is shown. Message 2 carries a row index: that entry's aplApproveFl is set to "1"
 * and a toast is shown. Both cases end with notifyDataSetChanged so the adapter redraws from
 * applyList.
 */
package cn.zenvinex.yiliaoq.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import cn.zenvinex.yiliaoq.MyApplication;
import cn.zenvinex.yiliaoq.domain.GetApplyList;

import java.util.List;

/**
 * 申请列表handler
 *
 */
class FriendApplyHandler extends Handler {
    final NewFriendActivity friendActivity;

    FriendApplyHandler(NewFriendActivity activity) {
        friendActivity = activity;
    }

    @Override
    public void handleMessage(Message msg)
    {
        switch (msg.what) {
            case 1://申请列表
                // Cleared first so a new result replaces the old one; a null friend_apply leaves
                // the list empty.
                friendActivity.applyList.clear();
                GetApplyList data=(GetApplyList)msg.obj;
                List<GetApplyList.FriendApply> result = (List<GetApplyList.FriendApply>)data.friend_apply;
                if(result!=null && (result== null || result.size() != 0)) {
                    // Only a non-empty result stores the current millisecond time under frienddt;
                    // for example 3 entries update it, while 0 or null leave the earlier value.
                    MyApplication.getInstance().prefsEditor.putString("frienddt", System.currentTimeMillis()+"").commit();// 更新请求时间 ;
                    friendActivity.listView.setVisibility(View.VISIBLE);
                    friendActivity.rlNull.setVisibility(View.GONE);
                }else
                {
                	friendActivity.listView.setVisibility(View.GONE);
                	friendActivity.rlNull.setVisibility(View.VISIBLE);
                }
                if (result != null) {
                    friendActivity.applyList.addAll(result);
                }
                friendActivity.applyAdapter.notifyDataSetChanged();
                break;
            case 2://请求添加
                // The index must still be valid in applyList, or get throws.
                int position=(Integer) msg.obj;
                //更新列表
                GetApplyList.FriendApply mData= friendActivity.applyList.get(position);
                // The change is made in place on the stored entry, and the redraw below shows it
                // with no new request.
                mData.aplApproveFl="1";
                friendActivity.applyAdapter.notifyDataSetChanged();
                Toast.makeText(friendActivity,"\u6dfb\u52a0\u6210\u529f\uff01",Toast.LENGTH_SHORT).show();
                break;

            default:
                break;
        }

    }
}
