package it.mit.coreadnkronos;

/**
 * Wrapper for all resources defined in XML as constants.
 */
public final class R {

    public static final class anim {
        public static final int fadein = 2130968576;
        public static final int fadeout = 2130968577;
        public static final int push_left_in = 2130968578;
        public static final int push_left_out = 2130968579;
        public static final int push_right_in = 2130968580;
        public static final int push_right_out = 2130968581;
        public static final int rotation = 2130968582;

    }

    public static final class animator {
        public static final int card_flip_left_in = 2131034112;
        public static final int card_flip_left_out = 2131034113;
        public static final int card_flip_right_in = 2131034114;
        public static final int card_flip_right_out = 2131034115;
    }

    public static final class array {
        public static final int dimensioneTesto = 2131689472;
        public static final int dimensioneTestoValori = 2131689473;
        public static final int updateInterval = 2131689474;
        public static final int updateIntervalValues = 2131689475;
    }

    public static final class attr {
        public static final int adjustViewBounds = 2130771991;
        public static final int auxiliary_view_position = 2130771989;
        public static final int confirm_logout = 2130771980;
        public static final int done_button_background = 2130771974;
        public static final int done_button_text = 2130771972;
        public static final int emptyDrawable = 2130771992;
        public static final int extra_fields = 2130771969;
        public static final int fetch_user_info = 2130771981;
        public static final int fillDirection = 2130771993;
        public static final int foreground_color = 2130771986;
        public static final int horizontal_alignment = 2130771990;
        public static final int is_cropped = 2130771985;
        public static final int login_text = 2130771982;
        public static final int logout_text = 2130771983;
        public static final int multi_select = 2130771975;
        public static final int object_id = 2130771987;
        public static final int preset_size = 2130771984;
        public static final int ptrHeaderBackground = 2130772006;
        public static final int ptrHeaderHeight = 2130772007;
        public static final int ptrHeaderStyle = 2130772005;
        public static final int ptrHeaderTitleTextAppearance = 2130772008;
        public static final int ptrProgressBarColor = 2130772009;
        public static final int ptrProgressBarHeight = 2130772011;
        public static final int ptrProgressBarStyle = 2130772010;
        public static final int ptrPullText = 2130772012;
        public static final int ptrRefreshingText = 2130772013;
        public static final int ptrReleaseText = 2130772014;
        public static final int ptrViewDelegateClass = 2130772004;
        public static final int radius_in_meters = 2130771976;
        public static final int results_limit = 2130771977;
        public static final int search_text = 2130771978;
        public static final int show_pictures = 2130771968;
        public static final int show_search_box = 2130771979;
        public static final int show_title_bar = 2130771970;
        public static final int spbStyle = 2130771994;
        public static final int spb_color = 2130771995;
        public static final int spb_colors = 2130772003;
        public static final int spb_interpolator = 2130772000;
        public static final int spb_mirror_mode = 2130772002;
        public static final int spb_reversed = 2130772001;
        public static final int spb_sections_count = 2130771998;
        public static final int spb_speed = 2130771999;
        public static final int spb_stroke_separator_length = 2130771997;
        public static final int spb_stroke_width = 2130771996;
        public static final int style = 2130771988;
        public static final int title_bar_background = 2130771973;
        public static final int title_text = 2130771971;
        public static final int urlBanner = 2130772015;
        public static final int url = 2130772016;
    }

    public static final class bool {
        public static final int spb_default_mirror_mode = 2131558401;
        public static final int spb_default_reversed = 2131558400;
        public static final int isTablet = 2131558402;
    }

    public static final class color {
        public static final int com_facebook_blue = 2131296258;
        public static final int com_facebook_likeboxcountview_border_color = 2131296265;
        public static final int com_facebook_likeboxcountview_text_color = 2131296266;
        public static final int com_facebook_likebutton_text_color = 2131296264;
        public static final int com_facebook_likeview_text_color = 2131296263;
        public static final int com_facebook_loginview_text_color = 2131296262;
        public static final int com_facebook_picker_search_bar_background = 2131296256;
        public static final int com_facebook_picker_search_bar_text = 2131296257;
        public static final int com_facebook_usersettingsfragment_connected_shadow_color = 2131296260;
        public static final int com_facebook_usersettingsfragment_connected_text_color = 2131296259;
        public static final int com_facebook_usersettingsfragment_not_connected_text_color = 2131296261;
        public static final int spb_default_color = 2131296267;
        public static final int default_progress_bar_color = 2131296268;

    }

    public static final class dimen {
        // Activity
        public static final int activity_horizontal_margin = 2131230752;
        public static final int activity_vertical_margin = 2131230753;
        public static final int bordo_loading = 2131230754;

