/*
 * A bottom sheet that cannot be cancelled. When its dialog is built, it records a task rejection
 * and asks the user to confirm, with an optional "do not show again" flag. The checkbox stores
 * that flag in the presenter, and the OK button saves it through the presenter's interactor. If
 * the save succeeds, RejectDismissAction runs. Every Rx subscription is added to the presenter's
 * disposables.
 */
package app.trips.nexttask.reject

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import androidx.coordinatorlayout.widget.CoordinatorLayout
import app.di2.AppComponent
import app.util.disableBottomSheetDraggable
import app.util.applySchedulersCompletable
import app.util.setClickListenerWithDebounce
import app.util2.RxTransformers
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.miroro.sparkdriver.R
import com.miroro.sparkdriver.ui.SparkDriverApplication

class NextTaskBottomSheet : BottomSheetDialogFragment(), RejectTaskView {
  lateinit var presenter: RejectTaskPresenter

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // The presenter is built here, before onCreateDialog needs it.
    presenter =
      RejectTaskPresenter(
        RejectTaskInteractor(
          (
              SparkDriverApplication
                .getInstance().appComponent as AppComponent
              ).settingsRepository
        )
      )
  }

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    val dialog = super.onCreateDialog(savedInstanceState)
    presenter.value = this
    val contentView = View.inflate(context, R.layout.delivery_next_task_bottom_sheet, null)
    dialog.setContentView(contentView)
    // The sheet container is looked up when the dialog shows; the !! throws if the layout lacks
    // it.
    dialog.setOnShowListener {
      val bs = dialog.findViewById<View>(R.id.design_bottom_sheet)!!
      val lp = ((contentView?.parent) as View).layoutParams as CoordinatorLayout.LayoutParams
      this.disableBottomSheetDraggable(bs, lp)
    }
    isCancelable = false
    // This runs on every dialog creation, so recreating the fragment counts the rejection again.
    presenter.addDisposable(
      RxTransformers.createCompletableSchedulers(RejectCountIncrementAction(presenter.interactor))
        .applySchedulersCompletable()
        .subscribe(
          NoOpAction.INSTANCE,
          RejectFallbackErrorConsumer.INSTANCE
        )
    )
    contentView.findViewById<Button>(R.id.okButton).setClickListenerWithDebounce {
      // The flag is read at click time, so the latest checkbox state is what gets saved.
      presenter.addDisposable(
        RxTransformers.createCompletableSchedulers(
          DoNotShowRejectAgainAction(
            presenter.interactor,
            presenter.dontShowAgain
          )
        )
          .applySchedulersCompletable()
          .subscribe(RejectDismissAction(presenter), RejectErrorLogConsumer.INSTANCE)
      )
    }
    contentView.findViewById<CheckBox>(R.id.doNotShowAgain).setOnClickListener {
      presenter.dontShowAgain = (it as CheckBox).isChecked
    }
    return dialog
  }

  override fun onRejectDismissed() {
    dismiss()
  }

  override fun onDestroyView() {
    super.onDestroyView()
  }
}
