/*
 * Copies a database cursor's rows into an in-memory MatrixCursor, and resolves column indexes
 * whose names may be stored with backticks.
 */
package unnamed;

import android.database.Cursor;
import android.database.MatrixCursor;

public class CursorUtil {

    /**
     * Reading starts from the cursor's current position, so a cursor that has already been moved
     * loses its earlier rows. The input is closed in the finally block even when copying throws,
     * so callers must not use it afterwards.
     */
    public static Cursor copyCursor(Cursor cursorIn) {
        try {
            // getCount is passed only as the initial row capacity of the copy.
            MatrixCursor cursorOut = new MatrixCursor(cursorIn.getColumnNames(), cursorIn.getCount());
            while (cursorIn.moveToNext()) {
                Object[] rowOut = new Object[cursorIn.getColumnCount()];
                // Each value is read with the getter for its storage class, so integers become
                // Long and floats become Double.
                for (int col = 0; col < cursorIn.getColumnCount(); ++col) {
                    switch (cursorIn.getType(col)) {
                        case Cursor.FIELD_TYPE_NULL:
                            rowOut[col] = null;
                            break;
                        case Cursor.FIELD_TYPE_INTEGER:
                            rowOut[col] = cursorIn.getLong(col);
                            break;
                        case Cursor.FIELD_TYPE_FLOAT:
                            rowOut[col] = cursorIn.getDouble(col);
                            break;
                        case Cursor.FIELD_TYPE_STRING:
                            rowOut[col] = cursorIn.getString(col);
                            break;
                        case Cursor.FIELD_TYPE_BLOB:
                            rowOut[col] = cursorIn.getBlob(col);
                            break;
                        default:
                            // A type code other than the five handled ones aborts the copy, and
                            // the finally block still closes the input.
                            throw new IllegalStateException();
                    }
                }
                cursorOut.addRow(rowOut);
            }
            return cursorOut;
        } finally {
            cursorIn.close();
        }
    }

    /**
     * Returns the index of the named column; if it is not found, looks up the backtick-quoted name and throws if
     * that is missing too.
     */
    public static int columnIndexOf(Cursor cursor, String name) {
        int index = cursor.getColumnIndex(name);
        // For example, if "id" is absent this looks up "`id`", and getColumnIndexOrThrow throws
        // IllegalArgumentException when that is absent too.
        return index >= 0 ? index : cursor.getColumnIndexOrThrow("`" + name + "`");
    }
}