        public static final int com_facebook_likeboxcountview_border_radius = 2131230741;
        public static final int com_facebook_likeboxcountview_border_width = 2131230742;
        public static final int com_facebook_likeboxcountview_caret_height = 2131230740;
        public static final int com_facebook_likeboxcountview_caret_width = 2131230739;
        public static final int com_facebook_likeboxcountview_text_padding = 2131230744;
        public static final int com_facebook_likeboxcountview_text_size = 2131230743;
        public static final int com_facebook_likebutton_compound_drawable_padding = 2131230737;
        public static final int com_facebook_likebutton_padding_bottom = 2131230736;
        public static final int com_facebook_likebutton_padding_left = 2131230733;
        public static final int com_facebook_likebutton_padding_right = 2131230734;
        public static final int com_facebook_likebutton_padding_top = 2131230735;
        public static final int com_facebook_likebutton_text_size = 2131230738;
        public static final int com_facebook_likeview_edge_padding = 2131230731;
        public static final int com_facebook_likeview_internal_padding = 2131230732;
        public static final int com_facebook_likeview_text_size = 2131230730;
        public static final int com_facebook_loginview_compound_drawable_padding = 2131230728;
        public static final int com_facebook_loginview_padding_bottom = 2131230727;
        public static final int com_facebook_loginview_padding_left = 2131230724;
        public static final int com_facebook_loginview_padding_right = 2131230725;
        public static final int com_facebook_loginview_padding_top = 2131230726;
        public static final int com_facebook_loginview_text_size = 2131230729;
        public static final int com_facebook_picker_divider_width = 2131230721;
        public static final int com_facebook_picker_place_image_size = 2131230720;
        public static final int com_facebook_profilepictureview_preset_size_large = 2131230747;
        public static final int com_facebook_profilepictureview_preset_size_normal = 2131230746;
        public static final int com_facebook_profilepictureview_preset_size_small = 2131230745;
        public static final int com_facebook_tooltip_horizontal_padding = 2131230748;
        public static final int com_facebook_usersettingsfragment_profile_picture_height = 2131230723;
        public static final int com_facebook_usersettingsfragment_profile_picture_width = 2131230722;

        public static final int ptr_progress_bar_stroke_width = 2131230751;
        public static final int spb_default_stroke_separator_length = 2131230749;
        public static final int spb_default_stroke_width = 2131230750;

        public static final int larghezza_drawer = 2131230755;
    }

    public static final class id {
        public static final int articoli_salute_list1 = 2131624114;
        public static final int articoli_salute_list2 = 2131624115;
        public static final int banner_img = 2131624052;

        public static final int imageView1 = 2131623992;

        public static final int ptr_layout = 2131624100;
        public static final int ptr_content = 2131623936;
        public static final int ptr_text = 2131623937;
        public static final int ptr_progress = 2131623938;


        public static final int action_settings = 2131624137;
        public static final int video_testata = 2131624046;
        public static final int ll_laterale = 2131624101;
        public static final int instant_articolo_data_txt = 2131624011;
        public static final int instant_articolo_img = 2131624010;
        public static final int instant_articolo_titolo_txt = 2131624009;
        public static final int instant_articolo_testo_txt = 2131624012;
        public static final int dialog_foto = 2131623993;
        public static final int scrollView1 = 2131624008;
        public static final int imgBanner = 2131624021;
        public static final int spb_interpolator_accelerate = 2131623954;
        public static final int spb_interpolator_acceleratedecelerate = 2131623955;
        public static final int spb_interpolator_decelerate = 2131623956;
        public static final int spb_interpolator_linear = 2131623957;
        public static final int list_news_in_articoli = 2131624020;
        public static final int frame_articolo = 2131624017;
        public static final int news_attualita__frame = 2131624107;

        public static final int instant_main_art1_ll_2 = 2131624037;
        public static final int instant_main_banner_img = 2131624036;
        public static final int instant_main_load_img = 2131624027;
        public static final int instant_main_load_img_1 = 2131624058;
        public static final int instant_main_ll = 2131624024;
        public static final int frame_list_articoli = 2131624045;
        public static final int listViewMainEventoArticoliTablet = 2131624044;
        public static final int button1 = 2131624043;
        public static final int instant_main_multimedia_ll = 2131624031;
        public static final int instant_main_video_ll = 2131624034;
        public static final int instant_main_photo_ll = 2131624032;
        public static final int instant_main_video_img = 2131624035;
        public static final int instant_main_photo_img = 2131624033;

        public static final int testoNotizia = 2131624124;
        public static final int txtVTestoNotizia = 2131624118;
        public static final int imgVNotizia = 2131624117;
        public static final int txtVTitoloNotizia = 2131624116;
        public static final int noResult = 2131624051;

