package SuperSet;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * The help page of the main menu canvas: how to play. The right softkey and the bottom-right
 * button return to the menu; while the owner shows a full-screen ad, painting, keys and taps go to
 * the game canvas's GameScreen, as on the about page.
 */
public final class HelpScreen {
	private AdManager owner;
	private Font font;
	private String[] lines = { "How to play", "Tap or press select to start;",
			"each tap or select swings", "the copter the other way.",
			"Avoid the traps.", "Right softkey: pause", "Left softkey: sound on/off" };

	public HelpScreen(AdManager owner) {
		font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN,
				Font.SIZE_SMALL);
		this.owner = owner;
	}

	final void paint(Graphics g) {
		if (!owner.adShowing) {
			int screenHeight = owner.getHeight();
			int screenWidth = owner.getWidth();
			g.setColor(0, 0, 255);
			g.setFont(font);
			for (int i = 0; i < lines.length; i++) {
				g.drawString(lines[i], screenWidth / 2, 55 + (i + 1)
						* (font.getHeight() + 5), Graphics.TOP
						| Graphics.HCENTER);
			}
			g.drawImage(ImageScaler.buttonImage, screenWidth - ImageScaler.buttonImage.getWidth(), screenHeight
					- ImageScaler.buttonImage.getHeight(), Graphics.TOP | Graphics.LEFT);
		} else {
			owner.midlet.gameCanvas.gameScreen.paintAd(g);
		}
	}

	protected final void keyPressed(int keyCode) {
		if (!owner.adShowing) {
			if (keyCode == -7) {//Key_softkey2
				owner.currentScreen = owner.menuState;
			}
		} else {
			owner.midlet.gameCanvas.gameScreen.handleKeyCode(keyCode);
		}
	}

	protected final void pointerPressed(int x, int y) {
		if (owner.adShowing) {
			owner.midlet.gameCanvas.gameScreen.handlePointer(x, y);
		}
	}

	protected final void pointerReleased(int x, int y) {
		// A release on the button in the bottom-right corner returns to the menu.
		if (!owner.adShowing && x > owner.getWidth() - ImageScaler.buttonImage.getWidth()
				&& y > owner.getHeight() - ImageScaler.buttonImage.getHeight()) {
			owner.currentScreen = owner.menuState;
		}
	}
}
