package com.ralrorex.ralrorexThumb2Thief.constants;

/**
 * Shared settings and keys. BASE_URL is the one setting every server call goes through; it points at
 * the replacement server (stubs/com/ralrorex/replacement/ReplacementServer) on this machine and can be
 * pointed elsewhere with the system property "ralrorex.base.url".
 */
public final class AppConstants {

    public static String BASE_URL = System.getProperty("ralrorex.base.url", "http://127.0.0.1:8089/");

    public static final String STATUS_KEY = "status";
    public static final String MESSAGE_KEY = "message";
    public static final String PLEASE_WAIT_MESSAGE = "Please wait...";
    public static final String TRY_AGAIN_MESSAGE = "Please try again later";

    // Registration form fields
    public static final String USERNAME_KEY = "email";
    public static final String PASSWORD_KEY = "password";
    public static final String TOKEN_KEY = "token";
    public static final String MOBILE_DETAILS_KEY = "mobile_details";
    public static final String KEY_FIELD = "key";
    public static final String IMI_KEY = "imi_number";
    public static final String STORE_ID_KEY = "store_id";
    public static final String MOBILE_NUMBER_KEY = "mobile_number";
    public static final String PROMOTER_NAME_KEY = "promoter_name";
    public static final String ALTERNATE_NUMBER_KEY = "alternate_number";

    private AppConstants() {
    }
}