        public static final int dialog_video_vid = 2131624002;
        public static final int lista1 = 2131624054;
        public static final int lista2 = 2131624055;
        public static final int listaNotizie = 2131624050;
        public static final int listVideoSecondaria = 2131624133;

        public static final int drawer_num_txt = 2131624102;
        public static final int drawer_item_txt = 2131624018;

        public static final int img_testata = 2131624047;

        public static final int button1_ = 2131624048;
        public static final int button = 2131623943;
        public static final int mainll = 2131623961;
        public static final int RelativeLayout1 = 2131623991;

        public static final int instant_main_art1_ll = 2131624025;
        public static final int instant_main_art_ll_1 = 2131624056;
        public static final int instant_main_art_ll_2 = 2131624062;
        public static final int instant_main_art_ll_3 = 2131624063;
        public static final int instant_main_art_ll_4 = 2131624068;
        public static final int instant_main_art_ll_5 = 2131624073;
        public static final int instant_main_art_ll_6 = 2131624078;
        public static final int instant_main_art_ll_7 = 2131624084;

        public static final int instant_main_titolo_last_txt = 2131624026;
        public static final int instant_main_load_img_2 = 2131624039;
        public static final int instant_main_data_last_txt = 2131624030;
        public static final int instant_main_data_last_txt_1 = 2131624061;
        public static final int instant_main_data_last_txt_2 = 2131624042;
        public static final int instant_main_data_last_txt_3 = 2131624067;
        public static final int instant_main_data_last_txt_4 = 2131624072;
        public static final int instant_main_data_last_txt_5 = 2131624077;
        public static final int instant_main_data_last_txt_6 = 2131624082;
        public static final int instant_main_data_last_txt_7 = 2131624113;

        public static final int instant_main_testo_last_txt = 2131624029;
        public static final int instant_main_testo_last_txt_1 = 2131624060;
        public static final int instant_main_testo_last_txt_2 = 2131624041;
        public static final int instant_main_testo_last_txt_3 = 2131624066;
        public static final int instant_main_testo_last_txt_4 = 2131624071;
        public static final int instant_main_testo_last_txt_5 = 2131624076;
        public static final int instant_main_testo_last_txt_6 = 2131624081;
        public static final int instant_main_testo_last_txt_7 = 2131624087;

        public static final int instant_main_titolo_last_txt_1 = 2131624057;
        public static final int instant_main_titolo_last_txt_2 = 2131624038;
        public static final int instant_main_titolo_last_txt_3 = 2131624064;
        public static final int instant_main_titolo_last_txt_4 = 2131624069;
        public static final int instant_main_titolo_last_txt_5 = 2131624074;
        public static final int instant_main_titolo_last_txt_6 = 2131624079;
        public static final int instant_main_titolo_last_txt_7 = 2131624085;
        public static final int instant_main_titolo_last_txt_8 = 2131624089;
        public static final int instant_main_titolo_last_txt_9 = 2131624093;
        public static final int instant_main_titolo_last_txt_10 = 2131624097;

        public static final int instant_main_img_last_img = 2131624028;
        public static final int instant_main_img_last_img_1 = 2131624059;
        public static final int instant_main_img_last_img_2 = 2131624040;
        public static final int instant_main_img_last_img_3 = 2131624065;
        public static final int instant_main_img_last_img_4 = 2131624070;
        public static final int instant_main_img_last_img_5 = 2131624075;
        public static final int instant_main_img_last_img_6 = 2131624080;
        public static final int instant_main_img_last_img_7 = 2131624086;

        public static final int instant_main_art_ll_8 = 2131624088;
        public static final int instant_main_art_ll_9 = 2131624092;
        public static final int instant_main_art_ll_10 = 2131624096;
        public static final int instant_main_banner_box_img = 2131624083;
        public static final int progress_bar_loading = 2131624106;
        public static final int oraNotizia = 2131624126;
        public static final int shareImage = 2131624127;
        public static final int shareName = 2131624128;
        public static final int llRss = 2131624129;
        public static final int imgRss = 2131624130;
        public static final int txtRss = 2131624132;
        public static final int menu_item_share = 2131624134;
        public static final int horizontalScrollView1 = 2131624131;
        public static final int img_new = 2131624125;
        public static final int notiziarl = 2131624119;
        public static final int notiziall = 2131624120;
        public static final int notizia_list = 2131623964;



