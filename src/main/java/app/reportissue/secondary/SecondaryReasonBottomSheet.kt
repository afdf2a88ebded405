/*
 * Lets the user pick one secondary reason of a FeedBackType from radio buttons built at runtime,
 * one for each entry in secondaryReasons. The feedback type and any earlier choice come from the
 * arguments under FEED_BACK_TYPE and SELECTED_SECONDARY_REASON. An earlier choice is pre-checked
 * and enables the OK button at once. Check changes go to FeedbackRadioListener, and the OK tap
 * goes to a new FeedbackSubmitAction, both given this sheet and its content view. The
 * onReasonSelected callback is dropped in onDestroy.
 */
package app.reportissue.secondary

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RadioButton
import androidx.annotation.LayoutRes
import app.ui.bottomsheet.BaseBottomSheetDialogFragment
import app.util.enable
import app.util.setClickListenerWithDebounce
import com.miroro.sparkdriver.R
import com.miroro.sparkdriver.data.model.reportIssue.FeedBackType
import com.miroro.sparkdriver.data.model.reportIssue.SecondaryReason
import kotlinx.android.synthetic.main.bottom_sheet_select_secondary_reason.view.*

class SecondaryReasonBottomSheet(@LayoutRes private val layoutRes: Int = R.layout.bottom_sheet_select_secondary_reason, private val uniqueTag: String = "SelectSecondaryReasonBottomSheet") : BaseBottomSheetDialogFragment(false) {
    override fun getLayoutResId(): Int = layoutRes
    override fun onViewDestroyed() {}

    override fun getTitle(): String = uniqueTag

    // Must be set, from the arguments or by the caller, before onContentViewCreated loops over its
    // reasons, or that loop throws.
    lateinit var feedBackType: FeedBackType
    var onReasonSelected: ((SecondaryReason?) -> Unit)? = null
    private var selectedReason: SecondaryReason? = null

    override fun onContentViewCreated(contentView: View) {
        (arguments?.getSerializable("FEED_BACK_TYPE") as? FeedBackType)?.let { feedbackType ->
            this.feedBackType = feedbackType
        }
        (arguments?.getSerializable("SELECTED_SECONDARY_REASON") as? SecondaryReason)?.let {
            selectedReason = it
            contentView.okButton.enable()
        }
        contentView.radioGroup.setOnCheckedChangeListener(FeedbackRadioListener(this,contentView))

        // Needs an attached context, because with none the cast of null fails.
        val inflater = context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // One radio button per secondary reason, the current selection pre-checked
        feedBackType.secondaryReasons.forEach {
            val radioButton = inflater.inflate(R.layout.item_custom_radio_button, null) as RadioButton

            radioButton.layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
            )
            // Each button needs its own id because RadioGroup tracks the checked button by id.
            radioButton.id = View.generateViewId()
            radioButton.text = it.displayText
            radioButton.isChecked = it == selectedReason
            contentView.radioGroup.addView(radioButton)
        }

        contentView.okButton.setClickListenerWithDebounce(onClick = { FeedbackSubmitAction(this,contentView).invoke() })
    }

    override fun onDestroy() {
        // Releases the caller's callback so this fragment keeps no reference to it after
        // destruction.
        onReasonSelected = null
        super.onDestroy()
    }
    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        const val defaultValue = 0
    }
}
