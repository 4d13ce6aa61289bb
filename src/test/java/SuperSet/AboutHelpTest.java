package SuperSet;

import static org.junit.Assert.*;

import java.util.Arrays;

import javax.microedition.lcdui.Image;

import org.junit.Test;

/** Jobs 4 and 5: the About page (items 2 and 4) and the Help page (item 3). */
public class AboutHelpTest {

	/** Whether anything is drawn over the menu background between the banners. */
	static boolean hasText(Image screen) {
		for (int y = 60; y < 240; y++) {
			for (int x = 0; x < 240; x++) {
				if (Phone.pixel(screen, x, y) != 0x006E78) {
					return true;
				}
			}
		}
		return false;
	}

	@Test
	public void aboutPageOpensItsLinksAndReturns() throws Exception {
		AdManager menu = Phone.startGame().aboutCanvas;
		Phone.key(-2, -5);
		assertEquals(4, menu.currentScreen);
		assertTrue(hasText(Phone.paint()));
		// the privacy link is selected first; up walks to the top banner, then round to the bottom one
		Phone.key(-5, -1, -5, -1, -5);
		assertEquals(Arrays.asList("http://www.studio.example/privacy-policy.html", AdManager.adUrl,
				AdManager.bottomAdUrl), Phone.requests);
		Phone.key(-7);
		assertEquals(menu.menuState, menu.currentScreen);
		// item 4 opens the about page too; its bottom-right button returns to the menu
		Phone.key(-2, -2, -5);
		assertEquals(3, menu.currentScreen);
		Phone.tap(230, 310);
		assertEquals(menu.menuState, menu.currentScreen);
	}

	@Test
	public void helpPageShowsHowToPlayAndReturns() throws Exception {
		AdManager menu = Phone.startGame().aboutCanvas;
		Phone.key(-2, -2, -5);
		assertEquals(2, menu.currentScreen);
		Image screen = Phone.paint();
		assertTrue(hasText(screen));
		assertEquals(0xC800C8, Phone.pixel(screen, 230, 310));
		// keys other than the right softkey stay on the page
		Phone.key(-1, -5);
		assertEquals(2, menu.currentScreen);
		Phone.key(-7);
		assertEquals(menu.menuState, menu.currentScreen);
		Phone.key(-5);
		Phone.tap(230, 310);
		assertEquals(menu.menuState, menu.currentScreen);
		assertTrue(Phone.requests.isEmpty());
	}
}
