package com.talterex.tv;

public final class R {
    private R() {
    }

    public static final class anim {
        public static int slide_in_right = 2130772014;
        public static int slide_out_left = 2130772015;

        private anim() {
        }
    }

    public static final class color {
        public static int btn_focus_color = 2131034151;

        public static int ss_accent = 2131034956;
        public static int ss_accent_alpha = 2131034957;
        public static int ss_accent_dark = 2131034958;
        public static int ss_accent_light = 2131034959;
        public static int ss_bg_primary = 2131034960;
        public static int ss_bg_secondary = 2131034961;
        public static int ss_bg_surface = 2131034962;
        public static int ss_card_1 = 2131034963;
        public static int ss_card_2 = 2131034964;
        public static int ss_card_3 = 2131034965;
        public static int ss_danger = 2131034966;
        public static int ss_divider = 2131034967;
        public static int ss_lock_bg = 2131034968;
        public static int ss_lock_overlay = 2131034969;
        public static int ss_secondary = 2131034970;
        public static int ss_secondary_dark = 2131034971;
        public static int ss_stroke = 2131034972;
        public static int ss_stroke_focus = 2131034973;
        public static int ss_success = 2131034974;
        public static int ss_text_hint = 2131034975;
        public static int ss_text_primary = 2131034976;
        public static int ss_text_secondary = 2131034977;
        public static int ss_warning = 2131034978;

        public static int white_20 = 2131034987;
        public static int white_30 = 2131034988;
        public static int white_50 = 2131034989;
        public static int white_60 = 2131034990;
        public static int white_70 = 2131034991;

        private color() {
        }
    }

    public static final class dimen {
        public static int avatar_size = 2131099730;
        public static int btn_min_height = 2131099731;

        public static int corner_badge = 2131099743;
        public static int corner_btn = 2131099744;
        public static int corner_card = 2131099745;
        public static int corner_input = 2131099746;

        public static int icon_lock = 2131099808;
        public static int icon_logo = 2131099809;
        public static int icon_permission = 2131099810;
        public static int lock_card_width = 2131100073;

        public static int progress_height = 2131100722;

        public static int spacing_lg = 2131100723;
        public static int spacing_md = 2131100724;
        public static int spacing_sm = 2131100725;
        public static int spacing_xl = 2131100726;
        public static int spacing_xs = 2131100727;
        public static int spacing_xxl = 2131100728;

        public static int text_body = 2131100733;
        public static int text_caption = 2131100734;
        public static int text_emi_large = 2131100735;
        public static int text_heading = 2131100736;
        public static int text_lock_amount = 2131100737;
        public static int text_title = 2131100738;
        public static int topbar_height = 2131100747;

        private dimen() {
        }
    }

    public static final class drawable {
        public static int bg_accent_gradient = 2131165306;
        public static int bg_btn_continue = 2131165307;
        public static int bg_btn_primary = 2131165308;
        public static int bg_btn_primary_focus = 2131165309;
        public static int bg_btn_secondary = 2131165310;
        public static int bg_btn_secondary_focus = 2131165311;
        public static int bg_btn_setup = 2131165312;
        public static int bg_card_gradient = 2131165313;
        public static int bg_chip_done = 2131165314;
        public static int bg_dialog_item_focus = 2131165315;
        public static int bg_dialog_item_normal = 2131165316;
        public static int bg_dialog_item_selected = 2131165317;
        public static int bg_focusable_item = 2131165318;
        public static int bg_input_field = 2131165319;
        public static int bg_input_focus = 2131165320;
        public static int bg_lock_overlay = 2131165321;
        public static int bg_setup_card = 2131165322;
        public static int bg_status_active = 2131165323;
        public static int bg_status_inactive = 2131165324;
        public static int bg_status_locked = 2131165325;

        public static int ic_check_circle = 2131165368;
        public static int ic_launcher_background = 2131165372;
        public static int ic_launcher_foreground = 2131165373;
        public static int ic_lock = 2131165374;
        public static int ic_rupee = 2131165382;
        public static int ic_shield = 2131165384;
        public static int ic_tv = 2131165385;
        public static int ic_unlock = 2131165386;

        public static int tv_banner = 2131165515;

        private drawable() {
        }
    }

    public static final class id {
        public static int btnActivate = 2131296384;
        public static int btnContinue = 2131296385;
        public static int btnEnableAccessibility = 2131296386;
        public static int btnGrantOverlay = 2131296387;
        public static int btnSelectDate = 2131296388;
        public static int btnSelectInstallment = 2131296389;
        public static int btnSync = 2131296390;
        public static int btnUnlockWithCode = 2131296391;

        public static int chipAccessibility = 2131296410;
        public static int chipOverlay = 2131296411;

        public static int divider = 2131296484;
        public static int etEmiAmount = 2131296511;
        public static int etName = 2131296512;
        public static int etPhone = 2131296513;
        public static int etRetailerCode = 2131296514;
        public static int etUnlockCode = 2131296515;

