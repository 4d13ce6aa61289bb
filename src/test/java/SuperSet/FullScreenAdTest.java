package SuperSet;

import static org.junit.Assert.*;

import javax.microedition.lcdui.Image;

import org.junit.After;
import org.junit.Test;

/** Job 12: the full-screen ad, against the ad server stand-in. */
public class FullScreenAdTest {

	@After
	public void stopServer() throws Exception {
		Phone.stopAdServer();
	}

	@Test
	public void theFullScreenAdShowsOverTheAboutPageAndBeforeTheGameOverMenu() throws Exception {
		Phone.startAdServer();
		ApplicationMidlet midlet = Phone.startGame();
		AdManager menu = midlet.aboutCanvas;
		// the first request may leave before GameScreen has its size, and then the next comes 10 s later
		assertTrue(Phone.waitFor(() -> GameScreen.adImage != null, 25000));
		Phone.key(-2, -5);
		assertTrue(menu.adShowing);
		Image screen = Phone.paint();
		assertNotEquals(0x006E78, Phone.pixel(screen, 120, 160));
		// up switches to close, select closes
		Phone.key(-1, -5);
		assertFalse(menu.adShowing);
		assertEquals(4, menu.currentScreen);
		// opened again, a tap off the close icon opens the ad's link
		Phone.key(-7, -5);
		assertTrue(menu.adShowing);
		Phone.tap(120, 160);
		assertFalse(menu.adShowing);
		assertTrue(Phone.requests.get(0), Phone.requests.get(0).startsWith(AdsTest.AD_LINK));
		// a tap on the close icon closes it, and the page under it takes nothing of that tap
		Phone.key(-7, -5);
		Phone.tap(10, 5);
		assertFalse(menu.adShowing);
		assertEquals(1, Phone.requests.size());

		Phone.key(-7, -1, -5);
		Phone.key(-5, -5);
		assertTrue(Phone.waitFor(() -> MainCanvas.currentState == MainCanvas.STATE_GAME, 20000));
		Phone.paint();
		Phone.tap(10, 10);
		assertEquals(MainCanvas.STATE_MENU, MainCanvas.currentState);
		assertNull(GameScreen.adImage);
	}
}
