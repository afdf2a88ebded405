/*
 * Shows a zone screen with heat-map markers on a Google Map and a bottom sheet that switches
 * between a zone-name header, a busy-hours pager and the details of a tapped store. onCreate
 * builds the presenter from the app component, requests the map asynchronously and asks the
 * presenter to load store and busy-hour data, which comes back through the MyZoneView callbacks.
 * Markers are pushed only after onMapLoaded; each one is inflated from a layout, optionally given
 * a cached icon, drawn to a bitmap and tagged with its index so a tap can be mapped back to a
 * store. The shared boundsBuilder collects every marker position for refreshStores, and returning
 * from the zone change screen with RESULT_OK reloads both data sets.
 */
package com.miroro.sparkdriver.features.myZone

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.activity.result.contract.ActivityResultContracts
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.squareup.picasso.NetworkPolicy
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target
import com.miroro.sparkdriver.R
import com.miroro.sparkdriver.data.model.availability.busyHour.OrderVolumeByDate
import com.miroro.sparkdriver.data.model.myzone.HeatMapMarkerEntry
import com.miroro.sparkdriver.data.model.myzone.StoreWithOfferDetail
import com.miroro.sparkdriver.features.zonechange.ZoneChangeActivity
import com.miroro.sparkdriver.ui.SparkDriverApplication
import com.miroro.sparkdriver.ui.view.SparkViewPager
import app.util.changeVisibility
import app.util.collapseSheet
import app.util.setClickListenerWithDebounce
import app.util.setGone
import app.util.setVisible
import app.util.toggleBottomSheetOnClick
import app.analytics.events.SessionAnalytics
import app.location2.BaseActivity
import app.di2.AppComponent
import app.dratania.BusyHourPagerAdapter
import app.myzone.DayPageChangeListener
import app.myzone.MyZoneRepository
import app.myzone.MyZoneUseCases
import app.myzone.MyZoneView
import app.util2.MapIntentLauncher
import kotlinx.android.synthetic.main.activity_my_zone.*
import kotlinx.android.synthetic.main.view_heatmap_marker.view.*

