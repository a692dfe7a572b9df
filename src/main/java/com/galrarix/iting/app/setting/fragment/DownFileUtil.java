/*
 * Fetches a file over HTTP into an OTA folder under external storage and reports the outcome
 * through a DownFileListener. The public download method names the target after the last path
 * segment of the URL. It returns an existing file at once and otherwise hands off to downLoad,
 * which streams the body on a new thread into a temporary file and renames it into place. The
 * listener sits in a shared field that the worker thread reads at each callback.
 * getAsyncHttpClient lazily builds an AsyncHttpClient that keeps its cookies.
 */
package com.galrarix.iting.app.setting.fragment;

import android.content.Context;
import android.os.Environment;

import com.github.mikephil.charting.utils.FileUtils;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.BinaryHttpResponseHandler;
import com.loopj.android.http.PersistentCookieStore;
import com.loopj.android.http.RequestHandle;
import com.galrarix.iting.util.FileUtil;
import com.galrarix.lib.base.unit.RCLog;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 文件下载
 */
public class DownFileUtil {


    private AsyncHttpClient mAsyncHttpClient;
    /**
     * Both suffixes start and end with a slash, so they join the storage root directly and file
     * names can be appended without a separator.
     */
    private static final String OTAINFO = "/ITing/ota/" ;
    private static final String OTAINFOZIP = "/ITing/ota/zip/" ;

    public static String mSdRootPath = Environment.getExternalStorageDirectory().getPath();


    public static String getOTAStorageDirectory() {
        return mSdRootPath + OTAINFO;
    }

    public static String getOTAZipStorageDirectory() {
        return mSdRootPath + OTAINFOZIP;
    }

    private Context mContext;

    public DownFileUtil(Context context) {
        this.mContext = context;
    }

    private DownFileListener downFileListener;


    /**
     * Hands the OTA folder to FileUtil.deleteFiles only when it exists. The zip folder lies inside
     * it.
     */
    public void deletePath() {
        File fileInfo;

        fileInfo = new File(getOTAStorageDirectory());
        if (fileInfo.exists())
            FileUtil.deleteFiles(fileInfo);

    }

    /**
     * Creates the client on the first call and returns that instance afterwards. It allows 3
     * retries with a 30000 ms timeout.
     */
    public AsyncHttpClient getAsyncHttpClient() {
        if (mAsyncHttpClient == null) {
            mAsyncHttpClient = new AsyncHttpClient();
            // Context object should be from Fragment of Activity where it is being called
            PersistentCookieStore myCookieStore = new PersistentCookieStore(mContext);
            mAsyncHttpClient.setCookieStore(myCookieStore);
            // Timeout in milliseconds
            mAsyncHttpClient.setTimeout(30000);
            mAsyncHttpClient.setMaxRetriesAndTimeout(3, 30000);
        }
        return mAsyncHttpClient;
    }

    public void download(String url, DownFileListener downFileListener) {
        // Replaces any earlier listener, so a worker thread still running from an earlier call
        // delivers its callbacks to this one.
        this.downFileListener = downFileListener;

        String[] parts = url.split("/");
        File mFile = new File(getOTAStorageDirectory() + parts[parts.length - 1]);
        if (mFile.exists()) {

            if (downFileListener != null)
                downFileListener.end(mFile);

        } else {
            // The folder must exist before the worker thread opens the temporary file inside it.
            File mfile = new File(mFile.getParent());
            if (!mfile.isDirectory()) {
                mfile.mkdirs();
            }
            // start() comes before the download thread, which may report end or error at once.
            if (downFileListener != null)
                downFileListener.start();
            downLoad(url, mFile);

        }
    }

