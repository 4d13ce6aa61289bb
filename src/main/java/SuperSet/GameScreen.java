/*
 * Manages one full-screen ad through static images. AdRefreshTask, started by the constructor,
 * calls loadAd; the ads client answers through adsReceived, and paintAd draws the current image
 * with a close icon. Keys toggle between opening and closing the ad, while taps on the icon close
 * it and taps elsewhere open it. setSize supplies the size and icons that loadAd, paintAd and
 * handlePointer rely on. Dismissing clears adImage and returns MainCanvas or the about canvas to
 * normal display, chosen by ApplicationMidlet.ScreenNo.
 */
package SuperSet;

import java.util.Vector;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import unnamed.AdsClient;
import unnamed.AdsListener;

public final class GameScreen
		implements AdsListener {

	private AdsClient adsClient;
	public static Image adImage;
	private static Image nextAdImage;
	private static Image closeIcon;
	private static Image closeIconPressed;
	private String pendingAdUrl;
	private String adUrl;
	private ApplicationMidlet midlet;
	/**
	 * Mode 1 draws the close1 icon and makes key -5 open the ad; mode 2 draws the close icon and
	 * makes -5 close it.
	 */
	private int closeMode;
	private int adWidth;
	private int adHeight;
	private boolean enabled;
	private static int iconSize = 3;

	public GameScreen(final ApplicationMidlet midlet,
			final MainCanvas mainCanvas) {
		this.pendingAdUrl = "";
		this.adUrl = "";
		this.closeMode = 1;
		this.enabled = true;

		this.midlet = midlet;
		new Thread(new AdRefreshTask(this)).start();
	}

	public final void loadAd() {
		// Requests only when one of the two static slots is empty.
		if (GameScreen.adImage == null || GameScreen.nextAdImage == null) {
			(this.adsClient = new AdsClient(this.midlet, ApplicationMidlet.appId,
					this.adWidth, this.adHeight,
					this, ApplicationMidlet.storeName,
					"true"))
					.loadAds();
		}
	}

	public final void setSize(final int adWidth,
			final int adHeight) {
		this.adHeight = adHeight;
		this.adWidth = adWidth;
		try {
			GameScreen.closeIcon = ImageScaler.scale(Image.createImage("/res/FullAdIcon/close.png"), 25, 25);
			GameScreen.closeIconPressed = ImageScaler.scale(Image.createImage("/res/FullAdIcon/close1.png"), 25, 25);
		} catch (Exception ex) {
			System.out.println("Full Screen Ad Image Load Error " + ex);
		}
	}

	public final void paintAd(final Graphics graphics) {
		try {
			graphics.drawImage(GameScreen.adImage, this.adWidth / 2, this.adHeight / 2, Graphics.HCENTER | Graphics.VCENTER);
			if (this.closeMode == 1) {
				// Anchor BOTTOM | LEFT puts the icon's bottom-left corner at x 0 and y = (adHeight −
				// ad height + icon height) / 2. For example, 320, 200 and 25 give 72, so the 25-pixel
				// icon spans 47 to 72 across the ad's top edge at 60.
				graphics.drawImage(GameScreen.closeIconPressed, 0, (this.adHeight - GameScreen.adImage.getHeight() + GameScreen.closeIcon.getHeight()) / 2, Graphics.BOTTOM | Graphics.LEFT);
			} else {
				graphics.drawImage(GameScreen.closeIcon, 0, (this.adHeight - GameScreen.adImage.getHeight() + GameScreen.closeIcon.getHeight()) / 2, Graphics.BOTTOM | Graphics.LEFT);
			}
		} catch (Exception ex) {
			System.out.println("Exception in drawing full screen ads  - -  " + ex);
		}
	}

	public final void handleKey(final int keyCode) {
		if (this.enabled && MainCanvas.currentState == MainCanvas.STATE_GAME) {
			this.handleKeyCode(keyCode);
		}
	}

	public final void handleKeyCode(final int keyCode) {
		switch (keyCode) {
			case -1:
			case -2: {
				if (this.closeMode == 1) {
					this.closeMode = 2;
				} else {
					this.closeMode = 1;
				}
				break;
			}
			case -5: {
				if (this.closeMode == 1) {
					this.openAd();
				} else {
					this.closeAd();
				}
				break;
			}
		}
	}

	public final void handlePointer(final int x, final int y) {
		// The close hit box uses the same geometry: with the numbers above it is 0 < x < icon
		// width and 47 < y < 72; any other tap opens the ad.
		if (x < GameScreen.closeIconPressed.getWidth() && x > 0 && y > (this.adHeight - GameScreen.adImage.getHeight() - GameScreen.closeIcon.getHeight()) / 2 && y < (this.adHeight - GameScreen.adImage.getHeight() + GameScreen.closeIcon.getHeight()) / 2) {
			this.closeAd();
		} else {
			this.openAd();
		}
	}

	private void openAd() {
		try {
			// If platformRequest throws, the dismissal below is skipped and the ad stays up.
			this.midlet.platformRequest(this.adUrl);
			if (ApplicationMidlet.ScreenNo == 2) {
				if (MainCanvas.gameStatus == 3) {
					MainCanvas.currentState = MainCanvas.STATE_MENU;
				} else {
					MainCanvas.currentState = MainCanvas.STATE_MAIN;
				}
				GameScreen.adImage = null;
			} else {
				this.midlet.aboutCanvas.adShowing = false;
			}
		} catch (ConnectionNotFoundException ex) {
			System.out.println("Exception OpenAd " + ex);
		}
	}

	private void closeAd() {
		if (ApplicationMidlet.ScreenNo == 2) {
			if (MainCanvas.gameStatus == 3) {
				MainCanvas.currentState = MainCanvas.STATE_MENU;
			} else {
				MainCanvas.currentState = MainCanvas.STATE_MAIN;
			}
			GameScreen.adImage = null;
		} else {
			this.midlet.aboutCanvas.adShowing = false;
		}
	}

	public final void adsReceived(final Vector vector) {
		// nextAdImage is always null on exit: a non-null received image is promoted straight to
		// adImage with its link, while a null one leaves an existing ad in place.
		if (GameScreen.nextAdImage == null) {
			GameScreen.nextAdImage = (Image) vector.elementAt(0);
			this.pendingAdUrl = (String) vector.elementAt(1);
		}
		if (GameScreen.nextAdImage != null || GameScreen.adImage == null) {
			GameScreen.adImage = GameScreen.nextAdImage;
			this.adUrl = this.pendingAdUrl;
			GameScreen.nextAdImage = null;
			this.pendingAdUrl = "";
		}
	}

	/**
	 * Errors change nothing; AdRefreshTask's next pass requests again.
	 */
	public final void adsReceivedError(final int errorCode) {
	}
}
