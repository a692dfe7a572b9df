/*
 * Binds TMPlanDTO plans to swipeable adapter_main_plan rows and routes row actions back to the
 * owning PlanListFragment. Each bind fills the content and time text, then styles the row. Plans
 * whose execute time has passed are grayed out and lose the top button. Upcoming plans get the
 * normal text color and a marker color chosen by priority. The top and delete buttons call the
 * fragment's StickData and delectData with the row position. A tap on the row goes to the optional
 * OnItemClickListener, and a delete from the RecycleItemTouchHelper callback goes to successData.
 */
package com.galrarix.iting.app.timemanagement.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galrarix.iting.R;
import com.galrarix.iting.app.timemanagement.dto.TMDegreeID;
import com.galrarix.iting.app.timemanagement.dto.TMPlanDTO;
import com.galrarix.iting.app.timemanagement.fragment.PlanListFragment;
import com.galrarix.iting.app.timemanagement.view.RecycleItemTouchHelper;
import com.galrarix.iting.app.timemanagement.view.SwipeMenuLayout;
import com.galrarix.lib.base.unit.RCDateUtil;

import java.util.List;

/**
 * 计划列表适配器
 */
public class PlanListAdapter extends RecyclerView.Adapter<PlanListAdapter.MyViewHolder> implements RecycleItemTouchHelper.ItemTouchHelperCallback {


    private LayoutInflater linearLayout;
    /**
     * The fragment supplies the resources for colors and drawables and receives every row action.
     */
    private PlanListFragment mContext;
    /**
     * Held by reference, so it is the same list object the fragment passed in.
     */
    private List<TMPlanDTO> mList;
    /**
     * Optional; row taps are ignored while it is null.
     */
    private OnItemClickListener onItemClickListener;

    public PlanListAdapter(PlanListFragment mContext, List<TMPlanDTO> list) {
        this.mContext = mContext;
        this.mList = list;
        linearLayout = LayoutInflater.from(mContext.getContext());
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(mContext.getContext()).inflate(R.layout.adapter_main_plan, parent, false));
    }


    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // The swipe settings are applied on every bind because holders are reused across rows.
        holder.swipeMenuLayout.setIos(false);
        holder.swipeMenuLayout.setSwipeEnable(true);
        TMPlanDTO dto = mList.get(position);
        holder.adapterMainPlanContent.setText(dto.getPlanContent());
        holder.adapterMainPlanTime.setText(dto.getExecuteTimeStr());
        // Both sides are 14-digit yyyyMMddHHmmss numbers, so numeric order matches time order, and
        // a plan due at the current second does not count as past. executeTime must be all digits
        // or parseLong throws NumberFormatException.
        if (Long.parseLong(dto.getExecuteTime()) < Long.parseLong(RCDateUtil.getFormatNow("yyyyMMddHHmmss"))) {
            holder.adapterMainPlanIv.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.bg_time_gray));
            holder.adapterMainPlanContent.setTextColor(mContext.getResources().getColor(R.color.time_gray));
            holder.adapterMainPlanTime.setTextColor(mContext.getResources().getColor(R.color.time_gray));
            // A past plan cannot be moved to the top.
            holder.btnTop.setVisibility(View.GONE);

        } else {
            holder.adapterMainPlanContent.setTextColor(mContext.getResources().getColor(R.color.app_text_color));
            holder.adapterMainPlanTime.setTextColor(mContext.getResources().getColor(R.color.app_text_color));
            // Row 0 is already first, so its top button is hidden.
            if (position != 0) {
                holder.btnTop.setVisibility(View.VISIBLE);
            } else {
                holder.btnTop.setVisibility(View.GONE);
            }
            // The four priority codes map to red, yellow, blue and green markers, in that order.
            if (dto.getTimeDegreeId() == TMDegreeID.IMPORTANT_AND_URGENT) {
                //红
                holder.adapterMainPlanIv.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.bg_time_red));
            } else if (dto.getTimeDegreeId() == TMDegreeID.IMPORTANT_AND_NOT_URGENT) {
                //黄
                holder.adapterMainPlanIv.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.bg_time_yellow));
            } else if (dto.getTimeDegreeId() == TMDegreeID.NOT_IMPORTANT_AND_URGENT) {
                //蓝
                holder.adapterMainPlanIv.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.bg_time_blue));
            } else if (dto.getTimeDegreeId() == TMDegreeID.NOT_IMPORTANT_AND_NOT_URGENT) {
                holder.adapterMainPlanIv.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.bg_time_green));
                // Plans of the lowest priority also hide the top button, even when they are
                // upcoming.
                holder.btnTop.setVisibility(View.GONE);
                //绿
            }

        }


        // The listeners are replaced on each bind and capture the position passed to this bind.
        holder.btnTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                mContext.StickData(position);
            }
        });
        holder.btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.delectData(position);

            }
        });
        // Taps on the row body go to the listener, not to the fragment.
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public long getItemId(int i) {
        // The item id is the row position itself.
        return i;
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }


    @Override
    public void onItemDelete(int position) {
        mContext.successData(position);

    }


    /**
     * Caches the child views of one adapter_main_plan row so that binding does not look them up
     * again.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        SwipeMenuLayout swipeMenuLayout;
        RelativeLayout layout;
        ImageView btnTop;
        ImageView btnDelete;

        ImageView adapterMainPlanIv;
        TextView adapterMainPlanContent;
        TextView adapterMainPlanTime;


        public MyViewHolder(View itemView) {
            super(itemView);
            swipeMenuLayout = itemView.findViewById(R.id.adapter_main_plan_swipeMenuLayout);
            layout = itemView.findViewById(R.id.adapter_main_plan_layout);
            btnTop = itemView.findViewById(R.id.adapter_main_plan_top);
            btnDelete = itemView.findViewById(R.id.adapter_main_plan_delete);

            adapterMainPlanIv = itemView.findViewById(R.id.adapter_main_plan_iv);
            adapterMainPlanContent = itemView.findViewById(R.id.adapter_main_plan_content);
            adapterMainPlanTime = itemView.findViewById(R.id.adapter_main_plan_time);
        }
    }

    /**
     * Pass null to stop forwarding row taps.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        /**
         * item的点击事件
         *
         * @param position 当前点击的位置
         */
        void onItemClick(int position);
    }
}
