/*
 * Hosts the baby-info screens in a single container. Each resume reloads the baby list through
 * BabyInfoManager. After the first successful load, it places either an edit fragment or a list
 * fragment, chosen from the launching intent's extras. onCreate must run first, because it does
 * the injection and reads baby_id, babyinfo_action and uid, which the fragment builders pass on.
 * The subscription is disposed at ON_DESTROY through scopeProvider.
 */
package com.syvolin.obtevel

import android.os.Bundle
import android.text.TextUtils
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import com.syvolin.obtevel.babyinfo.BabyInfoManager
import com.syvolin.base.ui.BaseActivity
import com.syvolin.log.AntsLog
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import javax.inject.Inject
import kotlin.jvm.JvmStatic

class BabyInfoEditActivity : BaseActivity() {
    /**
     * Set after the first successful list load, so later resumes still reload the list but skip
     * the spinner and fragment placement.
     */
    private var showed = false

    @Inject
    lateinit var babyInfoManager: BabyInfoManager
    val scopeProvider: AndroidLifecycleScopeProvider by lazy {
        AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)
    }

    private var babyid: Long = BabyInfo.BABYID_NOTSET
    private var action = -1

    private var uid: String? = null

    private val TAG = "BabyInfoEditActivity"
    companion object {
        @JvmStatic
        var ACTION_EDIT = 0
        @JvmStatic
        var ACTION_SHOWDELETE = 1
    }

    override fun onBackPressed() {
        // With no babies loaded, the activity finishes outright instead of popping back-stack
        // entries.
        if (babyInfoManager.babyMap.size == 0) {
            finish()
        } else {
            super.onBackPressed()
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AntsLog.d(TAG, "onCreate")
        setContentView(R.layout.activity_baby_info_edit)
        ComponentHolder.appComponent.injectBabyInfoEditActivity(this)
        babyid = intent.getLongExtra("baby_id", BabyInfo.BABYID_NOTSET)
        action = intent.getIntExtra("babyinfo_action", -1)
        uid = getIntent().getStringExtra("uid")
    }

    public override fun onDestroy() {
        super.onDestroy()
    }

    public override fun onPause() {
        super.onPause()
    }

    public override fun onResume() {
        super.onResume()
        if (!showed) {
            showLoading()
        }
        babyInfoManager!!
            .getBabyList()
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(scopeProvider))
            .subscribe(
                Consumer { t ->
                    dismissLoading()
                    if (showed) {
                        return@Consumer
                    }
                    // Example: babyinfo_action 1 opens the edit fragment with delete shown, and 0
                    // opens it without. Any other value, including the default -1, opens the list
                    // when uid is non-empty and otherwise an edit fragment without delete.
                    if (action == ACTION_EDIT || action == ACTION_SHOWDELETE) {
                        updateBabyInfo(action == ACTION_SHOWDELETE)
                    } else if (!TextUtils.isEmpty(uid)) {
                        showBabyInfoList()
                    } else {
                        updateBabyInfo(false)
                    }
                    showed = true
                },
                Consumer<Throwable> { e ->
                    dismissLoading()
                    AntsLog.d(TAG, "getBabyList failed: " + e)
                }
            )
    }

     fun showBabyInfoList() {
        val fragment: Fragment = BabyInfoListFragment()
        val bundle = Bundle()
        bundle.putString("uid", getIntent().getStringExtra("uid"))
        fragment.setArguments(bundle)
        val transaction = getSupportFragmentManager().beginTransaction()
        transaction.replace(R.id.baby_info_container, fragment)
        // The first fragment placed into an empty manager is not put on the back stack, so Back
        // from it goes to onBackPressed's default handling rather than undoing the replace.
        if (getSupportFragmentManager().getFragments() != null
            && !getSupportFragmentManager().getFragments().isEmpty()
        ) {
            transaction.addToBackStack("babyList")
        }
        transaction.commit()
    }

     fun updateBabyInfo(showDelete: Boolean) {
        val fragment: Fragment = BabyInfoEditFragment()
        val bundle = Bundle()
        // babyid comes from the baby_id extra; BABYID_NOTSET is passed through when the extra was
        // absent.
        bundle.putLong("baby_id", babyid)
        bundle.putString("uid", getIntent().getStringExtra("uid"))
        bundle.putBoolean("baby_info_delete", showDelete)
        fragment.setArguments(bundle)
        val transaction = getSupportFragmentManager().beginTransaction()
        transaction.replace(R.id.baby_info_container, fragment)
        if (getSupportFragmentManager().getFragments() != null
            && !getSupportFragmentManager().getFragments().isEmpty()
        ) {
            transaction.addToBackStack("babyInfo")
        }
        transaction.commit()
    }
}
