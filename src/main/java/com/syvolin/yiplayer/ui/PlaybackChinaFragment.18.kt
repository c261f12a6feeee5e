package com.syvolin.yiplayer.ui

import android.view.View
import android.widget.AdapterView
import com.syvolin.base.ui.BaseActivity
import com.syvolin.base.util.SecurePreferences
import com.syvolin.yiplayer.CombinedPlayer
import com.syvolin.yiplayer.databinding.FragmentPlaybackChinaBinding
import com.syvolin.yiplayer.view.CameraHistorySeekBar
import com.syvolin.yiplayer.view.DragSelectionAreaView
import com.syvolin.yiplayer.viewmodel.PlayerViewModel
import app.rx.DeviceInfo2

/**
 * Playback fragment whose SD card views are driven by updateSdCardAbnormalInfo, which reads its
 * state from the parent BasePlayerFragment.
 */
class PlaybackChinaFragment : BasePlaybackFragment(), View.OnClickListener, CameraHistorySeekBar.SeekBarListener, CombinedPlayer.PlayerViewListener, AdapterView.OnItemClickListener, DragSelectionAreaView.DragChangeListener {

    private var binding: FragmentPlaybackChinaBinding? = null
    private var isFreeUser = false
    private var mDeviceInfo: DeviceInfo2? = null
    /**
     * Overwritten from the parent fragment on each SD card update, so it holds the last value read
     * there.
     */
    private var sdState = 0
    private lateinit var playerViewModel: PlayerViewModel

    // ==================== SD Card Handling ====================

