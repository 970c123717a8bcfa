/*
 * Abstract view lookup for a fragment host, plus a deprecated default that builds a fragment from
 * its class name and arguments.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

public abstract class FragmentHost {
	public abstract View findViewById(int id);
	public abstract boolean hasView();

	@Deprecated
	public Fragment instantiateFragment(Context context, String className, Bundle arguments) {
		return Fragment.instantiate(context, className, arguments);
	}
}
