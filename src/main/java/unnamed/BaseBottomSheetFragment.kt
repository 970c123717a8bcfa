package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Base of the app's bottom sheets: the sheet shows the layout of [getLayoutId] and clears its
 * cached views when its view goes.
 */
abstract class BaseBottomSheetFragment : BottomSheetDialogFragment() {

    abstract fun getLayoutId(): Int

    /** The sheet's name for tracking; by default its class name. */
    open fun getDialogName(): String = javaClass.simpleName

    /** Sheets that cache their views drop them here (called when the view is destroyed). */
    open fun clearViewCache() {
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(getLayoutId(), container, false)

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }
}