    fun updateSdCardAbnormalInfo() {
        // Nothing changes when the player type is 1 or the view model does not use this fragment.
        if (getPlayerType() != 1) {
            if (playerViewModel.useChinaFragment()) {
                try {
                    // A missing parent or one that is not a BasePlayerFragment throws here; the
                    // catch below swallows it, so the whole update is skipped.
                    isFreeUser = (parentFragment as BasePlayerFragment?)!!.getIsFreeUser()
                    sdState = (parentFragment as BasePlayerFragment?)!!.getSdCardAbnormalState()
                    if (showSdCardAbnormal()) {
                        // Exactly one abnormal icon is shown, chosen by region: the China icon or
                        // the Sea one.
                        if (getUserDataSource().isChinaRegion()) {
                            if (binding != null && binding!!.ivSdAbnormalChina != null) {
                                binding!!.ivSdAbnormalChina!!.visibility = View.VISIBLE
                            }
                        } else {
                            if (binding != null && binding!!.ivSdAbnormalSea != null) {
                                binding!!.ivSdAbnormalSea!!.visibility = View.VISIBLE
                            }
                        }
                        if (binding != null && binding!!.tvStatus != null) {
                            binding!!.tvStatus!!.visibility = View.GONE
                        }
                        if (binding != null && binding!!.rlIotNewUser != null) {
                            binding!!.rlIotNewUser!!.visibility = View.GONE
                        }
                        if (binding != null && binding!!.llNewUser != null) {
                            binding!!.llNewUser!!.visibility = View.GONE
                        }
                        if (binding != null && binding!!.ivCloud != null) {
                            binding!!.ivCloud!!.visibility = View.GONE
                        }

                        // With this preference set, every SD card date, seek bar and status view
                        // is hidden. Without it, they are shown only when realHasSdcard is true,
                        // and nothing is hidden.
                        if (SecurePreferences.getDefault().getBooleanWithDefault("PREF_KEY_SHOW_SD_HOOK", false)) {
                            if (binding != null && binding!!.sdcardDateView != null) {
                                binding!!.sdcardDateView!!.visibility = View.GONE
                            }
                            if (binding != null && binding!!.recDateView != null) {
                                binding!!.recDateView!!.visibility = View.GONE
                            }
                            if (binding != null && binding!!.videoSeekBar != null) {
                                binding!!.videoSeekBar!!.visibility = View.GONE
                            }
                            if (binding != null && binding!!.cameraVideoSeekBar != null) {
                                binding!!.cameraVideoSeekBar!!.visibility = View.GONE
                            }
                            if (binding != null && binding!!.llSdcardStatus != null) {
                                binding!!.llSdcardStatus!!.visibility = View.GONE
                            }
                            if (binding != null && binding!!.llSdcardContent != null) {
                                binding!!.llSdcardContent!!.visibility = View.GONE
                            }
                            if (binding != null && binding!!.llSdcardAlertContent != null) {
                                binding!!.llSdcardAlertContent!!.visibility = View.GONE
                            }
                            if (binding != null && binding!!.flSdcardAlertContent != null) {
                                binding!!.flSdcardAlertContent!!.visibility = View.GONE
                            }
                        } else {
                            // A null mDeviceInfo throws here, and the catch then skips the pause
                            // and hideCameraControl below.
                            if (playerViewModel.realHasSdcard(mDeviceInfo!!)) {
                                if (binding != null && binding!!.sdcardDateView != null) {
                                    binding!!.sdcardDateView!!.visibility = View.VISIBLE
                                }
                                if (binding != null && binding!!.cameraVideoSeekBar != null) {
                                    binding!!.cameraVideoSeekBar!!.visibility = View.VISIBLE
                                }
                                if (binding != null && binding!!.llSdcardStatus != null) {
                                    binding!!.llSdcardStatus!!.visibility = View.VISIBLE
                                }
                                if (binding != null && binding!!.llSdcardContent != null) {
                                    binding!!.llSdcardContent!!.visibility = View.VISIBLE
                                }
                            }
                        }
                        // In the abnormal state playback is always paused and camera controls
                        // hidden, whichever views were toggled above.
                        playerViewModel.pause()
                        (parentFragment as BasePlayerFragment?)!!.hideCameraControl()
                    } else {
                        if (tvSdcardSelected()) {
                            // With the SD card tab selected but no card, playback is paused, while
                            // the view updates and the status tip below still run.
                            if (!playerViewModel.isHaveSdcard()) {
                                playerViewModel.pause()
                                (parentFragment as BasePlayerFragment?)!!.hideCameraControl()
                            }
                            // This branch runs only when the cloud icon is visible. It hides the
                            // cloud icon and status text and then sets the abnormal icon.
                            if (binding?.ivCloud != null && binding!!.ivCloud!!.visibility == View.VISIBLE) {
                                if (binding != null && binding!!.ivCloud != null) {
                                    binding!!.ivCloud!!.visibility = View.GONE
                                }
                                if (binding != null && binding!!.tvStatus != null) {
                                    binding!!.tvStatus!!.visibility = View.GONE
                                }
                                // The abnormal icon is shown only when the alert content view
                                // exists and is GONE. Otherwise both region icons are hidden.
                                if (binding?.llSdcardAlertContent == null || binding!!.llSdcardAlertContent!!.visibility != View.GONE) {
                                    if (binding != null && binding!!.ivSdAbnormalChina != null) {
                                        binding!!.ivSdAbnormalChina!!.visibility = View.GONE
                                    }
                                    if (binding != null && binding!!.ivSdAbnormalSea != null) {
                                        binding!!.ivSdAbnormalSea!!.visibility = View.GONE
                                    }
                                } else {
                                    if (getUserDataSource().isChinaRegion()) {
                                        if (binding != null && binding!!.ivSdAbnormalChina != null) {
                                            binding!!.ivSdAbnormalChina!!.visibility = View.VISIBLE
                                        }
                                    } else {
                                        if (binding != null && binding!!.ivSdAbnormalSea != null) {
                                            binding!!.ivSdAbnormalSea!!.visibility = View.VISIBLE
                                        }
                                    }
                                }
                            } else {
                                if (binding != null && binding!!.llSdcardStatus != null) {
                                    binding!!.llSdcardStatus!!.visibility = View.GONE
                                }
                                if (binding != null && binding!!.llSdcardContent != null) {
                                    binding!!.llSdcardContent!!.visibility = View.GONE
                                }
                                if (binding != null && binding!!.llSdcardAlertContent != null) {
                                    binding!!.llSdcardAlertContent!!.visibility = View.GONE
                                }
                                if (binding != null && binding!!.ivSdAbnormalChina != null) {
                                    binding!!.ivSdAbnormalChina!!.visibility = View.GONE
                                }
                                if (binding != null && binding!!.ivSdAbnormalSea != null) {
                                    binding!!.ivSdAbnormalSea!!.visibility = View.GONE
                                }
                            }
                            (parentFragment as BasePlayerFragment?)!!.showSdcardStatusTip()
                        } else {
                            // With another tab selected, both abnormal icons are hidden and the SD
                            // card views are left as they are.
                            if (binding != null && binding!!.ivSdAbnormalChina != null) {
                                binding!!.ivSdAbnormalChina!!.visibility = View.GONE
                            }
                            if (binding != null && binding!!.ivSdAbnormalSea != null) {
                                binding!!.ivSdAbnormalSea!!.visibility = View.GONE
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Only the last entry of the day list is flagged as having video. With an empty or null list,
     * nothing changes.
     */
    override fun updateTodaySdEvent() {
        try {
            if (binding != null && binding!!.sdcardDateView != null) {
                val videoDays = binding!!.sdcardDateView!!.getVideoDays()
                if (videoDays != null) {
                    videoDays.lastOrNull()?.isHasVideo = true
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Returns false when the fragment is detached or its activity is not a BaseActivity.
     */
    override fun isLoading(): Boolean {
        return if (activity != null && activity is BaseActivity) {
            val baseActivity = activity as BaseActivity
            baseActivity.isLoading
        } else false
    }
}
