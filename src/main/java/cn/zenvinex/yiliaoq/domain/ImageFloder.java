package cn.zenvinex.yiliaoq.domain;

import java.util.ArrayList;
import java.util.List;

/**
 * 相册里的一个图片文件夹
 */
public class ImageFloder {
	private String firstImagePath; // 第一张图片的路径
	private String name; // 文件夹名，取路径的最后一段
	public List<ImageItem> images = new ArrayList<ImageItem>();

	public void setDir(String dir) {
		this.name = dir.substring(dir.lastIndexOf("/") + 1);
	}

	public String getFirstImagePath() {
		return firstImagePath;
	}

	public void setFirstImagePath(String firstImagePath) {
		this.firstImagePath = firstImagePath;
	}

	public String getName() {
		return name;
	}
}
