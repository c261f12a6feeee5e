/*
 * Lets the user pick an address by typing or by panning a map, then returns the chosen place's
 * details as an AddressInfo. Typed text streams into autocomplete requests, and the camera's idle
 * centre drives a nearby search. Tapping a row in either list fetches the place details. onCreate
 * wires the views and starts map loading, onMapReady starts the map stream, and each
 * location-client connection recentres on the last known location. centerLatLng is shared state:
 * the map stream writes it and autocomplete requests read it. Both streams are bound to
 * scopeProvider and resubscribe themselves after an error.
 */
package com.syvolin.cloud.e911.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Point
import android.os.Bundle
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.dorvania.yicamera.databinding.ClActivitySelectLocationBinding
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.uber.autodispose.AutoDispose
import com.syvolin.base.adapter.BaseRecyclerAdapter
import com.syvolin.base.ui.SimpleBarRootActivity
import com.syvolin.base.view.RecyclerViewDivider
import com.syvolin.cloud.R
import com.syvolin.cloud.e911.bean.AddressInfo
import com.syvolin.cloud.e911.bean.GoogleAddress
import com.syvolin.cloud.newCloud.manager.CloudManager
import cloud.e911.E911Api
import cloud.e911.E911Repository
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import app.log.Logger
import app.rx.CommonObserver

class SelectLocationActivity : SimpleBarRootActivity(), OnMapReadyCallback, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, GoogleMap.OnMarkerClickListener {

    private val TAG = "SelectLocationActivity"
    private var markerOptions: MarkerOptions? = null
    /**
     * Set by AddressTextWatcher; true while the search field is blank.
     */
    internal var clearInput = false
    private var googleKey: String? = null
    /**
     * Map coordinate at the centre of the map view after the camera last stopped; null until the
     * first idle event.
     */
    private var centerLatLng: LatLng? = null
    /**
     * Internal so AddressTextWatcher can toggle the cancel icon and result list; null until
     * onCreate inflates it.
     */
    internal var binding: ClActivitySelectLocationBinding? = null
    private var mGoogleApiClient: GoogleApiClient? = null
    private var mGoogleMap: GoogleMap? = null
    private var manualUpdate = false
    /**
     * Autocomplete rows; item clicks index into this list, so it has to match what adapter last
     * received.
     */
    internal val addressList: MutableList<GoogleAddress> = mutableListOf()
    /**
     * Nearby-search rows shown by locationAdapter and indexed by its item clicks.
     */
    private val locationList: MutableList<GoogleAddress> = mutableListOf()
    /**
     * Not private because AddressTextWatcher calls setData on it when the field is blanked.
     */
    val adapter = Adapter(R.layout.b1)
    private val locationAdapter = Adapter(R.layout.b1)

    /**
     * Built on first use from CloudManager's Retrofit instance and cloud parameters.
     */
    private val e911Service: E911Repository by lazy {
        CloudManager.getInstance().run { E911Repository(cloudParams.retrofit.create(E911Api::class.java), cloudParams) }
    }

    companion object {
        /**
         * Request code passed to requestPermissions when fine location is not granted.
         */
        var LOCATION_PERMISSION_REQUEST_CODE = 1
    }

