/*
 * Holds 604 int constants whose values run one apart from 0x7f0a0000 to 0x7f0a025b in declaration
 * order, and the names are declared in character-code order, so upper-case names precede
 * lower-case ones. Most constants get their value where they are declared. That makes them
 * compile-time constants: other classes copy the value into their own bytecode and may use it as a
 * switch case label. The rest are blank finals, each assigned once in the static initializer at
 * the end. They are read at run time, can't be case labels, and reading one triggers class
 * initialization. Nothing is computed beyond these assignments.
 */
package app.ui.ids;

/**
 * Resource ids of the app's views.
 */
public final class ViewIds {

    /**
     * Upper-case letters have lower character codes than any lower-case letter, so these ten names
     * sort first and take the first ten values: ALT is 0x7f0a0000 and TOP_START is 0x7f0a0009. The
     * lower-case run begins at 0x7f0a000a with accessibility_action_clickable_span.
     */
    public static final int ALT = 0x7f0a0000;
    public static final int BOTTOM_END = 0x7f0a0001;
    public static final int BOTTOM_START = 0x7f0a0002;
    public static final int CTRL = 0x7f0a0003;
    public static final int FUNCTION = 0x7f0a0004;
    public static final int META = 0x7f0a0005;
    public static final int SHIFT = 0x7f0a0006;
    public static final int SYM = 0x7f0a0007;
    public static final int TOP_END = 0x7f0a0008;
    public static final int TOP_START = 0x7f0a0009;
    public static final int accessibility_action_clickable_span = 0x7f0a000a;
    /**
     * Numeric suffixes sort as text, not as numbers. _0 is 0x7f0a000b and _1 is 0x7f0a000c, then
     * _10 to _19 take 0x7f0a000d to 0x7f0a0016, and _2 only arrives at 0x7f0a0017. Adding a suffix
     * number to the value of _0 therefore does not give the matching constant.
     */
    public static final int accessibility_custom_action_0 = 0x7f0a000b;
    public static final int accessibility_custom_action_1 = 0x7f0a000c;
    public static final int accessibility_custom_action_10 = 0x7f0a000d;
    public static final int accessibility_custom_action_11 = 0x7f0a000e;
    public static final int accessibility_custom_action_12 = 0x7f0a000f;
    public static final int accessibility_custom_action_13 = 0x7f0a0010;
    public static final int accessibility_custom_action_14 = 0x7f0a0011;
    public static final int accessibility_custom_action_15 = 0x7f0a0012;
    public static final int accessibility_custom_action_16 = 0x7f0a0013;
    public static final int accessibility_custom_action_17 = 0x7f0a0014;
    public static final int accessibility_custom_action_18 = 0x7f0a0015;
    public static final int accessibility_custom_action_19 = 0x7f0a0016;
    public static final int accessibility_custom_action_2 = 0x7f0a0017;
    public static final int accessibility_custom_action_20 = 0x7f0a0018;
    public static final int accessibility_custom_action_21 = 0x7f0a0019;
    public static final int accessibility_custom_action_22 = 0x7f0a001a;
    public static final int accessibility_custom_action_23 = 0x7f0a001b;
    public static final int accessibility_custom_action_24 = 0x7f0a001c;
    public static final int accessibility_custom_action_25 = 0x7f0a001d;
    public static final int accessibility_custom_action_26 = 0x7f0a001e;
    public static final int accessibility_custom_action_27 = 0x7f0a001f;
    public static final int accessibility_custom_action_28 = 0x7f0a0020;
    public static final int accessibility_custom_action_29 = 0x7f0a0021;
    /**
     * _3 gets 0x7f0a0022, directly after _29 at 0x7f0a0021, and _30 and _31 come before _4 at
     * 0x7f0a0025. The 32 entries _0 to _31 together cover 0x7f0a000b to 0x7f0a002a, with no other
     * name between them.
     */
    public static final int accessibility_custom_action_3 = 0x7f0a0022;
    public static final int accessibility_custom_action_30 = 0x7f0a0023;
    public static final int accessibility_custom_action_31 = 0x7f0a0024;
    public static final int accessibility_custom_action_4 = 0x7f0a0025;
    public static final int accessibility_custom_action_5 = 0x7f0a0026;
    public static final int accessibility_custom_action_6 = 0x7f0a0027;
    public static final int accessibility_custom_action_7 = 0x7f0a0028;
    public static final int accessibility_custom_action_8 = 0x7f0a0029;
    public static final int accessibility_custom_action_9 = 0x7f0a002a;
    /**
     * action0 sorts ahead of action_bar because the digit 0 (code 48) is below the underscore
     * (code 95). It therefore takes 0x7f0a002b, and action_bar follows at 0x7f0a002c.
     */
    public static final int action0 = 0x7f0a002b;
    public static final int action_bar = 0x7f0a002c;
    public static final int action_bar_activity_content = 0x7f0a002d;
    public static final int action_bar_container = 0x7f0a002e;
    public static final int action_bar_root = 0x7f0a002f;
    public static final int action_bar_spinner = 0x7f0a0030;
    public static final int action_bar_subtitle = 0x7f0a0031;
    public static final int action_bar_title = 0x7f0a0032;
    public static final int action_container = 0x7f0a0033;
    public static final int action_context_bar = 0x7f0a0034;
    public static final int action_divider = 0x7f0a0035;
    public static final int action_image = 0x7f0a0036;
    public static final int action_menu_divider = 0x7f0a0037;
    public static final int action_menu_presenter = 0x7f0a0038;
    public static final int action_mode_bar = 0x7f0a0039;
    public static final int action_mode_bar_stub = 0x7f0a003a;
    public static final int action_mode_close_button = 0x7f0a003b;
    public static final int action_settings = 0x7f0a003c;
    public static final int action_text = 0x7f0a003d;
    public static final int actions = 0x7f0a003e;
    public static final int activity_chooser_view_content = 0x7f0a003f;
    public static final int add = 0x7f0a0040;
    public static final int adjust_height = 0x7f0a0041;
    public static final int adjust_width = 0x7f0a0042;
    public static final int alertTitle = 0x7f0a0043;
    public static final int all = 0x7f0a0044;
    public static final int always = 0x7f0a0045;
    public static final int async = 0x7f0a0046;
    /**
     * auto sorts before auto_flash_icon because it is a prefix of it. auto_flash_icon comes before
     * automatic because the underscore (95) is below m (109), which gives 0x7f0a0047, 0x7f0a0048
     * and 0x7f0a0049.
     */
    public static final int auto = 0x7f0a0047;
    public static final int auto_flash_icon = 0x7f0a0048;
    public static final int automatic = 0x7f0a0049;
    public static final int barrier = 0x7f0a004a;
    /**
     * Declared without a value, this field is a blank final and gets 0x7f0a004b in the static
     * initializer. That is the slot between barrier (0x7f0a004a) and beginning (0x7f0a004c), so
     * the sequence stays consecutive even though the assignment is written far below.
     */
    public static final int bearingImg;
    public static final int beginning = 0x7f0a004c;
    public static final int blocking = 0x7f0a004d;
    public static final int bottom = 0x7f0a004e;
    public static final int box_count = 0x7f0a004f;
    public static final int browser_actions_header_text = 0x7f0a0050;
    public static final int browser_actions_menu_item_icon = 0x7f0a0051;
    public static final int browser_actions_menu_item_text = 0x7f0a0052;
    public static final int browser_actions_menu_items = 0x7f0a0053;
    public static final int browser_actions_menu_view = 0x7f0a0054;
    /**
     * btnAddLater and btnAddNow carry inline values 0x7f0a0055 and 0x7f0a0056, so they are
     * compile-time constants. Most btn names after them are blank finals, and inline and blank
     * declarations interleave within the same sorted run.
     */
    public static final int btnAddLater = 0x7f0a0055;
    public static final int btnAddNow = 0x7f0a0056;
    /**
     * The btn names from here to btnUpdateBasicDetails span 0x7f0a0057 to 0x7f0a0072, 28 values in
     * all. Four are written inline (0x7f0a005d, 0x7f0a005e, 0x7f0a0063 and 0x7f0a006c), and the
     * other 24 are filled in by the static initializer.
     */
    public static final int btnAll;
    public static final int btnBuyNBCBearing;
    public static final int btnCancel;
    public static final int btnEditBankDetails;
    public static final int btnGuest;
    public static final int btnIndianUser;
    /**
     * These two inline names sit between btnIndianUser (0x7f0a005c) and btnInternationalUser
     * (0x7f0a005f). After the shared prefix btnInternational, M and R sort before U.
     */
    public static final int btnInternationalMech = 0x7f0a005d;
    public static final int btnInternationalRetailer = 0x7f0a005e;
    public static final int btnInternationalUser;
    public static final int btnKnowMore;
    public static final int btnLogin;
    public static final int btnLogout;
    public static final int btnMechanic = 0x7f0a0063;
    public static final int btnNewUserRegistration;
    public static final int btnNext;
    public static final int btnPaid;
    public static final int btnPay;
    public static final int btnProceed;
    public static final int btnReceived;
    public static final int btnReferFriend;
    public static final int btnResetPassword;
    /**
     * btnRetailer's inline 0x7f0a006c splits the blank run. btnResetPassword before it is assigned
     * 0x7f0a006b, and btnScan after it is assigned 0x7f0a006d.
     */
    public static final int btnRetailer = 0x7f0a006c;
    public static final int btnScan;
    public static final int btnStart;
    public static final int btnSubmit;
    public static final int btnSubmitBankDetails;
    public static final int btnUpdateBankDetails;
    public static final int btnUpdateBasicDetails;
    /**
     * btn_skip follows every btn name with an upper-case letter after btn, because the underscore
     * (95) is above all upper-case codes. It precedes button because t sorts before u at the
     * second character, which gives 0x7f0a0073 and then 0x7f0a0074.
     */
    public static final int btn_skip = 0x7f0a0073;
    public static final int button = 0x7f0a0074;
    public static final int buttonPanel = 0x7f0a0075;
    public static final int camera_preview_view = 0x7f0a0076;
    public static final int camera_tools_view = 0x7f0a0077;
    public static final int cancel = 0x7f0a0078;
    public static final int cancel_action = 0x7f0a0079;
    public static final int cancel_button = 0x7f0a007a;
    public static final int capture_image_button = 0x7f0a007b;
    public static final int catalogue = 0x7f0a007c;
    public static final int center = 0x7f0a007d;
    public static final int center_horizontal = 0x7f0a007e;
    public static final int center_vertical = 0x7f0a007f;
    public static final int chains = 0x7f0a0080;
    public static final int change_camera = 0x7f0a0081;
    public static final int checkbox = 0x7f0a0082;
    public static final int checked = 0x7f0a0083;
    public static final int chip = 0x7f0a0084;
    public static final int chip_group = 0x7f0a0085;
    public static final int chronometer = 0x7f0a0086;
    public static final int clear_text = 0x7f0a0087;
    public static final int clip_horizontal = 0x7f0a0088;
    public static final int clip_vertical = 0x7f0a0089;
    /**
     * collapseActionView (0x7f0a008a) comes before the names starting com_ because l sorts before
     * m at the third character. The com_ names then fill 0x7f0a008b to 0x7f0a0094 before
     * confirm_button.
     */
    public static final int collapseActionView = 0x7f0a008a;
    public static final int com_facebook_body_frame = 0x7f0a008b;
    public static final int com_facebook_button_xout = 0x7f0a008c;
    public static final int com_facebook_device_auth_instructions = 0x7f0a008d;
    public static final int com_facebook_fragment_container = 0x7f0a008e;
    public static final int com_facebook_login_fragment_progress_bar = 0x7f0a008f;
    public static final int com_facebook_smart_instructions_0 = 0x7f0a0090;
    public static final int com_facebook_smart_instructions_or = 0x7f0a0091;
    public static final int com_facebook_tooltip_bubble_view_bottom_pointer = 0x7f0a0092;
    public static final int com_facebook_tooltip_bubble_view_text_body = 0x7f0a0093;
    public static final int com_facebook_tooltip_bubble_view_top_pointer = 0x7f0a0094;
    public static final int confirm_button = 0x7f0a0095;
    public static final int confirmation_code = 0x7f0a0096;
    public static final int container = 0x7f0a0097;
    public static final int content = 0x7f0a0098;
    public static final int contentPanel = 0x7f0a0099;
    public static final int coordinator = 0x7f0a009a;
    public static final int cover_bottom_view = 0x7f0a009b;
    public static final int cover_top_view = 0x7f0a009c;
    public static final int custom = 0x7f0a009d;
    public static final int customPanel = 0x7f0a009e;
    /**
     * Blank final; the static initializer assigns it 0x7f0a009f. It sorts after customPanel
     * (0x7f0a009e) because P comes before T, and before cut (0x7f0a00a0) because s comes before t.
     */
    public static final int customToolbar;
    public static final int cut = 0x7f0a00a0;
    /**
     * The only name between cut (0x7f0a00a0) and dark (0x7f0a00a2), so its static value is
     * 0x7f0a00a1.
     */
    public static final int cvSubmit;
    public static final int dark = 0x7f0a00a2;
    public static final int date_picker_actions = 0x7f0a00a3;
    public static final int decor_content_parent = 0x7f0a00a4;
    public static final int default_activity_button = 0x7f0a00a5;
    public static final int design_bottom_sheet = 0x7f0a00a6;
    public static final int design_menu_item_action_area = 0x7f0a00a7;
    public static final int design_menu_item_action_area_stub = 0x7f0a00a8;
    public static final int design_menu_item_text = 0x7f0a00a9;
    public static final int design_navigation_view = 0x7f0a00aa;
    public static final int dialog_button = 0x7f0a00ab;
    public static final int dimensions = 0x7f0a00ac;
    public static final int direct = 0x7f0a00ad;
    public static final int disableHome = 0x7f0a00ae;
    public static final int display_always = 0x7f0a00af;
    /**
     * Blank final assigned 0x7f0a00b0, between display_always (0x7f0a00af) and dropdown_menu
     * (0x7f0a00b1). Those neighbours are inline, so this is the only value in the area set at run
     * time.
     */
    public static final int drawer_layout;
    public static final int dropdown_menu = 0x7f0a00b1;
    public static final int edit_query = 0x7f0a00b2;
    public static final int emailLayout;
    public static final int end = 0x7f0a00b4;
    public static final int end_padder = 0x7f0a00b5;
    public static final int enterAlways = 0x7f0a00b6;
    public static final int enterAlwaysCollapsed = 0x7f0a00b7;
    /**
     * Gets 0x7f0a00b8 in the static initializer. enterUniqueCodeImgLine, which has this name as a
     * prefix, follows it inline at 0x7f0a00b9, because a name that is a prefix of another sorts
     * first.
     */
    public static final int enterUniqueCode;
    public static final int enterUniqueCodeImgLine = 0x7f0a00b9;
    /**
     * All 33 et names from etAccNo to etWhatsappNumber are blank finals, with values 0x7f0a00ba
     * through 0x7f0a00da assigned in the same order in the static initializer. No inline constant
     * interrupts this run.
     */
    public static final int etAccNo;
    public static final int etAccountHolderName;
    public static final int etBankName;
    public static final int etBarcode;
    public static final int etBranchName;
    public static final int etBusinessName;
    public static final int etBusinessNamePincode;
    public static final int etConfirmPassword;
    public static final int etContactNumber;
    public static final int etEditPinCode;
    public static final int etEmail;
    public static final int etGarageAddress;
    public static final int etGarageName;
    public static final int etGeoTagging;
    public static final int etGrievances;
    public static final int etIfscCode;
    public static final int etLoginId;
    public static final int etLoginViaOtp;
    public static final int etMobileNumber;
    public static final int etMobileNumberRishtaId;
    public static final int etName;
    /**
     * etNewPass (0x7f0a00cf) comes just before etNewPassword (0x7f0a00d0) by the prefix rule. Both
     * come after etName (0x7f0a00ce) because a sorts before e.
     */
    public static final int etNewPass;
    public static final int etNewPassword;
    public static final int etOTP;
    public static final int etPanNo;
    public static final int etPanOrAadhar;
    public static final int etPassword;
    public static final int etPaytmNumber;
    public static final int etPinCode;
    public static final int etPoints;
    public static final int etReferralCode;
    public static final int etSecurityAnswer;
    public static final int etWhatsappNumber;
    /**
     * Inline values resume here at 0x7f0a00db, one past the 0x7f0a00da that the static initializer
     * gives etWhatsappNumber. et sorts before ex because t is below x.
     */
    public static final int exitUntilCollapsed = 0x7f0a00db;
    public static final int expand_activities_button = 0x7f0a00dc;
    /**
     * expand_activities_button (0x7f0a00dc) precedes this name because the underscore is below a.
     * This name in turn precedes expandedListItem (0x7f0a00de) because expanda sorts before
     * expande, leaving 0x7f0a00dd for this blank final.
     */
    public static final int expandableListView;
    public static final int expandedListItem = 0x7f0a00de;
    public static final int expanded_menu = 0x7f0a00df;
    public static final int fade = 0x7f0a00e0;
    public static final int fill = 0x7f0a00e1;
    public static final int fill_horizontal = 0x7f0a00e2;
    public static final int fill_vertical = 0x7f0a00e3;
    public static final int filled = 0x7f0a00e4;
    public static final int filter_chip = 0x7f0a00e5;
    public static final int fitToContents = 0x7f0a00e6;
    public static final int fixed = 0x7f0a00e7;
    /**
     * flGarageSegment (0x7f0a00e8), flLanguage (0x7f0a00e9) and flSecurityQuestion (0x7f0a00ea)
     * all sort before flash (0x7f0a00eb). The upper-case G, L and S in the third position are
     * below lower-case a.
     */
    public static final int flGarageSegment;
    public static final int flLanguage = 0x7f0a00e9;
    public static final int flSecurityQuestion;
    public static final int flash = 0x7f0a00eb;
    public static final int flash_icon = 0x7f0a00ec;
    public static final int fm_container = 0x7f0a00ed;
    public static final int forever = 0x7f0a00ee;
    public static final int fragment_container = 0x7f0a00ef;
    public static final int fragment_container_view_tag = 0x7f0a00f0;
    public static final int ghost_view = 0x7f0a00f1;
    public static final int glide_custom_view_target_tag = 0x7f0a00f2;
    public static final int gone = 0x7f0a00f3;
    public static final int graphicOverlay = 0x7f0a00f4;
    public static final int group_divider = 0x7f0a00f5;
    public static final int groups = 0x7f0a00f6;
    /**
     * guidline is used as spelled and sorted as spelled. It takes 0x7f0a00f7 after groups because
     * r sorts before u at the second character.
     */
    public static final int guidline = 0x7f0a00f7;
    public static final int headerId = 0x7f0a00f8;
    public static final int hideable = 0x7f0a00f9;
    public static final int home = 0x7f0a00fa;
    public static final int homeAsUp = 0x7f0a00fb;
    public static final int icon = 0x7f0a00fc;
    public static final int icon_group = 0x7f0a00fd;
    public static final int icon_only = 0x7f0a00fe;
    public static final int ifRoom = 0x7f0a00ff;
    public static final int image = 0x7f0a0100;
    /**
     * image, imageView and image_layout take 0x7f0a0100 to 0x7f0a0102. image is a prefix of the
     * other two, and upper-case V (86) sorts below the underscore (95).
     */
    public static final int imageView = 0x7f0a0101;
    public static final int image_layout = 0x7f0a0102;
    /**
     * Blank final assigned 0x7f0a0103. It sits between image_layout (0x7f0a0102) and info
     * (0x7f0a0104) because ind sorts before inf.
     */
    public static final int indicator;
    public static final int info = 0x7f0a0104;
    public static final int inline = 0x7f0a0105;
    public static final int invisible = 0x7f0a0106;
    public static final int italic = 0x7f0a0107;
    public static final int item_touch_helper_previous_elevation = 0x7f0a0108;
    /**
     * In the iv run, inline and blank names alternate, and each blank one takes the value its
     * sorted position implies. For example, ivBack is 0x7f0a010a after ivArrow's 0x7f0a0109, and
     * ivBearingFinder is 0x7f0a010c after ivBanner's 0x7f0a010b.
     */
    public static final int ivArrow = 0x7f0a0109;
    public static final int ivBack;
    public static final int ivBanner = 0x7f0a010b;
    public static final int ivBearingFinder;
    public static final int ivClose = 0x7f0a010d;
    public static final int ivFirstImage = 0x7f0a010e;
    public static final int ivGarage;
    public static final int ivHeader = 0x7f0a0110;
    public static final int ivIcon;
    public static final int ivIdProofPhoto;
    public static final int ivImage;
    /**
     * ivImage precedes ivImage1 as its prefix. ivImage1 to ivImage5 take 0x7f0a0114 to 0x7f0a0118,
     * and because each suffix is a single digit, text order and numeric order agree here.
     */
    public static final int ivImage1;
    public static final int ivImage2;
    public static final int ivImage3;
    public static final int ivImage4;
    public static final int ivImage5;
    /**
     * ivMRPList (0x7f0a0119) precedes ivMenu (0x7f0a011a) because upper-case R sorts below
     * lower-case e at the fourth character.
     */
    public static final int ivMRPList;
    public static final int ivMenu;
    public static final int ivNext = 0x7f0a011b;
    public static final int ivOrderImage = 0x7f0a011c;
    public static final int ivPanAadharPhoto;
    public static final int ivPassBook;
    public static final int ivPrevious = 0x7f0a011f;
    public static final int ivProductCatalogue;
    public static final int ivProductImg;
    public static final int ivProfile;
    /**
     * Inline 0x7f0a0123, one past ivProfile's 0x7f0a0122, because ivProfile is a prefix of this
     * name.
     */
    public static final int ivProfileheader = 0x7f0a0123;
    public static final int ivQrCode;
    /**
     * iv_feedback_image ends the iv names at 0x7f0a0125, since the underscore sorts after every
     * upper-case letter that follows iv elsewhere.
     */
    public static final int iv_feedback_image = 0x7f0a0125;
    public static final int labeled = 0x7f0a0126;
    public static final int large = 0x7f0a0127;
    public static final int largeLabel = 0x7f0a0128;
    public static final int left = 0x7f0a0129;
    public static final int leftButtonLL = 0x7f0a012a;
    public static final int light = 0x7f0a012b;
    public static final int line1 = 0x7f0a012c;
    public static final int line3 = 0x7f0a012d;
    /**
     * line3 (0x7f0a012d) sorts before linearLayout (0x7f0a012e) because the digit 3 is below the
     * letter a.
     */
    public static final int linearLayout = 0x7f0a012e;
    public static final int listGroup = 0x7f0a012f;
    public static final int listGroupCardView = 0x7f0a0130;
    public static final int listGroupLinearLayout = 0x7f0a0131;
    public static final int listMode = 0x7f0a0132;
    public static final int listTitle = 0x7f0a0133;
    public static final int list_item = 0x7f0a0134;
    public static final int listview_background_shape = 0x7f0a0135;
    /**
     * The ll names from llBearing to llWhatsappNo span 0x7f0a0136 to 0x7f0a0156. Six of them are
     * inline: llLoginId to llOtp (0x7f0a013d to 0x7f0a0140), llPassword (0x7f0a0143) and
     * llProgressBar (0x7f0a0148). The rest are set in the static initializer.
     */
    public static final int llBearing;
    public static final int llCallSms;
    public static final int llContactNo;
    public static final int llForgotPassword;
    public static final int llGaragePhoto;
    public static final int llIdProofPhoto;
    public static final int llLanguage;
    /**
     * These four inline constants hold 0x7f0a013d to 0x7f0a0140. That is why llLanguage, just
     * above, gets 0x7f0a013c and llPanAadharPhoto, just below, gets 0x7f0a0141.
     */
    public static final int llLoginId = 0x7f0a013d;
    public static final int llLoginViaOtp = 0x7f0a013e;
    public static final int llMobileNumberRishtaId = 0x7f0a013f;
    public static final int llOtp = 0x7f0a0140;
    public static final int llPanAadharPhoto;
    public static final int llPassbookPhoto;
    public static final int llPassword = 0x7f0a0143;
    /**
     * llPay (0x7f0a0144) follows llPassword (0x7f0a0143) because Pas sorts before Pay, even though
     * llPay is the shorter name.
     */
    public static final int llPay;
    public static final int llProductCatalogue;
    public static final int llProfilePhoto;
    public static final int llProfileUpdate;
    public static final int llProgressBar = 0x7f0a0148;
    public static final int llQRCode;
    public static final int llReceive;
    /**
     * llReferaFriend (0x7f0a014b) precedes llReferralCode (0x7f0a014c) because, after Refer, a
     * sorts before r.
     */
    public static final int llReferaFriend;
    public static final int llReferralCode;
    public static final int llSecurityQuestion;
    public static final int llSelectDetail;
    public static final int llStartButton = 0x7f0a014f;
    public static final int llSupportMail = 0x7f0a0150;
    public static final int llTotalEarnings;
    public static final int llTransactionHistory;
    public static final int llUniqueCode;
    public static final int llWallet;
    public static final int llWalletTransaction;
    public static final int llWhatsappNo;
    /**
     * The four ll_ names follow every ll name that has an upper-case third letter, because the
     * underscore sorts above upper-case letters. The static initializer gives them 0x7f0a0157 to
     * 0x7f0a015a.
     */
    public static final int ll_bank_info;
    public static final int ll_otp_using_call;
    public static final int ll_otp_using_sms;
    public static final int ll_paytm_info;
    /**
     * mWebView (0x7f0a015b) precedes mainRL (0x7f0a015c) because upper-case W is below lower-case
     * a.
     */
    public static final int mWebView = 0x7f0a015b;
    public static final int mainRL = 0x7f0a015c;
    public static final int masked = 0x7f0a015d;
    public static final int media_actions = 0x7f0a015e;
    public static final int message = 0x7f0a015f;
    public static final int messenger_send_button = 0x7f0a0160;
    public static final int middle = 0x7f0a0161;
    public static final int mini = 0x7f0a0162;
    public static final int month_grid = 0x7f0a0163;
    public static final int month_navigation_bar = 0x7f0a0164;
    public static final int month_navigation_fragment_toggle = 0x7f0a0165;
    public static final int month_navigation_next = 0x7f0a0166;
    public static final int month_navigation_previous = 0x7f0a0167;
    public static final int month_title = 0x7f0a0168;
    /**
     * The mtrl_ names are all inline, from 0x7f0a0169 to 0x7f0a017b. They follow month_title
     * because o sorts before t at the second character.
     */
    public static final int mtrl_calendar_day_selector_frame = 0x7f0a0169;
    public static final int mtrl_calendar_days_of_week = 0x7f0a016a;
    public static final int mtrl_calendar_frame = 0x7f0a016b;
    public static final int mtrl_calendar_selection_frame = 0x7f0a016c;
    public static final int mtrl_calendar_text_input_frame = 0x7f0a016d;
    public static final int mtrl_calendar_viewpager = 0x7f0a016e;
    public static final int mtrl_calendar_year_selector_frame = 0x7f0a016f;
    public static final int mtrl_card_checked_layer_id = 0x7f0a0170;
    public static final int mtrl_child_content_container = 0x7f0a0171;
    public static final int mtrl_internal_children_alpha_tag = 0x7f0a0172;
    public static final int mtrl_picker_fullscreen = 0x7f0a0173;
    public static final int mtrl_picker_header = 0x7f0a0174;
    public static final int mtrl_picker_header_selection_text = 0x7f0a0175;
    public static final int mtrl_picker_header_title_and_selection = 0x7f0a0176;
    public static final int mtrl_picker_header_toggle = 0x7f0a0177;
    public static final int mtrl_picker_text_input_date = 0x7f0a0178;
    public static final int mtrl_picker_text_input_range_end = 0x7f0a0179;
    public static final int mtrl_picker_text_input_range_start = 0x7f0a017a;
    public static final int mtrl_picker_title_text = 0x7f0a017b;
    public static final int multiply = 0x7f0a017c;
    public static final int navigation_header_container = 0x7f0a017d;
    /**
     * Blank final assigned 0x7f0a017e, between navigation_header_container (0x7f0a017d) and never
     * (0x7f0a017f).
     */
    public static final int navigation_view;
    public static final int never = 0x7f0a017f;
    public static final int never_display = 0x7f0a0180;
    public static final int noScroll = 0x7f0a0181;
    public static final int none = 0x7f0a0182;
    public static final int normal = 0x7f0a0183;
    public static final int notification_background = 0x7f0a0184;
    public static final int notification_main_column = 0x7f0a0185;
    public static final int notification_main_column_container = 0x7f0a0186;
    public static final int off = 0x7f0a0187;
    public static final int on = 0x7f0a0188;
    public static final int open_graph = 0x7f0a0189;
    public static final int outline = 0x7f0a018a;
    public static final int packed = 0x7f0a018b;
    public static final int page = 0x7f0a018c;
    public static final int parallax = 0x7f0a018d;
    public static final int parent = 0x7f0a018e;
    public static final int parentPanel = 0x7f0a018f;
    public static final int parent_matrix = 0x7f0a0190;
    public static final int password_toggle = 0x7f0a0191;
    /**
     * Blank final assigned 0x7f0a0192. It sorts after password_toggle (0x7f0a0191) because a is
     * below b, and before pdf_text (0x7f0a0193) because b is below d.
     */
    public static final int pb_profile_completion;
    public static final int pdf_text = 0x7f0a0193;
    public static final int peekHeight = 0x7f0a0194;
    public static final int percent = 0x7f0a0195;
    public static final int photo = 0x7f0a0196;
    public static final int picker_month = 0x7f0a0197;
    public static final int picker_year = 0x7f0a0198;
    public static final int pin = 0x7f0a0199;
    public static final int preview = 0x7f0a019a;
    public static final int product = 0x7f0a019b;
    /**
     * Blank final assigned 0x7f0a019c, right after product (0x7f0a019b), which is its prefix.
     */
    public static final int productCatalogueImage;
    public static final int progress_bar = 0x7f0a019d;
    public static final int progress_circular = 0x7f0a019e;
    public static final int progress_horizontal = 0x7f0a019f;
    public static final int radio = 0x7f0a01a0;
    /**
     * Eleven blank finals, rbBank through rgRewardType, receive 0x7f0a01a1 to 0x7f0a01ab from the
     * static initializer. The run is bracketed by the inline radio (0x7f0a01a0) and right
     * (0x7f0a01ac).
     */
    public static final int rbBank;
    public static final int rbNoDiffPaytmNo;
    public static final int rbPaytm;
    public static final int rbYesSamePaytmNo;
    public static final int rcvAnnouncements;
    public static final int rcvLeaderboard;
    public static final int rcvProducts;
    public static final int rcvTransactions;
    /**
     * referAFriend (0x7f0a01a9) falls between rcvTransactions (0x7f0a01a8) and rgPaytmNoSame
     * (0x7f0a01aa) because c, e and g are in that order at the second character.
     */
    public static final int referAFriend;
    public static final int rgPaytmNoSame;
    public static final int rgRewardType;
    public static final int right = 0x7f0a01ac;
    public static final int rightButtonLL = 0x7f0a01ad;
    public static final int right_icon = 0x7f0a01ae;
    public static final int right_side = 0x7f0a01af;
    public static final int rounded = 0x7f0a01b0;
    public static final int save_image_matrix = 0x7f0a01b1;
    public static final int save_non_transition_alpha = 0x7f0a01b2;
    public static final int save_photo = 0x7f0a01b3;
    public static final int save_scale_type = 0x7f0a01b4;
    public static final int scale = 0x7f0a01b5;
    public static final int scan_overlay = 0x7f0a01b6;
    public static final int screen = 0x7f0a01b7;
    public static final int scroll = 0x7f0a01b8;
    public static final int scrollIndicatorDown = 0x7f0a01b9;
    public static final int scrollIndicatorUp = 0x7f0a01ba;
    public static final int scrollView = 0x7f0a01bb;
    public static final int scrollable = 0x7f0a01bc;
    /**
     * Blank final assigned 0x7f0a01bd. It follows scrollable because sc sorts before se, and
     * precedes search_badge (0x7f0a01be) because V (86) is below the underscore (95).
     */
    public static final int searchView;
    public static final int search_badge = 0x7f0a01be;
    public static final int search_bar = 0x7f0a01bf;
    public static final int search_button = 0x7f0a01c0;
    public static final int search_close_btn = 0x7f0a01c1;
    public static final int search_edit_frame = 0x7f0a01c2;
    public static final int search_go_btn = 0x7f0a01c3;
    public static final int search_mag_icon = 0x7f0a01c4;
    public static final int search_plate = 0x7f0a01c5;
    public static final int search_src_text = 0x7f0a01c6;
    public static final int search_voice_btn = 0x7f0a01c7;
    public static final int select_dialog_listview = 0x7f0a01c8;
    /**
     * select_dialog_listview (0x7f0a01c8) precedes selected (0x7f0a01c9) because the underscore is
     * below e.
     */
    public static final int selected = 0x7f0a01c9;
    public static final int shortcut = 0x7f0a01ca;
    public static final int showCustom = 0x7f0a01cb;
    public static final int showHome = 0x7f0a01cc;
    public static final int showTitle = 0x7f0a01cd;
    public static final int skipCollapsed = 0x7f0a01ce;
    public static final int slide = 0x7f0a01cf;
    public static final int small = 0x7f0a01d0;
    public static final int smallLabel = 0x7f0a01d1;
    public static final int snackbar_action = 0x7f0a01d2;
    public static final int snackbar_text = 0x7f0a01d3;
    public static final int snap = 0x7f0a01d4;
    public static final int snapMargins = 0x7f0a01d5;
    /**
     * The nine sp names from spAccountType to spYear are blank finals with 0x7f0a01d6 to
     * 0x7f0a01de. spacer follows inline at 0x7f0a01df because Y is below a.
     */
    public static final int spAccountType;
    public static final int spCountry;
    public static final int spGarageSegment;
    public static final int spLanguage;
    public static final int spMonth;
    public static final int spPreferredLanguage;
    public static final int spSecurityQuestion;
    public static final int spSort;
    public static final int spYear;
    public static final int spacer = 0x7f0a01df;
    public static final int special_effects_controller_view_tag = 0x7f0a01e0;
    public static final int split_action_bar = 0x7f0a01e1;
    public static final int spread = 0x7f0a01e2;
    public static final int spread_inside = 0x7f0a01e3;
    public static final int src_atop = 0x7f0a01e4;
    public static final int src_in = 0x7f0a01e5;
    public static final int src_over = 0x7f0a01e6;
    public static final int standard = 0x7f0a01e7;
    public static final int start = 0x7f0a01e8;
    public static final int status_bar_latest_event_content = 0x7f0a01e9;
    public static final int stretch = 0x7f0a01ea;
    public static final int submenuarrow = 0x7f0a01eb;
    public static final int submit_area = 0x7f0a01ec;
    /**
     * svBankDetails (0x7f0a01ed) and svBasicDetails (0x7f0a01ee) sit between submit_area
     * (0x7f0a01ec) and tabMode (0x7f0a01ef). Within the pair, n sorts before s.
     */
    public static final int svBankDetails;
    public static final int svBasicDetails;
    public static final int tabMode = 0x7f0a01ef;
    public static final int tag_accessibility_actions = 0x7f0a01f0;
    public static final int tag_accessibility_clickable_spans = 0x7f0a01f1;
    public static final int tag_accessibility_heading = 0x7f0a01f2;
    public static final int tag_accessibility_pane_title = 0x7f0a01f3;
    public static final int tag_screen_reader_focusable = 0x7f0a01f4;
    public static final int tag_transition_group = 0x7f0a01f5;
    public static final int tag_unhandled_key_event_manager = 0x7f0a01f6;
    public static final int tag_unhandled_key_listeners = 0x7f0a01f7;
    public static final int text = 0x7f0a01f8;
    public static final int text2 = 0x7f0a01f9;
    public static final int textEnd = 0x7f0a01fa;
    public static final int textSpacerNoButtons = 0x7f0a01fb;
    public static final int textSpacerNoTitle = 0x7f0a01fc;
    public static final int textStart = 0x7f0a01fd;
    /**
     * text_input_end_icon (0x7f0a01ff) and text_input_start_icon come before textinput_counter
     * (0x7f0a0201) because the underscore is below i.
     */
    public static final int textView = 0x7f0a01fe;
    public static final int text_input_end_icon = 0x7f0a01ff;
    public static final int text_input_start_icon = 0x7f0a0200;
    public static final int textinput_counter = 0x7f0a0201;
    public static final int textinput_error = 0x7f0a0202;
    public static final int textinput_helper_text = 0x7f0a0203;
    /**
     * tiBusinessAddress to tiBusinessNamePincode take 0x7f0a0204 to 0x7f0a0206. They come after
     * textinput_helper_text because te sorts before ti, and before time (0x7f0a0207) because B is
     * below m.
     */
    public static final int tiBusinessAddress;
    public static final int tiBusinessName;
    public static final int tiBusinessNamePincode;
    public static final int time = 0x7f0a0207;
    public static final int title = 0x7f0a0208;
    public static final int titleDividerNoCustom = 0x7f0a0209;
    public static final int titleLL = 0x7f0a020a;
    public static final int title_template = 0x7f0a020b;
    /**
     * tlGeoTagging to tlSecurityAnswer take 0x7f0a020c to 0x7f0a020f. toolbar_main,
     * toolbar_sub_title and toolbar_title follow at 0x7f0a0210 to 0x7f0a0212, all before the
     * inline top at 0x7f0a0213.
     */
    public static final int tlGeoTagging;
    public static final int tlPanNo;
    public static final int tlPaytmNo;
    public static final int tlSecurityAnswer;
    public static final int toolbar_main;
    public static final int toolbar_sub_title;
    public static final int toolbar_title;
    public static final int top = 0x7f0a0213;
    public static final int topLayout = 0x7f0a0214;
    public static final int topPanel = 0x7f0a0215;
    public static final int topView = 0x7f0a0216;
    public static final int totalEarningImage;
    public static final int totalEarnings;
    public static final int totalEarningsLinear;
    public static final int touch_outside = 0x7f0a021a;
    public static final int transactionHistory;
    public static final int transition_current_scene = 0x7f0a021c;
    public static final int transition_layout_save = 0x7f0a021d;
    public static final int transition_position = 0x7f0a021e;
    public static final int transition_scene_layoutid_cache = 0x7f0a021f;
    public static final int transition_transform = 0x7f0a0220;
    public static final int triangle = 0x7f0a0221;
    /**
     * The tv names from tvAmountEarned to tvVersionName cover 0x7f0a0222 to 0x7f0a0247, 38 values.
     * Three are inline (tvGarage, tvNEFT and tvPanAadharPhoto); the other 35 come from the static
     * initializer.
     */
    public static final int tvAmountEarned;
    public static final int tvBalance;
    public static final int tvBalancePoints;
    public static final int tvCallToGetOtp;
    public static final int tvConfirmPassInfo;
    public static final int tvCouponCode;
    public static final int tvDate;
    public static final int tvErrorMsg;
    public static final int tvForgotPassword;
    public static final int tvFullDesc;
    public static final int tvGarage = 0x7f0a022c;
    public static final int tvGaragePhoto;
    public static final int tvIdProofPhoto;
    public static final int tvMobile;
    public static final int tvMonth;
    /**
     * Inline 0x7f0a0231. tvNEFTDate (0x7f0a0232) and tvNEFTNo (0x7f0a0233) follow it by the prefix
     * rule. tvName (0x7f0a0234) comes after them because upper-case E is below lower-case a.
     */
    public static final int tvNEFT = 0x7f0a0231;
    public static final int tvNEFTDate;
    public static final int tvNEFTNo;
    public static final int tvName;
    public static final int tvNoData;
    public static final int tvPanAadharPhoto = 0x7f0a0236;
    public static final int tvPassInfo;
    public static final int tvPassbookPhoto;
    /**
     * tvPaying (0x7f0a0239) sorts after tvPassbookPhoto because s is below y. It sorts before
     * tvPayoutDone because i is below o.
     */
    public static final int tvPaying;
    public static final int tvPayoutDone;
    public static final int tvPointFrom;
    public static final int tvPointType;
    public static final int tvPoints;
    public static final int tvPos;
    public static final int tvProdDesc;
    public static final int tvProfilePercent;
    public static final int tvProfilePhoto;
    public static final int tvReferralCode;
    public static final int tvResend;
    public static final int tvSeconds;
    public static final int tvShortDesc;
    public static final int tvTotalPointsEarned;
    public static final int tvVersionName;
    /**
     * Inline 0x7f0a0248, after tvVersionName's 0x7f0a0247, because the underscore is above V. It
     * precedes tv_mobile_number (0x7f0a0249) because U is below m.
     */
    public static final int tv_UserName_header = 0x7f0a0248;
    public static final int tv_mobile_number = 0x7f0a0249;
    public static final int unchecked = 0x7f0a024a;
    public static final int underline = 0x7f0a024b;
    public static final int uniform = 0x7f0a024c;
    public static final int unknown = 0x7f0a024d;
    public static final int unlabeled = 0x7f0a024e;
    public static final int up = 0x7f0a024f;
    public static final int useLogo = 0x7f0a0250;
    public static final int view_offset_helper = 0x7f0a0251;
    public static final int view_tree_lifecycle_owner = 0x7f0a0252;
    public static final int view_tree_saved_state_registry_owner = 0x7f0a0253;
    public static final int view_tree_view_model_store_owner = 0x7f0a0254;
    public static final int visible = 0x7f0a0255;
    public static final int visible_removing_fragment_view_tag = 0x7f0a0256;
    /**
     * Blank final assigned 0x7f0a0257, between visible_removing_fragment_view_tag (0x7f0a0256) and
     * wide (0x7f0a0258).
     */
    public static final int vpHome;
    public static final int wide = 0x7f0a0258;
    public static final int withText = 0x7f0a0259;
    public static final int wrap = 0x7f0a025a;
    /**
     * Last and highest value, 0x7f0a025b. The wrap prefix places it directly after wrap.
     */
    public static final int wrap_content = 0x7f0a025b;

