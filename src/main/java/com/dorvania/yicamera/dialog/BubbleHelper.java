/*
 * Holds one bubble dialog for reuse. createBubble builds it around a content view, and the show
 * and dismiss methods do nothing until it exists.
 */
package com.dorvania.yicamera.dialog;

import android.content.Context;
import android.view.View;

import com.dorvania.yicamera.view.happyBubble.BubbleDialog;

public class BubbleHelper {

    public BubbleDialog bubbleDialog;

    public void dismissBubble(){
        if(bubbleDialog!=null){
            bubbleDialog.dismiss();
        }
    }

    public void createBubble(Context context,View content){
        bubbleDialog = new BubbleDialog(context)
                .m(content)
                .z()
                .y(false, true)
                .r(60)
                .x(16)
                .v(BubbleDialog.Position.TOP);
    }

    public void showBubbleAt(View v){
        if(bubbleDialog!=null&&v!=null){
            // The value passed is the view's bottom plus its height; for example, a bottom of 200
            // and a height of 50 give 250.
            bubbleDialog.w(v.getBottom()+v.getHeight());
            bubbleDialog.p(v);
            bubbleDialog.show();
        }

    }

    public void showBubble(){
        if(bubbleDialog!=null){
            bubbleDialog.show();
        }
    }
}
