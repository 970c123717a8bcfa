/*
 * Returns the number of processors the Java runtime reports as available.
 */
package unnamed;

final class CpuCount {
    static int getAvailableProcessors() {
        return Runtime.getRuntime().availableProcessors();
    }
}
