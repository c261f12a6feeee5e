/*
 * Provides a slide-in side panel with a dimming overlay, and a RecyclerView of devices grouped by
 * kind inside the panel. initRecyclerView turns four device lists into header and item entries for
 * SidebarAdapter, and wires each item's tap to the registered OnSidebarItemClickListener.
 * openSidebar and closeSidebar run the overlay alpha and the panel translationX animations
 * together. Both are guarded by isSidebarOpen and isAnimating, and both report the result through
 * OnSidebarStateChangeListener once the slide ends. The animations share sidebarWidth, which comes
 * from the measured panel width after layout or from setSidebarWidth, and they treat translationX
 * equal to minus that width as the closed position.
 */
package com.dorvania.yicamera.view.sidebar

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import androidx.recyclerview.widget.LinearLayoutManager
import app.config.AppConfig2
import app.ui.outline.RoundedOutlineProvider
import com.dorvania.yicamera.R
import com.dorvania.yicamera.bean.DeviceInfo
import com.dorvania.yicamera.bean.RingInfo
import com.dorvania.yicamera.databinding.SidebarViewBinding

/**
 * 左侧侧边栏视图：提供打开/关闭动画、设备列表渲染与点击回调
 */
class SidebarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    // 绑定的视图binding
    private val binding: SidebarViewBinding = SidebarViewBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    /**
     * isSidebarOpen changes only when a slide ends, so during an animation it still reports the
     * previous state.
     */
    private var isSidebarOpen = false
    private var isAnimating = false
    /**
     * This is the initial value in pixels, used until the posted measurement replaces it; an
     * openSidebar call before then slides from -260.
     */
    private var sidebarWidth = 260f

    // 动画时长（毫秒）
    private val ANIMATION_DURATION = 350L

    // 设备点击监听器
    private var onSidebarItemClickListener: OnSidebarItemClickListener? = null

    // 侧边栏状态监听器
    private var onSidebarStateChangeListener: OnSidebarStateChangeListener? = null

    /**
     * The overlay starts GONE, so while the panel is closed it neither shows nor takes touches.
     */
    init {
        // 默认隐藏遮罩层
        binding.overlay.visibility = View.GONE

        // 遮罩层点击收起
        binding.overlay.setOnClickListener {
            // A tap on the overlay goes through closeSidebar's guards, so a tap during an
            // animation is ignored.
            closeSidebar()
        }

        // post runs after the layout pass, when the width is known; reading the width directly in
        // init would give 0 and leave the panel on screen.
        binding.sidebar.post {
            // 在post中获取实际宽度，确保视图已经测量完成
            sidebarWidth = binding.sidebar.width.toFloat()
            binding.sidebar.translationX = -sidebarWidth
        }
    }

    /**
     * 首次初始化方法，用于确保侧边栏位置正确
     */
    fun firstInit(){
        // Runs the same deferred measurement as init again, for callers that need the closed
        // position recomputed after the panel has been laid out again.
        binding.sidebar.post {
            // 在post中获取实际宽度，确保视图已经测量完成
            sidebarWidth = binding.sidebar.width.toFloat()
            binding.sidebar.translationX = -sidebarWidth
        }
    }

    /**
     * 初始化设备数据
     * @param deviceList 摄像头列表
     * @param feederList 投食机列表
     * @param ringList 门铃列表
     * @param dogList 智能宠物狗列表
     */
    fun initRecyclerView(
        deviceList: List<DeviceInfo>,
        feederList: List<DeviceInfo>,
        ringList: List<RingInfo>,
        dogList: List<DeviceInfo>
    ) {
        // The radius and the outline provider are set again on every call, along with the list.
        val cornerRadius = resources.getDimension(R.dimen.e4)

        // 设置圆角裁剪
        binding.sidebar.clipToOutline = true
        // clipToOutline makes the panel's children clip to the rounded outline, including rows
        // that scroll under the corners.
        binding.sidebar.outlineProvider = RoundedOutlineProvider(cornerRadius)

        // 初始化RecyclerView
        binding.sidebarRecyclerView.layoutManager = LinearLayoutManager(context)

        // 构建列表数据
        val items = mutableListOf<SidebarItem>()

        // Camera 部分
        if (deviceList.isNotEmpty()) {
            // 添加 Camera 标题
            items.add(SidebarItem(
                type = SidebarItemType.HEADER,
                title = context.getString(R.string.yn)
            ))
            // 添加 Camera 设备项
            deviceList.forEach { camera ->
                items.add(SidebarItem(
                    type = SidebarItemType.ITEM,
                    deviceType = SidebarDeviceType.CAMERA,
                    title = camera.nickName,
                    iconResId = R.drawable.XY,
                    status = if (camera.isOnline()) SidebarItem.Status.ONLINE else SidebarItem.Status.OFFLINE,
                    onClick = { onSidebarItemClickListener?.onDeviceClick(camera, SidebarDeviceType.CAMERA) }
                ))
            }

            // 添加本机摄像头（若开启）
            if (AppConfig2.isPhoneCameraEnabled()) {
                // The phone camera entry is a fresh DeviceInfo with isPhoneCamera set. It is added
                // only inside the camera section, so it is missing when deviceList is empty even
                // if the setting is on.
                val phoneCamera = DeviceInfo().apply { 
                    isPhoneCamera = true
                    nickName = context.getString(R.string.r32)
                }
                items.add(SidebarItem(
                    type = SidebarItemType.ITEM,
                    deviceType = SidebarDeviceType.CAMERA,
                    title = phoneCamera.nickName,
                    iconResId = R.drawable.VY,
                    status = SidebarItem.Status.NONE,
                    onClick = { onSidebarItemClickListener?.onDeviceClick(phoneCamera, SidebarDeviceType.CAMERA) }
                ))
            }
        }

        // Feeder 部分
        if (feederList.isNotEmpty()) {
            // 添加 Feeder 标题
            items.add(SidebarItem(
                type = SidebarItemType.HEADER,
                title = context.getString(R.string.Oa0)
            ))
            // 添加 Feeder 设备项
            feederList.forEach { feeder ->
                items.add(SidebarItem(
                    type = SidebarItemType.ITEM,
                    deviceType = SidebarDeviceType.FEEDER,
                    title = feeder.nickName,
                    iconResId = R.drawable.YY,
                    status = if (feeder.isOnline()) SidebarItem.Status.ONLINE else SidebarItem.Status.OFFLINE,
                    onClick = { onSidebarItemClickListener?.onDeviceClick(feeder, SidebarDeviceType.FEEDER) }
                ))
            }
        }

        // Ring 部分
        if (ringList.isNotEmpty()) {
            // The sections come in a fixed order (cameras, feeders, rings, dogs), and an empty
            // list adds no header. For example, cameras [A] and rings [R] give header, A, the
            // optional phone camera, header, R. Ring entries use name and status NONE, so their
            // indicator is hidden.
            items.add(SidebarItem(
                type = SidebarItemType.HEADER,
                title = context.getString(R.string.Wa0)
            ))
            ringList.forEach { ring ->
                items.add(SidebarItem(
                    type = SidebarItemType.ITEM,
                    deviceType = SidebarDeviceType.RING,
                    title = ring.name,
                    iconResId = R.drawable.ZY,
                    status = SidebarItem.Status.NONE,
                    onClick = { onSidebarItemClickListener?.onDeviceClick(ring, SidebarDeviceType.RING) }
                ))
            }
        }

        // Dog 部分
        if (dogList.isNotEmpty()) {
            // Dog entries get ONLINE or OFFLINE from isOnline, the same way as camera and feeder
            // entries.
            items.add(SidebarItem(
                type = SidebarItemType.HEADER,
                title = context.getString(R.string.OF)
            ))
            dogList.forEach { dog ->
                items.add(SidebarItem(
                    type = SidebarItemType.ITEM,
                    deviceType = SidebarDeviceType.DOG,
                    title = dog.nickName,
                    iconResId = R.drawable.aZ,
                    status = if (dog.isOnline()) SidebarItem.Status.ONLINE else SidebarItem.Status.OFFLINE,
                    onClick = { onSidebarItemClickListener?.onDeviceClick(dog, SidebarDeviceType.DOG) }
                ))
            }
        }

        // 设置适配器
        val adapter = SidebarAdapter(items)
        // A new adapter replaces the whole previous list each time this method runs; nothing is
        // merged.
        binding.sidebarRecyclerView.adapter = adapter
    }

    /**
     * 设置设备点击监听器
     */
    fun setOnSidebarItemClickListener(listener: OnSidebarItemClickListener?) {
        // Item callbacks read this field when the tap happens, so a listener set after
        // initRecyclerView still receives taps.
        this.onSidebarItemClickListener = listener
    }

    /**
     * 设置侧边栏状态变化监听器
     */
    fun setOnSidebarStateChangeListener(listener: OnSidebarStateChangeListener?) {
        this.onSidebarStateChangeListener = listener
    }

    /**
     * 打开侧边栏
     */
    fun openSidebar() {
        // Returns early when the panel is already open or mid-animation, so repeated calls do not
        // start overlapping animators.
        if (isSidebarOpen || isAnimating) return
        
        isAnimating = true
        
        // 显示遮罩层
        binding.overlay.visibility = View.VISIBLE
        // Alpha is reset to 0 as the overlay becomes visible, so it does not appear at full
        // opacity for a frame.
        binding.overlay.alpha = 0f
        
        // 创建动画
        val alphaAnimator = ObjectAnimator.ofFloat(binding.overlay, "alpha", 0f, 1f).apply {
            duration = ANIMATION_DURATION
            interpolator = FastOutSlowInInterpolator()
        }
        
        // The slide starts from -sidebarWidth, not from the panel's current translationX.
        val slideAnimator = ObjectAnimator.ofFloat(
            binding.sidebar,
            "translationX",
            -sidebarWidth,
            0f
        ).apply {
            duration = ANIMATION_DURATION
            interpolator = FastOutSlowInInterpolator()
        }
        
        // The two animators share the same duration and interpolator so they finish together; only
        // the slide's end updates the state.
        alphaAnimator.start()
        slideAnimator.start()
        
        // When the slide ends, the listener marks the panel open, clears isAnimating and notifies
        // the state listener.
        slideAnimator.addListener(object : android.animation.AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: android.animation.Animator) {
                isSidebarOpen = true
                isAnimating = false
                // 触发状态回调
                onSidebarStateChangeListener?.onSidebarOpened()
            }
        })
    }

    /**
     * 关闭侧边栏
     */
    fun closeSidebar() {
        // Returns early when the panel is already closed or mid-animation.
        if (!isSidebarOpen || isAnimating) return
        
        isAnimating = true
        
        // 创建动画
        val alphaAnimator = ObjectAnimator.ofFloat(binding.overlay, "alpha", 1f, 0f).apply {
            duration = ANIMATION_DURATION
            interpolator = FastOutSlowInInterpolator()
        }
        
        val slideAnimator = ObjectAnimator.ofFloat(
            binding.sidebar,
            "translationX",
            0f,
            -sidebarWidth
        ).apply {
            duration = ANIMATION_DURATION
            interpolator = FastOutSlowInInterpolator()
        }
        
        alphaAnimator.start()
        slideAnimator.start()
        
        slideAnimator.addListener(object : android.animation.AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: android.animation.Animator) {
                // The overlay is hidden only after the fade, so it keeps blocking touches to the
                // content until the panel is fully closed.
                binding.overlay.visibility = View.GONE
                isSidebarOpen = false
                isAnimating = false
                // 触发状态回调
                onSidebarStateChangeListener?.onSidebarClosed()
            }
        })
    }

    /**
     * 切换侧边栏状态
     */
    fun toggleSidebar() {
        // During an animation isSidebarOpen still holds the old state, so the chosen method's
        // isAnimating guard returns and the toggle has no effect.
        if (isSidebarOpen) {
            closeSidebar()
        } else {
            openSidebar()
        }
    }

    /**
     * 侧边栏是否打开
     */
    fun isSidebarOpen(): Boolean = isSidebarOpen

    /**
     * 侧边栏是否正在动画中
     */
    fun isAnimating(): Boolean = isAnimating

    /**
     * 设置侧边栏宽度
     */
    fun setSidebarWidth(width: Float) {
        // Moves the panel straight to the closed position without animation, and leaves
        // isSidebarOpen and the overlay as they are.
        sidebarWidth = width
        val layoutParams = binding.sidebar.layoutParams
        // toInt truncates, so 260.7f gives a layout width of 260 px while sidebarWidth keeps
        // 260.7.
        layoutParams.width = width.toInt()
        binding.sidebar.layoutParams = layoutParams
        // 更新初始位置
        binding.sidebar.translationX = -width
    }

    /**
     * 设备点击监听器接口
     */
    interface OnSidebarItemClickListener {
        /**
         * device is a DeviceInfo for CAMERA, FEEDER and DOG, and a RingInfo for RING, so the type
         * tells callers what to cast to.
         */
        fun onDeviceClick(device: Any, type: SidebarDeviceType)
    }

    /**
     * 侧边栏状态变化监听器接口
     */
    interface OnSidebarStateChangeListener {
        /**
         * Both callbacks fire only after the slide animation ends, not when it starts.
         */
        fun onSidebarOpened()
        fun onSidebarClosed()
    }
}
