package unnamed;

import android.widget.ListView;

/**
 * Static helpers that call the ListView scroll methods directly. Both methods exist on ListView
 * from API level 19.
 */
public final class ListViewScrollUtil {

    /**
     * Wraps {@link ListView#canScrollList(int)}.
     *
     * @param direction positive for checking, if list can scroll down, negative for checking, if list can scroll up
     * @return whether scrolling can occur in the specified direction
     */
    public static boolean canScroll(ListView listView, int direction) {
        return listView.canScrollList(direction);
    }


    /**
     * Wraps {@link ListView#scrollListBy(int)}.
     *
     * @param deltaY - the amount of pixels to scroll by vertically
     */
    public static void scroll(ListView listView, int deltaY) {
        listView.scrollListBy(deltaY);
    }
}
