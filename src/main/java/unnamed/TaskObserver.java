/*
 * Callback receiving start and finish events of load tasks, each with its cache key.
 */
package unnamed;

interface TaskObserver {
   void onTaskStarted(LoadTask<?> task, CacheKey key);

   void onTaskFinished(LoadTask<?> task, CacheKey key, Resource2<?> resource);
}
