package com.app.app14f269771c01.adapter;

/**
 * Holds app-wide constants. The API key and base URL are read once from Keys.INSTANCE when the
 * class is first loaded, the advertisement switch is fixed at false, and the rest are string keys
 * for user and school fields.
 */
public class Constants {
    public static final String API_KEY =Keys.INSTANCE.apikey();
    public static final String BASE_URL =Keys.INSTANCE.baseurl();
    public static final boolean SHOW_ADVERTISEMENT = false;


    public static final String CITY_NAME = "city";
    public static final String CLASS_NAME = "class";
    public static final String SCHOOL_NAME = "school";
    public static final String JF_CONTACT_NUMBER = "mobile";
    public static final String USER_NAME = "name";
    public static final String USER_ID = "uid";
    public static final String PARENT_ID = "parent_id";
    public static final String USER_IMAGE_URL = "user_group";
    public static final String USER_GROUP = "user_group";

    public static final String OPEN_ADS_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";

}
