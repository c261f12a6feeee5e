/*
 * Downloads an alert's video in the background. doInBackground takes the URL and the destination
 * path as its two arguments, reads the whole response into memory, and decrypts it when the alert
 * has a video password. It writes the bytes to the path and returns the path on success or null on
 * failure. Failures after a response code was read are reported to statistics with that code.
 * onPostExecute then hides the activity's loading indicator and calls the callback, but only while
 * the activity is still referenced and not finishing.
 */
package app.alert;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.dorvania.yicamera.alert.Alert;
import com.dorvania.yicamera.base.StatisticHelper;
import com.dorvania.yicamera.util.PacketDecryptUtil;
import com.syvolin.callspi.app.BaseActivity;
import com.syvolin.log.AntsLog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;

public class VideoDownloadTask extends AsyncTask<String, Void, String> {

	public final String TAG = "VideoDownTask";
	/**
	 * A weak reference lets the activity be garbage collected while the download runs.
	 */
	public WeakReference<BaseActivity> activityRef;
	public VideoDownloadCallback callback;

	public Alert alert;//存放下载视频的Alert信息


	public VideoDownloadTask(Alert alert, BaseActivity baseActivity, VideoDownloadCallback callback) {
		this.alert = alert;
		activityRef = new WeakReference<BaseActivity>(baseActivity);
		this.callback = callback;
	}

	@Override
	public String doInBackground(String... args) {
		InputStream is = null;
		FileOutputStream os = null;
		HttpURLConnection connection = null;
		File localFile = null;
		String strPath = null;
		String strErr = null;
		try {
			AntsLog.d(TAG, "download video, url:" + args[0] + ", path:" + args[1]);
			URL url = new URL(args[0]);
			connection = (HttpURLConnection) url
					.openConnection();
			connection.setConnectTimeout(5000);
			connection.setReadTimeout(15000);
			// Holds the response code as text. It stays null when the connection fails before a
			// code arrives, and then no failure is reported.
			strErr = "" + connection.getResponseCode();
			is = connection.getInputStream();
			localFile = new File(args[1]);
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			byte[] buffer = new byte[2048];
			int len;
			while ((len = is.read(buffer)) != -1) {
				bos.write(buffer, 0, len);
			}
			byte[] dataBytes = bos.toByteArray();
			bos.close();
			if (!TextUtils.isEmpty(alert.getVideoPassword())) {
				dataBytes = PacketDecryptUtil.decryptPacket(dataBytes, alert.getVideoPassword());
			}

			if (!localFile.exists()) {
				localFile.createNewFile();
			}
			os = new FileOutputStream(localFile);
			os.write(dataBytes);
			// Set only after the write succeeds, so a non-null path is the success signal for
			// onPostExecute.
			strPath = args[1];
		} catch (Exception e) {
			e.printStackTrace();
			// Removes a partially written or empty file so a failed download leaves nothing at the
			// path.
			if (localFile != null && localFile.exists()) {
				localFile.delete();
			}
		} finally {
			if (os != null) {
				try {
					os.close();
				} catch (Exception e2) {
					e2.printStackTrace();
				}
			}
			if (is != null) {
				try {
					is.close();
				} catch (Exception e3) {
					e3.printStackTrace();
				}
			}
			if (connection != null) {
				connection.disconnect();
			}
		}

		// Reports only failures that got as far as a response code.
		if (strPath == null && strErr != null && activityRef != null) {
			StatisticHelper.reportDownloadAlertVideoFail((Context) activityRef.get(), strErr);
		}
		return strPath;
	}

	@Override
	public void onPostExecute(String strPath) {
		super.onPostExecute(strPath);
		// When the activity is gone or finishing, neither the loading dismissal nor either
		// callback runs.
		if (activityRef != null && activityRef.get() != null && !activityRef.get().isFinishing()) {
			activityRef.get().dismissLoading();
			if (callback != null) {
				if (strPath != null) {
					callback.onDownloadSuccess(alert, strPath);
				} else {
					callback.onDownloadFailure(alert);
				}
			}
		}
	}

	public interface VideoDownloadCallback {
		void onDownloadSuccess(Alert item, String strPath);

		void onDownloadFailure(Alert item);
	}
}
