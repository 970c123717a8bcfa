/*
 * ConnectivityMonitor whose start, stop and destroy callbacks do nothing.
 */
package unnamed;

import com.bumptech.glide.manager.ConnectivityMonitor;

class NoOpLifecycleObserver implements ConnectivityMonitor {
   @Override
   public void onStart() {
   }

   @Override
   public void onStop() {
   }

   @Override
   public void onDestroy() {
   }
}
