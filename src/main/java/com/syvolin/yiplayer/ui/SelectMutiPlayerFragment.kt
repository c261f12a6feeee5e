/*
 * Lets the user pick up to four camera devices into a 2x2 grid from a scrolling list, remembering
 * the choice per account. onViewCreated reads a QuarterInfo from the arguments, then initData
 * restores the saved grid or fills it with defaults, and builds the list. Finally initView
 * attaches both adapters. A list tap only records currentSelectDevice, and a later tap on an empty
 * grid cell moves it into selectedMap. The list and grid share selectedMap, unSelectedDeviceList
 * and each wrapper's pendingSync flag. onDestroy saves the slots under an account-keyed preference
 * and posts the map on RxBus.
 */
package com.syvolin.yiplayer.ui

import android.graphics.Rect
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.image.DeviceTypeUtils
import app.rx.AppState
import app.rx.CameraService
import app.rx.DeviceInfo2
import com.syvolin.base.BaseApplication
import com.syvolin.base.adapter.BaseRecyclerAdapter
import com.syvolin.base.adapter.BaseRecyclerAdapter.OnItemClickListener
import com.syvolin.base.bean.DeviceFeature
import com.syvolin.base.glide.GlideUtils
import com.syvolin.base.ui.BaseFragment
import com.syvolin.base.util.DisplayUtils
import com.syvolin.base.util.SecurePreferences
import com.syvolin.cloud.newCloud.bean.QuarterInfo
import com.syvolin.yiplayer.DeviceInfoWrapper
import com.syvolin.yiplayer.PlayerComponentHolder
import com.syvolin.yiplayer.R
import com.syvolin.yiplayer.SelectedMapHolder
import com.syvolin.yiplayer.databinding.FragmentPickDeviceBinding
import eventbus.RxBus
import java.io.File
import javax.inject.Inject
import kotlin.math.min

class SelectMutiPlayerFragment() : BaseFragment() {
    /**
     * View types returned by the grid adapter's getItemViewType; together with TYPE_SELECT (0)
     * they choose which layout each of the four cells inflates.
     */
    private val TYPE_ADD = 1
    private val TYPE_UNLOCK = 2
    /**
     * Every device offered in the list, including ones already placed in the grid; placed ones are
     * marked through pendingSync rather than removed, so list positions stay stable.
     */
    private val unSelectedDeviceList: ArrayList<DeviceInfoWrapper> = arrayListOf()
    /**
     * Grid slot index 0 to 3 mapped to the device in it; a missing key means an empty slot, and
     * the map's size is what the capacity checks count.
     */
    private val selectedMap: HashMap<Int, DeviceInfoWrapper?> = hashMapOf()
    /**
     * Size of each grid cell, computed in onCreateView from the screen sides and applied in the
     * grid adapter's onBindViewData.
     */
    private var width = 0
    private var height = 0

    @Inject
    lateinit var deviceDataSource: CameraService

    @Inject
    lateinit var userDataSource: AppState



    /**
     * Set in onViewCreated; its enabled flag, together with isSupportAi, decides whether grid
     * slots 1 to 3 can be used.
     */
    private lateinit var quarterInfo: QuarterInfo

    private var linearLayoutManager: LinearLayoutManager? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On a tablet, devices supporting simcardSupport are left out of both the list and the
        // grid.
        isPad = DeviceTypeUtils.isTablet(BaseApplication.getInstance())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Injection happens here because initData, called later from onViewCreated, already needs
        // deviceDataSource and userDataSource.
        PlayerComponentHolder.playerComponent.injectSelectMutiPlayer(this)
        // The longer side is scaled by 217/812 and the shorter by 121/375, with integer division;
        // e.g. 1624 by 750 px gives cells of 434 by 242 px.
        width = (DisplayUtils.getLongerSide(context!!) * 217) / 812

