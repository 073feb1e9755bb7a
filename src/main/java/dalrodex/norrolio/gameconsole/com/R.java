package dalrodex.norrolio.gameconsole.com;

public final class R {
    public static final class string {
        public static final int CC_Installing = 2131099665;
        public static final int GenericBadgeIconUrl = 2131099649;
        public static final int LevelUpIconUrl = 2131099650;
        public static final int award_dialog_coins_bonus = 2131099724;
        public static final int catalog_offline_mode_text = 2131099714;
        public static final int catalog_offline_mode_title = 2131099713;
        public static final int completed = 2131099732;
        public static final int featured = 2131099729;
        public static final int game_download_canceled = 2131099709;
        public static final int game_download_failed_short = 2131099710;
        public static final int game_download_success = 2131099708;
        public static final int game_has_no_missions = 2131099752;
        public static final int install_game_and_mission_desc = 2131099736;
        public static final int level_up_description = 2131099739;
        public static final int level_up_sub_title = 2131099738;
        public static final int level_up_title = 2131099737;
        public static final int levelup_coins_bonus_text = 2131099751;
        public static final int market_uri = 2131099747;
        public static final int mission_completed_title = 2131099741;
        public static final int mission_suggestion_subject = 2131099753;
        public static final int missions_completed_overlay_desc = 2131099766;
        public static final int most_rewarding = 2131099731;
        public static final int mw_missionIsAlreadyCompleted = 2131099733;
        public static final int mw_needed_to_reach_level = 2131099728;
        public static final int mw_sorting_dialog_header_text = 2131099727;
        public static final int newest = 2131099730;
        public static final int play_game_and_mission_desc = 2131099735;
        public static final int refresh_dialog_text = 2131099698;
        public static final int social_share_levelup = 2131099768;
        public static final int social_share_mission_completed = 2131099767;
        public static final int social_share_play_game = 2131099769;
        public static final int tutorial_coins = 2131099764;
        public static final int tutorial_welcome = 2131099761;
        public static final int tutorial_welcome_from_game = 2131099762;
        public static final int tutorial_xp = 2131099765;
        public static final int user_data_progress_content = 2131099760;
        public static final int user_data_progress_title = 2131099759;
        public static final int welcome_caption = 2131099651;
    }

    public static final class menu {
        public static final int debug_menu = 2131296256;
        public static final int missions_sort_options = 2131296257;
    }

    public static final class layout {
        public static final int award_dialog_level_up = 2130903042;
        public static final int award_dialog_mission_completed = 2130903043;
        public static final int catalog = 2130903045;
        public static final int catalog_game = 2130903046;
        public static final int game_dialog = 2130903048;
        public static final int game_page = 2130903049;
        public static final int goto_menu = 2130903051;
        public static final int goto_menu_mini = 2130903054;
        public static final int guided_tour_award_dialog_wizard = 2130903059;
        public static final int mw_custom_row_view = 2130903068;
        public static final int overlay_level_up = 2130903069;
        public static final int overlay_mission_completed = 2130903070;
        public static final int rate_us_dialog = 2130903075;
        public static final int redirect_to_market_dialog = 2130903076;
    }

