/*
 * Abstract item ranked by the score of its optional Entry. isScoreLessThan returns false whenever
 * either side has no entry, so such items never compare as lower; toString prints the simple class
 * name and hex identity.
 */
package unnamed;

public abstract class RankedItem {
    public abstract Entry<?> getEntry();

    public abstract Object transform(Object value);

    public final boolean isScoreLessThan(RankedItem rankedItem) {
        Entry<?> entry = getEntry();
        if (entry == null) {
            return false;
        }
        Entry<?> otherEntry = rankedItem.getEntry();
        if (otherEntry == null) {
            return false;
        }
        return entry.getScore() < otherEntry.getScore();
    }

    @Override
    public String toString() {
        return DebugStringsKt.getClassSimpleName(this) + '@' + DebugStringsKt.getHexAddress(this);
    }
}
