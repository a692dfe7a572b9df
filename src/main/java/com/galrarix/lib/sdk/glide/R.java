package com.galrarix.lib.sdk.glide;

public final class R {

    private R() {
    }

    public static final class attr {

        private attr() {
        }

        public static final int coordinatorLayoutStyle = 0x7f040089;

        public static final int font = 0x7f0400b4;

        public static final int fontProviderAuthority = 0x7f0400b6;

        public static final int fontProviderCerts = 0x7f0400b7;

        public static final int fontProviderFetchStrategy = 0x7f0400b8;

        public static final int fontProviderFetchTimeout = 0x7f0400b9;

        public static final int fontProviderPackage = 0x7f0400ba;

        public static final int fontProviderQuery = 0x7f0400bb;

        public static final int fontStyle = 0x7f0400bc;

        public static final int fontWeight = 0x7f0400bd;

        public static final int keylines = 0x7f0400e1;

        public static final int layout_anchor = 0x7f0400e4;

        public static final int layout_anchorGravity = 0x7f0400e5;

        public static final int layout_behavior = 0x7f0400e6;

        public static final int layout_dodgeInsetEdges = 0x7f040112;

        public static final int layout_insetEdge = 0x7f04011b;

        public static final int layout_keyline = 0x7f04011c;

        public static final int statusBarBackground = 0x7f0401b6;
    }

    public static final class bool {

        private bool() {
        }

        public static final int abc_action_bar_embed_tabs = 0x7f050000;
    }

    public static final class color {

        private color() {
        }

        public static final int notification_action_color_filter = 0x7f06006c;

        public static final int notification_icon_bg_color = 0x7f06006d;

        public static final int ripple_material_light = 0x7f060080;

        public static final int secondary_text_default_material_light = 0x7f060082;
    }

    public static final class dimen {

        private dimen() {
        }

        public static final int compat_button_inset_horizontal_material = 0x7f07004f;

        public static final int compat_button_inset_vertical_material = 0x7f070050;

        public static final int compat_button_padding_horizontal_material = 0x7f070051;

        public static final int compat_button_padding_vertical_material = 0x7f070052;

        public static final int compat_control_corner_material = 0x7f070053;

        public static final int notification_action_icon_size = 0x7f07008b;

        public static final int notification_action_text_size = 0x7f07008c;

        public static final int notification_big_circle_margin = 0x7f07008d;

        public static final int notification_content_margin_start = 0x7f07008e;

        public static final int notification_large_icon_height = 0x7f07008f;

        public static final int notification_large_icon_width = 0x7f070090;

        public static final int notification_main_column_padding_top = 0x7f070091;

        public static final int notification_media_narrow_margin = 0x7f070092;

        public static final int notification_right_icon_size = 0x7f070093;

        public static final int notification_right_side_padding_top = 0x7f070094;

        public static final int notification_small_icon_background_padding = 0x7f070095;

        public static final int notification_small_icon_size_as_large = 0x7f070096;

        public static final int notification_subtext_size = 0x7f070097;

        public static final int notification_top_pad = 0x7f070098;

        public static final int notification_top_pad_large_text = 0x7f070099;
    }

    public static final class drawable {

        private drawable() {
        }

        public static final int notification_action_background = 0x7f0800cf;

        public static final int notification_bg = 0x7f0800d0;

        public static final int notification_bg_low = 0x7f0800d1;

        public static final int notification_bg_low_normal = 0x7f0800d2;

        public static final int notification_bg_low_pressed = 0x7f0800d3;

        public static final int notification_bg_normal = 0x7f0800d4;

        public static final int notification_bg_normal_pressed = 0x7f0800d5;

        public static final int notification_icon_background = 0x7f0800d6;

        public static final int notification_template_icon_bg = 0x7f0800d7;

        public static final int notification_template_icon_low_bg = 0x7f0800d8;

        public static final int notification_tile_bg = 0x7f0800d9;

        public static final int notify_panel_notification_icon_bg = 0x7f0800da;
    }

    public static final class id {

        private id() {
        }

        public static final int action_container = 0x7f090010;

        public static final int action_divider = 0x7f090012;

        public static final int action_image = 0x7f090013;

        public static final int action_text = 0x7f090019;

        public static final int actions = 0x7f09001a;

        public static final int async = 0x7f0900c9;

        public static final int blocking = 0x7f0900ce;

        public static final int bottom = 0x7f0900cf;

        public static final int chronometer = 0x7f0900e0;

        public static final int end = 0x7f090138;

        public static final int forever = 0x7f09014e;

        public static final int icon = 0x7f0901b8;

        public static final int icon_group = 0x7f0901b9;

