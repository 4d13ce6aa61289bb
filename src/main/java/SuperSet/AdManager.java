/*
 * Runs the main menu canvas. It paints a background, two ad banners and the current sub-screen,
 * and turns key and pointer input into a selection index. Activating that index either opens the
 * ad link, starts the game, switches currentScreen to one of three sub-screens, or hands off to
 * the splash canvas for an exit ad. The constructor fixes sizes, loads scaled images, sets default
 * banner images and links, and derives the selectable range from ApplicationMidlet.isAdOn. The
 * static banner images and links are shared with the ad callbacks, which overwrite them when ads
 * arrive. Outside the menu state, painting and input go to the HelpScreen or to one of the two
 * AboutPage objects, and everything is suppressed while the canvas size differs from the Screen
 * dimensions.
 */
package SuperSet;

import java.util.Timer;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import unnamed.AdsClient;
import unnamed.AdsListener;

public final class AdManager
		extends Canvas
		implements AdsListener {

	/**
	 * Screen identifiers compared against currentScreen: menuState 1, helpScreenId 2, aboutPageId
	 * 3, aboutScreenId 4.
	 */
	int menuState;
	private int helpScreenId;
	private int aboutPageId;
	private int aboutScreenId;
	int currentScreen;
	private int screenHeight;
	private int screenWidth;
	private int bannerHeight;
	private int bannerInset;
	private int itemCount;
	private int firstItem;
	private int lastItem;
	private int selectedItem;
	/**
	 * Index 0 enables the upper banner and index 1 the lower one; both follow
	 * ApplicationMidlet.isAdOn and decide whether items 0 and itemCount + 1 are selectable.
	 */
	private boolean[] adEnabled;
	private final HelpScreen helpScreen;
	private final AboutPage aboutPage;
	private final AboutPage aboutScreen;
	/**
	 * False while the canvas size differs from Screen.width and Screen.height; paint
	 * then shows a notice and all input handlers return at once.
	 */
	private boolean sizeValid;
	/**
	 * When true, paint skips both banners; key -5 sets it for items 2, 3 and 4 only if
	 * GameScreen.adImage is already loaded.
	 */
	public boolean adShowing;
	/** Set when a press went to the full-screen ad, so that its release does not reach the page. */
	private boolean adPressed;
	private Timer adTimer;
	private AdsClient adView;
	private Image menuBackground;
	private Image gameBackground;
	ApplicationMidlet midlet;
	/**
	 * Link opened by openAdUrl for taps on either banner; bottomAdUrl is kept alongside but
	 * openAdUrl reads only adUrl.
	 */
	static String adUrl = "";
	static String bottomAdUrl = "";
	public static Image topAdImage;
	public static Image bottomAdImage;
	public static Image defaultAdImage;
	/**
	 * Pixels by which both banners are shifted toward the screen edges: 15 on screens 240 high or
	 * less, otherwise 0.
	 */
	int adOffset;

	public AdManager(ApplicationMidlet applicationMidlet) {
		this.menuState = 1;
		this.helpScreenId = 2;
		this.aboutPageId = 3;
		this.aboutScreenId = 4;
		this.currentScreen = this.menuState;
		this.screenHeight = Screen.height;
		this.screenWidth = Screen.width;
		this.bannerHeight = 30;
		this.bannerInset = 10;
		this.itemCount = 5;
		this.selectedItem = 1;
		this.adEnabled = new boolean[] { true, true };
		this.adView = null;
		this.adOffset = 0;
		this.adShowing = false;
		this.setFullScreenMode(true);
		// Screens 240 pixels high or less get a 15-pixel banner offset and zero inset; taller ones
		// get offset 0 and inset 5.
		if (this.screenHeight <= 240) {
			this.adOffset = 15;
			this.bannerInset = 0;
		} else {
			this.adOffset = 0;
			this.bannerInset = 5;
		}
		this.sizeValid = true;
		new TextSpriteLoader();
		this.midlet = applicationMidlet;
		this.helpScreen = new HelpScreen(this);
		this.aboutPage = new AboutPage(this);
		this.aboutScreen = new AboutPage(this);
		// Any image load failure is only printed, leaving that image null.
		try {
			AdManager.defaultAdImage = ImageScaler
					.scale(Image.createImage("/res/add.png"), this.screenWidth, 50);
			this.gameBackground = ImageScaler.scale(Image
					.createImage("/res/menu/MenuBG.png"), this.screenWidth, this.screenHeight);
			this.menuBackground = ImageScaler.scale(Image
					.createImage("/res/MenuBG.png"), this.screenWidth, this.screenHeight);
		} catch (Exception ex) {
			System.out.println("Exception in menuCanvas.." + ex);
		}
		// Both banners start with the default image and link, so paint has images to draw before
		// any ad response arrives.
		AdManager.topAdImage = AdManager.bottomAdImage = AdManager.defaultAdImage;
		AdManager.bottomAdUrl = "http://www.gamestudio.example";
		AdManager.adUrl = "http://www.gamestudio.example";
		// AdTimerTask first runs after 5 seconds and then every 500 ms.
		if (this.adTimer == null) {
			(this.adTimer = new Timer()).schedule(new AdTimerTask(this), 5000L, 500L);
		}
		if (ApplicationMidlet.isAdOn) {
			this.adEnabled[0] = true;
			this.adEnabled[1] = true;
		} else {
			this.adEnabled[0] = false;
			this.adEnabled[1] = false;
		}
		// With ads on, the selection runs from 0 to 6, where 0 and 6 are the banners; with ads off
		// it runs from 1 to 5.
		if (this.adEnabled[0]) {
			this.firstItem = 0;
		} else {
			this.firstItem = 1;
		}
		if (this.adEnabled[1]) {
			this.lastItem = this.itemCount + 1;
		} else {
			this.lastItem = this.itemCount;
		}
		this.adShowing = false;
	}

	/**
	 * Builds a new ads client sized to this canvas, with this object as listener, and starts
	 * loading; results come back through adsReceived or adsReceivedError. Each call replaces
	 * adView.
	 */
	public final void showAd() {
		(this.adView = new AdsClient(
				midlet,
				ApplicationMidlet.appId, getWidth(), getHeight(), this,
				ApplicationMidlet.storeName,
				"false"))
				.loadAds();
	}

	/**
	 * Expects the image at index 0 and the link at index 1. Both banners receive the same pair,
	 * and a null image restores the default image and link.
	 */
	public final void adsReceived(final Vector vector) {
		AdManager.topAdImage = (Image) vector.elementAt(0);
		AdManager.adUrl = (String) vector.elementAt(1);
		AdManager.bottomAdImage = (Image) vector.elementAt(0);
		AdManager.bottomAdUrl = (String) vector.elementAt(1);
		if (AdManager.topAdImage == null) {
			AdManager.topAdImage = AdManager.defaultAdImage;
			AdManager.adUrl = "http://www.gamestudio.example";
		}
		if (AdManager.bottomAdImage == null) {
			AdManager.bottomAdImage = AdManager.defaultAdImage;
			AdManager.bottomAdUrl = "http://www.gamestudio.example";
		}
	}

	/**
	 * On any ad error both banners revert to the default image and link; the error code is not
	 * used.
	 */
	public final void adsReceivedError(final int errorCode) {
		try {
			AdManager.topAdImage = (AdManager.bottomAdImage = AdManager.defaultAdImage);
			AdManager.adUrl = "http://www.gamestudio.example";
			AdManager.bottomAdUrl = "http://www.gamestudio.example";
		} catch (Exception ex) {
			System.out.println("Exception in adsReceivedError= " + ex);
		}
	}

	/**
	 * Only the exact size recorded in Screen is accepted. For example, a change from 240×320 to
	 * 320×240 clears sizeValid until the original size returns.
	 */
	protected final void sizeChanged(final int width, final int height) {
		if (width == Screen.width && height == Screen.height) {
			this.sizeValid = true;
		} else {
			this.sizeValid = false;
		}
	}

	public final void paint(final Graphics graphics) {
		if (!this.sizeValid) {
			graphics.setColor(25, 25, 25);
			graphics.fillRect(0, 0, this.screenWidth, this.screenHeight);
			graphics.setColor(255, 255, 255);
			graphics.drawString("screen orientation change", this.screenWidth / 2, 55, Graphics.TOP | Graphics.HCENTER);
			graphics.drawString("is not supported", this.screenWidth / 2, 75, Graphics.TOP | Graphics.HCENTER);
			graphics.drawString("Please switch back to", this.screenWidth / 2, 95, Graphics.TOP | Graphics.HCENTER);
			graphics.drawString("previous screen orientation", this.screenWidth / 2, 115, Graphics.TOP | Graphics.HCENTER);
		} else {
			graphics.setColor(255, 255, 255);
			graphics.fillRect(0, 0, this.screenWidth, this.screenHeight);
			graphics.drawImage(this.menuBackground, this.screenWidth / 2, this.screenHeight / 2, Graphics.HCENTER | Graphics.VCENTER);
			// Banners are 50 pixels tall, the height the default image is scaled to. With a
			// 320-high screen and offset 0, the upper band ends at y = 50 and the lower begins at
			// y = 270; at height 240, offset 15 moves these to 35 and 205.
			if (!this.adShowing) {
				try {
					// A selected banner is marked in yellow: a 2-pixel line under the upper band
					// for item 0, and a filled block over the lower band for item itemCount + 1.
					if (this.selectedItem == 0 && this.adEnabled[0]) {
						graphics.setColor(246, 234, 46);
						graphics.fillRect(0, 50 - this.adOffset, AdManager.topAdImage.getWidth(), 2);
					}
					if (this.selectedItem == this.itemCount + 1 && this.adEnabled[1]) {
						graphics.setColor(246, 234, 46);
						graphics.fillRect(0, this.screenHeight - 50 - 2 + this.adOffset, AdManager.bottomAdImage.getWidth(), AdManager.bottomAdImage.getHeight());
					}
					// Anchor BOTTOM | LEFT makes this image end at the upper band line; anchor
					// TOP | LEFT below makes the other start at the lower band line.
					if (this.adEnabled[0]) {
						graphics.drawImage(AdManager.bottomAdImage, 0, 50 - this.adOffset, Graphics.BOTTOM | Graphics.LEFT);
					}
					if (this.adEnabled[1]) {
						graphics.drawImage(AdManager.topAdImage, 0, this.screenHeight - 50 + this.adOffset, Graphics.TOP | Graphics.LEFT);
					}
				} catch (Exception ex2) {
				}
			}
			graphics.setClip(0, 0, this.screenWidth, this.screenHeight);
			graphics.setColor(255, 255, 255);
			// In the menu state only the second background is drawn, after the banners; in any
			// other state the matching screen object paints on top.
			if (this.currentScreen == this.menuState) {
				graphics.drawImage(this.gameBackground, this.screenWidth / 2, this.screenHeight / 2, Graphics.HCENTER | Graphics.VCENTER);
			} else if (this.currentScreen == this.helpScreenId) {
				this.helpScreen.paint(graphics);
			} else if (this.currentScreen == this.aboutPageId) {
				this.aboutPage.paint(graphics);
			} else if (this.currentScreen == this.aboutScreenId) {
				this.aboutScreen.paint(graphics);
			}
		}
	}

	/**
	 * Requests a repaint and blocks until it has been serviced, so the screen reflects a state
	 * change before the input handler returns.
	 */
	public final void refresh() {
		this.repaint();
		this.serviceRepaints();
	}

	/**
	 * Only the menu state interprets keys itself; the other states forward the raw code to their
	 * screen object. Every handled key ends with a synchronous refresh.
	 */
	protected final void keyPressed(final int keyCode) {
		if (!this.sizeValid) {
			return;
		}
		if (this.currentScreen == this.menuState) {
			System.out.println("selectedMenu =" + this.selectedItem);
			switch (keyCode) {
				// Key -1 steps back and wraps from firstItem to lastItem; for example, with ads
				// on, pressing it at item 0 selects item 6.
				case -1: {
					--this.selectedItem;
					if (this.selectedItem < this.firstItem) {
						this.selectedItem = this.lastItem;
					}
					break;
				}
				// Key -2 steps forward and wraps from lastItem back to firstItem.
				case -2: {
					++this.selectedItem;
					if (this.selectedItem > this.lastItem) {
						this.selectedItem = this.firstItem;
					}
					break;
				}
				// Key -5 activates the selection. Items 0 and 6 open the ad link, 1 starts the
				// game through the midlet, and 2, 3 and 4 open aboutScreenId, helpScreenId and
				// aboutPageId; 5 runs the exit ad. Any other value, such as 555 from an unmatched
				// tap, does nothing.
				case -5: {
					if (this.selectedItem == 0) {
						this.openAdUrl();
					} else if (this.selectedItem == 1) {
						this.midlet.showGameScreen();
					} else if (this.selectedItem == 2) {
						if (GameScreen.adImage != null) {
							this.adShowing = true;
						}
						this.currentScreen = this.aboutScreenId;
					} else if (this.selectedItem == 3) {
						if (GameScreen.adImage != null) {
							this.adShowing = true;
						}
						this.currentScreen = this.helpScreenId;
					} else if (this.selectedItem == 4) {
						if (GameScreen.adImage != null) {
							this.adShowing = true;
						}
						this.currentScreen = this.aboutPageId;
					} else if (this.selectedItem == 5) {
						// With ads off, this item takes no action.
						if (ApplicationMidlet.isAdOn) {
							// Reuse the splash canvas to show an ad before exiting
							final SplashScreen splash = this.midlet.adBanner;
							// launchMain false makes the splash's ad callbacks and commands end
							// in exitApp instead of startMainApp; its size is refreshed from the
							// canvas before the request.
							splash.frameCount = 0;
							splash.canvasWidth = splash.getWidth();
							splash.canvasHeight = splash.getHeight();
							splash.launchMain = false;
							(SplashScreen.adViewShared = new AdsClient(
									splash.midlet,
									ApplicationMidlet.appId, splash.canvasWidth, splash.canvasHeight, splash,
									ApplicationMidlet.storeName,
									"true"))
									.loadAds();
							// A poll timer is created only if none is running; the splash cancels
							// it once an ad result arrives.
							if (splash.pollTimer == null) {
								splash.pollTimer = new Timer();
								splash.pollTimer.schedule(new SplashTimerTask(splash), 500L, 500L);
							}
							// The display switches only after the ad request and timer are in
							// place.
							Display.getDisplay(this.midlet).setCurrent(this.midlet.adBanner);
						}
					} else if (this.selectedItem == 6) {
						this.openAdUrl();
					}
					break;
				}
			}
		} else if (this.currentScreen == this.helpScreenId) {
			this.helpScreen.keyPressed(keyCode);
		} else if (this.currentScreen == this.aboutPageId) {
			this.aboutPage.keyPressed(keyCode);
		} else if (this.currentScreen == this.aboutScreenId) {
			this.aboutScreen.keyPressed(keyCode);
		}
		this.refresh();
	}

	/**
	 * The top banner's height that taps are measured against; a top ad that has not loaded (null, as
	 * paint allows) counts as a 50-pixel band.
	 */
	static int topAdHeight() {
		return AdManager.topAdImage != null ? AdManager.topAdImage.getHeight() : 50;
	}

	/**
	 * Opens adUrl through platformRequest only while ads are on; a failure is printed and
	 * otherwise ignored.
	 */
	public final void openAdUrl() {
		if (ApplicationMidlet.isAdOn) {
			try {
				this.midlet.platformRequest(AdManager.adUrl);
			} catch (Exception ex) {
				System.out.println("Exception in openURL===" + ex);
			}
		}
	}

	/**
	 * In the menu, a tap is mapped to an item index and then handled exactly like key -5, so one
	 * tap both selects and activates.
	 */
	protected final void pointerPressed(final int x, final int y) {
		if (!this.sizeValid) {
			return;
		}
		this.adPressed = this.adShowing;
		System.out.println("menu X = " + x + " y = " + y);
		if (this.currentScreen == this.menuState) {
            // Taps in either banner band select that banner (0 or itemCount + 1), whose select
            // opens the ad link; the band edges match the ones paint uses.
            if (y < 50 - this.adOffset) {
                System.out.println("Top ADS");
                this.selectedItem = 0;
            } else if (y >= this.screenHeight - 50 + this.adOffset) {
                System.out.println("Bottum ADS");
                this.selectedItem = this.itemCount + 1;
            } else if (this.screenHeight / 4 < y && y < this.screenHeight / 2 && this.screenWidth / 8 < x && x < this.screenWidth - this.screenWidth / 8) {
                this.selectedItem = 1;
                System.out.println("SHOW GAME SELECTED");
            } else if (this.screenHeight / 2 + this.screenHeight / 8 < y && y < this.screenHeight / 2 + this.screenHeight / 4 && this.screenWidth / 8 < x && x < this.screenWidth / 8 + this.screenHeight / 8) {
                this.selectedItem = 4;
                System.out.println("About,, GAME SELECTED");
            } else if (this.screenHeight / 2 + this.screenHeight / 8 < y && y < this.screenHeight / 2 + this.screenHeight / 4 && this.screenWidth - this.screenWidth / 8 - this.screenHeight / 8 < x && x < this.screenWidth - this.screenWidth / 8) {
                this.selectedItem = 5;
                System.out.println("exit,,, GAME SELECTED");
            } else if (this.screenHeight / 2 + this.screenHeight / 8 + this.screenHeight / 16 < y && y < this.screenHeight / 2 + this.screenHeight / 4 + this.screenHeight / 16 && this.screenWidth / 2 - this.screenHeight / 16 < x && x < this.screenWidth / 2 + this.screenHeight / 16) {
                this.selectedItem = 3;
                System.out.println("help,,,,, GAME SELECTED");
            } else {
                // Unmatched taps get an index that no key -5 branch handles, so nothing is
                // activated.
                this.selectedItem = 555;
                System.out.println("INFINITE,,,,,,,,,,,,, GAME SELECTED");
            }
			this.keyPressed(-5);
		} else if (this.currentScreen == this.helpScreenId) {
			this.helpScreen.pointerPressed(x, y);
		} else if (this.currentScreen == this.aboutPageId) {
			this.aboutPage.pointerPressed(x, y);
		} else if (this.currentScreen == this.aboutScreenId) {
			this.aboutScreen.pointerPressed(x, y);
		}
		this.refresh();
	}

	/**
	 * Releases in the menu are ignored; other screens receive them.
	 */
	protected final void pointerReleased(final int x, final int y) {
		if (!this.sizeValid) {
			return;
		}
		// The release of a press that went to the full-screen ad stays with the ad.
		if (this.adPressed) {
			this.refresh();
			return;
		}
		if (this.currentScreen == this.menuState) {
		} else if (this.currentScreen == this.helpScreenId) {
			this.helpScreen.pointerReleased(x, y);
		} else if (this.currentScreen == this.aboutPageId) {
			this.aboutPage.pointerReleased(x, y);
		} else if (this.currentScreen == this.aboutScreenId) {
			this.aboutScreen.pointerReleased(x, y);
		}
		this.refresh();
	}

	/**
	 * Drags only trigger a repaint.
	 */
	protected final void pointerDragged(final int x, final int y) {
		if (!this.sizeValid) {
			return;
		}
		this.refresh();
	}
}
