/*
 * Opens a web-view dialog whose title and page address come from its arguments, before the base
 * class builds the dialog.
 */
package app.settings

import android.app.Dialog
import android.os.Bundle
import app.login.ui.WebViewDialogFragment
import com.miroro.sparkdriver.R

/**
 * Implementation of {@link WebViewDialogFragment} with dialog title and url as an argument
 */
class TermsDialogFragment : WebViewDialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The IS_TERMS_AND_CONDITION argument must be present, because a null value fails the
        // cast.
        titleResId = if (this.arguments?.getBoolean("IS_TERMS_AND_CONDITION") as Boolean) R.string.terms_and_condition else R.string.nda
        url = this.arguments?.getString("URI", getString(R.string.empty))
        return super.onCreateDialog(savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
