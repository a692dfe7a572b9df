/*
 * Feeds an AdapterView one row per entry of nameList, each showing the name and an on or off
 * switch image taken from chooseList. Tapping a row's switch image calls changeStatus on the
 * owning SettingPushFragment with that row's position. The same fragment supplies the Activity
 * used for inflating rows.
 */
package com.galrarix.iting.app.setting.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galrarix.iting.R;
import com.galrarix.iting.app.setting.fragment.SettingPushFragment;

import java.util.Map;

public class SettingPushAdapter extends BaseAdapter {

    public SettingPushFragment mContext;

    public String[] nameList;

    public Map<String,Boolean> chooseList;


    public SettingPushAdapter(SettingPushFragment mContext, String[] nameList, Map<String, Boolean> chooseList) {
        this.mContext = mContext;
        this.nameList = nameList;
        this.chooseList = chooseList;
    }


    @Override
    public int getCount() {
        return nameList.length;
    }

    @Override
    public Object getItem(int position) {
        // Returns the Boolean stored for the row's name, or false when chooseList has no entry, so
        // a name missing from the map reads as off.
        return chooseList.containsKey(nameList[position])?chooseList.get(nameList[position]):false;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;
        if (convertView == null) {
            // Only a new row is inflated and bound through ViewHolder; a recycled row reuses the
            // holder stored in its tag, so views are looked up once per row.
            convertView = LayoutInflater.from(mContext.getActivity()).inflate(
                    R.layout.adapter_setting_push_list, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.adapterSettingPushListText.setText(nameList[position]);
        // containsKey guards the unboxing, because get on a missing name returns null.
        if(chooseList.containsKey(nameList[position])&&chooseList.get(nameList[position])) {
            viewHolder.adapterSettingPushListImage.setImageResource(R.mipmap.ic_switch_on);
        }else {
            viewHolder.adapterSettingPushListImage.setImageResource(R.mipmap.ic_switch_off);
        }

        // A new listener is set on every bind, so a recycled row reports its current position, not
        // the one it was first built for.
        viewHolder.adapterSettingPushListImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.changeStatus(position);
            }
        });
        return convertView;
    }


    class ViewHolder {
        @BindView(R.id.adapter_setting_push_list_text)
        TextView adapterSettingPushListText;
        @BindView(R.id.adapter_setting_push_list_image)
        ImageView adapterSettingPushListImage;


        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
