/*
 * One string id, the generic API error text; StringIds3.genericError points at the same resource.
 */
package unnamed;

import com.norrono.driver.R;

public final class SharedStrings {
    public static final int genericError = R.string.error_generic_api;
}
