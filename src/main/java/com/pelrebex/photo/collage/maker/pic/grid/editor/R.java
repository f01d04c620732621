package com.pelrebex.photo.collage.maker.pic.grid.editor;

public final class R {
    private R() {}

    public static final class anim {

        public static int anim_splash_1 = 2130968588;
        public static int anim_splash_2 = 2130968589;
        public static int anim_splash_3 = 2130968590;
        public static int anim_splash_5 = 2130968591;

        public static int slide_in_left = 2130968626;

        private anim() {}
    }

    public static final class array {

        public static int colors = 2130903042;

        private array() {}
    }

    public static final class attr {
        public static int animatedSvgFillColors = 2130772063;
        public static int animatedSvgFillStart = 2130772064;
        public static int animatedSvgFillTime = 2130772065;
        public static int animatedSvgGlyphStrings = 2130772066;
        public static int animatedSvgImageSizeX = 2130772067;
        public static int animatedSvgImageSizeY = 2130772068;
        public static int animatedSvgTraceColors = 2130772069;
        public static int animatedSvgTraceMarkerLength = 2130772070;
        public static int animatedSvgTraceResidueColors = 2130772071;
        public static int animatedSvgTraceTime = 2130772072;
        public static int animatedSvgTraceTimePerGlyph = 2130772073;

        public static int appBackground = 2130772075;

        public static int aspectRatioX = 2130772081;
        public static int aspectRatioY = 2130772082;

        public static int borderAlpha = 2130772140;
        public static int borderColor = 2130772141;

        public static int bottomNormal = 2130772149;
        public static int bottomSelect = 2130772150;
        public static int bottom_background_item_color = 2130772154;
        public static int bottom_menu_color = 2130772155;

        public static int bringToFrontCurrentSticker = 2130772168;

        public static int feedbackRectBg = 2130772508;
        public static int fixAspectRatio = 2130772510;
        public static int guidelines = 2130772565;

        public static int header = 2130772568;
        public static int headerIcon = 2130772569;
        public static int home_card_item_text_color = 2130772587;
        public static int home_collage_bg = 2130772588;
        public static int home_free_style_bg = 2130772589;
        public static int home_see_all_text_color = 2130772590;
        public static int home_templates_bg = 2130772591;
        public static int item_progress_color = 2130772657;
        public static int popupBgColor = 2130772943;
        public static int popupButtonBg = 2130772944;
        public static int popupHeaderColor = 2130772945;
        public static int popupTextColor = 2130772948;
        public static int seekbarProgressTint = 2130772995;
        public static int settingItemBg = 2130773001;
        public static int shape_clip_drawable = 2130773013;

        public static int showBorder = 2130773018;
        public static int showIcons = 2130773021;

        public static int zoomage_animateOnReset = 2130773308;
        public static int zoomage_autoCenter = 2130773309;
        public static int zoomage_autoResetMode = 2130773310;
        public static int zoomage_doubleTapToZoom = 2130773311;
        public static int zoomage_doubleTapToZoomScaleFactor = 2130773312;
        public static int zoomage_maxScale = 2130773313;
        public static int zoomage_minScale = 2130773314;
        public static int zoomage_restrictBounds = 2130773315;
        public static int zoomage_translatable = 2130773316;
        public static int zoomage_zoomable = 2130773317;

        private attr() {}
    }

    public static final class color {

        public static int black = 2131099711;
        public static int black_translucent = 2131099712;
        public static int border = 2131099713;
        public static int colorPrimary = 2131099732;
        public static int colorPrimaryDarkTheme = 2131099733;
        public static int corner = 2131099745;
        public static int gallery_folder_count_text_color = 2131099792;
        public static int gallery_folder_path_text_color = 2131099793;
        public static int gallery_ok_button_normal = 2131099794;
        public static int guideline = 2131099795;

        public static int home_collage_bg = 2131099798;
        public static int home_free_style_bg = 2131099799;
        public static int home_templates_bg = 2131099800;
        public static int ic_launcher_background = 2131099801;

        public static int linkRedirection = 2131099802;
        public static int linkText = 2131099803;
        public static int stickerBorderColor = 2131100474;
        public static int surrounding_area = 2131100475;
        public static int white = 2131100484;
        public static int white_translucent = 2131100485;

        private color() {}
    }

    public static final class dimen {

        public static int actionBarSize = 2131165265;
        public static int border_end_padding = 2131165310;
        public static int border_icon_padding = 2131165311;
        public static int border_icon_size = 2131165312;
        public static int border_margin = 2131165313;
        public static int border_start_padding = 2131165314;
        public static int border_thickness = 2131165315;
        public static int bottom_background_icon_size = 2131165316;
        public static int bottom_background_start_margin = 2131165317;
        public static int bottom_icon_size = 2131165318;
        public static int bottom_menu_elevation = 2131165319;
        public static int bottom_menu_height = 2131165320;
        public static int bottom_menu_width = 2131165321;
        public static int bottom_sub_menu_height = 2131165322;
        public static int bottom_text_size = 2131165323;
        public static int bottom_text_top_marin = 2131165324;
        public static int button_padding = 2131165327;

        public static int corner_length = 2131165339;
        public static int corner_thickness = 2131165340;
        public static int cornersRounded = 2131165341;
        public static int data_not_found_text_size = 2131165342;

        public static int dialog_margin = 2131165393;
        public static int extra_large_margin = 2131165396;

        public static int gallery_footer_count_button_padding = 2131165400;
        public static int gallery_footer_delete_image_size = 2131165401;
        public static int gallery_grid_item_count_text_size = 2131165402;
        public static int gallery_grid_item_path_text_size = 2131165403;
        public static int gallery_grid_item_selected_item_size = 2131165404;
        public static int gallery_grid_item_selected_item_text_size = 2131165405;
        public static int gallery_tool_text_style = 2131165406;
        public static int guideline_thickness = 2131165407;
        public static int header_icon_padding = 2131165408;
        public static int header_icon_size = 2131165409;
        public static int header_text_size = 2131165410;
        public static int homeContainerMargin = 2131165418;

