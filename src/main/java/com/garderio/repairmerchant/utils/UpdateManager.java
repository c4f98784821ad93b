/*
 * Downloads an apk on a new background thread into the app's external files directory as
 * update.apk, behind a progress dialog. Progress and the result go to the main thread through a
 * main-looper Handler. On success it closes the dialog and opens the installer through a
 * FileProvider URI, and on an I/O error it closes the dialog and shows a toast. Cancelling the
 * dialog sets a volatile flag that the download loop checks before each read.
 */
package com.garderio.repairmerchant.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads a new apk with a progress dialog, then hands it to the system installer.
 */
public class UpdateManager {

    private final Context mContext;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private ProgressBar mProgress;
    private Dialog mDownloadDialog;
    /**
     * volatile because the main thread sets it and the download thread reads it.
     */
    private volatile boolean mCancelled;

    public UpdateManager(Context context) {
        mContext = context;
    }

    /**
     * A mandatory update (0) can't be cancelled; any other can, which stops the download.
     */
    public void showDownloadDialog(String apkUrl, int mandatoryUpdate) {
        mProgress = new ProgressBar(mContext, null, android.R.attr.progressBarStyleHorizontal);
        mDownloadDialog = new AlertDialog.Builder(mContext)
                .setTitle("正在下载新版本")
                .setView(mProgress)
                .setCancelable(mandatoryUpdate != 0)
                .setOnCancelListener(dialog -> mCancelled = true)
                .show();
        // Network I/O runs off the main thread, and the dialog is already showing when it starts.
        new Thread(() -> downloadApk(apkUrl)).start();
    }

    private void downloadApk(String apkUrl) {
        File apkFile = new File(mContext.getExternalFilesDir(null), "update.apk");
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(apkUrl).openConnection();
            // The length the server announces, taken as the 100 percent mark.
            long length = conn.getContentLength();
            try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(apkFile)) {
                byte[] buffer = new byte[8192];
                long count = 0;
                int read;
                while (!mCancelled && (read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    count += read;
                    // Percent done: 4,096 of 8,192 bytes gives 4096*100/8192 = 50; count is a
                    // long, so the product doesn't overflow on large files.
                    int progress = (int) (count * 100 / length);
                    // progress is a new effectively-final local on each pass, so each posted
                    // lambda sets that pass's value.
                    mHandler.post(() -> mProgress.setProgress(progress));
                }
            }
            // After a cancel, the partial file stays and no installer opens; cancelling has
            // already dismissed the dialog.
            if (!mCancelled) {
                mHandler.post(() -> {
                    mDownloadDialog.dismiss();
                    installApk(apkFile);
                });
            }
        } catch (IOException e) {
            mHandler.post(() -> {
                mDownloadDialog.dismiss();
                ToastUtils.showTextToast(mContext, "下载失败，请稍后重试");
            });
        }
    }

    private void installApk(File apkFile) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // getUriForFile needs a provider with this authority whose paths cover the file, or it
        // throws IllegalArgumentException.
        intent.setDataAndType(FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".fileprovider", apkFile),
                "application/vnd.android.package-archive");
        // The read grant lets the installer open the content URI, and NEW_TASK lets startActivity
        // work when mContext isn't an activity.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }
}
