/*
 * A checked exception that carries only a message, so callers must catch or declare its
 * subclasses.
 */
package base;

/**
 * Parent of the app's own errors.
 */
public class BaseException extends Exception {
	public BaseException(String message) {
		super(message);
	}
}
