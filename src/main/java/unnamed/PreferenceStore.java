package unnamed;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;

/**
 * Text settings, one record store a key, so that they outlive the MIDlet (the best score, the ads
 * client's user agent).
 */
public final class PreferenceStore {

	/** Returns the stored text, or "" when there is none. */
	public static String read(String key) {
		byte[] data = ScreenHelper.loadRecord(key);
		if (data == null) {
			return "";
		}
		return new String(data);
	}

	/** Replaces the stored text. */
	public static void write(String key, String value) {
		byte[] data = value.getBytes();
		try {
			RecordStore store = RecordStore.openRecordStore(key, true);
			RecordEnumeration records = store.enumerateRecords(null, null, false);
			if (records.hasNextElement()) {
				store.setRecord(records.nextRecordId(), data, 0, data.length);
			} else {
				store.addRecord(data, 0, data.length);
			}
			records.destroy();
			store.closeRecordStore();
		} catch (Exception e) {
			System.out.println("Exception in PreferenceStore.write " + e);
		}
	}
}
