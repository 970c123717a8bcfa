/*
 * Callback handing back the checked item strings on accept or reject.
 */
package unnamed;

import java.util.List;

public interface SelectionCallback {

	void onAccepted(List<String> checkedItems);

	void onRejected(List<String> checkedItems);

}
