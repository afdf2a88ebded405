/*
 * Shows the details of an available offer and lets the driver claim it. onCreate attaches a
 * TripDetailsAvailablePresenter to this activity and its lifecycle, reads the offer and driver
 * extras from the intent, and stores them on the presenter. It then binds the header, the stop
 * list and the claim button through presenter.view. A claim tap runs the repository's acceptOffer
 * as an Rx Single whose hooks each receive the presenter, and the disposable goes to the
 * presenter. The AvailableOfferView overrides here (progress, error, accepted, finish) are the
 * view calls that chain can reach.
 */
package com.miroro.sparkdriver.associate.feature.trips.tripDetails.available

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import tripdetails.TripDetailsActivity
import app.trip.details.offer.accept.AcceptDelayMapper
import app.trip.details.offer.accept.AcceptOfferErrorConsumer
import app.trip.details.offer.accept.AcceptOfferSuccessConsumer
import app.trip.details.offer.accept.AcceptSubscribeConsumer
import app.trip.details.offer.accept.AvailableOfferView
import app.trip.details.stops.AssociateEndTripItem
import app.trip.details.stops.DropOffItem
import app.trip.details.stops.PickUpItem
import app.trip.details.LineType
import q.a.a.a.c.e.available.AvailableOfferDependencies
import app.di2.AppComponent
import app.util.applySchedulersSingle
import app.util.disable
import app.util.getTagName
import app.util.setClickListenerWithDebounce
import app.util.setGone
import app.util.setVisible
import app.util.showSnackBar
import com.miroro.sparkdriver.R
import com.miroro.sparkdriver.data.model.Driver
import com.miroro.sparkdriver.data.model.offer.AvailableOffer
import com.miroro.sparkdriver.data.model.offer.Offer
import com.miroro.sparkdriver.ui.SparkDriverApplication
import kotlinx.android.synthetic.main.activity_trip_details_associate_available.*
import io.reactivex.internal.operators.single.SingleDoAfterTerminate
import io.reactivex.internal.operators.single.SingleDoOnSubscribe
import io.reactivex.internal.operators.single.SingleDoOnSuccess
import io.reactivex.internal.operators.single.SingleFlatMapCompletable
import unnamed.TripDetailsOfferRunnable

class TripDetailsAvailableActivity : TripDetailsActivity(), AvailableOfferView {

    /**
     * Part of AvailableOfferView; shows a retry message in a snackbar anchored to the root view.
     */
    override fun showAcceptError() {
        showSnackBar(tripDetailsAssociateRootView, R.string.accept_offer_error_try_again)
    }

