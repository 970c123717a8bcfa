package unnamed;

/**
 * All three callbacks have empty bodies and do nothing.
 */
class NoOpLifecycleObserver implements ym {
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
