/*
 * Base class for blocking gRPC stubs. The static newStub methods mark the call options with
 * STUB_TYPE_OPTION set to BLOCKING, then let the factory build the stub on the given channel.
 */
package io.grpc.stub;

import io.grpc.CallOptions;
import io.grpc.Channel;

public abstract class BlockingStub<S extends BlockingStub<S>> extends AbstractStub<S> {
    /**
     * Uses CallOptions.DEFAULT, so only the stub-type option is set.
     */
    public static <T extends AbstractStub<T>> T newStub(AbstractStub.StubFactory<T> factory, Channel channel) {
        return newStub(factory, channel, CallOptions.DEFAULT);
    }

    public static <T extends AbstractStub<T>> T newStub(AbstractStub.StubFactory<T> factory, Channel channel, CallOptions callOptions) {
        return factory.newStub(channel, callOptions.withOption(ClientCalls.STUB_TYPE_OPTION, ClientCalls.StubType.BLOCKING));
    }

    protected BlockingStub(Channel channel, CallOptions callOptions) {
        super(channel, callOptions);
    }
}
