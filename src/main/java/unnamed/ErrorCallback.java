/*
 * Callback taking a Throwable through its single onError method.
 */
package unnamed;

public interface ErrorCallback {

	void onError(Throwable t);

}
