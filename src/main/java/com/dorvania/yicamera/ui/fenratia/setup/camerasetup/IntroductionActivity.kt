/*
 * Shows a swipeable series of intro pages, built from a list of IntroDetail items passed in the
 * starting Intent, and routes the user onward according to an intro type. onCreate reads the
 * extras into fields, attaches the pager adapter and a page callback, then wires the buttons, the
 * optional skip menu and the title. The page callback and both buttons read the shared type and
 * introDetails fields, so those fields must be filled from the Intent before the pager is bound.
 * The needClose flag decides whether back navigation finishes at once or first asks for
 * confirmation.
 */
package com.dorvania.yicamera.ui.fenratia.setup.camerasetup

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.decision.DialogListener
import com.dorvania.yicamera.R
import com.dorvania.yicamera.base.StatisticHelper
import com.dorvania.yicamera.databinding.ActivityIntroBinding
import com.dorvania.yicamera.ui.fenratia.SecurityCameraSupportActivity
import com.dorvania.yicamera.ui.fenratia.purchase.SecurityPurchaseFragment
import com.dorvania.yicamera.ui.fenratia.setup.primarycontact.PrimaryContactNameActivity
import com.dorvania.yicamera.view.IntroView
import com.dorvania.yicamera.view.IntroView.IntroDetail
import com.syvolin.base.ui.DecisionBottomSheetDialogFragment
import com.syvolin.base.ui.SimpleBarRootActivity

class IntroductionActivity : SimpleBarRootActivity() {
    companion object {
        /**
         * Intent extra keys that onCreate reads; TYPE_ values pick the per-flow behaviour, and the
         * RESULT_ values are codes returned to the caller.
         */
        const val INTRO_TYPE = "INTRO_TYPE"
        const val INTRO_DETAIL = "INTRO_DETAIL"
        const val HAS_SKIP = "HAS_SKIP"
        const val NEED_CLOSE = "NEED_CLOSE"
        const val NAVIGATION_BACK_ICON = "NAVIGATION_BACK_ICON"
        const val TITLE = "TITLE"
        const val TYPE_SETUP = 0
        const val TYPE_SETUP_CAMERA = 1
        const val TYPE_PURCHASE = 2
        const val TYPE_SETUP_HOUSEHOLD_MEMBER = 3
        const val TYPE_PRO_SEC_UPSELL = 4
        const val TYPE_PRO_SEC_TAB = 5
        const val RESULT_CANCELED = Activity.RESULT_CANCELED
        const val RESULT_OK = Activity.RESULT_OK
        /**
         * Custom result codes start at 10, away from the platform's RESULT_OK (-1) and
         * RESULT_CANCELED (0).
         */
        const val RESULT_BACK = 10
        const val RESULT_SKIP = 11
        const val RESULT_NEXT = 12
    }

    /**
     * Nullable and set once in onCreate, so every access goes through safe calls.
     */
    private var binding: ActivityIntroBinding? = null

    private var type = TYPE_SETUP

    /**
     * Empty until INTRO_DETAIL supplies a list; with no details the adapter reports zero pages.
     */
    private var introDetails: List<IntroDetail> = emptyList()

    private var hasSkip = false

    private var needClose = false

    /**
     * -1 means no icon was passed, so the default navigation icon stays.
     */
    private var backIcon = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityIntroBinding.inflate(layoutInflater)
        setContentView(binding?.root)

        // Each extra is read only if present, so an omitted extra leaves the field's default in
        // place.
        if (intent.hasExtra(INTRO_TYPE)) {
            type = intent.getIntExtra(INTRO_TYPE, TYPE_SETUP)
        }
        if (intent.hasExtra(INTRO_DETAIL)) {
            // The extra must hold an ArrayList of IntroDetail; any other serialized type makes
            // this cast throw.
            introDetails = intent.getSerializableExtra(INTRO_DETAIL) as ArrayList<IntroDetail>
        }
        if (intent.hasExtra(NAVIGATION_BACK_ICON)) {
            backIcon = intent.getIntExtra(NAVIGATION_BACK_ICON, -1)
        }

        if (intent.hasExtra(NEED_CLOSE)) {
            needClose = intent.getBooleanExtra(NEED_CLOSE, false)
        }

