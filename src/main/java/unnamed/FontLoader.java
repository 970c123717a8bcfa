/*
 * Loads typefaces for font requests through a shared in-memory cache keyed by request identifier
 * plus style. fetchFontSync does the real work: cache lookup, provider fetch, status mapping
 * through toStatusCode, typeface creation and cache fill. requestFontAsync merges concurrent
 * requests for one key into a single background job and passes its result to every waiting
 * callback. requestFontBlocking either runs the fetch on the calling thread or waits on the shared
 * executor. The pending-request map is only read or changed while holding lock.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Typeface;

import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

class FontLoader {

    /**
     * Outcome of one load: resultCode 0 means success with a typeface, and any other code carries
     * no typeface.
     */
    static final class FontResult {
        final int resultCode;
        final Typeface typeface;

        boolean isSuccess() {
            return resultCode == 0;
        }

        FontResult(Typeface typeface) {
            this.typeface = typeface;
            resultCode = 0;
        }

        FontResult(int i) {
            typeface = null;
            resultCode = i;
        }
    }

    static final androidx.collection.a<String, Typeface> cache = new androidx.collection.a(16);
    /**
     * Callbacks waiting on an in-flight async load, per cache key; an entry exists only between
     * scheduling the job and delivering its result.
     */
    static final MapEntries<String, ArrayList<ResultConsumer<FontResult>>> pendingRequests = new MapEntries();
    static final Object lock = new Object();
    private static final ExecutorService fontExecutor = FontExecutors.createExecutor("fonts-androidx", 10, 10000);

    /**
     * Style is part of the key, so identifier "q" with style 1 and with style 2 is cached
     * separately as "q-1" and "q-2".
     */
    private static String createCacheKey(FontQuery request, int i) {
        return request.getIdentifier() + "-" + i;
    }

    /**
     * Provider status 1 maps to -2 and other non-zero statuses to -3, and no fonts maps to 1.
     * Otherwise the first font with a non-zero code decides: negative codes become -3 and positive
     * ones pass through, so codes [0, 2, -5] yield 2 and [0, -5, 2] yield -3.
     */
    private static int toStatusCode(FontContract.FamilyResult familyResult) {
        int exceptionCode = -3;
        if (familyResult.getStatusCode() != 0) {
            if (familyResult.getStatusCode() == 1) {
                return -2;
            }
            return -3;
        }
        FontContract.FontInfo[] fetchedFontFiles = familyResult.getFonts();
        if (fetchedFontFiles == null || fetchedFontFiles.length == 0) {
            return 1;
        }

        for (FontContract.FontInfo fontFile : fetchedFontFiles) {
            int resultCode = fontFile.getResultCode();
            if (resultCode != 0) {
                return resultCode < 0 ? exceptionCode : resultCode;
            }
        }
        return 0;
    }

    /**
     * The caller passes the already-built key so it matches the key used by the async and blocking
     * paths; a hit skips the provider entirely.
     */
    static FontResult fetchFontSync(String cacheKey, Context context, FontQuery request, int style) {
        Typeface typeface = cache.get(cacheKey);
        if (typeface != null) {
            return new FontResult(typeface);
        }
        try {
            FontContract.FamilyResult fontFamilyResult = FontProviderHelper.fetchFonts(context, request, null);
            int resultCode = toStatusCode(fontFamilyResult);
            if (resultCode != 0) {
                return new FontResult(resultCode);
            }
            typeface = TypefaceFactory.createFromFontInfo(context, null, fontFamilyResult.getFonts(), style);
            if (typeface != null) {
                cache.put(cacheKey, typeface);
                return new FontResult(typeface);
            }
            return new FontResult(-3);
        } catch (PackageManager.NameNotFoundException e) {
            return new FontResult(-1);
        }
    }

    static Typeface requestFontAsync(Context context, FontQuery request, int style, Executor executor, FontCallback callback) {
        String createCacheKey = createCacheKey(request, style);
        Typeface typeface = cache.get(createCacheKey);
        // On a cache hit the callback runs synchronously on the caller's thread and the typeface
        // is also returned; every other path returns null and reports through the callback.
        if (typeface != null) {
            callback.onResult(new FontResult(typeface));
            return typeface;
        }
        ResultConsumer<FontResult> resultHandler = new ResultConsumer<FontResult>() {
            @Override
            public void accept(FontResult fontResult) {
                // Null results are reported as -3, so this callback is never handed null.
                if (fontResult == null) {
                    fontResult = new FontResult(-3);
                }
                callback.onResult(fontResult);
            }
        };
        synchronized (lock) {
            ArrayList arrayList = pendingRequests.get(createCacheKey);
            // A load for this key is already in flight: join its waiter list and let that job
            // deliver the result.
            if (arrayList != null) {
                arrayList.add(resultHandler);
                return null;
            }
            arrayList = new ArrayList();
            arrayList.add(resultHandler);
            pendingRequests.put(createCacheKey, arrayList);
        }
        Callable c2 = new Callable<FontResult>() {
            @Override
            public FontResult call() {
                try {
                    return FontLoader.fetchFontSync(createCacheKey, context, request, style);
                } catch (Throwable th) {
                    return new FontResult(-3);
                }
            }
        };
        ResultConsumer<FontResult> c3 = new ResultConsumer<FontResult>() {
            @Override
            public void accept(FontResult result) {
                ArrayList arrayList;
                // The list is removed under the lock but the callbacks run outside it, so a
                // callback that starts a new request for the same key schedules a fresh job
                // instead of joining a finished one.
                synchronized (lock) {
                    arrayList = pendingRequests.get(createCacheKey);
                    if (arrayList != null) {
                        pendingRequests.remove(createCacheKey);
                    }
                }
                if (arrayList != null) {
                    for (int i = 0; i < arrayList.size(); i++) {
                        ((ResultConsumer) arrayList.get(i)).accept(result);
                    }
                }
            }
        };
        Executor c4 = executor == null ? fontExecutor : executor;
        FontExecutors.execute(c4, c2, c3);
        return null;
    }

    static Typeface requestFontBlocking(Context context, FontQuery request, FontCallback callback, int style, int timeout) {
        String createCacheKey = createCacheKey(request, style);
        Typeface typeface = cache.get(createCacheKey);
        if (typeface != null) {
            callback.onResult(new FontResult(typeface));
            return typeface;
        } else if (timeout == -1) {
            FontResult fontResult = fetchFontSync(createCacheKey, context, request, style);
            callback.onResult(fontResult);
            return fontResult.typeface;
        } else {
            Callable c = new Callable<FontResult>() {
                @Override
                public FontResult call() {
                    return FontLoader.fetchFontSync(createCacheKey, context, request, style);
                }
            };
            try {
                // Otherwise the fetch runs on the shared executor while this thread waits up to
                // timeout for it.
                FontResult fontResult2 = (FontResult) FontExecutors.submitAndWait(fontExecutor, c, timeout);
                callback.onResult(fontResult2);
                return fontResult2.typeface;
            } catch (InterruptedException e) {
                callback.onResult(new FontResult(-3));
                return null;
            }
        }
    }
}
