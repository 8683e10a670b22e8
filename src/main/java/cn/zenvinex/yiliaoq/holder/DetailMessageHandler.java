/*
 * Applies the results of the item's network callbacks to the holder's lists and views, chosen by
 * msg.what: 1 adds a praise, 2 removes the current user's praise, 3 appends a comment, 4 removes a
 * comment by index and 5 removes the article from its screen. The callbacks call handleMessage
 * directly, so each case runs at once on the calling thread instead of going through the message
 * queue. Cases 1 to 4 change holder.praises or holder.comments and then rebind them; case 5 works
 * on the activity chosen by holder.sourceType.
 */
package cn.zenvinex.yiliaoq.holder;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import cn.zenvinex.yiliaoq.MyApplication;
import cn.zenvinex.yiliaoq.activity.HomeActivity;
import cn.zenvinex.yiliaoq.activity.HomeMessageDetailActivity;
import cn.zenvinex.yiliaoq.activity.MyNewsActivity;
import cn.zenvinex.yiliaoq.base.BaseListAdapter;
import cn.zenvinex.yiliaoq.domain.ArticleItem;
import cn.zenvinex.yiliaoq.domain.CommentItem;
import cn.zenvinex.yiliaoq.domain.GetPostPraise;
import cn.zenvinex.yiliaoq.domain.Praises;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息处理
 */
class DetailMessageHandler extends Handler
{
	final ArticleHolder holder;
	
	DetailMessageHandler(ArticleHolder  ah)
	{
		super();
		holder = ah;
	}
	
	@Override
	public void handleMessage(Message msg)
	{
		int position;
		switch (msg.what)
		{
			case 1://点赞
				holder.praiseNameView.setVisibility(View.VISIBLE);
				// msg.obj must be the GetPostPraise reply; its praise id becomes aCurPraiseId, so
				// the next praise click sends a cancel for that id.
				GetPostPraise addPresult = (GetPostPraise) msg.obj;
				holder.article.aCurPraiseId = addPresult.praise.prsId+"";
				Praises praises2= new Praises();
				praises2.uId = addPresult.praise.prsUid;
				praises2.uName = addPresult.praise.prsUName;
				// The new praise goes to the front, index 0, before the list is rebound.
				holder.praises.add(0, praises2);
				holder.bindPraises(holder.praises);
				holder.praiseView.setText("取消赞");
				break;
				
			case 2://取消赞
				Praises praises1 = new Praises();
				// Finds the current user's entry by comparing uId as a string with currentUserId;
				// if several match, the last one is kept.
				for (Praises pra : holder.praises)
				{
					if ((pra.uId+"").equals(holder.currentUserId))
					{
						praises1 = pra;
					}
				}
				// "0" marks the article as not praised by this user, which PraiseClickListener
				// checks to send an add next time.
				holder.article.aCurPraiseId = "0";
				holder.praises.remove(praises1);
				Toast.makeText(MyApplication.getInstance().appContext, "取消成功！", Toast.LENGTH_SHORT).show();
				holder.praiseNameView.setVisibility(View.VISIBLE);
				holder.bindPraises(holder.praises);
				holder.praiseView.setText("赞");
				break;
				
			case 3://发表评论
				// When commentCount goes from 0 to 1 the comment list is made visible first.
				if (holder.commentCount == 0)
				{
					holder.commentListView.setVisibility(View.VISIBLE);
				}
				holder.commentCount+= 1;
				CommentItem cRsultR = (CommentItem) msg.obj;
				holder.comments.add(cRsultR);
				holder.bindComments(holder.comments);
				break;
				
			case 4://删除评论
				// Unboxing to int makes remove pick the by-index overload, not remove(Object).
				// Example: position 2 drops the third comment.
				position = (Integer) msg.obj;
				holder.comments.remove(position);
				holder.bindComments(holder.comments);
				holder.commentCount-=1;
				break;
				
			case 5:
				List<ArticleItem> list = new ArrayList<ArticleItem>();
				BaseListAdapter<ArticleItem> adapter = null;
				
				// sourceType picks the screen: 1 is HomeActivity, 2 MyNewsActivity, 3
				// HomeMessageDetailActivity; holder.context must be that activity for the cast.
				if (holder.sourceType == 1)
				{
					list = ((HomeActivity) holder.context).articles;
					adapter = ((HomeActivity) holder.context).articleAdapter;
				}
				else if (holder.sourceType == 2)
				{
					list = ((MyNewsActivity) holder.context).articles;
					adapter = ((MyNewsActivity) holder.context).articleAdapter;
				}
				else if (holder.sourceType == 3)
				{
					// For the detail screen, fromList is set and finishWithResult is called before
					// the article leaves the list.
					list = ((HomeMessageDetailActivity) holder.context).articles;
					adapter = ((HomeMessageDetailActivity) holder.context).articleAdapter;
					((HomeMessageDetailActivity) holder.context).fromList = true;
					((HomeMessageDetailActivity) holder.context).finishWithResult();
				}
				// The article is removed by object from the screen's list, then the adapter is
				// told the data changed. On screen 2 an emptied list swaps the list view for the
				// empty tip.
				list.remove(holder.article);
				adapter.notifyDataSetChanged();
				//如果是我的动态页面且list中已无item则显示无数据提示信息
				if (holder.sourceType == 2&& (list==null || list.size() < 1))
				{
					((MyNewsActivity) holder.context).listView.setVisibility(View.GONE);
					((MyNewsActivity) holder.context).emptyLayout.setVisibility(View.VISIBLE);
					((MyNewsActivity) holder.context).emptyTipText.setText("您尚未发布过任何动态");
				}
				break;
		}
	}
}
