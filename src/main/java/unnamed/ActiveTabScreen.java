package unnamed;

/**
 * A layer-zero screen reached from the bottom navigation: while it is shown the bottom navigation
 * stays visible.
 */
public interface ActiveTabScreen {
}