        public static int home_card_corner_radius = 2131165419;
        public static int home_card_elevation = 2131165420;
        public static int home_card_item_text_size = 2131165421;
        public static int home_header_icon_padding = 2131165422;
        public static int home_header_icon_size = 2131165423;
        public static int icon_size = 2131165424;

        public static int large_margin = 2131165428;

        public static int medium_margin = 2131165854;

        public static int preview_margin = 2131166068;
        public static int preview_share_icon_radius = 2131166069;
        public static int preview_share_icon_size = 2131166070;
        public static int setting_item_corner_radius = 2131166071;
        public static int setting_item_height = 2131166072;
        public static int setting_item_icon_padding = 2131166073;
        public static int setting_item_icon_size = 2131166074;
        public static int setting_item_text_size = 2131166075;
        public static int small_margin = 2131166076;
        public static int small_medium_margin = 2131166077;
        public static int snap_radius = 2131166078;
        public static int target_radius = 2131166079;

        private dimen() {}
    }

    public static final class drawable {

        public static int app_name = 2131230902;
        public static int app_start_anim = 2131230903;
        public static int bg_transparency_pattern = 2131230991;
        public static int bg_transparency_tile = 2131230992;

        public static int collage_2_0_2 = 2131231001;
        public static int create_frame_edit_back = 2131231021;

        public static int dropshadow = 2131231027;

        public static int empty_photo = 2131231028;

        public static int gallery_delete = 2131231029;

        public static int ic_add = 2131231032;
        public static int ic_add_photo_on_photo = 2131231033;
        public static int ic_add_to_grid = 2131231034;
        public static int ic_align_center = 2131231035;
        public static int ic_align_left = 2131231036;
        public static int ic_align_right = 2131231037;
        public static int ic_app_icon_1 = 2131231038;
        public static int ic_app_icon_4 = 2131231039;
        public static int ic_back = 2131231041;
        public static int ic_background = 2131231042;
        public static int ic_blur_bg = 2131231043;

        public static int ic_cascade = 2131231050;
        public static int ic_change_template = 2131231051;
        public static int ic_check = 2131231052;
        public static int ic_circle = 2131231053;
        public static int ic_close = 2131231056;
        public static int ic_collage_border = 2131231057;
        public static int ic_collage_corner = 2131231058;
        public static int ic_collage_size = 2131231059;
        public static int ic_collage_slider_normal = 2131231060;
        public static int ic_collage_slider_press = 2131231061;
        public static int ic_color = 2131231062;
        public static int ic_crop = 2131231063;
        public static int ic_custom = 2131231064;

        public static int ic_delete_white = 2131231065;
        public static int ic_done = 2131231066;
        public static int ic_done_premium_color = 2131231067;
        public static int ic_down_arrow = 2131231068;
        public static int ic_draw = 2131231069;
        public static int ic_draw_size = 2131231070;

        public static int ic_faq = 2131231071;
        public static int ic_faq_arrow = 2131231072;
        public static int ic_feedback = 2131231073;
        public static int ic_filter = 2131231074;
        public static int ic_flip_horizontal = 2131231075;
        public static int ic_flip_vertical = 2131231076;
        public static int ic_folder = 2131231077;
        public static int ic_frame = 2131231078;
        public static int ic_free_style_close = 2131231079;
        public static int ic_free_style_random = 2131231080;

        public static int ic_grid = 2131231081;

        public static int ic_home = 2131231082;
        public static int ic_home_collage = 2131231083;
        public static int ic_home_free_style = 2131231084;
        public static int ic_home_templates = 2131231085;

        public static int ic_language = 2131231087;
        public static int ic_left_arrow = 2131231088;
        public static int ic_letter_space = 2131231089;
        public static int ic_line_space = 2131231090;
        public static int ic_lock_ad = 2131231091;
        public static int ic_lowercase = 2131231092;

        public static int ic_more = 2131231096;
        public static int ic_move_back = 2131231097;
        public static int ic_move_front = 2131231098;

        public static int ic_new_folder = 2131231103;
        public static int ic_none = 2131231104;

        public static int ic_offset_x = 2131231105;
        public static int ic_offset_y = 2131231106;
        public static int ic_opacity = 2131231107;
        public static int ic_original = 2131231108;

        public static int ic_place_holder = 2131231109;
        public static int ic_plus = 2131231110;
        public static int ic_png = 2131231111;
        public static int ic_premium = 2131231112;
        public static int ic_premium_check = 2131231113;
        public static int ic_premium_list = 2131231114;
        public static int ic_premium_uncheck = 2131231115;
        public static int ic_privacy_policy = 2131231116;
        public static int ic_purchase_policy = 2131231117;

        public static int ic_rate_app = 2131231118;
        public static int ic_ratio_1x1 = 2131231119;
        public static int ic_ratio_2x3 = 2131231120;
        public static int ic_ratio_3x2 = 2131231121;
        public static int ic_ratio_3x4 = 2131231122;
        public static int ic_ratio_4x3 = 2131231123;
        public static int ic_ratio_4x5 = 2131231124;
        public static int ic_ratio_5x4 = 2131231125;
        public static int ic_redo = 2131231126;
        public static int ic_replace = 2131231127;
        public static int ic_reset = 2131231128;
        public static int ic_right_arrow = 2131231129;
        public static int ic_rotate = 2131231130;