        height = (DisplayUtils.getShorterSide(context!!) * 121) / 375
        binding = FragmentPickDeviceBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Persist the four grid slots as comma-separated uids, empty for a free slot
        val builder: StringBuilder = java.lang.StringBuilder()
        // Always writes four entries; with only slot 2 filled the result is ",,uid,," and
        // splitting it gives five parts, the first four of which line up with slots 0 to 3.
        for(i in 0 until 4){
            val deviceInfoWrapper = selectedMap.get(i)
            if (deviceInfoWrapper != null){
                builder.append(deviceInfoWrapper.uid).append(",")
            }else{
                builder.append(",")
            }
        }
        // The key ends with the account, so each user keeps a separate selection; initData reads
        // the same key.
        SecurePreferences.getDefault().putString("MUTI_PLAYER_DEVICE" + userDataSource.getUserService().geAccount(),builder.toString())
        // Posts the fragment's own selectedMap, keyed by slot index, wrapped in a
        // SelectedMapHolder.
        RxBus.getInstance().post(SelectedMapHolder(selectedMap))
    }

    override fun onResume() {
        super.onResume()
        // Rebinds all four grid cells so their online, PIN and cover state reflects the wrappers
        // when the fragment returns to the foreground.
        selectedAdapter.notifyDataSetChanged()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Requires arguments holding a QuarterInfo under QUARTER_INFO; without them the !! or the
        // cast throws.
        val bundle: Bundle = arguments!!
        quarterInfo = bundle.getSerializable("QUARTER_INFO") as QuarterInfo
        // initData must run before initView so both lists are filled when the adapters are
        // attached.
        initData()
        initView()

    }

    /**
     * Candidates come only from getSharedDevices, and that list is handed to
     * deviceDataSource.setDevices before any saved uid is looked up with findDevice.
     */
    private fun initData() {
        val shareDeviceId = SecurePreferences.getDefault().getString("MUTI_PLAYER_DEVICE" + userDataSource.getUserService().geAccount())
        val devices = ArrayList<DeviceInfo2>()
        val sharedDevices = deviceDataSource.getSharedDevices()
        devices.addAll(sharedDevices)
        deviceDataSource.setDevices(devices)

        // With nothing saved, the grid is filled in device order; e.g. three devices with AI
        // support end up in slots 0, 1 and 2.
        if (TextUtils.isEmpty(shareDeviceId)){
           // Without AI support or an enabled quarter plan only the first slot is usable
           if (userDataSource.isSupportAi() || quarterInfo.enabled){
               for(i in 0 until min(devices.size, 4)){
                   // The fill stops at the first tablet-excluded device, so later devices stay out
                   // of the grid even if they would qualify.
                   if (isPad && devices[i].isSupportFeature(DeviceFeature.simcardSupport)){
                       break
                   }
                   selectedMap.put(i,DeviceInfoWrapper(devices[i]))
               }
           }else{
               // Without AI support or an enabled plan, only slot 0 is filled, and it stays empty
               // when the first device is tablet-excluded.
               if (devices.isNotEmpty()){
                   if (isPad && devices[0].isSupportFeature(DeviceFeature.simcardSupport)){
                   }else{
                       selectedMap.put(0,DeviceInfoWrapper(devices[0]))
                   }
               }
           }
        }else{
            try {
                // A slot whose uid is empty or not found gets no entry, while the other slots keep
                // their saved index.
                val split = shareDeviceId!!.split(",")
                if (userDataSource.isSupportAi() || quarterInfo.enabled){
                    for(i in 0 until min(split.size, 4)){
                        val deviceInfo = deviceDataSource.findDevice(split[i])
                        // As with the defaults, the first tablet-excluded device ends the restore
                        // and later saved slots are dropped.
                        if (isPad && deviceInfo != null && deviceInfo.isSupportFeature(DeviceFeature.simcardSupport)){
                            break
                        }
                        if (deviceInfo != null)
                        selectedMap.put(i,DeviceInfoWrapper(deviceInfo))
                    }
                }else{
                    // Only the first saved slot is restored when slots 1 to 3 are locked.
                    val deviceInfo = deviceDataSource.findDevice(split[0])
                    if (deviceInfo != null){
                        if (isPad && deviceInfo.isSupportFeature(DeviceFeature.simcardSupport)){

                        }else{
                            selectedMap.put(0,DeviceInfoWrapper(deviceInfo))
                        }

                    }

                }
            } catch (ignored: Exception) {
            }
        }
        // Each device gets a fresh wrapper, marked pendingSync when its deviceInfo equals that of
        // a grid wrapper, so it shows as already taken.
        for (device in devices) {
            val wrapper = DeviceInfoWrapper(device)
            for (deviceInfoWrapper in selectedMap.values) {
                if (deviceInfoWrapper?.deviceInfo == device) {
                    wrapper.pendingSync = true
                }
            }
            // Tablet-excluded devices never enter the list, so they cannot be picked by hand
            // either.
            if (isPad && device.isSupportFeature(DeviceFeature.simcardSupport)){

            }else{
                unSelectedDeviceList.add(wrapper)
            }

        }
    }

    private fun initView() {
        binding?.ivBack?.setOnClickListener{
            activity?.onBackPressed()
        }
        linearLayoutManager = LinearLayoutManager(getContext())
        binding?.rvUnselected?.layoutManager = linearLayoutManager
        binding?.rvUnselected?.setHasFixedSize(true)
        binding?.rvUnselected?.adapter = unselectAdapter
        unselectAdapter.setItemClickListener(unselecteItemClickListener)
        // Two columns over the grid adapter's four items give the 2x2 layout that
        // SpaceItemDecoration assumes.
        binding?.rvSelected?.layoutManager = GridLayoutManager(getContext(), 2)
        binding?.rvSelected?.setHasFixedSize(true)
        binding?.rvSelected?.adapter = selectedAdapter
        binding?.rvSelected?.addItemDecoration(SpaceItemDecoration())
        selectedAdapter.setItemClickListener(selectItemClickListener)
    }

    /**
     * Device tapped in the list and waiting for an empty grid cell; null when no pick is pending.
     */
    private var currentSelectDevice: DeviceInfoWrapper? = null
    private val unselecteItemClickListener: OnItemClickListener =
        OnItemClickListener { view: View?, position: Int ->
            val deviceInfoWrapper = unSelectedDeviceList[position]
            // Devices already in the grid or offline cannot be picked.
            if (deviceInfoWrapper.pendingSync) {
                return@OnItemClickListener
            }
            if (!deviceInfoWrapper.isOnline) {
                return@OnItemClickListener
            }
            // Capacity is four with AI support or an enabled quarter plan and one otherwise; e.g.
            // with neither and slot 0 filled, every list tap is ignored.
            if (userDataSource.isSupportAi()){
                if (selectedMap.values.size < 4){

                }else{
                    return@OnItemClickListener
                }
            }else{
                if (quarterInfo.enabled){
                    if (selectedMap.values.size < 4){

                    }else{
                        return@OnItemClickListener
                    }
                }else{
                    if (selectedMap.values.isEmpty()){

                    }else{
                        return@OnItemClickListener
                    }
                }
            }
            // Only highlights the row; the device moves into the grid when an empty cell is
            // tapped.
            currentSelectDevice = deviceInfoWrapper
            unselectAdapter.notifyDataSetChanged()
        }
    private val selectItemClickListener: OnItemClickListener =
        OnItemClickListener { view: View?, position: Int ->
            if (selectedAdapter.getItemViewType(position) == TYPE_ADD) {
                if (currentSelectDevice != null) {
                    // The list wrapper itself goes into the grid, so setting its pendingSync greys
                    // the list row and blocks picking it twice.
                    selectedMap[position] = currentSelectDevice
                    selectedAdapter.notifyItemChanged(position)
                    currentSelectDevice!!.pendingSync = true
                    currentSelectDevice = null
                    unselectAdapter.notifyDataSetChanged()
                }
            }else if (selectedAdapter.getItemViewType(position) == TYPE_UNLOCK){

            }
        }
    /**
     * Binds one row per entry of unSelectedDeviceList.
     */
    private val unselectAdapter = object : BaseRecyclerAdapter(R.layout.item_pick_device) {
        override fun getItemCount(): Int {
            return unSelectedDeviceList.size
        }

        override fun onBindViewData(holder: BaseRecyclerAdapter.AntsViewHolder, position: Int) {
            val itemView = holder.itemView
            val layoutParams = itemView.layoutParams
            // Rows are 56dp tall and 272/812 of the longer side wide, e.g. 544 px on a 1624 px
            // side.
            layoutParams.height = DisplayUtils.dpToPxInt(56f, context!!)
            val browserParam =
                (DisplayUtils.getLongerSide(context!!) * 272) / 812
            layoutParams.width = browserParam
            val imageBg = holder.getView(R.id.viewOffline)
            val imageLock = holder.getImageView(R.id.ivLock)
            val tvName = holder.getTextView(R.id.tvName)
            val deviceInfoWrapper = unSelectedDeviceList[position]
            tvName.setText(deviceInfoWrapper.nickName)
            val sna = deviceInfoWrapper.lastDeviceSnapPath
            val blur = deviceInfoWrapper.lastBlurDeviceSnapPath
            val blurPath = "file://$blur"
            val snapFile = File(sna)
            val blurFile = File(blur)
            // PIN-protected devices only show the blurred snapshot
            if (deviceInfoWrapper.isSetPincode == 1) {
                GlideUtils.loadWithoutCache(
                    context,
                    if (blurFile.exists()) blurPath else R.drawable.device_cover_placeholder,
                    holder.getImageView(R.id.ivCover),
                    R.drawable.device_cover_placeholder
                )
            } else {
                com.syvolin.yiplayer.PlayerComponentHolder.cameraInterface.loadCoverImage(
                    context,
                    holder.getImageView(R.id.ivCover),
                    deviceInfoWrapper.deviceInfo
                )
            }
            val tvContent = holder.getTextView(R.id.tvName)
            tvContent.setText(deviceInfoWrapper.nickName)
            // The offline overlay takes priority; the lock icon shows only for online devices with
            // a PIN set.
            if (!deviceInfoWrapper.isOnline) {
                imageBg.setVisibility(View.VISIBLE)
                imageLock.setVisibility(View.GONE)
            } else {
                if (deviceInfoWrapper.isSetPincode == 1) {
                    imageBg.setVisibility(View.GONE)
                    imageLock.setVisibility(View.VISIBLE)
                } else {
                    imageBg.setVisibility(View.GONE)
                    imageLock.setVisibility(View.GONE)
                }
            }
            // The pending pick gets the selection frame; devices already in the grid reuse the
            // selected text colour without the frame.
            if (deviceInfoWrapper == currentSelectDevice) {
                holder.getView(R.id.viewSelected).setVisibility(View.VISIBLE)
                tvName.setTextColor(resources.getColor(R.color.device_name_selected))
            } else {
                holder.getView(R.id.viewSelected).setVisibility(View.GONE)
                tvName.setTextColor(
                    if (deviceInfoWrapper.pendingSync != true) resources.getColor(R.color.device_name_normal) else resources.getColor(
                        R.color.device_name_selected
                    )
                )
            }
        }
    }


    /**
     * Matches by uid rather than by wrapper, because wrappers restored in initData are separate
     * objects from the list's wrappers.
     */
    private fun removeDevice(deviceInfo: DeviceInfo2) {
        for (wrapper in unSelectedDeviceList) {
            if (wrapper.uid == deviceInfo.uid) {
                wrapper.pendingSync = false
            }
        }
        unselectAdapter.notifyDataSetChanged()
    }

    /**
     * Always shows four cells, one per slot, whether filled or not.
     */
    private val selectedAdapter: BaseRecyclerAdapter = object : BaseRecyclerAdapter(R.layout.item_picked_device) {
        override fun getItemCount(): Int {
            return 4
        }

        // Slot 0 is always usable; slots 1 to 3 show the unlock cell unless AI support or an
        // enabled plan is present, e.g. without either, position 2 returns TYPE_UNLOCK even if
        // filled.
        override fun getItemViewType(position: Int): Int {
            return if (position == 0) {
                if (selectedMap[position] != null) TYPE_SELECT else TYPE_ADD
            } else {
                if (userDataSource.isSupportAi()){
                    if (selectedMap[position] != null) TYPE_SELECT else TYPE_ADD
                }else{
                    if (quarterInfo.enabled){
                        if (selectedMap[position] != null) TYPE_SELECT else TYPE_ADD
                    }else{
                        TYPE_UNLOCK
                    }
                }
            }
        }

        // Add and unlock cells inflate their own layouts; filled cells fall through to the base
        // adapter's onCreateViewHolder.
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return if (viewType == TYPE_ADD) BaseRecyclerAdapter.AntsViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.item_picked_device_add, parent, false)
            ) else  if (viewType == TYPE_UNLOCK) BaseRecyclerAdapter.AntsViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.item_picked_device_unlock, parent, false)
            )  else {
                super.onCreateViewHolder(parent, viewType)!!
            }
        }

        override fun onBindViewData(holder: BaseRecyclerAdapter.AntsViewHolder, position: Int) {
            val itemView = holder.itemView
            val layoutParams = itemView.layoutParams
            layoutParams.width = width
            layoutParams.height = height

            // Only filled cells have cover, name, overlay and delete views to bind.
            if (getItemViewType(position) == TYPE_SELECT) {
                val imageBg = holder.getView(R.id.viewOffline)
                val imageLock = holder.getImageView(R.id.ivLock)
                val deviceInfoWrapper = selectedMap[position]
                val sna = deviceInfoWrapper!!.lastDeviceSnapPath
                val blur = deviceInfoWrapper.lastBlurDeviceSnapPath
                val blurPath = "file://$blur"
                val snapFile = File(sna)
                val blurFile = File(blur)
                // PIN-protected devices only show the blurred snapshot
                if (deviceInfoWrapper.isSetPincode == 1) {
                    GlideUtils.loadWithoutCache(
                        context,
                        if (blurFile.exists()) blurPath else R.drawable.device_cover_placeholder,
                        holder.getImageView(R.id.ivCover),
                        R.drawable.device_cover_placeholder
                    )
                } else {
                    com.syvolin.yiplayer.PlayerComponentHolder.cameraInterface.loadCoverImage(
                        context,
                        holder.getImageView(R.id.ivCover),
                        deviceInfoWrapper.deviceInfo
                    )
                }
                val tvContent = holder.getTextView(R.id.tvName)
                tvContent.setText(deviceInfoWrapper.nickName)
                if (!deviceInfoWrapper.isOnline) {
                    imageBg.setVisibility(View.VISIBLE)
                    imageLock.setVisibility(View.GONE)
                } else {
                    if (deviceInfoWrapper.isSetPincode == 1) {
                        imageBg.setVisibility(View.GONE)
                        imageLock.setVisibility(View.VISIBLE)
                    } else {
                        imageBg.setVisibility(View.GONE)
                        imageLock.setVisibility(View.GONE)
                    }
                }
                // Clears the list mark first, then empties the slot so the cell rebinds as an add
                // cell; position is the one captured at bind time.
                holder.getImageView(R.id.ivDelete).setOnClickListener { view ->
                    removeDevice(deviceInfoWrapper)
                    selectedMap.remove(position)
                    notifyItemChanged(position)
                }
            }
        }
    }

    // Thin gaps between the cells of the 2x2 grid
    inner class SpaceItemDecoration :
        RecyclerView.ItemDecoration() {
        /**
         * Half a dp between neighbouring cells, converted to pixels once when the decoration is
         * created.
         */
        private val margin = DisplayUtils.dpToPxInt(0.5f, context!!)
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            super.getItemOffsets(outRect, view, parent, state)
            val position = parent.getChildAdapterPosition(view)
            // Each cell gets the gap only on the sides facing a neighbour: 0 right and bottom, 1
            // left and bottom, 2 right and top, 3 left and top, so the outer edges stay flush.
            when (position) {
                0 -> {
                    outRect.left = 0
                    outRect.top = 0
                    outRect.bottom = margin
                    outRect.right = margin
                }
                1 -> {
                    outRect.left = margin
                    outRect.top = 0
                    outRect.right = 0
                    outRect.bottom = margin
                }
                2 -> {
                    outRect.left = 0
                    outRect.top = margin
                    outRect.bottom = 0
                    outRect.right = margin
                }
                3 -> {
                    outRect.left = margin
                    outRect.top = margin
                    outRect.bottom = 0
                    outRect.right = 0
                }
            }
        }
    }

    /**
     * Null until onCreateView inflates it, so every access goes through safe calls.
     */
    private var binding: FragmentPickDeviceBinding? = null

    private var isPad = false
    /**
     * View type for a filled grid cell, distinct from TYPE_ADD and TYPE_UNLOCK.
     */
    private var TYPE_SELECT = 0
}
