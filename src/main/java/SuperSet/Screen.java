package SuperSet;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * The full-screen canvas size of the display, measured once when the class is first used, before
 * any screen reads it; later size changes are compared against these values.
 */
public final class Screen extends Canvas {

	public static int width;
	public static int height;

	static {
		Screen probe = new Screen();
		probe.setFullScreenMode(true);
		width = probe.getWidth();
		height = probe.getHeight();
	}

	protected final void paint(Graphics g) {
	}
}
