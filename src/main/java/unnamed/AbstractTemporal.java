package unnamed;

/**
 * Base temporal that implements subtraction and adjustment on top of [Temporal.plus].
 */
public abstract class AbstractTemporal extends TemporalBase implements Temporal {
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
    public Temporal query(AmountOperation query) {
        return query.applyTo(this);
    }
}
