package SuperSet;

import static org.junit.Assert.*;

import org.junit.Test;

/** Job 1: the game MIDlet starts on the main menu with its two banners. */
public class StartTest {

	@Test
	public void opensTheMainMenuWithBothBanners() throws Exception {
		ApplicationMidlet midlet = Phone.startGame();
		assertEquals("superset", ApplicationMidlet.appId);
		assertEquals("other", ApplicationMidlet.storeName);
		assertTrue(ApplicationMidlet.isAdOn);
		assertSame(midlet.aboutCanvas, Phone.current());
		// the default banner (flat grey) fills the top and bottom bands over the menu background
		javax.microedition.lcdui.Image screen = Phone.paint();
		assertEquals(0xBEBEBE, Phone.pixel(screen, 120, 25));
		assertEquals(0xBEBEBE, Phone.pixel(screen, 120, 295));
		assertEquals(0x006E78, Phone.pixel(screen, 120, 160));
	}
}
