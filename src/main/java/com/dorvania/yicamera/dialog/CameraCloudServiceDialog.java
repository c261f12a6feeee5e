/*
 * Shows a bottom-anchored, full-width dialog with two cloud-service options, each with an image
 * loaded by Glide from a URL and a selection icon. The caller passes the URLs, the initial choice
 * and a SKU id through setters before the view is created, since initView reads them then. Taps on
 * either icon update three boolean flags and the icons, report the choice to StatisticHelper and
 * notify an optional listener, which can read the result through getSelect.
 */
package com.dorvania.yicamera.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.base.StatisticHelper;
import com.bumptech.glide.Glide;
import com.syvolin.log.AntsLog;

public class CameraCloudServiceDialog extends DialogFragment {

    private String mUrl1;
    private String mUrl2;
    /**
     * After initView and after each tap that changes the choice, isSelect equals isSelect1, so it
     * stands for "first option chosen"; isSelect2 marks the second option.
     */
    private boolean isSelect,isSelect1,isSelect2;
    /**
     * Read only once, in initView, so changing it after the view exists has no effect on the
     * icons.
     */
    private String mSelect;
    private String skuid;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE,R.style.YiDialogStyle);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Tapping outside the dialog closes it.
        getDialog().setCanceledOnTouchOutside(true);
        Window window = getDialog().getWindow();
        //设置位置在底部
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        //设置宽高   1.0F为match_parent
        lp.width = (int) (getActivity().getResources().getDisplayMetrics().widthPixels * 1.0F);
        window.setAttributes(lp);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_cloud_service, container);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    private void initView(View view) {
        AntsLog.d("CameraCloudServiceDialog","initView");
        // Reported each time the view is created, so recreating the fragment counts as another
        // show.
        StatisticHelper.onClick(getActivity(), StatisticHelper.ClickEvent.ExplainPage_Show);

        TextView tvCloudTitle = view.findViewById(R.id.tv_cloud_service_title);
        ImageView ivServiceSelect = view.findViewById(R.id.iv_service_select);
        ImageView ivPic = view.findViewById(R.id.iv_service_pic);
        Glide.with(getActivity())
                .asDrawable()
                .load(mUrl1)
                .into(ivPic);

        TextView tvCloudTitle2 = view.findViewById(R.id.tv_cloud_service_title2);
        ImageView ivServiceSelect2 = view.findViewById(R.id.iv_service_select2);
        ivServiceSelect2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AntsLog.d("TAG","ivServiceSelect2 isSelect="+isSelect);
                StatisticHelper.reportExplainPageSelect(getActivity(), "2", skuid);
                // Tapping the option that is already chosen changes no icon or flag but still
                // calls the listener, so every tap produces a callback.
                if (isSelect2){
                    if (serviceListener!=null){
                        serviceListener.onSelect();
                    }
                    return;
                }
                ivServiceSelect.setImageResource(R.drawable.icon_cloud_service_uncheck);
                ivServiceSelect2.setImageResource(R.drawable.icon_cloud_service2);
                // isSelect is flipped rather than assigned; this only works because the early
                // return stops taps on the current option. Example: starting from select "1",
                // isSelect is true; tapping option 2 flips it to false, and tapping option 1 flips
                // it back to true.
                isSelect = !isSelect;
                isSelect2 = !isSelect2;
                isSelect1 = false;
                if (serviceListener!=null){
                    serviceListener.onSelect();
                }
            }
        });
        ivServiceSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AntsLog.d("TAG","ivServiceSelect isSelect="+isSelect);
                StatisticHelper.reportExplainPageSelect(getActivity(), "1", skuid);
                // Same early return as for the second option: a repeat tap only notifies the
                // listener.
                if (isSelect1){
                    if (serviceListener!=null){
                        serviceListener.onSelect();
                    }
                    return;
                }
                ivServiceSelect.setImageResource(R.drawable.icon_cloud_service2);
                ivServiceSelect2.setImageResource(R.drawable.icon_cloud_service_uncheck);
                isSelect = !isSelect;
                isSelect1 = !isSelect1;
                isSelect2 = false;
                if (serviceListener!=null){
                    serviceListener.onSelect();
                }
            }
        });
        ImageView ivPic2 = view.findViewById(R.id.iv_service_pic2);
        Glide.with(getActivity())
                .asDrawable()
                .load(mUrl2)
                .into(ivPic2);

        // Any value other than "1", including null when setUrl was never called, starts with the
        // second option chosen.
        if ("1".equals(mSelect)){
            isSelect = true;
            isSelect1 = true;
            isSelect2 = false;
            ivServiceSelect.setImageResource(R.drawable.icon_cloud_service2);
            ivServiceSelect2.setImageResource(R.drawable.icon_cloud_service_uncheck);
        }else {
            isSelect = false;
            isSelect1 = false;
            isSelect2 = true;
            ivServiceSelect.setImageResource(R.drawable.icon_cloud_service_uncheck);
            ivServiceSelect2.setImageResource(R.drawable.icon_cloud_service2);
        }
        AntsLog.d("TAG", "ivServiceSelect mSelect="+mSelect + ",isSelect="+isSelect);
    }

    /**
     * Call this before the dialog is shown; the URLs and the initial choice are only read when the
     * view is created.
     */
    public void setUrl(String url1, String url2,String select){//select 1:选中 0:没选中
        AntsLog.d("CameraCloudServiceDialog","setUrl url1="+url1+",url2="+url2+",select="+select);
        mUrl1 = url1;
        mUrl2 = url2;
        mSelect = select;
    }

    public String getSelect() {
        // Returns "1" while the first option is chosen and "0" otherwise, so after the user picks
        // the second option this gives "0" even if setUrl passed "1".
        return isSelect?"1":"0";
    }

    /**
     * Sent with every option tap to reportExplainPageSelect; it may still be null if never set.
     */
    public void setSKUID(String skuid) {
        this.skuid = skuid;
    }

    public interface OnServiceSelectListener{
        void onSelect();
    }

    /**
     * May stay null; each click handler checks it before calling onSelect.
     */
    private OnServiceSelectListener serviceListener;

    public void setServiceListener(OnServiceSelectListener listener){
        this.serviceListener = listener;
    }

}
