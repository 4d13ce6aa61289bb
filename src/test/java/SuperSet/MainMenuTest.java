package SuperSet;

import static org.junit.Assert.*;

import java.util.Arrays;

import org.junit.Test;

/** Job 2: the main menu's keys, its wrap-around and its tap map. */
public class MainMenuTest {

	static final String DEFAULT_LINK = "http://www.gamestudio.example";

	@Test
	public void keysWalkAroundTheItemsAndSelectActs() throws Exception {
		ApplicationMidlet midlet = Phone.startGame();
		// from item 1 up to the top banner (0), then on up round to the bottom banner (6)
		Phone.key(-1, -5, -1, -5);
		assertEquals(Arrays.asList(DEFAULT_LINK, DEFAULT_LINK), Phone.requests);
		// down from 6 goes round to 0, then to 1, whose select starts the game
		Phone.key(-2, -2, -5);
		assertSame(midlet.gameCanvas, Phone.current());
		assertEquals(2, ApplicationMidlet.ScreenNo);
		assertEquals(2, MainCanvas.gameStatus);
	}

	@Test
	public void tapsMapToTheBannersAndItems() throws Exception {
		ApplicationMidlet midlet = Phone.startGame();
		AdManager menu = midlet.aboutCanvas;
		// a banner tap opens its link alone, while item 1 (play) is still selected
		Phone.tap(120, 20);
		Phone.tap(120, 300);
		assertSame(menu, Phone.current());
		assertEquals(Arrays.asList(DEFAULT_LINK, DEFAULT_LINK), Phone.requests);
		// a tap on no item selects none, so nothing acts
		Phone.tap(5, 150);
		assertSame(menu, Phone.current());
		assertEquals(menu.menuState, menu.currentScreen);
		Phone.tap(120, 240);
		assertEquals("help", 2, menu.currentScreen);
		Phone.key(-7);
		Phone.tap(50, 220);
		assertEquals("about", 3, menu.currentScreen);
		Phone.key(-7);
		assertSame(menu, Phone.current());
		Phone.tap(120, 120);
		assertSame(midlet.gameCanvas, Phone.current());
	}
}
