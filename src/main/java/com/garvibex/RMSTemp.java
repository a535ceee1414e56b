package com.garvibex;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/**
 * Stores the name and e-mail in a Record store.
 * 
 * @see RecordStore
 *
 */
public class RMSTemp {
	
	public static final String rmsName = "PulseTemplete";
	private String name = "";
	private String eMail = "";
	private RecordStore data;

	private static RMSTemp instance;
	/**
	 * Tells save whether record 1 already exists: false makes it add the record, true makes it
	 * overwrite record 1.
	 */
	private boolean created = false;

	/**
	 * Creates the data storage if needed and loads the personal info
	 * 
	 */
	private RMSTemp() {
		// Check if we have created the datastorage
		String stores[] = RecordStore.listRecordStores();
		if (stores != null) {
			for (int i = 0; i < stores.length; i++) {
				if (stores[i].equals(rmsName)) {
					created = true;
					break;
				}
			}
		}
		// On first run the store is missing; saving while created is still false adds the first
		// record, which gets ID 1 in a new store, and later saves replace it.
		if (!created) {
			save();
			created = true;
		}
		// Reads record 1 back into name and eMail, so the fields always match the stored values
		// after construction.
		load();
	}

	/**
	 * 
	 * Opens the record store.
	 * 
	 */
	public void open() {
		try { // Open the record store, creating it if necessary.
			data = RecordStore.openRecordStore(rmsName, true);
		} catch (RecordStoreException e) {
			System.err.println(e);
		}
	}

	/**
	 * 
	 * Closes the record store
	 * 
	 */
	public void close() {
		try { // Close the record store
			data.closeRecordStore();
		} catch (RecordStoreException e) {
			System.err.println(e);
		}
	}

	/**
	 * 
	 * Loads the record store by reading all the parts in the byte array
	 * input stream. 
	 * @see ByteArrayInputStream
	 */
	public void load() {

		// Each load and save opens and closes the store itself, so no store stays open between
		// calls.
		open();
		byte buff[] = null;
		try {
			// Record IDs start at 1; all data lives in that single record.
			buff = data.getRecord(1);
		} catch (RecordStoreException e) {
			System.err.println(e);
		}

		ByteArrayInputStream bain = new ByteArrayInputStream(buff);
		DataInputStream din = new DataInputStream(bain);
		try {
			// Reads the two strings in the order save writes them; changing one order requires
			// changing the other.
			name = din.readUTF();
			eMail = din.readUTF();

		} catch (IOException e) {
			System.err.println(e);
		}
		try {
			din.close();
			bain.close();
		} catch (IOException e) {
			System.err.println(e);
		}
		close();
	}

	/**
	 * 
	 * Save the record store by writing all the parts into the byte array 
	 * output stream.
	 * @see ByteArrayOutputStream
	 */
	public void save() {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(baos);
		try {
			// Name first, then e-mail; load depends on this order.
			dos.writeUTF(name);
			dos.writeUTF(eMail);
		} catch (IOException e) {
			e.printStackTrace();
		}

		byte[] buff = baos.toByteArray();
		open();
		try {
			if (created) {
				data.setRecord(1, buff, 0, buff.length);
			} else {
				data.addRecord(buff, 0, buff.length);
			}
		} catch (RecordStoreException e) {
			System.err.println(e);
		}
		try {
			baos.close();
		} catch (IOException e) {
			System.err.println(e);
		}
		close();
	}

	/**
	 * 
	 * @return name
	 */
	public String getName() {
		return name;
	}

	/**
	 * 
	 * Sets the name
	 * @param name
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * 
	 * @return eMail
	 */
	public String geteMail() {
		return eMail;
	}

	/**
	 * 
	 * Sets the email
	 * @param eMail
	 */
	public void seteMail(String eMail) {
		this.eMail = eMail;
	}

	/**
	 * 
	 * @return RMSTemp with the record store
	 */
	public static RMSTemp getInstance() {
		if (instance == null) {
			instance = new RMSTemp();
		}
		return instance;
	}


}
