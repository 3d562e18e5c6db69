package callback;

/**
 * Receives the result of work run elsewhere.
 */
public interface ResultCallback<T> {
	void onResult(T result);
}
