package unnamed;

import android.view.View;

public final class ViewTagUtil {
    /**
     * Reading this tag back requires the same key, ResourceIdHolder.resourceId.
     */
    public static void setViewTag(View view, js1 tag) {
        view.setTag(ResourceIdHolder.resourceId, tag);
    }
}