        public static int ic_save_path = 2131231131;
        public static int ic_select = 2131231133;
        public static int ic_select_save_pathe = 2131231134;
        public static int ic_setting = 2131231135;
        public static int ic_share_app = 2131231136;
        public static int ic_square = 2131231137;
        public static int ic_sticker = 2131231138;
        public static int ic_sticker_close = 2131231139;
        public static int ic_sticker_flip = 2131231140;
        public static int ic_sticker_resize = 2131231141;
        public static int ic_sticker_rotation = 2131231142;
        public static int ic_stroke = 2131231143;
        public static int ic_subscriptions = 2131231144;
        public static int ic_swap = 2131231145;

        public static int ic_text = 2131231146;
        public static int ic_title_case = 2131231147;

        public static int ic_uncheck = 2131231148;
        public static int ic_undo = 2131231149;
        public static int ic_up_arrow = 2131231150;
        public static int ic_uppercase = 2131231151;

        public static int ic_zoom_in = 2131231152;
        public static int ic_zoom_out = 2131231153;

        public static int img_bg_remove_template = 2131231154;

        public static int img_fb_share = 2131231155;

        public static int img_instagram_share = 2131231156;
        public static int img_premium_bg = 2131231157;
        public static int img_share = 2131231158;
        public static int img_snapchat_share = 2131231159;
        public static int img_whatsapp_share = 2131231160;
        public static int premium_continue_bg = 2131231236;
        public static int premium_item_bg_active = 2131231237;
        public static int premium_item_bg_normal = 2131231238;

        public static int rect_1 = 2131231239;
        public static int rect_2 = 2131231240;
        public static int rect_select = 2131231241;
        public static int selected_image_back = 2131231242;

        public static int upshadow = 2131231246;

        private drawable() {}
    }

    public static final class font {

        public static int header_font = 2131296256;
        public static int quicksand_medium = 2131296257;

        private font() {}
    }

    public static final class id {

        public static int ALWAYS = 2131361793;

        public static int ConstraintTemplateData = 2131361797;

        public static int NEVER = 2131361800;

        public static int OVER = 2131361802;

        public static int UNDER = 2131361810;

        public static int ad_advertiser = 2131361868;
        public static int ad_app_icon = 2131361869;
        public static int ad_body = 2131361870;
        public static int ad_call_to_action = 2131361871;
        public static int ad_headline = 2131361874;
        public static int ad_media = 2131361875;
        public static int ad_price = 2131361877;
        public static int ad_stars = 2131361878;
        public static int ad_store = 2131361879;

        public static int adsLayout = 2131361884;

        public static int alphaSliderView = 2131361931;

        public static int appBarLayout = 2131361937;

        public static int brightnessSliderView = 2131361980;

        public static int cardMain = 2131361991;
        public static int cardTemplateData = 2131361992;
        public static int clAddView = 2131362006;
        public static int colorWheelView = 2131362016;
        public static int constraintLayout = 2131362020;
        public static int constraintLayoutCollage = 2131362021;
        public static int constraintLayoutSticker = 2131362022;
        public static int cropImageView = 2131362032;
        public static int cv1 = 2131362037;
        public static int cvAdd = 2131362038;
        public static int cvAns = 2131362039;
        public static int cvBase = 2131362040;
        public static int cvContainer = 2131362041;
        public static int cvNo = 2131362042;
        public static int cvSubscriptions = 2131362043;

        public static int etEmail = 2131362091;
        public static int etFolderName = 2131362092;
        public static int etInputText = 2131362093;
        public static int etMsg = 2131362094;

        public static int flAdBase = 2131362119;
        public static int flAdBasePreview = 2131362120;
        public static int flAdView = 2131362121;
        public static int flBase = 2131362122;
        public static int flConstraintCollage = 2131362123;
        public static int flFreeStyle = 2131362124;
        public static int flGalleryFragmentContainer = 2131362125;
        public static int flLoad = 2131362126;
        public static int flLoadImage = 2131362127;
        public static int flMaterial = 2131362128;
        public static int flPhotoAdView = 2131362129;
        public static int flPhotoAdViewBottom = 2131362130;
        public static int flSticker = 2131362131;
        public static int flStickerBase = 2131362132;
        public static int frameImgContainer = 2131362137;
        public static int frameImgContainerSelected = 2131362138;
        public static int frmMain = 2131362139;

        public static int gallery_delete_all = 2131362142;
        public static int gallery_max = 2131362143;
        public static int gallery_remove_all = 2131362144;
        public static int gridView = 2131362151;
        public static int grid_item_text_container = 2131362152;
        public static int guidelineBottom = 2131362156;
        public static int guidelineBottomLeft = 2131362157;
        public static int guidelineEnd = 2131362158;
        public static int guidelineHorizontalMiddleEnd = 2131362159;
        public static int guidelineHorizontalMiddleStart = 2131362160;
        public static int guidelineMiddleStart = 2131362161;
        public static int guidelineMiddleStart2 = 2131362162;
        public static int guidelineStart = 2131362163;
        public static int guidelineTop = 2131362164;
        public static int guidelineTopLeft = 2131362165;
        public static int imageView = 2131362180;
        public static int imageView_delete = 2131362181;
        public static int imgBack = 2131362183;
        public static int imgColor = 2131362184;
        public static int imgColorSelected = 2131362185;
        public static int imgFrame = 2131362186;
        public static int imgOverlay = 2131362187;
        public static int imgPremium = 2131362188;
        public static int imgTemplate = 2131362189;
        public static int imgTemplateData = 2131362190;
        public static int iv1 = 2131362201;
        public static int iv4 = 2131362202;
        public static int ivAddTextAlignCenter = 2131362203;
        public static int ivAddTextAlignLeft = 2131362204;
        public static int ivAddTextAlignRight = 2131362205;
        public static int ivBack = 2131362206;
        public static int ivBackgroundBluDone = 2131362207;
        public static int ivBackgroundTabMoreDone = 2131362208;
        public static int ivBottomBarBar = 2131362209;
        public static int ivCascadeDone = 2131362210;
        public static int ivClose = 2131362211;
        public static int ivCloseRemoveAll = 2131362212;
        public static int ivCollage = 2131362213;
        public static int ivCollageSelectFilterDone = 2131362214;
        public static int ivDelay = 2131362215;
        public static int ivDone = 2131362216;
        public static int ivDrawSubDone = 2131362217;
        public static int ivFacebookShare = 2131362218;
        public static int ivFlip = 2131362219;

