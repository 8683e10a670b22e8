package cn.zenvinex.yiliaoq.activity;

import cn.zenvinex.yiliaoq.util.Downloader;

class IconSaveThread extends Thread {
	final IconSaveDialogClickListener clickListener;

	IconSaveThread(IconSaveDialogClickListener clickListener) {
		this.clickListener = clickListener;
	}

	public void run() {
		// A new Downloader per save reports through the activity handler.
		clickListener.parent.activity.imageLoader = new Downloader(
				clickListener.parent.activity.handler);

		String url = "";
		// flag 0 prefixes the server base to iconUrl and flag 1 uses it as is. Other values leave
		// url empty.
		switch (clickListener.parent.activity.flag) {
		case 0: // 从服务器
			url = "http://server.example/base/" + clickListener.parent.activity.iconUrl;
			break;
		case 1: // 从网络
			url = clickListener.parent.activity.iconUrl;
		}

		clickListener.parent.activity.imageLoader.download(url);
	}
}