    /**
     * Fetches the place's details and builds an AddressInfo from them off the main thread. On
     * success it returns the result under the GOOGLE_ADDRESS extra with RESULT_OK and finishes. On
     * error it only hides the loading view and leaves the user on this screen.
     */
    private fun onItemClick(googleAddress: GoogleAddress) {
        showLoading()
        e911Service.getPlaceDetails(googleAddress.placeId)
            .observeOn(Schedulers.io())
            .map { response ->
                Logger.debug("place details $response")
                val addressInfo = AddressInfo()
                val sb = StringBuilder()
                // A component can carry several types, and each recognised type is applied.
                // street_number and route are appended in response order, each followed by a
                // space, e.g. [street_number 12, route Main St] gives line1 "12 Main St ".
                response.result.address_components.forEach {
                    it.types.forEach { type ->
                        when (type) {
                            "postal_code" -> addressInfo.zip = it.short_name
                            "route" -> sb.append(it.short_name).append(" ")
                            "street_number" -> sb.append(it.short_name).append(" ")
                            "administrative_area_level_1" -> addressInfo.state = it.short_name
                            "locality" -> addressInfo.city = it.short_name
                        }
                    }
                }
                addressInfo.line1 = sb.toString()
                addressInfo
            }
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(scopeProvider))
            .subscribe(object : CommonObserver<AddressInfo>() {
                override fun onNext(t: AddressInfo) {
                    dismissLoading()
                    setResult(Activity.RESULT_OK, Intent().apply { putExtra("GOOGLE_ADDRESS", t) })
                    finish()
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    dismissLoading()
                }
            })
    }

    private fun readKeyFromApplication(): String {
        try {
            packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA)
            return "YOUR_GOOGLE_API_KEY"
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        return ""
    }

    /**
     * Turns edits of the address field into a text stream and each text into an autocomplete
     * request. switchMap drops a request still in flight when newer text arrives, so only the
     * latest query fills the list.
     */
    private fun registerKeyboardListener() {
        Observable.create<String> {
            val watcher = AddressTextWatcher(this@SelectLocationActivity, it)
            binding?.etAddress?.addTextChangedListener(watcher)
            // Disposal removes the watcher, so a rebuilt stream never leaves two watchers
            // attached. The removal is posted to the view's thread because disposal can happen on
            // whichever thread ends the stream.
            it.setCancellable { binding?.etAddress?.post { binding?.etAddress?.removeTextChangedListener(watcher) } }
        }
            .switchMap {
                // Sends the map centre as "lat,lng", e.g. "37.5,-122.1", and falls back to an
                // empty string before the first camera idle event.
                e911Service.autocompleteAddress(it, "address", centerLatLng?.let { latLng -> "${latLng.latitude},${latLng.longitude}"} ?: "")
            }
            .observeOn(AndroidSchedulers.mainThread())
            .map {
                // Drop the predictions of the previous input
                addressList.clear()
                it.predictions.forEach { predict ->
                    val googleAddress = GoogleAddress()
                    googleAddress.placeId = predict.place_id
                    googleAddress.description = predict.description
                    addressList.add(googleAddress)
                }
                it
            }.observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(scopeProvider))
            .subscribe(object : CommonObserver<Any>() {
                override fun onComplete() {
                }

                override fun onError(e: Throwable) {
                    Logger.error("get address error $e")
                    // An error ends the stream and disposes its upstream, removing the old
                    // watcher; a fresh stream with a new watcher keeps the search working.
                    registerKeyboardListener()
                }

                override fun onNext(t: Any) {
                    // Skips responses arriving after the field was blanked, which would otherwise
                    // show the hidden list again.
                    if (!clearInput) {
                        adapter.setData(addressList)
                        binding?.recyclerView?.visibility = View.VISIBLE
                    }
                }

            })
    }

    /**
     * Emits once per camera idle event and runs a nearby search around the new centre. flatMap
     * keeps every request, so each response in turn replaces locationList.
     */
    private fun registerMapListener() {
        Observable.create<String> {
            mGoogleMap?.setOnCameraIdleListener {
                Logger.debug("location on camera idle called")
                val centerX = binding?.rlGoogleMap?.let { relativeLayout -> relativeLayout.measuredWidth } ?: 0
                val centerY = binding?.rlGoogleMap?.let { relativeLayout -> relativeLayout.measuredHeight } ?: 0
                // Pixel centre of the map container, e.g. a 1080x1200 layout gives (540, 600).
                // With no binding, both sides are 0 and the top-left corner is used.
                val point = Point(centerX / 2, centerY / 2)
                Logger.debug("location center x = ${point.x} center y = ${point.y}")
                // Converts the pixel to a map coordinate through the current camera projection;
                // autocomplete requests then send this value.
                centerLatLng = mGoogleMap!!.projection.fromScreenLocation(point)
                Logger.debug("location on camera idle lat = ${centerLatLng?.latitude} longt = ${centerLatLng?.longitude}")
                it.onNext("")
            }
        }
            .flatMap {
                e911Service.searchNearby("${centerLatLng?.latitude},${centerLatLng?.longitude}", "1000")
            }
            .map {
                locationList.clear()
                it.results.forEach { result ->
                    val googleAddress = GoogleAddress()
                    googleAddress.placeId = result.place_id
                    googleAddress.description = result.name
                    locationList.add(googleAddress)
                }
            }.observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(scopeProvider))
            .subscribe(object : Observer<Any> {
                override fun onComplete() {
                }

                override fun onSubscribe(d: Disposable) {
                }

                override fun onError(e: Throwable) {
                    Logger.error("query nearby place error $e")
                    // Re-registering replaces the map's single camera idle listener, so the failed
                    // stream's listener stops emitting.
                    registerMapListener()
                }

                override fun onNext(t: Any) {
                    // The adapter copies the list, so later changes to locationList appear only
                    // after the next setData.
                    locationAdapter.setData(locationList)
                }
            })
    }

    /**
     * Without fine location permission it only asks for it. With permission it hides the map's own
     * my-location button and reads availability, then the last known location. It animates the
     * camera there at zoom 16. A null last location leaves the camera unchanged.
     */
    @SuppressLint("CheckResult")
    private fun setMyLocation() {
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, arrayOf<String>(android.Manifest.permission.ACCESS_FINE_LOCATION), LOCATION_PERMISSION_REQUEST_CODE)
        } else {
            mGoogleMap?.uiSettings?.isMyLocationButtonEnabled =false
            var latLng: LatLng? = null
            Observable.create<Any> { emitter ->
                val locationProviderClient = LocationServices.getFusedLocationProviderClient(this)
                locationProviderClient.locationAvailability.addOnSuccessListener {
                    locationProviderClient.lastLocation.addOnSuccessListener {
                        if (it == null) {
                            return@addOnSuccessListener
                        }
                        latLng = LatLng(it.latitude, it.longitude)
                        if (markerOptions == null) {
                            markerOptions = MarkerOptions()
                        }
                        markerOptions?.position(latLng!!)
                        if (mGoogleMap != null) { //如果有值
                            mGoogleMap?.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng
                                    ?: return@addOnSuccessListener, 16F))
                        }
                    }

                }
            }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(AutoDispose.autoDisposable(scopeProvider))
                .subscribe {
                    mGoogleMap?.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng
                            ?: return@subscribe, 16F))
                }
        }
    }

    /**
     * Handles the views registered with setOnClickListener(this); only the matching id recentres,
     * after setting manualUpdate.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.rJ -> {
                manualUpdate = true
                setMyLocation()
            }
        }
    }

    /**
     * Runs on every connect, and onStart connects each time the screen starts, so returning to it
     * recentres the map.
     */
    override fun onConnected(connectionHint: Bundle?) {
        Logger.errorTagged(TAG, "connection connected ")
        setMyLocation()
    }

    override fun onConnectionFailed(result: ConnectionResult) {
        Logger.errorTagged(TAG, "connection failed ${result.errorMessage} code = ${result.errorCode}")
    }

    override fun onConnectionSuspended(cause: Int) {
        Logger.errorTagged(TAG, "connection suspend $cause")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ClActivitySelectLocationBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        setTitle(R.string.rT)
        // The map loads asynchronously; onMapReady receives it later and starts the camera stream.
        val mapFragment = supportFragmentManager.findFragmentById(R.id.v8) as SupportMapFragment
        mapFragment.getMapAsync(this)
        // Built once per activity instance; onStart and onStop connect and disconnect it.
        if (mGoogleApiClient == null) {
            mGoogleApiClient = GoogleApiClient.Builder(this)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API)
                .build()
        }
        binding?.ivSelfLocation?.setOnClickListener(this)
        // Replaced further down by the listener that clears the text, since a view keeps a single
        // click listener.
        binding?.ivCancel?.setOnClickListener(this)
        googleKey = readKeyFromApplication()
        binding?.recyclerView?.let {
            it.layoutManager = LinearLayoutManager(baseContext)
            it.addItemDecoration(RecyclerViewDivider(this, resources.getColor(R.color.O5)))
            it.setHasFixedSize(true)
        }
        // Positions index addressList, the list last passed to adapter.
        adapter.setItemClickListener { _, position ->
            val googleAddress = addressList[position]
            onItemClick(googleAddress)
        }
        binding?.recyclerView?.adapter = adapter

        binding?.locationRecyclerview?.let {
            it.layoutManager = LinearLayoutManager(baseContext)
            it.addItemDecoration(RecyclerViewDivider(this, resources.getColor(R.color.O5)))
            it.setHasFixedSize(true)
        }
        // Reports a select-on-map event to the tracker before loading the picked place.
        locationAdapter.setItemClickListener { _, position ->
            CloudManager.getInstance().tracker.create(this)
                .event("e911_edit_address")
                .with("action", "select_on_map")
                .report()
            val googleAddress = locationList[position]
            onItemClick(googleAddress)
        }
        binding?.locationRecyclerview?.adapter = locationAdapter
        // Clearing the text triggers the watcher's blank branch, which hides the icon and the
        // list.
        binding?.ivCancel?.setOnClickListener { binding?.etAddress?.setText("") }
        // Starts the text stream; the map stream starts separately once onMapReady runs.
        registerKeyboardListener()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters this activity's callbacks before disconnecting, so the client stops calling
        // back into a destroyed activity.
        mGoogleApiClient?.unregisterConnectionCallbacks(this)
        mGoogleApiClient?.unregisterConnectionFailedListener(this)
        mGoogleApiClient?.disconnect()
    }

    override fun onMapReady(googleMap: GoogleMap) {
        Logger.errorTagged(TAG, "onmap ready ")
        this.mGoogleMap = googleMap
        mGoogleMap?.setOnMarkerClickListener(this)
        registerMapListener()
    }

    /**
     * Returning true consumes the click, so the map skips its default of centring on the marker
     * and opening its info window.
     */
    override fun onMarkerClick(marker: Marker): Boolean {
        return true
    }

    override fun onStart() {
        super.onStart()
        mGoogleApiClient?.connect()
    }

    override fun onStop() {
        super.onStop()
        mGoogleApiClient?.disconnect()
    }

    /**
     * Each instance keeps its own copy of the rows, so the activity's lists can change without
     * affecting the display until setData is called.
     */
    inner class Adapter(resourceId: Int) : BaseRecyclerAdapter(resourceId) {

        private var googleAddressList: MutableList<GoogleAddress> = mutableListOf()

        override fun getItemCount() = googleAddressList.size

        override fun onBindViewData(holder: AntsViewHolder?, position: Int) {
            val address = googleAddressList[position]
            holder!!.getTextView(R.id.Ao).text = address.description
        }

        fun setData(googleAddress: List<GoogleAddress>) {
            googleAddressList.clear()
            googleAddressList.addAll(googleAddress)
            // Full refresh; every visible row is rebound from the new copy.
            notifyDataSetChanged()
        }
    }

}
