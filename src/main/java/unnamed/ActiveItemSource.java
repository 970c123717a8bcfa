package unnamed;

import kotlinx.coroutines.NodeList;

/**
 * Exposes an NodeList source and an active flag.
 */
public interface ActiveItemSource {

   NodeList getSource();

   boolean isActive();

}
