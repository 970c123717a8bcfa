/*
 * Links a child job to its parent. When the parent completes, the child is cancelled with the
 * parent job as argument. A child's cancellation is passed up to the parent, and the parent's
 * answer is returned.
 */
package unnamed;

public final class JobCancelHandler extends CancellationNode implements ChildLink {

    public final CancellableChild childJob;

    public JobCancelHandler(CancellableChild childJob) {
        this.childJob = childJob;
    }

    @Override
    public Object invoke(Object obj) {
        onCompletion((Throwable) obj);
        return UnitValue.INSTANCE;
    }

    @Override
    public void onCompletion(Throwable th) {
        this.childJob.cancelByParent(getJob());
    }

    @Override
    public boolean propagateCancellation(Throwable th) {
        return getJob().onChildCancelled(th);
    }
}
