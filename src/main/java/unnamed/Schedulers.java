/*
 * Holds the process-wide single, io, trampoline, computation and default schedulers, each created
 * once in the static initializer. Every scheduler except the default comes from a Callable
 * supplier. Its holder class builds the instance when first loaded, and the supplier passes
 * through a SchedulerHooks init method before the result is stored. getIoScheduler and
 * getTrampolineScheduler pass the stored instance through a second hook on every call.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class Schedulers {

  static final Scheduler ioScheduler;
  static final Scheduler trampolineScheduler;
  final static Scheduler defaultScheduler;
  static final Scheduler singleScheduler;
  static final Scheduler computationScheduler;

  public static Scheduler getIoScheduler() {
    return SchedulerHooks.onIoScheduler(ioScheduler);
  }

  public static Scheduler getTrampolineScheduler() {
    return SchedulerHooks.onTrampolineScheduler(trampolineScheduler);
  }

  static {
    singleScheduler = SchedulerHooks.initSingleScheduler(new SingleSupplier());
    ioScheduler = SchedulerHooks.initIoScheduler(new IoSupplier());
    trampolineScheduler = SchedulerHooks.initTrampolineScheduler(new TrampolineSupplier());
    // The default scheduler takes DefaultScheduler.instance() directly, with no supplier or init
    // hook.
    defaultScheduler = DefaultScheduler.instance();
    computationScheduler = SchedulerHooks.initComputationScheduler(new ComputationSupplier());
  }

  static final class SingleSupplier implements Callable<Scheduler> {

    @Override
    public Scheduler call() throws Exception {
      // Reading SingleHolder.instance here is what first loads SingleHolder and creates its
      // SingleScheduler.
      return SingleHolder.instance;
    }
  }

  static final class SingleHolder {

    static final Scheduler instance;

    static {
      instance = new SingleScheduler();
    }
  }

  static final class ComputationSupplier
      implements Callable<Scheduler> {


    @Override
    public Scheduler call() throws Exception {
      return ComputationHolder.instance;
    }
  }


  static final class ComputationHolder {
    static final Scheduler instance;
    static {
      // The computation slot is filled with a NewThreadScheduler instance.
      instance = new NewThreadScheduler();
    }
  }

static final class IoSupplier implements Callable<Scheduler> {

    @Override
    public Scheduler call() throws Exception {
      return IoHolder.instance;
    }
  }

  static final class IoHolder {

    static final Scheduler instance;

    static {
      instance = new IoScheduler();
    }
  }

  static final class TrampolineSupplier implements Callable<Scheduler> {

    @Override
    public Scheduler call() throws Exception {
      return TrampolineHolder.instance;
    }
  }
  static final class TrampolineHolder {
    static final Scheduler instance;
    static {
      instance = new TrampolineScheduler();
    }
  }
}
