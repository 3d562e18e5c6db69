package app.error;

import base.BaseException;

/**
 * The custom error extends BaseException.
 */
public class AppException extends BaseException {
	/**
	 * Carries only a message; this constructor attaches no cause.
	 */
	public AppException(String message) {
		super(message);
	}
}
