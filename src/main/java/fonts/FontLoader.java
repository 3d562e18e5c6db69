/*
 * Loads font-provider typefaces for a FontRequest and caches them by request identifier and style.
 * loadFont does the fetch and builds the typeface, and both entry points check the shared cache
 * before calling it. getFontSync either loads on the calling thread or waits up to a timeout on
 * the single-thread background executor. getFontAsync queues the load and hands one result to
 * every listener that asked for the same key in the meantime, using pendingReplies under lock.
 */
package fonts;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Process;

import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

import androidx.core.util.Consumer;
import androidx.collection.LruCache;
import androidx.collection.SimpleArrayMap;
import androidx.core.graphics.TypefaceCompat;
import androidx.core.provider.FontRequest;
import androidx.core.provider.FontsContractCompat;
import androidx.core.provider.FontsContractCompat.FontRequestCallback;

/**
 * load and resolve font type faces for a Typeface instance.
 */
class FontLoader {

    /**
     * Outcome of one load: on success typeface is set and resultCode is RESULT_OK; on failure
     * typeface stays null and resultCode holds a FontRequestCallback fail reason.
     */
    final static class FontResult {
        final Typeface typeface;
        final int resultCode;

        FontResult(int resultCode) {
            typeface = null;
            this.resultCode = resultCode;
        }

        FontResult(Typeface typeface) {
            this.typeface = typeface;
            resultCode = FontRequestCallback.RESULT_OK;
        }

    	
        boolean isSuccess() {
            return resultCode == FontRequestCallback.RESULT_OK;
        }
    }

    // Keep-alive time in milliseconds for idle threads of the executor.
    private static final int EXECUTOR_KEEP_ALIVE_MS = 10000;
    /**
     * Each pool thread sets this priority as it starts running, so font loading runs at background
     * priority.
     */
    private static final int THREADS_PRIORITY = Process.THREAD_PRIORITY_BACKGROUND;

    /**
     * LruCache counts each entry as 1 by default, so at most 16 typefaces stay cached; keys come
     * from createCacheKey.
     */
    static final LruCache<String, Typeface> cache = new LruCache<>(16);
    /**
     * Maps a key to the listeners waiting on its in-flight async load; an entry exists only from
     * the first request for a key until its result is delivered.
     */
    final static SimpleArrayMap<String, ArrayList<Consumer<FontResult>>> pendingReplies =
            new SimpleArrayMap<>();

    /**
     * Guards every read and write of pendingReplies.
     */
    static final Object lock = new Object();



    /**
     * Has no core threads, at most one thread and an unbounded queue, so loads run one at a time
     * and the idle thread exits after EXECUTOR_KEEP_ALIVE_MS.
     */
    private static final ExecutorService executor =
            ThreadUtils.newThreadPoolExecutor("fonts-androidx", THREADS_PRIORITY, EXECUTOR_KEEP_ALIVE_MS);

    /**
     * Identifier plus style, so one request in two styles caches separately; identifier "abc" with
     * style 2 gives "abc-2".
     */
    private static String createCacheKey(FontRequest request, int style) {
        return request.getIdentifier() + "-" + style;
    }

    /**
     * A non-OK family status becomes wrong-certificates or load error, and an empty or null font
     * list becomes not-found. Otherwise the first font with a non-OK result code decides: a
     * negative code becomes load error and a positive one is returned unchanged.
     */
    private static int getStatusCode(FontsContractCompat.FontFamilyResult result) {
        if (result.getStatusCode() != FontsContractCompat.FontFamilyResult.STATUS_OK) {
            return result.getStatusCode() == FontsContractCompat.FontFamilyResult.STATUS_WRONG_CERTIFICATES
                    ? FontRequestCallback.FAIL_REASON_WRONG_CERTIFICATES
                    : FontRequestCallback.FAIL_REASON_FONT_LOAD_ERROR;
        }
        FontsContractCompat.FontInfo[] fonts = result.getFonts();
        if (fonts == null || fonts.length == 0) {
            return FontRequestCallback.FAIL_REASON_FONT_NOT_FOUND;
        }
        for (FontsContractCompat.FontInfo font : fonts) {
            int fontResultStatus = font.getResultCode();
            if (fontResultStatus != FontsContractCompat.Columns.RESULT_CODE_OK) {
                return fontResultStatus < 0 ? FontRequestCallback.FAIL_REASON_FONT_LOAD_ERROR : fontResultStatus;
            }
        }
        return FontRequestCallback.RESULT_OK;
    }

