/*
 * Callback that receives a fragment manager and a fragment attached to it.
 */
package unnamed;

import androidx.fragment.app.FragmentManager;

import androidx.fragment.app.Fragment;

public interface FragmentAttachListener {
  void onFragmentAttached(FragmentManager fragmentManager, Fragment fragment);
}
