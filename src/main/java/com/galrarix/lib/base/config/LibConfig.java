package com.galrarix.lib.base.config;

import com.galrarix.iting.config.ItingConfig;

/**
 * The lib's config holder. Its other values are kept from a reader and are not restored here;
 * the one value the app reads, imageHost (the host prefixed to image and dial paths), is the server
 * setting ItingConfig.SERVER_URL. It is brought in step with that setting when the Application
 * starts and on every request (RCRequestNetwork), so a changed setting reaches it too.
 */
public class LibConfig {

    public static String imageHost = ItingConfig.SERVER_URL;
}
