/*
 * Downloads a list of firmware files described by a JSON array, unpacks any .zip, checks each
 * file's MD5 and hands the chosen paths to the device SDK's OTA update, showing progress on a
 * round bar. onCreateView posts doDownFile, which parses url/md5 pairs into the parallel files and
 * md5s lists. downFile then fetches the files one at a time, calling itself again from each
 * download's end callback after advancing index. After the last file, otaUpdata runs on the UI
 * thread and sorts the matching files into apollo, touch and picture paths. inUpdate follows the
 * download and update phases and is exposed through isInUpdate.
 */
package com.galrarix.iting.app.setting.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galrarix.iting.R;
import com.galrarix.iting.app.service.ServiceEvent;
import com.galrarix.iting.app.util.ToastUtil;
import com.galrarix.iting.manger.BaseFragment;
import com.galrarix.iting.view.RoundProgressBar;
import com.galrarix.lib.base.unit.RCJavaUtil;
import com.galrarix.lib.base.unit.RCLog;
import com.galrarix.sdk.iting.RCITingDeviceUtil;
import com.galrarix.sdk.iting.device.function.DeviceOTAUtil;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UpDataOTAFragment extends BaseFragment {


    @BindView(R.id.fragment_ota_update_progress)
    RoundProgressBar fragmentOtaUpdateProgress;
    @BindView(R.id.fragment_ota_update_info)
    TextView fragmentOtaUpdateInfo;

    private DownFileUtil downFileUtil;
    private String fileList;
    Unbinder unbinder;
    /**
     * Set true when a download or the OTA starts, and false on download error, OTA end or OTA
     * error. It stays true in the gap between the last download and the OTA start.
     */
    private boolean inUpdate = false;

    /**
     * filelist is JSON array text of objects carrying url and md5 fields, for example
     * [{"url":".../fw_apollo.zip","md5":"..."}].
     */
    public static UpDataOTAFragment newInstance(String filelist) {
        Bundle args = new Bundle();
        args.putString("file_list", filelist);
        UpDataOTAFragment fragment = new UpDataOTAFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public boolean isInUpdate() {
        return inUpdate;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ota_update, null);
        unbinder = ButterKnife.bind(this, view);


        downFileUtil = new DownFileUtil(mActivity);
        fileList = getArguments().getString("file_list");
        // Defers doDownFile to a later handler message instead of running it inside onCreateView.
        mRcHandler.post(new Runnable() {
            @Override
            public void run() {
                doDownFile();
            }
        });
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * files and md5s are parallel lists, so md5s at i is the expected hash of the file at files i.
     * index names the file currently being downloaded.
     */
    private List<String> files = new ArrayList<>();
    private List<String> md5s = new ArrayList<>();
    private int index = 0;

    public void doDownFile() {
        fragmentOtaUpdateInfo.setText(getString(R.string.about_update_down));
        try {
            JSONArray jsonArray = new JSONArray(fileList);
            index = 0;
            for (int p = 0; p < jsonArray.length(); p++) {
                JSONObject json = jsonArray.optJSONObject(p);
                files.add(json.optString("url"));
                md5s.add(json.optString("md5"));
            }
        } catch (JSONException e) {
            // A parse error is only printed. Entries added before the error stay in the lists, and
            // with an empty list downFile goes straight to the OTA step.
            e.printStackTrace();
        }
        // The bar allows 100 units per file, so three files give a maximum of 300. The download
        // progress callback is empty, so the bar does not move while downloading.
        fragmentOtaUpdateProgress.setMax(files.size() * 100);
        downFile();
    }

    public void downFile() {
        // Files download strictly in sequence because each end callback increments index and calls
        // downFile again. On error, index is not advanced and nothing is called, so the chain
        // stops and the OTA never starts.
        if (index < files.size()) {
            downFileUtil.download(files.get(index), new DownFileUtil.DownFileListener() {
                @Override
                public void start() {
                    inUpdate = true;
                }

                @Override
                public void progress(int i) {

                }

                @Override
                public void end(File file) {
                    // The .zip test uses the URL, not the saved file's name. The archive is
                    // unpacked into the OTA zip directory, which is where otaUpdata later looks
                    // for its .bin.
                    if (files.get(index).toLowerCase().endsWith(".zip")) {
                        unZip(file.getPath(), DownFileUtil.getOTAZipStorageDirectory());
                    }
                    index++;
                    downFile();
                }

                @Override
                public void error() {
                    inUpdate = false;
                    RCLog.e("文件下载失败：" + files.get(index));
                }
            });


        } else {
            RCLog.i("文件下载完成");
            // Running on the UI thread keeps the text, progress bar and OTA start on the main
            // thread, whatever thread delivered the last end callback.
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    fragmentOtaUpdateInfo.setText(getString(R.string.about_update_info));
                    fragmentOtaUpdateProgress.setProgress(0);
                    otaUpdata();
                }
            });

        }
    }


    /**
     * Writes every non-directory entry under filePath, creating parent folders as needed. It
     * returns false on any exception and true otherwise, and downFile ignores the result.
     */
    public boolean unZip(String zipFilePath, String filePath) {

        ZipInputStream inZip = null;
        try {
            inZip = new ZipInputStream(new FileInputStream(zipFilePath));
            BufferedInputStream bi = new BufferedInputStream(inZip);
            ZipEntry ze = null;

            while ((ze = inZip.getNextEntry()) != null) {
                // Directory entries are skipped
                if (ze.isDirectory()) {
                    continue;
                } else {

                    File file = new File(filePath, ze.getName());
                    String basePath = new File(filePath).getCanonicalPath();
                    String entryPath = file.getCanonicalPath();
                    // Entries are compared by canonical path. An entry such as "../x.bin" resolves
                    // outside basePath and aborts the whole extraction with false, while files
                    // already written stay on disk. Adding the separator stops a sibling folder
                    // like "zip2" from passing as a prefix match for "zip".
                    if (!entryPath.startsWith(basePath + File.separator)) {
                        throw new IOException("Zip entry outside target directory: " + ze.getName());
                    }
                    if (!file.exists()) {
                        File parent = new File(file.getParent());
                        parent.mkdirs();
                    }
                    FileOutputStream fout = new FileOutputStream(file);

                    BufferedOutputStream bout = new BufferedOutputStream(fout);

                    try {
                        int b;
                        // bi wraps inZip, so it reads only the current entry, one byte at a time,
                        // until it returns -1 at the end of that entry.
                        while ((b = bi.read()) != -1) {
                            bout.write(b);
                        }

                        bout.close();
                    } finally {
                        fout.close();
                    }
                }
            }
            bi.close();
            inZip.close();

        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            if (inZip != null) {
                try {
                    inZip.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return true;
    }


    public void otaUpdata() {
        RCLog.i(TAG, "开始处理OTA升级");
        String picturePaths = "";
        String apolloPath = "";
        String touchPath = "";
        // Each URL's last path segment gives the name to look for. ".../fw_apollo.zip" is sought
        // as "fw_apollo.bin" in the zip directory, and a non-zip name is sought unchanged in the
        // download directory.
        for (int i = 0; i < files.size(); i++) {
            String[] strings = files.get(i).split("/");
            String fileName = strings[strings.length - 1];
            // A .zip was unpacked into zip/; any other file stays where it was downloaded.
            boolean zipped = fileName.toLowerCase().endsWith(".zip");
            if (zipped) {
                fileName = fileName.substring(0, fileName.length() - 4) + ".bin";
            }

            File dir = new File(zipped ? DownFileUtil.getOTAZipStorageDirectory() : DownFileUtil.getOTAStorageDirectory());
            // This local files shadows the field and holds the directory listing. The outer loop
            // bound and the md5s index still refer to the field.
            File[] files = dir.listFiles();
            for (int j = 0; j < files.length; j++) {
                if (!files[j].isDirectory()) {
                    String name = files[j].getName();
                    // Names match case-insensitively. If the MD5 differs, or the name contains
                    // none of apollo, picture or touch, the break below ends the search for that
                    // entry and it contributes no path. Picture paths collect with a trailing
                    // comma, while apollo and touch keep only the last match.
                    if (name.toLowerCase().equals(fileName.toLowerCase())) {
                        if (md5s.get(i).toLowerCase().equals(getFileMD5(files[j]).toLowerCase())) {
                            if (name.toLowerCase().contains("apollo")) {
                                apolloPath = files[j].getAbsolutePath();
                                break;
                            } else if (name.toLowerCase().contains("picture")) {

                                picturePaths = picturePaths + files[j].getAbsolutePath() + ",";
                                break;
                            } else if (name.toLowerCase().contains("touch")) {
                                touchPath = files[j].getAbsolutePath();
                                break;
                            }
                        }
                        break;
                    }

                }
            }

        }
        RCLog.i(TAG, "升级的文件：a->%s；p->%s；t->%s", apolloPath, picturePaths, touchPath);
        // An empty picture list is passed as null. Otherwise the comma-joined text goes through
        // RCJavaUtil.subLastComma and is split on commas into an array, and the final argument is
        // an empty string.
        RCITingDeviceUtil.getInstance(mActivity).getBaseFunction().otaUpdate(new DeviceOTAUtil.UpdateListener() {
            @Override
            public void start() {

                RCLog.i("开始升级");
                inUpdate = true;
            }

            @Override
            public void progress(int progress) {
                fragmentOtaUpdateProgress.setProgress(progress);
            }

            @Override
            public void max(int max) {

                RCLog.i("升级最大：" + max);
                fragmentOtaUpdateProgress.setMax(max);
            }

            @Override
            public void end() {
                inUpdate = false;
                RCLog.i("升级完成");
                fragmentOtaUpdateProgress.setProgress(fragmentOtaUpdateProgress.getMax());
                // Ten seconds after the update ends, the fragment posts ServiceEvent(0), finishes
                // the activity, deletes the downloaded files through deletePath and shows the
                // finished toast.
                mRcHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        EventBus.getDefault().post(new ServiceEvent(0));
                        mActivity.finish();
                        downFileUtil.deletePath();
                        ToastUtil.showToast(mActivity, getString(R.string.about_update_over));
                    }
                }, 10 * 1000);


            }

            @Override
            public void error() {
                RCLog.i("升级错误");
                inUpdate = false;
            }
        }, apolloPath, touchPath, picturePaths.equals("") ? null : RCJavaUtil.subLastComma(picturePaths).split(","), "");
    }


    /**
     * Reads the file in 1024-byte chunks into an MD5 digest and returns it as lowercase hex. It
     * returns null for anything that is not a regular file or when reading fails.
     */
    public static String getFileMD5(File file) {
        if (!file.isFile()) {
            return null;
        }
        MessageDigest digest = null;
        FileInputStream in = null;
        byte buffer[] = new byte[1024];
        int len;
        try {
            digest = MessageDigest.getInstance("MD5");
            in = new FileInputStream(file);
            while ((len = in.read(buffer, 0, 1024)) != -1) {
                digest.update(buffer, 0, len);
            }
            in.close();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return bytesToHexString(digest.digest());
    }

    /**
     * 功能:字节数组转换为十六进制表示
     */
    public static String bytesToHexString(byte[] bytes) {
        String result = "";
        String hax = "";

        if (bytes != null && bytes.length > 0) {
            for (int i = 0; i < bytes.length; i++) {
                // Masking with 0xFF turns a negative byte into 0–255, so -1 becomes "ff".
                // Single-digit results are zero-padded, so 0x0A becomes "0a". A null or empty
                // array returns null.
                hax = Integer.toHexString(bytes[i] & 0xFF);
                if (hax.length() < 2) {
                    result += 0;
                }
                result += hax;
            }
        } else {
            result = null;
        }
        return result;
    }
}