        if (intent.hasExtra(HAS_SKIP)) {
            hasSkip = intent.getBooleanExtra(HAS_SKIP, false)
        }
        // The adapter is set before the indicator is bound to the pager further down.
        binding?.viewpager?.adapter = ViewPagerAdapter(this)
        binding?.viewpager?.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            // Each selection first restores the default bar (indicator and short Next shown, long
            // button hidden), then overrides it for the last page; with 3 details, only position 2
            // counts as last.
            override fun onPageSelected(position: Int) {
                //重置
                binding?.indicator?.visibility = View.VISIBLE
                binding?.btnNext?.visibility = View.VISIBLE
                binding?.btnLongNext?.visibility = View.GONE
                if (position == introDetails.size - 1) {
                    //最后一页
                    if (type == TYPE_SETUP || type == TYPE_SETUP_HOUSEHOLD_MEMBER || type == TYPE_PURCHASE || type == TYPE_PRO_SEC_UPSELL || type == TYPE_PRO_SEC_TAB) {
                        binding?.indicator?.visibility = View.GONE
                        binding?.btnNext?.visibility = View.GONE
                        binding?.btnLongNext?.visibility = View.VISIBLE
                    }
                    if (hasSkip) {
                        // 底部此时有单独的 Button，因此隐藏顶部 Menu
                        setMenuVisibility(View.INVISIBLE)
                    }
                } else {
                    // 在其他页时，顶部 Menu 需要显示
                    setMenuVisibility(View.VISIBLE)
                }
            }
        })
        // If the pager is missing, this returns from onCreate and skips all the button, menu and
        // title setup below.
        binding?.indicator?.initViewPager(binding?.viewpager ?: return)
        binding?.btnNext?.setOnClickListener {
            val binding = binding ?: return@setOnClickListener
            // On the last page only camera setup reacts, finishing with RESULT_NEXT; for other
            // types this button is hidden there. On any earlier page it advances one step, e.g.
            // from 0 to 1.
            if (introDetails.size - 1 == binding?.viewpager?.currentItem) {
                when (type) {
                    TYPE_SETUP_CAMERA -> {
                        setResult(RESULT_NEXT)
                        finish()
                    }
                }
            } else {
                this@IntroductionActivity.binding?.let {
                    it.viewpager?.setCurrentItem((it.viewpager?.currentItem ?: 0) + 1)
                }
            }
        }
        binding?.btnLongNext?.setOnClickListener {
            when (type) {
                TYPE_SETUP -> {
                    // The next screen is started and this one finished, so Back from it does not
                    // come back to the intro.
                    val intent = Intent(this@IntroductionActivity, LegalTermsActivity::class.java)
                    startActivityForResult(intent, Activity.RESULT_OK, null)
                    finish()
                }
                TYPE_PURCHASE -> {
                    // Any purchase outcome, true or false, ends with RESULT_OK and closes the
                    // intro.
                    StatisticHelper.reportEvent(applicationContext, "promonitor_lean_more_click", HashMap())
                    var fragment = SecurityPurchaseFragment()
                    fragment.setCloudId("a149")
                    fragment.setPurchaseResultListener(object : SecurityPurchaseFragment.PurchaseResultListener {
                        override fun onResult(result: Boolean) {
                            setResult(Activity.RESULT_OK)
                            finish()
                        }
                    })
                    // Errors while showing the sheet are printed and swallowed, leaving this
                    // activity open on the last page.
                    try {
                        fragment.show(supportFragmentManager)
                        fragment.setCanceledOnTouchOutside(true)
                        fragment.setCanceledOnKeyBack()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                TYPE_SETUP_HOUSEHOLD_MEMBER -> {
                    val intent = Intent(this@IntroductionActivity, PrimaryContactNameActivity::class.java)
                    intent.putExtra(INTRO_TYPE, TYPE_SETUP_HOUSEHOLD_MEMBER)
                    startActivityForResult(intent, Activity.RESULT_OK, null)
                    finish()
                }
                TYPE_PRO_SEC_UPSELL -> {
                    // No result is set, so the caller receives the default RESULT_CANCELED.
                    finish()
                }
                TYPE_PRO_SEC_TAB -> {
                    setResult(Activity.RESULT_OK)
                    finish()
                }
                else -> finish()
            }
        }
        // TYPE_SETUP_CAMERA and unknown types keep the label defined in the layout.
        when (type) {
            TYPE_SETUP, TYPE_SETUP_HOUSEHOLD_MEMBER -> binding?.btnLongNext?.text = getString(R.string.smart_camera)
            TYPE_PURCHASE -> binding?.btnLongNext?.text = getString(R.string.ldvideo_total_plan)
            TYPE_PRO_SEC_UPSELL, TYPE_PRO_SEC_TAB -> binding?.btnLongNext?.text = getString(R.string.ldvideo_total_plan)
        }
        if (backIcon != -1) {
            setNavigationIcon(backIcon)
        }
        // The skip menu exists only when hasSkip is set; the page callback hides it on the last
        // page, where the long button takes its place.
        if (hasSkip) {
            addTextMenu(R.string.btn_skip, com.syvolin.cloud.R.string.skip_menu, 14.0f, R.color.skip_menu_text)
        }
        if (intent.hasExtra(TITLE)) {
            setTitle(intent.getStringExtra(TITLE))
        }
    }

    /**
     * Back follows the same rule as the navigation icon: confirm first when needClose is set,
     * otherwise close at once.
     */
    override fun onBackPressed() {
        if (needClose) {
            showConfirmationDialog()
        } else {
            finish()
        }
    }

    /**
     * Builds a two-button bottom sheet from string resources; a dismissal of the sheet also
     * finishes this activity.
     */
    private fun showConfirmationDialog() {
        val title = getString(R.string.intro_close_dialog_title)
        val content = getString(R.string.intro_close_dialog_message)
        val rightBtn = getString(R.string.intro_close_dialog_right_button)
        val dialog = DecisionBottomSheetDialogFragment.newInstance(
            title, content,
            getString(R.string.intro_close_dialog_left_button), 0, 0, rightBtn, 0, 0,
            listener = object : DialogListener {
                override fun onDialogShow(dialog: DialogFragment?) {
                    dialog?.dismiss()
                }

                override fun onDialogDismiss(dialog: DialogFragment?) {
                    dialog?.dismiss()
                    finish()
                }
            })
        dialog.show(supportFragmentManager)
    }

    /**
     * Skip jumps straight to the destination the long button would open for setup and household
     * flows; for other types the tap does nothing.
     */
    override fun onMenuItemClick(menuItem: View?) {
        when (type) {
            TYPE_SETUP -> {
                val intent = Intent(this@IntroductionActivity, LegalTermsActivity::class.java)
                startActivityForResult(intent, Activity.RESULT_OK, null)
                finish()
            }
            TYPE_SETUP_HOUSEHOLD_MEMBER -> {
                val intent = Intent(this@IntroductionActivity, PrimaryContactNameActivity::class.java)
                intent.putExtra(INTRO_TYPE, TYPE_SETUP_HOUSEHOLD_MEMBER)
                startActivityForResult(intent, Activity.RESULT_OK, null)
                finish()
            }
        }
    }

    override fun onNavigationIconClick(v: View?) {
        if (needClose) {
            showConfirmationDialog()
        } else {
            finish()
        }
    }

    /**
     * Each page is an IntroView created with the current type and filled from introDetails at its
     * position.
     */
    inner class ViewPagerAdapter(private val context: Context) : RecyclerView.Adapter<ViewPagerAdapter.ViewHolder>() {

        inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

        override fun getItemCount(): Int {
            return introDetails.size
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            (holder.itemView as IntroView).setDetail(introDetails[position])

            // On the second page of every flow except household setup, desc2 is recoloured as a
            // link that opens the support screen.
            if ((type != TYPE_SETUP_HOUSEHOLD_MEMBER) && position == 1) {
                (holder.itemView as IntroView).getDesc2()?.setTextColor(resources.getColor(R.color.intro_desc_link))
                (holder.itemView as IntroView).getDesc2()?.setOnClickListener {
                    val intent = Intent(this@IntroductionActivity, SecurityCameraSupportActivity::class.java)
                    startActivity(intent)
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val itemView = IntroView(context, type)
            return ViewHolder(itemView)
        }

    }
}
