/*
 * The constructor starts a new thread at once, so each instance does a single upload, and its
 * three fields are the only state. upload builds the URL, streams the file to the connection in
 * fixed-length mode while reporting progress, then checks the HTTP status and the JSON reply. Each
 * outcome it checks, and each caught IOException or JSONException, ends in one call to
 * onUpLoadOverOk or onUpLoadOverError. The finally block closes the file stream and disconnects
 * whatever the outcome.
 */
package com.galrarix.lib.base.image.upyun;

import android.graphics.BitmapFactory;

import com.galrarix.iting.config.ItingConfig;
import com.galrarix.lib.base.network.RCRequestNetwork;
import com.galrarix.lib.base.unit.RCLog;
import com.galrarix.lib.base.userinfo.RCSPUserInfo;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Uploads an image file (a portrait, a private dial) to the image store of the app's server and
 * reports its URL. The upload starts at once, on its own thread; the listener is called on that
 * thread.
 * <p>
 * The call: POST {ItingConfig.SERVER_URL}upload/image/?type={type}&name={file name}, the body is
 * the file's bytes (Content-Type application/octet-stream), header "p_token" as with every
 * request. Reply {"status":0,"result":{"url":"upload/7.png","width":w,"height":h}}; the URL is the
 * image store's path, relative to the image host (LibConfig.imageHost, RCImageShow.fullUrl), as
 * the portrait and dial_url keep it. Width and height missing from the reply are read from the file.
 */
public class UploadImage {

    public static final String ACTION = "upload/image/";

    /**
     * Used for both the connect and the read timeout, 60 seconds each.
     */
    private static final int TIMEOUT_MS = 60000;

    private final UploadListener listener;
    private final File file;
    private final int type;

    public UploadImage(UploadListener listener, File file, int type) {
        this.listener = listener;
        this.file = file;
        this.type = type;
        // The fields are assigned before the thread starts, so upload sees them set.
        new Thread(new Runnable() {
            @Override
            public void run() {
                upload();
            }
        }, "UploadImage").start();
    }

    private void upload() {
        HttpURLConnection conn = null;
        InputStream in = null;
        try {
            String url = RCRequestNetwork.joinUrl(ItingConfig.SERVER_URL, ACTION)
                    + "?type=" + type + "&name=" + URLEncoder.encode(file.getName(), "UTF-8");
            // Read once so the fixed length sent to the server and the percentages use the same
            // size.
            long length = file.length();
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(TIMEOUT_MS);
            conn.setReadTimeout(TIMEOUT_MS);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/octet-stream");
            String pToken = RCSPUserInfo.getLastSDKToken();
            // The token header is left out when no platform token is stored.
            if (pToken.length() > 0) {
                conn.setRequestProperty("p_token", pToken);
            }
            // Fixed-length streaming sends the body as it is written instead of buffering the
            // whole file, and the bytes written must match the declared length.
            conn.setFixedLengthStreamingMode(length);
            in = new FileInputStream(file);
            OutputStream out = conn.getOutputStream();
            byte[] buf = new byte[8192];
            long sent = 0;
            int lastPercent = -1;
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
                sent += n;
                // Progress is reported only when the whole percentage changes; e.g. a 100000-byte
                // file read in 8192-byte chunks reports 8, 16, 24 and so on up to 100. An empty
                // file reports nothing, as the loop never runs.
                int percent = length > 0 ? (int) (sent * 100 / length) : 100;
                if (percent != lastPercent) {
                    lastPercent = percent;
                    listener.onProgressListener(percent);
                }
            }
            // Closing the output ends the request body before the response code is read.
            out.close();
            int code = conn.getResponseCode();
            if (code < 200 || code >= 300) {
                RCLog.e("UploadImage", "HTTP " + code);
                listener.onUpLoadOverError();
                return;
            }
            JSONObject reply = new JSONObject(RCRequestNetwork.readAll(conn.getInputStream()));
            JSONObject result = reply.optJSONObject("result");
            // A 2xx reply still counts as a failure unless status is 0, result is an object and
            // its url is non-empty; a missing status counts as -1.
            if (reply.optInt("status", -1) != 0 || result == null || result.optString("url").length() == 0) {
                RCLog.e("UploadImage", "refused: " + reply);
                listener.onUpLoadOverError();
                return;
            }
            int width = result.optInt("width", 0);
            int height = result.optInt("height", 0);
            // Only the bounds are decoded, so no pixels are loaded; a file that cannot be decoded
            // gives -1 for both sizes.
            if (width <= 0 || height <= 0) {
                BitmapFactory.Options o = new BitmapFactory.Options();
                o.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(file.getAbsolutePath(), o);
                width = o.outWidth;
                height = o.outHeight;
            }
            listener.onUpLoadOverOk(result.optString("url"), width, height);
        } catch (IOException e) {
            RCLog.e("UploadImage", "upload failed: " + e);
            listener.onUpLoadOverError();
        } catch (JSONException e) {
            RCLog.e("UploadImage", "bad reply: " + e);
            listener.onUpLoadOverError();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    public interface UploadListener {
        void onUpLoadOverOk(String url, int width, int height);

        void onUpLoadOverError();

        void onProgressListener(int progress);
    }
}