    static {
        // The language requires each blank static final to be assigned exactly once here; leaving
        // one out or assigning it twice fails compilation. These stores run once, during class
        // initialization, which reading any of these fields triggers. Reading an inline constant
        // from another class is resolved at compile time and does not initialize this class.
        bearingImg = 0x7f0a004b;
        // The 24 btn assignments use 0x7f0a0057 to 0x7f0a0072 in sorted order. They skip
        // 0x7f0a005d, 0x7f0a005e, 0x7f0a0063 and 0x7f0a006c, which the inline btn constants hold.
        btnAll = 0x7f0a0057;
        btnBuyNBCBearing = 0x7f0a0058;
        btnCancel = 0x7f0a0059;
        btnEditBankDetails = 0x7f0a005a;
        btnGuest = 0x7f0a005b;
        btnIndianUser = 0x7f0a005c;
        // The jump from btnIndianUser's 0x7f0a005c to 0x7f0a005f leaves the two values that the
        // inline btnInternational constants use.
        btnInternationalUser = 0x7f0a005f;
        btnKnowMore = 0x7f0a0060;
        btnLogin = 0x7f0a0061;
        btnLogout = 0x7f0a0062;
        // The value moves from 0x7f0a0062 to 0x7f0a0064 here because btnMechanic holds 0x7f0a0063
        // inline.
        btnNewUserRegistration = 0x7f0a0064;
        btnNext = 0x7f0a0065;
        btnPaid = 0x7f0a0066;
        btnPay = 0x7f0a0067;
        btnProceed = 0x7f0a0068;
        btnReceived = 0x7f0a0069;
        btnReferFriend = 0x7f0a006a;
        btnResetPassword = 0x7f0a006b;
        btnScan = 0x7f0a006d;
        btnStart = 0x7f0a006e;
        btnSubmit = 0x7f0a006f;
        btnSubmitBankDetails = 0x7f0a0070;
        btnUpdateBankDetails = 0x7f0a0071;
        btnUpdateBasicDetails = 0x7f0a0072;
        // customToolbar and cvSubmit differ by two, 0x7f0a009f and 0x7f0a00a1, because the inline
        // cut holds 0x7f0a00a0.
        customToolbar = 0x7f0a009f;
        cvSubmit = 0x7f0a00a1;
        drawer_layout = 0x7f0a00b0;
        emailLayout = 0x7f0a00b3;
        enterUniqueCode = 0x7f0a00b8;
        // The et assignments run unbroken from 0x7f0a00ba to 0x7f0a00da, one per line, in the same
        // order as the declarations.
        etAccNo = 0x7f0a00ba;
        etAccountHolderName = 0x7f0a00bb;
        etBankName = 0x7f0a00bc;
        etBarcode = 0x7f0a00bd;
        etBranchName = 0x7f0a00be;
        etBusinessName = 0x7f0a00bf;
        etBusinessNamePincode = 0x7f0a00c0;
        etConfirmPassword = 0x7f0a00c1;
        etContactNumber = 0x7f0a00c2;
        etEditPinCode = 0x7f0a00c3;
        etEmail = 0x7f0a00c4;
        etGarageAddress = 0x7f0a00c5;
        etGarageName = 0x7f0a00c6;
        etGeoTagging = 0x7f0a00c7;
        etGrievances = 0x7f0a00c8;
        etIfscCode = 0x7f0a00c9;
        etLoginId = 0x7f0a00ca;
        etLoginViaOtp = 0x7f0a00cb;
        etMobileNumber = 0x7f0a00cc;
        etMobileNumberRishtaId = 0x7f0a00cd;
        etName = 0x7f0a00ce;
        etNewPass = 0x7f0a00cf;
        etNewPassword = 0x7f0a00d0;
        etOTP = 0x7f0a00d1;
        etPanNo = 0x7f0a00d2;
        etPanOrAadhar = 0x7f0a00d3;
        etPassword = 0x7f0a00d4;
        etPaytmNumber = 0x7f0a00d5;
        etPinCode = 0x7f0a00d6;
        etPoints = 0x7f0a00d7;
        etReferralCode = 0x7f0a00d8;
        etSecurityAnswer = 0x7f0a00d9;
        etWhatsappNumber = 0x7f0a00da;
        expandableListView = 0x7f0a00dd;
        // flGarageSegment (0x7f0a00e8) and flSecurityQuestion (0x7f0a00ea) differ by two around
        // the inline flLanguage (0x7f0a00e9).
        flGarageSegment = 0x7f0a00e8;
        flSecurityQuestion = 0x7f0a00ea;
        // indicator's 0x7f0a0103 follows flSecurityQuestion's 0x7f0a00ea here. Every name between
        // them is inline, from flash through image_layout.
        indicator = 0x7f0a0103;
        // The iv assignments skip each value that an inline iv constant holds. For example, ivBack
        // is 0x7f0a010a, then ivBearingFinder is 0x7f0a010c around ivBanner's 0x7f0a010b.
        ivBack = 0x7f0a010a;
        ivBearingFinder = 0x7f0a010c;
        ivGarage = 0x7f0a010f;
        ivIcon = 0x7f0a0111;
        ivIdProofPhoto = 0x7f0a0112;
        ivImage = 0x7f0a0113;
        ivImage1 = 0x7f0a0114;
        ivImage2 = 0x7f0a0115;
        ivImage3 = 0x7f0a0116;
        ivImage4 = 0x7f0a0117;
        ivImage5 = 0x7f0a0118;
        ivMRPList = 0x7f0a0119;
        ivMenu = 0x7f0a011a;
        ivPanAadharPhoto = 0x7f0a011d;
        ivPassBook = 0x7f0a011e;
        ivProductCatalogue = 0x7f0a0120;
        ivProductImg = 0x7f0a0121;
        ivProfile = 0x7f0a0122;
        ivQrCode = 0x7f0a0124;
        // llLanguage ends at 0x7f0a013c and llPanAadharPhoto resumes at 0x7f0a0141. The four
        // values between belong to the inline llLoginId to llOtp.
        llBearing = 0x7f0a0136;
        llCallSms = 0x7f0a0137;
        llContactNo = 0x7f0a0138;
        llForgotPassword = 0x7f0a0139;
        llGaragePhoto = 0x7f0a013a;
        llIdProofPhoto = 0x7f0a013b;
        llLanguage = 0x7f0a013c;
        llPanAadharPhoto = 0x7f0a0141;
        llPassbookPhoto = 0x7f0a0142;
        // llPay is 0x7f0a0144 because the inline llPassword holds 0x7f0a0143 just before it.
        llPay = 0x7f0a0144;
        llProductCatalogue = 0x7f0a0145;
        llProfilePhoto = 0x7f0a0146;
        llProfileUpdate = 0x7f0a0147;
        // llQRCode is 0x7f0a0149 after llProfileUpdate's 0x7f0a0147, because the inline
        // llProgressBar holds 0x7f0a0148.
        llQRCode = 0x7f0a0149;
        llReceive = 0x7f0a014a;
        llReferaFriend = 0x7f0a014b;
        llReferralCode = 0x7f0a014c;
        llSecurityQuestion = 0x7f0a014d;
        llSelectDetail = 0x7f0a014e;
        llTotalEarnings = 0x7f0a0151;
        llTransactionHistory = 0x7f0a0152;
        llUniqueCode = 0x7f0a0153;
        llWallet = 0x7f0a0154;
        llWalletTransaction = 0x7f0a0155;
        llWhatsappNo = 0x7f0a0156;
        ll_bank_info = 0x7f0a0157;
        ll_otp_using_call = 0x7f0a0158;
        ll_otp_using_sms = 0x7f0a0159;
        ll_paytm_info = 0x7f0a015a;
        // Between navigation_view (0x7f0a017e) and pb_profile_completion (0x7f0a0192), every name
        // is inline.
        navigation_view = 0x7f0a017e;
        pb_profile_completion = 0x7f0a0192;
        productCatalogueImage = 0x7f0a019c;
        // rbBank to rgRewardType take eleven consecutive values, 0x7f0a01a1 to 0x7f0a01ab, with no
        // inline constant between them.
        rbBank = 0x7f0a01a1;
        rbNoDiffPaytmNo = 0x7f0a01a2;
        rbPaytm = 0x7f0a01a3;
        rbYesSamePaytmNo = 0x7f0a01a4;
        rcvAnnouncements = 0x7f0a01a5;
        rcvLeaderboard = 0x7f0a01a6;
        rcvProducts = 0x7f0a01a7;
        rcvTransactions = 0x7f0a01a8;
        referAFriend = 0x7f0a01a9;
        rgPaytmNoSame = 0x7f0a01aa;
        rgRewardType = 0x7f0a01ab;
        searchView = 0x7f0a01bd;
        // The sp assignments are consecutive, 0x7f0a01d6 to 0x7f0a01de, matching the nine sp
        // declarations in order.
        spAccountType = 0x7f0a01d6;
        spCountry = 0x7f0a01d7;
        spGarageSegment = 0x7f0a01d8;
        spLanguage = 0x7f0a01d9;
        spMonth = 0x7f0a01da;
        spPreferredLanguage = 0x7f0a01db;
        spSecurityQuestion = 0x7f0a01dc;
        spSort = 0x7f0a01dd;
        spYear = 0x7f0a01de;
        svBankDetails = 0x7f0a01ed;
        svBasicDetails = 0x7f0a01ee;
        // The three ti assignments are followed by tl values starting at 0x7f0a020c. The jump over
        // 0x7f0a0207 to 0x7f0a020b corresponds to the inline time, title, titleDividerNoCustom,
        // titleLL and title_template.
        tiBusinessAddress = 0x7f0a0204;
        tiBusinessName = 0x7f0a0205;
        tiBusinessNamePincode = 0x7f0a0206;
        tlGeoTagging = 0x7f0a020c;
        tlPanNo = 0x7f0a020d;
        tlPaytmNo = 0x7f0a020e;
        tlSecurityAnswer = 0x7f0a020f;
        // The toolbar names are consecutive, 0x7f0a0210 to 0x7f0a0212, and continue directly from
        // tlSecurityAnswer's 0x7f0a020f.
        toolbar_main = 0x7f0a0210;
        toolbar_sub_title = 0x7f0a0211;
        toolbar_title = 0x7f0a0212;
        totalEarningImage = 0x7f0a0217;
        totalEarnings = 0x7f0a0218;
        totalEarningsLinear = 0x7f0a0219;
        transactionHistory = 0x7f0a021b;
        // The tv assignments step over three inline values: 0x7f0a022c between tvFullDesc and
        // tvGaragePhoto, 0x7f0a0231 between tvMonth and tvNEFTDate, and 0x7f0a0236 between
        // tvNoData and tvPassInfo.
        tvAmountEarned = 0x7f0a0222;
        tvBalance = 0x7f0a0223;
        tvBalancePoints = 0x7f0a0224;
        tvCallToGetOtp = 0x7f0a0225;
        tvConfirmPassInfo = 0x7f0a0226;
        tvCouponCode = 0x7f0a0227;
        tvDate = 0x7f0a0228;
        tvErrorMsg = 0x7f0a0229;
        tvForgotPassword = 0x7f0a022a;
        tvFullDesc = 0x7f0a022b;
        tvGaragePhoto = 0x7f0a022d;
        tvIdProofPhoto = 0x7f0a022e;
        tvMobile = 0x7f0a022f;
        tvMonth = 0x7f0a0230;
        tvNEFTDate = 0x7f0a0232;
        tvNEFTNo = 0x7f0a0233;
        tvName = 0x7f0a0234;
        tvNoData = 0x7f0a0235;
        tvPassInfo = 0x7f0a0237;
        tvPassbookPhoto = 0x7f0a0238;
        tvPaying = 0x7f0a0239;
        tvPayoutDone = 0x7f0a023a;
        tvPointFrom = 0x7f0a023b;
        tvPointType = 0x7f0a023c;
        tvPoints = 0x7f0a023d;
        tvPos = 0x7f0a023e;
        tvProdDesc = 0x7f0a023f;
        tvProfilePercent = 0x7f0a0240;
        tvProfilePhoto = 0x7f0a0241;
        tvReferralCode = 0x7f0a0242;
        tvResend = 0x7f0a0243;
        tvSeconds = 0x7f0a0244;
        tvShortDesc = 0x7f0a0245;
        tvTotalPointsEarned = 0x7f0a0246;
        tvVersionName = 0x7f0a0247;
        // vpHome's 0x7f0a0257 is the highest value set at run time. The names after it, wide
        // through wrap_content, are inline.
        vpHome = 0x7f0a0257;
    }
}
