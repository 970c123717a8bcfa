/*
 * Display contract for a stepped picker screen whose controller pushes state, selections and
 * messages into it. The date and time picker methods take initial field values plus a callback
 * receiving the picker and the chosen fields; the date picker also takes a minimum date as a long.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;

import android.widget.DatePicker;
import android.widget.TimePicker;

import java.util.HashSet;

public interface PickerView {
    void dismiss();

    void setEnabled(boolean enabled);

    void setLoading(boolean loading);

    void setSelectedItems(HashSet<Integer> items);

    void showDatePicker(int year, int month, int dayOfMonth, long minimumDate, Function4<? super DatePicker, ? super Integer, ? super Integer, ? super Integer, Unit> onDateSet);

    void showError(String errorMessage);

    void showHint(String message);

    void showStep(int step);

    void showTimePicker(int hour, int minute, TriFunction<? super TimePicker, ? super Integer, ? super Integer, Unit> onTimeSet);

    void showTitle(String title);

    void showToast(String message);
}
