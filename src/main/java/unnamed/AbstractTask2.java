package unnamed;

import org.threeten.bp.temporal.TemporalAmount;

/**
 * Empty base class for TemporalAmount implementations; it adds no members.
 */
public abstract class AbstractTask2 implements TemporalAmount {
}
