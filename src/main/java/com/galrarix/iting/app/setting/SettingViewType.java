/*
 * Lists the three kinds of settings rows, each tied to its own layout, and builds their views and
 * holders. getView inflates the layout of the constant it is called on. getViewHold wraps a view
 * in the matching holder, and ButterKnife fills that holder's fields. The holders are inner,
 * non-static classes of the enum, so each one needs an enum constant to create it; that is why
 * getViewHold is an instance method.
 */
package com.galrarix.iting.app.setting;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galrarix.iting.R;

public enum SettingViewType {
    SETTING_VIEW_TYPE_NEXT_HASDES(R.layout.view_setting_main_item_one),
    SETTING_VIEW_TYPE_SWITCH(R.layout.view_setting_main_item_two),
    SETTING_VIEW_TYPE_NEXT_NONE(R.layout.view_setting_main_item_three);

    private int viewLayoutId;

    SettingViewType(int viewLayoutId) {
        this.viewLayoutId = viewLayoutId;
    }

    public int getViewLayoutId() {
        return viewLayoutId;
    }

    public View getView(Context context) {
        switch (this) {
            case SETTING_VIEW_TYPE_NEXT_HASDES:
                // With a null root, the layout params of the XML root are not applied until the
                // view is added to a parent.
                return LayoutInflater.from(context).inflate(getViewLayoutId(), null);
            case SETTING_VIEW_TYPE_SWITCH:
                return LayoutInflater.from(context).inflate(getViewLayoutId(), null);
            case SETTING_VIEW_TYPE_NEXT_NONE:
                return LayoutInflater.from(context).inflate(getViewLayoutId(), null);
            default:
                // Unreachable while every constant has its own case.
                return null;
        }
    }

    public ViewHolder getViewHold(View view) {
        switch (this) {
            case SETTING_VIEW_TYPE_NEXT_HASDES:
                return new NextHasDesViewHolder(view);
            case SETTING_VIEW_TYPE_SWITCH:
                return new SwitchViewHolder(view);
            case SETTING_VIEW_TYPE_NEXT_NONE:
                return new NextNoneViewHolder(view);
            default:
                return null;
        }
    }

    /**
     * Base of the three holders; its constructor rejects a null view before any binding is done.
     */
    public class ViewHolder {
        public View itemView;

        public ViewHolder(View itemView) {
            if (null == itemView) {
                throw new IllegalArgumentException("itemView may not be null");
            }
            // itemView becomes the child view_setting_main_item_layout, not the view passed in,
            // and it is null if that id is absent; the subclasses still bind against the view
            // passed in.
            this.itemView = itemView.findViewById(R.id.view_setting_main_item_layout);
        }
    }

    public class NextHasDesViewHolder extends ViewHolder {
        @BindView(R.id.view_setting_item_one_title)
        public TextView viewSettingItemOneTitle;
        @BindView(R.id.view_setting_item_one_des)
        public TextView viewSettingItemOneDes;

        NextHasDesViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public class SwitchViewHolder extends ViewHolder {
        @BindView(R.id.view_setting_item_two_switch)
        public ImageView viewSettingItemTwoSwitch;
        @BindView(R.id.view_setting_item_two_title)
        public TextView viewSettingItemTwoTitle;
        @BindView(R.id.view_setting_item_two_des)
        public TextView viewSettingItemTwoDes;


        SwitchViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public class NextNoneViewHolder extends ViewHolder {
        @BindView(R.id.view_setting_item_three_text)
        public TextView viewSettingItemThreeText;
        @BindView(R.id.view_setting_item_three_red)
        public ImageView activityHomeWatchRed;

        NextNoneViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
