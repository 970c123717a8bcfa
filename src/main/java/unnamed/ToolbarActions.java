/*
 * Declares an availability check, string logging and a varargs send of work specs.
 */
package unnamed;

import androidx.work.impl.model.WorkSpec;

public interface ToolbarActions {
    boolean isAvailable();

    void logEvent(String str);

    void sendEvents(WorkSpec... workSpecs);
}
