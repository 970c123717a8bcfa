/*
 * Creates a job attached to a parent. It reports that it handles exceptions only if some job
 * further up the parent chain does. The answer is computed once, in the constructor, and cached in
 * a field. The job also always reports true for completing on cancel.
 */
package unnamed;

public class NestedBlock extends JobSupport implements CompletableJob {
    private final boolean nested;

    public NestedBlock(Job parent) {
        super(true);
        initParentJob(parent);
        // Must run after initParentJob, because computeNested starts from the parent handle that
        // call sets.
        this.nested = computeNested();
    }

    // Walks up the parent jobs and reports whether any of them handles exceptions
    private boolean computeNested() {
        JobNode parentNode;
        ChildHandle parentHandle = getParentHandle();
        if (parentHandle instanceof ChildHandleNode) {
            parentNode = (ChildHandleNode) parentHandle;
        } else {
            parentNode = null;
        }
        if (parentNode != null) {
            JobSupport job = parentNode.getJob();
            if (job != null) {
                // The walk returns true at the first job that handles exceptions. It returns false
                // as soon as a parent handle is not a ChildHandleNode or its job is null.
                do {
                    if (job.getHandlesException()) {
                        return true;
                    }
                    ChildHandle handle = job.getParentHandle();
                    JobNode node;
                    if (handle instanceof ChildHandleNode) {
                        node = (ChildHandleNode) handle;
                    } else {
                        node = null;
                    }
                    if (node == null) {
                        return false;
                    }
                    JobSupport parentJob = node.getJob();
                    if (parentJob != null) {
                        job = parentJob;
                    } else {
                        return false;
                    }
                } while (job != null);
            }
            return false;
        }
        return false;
    }

    @Override
    public boolean getHandlesException() {
        return this.nested;
    }

    @Override
    public boolean getOnCancelComplete() {
        return true;
    }
}
