/*
 * Declares the data-access operations on stored work specifications, keyed by string id. They
 * cover inserting and deleting specs, and updating their state, output, last enqueue time and
 * alarm time. They also cover reading single specs, lists limited by a count or a scheduling
 * limit, counts, tags, and whether unfinished work exists.
 */
package unnamed;

import androidx.work.Data;
import androidx.work.WorkInfo;
import androidx.work.impl.model.WorkSpec;

import java.util.List;

public interface WorkSpecDao {
    void insertWork(WorkSpec workSpec);

    /**
     * Varargs lets one call change the state of several ids.
     */
    int updateState(WorkInfo.State state, String... ids);

    void setOutput(String id, Data output);

    List<Data> getOutputs(String id);

    void setLastEnqueueTime(String id, long enqueueTime);

    int getPeriodCount(String id);

    WorkInfo.State getStateForId(String id);

    WorkSpec getWorkById(String id);

    List<WorkSpec> getLimitedWork(int maxLength);

    int getRunAttemptCount(String id);

    List<WorkSpec> getAllWork();

    List<WorkSpec> getScheduledWork(long schedulingLimit);

    void delete(String id);

    int countWork();

    List<WorkSpec> getEnqueued();

    List<WorkSpec> getRunningWork(int maxLength);

    List<WorkSpec.IdAndState> getWorkStatusPairs(String id);

    int updateAlarmTime(String id, long alarmTime);

    List<String> getTagsForWork(String id);

    boolean hasUnfinished();
}
