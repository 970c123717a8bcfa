/*
 * Base fragment that posts a screen-view event when attached, returns a non-null context, and
 * empties its view-id cache when the view is destroyed.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import java.util.LinkedHashMap;
import java.util.Map;
import kotlin.jvm.internal.Intrinsics;

public abstract class ViewCacheFragment extends BaseFragment {
   public Map<Integer, View> viewCache;

   public ViewCacheFragment() {
      super();
      viewCache = new LinkedHashMap<>();
   }

   @Override
   public void onAttach(Context context) {
      Intrinsics.checkNotNullParameter(context, "context");
      super.onAttach(context);
      // Subclasses returning an empty screen name opt out of the screen-view event.
      if (getScreenName().length() > 0) {
         AppEventBus eventBus = AppEventBus.INSTANCE;
         String screenName = getScreenName();
         String simpleName = getClass().getSimpleName();
         Intrinsics.checkNotNullExpressionValue(simpleName, "this::class.java.simpleName");
         eventBus.post(new ScreenViewEvent(screenName, simpleName));
      }
   }

   @Override
   public Context getContext() {
      Context context = super.getContext();
      // Throws when the fragment is not attached, instead of returning null to callers.
      Intrinsics.checkNotNull(context);
      return context;
   }

   public ViewCacheFragment(int contentLayoutId) {
      super(contentLayoutId);
      viewCache = new LinkedHashMap<>();
   }

   public abstract String getScreenName();

   @Override
   public void clearViewCache() {
      viewCache.clear();
   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      // Runs after the base teardown so cached views of the destroyed hierarchy are not kept or
      // reused.
      clearViewCache();
   }
}
