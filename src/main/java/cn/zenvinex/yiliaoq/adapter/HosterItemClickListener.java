/*
 * Handles a tap on a host row in one of two ways, chosen by the adapter's type. Type 1 opens
 * TalkerDetailActivity with the speaker id converted to an int and the meeting id from the
 * NewMeetingActivity the adapter was built with. Type 2 opens the host's card when a usable uid
 * exists. Any other type makes the tap do nothing.
 */
package cn.zenvinex.yiliaoq.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import cn.zenvinex.yiliaoq.activity.MyCardActivity;
import cn.zenvinex.yiliaoq.activity.NewMeetingActivity;
import cn.zenvinex.yiliaoq.activity.TalkerDetailActivity;
import cn.zenvinex.yiliaoq.util.FormatUtil;

class HosterItemClickListener implements View.OnClickListener {
    
    final HosterAdapter adapter;
    private final int position;
    
    HosterItemClickListener(HosterAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.type == 1) {
            // The speaker id is stored as a string and goes through FormatUtil.parseIntOrDefault
            // before it is sent as the pId extra.
            Intent intent = new Intent(adapter.context, TalkerDetailActivity.class);
            // 发言人的id
            intent.putExtra("pId", FormatUtil.parseIntOrDefault(adapter.hosters.get(position)
                    .getSpeakerId()));
            // 传递cid
            intent.putExtra("cId", ((NewMeetingActivity) adapter.context).getMeetingId());
            adapter.context.startActivity(intent);
        } else if (adapter.type == 2) {// 进入个人名片
            // Both values are read before the uid check, and the name is used only as an extra
            // when the card opens.
            String uid = adapter.hosters.get(position).getUid();
            String name = adapter.hosters.get(position).getName();
            // Without a uid (empty, or "0" for no account) there is no card to open, so a
            // centered toast is shown instead.
            if (!TextUtils.isEmpty(uid) && uid != null && !"0".equals(uid)) {
                Intent intent = new Intent(adapter.context, MyCardActivity.class);
                intent.putExtra("uid", uid);
                intent.putExtra("name", name);
                adapter.context.startActivity(intent);
            } else {
                Toast toast = Toast.makeText(adapter.context,
                        "该用户还未加入医疗圈！", Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
        }
    }

}
