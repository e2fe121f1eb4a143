package androidx.asynclayoutinflater;

public final class R {
  private R() {}

  public static final class attr {
    public static int alpha = 0x7f040034;

    public static int font = 0x7f04026e;

    public static int fontProviderAuthority = 0x7f040270;

    public static int fontProviderCerts = 0x7f040271;

    public static int fontProviderFetchStrategy = 0x7f040273;

    public static int fontProviderFetchTimeout = 0x7f040274;

    public static int fontProviderPackage = 0x7f040275;

    public static int fontProviderQuery = 0x7f040276;

    public static int fontStyle = 0x7f040278;

    public static int fontVariationSettings = 0x7f040279;

    public static int fontWeight = 0x7f04027a;

    public static int ttcIndex = 0x7f0405e7;

    private attr() {}
  }

  public static final class color {
    public static int notification_action_color_filter = 0x7f060426;

    public static int notification_icon_bg_color = 0x7f060427;

    public static int ripple_material_light = 0x7f06044c;

    public static int secondary_text_default_material_light = 0x7f060455;

    private color() {}
  }

  public static final class dimen {
    public static int compat_button_inset_horizontal_material = 0x7f070069;

    public static int compat_button_inset_vertical_material = 0x7f07006a;

    public static int compat_button_padding_horizontal_material = 0x7f07006b;

    public static int compat_button_padding_vertical_material = 0x7f07006c;

    public static int compat_control_corner_material = 0x7f07006d;

    public static int compat_notification_large_icon_max_height = 0x7f07006e;

    public static int compat_notification_large_icon_max_width = 0x7f07006f;

    public static int notification_action_icon_size = 0x7f07042b;

    public static int notification_action_text_size = 0x7f07042c;

    public static int notification_big_circle_margin = 0x7f07042d;

    public static int notification_content_margin_start = 0x7f07042e;

    public static int notification_large_icon_height = 0x7f07042f;

    public static int notification_large_icon_width = 0x7f070430;

    public static int notification_main_column_padding_top = 0x7f070431;

    public static int notification_media_narrow_margin = 0x7f070432;

    public static int notification_right_icon_size = 0x7f070433;

    public static int notification_right_side_padding_top = 0x7f070434;

    public static int notification_small_icon_background_padding = 0x7f070435;

    public static int notification_small_icon_size_as_large = 0x7f070436;

    public static int notification_subtext_size = 0x7f070437;

    public static int notification_top_pad = 0x7f070438;

    public static int notification_top_pad_large_text = 0x7f070439;

    private dimen() {}
  }

  public static final class drawable {
    public static int notification_action_background = 0x7f0801ce;

    public static int notification_bg = 0x7f0801cf;

    public static int notification_bg_low = 0x7f0801d0;

    public static int notification_bg_low_normal = 0x7f0801d1;

    public static int notification_bg_low_pressed = 0x7f0801d2;

    public static int notification_bg_normal = 0x7f0801d3;

    public static int notification_bg_normal_pressed = 0x7f0801d4;

    public static int notification_icon_background = 0x7f0801d5;

    public static int notification_template_icon_bg = 0x7f0801d7;

    public static int notification_template_icon_low_bg = 0x7f0801d8;

    public static int notification_tile_bg = 0x7f0801d9;

    public static int notify_panel_notification_icon_bg = 0x7f0801da;

    private drawable() {}
  }

  public static final class id {
    public static int action_container = 0x7f0a0047;

    public static int action_divider = 0x7f0a0049;

    public static int action_image = 0x7f0a004a;

    public static int action_text = 0x7f0a0050;

    public static int actions = 0x7f0a0051;

    public static int async = 0x7f0a006a;

    public static int blocking = 0x7f0a007c;

    public static int chronometer = 0x7f0a009e;

    public static int forever = 0x7f0a014a;

    public static int icon = 0x7f0a016a;

    public static int icon_group = 0x7f0a016b;

    public static int info = 0x7f0a0179;

    public static int italic = 0x7f0a0180;

    public static int line1 = 0x7f0a018f;

    public static int line3 = 0x7f0a0190;

    public static int normal = 0x7f0a01ec;

    public static int notification_background = 0x7f0a01ee;

    public static int notification_main_column = 0x7f0a01ef;

    public static int notification_main_column_container = 0x7f0a01f0;

    public static int right_icon = 0x7f0a022e;

    public static int right_side = 0x7f0a022f;

    public static int tag_transition_group = 0x7f0a0293;

    public static int tag_unhandled_key_event_manager = 0x7f0a0294;

    public static int tag_unhandled_key_listeners = 0x7f0a0295;

