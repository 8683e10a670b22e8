package cn.zenvinex.yiliaoq.net;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * 后台任务线程池
 */
public class TaskExecutor {
	private static TaskExecutor instance;
	private final ExecutorService pool = Executors.newFixedThreadPool(5, new ThreadFactory() {
		@Override
		public Thread newThread(Runnable r) {
			Thread t = new Thread(r, "TaskExecutor");
			t.setDaemon(true);
			return t;
		}
	});

	public static synchronized TaskExecutor getInstance() {
		if (instance == null) {
			instance = new TaskExecutor();
		}
		return instance;
	}

	public void execute(Runnable task) {
		pool.execute(task);
	}

	/** 退出时关闭线程池，下次 getInstance 重新创建 */
	public void shutdown() {
		synchronized (TaskExecutor.class) {
			if (instance == this) {
				instance = null;
			}
		}
		pool.shutdown();
	}
}
