/*
 * Picks the looper on which results posted through the returned Handler run.
 */
package fonts;

import android.os.Handler;
import android.os.Looper;

/**
 * Handlers for posting results back to a thread.
 */
class HandlerUtils {

	/**
	 * A handler on the calling thread's looper, or on the main looper when the calling thread has
	 * none.
	 */
	static Handler currentHandler() {
		// myLooper is null on threads that never prepared a looper, such as pool threads, so their
		// results go to the main thread.
		Looper looper = Looper.myLooper();
		return new Handler(looper == null ? Looper.getMainLooper() : looper);
	}
}