    public static int text = 0x7f0a0299;

    public static int text2 = 0x7f0a029a;

    public static int time = 0x7f0a02ad;

    public static int title = 0x7f0a02ae;

    private id() {}
  }

  public static final class integer {
    public static int status_bar_notification_info_maxnum = 0x7f0b004c;

    private integer() {}
  }

  public static final class layout {
    public static int notification_action = 0x7f0d0088;

    public static int notification_action_tombstone = 0x7f0d0089;

    public static int notification_template_custom_big = 0x7f0d0090;

    public static int notification_template_icon_group = 0x7f0d0091;

    public static int notification_template_part_chronometer = 0x7f0d0095;

    public static int notification_template_part_time = 0x7f0d0096;

    private layout() {}
  }

  public static final class string {
    public static int status_bar_notification_info_overflow = 0x7f1301ab;

    private string() {}
  }

  public static final class style {
    public static int TextAppearance_Compat_Notification = 0x7f14022a;

    public static int TextAppearance_Compat_Notification_Info = 0x7f14022b;

    public static int TextAppearance_Compat_Notification_Line2 = 0x7f14022d;

    public static int TextAppearance_Compat_Notification_Time = 0x7f140230;

    public static int TextAppearance_Compat_Notification_Title = 0x7f140232;

    public static int Widget_Compat_NotificationActionContainer = 0x7f1403dc;

    public static int Widget_Compat_NotificationActionText = 0x7f1403dd;

    private style() {}
  }

  public static final class styleable {
    public static int[] ColorStateListItem = new int[] {
      0x010101a5, 0x0101031f, 0x01010647, 0x7f040034, 0x7f0402f4
    };

    public static int ColorStateListItem_alpha = 3;

    public static int ColorStateListItem_android_alpha = 1;

    public static int ColorStateListItem_android_color = 0;

    public static int ColorStateListItem_android_lStar = 2;

    public static int ColorStateListItem_lStar = 4;

    public static int[] FontFamily = new int[] {
      0x7f040270, 0x7f040271, 0x7f040272, 0x7f040273, 0x7f040274, 0x7f040275, 0x7f040276, 0x7f040277
    };

    public static int[] FontFamilyFont = new int[] {
      0x01010532, 0x01010533, 0x0101053f, 0x0101056f, 0x01010570, 0x7f04026e, 0x7f040278, 0x7f040279, 0x7f04027a, 0x7f0405e7
    };

    public static int FontFamilyFont_android_font = 0;

    public static int FontFamilyFont_android_fontStyle = 2;

    public static int FontFamilyFont_android_fontVariationSettings = 4;

    public static int FontFamilyFont_android_fontWeight = 1;

    public static int FontFamilyFont_android_ttcIndex = 3;

    public static int FontFamilyFont_font = 5;

    public static int FontFamilyFont_fontStyle = 6;

    public static int FontFamilyFont_fontVariationSettings = 7;

    public static int FontFamilyFont_fontWeight = 8;

    public static int FontFamilyFont_ttcIndex = 9;

    public static int FontFamily_fontProviderAuthority = 0;

    public static int FontFamily_fontProviderCerts = 1;

    public static int FontFamily_fontProviderFallbackQuery = 2;

    public static int FontFamily_fontProviderFetchStrategy = 3;

    public static int FontFamily_fontProviderFetchTimeout = 4;

    public static int FontFamily_fontProviderPackage = 5;

    public static int FontFamily_fontProviderQuery = 6;

    public static int FontFamily_fontProviderSystemFontFamily = 7;

    public static int[] GradientColor = new int[] {
      0x0101019d, 0x0101019e, 0x010101a1, 0x010101a2, 0x010101a3, 0x010101a4, 0x01010201, 0x0101020b, 0x01010510, 0x01010511, 0x01010512, 0x01010513
    };

    public static int[] GradientColorItem = new int[] {
      0x010101a5, 0x01010514
    };

    public static int GradientColorItem_android_color = 0;

    public static int GradientColorItem_android_offset = 1;

    public static int GradientColor_android_centerColor = 7;

    public static int GradientColor_android_centerX = 3;

    public static int GradientColor_android_centerY = 4;

    public static int GradientColor_android_endColor = 1;

    public static int GradientColor_android_endX = 10;

    public static int GradientColor_android_endY = 11;

    public static int GradientColor_android_gradientRadius = 5;

    public static int GradientColor_android_startColor = 0;

    public static int GradientColor_android_startX = 8;

    public static int GradientColor_android_startY = 9;

    public static int GradientColor_android_tileMode = 6;

    public static int GradientColor_android_type = 2;

    private styleable() {}
  }
}