        public static int ivFreeStyle = 2131362220;
        public static int ivFreeStyleBg = 2131362221;
        public static int ivFreeStyleRandom = 2131362222;
        public static int ivHome = 2131362223;
        public static int ivIcon = 2131362224;
        public static int ivImageFilterDone = 2131362225;
        public static int ivImageOptionDone = 2131362226;
        public static int ivImageStickerBack = 2131362227;
        public static int ivImageStickerDone = 2131362228;
        public static int ivImageStickerFront = 2131362229;
        public static int ivImageStickerOptionDone = 2131362230;
        public static int ivImageStickerSubCategoryDone = 2131362231;
        public static int ivImageStickerTabDone = 2131362232;
        public static int ivInputTextBack = 2131362233;
        public static int ivInputTextDone = 2131362234;
        public static int ivInstagramShare = 2131362235;
        public static int ivLayoutTabDone = 2131362236;
        public static int ivLifetimeCheck = 2131362237;
        public static int ivMonthCheck = 2131362238;
        public static int ivP = 2131362239;
        public static int ivPhotoAd = 2131362240;
        public static int ivPlaceHolder = 2131362241;
        public static int ivPremium = 2131362242;
        public static int ivPreview = 2131362243;
        public static int ivRedo = 2131362244;
        public static int ivReset = 2131362245;
        public static int ivRotate = 2131362246;

        public static int ivSelect = 2131362247;
        public static int ivSelectBgColorDone = 2131362248;
        public static int ivSelectSwapClose = 2131362249;
        public static int ivSetting = 2131362250;
        public static int ivShare = 2131362251;
        public static int ivSnapchatShare = 2131362252;
        public static int ivStatusBar = 2131362253;

        public static int ivTemplates = 2131362254;
        public static int ivTextStickerTabDone = 2131362255;
        public static int ivTextStyleCapital = 2131362256;
        public static int ivTextStyleOrg = 2131362257;
        public static int ivTextStyleSmall = 2131362258;
        public static int ivTextStyleTitle = 2131362259;
        public static int ivThumb = 2131362260;
        public static int ivUndo = 2131362261;
        public static int ivWhatsappShare = 2131362262;
        public static int ivYearCheck = 2131362263;
        public static int layProgress = 2131362267;
        public static int lay_gallery_delete_all = 2131362268;
        public static int leyColor = 2131362273;
        public static int leyContainer = 2131362274;
        public static int leyFrames = 2131362275;

        public static int linImageFilterOption = 2131362277;
        public static int linImageOption = 2131362278;
        public static int linMainBottom = 2131362279;
        public static int linSticker = 2131362280;
        public static int linStickerSubOption = 2131362281;
        public static int linTextStickerOption = 2131362282;
        public static int llAddPhotoOnPhoto = 2131362289;
        public static int llAddTextAlign = 2131362290;
        public static int llAddTextAlignCenter = 2131362291;
        public static int llAddTextAlignLeft = 2131362292;
        public static int llAddTextAlignRight = 2131362293;
        public static int llAddTextBase = 2131362294;
        public static int llAddTextOpacity = 2131362295;
        public static int llAddTextShadow = 2131362296;
        public static int llAddTextSpacing = 2131362297;
        public static int llAddTextStroke = 2131362298;
        public static int llAddToGrid = 2131362299;
        public static int llAllImageFilter = 2131362300;
        public static int llBackground = 2131362301;
        public static int llBackgroundBlurSub = 2131362302;
        public static int llBackgroundMoreSub = 2131362303;
        public static int llBgBlur = 2131362304;
        public static int llBgCustom = 2131362305;
        public static int llBgMore = 2131362306;
        public static int llBgPng = 2131362307;
        public static int llBgSelect = 2131362308;
        public static int llBlurSelectImage = 2131362309;
        public static int llBorder = 2131362310;
        public static int llBottomCollageSelect = 2131362311;
        public static int llCascadeSub = 2131362312;
        public static int llCollage = 2131362313;
        public static int llCollageCrop = 2131362314;
        public static int llCollageDelete = 2131362315;
        public static int llCollageFilter = 2131362316;
        public static int llCollageFlipHorizontal = 2131362317;
        public static int llCollageFlipVertical = 2131362318;
        public static int llCollageReplace = 2131362319;
        public static int llCollageRotate = 2131362320;
        public static int llCollageSelectFilter = 2131362321;
        public static int llCollageSwap = 2131362322;
        public static int llCorner = 2131362323;
        public static int llDeleteImage = 2131362324;
        public static int llDrawBrushEraseSub = 2131362325;
        public static int llDrawHeader = 2131362326;
        public static int llDrawSub = 2131362327;
        public static int llFaq = 2131362328;
        public static int llFeedback = 2131362329;
        public static int llFilterImage = 2131362330;
        public static int llFreeStyle = 2131362331;
        public static int llImageStickerBack = 2131362332;
        public static int llImageStickerFrame = 2131362333;
        public static int llImageStickerFront = 2131362334;