    public static final class id {
        public static final int MissionDescriptionTextView = 2131361930;
        public static final int MissionTitleTextView = 2131361929;
        public static final int MissionWallCoinValue = 2131361935;
        public static final int MissionWallImageView = 2131361931;
        public static final int MissionWallListView = 2131361925;
        public static final int MissionWallXpValue = 2131361933;
        public static final int PersonalBarContainer = 2131361886;
        public static final int PlayBtn = 2131361873;
        public static final int SortOptionTextView = 2131361923;
        public static final int ThumbnailView = 2131361871;
        public static final int all_games_button = 2131361882;
        public static final int award_dialog_in_debug = 2131361977;
        public static final int award_dialog_in_debug_levelup = 2131361978;
        public static final int btnNew = 2131361872;
        public static final int categories_tabs = 2131361840;
        public static final int categories_toolbar = 2131361839;
        public static final int category_tab1 = 2131361841;
        public static final int category_tab1_image = 2131361842;
        public static final int category_tab1_image_selected = 2131361843;
        public static final int category_tab1_text = 2131361844;
        public static final int category_tab2 = 2131361845;
        public static final int category_tab2_image = 2131361846;
        public static final int category_tab2_image_selected = 2131361847;
        public static final int category_tab2_text = 2131361848;
        public static final int category_tab3 = 2131361849;
        public static final int category_tab3_image = 2131361850;
        public static final int category_tab3_image_selected = 2131361851;
        public static final int category_tab3_text = 2131361852;
        public static final int category_tab4 = 2131361853;
        public static final int category_tab4_image = 2131361854;
        public static final int category_tab4_image_selected = 2131361855;
        public static final int category_tab4_text = 2131361856;
        public static final int category_tab5 = 2131361857;
        public static final int category_tab5_image = 2131361858;
        public static final int category_tab5_image_selected = 2131361859;
        public static final int category_tab5_text = 2131361860;
        public static final int close_btn = 2131361955;
        public static final int exception = 2131361976;
        public static final int flipped_play_button = 2131361865;
        public static final int game_catalog_container = 2131361868;
        public static final int game_catalog_flipped = 2131361864;
        public static final int game_page_action = 2131361885;
        public static final int game_page_game_description = 2131361888;
        public static final int game_page_game_title = 2131361889;
        public static final int game_page_image = 2131361884;
        public static final int goto_menu_button_back_to_game = 2131361901;
        public static final int goto_menu_button_more_games = 2131361899;
        public static final int goto_menu_button_more_missions = 2131361895;
        public static final int goto_menu_button_more_missions_other_games = 2131361897;
        public static final int gridview = 2131361862;
        public static final int gt_arrow_pointer_coins = 2131361903;
        public static final int gt_arrow_pointer_xp = 2131361910;
        public static final int gt_award_flipper = 2131361906;
        public static final int gt_close_ok_btn = 2131361915;
        public static final int gt_coins_text = 2131361904;
        public static final int gt_welcome_text = 2131361914;
        public static final int gt_xp_text = 2131361911;
        public static final int level_notification_icon = 2131361950;
        public static final int level_up_coins_bonus_text = 2131361824;
        public static final int level_up_desc_text = 2131361820;
        public static final int level_up_icon = 2131361821;
        public static final int level_up_title_text = 2131361818;
        public static final int loadingMissionsText = 2131361924;
        public static final int loading_game_layout = 2131361869;
        public static final int logo = 2131361881;
        public static final int lup_desc = 2131361945;
        public static final int lup_ok = 2131361946;
        public static final int mission_desc_text = 2131361827;
        public static final int mission_entity_coin_icon = 2131361934;
        public static final int mission_entity_xp_icon = 2131361932;
        public static final int mission_icon = 2131361828;
        public static final int mission_notification_icon = 2131361949;
        public static final int mission_sort_menu_completed = 2131361985;
        public static final int mission_sort_menu_featured = 2131361982;
        public static final int mission_sort_menu_most_rewarding = 2131361984;
        public static final int mission_sort_menu_newest = 2131361983;
        public static final int mission_title_text = 2131361825;
        public static final int mission_wall_drawer = 2131361966;
        public static final int mission_wall_drawer_handle = 2131361967;
        public static final int mission_wall_drawer_handle_dummy = 2131361968;
        public static final int mission_wall_sort_bar = 2131361919;
        public static final int mission_xp_text = 2131361830;
        public static final int mw_completed_imageView = 2131361936;
        public static final int mw_nextXpLevelRankTextView = 2131361879;
        public static final int mw_remaingXpTextView = 2131361878;
        public static final int next_button = 2131361817;
        public static final int overlay_level_counter = 2131361952;
        public static final int overlay_level_counterText = 2131361953;
        public static final int overlay_notification_counter = 2131361951;
        public static final int overlay_notification_counterText = 2131361954;
        public static final int pb_ProgressBar = 2131361961;
        public static final int pb_coinsValueTextView = 2131361958;
        public static final int pb_rankTextView = 2131361964;
        public static final int pb_separator_open = 2131361891;
        public static final int pb_xpValueTextView = 2131361963;
        public static final int player_stats_bar = 2131361876;
        public static final int rate_us_special_text = 2131361971;
        public static final int rate_us_stars = 2131361972;
        public static final int redirect_cancel_button = 2131361973;
        public static final int redirect_ok_button = 2131361974;
        public static final int refresh = 2131361975;
        public static final int share_button = 2131361816;
        public static final int show_goto_menu = 2131361980;
        public static final int show_goto_menu_mini = 2131361981;
        public static final int title_text = 2131361826;
        public static final int top_level_layout = 2131361834;
        public static final int top_toolbar_categories = 2131361837;
        public static final int top_toolbar_my_games = 2131361838;
        public static final int top_toolbar_playbox = 2131361836;
        public static final int txtGameDescription = 2131361867;
        public static final int txtGameTitle = 2131361866;
        public static final int txtLoading = 2131361870;
        public static final int unlock_badge = 2131361979;
    }