        // Views
        public static final int drawer_layout = 2131623960;
        public static final int horizontal = 2131623951;
        public static final int vertical = 2131623953;
        public static final int left = 2131623949;
        public static final int right = 2131623950;
        public static final int top = 2131623947;
        public static final int bottom = 2131623945;
        public static final int center = 2131623948;
        public static final int none = 2131623952;
        public static final int inline = 2131623946;
        public static final int inside = 2131623958;
        public static final int outside = 2131623959;
        public static final int standard = 2131623944;
        public static final int box_count = 2131623942;
        public static final int small = 2131623941;
        public static final int normal = 2131623940;
        public static final int large = 2131623939;

        public static final int left_drawer = 2131623963;
        public static final int rss_frame = 2131624004;
        public static final int sliding_pane_layout = 2131624005;
        public static final int list_pane = 2131624006;
        public static final int notizia_detail_container = 2131623962;
        public static final int content_pane = 2131624007;
        public static final int pager = 2131623994;
        public static final int pager_title_strip = 2131623995;

        public static final int search = 2131624135;
        public static final int refresh = 2131624136;
        public static final int frame_list_news_in_articoli = 2131624023;
        public static final int imageView2 = 2131624019;
        public static final int img_text_up = 2131624013;
        public static final int img_text_down = 2131624014;
        public static final int img_favourite = 2131624015;
        public static final int img_share = 2131624016;
        public static final int imgNotizia = 2131624123;
        public static final int news_attualita_banner_img = 2131624110;
        public static final int news_attualita_articoli_frame = 2131624108;
        public static final int news_attualita_ultimora_frame = 2131624109;
        public static final int news_attualita_articoli_list = 2131624111;
        public static final int news_attualita_ultimora_list = 2131624112;

        public static final int dialog_video_title = 2131624000;
        public static final int dialog_video_body = 2131624001;
        public static final int dialog_video_mc = 2131624003;

        public static final int com_facebook_body_frame = 2131623983;
        public static final int com_facebook_button_xout = 2131623985;
        public static final int com_facebook_login_activity_progress_bar = 2131623967;
        public static final int com_facebook_picker_activity_circle = 2131623966;
        public static final int com_facebook_picker_checkbox = 2131623969;
        public static final int com_facebook_picker_checkbox_stub = 2131623973;
        public static final int com_facebook_picker_divider = 2131623977;
        public static final int com_facebook_picker_done_button = 2131623976;
        public static final int com_facebook_picker_image = 2131623970;
        public static final int com_facebook_picker_list_section_header = 2131623974;
        public static final int com_facebook_picker_list_view = 2131623965;
        public static final int com_facebook_picker_profile_pic_stub = 2131623971;
        public static final int com_facebook_picker_row_activity_circle = 2131623968;
        public static final int com_facebook_picker_search_text = 2131623982;
        public static final int com_facebook_picker_title = 2131623972;
        public static final int com_facebook_picker_title_bar = 2131623979;
        public static final int com_facebook_picker_title_bar_stub = 2131623978;
        public static final int com_facebook_picker_top_bar = 2131623975;
        public static final int com_facebook_search_bar_view = 2131623981;
        public static final int com_facebook_tooltip_bubble_view_bottom_pointer = 2131623987;
        public static final int com_facebook_tooltip_bubble_view_text_body = 2131623986;
        public static final int com_facebook_tooltip_bubble_view_top_pointer = 2131623984;
        public static final int com_facebook_usersettingsfragment_login_button = 2131623990;
        public static final int com_facebook_usersettingsfragment_logo_image = 2131623988;
        public static final int com_facebook_usersettingsfragment_profile_name = 2131623989;
        public static final int picker_subtitle = 2131623980;
    }

    public static final class integer {
        public static final int card_flip_time_full = 2131492866;
        public static final int card_flip_time_half = 2131492867;
        public static final int spb_default_interpolator = 2131492865;
        public static final int spb_default_sections_count = 2131492864;
    }

    public static final class layout {
        public static final int com_facebook_login_activity_layout = 2130903043;
        public static final int com_facebook_picker_activity_circle_row = 2130903044;
        public static final int com_facebook_picker_checkbox = 2130903045;
        public static final int com_facebook_picker_image = 2130903046;
        public static final int com_facebook_picker_list_row = 2130903047;
        public static final int com_facebook_picker_list_section_header = 2130903048;
        public static final int com_facebook_picker_search_box = 2130903049;
        public static final int com_facebook_picker_title_bar = 2130903050;
        public static final int com_facebook_picker_title_bar_stub = 2130903051;
        public static final int com_facebook_search_bar_layout = 2130903054;
        public static final int com_facebook_friendpickerfragment = 2130903042;
        public static final int com_facebook_placepickerfragment = 2130903052;
        public static final int com_facebook_placepickerfragment_list_row = 2130903053;
        public static final int com_facebook_tooltip_bubble = 2130903055;
        public static final int com_facebook_usersettingsfragment = 2130903056;
        public static final int instant_evento_main = 2130903069;
        public static final int instant_articoli_vp = 2130903064;
        public static final int instant_eventi_vp = 2130903068;
        public static final int instant_video = 2130903081;
        public static final int instant_contenitore_articolo_tablet = 2130903067;
        public static final int dialog_video = 2130903062;
        public static final int instant_articolo = 2130903065;
        public static final int dialog_foto = 2130903058;
        public static final int instant_list = 2130903075;
        public static final int rss_fragment = 2130903114;
        public static final int favoriti = 2130903063;
        public static final int video_list = 2130903117;



