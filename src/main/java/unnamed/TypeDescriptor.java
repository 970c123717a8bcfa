/*
 * Describes a subscriber class: its subscriber methods, target class and parent descriptor.
 */
package unnamed;

import org.greenrobot.eventbus.SubscriberMethod;

public interface TypeDescriptor {
    SubscriberMethod[] getChildren();

    Class<?> getTargetClass();

    TypeDescriptor getParent();
}