    private void download(final String url, final File file) {

        if (url != null && url.length() > 0 && (url.startsWith("http") || url.startsWith("https"))) {
            requestHandle = getAsyncHttpClient().get(url, new BinaryHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] binaryData) {
                    //下载成功
                    boolean status = false;
                    if (binaryData != null && binaryData.length > 0)//异常情况会没有数据
                        if (file == null) {
                            String name = url.length() > 0 ? url.substring(url.lastIndexOf(File.separator) + 1, url.length()) : "unknow";
                            File nameFile = new File(getOTAStorageDirectory(), name);
                            FileUtil.deleteFiles(nameFile);
                            status = FileUtil.writeByteFile(binaryData, nameFile);
                        } else {
                            FileUtil.deleteFiles(file);
                            status = FileUtil.writeByteFile(binaryData, file);
                        }

                    if (status) {
                        if (downFileListener != null)
                            downFileListener.end(file);
                    } else {
                        if (downFileListener != null)
                            downFileListener.error();
                    }

                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] binaryData, Throwable error) {

                    if (downFileListener != null)
                        downFileListener.error();

                }

                @Override
                public void onProgress(long done, long total) {
                    super.onProgress(done, total);
                    int progress = (int) (done * 1.f / total * 100);
                    RCLog.i(done + " / " + total);
                    //下载进度
                    if (downFileListener != null)
                        downFileListener.progress(progress);
                }
            });
        }
    }

    private RequestHandle requestHandle;

    /**
     * end, progress and error from here arrive on the worker thread, so a listener that touches
     * views must move to the UI thread itself.
     */
    private void downLoad(final String httpurl, final File file) {

        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection conn = null;
                InputStream inputStream = null;
                FileOutputStream fos = null;
                // Writing to name.tmp and renaming only after a full read keeps a partial body
                // from appearing under the final name, which download would treat as a finished
                // file on the next call.
                File tmpFile = new File(file.getPath() + ".tmp");
                try {
                    URL url = new URL(httpurl);
                    conn = (HttpURLConnection) url.openConnection();
                    // Connecting and each read are capped at 5000 ms, and a timeout ends in the
                    // catch block with error.
                    conn.setReadTimeout(5000);
                    conn.setConnectTimeout(5000);
                    conn.setRequestProperty("Charset", "UTF-8");
                    conn.setRequestMethod("GET");
                    // Any status other than 200 reports error and writes nothing.
                    if (conn.getResponseCode() == 200) {
                        inputStream = conn.getInputStream();
                        if (inputStream != null) {
                            //写文件
                            new FileUtils();
                            fos = new FileOutputStream(tmpFile);
                            byte[] buff = new byte[1024];// 定义中间缓冲区
                            int len;// 定义读取到的字节数
                            while ((len = inputStream.read(buff)) != -1) {// 当len==-1时，数据读取完了
                                fos.write(buff, 0, len);
                            }
                        }
                        if (fos != null) {
                            // The stream is closed and nulled before the rename so that finally
                            // does not close it again. A failed rename throws and is reported as
                            // error.
                            fos.flush();
                            fos.close();
                            fos = null;
                            if (!tmpFile.renameTo(file)) {
                                throw new IOException("rename failed");
                            }
                        }
                        // end comes before progress(100).
                        if (downFileListener != null) {
                            downFileListener.end(file);
                            downFileListener.progress(100);
                        }
                    } else if (downFileListener != null) {
                        downFileListener.error();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (downFileListener != null) {
                        downFileListener.error();
                    }
                } finally {
                    if (fos != null) {
                        try {
                            fos.close();
                        } catch (IOException ignored) {
                        }
                    }
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (IOException ignored) {
                        }
                    }
                    if (conn != null) {
                        conn.disconnect();
                    }
                    // Removes a temporary file left by a failed transfer. After a successful
                    // rename it no longer exists.
                    if (tmpFile.exists()) {
                        tmpFile.delete();
                    }
                }
            }
        });

        thread.start();
    }

    /**
     * If the target already exists, only end is called, on the caller's thread. Otherwise start is
     * called there, and the later callbacks come from the worker thread, where downLoad calls
     * progress only with 100.
     */
    public interface DownFileListener {

        void start();

        void progress(int progress);

        void end(File file);

        void error();

    }
}
