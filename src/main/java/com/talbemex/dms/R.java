package com.talbemex.dms;

public final class R {

    public static final class attr {
        public static final int aimingView = 2130968623;
        public static final int centerOffsetVertical = 2130968731;
        public static final int enableTapToFocus = 2130968882;
        public static final int imageOnly = 2130969008;
        public static final int showAimingView = 2130969269;
        public static final int showDetectRegion = 2130969271;
        public static final int showHelpPrompts = 2130969276;
        public static final int showSpinner = 2130969279;
        public static final int visualizerBelowHelp = 2130969491;
        public static final int visualizerLocation = 2130969492;
        public static final int visualizerType = 2130969493;
    }

    public static final class color {
        public static final int dis_spinner = 2131099786;
    }

    public static final class drawable {
        public static final int dis_mic = 2131230955;
        public static final int dis_viz_circle = 2131230956;
    }

    public static final class id {
        public static final int bottomLeft = 2131361986;
        public static final int bottomRight = 2131361987;
        public static final int help_textview = 2131362479;
        public static final int microphone = 2131362692;
        public static final int none = 2131362795;
        public static final int topLeft = 2131363400;
        public static final int topRight = 2131363402;
        public static final int visualizer = 2131363571;
        public static final int viz_microphone = 2131363572;
        public static final int viz_wave = 2131363573;
    }

    public static final class layout {
        public static final int help_prompts = 2131558717;
        public static final int visualizer_mic = 2131559002;
    }

    public static final class string {
        public static final int camera_kb_error = 2131951804;
        public static final int error_camera_text_already_open = 2131952094;
        public static final int error_camera_text_configuration_failed = 2131952095;
        public static final int error_camera_text_disconnected = 2131952096;
        public static final int error_camera_text_io_error = 2131952097;
        public static final int error_camera_text_no_camera = 2131952098;
        public static final int error_camera_text_permission_error = 2131952099;
        public static final int error_camera_text_unknown = 2131952100;
        public static final int error_camera_title_already_open = 2131952101;
        public static final int error_camera_title_configuration_failed = 2131952102;
        public static final int error_camera_title_disconnected = 2131952103;
        public static final int error_camera_title_general_error = 2131952104;
        public static final int error_camera_title_io_error = 2131952105;
        public static final int error_camera_title_no_camera = 2131952106;
        public static final int error_camera_title_permission_error = 2131952107;
        public static final int error_camera_title_unknown = 2131952108;
        public static final int error_dis_text_already_initialized = 2131952109;
        public static final int error_dis_text_already_released = 2131952110;
        public static final int error_dis_text_camera_configuration_exception = 2131952111;
        public static final int error_dis_text_invalid_license = 2131952112;
        public static final int error_dis_text_no_camera = 2131952113;
        public static final int error_dis_text_resolve = 2131952114;
        public static final int error_dis_title_already_initialized = 2131952115;
        public static final int error_dis_title_already_released = 2131952116;
        public static final int error_dis_title_audio = 2131952117;
        public static final int error_dis_title_camera_exception_configuration = 2131952118;
        public static final int error_dis_title_capture = 2131952119;
        public static final int error_dis_title_invalid_license = 2131952120;
        public static final int error_dis_title_no_camera = 2131952121;
        public static final int error_dis_title_reader = 2131952122;
        public static final int error_dis_title_resolve = 2131952123;
        public static final int error_dms_invalid_key = 2131952124;
        public static final int error_dms_reader_audio_unsupported_audio_config = 2131952125;
        public static final int error_dms_reader_image_alloc_failed = 2131952126;
        public static final int error_dms_reader_image_talbemex_required = 2131952127;
        public static final int error_dms_reader_image_unsupported_bitmap_format = 2131952128;
        public static final int error_dms_reader_image_unsupported_read_type = 2131952129;
        public static final int error_dms_reader_image_wrong_bitmap_format = 2131952130;
        public static final int error_dms_reader_internal = 2131952131;
        public static final int error_dms_reader_invalid_image_region = 2131952132;
        public static final int error_dms_reader_invalid_parameter = 2131952133;
        public static final int error_dms_reader_invalid_symbology = 2131952134;
        public static final int error_dms_reader_missing_detection_type = 2131952135;
        public static final int error_dms_reader_missing_listener = 2131952136;
        public static final int error_dms_reader_missing_module = 2131952137;
        public static final int error_dms_reader_missing_module_audio = 2131952138;
        public static final int error_dms_reader_missing_module_barcode = 2131952139;
        public static final int error_dms_reader_missing_module_watermark = 2131952140;
        public static final int error_dms_reader_no_valid_symbology = 2131952141;
        public static final int error_dms_reader_not_initialized = 2131952142;
        public static final int error_dms_resolver_bad_credentials = 2131952143;
        public static final int error_dms_resolver_invalid_response = 2131952144;
        public static final int error_dms_resolver_network = 2131952145;
        public static final int error_dms_resolver_no_listener = 2131952146;
        public static final int error_dms_resolver_not_started = 2131952147;
        public static final int error_dms_resolver_unsupported_resolver = 2131952148;
        public static final int error_dms_resolver_unsupported_symbology = 2131952149;
        public static final int error_success = 2131952167;
        public static final int exception_no_talbemex_reader = 2131952172;
        public static final int image_view = 2131952522;
        public static final int prompt_distance = 2131952995;
        public static final int prompt_focus = 2131952998;
        public static final int prompt_light = 2131952999;
        public static final int title_expanded_fresh = 2131953299;
        public static final int title_giai = 2131953300;
        public static final int title_smart_label = 2131953304;
    }

    public static final class styleable {
        public static final int[] DMSDetectorView = {2130968623, 2130968731, 2130968882, 2130969008, 2130969269, 2130969271, 2130969276, 2130969279, 2130969491, 2130969492, 2130969493};
        public static final int DMSDetectorView_aimingView = 0;
        public static final int DMSDetectorView_centerOffsetVertical = 1;
        public static final int DMSDetectorView_enableTapToFocus = 2;
        public static final int DMSDetectorView_imageOnly = 3;
        public static final int DMSDetectorView_showAimingView = 4;
        public static final int DMSDetectorView_showDetectRegion = 5;
        public static final int DMSDetectorView_showHelpPrompts = 6;
        public static final int DMSDetectorView_showSpinner = 7;
        public static final int DMSDetectorView_visualizerBelowHelp = 8;
        public static final int DMSDetectorView_visualizerLocation = 9;
        public static final int DMSDetectorView_visualizerType = 10;
    }

    private R() {
    }
}
