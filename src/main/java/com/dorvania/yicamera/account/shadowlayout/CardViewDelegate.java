/*
 * Callbacks through which a card implementation reads and writes the host view's background,
 * padding, minimum size and layout flags, without depending on a concrete view class.
 */
package com.dorvania.yicamera.account.shadowlayout;

import android.graphics.drawable.Drawable;
import android.view.View;

public interface CardViewDelegate {

   Drawable getCardBackground();

   void setCardBackground(Drawable drawable);

   boolean getUseCompatPadding();

   boolean getPreventCornerOverlap();

   void setShadowPadding(int left, int top, int right, int bottom);

   void setMinWidthHeightInternal(int minWidth, int minHeight);

   View getCardView();
}
