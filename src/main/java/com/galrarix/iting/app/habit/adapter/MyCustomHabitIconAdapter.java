/*
 * Shows a list of icon ids as a two-column grid and tracks the single icon the user has picked.
 * Each RecyclerView row stands for two consecutive list indexes. getItemCount halves the list
 * size, rounding up, and onBindViewHolder derives both indexes from the row position. chooseIndex
 * holds the picked flat index; a tap stores it and rebinds every row, so the old highlight clears
 * and the new one appears. Callers can preset the choice with setChooseIndex and read it with
 * getChooseIndex.
 */
package com.galrarix.iting.app.habit.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galrarix.iting.R;
import com.galrarix.lib.base.unit.RCDrawableUtil;
import com.galrarix.lib.base.unit.RCImageShow;

import java.util.List;

public class MyCustomHabitIconAdapter extends RecyclerView.Adapter<MyCustomHabitIconAdapter.ViewHolder> {

    private Context mContext;
    private List<String> iconIdList;
    /**
     * Flat index into iconIdList, not a row position; -1 matches no index, so nothing is
     * highlighted until a tap or a setChooseIndex call.
     */
    private int chooseIndex = -1;

    /**
     * Does not refresh any rows itself, so the new highlight appears only on the next bind.
     */
    public void setChooseIndex(int chooseIndex) {
        this.chooseIndex = chooseIndex;
    }

    public int getChooseIndex() {
        return chooseIndex;
    }

    public MyCustomHabitIconAdapter(Context context, List<String> iconIdList) {
        this.mContext = context;
        this.iconIdList = iconIdList;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_my_custom_habit_icon, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Each row shows two icons
        final int onePosition = position * 2;
        // Row 2 covers indexes 4 and 5. The picked cell gets the theme's RCDarkColor and the "_w"
        // image path; every other cell gets a light grey background and the "_b" path.
        if (chooseIndex == onePosition) {
            holder.adapterMyCustomIconBgOne.setBackgroundColor(RCDrawableUtil.getThemeAttrColor(mContext, R.attr.RCDarkColor));
            RCImageShow.loadUrl(String.format("/app/iting/h/%s_w.png", iconIdList.get(onePosition)), holder.adapterMyCustomIconImageOne, 1);
        } else {
            holder.adapterMyCustomIconBgOne.setBackgroundColor(Color.parseColor("#f7f7f7"));
            RCImageShow.loadUrl(String.format("/app/iting/h/%s_b.png", iconIdList.get(onePosition)), holder.adapterMyCustomIconImageOne, 1);
        }
        final int twoPosition = onePosition + 1;
        // With 5 icons, row 2 has twoPosition 5, which fails this check, so the second cell is
        // hidden. INVISIBLE keeps its space, so the first cell stays in the left column.
        if (twoPosition < iconIdList.size()) {
            holder.adapterMyCustomIconBgTwo.setVisibility(View.VISIBLE);
            if (chooseIndex == twoPosition) {
                holder.adapterMyCustomIconBgTwo.setBackgroundColor(RCDrawableUtil.getThemeAttrColor(mContext, R.attr.RCDarkColor));
                RCImageShow.loadUrl(String.format("/app/iting/h/%s_w.png", iconIdList.get(twoPosition)), holder.adapterMyCustomIconImageTwo, 1);
            } else {
                holder.adapterMyCustomIconBgTwo.setBackgroundColor(Color.parseColor("#f7f7f7"));
                RCImageShow.loadUrl(String.format("/app/iting/h/%s_b.png", iconIdList.get(twoPosition)), holder.adapterMyCustomIconImageTwo, 1);
            }
        } else {
            // Odd icon count: the last row has no second icon
            holder.adapterMyCustomIconBgTwo.setVisibility(View.INVISIBLE);
        }
        // Listeners capture the indexes from this bind; notifyDataSetChanged rebinds every row so
        // only the new pick keeps the highlight.
        holder.adapterMyCustomIconBgOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseIndex = onePosition;
                notifyDataSetChanged();
            }
        });
        holder.adapterMyCustomIconBgTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseIndex = twoPosition;
                notifyDataSetChanged();
            }
        });

    }

    @Override
    public int getItemCount() {
        // Rounds up: 5 icons give 2 + 1 = 3 rows, 4 icons give 2, and an empty list gives 0.
        return iconIdList.size() / 2 + iconIdList.size() % 2;
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.adapter_my_custom_icon_image_one)
        ImageView adapterMyCustomIconImageOne;
        @BindView(R.id.adapter_my_custom_icon_bg_one)
        RelativeLayout adapterMyCustomIconBgOne;
        @BindView(R.id.adapter_my_custom_icon_image_two)
        ImageView adapterMyCustomIconImageTwo;
        @BindView(R.id.adapter_my_custom_icon_bg_two)
        RelativeLayout adapterMyCustomIconBgTwo;

        public ViewHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind fills the four @BindView fields from itemView; they stay null until
            // this runs.
            ButterKnife.bind(this, itemView);
        }
    }
}
