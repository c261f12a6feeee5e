/*
 * Shows one face-management page for each camera that supports face detection, plus a leading page
 * with an empty uid, in a swipeable pager kept in step with a tab strip. onCreate builds the
 * camera list and creates a FaceManageFragment for each entry, passing that entry's uid as an
 * argument. It adds a custom tab for each entry and opens on the page whose uid matches the "uid"
 * extra. Edit mode is entered from the edit button and left by cancel or back. It locks paging and
 * tab switching, swaps the title bars, shows the download bar and passes the flag to every
 * fragment. While editing, selectedData turns the current fragment's selection count into the
 * title text, the download button's enabled state and the all-choose label.
 */
package com.dorvania.yicamera.activity.album

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.dorvania.yicamera.R
import com.dorvania.yicamera.base.StatisticHelper
import com.dorvania.yicamera.databinding.ActivityFaceManageBinding
import com.dorvania.yicamera.db.DevicesManager
import com.dorvania.yicamera.fragment.FaceManageFragment
import com.dorvania.yicamera.view.ScrollableViewPager
import com.google.android.material.tabs.TabLayout
import com.syvolin.base.bean.DeviceFeature
import com.syvolin.base.ui.BaseActivity
import com.syvolin.base.util.StringFormatUtils

class FaceManageActivity : BaseActivity(), View.OnClickListener {

    /**
     * Select-all state for the current page only; clickAll flips it, and selectedData clears it
     * whenever the count stops matching the page's list size.
     */
    private var isAllChoose=false
    private var isEdit=false

    /**
     * Index shared by cameraNameList, fragments and the tabs, because all three are filled in the
     * same loop; it stays 0 when no uid matches the extra.
     */
    private var currentItem=0
    /**
     * The first value of each pair is the tab title and the second is the uid handed to the
     * fragment.
     */
    private var cameraNameList: MutableList<Pair<String, String>> = mutableListOf()

    private val fragments: MutableList<FaceManageFragment> = mutableListOf()

    private var viewPager: ScrollableViewPager? = null

    private var binding: ActivityFaceManageBinding?=null
    /**
     * Rebuilds the list from scratch: entry 0 is a fixed string with an empty uid, followed by
     * each visible device that supports face detection. With two such devices the list holds three
     * entries.
     */
    private fun getCameraList() {
        cameraNameList=ArrayList()
        cameraNameList.clear()
        cameraNameList.add(0, Pair<String, String>(getString(
            R.string.bY0),""))
        val list = DevicesManager.getInstance().getVisibleDevices()
        for (deviceInfo in list){
            if(deviceInfo.isSupportFeature(DeviceFeature.faceDetectionSupport)){
                cameraNameList.add(Pair(deviceInfo.nickName,deviceInfo.UID))
            }
        }

    }


    /**
     * The title count is set before the fragment is told: the full list size when selecting, and
     * zero when clearing.
     */
    fun clickAll(){
        isAllChoose=!isAllChoose
        if(isAllChoose){
            binding?.albumAllChoose?.setText(R.string.j10)
            // Passing the list size makes count equal albumNum in selectedData, so isAllChoose
            // stays true there.
            selectedData(fragments[currentItem].getListSize())
        }else{
            binding?.albumAllChoose?.setText(R.string.g10)
            selectedData(0)
        }
        fragments[currentItem].selectAll(isAllChoose)
    }
    /**
     * Download acts only on the page at currentItem.
     */
    fun clickDownload(){
        StatisticHelper.reportEvent(this, "Message_facemanage_download_Click", HashMap<String, String>())
        fragments[currentItem].downloadFile()
    }
    fun hideEdit(){
        isEdit=false
        viewPager?.setScrollable(true)
        binding?.titleLayoutShow?.visibility=View.VISIBLE
        binding?.titleLayoutEdit?.visibility=View.GONE
        binding?.faceDownload?.root?.visibility=View.GONE
        for (fragmentVideo in fragments){
            fragmentVideo.setEdit(false)
        }
    }

