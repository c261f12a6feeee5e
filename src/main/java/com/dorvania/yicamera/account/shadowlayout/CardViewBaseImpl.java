/*
 * Draws and manages a card background built on a RoundRectDrawableWithShadow, keeping every card
 * property in that drawable rather than in this object. initStatic installs a shared
 * rounded-rectangle painter on the drawable class. initialize builds the drawable, stores it as
 * the card's background through the delegate, and pushes the resulting padding and minimum size
 * back to the card. Each getter and setter then reaches the drawable through getShadowBackground.
 * Setters that change radius, maximum elevation or corner-overlap handling rerun
 * recalculatePadding so the card's shadow padding and minimum size follow the change.
 */
package com.dorvania.yicamera.account.shadowlayout;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import androidx.annotation.Nullable;

public class CardViewBaseImpl implements CardViewImpl{
   /**
    * Scratch rectangle for the corner arcs, reused across draws instead of allocated each time; it
    * is centered on the origin so canvas translation and rotation place it at each corner.
    */
   public final RectF mCornerRect = new RectF();

   public CardViewBaseImpl() {
   }

   @Override
   public void initStatic() {
      // Assigns a static field, so this painter replaces the one used by all
      // RoundRectDrawableWithShadow instances, not only cards created through this object.
      RoundRectDrawableWithShadow.helper = new RoundRectDrawableWithShadow.RoundRectHelper() {
         @Override
         public void drawRoundRect(Canvas canvas, RectF bounds, float cornerRadius,
                                   Paint paint) {
            final float twoRadius = cornerRadius * 2;
            // Worked example: bounds 100 by 50 with radius 8 give twoRadius 16, innerWidth 83 and
            // innerHeight 33, which are the distances between neighbouring corner centers used by
            // the translations below.
            final float innerWidth = bounds.width() - twoRadius - 1;
            final float innerHeight = bounds.height() - twoRadius - 1;
            // Below a radius of 1 the corner wedges and edge strips are skipped, and only the
            // center rectangle is filled.
            if (cornerRadius >= 1f) {
               // increment corner radius to account for half pixels.
               float roundedCornerRadius = cornerRadius + .5f;
               mCornerRect.set(-roundedCornerRadius, -roundedCornerRadius, roundedCornerRadius,
                     roundedCornerRadius);
               int saved = canvas.save();
               // Moves the origin to the top-left corner's center. Each later
               // translate-then-rotate walks one edge and turns 90 degrees, so the same 180-to-270
               // degree wedge lands at top-right, bottom-right and bottom-left in turn. In the
               // example the second center sits at 8.5 + 83 = 91.5, which is 8.5 from the right
               // edge.
               canvas.translate(bounds.left + roundedCornerRadius, bounds.top + roundedCornerRadius);
               canvas.drawArc(mCornerRect, 180, 90, true, paint);
               canvas.translate(innerWidth, 0);
               canvas.rotate(90);
               canvas.drawArc(mCornerRect, 180, 90, true, paint);
               canvas.translate(innerHeight, 0);
               canvas.rotate(90);
               canvas.drawArc(mCornerRect, 180, 90, true, paint);
               canvas.translate(innerWidth, 0);
               canvas.rotate(90);
               canvas.drawArc(mCornerRect, 180, 90, true, paint);
               // Restores the unrotated canvas before the straight pieces, which are drawn in
               // plain bounds coordinates.
               canvas.restoreToCount(saved);

               //draw top and bottom pieces
               canvas.drawRect(bounds.left + roundedCornerRadius - 1f, bounds.top,
                     bounds.right - roundedCornerRadius + 1f,
                     bounds.top + roundedCornerRadius, paint);

               // Like the top strip, this strip reaches 1 pixel past each arc center so it
               // overlaps the wedges and leaves no gap.
               canvas.drawRect(bounds.left + roundedCornerRadius - 1f,
                     bounds.bottom - roundedCornerRadius,
                     bounds.right - roundedCornerRadius + 1f, bounds.bottom, paint);
            }
            // center
            canvas.drawRect(bounds.left, bounds.top + cornerRadius, bounds.right,
                  bounds.bottom - cornerRadius, paint);
         }
      };
   }

