/*
 * Base class for future-returning gRPC stubs. The static newStub methods mark the call options
 * with STUB_TYPE_OPTION set to FUTURE, then let the factory build the stub on the given channel.
 */
package io.grpc.stub;

import io.grpc.CallOptions;
import io.grpc.Channel;

public abstract class FutureStub<S extends FutureStub<S>> extends AbstractStub<S> {
    /**
     * Uses CallOptions.DEFAULT, so only the stub-type option is set.
     */
    public static <T extends AbstractStub<T>> T newStub(AbstractStub.StubFactory<T> factory, Channel channel) {
        return newStub(factory, channel, CallOptions.DEFAULT);
    }

    public static <T extends AbstractStub<T>> T newStub(AbstractStub.StubFactory<T> factory, Channel channel, CallOptions callOptions) {
        return factory.newStub(channel, callOptions.withOption(ClientCalls.STUB_TYPE_OPTION, ClientCalls.StubType.FUTURE));
    }

    protected FutureStub(Channel channel, CallOptions callOptions) {
        super(channel, callOptions);
    }
}
