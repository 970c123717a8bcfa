/*
 * Immutable group of socket addresses treated as one endpoint, plus attributes. Every constructor
 * funnels into the list-and-attributes one. That constructor rejects an empty list and null
 * attributes, keeps its own read-only copy of the list, and computes the hash once. Equality is
 * order-sensitive over the addresses and also compares the attributes.
 */
package unnamed;

import io.grpc.Attributes;

import com.google.common.base.Preconditions;

import java.net.SocketAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class EquivalentAddressGroup {
    private final List<SocketAddress> socketAddresses;
    private final Attributes attributes;
    private final int cachedHash;

    /**
     * Attribute key under which a group may carry an authority string; nothing in this class reads
     * it.
     */
    public static final Attributes.Key<String> AUTHORITY_OVERRIDE_KEY =
            Attributes.Key.of("io.grpc.EquivalentAddressGroup.authorityOverride");

    public EquivalentAddressGroup(List<SocketAddress> socketAddresses) {
        this(socketAddresses, Attributes.EMPTY);
    }

    public EquivalentAddressGroup(List<SocketAddress> socketAddresses, Attributes attributes) {
        Preconditions.checkArgument(!socketAddresses.isEmpty(), "addrs is empty");
        // Copying means later changes to the caller's list cannot alter this group or its cached
        // hash.
        this.socketAddresses = Collections.unmodifiableList(new ArrayList<>(socketAddresses));
        this.attributes = Preconditions.checkNotNull(attributes, "attrs");
        // The hash covers only the addresses, which stays consistent with equals because equal
        // groups always have equal address lists.
        cachedHash = this.socketAddresses.hashCode();
    }

    public EquivalentAddressGroup(SocketAddress socketAddress) {
        this(socketAddress, Attributes.EMPTY);
    }

    public EquivalentAddressGroup(SocketAddress socketAddress, Attributes attributes) {
        this(Collections.singletonList(socketAddress), attributes);
    }

    public List<SocketAddress> getSocketAddresses() {
        return socketAddresses;
    }

    public Attributes getAttributes() {
        return attributes;
    }

    @Override
    public int hashCode() {
        return cachedHash;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof EquivalentAddressGroup)) {
            return false;
        }
        EquivalentAddressGroup other = (EquivalentAddressGroup) obj;
        if (socketAddresses.size() != other.socketAddresses.size()) {
            return false;
        }
        // Positional comparison: [A, B] and [B, A] are different groups.
        for (int i = 0; i < socketAddresses.size(); i++) {
            if (!socketAddresses.get(i).equals(other.socketAddresses.get(i))) {
                return false;
            }
        }
        if (!attributes.equals(other.attributes)) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "[" + socketAddresses + "/" + attributes + "]";
    }
}
