/*
 * Appends a short identity summary of an object to a builder: its unqualified class name, a brace
 * and its identity hash in hex, or the text null.
 */
package unnamed;

public class ObjectFormatter {

    public static void appendObjectSummary(Object obj, StringBuilder sb) {
        if (obj == null) {
            sb.append("null");
            return;
        }
        String simpleName = obj.getClass().getSimpleName();
        if (simpleName.length() <= 0) {
            // Anonymous classes have no simple name: fall back to the unqualified class name
            simpleName = obj.getClass().getName();
            int lastDot = simpleName.lastIndexOf('.');
            // Keeps the part after the last dot, e.g. a.b.Outer$1 becomes Outer$1; a name without
            // a dot stays whole.
            if (lastDot > 0) {
                simpleName = simpleName.substring(lastDot + 1);
            }
        }
        sb.append(simpleName);
        sb.append('{');
        String hash = Integer.toHexString(System.identityHashCode(obj));
        sb.append(hash);
    }
}
