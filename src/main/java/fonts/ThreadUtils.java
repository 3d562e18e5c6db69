package fonts;

import android.os.Handler;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import androidx.core.util.Consumer;

/**
 * utils to run runnables on threads 
 *
 */
class ThreadUtils {

	/**
	 * ThreadFactory that creates threads with a fixed name and priority
	 *
	 */
	private static class PriorityThreadFactory implements ThreadFactory {

		private String name;
		private int priority;

		PriorityThreadFactory(String name, int priority) {
			this.name = name;
			this.priority = priority;
		}

		@Override
		public Thread newThread(Runnable r) {
			return new PriorityThread(r, name, priority);
		}

		private static class PriorityThread extends Thread {
			private final int priority;

			PriorityThread(Runnable runnable, String name, int priority) {
				super(runnable, name);
				this.priority = priority;
			}

			@Override
			public void run() {
				// Set inside run because setThreadPriority applies to the calling thread. Setting
				// it in the constructor would change the creating thread instead.
				android.os.Process.setThreadPriority(priority);
				super.run();
			}
		}
	}

	/**
	 * New ThreadPoolExecutor instance
	 * @param name name of executor
	 * @param priority priority
	 * @param keepAliveTimeout timeout
	 * @return newly created instance
	 */
	static ThreadPoolExecutor newThreadPoolExecutor(final String name, final int priority, final int keepAliveTimeout) {
		final ThreadFactory factory = new PriorityThreadFactory(name, priority);
		final LinkedBlockingDeque<Runnable> linkedBlockingDeque = new LinkedBlockingDeque<>();
		// Core size 0 and max 1 with an unbounded deque means at most one thread, so tasks run one
		// at a time in order. The thread exits after keepAliveTimeout ms idle.
		ThreadPoolExecutor executor = new ThreadPoolExecutor(0, 1, keepAliveTimeout,
				TimeUnit.MILLISECONDS, linkedBlockingDeque,
				factory);
		executor.allowCoreThreadTimeOut(true);
		return executor;
	}

	static <T> void executeWithCallback(Executor executor, Callable<T> callable, Consumer<T> callback) {
		// The handler is captured on the calling thread now, so the result is posted back to that
		// thread.
		final Handler callerHandler = HandlerUtils.currentHandler();
		executor.execute(new CallbackRunnable<>(callerHandler, callable, callback));
	}

	/**
	 * runs a callable and posts its result to the callback through the handler
	 *
	 * @param <T> return type
	 */
	private static class CallbackRunnable<T> implements Runnable {

		private Handler handler;

		private Callable<T> callable;

		private Consumer<T> callback;

		CallbackRunnable(Handler handler, Callable<T> callable, final Consumer<T> callback) {
			this.callable = callable;
			this.callback = callback;
			this.handler = handler;
		}

		@Override
		public void run() {
			T result = null;
			try {
				// An exception leaves the result null, and the callback still receives it.
				result = callable.call();
			} catch (Exception e) {
			}
			final Consumer<T> localCallback = callback;
			final T localResult = result;
			// The callback runs on the handler's thread, not on the worker.
			handler.post(new Runnable() {
				@Override
				public void run() {
					localCallback.accept(localResult);
				}
			});
		}
	}

	/**
	 * submits a callable to the pool and waits for its result until the timeout
	 * @param pool background thread creator
	 * @param callable callable to run
	 * @param timeoutInMillis timeout
	 * @param <T> return type
	 * @return result of the thread
	 * @throws InterruptedException if interrupted or the timeout elapsed
	 */
	static <T> T runWithTimeout(ExecutorService pool, Callable<T> callable, int timeoutInMillis) throws InterruptedException {
		Future<T> future = pool.submit(callable);
		try {
			return future.get(timeoutInMillis, TimeUnit.MILLISECONDS);
		} catch (ExecutionException e) {
			// Failures inside the callable are rethrown unchecked.
			throw new RuntimeException(e);
		} catch (InterruptedException ie) {
			throw ie;
		}  catch (TimeoutException te) {
			// A timeout is reported as InterruptedException, so callers handle a single checked
			// type. The submitted task keeps running.
			throw new InterruptedException("timeout");
		}
	}
}
