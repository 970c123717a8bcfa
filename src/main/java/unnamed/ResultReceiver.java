/*
 * A qm0 that can also be handed an n71 source through receive.
 */
package unnamed;

public interface ResultReceiver extends qm0 {
    void receive(n71 source);
}
