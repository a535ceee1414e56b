/*
 * Checks an activation key with a remote service over HTTP on a background thread and reports the
 * outcome as controller events. run calls activateOnline, which sets statusCode and mailing, and
 * then reads both. On success it calls Activation.activate to save the flag before posting an
 * event. A second request registers the key only after the first one passes, and its result only
 * sets mailing.
 */
package com.evlanix;

import com.demo.DemoController;

import java.io.IOException;
import java.io.InputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;

public class ActivationOnLine implements Runnable{

	// アクティベーションがうまくいった場合のステータス
	public static final int STATUS_OK = 0;
	// ネットワークなどで発生した場合のステータス
	public static final int STATUS_ERR = -1;
	// アクティベーションが正しくない場合のステータス
	public static final int STATUS_INCORRECT = 1;

	// ActivationOnLineの親
	private Activation activation;
	// アクティベーションキー
	private String key;
	// ActivationOnLineの状態
	private int statusCode;
	// メール送信許可の状態
	private boolean mailing;

	/**
	 * @param activation activation
	 * @param key アクティベーションキー
	 */
	public ActivationOnLine(Activation activation, String key) {
		this.activation = activation;
		this.key = key;
		statusCode = STATUS_OK;
	}

	/**
	 * オンラインアクティベーションをする
	 * 
	 * @return アクティベーション成功したか？
	 */
	public boolean activateOnline(String key) {
		mailing = false;
		// Starts as incorrect, so a non-200 response or any body other than "true" ends as
		// STATUS_INCORRECT rather than STATUS_ERR.
		statusCode = STATUS_INCORRECT;
		// OnlineでActivateする
		boolean successfully = false;
		String URL = "http://activation.example/activate/index.php?act=check_vcode"
					+ "&ValueCode=" + key + "&AppID=" + activation.getMidletId();
		System.err.println(URL);
		HttpConnection connection = null;
		try {
			connection = (HttpConnection) Connector.open(URL);
			connection.setRequestMethod(HttpConnection.GET);
			System.err.println("Response code: " + connection.getResponseCode());
			if (connection.getResponseCode() == HttpConnection.HTTP_OK) {
				System.err.println("x.1");
				InputStream iStream = connection.openInputStream();
				byte[] in = new byte[10];
				// Only what a single read returns, at most 10 bytes, is compared, so that chunk
				// must be exactly "true".
				int read = iStream.read(in);
				String buffer = new String(in, 0, read);
				if (buffer.equals("true")) {
					statusCode = STATUS_OK;
					successfully = true;
				}
			}
		} catch (IOException e) {
			// Network and permission failures both map to STATUS_ERR, which run reports with a
			// different event than a rejected key.
			statusCode = STATUS_ERR;
			successfully = false;
			e.printStackTrace();
		} catch (SecurityException e) {
			successfully = false;
			statusCode = STATUS_ERR;
			e.printStackTrace();
		} finally {
			try {
				if (connection != null)
					connection.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		// OnlineでActivateできたら、キーを登録する
		if (statusCode == STATUS_OK) {
			// Failures in this registration step are only printed; statusCode stays OK and
			// successfully stays true, and only mailing is left false.
			try {
				URL = "http://activation.example/activate/index.php?act=reg_vcode"
					+ "&ValueCode=" + key + "&AppID=" + activation.getMidletId();
				System.err.println(URL);
				connection = (HttpConnection) Connector.open(URL);
				connection.setRequestMethod(HttpConnection.GET);

				if (connection.getResponseCode() == HttpConnection.HTTP_OK) {
					InputStream iStream = connection.openInputStream();
					byte[] in = new byte[10];
					int read = iStream.read(in);
					String buffer = new String(in, 0, read);
					if (buffer.equals("true")) {
						mailing = true;
						System.err.println("Mailing");
					}
				}
			} catch (IOException e) {
				e.printStackTrace();
			} catch (SecurityException e) {
				e.printStackTrace();
			} finally {
				try {
					if (connection != null)
						connection.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return successfully;
	}

	/**
	 * Runnableが起動時に
	 */
	public void run() {
		// Uses the key given to the constructor; statusCode and mailing are read right afterwards
		// and reflect this call.
		activateOnline(key);
		switch (statusCode) {
		case STATUS_ERR:
			DemoController.getInstance().hadleEvent(7, null);
			break;
		case STATUS_OK:
			// Saves the activated state to the record store before any UI event is posted.
			activation.activate();
			if (mailing) {
				DemoController.getInstance().hadleEvent(5, null);
			} else {
				DemoController.getInstance().hadleEvent(6, null);
			}
			break;
		case STATUS_INCORRECT:
			DemoController.getInstance().hadleEvent(8, null);
			break;
		}
	}

}