        public static final int item_drawer_row = 2130903083;
        public static final int dialog_fotogallery = 2130903059;
        public static final int row_instant_layout_no_img = 2130903101;
        public static final int instant_fotogallery = 2130903071;
        public static final int row_instant_layout = 2130903097;
        public static final int row_instant_layout_in_contenitore_tablet = 2130903100;
        public static final int row_instant_layout_tablet = 2130903102;
        public static final int instant_list_refresh = 2130903079;
        public static final int instant_list_eventi = 2130903076;
        public static final int default_header = 2130903057;
        public static final int activity_main = 2130903040;
        public static final int activity_main_twopane = 2130903041;
        public static final int simple_list_activated = 2130903116;
        public static final int loading_activity_layout = 2130903084;
        public static final int news_vp = 2130903093;

        public static final int row_news_salute = 2130903109;
        public static final int news_salute = 2130903091;
        public static final int notizia = 2130903094;
        public static final int row_news_salute_tablet = 2130903110;
        public static final int news_lavoro_list = 2130903089;
        public static final int news_lavoro_list_tablet = 2130903090;
        public static final int news_salute_tablet = 2130903092;
        public static final int news_attualita_ultimora = 2130903088;
        public static final int news_attualita_articoli = 2130903086;
        public static final int news_attualita = 2130903085;
        public static final int row_news_attualita_articoli = 2130903104;
        public static final int row_news_attualita_articoli_no_img = 2130903105;
        public static final int row_news_attualita_ultimora = 2130903107;
        public static final int news_attualita_tablet = 2130903087;
        public static final int row_news_attualita_ultimora_tablet = 2130903108;
        public static final int row_news_attualita_articoli_no_img_tablet = 2130903106;
        public static final int row_video_tablet = 2130903113;
        public static final int row_sharing = 2130903111;
        public static final int instant_list_refresh_tablet = 2130903080;
        public static final int instant_evento_main_tablet = 2130903070;
        public static final int instant_articolo_tablet = 2130903066;
        public static final int instant_video_tablet = 2130903082;
        public static final int instant_fotogallery_tablet = 2130903073;
        public static final int instant_list_eventi_tablet = 2130903077;
        public static final int video_list_tablet = 2130903118;
        public static final int rss_fragment_tablet = 2130903115;
    }

    public static final class menu {
        public static final int main = 2131755009;
        public static final int condividi_menu = 2131755008;
    }

    public static final class string {
        public static final int app_name = 2131361821;
        public static final int spb_default_speed = 2131361822;
        public static final int url_loadingBanner = 2131361826;

        public static final int com_facebook_choose_friends = 2131361809;
        public static final int com_facebook_dialogloginactivity_ok_button = 2131361792;
        public static final int com_facebook_image_download_unknown_error = 2131361820;
        public static final int com_facebook_internet_permission_error_message = 2131361813;
        public static final int com_facebook_internet_permission_error_title = 2131361812;
        public static final int com_facebook_like_button_liked = 2131361794;
        public static final int com_facebook_like_button_not_liked = 2131361793;
        public static final int com_facebook_loading = 2131361811;
        public static final int com_facebook_loginview_log_in_button = 2131361796;
        public static final int com_facebook_loginview_log_out_button = 2131361795;
        public static final int com_facebook_loginview_logged_in_as = 2131361797;
        public static final int com_facebook_loginview_logged_in_using_facebook = 2131361798;
        public static final int com_facebook_loginview_log_out_action = 2131361799;
        public static final int com_facebook_loginview_cancel_action = 2131361800;
        public static final int com_facebook_logo_content_description = 2131361801;
        public static final int com_facebook_nearby = 2131361810;
        public static final int com_facebook_picker_done_button_text = 2131361808;
        public static final int com_facebook_placepicker_subtitle_format = 2131361805;
        public static final int com_facebook_placepicker_subtitle_catetory_only_format = 2131361806;
        public static final int com_facebook_placepicker_subtitle_were_here_only_format = 2131361807;
        public static final int com_facebook_requesterror_password_changed = 2131361816;
        public static final int com_facebook_requesterror_permissions = 2131361818;
        public static final int com_facebook_requesterror_reconnect = 2131361817;
        public static final int com_facebook_requesterror_relogin = 2131361815;
        public static final int com_facebook_requesterror_web_login = 2131361814;
        public static final int com_facebook_tooltip_default = 2131361819;
        public static final int com_facebook_usersettingsfragment_log_in_button = 2131361802;
        public static final int com_facebook_usersettingsfragment_logged_in = 2131361803;
        public static final int com_facebook_usersettingsfragment_not_logged_in = 2131361804;

