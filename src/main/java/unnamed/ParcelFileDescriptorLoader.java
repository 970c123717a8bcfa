/*
 * Glide LocalUriFetcher that opens a content URI read-only through the ContentResolver and hands
 * back its ParcelFileDescriptor, closing that descriptor in close.
 */
package unnamed;

import com.bumptech.glide.load.data.LocalUriFetcher;

import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.FileNotFoundException;
import java.io.IOException;

public class ParcelFileDescriptorLoader extends LocalUriFetcher<ParcelFileDescriptor> {
   public ParcelFileDescriptorLoader(ContentResolver resolver, Uri uri) {
      super(resolver, uri);
   }

   @Override
   public Class<ParcelFileDescriptor> getDataClass() {
      return ParcelFileDescriptor.class;
   }

   @Override
   protected ParcelFileDescriptor loadResource(Uri uri, ContentResolver resolver) throws FileNotFoundException {
      // Opened in mode "r"; a null descriptor from the resolver becomes a FileNotFoundException
      // that names the URI.
      AssetFileDescriptor descriptor = resolver.openAssetFileDescriptor(uri, "r");
      if (descriptor != null) {
         return descriptor.getParcelFileDescriptor();
      } else {
         StringBuilder message = (new StringBuilder()).append("FileDescriptor is null for: ").append(uri);
         throw new FileNotFoundException(message.toString());
      }
   }

   @Override
   protected void close(ParcelFileDescriptor descriptor) throws IOException {
      descriptor.close();
   }
}
