package cn.zenvinex.yiliaoq.net;

import android.os.Handler;
import android.os.Looper;

import cn.zenvinex.yiliaoq.MyApplication;

import com.android.volley.Response;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 接口请求：把 bean 转成 JSON 以 POST 发送，带 token 头，在 TaskExecutor 上执行，结果回到主线程
 */
public class ApiRequest {
	private final String url;
	private final Object bean;
	private HttpCallback callback;
	private Response.Listener<Object> listener;
	private Type responseType;

	public ApiRequest(String url, Object bean, HttpCallback callback) {
		this.url = url;
		this.bean = bean;
		this.callback = callback;
	}

	public ApiRequest(String url, HttpCallback callback) {
		this(url, null, callback);
	}

	public <T> ApiRequest(String url, Response.Listener<T> listener) {
		this(url, null, listener);
	}

	@SuppressWarnings("unchecked")
	public <T> ApiRequest(String url, Object bean, Response.Listener<T> listener) {
		this.url = url;
		this.bean = bean;
		this.listener = (Response.Listener<Object>) listener;
		// 结果类型取自监听器的泛型参数，如 Listener<User>
		for (Type t : listener.getClass().getGenericInterfaces()) {
			if (t instanceof ParameterizedType
					&& ((ParameterizedType) t).getRawType() == Response.Listener.class) {
				responseType = ((ParameterizedType) t).getActualTypeArguments()[0];
			}
		}
	}

	/** 以 JSON 发送 bean */
	public void post() {
		send(bean == null ? null : MyApplication.gson.toJson(bean));
	}

	public void execute() {
		post();
	}

	/** 发送空的请求体 */
	public void postEmptyBody() {
		send(null);
	}

	private void send(final String json) {
		TaskExecutor.getInstance().execute(new Runnable() {
			@Override
			public void run() {
				String body = null;
				try {
					body = request(json);
				} catch (IOException e) {
					e.printStackTrace();
				}
				deliver(body);
			}
		});
	}

	private String request(String json) throws IOException {
		HttpURLConnection con = (HttpURLConnection) new URL(url).openConnection();
		try {
			con.setRequestMethod("POST");
			con.setDoOutput(true);
			con.setRequestProperty("Content-Type", "application/json;charset=UTF-8");
			con.setRequestProperty("token", MyApplication.getInstance().getPrefs().getString("token", ""));
			OutputStream out = con.getOutputStream();
			if (json != null) {
				out.write(json.getBytes("UTF-8"));
			}
			out.close();
			if (con.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			}
			InputStream in = con.getInputStream();
			ByteArrayOutputStream buffer = new ByteArrayOutputStream();
			byte[] b = new byte[4096];
			int n;
			while ((n = in.read(b)) != -1) {
				buffer.write(b, 0, n);
			}
			in.close();
			return buffer.toString("UTF-8");
		} finally {
			con.disconnect();
		}
	}

	// 在主线程回调
	private void deliver(final String body) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (callback != null) {
					if (body != null) {
						callback.onSuccess(body);
					} else {
						callback.onFailure();
					}
				} else if (listener != null && body != null) {
					listener.onResponse(MyApplication.gson.fromJson(body, responseType));
				}
			}
		});
	}
}
