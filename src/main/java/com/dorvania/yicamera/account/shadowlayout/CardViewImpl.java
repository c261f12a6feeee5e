/*
 * Operations a card implementation offers, each taking the CardViewDelegate of the card it acts
 * on, so one implementation object can serve many cards. initStatic is class-wide setup, kept
 * separate from initialize, which prepares a single card. The remaining methods read or change
 * that card's color, radius, elevation, minimum size and padding.
 */
package com.dorvania.yicamera.account.shadowlayout;

import android.content.Context;
import android.content.res.ColorStateList;

import androidx.annotation.Nullable;

public interface CardViewImpl {
    void initStatic();

    void initialize(CardViewDelegate cardView, Context context,
                    ColorStateList backgroundColor, float radius,
                    int shadowStartColor, int shadowEndColor,
                    float defaultElevation, float maxElevation);

    void updatePadding(CardViewDelegate cardView);

    void setBackgroundColor(CardViewDelegate cardView, @Nullable ColorStateList color);

    ColorStateList getBackgroundColor(CardViewDelegate cardView);

    float getRadius(CardViewDelegate cardView);

    void setRadius(CardViewDelegate cardView, float radius);

    float getElevation(CardViewDelegate cardView);

    void setElevation(CardViewDelegate cardView, float elevation);

    float getMaxElevation(CardViewDelegate cardView);

    float getMinWidth(CardViewDelegate cardView);

    float getMinHeight(CardViewDelegate cardView);

    void setMaxElevation(CardViewDelegate cardView, float maxElevation);

    void setPreventCornerOverlap(CardViewDelegate cardView);

    /**
     * Pushes the card's current shadow padding and minimum size to the delegate.
     */
    void recalculatePadding(CardViewDelegate cardView);

}
