/*
 * View contract for a screen that shows titles, values, labels, counts, hints, icons, colors,
 * empty states and issue information, on top of BaseView. DefaultImpls holds static helpers that
 * supply a default color for updateSecondValue and updateThirdValue when the caller leaves it out.
 */
package unnamed;

import com.norrono.driver.kit.model.response.MdIssueInformation;

public interface ValueUpdateView extends BaseView {
    void updateSecondValue(String value, int colorRes);

    void setColor(int color);

    void showName(String name);

    void showEmptyState();

    void updateThirdValue(String value, int colorRes);

    void hideEmptyState();

    void showMessage(String message);

    void showValue(String value);

    void setIcon(int drawableRes);

    void showSubtitle(String subtitle);

    void showText(String title);

    void showTitle(int titleRes);

    void showErrorMessage(int messageRes);

    void showLabel(String label);

    void hideLoading();

    void showCount(int count);

    void showHint(String hint);

    void showIssueInformation(String message, MdIssueInformation info);

    final class DefaultImpls {
        /**
         * Bit 2 of mask marks colorRes as omitted: mask 2 uses ColorIds.value_default, while mask
         * 0 keeps the passed color. A non-null superCall throws, because super calls with default
         * arguments are not supported.
         */
        public static void updateSecondValue(ValueUpdateView view, String value, int colorRes, int mask, Object superCall) {
            if (superCall != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: updateSecondValue");
            } else {
                if ((mask & 2) != 0) {
                    colorRes = ColorIds.value_default;
                }

                view.updateSecondValue(value, colorRes);
            }
        }

        /**
         * Same defaulting rule as updateSecondValue, applied to the third value.
         */
        public static void updateThirdValue(ValueUpdateView view, String value, int colorRes, int mask, Object superCall) {
            if (superCall != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: updateThirdValue");
            } else {
                if ((mask & 2) != 0) {
                    colorRes = ColorIds.value_default;
                }

                view.updateThirdValue(value, colorRes);
            }
        }
    }
}
