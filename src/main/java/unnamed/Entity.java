package unnamed;

import android.os.Bundle;
import android.view.View;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * The code entry of a mobile number change (edit profile): the code sent to the new number
 * confirms it. Shown over the edit-profile screen (layer two).
 */
public final class Entity extends OtpFragment implements LayerTwoItem {
   public static final Entity.Companion Companion = new Entity.Companion(null);
   public Map<Integer, View> viewCache = new LinkedHashMap<>();

   @Override
   public OtpPresenter createPresenter() {
      return new EditProfileOtpPresenter(this);
   }

   @Override
   public void clearViewCache() {
      this.viewCache.clear();
   }

   @Override
   public View findViewCached(int id) {
      View view = viewCache.get(id);
      if (view == null && getView() != null) {
         view = getView().findViewById(id);
         if (view != null) {
            viewCache.put(id, view);
         }
      }
      return view;
   }

   public static final class Companion {
      /** The new number's country code and number, read back by OtpFragment. */
      public final Entity create(String countryCode, String phoneNumber) {
         Entity fragment = new Entity();
         Bundle args = new Bundle();
         args.putString("country_code_extra", countryCode);
         args.putString("phone_number_extra", phoneNumber);
         fragment.setArguments(args);
         return fragment;
      }

      private Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }
   }
}