        public static int llImageStickerSub = 2131362335;
        public static int llImageStickerSubCategory = 2131362336;
        public static int llInputText = 2131362337;
        public static int llLanguage = 2131362338;
        public static int llLayoutTab = 2131362339;
        public static int llMain = 2131362340;
        public static int llNewFolder = 2131362341;
        public static int llPhoto = 2131362342;
        public static int llPrivacyPolicy = 2131362343;
        public static int llProgress = 2131362344;
        public static int llProgressCollage = 2131362345;
        public static int llRateApp = 2131362346;
        public static int llReplaceImage = 2131362347;
        public static int llRotateImage = 2131362348;
        public static int llSavePath = 2131362349;
        public static int llSelectBgColorSub = 2131362350;
        public static int llSelectSwap = 2131362351;
        public static int llShareApp = 2131362352;
        public static int llShareOptions = 2131362353;
        public static int llSpace = 2131362354;
        public static int llSticker = 2131362355;
        public static int llTemplates = 2131362356;
        public static int llTermsCondition = 2131362357;
        public static int llTextMove = 2131362358;
        public static int llTextMoveDown = 2131362359;
        public static int llTextMoveLeft = 2131362360;
        public static int llTextMoveRight = 2131362361;
        public static int llTextMoveUp = 2131362362;
        public static int llTextRotation = 2131362363;
        public static int llTextShadowMoveDown = 2131362364;
        public static int llTextShadowMoveLeft = 2131362365;
        public static int llTextShadowMoveRight = 2131362366;
        public static int llTextShadowMoveUp = 2131362367;
        public static int llTextShadowNone = 2131362368;
        public static int llTextSize = 2131362369;
        public static int llTextSticker = 2131362370;
        public static int llTextStickerBottom = 2131362371;
        public static int llTextStyle = 2131362372;
        public static int llTextStyleCapital = 2131362373;
        public static int llTextStyleOrg = 2131362374;
        public static int llTextStyleSmall = 2131362375;
        public static int llTextStyleTitle = 2131362376;
        public static int llTextZoomIn = 2131362377;
        public static int llTextZoomOut = 2131362378;
        public static int llToolbar = 2131362379;
        public static int off = 2131362466;
        public static int on = 2131362471;
        public static int onTouch = 2131362475;
        public static int pagerTemplate = 2131362495;
        public static int pbCollageSelectFilter = 2131362504;
        public static int pbCollageSelectFilterNew = 2131362505;
        public static int pbLoad = 2131362506;
        public static int progressBar = 2131362514;
        public static int rcAddImageColor = 2131362519;
        public static int rcAddTextBaseColor = 2131362520;
        public static int rcAddTextColor = 2131362521;
        public static int rcAddTextFont = 2131362522;
        public static int rcAddTextPattern = 2131362523;
        public static int rcAddTextShadowColor = 2131362524;
        public static int rcAddTextStrokeColor = 2131362525;
        public static int rcBackgroundMore = 2131362526;
        public static int rcBackgroundMoreTab = 2131362527;
        public static int rcBlurImages = 2131362528;
        public static int rcBorderColor = 2131362529;
        public static int rcBottom = 2131362530;
        public static int rcCollageSelectFilter = 2131362531;
        public static int rcDrawColor = 2131362532;

        public static int rcFaq = 2131362533;
        public static int rcFolder = 2131362534;
        public static int rcImageFilter = 2131362535;

        public static int rcLanguage = 2131362536;
        public static int rcLayout = 2131362537;
        public static int rcLayoutTab = 2131362538;
        public static int rcMaterial = 2131362539;
        public static int rcMaterialHome = 2131362540;
        public static int rcRatio = 2131362541;
        public static int rcSelectBgColor = 2131362542;
        public static int rcStickerCategoryBottom = 2131362543;
        public static int rcStickerSubCategoryBottom = 2131362544;
        public static int rcTextStickerTab = 2131362545;
        public static int recCategory = 2131362546;
        public static int recColors = 2131362547;
        public static int recElementCategory = 2131362548;
        public static int recElements = 2131362549;
        public static int recFrames = 2131362550;
        public static int recTemplate = 2131362551;

        public static int relCreateOptions = 2131362553;
        public static int relDummy = 2131362554;
        public static int relMainBottom = 2131362555;
        public static int relTemplate = 2131362556;
        public static int rlApply = 2131362568;
        public static int rlBase = 2131362569;
        public static int rlBlurHeader = 2131362570;
        public static int rlBottomBase = 2131362571;
        public static int rlBottomMain = 2131362572;
        public static int rlCollageView = 2131362573;
        public static int rlContinue = 2131362574;
        public static int rlLifetime = 2131362575;
        public static int rlMain = 2131362576;
        public static int rlMaterial = 2131362577;
        public static int rlMonth = 2131362578;
        public static int rlTop = 2131362579;
        public static int rlYear = 2131362580;
        public static int sbAddTextBaseOpacity = 2131362586;
        public static int sbAddTextBaseRoundCorner = 2131362587;
        public static int sbAddTextBlur = 2131362588;
        public static int sbAddTextOffsetX = 2131362589;
        public static int sbAddTextOffsetY = 2131362590;
        public static int sbAddTextOpacity = 2131362591;
        public static int sbAddTextShadowOpacity = 2131362592;
        public static int sbAddTextSpacingLetter = 2131362593;
        public static int sbAddTextSpacingLine = 2131362594;
        public static int sbAddTextStrokeSize = 2131362595;
        public static int sbBgBlur = 2131362596;
        public static int sbCascade = 2131362597;
        public static int sbCascadeBlur = 2131362598;
        public static int sbCorner = 2131362599;
        public static int sbDrawSize = 2131362600;
        public static int sbRotation = 2131362601;
        public static int sbSize = 2131362602;
        public static int sbSpace = 2131362603;
        public static int selected_image_linear = 2131362623;
        public static int shapeView = 2131362625;
        public static int stickerView = 2131362663;
        public static int stickerViewFreeStyle = 2131362664;

        public static int sticker_view = 2131362665;
        public static int svgView = 2131362672;

        public static int textViewCount = 2131362695;
        public static int textViewSelectedItemCount = 2131362696;
        public static int textView_path = 2131362697;
        public static int toolbar = 2131362714;
        public static int tvAddTextAlignCenter = 2131362729;
        public static int tvAddTextAlignLeft = 2131362730;
        public static int tvAddTextAlignRight = 2131362731;
        public static int tvAns = 2131362732;
        public static int tvAppName = 2131362733;
        public static int tvApply = 2131362734;

