/*
 * Downloads the first URL argument into a cache file under a subfolder named from the device id,
 * holding a partial wake lock from `onPreExecute` until `onPostExecute` or `onCancelled`. Status
 * goes to the handler as `what` codes: 0 for failure, 2 when the file already exists, 5 for
 * progress with the percent in `arg1`, and 4 after every non-cancelled run. Because
 * `onPostExecute` always sends 4, it follows a 0 or 2 message too. `doInBackground` uses the
 * handler unconditionally, so `setHandler` must be called before `execute`.
 */
package com.dorvania.yicamera.util;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class FileDownloadTask extends AsyncTask<String, Integer, String> {
	public Context context;
	public PowerManager.WakeLock wakeLock;
	public String did;
	public String destFileName;
	public Handler handler;

	public FileDownloadTask(Context context, String did, String destFileName) {
		this.context = context;
		this.did = did;
		this.destFileName = destFileName;
	}

	@Override
	public String doInBackground(String... sUrl) {
		InputStream input = null;
		FileOutputStream output = null;
		HttpURLConnection connection = null;

		// The subfolder is characters 3 and 4 of the id, so an id of six characters or more is
		// required; "abcdef12" gives folder "de".
		if (TextUtils.isEmpty(did) || did.length() <= 5) {
			Message message = handler.obtainMessage();
			message.what = 0;
			handler.sendMessage(message);
			return "did error";
		}

		File dir = new File(FileNameUtils.getCacheRootPath(context) + File.separator + did.substring(3, 5));
		FileNameUtils.ensureDir(dir);
		
		File file = new File(FileNameUtils.getCacheRootPath(context) + File.separator + did.substring(3, 5) + File.separator + destFileName);
		// This local shadows the field and holds the absolute path the stream writes to.
		String destFileName = file.getAbsolutePath();
		String filePath = destFileName;

		// An existing file counts as done: nothing is downloaded, and code 2 is sent.
		if (file.exists()) {
			Message message = handler.obtainMessage();
			message.what = 2;
			handler.sendMessage(message);
			return null;
		}

		// Removes whatever `getDeviceFilePath` returns for this id before fetching.
		FileNameUtils.delete(new File(FileNameUtils.getDeviceFilePath(context, did)));
		try {
			URL url = new URL(sUrl[0]);
			connection = (HttpURLConnection) url.openConnection();
			// Connect and read timeouts are both set to 10 s.
			connection.setConnectTimeout(10 * 1000);
			connection.setReadTimeout(10 * 1000);
			connection.connect();

			// expect HTTP 200 OK, so we don't mistakenly save error report
			// instead of the file
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				Message message = handler.obtainMessage();
				message.what = 0;
				handler.sendMessage(message);
				return "Server returned HTTP " + connection.getResponseCode() + " " + connection.getResponseMessage();
			}

			// this will be useful to display download percentage
			// might be -1: server did not report the length
			int fileLength = connection.getContentLength();

			// download the file
			input = connection.getInputStream();
			output = new FileOutputStream(filePath);

			byte data[] = new byte[4096];
			long total = 0;
			int count;
			while ((count = input.read(data)) != -1) {
				// allow canceling
				if (isCancelled()) {
					// Cancellation removes the partial file; the framework then calls
					// `onCancelled` rather than `onPostExecute`.
					input.close();
					file.delete();
					return null;
				}
				// Progress is computed as `total * 100 / fileLength` in long arithmetic, so 2048
				// of 8192 bytes gives 25. It is skipped when the length is unknown (-1).
				total += count;
				// publishing the progress....
				if (fileLength > 0) // only if total length is known
					publishProgress((int) (total * 100 / fileLength));
				output.write(data, 0, count);
			}
		} catch (Exception e) {
			// Any failure deletes the partial file, sends code 0, and returns the exception text
			// as the result.
			file.delete();
			Message message = handler.obtainMessage();
			message.what = 0;
			handler.sendMessage(message);
			return e.toString();
		} finally {
			try {
				if (output != null)
					output.close();
				if (input != null)
					input.close();
			} catch (IOException ignored) {
			}
			if (connection != null)
				connection.disconnect();
		}
		return null;
	}

	@Override
	public void onPostExecute(String result) {
		// Runs for every non-cancelled result, including errors, so the release here pairs with
		// the acquire in `onPreExecute`.
		wakeLock.release();
		Message message = handler.obtainMessage();
		message.what = 4;
		handler.sendMessage(message);
	}

	@Override
	public void onCancelled(String result) {
		// A cancelled task never reaches onPostExecute, so the lock is released here.
		wakeLock.release();
	}

	@Override
	public void onProgressUpdate(final Integer... values) {
		super.onProgressUpdate(values);
		Message message = handler.obtainMessage();
		message.arg1 = values[0];
		message.what = 5;
		handler.sendMessage(message);
	}

	public void setHandler(final Handler handler) {
		this.handler = handler;
	}

	@Override
	public void onPreExecute() {
		super.onPreExecute();
		PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
		// The lock is tagged with the runtime class name, so a subclass gets its own tag.
		wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, getClass().getName());
		wakeLock.acquire();
	}
}
