/*
 * A callback that receives a result Bundle together with the string key it belongs to.
 */
package unnamed;

import android.os.Bundle;

public interface BundleResultListener {
   void onResult(String key, Bundle result);
}
