/*
 * Stores a SavedStateRegistryOwner on a view as a keyed tag under ResourceIdHolder.resourceId,
 * replacing any owner set there before.
 */
package unnamed;

import androidx.savedstate.SavedStateRegistryOwner;

import android.view.View;

import androidx.savedstate.SavedStateRegistryOwner;

public final class ViewTagUtil {
    public static void setViewTag(View view, SavedStateRegistryOwner tag) {
        view.setTag(ResourceIdHolder.resourceId, tag);
    }
}
