package cn.zenvinex.yiliaoq.activity;

import cn.zenvinex.yiliaoq.util.Downloader;

class IconSaveThread extends Thread {
	final IconSaveDialogClickListener clickListener;

	IconSaveThread(IconSaveDialogClickListener clickListener) {
		this.clickListener = clickListener;
	}

	public void run() {
		// A new Downloader per save reports through the activity handler.
		clickListener.parent.activity.downloader = new Downloader(
				clickListener.parent.activity.handler);

		String url = "";
		// Flags 0 and 1 both save iconUrl, the image that is shown (a full URL, or the file://
		// path of an avatar just picked). Other values leave url empty.
		switch (clickListener.parent.activity.flag) {
		case 0: // 从服务器
		case 1: // 从网络
			url = clickListener.parent.activity.iconUrl;
		}

		clickListener.parent.activity.downloader.download(url);
	}
}
