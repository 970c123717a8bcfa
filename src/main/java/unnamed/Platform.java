/*
 * Enum of five platforms, each carrying a display name; for example I_OS returns "iOS" from
 * getDisplayName.
 */
package unnamed;

public enum Platform {
   ANDROID("Android"),
   I_OS("iOS"),
   MAC_OS("macOS"),
   TV_OS("tvOS"),
   WATCH_OS("watchOS");

   private final String displayName;

   private Platform(String displayName) {
      this.displayName = displayName;
   }

   public final String getDisplayName() {
      return this.displayName;
   }
}
