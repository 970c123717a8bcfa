package unnamed;

import androidx.cursoradapter.widget.CursorAdapter;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Cursor adapter that inflates both its item views and its drop-down views
 * from a single layout resource.
 */
public abstract class InflatingCursorAdapter extends CursorAdapter {
    private int newViewLayout;
    private int dropDownLayout;
    private LayoutInflater inflater;

	/**
	 * Constructor
	 *
	 * @param context The context
	 * @param newViewLayout The layout resource inflated for item and drop-down views.
	 * @param c The cursor from which to get the data.
	 * @param autoRequery Passed on to the base adapter.
	 */
	@Deprecated
    public InflatingCursorAdapter(Context context, int newViewLayout, Cursor c, boolean autoRequery) {
        super(context, c, autoRequery);
        this.newViewLayout = newViewLayout;
        // Drop-down views reuse the item layout. This class never sets a separate one.
        this.dropDownLayout = newViewLayout;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        // Passing the parent with attachToRoot false resolves the root's layout params against it
        // without adding the view to the parent.
        return inflater.inflate(newViewLayout, parent, false);
    }

    @Override
    public View newDropDownView(Context context, Cursor cursor,
                                ViewGroup parent) {
        return inflater.inflate(dropDownLayout, parent, false);
    }

}