        public static final int pull_to_refresh_pull_label = 2131361823;
        public static final int pull_to_refresh_release_label = 2131361824;
        public static final int pull_to_refresh_refreshing_label = 2131361825;
        public static final int action_settings = 2131361828;
        public static final int hello_world = 2131361829;
        public static final int gravity = 2131361827;

        public static final int drawer_open = 2131361830;
        public static final int drawer_close = 2131361831;


    }

    public static final class style {
        public static final int Theme_SmoothProgressBarDefaults = 2131427331;
        public static final int com_facebook_loginview_default_style = 2131427328;
        public static final int com_facebook_loginview_silver_style = 2131427329;
        public static final int tooltip_bubble_text = 2131427330;
        public static final int SmoothProgressBar = 2131427332;
        public static final int Widget_ProgressBar_PullToRefresh = 2131427333;
        public static final int AppBaseTheme = 2131427334;
        public static final int AppTheme = 2131427335;
        public static final int CustomActionBarTheme = 2131427336;
        public static final int MyActionBar = 2131427337;
        public static final int SettingsDots = 2131427338;

    }

    public static final class styleable {

        public static final int[] BannerView = {R.attr.urlBanner};
        public static final int BannerView_urlBanner = 0;

        public static final int[] BannerWebView = {R.attr.url};
        public static final int BannerWebView_url = 0;


        public static final int[] ImageViewEx = {R.attr.adjustViewBounds, R.attr.emptyDrawable, R.attr.fillDirection};
        public static final int ImageViewEx_adjustViewBounds = 0;
        public static final int ImageViewEx_emptyDrawable = 1;
        public static final int ImageViewEx_fillDirection = 2;

        public static final int[] PullToRefreshHeader = {R.attr.ptrHeaderBackground, R.attr.ptrHeaderHeight, R.attr.ptrHeaderTitleTextAppearance, R.attr.ptrProgressBarColor, R.attr.ptrProgressBarStyle, R.attr.ptrProgressBarHeight, R.attr.ptrPullText, R.attr.ptrRefreshingText, R.attr.ptrReleaseText};
        public static final int PullToRefreshHeader_ptrHeaderBackground = 0;
        public static final int PullToRefreshHeader_ptrHeaderHeight = 1;
        public static final int PullToRefreshHeader_ptrProgressBarColor = 3;
        public static final int PullToRefreshHeader_ptrProgressBarHeight = 5;
        public static final int PullToRefreshHeader_ptrProgressBarStyle = 4;
        public static final int PullToRefreshHeader_ptrPullText = 6;
        public static final int PullToRefreshHeader_ptrRefreshingText = 7;
        public static final int PullToRefreshHeader_ptrReleaseText = 8;
        public static final int PullToRefreshHeader_ptrHeaderTitleTextAppearance = 2;
        public static final int[] PullToRefreshView = {R.attr.ptrViewDelegateClass};
        public static final int PullToRefreshView_ptrViewDelegateClass = 0;

        public static final int[] SmoothProgressBar = {R.attr.spbStyle, R.attr.spb_color, R.attr.spb_stroke_width, R.attr.spb_stroke_separator_length, R.attr.spb_sections_count, R.attr.spb_speed, R.attr.spb_interpolator, R.attr.spb_reversed, R.attr.spb_mirror_mode, R.attr.spb_colors};
        public static final int SmoothProgressBar_spbStyle = 0;
        public static final int SmoothProgressBar_spb_color = 1;
        public static final int SmoothProgressBar_spb_colors = 9;
        public static final int SmoothProgressBar_spb_interpolator = 6;
        public static final int SmoothProgressBar_spb_mirror_mode = 8;
        public static final int SmoothProgressBar_spb_reversed = 7;
        public static final int SmoothProgressBar_spb_sections_count = 4;
        public static final int SmoothProgressBar_spb_speed = 5;
        public static final int SmoothProgressBar_spb_stroke_separator_length = 3;
        public static final int SmoothProgressBar_spb_stroke_width = 2;

