/*
 * Memberless class whose only trait is that it is Serializable.
 */
package unnamed;

import java.io.Serializable;

public final class SerializableToken implements Serializable {
}
