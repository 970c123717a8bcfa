package unnamed;

/**
 * Adds nothing to CallBase; subclasses supply all behaviour.
 */
public abstract class AbstractRequestListener<ReqT> extends CallBase<ReqT> {
}
