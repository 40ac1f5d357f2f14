/*
 * Holds the base addresses of backend services as public static strings with no instance state;
 * none is final, so a reassignment anywhere changes the value every later reader sees.
 */
package com.dalvitor.common.net.http;

/**
 * Base URLs of the backend services used by the app.
 */
public class AppConstant {

    public static String API_IP_pptjianli = "http://service-a.example";

    public static String API_IP_1pwang =
            "http://service-b.example";
    public static String API_IP_ppt =
            "http://service-c.example";
    public static String API_IP_51cezhu =
            "http://service-d.example";
    public static String API_IP_GOLD_HAS_TOP =
            "http://service-e.example";
    public static String API_IP_HOST_TEST =
            "http://service-f.example";
    public static String API_IP_immmmmm =
            "http://service-g.example";
    public static String API_IP_233 =
            "https://service-h.example";
    public static String API_IP_newsapi =
            "http://newsapi.eastmoney.com";
    /**
     * This address carries an explicit port, so it must be kept whole when joined with a path.
     */
    public static String API_IP_cloud =
            "https://service-i.example:8111";
    public static String API_IP_PEIXUN =
            "http://service-j.example";
    public static String API_IP_chowtaiseng =
            "http://service-k.example";
    /**
     * Unlike the other entries, this one ends with a slash, so a joined path should not begin with
     * another.
     */
    public static String API_PS =
            "http://203.0.113.10/";
}
