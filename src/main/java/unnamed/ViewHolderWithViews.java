/*
 * Abstract RecyclerView view holder that keeps its item's root view and an initially empty,
 * insertion-ordered map from Integer keys to views.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class ViewHolderWithViews extends RecyclerView.ViewHolder {
    public Map<Integer, View> views;
    private final View rootView;

    private ViewHolderWithViews(View view) {
        super(view);
        this.views = new LinkedHashMap<>();
        this.rootView = view;
    }

    /**
     * Public constructor for subclasses. The marker is ignored, and the view goes to the private
     * constructor.
     */
    public ViewHolderWithViews(View view, DefaultConstructorMarker marker) {
        this(view);
    }
}
