package unnamed;

/**
 * Exposes an ActivityState source and an active flag.
 */
public interface ActiveItemSource {

   ActivityState getSource();

   boolean isActive();

}
