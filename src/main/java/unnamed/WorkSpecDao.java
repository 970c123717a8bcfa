package unnamed;

import java.util.List;

/**
 * Storage access for WorkSpec records and their states, outputs, tags and timing, keyed by string
 * id.
 */
public interface WorkSpecDao {
    void insertWork(WorkSpec workSpec);

    int updateState(WorkInfoHolder.State state, String... ids);

    void setOutput(String id, androidx.work.b output);

    List<androidx.work.b> getOutputs(String id);

    void setLastEnqueueTime(String id, long enqueueTime);

    int getPeriodCount(String id);

    WorkInfoHolder.State getStateForId(String id);

    WorkSpec getWorkById(String id);

    List<WorkSpec> getLimitedWork(int maxLength);

    int getRunAttemptCount(String id);

    List<WorkSpec> getAllWork();

    List<WorkSpec> getScheduledWork(long schedulingLimit);

    void delete(String id);

    int countWork();

    List<WorkSpec> getEnqueued();

    List<WorkSpec> getRunningWork(int maxLength);

    List<WorkSpec.WorkStatusPair> getWorkStatusPairs(String id);

    int updateAlarmTime(String id, long alarmTime);

    List<String> getTagsForWork(String id);

    boolean hasUnfinished();
}
