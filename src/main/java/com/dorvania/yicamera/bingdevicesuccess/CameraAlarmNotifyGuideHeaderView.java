/*
 * A header that shows which usage scene the user picked. A known scene gets its icon, its name and
 * a tailored notice, while an empty, unknown or custom name gets only a default-configuration
 * notice. Names are matched against a fixed six-entry list whose order lines up with the icon
 * array.
 */
package com.dorvania.yicamera.bingdevicesuccess;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.dorvania.yicamera.R;

import java.util.ArrayList;

public class CameraAlarmNotifyGuideHeaderView extends LinearLayout {

    private ImageView iv_type;
    private TextView tv_name;
    private TextView tv_notice;
    private ArrayList<String> listNames = new ArrayList<>();
    /**
     * Parallel to listNames by index; for example, "看宠物" at index 2 maps to o70. These are the
     * same unselected icons that SelectUseAdapter uses.
     */
    private final int[] ids = {R.drawable.k70, R.drawable.g70, R.drawable.o70,R.drawable.m70,R.drawable.q70,R.drawable.i70};


    public CameraAlarmNotifyGuideHeaderView(Context context) {
        this(context, null);
    }

    public CameraAlarmNotifyGuideHeaderView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initData();
        initView(context);

    }


    private void initData(){
        listNames.clear();
        listNames.add("看家") ;
        listNames.add("看宝宝");
        listNames.add("看宠物");
        listNames.add("看老人");
        listNames.add("看店") ;
        listNames.add("自定义") ;
    }

    private void initView(Context context){
        View popuview = LayoutInflater.from(context).inflate(R.layout.dc, this, true);
        iv_type = popuview.findViewById(R.id.QM);
        tv_name = popuview.findViewById(R.id.E51);
        tv_notice = popuview.findViewById(R.id.N51);
    }


    public void setData(String name){
        int position = -1;
        if(!TextUtils.isEmpty(name)){
            position = listNames.indexOf(name);
        }
        // The last entry, the custom scene, shares this branch with names that are not found, so
        // ids[5] is never read here. A custom name renamed elsewhere is not in this list, so it
        // also lands here as -1.
        if(position == listNames.size()-1 || position == -1){
                    iv_type.setVisibility(View.GONE);
                    tv_name.setVisibility(View.GONE);
                    tv_notice.setVisibility(View.VISIBLE);
                    tv_notice.setText("您选择了自定义场景，已为您进行默认配置，可自行调整");
        }  else{
            iv_type.setVisibility(View.VISIBLE);
            tv_name.setVisibility(View.VISIBLE);
            tv_notice.setVisibility(View.VISIBLE);
            iv_type.setImageResource(ids[position]);
            tv_name.setText(name);
            tv_notice.setText("根据您选择的用途，已为您私人定制报警权益");
        }

    }
}
