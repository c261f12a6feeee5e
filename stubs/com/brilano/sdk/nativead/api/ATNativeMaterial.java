// Stand-in for the TopOn-style ad mediation SDK (com.brilano.sdk, not served by any registry).
// The content of a self-rendered native ad; no ad is ever loaded by this stand-in, so it holds none.
package com.brilano.sdk.nativead.api;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import com.brilano.sdk.core.api.IATAdvertiserInfoOperate;

import java.util.List;

public interface ATNativeMaterial {
    String getTitle();

    String getDescriptionText();

    View getAdIconView();

    String getIconImageUrl();

    String getCallToActionText();

    View getAdMediaView(ViewGroup parent);

    int getMainImageHeight();

    int getMainImageWidth();

    List<String> getImageUrlList();

    String getMainImageUrl();

    View getAdLogoView();

    String getAdChoiceIconUrl();

    Bitmap getAdLogo();

    String getAdFrom();

    IATAdvertiserInfoOperate getAdvertiserInfoOperate();

    String getDomain();

    String getWarning();
}
