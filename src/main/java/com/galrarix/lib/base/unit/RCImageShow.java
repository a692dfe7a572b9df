package com.galrarix.lib.base.unit;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.galrarix.iting.config.ItingConfig;
import com.galrarix.lib.base.network.RCRequestNetwork;

import java.io.File;

/**
 * Shows images with Glide. A relative path ("/app/iting/h/1014_w.png") is on the app's server
 * (ItingConfig.SERVER_URL).
 * mode 1: icons and portraits (whole image, fitted); mode 2: pictures (cropped to the view);
 * mode 3: as it is.
 */
public class RCImageShow {

    public static void loadUrl(String url, ImageView view, int mode) {
        loadUrl(url, view, mode, -999);
    }

    /**
     * placeholder: a drawable shown while loading and on failure; -999 for none.
     */
    public static void loadUrl(String url, ImageView view, int mode, int placeholder) {
        if (!canLoad(view)) {
            return;
        }
        RequestOptions options = new RequestOptions();
        if (mode == 1) {
            options = options.fitCenter();
        } else if (mode == 2) {
            options = options.centerCrop();
        }
        if (placeholder > 0) {
            options = options.placeholder(placeholder).error(placeholder);
        }
        RequestBuilder<?> request = Glide.with(view.getContext()).load(fullUrl(url));
        request.apply(options).into(view);
    }

    /**
     * A GIF (or any image) from the app's resources.
     */
    public static void loadResGif(int res, ImageView view) {
        if (!canLoad(view)) {
            return;
        }
        Glide.with(view.getContext()).load(res).into(view);
    }

    /**
     * A small version of a local image file.
     */
    public static void loadFilethumbnail(String path, ImageView view) {
        if (path == null || !canLoad(view)) {
            return;
        }
        Glide.with(view.getContext()).load(new File(path)).thumbnail(0.2f)
                .apply(new RequestOptions().centerCrop()).into(view);
    }

    /**
     * Glide refuses loads for a screen that is gone (a reply arriving after it closed).
     */
    private static boolean canLoad(ImageView view) {
        if (view == null) {
            return false;
        }
        Context context = view.getContext();
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return !(context instanceof Activity)
                || !(((Activity) context).isFinishing() || ((Activity) context).isDestroyed());
    }

    /**
     * An absolute URL stays as it is; a relative path gets the server's address.
     */
    public static String fullUrl(String url) {
        if (url == null || url.length() == 0 || url.contains("://")) {
            return url;
        }
        return RCRequestNetwork.joinUrl(ItingConfig.SERVER_URL, url);
    }
}
