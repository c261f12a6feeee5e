/*
 * Shows a centered alert dialog filled from a KanhuWindow that is set before display: its title,
 * its body and an icon chosen by type. The width is the screen width minus a dimension margin on
 * each side. The close button only dismisses; the action button posts a KanhuActionEvent on RxBus
 * and then dismisses. Both use dismissAllowingStateLoss, so they do not fail after the host's
 * state is saved.
 */
package com.dorvania.yicamera.fragment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorvania.yicamera.util.DisplayUtil;
import com.syvolin.base.BaseApplication;
import com.syvolin.base.ui.BaseDialogFragment;
import com.syvolin.cloud.newCloud.bean.KanhuWindow;
import com.syvolin.yiplayer.R;

import event.KanhuActionEvent;

import eventbus.RxBus;

public class KanHuAlertDialogFragment extends BaseDialogFragment {
    @Override
    public int layoutGravity() {
        return Gravity.CENTER;
    }

    private KanhuWindow kanhuWindow;

    @Override
    public int getWidth() {
        // Example: a 1080 px screen with a 48 px margin gives 1080 - 96 = 984 px.
        return (DisplayUtil.getScreenWidth(BaseApplication.getInstance()) - getResources().getDimensionPixelSize(R.dimen.n3) * 2);
    }

    @Override
    public int inflaterView() {
        return com.dorvania.yicamera.R.layout.Cf;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ImageView close = view.findViewById(com.dorvania.yicamera.R.id.aG);
        ImageView typeImg = view.findViewById(com.dorvania.yicamera.R.id.GK);
        TextView title = view.findViewById(com.dorvania.yicamera.R.id.z11);
        TextView content = view.findViewById(com.dorvania.yicamera.R.id.OP0);
        // A null window leaves the layout's default texts. A type other than 1, 2 or 3 keeps the
        // default icon.
        if (kanhuWindow != null) {
            title.setText(kanhuWindow.title);
            content.setText(kanhuWindow.body);
            if (kanhuWindow.type == 1) {
                typeImg.setImageResource(com.dorvania.yicamera.R.drawable.kO);
            } else if (kanhuWindow.type == 2) {
                typeImg.setImageResource(com.dorvania.yicamera.R.drawable.lO);
            } else if (kanhuWindow.type == 3) {
                typeImg.setImageResource(com.dorvania.yicamera.R.drawable.mO);
            }
        }
        view.findViewById(com.dorvania.yicamera.R.id.aG).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });
        view.findViewById(com.dorvania.yicamera.R.id.fO0).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The event goes out before dismissing, so subscribers receive it even though the
                // dialog closes.
                RxBus.getInstance().post(new KanhuActionEvent());
                dismissAllowingStateLoss();
            }
        });
    }

    /**
     * Must be called before onViewCreated; a later call does not refresh the views already filled.
     */
    public void setKanhuWindow(KanhuWindow kanhuWindow) {
        this.kanhuWindow = kanhuWindow;
    }
}
