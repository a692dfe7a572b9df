/*
 * Shows one tappable cell per weekday name from the habit_week array and keeps the selection as a
 * char array of '0' and '1', one per cell. Selections can be loaded from an integer bit mask or a
 * char array, and each tap toggles one cell. They are read back in the reverse,
 * highest-index-first order.
 */
package com.galrarix.iting.app.habit.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galrarix.iting.R;
import com.galrarix.lib.base.unit.RCDrawableUtil;

public class MyCustomHabitWeekDayAdapter extends
		RecyclerView.Adapter<MyCustomHabitWeekDayAdapter.ViewHolder> {


	private Context mContext;
	private String[] weekList;

	/**
	 * Indexed like weekList: chooseList[i] is '1' when cell i is selected.
	 */
	private char[] chooseList;

	public void setChooseList(int num) {
		// With num 5 the binary string is "101"; after the reversal, cells 0 and 2 are selected
		// and cell 1 is not. Leading zeros are absent, so only as many cells are written as the
		// string has characters.
		String a = Integer.toBinaryString(num);
		char[] b = a.toCharArray();
		setChooseList(b);
	}

	public void setChooseList(char[] chooseList) {
		// the binary string has the highest bit first, so it is stored reversed
		int j=0;
		for (int i=chooseList.length-1;i>=0;i--){
			this.chooseList[j]=chooseList[i];
			j++;
		}
		notifyDataSetChanged();
	}

	public MyCustomHabitWeekDayAdapter(Context context) {
		mContext = context;
		weekList = context.getResources().getStringArray(R.array.habit_week);
		chooseList = new char[weekList.length];
		for (int x=0;x<chooseList.length;x++){
			chooseList[x]='0';
		}
	}

	@NonNull
	@Override
	public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
		return new ViewHolder(LayoutInflater.from(viewGroup.getContext())
				.inflate(R.layout.adapter_my_custom_habit_week, viewGroup, false));
	}

	@Override
	public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int i) {
		viewHolder.adapterMyCustomWeek.setText(weekList[i]);
		// Selected cells use the theme's RCDarkColor with white text, and the others a light grey
		// background with dark text.
		if(chooseList[i] == '1'){
			viewHolder.adapterMyCustomWeek.setBackgroundColor(
					RCDrawableUtil.getThemeAttrColor(mContext, R.attr.RCDarkColor));
			viewHolder.adapterMyCustomWeek.setTextColor(Color.WHITE);
		}else{
			viewHolder.adapterMyCustomWeek.setBackgroundColor(Color.parseColor("#f7f7f7"));
			viewHolder.adapterMyCustomWeek.setTextColor(Color.parseColor("#333333"));
		}
		viewHolder.adapterMyCustomWeek.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				choose(i);
			}
		});
	}

	@Override
	public int getItemCount() {
		return weekList.length;
	}

	public void choose(int i) {
		// Indices at or past the array length leave the selection unchanged, though the list is
		// still refreshed.
		if (chooseList.length - i > 0) {
			if (chooseList[i] == '0') {
				chooseList[i] = '1';
			} else {
				chooseList[i] = '0';
			}
		}
		notifyDataSetChanged();
	}

	/**
	 * 周期获取.
	 */
	public char[] getChooseList() {
		// Reverses the stored order back to match the bit string that setChooseList(int) reads.
		// With seven cells and only cell 0 selected, the result is "0000001".
		char[] charList = new char[chooseList.length];
		int j=0;
		for (int i=chooseList.length-1;i>=0;i--){
			charList[j]= chooseList[i];
			j++;
		}
		return charList;
	}

	public class ViewHolder extends RecyclerView.ViewHolder {
		@BindView(R.id.adapter_my_custom_week)
		TextView adapterMyCustomWeek;

		public ViewHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
		}
	}
}
