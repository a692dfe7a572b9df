/*
 * Grid adapter for the habit screen. It shows each HabitListDTO as an icon tile, plus a trailing
 * "add" tile outside edit mode. Reminder DTOs supplied through setRemindDTOS decide which tiles
 * are highlighted as due today. Any reminder whose content has no matching habit name is posted to
 * the server as a new habit, and that habit is appended to the list once the server replies. The
 * host activity is used for inflation, strings and delete dialogs. mList is shared with the caller
 * and grows in place when a post succeeds.
 */
package com.galrarix.iting.app.habit.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galrarix.iting.R;
import com.galrarix.iting.app.habit.MyHabitMainExActivity;
import com.galrarix.iting.app.habit.dto.HabitListDTO;
import com.galrarix.iting.bean.home.BeanPostHabitData;
import com.galrarix.iting.util.DrawableUtil;
import com.galrarix.lib.base.network.IResponseData;
import com.galrarix.lib.base.network.RCRequestNetwork;
import com.galrarix.lib.base.unit.RCDateUtil;
import com.galrarix.lib.base.unit.RCImageShow;
import com.galrarix.sdk.iting.device.dto.RCITingRemindExDTO;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

public class MyHabitMainExAdapter extends BaseAdapter {
	private MyHabitMainExActivity mContext;
	private List<HabitListDTO> mList = new ArrayList<>();
	private List<RCITingRemindExDTO> remindDTOS = new ArrayList<>();
	private boolean isEdit = false;
	/**
	 * Counted up for each highlighted row bound in getView; nothing else in the shown code reads
	 * it.
	 */
	private int indexCount = 0;//用于计时器颜色赋值判断。

	public MyHabitMainExAdapter(MyHabitMainExActivity mContext, List<HabitListDTO> data) {
		this.mContext = mContext;
		this.mList = data;
	}

	public List<RCITingRemindExDTO> getRemindDTOS() {
		return remindDTOS;
	}

	/**
	 * Replacing the reminders also starts network posts through reloadData, so each call can
	 * create habits for reminders that are still unmatched.
	 */
	public void setRemindDTOS(List<RCITingRemindExDTO> dtos) {
		this.remindDTOS = dtos;
		notifyDataSetInvalidated();
		reloadData();
	}

	public void addRemindDTOS(RCITingRemindExDTO dtos) {
		this.remindDTOS.add(dtos);
		notifyDataSetInvalidated();
	}

	/**
	 * Matches the habit at position to a reminder by comparing habit_id with the reminder id, and
	 * returns the first hit. Returns null when position is past the end of mList or no reminder
	 * shares the id.
	 */
	public RCITingRemindExDTO getRemindDTO(final int position) {
		for (int i = 0; i < remindDTOS.size(); i++) {
			if (mList.size() > position && mList.get(position).getHabit_id() == remindDTOS.get(i).id) {
				return remindDTOS.get(i);
			}
		}
		return null;
	}

	/**
	 * Returning early on an unchanged flag avoids an extra redraw. A real change alters getCount,
	 * which adds or removes the add tile, and shows or hides the delete icons.
	 */
	public void setEdit(boolean isEdit) {
		if (this.isEdit == isEdit) {
			return;
		}
		this.isEdit = isEdit;
		notifyDataSetChanged();

	}

	public boolean isEdit() {
		return isEdit;
	}

	@Override
	public int getCount() {
		if (isEdit) {
			return mList.size();
		}
		// With fewer than 10 habits one extra slot is reserved for the add tile. For example, 4
		// habits give 5 rows, and row 4 is the add tile.
		if (mList.size() < 10)
			return mList.size() + 1;
		else
			return mList.size();
	}

