/*
 * Keeps MySaveActivity's favorites in step with server results. Message 1 carries a GetSaveList
 * and replaces favorites with its favor entries. Message 2 carries a row index after a cancel
 * succeeded: it removes that row, shows a toast, and switches to the empty layout when no rows
 * remain.
 */
package cn.zenvinex.yiliaoq.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import cn.zenvinex.yiliaoq.domain.Favorate;
import cn.zenvinex.yiliaoq.domain.GetSaveList;
import cn.zenvinex.yiliaoq.util.AppUtil;

import java.util.List;

/***
 * 收藏列表handler
 *
 */
class SaveListHandler extends Handler {
    final MySaveActivity saveActivity;

    SaveListHandler(MySaveActivity activity) {
        saveActivity = activity;
    }

    @SuppressWarnings("unchecked")
    @Override
     public void handleMessage(Message msg) {
         switch(msg.what) {
            case 1: // 刷新
                GetSaveList result = (GetSaveList) msg.obj;
                // Cleared first so a refresh replaces the old rows; a null favor leaves the list
                // empty.
                saveActivity.favorites.clear();
                List<Favorate>data =(List<Favorate>) result.favor;
                if (data != null) {
                    saveActivity.favorites.addAll(data);
                }
                saveActivity.favorAdapter.notifyDataSetChanged();

                break;

            case 2:// 取消收藏
                // Unboxed to int so remove works by index; position 2 removes the third row, and
                // it must still be in range.
                int position=(Integer) msg.obj;
                saveActivity.favorites.remove(position);
                AppUtil.showToastOnUiThread("\u53d6\u6d88\u6536\u85cf\u6210\u529f\uff01");
                saveActivity.favorAdapter.notifyDataSetChanged();
                // Only hides the list; message 1 does not make it visible again.
                if(saveActivity.favorites == null || saveActivity.favorites.size() < 1)
                {
                	saveActivity.listView.setVisibility(View.GONE);
                	saveActivity.emptyLayout.setVisibility(View.VISIBLE);
                }
                break;

            default:
                break;
        }

    }

}
