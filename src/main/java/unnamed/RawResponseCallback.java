package unnamed;

import okhttp3.ResponseBody;

/**
 * A callback that takes a successful response's body unconverted instead of onSuccess.
 */
public interface RawResponseCallback<T> extends ResultCallback<T> {
    void onRawResponse(ResponseBody body);
}
