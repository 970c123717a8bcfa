/*
 * Turns a serviceable-areas response into a list of area names and broadcasts it on the app event
 * bus, or broadcasts an error event carrying the feedback message when the request fails.
 */
package unnamed;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import com.norrono.driver.kit.model.MdDriverArea;
import com.norrono.driver.kit.model.response.MdDriverAreasResponseModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class DriverAreasCallback extends ErrorHandlingCallback<MdDriverAreasResponseModel> {
   @Override
   public void onSuccess(MdDriverAreasResponseModel result) {
      Intrinsics.checkNotNullParameter(result, "result");
      AppEventBus eventBus = AppEventBus.INSTANCE;
      Iterable areas = result.getAreas();
      // Presized to the area count when the areas are a collection, otherwise to 10; names keep
      // response order, so 3 areas give 3 names.
      List<String> areaNames = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(areas, 10));
      Iterator iterator = areas.iterator();

      while(iterator.hasNext()) {
         MdDriverArea area = (MdDriverArea)iterator.next();
         areaNames.add(area.getAreaName());
      }

      eventBus.post(new DriverAreasLoadedEvent(areaNames));
   }

   @Override
   public void onFailure(Throwable error) {
      Intrinsics.checkNotNullParameter(error, "error");
      // Base failure handling runs before the feedback message is read for the error event.
      super.onFailure(error);
      AppEventBus.INSTANCE.post(new DriverAreasErrorEvent(error, this.getFeedbackMessage()));
   }

   DriverAreasCallback(String genericApiErrorMessage, String genericNetworkErrorMessage) {
      super(genericApiErrorMessage, genericNetworkErrorMessage, false, 4, null);
   }
}
