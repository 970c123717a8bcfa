/*
 * Activity base that forwards each lifecycle callback to the shared LifecycleDispatcher. Every
 * override calls super first and only then passes this activity to the matching dispatch method.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class BaseLifecycleActivity extends AppCompatActivity {
   public Map<Integer, View> views = (Map)(new LinkedHashMap());

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      // The dispatcher is called after super, so listeners run once the base activity's own
      // onCreate has finished.
      super.onCreate(savedInstanceState);
      LifecycleDispatcher.INSTANCE.dispatchCreate(this);
   }

   @Override
   protected void onDestroy() {
      // Here too super runs first, so listeners see the activity after its own destroy handling.
      super.onDestroy();
      LifecycleDispatcher.INSTANCE.dispatchDestroy(this);
   }

   @Override
   protected void onPause() {
      super.onPause();
      LifecycleDispatcher.INSTANCE.dispatchPause(this);
   }

   @Override
   protected void onPostCreate(Bundle savedInstanceState) {
      super.onPostCreate(savedInstanceState);
      LifecycleDispatcher.INSTANCE.dispatchPostCreate(this);
   }

   @Override
   protected void onResume() {
      super.onResume();
      LifecycleDispatcher.INSTANCE.dispatchResume(this);
   }

   @Override
   protected void onStart() {
      super.onStart();
      LifecycleDispatcher.INSTANCE.dispatchStart(this);
   }

   @Override
   protected void onStop() {
      super.onStop();
      LifecycleDispatcher.INSTANCE.dispatchStop(this);
   }
}
