package SuperSet;

import static org.junit.Assert.*;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;

import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.ImageItem;
import javax.microedition.lcdui.StringItem;
import javax.microedition.rms.RecordStore;

import org.junit.After;
import org.junit.Test;

import src.com.moonglabs.MoonglabsAdsTest;
import unnamed.AdsClient;
import unnamed.PreferenceStore;

/** Jobs 16 and 17: the ads demo MIDlet and the ads client's user agent, against the stand-in. */
public class AdsDemoTest {

	@After
	public void stopServer() throws Exception {
		Phone.stopAdServer();
	}

	static long userAgentRequests() throws Exception {
		return Files.readAllLines(Paths.get("target/adserver.log")).stream()
				.filter(line -> line.contains("/GetUserAgent")).count();
	}

	/** As after a restart of the MIDlet, the next client starts with no user agent fetched. */
	static void forgetUserAgent() throws Exception {
		Field count = AdsClient.class.getDeclaredField("userAgentFetchCount");
		count.setAccessible(true);
		count.setInt(null, 0);
		AdsClient.userAgent = "";
	}

	@Test
	public void getNewAdsShowsTheAdAndClickOpensIt() throws Exception {
		Phone.startAdServer();
		MoonglabsAdsTest demo = (MoonglabsAdsTest) Phone.start("src.com.moonglabs.MoonglabsAdsTest", Phone.newStore());
		Form form = demo.form;
		assertSame(form, Phone.current());
		Phone.command("Get New Ads");
		assertTrue(Phone.waitFor(() -> form.size() == 3, 10000));
		assertNotNull(((ImageItem) form.get(0)).getImage());
		assertEquals(AdsClient.userAgent, ((StringItem) form.get(1)).getText());
		assertEquals("image size 320", ((StringItem) form.get(2)).getText());
		Phone.command("Click");
		assertTrue(Phone.requests.get(0), Phone.requests.get(0).startsWith("http://api.adserver.example/Advertisement/1.1/Click"));
	}

	@Test
	public void theUserAgentIsFetchedOnceAndThenReadFromTheStore() throws Exception {
		Phone.startAdServer();
		Phone.start("src.com.moonglabs.MoonglabsAdsTest", Phone.newStore());
		RecordStore.deleteRecordStore("deviceuseragent");
		forgetUserAgent();
		long fetched = userAgentRequests();
		System.setProperty("microedition.platform", "TestPhone");
		new AdsClient(Phone.midlet, "superset", 240, 320, null, "other", "true");
		assertEquals("TestPhone%2F2.0%20Profile%2FMIDP%2D2.0%20Configuration%2FCLDC%2D1.1", AdsClient.userAgent);
		assertEquals(AdsClient.userAgent, PreferenceStore.read("deviceuseragent"));
		assertEquals(fetched + 1, userAgentRequests());
		forgetUserAgent();
		new AdsClient(Phone.midlet, "superset", 240, 320, null, "other", "true");
		assertEquals(PreferenceStore.read("deviceuseragent"), AdsClient.userAgent);
		assertEquals("read from the store", fetched + 1, userAgentRequests());

		// a model the server does not know: the page that records it opens instead
		RecordStore.deleteRecordStore("deviceuseragent");
		forgetUserAgent();
		System.setProperty("microedition.platform", "");
		new AdsClient(Phone.midlet, "superset", 240, 320, null, "other", "true");
		assertEquals("", AdsClient.userAgent);
		assertEquals("http://api.adserver.example/Advertisement/1.1/SetUserAgent?model=", Phone.requests.get(0));
	}
}
