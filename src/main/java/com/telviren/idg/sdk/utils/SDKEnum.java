/*
 * Groups the SDK's settings and codes as small enums, each wrapping one int or string that
 * getValue returns. SdkConfig's static defaults are built from these values, and the rest of the
 * SDK stores and sends the raw values rather than the enum constants. Declaration order carries no
 * meaning here: the value sent is the constructor argument.
 */
package com.telviren.idg.sdk.utils;

/**
 * The SDK's constants, each a nested enum whose getValue() is what travels in intent extras,
 * SdkConfig fields, request bodies and the telemetry log.
 */
public class SDKEnum {

    /** Document kinds; the values are the server's "type" codes (ID card sends none). */
    public enum DocumentTypeEnum {
        /**
         * IDENTITY_CARD's -1 is also SdkConfig.documentType's default; the other codes skip 0 to 4
         * and 8, so the values are not ordinals.
         */
        IDENTITY_CARD(-1), PASSPORT(5), DRIVER_LICENSE(6), MILITARY_CARD(7), IDENTITY_CARD_CHIP(9);
        private final int value;
        DocumentTypeEnum(int value) { this.value = value; }
        public int getValue() { return value; }
    }

    public enum VersionSDKEnum {
        /**
         * STANDARD (0) is SdkConfig.versionSdk's default.
         */
        STANDARD(0), ADVANCED(1);
        private final int value;
        VersionSDKEnum(int value) { this.value = value; }
        public int getValue() { return value; }
    }

    public enum CameraTypeEnum {
        /**
         * SdkConfig.cameraType is set from CameraEnum, not this enum, so that field's default of 2
         * has no match here.
         */
        FRONT(0), BACK(1);
        private final int value;
        CameraTypeEnum(int value) { this.value = value; }
        public int getValue() { return value; }
    }

    public enum CameraEnum {
        CAMERA1(1), CAMERA2(2);
        private final int value;
        CameraEnum(int value) { this.value = value; }
        public int getValue() { return value; }
    }

    public enum LanguageEnum {
        /**
         * Values are two-letter language codes; VIETNAMESE ("vi") is SdkConfig.languageSdk's
         * default.
         */
        VIETNAMESE("vi"), ENGLISH("en");
        private final String value;
        LanguageEnum(String value) { this.value = value; }
        public String getValue() { return value; }
    }

    public enum ModeCheckLiveNessFace {
        /**
         * NONE (0) is SdkConfig.checkLiveNessFaceMode's default.
         */
        NONE(0), iBETA(1);
        private final int value;
        ModeCheckLiveNessFace(int value) { this.value = value; }
        public int getValue() { return value; }
    }

    public enum TypeValidateDocument {
        /**
         * None (0) is SdkConfig.typeValidateDocument's default.
         */
        None(0), Basic(1), MediumFlip(2), Advance(3);
        private final int value;
        TypeValidateDocument(int value) { this.value = value; }
        public int getValue() { return value; }
    }

    public enum ModelHelpOvalEnum {
        /**
         * DEFAULT (0) is SdkConfig.modelHelpOvalEnum's default.
         */
        DEFAULT(0), HELP_V1(1), HELP_V2(2);
        private final int value;
        ModelHelpOvalEnum(int value) { this.value = value; }
        public int getValue() { return value; }
    }

    public enum ModeVersionFaceOval {
        /**
         * FACE_FULL (0) is SdkConfig.modeVersionFaceOval's default.
         */
        FACE_FULL(0), FACE_FAR(1);
        private final int value;
        ModeVersionFaceOval(int value) { this.value = value; }
        public int getValue() { return value; }
    }

    /** The step reached, returned to the caller as LAST_STEP. */
    public enum LastStepEnum {
        /**
         * Constant names and sent strings differ in case (Help_Document sends "HELP_DOCUMENT"), so
         * a received string must be matched against getValue, not valueOf; SdkConfig.lastStep
         * starts at "NONE".
         */
        None("NONE"), Help_Document("HELP_DOCUMENT"), Scan_QR("SCAN_QR"), Capture_Front("CAPTURE_FRONT"),
        Preview_Front("PREVIEW_FRONT"), Capture_Back("CAPTURE_BACK"), Preview_Back("PREVIEW_BACK"),
        Help_Oval("HELP_OVAL"), Authen_Far_Face("AUTHEN_FAR_FACE"), Authen_Near_Face("AUTHEN_NEAR_FACE"),
        Help_Face_Basic("HELP_FACE_BASIC"), Capture_Face_Basic("CAPTURE_FACE_BASIC"),
        Preview_Face_Basic("PREVIEW_FACE_BASIC"), Processing("PROCESSING"), Done("DONE");
        private final String value;
        LastStepEnum(String value) { this.value = value; }
        public String getValue() { return value; }
    }

    /** Which screen the UI fragment shows. */
    public enum UIFragmentEnum {
        INIT(0), FRONT(1), REAR(2), PORTRAIT(3), RESULT(4);
        private final int value;
        UIFragmentEnum(int value) { this.value = value; }
        public int getValue() { return value; }
    }

    public enum SolutionHeaderBarEnum {
        FIRST(1), SECOND(2);
        private final int value;
        SolutionHeaderBarEnum(int value) { this.value = value; }
        public int getValue() { return value; }
    }

    /** Screens, sent as step_id and named in the telemetry log. */
    public enum StepIdEnum {
        /**
         * Numbers run 0 to 13 in declaration order; SdkConfig.stepId and currentStepId start at 0,
         * which is LIFE_CIRCLE.
         */
        LIFE_CIRCLE(0), HELP_CARD(1), QR_SCREEN(2), FRONT_SCREEN(3), PREVIEW_FRONT_SCREEN(4), BACK_SCREEN(5),
        PREVIEW_BACK_SCREEN(6), HELP_OVAL(7), CHECK_OVAL_FAR(8), CHECK_OVAL_NEAR(9), DONE_OVAL(10),
        HELP_BASIC(11), PORTRAIT_BASIC_SCREEN(12), PREVIEW_PORTRAIT_BASIC_SCREEN(13);
        private final int value;
        StepIdEnum(int value) { this.value = value; }
        public int getValue() { return value; }
    }

    /** Kinds of telemetry value. */
    public enum ValueIdEnum {
        /**
         * Names and values are the same strings here, so name() and getValue agree for every
         * constant, as in InternetEnum below.
         */
        ON_TOUCH("ON_TOUCH"), ON_CLICK("ON_CLICK"), INTERNET("INTERNET"), ACCELEROMETER("ACCELEROMETER"),
        GYROSCOPE("GYROSCOPE"), LIGHT("LIGHT"), PROXIMITY("PROXIMITY"), ROTATION_VECTOR("ROTATION_VECTOR"),
        ON_PAUSE("ON_PAUSE"), ON_RESUME("ON_RESUME");
        private final String value;
        ValueIdEnum(String value) { this.value = value; }
        public String getValue() { return value; }
    }

    public enum InternetEnum {
        NO_CONNECTED("NO_CONNECTED"), MOBILE("MOBILE"), WIFI("WIFI");
        private final String value;
        InternetEnum(String value) { this.value = value; }
        public String getValue() { return value; }
    }
}
