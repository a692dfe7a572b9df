/*
 * Checks the server for a newer version and, if one exists, shows an update dialog that leads to
 * downloading, verifying and installing the new package. The path runs check, loadData, parseData,
 * then either showNoticeDialog or showVersionNewestDialog; confirming the dialog runs
 * checkIsAndroidO, showDownloadDialog, download and finally installApk. The instance shares its
 * Activity, the progress dialog and the request handle across these steps, and showDownloadDialog
 * must create the progress dialog before download's callbacks update or dismiss it. When the
 * version is current, the download directory is deleted.
 */
package com.galrarix.iting.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.support.v4.content.FileProvider;
import android.view.View;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.BinaryHttpResponseHandler;
import com.loopj.android.http.PersistentCookieStore;
import com.loopj.android.http.RequestHandle;
import com.galrarix.iting.R;
import com.galrarix.iting.app.util.ToastUtil;
import com.galrarix.iting.bean.Bean;
import com.galrarix.iting.manger.ApplicationController;
import com.galrarix.iting.manger.DataCleanManager;
import com.galrarix.iting.view.ExamineVersionDialog;
import com.galrarix.lib.base.network.IResponseData;
import com.galrarix.lib.base.network.RCRequestNetwork;
import com.galrarix.lib.base.unit.RCAndroid;
import com.galrarix.lib.base.unit.RCDialog;
import com.galrarix.lib.base.unit.RCLog;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.util.Arrays;

import org.json.JSONObject;

/**
 * 描述：版本更新工具
 */

public class UpdateUtil {

    RCDialog dialog;

    /**
     * An Activity rather than a plain Context is needed for startActivityForResult in
     * checkIsAndroidO.
     */
    private Activity mContext;

    private ProgressDialog downloadDialog;

    public UpdateUtil(Activity context) {
        this.mContext = context;
    }


    private ExamineVersionDialog examineVersionDialog;

    /**
     * isShow only controls the "already newest" toast; an available update always shows its
     * dialog.
     */
    public void check(boolean isShow) {
        loadData(isShow);
    }

    private void loadData(final boolean isShow) {
        Bean bean = new Bean();
        bean.setToken("");
        bean.setActionName("system/version/");
        bean.setCheckToken(false);
        // Errors from the version request are ignored, so a failed check shows nothing to the
        // user.
        RCRequestNetwork.NetWorkGetData(mContext, bean, 0, new IResponseData() {
            @Override
            public void getDataSucceedListener(JSONObject result) {

                // Marked true on any successful response; showNoticeDialog sets it back to false
                // when the update is forced.
                ApplicationController.IsCheckUpload = true;
                parseData(result.optJSONObject("result"), isShow);
            }

            @Override
            public void getDataErrorListener(String ResponseString, int ResponseCode) {

            }
        });
    }

    private void parseData(JSONObject result, boolean isShow) {
        // A missing "update" key and any value other than 1 both take the already-newest path;
        // force_update equal to 1 marks the update as forced.
        if (result.has("update")) {
            if (result.optInt("update") == 1) {
                boolean isforceUpdate = false;
                if (result.optInt("force_update") == 1) {
                    isforceUpdate = true;
                }
                showNoticeDialog(result.optString("version_desc"), result.optString("download_url"),
                        isforceUpdate);

            } else {
                showVersionNewestDialog(isShow);
            }
        } else {
            showVersionNewestDialog(isShow);
        }
    }

    /**
     * 弹出对话框-
     */
    private void showNoticeDialog(String updateMsg, final String downloadUrl, boolean forceUpdate) {
        if (forceUpdate) {
            ApplicationController.IsCheckUpload = false;
        }

        RCLog.i("updateMsg:" + updateMsg);
        RCLog.i("downloadUrl:" + downloadUrl);
        RCLog.i("forceUpdate:" + forceUpdate);

        examineVersionDialog = new ExamineVersionDialog(mContext, updateMsg, forceUpdate, downloadUrl, new View
                .OnClickListener() {
            @Override
            public void onClick(View v) {
                // When install permission is missing, the settings screen is opened and this
                // dialog stays up, so the user taps again after granting.
                if (checkIsAndroidO()) {
                    showDownloadDialog(downloadUrl);
                    examineVersionDialog.dismiss();
                }
            }
        });
        examineVersionDialog.show();
    }

    /**
     * 弹出给用户的版本最新提示
     */
    private void showVersionNewestDialog(boolean isShow) {
        if (isShow) {
            ToastUtil.showToast(mContext, mContext.getString(R.string.my_download_is_new), false);
        }
        // With no update pending, any previously downloaded package is removed by deleting the
        // whole download directory.
        File file = new File(getappStorageDirectory());
        if (file.isDirectory()) {
            RCLog.i("有安装包，执行删除");
            DataCleanManager.deleteDir(file);
        }
    }

