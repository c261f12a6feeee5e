/*
 * Lets the user enter or edit one emergency-calling street address and send it to the server. The
 * form is filled from an AddressInfo passed in the intent, or from one returned by a map picker
 * started from this screen. updateUI copies the shared addressInfo into the five text fields, and
 * a watcher on each field trims typed input to a byte limit. On save, requestData copies the
 * fields back into addressInfo and validates them. It then calls addAddress when addressId is 0 or
 * updateAddress otherwise, and on success closes the screen and notifies other code through RxBus
 * or by opening the device selection screen.
 */
package com.syvolin.cloud.e911.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.ReplacementTransformationMethod
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.uber.autodispose.AutoDispose
import com.syvolin.base.http.okhttp.exception.OkHttpException
import com.syvolin.base.ui.SimpleBarRootActivity
import com.syvolin.cloud.R
import com.syvolin.cloud.databinding.ClActivityEnterAddressBinding
import com.syvolin.cloud.e911.bean.AddressInfo
import events.AddressEvent
import app.e911.E911Bootstrap
import app.e911.E911Manager
import app.launcher.ActivityLauncher
import app.router.AppRouter
import app.rx.CameraService
import app.rx.EventReporter
import app.cloud.ResultObserver
import logging.AppLog
import eventbus.RxBus
import cloud.e911.E911Repository
import java.util.Locale
import javax.inject.Inject

/**
 * 输入地址页面
 */
@Route(path = "/e911/enterAddress")
class EnterAddressActivity : SimpleBarRootActivity() {
    /**
     * Repository whose addAddress and updateAddress results requestData subscribes to.
     */
    @Inject
    lateinit var e911Service: E911Repository

    @Inject
    lateinit var deviceDataSource: CameraService

    /**
     * Builds the analytics events: e911_add_address on a fresh open, e911_edit_address on save.
     */
    @Inject
    lateinit var yiStatistic:EventReporter

