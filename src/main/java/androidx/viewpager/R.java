package androidx.viewpager;

public final class R {
    private R() {
    }

    public static final class attr {
        public static final int alpha = 2130903086;
        public static final int font = 2130903606;
        public static final int fontProviderAuthority = 2130903608;
        public static final int fontProviderCerts = 2130903609;
        public static final int fontProviderFetchStrategy = 2130903611;
        public static final int fontProviderFetchTimeout = 2130903612;
        public static final int fontProviderPackage = 2130903613;
        public static final int fontProviderQuery = 2130903614;
        public static final int fontStyle = 2130903616;
        public static final int fontVariationSettings = 2130903617;
        public static final int fontWeight = 2130903618;
        public static final int ttcIndex = 2130904437;

        private attr() {
        }
    }

    public static final class color {
        public static final int notification_action_color_filter = 2131035114;
        public static final int notification_icon_bg_color = 2131035115;
        public static final int ripple_material_light = 2131035134;
        public static final int secondary_text_default_material_light = 2131035136;

        private color() {
        }
    }

    public static final class dimen {
        public static final int compat_button_inset_horizontal_material = 2131099736;
        public static final int compat_button_inset_vertical_material = 2131099737;
        public static final int compat_button_padding_horizontal_material = 2131099738;
        public static final int compat_button_padding_vertical_material = 2131099739;
        public static final int compat_control_corner_material = 2131099740;
        public static final int compat_notification_large_icon_max_height = 2131099741;
        public static final int compat_notification_large_icon_max_width = 2131099742;
        public static final int notification_action_icon_size = 2131100673;
        public static final int notification_action_text_size = 2131100674;
        public static final int notification_big_circle_margin = 2131100675;
        public static final int notification_content_margin_start = 2131100676;
        public static final int notification_large_icon_height = 2131100677;
        public static final int notification_large_icon_width = 2131100678;
        public static final int notification_main_column_padding_top = 2131100679;
        public static final int notification_media_narrow_margin = 2131100680;
        public static final int notification_right_icon_size = 2131100681;
        public static final int notification_right_side_padding_top = 2131100682;
        public static final int notification_small_icon_background_padding = 2131100683;
        public static final int notification_small_icon_size_as_large = 2131100684;
        public static final int notification_subtext_size = 2131100685;
        public static final int notification_top_pad = 2131100686;
        public static final int notification_top_pad_large_text = 2131100687;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int notification_action_background = 2131165521;
        public static final int notification_bg = 2131165522;
        public static final int notification_bg_low = 2131165523;
        public static final int notification_bg_low_normal = 2131165524;
        public static final int notification_bg_low_pressed = 2131165525;
        public static final int notification_bg_normal = 2131165526;
        public static final int notification_bg_normal_pressed = 2131165527;
        public static final int notification_icon_background = 2131165528;
        public static final int notification_template_icon_bg = 2131165531;
        public static final int notification_template_icon_low_bg = 2131165532;
        public static final int notification_tile_bg = 2131165533;
        public static final int notify_panel_notification_icon_bg = 2131165534;

        private drawable() {
        }
    }

    public static final class id {
        public static final int action_container = 2131296317;
        public static final int action_divider = 2131296319;
        public static final int action_image = 2131296320;
        public static final int action_text = 2131296326;
        public static final int actions = 2131296327;
        public static final int async = 2131296350;
        public static final int blocking = 2131296377;
        public static final int chronometer = 2131296492;
        public static final int forever = 2131296657;
        public static final int icon = 2131296704;
        public static final int icon_group = 2131296705;
        public static final int info = 2131296750;
        public static final int italic = 2131296757;
        public static final int line1 = 2131296851;
        public static final int line3 = 2131296852;
        public static final int normal = 2131296968;
        public static final int notification_background = 2131296970;
        public static final int notification_main_column = 2131296971;
        public static final int notification_main_column_container = 2131296972;
        public static final int right_icon = 2131297096;
        public static final int right_side = 2131297098;
        public static final int tag_transition_group = 2131297231;
        public static final int tag_unhandled_key_event_manager = 2131297232;
        public static final int tag_unhandled_key_listeners = 2131297233;
        public static final int text = 2131297247;
        public static final int text2 = 2131297248;
        public static final int time = 2131297380;
        public static final int title = 2131297381;