    /**
     * Locking the pager keeps the selection tied to currentItem, and starting at zero selected
     * also disables the download button.
     */
    fun showEdit(){
        StatisticHelper.reportEvent(this, "Message_facemanage_choose_Click", HashMap<String, String>())
        isEdit=true
        viewPager?.setScrollable(false)
        binding?.titleLayoutShow?.visibility=View.GONE
        binding?.titleLayoutEdit?.visibility=View.VISIBLE
        binding?.faceDownload?.root?.visibility=View.VISIBLE
        selectedData(0)
        for (fragmentVideo in fragments){
            fragmentVideo.setEdit(true)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFaceManageBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        // When the extra is null it never equals any uid, because even entry 0 holds an empty
        // string, so the pager opens on page 0.
        val uidFrom: String? = intent.getStringExtra("uid")
        getCameraList()
        binding?.imageBack?.setOnClickListener(this)
        binding?.imageEdit?.setOnClickListener(this)
        binding?.albumCancel?.setOnClickListener(this)
        binding?.albumAllChoose?.setOnClickListener(this)
        binding?.faceDownload?.albumDownload?.setOnClickListener(this)
        viewPager = findView(R.id.qp0) as ScrollableViewPager?

        isEdit=false
        // Index i refers to the same camera in fragments, the tabs and cameraNameList, which the
        // adapter and page listener rely on.
        fragments.clear()
        for (i in 0 until cameraNameList.size) {
            val fragmentVideo = FaceManageFragment()
            val bundle = Bundle()
            bundle.putString("uid", cameraNameList[i].second)
            fragmentVideo.arguments = bundle
            fragments.add(fragmentVideo)
            val tab: TabLayout.Tab? = binding?.tabLayout?.newTab()
            val view: View = LayoutInflater.from(this).inflate(R.layout.nh, null)
            val text: TextView = view.findViewById(R.id.rp)
            text.setText(cameraNameList[i].first)
            if (tab != null) {
                tab.setCustomView(view)
            }
            // If no tab could be created, onCreate returns here, before the adapter and listeners
            // are set.
            binding?.tabLayout?.addTab(tab ?: return)
            // When several entries share the uid, the last match wins.
            if (cameraNameList[i].second == uidFrom) {
                currentItem = i
            }
        }
        viewPager?.setAdapter(object : FragmentPagerAdapter(supportFragmentManager) {
            override fun getItem(position: Int): Fragment {
                return fragments[position]
            }

            override fun getCount(): Int {
                return fragments.size
            }

            // POSITION_NONE makes ViewPager treat every page as changed whenever
            // notifyDataSetChanged is called.
            override fun getItemPosition(`object`: Any): Int {
                return PagerAdapter.POSITION_NONE
            }

            override fun getPageTitle(position: Int): CharSequence? {
                return cameraNameList[position].first
            }
        })
        viewPager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            // Does nothing while editing. Otherwise it clears the old tab's highlight before
            // currentItem moves, because both steps use currentItem as the index. It then
            // refreshes the new fragment and updates the count if the edit title is showing.
            override fun onPageSelected(position: Int) {

                if(!isEdit){
                    if (position >= 0 && position < fragments.size) {
                        binding?.tabLayout?.getTabAt(currentItem)?.customView?.findViewById<View>(R.id.qp)?.visibility = View.INVISIBLE
                        binding?.tabLayout?.getTabAt(currentItem)?.customView?.findViewById<TextView>(R.id.rp)?.setTextColor(resources.getColor(R.color.E5))
                        fragments[position].updateView()
                        currentItem = position
                        if(binding?.titleLayoutEdit?.visibility==View.VISIBLE){
                            selectedData(fragments[position].chooseNum)
                        }
                        binding?.tabLayout?.getTabAt(currentItem)?.customView?.findViewById<View>(R.id.qp)?.visibility = View.VISIBLE
                        binding?.tabLayout?.getTabAt(currentItem)?.customView?.findViewById<TextView>(R.id.rp)?.setTextColor(resources.getColor(R.color.b4))
                        // Keeps the tab strip's indicator in step when the page changed by
                        // swiping.
                        binding?.tabLayout?.setScrollPosition(position, 0F, false)
                    }
                }


            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })
        // Tab taps go through selectTab, which moves the pager; onPageSelected then handles the
        // highlighting.
        binding?.tabLayout?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                selectTab(tab)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {

            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
                selectTab(tab)
            }
        })
        binding?.tabLayout?.setTabMode(TabLayout.MODE_SCROLLABLE)
        viewPager?.setScrollable(true)
        // The next two lines highlight the opening tab directly.
        viewPager?.setCurrentItem(currentItem)
        binding?.tabLayout?.getTabAt(currentItem)?.customView?.findViewById<View>(R.id.qp)?.visibility = View.VISIBLE
        binding?.tabLayout?.getTabAt(currentItem)?.customView?.findViewById<TextView>(R.id.rp)?.setTextColor(resources.getColor(R.color.b4))
    }

    /**
     * A null tab resolves to currentItem, so it, like a tap on the current tab, changes nothing.
     */
    fun selectTab(tab: TabLayout.Tab?) {
        if(!isEdit){
            val position: Int = if (tab != null) {
                tab.position
            } else {
                currentItem
            }
            if (position != currentItem) {
                viewPager?.setCurrentItem(position)
            }
        }
    }
    /**
     * Back first leaves edit mode; the activity closes only when the edit title is hidden.
     */
    override fun onBackPressed() {
        if(binding?.titleLayoutEdit?.visibility==View.VISIBLE){
            hideEdit()
        }else{
            super.onBackPressed()
        }
    }
    /**
     * Negative counts are clamped to 0. Example with 5 items on the page: a count of 5 shows the
     * formatted count, enables download, sets the label to j10 and marks all chosen. A count of 3
     * keeps download enabled but clears isAllChoose. A count of 0 disables download and shows a
     * fixed string.
     */
    fun selectedData(selectNum:Int){
        var count=selectNum
        if(count<0){
            count=0
        }
        val num:String
        var albumNum=0
        if(count>0){
            albumNum=fragments[currentItem].getListSize()
            num= StringFormatUtils.Companion.format3(getString(
                R.string.DW),count)
            binding?.faceDownload?.albumDownload?.isEnabled=true
        }else{
            binding?.faceDownload?.albumDownload?.isEnabled=false
            num= getString(
                R.string.sC)
        }
        if(count>0&&count==albumNum){
            binding?.albumAllChoose?.setText(R.string.j10)
            isAllChoose=true
        }else{
            if(isAllChoose){
                isAllChoose=false
            }
            binding?.albumAllChoose?.setText(R.string.g10)
        }
        binding?.albumTitle?.text=num
    }

    /**
     * Compares the clicked view by reference against the bound views; any other view is ignored.
     */
    override fun onClick(v: View?) {

        if(v==binding?.imageBack){
            onBackPressed()
        }else if(v==binding?.imageEdit){
            showEdit()
        }else if(v==binding?.albumCancel){
            hideEdit()
        }else if(v==binding?.albumAllChoose){
            clickAll()
        }else if(v==binding?.faceDownload?.albumDownload){
            clickDownload()
        }
    }

}
