/*
 * Draws the end-of-round menu and routes its input. Each paint saves the best score, draws the
 * background, the game-over view, a menu sprite and a replay sprite, the current and best scores,
 * a highlight bar above the bottom ad when ads are on, then the ads. Tapping the menu sprite opens
 * the about screen and tapping replay resets the game; releases over an ad band trigger select.
 */
package SuperSet;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public final class GameMenu{

	private int selectedIndex;	
	private MainCanvas gameCanvas;
	private ApplicationMidlet midlet;

	private int screenHeight;
	private int screenWidth;		
	private Font font;
	
	public GameMenu(MainCanvas gameCanvas,ApplicationMidlet midlet) {		
		selectedIndex = 1;
		screenHeight = Screen.height;
		screenWidth = Screen.width;		
		font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN,
				Font.SIZE_SMALL);
		this.gameCanvas = gameCanvas;
		this.midlet=midlet;
	}	

	public final void paint(Graphics g) { 
		MainCanvas.saveMaxScore();
		gameCanvas.drawBackground(g);		
		gameCanvas.drawGameOver(g);
		// Both sprites sit at three quarters of the width; the menu's y uses the width, so at 240
		// by 320 it lands at (180, 120), and replay sits screenHeight/8 plus its own height lower,
		// at y 160 plus that height.
		gameCanvas.menuSprite.setPosition(screenWidth/2+screenWidth/4,screenWidth/2);
		gameCanvas.menuSprite.paint(g);
		gameCanvas.replaySprite.setPosition(screenWidth/2+screenWidth/4,screenWidth/2+screenHeight/8+gameCanvas.replaySprite.getHeight());
		gameCanvas.replaySprite.paint(g);
		g.setFont(font);
		g.setColor(0, 0, 0);
		g.drawString(MainCanvas.score+"", screenWidth/2+font.getHeight(), screenHeight/2, Graphics.TOP | Graphics.HCENTER);
		g.drawString(MainCanvas.maxScore+"", screenWidth/2+font.getHeight(),screenHeight/2+font.getHeight()*3/2, Graphics.TOP | Graphics.HCENTER);
		
		if(ApplicationMidlet.isAdOn){
			try{
				if(AdManager.bottomAdImage!=null){					
					g.setColor(246, 234, 46);
					// MainCanvas.topOffset moves the highlight bar to match the offset used when
					// drawing the ads.
					g.fillRect(0,
							screenHeight-AdManager.bottomAdImage.getHeight()-2+(MainCanvas.topOffset),
							screenWidth, 2);					
				}				
			}catch(Exception e2){
				
			}
		}		
		
		gameCanvas.drawAds(g); 
	}
	
	protected final void pointerPressed(int x, int y) {
		// Bounds are strict, so taps on a sprite's edge miss; the two checks are independent.
		if ( x > gameCanvas.menuSprite.getX() &&  x < (gameCanvas.menuSprite.getX()+gameCanvas.menuSprite.getWidth())
				&& y > gameCanvas.menuSprite.getY() && y < (gameCanvas.menuSprite.getY()+gameCanvas.menuSprite.getHeight())) {
			midlet.showAboutScreen();			
		}
		if ( x > gameCanvas.replaySprite.getX() &&  x < (gameCanvas.replaySprite.getX()+gameCanvas.replaySprite.getWidth())
				&& y > gameCanvas.replaySprite.getY() && y < (gameCanvas.replaySprite.getY()+gameCanvas.replaySprite.getHeight())) {
			gameCanvas.resetGame();
		}
	}

	protected final void pointerReleased(int x, int y) {
		// The ad bands are the top and bottom topAdHeight strips across the full width.
		int adHeight = AdManager.topAdHeight();
		if (x > 0 && x < screenWidth
				&& y > screenHeight - adHeight) {
			keyPressed(-5);
		} else if (x > 0 && x < screenWidth && y > 0
				&& y < adHeight) {
			keyPressed(-5);
		}
	}

	/** Handle key presses for menu screen. */
	protected final void keyPressed(int keyCode) {		
		switch (keyCode) {

		case -6://Key_softkey1
			break;
		case -7://Key_softkey2
			midlet.showAboutScreen();
			break;
		case -5://Key_select
			// Select is delegated to the main menu canvas's own select, so what it does depends on
			// the main menu's selection, not on this menu.
			midlet.aboutCanvas.keyPressed(-5);
			break;
		case -1:
			break;
		case -2:
			break;
		default:
			break;
		}
	}
}
