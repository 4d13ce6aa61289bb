package SuperSet;

import static org.junit.Assert.*;

import org.junit.After;
import org.junit.Test;
import org.microemu.MIDletBridge;

/** Jobs 3 and 13: the banners and the exit ad, against the ad server stand-in. */
public class AdsTest {

	static final String AD_LINK = "http://api.adserver.example/Advertisement/1.1/Click?aid=superset";

	@After
	public void stopServer() throws Exception {
		Phone.stopAdServer();
	}

	@Test
	public void bannersShowTheReceivedAdAndOpenItsLink() throws Exception {
		ApplicationMidlet midlet = Phone.startGame();
		AdManager menu = midlet.aboutCanvas;
		// no answer from the server (the request the ad timer makes): the default image and link stay
		menu.showAd();
		Thread.sleep(1000);
		assertSame(AdManager.defaultAdImage, AdManager.topAdImage);
		assertEquals("http://www.gamestudio.example", AdManager.adUrl);

		// the menu's ad timer asks again on its 25th tick, 17 s after the start
		Phone.startAdServer();
		assertTrue(Phone.waitFor(() -> AdManager.topAdImage != AdManager.defaultAdImage, 30000));
		assertEquals(50, AdManager.topAdImage.getHeight());
		assertEquals(240, AdManager.topAdImage.getWidth());
		assertSame(AdManager.topAdImage, AdManager.bottomAdImage);
		assertTrue(AdManager.adUrl, AdManager.adUrl.startsWith(AD_LINK));
		Phone.key(-1, -5);
		Phone.key(-1, -5);
		assertEquals(AdManager.adUrl, Phone.requests.get(0));
		assertEquals(AdManager.adUrl, Phone.requests.get(1));
	}

	@Test
	public void theExitItemShowsAnAdWhoseOptionExitLeaves() throws Exception {
		Phone.startAdServer();
		ApplicationMidlet midlet = Phone.startGame();
		Phone.key(-2, -2, -2, -2, -5);
		assertSame(midlet.adBanner, Phone.current());
		Phone.command("Click");
		assertTrue(Phone.requests.get(0), Phone.requests.get(0).startsWith(AD_LINK));
		Phone.command("Option");
		Phone.command("Exit");
		assertNotSame(midlet, MIDletBridge.getCurrentMIDlet());
	}

	@Test
	public void withoutAnAdTheExitItemLeavesAfterThirtyTicks() throws Exception {
		ApplicationMidlet midlet = Phone.startGame();
		Phone.key(-2, -2, -2, -2, -5);
		assertSame(midlet.adBanner, Phone.current());
		Thread.sleep(10000);
		assertSame("still waiting", midlet, MIDletBridge.getCurrentMIDlet());
		assertTrue(Phone.waitFor(() -> MIDletBridge.getCurrentMIDlet() != midlet, 10000));
	}
}
