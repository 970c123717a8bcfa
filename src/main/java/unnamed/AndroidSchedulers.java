/*
 * Exposes a scheduler backed by a Handler on the main Looper, passing it through SchedulerPlugins
 * once when it is first created and again on each lookup.
 */
package unnamed;

import io.reactivex.Scheduler;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;

public final class AndroidSchedulers {
   private static final Scheduler mainThreadScheduler;

   static {
      // MainThreadHolder is read inside the Callable, so the JVM loads that class and creates its
      // Handler only when the Callable is called.
      mainThreadScheduler = SchedulerPlugins.initScheduler(new Callable<Scheduler>() {
         @Override
         public Scheduler call() throws Exception {
            return AndroidSchedulers.MainThreadHolder.scheduler;
         }
      });
   }

   public static Scheduler getMainThreadScheduler() {
      return SchedulerPlugins.onScheduler(mainThreadScheduler);
   }

   /**
    * Holder class whose static field the JVM initializes on first access.
    */
   private static final class MainThreadHolder {
      static final Scheduler scheduler = new HandlerScheduler(new Handler(Looper.getMainLooper()));
   }
}
