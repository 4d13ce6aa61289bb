package unnamed;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;

/** Shows a screen over the current one and goes back to it; reads single-record stores. */
public final class ScreenHelper {

	private Display display;
	private Displayable previous;

	public ScreenHelper(MIDlet midlet) {
		display = Display.getDisplay(midlet);
	}

	/** Shows the displayable and remembers what was showing. */
	public final void show(Displayable displayable) {
		previous = display.getCurrent();
		display.setCurrent(displayable);
	}

	/** Goes back to what was showing before show. */
	public final void hide() {
		if (previous != null) {
			display.setCurrent(previous);
		}
	}

	/** Returns the first record of the named record store, or null when there is none. */
	public static byte[] loadRecord(String name) {
		byte[] data = null;
		try {
			RecordStore store = RecordStore.openRecordStore(name, false);
			RecordEnumeration records = store.enumerateRecords(null, null, false);
			if (records.hasNextElement()) {
				data = records.nextRecord();
			}
			records.destroy();
			store.closeRecordStore();
		} catch (Exception e) {
		}
		return data;
	}
}
