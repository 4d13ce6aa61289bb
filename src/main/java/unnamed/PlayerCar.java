package unnamed;

import java.util.Timer;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public final class PlayerCar {
    private Image carFallImage;
    private Image carImage;
    private Timer updateTimer;

    private SuperSet.MainCanvas gameState;

	private static int carX;
	private static int carY;
	private static int frameCounter = 0;

    public static Sprite carFallSprite;
    public static Sprite carSprite;
    
    public static int DIRECTION_LEFT = 1;
	public static int DIRECTION_NONE = 0;
	public static int DIRECTION_RIGHT = 2;

	public static int direction = DIRECTION_NONE;

	public PlayerCar(SuperSet.MainCanvas state) {
		this.gameState = state;
	
		try { 
			int playerCarWidth = (int)(gameState.screenWidth * 0.16666666666666663);
			int playerCarHeight = (int)(gameState.screenHeight * (1.0/8.0));
			// Frame width must divide evenly into the 3-frame strip.
			if ((playerCarWidth % 3)!=0){
				int adjustment = (playerCarWidth % 3);
				playerCarWidth = playerCarWidth - adjustment;
			}
				int adjustment1 = 0;
				if ((playerCarHeight % 1)!=0){
					adjustment1 = (playerCarHeight % 1);
					playerCarHeight = playerCarHeight - adjustment1;
				}
			 	carImage = Image.createImage("/res/item/gameObjects/Player.png"); 
		        carImage = SuperSet.ImageScaler.scale(carImage, (playerCarWidth * 3), playerCarHeight);

		    carSprite = new Sprite(carImage, carImage.getWidth()/3 , carImage.getHeight());
		} catch (Exception e) {
		    System.out.println("Exception loading policeCar= " + e);
		}
			
			loadFallSprite();
		centerCar();
	
		
		if(this.updateTimer == null) {
				this.updateTimer = new Timer();
				this.updateTimer.schedule(new PlayerUpdateTask(this),10,5);
			}
	}
	
	private void loadFallSprite(){
		try { 
			int playerCarWidth = (int)(gameState.screenWidth * 0.16666666666666663);
			int playerCarHeight = (int)(gameState.screenHeight * (1.0/8.0)); 
			// Frame width must divide evenly into the 4-frame strip.
			if ((playerCarWidth % 4)!=0){
				int adjustment = (playerCarWidth % 4);
				playerCarWidth = playerCarWidth - adjustment;
			}
				int adjustment1 = 0;
				if ((playerCarHeight % 1)!=0){
					adjustment1 = (playerCarHeight % 1);
					playerCarHeight = playerCarHeight - adjustment1;
				}
			 	carFallImage = Image.createImage("/res/item/gameObjects/Player-fall.png"); 
		        carFallImage = SuperSet.ImageScaler.scale(carFallImage, (playerCarWidth * 4), playerCarHeight);

		    carFallSprite = new Sprite(carFallImage, carFallImage.getWidth()/4 , carFallImage.getHeight());
		} catch (Exception e) {
		    System.out.println("Exception loading policeCar= " + e);
		}
			
	}

	public final void centerCar() {
	    carX = (gameState.screenWidth / 2) - (carSprite.getWidth() / 2);
	    carY = gameState.screenHeight - (gameState.screenWidth / 2);
	}

	public static void paintCar(Graphics g) {
		if(!SuperSet.MainCanvas.restartPending) {
	    	carSprite.setPosition(carX, carY);
		    carSprite.paint(g);
		} else {
	    	carFallSprite.setPosition(carX, carY);
		    carFallSprite.paint(g);
		}
	}

	public final void update() {
	    if(!SuperSet.MainCanvas.restartPending) {
			carSprite.nextFrame();
			if(direction == DIRECTION_LEFT) {
		    	if(carX > 0) {
					carX -= 5;
		    	}
			}
			else if(direction == DIRECTION_RIGHT) {
		    	if(carX + carSprite.getWidth() < gameState.screenWidth) {
		    	carX += 5;
				}
			}
	    } else {
			if(SuperSet.MainCanvas.gameStatus != 3) {
		    	if(++frameCounter == 3) {
					carFallSprite.nextFrame();
					frameCounter = 0;
		    	}
			}
		}
	}
}
