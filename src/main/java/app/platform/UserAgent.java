package app.platform;

/**
 * Names the libraries in use as "name/version" pairs.
 */
public interface UserAgent {
    String getUserAgent();
}
