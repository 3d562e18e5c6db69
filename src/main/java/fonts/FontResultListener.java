/*
 * One-method callback, so a lambda fits; visible only inside fonts.
 */
package fonts;

/**
 * Receives the outcome of a font load from FontLoader.
 */
interface FontResultListener {
	void onResult(FontLoader.FontResult result);
}
