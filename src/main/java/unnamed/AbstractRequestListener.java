package unnamed;

import io.grpc.stub.CallStreamObserver;

/**
 * Adds nothing to CallStreamObserver; subclasses supply all behaviour.
 */
public abstract class AbstractRequestListener<ReqT> extends CallStreamObserver<ReqT> {
}
