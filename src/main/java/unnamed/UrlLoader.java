/*
 * Lets URL models load as InputStreams by wrapping each URL in a GlideUrl and handing it, with
 * size and options unchanged, to a GlideUrl loader.
 */
package unnamed;

import java.io.InputStream;
import java.net.URL;

public class UrlLoader implements ModelLoader<URL, InputStream> {
    private final ModelLoader<GlideUrl, InputStream> delegate;

    public UrlLoader(ModelLoader<GlideUrl, InputStream> delegate) {
        this.delegate = delegate;
    }

    @Override
    public ModelLoader.LoadData<InputStream> buildLoadData(URL model, int width, int height, Options options) {
        GlideUrl glideUrl = new GlideUrl(model);
        return delegate.buildLoadData(glideUrl, width, height, options);
    }

    @Override
    public boolean handles(URL url) {
        // Accepts every URL; whether it actually loads is left to the delegate.
        return true;
    }

    public static class Factory implements ModelLoaderFactory<URL, InputStream> {
        /**
         * Gets the delegate from the multi-loader factory for GlideUrl to InputStream.
         */
        @Override
        public ModelLoader<URL, InputStream> build(MultiModelLoaderFactory factory) {
            return new UrlLoader(
                    factory.build(GlideUrl.class, InputStream.class));
        }

    }
}
