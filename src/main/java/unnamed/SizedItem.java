package unnamed;

public interface SizedItem extends ContentViewLayer {
    @Override
    int getSpanSize();
    /**
     * Gives every SizedItem a span size of 1, regardless of the item.
     */
    final class Defaults {
        public static int getSpanSize(SizedItem sizedItem) {
            return 1;
        }
    }
}
