/*
 * Draws the about screen and moves a highlight over three targets: the top ad (0), the privacy
 * link (1) and the bottom ad (itemCount + 1, here 2). Keys and taps set selected, and the select
 * key opens the matching URL through the midlet's platformRequest. While owner.adShowing is set,
 * painting, keys and pointer presses go to the game screen instead, and this page's state is left
 * alone.
 */
package SuperSet;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public final class AboutPage {
	private int screenHeight;
	private int screenWidth;
	private AdManager owner;
	private Font font;
	private int selected;

	private int firstItem;
	private int lastItem;
	private int itemCount;
	private boolean[] itemEnabled;

	public AboutPage(AdManager owner) {
		font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN,
				Font.SIZE_SMALL);
		selected = 1;
		itemCount = 1;
		itemEnabled = new boolean[] { true, true };
		this.owner = owner;
		screenHeight = owner.getHeight();
		screenWidth = owner.getWidth();
		// With both itemEnabled entries true and itemCount 1, the selection range is 0 to 2,
		// covering both ads and the link.
		if (itemEnabled[0]) {
			firstItem = 0;
		} else {
			firstItem = 1;
		}
		if (itemEnabled[1]) {
			lastItem = itemCount + 1;
		} else {
			lastItem = itemCount;
		}
	}

	final void paint(Graphics g) {
		if (!owner.adShowing) {
			screenHeight = owner.getHeight();
			screenWidth = owner.getWidth();
			g.setColor(0, 0, 255);
			g.setFont(font);

			// Text rows are spaced by font height plus 5 below a 55-pixel margin; with a 10-pixel
			// font the four lines sit at y 70, 85, 100 and 115.
			g.drawString("MiniSwing Copters", screenWidth / 2, 55
					+ (font.getHeight() + 5), Graphics.TOP
					| Graphics.HCENTER);
			g.drawString("Version: 1.0.0", screenWidth / 2, 55
					+ 2 * (font.getHeight() + 5), Graphics.TOP
					| Graphics.HCENTER);
			g.drawString("Developed By:", screenWidth / 2, 55
					+ 3 * (font.getHeight() + 5), Graphics.TOP
					| Graphics.HCENTER);
			g.drawString("Sample Studio", screenWidth / 2, 55
					+ 4 * (font.getHeight() + 5), Graphics.TOP
					| Graphics.HCENTER);
			//HyperLink
			g.setColor(0, 0, 255);
			g.drawString("Read Privacy policy", screenWidth / 2, screenHeight - 50
					- (font.getHeight()+5), Graphics.TOP
					| Graphics.HCENTER);
			// Subtracting the image size from the screen size puts the back button flush in the
			// bottom-right corner despite the TOP | LEFT anchor.
			g.drawImage(ImageScaler.buttonImage, screenWidth - ImageScaler.buttonImage.getWidth(), screenHeight
					- ImageScaler.buttonImage.getHeight(), Graphics.TOP | Graphics.LEFT);
			
			try{
				// An ad bar is drawn only when that ad image exists; selected 0 with no top ad
				// falls through to the link underline. Exceptions are swallowed so the frame still
				// finishes.
				if(AdManager.topAdImage!=null&&selected==0){					
					g.setColor(246, 234, 46);
					// The highlight bar under the top ad shifts up as owner.adOffset grows, and the
					// bottom bar shifts down by the same amount.
					g.fillRect(0,
							50
									- (owner.adOffset),
							screenWidth, 2);
				}
				else if(AdManager.bottomAdImage!=null&&selected==itemCount+1){
					g.setColor(246, 234, 46);
					g.fillRect(0,
							screenHeight - 50-2
									+ (owner.adOffset),
							screenWidth, 2);
				}			
				else{
					// The underline is as wide as the link text and starts half that width left of
					// centre.
					g.fillRect(screenWidth / 2 - font.stringWidth("Read Privacy policy")/2, screenHeight - 50
							- 5, font
							.stringWidth("Read Privacy policy"), 2);
				}
			}catch(Exception e2){
				
			}

		}
		if (owner.adShowing) {
			owner.midlet.gameCanvas.gameScreen.paintAd(g);
		}
	}

	protected final void keyPressed(int keyCode) {
		if (!owner.adShowing) {
			switch (keyCode) {

			case -6://Key_softkey1
				break;
			case -7://Key_softkey2
				owner.currentScreen = owner.menuState;
				break;
			case -5://Key_select
				if(selected==0){
					try {
						
						owner.midlet
						.platformRequest(AdManager.adUrl);
					} catch (Exception e) {
						System.out.println("Add");
					}
					
				}
				else if(selected==1){
					try {
						
						owner.midlet
						.platformRequest("http://www.studio.example/privacy-policy.html");
					} catch (Exception e) {
						System.out.println("Add");
					}					
				}
				else if (selected==itemCount+1){
					try {
						
						owner.midlet
						.platformRequest(AdManager.bottomAdUrl);
					} catch (Exception e) {
						System.out.println("Add");
					}					
				}
				break;
			case -1:
				// Stepping below firstItem wraps to lastItem, so 0 goes to 2; key -2 below wraps 2
				// back to 0.
				selected--;
				if (selected < firstItem) {
					selected = lastItem;
				}
				break;
			case -2:
				selected++;
				if (selected > lastItem) {
					selected = firstItem;
				}
				break;
			default:
				break;
			}
		}
		else if (owner.adShowing) {
			owner.midlet.gameCanvas.gameScreen.handleKeyCode(keyCode);
		}
	}

	/**
	 * Presses only choose a target; pointerReleased then calls keyPressed(-5), which acts on this
	 * selection.
	 */
	protected final void pointerPressed(int x, int y) {
		if (!owner.adShowing) {
		int pHeight=y;
			int adHeight = AdManager.topAdHeight();
			// Bands come from the top ad height: with screenHeight 320, ad height 50 and font
			// height 12, y under 50 picks 0, 253 to 269 picks 1, 270 and above picks 2, and other
			// taps keep the old selection.
			if (pHeight < adHeight) {
				System.out.println("Top ADS");				
				selected = 0;
			} else if (pHeight < screenHeight
					- adHeight) {
				if (pHeight >= screenHeight
						- adHeight
						- (font.getHeight() + 5)
						&& pHeight < screenHeight
								- adHeight) {
					System.out.println("HyperLink");
					selected = 1;
				}
			} else {
				System.out.println("Bottum ADS");
				selected = 2;
			}
		}
		else if (owner.adShowing) {
			owner.midlet.gameCanvas.gameScreen.handlePointer(x,y);
		}

	}

	protected final void pointerReleased(int x, int y) {
		if (!owner.adShowing) {
		int pWidth=x;	
		int pHeight=y;
		int adHeight = AdManager.topAdHeight();
		// The bottom ad band, minus the button's corner, triggers select, then the link band, then
		// the top band; the corner itself returns to the menu state.
		if (pWidth > 0 && pWidth < screenWidth
				&& pHeight > screenHeight
						- adHeight&&pHeight<screenHeight - ImageScaler.buttonImage.getHeight() ||
				pWidth > 0 && pWidth < screenWidth
				- ImageScaler.buttonImage.getWidth()
				&& pHeight > screenHeight
						- adHeight&&pHeight<screenHeight) {
			keyPressed(-5);
		}
		else if (pHeight >= screenHeight
				- adHeight
				- (font.getHeight() + 5)
				&& pHeight < screenHeight
						- adHeight)
		{
			keyPressed(-5);
		}
		else if (pWidth > 0 && pWidth < screenWidth
				&& pHeight > 0 && pHeight < adHeight) 
		{
			keyPressed(-5);
		}
		else if (pWidth > screenWidth
				- ImageScaler.buttonImage.getWidth()
				&& pHeight > screenHeight
						- ImageScaler.buttonImage.getHeight()) {
			owner.currentScreen = owner.menuState;
		}
		

		}
	}
}
