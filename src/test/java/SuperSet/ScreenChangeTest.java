package SuperSet;

import static org.junit.Assert.*;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Form;

import org.junit.Test;
import org.microemu.MIDletBridge;

/** Jobs 14 and 15: a screen size change, and the MIDlet hidden and started again. */
public class ScreenChangeTest {

	@Test
	public void anotherSizeShowsTheNoticeAndBlocksInputUntilItReturns() throws Exception {
		Phone.emptyLevel();
		ApplicationMidlet midlet = Phone.startGame();
		Phone.resize(320, 240);
		assertEquals(0x191919, Phone.pixel(Phone.paint(), 5, 5));
		Phone.key(-5);
		assertSame("menu input blocked", midlet.aboutCanvas, Phone.current());
		Phone.resize(240, 320);
		Phone.key(-5, -5);
		assertEquals(1, MainCanvas.gameStatus);
		Phone.resize(320, 240);
		Phone.paint();
		assertEquals("a game is paused", 0, MainCanvas.gameStatus);
		Phone.key(-5);
		assertEquals("game input blocked", 0, MainCanvas.gameStatus);
		Phone.resize(240, 320);
		Phone.key(-4, -4, -5);
		assertEquals(1, MainCanvas.gameStatus);
	}

	@Test
	public void hidingTheGamePausesItAndStartAppShowsItAgain() throws Exception {
		Phone.emptyLevel();
		ApplicationMidlet midlet = Phone.startGame();
		Phone.key(-5, -5);
		assertEquals(1, MainCanvas.gameStatus);
		Display.getDisplay(midlet).setCurrent(new Form("incoming call"));
		assertTrue(Phone.waitFor(() -> MainCanvas.gameStatus == 0, 3000));
		MIDletBridge.getMIDletAccess(midlet).startApp();
		assertSame(midlet.gameCanvas, Phone.current());
		assertEquals("still paused", 0, MainCanvas.gameStatus);
	}
}
