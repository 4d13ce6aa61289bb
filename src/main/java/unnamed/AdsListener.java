package unnamed;

import java.util.Vector;

/** Receives the results of AdsClient.loadAds. */
public interface AdsListener {

	/**
	 * An answer from the ad server: image, link, beacon URL and text at indexes 0 to 3, or an
	 * empty vector when no ad was found.
	 */
	void adsReceived(Vector ads);

	void adsReceivedError(int errorCode);
}