   /**
    * The background must be installed on the delegate before recalculatePadding runs, because
    * padding and minimum sizes are read back through getCardBackground.
    */
   @Override
   public void initialize(CardViewDelegate cardView, Context context,
                          ColorStateList backgroundColor, float radius,
                          int shadowStartColor, int shadowEndColor,
                          float defaultElevation, float maxElevation) {
      RoundRectDrawableWithShadow background = createRoundRectDrawable(context,
              backgroundColor, radius, shadowStartColor, shadowEndColor,
              defaultElevation, maxElevation);
      background.setAddPaddingForCorners(cardView.getPreventCornerOverlap());
      cardView.setCardBackground(background);
      recalculatePadding(cardView);
   }

   public final RoundRectDrawableWithShadow createRoundRectDrawable(Context context, ColorStateList backgroundColor, float radius,int shadowStartColor, int shadowEndColor, float defaultElevation, float maxElevation) {
      return new RoundRectDrawableWithShadow(context.getResources(),
              backgroundColor, radius, shadowStartColor, shadowEndColor,
              defaultElevation, maxElevation);
   }

   @Override
   public void updatePadding(CardViewDelegate cardView) {
   }

   @Override
   public void setBackgroundColor(CardViewDelegate cardView, @Nullable ColorStateList color) {
      getShadowBackground(cardView).setColor(color);
   }

   @Override
   public ColorStateList getBackgroundColor(CardViewDelegate cardView) {
      return getShadowBackground(cardView).getColor();
   }

   @Override
   public float getRadius(CardViewDelegate cardView) {
      return getShadowBackground(cardView).getCornerRadius();
   }

   @Override
   public void setRadius(CardViewDelegate cardView, float radius) {
      getShadowBackground(cardView).setCornerRadius(radius);
      recalculatePadding(cardView);
   }

   @Override
   public float getElevation(CardViewDelegate cardView) {
      return getShadowBackground(cardView).getShadowSize();
   }

   @Override
   public void setElevation(CardViewDelegate cardView, float elevation) {
      getShadowBackground(cardView).setShadowSize(elevation);
   }

   @Override
   public float getMaxElevation(CardViewDelegate cardView) {
      return getShadowBackground(cardView).getMaxShadowSize();
   }


   @Override
   public void recalculatePadding(CardViewDelegate cardView) {
      // Minimum sizes are rounded up, so 20.3 becomes 21, which keeps the card at least as large
      // as the drawable asks for.
      Rect shadowPadding = new Rect();
      getShadowBackground(cardView).getShadowPadding(shadowPadding);
      cardView.setMinWidthHeightInternal((int) Math.ceil(getMinWidth(cardView)),
              (int) Math.ceil(getMinHeight(cardView)));
      cardView.setShadowPadding(shadowPadding.left, shadowPadding.top, shadowPadding.right,
              shadowPadding.bottom);
   }

   @Override
   public float getMinWidth(final CardViewDelegate cardView) {
      final RoundRectDrawableWithShadow background = getShadowBackground(cardView);
      return background.getMinWidth();
   }

   @Override
   public float getMinHeight(final CardViewDelegate cardView) {
      final RoundRectDrawableWithShadow background = getShadowBackground(cardView);
      return background.getMinHeight();
   }

   @Override
   public void setMaxElevation(CardViewDelegate cardView, float maxElevation) {
      getShadowBackground(cardView).setMaxShadowSize(maxElevation);
      recalculatePadding(cardView);
   }

   @Override
   public void setPreventCornerOverlap(CardViewDelegate cardView) {
      getShadowBackground(cardView).setAddPaddingForCorners(cardView.getPreventCornerOverlap());
      recalculatePadding(cardView);
   }

   /**
    * Every accessor goes through this cast. It throws ClassCastException if the card's background
    * is any other Drawable, and calls on its result fail while no background is set.
    */
   public final RoundRectDrawableWithShadow getShadowBackground(CardViewDelegate cardView) {
      return  (RoundRectDrawableWithShadow) cardView.getCardBackground();
   }
}