        public static int tvBottom = 2131362735;
        public static int tvClose = 2131362736;
        public static int tvColor = 2131362737;
        public static int tvDataNotFound = 2131362738;
        public static int tvDrawBrush = 2131362739;
        public static int tvDrawErase = 2131362740;
        public static int tvFont = 2131362741;
        public static int tvFrame = 2131362742;
        public static int tvHeader = 2131362743;
        public static int tvImageStickerSubCategory = 2131362744;
        public static int tvLabel = 2131362745;
        public static int tvLifetimePrice = 2131362746;
        public static int tvMaterialNotFound = 2131362747;
        public static int tvMonthPrice = 2131362748;
        public static int tvMsg = 2131362749;
        public static int tvName = 2131362750;
        public static int tvNext = 2131362751;
        public static int tvNo = 2131362752;
        public static int tvPath = 2131362753;
        public static int tvPhotoAd = 2131362754;
        public static int tvQes = 2131362755;
        public static int tvRate = 2131362756;

        public static int tvSave = 2131362757;
        public static int tvSavePath = 2131362758;
        public static int tvSeeAll = 2131362759;
        public static int tvSelect = 2131362760;
        public static int tvSend = 2131362761;
        public static int tvTextStyleCapital = 2131362762;
        public static int tvTextStyleOrg = 2131362763;
        public static int tvTextStyleSmall = 2131362764;
        public static int tvTextStyleTitle = 2131362765;
        public static int tvTitle = 2131362766;
        public static int tvYearPrice = 2131362767;
        public static int tvYes = 2131362768;

        public static int txtEmptyData = 2131362769;

        private id() {}
    }

    public static final class integer {

        public static int default_size_value = 2131427336;
        public static int default_space_value = 2131427337;

        private integer() {}
    }

    public static final class layout {

        public static int activity_collage_editor = 2131558428;
        public static int activity_create_frame = 2131558429;
        public static int activity_crop_image = 2131558430;
        public static int activity_edit_template = 2131558431;

        public static int activity_faq = 2131558432;
        public static int activity_feedback = 2131558433;

        public static int activity_language = 2131558434;
        public static int activity_main = 2131558435;
        public static int activity_material = 2131558436;
        public static int activity_premium = 2131558437;
        public static int activity_preview = 2131558438;
        public static int activity_save_path = 2131558439;
        public static int activity_setting = 2131558440;
        public static int activity_splash = 2131558441;
        public static int activity_templates = 2131558442;
        public static int ad_unified = 2131558443;
        public static int ad_unified2 = 2131558444;

        public static int footer_item = 2131558478;
        public static int fragment_gallery = 2131558479;

        public static int grid_item = 2131558480;

        public static int item_add_text_color = 2131558483;
        public static int item_add_text_font = 2131558484;
        public static int item_add_text_shadow_color = 2131558485;
        public static int item_bg_images = 2131558486;
        public static int item_bg_tab_row = 2131558487;
        public static int item_blur_bg_images = 2131558488;
        public static int item_collage_bottom_row = 2131558489;
        public static int item_element_bottom_row = 2131558490;
        public static int item_faq_row = 2131558491;
        public static int item_language_row = 2131558492;
        public static int item_layout_row = 2131558493;
        public static int item_layout_tab_row = 2131558494;
        public static int item_material_list_header_row = 2131558495;
        public static int item_material_list_row = 2131558496;
        public static int item_material_row = 2131558497;
        public static int item_ratio_row = 2131558498;
        public static int item_save_path_row = 2131558499;
        public static int item_sticker_category_row = 2131558500;
        public static int layout_progress = 2131558501;
        public static int popup_custom_alert = 2131558579;
        public static int popup_custom_color = 2131558580;
        public static int popup_exit = 2131558581;
        public static int popup_new_folder = 2131558582;
        public static int row_category_tabs = 2131558583;
        public static int row_frame_color_item = 2131558584;
        public static int row_template = 2131558585;
        public static int row_template_data = 2131558586;

        private layout() {}
    }

    public static final class mipmap {

        public static int ic_launcher = 2131755008;
        public static int ic_launcher_foreground = 2131755009;
        public static int ic_launcher_round = 2131755010;

        private mipmap() {}
    }

    public static final class string {

        public static int app_name = 2131951700;

        public static int collage_lib_loading_error_message = 2131951734;

        public static int com_google_firebase_crashlytics_mapping_file_id = 2131951735;
        public static int default_web_client_id = 2131951756;
        public static int desCancelSubscription = 2131951757;

        public static int gallery_lib_max = 2131951766;
        public static int gallery_lib_remove_all = 2131951767;
        public static int gallery_message_select_one = 2131951768;
        public static int gallery_no_more = 2131951769;
        public static int gallery_photos = 2131951770;
        public static int gcm_defaultSenderId = 2131951771;
        public static int google_api_key = 2131951772;
        public static int google_app_id = 2131951773;
        public static int google_crash_reporting_api_key = 2131951774;
        public static int google_storage_bucket = 2131951775;

