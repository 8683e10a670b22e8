/*
 * Inflates a layout holding a single ImageView, and in initData passes imageUrl to the
 * application's shared imageLoader to display in that view; initTitle does nothing.
 */
package cn.zenvinex.yiliaoq.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import cn.zenvinex.yiliaoq.MyApplication;
import cn.zenvinex.yiliaoq.R;
import cn.zenvinex.yiliaoq.base.NewBaseFragment;

public class ImageFragment extends NewBaseFragment {

	ImageView imageView;
	String imageUrl;
	
	@Override
	protected View initView(LayoutInflater inflater) {
		View view = inflater.inflate(R.layout.fragmentimage, null);
		imageView = (ImageView) view.findViewById(R.id.iv_dada);
		return view;
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		
		MyApplication.imageLoader.displayImage(imageUrl, imageView);
		
	}

	@Override
	protected void initTitle() {
	}

}
