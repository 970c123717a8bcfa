/*
 * Base class for asynchronous gRPC stubs. The static newStub methods tag the call options with
 * STUB_TYPE_OPTION set to ASYNC, then let the factory construct the stub on the given channel.
 */
package io.grpc.stub;

import io.grpc.CallOptions;
import io.grpc.Channel;

public abstract class AsyncStub<S extends AsyncStub<S>> extends AbstractStub<S> {
    /**
     * Uses CallOptions.DEFAULT, so only the stub-type option is set.
     */
    public static <T extends AbstractStub<T>> T newStub(AbstractStub.StubFactory<T> factory, Channel channel) {
        return newStub(factory, channel, CallOptions.DEFAULT);
    }

    public static <T extends AbstractStub<T>> T newStub(AbstractStub.StubFactory<T> factory, Channel channel, CallOptions callOptions) {
        return factory.newStub(channel, callOptions.withOption(ClientCalls.STUB_TYPE_OPTION, ClientCalls.StubType.ASYNC));
    }

    protected AsyncStub(Channel channel, CallOptions callOptions) {
        super(channel, callOptions);
    }
}
