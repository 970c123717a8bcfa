/*
 * Callback that receives one result made of two strings.
 */
package unnamed;

public interface StringPairCallback {

    void onResult(String first, String second);
}
