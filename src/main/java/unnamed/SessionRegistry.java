/*
 * Keeps instrumented objects in concurrent maps keyed by the numeric id of their log id, plus a
 * holder for a TLS session summary. The add and remove methods pair up on the same map, each going
 * through the register and unregister helpers, and callers normally share the getInstance
 * singleton. TlsSessionInfo snapshots a session's cipher suite and its first local and peer
 * certificates at construction.
 */
package unnamed;

import io.grpc.InternalInstrumented;
import io.grpc.InternalWithLogId;

import com.google.common.annotations.VisibleForTesting;
import com.google.common.base.Preconditions;

import java.security.cert.Certificate;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.ConcurrentNavigableMap;
import java.util.concurrent.ConcurrentSkipListMap;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSession;

public final class SessionRegistry {

  private static final Logger LOG = Logger.getLogger(SessionRegistry.class.getName());

  private static final SessionRegistry INSTANCE = new SessionRegistry();

  /**
   * Skip-list maps keep ids in ascending order, while the hash maps beside them keep no order. All
   * of them allow concurrent add and remove without locking.
   */
  private final ConcurrentNavigableMap<Long, InternalInstrumented<Object>> sortedById =
      new ConcurrentSkipListMap<>();

  private final ConcurrentNavigableMap<Long, InternalInstrumented<Object>> sortedByIdAlt =
      new ConcurrentSkipListMap<>();

  private final ConcurrentMap<Long, InternalInstrumented<Object>> hashedById = new ConcurrentHashMap<>();

  private final ConcurrentMap<Long, InternalInstrumented<Object>> hashedByIdAlt = new ConcurrentHashMap<>();

  private final ConcurrentMap<Long, Object> objectsById = new ConcurrentHashMap<>();

  /** Creates a new {@link SessionRegistry} instance. */
  @VisibleForTesting
  public SessionRegistry() {
    // Do nothing
  }

  /**
   * The id from getLogId() is the key, so registering a second event with the same id replaces
   * the first in that map.
   */
  private static <T extends InternalInstrumented<?>> void register(Map<Long, T> sessionMap, T tracked) {
    sessionMap.put(tracked.getLogId().getId(), tracked);
  }

  /**
   * Reads the same id that register and unregister use as the map key.
   */
  public static long idOf(InternalWithLogId tracked) {
    return tracked.getLogId().getId();
  }

  /** Returns the singleton instance of {@link SessionRegistry}. */
  public static SessionRegistry getInstance() {
    return INSTANCE;
  }

  /**
   * Removes by id alone, so it drops whatever object is stored under that id, even one other than
   * the argument.
   */
  private static <T extends InternalInstrumented<?>> void unregister(Map<Long, T> map, T tracked) {
    map.remove(idOf(tracked));
  }

  /**
   * Goes into hashedByIdAlt and pairs with removeFromHashed, which removes from the same map.
   */
  public final void addToHashed(InternalInstrumented<Object> object) {
    register(hashedByIdAlt, object);
  }

  /**
   * Goes into sortedByIdAlt and pairs with removeFromSorted.
   */
  public final void addToSorted(InternalInstrumented<Object> object) {
    register(sortedByIdAlt, object);
  }

  /**
   * Goes into hashedById and pairs with removeFromHashedAlt.
   */
  public final void addToHashedAlt(InternalInstrumented<Object> object) {
    register(hashedById, object);
  }

  public final void removeFromHashed(InternalInstrumented<Object> object) {
    unregister(hashedByIdAlt, object);
  }

  public final void removeFromSorted(InternalInstrumented<Object> object) {
    unregister(sortedByIdAlt, object);
  }

  public final void removeFromHashedAlt(InternalInstrumented<Object> object) {
    unregister(hashedById, object);
  }

  public static final class TlsSessionHolder {

    public final TlsSessionInfo sessionInfo;

    public TlsSessionHolder(TlsSessionInfo info) {
      // Rejects a null info with NullPointerException at construction.
      this.sessionInfo = Preconditions.checkNotNull(info);
    }
  }

  /** Represents a TLS session info. This class is immutable. */
  public static final class TlsSessionInfo {

    /** The cipher suite used. */
    public final String cipherSuite;

    /** The local certificate. */
    public final Certificate localCertificate;

    /** The peer certificate. */
    public final Certificate peerCertificate;

    /**
     * Creates a new instance of {@link TlsSessionInfo}.
     *
     * @param session the TLS session
     */
    public TlsSessionInfo(SSLSession session) {
      // 1. Get the cipher suite
      final String cipherSuite = session.getCipherSuite();

      // 2. Get the local certificate
      final Certificate[] localCertificates = session.getLocalCertificates();
      // A null array leaves the field null; otherwise only the first entry is kept.
      final Certificate localCertificate = localCertificates != null ? localCertificates[0] : null;

      // 3. Get the peer certificate
      Certificate peerCertificate = null;
      // An unverified peer is not an error here: the exception is logged at FINE level and
      // peerCertificate stays null.
      try {
        final Certificate[] peerCertificates = session.getPeerCertificates();
        peerCertificate = peerCertificates != null ? peerCertificates[0] : null;
      } catch (SSLPeerUnverifiedException ex) {
        LOG.log(
            Level.FINE,
            String.format("Peer cert not available for peerHost=%s", session.getPeerHost()),
            ex);
      }

      // The fields are final and set once here, so the snapshot does not follow later session
      // changes.
      this.cipherSuite = cipherSuite;
      this.localCertificate = localCertificate;
      this.peerCertificate = peerCertificate;
    }
  }
}
