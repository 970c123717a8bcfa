/*
 * Builds a gRPC ClientInterceptor that adds a fixed set of metadata to every outgoing call. The
 * interceptor wraps each new call from the next channel in a forwarding call. That call's start
 * merges the stored headers into the call's own headers before the call begins.
 */
package unnamed;

import io.grpc.CallOptions;
import io.grpc.Channel;
import io.grpc.ClientCall;
import io.grpc.ClientInterceptor;
import io.grpc.ForwardingClientCall;
import io.grpc.Metadata;
import io.grpc.MethodDescriptor;

import com.google.common.base.Preconditions;

public final class HeaderInterceptors {
    public static ClientInterceptor create(Metadata extraHeaders) {
        return new ExtraHeadersInterceptor(extraHeaders);
    }

    // Merges the given headers into the headers of every call it intercepts.
    private static final class ExtraHeadersInterceptor implements ClientInterceptor {
        private final Metadata extraHeaders;

        ExtraHeadersInterceptor(Metadata extraHeaders) {
            // Null headers fail here, at creation, rather than on the first call.
            this.extraHeaders = Preconditions.checkNotNull(extraHeaders, "extraHeaders");
        }

        @Override
        public <ReqT, RespT> ClientCall<ReqT, RespT> interceptCall(MethodDescriptor<ReqT, RespT> method, CallOptions callOptions, Channel next) {
            // A new wrapper is made per call, and all wrappers share the one extraHeaders
            // instance.
            return new HeaderAttachingCall<ReqT, RespT>(next.newCall(method, callOptions));
        }

        private final class HeaderAttachingCall<ReqT, RespT>
                extends ForwardingClientCall.SimpleForwardingClientCall<ReqT, RespT> {
            HeaderAttachingCall(ClientCall<ReqT, RespT> delegate) {
                super(delegate);
            }

            @Override
            public void start(ClientCall.Listener<RespT> responseListener, Metadata headers) {
                // Merging must come before super.start, because the headers passed to start are
                // the ones sent. The extra entries are added alongside any already present.
                headers.merge(extraHeaders);
                super.start(responseListener, headers);
            }
        }
    }
}
