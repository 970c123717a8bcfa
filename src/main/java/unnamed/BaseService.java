package unnamed;

import android.content.Intent;

import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleService;

/**
 * Base of the app's services: a lifecycle owner, so they can observe LiveData. The system hands a
 * restarted service a null intent, so subclasses take it as nullable.
 */
public abstract class BaseService extends LifecycleService {

    @Override
    public int onStartCommand(@Nullable Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }
}
