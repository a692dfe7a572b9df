package com.galrarix.iting.config;

/**
 * App settings.
 */
public class ItingConfig {

    /**
     * Debug mode: login skips the SMS request, the menu opens settings, demo rows show.
     */
    public static boolean DeBug = false;

    /**
     * The backend's address (base URL of every request, host of images and files). Defaults to
     * this machine; runs and tests point it at their server.
     */
    public static String SERVER_URL = "http://localhost:8080/";
}
