/*
 * Lists the user's own resources (Media) with cover, an editable badge, title, creation date and a
 * public/private toggle icon, and can send a new public flag to the server. Each getView inflates
 * a new row and attaches a ResourceStarListener to the toggle and a ResourceClickListener to the
 * row, each given this adapter and the row position. updateGrantFlag posts the user id, resource
 * id and flag through ApiRequest with a ResourceUpdateCallback holding the row index. The
 * constructor first marks every item clickable.
 */
package cn.zenvinex.yiliaoq.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zenvinex.yiliaoq.MyApplication;
import cn.zenvinex.yiliaoq.R;
import cn.zenvinex.yiliaoq.domain.Media;
import cn.zenvinex.yiliaoq.domain.PostMyResourcesUpdate;
import cn.zenvinex.yiliaoq.net.ApiRequest;
import cn.zenvinex.yiliaoq.util.FormatUtil;

import java.util.List;

public class ResourceAdapter extends BaseAdapter{
	Context context;
	List<Media> medias;
	private LayoutInflater inflater;
	/**
	 * The user id given by the caller; it is sent with every update request.
	 */
	private String uid;

	public ResourceAdapter(Context context,List<Media> medias,String uid) {
		this.context = context;
		this.medias = medias;
		this.uid = uid;
		/** 初始化所有条目为可点击  */
		for (int i = 0; i < medias.size(); i++){
			// Sets isClick on every item before display; the list must be non-null here, since
			// size() is called on it.
			medias.get(i).isClick = true;
		}
	}
	
	/**
	 * 判断是否连接WIFI
	 */
	public static boolean isWifiConnected(Context context) {
		// Returns true only when there is an active connected network and its type is Wi-Fi; no
		// active network gives false.
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		if(info != null && info.isConnected()) {
			return info.getType() == ConnectivityManager.TYPE_WIFI;
		} 
		return false;
	}
	
	/**
	 * 更新资源的公开状态
	 */
	public void updateGrantFlag(final int crId,final String crGrantFl,final int i){
		// The request body carries the user id, the resource id and the new flag value.
		PostMyResourcesUpdate prbStar = new PostMyResourcesUpdate();
		prbStar.setUid(uid);
		prbStar.setCrid(crId);
		prbStar.setGrant_fl(crGrantFl);
		// The callback is given this adapter and the row index i.
		new ApiRequest("http://www.app.example/med/api/user/resource/update", prbStar,new ResourceUpdateCallback(this, i)).post();
	}
	
	@Override
	public int getCount() {
		return medias.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	@SuppressLint("ViewHolder")
	@Override
	public View getView(int position, final View convertView, ViewGroup parent) {
		inflater = LayoutInflater.from(context);
		// convertView is ignored and a fresh row is inflated on every call.
		View view = inflater.inflate(R.layout.item_myresource, parent, false);
		/** 资源封面图标  */
		ImageView resourceIcon = (ImageView) view.findViewById(R.id.iv_meeting_icon);
		/** 创建PPT资源 (是否可编辑)图标  */
		ImageView resourcePPTCanEdit = (ImageView) view.findViewById(R.id.iv_ppt_logo_tip);
		/** 创建资源条目名称  */
		TextView resourceTitle = (TextView) view.findViewById(R.id.tv_meeting_title);
		/** 创建资源创建时间  */
		TextView resourceDate = (TextView) view.findViewById(R.id.tv_meeting_date);
		/** 资源是否公开图标  */
		ImageView openIcon = (ImageView) view.findViewById(R.id.iv_meeting_isopen);
		
		if(medias != null && medias.size() > 0) {
			/** 资源缩略图封面URL  */
			if(medias.get(position).crCoverUrl != null && !TextUtils.isEmpty(medias.get(position).crCoverUrl)) {
				MyApplication.imageLoader.displayImage(medias.get(position).crCoverUrl, resourceIcon, MyApplication.displayOptions);
			}else if("6".equals(medias.get(position).crType)){
				resourceIcon.setImageResource(R.drawable.lunwenmoren);
			}
			/** 是否可编辑  */
			if("1".equals(medias.get(position).crLevel)) {
				resourcePPTCanEdit.setVisibility(View.VISIBLE);
			}else if("0".equals(medias.get(position).crLevel) || medias.get(position).crLevel == null){
				resourcePPTCanEdit.setVisibility(View.GONE);
			}
			/** 创建资源条目名称  */
			resourceTitle.setText(medias.get(position).crTitle);
			/** 创建资源时间  */
			resourceDate.setText(FormatUtil.formatDate(medias.get(position).crCreatedt));
			/** 是否公开显示  */
			if("1".equals(medias.get(position).crGrantFl)) {
				openIcon.setImageResource(R.drawable.huadongbarhl);
			}else if("0".equals(medias.get(position).crGrantFl)) {
				openIcon.setImageResource(R.drawable.huadongbarnor);
			}
		}
		//为公开开关添加点击事件
		openIcon.setOnClickListener(new ResourceStarListener(this, position, openIcon));
		//为资源条目添加点击事件
		view.setOnClickListener(new ResourceClickListener(this, position));
		return view;
	}
	
}