        public static int ivAccessibilityStatus = 2131296605;
        public static int ivLockIcon = 2131296606;
        public static int ivLogo = 2131296607;
        public static int ivOverlayStatus = 2131296608;

        public static int progressBar = 2131296799;
        public static int progressSplash = 2131296800;

        public static int rvOptions = 2131296818;

        public static int tvAppName = 2131296948;
        public static int tvCollectionDate = 2131296949;
        public static int tvCustomerId = 2131296950;
        public static int tvCustomerName = 2131296951;
        public static int tvDateError = 2131296952;
        public static int tvDeviceId = 2131296953;
        public static int tvDeviceName = 2131296954;
        public static int tvDialogTitle = 2131296955;
        public static int tvEdition = 2131296956;
        public static int tvEmiAmount = 2131296957;
        public static int tvError = 2131296958;
        public static int tvFcmStatus = 2131296959;
        public static int tvFinancePartner = 2131296960;
        public static int tvInstallmentError = 2131296961;
        public static int tvInstallments = 2131296962;
        public static int tvKeyType = 2131296963;
        public static int tvLastSync = 2131296964;
        public static int tvLoanAmount = 2131296965;
        public static int tvOnlineStatus = 2131296966;
        public static int tvOption = 2131296967;
        public static int tvProgress = 2131296968;
        public static int tvRemainingInstallments = 2131296969;
        public static int tvRetailerPhone = 2131296970;
        public static int tvStatusBadge = 2131296971;
        public static int tvTagline = 2131296972;
        public static int tvUnlockError = 2131296973;

        private id() {
        }
    }

    public static final class layout {
        public static int activity_splash = 2131492892;
        public static int activity_tv_dashboard = 2131492893;
        public static int activity_tv_registration = 2131492894;
        public static int activity_tv_setup = 2131492895;
        public static int dialog_tv_selector = 2131492912;
        public static int item_dialog_option = 2131492917;
        public static int layout_tv_lock_screen = 2131492918;

        private layout() {
        }
    }

    public static final class mipmap {
        public static int ic_launcher = 2131623936;
        public static int ic_launcher_round = 2131623937;

        private mipmap() {
        }
    }

    public static final class string {
        public static int accessibility_active = 2131820571;
        public static int accessibility_desc = 2131820572;
        public static int accessibility_service_desc = 2131820573;
        public static int accessibility_title = 2131820574;

        public static int app_name = 2131820576;

        public static int btn_activate = 2131820584;
        public static int btn_continue = 2131820585;
        public static int btn_enable = 2131820586;
        public static int btn_grant = 2131820587;
        public static int btn_select_date = 2131820588;
        public static int btn_select_installment = 2131820589;
        public static int btn_sync = 2131820590;

        public static int dashboard_logo = 2131820621;

        public static int firebase_database_url = 2131820629;
        public static int gcm_defaultSenderId = 2131820630;
        public static int google_api_key = 2131820631;
        public static int google_app_id = 2131820632;
        public static int google_crash_reporting_api_key = 2131820633;
        public static int google_storage_bucket = 2131820634;

        public static int hint_emi_amount = 2131820636;
        public static int hint_name = 2131820637;
        public static int hint_phone = 2131820638;
        public static int hint_retailer_code = 2131820639;

        public static int label_collection_date = 2131820642;
        public static int label_collection_date_dash = 2131820643;
        public static int label_device = 2131820644;
        public static int label_finance = 2131820645;
        public static int label_installment = 2131820646;
        public static int label_loan_amount = 2131820647;
        public static int label_monthly_emi = 2131820648;
        public static int label_retailer = 2131820649;
        public static int label_system = 2131820650;

        public static int lock_contact = 2131820689;
        public static int lock_emi_overdue = 2131820690;
        public static int lock_footer = 2131820691;
        public static int lock_title = 2131820692;

        public static int overlay_active = 2131820795;
        public static int overlay_desc = 2131820796;
        public static int overlay_title = 2131820797;

        public static int privacy_notice = 2131820804;
        public static int project_id = 2131820805;

        public static int register_subtitle = 2131820806;
        public static int register_title = 2131820807;

        public static int setup_subtitle = 2131820812;
        public static int setup_title = 2131820813;
        public static int splash_tagline = 2131820816;
        public static int tv_edition = 2131820819;

        private string() {
        }
    }

    public static final class style {
        public static int AppTheme_Splash = 2131886091;
        public static int AppTheme_StartSafe = 2131886092;

        public static int SS_Button_Primary = 2131886473;
        public static int SS_Button_Secondary = 2131886474;
        public static int SS_DatePickerDialog = 2131886475;
        public static int SS_Dialog = 2131886476;
        public static int SS_InputLayout = 2131886477;
        public static int SS_WindowAnimation = 2131886478;

        private style() {
        }
    }

    public static final class xml {
        public static int accessibility_config = 2132082688;
        public static int backup_rules = 2132082689;
        public static int data_extraction_rules = 2132082690;
        public static int provider_paths = 2132082691;

        private xml() {
        }
    }
}
