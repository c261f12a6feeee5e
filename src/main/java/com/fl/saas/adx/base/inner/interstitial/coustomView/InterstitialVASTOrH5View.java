/*
 * Builds the view for an interstitial ad by inflating a layout and stacking a media view and an
 * action view into its root frame, with an optional logo image. Title, description and CAT setters
 * ignore their input. When the media view implements VideoSoundControlListener, a sound icon is
 * wired to it: the icon shows the player's sound setting, and the systemMute field is shared by
 * the player's callback, the startup volume check and the click handler. Because FrameLayout draws
 * later children on top, an action view bound after setMediaView sits above the media.
 */
package com.fl.saas.adx.base.inner.interstitial.coustomView;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.fl.saas.R;
import com.fl.saas.ResultCallback;
import com.fl.saas.adx.api.mixNative.NativeMaterial;
import com.fl.saas.adx.base.inner.InnerNativeAdLogo;
import com.fl.saas.adx.base.inner.InnerNativeCustomView;
import com.fl.saas.adx.base.innterNative.BindActionView;
import com.fl.saas.adx.util.DeviceUtil;
import com.fl.saas.adx.util.ViewHelper;

public class InterstitialVASTOrH5View implements InnerNativeCustomView, InnerNativeAdLogo, BindActionView {
    private final View adView;
    private final FrameLayout fl_root;
    private final ImageView adLogo, iv_sound_control;
    /**
     * True while the system music stream is treated as muted; while set, taps on the sound icon
     * are ignored.
     */
    private boolean systemMute = false;

    public InterstitialVASTOrH5View(Context context, NativeMaterial material){
        adView = ViewHelper.inflate(context, R.layout.fl_adx_interstitial_vast);
        fl_root = adView.findViewById(R.id.fl_root);
        adLogo = adView.findViewById(R.id.iv_yd_saas_custom_vertical_adlogo);
        iv_sound_control = adView.findViewById(R.id.iv_yd_saas_media_sound);
    }

    @Override
    public View getAdView() {
        return adView;
    }

    @Override
    public void setAdLogo(Bitmap logo) {
        if (adLogo != null) adLogo.setImageBitmap(logo);
    }

    /**
     * Ignores the input and returns this so calls can still be chained.
     */
    @Override
    public InnerNativeCustomView setCAT(String input) {
        return this;
    }

    /**
     * No CAT view exists in this layout, so callers receive null.
     */
    @Override
    public View getCATView() {
        return null;
    }

    @Override
    public InnerNativeCustomView setTitle(String input) {
        return this;
    }

    @Override
    public InnerNativeCustomView setDes(String input) {
        return this;
    }

    @Override
    public InnerNativeCustomView setMediaView(View mediaView, @Nullable Drawable poster) {
        if (mediaView != null) {
            // The media view fills the root frame, so anything added later is drawn over it.
            fl_root.addView(mediaView, ViewHelper.getMatchParent());
        }
        if (mediaView instanceof VideoSoundControlListener) {
            VideoSoundControlListener videoListener = (VideoSoundControlListener) mediaView;
            if (iv_sound_control != null) {
                iv_sound_control.setVisibility(View.VISIBLE);
                // The player reports system mute changes and asks for the icon to be shown or
                // hidden through this callback.
                videoListener.setSoundControlViewStateChangeListener(new VideoSoundControlListener.SoundControlViewStateChangeListener() {
                    @Override
                    public void changeSystemSound(boolean systemMute) {
                        InterstitialVASTOrH5View.this.systemMute = systemMute;
                        // the icon follows the system mute state only while the player's sound is enabled
                        if (videoListener.getSoundEnable()) {
                            iv_sound_control.setImageResource(systemMute ? R.drawable.fl_adx_volume_off : R.drawable.fl_adx_volume_on);
                        }
                    }

                    @Override
                    public void changeViewVisible(boolean visible) {
                        iv_sound_control.setVisibility(visible ? View.VISIBLE : View.GONE);
                    }
                });
                // The icon first follows the player's own sound flag and is then overridden to the
                // "off" image if the system volume is zero.
                boolean soundEnable = videoListener.getSoundEnable();
                iv_sound_control.setImageResource(soundEnable ? R.drawable.fl_adx_volume_on : R.drawable.fl_adx_volume_off);
                // check the system sound
                AudioManager audioManager = (AudioManager) DeviceUtil.getContext().getSystemService(Context.AUDIO_SERVICE);
                int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                // For example, music volume 0 with player sound enabled still shows the "off"
                // icon, and taps do nothing.
                if (currentVolume == 0) {
                    systemMute = true;
                    iv_sound_control.setImageResource(R.drawable.fl_adx_volume_off);
                }
                iv_sound_control.setOnClickListener(view -> {
                    // if system muted, do nothing
                    if (systemMute) return;
                    boolean enable = videoListener.getSoundEnable();
                    boolean willBeEnable = !enable;
                    // The image is chosen from the value before the toggle: enabled true shows the
                    // "off" image and then sound is disabled.
                    iv_sound_control.setImageResource(!enable ? R.drawable.fl_adx_volume_on : R.drawable.fl_adx_volume_off);
                    videoListener.changeSoundEnable(willBeEnable);
                });
            }
        }
        return this;
    }

    @Override
    public ResultCallback loadIcon() {
        // No icon is loaded, so the result is null.
        return null;
    }

    @Override
    public void bindActionView(View actionView) {
        if (actionView == null) return;
        // A view can have only one parent, so it is detached first; addView would throw
        // IllegalStateException otherwise.
        ViewHelper.removeParent(actionView);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Centered at its natural size over the full-size media view.
        lp.gravity = Gravity.CENTER;
        fl_root.addView(actionView, lp);
    }
}
