package SuperSet;

import javax.microedition.lcdui.Image;

/**
 * Resizes images to the exact sizes the screens cut into sprite frames, and holds the
 * bottom-right button image that the screens share.
 */
public final class ImageScaler {

	/** The bottom-right button, loaded once before the first screen uses it. */
	public static Image buttonImage;
	/** Image cache slot; MainCanvas clears it when play starts. */
	public static Image cachedImage;

	static {
		try {
			buttonImage = Image.createImage("/res/button.png");
		} catch (Exception e) {
			System.out.println("Exception in loading button image " + e);
		}
	}

	/**
	 * Returns the image resized to exactly width x height by nearest-neighbour sampling, keeping
	 * the alpha channel.
	 */
	public static Image scale(Image source, int width, int height) {
		int sourceWidth = source.getWidth();
		int sourceHeight = source.getHeight();
		int[] sourcePixels = new int[sourceWidth * sourceHeight];
		source.getRGB(sourcePixels, 0, sourceWidth, 0, 0, sourceWidth, sourceHeight);
		int[] pixels = new int[width * height];
		for (int y = 0; y < height; y++) {
			int row = (y * sourceHeight / height) * sourceWidth;
			for (int x = 0; x < width; x++) {
				pixels[y * width + x] = sourcePixels[row + x * sourceWidth / width];
			}
		}
		return Image.createRGBImage(pixels, width, height, true);
	}
}
