/*
 * Abstract base for an action mode. Subclasses supply the title, subtitle, custom view, menu and
 * lifecycle methods, and this class itself only stores a caller-supplied tag and a title-optional
 * hint. Callback2 is the interface through which a client receives the create, prepare, item-click
 * and destroy events for a mode.
 */
package unnamed;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

public abstract class ActionMode {
   /**
    * Held by reference for the caller; this class never reads it.
    */
   private Object tag;
   private boolean titleOptionalHint;

   public abstract void finish();

   public abstract View getCustomView();

   public abstract Menu getMenu();

   public abstract MenuInflater getMenuInflater();

   public abstract CharSequence getSubtitle();

   public Object getTag() {
      return this.tag;
   }

   public abstract CharSequence getTitle();

   public boolean isTitleOptionalHint() {
      return this.titleOptionalHint;
   }

   public abstract void invalidate();

   public abstract boolean isUiFocusable();

   public abstract void setCustomView(View view);

   public abstract void setSubtitle(CharSequence subtitle);

   public abstract void setSubtitleRes(int resId);

   public void setTag(Object tag) {
      this.tag = tag;
   }

   public abstract void setTitle(CharSequence title);

   public abstract void setTitleRes(int resId);

   public void setTitleOptionalHint(boolean titleOptional) {
      this.titleOptionalHint = titleOptional;
   }

   public interface Callback2 {
      boolean onActionItemClicked(ActionMode mode, MenuItem item);

      boolean onCreateActionMode(ActionMode mode, Menu menu);

      void onDestroyActionMode(ActionMode mode);

      boolean onPrepareActionMode(ActionMode mode, Menu menu);
   }
}
