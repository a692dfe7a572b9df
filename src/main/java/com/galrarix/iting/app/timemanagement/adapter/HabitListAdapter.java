/*
 * Binds a list of TMHabitDTO to swipeable rows that show the habit name, its title text and a
 * sign-in icon chosen by the isSign value. The delete button and the sign-in icon call back into
 * the host HabitListFragment with the bound position. A tap on the row itself goes to an optional
 * OnItemClickListener. Row views are looked up with findViewById in the holder, and the list
 * passed in is held and read directly.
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
import com.galrarix.iting.app.timemanagement.dto.TMHabitDTO;
import com.galrarix.iting.app.timemanagement.fragment.HabitListFragment;
import com.galrarix.iting.app.timemanagement.view.SwipeMenuLayout;

import java.util.List;

/**
 * 习惯列表适配器
 */
public class HabitListAdapter extends
        RecyclerView.Adapter<HabitListAdapter.MyViewHolder> {

    private LayoutInflater inflater;
    private HabitListFragment mContext;
    private List<TMHabitDTO> mList;
    private OnItemClickListener onItemClickListener;

    public HabitListAdapter(HabitListFragment context, List<TMHabitDTO> mList) {
        mContext = context;
        inflater = LayoutInflater.from(context.getContext());
        this.mList = mList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.adapter_main_habit,
                viewGroup, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder, final int i) {
        // Swipe settings are reapplied on each bind because holders are recycled between rows.
        myViewHolder.swipeMenuLayout.setIos(false);
        myViewHolder.swipeMenuLayout.setLeftSwipe(true);
        myViewHolder.swipeMenuLayout.setSwipeEnable(true);
        TMHabitDTO dto = mList.get(i);
        myViewHolder.title.setText(dto.getHabitName());
        myViewHolder.time.setText(dto.getHabitTitle());
        // isSign 0 shows the unsigned icon and 1 the signed icon; any other value hides the icon
        // but keeps its space.
        if (mList.get(i).getIsSign() == 0) {
            myViewHolder.adapterMainHabitIv.setVisibility(View.VISIBLE);
            myViewHolder.adapterMainHabitIv.setImageResource(R.mipmap.icon_habit_sign_in_false);
        } else if (mList.get(i).getIsSign() == 1) {
            myViewHolder.adapterMainHabitIv.setVisibility(View.VISIBLE);
            myViewHolder.adapterMainHabitIv.setImageResource(R.mipmap.icon_habit_sign_in_true);
        } else {
            myViewHolder.adapterMainHabitIv.setVisibility(View.INVISIBLE);
        }


        myViewHolder.btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the position captured at bind time; it stays current only until the rows
                // are rebound.
                mContext.deleteData(i);
            }
        });

        myViewHolder.adapterMainHabitIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an unsigned habit (isSign 0) can be signed from the icon; tapping a signed
                // one does nothing.
                if (mList.get(i).getIsSign() == 0)
                    mContext.signHabit(i);
            }
        });

        myViewHolder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is optional; without one, row taps are ignored.
                if (onItemClickListener != null)
                    onItemClickListener.onItemClick(i);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Caches the row's views once per holder so binding does no lookups.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout layout;
        SwipeMenuLayout swipeMenuLayout;
        ImageView btnDelete;
        ImageView adapterMainHabitIv;
        TextView title;
        TextView time;

        public MyViewHolder(View itemView) {
            super(itemView);
            swipeMenuLayout = (SwipeMenuLayout) itemView.findViewById(R.id.adapter_main_habit_swipeMenuLayout);
            layout = (RelativeLayout) itemView.findViewById(R.id.adapter_main_habit_layout);
            btnDelete = (ImageView) itemView.findViewById(R.id.adapter_main_habit_delete);
            adapterMainHabitIv = (ImageView) itemView.findViewById(R.id.adapter_main_habit_sign_in);
            title = (TextView) itemView.findViewById(R.id.adapter_main_habit_title);
            time = (TextView) itemView.findViewById(R.id.adapter_main_habit_time);
        }

    }

    /**
     * May be set or replaced at any time; clicks read the field when they happen.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * item点击接口
     */
    public interface OnItemClickListener {
        /**
         * Receives the adapter position of the tapped row.
         */
        public void onItemClick(int position);
    }
}
