/*
 * Shows a single row of function entries supplied by TopFunctionUtil, each with an icon, a name
 * and an optional picture or text corner mark, and reports clicks to an
 * OnTopFunctionClickListener. The view stays hidden until refreshTopFunctionView delivers a
 * non-empty list. setFunctionList then copies the entries, works out two spacings from the screen
 * width and the entry count, and installs a grid whose span count equals the entry count, so every
 * entry fits on one line. SpacingItemDecoration pads each entry with itemSpacing, and the adapter
 * uses spacing to place corner marks, including marks whose images load asynchronously.
 */
package com.dorvania.yicamera.view;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.bean.TopFunction;
import com.dorvania.yicamera.util.GlideUtils;
import com.dorvania.yicamera.util.ScreenUtil;
import com.dorvania.yicamera.util.TopFunctionUtil;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.syvolin.base.adapter.BaseRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class TopFunctionView extends RecyclerView {

    /**
     * Owned copy of the entries; the adapter and the click handler both index into it, so it has
     * to match what the adapter last reported.
     */
    private List<TopFunction> functionList = new ArrayList<>();
    /**
     * Half the gap between an entry's share of the screen and the item width dimension. For
     * example, a 1080 px screen with four entries and a 180 px item width gives (270 - 180) / 2 =
     * 45.
     */
    private int spacing = 0;
    private int itemWidthMax = 0;
    /**
     * Left and right padding applied to each entry; it is nonzero only when there are fewer than
     * four entries.
     */
    private int itemSpacing = 0;

    public TopFunctionView(@NonNull Context context) {
        this(context, null);
    }

    public TopFunctionView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TopFunctionView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context) {
        // Hidden from creation and shown only once a non-empty list arrives.
        setVisibility(GONE);
        addItemDecoration(new SpacingItemDecoration());
        BaseRecyclerAdapter adapter = new TopFunctionAdapter();
        adapter.setItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Checks the position against the current list, because a click may name a
                // position that no longer exists after the list changed; null entries are ignored.
                if (functionList != null && functionList.size() > 0
                        && position >= 0 && position < functionList.size()) {
                    TopFunction topFunction = functionList.get(position);
                    if (topFunction != null && mOnTopFunctionClickListener != null) {
                        mOnTopFunctionClickListener.onTopFunctionClick(position, topFunction);
                    }
                }
            }
        });
        setAdapter(adapter);
    }

    public void refreshTopFunctionView() {
        List<TopFunction> topFunctions = TopFunctionUtil.Companion.getInstance().getTopFunctions();
        setFunctionList(topFunctions);
    }

    private void setFunctionList(List<TopFunction> topFunctions) {
        // Null or empty input leaves the previous entries and visibility as they were.
        if (topFunctions == null || topFunctions.size() <= 0) {
            return;
        }
        int number = topFunctions.size();
        spacing = (ScreenUtil.screenWidth / number - this.getResources().getDimensionPixelSize(R.dimen.top_function_item_width)) / 2;
        itemWidthMax = ScreenUtil.screenWidth / 4; //每个itme宽度不超过1/4
        if (number < 4) {
            // Limits each of fewer than four entries to a quarter of the screen. With 1080 px and
            // two entries the share is 540 and the cap 270, so each side gets (540 - 270) / 2 =
            // 135 px.
            itemSpacing = (ScreenUtil.screenWidth / number - itemWidthMax) / 2;
        } else {
            itemSpacing = 0;
        }
        setVisibility(VISIBLE);
        this.functionList.clear();
        this.functionList.addAll(topFunctions);

        // A new grid manager is set because the span count has to match the new entry count.
        setLayoutManager(new GridLayoutManager(getContext(), functionList.size()));
        getAdapter().notifyDataSetChanged();
    }

    private OnTopFunctionClickListener mOnTopFunctionClickListener;

    public void setOnTopFunctionClickListener(OnTopFunctionClickListener listener) {
        mOnTopFunctionClickListener = listener;
    }

    public interface OnTopFunctionClickListener {
        void onTopFunctionClick(int index, TopFunction topFunction);
    }

    public class TopFunctionAdapter extends BaseRecyclerAdapter {

        public TopFunctionAdapter() {
            super(R.layout.item_top_function_view);
        }

        @Override
        public int getItemCount() {
            return functionList.size();
        }

        @Override
        public void onBindViewData(AntsViewHolder holder, int position) {
            TopFunction topFunction = functionList.get(position);
            GlideUtils.displayCenterCrop(getContext(), topFunction.iconUrl, holder.getImageView(R.id.top_function_iv));
            holder.getTextView(R.id.top_function_tv).setText(topFunction.nameCn);

            ImageView ivCornerMark = (ImageView) holder.getView(R.id.item_top_function_cornermark_iv);
            TextView tvCornerMark = (TextView) holder.getView(R.id.item_top_function_cornermark_tv);
            // Both marks are hidden first because holders are recycled and may still show a mark
            // from an earlier entry.
            ivCornerMark.setVisibility(View.GONE);
            tvCornerMark.setVisibility(View.GONE);
            // A fresh token for each bind is stored as a tag. The image callback compares the tag
            // with its own token, so a load that finishes after the holder was bound to another
            // entry is dropped instead of showing the wrong mark.
            final Object markToken = new Object();
            ivCornerMark.setTag(R.id.item_top_function_cornermark_iv, markToken);

            String data = topFunction.cornerMark;
            int markType = topFunction.cornerMarkType;
            // 2: picture corner mark, 1: text corner mark
            if (markType == 2) {
                if (!TextUtils.isEmpty(data)) {
                    // A URL that contains ".gif" is loaded as an animated GifDrawable, and any
                    // other URL as a bitmap.
                    boolean isGif = data.contains(".gif");
                    GlideUtils.loadGifOrImageIntoTarget(getContext(), data, isGif ? GifDrawable.class : BitmapDrawable.class, new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            if (ivCornerMark.getTag(R.id.item_top_function_cornermark_iv) != markToken) {
                                return;
                            }
                            try {
                                if (resource != null) {
                                    int iconWidth, iconHeight;
                                    if (resource instanceof GifDrawable) {
                                        iconWidth = resource.getIntrinsicWidth();
                                        iconHeight = resource.getIntrinsicHeight();
                                        ((GifDrawable) resource).setLoopCount(GifDrawable.LOOP_FOREVER);
                                        ((GifDrawable) resource).start(); //启动gif动画
                                    } else if (resource instanceof BitmapDrawable) {
                                        iconWidth = ((BitmapDrawable) resource).getBitmap().getWidth();
                                        iconHeight = ((BitmapDrawable) resource).getBitmap().getHeight();
                                    } else {
                                        // Fallback proportions for other drawable types, so the
                                        // height calculation below still has a ratio to use.
                                        iconWidth = 110;
                                        iconHeight = 60;
                                    }
                                    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) ivCornerMark.getLayoutParams();
                                    // Fixed width of 110 px, with the height scaled to the
                                    // source's aspect ratio: a 220 by 120 image gets height 110 *
                                    // 120 / 220 = 60.
                                    lp.width = 110;
                                    lp.height = (lp.width * iconHeight) / iconWidth;

                                    // When spacing exceeds half the mark width, the mark moves
                                    // left by half its width; otherwise it moves left by its width
                                    // minus spacing. With width 110, spacing 80 gives -55 and
                                    // spacing 45 gives -65.
                                    if (spacing > lp.width / 2) {
                                        lp.leftMargin = -lp.width / 2;
                                    } else {
                                        lp.leftMargin = spacing - lp.width;
                                    }
                                    ivCornerMark.setLayoutParams(lp);
                                    ivCornerMark.setImageDrawable(resource);
                                    ivCornerMark.setVisibility(View.VISIBLE);
                                } else {
                                    ivCornerMark.setVisibility(View.GONE);
                                }
                            } catch (Exception e) {
                                // Any failure while sizing or showing the image leaves the mark
                                // hidden.
                                ivCornerMark.setVisibility(View.GONE);
                            }
                        }
                    });
                }
            } else if (markType == 1) {
                if (!TextUtils.isEmpty(data)) {
                    tvCornerMark.setText(data);
                    tvCornerMark.setVisibility(View.VISIBLE);
                    Paint paint = tvCornerMark.getPaint();
                    float textWidth = paint.measureText(data);
                    // The text mark's width is the measured text plus the padding dimension on
                    // both sides, and it is placed with the same left-margin rule as the picture
                    // mark.
                    float tvWidth = textWidth + getResources().getDimensionPixelSize(R.dimen.top_function_corner_mark_padding) * 2;

                    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) tvCornerMark.getLayoutParams();
                    if (spacing > tvWidth / 2) {
                        lp.leftMargin = -((int) tvWidth / 2);
                    } else {
                        lp.leftMargin = spacing - (int) tvWidth;
                    }
                    tvCornerMark.setLayoutParams(lp);
                }
            }
        }
    }

    public class SpacingItemDecoration extends ItemDecoration {
        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            // Every entry gets the same padding on both sides; with four or more entries it is
            // zero and the grid cells alone set the spacing.
            outRect.left = itemSpacing;
            outRect.right = itemSpacing;
        }
    }

}