        public static final int info = 0x7f0901be;

        public static final int italic = 0x7f0901c0;

        public static final int left = 0x7f0901d0;

        public static final int line1 = 0x7f0901d1;

        public static final int line3 = 0x7f0901d2;

        public static final int none = 0x7f0901f8;

        public static final int normal = 0x7f0901f9;

        public static final int notification_background = 0x7f0901fa;

        public static final int notification_main_column = 0x7f0901fb;

        public static final int notification_main_column_container = 0x7f0901fc;

        public static final int right = 0x7f09022d;

        public static final int right_icon = 0x7f09022e;

        public static final int right_side = 0x7f09022f;

        public static final int start = 0x7f090266;

        public static final int tag_transition_group = 0x7f09026f;

        public static final int text = 0x7f09027c;

        public static final int text2 = 0x7f09027d;

        public static final int time = 0x7f090289;

        public static final int title = 0x7f09028a;

        public static final int top = 0x7f090292;
    }

    public static final class integer {

        private integer() {
        }

        public static final int status_bar_notification_info_maxnum = 0x7f0a000c;
    }

    public static final class layout {

        private layout() {
        }

        public static final int notification_action = 0x7f0b008d;

        public static final int notification_action_tombstone = 0x7f0b008e;

        public static final int notification_template_custom_big = 0x7f0b0095;

        public static final int notification_template_icon_group = 0x7f0b0096;

        public static final int notification_template_part_chronometer = 0x7f0b009a;

        public static final int notification_template_part_time = 0x7f0b009b;
    }

    public static final class string {

        private string() {
        }

        public static final int status_bar_notification_info_overflow = 0x7f0e0188;
    }

    public static final class style {

        private style() {
        }

        public static final int TextAppearance_Compat_Notification = 0x7f0f00fe;

        public static final int TextAppearance_Compat_Notification_Info = 0x7f0f00ff;

        public static final int TextAppearance_Compat_Notification_Line2 = 0x7f0f0101;

        public static final int TextAppearance_Compat_Notification_Time = 0x7f0f0104;

        public static final int TextAppearance_Compat_Notification_Title = 0x7f0f0106;

        public static final int Widget_Compat_NotificationActionContainer = 0x7f0f017f;

        public static final int Widget_Compat_NotificationActionText = 0x7f0f0180;

        public static final int Widget_Support_CoordinatorLayout = 0x7f0f018c;
    }

    public static final class styleable {

        private styleable() {
        }

        public static final int[] CoordinatorLayout = {
                0x7f0400e1, 0x7f0401b6
        };

        public static final int CoordinatorLayout_keylines = 0;

        public static final int CoordinatorLayout_statusBarBackground = 1;

        public static final int[] CoordinatorLayout_Layout = {
                0x010100b3, 0x7f0400e4, 0x7f0400e5, 0x7f0400e6,
                0x7f040112, 0x7f04011b, 0x7f04011c
        };

        public static final int CoordinatorLayout_Layout_android_layout_gravity = 0;

        public static final int CoordinatorLayout_Layout_layout_anchor = 1;

        public static final int CoordinatorLayout_Layout_layout_anchorGravity = 2;

        public static final int CoordinatorLayout_Layout_layout_behavior = 3;

        public static final int CoordinatorLayout_Layout_layout_dodgeInsetEdges = 4;

        public static final int CoordinatorLayout_Layout_layout_insetEdge = 5;

        public static final int CoordinatorLayout_Layout_layout_keyline = 6;

        public static final int[] FontFamily = {
                0x7f0400b6, 0x7f0400b7, 0x7f0400b8,
                0x7f0400b9, 0x7f0400ba, 0x7f0400bb
        };

        public static final int FontFamily_fontProviderAuthority = 0;

        public static final int FontFamily_fontProviderCerts = 1;

        public static final int FontFamily_fontProviderFetchStrategy = 2;

        public static final int FontFamily_fontProviderFetchTimeout = 3;

        public static final int FontFamily_fontProviderPackage = 4;

        public static final int FontFamily_fontProviderQuery = 5;

        public static final int[] FontFamilyFont = {
                0x01010532, 0x01010533, 0x0101053f, 0x7f0400b4, 0x7f0400bc, 0x7f0400bd
        };

        public static final int FontFamilyFont_android_font = 0;

        public static final int FontFamilyFont_android_fontStyle = 2;

        public static final int FontFamilyFont_android_fontWeight = 1;

        public static final int FontFamilyFont_font = 3;

        public static final int FontFamilyFont_fontStyle = 4;

        public static final int FontFamilyFont_fontWeight = 5;
    }
}
