/*
 * Model loader that accepts MediaStore image URIs and opens them through a thumbnail fetcher,
 * keyed by the URI; the nested factory creates a loader from its stored context.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

import java.io.InputStream;

public class UriStreamLoader implements ModelLoader<Uri, InputStream> {
   private final Context context;

   public UriStreamLoader(Context context) {
      // Keeps the application context rather than the one passed in, so the loader does not hold a
      // shorter-lived context.
      this.context = context.getApplicationContext();
   }

   @Override
   public ModelLoader.LoadData<InputStream> buildLoadData(Uri model, int width, int height, Options options) {
      // For sizes that are not thumbnail sizes this returns null, so no load is offered for that
      // request.
      return MediaStoreUtil.isThumbnailSize(width, height)?new ModelLoader.LoadData<>(new ObjectKey(model), ThumbFetcher.buildImageFetcher(this.context, model)):null;
   }

   @Override
   public boolean handles(Uri model) {
      return MediaStoreUtil.isMediaStoreImageUri(model);
   }

   public static class Factory implements ModelLoaderFactory<Uri, InputStream> {
      private final Context context;

      public Factory(Context context) {
         this.context = context;
      }

      @Override
      public ModelLoader<Uri, InputStream> build(MultiModelLoaderFactory multiFactory) {
         return new UriStreamLoader(this.context);
      }
   }
}