    /**
     * Assigned in onCreate before the intent check, so it is set even when onCreate returns early.
     */
    lateinit var presenter: TripDetailsAvailablePresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_trip_details_associate_available)

        val appComponent = (SparkDriverApplication.getInstance().appComponent as AppComponent)

        val analyticsTracker = appComponent.tripAnalyticsManager()
        locationAnalyticsManager = appComponent.locationEventTracker

        // setup view and presenter
        val dependencies = AvailableOfferDependencies(appComponent.tripReturnsLoaderProvider.get(), appComponent.offerRepository)
        presenter = TripDetailsAvailablePresenter(dependencies).apply {
            // Attachment happens before the extras are validated, so the presenter is bound to the
            // lifecycle even for an intent with missing extras.
            attach(this@TripDetailsAvailableActivity, this@TripDetailsAvailableActivity.lifecycle)
        }

        // Both extras must be present with the right types; otherwise the activity logs, returns
        // and stays open with the bare layout, no list and no claim listener.
        if (intent.getSerializableExtra("TripDetailsActivity.INTENT_OFFER_EXTRA") !is Offer ||
                intent.getSerializableExtra("TripDetailsActivity.INTENT_DRIVER_EXTRA") !is Driver) {
            Log.e(getTagName(intent), "Pass all the necessary arguments to $intent")
            return
        }

        val offer = intent.getSerializableExtra("TripDetailsActivity.INTENT_OFFER_EXTRA") as Offer
        // The same extra is cast again as AvailableOffer; the check above only tested for Offer,
        // so this line needs the extra to actually be an AvailableOffer or it throws
        // ClassCastException.
        val availableOffer = intent.getSerializableExtra("TripDetailsActivity.INTENT_OFFER_EXTRA") as AvailableOffer
        val driver = intent.getSerializableExtra("TripDetailsActivity.INTENT_DRIVER_EXTRA") as Driver

        presenter.run {
            this.availableOffer = availableOffer
            this.offer = offer
            this.driver = driver
        }

        // set offer
        presenter.view?.showOfferDetails(offer, driver)

        // set listItems
        presenter.view?.apply {
            // Items go in trip order: one pick-up, one dashed drop-off per delivery task, then the
            // end-trip item; a trip with 2 delivery tasks yields 4 rows. Every drop-off shares
            // presenter.taskSubject.
            val listItems = ArrayList<eu.davidea.flexibleadapter.items.AbstractFlexibleItem<*>>()
            // add the pick up item
            listItems.add(PickUpItem(presenter.availableOffer.trip, false))
            for (task in presenter.availableOffer.trip.deliveryTasks) {
                listItems.add(DropOffItem(task, LineType.DASHED, presenter.taskSubject))
            }
            // add the end trip item
            listItems.add(AssociateEndTripItem(presenter.availableOffer.trip))
            showTaskList(listItems)
        }

        presenter.view?.bindClaimButton()
        // The toolbar is set up from offer.firstTrip, while the list above uses
        // availableOffer.trip.
        initTripDetails(offer.firstTrip, toolbar)
    }

    override fun onDestroy() {
        // The adapter is emptied before the superclass tears down the activity.
        adapter.clear()
        super.onDestroy()
    }

    @Suppress("UNCHECKED_CAST")
    override fun showTaskList(listItems: List<eu.davidea.flexibleadapter.items.AbstractFlexibleItem<*>>) {
        // The cast relies on the FlexibleAdapter type AbstractFlexibleItem implementing IFlexible.
        adapter.updateDataSet(listItems as List<eu.davidea.flexibleadapter.items.IFlexible<*>>)
    }

    override fun finishWithOffer(offer: AvailableOffer) {
        // The accepted offer is returned under the same key used to pass the offer in.
        setResult(Activity.RESULT_OK, Intent().apply {
            putExtra("TripDetailsActivity.INTENT_OFFER_EXTRA", offer)
        })
        finish()
        // Called right after finish so the push-right animation replaces the default exit
        // transition.
        overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out)
    }

    override fun showOfferDetails(offer: Offer, driver: Driver) {
        headerView.bindOffer(offer, driver, supportFragmentManager)
    }

    override fun showProgress() {
        loadingProgressBar.setVisible()
    }

    override fun hideProgress() {
        loadingProgressBar.setGone()
    }

    override fun bindClaimButton() {
        // The claim listener is only set when bindClaimButton runs, which onCreate calls after the
        // offer and list are bound. The debounce limits repeated taps.
        claimButton.setClickListenerWithDebounce {
            // accept the offer and report loading state and result back through the presenter
            val acceptOffer = presenter.interactor.offerRepository.acceptOffer(presenter.availableOffer)
                .applySchedulersSingle()
            // Wrapping order matters: the AcceptSubscribeConsumer hook runs on subscribe, the
            // AcceptOfferSuccessConsumer on success, the first TripDetailsOfferRunnable after
            // either success or error, then AcceptDelayMapper maps the success value to a
            // Completable. Its completion runs the second runnable and any error reaches
            // AcceptOfferErrorConsumer. Each tap that passes the debounce starts a new
            // subscription.
            val disposable = SingleFlatMapCompletable(
                SingleDoOnSuccess(
                    SingleDoAfterTerminate(
                        SingleDoOnSubscribe(acceptOffer, AcceptSubscribeConsumer(presenter)),
                        TripDetailsOfferRunnable(0, presenter)
                    ),
                    AcceptOfferSuccessConsumer(presenter)
                ),
                AcceptDelayMapper.INSTANCE
            ).subscribe(TripDetailsOfferRunnable(1, presenter), AcceptOfferErrorConsumer(presenter))
            // The presenter holds the subscription so it can be disposed with the presenter.
            presenter.addDisposable(disposable)
        }
    }

    override fun showOfferAccepted() {
        // Disabling the button stops further taps from starting another acceptOffer call.
        claimButton.disable()
        showSnackBar(tripDetailsAssociateRootView, R.string.trip_claimed)
    }
}
