package unnamed;

/**
 * Static entry points for starting coroutines.
 */
public final class Coroutines {

    /**
     * Launches a coroutine that executes the given suspend block.
     *
     * @param configProvider the scope the coroutine is launched in
     * @param config context for the coroutine
     * @param start start mode
     * @param block suspend function that is executed
     * @return a coroutine job
     */
    public static final Job launch(ConfigProvider configProvider, Config config, CoroutineStartMode start, Function2<? super ConfigProvider, ? super Continuation2<? super VoidValue>, ?> block) {
        // Delegates unchanged to CoroutineLaunchers.launch.
        return CoroutineLaunchers.launch(configProvider, config, start, block);
    }

    /**
     * Overload that passes mask and marker through unchanged to CoroutineLaunchers.
     */
    public static Job launch(ConfigProvider configProvider, Config config, CoroutineStartMode start, Function2 block, int mask, Object marker) {
        return CoroutineLaunchers.launchWithDefaults(configProvider, config, start, block, mask, marker);
    }

    /**
     * Executes the suspend block, blocking the calling thread until it completes.
     *
     * @param config context for the coroutine
     * @param block suspend function that is executed
     * @return a result of suspend function
     */
    public static final <T extends Object> T runBlocking(Config config, Function2<? super ConfigProvider, ? super Continuation2<? super T>, ?> block)
        throws InterruptedException {
        // Blocks the calling thread. The declared InterruptedException comes from
        // BlockingLaunchers.runBlocking.
        return BlockingLaunchers.runBlocking(config, block);
    }

    public static Object runBlocking(Config config, Function2 block, int mask, Object marker)
        throws InterruptedException {
        // Overload that forwards mask and marker unchanged, with an untyped block and result.
        return BlockingLaunchers.runBlocking(config, block, mask, marker);
    }

    /**
     * Executes the suspend block in the given context.
     *
     * @param config context for the coroutine
     * @param block suspend function that is executed
     * @param continuation continuation of the calling coroutine
     * @return a result of suspend function
     */
    public static final <T extends Object> Object withContext(Config config, Function2<? super ConfigProvider, ? super Continuation2<? super T>, ?> block, Continuation2<? super T> continuation) {
        // The result is typed Object because it is returned exactly as
        // CoroutineLaunchers.withContext gives it.
        return CoroutineLaunchers.withContext(config, block, continuation);
    }
}
