package com.lanbera.emm.ifpdeviceinfo;

public final class R {

    public static final class color {
        public static int black = 2131034145;
        public static int blue = 2131034146;
        public static int dark_blue = 2131034174;
        public static int dark_grey = 2131034175;
        public static int darker = 2131034176;
        public static int purple_200 = 2131034886;
        public static int purple_500 = 2131034887;
        public static int purple_700 = 2131034888;
        public static int red = 2131034889;
        public static int teal_200 = 2131034902;
        public static int teal_700 = 2131034903;
        public static int violet = 2131034906;
        public static int white = 2131034907;
        public static int ycp_blue = 2131034908;
        private color() {}
    }

    public static final class dimen {
        public static int drop_down_elevation = 2131099794;
        public static int screen_margin = 2131100439;
        private dimen() {}
    }

    public static final class drawable {
        public static int baseline_add_box_24 = 2131165306;
        public static int baseline_keyboard_arrow_down_24 = 2131165307;
        public static int bg_spinner = 2131165308;
        public static int blueback = 2131165309;
        public static int botsa = 2131165310;
        public static int button_background = 2131165319;
        public static int companylogo2 = 2131165339;
        public static int designbackground = 2131165345;
        public static int edit_text_background = 2131165346;
        public static int edittext_otp = 2131165347;
        public static int face = 2131165348;
        public static int geometry = 2131165349;
        public static int gov = 2131165352;
        public static int govtlogo2 = 2131165353;
        public static int ic_launcher_background = 2131165358;
        public static int ic_launcher_foreground = 2131165359;
        public static int idea2 = 2131165368;
        public static int jagan = 2131165369;
        public static int logo = 2131165370;
        public static int man = 2131165382;
        public static int otp = 2131165443;
        public static int remarks_editor = 2131165444;
        public static int serial_editor = 2131165445;
        public static int underwater = 2131165449;
        private drawable() {}
    }

    public static final class font {
        public static int poppins = 2131230720;
        public static int raleway = 2131230721;
        private font() {}
    }

    public static final class id {
        public static int add_device_imagebutton = 2131296324;
        public static int butto_and_texts = 2131296352;
        public static int buttonConfirm = 2131296353;
        public static int category_text_view = 2131296356;
        public static int checkbox_serial = 2131296365;
        public static int departmenttitle = 2131296394;
        public static int details_of_client = 2131296400;
        public static int district_text_view = 2131296408;
        public static int editTextOTP1 = 2131296420;
        public static int editTextOTP2 = 2131296421;
        public static int editTextOTP3 = 2131296422;
        public static int editTextOTP4 = 2131296423;
        public static int editTextOTP5 = 2131296424;
        public static int editTextOTP6 = 2131296425;
        public static int fullname_edittext = 2131296451;
        public static int govttitle = 2131296456;
        public static int header_section = 2131296461;
        public static int helpDesk_schoolcode = 2131296463;
        public static int imageView_Otp = 2131296475;
        public static int imageviewIgovtlogo = 2131296476;
        public static int layout_dept = 2131296488;
        public static int loadingCircle = 2131296498;
        public static int loadingCircle_schoolcode = 2131296499;
        public static int management_text_view = 2131296501;
        public static int mandal_text_view = 2131296502;
        public static int mobilenum = 2131296530;
        public static int mobilenumber_edittext = 2131296531;
        public static int no_devices_text = 2131296572;
        public static int phone_text_view = 2131296607;
        public static int recyclerViewSchools = 2131296618;
        public static int remarks_edit_text = 2131296619;
        public static int resendOTP = 2131296621;
        public static int school_name_text_view = 2131296633;
        public static int schoolcode_textview = 2131296634;
        public static int sectionTextView = 2131296651;
        public static int section_text_view = 2131296652;
        public static int sendotp_button = 2131296656;
        public static int serialTextView = 2131296657;
        public static int serial_edit_text = 2131296658;
        public static int serial_text = 2131296659;
        public static int simpleSpinner = 2131296664;
        public static int spinner = 2131296674;
        public static int standardTextView = 2131296684;
        public static int standard_text_view = 2131296685;
        public static int submit_button = 2131296696;
        public static int textfields = 2131296721;
        public static int textview_remarks = 2131296728;
        public static int tv_notMyNumber = 2131296745;
        public static int tv_user_name = 2131296746;
        public static int tv_user_name_inserial = 2131296747;
        public static int tvbox_text_view = 2131296748;
        public static int user_details = 2131296754;
        public static int user_details_in = 2131296755;
        public static int user_name_textview = 2131296756;
        public static int verifymobile_text = 2131296757;
        public static int verifytexts = 2131296758;
        public static int welcome_text = 2131296766;
        public static int zone_text_view = 2131296773;
        private id() {}
    }

    public static final class layout {
        public static int activity_register = 2131492892;
        public static int activity_school_code = 2131492893;
        public static int activity_school_details = 2131492894;
        public static int activity_school_list = 2131492895;
        public static int activity_verifyotp = 2131492896;
        public static int item_school = 2131492915;
        public static int spinner_example = 2131492976;
        public static int spinner_item = 2131492977;
        public static int splash_activity = 2131492978;
        private layout() {}
    }

    public static final class mipmap {
        public static int ic_launcher = 2131623936;
        public static int ic_launcher_round = 2131623937;
        private mipmap() {}
    }

    public static final class string {
        public static int app_name = 2131820572;
        public static int brand = 2131820580;
        public static int category = 2131820581;
        public static int district = 2131820605;
        public static int enter_serial = 2131820606;
        public static int enter_serial_number = 2131820607;
        public static int enter_text_here = 2131820608;
        public static int gcm_defaultSenderId = 2131820618;
        public static int google_api_key = 2131820619;
        public static int google_app_id = 2131820620;
        public static int google_crash_reporting_api_key = 2131820621;
        public static int google_storage_bucket = 2131820622;
        public static int management = 2131820642;
        public static int mandal = 2131820643;
        public static int mobile_number = 2131820666;
        public static int nuller = 2131820729;
        public static int project_id = 2131820735;
        public static int remarks = 2131820736;
        public static int school_code = 2131820737;
        public static int school_name = 2131820738;
        public static int section = 2131820743;
        public static int select_android_box = 2131820744;
        public static int select_class = 2131820745;
        public static int select_section = 2131820746;
        public static int submit = 2131820750;
        public static int user_name = 2131820751;
        public static int zone = 2131820752;
        private string() {}
    }

    public static final class style {
        public static int SpinnerTheme = 2131886483;
        public static int Theme_Ifpdeviceinfo = 2131886632;
        private style() {}
    }

    public static final class xml {
        public static int backup_rules = 2132017152;
        public static int data_extraction_rules = 2132017153;
        private xml() {}
    }

    private R() {}
}
