package SuperSet;

import static org.junit.Assert.*;

import javax.microedition.lcdui.Alert;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreNotFoundException;

import org.junit.Test;

import unnamed.ScreenHelper;

/** Job 11: the rate prompt after the seventh finished game. */
public class RateMeTest {

	static void storeRateCount(int count) throws Exception {
		try {
			RecordStore.deleteRecordStore("RateMyAppGOS");
		} catch (RecordStoreNotFoundException e) {
		}
		RecordStore store = RecordStore.openRecordStore("RateMyAppGOS", true);
		store.addRecord(new byte[] { (byte) count }, 0, 1);
		store.closeRecordStore();
	}

	@Test
	public void theSeventhGameBringsTheRateAlert() throws Exception {
		ApplicationMidlet midlet = Phone.startGame();
		storeRateCount(6);
		Phone.key(-5);
		GameOverTest.playToTheEnd();
		assertTrue(Phone.current() instanceof Alert);
		Phone.command("Cancel");
		assertEquals("the count starts again", 0, ScreenHelper.loadRecord("RateMyAppGOS")[0]);
		assertSame(midlet.gameCanvas, Phone.current());

		storeRateCount(6);
		Phone.tap(195, 205);
		GameOverTest.playToTheEnd();
		assertTrue(Phone.current() instanceof Alert);
		Phone.command("Rate now");
		assertEquals("http://store.ovi.mobi/content/100001/comments/add", Phone.requests.get(0));
		assertEquals("the prompt stops", 8, ScreenHelper.loadRecord("RateMyAppGOS")[0]);
	}
}
