/*
 * Keeps the app's licence state in one record of the "MD_license" record store: an activated flag,
 * a generated id and a capped run counter. It also checks offline keys against a value derived
 * from that id. The constructor loads the record or creates it; activate(String) validates a key
 * and, on a match, activate() saves the flag; shutDown() raises the counter and saves. Every write
 * stores a boolean, a UTF string and an int in that order, and the constructor's reads depend on
 * that order.
 */
package com.evlanix;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordStore;

// レコードストア利用
public class Activation {

	/**
	 * Serves as both the cap in incStartApp and the threshold in isLimitRuns.
	 */
	public static final int MAX_RUNS = 3;
	// アプリケーションが有効であるか？
	private boolean active;
	private String midletId;
	private int startCout;

	public Activation() {
		RecordStore rs = null;
		ByteArrayOutputStream baos = null;
		DataOutputStream dos = null;
		ByteArrayInputStream bais = null;
		DataInputStream dis = null;
		try {
			try {
				// Passing true creates the store on first run, so zero records means nothing has
				// been saved yet.
				rs = RecordStore.openRecordStore("MD_license", true);
				// レコードがまだ作られていない場合、作成
				if (rs.getNumRecords() == 0) {
					active = false;
					startCout = 0;
					midletId = generateMidletId();
					// アクティベーション状態とmidletIdをレコードに保存
					baos = new ByteArrayOutputStream();
					dos = new DataOutputStream(baos);
					dos.writeBoolean(active);
					dos.writeUTF(midletId);
					dos.writeInt(startCout);
					byte[] data = baos.toByteArray();
					rs.addRecord(data, 0, data.length);
				} else {
					// 有効か無効求める
					byte[] data = rs.enumerateRecords(null, null, true)
							.nextRecord();
					bais = new ByteArrayInputStream(data);
					dis = new DataInputStream(bais);
					active = dis.readBoolean();
					midletId = dis.readUTF();
					startCout = dis.readInt();
				}
			} finally {
				if (dos != null) {
					dos.close();
				}
				if (baos != null) {
					baos.close();
				}
				if (dis != null) {
					dis.close();
				}
				if (bais != null) {
					bais.close();
				}
				if (rs != null) {
					rs.closeRecordStore();
				}
			}
		} catch (Exception e) {
			// Any storage or stream failure, including one raised while closing, becomes an
			// unchecked exception that carries only the original message text.
			throw new RuntimeException(e.toString());
		}
	}

	public String getMidletId() {
		return midletId;
	}

	public boolean isActive() {
		return active;
	}
	
	public boolean isLimitRuns(){
		// incStartApp never raises the count past MAX_RUNS, so this turns true exactly when the
		// stored count reaches 3.
		return (startCout >= MAX_RUNS);
	}

	public boolean activate(String key) {
		try {
			// Rejects a key that is not a valid long before any work; the NumberFormatException
			// reaches the catch and yields false.
			Long.parseLong(key);

			// t holds the decimal digits of the translated id; a leading zero is lost in the long
			// conversion, which leaves fewer digits and shifts which XOR value each later digit
			// meets.
			String t = String.valueOf(translateMidletId(midletId));
			StringBuffer eCode = new StringBuffer();
			for (int i = 0; i < t.length(); i++) {
				char cDigit = t.charAt(i);
				int iDigit = Integer.parseInt(String.valueOf(cDigit));
				// Index i starts at 0, so the digits are XORed with 9, 8, 7 and so on; a result
				// from 10 to 15 adds two characters, e.g. digit 3 gives 3^9 = 10.
				eCode.append(iDigit ^ (9 - i));
			}
			// Comparing as longs ignores leading zeros in the key; with at most eight source
			// digits the code has at most sixteen digits and fits in a long.
			boolean result = Long.parseLong(eCode.toString()) == Long.parseLong(key);
			if (result)
				activate();
			return result;
		} catch (NumberFormatException e) {
			return false;
		}
	}

	/**
	 * MDXXXXを作成、XXXXはシステム時間の終わり4ケタ
	 */
	private String generateMidletId() {
		String time = String.valueOf(System.currentTimeMillis());
		// Uses the last four digits of the millisecond clock, so two installs can end up with the
		// same id.
		return "MD" + time.substring(time.length() - 4);
	}

	private long translateMidletId(String midletId) {
		StringBuffer number = new StringBuffer();
		// Builds two fixed two-digit values followed by the id's characters after its two-letter
		// prefix, which gives eight characters for a generated id.
		number.append(77);
		number.append(68);
		number.append(midletId.substring(2));
		StringBuffer translate = new StringBuffer();
		// Reorders those eight characters, using each position once; an id with a shorter suffix
		// makes charAt throw.
		translate.append(number.charAt(4));
		translate.append(number.charAt(2));
		translate.append(number.charAt(5));
		translate.append(number.charAt(0));
		translate.append(number.charAt(7));
		translate.append(number.charAt(1));
		translate.append(number.charAt(6));
		translate.append(number.charAt(3));
		return Long.parseLong(translate.toString());
	}
	
	public void shutDown(){
		// Raises the counter before saving, so the stored value includes this run.
		incStartApp();
		RecordStore rs = null;
		ByteArrayOutputStream baos = null;
		DataOutputStream dos = null;
		try {
			try {
				rs = RecordStore.openRecordStore("MD_license", true);
				// アクティベーション状態とmidletIdをレコードに保存
				int recordId = rs.enumerateRecords(null, null, true)
						.nextRecordId();
				baos = new ByteArrayOutputStream();
				dos = new DataOutputStream(baos);
				dos.writeBoolean(active);
				dos.writeUTF(midletId);
				dos.writeInt(startCout);
				byte[] data = baos.toByteArray();
				rs.setRecord(recordId, data, 0, data.length);
			} finally {
				if (dos != null)
					dos.close();
				if (baos != null)
					baos.close();
				if (rs != null)
					rs.closeRecordStore();
			}
		} catch (Exception e) {
			throw new RuntimeException(e.toString());
		}
	}
	
	public int getStartCout(){
		return startCout;
	}
	
	public void incStartApp(){
		if (startCout < MAX_RUNS)
			startCout++;
	}
	
	public void activate(){
		try {
			// The flag is set in memory before the save, so it stays true even if the write then
			// fails and throws.
			this.active = true;
			RecordStore rs = null;
			ByteArrayOutputStream baos = null;
			DataOutputStream dos = null;
			try {
				rs = RecordStore.openRecordStore("MD_license", true);
				// アクティベーション状態とmidletIdをレコードに保存
				int recordId = rs.enumerateRecords(null, null, true)
						.nextRecordId();
				baos = new ByteArrayOutputStream();
				dos = new DataOutputStream(baos);
				dos.writeBoolean(active);
				dos.writeUTF(midletId);
				dos.writeInt(startCout);
				byte[] data = baos.toByteArray();
				rs.setRecord(recordId, data, 0, data.length);
			} finally {
				if (dos != null)
					dos.close();
				if (baos != null)
					baos.close();
				if (rs != null)
					rs.closeRecordStore();
			}
		} catch (Exception e) {
			throw new RuntimeException(e.toString());
		}
	}
	
}