    /**
     * Set in onCreate; every access goes through ?. so calls made before inflation do nothing.
     */
    private var binding: ClActivityEnterAddressBinding? = null
    /**
     * Address being edited; null until the intent, the map picker or requestData creates it. An
     * addressId of 0 marks it as not yet stored on the server.
     */
    private var addressInfo: AddressInfo?=null
    /**
     * Request code passed to the map picker so onActivityResult can recognise its reply.
     */
    val ADDRESS_REQUEST_CODE = 9001
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == ADDRESS_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                // Only street, zip, state and city are taken from the picked address; line2 and
                // the addressId of an address already being edited are kept.
                val addressInfo1 = data!!.getSerializableExtra("GOOGLE_ADDRESS") as AddressInfo
                if(addressInfo==null){
                    addressInfo = AddressInfo()
                }
                addressInfo?.line1 = addressInfo1.line1
                addressInfo?.zip = addressInfo1.zip
                addressInfo?.state = addressInfo1.state
                addressInfo?.city = addressInfo1.city
                // The setText calls in updateUI run the field watchers, so picked values longer
                // than the byte limits are cut.
                updateUI()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so the injected fields are set before this method
        // uses them.
        E911Bootstrap.e911Component.injectEnterAddressActivity(this)
        super.onCreate(savedInstanceState)
        binding = ClActivityEnterAddressBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        setTitle(R.string.e911_enter_address)
        // Both clicks are handled by this activity and routed by view id in onClick.
        binding?.ivGoogleMap?.setOnClickListener(this)
        binding?.tvSaveAddress?.setOnClickListener(this)
        binding?.etCity?.addTextChangedListener(object:TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // The watcher removes itself before changing the field, because deleting from s or
                // setting the text would otherwise call afterTextChanged again and recurse. It is
                // added back at the end.
                binding?.etCity?.removeTextChangedListener(this)
                // Drop trailing characters until the text fits the byte limit
                if (!TextUtils.isEmpty(binding?.etCity?.text)) {
                    // Kotlin's toByteArray counts UTF-8 bytes, so multibyte characters weigh more.
                    // For example, 40 Chinese characters are 120 bytes; deletion stops at 33
                    // characters, which is 99 bytes.
                    while (s.toString().toByteArray().size > 100) {
                        s?.delete(s.length - 1, s.length)
                    }
                }
                // Writes the trimmed text back and moves the cursor to its end.
                binding?.etCity?.text = s
                binding?.etCity?.setSelection(s!!.length)
                binding?.etCity?.addTextChangedListener(this)
            }
        })
        binding?.etAddress1?.addTextChangedListener(object:TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                binding?.etAddress1?.removeTextChangedListener(this)
                if (!TextUtils.isEmpty(binding?.etAddress1?.text)) {
                    // Uses the same byte trimming as the city field, with a 250-byte limit for the
                    // first address line.
                    while (s.toString().toByteArray().size > 250) {
                        s?.delete(s.length - 1, s.length)
                    }
                }
                binding?.etAddress1?.text = s
                binding?.etAddress1?.setSelection(s!!.length)
                binding?.etAddress1?.addTextChangedListener(this)
            }
        })
        binding?.etAddress2?.addTextChangedListener(object:TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                binding?.etAddress2?.removeTextChangedListener(this)
                if (!TextUtils.isEmpty(binding?.etAddress2?.text)) {
                    // The second address line has the same 250-byte limit.
                    while (s.toString().toByteArray().size > 250) {
                        s?.delete(s.length - 1, s.length)
                    }
                }
                binding?.etAddress2?.text = s
                binding?.etAddress2?.setSelection(s!!.length)
                binding?.etAddress2?.addTextChangedListener(this)
            }
        })
        binding?.etZip?.addTextChangedListener(object:TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                binding?.etZip?.removeTextChangedListener(this)
                if (!TextUtils.isEmpty(binding?.etZip?.text)) {
                    // A five-byte limit means digit input stops at five digits, matching the
                    // five-character zip check in requestData.
                    while (s.toString().toByteArray().size > 5) {
                        s?.delete(s.length - 1, s.length)
                    }
                }
                binding?.etZip?.text = s
                binding?.etZip?.setSelection(s!!.length)
                binding?.etZip?.addTextChangedListener(this)
            }
        })
        // Lowercase letters are only shown as capitals while the stored text keeps its case, so
        // requestData uppercases state before sending it.
        binding?.etState?.transformationMethod =UpperCaseTransformationMethod()
        binding?.etState?.addTextChangedListener(object:TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                binding?.etState?.removeTextChangedListener(this)
                if (!TextUtils.isEmpty(binding?.etState?.text)) {
                    // The two-byte limit matches the state length that requestData requires.
                    while (s.toString().toByteArray().size > 2) {
                        s?.delete(s.length - 1, s.length)
                    }
                }
                binding?.etState?.text = s
                binding?.etState?.setSelection(s!!.length)
                binding?.etState?.addTextChangedListener(this)
            }
        })
        // An address passed in fills the form; without one, addressInfo stays null until the
        // picker or a save creates it.
        if(intent.hasExtra("GOOGLE_ADDRESS")) {
            addressInfo = intent.getSerializableExtra("GOOGLE_ADDRESS") as AddressInfo
        }
        updateUI()
        // NEED_UPDATE only changes the button label; whether requestData adds or updates depends
        // on addressId.
        if(intent.getBooleanExtra("NEED_UPDATE",false)){
            binding?.tvSaveAddress?.setText(R.string.e911_update_address)
        }else{
            yiStatistic.create(this).event("e911_add_address").report()
        }

    }

    /**
     * When addressInfo is null, every field is given null, which TextView shows as empty.
     */
    private fun updateUI() {
        binding?.etAddress1?.setText(addressInfo?.line1)
        binding?.etAddress2?.setText(addressInfo?.line2)
        binding?.etCity?.setText(addressInfo?.city)
        binding?.etState?.setText(addressInfo?.state)
        binding?.etZip?.setText(addressInfo?.zip)
    }

    override fun onClick(v: View) {
        when(v.id){
            R.id.iv_google_map->{
                // Looks up the launcher registered as mapSelectLocation; if the lookup returns
                // null, nothing is started.
                val startActivity = AppRouter.getService(ActivityLauncher::class.java)
                    .named("mapSelectLocation").load()
                startActivity?.start(this,ADDRESS_REQUEST_CODE)
            }
            R.id.tv_save_address->{
                requestData()
            }
        }
    }
    /**
     * Maps each lowercase ASCII letter to the capital at the same index for display only.
     * getOriginal and getReplacement must keep the same length and order.
     */
    inner class UpperCaseTransformationMethod : ReplacementTransformationMethod() {
        override fun getOriginal(): CharArray {
            return charArrayOf(
                'a',
                'b',
                'c',
                'd',
                'e',
                'f',
                'g',
                'h',
                'i',
                'j',
                'k',
                'l',
                'm',
                'n',
                'o',
                'p',
                'q',
                'r',
                's',
                't',
                'u',
                'v',
                'w',
                'x',
                'y',
                'z'
            )
        }

        override fun getReplacement(): CharArray {
            return charArrayOf(
                'A','B','C','D','E','F','G','H','I','J','K','L','M','N','O','P','Q','R','S','T','U','V','W','X','Y','Z'
            )
        }
    }
    /**
     * Every validation failure returns with a message before showLoading, so the loading indicator
     * appears only once a request is actually sent.
     */
    private fun requestData() {
        if(addressInfo==null){
            addressInfo = AddressInfo()
        }
        // A new address is refused once more than five are stored
        if (E911Manager.instance.addressList.size > 5 && addressInfo?.addressId == 0) {
            helper.showMessage(R.string.e911_address_limit)
            return
        }
        val line_2 = addressInfo?.line2
        if(addressInfo!=null){
            // Each value is trimmed. State is also uppercased with Locale.ROOT, because the
            // transformation method changes only what is displayed.
            addressInfo?.line1 = binding?.etAddress1?.editableText.toString().trim()
        }
        if(addressInfo!=null){
            addressInfo?.line2 = binding?.etAddress2?.editableText.toString().trim()
        }
        if(addressInfo!=null){
            addressInfo?.zip = binding?.etZip?.editableText.toString().trim()
        }
        if(addressInfo!=null){
            addressInfo?.city = binding?.etCity?.editableText.toString().trim()
        }
        if(addressInfo!=null){
            addressInfo?.state = binding?.etState?.editableText.toString().trim().toUpperCase(Locale.ROOT)
        }
        // Checks run in the order zip, required fields, then state, so an empty form reports the
        // zip error first.
        if (addressInfo!!.zip.length!=5){
            helper.showMessage(R.string.e911_zip_invalid)
            return
        }
        if (TextUtils.isEmpty(addressInfo!!.line1) || TextUtils.isEmpty(addressInfo!!.city) || TextUtils.isEmpty(addressInfo!!.state)) {
            helper.showMessage(R.string.e911_address_incomplete)
            return
        }
        if(addressInfo!!.state.length!=2){
            helper.showMessage(R.string.e911_state_invalid)
            return
        }
        showLoading()
        if(line_2!=addressInfo?.line2){
            yiStatistic.create(this).event("e911_edit_address").with("action","input_line_two").report()
        }
        yiStatistic.create(this).event("e911_edit_address").with("action","next_or_complete").report()
        // An addressId of 0 means the server has not stored this address yet, so it is added
        // rather than updated.
        if(addressInfo?.addressId==0){
               // AutoDispose binds the subscription to scopeProvider, so it is disposed with that
               // scope.
               e911Service.addAddress(addressInfo!!).`as`(AutoDispose.autoDisposable(scopeProvider)).subscribe(object :
                   ResultObserver<AddressInfo>() {
                   // Loading is dismissed on both outcomes; after a failure the form stays open
                   // for another try.
                   override fun onFailure(error: OkHttpException?) {
                       AppLog.debug("location added failed $error")
                       dismissLoading()
                       helper.showMessage(R.string.e911_address_save_failed)
                   }

                   override fun onSuccess(result: AddressInfo) {
                       AppLog.debug("location added $result")
                       dismissLoading()
                       finish()
                       // Copies the server-assigned id into the local address before it is cached
                       // or passed on.
                       addressInfo?.addressId = result.addressId
                       val extra = intent.getBooleanExtra("NEW_PAYMENT", false)
                       // With NEW_PAYMENT, the address is added to E911Manager's list and the
                       // device selection screen receives only the id, as an Int under the
                       // GOOGLE_ADDRESS key. Otherwise listeners receive AddressEvent(true, id).
                       if (extra) {
                           E911Manager.instance.addAddress(addressInfo!!)
                           val intent = Intent(this@EnterAddressActivity, SelectDeviceActivity::class.java)
                           val intValue = addressInfo?.addressId!!
                           intent.putExtra("GOOGLE_ADDRESS",
                               intValue
                           )
                           startActivity(intent)
                       } else {
                           val intValue = addressInfo?.addressId!!
                           RxBus.getInstance().post(AddressEvent(true, intValue))
                       }
                   }

               })
        }else{
            e911Service.updateAddress(addressInfo!!).`as`(AutoDispose.autoDisposable(scopeProvider)).subscribe(object :ResultObserver<String>() {
                override fun onFailure(error: OkHttpException?) {
                    AppLog.debug("location saved failed $error")
                    dismissLoading()
                    helper.showMessage(R.string.e911_address_save_failed)
                }

                override fun onSuccess(result: String) {
                    AppLog.debug("location saved $result")
                    dismissLoading()
                    // An update posts AddressEvent with no arguments, unlike the add path, which
                    // carries the new id.
                    RxBus.getInstance().post(AddressEvent())
                    finish()
                }

            })
        }
    }
}
