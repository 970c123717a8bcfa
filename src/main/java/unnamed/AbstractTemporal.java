package unnamed;

import org.threeten.bp.jdk8.DefaultInterfaceTemporalAccessor;
import org.threeten.bp.temporal.Temporal;
import org.threeten.bp.temporal.TemporalUnit;
import org.threeten.bp.temporal.TemporalAdjuster;
import org.threeten.bp.temporal.TemporalAmount;

/**
 * Base temporal that implements subtraction and adjustment on top of [Temporal.plus].
 */
public abstract class AbstractTemporal extends DefaultInterfaceTemporalAccessor implements Temporal {
    @Override
    public Temporal minus(long amountToSubtract, TemporalUnit unit) {
        // Long.MIN_VALUE cannot be negated, so it is subtracted in two steps.
        return amountToSubtract == Long.MIN_VALUE ? plus(Long.MAX_VALUE, unit).plus(1, unit) : plus(-amountToSubtract, unit);
    }

    /**
     * Adjustment is handed wholly to the adjuster, which receives this temporal and returns the
     * result.
     */
    @Override
    public Temporal with(TemporalAdjuster adjuster) {
        return adjuster.adjustInto(this);
    }

    /**
     * The operation, not this class, decides which temporal is returned.
     */
    public Temporal query(TemporalAmount query) {
        return query.addTo(this);
    }
}
