/*
 * Shows banner image cards in a RecyclerView, one card for each DTO in the list given to the
 * constructor. Each row is inflated from one layout into a holder that keeps the row's image and
 * card views. Binding loads the DTO's image URL through GlideUtils, with a fallback drawable, and
 * sets a click listener on the card. A click passes the DTO's touch value and touch target to
 * WebLinkHandler.
 */
package com.dorvania.yicamera.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.link.WebLinkHandler;
import com.dorvania.yicamera.R;
import com.dorvania.yicamera.util.GlideUtils;
import com.prilelor.dto.banner.NebulaBannerImageCardDto;

import java.util.ArrayList;

public class NebulaContentCardRecyclerAdapter extends RecyclerView.Adapter<NebulaContentCardRecyclerAdapter.ContentCardViewHolder> {

    /**
     * The adapter keeps this reference and does not copy the list, so the count and clicks read
     * whatever the caller's list holds at that moment; it must not be null.
     */
    private ArrayList<NebulaBannerImageCardDto> nebulaBannerList;

    public static class ContentCardViewHolder extends RecyclerView.ViewHolder {

        public CardView cardView;
        public ImageView image;

        public ContentCardViewHolder(View convertView) {
            super(convertView);
            image = (ImageView) convertView.findViewById(R.id.mx);
            cardView = (CardView) convertView.findViewById(R.id.mi);
        }
    }

    private final Context mContext;

    private final LayoutInflater inflater;


    public NebulaContentCardRecyclerAdapter(Context context, ArrayList<NebulaBannerImageCardDto> nebulaBannerImageInfo) {
        mContext = context;
        nebulaBannerList = nebulaBannerImageInfo;
        // The inflater is fetched once from the context and reused for every row.
        inflater = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @NonNull
    @Override
    public ContentCardViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.q8, parent, false);
        return new ContentCardViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return nebulaBannerList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ContentCardViewHolder holder, int position) {
        // A row whose layout has no image view is left unbound: it gets no image and no click
        // listener.
        if (holder.image == null) {
            return;
        }

        NebulaBannerImageCardDto dto = nebulaBannerList.get(position);

        GlideUtils.displayWithError(mContext, dto.getImageUrl(), holder.image, R.drawable.f80);

        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener looks the DTO up again by the position captured at bind time
                // instead of keeping the DTO.
                performContentCardClick(nebulaBannerList.get(position));
            }
        });
    }


    /**
     * Does nothing for a null DTO; otherwise it hands the link value and its target type to the
     * shared WebLinkHandler instance.
     */
    private void performContentCardClick(NebulaBannerImageCardDto nebulaBannerImageCardDto) {
        if (nebulaBannerImageCardDto == null) {
            return;
        }

        String internalLinkType = nebulaBannerImageCardDto.getTouchTarget();
        WebLinkHandler.INSTANCE.openLink(nebulaBannerImageCardDto.getTouch(), internalLinkType);
    }

}
