/*
 * Pastes received content into a TextView's editable text as an OnReceiveContentListener. Payloads
 * with source 2 are handed back unhandled, and every other payload is consumed, which returning
 * null signals. Each clip item is turned into text, either styled or stripped to plain text
 * depending on flag bit 1. The first non-null item replaces the current selection, and each later
 * one goes after the cursor on a new line.
 */
package unnamed;

import android.content.ClipData;
import android.content.Context;
import android.text.Editable;
import android.text.Selection;
import android.text.Spanned;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.core.view.ContentInfoCompat;
import androidx.core.view.OnReceiveContentListener;

public final class ClipboardContentReceiver implements OnReceiveContentListener {
    private static CharSequence coerceItem(Context context, ClipData.Item item, int flags) {
        return ItemCoercer.coerce(context, item, flags);
    }

    private static final class ItemCoercer {
        static CharSequence coerce(Context context, ClipData.Item item, int flags) {
            // Bit 1 set means plain text: spans are dropped by converting any Spanned result to a
            // String.
            if ((flags & 1) != 0) {
                CharSequence text = item.coerceToText(context);
                return text instanceof Spanned ? text.toString() : text;
            }
            return item.coerceToStyledText(context);
        }
    }

    @Override
    public ContentInfoCompat onReceiveContent(View view, ContentInfoCompat payload) {
        if (Log.isLoggable("ReceiveContent", 3)) {
            new StringBuilder().append("onReceive: ").append(payload);
        }
        if (payload.getSource() == 2) {
            return payload;
        }
        ClipData clip = payload.getClip();
        int flags = payload.getFlags();
        TextView target = (TextView) view;
        Editable editable = (Editable) target.getText();
        Context context = target.getContext();
        boolean didFirst = false;
        for (int i = 0; i < clip.getItemCount(); i++) {
            CharSequence cs = coerceItem(context, clip.getItemAt(i), flags);
            // Items that coerce to null are skipped and don't count as the first item.
            if (cs != null) {
                if (!didFirst) {
                    replaceSelection(editable, cs);
                    didFirst = true;
                } else {
                    // Later items are joined with a newline, both inserted at the current
                    // selection end.
                    editable.insert(Selection.getSelectionEnd(editable), "\n");
                    editable.insert(Selection.getSelectionEnd(editable), cs);
                }
            }
        }
        return null;
    }

    private static void replaceSelection(Editable str, CharSequence clip) {
        int start = Selection.getSelectionStart(str);
        int end = Selection.getSelectionEnd(str);
        // Orders and clamps the selection bounds, so a backward selection from 5 to 2 becomes 2..5
        // and a negative bound (no selection) becomes 0.
        int min = Math.max(0, Math.min(start, end));
        int max = Math.max(0, Math.max(start, end));
        // The cursor is moved to the end of the range before the replace, so it follows the pasted
        // text and the later inserts land after it.
        Selection.setSelection(str, max);
        str.replace(min, max, clip);
    }
}
