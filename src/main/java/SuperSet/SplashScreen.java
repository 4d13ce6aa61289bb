/*
 * Shows intro text and an animated loading sprite while an ad is requested, then shows the
 * received ad with soft-key commands. Callers set pollTimer and launchMain before loading: with
 * the flag true the path ends in startMainApp, with it false in exitApp. A missing ad or an error
 * takes that ending at once, and any result cancels the timer. The command chain is Click plus
 * Option, and Option swaps in Skip or Exit depending on which Option command was added.
 */
package SuperSet;

import java.util.Timer;
import java.util.Vector;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import unnamed.AdsClient;
import unnamed.AdsListener;

public final class SplashScreen
		extends Canvas
		implements AdsListener,
		CommandListener {

	public static AdsClient adViewShared;
	private Image splashImage;
	private Command clickCommand;
	private Command exitCommand;
	private Command skipCommand;
	private Command optionCommand;
	private Command altOptionCommand;
	private String adUrl;
	private String introText;
	/**
	 * Picks the ending after the ad (true leads to startMainApp, false to exitApp) and which
	 * Option command is added.
	 */
	boolean launchMain;
	ApplicationMidlet midlet;
	int canvasWidth;
	int canvasHeight;
	Timer pollTimer;
	private Font introFont;
	int frameCount;
	public int textX;
	private Image loadingFrames;
	public Sprite loadingSprite;
	private int[] frameSequence;

	/**
	 * Keeps the painted area in step with the canvas; paint fills and centres using these values.
	 */
	public final void sizeChanged(final int canvasWidth, final int canvasHeight) {
		this.canvasHeight = canvasHeight;
		this.canvasWidth = canvasWidth;
	}

	public SplashScreen(final ApplicationMidlet midlet) {
		this.splashImage = null;
		this.introText = "Game Studio believes in rapid, iterative customer driven development. Please download and try our products! As we are continually updating our products we welcome your suggestions. Send feedback to support@gamestudio.example";
		this.launchMain = true;
		this.canvasWidth = this.getWidth();
		this.canvasHeight = this.getHeight();
		this.introFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_SMALL);
		this.frameCount = 0;
		// Intro text starts with its left edge three quarters of the way across the canvas.
		this.textX = this.canvasWidth * 3 / 4;
		this.frameSequence = new int[] { 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11 };
		this.midlet = midlet;
			try {
				//For Sprite
				int w = (int)(this.canvasWidth * 0.14583333333333334);
				int iw = w * 12;
				int ih = (int)(this.canvasHeight * 0.109375);

				this.loadingFrames = ImageScaler.scale(Image.createImage("/res/loading.png"), iw, ih);
				this.loadingSprite = new Sprite(this.loadingFrames, this.loadingFrames.getWidth() / 12, this.loadingFrames.getHeight());
				this.loadingSprite.setFrameSequence(this.frameSequence);
			} catch (Exception e) {
			}
	}

	protected final void paint(final Graphics graphics) {
		// One platform value gets black text on white; all others get white on black.
		if (ApplicationMidlet.storeName.equals("nokia1")) {
			graphics.setColor(255, 255, 255);
		} else {
			graphics.setColor(0, 0, 0);
		}
		graphics.fillRect(0, 0, this.canvasWidth, this.canvasHeight);
		graphics.setFont(this.introFont);
		if (ApplicationMidlet.storeName.equals("nokia1")) {
			graphics.setColor(0, 0, 0);
		} else {
			graphics.setColor(255, 255, 255);
		}
		// Once an ad image is stored, it replaces the text and sprite, centred with anchor
		// HCENTER | VCENTER.
		if (this.splashImage != null) {
			graphics.drawImage(this.splashImage, this.canvasWidth / 2, this.canvasHeight / 2, Graphics.HCENTER | Graphics.VCENTER);
		} else {
			graphics.drawString(this.introText, this.textX, this.canvasHeight / 3, Graphics.TOP | Graphics.LEFT);
			// Centres one frame: half of a frame width, the strip width divided by 12, is strip
			// width / 24.
			this.loadingSprite.setPosition(
					this.canvasWidth / 2 - this.loadingFrames.getWidth() / 24,
					this.canvasHeight / 2 - this.loadingFrames.getHeight() / 2);
			this.loadingSprite.paint(graphics);
		}
	}

	protected final void pointerPressed(final int x,
			final int y) {
		// True for any tap inside the canvas, so every tap opens the stored link.
		if (x < this.getWidth() && y < this.getHeight()) {
			this.openUrl();
		}
		this.repaint();
	}

	/**
	 * Cancels polling and drops the reference so that the null check in AdManager creates a fresh
	 * timer next time.
	 */
	final void stopTimer() {
		if (this.pollTimer != null) {
			this.pollTimer.cancel();
			this.pollTimer = null;
		}
	}

	/**
	 * Removes every command that may be present before a new set is added; a failure is printed.
	 */
	private void clearCommands() {
		try {
			this.removeCommand(this.clickCommand);
			this.removeCommand(this.optionCommand);
			this.removeCommand(this.skipCommand);
			this.removeCommand(this.altOptionCommand);
			this.removeCommand(this.exitCommand);
		} catch (Exception ex) {
			System.out.println("Exception in showOptionMenu " + ex);
		}
	}

	/**
	 * Expects the image at index 0 and the link at index 1. The two branches differ only in which
	 * Option command is created, which decides whether the later choice offers Skip or Exit.
	 */
	public final void adsReceived(final Vector vector) {
		this.splashImage = (Image) vector.elementAt(0);
		this.adUrl = (String) vector.elementAt(1);
		if (this.splashImage != null) {
			if (this.launchMain) {
				this.repaint();
				this.serviceRepaints();
				this.clearCommands();
				this.clickCommand = new Command("Click", Command.OK, 1);
				this.optionCommand = new Command("Option", Command.OK, 2);
				this.addCommand(this.clickCommand);
				this.addCommand(this.optionCommand);
				this.setCommandListener(this);
			} else {
				this.repaint();
				this.serviceRepaints();
				this.clearCommands();
				this.clickCommand = new Command("Click", Command.OK, 1);
				this.altOptionCommand = new Command("Option", Command.OK, 2);
				this.addCommand(this.clickCommand);
				this.addCommand(this.altOptionCommand);
				this.setCommandListener(this);
			}
			this.stopTimer();
		} else {
			if (this.launchMain) {
				this.midlet.startMainApp();
			} else {
				this.midlet.exitApp();
			}
			this.stopTimer();
		}
	}

	public final void adsReceivedError(final int errorCode) {
		if (this.launchMain) {
			this.midlet.startMainApp();
		} else {
			this.midlet.exitApp();
		}
		this.stopTimer();
	}

	/**
	 * Click opens the link and keeps the commands. Option replaces them with Skip (type CANCEL),
	 * and the other Option replaces them with Exit (type EXIT).
	 */
	public final void commandAction(final Command command,
			final Displayable displayable) {
		if (command == this.clickCommand) {
			this.openUrl();
		}
		if (command == this.optionCommand) {
			this.repaint();
			this.serviceRepaints();
			this.clearCommands();
			this.skipCommand = new Command("Skip", Command.CANCEL, 3);
			this.addCommand(this.skipCommand);
			this.setCommandListener(this);
		}
		if (command == this.altOptionCommand) {
			this.repaint();
			this.serviceRepaints();
			this.clearCommands();
			this.exitCommand = new Command("Exit", Command.EXIT, 3);
			this.addCommand(this.exitCommand);
			this.setCommandListener(this);
		}
		if (command == this.skipCommand) {
			this.midlet.startMainApp();
		}
		if (command == this.exitCommand) {
			this.midlet.exitApp();
		}
	}

	/**
	 * Opens the stored link; a failure is printed and the screen stays as it is.
	 */
	private void openUrl() {
		try {
			this.midlet.platformRequest(this.adUrl);
		} catch (ConnectionNotFoundException ex) {
			System.out.println("Exception commandAction : " + ex);
		}
	}
}
