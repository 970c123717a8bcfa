/*
 * A Flowable operator that forwards only the items passing a predicate. The wrapper subscriber is
 * chosen by the kind of downstream subscriber. Both wrappers drop items that fail the test and
 * request one replacement from upstream, so the downstream demand is still met. In a fused mode,
 * values are pulled through poll, which applies the same predicate, so tryOnNext forwards only a
 * null signal. A predicate that throws is passed to fail.
 */
package unnamed;

public final class FilterOperator<T> extends FlowableBase<T, T> {
   /**
    * Shared by every subscriber this operator creates, and tested once per item.
    */
   final Predicate<? super T> predicate;

   public FilterOperator(Flowable<T> source, Predicate<? super T> predicate) {
      super(source);
      this.predicate = predicate;
   }

   @Override
   protected void subscribeActual(Subscriber<? super T> s) {
      // A ConditionalSubscriber downstream gets the wrapper that calls its tryOnNext. Any other
      // subscriber gets the wrapper that calls plain onNext.
      if (s instanceof ConditionalSubscriber) {
         this.source.subscribe(new FilterOperator.FilterSubscriber<>((ConditionalSubscriber<? super T>)s, this.predicate));
      } else {
         this.source.subscribe(new FilterOperator.ConditionalFilterSubscriber<>(s, this.predicate));
      }

   }

   /**
    * Wraps a ConditionalSubscriber downstream, so the downstream's tryOnNext result decides
    * whether an item counts as consumed.
    */
   static final class FilterSubscriber<T> extends FusedSubscriber<T, T> {
      final Predicate<? super T> predicate;

      FilterSubscriber(ConditionalSubscriber<? super T> actual, Predicate<? super T> predicate) {
         super(actual);
         this.predicate = predicate;
      }

      @Override
      public void onNext(T t) {
         // A false result means the item was not used. Requesting one more keeps demand intact: if
         // 3 were requested and one is rejected, this asks upstream for a fourth.
         if (!this.tryOnNext(t)) {
            this.upstream.request(1L);
         }

      }

      @Override
      public boolean tryOnNext(T t) {
         if (this.done) {
            return false;
         } else if (this.sourceMode != 0) {
            return this.downstream.tryOnNext(null);
         } else {
            boolean b;
            try {
               b = this.predicate.test(t);
            } catch (Throwable e) {
               // Returns true after fail so that onNext does not request another item for a failed
               // stream.
               this.fail(e);
               return true;
            }

            // Passing items are offered to the downstream, and its answer is returned. Failing
            // items return false.
            return b ? this.downstream.tryOnNext(t) : false;
         }
      }

      @Override
      public T poll() throws Exception {
         QueueSubscription<T> qs = this.queue;
         Predicate<? super T> predicate = this.predicate;

         while(true) {
            T v = qs.poll();
            if (v == null) {
               return null;
            }

            if (predicate.test(v)) {
               return v;
            }

            if (this.sourceMode == 2) {
               qs.request(1L);
            }
         }
      }

      @Override
      public int requestFusion(int mode) {
         // Fusion is negotiated by the base class's transitiveBoundaryFusion.
         return this.transitiveBoundaryFusion(mode);
      }
   }

   /**
    * Wraps a plain Subscriber. Because that subscriber cannot report rejection, a passing item
    * always counts as consumed once onNext has been called.
    */
   static final class ConditionalFilterSubscriber<T> extends ConditionalSubscriberBase<T, T> implements ConditionalSubscriber<T> {
      final Predicate<? super T> predicate;

      ConditionalFilterSubscriber(Subscriber<? super T> actual, Predicate<? super T> predicate) {
         super(actual);
         this.predicate = predicate;
      }

      @Override
      public void onNext(T t) {
         if (!this.tryOnNext(t)) {
            this.upstream.request(1L);
         }

      }

      @Override
      public boolean tryOnNext(T t) {
         if (this.done) {
            return false;
         } else if (this.sourceMode != 0) {
            // Returns true after the signal, so onNext does not request a replacement.
            this.downstream.onNext(null);
            return true;
         } else {
            boolean b;
            try {
               b = this.predicate.test(t);
            } catch (Throwable e) {
               this.fail(e);
               return true;
            }

            if (b) {
               this.downstream.onNext(t);
            }

            // Returns the predicate result directly, so a rejected item triggers the one-item
            // request in onNext.
            return b;
         }
      }

      @Override
      public T poll() throws Exception {
         QueueSubscription<T> qs = this.queue;
         Predicate<? super T> predicate = this.predicate;

         while(true) {
            T v = qs.poll();
            if (v == null) {
               return null;
            }

            if (predicate.test(v)) {
               return v;
            }

            if (this.sourceMode == 2) {
               qs.request(1L);
            }
         }
      }

      @Override
      public int requestFusion(int mode) {
         return this.transitiveBoundaryFusion(mode);
      }
   }
}