	@Override
	public Object getItem(int position) {
		if (isEdit) {
			return mList.get(position);
		}
		// The slot just past the habits returns the marker string "add" instead of a DTO.
		if (position < mList.size())
			return mList.get(position);
		else
			return "add";
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Built once per inflated row and stored as the view's tag, so recycled rows skip the view
	 * lookups.
	 */
	class ViewHolder {
		@BindView(R.id.adapter_my_habit_circle_iv)
		ImageView adapterMyHabitCircleIv;
		@BindView(R.id.adapter_my_habit_iv)
		ImageView adapterMyHabitIv;
		@BindView(R.id.adapter_my_habit_delect_iv)
		ImageView adapterMyHabitDelectIv;
		@BindView(R.id.adapter_my_habit_dname)
		TextView adapterMyHabitDname;

		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.adapter_my_habit_main, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// This is the add tile. It is reached only when getCount reserved the extra slot, which
		// never happens in edit mode. Its delete icon is hidden and its images are reset so a
		// recycled habit row shows nothing left over.
		if (position == mList.size()) {
			holder.adapterMyHabitCircleIv.setBackground(DrawableUtil.habitBg(mContext, R.color.transparent));
			holder.adapterMyHabitCircleIv.setImageResource(R.mipmap.ic_habit_add);
			holder.adapterMyHabitDname.setText(mContext.getString(R.string.habit_add));
			holder.adapterMyHabitIv.setImageDrawable(DrawableUtil.habitBg(mContext, R.color.transparent));
			holder.adapterMyHabitDelectIv.setVisibility(View.GONE);

		} else {
			// The click listener captures this row's position, so each rebind replaces it with the
			// current index.
			if (isEdit) {
				holder.adapterMyHabitDelectIv.setVisibility(View.VISIBLE);
				holder.adapterMyHabitDelectIv.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						mContext.deleteHabitDataDialog(position);
					}
				});
			} else {
				holder.adapterMyHabitDelectIv.setVisibility(View.GONE);
			}
			holder.adapterMyHabitCircleIv.setImageDrawable(DrawableUtil.habitBg(mContext, R.color.transparent));
			holder.adapterMyHabitDname.setText(mList.get(position)
					.getHabitName());
			// A habit due today gets a coloured circle and the "_w" icon variant. Other habits get
			// a transparent circle and the "_b" variant.
			if (check(mList.get(position).getHabitName())) {
				// The three colours follow position rather than bind order, so a row keeps its
				// colour when it is rebound.
				switch (position % 3) {
				case 0:
					holder.adapterMyHabitCircleIv.setBackground(DrawableUtil.habitBg(mContext, R.color.habit_bg_one));
					break;
				case 1:
					holder.adapterMyHabitCircleIv.setBackground(DrawableUtil.habitBg(mContext, R.color.habit_bg_two));
					break;
				case 2:
					holder.adapterMyHabitCircleIv.setBackground(DrawableUtil.habitBg(mContext, R.color.habit_bg_three));
					break;
				default:
					break;
				}
				RCImageShow.loadUrl(String.format("/app/iting/h/%s_w.png", mList.get(position).getIcon_id()),
						holder.adapterMyHabitIv, 1);
				indexCount++;
			} else {
				holder.adapterMyHabitCircleIv.setBackground(DrawableUtil.habitBg(mContext, R.color.transparent));
				RCImageShow.loadUrl(String.format("/app/iting/h/%s_b.png", mList.get(position).getIcon_id()),
						holder.adapterMyHabitIv, 1);
			}
		}

		return convertView;
	}

	/**
	 * Returns true when some reminder with exactly this content is due today. A one-off reminder
	 * is due when its date equals today's yyyyMMdd string. A repeating reminder is due when the
	 * cycle character at today's weekday index is '1'.
	 */
	private boolean check(String content) {
		for (int i = 0; i < remindDTOS.size(); i++) {
			if (remindDTOS.get(i).getContent().equals(content)) {
				if (remindDTOS.get(i).isOnece) {
					if (remindDTOS.get(i).date.equals(RCDateUtil.getFormatNow("yyyyMMdd"))) {
						return true;
					}
				} else {
					if (remindDTOS.get(i).getCycleChar()[getWeek()] == '1') {
						return true;
					}
				}
			}
		}
		return false;
	}

	/**
	 * Maps the GMT+8 weekday to a Monday-based index. Monday (2) gives 0 and Saturday (7) gives 5,
	 * while Sunday (1) gives -1, which is turned into 6.
	 */
	private int getWeek() {
		Calendar cal = Calendar.getInstance();
		cal.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
		int selectweek = cal.get(Calendar.DAY_OF_WEEK) - 2;
		if (selectweek < 0) {
			selectweek = 6;
		}
		return selectweek;
	}

	/**
	 * 为没有对应习惯的提醒（按内容去重）创建并提交习惯
	 */
	private void reloadData() {
		List<RCITingRemindExDTO> remindDTOSs = new ArrayList<>();
		for (int i = 0; i < remindDTOS.size(); i++) {
			boolean isHabitOk = false;
			for (int j = 0; j < mList.size(); j++) {
				// Habit names and reminder contents are trimmed for this match, but the duplicate
				// check below compares untrimmed content.
				if (mList.get(j).getHabitName().trim().equals(remindDTOS.get(i).getContent().trim())) {
					isHabitOk = true;
					break;
				}
			}
			if (!isHabitOk) {
				boolean isAdd = false;
				// remindDTOSs holds the contents already posted in this pass. For example,
				// reminders "Run", "Run" and "Read" with an existing habit "Read" send exactly one
				// post, for "Run".
				for (int j = 0; j < remindDTOSs.size(); j++) {
					if (remindDTOS.get(i).getContent().equals(remindDTOSs.get(j).getContent())) {
						isAdd = true;
						break;
					}
				}
				if (!isAdd) {
					remindDTOSs.add(remindDTOS.get(i));
					saveHabitData(remindDTOS.get(i));
				}
			}
		}
	}

	/**
	 * Builds the habit post with the reminder id as habit id and a fixed icon id. The reminder
	 * schedule goes into habit_json.
	 */
	private void saveHabitData(final RCITingRemindExDTO data) {
		BeanPostHabitData postHabit = new BeanPostHabitData();
		postHabit.setHabit_id(data.getId() + "");
		postHabit.setIcon_id("1014");
		postHabit.setHabit_name(data.getContent());
		JSONObject object = new JSONObject();
		try {
			object.put("remindOnce", String.valueOf(data.isOnece));
			object.put("identify", data.getId());
			// A one-off reminder sends weeks 0, only its first time, and its date formatted as
			// yyyy:MM:dd.
			if (data.isOnece) {
				object.put("remindweeks", 0);
				if (data.getTimeList() != null&&data.getTimeList().size()>0) {
					object.put("remindTimes", getTimeString(data.getTimeList().get(0)));
				}
				object.put("remindDate", getDateString(data.date));
			} else {
				// A repeating reminder sends all its times joined by commas, an empty date, and
				// its cycle as remindweeks.
				StringBuffer stringBuffer = new StringBuffer();
				for (int i = 0; i < data.getTimeList().size(); i++) {
					stringBuffer.append(getTimeString(data.getTimeList().get(i)));
					if (i != data.getTimeList().size() - 1) {
						stringBuffer.append(",");
					}
				}
				object.put("remindDate", "");
				object.put("remindTimes", stringBuffer.toString());
				object.put("remindweeks", data.cycle);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		postHabit.setHabit_json(object.toString());
		postHabit.setActionName("/user/habit/");


		RCRequestNetwork.NetWorkGetData(mContext, postHabit, 1,
				new IResponseData() {

					@Override
					public void getDataSucceedListener(JSONObject json) {
						// The new habit is added locally only after the server accepts it, and the
						// grid is then refreshed. Failures leave the list unchanged.
						HabitListDTO dto = new HabitListDTO();
						dto.setHabitName(data.getContent());
						dto.setIcon_id("1014");
						mList.add(dto);
						notifyDataSetChanged();
					}

					@Override
					public void getDataErrorListener(String message, int errorType) {

					}
				});
	}

	/**
	 * Puts a colon after the first two characters, so "0730" becomes "07:30".
	 */
	private String getTimeString(String time) {
		StringBuffer stringBuffer = new StringBuffer(time);
		stringBuffer.insert(2, ":");
		return stringBuffer.toString();
	}

	private String getDateString(String date) {
		StringBuffer stringBuffer = new StringBuffer(date);
		// The colon at index 6 goes in first so index 4 still points into the original text.
		// yyyyMMdd therefore becomes yyyy:MM:dd.
		stringBuffer.insert(6, ":");
		stringBuffer.insert(4, ":");
		return stringBuffer.toString();
	}
}