        public static int msgAdNotFound = 2131951821;
        public static int msgConnectToInternet = 2131951822;
        public static int msgConnectToInternet2 = 2131951823;
        public static int msgDataNotFound = 2131951824;
        public static int msgDeleteCollageImage = 2131951825;
        public static int msgDiscard = 2131951826;
        public static int msgErrorPurchase = 2131951827;
        public static int msgExit = 2131951828;
        public static int msgImageNotSelect = 2131951829;
        public static int msgImageNotSelected = 2131951830;
        public static int msgImageSaved = 2131951831;
        public static int msgOldApp = 2131951832;
        public static int msgPermission1 = 2131951833;
        public static int msgPermission2 = 2131951834;
        public static int msgPermissionEnable = 2131951835;
        public static int msgSomethingWentWrongTryAgain = 2131951836;
        public static int msgSomethingWrongSelectOtherImage = 2131951837;
        public static int msgSomethingWrongTryAgain = 2131951838;
        public static int msgSuccessPurchase = 2131951839;
        public static int msgSwap = 2131951840;
        public static int msgWait = 2131951841;
        public static int msg_invalid_image = 2131951842;
        public static int msg_photo_save = 2131951843;
        public static int msg_premium_background = 2131951844;
        public static int msg_premium_template = 2131951845;
        public static int msg_share = 2131951846;
        public static int msg_thank_you_contact = 2131951847;
        public static int project_id = 2131951930;

        public static int ssText1 = 2131951945;
        public static int ssText2 = 2131951946;
        public static int ssText3 = 2131951947;
        public static int ssText4 = 2131951948;
        public static int ssText5 = 2131951949;
        public static int ssText6 = 2131951950;

        public static int textApply = 2131951954;
        public static int textCancelled = 2131951955;
        public static int textCapitalCase = 2131951956;
        public static int textChooseYourAppLanguage = 2131951957;
        public static int textContinue = 2131951958;
        public static int textError = 2131951959;
        public static int textFeatured = 2131951960;
        public static int textGooglePlaysSubscription = 2131951961;
        public static int textGrids = 2131951962;
        public static int textImport = 2131951963;
        public static int textInstall = 2131951964;
        public static int textLifetime = 2131951965;
        public static int textMonthly = 2131951966;
        public static int textPermissionDenied = 2131951967;
        public static int textPosition = 2131951968;
        public static int textRetry = 2131951969;
        public static int textRotation = 2131951970;
        public static int textSettingsSubscription = 2131951971;
        public static int textSize = 2131951972;
        public static int textSmallCase = 2131951973;
        public static int textStyle = 2131951974;
        public static int textSubscriptions = 2131951975;
        public static int textTitleCase = 2131951976;
        public static int textUpdateMessage = 2131951977;
        public static int textUpdateRestart = 2131951978;
        public static int textUpdating = 2131951979;
        public static int textYearly = 2131951980;
        public static int textZoomIn = 2131951981;
        public static int textZoomOut = 2131951982;
        public static int text_1_1 = 2131951983;
        public static int text_2_3 = 2131951984;
        public static int text_3_2 = 2131951985;
        public static int text_3_4 = 2131951986;
        public static int text_4_3 = 2131951987;
        public static int text_4_5 = 2131951988;
        public static int text_5_4 = 2131951989;
        public static int text_add = 2131951990;
        public static int text_add_to_grid = 2131951991;
        public static int text_align = 2131951992;
        public static int text_allow = 2131951993;
        public static int text_app_not_found = 2131951994;
        public static int text_back = 2131951995;
        public static int text_background = 2131951996;
        public static int text_blur = 2131951997;
        public static int text_blur_bg = 2131951998;
        public static int text_border = 2131951999;
        public static int text_brush = 2131952000;
        public static int text_cancel = 2131952001;
        public static int text_cascade = 2131952002;
        public static int text_center = 2131952003;
        public static int text_close = 2131952004;
        public static int text_collage = 2131952005;
        public static int text_collage_maker = 2131952006;
        public static int text_color = 2131952007;
        public static int text_crop = 2131952008;
        public static int text_custom = 2131952009;

        public static int text_delete = 2131952010;
        public static int text_discard = 2131952011;
        public static int text_double_tap_to_enter = 2131952012;
        public static int text_download_watch_message = 2131952013;
        public static int text_downloading_fail = 2131952014;
        public static int text_draw = 2131952015;

        public static int text_edit = 2131952016;
        public static int text_email = 2131952017;
        public static int text_enter_proper_email = 2131952018;
        public static int text_enter_proper_folder_name = 2131952019;
        public static int text_erase = 2131952020;
        public static int text_error_to_load = 2131952021;
        public static int text_exit = 2131952022;

        public static int text_faq = 2131952023;
        public static int text_feedback = 2131952024;
        public static int text_feedback_des = 2131952025;
        public static int text_filter = 2131952026;
        public static int text_folder_name = 2131952027;
        public static int text_font = 2131952028;
        public static int text_frame = 2131952029;
        public static int text_frame_not_editable = 2131952030;
        public static int text_free_style = 2131952031;
        public static int text_front = 2131952032;

        public static int text_gallery = 2131952033;
        public static int text_grid = 2131952034;

        public static int text_horizontal = 2131952035;

        public static int text_lang_arabic = 2131952036;
        public static int text_lang_bulgarian = 2131952037;
        public static int text_lang_chinese = 2131952038;
        public static int text_lang_dutch = 2131952039;
        public static int text_lang_english = 2131952040;
        public static int text_lang_finnish = 2131952041;
        public static int text_lang_french = 2131952042;
        public static int text_lang_german = 2131952043;
        public static int text_lang_greek = 2131952044;
        public static int text_lang_gujarati = 2131952045;
        public static int text_lang_hindi = 2131952046;
        public static int text_lang_indonesian = 2131952047;
        public static int text_lang_italian = 2131952048;
        public static int text_lang_japanese = 2131952049;
        public static int text_lang_korean = 2131952050;
        public static int text_lang_malay = 2131952051;
        public static int text_lang_persian = 2131952052;
        public static int text_lang_polish = 2131952053;
        public static int text_lang_portuguese = 2131952054;
        public static int text_lang_romanian = 2131952055;
        public static int text_lang_russian = 2131952056;
        public static int text_lang_spanish = 2131952057;
        public static int text_lang_swedish = 2131952058;
        public static int text_lang_thai = 2131952059;
        public static int text_lang_turkish = 2131952060;
        public static int text_lang_vietnamese = 2131952061;
        public static int text_language = 2131952062;
        public static int text_layout = 2131952063;
        public static int text_left = 2131952064;

