/*
 * Loads the text image into a static field shared by all instances, then cuts it into 6-by-8-pixel
 * sprite frames.
 */
package SuperSet;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public final class TextSpriteLoader {

	private static Image textImage;
	
	public TextSpriteLoader() {
		try {
			textImage = Image.createImage("/res/Text.png");
		} catch (Exception e) {
		}
	
		Sprite tmpSprite=new Sprite(textImage, 6, 8);
			
	}
}
