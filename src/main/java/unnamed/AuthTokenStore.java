/*
 * Stores one auth token in preferences, encrypting it with TokenCipher before the write and
 * decrypting it on read. Login state is derived from whether a non-blank token can be read back.
 * The preference key is built once, in the static initializer, from the shared key prefix.
 */
package unnamed;

import android.content.Context;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class AuthTokenStore extends PreferencesStore {
   /**
    * Set in the static block as the shared prefix followed by "_AUTH_TOKEN", so every instance
    * reads and writes the same entry.
    */
   private static final String authTokenKey;
   public static final AuthTokenStore.Companion Companion = new AuthTokenStore.Companion(null);

   public AuthTokenStore(Context context) {
      super(context);
   }

   public final String getAuthToken() {
      // A missing entry yields "", which then counts as blank.
      String token = getPreferences().getString(authTokenKey, "");
      boolean blank;
      if (token != null && !StringsKt.isBlank(token)) {
         blank = false;
      } else {
         blank = true;
      }

      // Null or blank stored values return null without calling decrypt. Otherwise the stored text
      // is decrypted.
      return blank ? null : TokenCipher.decrypt("CIPHER_KEY_PLACEHOLDER", token);
   }

   /**
    * Checks the decrypted value, so a stored entry that decrypts to blank text also counts as
    * having no token.
    */
   private final boolean hasAuthToken() {
      String token = this.getAuthToken();
      boolean blank;
      if (token != null && !StringsKt.isBlank(token)) {
         blank = false;
      } else {
         blank = true;
      }

      return !blank;
   }

   /**
    * The token is encrypted before it is stored. apply() updates the in-memory preferences at once
    * and writes to disk asynchronously.
    */
   public final void saveAuthToken(String token) {
      String encrypted = TokenCipher.encrypt("CIPHER_KEY_PLACEHOLDER", token);
      getPreferences().edit().putString(authTokenKey, encrypted).apply();
   }

   public void clearAuthToken() {
      // After removal, getAuthToken falls back to the "" default and returns null, so isLoggedIn
      // becomes false.
      getPreferences().edit().remove(authTokenKey).apply();
   }

   public final boolean isLoggedIn() {
      return this.hasAuthToken();
   }

   static {
      authTokenKey = PreferencesStore.Companion.getKeyPrefix() + "_AUTH_TOKEN";
   }

   public static final class Companion {
      private Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }
   }
}