        public static int text_material = 2131952065;
        public static int text_message = 2131952066;
        public static int text_more = 2131952067;

        public static int text_new_folder = 2131952068;
        public static int text_next = 2131952069;
        public static int text_no = 2131952070;

        public static int text_ok = 2131952071;
        public static int text_opacity = 2131952072;
        public static int text_original = 2131952073;

        public static int text_pattern = 2131952074;
        public static int text_permission = 2131952075;
        public static int text_photo = 2131952076;
        public static int text_photo_on_photo = 2131952077;
        public static int text_png = 2131952078;
        public static int text_premium = 2131952079;
        public static int text_premium_desc1 = 2131952080;
        public static int text_premium_desc2 = 2131952081;
        public static int text_premium_desc3 = 2131952082;
        public static int text_privacy_policy = 2131952083;
        public static int text_provide_email = 2131952084;
        public static int text_provide_folder_name = 2131952085;
        public static int text_provide_message = 2131952086;

        public static int text_rate = 2131952087;
        public static int text_rate_app = 2131952088;
        public static int text_ratio = 2131952089;
        public static int text_replace = 2131952090;
        public static int text_right = 2131952091;
        public static int text_rotate = 2131952092;
        public static int text_save = 2131952093;
        public static int text_save_path = 2131952094;
        public static int text_see_all = 2131952095;
        public static int text_select = 2131952096;
        public static int text_select_color = 2131952097;
        public static int text_select_folder = 2131952098;
        public static int text_send = 2131952099;
        public static int text_setting = 2131952100;
        public static int text_shadow = 2131952101;
        public static int text_share = 2131952102;
        public static int text_share_app = 2131952103;
        public static int text_share_title = 2131952104;
        public static int text_spacing = 2131952105;
        public static int text_square = 2131952106;
        public static int text_sticker = 2131952107;
        public static int text_stroke = 2131952108;
        public static int text_subscribe = 2131952109;
        public static int text_swap = 2131952110;
        public static int text_templates = 2131952111;
        public static int text_terms_condition = 2131952112;
        public static int text_text = 2131952113;
        public static int text_text_base = 2131952114;
        public static int text_type_here = 2131952115;
        public static int text_unlock = 2131952116;
        public static int text_vertical = 2131952117;
        public static int text_video_template_desc = 2131952118;

        public static int text_watch = 2131952119;

        public static int text_yes = 2131952120;

        public static int title_No_internet = 2131952121;

        private string() {}
    }

    public static final class style {

        public static int TapColorCircle = 2132017590;

        public static int TapEffect = 2132017591;
        public static int TapEffectCircle = 2132017592;
        public static int TapEffectColor = 2132017593;
        public static int Theme = 2132017714;

        public static int gallery_tool_text_style = 2132018348;

        private style() {}
    }

    public static final class styleable {

        public static int[] AnimatedSvgView = new int[] {2130772063, 2130772064, 2130772065, 2130772066, 2130772067,
                2130772068, 2130772069, 2130772070, 2130772071, 2130772072, 2130772073};
        public static int AnimatedSvgView_animatedSvgFillColors = 0;
        public static int AnimatedSvgView_animatedSvgFillStart = 1;
        public static int AnimatedSvgView_animatedSvgFillTime = 2;
        public static int AnimatedSvgView_animatedSvgGlyphStrings = 3;
        public static int AnimatedSvgView_animatedSvgImageSizeX = 4;
        public static int AnimatedSvgView_animatedSvgImageSizeY = 5;
        public static int AnimatedSvgView_animatedSvgTraceColors = 6;
        public static int AnimatedSvgView_animatedSvgTraceMarkerLength = 7;
        public static int AnimatedSvgView_animatedSvgTraceResidueColors = 8;
        public static int AnimatedSvgView_animatedSvgTraceTime = 9;
        public static int AnimatedSvgView_animatedSvgTraceTimePerGlyph = 10;

        public static int[] CropImageView = new int[] {2130772081, 2130772082, 2130772510, 2130772565};
        public static int CropImageView_aspectRatioX = 0;
        public static int CropImageView_aspectRatioY = 1;
        public static int CropImageView_fixAspectRatio = 2;
        public static int CropImageView_guidelines = 3;

        public static int[] ShapeOfView = new int[] {2130773013};
        public static int ShapeOfView_shape_clip_drawable = 0;

        public static int[] StickerView = new int[] {2130772140, 2130772141, 2130772168, 2130773018, 2130773021};

        public static int StickerView_borderAlpha = 0;
        public static int StickerView_borderColor = 1;
        public static int StickerView_bringToFrontCurrentSticker = 2;
        public static int StickerView_showBorder = 3;
        public static int StickerView_showIcons = 4;

        public static int[] ZoomageView = new int[] {2130773308, 2130773309, 2130773310, 2130773311, 2130773312,
                2130773313, 2130773314, 2130773315, 2130773316, 2130773317};
        public static int ZoomageView_zoomage_animateOnReset = 0;
        public static int ZoomageView_zoomage_autoCenter = 1;
        public static int ZoomageView_zoomage_autoResetMode = 2;
        public static int ZoomageView_zoomage_doubleTapToZoom = 3;
        public static int ZoomageView_zoomage_doubleTapToZoomScaleFactor = 4;
        public static int ZoomageView_zoomage_maxScale = 5;
        public static int ZoomageView_zoomage_minScale = 6;
        public static int ZoomageView_zoomage_restrictBounds = 7;
        public static int ZoomageView_zoomage_translatable = 8;
        public static int ZoomageView_zoomage_zoomable = 9;

        private styleable() {}
    }

    public static final class xml {

        public static int provider_paths = 2132148228;

        private xml() {}
    }
}