    /**
     * 显示下载的进度框
     */
    private void showDownloadDialog(String url) {

        downloadDialog = new ProgressDialog(mContext);
        downloadDialog.setTitle("");
        downloadDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        downloadDialog.setCanceledOnTouchOutside(false);
        // Max 100 matches the percentage computed in onProgress; the dialog cannot be cancelled,
        // so only the download callbacks dismiss it.
        downloadDialog.setMax(100);
        downloadDialog.setCancelable(false);
        downloadDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (requestHandle != null) {
                    requestHandle.cancel(true);
                }
            }
        });
        downloadDialog.show();

        // The package is saved as "<package name>.apk" in the shared download directory.
        download(url, new File(getappStorageDirectory(), mContext.getPackageName() + ".apk"), true);
    }

    private AsyncHttpClient mAsyncHttpClient;
    private RequestHandle requestHandle;

    /**
     * The client is built once and reused, with a 30-second timeout and up to 3 retries.
     */
    public AsyncHttpClient getAsyncHttpClient() {
        if (null == mAsyncHttpClient) {
            mAsyncHttpClient = new AsyncHttpClient();
            PersistentCookieStore myCookieStore = new PersistentCookieStore(mContext);
            mAsyncHttpClient.setCookieStore(myCookieStore);
            mAsyncHttpClient.setTimeout(30 * 1000);
            mAsyncHttpClient.setMaxRetriesAndTimeout(3, 30 * 1000);
        }
        return mAsyncHttpClient;
    }

    public void download(final String url, final File file, final boolean useDefalutToast) {

        // Only URLs starting with "http" start a request; any other value, including null or
        // empty, makes no request.
        if (url != null && url.length() > 0 && (url.startsWith("http") || url.startsWith("https"))) {
            requestHandle
                    = getAsyncHttpClient().get(url,
                    new BinaryHttpResponseHandler() {

                        @Override
                        public void onSuccess(int i, Header[] headers, byte[] bytes) {

                            boolean isWrite = false;
                            File fileImage = null;
                            // An empty or missing body leaves isWrite false, which leads to the
                            // failure toast.
                            if (bytes != null && bytes.length > 0) {
                                if (file == null) {
                                    String fileName = "unknow";
                                    if (url.length() > 0) {
                                        // With no target file, the name is the last path segment
                                        // of the URL, e.g. "a/b/c.apk" gives "c.apk"; any old file
                                        // is deleted before writing.
                                        fileName = url.substring(url.lastIndexOf(File.separator) + 1, url.length());
                                    }
                                    fileImage = new File(getappStorageDirectory(),
                                            fileName);
                                    FileUtil.deleteFiles(fileImage);
                                    isWrite = FileUtil.writeByteFile(bytes,
                                            fileImage);
                                } else {
                                    FileUtil.deleteFiles(file);
                                    isWrite = FileUtil.writeByteFile(bytes,
                                            file);
                                }
                            }
                            if (isWrite) {
                                if (useDefalutToast) {
                                    ToastUtil.showToast(mContext,
                                            mContext.getString(R.string.download_complete), false);
                                }

                                // Installs whichever file was actually written.
                                installApk(mContext, file == null ? fileImage.getAbsolutePath()
                                        : file.getAbsolutePath());
                            } else {
                                if (useDefalutToast) {
                                    ToastUtil.showToast(mContext,
                                            mContext.getString(R.string.download_failed), false);
                                }
                            }
                            // Dismissed on both the success and the write-failure outcome.
                            downloadDialog.dismiss();


                        }

                        @Override
                        public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                            if (useDefalutToast) {
                                ToastUtil.showToast(mContext,
                                        mContext.getString(R.string.download_failed), false);
                            }
                            downloadDialog.dismiss();
                        }

                        @Override
                        public void onProgress(long bytesWritten, long totalSize) {
                            super.onProgress(bytesWritten, totalSize);
                            RCLog.i(bytesWritten + " / " + totalSize);
                            // Progress is a percentage, e.g. 512 of 2048 bytes gives 0.25 × 100 =
                            // 25.
                            downloadDialog.setProgress((int) (bytesWritten * 1.0f / totalSize * 100));
                        }
                    });
        }
    }

    /**
     * 判断是否是Android 8.0 应用商店来源问题
     */
    private boolean checkIsAndroidO() {

        // From API 26 the app needs per-app permission to install packages; without it, the system
        // screen for this package opens with request code 10086 and false is returned.
        if (Build.VERSION.SDK_INT >= 26) {

            boolean isInstall = mContext.getPackageManager().canRequestPackageInstalls();

            if (!isInstall) {
                Uri packageURI = Uri.parse("package:" + mContext.getPackageName());
                Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
                mContext.startActivityForResult(intent, 10086);
                return false;
            }


        }
        return true;
    }

    /**
     * 安装apk
     */
    private void installApk(Context context, String fileName) {
        File file = new File(fileName);
        // A missing file returns silently; a package whose name or signatures differ is deleted
        // without starting the installer.
        if (!file.exists()) {
            return;
        }
        if (!isSignedLikeInstalledApp(context, file.getAbsolutePath())) {
            FileUtil.deleteFiles(file);
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri;//新建Uri
        if (Build.VERSION.SDK_INT <= 23) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            uri = Uri.fromFile(file);//赋值
        } else {
            uri = FileProvider.getUriForFile(context, RCAndroid.getFileProviderName(mContext), file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        // The APK MIME type routes the VIEW intent to the system package installer.
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        mContext.startActivity(intent);
    }

    /**
     * 安装包的包名和签名须与当前应用一致
     */
    private boolean isSignedLikeInstalledApp(Context context, String apkPath) {
        PackageManager pm = context.getPackageManager();
        // Returns false when the archive cannot be parsed, has no signatures, or declares a
        // different package name.
        PackageInfo archive = pm.getPackageArchiveInfo(apkPath, PackageManager.GET_SIGNATURES);
        if (archive == null || archive.signatures == null
                || !context.getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            // Arrays.equals compares the two signature arrays element by element in order, so both
            // count and order must match.
            return Arrays.equals(archive.signatures, installed.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }


    private static final String APK_NAME = "/dongya/d/";
    /**
     * Resolved once at class load; getappStorageDirectory appends the fixed subfolder, e.g.
     * "/storage/emulated/0" becomes "/storage/emulated/0/dongya/d/".
     */
    public static String mSdRootPath = Environment.getExternalStorageDirectory().getPath();

    public static String getappStorageDirectory() {

        return mSdRootPath + APK_NAME;
    }
}
