/*
 * Pairs an upload URL with the OkHttp request body to send there; both must be non-null and are
 * stored as given.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.RequestBody;

public final class UploadPart {
   private final String url;
   private final RequestBody part;

   public UploadPart(String url, RequestBody part) {
      Intrinsics.checkNotNullParameter(url, "url");
      Intrinsics.checkNotNullParameter(part, "part");
      this.url = url;
      this.part = part;
   }

   public final RequestBody getPart() {
      return this.part;
   }

   public final String getUrl() {
      return this.url;
   }
}
