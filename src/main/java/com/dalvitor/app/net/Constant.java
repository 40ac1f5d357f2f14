/*
 * PS_URL copies AppConstant.API_PS once, when this class loads, so a later change to API_PS does
 * not reach it.
 */
package com.dalvitor.app.net;

import com.dalvitor.common.net.http.AppConstant;

/**
 * Base URLs of the mock switch and the course service. Not final, so runs can point them elsewhere.
 */
public class Constant {

    public static String mockUrl = "http://mock-api.example/";

    public static String PS_URL = AppConstant.API_PS;
}
