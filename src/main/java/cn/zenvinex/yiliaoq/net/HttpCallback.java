package cn.zenvinex.yiliaoq.net;

/**
 * 网络请求回调，两个方法都在主线程调用
 */
public abstract class HttpCallback {

	/** 请求成功（HTTP 200），body 为返回的内容 */
	public abstract void onSuccess(String body);

	/** 网络错误或其它状态码 */
	public abstract void onFailure();
}
