/*
 * Lays out a row of four tappable text views that act as a single-choice feedback-type picker. The
 * layout is inflated into this LinearLayout, and this class listens for clicks on all four views.
 * A tap first reports the view's index (0–3) to the optional listener. It then restyles the views
 * so that only the tapped one looks selected.
 */
package com.dorvania.yicamera.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvania.yicamera.R;

import java.util.ArrayList;

public class FeedbackSelectTypeView extends LinearLayout implements View.OnClickListener {
    private final String[] names = new String[]{"咨询","建议","投诉","故障"};
    private ArrayList<TypeItem> list;
    private RecyclerView rl_question_feedback_type;
    private TextView tv_one;
    private TextView tv_two;
    private TextView tv_three;
    private TextView tv_four;

    public class TypeItem {
        public boolean selected;
        public String text;
    }

    public FeedbackSelectTypeView(Context context) {
        this(context, null);
    }

    public FeedbackSelectTypeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * Builds one item per label, in the same order as the array, and marks only index 0 as
     * selected.
     */
    private void initList() {
        list = new ArrayList<>();
        for (int i = 0; i < names.length; i++) {
            TypeItem typeItem = new TypeItem();
            typeItem.selected = i == 0;
            typeItem.text = names[i];
        }

    }

    private void initView(Context context) {
        initList();
        // With attachToRoot set to true, inflate returns this view itself, so the lookups below
        // search this layout's own children.
        View inflate = LayoutInflater.from(context).inflate(R.layout.oh, this, true);
        tv_one = inflate.findViewById(R.id.S51);
        tv_one.setOnClickListener(this);
        tv_two = inflate.findViewById(R.id.T61);
        tv_two.setOnClickListener(this);
        tv_three = inflate.findViewById(R.id.M61);
        tv_three.setOnClickListener(this);
        tv_four = inflate.findViewById(R.id.d51);
        tv_four.setOnClickListener(this);
    }
    /**
     * Selected views get drawable hc with white text, and unselected views get ic with black text.
     */
    private void setSelect(TextView textView,boolean isSelect){
        textView.setBackgroundResource(isSelect ? R.drawable.hc : R.drawable.ic);
        textView.setTextColor(Color.parseColor(isSelect ? "#ffffff" : "#000000"));
    }

    @Override
    public void onClick(View v) {
        // The ids map in order to indexes: S51 is 0, T61 is 1, M61 is 2 and d51 is 3. Each branch
        // notifies the listener before restyling, and any other id leaves the styling unchanged.
        if (v.getId() == R.id.S51){
            if (itemClickListener!= null){
                itemClickListener.onItemClick(0);
            }
            setSelect(tv_one,true);
            setSelect(tv_two,false);
            setSelect(tv_three,false);
            setSelect(tv_four,false);
        }else if (v.getId() == R.id.T61){
            if (itemClickListener!= null){
                itemClickListener.onItemClick(1);
            }
            setSelect(tv_one,false);
            setSelect(tv_two,true);
            setSelect(tv_three,false);
            setSelect(tv_four,false);
        }else if (v.getId() == R.id.M61){
            if (itemClickListener!= null){
                itemClickListener.onItemClick(2);
            }
            setSelect(tv_one,false);
            setSelect(tv_two,false);
            setSelect(tv_three,true);
            setSelect(tv_four,false);
        }else if (v.getId() == R.id.d51){
            if (itemClickListener!= null){
                itemClickListener.onItemClick(3);
            }
            setSelect(tv_one,false);
            setSelect(tv_two,false);
            setSelect(tv_three,false);
            setSelect(tv_four,true);
        }

    }
    /**
     * Stays null until setItemClickListener is called; clicks still restyle the views without it.
     */
    private OnItemClickListener itemClickListener;
    public void setItemClickListener(OnItemClickListener itemClickListener){
        this.itemClickListener = itemClickListener;
    }

    public interface OnItemClickListener{
        /**
         * Receives 0 to 3, matching the order of the tv_one through tv_four views.
         */
        void onItemClick(int index);
    }
}
