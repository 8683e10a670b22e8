/*
 * Handler for the exhibition detail screen. It takes message 1, casts its object to
 * GetExhibisionDetail and passes it to showDetail. The sender must put that type in obj, or the
 * cast fails.
 */
package cn.zenvinex.yiliaoq.activity;

import android.os.Handler;
import android.os.Message;

import cn.zenvinex.yiliaoq.domain.GetExhibisionDetail;

//展览详情
class ExhibisionDetailHandler extends Handler {
    final ExhibisionDetailActivity activity;

    ExhibisionDetailHandler(ExhibisionDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Any what value other than 1 is ignored.
        switch (msg.what) {
            case 1:

                GetExhibisionDetail d = (GetExhibisionDetail) msg.obj;

                activity.showDetail(d);


                break;
        }
    }
}