        public static final int[] com_facebook_friend_picker_fragment = {R.attr.multi_select};
        public static final int[] com_facebook_like_view = {R.attr.foreground_color, R.attr.object_id, R.attr.style, R.attr.auxiliary_view_position, R.attr.horizontal_alignment};
        public static final int[] com_facebook_login_view = {R.attr.confirm_logout, R.attr.fetch_user_info, R.attr.login_text, R.attr.logout_text};
        public static final int[] com_facebook_picker_fragment = {R.attr.show_pictures, R.attr.extra_fields, R.attr.show_title_bar, R.attr.title_text, R.attr.done_button_text, R.attr.title_bar_background, R.attr.done_button_background};
        public static final int[] com_facebook_place_picker_fragment = {R.attr.radius_in_meters, R.attr.results_limit, R.attr.search_text, R.attr.show_search_box};
        public static final int[] com_facebook_profile_picture_view = {R.attr.preset_size, R.attr.is_cropped};
        public static final int com_facebook_friend_picker_fragment_multi_select = 0;
        public static final int com_facebook_like_view_auxiliary_view_position = 3;
        public static final int com_facebook_like_view_foreground_color = 0;
        public static final int com_facebook_like_view_horizontal_alignment = 4;
        public static final int com_facebook_like_view_object_id = 1;
        public static final int com_facebook_like_view_style = 2;
        public static final int com_facebook_login_view_confirm_logout = 0;
        public static final int com_facebook_login_view_fetch_user_info = 1;
        public static final int com_facebook_login_view_login_text = 2;
        public static final int com_facebook_login_view_logout_text = 3;
        public static final int com_facebook_picker_fragment_done_button_background = 6;
        public static final int com_facebook_picker_fragment_done_button_text = 4;
        public static final int com_facebook_picker_fragment_extra_fields = 1;
        public static final int com_facebook_picker_fragment_show_pictures = 0;
        public static final int com_facebook_picker_fragment_show_title_bar = 2;
        public static final int com_facebook_picker_fragment_title_bar_background = 5;
        public static final int com_facebook_picker_fragment_title_text = 3;
        public static final int com_facebook_place_picker_fragment_radius_in_meters = 0;
        public static final int com_facebook_place_picker_fragment_results_limit = 1;
        public static final int com_facebook_place_picker_fragment_search_text = 2;
        public static final int com_facebook_place_picker_fragment_show_search_box = 3;
        public static final int com_facebook_profile_picture_view_is_cropped = 1;
        public static final int com_facebook_profile_picture_view_preset_size = 0;
    }


    public static final class drawable {
        public static final int ic_drawer = 2130837608;

        public static final int loading = 2130837612;

        public static final int loading_big = 2130837613;

        public static final int play_button_on = 2130837617;

        public static final int segnaposto_adn = 2130837618;

        public static final int agg_preferiti = 2130837506;

        public static final int agg_preferiti_selected = 2130837507;
        public static final int ajax_loader = 2130837508;

        public static final int bg_card = 2130837516;

        public static final int bg_card_light = 2130837517;

        public static final int bg_card_red = 2130837518;

        public static final int ab_transparent = 2130837504;
        public static final int adn_kronos_logo_bianco = 2130837505;
        public static final int aumenta = 2130837512;
        public static final int diminuisci = 2130837570;
        public static final int condividi = 2130837569;
        public static final int color_selector = 2130837521;
        public static final int background_selector = 2130837513;

        public static final int megafono_ticker = 2130837614;

        public static final int bg_drawer = 2130837623;
        public static final int txt_drawer = 2130837625;
        public static final int bg_drawer_focused = 2130837624;
        public static final int txt_drawer_focused = 2130837626;

        public static final int drawer_shadow = 2130837571;