    /**
     * load a font synchronously
     * @param cacheKey unique id for typeface instance
     * @param context context
     * @param request info about the font
     * @param style typeface style
     * @return FontResult instance
     */
    static FontResult loadFont(String cacheKey, Context context, FontRequest request,
            int style) {
        // Checked again here because an earlier load for the same key may have finished after the
        // caller's own cache check.
        Typeface typeface = cache.get(cacheKey);
        if (typeface != null) {
            return new FontResult(typeface);
        }

        FontsContractCompat.FontFamilyResult result;
        try {
            // A missing provider package surfaces as NameNotFoundException and is reported as
            // provider-not-found.
            result = FontsContractCompat.fetchFonts(context, null, request);
        } catch (PackageManager.NameNotFoundException e) {
            return new FontResult(FontRequestCallback.FAIL_REASON_PROVIDER_NOT_FOUND);
        }
        int resultCode = getStatusCode(result);
        if (resultCode != FontRequestCallback.RESULT_OK) {
            return new FontResult(resultCode);
        }
        // Reached only when every font passed getStatusCode; a null typeface is reported as a load
        // error and is not cached.
        typeface = TypefaceCompat.createFromFontInfo(context, null, result.getFonts(), style);
        if (typeface != null) {
            cache.put(cacheKey, typeface);
            return new FontResult(typeface);
        } else {
            return new FontResult(FontRequestCallback.FAIL_REASON_FONT_LOAD_ERROR);
        }
    }

    /**
     * Returns the typeface only on a cache hit, after calling the listener synchronously;
     * otherwise returns null and the listener is called later. A null executor falls back to the
     * shared background executor.
     */
    static Typeface getFontAsync(final Context context, final FontRequest request,
            final int style, Executor executor, final FontResultListener callback) {
        final String id = createCacheKey(request, style);
        Typeface typeface = cache.get(id);
        if (typeface != null) {
            callback.onResult(new FontResult(typeface));
            return typeface;
        }

        Consumer<FontResult> replyCallback = new Consumer<FontResult>() {
            @Override
            public void accept(FontResult result) {
                // Replaces a null result so the listener always gets a FontResult.
                if (result == null) {
                    result = new FontResult(FontRequestCallback.FAIL_REASON_FONT_LOAD_ERROR);
                }
                callback.onResult(result);
            }
        };

        // Only the first caller for a key creates the list and goes on to start a load; later
        // callers join that list and return, so one load serves them all.
        synchronized (lock) {
            ArrayList<Consumer<FontResult>> pendingReply = pendingReplies.get(id);
            if (pendingReply != null) {
                pendingReply.add(replyCallback);
                return null;
            }
            ArrayList<Consumer<FontResult>> newReplies = new ArrayList<>();
            newReplies.add(replyCallback);
            pendingReplies.put(id, newReplies);
        }

        Callable<FontResult> fontCallable = new Callable<FontResult>() {
            @Override
            public FontResult call() {
                try {
                    return loadFont(id, context, request, style);
                } catch (Throwable t) {
                    return new FontResult(FontRequestCallback.FAIL_REASON_FONT_LOAD_ERROR);
                }
            }
        };

        // The result is posted through the Handler that ThreadUtils captures here on the calling
        // thread.
        ThreadUtils.executeWithCallback(executor==null ? FontLoader.executor : executor,
                fontCallable, new Consumer<FontResult>() {
                    @Override
                    public void accept(FontResult result) {
                        final ArrayList<Consumer<FontResult>> replyCallbacks;
                        // The list is detached under the lock and its listeners run outside it, so
                        // a listener that requests the same key again starts a fresh load.
                        synchronized (lock) {
                            replyCallbacks = pendingReplies.get(id);
                            if (replyCallbacks == null) {
                                return;
                            }
                            pendingReplies.remove(id);
                        }
                        for (int i = 0; i < replyCallbacks.size(); i++) {
                            replyCallbacks.get(i).accept(result);
                        }
                    }
                });
      
        return null;
    }

    /**
     * load the typeface described by the request synchronously
     * @param context context
     * @param request description of font to be loaded
     * @param loaderCallback public callback instance for user
     * @param style type of face
     * @param timeout time after which loading is deemed to have failed
     * @return loaded typeface
     */
    static Typeface getFontSync(final Context context, final FontRequest request,
            FontResultListener loaderCallback, int style, int timeout) {
        final String id = createCacheKey(request, style);
        Typeface typeface = cache.get(id);
        if (typeface != null) {
            loaderCallback.onResult(new FontResult(typeface));
            return typeface;
        }
        // A timeout of -1 means no limit: the load runs directly on the calling thread.
        if (timeout == -1) {
            FontResult result = loadFont(id, context, request, style);
            loaderCallback.onResult(result);
            return result.typeface;
        }

        Callable<FontResult> fontCallable = new Callable<FontResult>() {
            @Override
            public FontResult call() {
                return loadFont(id, context, request, style);
            }
        };
        try {
            // Waits up to timeout milliseconds on the shared executor. When time runs out,
            // ThreadUtils throws InterruptedException, reported here as a load error, but the load
            // is not cancelled and may still fill the cache. An exception from loadFont arrives as
            // a RuntimeException and is not caught here.
            FontResult result = ThreadUtils.runWithTimeout(executor, fontCallable, timeout);
            loaderCallback.onResult(result);
            return result.typeface;
        } catch (InterruptedException e) {
            loaderCallback.onResult(new FontResult(FontRequestCallback.FAIL_REASON_FONT_LOAD_ERROR));
            return null;
        }
    }
}