class MyZoneActivity : BaseActivity(), MyZoneView, OnMapReadyCallback,
    GoogleMap.OnMapLoadedCallback, GoogleMap.OnMarkerClickListener,
    GoogleMap.OnMapClickListener {

    private lateinit var mapFragment: SupportMapFragment
    lateinit var mapManager: MapIntentLauncher
    private var bottomSheetBehavior: BottomSheetBehavior<View>? = null
    // Accumulates every marker position across calls and is never cleared here, so after a reload
    // it still covers earlier positions; build() throws if no point has been included yet.
    private val boundsBuilder = LatLngBounds.Builder()
    private var googleMap: GoogleMap? = null
    // Picasso keeps only weak references to Target objects, so each pending target is held here
    // until it removes itself; without this a target could be collected before its callback runs
    // and that marker would never be added.
    private val iconTargets = mutableSetOf<Target>()

    lateinit var presenter: MyZonePresenter

    // Hides both content groups and adds the callback that snaps the sheet back to collapsed, so
    // in this state only the zone header is shown and the sheet cannot be dragged open.
    override fun showEmptyState() {
        drataNiaGroup.setGone()
        storeDetailsGroup.setGone()
        bottomSheetBehavior?.let { behavior ->
            behavior.isHideable = false
            behavior.state = BottomSheetBehavior.STATE_COLLAPSED
            behavior.addBottomSheetCallback(bottomSheetCallback)
            // Deferred with post because the divider's y is only valid after layout; a divider at
            // y=120px gives a 120px peek showing just the content above it.
            zoneNameDivider.post {
                behavior.setPeekHeight(zoneNameDivider.y.toInt(), true)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        val appComponent = SparkDriverApplication.getInstance().appComponent as AppComponent
        // The use cases receive an API-backed repository, the driver repository and an analytics
        // session built from the component's providers.
        presenter = MyZonePresenter(
            MyZoneUseCases(
                MyZoneRepository(appComponent.driverApi2Provider.get()),
                appComponent.driverRepository(),
                SessionAnalytics(
                    appComponent.analyticsClientProvider.get(),
                    appComponent.analyticsStoreProvider.get(),
                    appComponent.analyticsSessionProvider.get(),
                    appComponent.analyticsConfigProvider.get(),
                    appComponent.analyticsContext
                )
            ),
            appComponent.marketRepository(),
            appComponent.featureFlagProvider.get(),
            appComponent.analyticsConfigProvider.get()
        )
        mapManager = appComponent.mapIntentLauncher
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_zone)

        mapFragment =
            supportFragmentManager.findFragmentById(R.id.googleMapsContainer) as SupportMapFragment
        // onMapReady is called later, and no marker can be added until it has stored googleMap.
        mapFragment.getMapAsync(this)

        bottomSheetBehavior = BottomSheetBehavior.from<View>(bottomsheetMapInfoView).apply {
            toggleBottomSheetOnClick(bottomsheetMapInfoView, this)
            collapseSheet()
        }

        setTitle(R.string.my_zone)

        // The view is attached before the loads start, so results can be delivered to this
        // activity.
        presenter.apply {
            attach(this@MyZoneActivity, lifecycle)
            loadStoresWithOffers()
            loadDrataNia()
        }
        btnNavigateToStore.setClickListenerWithDebounce {
            // Relies on the LatLng that showStoreDetail stores in the button's tag.
            app.myzone.ShowMapLocationAction(this, btnNavigateToStore.tag as LatLng).invoke()
        }
        zoneChangeIcon.setClickListenerWithDebounce {
            // The zone name currently shown is passed on as the area to change from.
            openZoneChange(tvZoneName.text.toString())
        }
        busyTimeViewpager.addOnPageChangeListener(DayPageChangeListener(this))
    }

    // Registered as a property initializer so the launcher exists before the activity is started,
    // which the Activity Result API requires.
    private val zoneChangeLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // Only a RESULT_OK return reloads; a cancelled zone change leaves the current data
                // on screen.
                presenter.loadStoresWithOffers()
                presenter.loadDrataNia()
            }
        }

    /**
     * This method sets the visibility of the zone change button and its group
     */
    override fun setLoading(loading: Boolean) {
        zoneChangeIcon.changeVisibility(loading)
        zoneChangeGroup.changeVisibility(loading)
    }

    /**
     * This method set the zone name to the View
     */
    override fun showMarketName(zoneName: String) {
        tvZoneName.text = zoneName
    }

    /**
     * This method hides the map and shows the error view with a data-not-available message
     */
    override fun showMapLoading() {
        errorTitle.text = getString(R.string.data_not_available_right_now)
        errorSubTitle.text = getString(R.string.please_check_back_later)
        googleMapsContainer.setGone()
        viewHeatMapError.setVisible()
    }

    /**
     * This method sets the visibility of the heat map progress bar
     */
    override fun onToggled(toggled: Boolean) {
        heatMapProgressBar.changeVisibility(toggled)
    }

    /**
     * This method set the day name to the view
     */
    override fun showSelectedDay(dayName: String) {
        tvBusyChartDayName.text = dayName
    }

    /**
     * This method sets the busy hour pages and links the day tabs to the view pager
     */
    override fun showDrataNia(orderVolumeByDate: List<OrderVolumeByDate?>) {
        // A new adapter replaces any earlier one on each call, and the tabs are re-linked so they
        // match its pages.
        busyTimeViewpager.adapter =
            BusyHourPagerAdapter(supportFragmentManager, orderVolumeByDate)
        busyTimeDayIndicatorTabs.setupWithViewPager(busyTimeViewpager)
    }

    /**
     * This method shows the busy hours section in the bottom sheet and lets it be dragged again
     */
    override fun showMap() {
        // Removing bottomSheetCallback is what allows dragging in this state, and the peek is set
        // to the busy-time description divider once it is laid out.
        bottomSheetBehavior?.let { behavior ->
            behavior.isHideable = false
            behavior.state = BottomSheetBehavior.STATE_COLLAPSED
            behavior.removeBottomSheetCallback(bottomSheetCallback)
            drataNiaGroup.setVisible()
            storeDetailsGroup.setGone()
            busyTimeDescriptionDivider.post {
                behavior.setPeekHeight(busyTimeDescriptionDivider.y.toInt(), true)
            }
        }
    }

    // Shows the offline message in the same error view as showMapLoading, but leaves the map
    // container's visibility unchanged.
    override fun hideOfferDetails() {
        errorImage.setImageDrawable(getDrawable(R.drawable.no_connection))
        errorTitle.text = getString(R.string.you_seem_offline)
        errorSubTitle.text = getString(R.string.connect_to_internet)
        viewHeatMapError.setVisible()
    }

    /**
     * This method set the value to the view and shows the store detail section of the bottom sheet
     */
    override fun showStoreDetail(detail: StoreWithOfferDetail?) {
        // A null detail returns early and leaves the sheet as it was.
        detail?.let {
            tvStoreName.text = it.storeName
            tvStoreAddress.text = it.formattedAddress
            btnNavigateToStore.tag = LatLng(it.latitude, it.longitude)
        } ?: return

        // Re-adds the snap-back callback, so the store detail state can only be collapsed, with
        // the peek ending at the store name divider.
        bottomSheetBehavior?.let { behavior ->
            behavior.isHideable = false
            behavior.state = BottomSheetBehavior.STATE_COLLAPSED
            behavior.addBottomSheetCallback(bottomSheetCallback)

            storeDetailsGroup.setVisible()
            drataNiaGroup.setGone()
            storeNameDivider.post {
                behavior.setPeekHeight(storeNameDivider.y.toInt(), true)
            }
        }
    }

    override fun onMapReady(googleMap: GoogleMap) {
        this.googleMap = googleMap
        // onMapLoaded fires once the map has rendered, and that is what starts marker placement.
        googleMap.setOnMapLoadedCallback(this)
        googleMap.setOnMarkerClickListener(this)
        googleMap.setOnMapClickListener(this)
    }

    override fun onMapLoaded() {
        presenter.showHeatMapMarkers()
    }

    @SuppressLint("InflateParams")
    override fun showHeatMarker(entry: HeatMapMarkerEntry, count: Int) {
        val latLng = LatLng(entry.latitude, entry.longitude);
        // Added before the icon loads, so the bounds include this point even while its marker is
        // still pending.
        boundsBuilder.include(latLng)

        val marker: View = LayoutInflater.from(this)
            .inflate(R.layout.view_heatmap_marker, null)

        // parseColor accepts #RRGGBB, #AARRGGBB or a color name; any other string makes it throw.
        entry.iconBackgroundColor?.let { color ->
            marker.logoBackgroundView.backgroundTintList =
                ColorStateList.valueOf(Color.parseColor(color))
        }

        val popUpViewImage = marker.popupView
        entry.popupViewText?.let {
            marker.popupText.apply {
                setText(it)
                setVisible()
            }
            popUpViewImage.setVisible()
        }

        // NetworkPolicy.OFFLINE makes Picasso use only cached images, never the network. Success
        // and failure both add the marker, so it appears once with or without its icon, and a null
        // url adds it at once.
        entry.centerIconUrl?.let { url ->
            val icon: ImageView = marker.storeImage
            // getDimension returns pixels as a float, truncated to whole pixels for resize.
            val iconSize = this.resources.getDimension(R.dimen.store_icon_size).toInt()
            Picasso.get().load(url).resize(iconSize, iconSize)
                .networkPolicy(NetworkPolicy.OFFLINE).into(object : Target {
                    override fun onPrepareLoad(placeHolderDrawable: Drawable?) {
                    }

                    override fun onBitmapLoaded(bitmap: Bitmap, from: Picasso.LoadedFrom) {
                        iconTargets.remove(this)
                        icon.setImageBitmap(bitmap)
                        addMarkerFromView(marker, latLng, count)
                    }

                    override fun onBitmapFailed(e: Exception?, errorDrawable: Drawable?) {
                        iconTargets.remove(this)
                        addMarkerFromView(marker, latLng, count)
                    }
                }.also { iconTargets.add(it) })
        } ?: addMarkerFromView(marker, latLng, count)
    }

    // Adds a default marker first and only replaces its icon if googleMap is set; the tag stores
    // the index that onMarkerClick uses to look up the store.
    private fun addMarkerFromView(marker: View, latLng: LatLng, position: Int) {
        googleMap?.addMarker(MarkerOptions().position(latLng))?.apply {
            tag = position
        }?.let {
            // UNSPECIFIED lets the view take its own content size, and layout must run before draw
            // or the view renders at zero size; Bitmap.createBitmap throws if either measured
            // dimension is zero.
            marker.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
            marker.layout(0, 0, marker.measuredWidth, marker.measuredHeight)
            val bitmap = Bitmap.createBitmap(
                marker.measuredWidth,
                marker.measuredHeight,
                Bitmap.Config.ARGB_8888
            )
            val canvas = Canvas(bitmap)
            canvas.drawColor(Color.WHITE, PorterDuff.Mode.SRC_IN)
            marker.draw(canvas)
            it.setIcon(BitmapDescriptorFactory.fromBitmap(bitmap))
        }
    }

    // A tag that is not an Int is ignored. Returning true consumes the click, so the map's default
    // info window and camera move do not happen.
    override fun onMarkerClick(marker: Marker?): Boolean {
        (marker?.tag as? Int)?.let { position ->
            presenter.view?.showStoreDetail(
                presenter.getStoreWithOfferDetail(
                    position
                )
            )
        }
        return true
    }

    override fun refreshStores() {
        // Fits all collected positions with 50 pixels of padding; this form of the update needs
        // the map view to have been laid out already.
        googleMap?.animateCamera(
            CameraUpdateFactory.newLatLngBounds(
                boundsBuilder.build(),
                50
            )
        )
    }

    override fun onMapClick(latLng: LatLng) {
        // When busy-hour data is already loaded, a tap shows that section; otherwise the presenter
        // is asked to show the current day.
        presenter.drataNiaResponse?.let {
            presenter.view?.showMap()
        } ?: presenter.showCurrentDay()
    }

    override fun openZoneChange(areaName: String) {
        // The result arrives in zoneChangeLauncher's callback above.
        zoneChangeLauncher.launch(Intent(this, ZoneChangeActivity::class.java).apply {
            putExtra("CURRENT_AREA_NAME", areaName)
        })
    }

    // Any drag is turned back into a collapse. It is added in the empty and store-detail states
    // and removed in showMap, so only the busy-hours state can be dragged open.
    private val bottomSheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                bottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
            }
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) {}
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