        public static final int com_facebook_button_check_off = 2130837527;
        public static final int com_facebook_button_check_on = 2130837528;
        public static final int com_facebook_button_check = 2130837526;
        public static final int com_facebook_button_like = 2130837532;
        public static final int com_facebook_button_like_background = 2130837533;
        public static final int com_facebook_button_like_icon = 2130837535;
        public static final int com_facebook_button_like_icon_selected = 2130837536;
        public static final int com_facebook_button_like_selected = 2130837538;
        public static final int com_facebook_button_like_background_selected = 2130837534;
        public static final int com_facebook_button_grey_normal = 2130837530;
        public static final int com_facebook_button_grey_focused = 2130837529;
        public static final int com_facebook_button_grey_pressed = 2130837531;
        public static final int com_facebook_button_blue = 2130837522;
        public static final int com_facebook_button_blue_normal = 2130837524;
        public static final int com_facebook_button_blue_pressed = 2130837525;
        public static final int com_facebook_button_blue_focused = 2130837523;
        public static final int com_facebook_button_like_pressed = 2130837537;
        public static final int com_facebook_close = 2130837539;
        public static final int com_facebook_inverse_icon = 2130837540;
        public static final int com_facebook_list_divider = 2130837541;
        public static final int com_facebook_list_section_header_background = 2130837542;
        public static final int com_facebook_loginbutton_silver = 2130837543;
        public static final int com_facebook_logo = 2130837544;
        public static final int com_facebook_picker_item_background = 2130837545;
        public static final int com_facebook_picker_list_selector = 2130837549;
        public static final int com_facebook_picker_list_selector_background_transition = 2130837550;
        public static final int com_facebook_picker_list_selector_disabled = 2130837551;
        public static final int com_facebook_picker_list_pressed = 2130837548;
        public static final int com_facebook_picker_list_focused = 2130837546;
        public static final int com_facebook_picker_list_longpressed = 2130837547;
        public static final int com_facebook_picker_top_button = 2130837553;
        public static final int com_facebook_picker_magnifier = 2130837552;
        public static final int com_facebook_picker_default_separator_color = 2130837622;
        public static final int com_facebook_place_default_icon = 2130837554;
        public static final int com_facebook_profile_default_icon = 2130837555;
        public static final int com_facebook_profile_picture_blank_portrait = 2130837556;
        public static final int com_facebook_profile_picture_blank_square = 2130837557;
        public static final int com_facebook_tooltip_black_background = 2130837558;
        public static final int com_facebook_tooltip_black_bottomnub = 2130837559;
        public static final int com_facebook_tooltip_black_topnub = 2130837560;
        public static final int com_facebook_tooltip_black_xout = 2130837561;
        public static final int com_facebook_tooltip_blue_background = 2130837562;
        public static final int com_facebook_tooltip_blue_bottomnub = 2130837563;
        public static final int com_facebook_tooltip_blue_topnub = 2130837564;
        public static final int com_facebook_tooltip_blue_xout = 2130837565;
        public static final int com_facebook_top_background = 2130837566;
        public static final int com_facebook_top_button = 2130837567;
        public static final int com_facebook_usersettingsfragment_background_gradient = 2130837568;
        public static final int frame_000 = 2130837572;
        public static final int frame_001 = 2130837573;
        public static final int frame_002 = 2130837574;
        public static final int frame_003 = 2130837575;
        public static final int frame_004 = 2130837576;
        public static final int frame_005 = 2130837577;
        public static final int frame_006 = 2130837578;
        public static final int frame_007 = 2130837579;
        public static final int frame_008 = 2130837580;
        public static final int frame_009 = 2130837581;
        public static final int frame_010 = 2130837582;
        public static final int frame_011 = 2130837583;
        public static final int frame_012 = 2130837584;
        public static final int frame_013 = 2130837585;
        public static final int frame_014 = 2130837586;
        public static final int frame_015 = 2130837587;
        public static final int frame_016 = 2130837588;
        public static final int frame_017 = 2130837589;
        public static final int frame_018 = 2130837590;
        public static final int frame_019 = 2130837591;
        public static final int frame_020 = 2130837592;
        public static final int frame_021 = 2130837593;
        public static final int frame_022 = 2130837594;
        public static final int frame_023 = 2130837595;
        public static final int frame_024 = 2130837596;
        public static final int frame_025 = 2130837597;
        public static final int frame_026 = 2130837598;
        public static final int frame_027 = 2130837599;
        public static final int frame_028 = 2130837600;
        public static final int frame_029 = 2130837601;
        public static final int frame_030 = 2130837602;
        public static final int frame_031 = 2130837603;
        public static final int frame_032 = 2130837604;
        public static final int horizontal_banner_936x120 = 2130837605;
        public static final int bg_card_red_2 = 2130837519;

        public static final int ic_launcher = 2130837609;
        public static final int ic_action_search = 2130837607;

        public static final int ic_action_refresh = 2130837606;

        public static final int img_400x300 = 2130837611;
        public static final int ic_menu_moreoverflow_normal_holo_dark = 2130837610;
        public static final int photo_gallery_testata = 2130837616;
        public static final int video_gallery_testata = 2130837621;


        public static final int articoli_img = 2130837510;
        public static final int bordo_dx = 2130837520;
        public static final int ultimora_img_2 = 2130837620;
        public static final int articoli_img_2 = 2130837511;

        public static final int banner_300_250 = 2130837514;
        public static final int store_1024 = 2130837619;
        public static final int ajax_loader_bak = 2130837509;
        public static final int new_ = 2130837615;
        public static final int banner_460_62 = 2130837515;


    }
    public static final class xml {
        public static final int settings_screen = 2131099649;
        public static final int searchable = 2131099648;
    }


}
