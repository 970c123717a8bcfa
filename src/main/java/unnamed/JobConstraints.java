package unnamed;

import androidx.work.NetworkType;
import androidx.work.ContentUriTriggers;

import android.os.Build;

/**
 * 작업 실행 제약 조건(네트워크, 충전, 배터리, 저장 공간, 유휴 상태, 콘텐츠 트리거)을 담는 클래스입니다.
 */
public final class JobConstraints {

    /**
     * {@link JobConstraints}의 기본 값입니다.
     */
    public static final JobConstraints DEFAULT = new ConstraintsBuilder().build();

    /**
     * -1 marks a trigger delay that was never set. Below API 24 it stays -1 whatever the builder
     * holds.
     */
    private NetworkType networkType = NetworkType.NOT_REQUIRED;
    private long triggerUpdateDelayMillis = -1;
    private long triggerMaxDelayMillis = -1;
    private ContentUriTriggers contentTriggers = new ContentUriTriggers();
    private boolean deviceIdle;
    private boolean batteryNotLow;
    private boolean charging;
    private boolean storageNotLow;

    public JobConstraints() {
    }

    /**
     * Below API 23 charging is forced to false. Below API 24 the content triggers and delays keep
     * their field defaults, so builder values are dropped without notice on older devices.
     */
    JobConstraints(ConstraintsBuilder builder) {
        batteryNotLow = builder.batteryNotLow;
        // 충전 조건은 API 23 이상에서만 적용됩니다.
        charging = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                builder.charging;
        networkType = builder.networkType;
        deviceIdle = builder.deviceIdle;
        storageNotLow = builder.storageNotLow;
        // 콘텐츠 트리거와 지연 값은 API 24 이상에서만 적용됩니다.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            contentTriggers = builder.contentTriggers;
            triggerUpdateDelayMillis = builder.triggerContentUpdateDelay;
            triggerMaxDelayMillis = builder.triggerContentMaxDelay;
        }
    }

    /**
     * The content triggers object is shared with the source, not copied, so changing it through
     * one instance shows in the other.
     */
    public JobConstraints(JobConstraints constraints) {
        batteryNotLow = constraints.batteryNotLow;
        charging = constraints.charging;
        networkType = constraints.networkType;
        deviceIdle = constraints.deviceIdle;
        storageNotLow = constraints.storageNotLow;
        contentTriggers = constraints.contentTriggers;
        triggerUpdateDelayMillis = constraints.triggerUpdateDelayMillis;
        triggerMaxDelayMillis = constraints.triggerMaxDelayMillis;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        JobConstraints that = (JobConstraints) o;

        if (batteryNotLow != that.batteryNotLow) return false;
        if (charging != that.charging) return false;
        if (deviceIdle != that.deviceIdle) return false;
        if (storageNotLow != that.storageNotLow) return false;
        if (triggerUpdateDelayMillis != that.triggerUpdateDelayMillis) return false;
        if (triggerMaxDelayMillis != that.triggerMaxDelayMillis) return false;
        if (networkType != that.networkType) return false;
        // contentTriggers must not be null here, or equals throws NullPointerException.
        return contentTriggers.equals(that.contentTriggers);
    }

    @Override
    public int hashCode() {
        // This must cover the same fields as equals so that equal instances hash alike.
        int result = networkType.hashCode();
        result = 31 * result + (batteryNotLow ? 1 : 0);
        result = 31 * result + (charging ? 1 : 0);
        result = 31 * result + (deviceIdle ? 1 : 0);
        result = 31 * result + (storageNotLow ? 1 : 0);
        // Each long is folded to an int by xoring its two halves. An unset delay of -1 gives
        // 0xFFFFFFFF00000000, which casts to 0.
        result = 31 * result + (int) (triggerUpdateDelayMillis ^ (triggerUpdateDelayMillis >>> 32));
        result = 31 * result + (int) (triggerMaxDelayMillis ^ (triggerMaxDelayMillis >>> 32));
        result = 31 * result + contentTriggers.hashCode();
        return result;
    }

    /**
     * @return 작업 실행에 필요한 {@link NetworkType}입니다.
     */
    public NetworkType getNetworkType() {
        return networkType;
    }

    public long getTriggerUpdateDelayMillis() {
        return triggerUpdateDelayMillis;
    }

    public long getTriggerMaxDelayMillis() {
        return triggerMaxDelayMillis;
    }

    /**
     * @return 배터리 용량이 낮지 않을때를 제한을 적용할 것인지 사용합니다.
     */
    public boolean isBatteryNotLow() {
        return batteryNotLow;
    }

    /**
     * @return 충전중일때(실제로 충전중일떄) 제한을 적용할 것인지 사용합니다.
     */
    public boolean isCharging() {
        return charging;
    }

    /**
     * @return 저장 공간이 부족하지 않을 때로 제한할지 여부입니다.
     */
    public boolean isStorageNotLow() {
        return storageNotLow;
    }

    /**
     * @return 콘텐츠 트리거가 하나 이상 있으면 true입니다.
     */
    public boolean hasContentTriggers() {
        // The triggers must not be null, or this throws NullPointerException.
        return contentTriggers.size() > 0;
    }

    /**
     * @return  ContentUriTriggers
     */
    public ContentUriTriggers getContentTriggers() {
        return contentTriggers;
    }

    /**
     * @return 장치가 유휴 상태일 때로 제한할지 여부입니다.
     */
    public boolean isDeviceIdle() {
        return deviceIdle;
    }


    /**
     * 네트워크 조건이 충족될 때 실행될 작업을 설정합니다.
     *
     * @param networkType The required network to be met by {@link JobConstraints} to allow.
     * 요청 시 충족해야하는 네트워크 설정.
     */
    public void setNetworkType(NetworkType networkType) {
        this.networkType = networkType;
    }

    /**
     * 장치가 유휴 상태인 경우 작업이 실행되어야 한다는 제약 조건을 설정합니다.
     *
     * @param deviceIdle 장치가 유휴 상태인 경우 작업이 실행될지 여부를 나타냅니다.
     */
    public void setDeviceIdle(boolean deviceIdle) {
        this.deviceIdle = deviceIdle;
    }

    /**
     * 장치의 배터리가 낮지 않을 때 실행될 작업을 설정하는 제약 조건을 설정합니다.
     *
     * @param batteryNotLow 배터리가 부족하지 않을 때 작업이 실행되는지 여부를 나타냅니다.
     */
    public void setBatteryNotLow(boolean batteryNotLow) {
        this.batteryNotLow = batteryNotLow;
    }

    /**
     * 장치가 충전 중인 경우에 작업을 실행한다는 제약 조건을 설정합니다.
     */
    public void setCharging(boolean charging) {
        this.charging = charging;
    }

    public void setStorageNotLow(boolean storageNotLow) {
        this.storageNotLow = storageNotLow;
    }

    /**
     * Null is stored as given, and equals, hashCode and hasContentTriggers then throw
     * NullPointerException.
     */
    public void setContentTriggers(ContentUriTriggers contentTriggers) {
        this.contentTriggers = contentTriggers;
    }

    public void setTriggerUpdateDelayMillis(long triggerUpdateDelayMillis) {
        this.triggerUpdateDelayMillis = triggerUpdateDelayMillis;
    }

    public void setTriggerMaxDelayMillis(long triggerMaxDelayMillis) {
        this.triggerMaxDelayMillis = triggerMaxDelayMillis;
    }

    /**
     * Only network type, idle and battery have setters here. Charging, storage and content trigger
     * fields keep their defaults unless set directly from within the package.
     */
    public static final class ConstraintsBuilder {

        boolean charging = false;
        boolean batteryNotLow = false;
        boolean deviceIdle = false;
        boolean storageNotLow = false;
        NetworkType networkType = NetworkType.NOT_REQUIRED;
        ContentUriTriggers contentTriggers = new ContentUriTriggers();
        long triggerContentUpdateDelay = -1;
        long triggerContentMaxDelay = -1;

        /**
         * Each call builds a new instance, so the API level checks in the constructor run again.
         */
        public JobConstraints build() {
            return new JobConstraints(this);
        }

        public ConstraintsBuilder setNetworkType(NetworkType networkType) {
            this.networkType = networkType;
            return this;
        }

        public ConstraintsBuilder setDeviceIdle(boolean deviceIdle) {
            this.deviceIdle = deviceIdle;
            return this;
        }

        public ConstraintsBuilder setBatteryNotLow(boolean batteryNotLow) {
            this.batteryNotLow = batteryNotLow;
            return this;
        }

    }

}
