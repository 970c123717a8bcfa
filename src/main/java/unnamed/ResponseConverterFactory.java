package unnamed;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * First converter of RestService: an empty response body (e.g. the answer to a PUT on a pre-signed
 * upload URL) converts to null; any other body goes to the next converter (Gson).
 */
public final class ResponseConverterFactory extends Converter.Factory {

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        final Converter<ResponseBody, Object> delegate = retrofit.nextResponseBodyConverter(this, type, annotations);
        return body -> {
            if (body.contentLength() == 0) {
                body.close();
                return null;
            }
            return delegate.convert(body);
        };
    }
}
