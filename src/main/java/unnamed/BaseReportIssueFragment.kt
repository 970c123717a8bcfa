package unnamed

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.appbar.AppBarLayout
import com.norrono.driver.kit.model.MdScreenshot

/**
 * A base Fragment for the report issue form.
 * It handles picking screenshots from the gallery and submitting the issue through its presenter.
 */
abstract class BaseReportIssueFragment : BaseToolbarFragment(), ScreenshotView {

    // Created in onViewCreated. Anything that uses it, including onActivityResult and
    // onDestroyView, requires the view to have been created first.
    private lateinit var presenter: ReportIssuePresenter
    // The adapter's callback passes the index of the screenshot to remove.
    private val screenshotAdapter = ScreenshotAdapter {
        removeScreenshot(it)
    }

    /**
     * Creates the presenter responsible for this fragment.
     *
     * @return ReportIssuePresenter the created presenter
     */
    abstract fun getPresenter(): ReportIssuePresenter

    /**
     * Returns the action invoked after the form was reset in [navigateBack].
     */
    abstract fun getSuccessAction(): () -> Unit

    /**
     * Returns the action invoked after the form was reset in [dismiss].
     */
    abstract fun getDismissAction(): () -> Unit

    /**
     * Returns whether the description input is shown.
     * @return Boolean false if the message title is shown instead.
     */
    abstract fun isDescriptionEnabled(): Boolean

    /**
     * Returns whether the note is shown.
     */
    abstract fun shouldShowNote(): Boolean

    override fun getLayoutRes2(): Int {
        return ReportIssueLayouts.fragment_report_issue
    }

    override fun getNavigationType(): NavigationIcon {
        return NavigationIcon.BACK
    }

    override fun getToolbarTitle(): String {
        return getString(ReportIssueStrings.report_an_issue)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter = getPresenter()
        (app_bar_layout as AppBarLayout).setExpanded(false, true)
        screenshot_list.also {
            it.adapter = screenshotAdapter
            it.layoutManager = LinearLayoutManager(it.context)
        }
        send_button.setOnClickListener { onSubmitClicked(it) }
        upload_description.setOnClickListener { onAttachClicked(it) }
        // With the description enabled, the recipient and email fields are shown and the message
        // title is hidden. Otherwise it is the reverse.
        if (isDescriptionEnabled()) {
            message_desc.visibility = View.GONE
            ti_to.visibility = View.VISIBLE
            etl_email.visibility = View.VISIBLE
        } else {
            message_desc.visibility = View.VISIBLE
            ti_to.visibility = View.GONE
            etl_email.visibility = View.GONE
        }

        if (shouldShowNote())
            tv_note.visibility = View.VISIBLE
        else
            tv_note.visibility = View.GONE
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The reset that follows also posts a ResetEvent, so one is sent on every view teardown as
        // well as from navigateBack and dismiss.
        presenter.reset()
        resetForm()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Every result goes to the presenter. REPORT_REQUEST_CODE lets it pick out the gallery
        // picker's result.
        presenter.onActivityResult(requestCode, resultCode, data)
    }

    private fun onSubmitClicked(view: View) {
        presenter.onSubmit(message_body.text.toString(), screenshotAdapter.getScreenshots())
    }

    private fun onAttachClicked(view: View) {
        val outIntent = Intent()
        outIntent.type = "image/*"
        outIntent.action = Intent.ACTION_PICK
        // The chooser offers every app that handles ACTION_PICK for images.
        startActivityForResult(Intent.createChooser(outIntent, "Select Picture"), REPORT_REQUEST_CODE)
    }

    // region View implementation

    /**
     * This function will remove a [MdScreenshot] from the screenshot list.
     * @param index, removing index of screenshot in [screenshotAdapter]
     */
    open fun removeScreenshot(index: Int) {
        screenshotAdapter.remove(index)
        updateLimitText()
    }

    /**
     * This function will add [MdScreenshot] to screenshotList.
     */
    override fun showScreenshot(screenshot: MdScreenshot) {
        screenshotAdapter.add(screenshot)
        updateLimitText()
    }

    override fun showLoading() {
        showProgress()
    }

    override fun hideLoading() {
        hideProgress()
    }


    /**
     * Updates the upload description text and hides it once three screenshots are attached.
     */
    private fun updateLimitText() {
        if (screenshotAdapter.getScreenshots().isEmpty())
            upload_description.text = getString(ReportIssueStrings.attach_screenshot)
        else
            upload_description.text = getString(ReportIssueStrings.attach_more_screenshots)

        // Three is the screenshot limit. The attach action is hidden at exactly three and shown
        // again after a removal.
        if (screenshotAdapter.getScreenshots().size == 3)
            upload_description.visibility = View.GONE
        else
            upload_description.visibility = View.VISIBLE
    }

    override fun getScreenshotPath(): String = et_email.text.toString()

    // A null warning hides the note entirely.
    override fun showWarning(s: String?) {
        if (s != null) {
            tv_note.visibility = View.VISIBLE
            tv_note.text = s
        } else {
            tv_note.visibility = View.GONE
        }
    }

    override fun showMessage(issueTitle: String) {
        message_desc.text = issueTitle
    }

    override fun showErrorMessage(s: String?) {
        etl_email.error = s
    }

    override fun navigateBack() {
        resetForm()
        getSuccessAction().invoke()
    }

    override fun dismiss() {
        resetForm()
        getDismissAction().invoke()
    }

    private fun resetForm() {
        screenshotAdapter.clear()
        message_body.setText("")
        upload_description.visibility = View.VISIBLE
        AppEventBus.post(ResetEvent())
    }
    // endregion

    companion object {
        private const val REPORT_REQUEST_CODE = 5001
    }
}
