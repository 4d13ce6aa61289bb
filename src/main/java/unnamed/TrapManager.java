package unnamed;

import java.io.IOException;
import java.util.Timer;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public final class TrapManager {
    
    private Image trapLargeImage;
    private Image trapImage;
    private Image trapImage2;
    private Sprite trapSprite2;
    private Timer updateTimer;
    private Sprite trapSprite;
    public Sprite largeTrapSprite;

    private SuperSet.MainCanvas gameState;

    private byte layout[][];

    private static int scrollOffset = 0;
    private static int frameCounter = 0;
    
    private int columnX;
    private static int rowY;

    public TrapManager(SuperSet.MainCanvas state) {

    this.trapLargeImage = null;
    this.trapImage = null;
    this.trapImage2 = null;
    this.updateTimer = null;

    this.gameState = state;
        try {
		int trapImageXOne = (int)(0.24166666666666667 * this.gameState.screenWidth);
		int trapImageYOne = (int)(0.228125 * this.gameState.screenHeight);
		
		// Frame width must divide evenly into the 7-frame strip.
		if ((trapImageXOne % 7)!=0){
			int adjustment = (trapImageXOne % 7);
			trapImageXOne = trapImageXOne - adjustment;
		}
		int adjustment1 = 0;
		if ((trapImageYOne % 1)!=0){
			adjustment1 = (trapImageYOne % 1);
			trapImageYOne = trapImageYOne - adjustment1;
		}
		
		trapImageXOne = (trapImageXOne * 7);
		
			trapLargeImage = Image.createImage("/res/item/gameObjects/trap3.png");
			trapLargeImage = SuperSet.ImageScaler.scale(trapLargeImage, trapImageXOne, trapImageYOne);
		} catch(IOException e) {
			System.out.println("Exception in coin Img"+ e);
		}
        try {
		int trapImageX = (int)(0.08333333333333331 * this.gameState.screenWidth);
		int trapImageY = (int)(this.gameState.screenHeight/16.0);

		if ((trapImageX % 1)!=0){
			int adjustment = (trapImageX % 1);
			trapImageX = trapImageX - adjustment;
		}
		if ((trapImageY % 1)!=0){
			int adjustment1 = (trapImageY % 1);
			trapImageY = trapImageY - adjustment1;
		}
			trapImage = Image.createImage("/res/item/gameObjects/trap.png");
			trapImage2 = Image.createImage("/res/item/gameObjects/trap2.png");
			trapImage = SuperSet.ImageScaler.scale(trapImage, trapImageX, trapImageY);
			trapImage2 = SuperSet.ImageScaler.scale(trapImage2, trapImageX, trapImageY);
		} catch(IOException e) {
			System.out.println("Exception in coin Img"+ e);
		}
		trapSprite = new Sprite(trapImage);
		trapSprite2 = new Sprite(trapImage2);
		largeTrapSprite = new Sprite(trapLargeImage,trapLargeImage.getWidth()/7, trapLargeImage.getHeight() );
		layout = new byte[55][28];

		this.setLayout(LevelData.initialLayout);

		if(this.updateTimer == null) {
		    this.updateTimer = new Timer();
		    this.updateTimer.schedule(new AnimationTask(this), 20, 20);
		}
		this.reset();
    }

	public final void setLayout(byte[][] layout) {
		for (byte i = 0; i < 55; i++) {
	    	for (byte j = 0; j < 28; j++) {
				this.layout[i][j] = layout[i][j];
	    	}
		}
    }

	public final void reset() {
		this.scrollOffset = 0;
		this.columnX = 0;
		this.rowY = 0;
	}

	public final void paint(Graphics g) {
		if(SuperSet.MainCanvas.gameStatus == 1) {
	    	rowY = scrollOffset;
	    	for (byte i = 54; i >= 0; i--) {
				for (byte j = 27; j >= 0; j--) {
					if (layout[i][j] == 1) {
						trapSprite.setPosition(columnX, rowY);
						trapSprite.paint(g);
						
						if(PlayerCar.carSprite.collidesWith(trapSprite, true)) {
							System.out.println("COLLIDE==="+gameState.restartPending);
							SuperSet.MainCanvas.restartPending = true;
							if(gameState.soundFrame == 0) {
							gameState.musicPlayer.playPunch();
							}
						}
					} else if (layout[i][j] == 2) {
						trapSprite2.setPosition(columnX, rowY);
						trapSprite2.paint(g);
						// Hitting this trap restarts the level layout.
						if(PlayerCar.carSprite.collidesWith(trapSprite2, true)) {
							setLayout(LevelData.initialLayout);
							i = 0;
							this.scrollOffset = this.gameState.screenHeight/3;
						}
					}  else if (layout[i][j] == 3) {
						trapSprite.setPosition(columnX, rowY);
						trapSprite.paint(g);


						largeTrapSprite.setPosition((columnX -trapSprite.getWidth()), rowY);
						largeTrapSprite.paint(g);
						if(PlayerCar.carSprite.collidesWith(largeTrapSprite, true)) {
							System.out.println("COLLIDE22222==="+gameState.restartPending);
							SuperSet.MainCanvas.restartPending = true;
							if(gameState.soundFrame == 0) {
							gameState.musicPlayer.playPunch();
							}
						}
					}
					columnX += (trapSprite.getWidth()/2);
				}
				columnX = 0;
				rowY = rowY - trapSprite.getHeight();
	    	}
		}
    }

   

	public static void scroll() {
		if((SuperSet.MainCanvas.gameStatus == 1) && (!SuperSet.MainCanvas.restartPending)) {
			scrollOffset += 6;
			frameCounter++; 
			if(frameCounter == 5) {
				SuperSet.MainCanvas.score+=1.0;
				frameCounter = 0;
			}
		 } else {
			scrollOffset -= 8;
		 }
	 }
}
