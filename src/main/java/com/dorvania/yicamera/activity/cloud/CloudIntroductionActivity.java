/*
 * Shows a three-column grid of cloud-storage feature tiles plus a buy button. Each tile pairs a
 * string from a resource array with a drawable, matched by position. Pressing buy opens device
 * selection only when no uid extra was passed, and always records a click statistic.
 */
package com.dorvania.yicamera.activity.cloud;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.activity.SimpleBarRootActivity;
import com.dorvania.yicamera.adapter.BaseRecyclerAdapter;
import com.dorvania.yicamera.base.StatisticHelper;
import com.syvolin.log.AntsLog;

public class CloudIntroductionActivity extends SimpleBarRootActivity {
    private static final String TAG = "CloudIntroductionActivity";
    private Button btPurchaseCloud;
    private RecyclerView rvIntroduction;
    private BaseRecyclerAdapter adapter;
    private GridLayoutManager mWarpGridLayoutManager;
    /**
     * Paired by index with introductionPresetImage. Item count follows this array, so it must hold
     * no more entries than the six images, or binding reads past the image array.
     */
    String[] introductionPresetText;
    int[] introductionPresetImage = {
            R.drawable.cloud_introduction_1,
            R.drawable.cloud_introduction_2,
            R.drawable.cloud_introduction_3,
            R.drawable.cloud_introduction_4,
            R.drawable.cloud_introduction_5,
            R.drawable.cloud_introduction_6};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_introduction_cloud);
        setTitle(R.string.cloud_introduction_title);
        btPurchaseCloud = (Button) findViewById(R.id.btPurchaseCloud);
        rvIntroduction = (RecyclerView) findViewById(R.id.rvIntroduction);
        // The activity itself is the listener, and onClick below passes each click to super before
        // its own handling.
        btPurchaseCloud.setOnClickListener(this);
        initRecyclerView();
        StatisticHelper.onClick(this, StatisticHelper.ClickEvent.PAGE_CLOUD_INTRODUCTION);
    }

    private void initRecyclerView() {
        introductionPresetText = getResources().getStringArray(R.array.array_cloud_introduction_text_preset);
        // Three tiles per row, e.g. six entries fill two rows.
        mWarpGridLayoutManager = new GridLayoutManager(CloudIntroductionActivity.this, 3);
        rvIntroduction.setHasFixedSize(true);
        rvIntroduction.setLayoutManager(mWarpGridLayoutManager);
        adapter = new BaseRecyclerAdapter(R.layout.item_cloud_introduction) {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return super.onCreateViewHolder(parent, viewType);
            }

            @Override
            public void onBindViewData(AntsViewHolder viewHolder, int position) {
                TextView tvIntroduction = viewHolder.getTextView(R.id.tvIntroduction);
                ImageView ivIntroduction = viewHolder.getImageView(R.id.ivIntroduction);
                tvIntroduction.setText(introductionPresetText[position]);
                // The picture is set as the view's background rather than its image source.
                ivIntroduction.setBackgroundResource(introductionPresetImage[position]);
            }

            @Override
            public int getItemCount() {
                return introductionPresetText.length;
            }

            @Override
            public int getItemViewType(int position) {
                // Each position gets its own view type, and RecyclerView only reuses holders of
                // the same type, so no tile's views are recycled into another position.
                return position;
            }
        };
        rvIntroduction.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btPurchaseCloud:
                String uid = getIntent().getStringExtra("uid");
                AntsLog.d(TAG, "uid=" + uid);
                // When a uid is present, the button only records the statistic and opens nothing.
                if (TextUtils.isEmpty(uid)) {
                    startActivity(new Intent(this, CloudDeviceChooseActivity.class));
                }
                StatisticHelper.onClick(this, StatisticHelper.ClickEvent.CLOUD_INTRODUCTION_BUY_CLOUD);
                break;
        }
    }


}
