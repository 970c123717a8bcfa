/*
 * An OTP screen for phone verification whose presenter is PhoneVerificationPresenter. Instances
 * are built through Companion.newInstance, which stores the country code and phone number as
 * arguments. Child views are looked up by id and cached until the view is destroyed.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class PhoneVerificationFragment extends OtpFragment implements Defaults {
   /**
    * Holds the factory method. Its constructor taking a marker exists only to call the private
    * one.
    */
   public static final PhoneVerificationFragment.Companion Companion = new PhoneVerificationFragment.Companion(null);
   /**
    * Caches views found under getView() by id, and is cleared in onDestroyView.
    */
   public Map<Integer, View> viewCache7 = new LinkedHashMap<>();

   @Override
   public OtpPresenter createPresenter() {
      return new PhoneVerificationPresenter(this);
   }

   @Override
   public void clearViewCache() {
      this.viewCache7.clear();
   }

   @Override
   public int layerLevel() {
      // Delegates to the Defaults helper instead of choosing a value here.
      return Defaults.DefaultsHelper.defaultFlags(this);
   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      // Clearing after the view is destroyed keeps the cache from returning views from an old view
      // hierarchy once a new one is created.
      this.clearViewCache();
   }

   /**
    * Only non-null lookups are cached. Before onCreateView, or after the view is destroyed,
    * getView() is null and the method returns null.
    */
   @Override
   public View findViewCached(int id) {
      Map<Integer, View> viewCache = this.viewCache7;
      View view = viewCache.get(id);
      if (view == null) {
         View root = this.getView();
         if (root != null) {
            view = root.findViewById(id);
            if (view != null) {
               viewCache.put(id, view);
               return view;
            }
         }

         view = null;
      }

      return view;
   }

   public static final class Companion {
      /**
       * Stores the values under "country_code_extra" and "phone_number_extra", and attaches them
       * with setArguments before the fragment is returned.
       */
      public final PhoneVerificationFragment newInstance(String countryCode, String phoneNumber) {
         PhoneVerificationFragment fragment = new PhoneVerificationFragment();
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
