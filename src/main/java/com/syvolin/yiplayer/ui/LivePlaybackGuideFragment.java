/*
 * Shows a full-screen, title-less dialog whose guide image changes on each tap and which closes
 * after the final image.
 */
package com.syvolin.yiplayer.ui;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.syvolin.base.ui.BaseDialogFragment;
import com.syvolin.yiplayer.R;

public class LivePlaybackGuideFragment extends BaseDialogFragment implements View.OnClickListener{
    private ImageView ivGuide;

    /**
     * Counts the taps handled so far: at 0 a tap shows Ui, at 1 it shows Vi, and any later tap
     * dismisses.
     */
    private int index = 0;

    @Override
    public int getHeight() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    public int getWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    public int inflaterView() {
        return R.layout.N3;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE,R.style.ff);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ivGuide = view.findViewById(R.id.de);
        ivGuide.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.de){
            if(index == 0){
                ivGuide.setImageResource(R.drawable.Ui);
                index++;
            }else if(index == 1){
                ivGuide.setImageResource(R.drawable.Vi);
                index++;
            }else{
                // Allowing state loss means a tap that arrives after the host has saved its state
                // still closes the dialog instead of throwing.
                dismissAllowingStateLoss();
            }
        }
    }
}
