/*
 * Shows a driver's delivery area on a Google map, with each store drawn as a logo marker and a
 * shaded circle for its delivery radius, and the camera fitted around all circles. onCreate builds
 * the presenter from the app component, attaches this activity as its view and asks it to load the
 * area. The presenter then calls back through the DeliveryAreaView methods. Map setup is
 * asynchronous: loadMap calls getMapAsync, onMapReady keeps the map and registers onMapLoaded, and
 * onMapLoaded reads presenter.stores to draw everything and then enables the save item.
 */
package com.miroro.sparkdriver.features.availability.deliveryArea

import android.app.Activity
import android.content.Intent
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.material.snackbar.Snackbar
import com.google.maps.android.SphericalUtil
import com.squareup.picasso.Picasso
import com.miroro.sparkdriver.R
import com.miroro.sparkdriver.data.model.availability.WalmartStore
import com.miroro.sparkdriver.features.zonechange.ZoneChangeActivity
import com.miroro.sparkdriver.ui.SparkDriverApplication

import de.hdodenhof.circleimageview.CircleImageView

import java.util.Locale

import app.availability.deliveryarea.AvailabilityDependencies
import app.di2.AppComponent
import app.availability.deliveryarea.DeliveryAreaMarkerTarget
import app.availability.deliveryarea.DeliveryAreaView
import app.location2.BaseActivity
import app.util.changeVisibility
import app.util.logError
import app.util.setClickListenerWithDebounce

import kotlin.math.sqrt

/**
 * Implements the map ready, loaded and marker-click callbacks itself, so every map event comes
 * back to this activity.
 */
class AvailabilityDeliveryAreaUpdateActivity : BaseActivity(), DeliveryAreaView, OnMapReadyCallback, GoogleMap.OnMapLoadedCallback, GoogleMap.OnMarkerClickListener {

