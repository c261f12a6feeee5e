/*
 * Runs a three-page swipeable introduction to the cloud service, followed by a button that opens
 * the purchase flow. initData builds one ArticleInfo per page from paired title and content
 * strings plus the drawable in ids, then hands the list to a PagerAdapter. It also adds one
 * indicator dot per page. Once the dot row is laid out, the spacing between dots is measured. Page
 * scroll callbacks then use that spacing to slide a separate red dot across the row.
 */
package com.dorvania.yicamera.activity.cloud;

import android.app.Activity;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.base.StatisticHelper;
import com.dorvania.yicamera.bean.ArticleInfo;
import com.syvolin.callspi.app.BaseActivity;
import com.syvolin.cloud.newCloud.manager.CloudManager;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * @description: 云服务使用介绍
 **/
public class CloudWelcomePictureActivity extends BaseActivity implements View.OnClickListener {
    private TextView iv_next;
    private LinearLayout llPointGroup;
    private int mPointWidth;
    private View mRedPoint;
    /**
     * Sets both the page images and the dot count. initData loops exactly three times over its
     * title and content arrays, so this array needs at least three entries.
     */
    private final int[] ids = new int[]{R.drawable.P40,R.drawable.R40,R.drawable.Q40};
    private ArrayList<ArticleInfo> list = new ArrayList<>();
    private ViewPager view_pager;
    private RelativeLayout rl_bottom;
    /**
     * Makes the first onPageScrolled callback skip moving the red dot.
     */
    private boolean isFirst = true;


    /**
     * Converts density-independent pixels to whole pixels; the cast truncates. Example: 10dp at
     * density 2.0 gives 20px.
     */
    private int dp2Px(float dp) {
        /*
        * 1.mode:Complex unit to convert.
        * 2.value:The value tO apply the unit.
        * 3.metrics:Current display metrics to use in the conversion--supplies display density and scaling information.
        * 4.Returns:The complex floating point value multiplied by the appropriate metrics depending on its unit.
        * */
        return (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    private void initData(){
        String[] title = {getResources().getString(R.string.C02), getResources().getString(R.string.E02), getResources().getString(R.string.G02)};
        String[] content = {getResources().getString(R.string.D02), getResources().getString(R.string.F02), getResources().getString(R.string.H02)};
        // Clearing first means a repeated call does not append a second set of pages.
        list.clear();

        for (int i = 0; i < 3; i++) {
            ArticleInfo articleInfo = new ArticleInfo();
            articleInfo.setContent(content[i]);
            // Stores a drawable resource id, not a count; the adapter passes it to
            // setImageResource.
            articleInfo.setImgCount(ids[i]);
            articleInfo.setTitle(title[i]);
            list.add(articleInfo);
        }
        CloudPictureAdapter cloudPictureAdapter = new CloudPictureAdapter(CloudWelcomePictureActivity.this, list);
        view_pager.setAdapter(cloudPictureAdapter);
        // Dots are added before the layout listener is registered, so the first layout pass
        // measures them.
        initPoint();
        //监听布局layout的实例化完成
        llPointGroup.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener is removed on its first call, so the dot spacing is measured only
                // once.
                llPointGroup.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // Spacing is the distance between the left edges of dots 0 and 1, so it needs at
                // least two dots. With 10dp dots and a 10dp gap at density 2.0 it is 40px.
                mPointWidth = llPointGroup.getChildAt(1).getLeft() - llPointGroup.getChildAt(0).getLeft();
            }
        });
        view_pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                /**
                 * position :当前页面，及你点击滑动的页面
                 * positionOffset:当前页面的百分比
                 **/
                if(isFirst){
                    isFirst = false;
                }else {
                    // Combines whole pages and the fraction of the current swipe. Example: spacing
                    // 40, position 1, offset 0.5 gives 20 + 40 = 60px.
                    int len = (int)(mPointWidth * positionOffset) + position * mPointWidth;
                    // Starts from a copy of the red dot's current parameters, so only the left
                    // margin changes. The cast assumes its parent is a RelativeLayout.
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(mRedPoint.getLayoutParams());//获取当前红点的布局参数
                    layoutParams.leftMargin = len; //设置左边距
                    mRedPoint.setLayoutParams(layoutParams);//重新给小红点设置布局参数
                }
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


    }

    /**
     * Adds one dot of 10dp by 10dp per page. Each dot after the first gets a 10dp left margin,
     * which gives the spacing measured in initData.
     */
    private void initPoint() {
        for (int i = 0; i < ids.length; i++) {
            View view = new View(this);
            view.setBackgroundResource(R.drawable.jq0);

            int pix = dp2Px(10);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(pix, pix);
            if (i != 0) {
                params.leftMargin = pix;
            }
            view.setLayoutParams(params);
            llPointGroup.addView(view);

        }
    }

    /**
     * 初始化view
     */
    private void initView(){
        iv_next = findViewById(R.id.yM);
        iv_next.setOnClickListener(this);
        view_pager = findViewById(R.id.Ha1);
        llPointGroup = (LinearLayout) findViewById(R.id.r10);
        mRedPoint = findViewById(R.id.Ia1);
        rl_bottom = findViewById(R.id.Ql0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.J2);
        // initView must run first because initData uses view_pager and llPointGroup.
        initView();
        initData();
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.yM){
            StatisticHelper.reportEvent(CloudWelcomePictureActivity.this, "cloudChannel_pairing", new HashMap<>());
            // Records the same pairing event as the welcome screen, opens the purchase flow and
            // closes the introduction.
            CloudManager.getDefaultInstance().openPurchase();
            finish();
        }
    }

    /**
     * Each ArticleInfo in items becomes one page, and the page count follows the list size.
     */
    public class CloudPictureAdapter extends PagerAdapter{
        public Activity activity;
        public ArrayList<ArticleInfo> items;

        public CloudPictureAdapter(Activity activity, ArrayList<ArticleInfo> items) {
            this.activity = activity;
            this.items = items;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
            // Identity comparison is enough because instantiateItem returns the page view itself
            // as the key.
            return view == o;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // A new page view is inflated for each position the pager asks for. It is added to the
            // container here and removed again in destroyItem.
            View view = View.inflate(activity, R.layout.Bd, null);
            ImageView iv_welcome = view.findViewById(R.id.kM);
            TextView title = view.findViewById(R.id.P61);
            TextView desc = view.findViewById(R.id.y41);
            iv_welcome.setImageResource(items.get(position).getImgCount());
            title.setText(items.get(position).getTitle());
            desc.setText(items.get(position).getContent());
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View)object);
        }
    }
}
