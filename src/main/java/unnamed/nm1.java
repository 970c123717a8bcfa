package unnamed;

import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.util.Log;

import java.io.InputStream;

/**
 * Loader that translates integer resource ids into {@link Uri}s for a given
 * {@link Resources} and delegates to a wrapped loader for loading the {@link Uri}.
 */
public class nm1<Data> implements jz0<Integer, Data> {
    private final Resources resources;
    private final jz0<Uri, Data> uriLoader;

    public nm1(Resources resources, jz0<Uri, Data> uriLoader) {
        this.resources = resources;
        this.uriLoader = uriLoader;
    }

    @Override
    public boolean a(Integer integer) {
        return true;
    }

    @Override
    public jz0.a<Data> b(Integer resourceId, int width, int height,
                         a61 options) {
        // An id that does not resolve yields null instead of a load.
        Uri uri = toUri(resourceId);
        return uri != null ? uriLoader.b(uri, width, height, options) : null;
    }

    private Uri toUri(Integer resourceId) {
        try {
            return Uri.parse("android.resource://"
                    + resources.getResourcePackageName(resourceId) + '/'
                    + resources.getResourceTypeName(resourceId) + '/'
                    + resources.getResourceEntryName(resourceId));
        } catch (Resources.NotFoundException e) {
            // Logs only when the "ResourceLoader" tag allows WARN. The caller still gets null
            // either way.
            if (Log.isLoggable("ResourceLoader", Log.WARN)) {
                Log.w("ResourceLoader", "Received invalid resource id: " + resourceId, e);
            }
            return null;
        }
    }

    /**
     * Factory for loaders that wrap a loader from {@link Uri} to {@link InputStream}.
     */
    public static class ResourceStreamFactory
            implements kz0<Integer, InputStream> {
        private final Resources resources;

        public ResourceStreamFactory(Resources resources) {
            this.resources = resources;
        }

        @Override
        public jz0<Integer, InputStream> b(g01 multiFactory) {
            // Each factory differs only in which Uri loader it takes from multiFactory for its
            // data type.
            return new nm1<>(resources,
                    multiFactory.d(Uri.class, InputStream.class));
        }
    }

    /**
     * Factory for loaders that wrap a loader from {@link Uri} to {@link AssetFileDescriptor}.
     */
    public static final class ResourceAssetFactory
            implements kz0<Integer, AssetFileDescriptor> {
        private final Resources resources;

        public ResourceAssetFactory(Resources resources) {
            this.resources = resources;
        }

        @Override
        public jz0<Integer, AssetFileDescriptor> b(g01 multiFactory) {
            return new nm1<>(resources,
                    multiFactory.d(Uri.class, AssetFileDescriptor.class));
        }
    }

    /**
     * Factory for loaders that wrap a loader from {@link Uri} to {@link ParcelFileDescriptor}.
     */
    public static class ResourceFileDescriptorFactory
            implements kz0<Integer, ParcelFileDescriptor> {
        private final Resources resources;

        public ResourceFileDescriptorFactory(Resources resources) {
            this.resources = resources;
        }

        @Override
        public jz0<Integer, ParcelFileDescriptor> b(g01 multiFactory) {
            return new nm1<>(resources,
                    multiFactory.d(Uri.class, ParcelFileDescriptor.class));
        }
    }

    /**
     * Factory for loaders that return the resource {@link Uri} itself.
     */
    public static class ResourceUriFactory implements kz0<Integer, Uri> {
        private final Resources resources;

        public ResourceUriFactory(Resources resources) {
            this.resources = resources;
        }

        @Override
        public jz0<Integer, Uri> b(g01 multiFactory) {
            // Uses UriModelLoaders.instance() instead of multiFactory, so the result is the
            // resource Uri itself.
            return new nm1<>(resources, UriModelLoaders.instance());
        }
    }
}
