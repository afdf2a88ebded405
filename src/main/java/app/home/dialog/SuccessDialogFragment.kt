/*
 * Shows a success dialog that the user cannot cancel and passes control on after three seconds.
 * onAttach takes the home presenter and driver use case from the application's component and
 * creates a new TriggerSubject. onCreateDialog stores this fragment as that subject's value and
 * starts the timer, whose completion goes to a TriggerRunnable built on the subject. execute
 * closes the dialog and, when the host is HomeActivity, reattaches the home presenter and reloads
 * the cached driver.
 */
package app.home.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import com.miroro.sparkdriver.R
import com.miroro.sparkdriver.features.home.HomeActivity
import com.miroro.sparkdriver.features.home.HomePresenter
import com.miroro.sparkdriver.ui.SparkDriverApplication
import app.di2.AppComponent
import app.driver.DriverUseCase
import androidx.fragment.app.DialogFragment
import io.reactivex.Completable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

class SuccessDialogFragment : DialogFragment(), Trigger {
    private lateinit var homePresenter: HomePresenter
    private lateinit var presenter: TriggerSubject
    private lateinit var driverUseCase: DriverUseCase
    private var timer: Disposable? = null

    override fun getTheme(): Int = R.style.DialogStyle

    override fun execute() {
        dismissAllowingStateLoss()
        (context as? HomeActivity)?.apply {
            // Inside apply, this is the activity, so the presenter binds to the activity's
            // lifecycle rather than the closing dialog's; with no cached driver, nothing is
            // reloaded.
            homePresenter.attachView(this,lifecycle)
            driverUseCase.cachedDriver?.let {
                homePresenter.loadDriver(it)
                homePresenter.updateDriverProfile()
            }

        }

    }

    override fun onAttach(context: Context) {
        (SparkDriverApplication.getInstance().appComponent as AppComponent).let {
            presenter = TriggerSubject()
            homePresenter = it.provideHomePresenter()
            driverUseCase = it.driverUseCase()
        }
        super.onAttach(context)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setContentView(R.layout.fragment_success_dialog)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        // Set before the timer starts, so the subject already holds this fragment when the timer
        // completes.
        presenter.value = this
        //set timer for 3s, then hand over to the presenter
        val timerDisposable = Completable.timer(3, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(TriggerRunnable(presenter))
        presenter.addDisposable(timerDisposable)
        timer = timerDisposable
        return dialog
    }


    override fun onDestroyView() {
        // Disposing here keeps a pending timer from firing after the view is gone, on top of the
        // copy held by the presenter.
        timer?.dispose()
        timer = null
        super.onDestroyView()

    }
}