        private id() {
        }
    }

    public static final class integer {
        public static final int status_bar_notification_info_maxnum = 2131361864;

        private integer() {
        }
    }

    public static final class layout {
        public static final int notification_action = 2131493095;
        public static final int notification_action_tombstone = 2131493096;
        public static final int notification_template_custom_big = 2131493103;
        public static final int notification_template_icon_group = 2131493104;
        public static final int notification_template_part_chronometer = 2131493108;
        public static final int notification_template_part_time = 2131493109;

        private layout() {
        }
    }

    public static final class string {
        public static final int status_bar_notification_info_overflow = 2131821472;

        private string() {
        }
    }

    public static final class style {
        public static final int TextAppearance_Compat_Notification = 2131886623;
        public static final int TextAppearance_Compat_Notification_Info = 2131886624;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131886626;
        public static final int TextAppearance_Compat_Notification_Time = 2131886629;
        public static final int TextAppearance_Compat_Notification_Title = 2131886631;
        public static final int Widget_Compat_NotificationActionContainer = 2131887034;
        public static final int Widget_Compat_NotificationActionText = 2131887035;

        private style() {
        }
    }

    public static final class styleable {
        public static final int[] ColorStateListItem = {16843173, 16843551, 16844359, attr.alpha, 2130903743};
        public static final int ColorStateListItem_alpha = 3;
        public static final int ColorStateListItem_android_alpha = 1;
        public static final int ColorStateListItem_android_color = 0;
        public static final int ColorStateListItem_android_lStar = 2;
        public static final int ColorStateListItem_lStar = 4;
        public static final int[] FontFamily = {attr.fontProviderAuthority, attr.fontProviderCerts, 2130903610, attr.fontProviderFetchStrategy, attr.fontProviderFetchTimeout, attr.fontProviderPackage, attr.fontProviderQuery, 2130903615};
        public static final int[] FontFamilyFont = {16844082, 16844083, 16844095, 16844143, 16844144, attr.font, attr.fontStyle, attr.fontVariationSettings, attr.fontWeight, attr.ttcIndex};
        public static final int FontFamilyFont_android_font = 0;
        public static final int FontFamilyFont_android_fontStyle = 2;
        public static final int FontFamilyFont_android_fontVariationSettings = 4;
        public static final int FontFamilyFont_android_fontWeight = 1;
        public static final int FontFamilyFont_android_ttcIndex = 3;
        public static final int FontFamilyFont_font = 5;
        public static final int FontFamilyFont_fontStyle = 6;
        public static final int FontFamilyFont_fontVariationSettings = 7;
        public static final int FontFamilyFont_fontWeight = 8;
        public static final int FontFamilyFont_ttcIndex = 9;
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFallbackQuery = 2;
        public static final int FontFamily_fontProviderFetchStrategy = 3;
        public static final int FontFamily_fontProviderFetchTimeout = 4;
        public static final int FontFamily_fontProviderPackage = 5;
        public static final int FontFamily_fontProviderQuery = 6;
        public static final int FontFamily_fontProviderSystemFontFamily = 7;
        public static final int[] GradientColor = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
        public static final int[] GradientColorItem = {16843173, 16844052};
        public static final int GradientColorItem_android_color = 0;
        public static final int GradientColorItem_android_offset = 1;
        public static final int GradientColor_android_centerColor = 7;
        public static final int GradientColor_android_centerX = 3;
        public static final int GradientColor_android_centerY = 4;
        public static final int GradientColor_android_endColor = 1;
        public static final int GradientColor_android_endX = 10;
        public static final int GradientColor_android_endY = 11;
        public static final int GradientColor_android_gradientRadius = 5;
        public static final int GradientColor_android_startColor = 0;
        public static final int GradientColor_android_startX = 8;
        public static final int GradientColor_android_startY = 9;
        public static final int GradientColor_android_tileMode = 6;
        public static final int GradientColor_android_type = 2;

        private styleable() {
        }
    }
}
