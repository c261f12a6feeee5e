/*
 * Backs a list of user coupons with two row kinds chosen by skuGroupId: -1 gives a bare selectable
 * row, and any other value gives a full coupon row. For full rows, getView fills the value,
 * product, day-type, validity and label texts, dims the texts of used or expired coupons, and
 * shows the selection mark only in edit mode. Selection is read from each coupon's isSelect flag,
 * so callers change that flag and redraw to move it.
 */
package com.dorvania.yicamera.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.bean.UserCouponInfo;
import com.dorvania.yicamera.util.AppDateUtil;
import com.syvolin.base.util.StringFormatUtils;

import java.util.List;

public class CouponAdapter extends BaseAdapter {
    private Context context;
    private List<UserCouponInfo> mList;
    /**
     * Set only by the three-argument constructor. The two-argument constructor leaves it false,
     * which hides the select icon on full rows.
     */
    private boolean isEdit;

    public CouponAdapter(Context context,List<UserCouponInfo> list) {
        this.mList = list;
        this.context = context;
    }

    public CouponAdapter(Context context,boolean isEdit, List<UserCouponInfo> list) {
        this.mList = list;
        this.isEdit = isEdit;
        this.context = context;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Two view types let the list hand back recycled views of the matching kind. getItemViewType
     * numbers them 1 for skuGroupId -1 and 0 otherwise, which stays inside the range of 0 to count
     * minus 1 that the list expects.
     */
    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        UserCouponInfo info = mList.get(position);
        if (info.skuGroupId == -1) {
            return 1;
        } else {
            return 0;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CouponViewHolder holder;
        final UserCouponInfo coupon = mList.get(position);
        if (getItemViewType(position) == 1) {
            // The bare row is inflated anew on every call and carries no holder, so only its
            // select image is looked up and set.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_coupon_none,null);
            ImageView iv = (ImageView) convertView.findViewById(R.id.coupon_select);
            iv.setSelected(coupon.isSelect);
        } else {
            if (convertView == null) {
                holder = new CouponViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.item_coupon,null);
                holder.couponValueText = (TextView) convertView.findViewById(R.id.coupon_value);
                holder.productText = (TextView) convertView.findViewById(R.id.coupon_product);
                holder.dayTypeText = (TextView) convertView.findViewById(R.id.coupon_day_type);
                holder.validityText = (TextView) convertView.findViewById(R.id.coupon_validity);
                holder.labelText = (TextView) convertView.findViewById(R.id.coupon_label);
                holder.statusIcon = (ImageView) convertView.findViewById(R.id.coupon_status);
                holder.selectIcon = (ImageView) convertView.findViewById(R.id.coupon_select);
                convertView.setTag(holder);
            } else {
                holder = (CouponViewHolder) convertView.getTag();
            }
            // skuGroupId 0 uses fixed label and product texts and hides the day type. Any other
            // group builds the day type in parentheses: an all-day coupon, for example, shows the
            // img_cloudfree_allday string wrapped in brackets. These rows also append the
            // cloudplan_applies text to cloudProductSubtype.
            if (coupon.skuGroupId == 0) {
                holder.dayTypeText.setVisibility(View.INVISIBLE);
                holder.labelText.setText(R.string.dality_cloud);
                holder.productText.setText(R.string.coupon_used_dality);
            } else {
                StringBuilder sb = new StringBuilder("(");
                if (coupon.isSupportAllDay) {
                    sb.append(context.getString(R.string.img_cloudfree_allday));
                } else {
                    sb.append(context.getString(R.string.img_cloudfree_alltime));
                }
                sb.append(")");
                holder.dayTypeText.setVisibility(View.VISIBLE);
                holder.dayTypeText.setText(sb.toString());
                holder.labelText.setText(R.string.modal_cloud);
                holder.productText.setText(coupon.cloudProductSubtype + context.getString(R.string.cloudplan_applies));
            }
            // Both branches set the status icon and the text colors, so a recycled row never keeps
            // the previous coupon's dimmed or active look. Used and expired coupons share the
            // inactive look.
            if (coupon.isUsed || coupon.isExpired) {
                holder.statusIcon.setSelected(true);
                holder.dayTypeText.setTextColor(context.getResources().getColor(R.color.coupon_text_inactive));
                holder.productText.setTextColor(context.getResources().getColor(R.color.coupon_text_inactive));
            } else {
                holder.statusIcon.setSelected(false);
                holder.dayTypeText.setTextColor(context.getResources().getColor(R.color.coupon_text_active));
                holder.productText.setTextColor(context.getResources().getColor(R.color.coupon_text_active));
            }
            holder.validityText.setText(AppDateUtil.formatTimeRange(coupon.createTime, coupon.expiredTime));
            // couponTime is inserted into the dialog_get_coupon format string through
            // StringFormatUtils.format2.
            holder.couponValueText.setText(StringFormatUtils.format2(context.getString(R.string.dialog_get_coupon), coupon.couponTime));
            holder.selectIcon.setSelected(coupon.isSelect);
            if (isEdit) {
                holder.selectIcon.setVisibility(View.VISIBLE);
            } else {
                holder.selectIcon.setVisibility(View.GONE);
            }
        }
        return convertView;
    }

    public class CouponViewHolder {
        public TextView couponValueText;
        public TextView productText;
        public TextView dayTypeText;
        public TextView labelText;
        public TextView validityText;
        public ImageView statusIcon;
        public ImageView selectIcon;
    }
}
