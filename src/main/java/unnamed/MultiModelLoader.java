/*
 * Combines several model loaders into one: it handles a model if any loader does, and it builds a
 * single LoadData whose fetcher tries the handling loaders' fetchers in turn. MultiFetcher starts
 * at index 0. On an error or a null result it moves to the next fetcher, collecting errors in a
 * pooled list until one fetcher succeeds or all have failed.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

class MultiModelLoader<Model, Data> implements ModelLoader<Model, Data> {
   private final Pool<List<Throwable>> listPool;
   private final List<ModelLoader<Model, Data>> modelLoaders;

   MultiModelLoader(List<ModelLoader<Model, Data>> modelLoaders, Pool<List<Throwable>> listPool) {
      this.modelLoaders = modelLoaders;
      this.listPool = listPool;
   }

   @Override
   public boolean handles(Model model) {
      // Stops at the first loader that handles the model; an empty loader list gives false.
      for (ModelLoader<Model, Data> loader : this.modelLoaders) {
         if (loader.handles(model)) {
            return true;
         }
      }

      return false;
   }

   @Override
   public ModelLoader.LoadData<Data> buildLoadData(Model model, int width, int height, Options options) {
      int size = this.modelLoaders.size();
      List fetchers = new ArrayList(size);
      CacheKey sourceKey = null;

      // A loader that handles the model but returns null LoadData is skipped, and the source key
      // kept is the one from the last non-null LoadData.
      for(int i = 0; i < size; ++i) {
         ModelLoader<Model, Data> loader = this.modelLoaders.get(i);
         if (loader.handles(model)) {
            ModelLoader.LoadData loadData = loader.buildLoadData(model, width, height, options);
            if (loadData != null) {
               sourceKey = loadData.sourceKey;
               fetchers.add(loadData.fetcher);
            }
         }
      }

      // Null is returned when no fetcher was collected, for example when no loader handles the
      // model.
      if (!fetchers.isEmpty() && sourceKey != null) {
         MultiModelLoader.MultiFetcher fetcher = new MultiModelLoader.MultiFetcher(fetchers, this.listPool);
         return new ModelLoader.LoadData(sourceKey, fetcher);
      } else {
         return null;
      }
   }

   @Override
   public String toString() {
      return "MultiModelLoader{modelLoaders=" + Arrays.toString(this.modelLoaders.toArray()) + '}';
   }

   /**
    * Fetcher that also serves as the callback for each wrapped fetcher, so the current fetcher's
    * results come back through onSuccess and onError here.
    */
   static class MultiFetcher<Data> implements Request2<Data>, Request2.Callback2<Data> {
      private final List<Request2<Data>> fetchers;
      private Request2.Callback2<? super Data> callback;
      /**
       * Index of the fetcher in use; in this class it only grows, from 0 up to size minus 1.
       */
      private int currentIndex;
      private RideRequest priority;
      /**
       * Errors from failed fetchers, taken from listPool in enqueue and given back in execute.
       */
      private List<Throwable> exceptions;
      private final Pool<List<Throwable>> listPool;
      private boolean cancelled;

      MultiFetcher(List<Request2<Data>> fetchers, Pool<List<Throwable>> listPool) {
         this.listPool = listPool;
         // An empty list is rejected, so index 0 is valid for the getters below.
         Preconditions2.checkNotEmpty(fetchers);
         this.fetchers = fetchers;
         this.currentIndex = 0;
      }

      // Moves on to the next fetcher, or reports all collected failures once none is left.
      private void fetchNextOrFail() {
         if (!this.cancelled) {
            // Example: with three fetchers that all fail, the failures at index 0 and 1 move on,
            // and the failure at index 2 reports a LoadException holding all three errors.
            if (this.currentIndex < this.fetchers.size() - 1) {
               ++this.currentIndex;
               this.enqueue(this.priority, this.callback);
            } else {
               Preconditions2.checkNotNull(this.exceptions);
               // The list is copied, so later changes to the held list do not alter the
               // exception's causes.
               LoadException error = new LoadException("Fetch failed", new ArrayList(this.exceptions));
               this.callback.onError(error);
            }
         }
      }

      @Override
      public void execute() {
         // The held error list goes back to the pool and the field is cleared before every wrapped
         // fetcher's execute runs.
         List<Throwable> exceptions = this.exceptions;
         if (exceptions != null) {
            this.listPool.release(exceptions);
         }

         this.exceptions = null;

         for (Request2<Data> fetcher : this.fetchers) {
            fetcher.execute();
         }

      }

      @Override
      public void enqueue(RideRequest priority, Request2.Callback2<? super Data> callback) {
         this.priority = priority;
         this.callback = callback;
         // A list is taken from the pool only when none is held, so each fallback to the next
         // fetcher keeps the errors collected so far.
         if (this.exceptions == null) {
            this.exceptions = this.listPool.acquire();
         }
         this.fetchers.get(this.currentIndex).enqueue(priority, this);
         // Checked again after enqueueing, so a fetcher started after cancel was requested is
         // cancelled too.
         if (this.cancelled) {
            this.cancel();
         }

      }

      @Override
      public void cancel() {
         // Once this flag is set, fetchNextOrFail neither moves on nor reports an error.
         this.cancelled = true;

         for (Request2<Data> fetcher : this.fetchers) {
            fetcher.cancel();
         }

      }

      @Override
      public Class<Data> getResponseClass() {
         // The first fetcher's response class and priority stand for all of them.
         return this.fetchers.get(0).getResponseClass();
      }

      @Override
      public DataSource2 getPriority() {
         return this.fetchers.get(0).getPriority();
      }

      @Override
      public void onSuccess(Data data) {
         // A null result counts as a miss and moves on to the next fetcher without recording an
         // error.
         if (data != null) {
            this.callback.onSuccess(data);
         } else {
            this.fetchNextOrFail();
         }

      }

      @Override
      public void onError(Exception error) {
         // checkNotNull depends on enqueue having already acquired the list.
         Preconditions2.checkNotNull(this.exceptions).add(error);
         this.fetchNextOrFail();
      }
   }
}