    /**
     * Created in onCreate before super.onCreate, so it already exists when lifecycle or view
     * callbacks use it.
     */
    lateinit var presenter: AvailabilityDeliveryAreaUpdatePresenter
    /**
     * Assigned only in onMapReady; addStoreMarker and onMapLoaded must not run before that, or the
     * lateinit access throws.
     */
    private lateinit var map: GoogleMap
    /**
     * Zero (fully transparent) until onCreate resolves the colour resource.
     */
    private var circleColor: Int = 0
    /**
     * Assigned in onCreateOptionsMenu; enableSave called before the menu exists would throw on
     * this lateinit.
     */
    private lateinit var okMenuItem: MenuItem
    /**
     * Registered as a property so it exists before the activity starts, as the Activity Result API
     * requires. The key must match the extra written by finishWithAreaName.
     */
    private val zoneChangeLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ActivityResultCallback {
        if (it.resultCode == Activity.RESULT_OK) {
            // Only the presence of the returned string is checked; its value is ignored and the
            // area is simply reloaded.
            it.data?.getStringExtra("MIGRATE_ZONE_RESULT")?.let {
                presenter.loadDeliveryArea()
            }
        }
    })

    lateinit var mapFragment: SupportMapFragment

    /**
     * Tapping the banner card opens the FAQ page through the presenter's sparkLinkManager.
     */
    override fun showBanner(bannerText: String) {
        findViewById<View>(R.id.bannerCardLayout).run {
            visibility = View.VISIBLE

            this@AvailabilityDeliveryAreaUpdateActivity.findViewById<TextView>(R.id.bannerTextView).text = bannerText
            setOnClickListener {
                with(presenter) {
                    val titleText = getString(R.string.menu_faq_title)
                    val address = getString(R.string.faq_url)
                    sparkLinkManager.openUrl(titleText, address)
                }
            }
        }
    }

    /**
     * Always returns RESULT_OK, with the extra written only when a name is given, so a caller can
     * tell "no area" from a named one.
     */
    override fun finishWithAreaName(cityName: String?) {
        Intent().apply {
            cityName?.let { putExtra("MIGRATE_ZONE_RESULT", cityName) }
        }.also {
            setResult(Activity.RESULT_OK, it)
            finish()
        }
    }

    /**
     * The close tick and the zone-change text always get opposite visibility flags.
     */
    override fun setZoneChangeVisible(toVisible: Boolean) {
        findViewById<ImageView>(R.id.btnCloseTick).changeVisibility(!toVisible)
        findViewById<TextView>(R.id.zoneChange).changeVisibility(toVisible)
    }

    /**
     * The snackbar is indefinite, so it stays until its OK action finishes the activity with the
     * new city name.
     */
    override fun showZoneChanged(cityName: String?) {
        val snackBar = Snackbar.make(findViewById(R.id.availabilityDayUpdateActivityLayout), getString(R.string.zone_changed_successfully), Snackbar.LENGTH_INDEFINITE)
        snackBar.view.setBackgroundColor(ContextCompat.getColor(snackBar.context, R.color.sw_dark))
        snackBar.setAction(R.string.ok) {
            finishWithAreaName(cityName)
        }.setActionTextColor(ContextCompat.getColor(this, R.color.orange)).show()
    }

    override fun showDeliveryRadius(areaName: String, storesAmount: Int) {
        // The plural form follows storesAmount; for example 1 and 3 select different quantity
        // strings, each with the number filled in.
        val storesCountMessage = resources.getQuantityString(R.plurals.availability_store_amount, storesAmount, storesAmount)
        findViewById<TextView>(R.id.tvCardTitle).text = areaName
        findViewById<TextView>(R.id.tvCardDescription).text = storesCountMessage
        findViewById<View>(R.id.storeCardLayout).visibility = View.VISIBLE
    }

    override fun loadMap() {
        mapFragment.getMapAsync(this)
    }

    /**
     * true shows the loading overlay, false hides it.
     */
    override fun onToggled(isEnabled: Boolean) {
        findViewById<ConstraintLayout>(R.id.loadingProgressBar).changeVisibility(isEnabled)
    }

    override fun enableSave() {
        okMenuItem.isEnabled = true
    }

    override fun openZoneChange(areaName: String) {
        zoneChangeLauncher.launch(
            Intent(this, ZoneChangeActivity::class.java).apply {
                putExtra("CURRENT_AREA_NAME", areaName)
            }
        )
    }

    override fun showLoadError() {
        showRetrySnackbar(findViewById(R.id.availabilityDayUpdateActivityLayout), R.string.error_try_again) {
            presenter.loadDeliveryArea()
        }
    }

    /**
     * Unlike the load error, retrying here resends the save instead of reloading.
     */
    override fun showSaveError() {
        showRetrySnackbar(findViewById(R.id.availabilityDayUpdateActivityLayout), R.string.error_try_again) {
            presenter.updateDeliveryArea()
        }
    }

    override fun onBackPressed() {
        // Goes through presenter.view, so the call is skipped when the view is null; an empty area
        // name is passed as null so no extra is written.
        presenter.view?.finishWithAreaName(if (presenter.areaName.isNotEmpty()) presenter.areaName else null)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        (SparkDriverApplication.getInstance().appComponent as AppComponent).apply {
            presenter = AvailabilityDeliveryAreaUpdatePresenter(
                getSparkLinkManager(),
                AvailabilityDependencies(
                    availabilityRepositoryProvider.get(),
                    driverUseCase(),
                ),
                availabilityEventTrackerProvider.get(),
                featureFlagsProvider.get(),
            )
        }

        // The presenter is built first, from the app component, before the base activity's own
        // onCreate runs.
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_availability_delivery_area_update)
        // Must be assigned before loadDeliveryArea, since loadMap calls getMapAsync on it.
        mapFragment = supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment
        presenter.attachView(this, lifecycle)
        presenter.loadDeliveryArea()
        setSubtitleResource(R.string.title_delivery_area)
        setTitleResource(R.drawable.close_white)
        circleColor = ContextCompat.getColor(this, R.color.sw_bright_blue_25)
        // Debounced so a quick double tap does not launch the zone change screen twice.
        findViewById<TextView>(R.id.zoneChange).setClickListenerWithDebounce(onClick = { openZoneChange(presenter.areaName) })
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.availability_delivery_area_update_menu, menu)
        okMenuItem = menu.findItem(R.id.ok_menu_item)
        return true
    }

    /**
     * With a logo path, Picasso loads it scaled to MAX_LOGO_SIZE square into a
     * DeliveryAreaMarkerTarget holding the location, title, view and placeholder; without one, the
     * marker is added at once with the placeholder bitmap.
     */
    override fun showStore(store: WalmartStore) {
        val location = LatLng(store.latitude, store.longitude)
        val storeLogoPath = store.tenantDetails.logo
        val defaultLogo = BitmapFactory.decodeResource(this.resources, R.drawable.placeholder)
        val title = store.storeName
        val customMarkerView = LayoutInflater.from(this).inflate(R.layout.view_custom_marker, null)
        storeLogoPath?.let {
            val imageLoader = Picasso.get().load(storeLogoPath)

            imageLoader.resize(MAX_LOGO_SIZE, MAX_LOGO_SIZE)
            imageLoader.into(
                DeliveryAreaMarkerTarget(
                    this,
                    storeLogoPath,
                    location,
                    title,
                    customMarkerView,
                    defaultLogo
                )
            )
        } ?: addStoreMarker(location, title, customMarkerView, defaultLogo)
    }

    /**
     * Renders the inflated marker view into a bitmap: the logo is set, the view is measured with
     * no constraints, laid out at its natural size and drawn onto an ARGB canvas of that size.
     */
    fun addStoreMarker(location: LatLng, title: String, customMarkerView: View, logo: Bitmap) {
        map.addMarker(
            MarkerOptions()
                .title(title)
                .position(location)
                .icon(
                    BitmapDescriptorFactory.fromBitmap(
                        with(customMarkerView) {
                            findViewById<CircleImageView>(R.id.logo).setImageBitmap(logo)

                            measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
                            layout(0, 0, measuredWidth, measuredHeight)
                            buildDrawingCache()
                            Bitmap.createBitmap(measuredWidth, measuredHeight, Bitmap.Config.ARGB_8888).apply {
                                val canvas = Canvas(this)
                                canvas.drawColor(Color.WHITE, PorterDuff.Mode.SRC_IN)
                                background.draw(canvas)
                                draw(canvas)
                            }
                        }
                    )
                )
        )
    }

    /**
     * Returning true consumes the click, so the map's default camera move is suppressed and only
     * the title's info window is shown.
     */
    override fun onMarkerClick(marker: Marker): Boolean {
        marker.showInfoWindow()
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.ok_menu_item) {
            presenter.updateDeliveryArea()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onMapLoaded() {
        // Local copies of the map and circle colour for use inside the lambdas below.
        val map = map
        val circleColor = circleColor

        val bounds = LatLngBounds.Builder()
        val sr = Resources.getSystem()
        // Uses the system horizontal dpi; scale is that divided by 160, so at 320 dpi padding
        // becomes 80 px and end padding 300 px.
        val screenDensityDpi = sr.displayMetrics.xdpi
        // With no stores nothing is drawn; the error is logged and reported, a retry is offered,
        // and the save item is still enabled below.
        if (presenter.stores.isEmpty()) {
            logError(tag = AvailabilityDeliveryAreaUpdatePresenter.TAG, exception = null, additionalMessage = "Store list is empty")
            with(presenter) {
                availabilityAnalyticsManager.buildEvent2(
                        "noStoresAvailable",
                        "error"
                ).apply {
                    putValue("areaName", presenter.areaName)
                }.also(availabilityAnalyticsManager::sendEvent)

            }
            presenter.view?.showLoadError()
        } else {
            val scale = screenDensityDpi / 160
            val startPadding = Math.round(PADDING * scale)
            val endPadding = Math.round(END_PADDING * scale)
            map.apply {
                // Arguments are left, top, right, bottom, so the bottom gets the larger end
                // padding.
                setPadding(
                        startPadding, startPadding, startPadding, endPadding
                )
            }

            for (store in presenter.stores) {

                val location = LatLng(store.latitude, store.longitude)
                // MILES radii are converted to metres (5 miles gives 8046.7 m); any other unit, or
                // no unit, is taken as metres already.
                when (store.radiusUOM?.toUpperCase(Locale.US)) {
                    "MILES" -> store.radius * 1609.34
                    else -> store.radius
                }?.let { radiusInMeters ->
                    presenter.view?.showStore(store)
                    // A NullPointerException here is swallowed, so that store's circle is skipped
                    // while its bounds are still added below.
                    try {
                        map.addCircle(
                                CircleOptions()
                                        .center(location)
                                        .strokeWidth(NO_RADIUS)
                                        .radius(radiusInMeters)
                                        .fillColor(circleColor)
                        )
                    } catch (e: NullPointerException) {
                    }

                    // Offsetting by r times the square root of 2 at headings 225° and 45° reaches
                    // the SW and NE corners of the square around the circle; for r = 1000 m each
                    // corner is about 1414 m from the centre.
                    bounds.include(
                            SphericalUtil.computeOffset(
                                    location,
                                    radiusInMeters * sqrt(2.0),
                                    ORIENTATION_SW
                            )
                    )

                    bounds.include(
                            SphericalUtil.computeOffset(
                                    location,
                                    radiusInMeters * sqrt(2.0),
                                    ORIENTATION_NE
                            )
                    )
                }

                // Any one store with its banner enabled is enough to mark the presenter dirty.
                if (store.tenantDetails.isBannerEnabled) {
                    presenter.isDirty = true
                }
            }
            val sharedPreferences = presenter.interactor.availabilityRepository.localData.sharedPreferences
            // BANNER_COUNT counts past showings and grows by one each time, so with bannerId 3 the
            // banner appears on at most three loads (counts 0, 1 and 2).
            if (presenter.isDirty && sharedPreferences.getInt("BANNER_COUNT", 0) < presenter.bannerId) {
                presenter.view?.showBanner(presenter.bannerText)
                sharedPreferences.edit().run {
                    putInt("BANNER_COUNT", sharedPreferences.getInt("BANNER_COUNT", 0) + 1)
                }.apply()
            }
            //Move the camera to show all the circles
            try {
                // The bounds hold two points per store, and padding is 0 because the map padding
                // set above already keeps the circles off the edges.
                map.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds.build(), CAMERA_WITHOUT_PADDING))
            } catch (e: NullPointerException) {
            }

            // Fills the store card with the area name and how many stores were loaded.
            presenter.view?.showDeliveryRadius(presenter.areaName, presenter.stores.size)
        }

        // Runs in both branches, so saving is possible even when no stores loaded.
        presenter.view?.enableSave()
    }

    override fun onMapReady(googleMap: GoogleMap) {
        map = googleMap
        // All gestures are off, so the map stays where onMapLoaded places the camera.
        map.uiSettings.setAllGesturesEnabled(false)
        // onMapLoaded fires only after tiles render, which is when drawing and camera fitting
        // happen.
        map.setOnMapLoadedCallback(this)
        map.setOnMarkerClickListener(this)
    }

    override fun finishWithTransition() {
        // Leaves exactly as a back press does, returning the current area name.
        onBackPressed()
    }

    companion object {
        /**
         * PADDING and END_PADDING are scaled by dpi/160 in onMapLoaded before use; the
         * orientations are compass headings in degrees clockwise from north; MAX_LOGO_SIZE is the
         * Picasso resize target in pixels.
         */
        private const val PADDING = 40
        private const val END_PADDING = 150
        private const val ORIENTATION_SW: Double = 45 + 180.toDouble()
        private const val ORIENTATION_NE: Double = 45.toDouble()
        private const val CAMERA_WITHOUT_PADDING = 0
        private const val MAX_LOGO_SIZE = 500
        private const val NO_RADIUS = 0f
    }
}
