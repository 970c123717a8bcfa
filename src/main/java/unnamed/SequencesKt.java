/*
 * Static facade whose methods each pass their arguments unchanged to SequenceBuilders or
 * SequencesBase and return that result.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;

public final class SequencesKt extends SequencesBase {
    public static ObjectSequence asSequence(Iterator $this$asSequence) {
        return SequenceBuilders.asSequence($this$asSequence);
    }

    public static Iterable asIterable(ObjectSequence $this$asIterable) {
        return SequencesBase.asIterable($this$asIterable);
    }

    public static ObjectSequence take(ObjectSequence $this$take, int n) {
        return SequencesBase.take($this$take, n);
    }

    /**
     * The trailing int and Object are forwarded as given, so callers must supply whatever
     * SequencesBase.joinToString expects for them.
     */
    public static String joinToString(ObjectSequence $this$joinToString, CharSequence separator, CharSequence prefix, CharSequence postfix, int limit, CharSequence truncated, Function1 transform, int i, Object obj) {
        return SequencesBase.joinToString($this$joinToString, separator, prefix, postfix, limit, truncated, transform, i, obj);
    }

    public static ObjectSequence map(ObjectSequence $this$map, Function1 transform) {
        return SequencesBase.map($this$map, transform);
    }

    public static List toList(ObjectSequence $this$toList) {
        return SequencesBase.toList($this$toList);
    }
}