    public static final class drawable {
        public static final int coin_icon = 2130837538;
        public static final int coin_icon_gray = 2130837539;
        public static final int empty_picture = 2130837544;
        public static final int game_page_install_button_selector = 2130837552;
        public static final int game_page_play_button_selector = 2130837553;
        public static final int handle_up_closed = 2130837564;
        public static final int handle_up_opened = 2130837565;
        public static final int link_cats = 2130837592;
        public static final int link_cats_selected = 2130837593;
        public static final int link_my_games = 2130837594;
        public static final int link_my_games_selected = 2130837595;
        public static final int logo_idle = 2130837597;
        public static final int logo_selected = 2130837598;
        public static final int mw_item_coin_text_color = 2130837609;
        public static final int mw_item_description_text_color = 2130837610;
        public static final int mw_item_description_text_color_completed = 2130837611;
        public static final int mw_item_text_color = 2130837612;
        public static final int mw_item_text_color_completed = 2130837613;
        public static final int mw_item_xp_text_color = 2130837614;
        public static final int ps_logo_tutorial = 2130837676;
        public static final int ps_tutorial_s = 2130837679;
        public static final int xp_icon = 2130837697;
        public static final int xp_icon_gray = 2130837698;
    }

    public static final class dimen {
        public static final int catalog_game_max_height = 2131165245;
        public static final int categories_toolbar_height = 2131165228;
    }

    public static final class anim {
        public static final int cat_tab_center_to_left_animation = 2130968576;
        public static final int cat_tab_center_to_right_animation = 2130968577;
        public static final int cat_tab_exit_to_left_animation = 2130968578;
        public static final int cat_tab_exit_to_right_animation = 2130968579;
        public static final int cat_tab_fade_in = 2130968580;
        public static final int cat_tab_fade_out = 2130968581;
        public static final int cat_tab_left_to_center_animation = 2130968582;
        public static final int cat_tab_left_to_exit_animation = 2130968583;
        public static final int cat_tab_right_to_center_animation = 2130968584;
        public static final int cat_tab_right_to_exit_animation = 2130968585;
        public static final int close_overlay = 2130968586;
        public static final int fade_in_animation = 2130968588;
        public static final int fade_out_animation = 2130968589;
        public static final int left_exit_to_right_animation = 2130968591;
        public static final int left_to_right_exit_animation = 2130968592;
        public static final int right_exit_to_left_animation = 2130968595;
        public static final int right_to_left_exit_animation = 2130968596;
        public static final int show_overlay = 2130968600;
        public static final int up_down_animation = 2130968601;
    }
}
