/*
 * Draws the game and routes key presses and pointer taps by the shared static currentState. In
 * STATE_MAIN it paints the scrolling background, the TrapManager board, the player car and a HUD
 * driven by gameStatus; STATE_MENU hands drawing, key presses and pointer presses to GameMenu, and
 * STATE_GAME draws the HUD under a GameScreen ad. The constructor fixes the layout to the Screen
 * size, scales every image, builds the sprites and starts a Timer with a RepaintTask, and paint
 * itself requests another repaint when it ends. Input handlers change selectedIndex, iconIndex,
 * gameStatus and PlayerCar.direction, and drawHud and drawAds read them on the next frame.
 * currentState starts at 0, which matches no state, so until resetGame runs paint draws only a
 * black fill.
 */
package SuperSet;

import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import unnamed.LevelData;
import unnamed.PlayerCar;
import unnamed.PreferenceStore;
import unnamed.ScrollingBackground;
import unnamed.TrapManager;

/** GameCanvas class - a subclass of the<br>
 * API Canvas class used to contain the content of the game<br>
 * that is shown to the user.*/
public final class MainCanvas extends Canvas {

    /*Large Font Used For The Score While Playing*/
	private static Font largeFont = Font.getFont(Font.FACE_PROPORTIONAL
        	,
        Font.STYLE_BOLD
        	,
        Font.SIZE_LARGE);
    /*Small Font Used For Score Text On The Pause Screen*/
    private	static	Font	smallFont	=	Font.getFont(Font.FACE_MONOSPACE,Font.STYLE_BOLD,Font.SIZE_SMALL);
    /**
     * Screen size captured when the canvas is built; every position and image scale below comes
     * from these values, not from getWidth or getHeight.
     */
    public	int	screenHeight	=	Screen.height;
    public	int	screenWidth	=	Screen.width;
    /**
     * Smaller and larger of the two captured dimensions, filled in by the constructor and passed
     * to GameScreen.setSize.
     */
    private int shortSide=0;
    private int longSide=0;
    // Main States For MainCanvas When Game Is Running
    public static int STATE_MAIN = 1;
    /**
     * currentState is static, so every instance and other classes see and change the same value.
     */
    public static int STATE_MENU = 2;
    public static int STATE_GAME = 3;
    public static int currentState;
    // To Keep Track Of What State Game Is
    // Ready = 2,Playing = 1, Pause=0 , GameOver=3
    public static int gameStatus;
    // These 4 variables are used for ADs on home screen
    private int playIndex=1;
    /**
     * Highlighted slot on the main screen: 0 is the top ad, playIndex is the play area and
     * playIndex + 1 is the bottom ad. Key navigation keeps it between minIndex and maxIndex.
     */
    private int selectedIndex=1;
    /**
     * 0 when the top ad is shown, otherwise 1, so navigation cannot land on a hidden top ad.
     */
    private int minIndex;
    /**
     * playIndex + 1 when the bottom ad is shown, otherwise playIndex.
     */
    private int maxIndex;
    // This variable is used in Pause menu with replay, menu and play icons
    private int iconIndex=0;
    // This is used for determine ADs is on or off
    private static boolean adVisible[]={true,true};
    public static boolean restartPending;
    /**
     * False while the canvas size differs from the captured one; paint then shows only a warning,
     * and key and pointer handlers do nothing.
     */
    private  boolean layoutValid=true;
    // Sound Icons On Home Screen To Determine When Music Is On Or OFF
    private Image soundIcon;
    // Pause Icon On Home screen To Pause Game
    private Image pauseButtonImage;
    // Hud For Pause Menu With Play, Replay And Menu Icons
    private Image playIconImage, replayIconImage, menuIconImage;
    // Sprite Used For Soundsprite on home screen , Pause Button And Pause Menu Sprites
    private Sprite soundSprite, pauseSprite,pauseButtonSprite;
    private Sprite playSprite;
    public Sprite replaySprite,menuSprite;
    // Main Background, Ready Screen, GameOver Screen,Pause Screen Images
    private Image backgroundImage, readyImage,gameOverImage,pauseImage;

    /**
     * 15 on screens at most 320 pixels tall, else 0. It narrows the ad bands: the top band ends at
     * y = 50 - topOffset and the bottom band starts at screenHeight - 50 + topOffset.
     */
    public	static	int	topOffset	=	0;
     /**
      * Kept as a double but always shown and saved truncated to an int.
      */
     public	static	double	 	score	=	0;
    /** When 1, the scrolling background is painted. */
    private static int showStars;
    /** The highest score reached so far*/
    public	static	double	maxScore	=	0;
    /**
     * Milliseconds between RepaintTask runs, since Timer.schedule takes its period in
     * milliseconds.
     */
    public	static	int	timerPeriod	=	100;
    private String  maxScoreString="";
    /**
     * Set true when toggleSound stops the music and shows frame 1; the next toggle restarts the
     * music and clears it.
     */
    private	boolean	musicPlaying;
    /**
     * True only while onSelect runs from key -5, so the ready-to-play and steering branches at the
     * end of onSelect run for that key alone.
     */
    private boolean selectPressed;
    // Current frame of the sound icon sprite
    public int soundFrame;
    /**
     * One tenth of the pause image height. The icon row sits 7 spacings below the top of the pause
     * image, and taps count within 7 to 10 spacings.
     */
    private int buttonSpacing;
    public  BackgroundSound musicPlayer;
    private Timer timer;
    // This is a reference to the MIDletSuite's MIDlet
    private  ApplicationMidlet midlet;
    private GameMenu menuScreen;
    /**
     * Draws the full-screen ad in STATE_GAME and receives keys and pointer releases there.
     */
    GameScreen gameScreen;
    private ScrollingBackground starField;
    private PlayerCar playerCar;
    private TrapManager board;
    /**
     * Marks the layout invalid whenever the new size differs from the captured one. For example,
     * rotating 240x320 to 320x240 invalidates it, and rotating back restores it.
     */
    protected	final	void	sizeChanged(int w, int h){
    	if(w != Screen.width || h != Screen.height){
    		layoutValid	=	false;
    	}
    	else{
    		layoutValid = true;
    	}
    }

	/**
	 * The steps run in a fixed order. Images must load before the sprites are built from them, and
	 * the sound icon must load before soundSprite is made from it.
	 */
	public MainCanvas(final ApplicationMidlet midlet) {
		setFullScreenMode(true);
		// For example, a 240x320 screen gets topOffset 15 and a 360x640 screen gets 0.
		if(screenHeight<=320)
				topOffset	=	15;
				else
		topOffset=0;

	      // For example, 240x320 gives shortSide 240 and longSide 320; 320x240 gives the same
	      // pair.
	      if(screenWidth<screenHeight){
				shortSide	=	screenWidth;
				longSide	=	screenHeight;
			}
			else{
				shortSide	=	screenHeight;
				longSide	=	screenWidth;
			}
		this.midlet = midlet;
		menuScreen = new	GameMenu(this, midlet);
	    musicPlayer = new BackgroundSound();
		starField = new ScrollingBackground();
		playerCar = new PlayerCar(this);
		board = new TrapManager(this);
        showStars = 1;
        this.layoutValid = true;
        // Both ad bands follow the single isAdOn flag.
        if(ApplicationMidlet.isAdOn==true){
	      adVisible[0]=true;
	      adVisible[1]=true;
        }else{
        	adVisible[0]=false;
  	      adVisible[1]=false;
     	}
    // With ads on the selection range is 0..2; with ads off it is 1..1, so navigation never leaves
    // the play area.
    if(adVisible[0]==false){
  	  minIndex=1;
    }else{
  	  minIndex=0;
    }
    if(adVisible[1]==false){
  	  maxIndex=playIndex;
    }else{
  	  maxIndex=playIndex+1;
    }
        loadSoundIcon();
      try{
      // Sizes are fractions of the screen. On 240x320 the game-over and pause images become
      // 200x100, the three pause-menu icons 30x30 and the pause button 25x25. A failed load is
      // printed and leaves that image null.
      backgroundImage = ImageScaler.scale(Image.createImage("/res/item/background/Background1.png"), screenWidth, screenHeight);
		readyImage= ImageScaler.scale(Image.createImage("/res/item/decorator/ready.png"),screenWidth,screenHeight);
      gameOverImage = ImageScaler.scale(Image.createImage("/res/item/decorator/gameover.png"),
                     					(int)(0.8333333333333334 * screenWidth)
                        				,
                             			(int)(0.3125 * screenHeight));
        		pauseImage =ImageScaler.scale(Image.createImage("/res/item/decorator/pause.png"),
        		                     					(int)(0.8333333333333334 * screenWidth)
        		                        				,
        		                             			(int)(0.3125 * screenHeight));
        		      		menuIconImage = ImageScaler.scale(Image.createImage("/res/item/decorator/MenuIcon.png"),
        		             				       (int)(0.125 * screenWidth)
        		                                     ,
        		                                      (int)(0.09375 * screenHeight));
        		      		playIconImage = ImageScaler.scale(Image.createImage("/res/item/decorator/PlayIcon.png"),
        		              					(int)(0.125 * screenWidth)
        		                                 ,
        		                                  (int)(0.09375 * screenHeight));
        		    replayIconImage = ImageScaler.scale(Image.createImage("/res/item/decorator/replayIcon.png"),
        		                				     (int)(0.125 * screenWidth)
        		                                    ,
        		                                     (int)(0.09375 * screenHeight));
        		     pauseButtonImage =ImageScaler.scale(Image.createImage("/res/item/decorator/pauseBtn.png"),
        		    		 								(int)( 0.10416666666666669 * screenWidth )
        		                               			 ,
        		                                 	 (int)( 0.078125 * screenHeight));
      }catch(Exception e){
    	  System.out.println("Exception in Lod Img GC="+e);
      }
      // GameScreen receives short and long sides, not width and height.
      gameScreen = new GameScreen(midlet,this);
      gameScreen.setSize(shortSide,longSide);
		pauseButtonSprite = new Sprite(pauseButtonImage);
		pauseSprite = new Sprite(pauseImage);
		menuSprite = new Sprite(menuIconImage);
		playSprite = new Sprite(playIconImage);
    	replaySprite = new Sprite(replayIconImage);
    	// For example, a 100-pixel-tall pause image gives a spacing of 10.
    	buttonSpacing = pauseSprite.getHeight()/10;
        // The sound image holds two frames side by side, so each frame is half its width.
        soundSprite = new Sprite(soundIcon, soundIcon.getWidth() / 2, soundIcon.getHeight());
    	// Starts the repaint timer once: after a 1 ms delay it runs every timerPeriod ms.
    	if ( timer == null ){
    		timer = new Timer();
    		timer.schedule(new RepaintTask(this) , 1 ,  timerPeriod);
    	}

      }

	/**
	 * Returns to STATE_MAIN with gameStatus 2 (ready), reloads the best score, zeroes the score,
	 * turns the music flag and sound frame off, and resets the car, the board and both background
	 * scroll positions. selectedIndex and iconIndex keep their values.
	 */
	final	void	resetGame(){
		currentState	=	STATE_MAIN;
		gameStatus	=	2;
		restartPending	=	false;
		maxScoreString	=PreferenceStore.read("MaxScore");
		// An empty stored string gives 0, and "1200" gives 1200. A string that does not parse
		// leaves the previous maxScore, because the exception is swallowed.
		if(maxScoreString.length()==0){
			maxScore=0;
		}
		else{
			try {
				maxScore	=	Integer.parseInt(maxScoreString);
			} catch (Exception e) {
			}
		}
		score		 =0;
		musicPlaying = false;
		soundFrame = 0;
		PlayerCar.direction = PlayerCar.DIRECTION_NONE;
		playerCar.centerCar();
		board.reset();
		board.setLayout(LevelData.initialLayout);
		selectPressed=false;
		starField.scrollY = 0;
        starField.overlayY = 0;

	}


/** This method will be used  to do stopping operations<br>
 * like stoping background music etc, while the MIDlet<br>
 * is in paused state.*/
 	protected final void hideNotify() {
    	// Stops the music when the canvas is hidden. A running game switches to paused, so it
    	// comes back on the pause menu.
    	musicPlayer.stopBgm();
    	super.hideNotify();
        if(gameStatus==1){
        	gameStatus=0;
        }
    }

    private void loadSoundIcon() {
        try {
			// For example, a width of 231 gives 25, which is rounded down to 24, so the image is
			// 48 wide and each frame 24. A failed load leaves soundIcon null, because the catch is
			// empty.
			int w = (int) (0.10833333333333334 * screenWidth);
			int h = (int) (0.078125 * screenHeight);
			if (w % 2 != 0)
				w = w - w % 2;
			// The sound image holds two frames side by side
        	soundIcon = ImageScaler.scale(Image.createImage("/res/item/decorator/sound.png") ,w << 1 ,  h);
        } catch (Exception e) {
        }
      }

    public	final	void	paint(Graphics g){
    	// While the layout is invalid, the game is forced into pause and only the warning is
    	// drawn.
    	if(!layoutValid){
        		gameStatus=0;
        		int width = getWidth();
        		int height = getHeight();
        		g.setColor(25, 25, 25);
        		g.fillRect(0, 0, width, height);
        		g.setColor(255, 255, 255);
        		g.drawString("screen orientation change",width / 2, 55, Graphics.TOP | Graphics.HCENTER);
                g.drawString("is not supported", width / 2, 75, Graphics.TOP | Graphics.HCENTER);
                g.drawString("Please switch back to", width / 2, 95, Graphics.TOP | Graphics.HCENTER);
                g.drawString("previous screen orientation" ,width / 2, 115, Graphics.TOP | Graphics.HCENTER);
        		return;
    	}
    	g.setColor( 0, 0, 0);
        g.fillRect(0, 0, screenWidth, screenHeight);
        if ( currentState == STATE_MAIN ) {
        	// When gameStatus is 6, nothing but the black fill is drawn in the main state.
        	if(gameStatus!=6)  {
        	if(showStars==1)
    		starField.paint(g);
            board.paint(g);
            PlayerCar.paintCar(g);
        	drawHud(g);
    		}
        }
        else if ( currentState == STATE_MENU ) {
        	menuScreen.paint(g);
        }
        else if ( currentState == STATE_GAME ){
        	// drawHud skips the ad bands in this state, and the GameScreen ad is drawn over the
        	// HUD.
        	drawHud(g);
        	gameScreen.paintAd(g);
        }
        // Requests the next frame from inside paint, so the canvas keeps redrawing even between
        // timer ticks.
        repaint();
    }


    protected final void showNotify(){
    	super.showNotify();
    }

    /**
     * Ads go first so the status layers cover them. Ready draws its image and returns; playing
     * draws the score, the sound icon at bottom left and the pause button at bottom right.
     */
    private void drawHud(Graphics g) {
    	 if(currentState!=STATE_GAME)
    	      drawAds(g);
    	  g.setFont(largeFont);
    	  g.setColor(0, 0, 0);
    	 if(gameStatus==1){
    		// The score's left edge sits one large-font height left of centre.
    		g.drawString(""+((int)score)+"",( screenWidth / 2) - largeFont.getHeight(),50 + topOffset,Graphics.TOP|Graphics.LEFT);
    		soundSprite.setFrame(soundFrame);
    		soundSprite.setPosition(0, screenHeight - soundSprite.getHeight());
    		soundSprite.paint(g);
    		pauseButtonSprite.setPosition(screenWidth-pauseButtonSprite.getWidth(), screenHeight-pauseButtonSprite.getHeight());
    		pauseButtonSprite.paint(g);
    	  	}
    	 if(gameStatus==2){
    		g.drawImage(readyImage,screenWidth/2,screenHeight/2,Graphics.HCENTER|Graphics.VCENTER);
    	    	return;
    	  }
       else if(gameStatus==0){
    	   // While paused, the music is stopped again on every frame.
    	   musicPlayer.stopBgm();
    	   if(currentState==STATE_MAIN){
    		pauseSprite.setPosition( (screenWidth/2)-(pauseSprite.getWidth()/2) , (screenHeight/2) - (pauseSprite.getHeight()/2) );
    		pauseSprite.paint(g);
    		// The highlight uses the icon positions from the previous paint, because positions are
    		// set below. It is a one-pixel border: iconIndex 0 marks menu, 1 replay and 2 play.
    		switch(iconIndex){
    		case 0:
    		 g.setColor(246,234,46);
    		 g.fillRect(	menuSprite.getX() - 1,menuSprite.getY() - 1, menuSprite.getWidth() + 2,menuSprite.getHeight() + 2);
    		 break;
    		case 1:
    		 g.setColor(246,234,46);
    		 g.fillRect(replaySprite.getX() - 1, replaySprite.getY() - 1, replaySprite.getWidth() + 2, replaySprite.getHeight() + 2);
    		 break;
    		case 2:
    		 g.setColor(246,234,46);
    		 g.fillRect(playSprite.getX() - 1, playSprite.getY() - 1, playSprite.getWidth() + 2, playSprite.getHeight() + 2);
    		 break;
    		default:
    			break;
    		}
    		// On 240x320 the pause image is 200x100 at y 110 and the spacing is 10, so the row
    		// sits at y 180. Menu goes at x 45, replay at x 105 and play at x 180, which is width
    		// minus two icon widths.
    		menuSprite.setPosition( ( screenWidth/4 ) - (menuSprite.getWidth()/2) ,  pauseSprite.getY() + buttonSpacing * 7);
    		menuSprite.paint(g);
    		replaySprite.setPosition((screenWidth/2) - (menuSprite.getWidth()/2),  pauseSprite.getY() + buttonSpacing * 7);
    		replaySprite.paint(g);
    		playSprite.setPosition(screenWidth - (menuSprite.getWidth() << 1),  pauseSprite.getY() + buttonSpacing * 7);
    		playSprite.paint(g);
    		g.setFont(smallFont);
    		g.setColor(0, 0, 0);
    		// The paused score is drawn in the small font, just right of the screen centre.
    		g.drawString(""+" "+((int)score)+"", screenWidth/2 + smallFont.getHeight(), (screenHeight / 2), Graphics.TOP|Graphics.LEFT);
    	   }
    	  }else if(gameStatus==3){
    		musicPlayer.stopBgm();
    		drawGameOver(g);
    		// The game has just ended: the game-over menu follows, after the full-screen ad
    		// when one is loaded.
    		if(currentState==STATE_MAIN){
    			showMenu();
    			if(GameScreen.adImage!=null)
    				currentState=STATE_GAME;
    		}
        }
     }

    /**
     * This method draws gameover image on Canvas
     * @param g A Graphic context on which paint will be done
     */
    public final void drawGameOver(Graphics g) {
         g.drawImage(gameOverImage, screenWidth / 2 ,   screenHeight / 2, Graphics.HCENTER | Graphics.VCENTER);
    }

    /**
     * This method draws background image on Canvas
     * @param g A Graphic context on which paint will be done
     */
    public	final	void	drawBackground(Graphics g){
        g.drawImage(backgroundImage, screenWidth / 2 ,   screenHeight / 2,  Graphics.HCENTER | Graphics.VCENTER);
    }

	/**
	 * Stores the current score as the maximum score when it is at least as high
	 */
    public static void saveMaxScore() {
  		   // A tie also rewrites the stored value. It is saved truncated, so a score of 150.7 is
  		   // written as "150".
  		   if(score >= maxScore) {
  			   maxScore  = score;
  		   	PreferenceStore.write("MaxScore", "" + (int) maxScore);
  		   }
  	}

    public final void showMenu(){
    	// The rate check runs before the music stops and the state switches to the menu.
    	midlet.checkRateMe();
    	musicPlayer.stopBgm();
    	currentState=STATE_MENU;
    }


    public	final	void	refresh(){
    	repaint();
        // serviceRepaints makes the pending paint finish before refresh returns.
        serviceRepaints();
    }

    protected	final	void	keyPressed(int	keyCode){
    	if(layoutValid){
    		if(currentState == STATE_MAIN){
    		switch (keyCode) {
    	    case -2:{
    	    	// Moves the selection forward with wrap-around; with ads on it goes 1, 2, 0, 1.
    	    	// Landing on 0 while playing pauses the game, and landing on playIndex while
    	    	// paused resumes it; landing on the bottom ad changes nothing.
    	    	selectedIndex++;
    	    	if(selectedIndex>maxIndex){
    	    		selectedIndex=minIndex;
    	    		}
    	    	if(selectedIndex==0 && gameStatus==1){
    	    	   	 gameStatus=0;
    	    	   	  musicPlayer.stopBgm();
    	    	}
    	    	   	if(selectedIndex==playIndex && gameStatus==0){
    	    	    	  gameStatus=1;
    	    		}
    	    	}
    	    	break;
    	    case -1:{
    	    	// The same as above, but backwards: with ads on it goes 1, 0, 2, 1.
    	    	selectedIndex--;
    	    	if(selectedIndex<minIndex)
    	    	{
    	    		selectedIndex=maxIndex;
    	    	}
    	    	if(selectedIndex==0 && gameStatus==1){
    	    		 gameStatus=0;
    	    		  musicPlayer.stopBgm();
    	    	}
    	    	if(selectedIndex==playIndex && gameStatus==0){
    	    		 gameStatus=1;
    	    		}
    	    	}
    	    	break;
    	    // Keys -3 and -4 cycle the pause-menu highlight through 0..2 with wrap-around.
    	    case -3:
    	    	if(iconIndex>0){
    	    		iconIndex--;
    	    	}else
    	    	{
    	    		iconIndex=2;
    	    	}
    	    	break;
    	      case -4:
    	    	if(iconIndex<2)
    	    	{
    	    		++iconIndex;
    	    	}
    	    	else
    	    	{
    	    		iconIndex=0;
    	    	}
    	    	break;
    	    case -6:
    			toggleSound();
    			break;
    	    case -7:
    	    	 	pauseGame();
    	    	break;
    	    case -5:
    	    	selectPressed=true;
    	    	onSelect();
    	    	selectPressed=false;
    	    	break;
    	    default:
    	    	break;
    		}
    		}
    		else if(currentState==STATE_MENU){
    			menuScreen.keyPressed(keyCode);
    		}
    		else{
    			gameScreen.handleKey(keyCode);
    		}
    		refresh();
    	}
    }

    protected	final	void	keyReleased(int	keyCode){
    }


    /**
     * Index 0 or 2 pauses a running game and, with ads on, opens the bottom ad link through
     * platformRequest; failures are printed. Any other index restarts after game over, runs the
     * highlighted pause-menu action, or falls through to the key-only block below.
     */
    private void onSelect(){
		if(selectedIndex==0){
		    if(gameStatus==1){
		     	gameStatus=0;
		     	musicPlayer.stopBgm();
		    }
		    if(ApplicationMidlet.isAdOn==true){
				try {
						midlet.platformRequest(AdManager.bottomAdUrl);
					}
		            catch (Exception e) {
		            	System.out.println("Add="+e);
					}
			      }
		}
		 	else if(selectedIndex==2){
		 	   	if(gameStatus==1){
		 	    	gameStatus=0;
		 	    	musicPlayer.stopBgm();
		 	    }
		 	   if(ApplicationMidlet.isAdOn==true){
		 		   try{
				        	midlet.platformRequest(AdManager.bottomAdUrl);
				        } catch (Exception e) {
				        	System.out.println("Add"+e);
						}
		        }}else{
		 		if(gameStatus==3){
		 			resetGame();
		 			return;
		 		}
		 		 else if(gameStatus==0){
				    	toggleSound();
		 		        switch (iconIndex) {
		                case 0:
		            			midlet.showAboutScreen();
		                    break;
		                case 1:
		                    	resetGame();
		                    break;
		                case 2:
		                	gameStatus=1;
		                	return;
		                default:
		                    break;
		               }
		        	}
		    	// Runs after pause actions 0 and 1 too. For example, replay through the key leaves
		    	// gameStatus 2 after resetGame, and this block then moves it straight to 1.
		    	if(selectPressed){
		    	 		 if(currentState==STATE_MAIN && gameStatus==2){
		    	 				gameStatus=1;
		    	 				ImageScaler.cachedImage = null;
		    	 			  	return;
		    	 		    	}
		    	    		else if(currentState==STATE_MAIN && gameStatus==1){
		    	    			   // Each select flips the car's direction: none goes to left, and
		    	    			   // after that it alternates between left and right.
		    	    			   if(PlayerCar.direction==PlayerCar.DIRECTION_NONE){
		    	    			   	 PlayerCar.direction = PlayerCar.DIRECTION_LEFT;
		    	    			   	 return;
		    	    			   }
		    	    			   else if(PlayerCar.direction==PlayerCar.DIRECTION_LEFT){
		    	    				    PlayerCar.direction = PlayerCar.DIRECTION_RIGHT;
		    	    			   		return;
		    	    			   }
		    	    			   else if(PlayerCar.direction==PlayerCar.DIRECTION_RIGHT){
		    	    				  	PlayerCar.direction = PlayerCar.DIRECTION_LEFT;
		    	    				   return;
		    	    			   }
		    	    		        }
		    	        }
		   	}
	}


/* Toggles the background music and the sound icon frame while playing */
private	void	toggleSound(){
	// Acts only while playing. The first toggle after a reset stops the music and shows frame 1;
	// the next one shows frame 0 and plays again.
	if(gameStatus==1){
    	if(musicPlaying){
    		soundFrame = 0;
    		soundSprite.setFrame(soundFrame);
    		musicPlayer.playBgm();
    		musicPlaying = false;
    	}
    	else{
    		soundFrame = 1;
    		soundSprite.setFrame(soundFrame);
    		musicPlaying = true;
    		musicPlayer.stopBgm();
    	}
    }
}

    private void pauseGame(){
		musicPlayer.stopBgm();
		gameStatus = 0;
    }

    protected	final	void	pointerPressed(int	x, int	y){
    	if(layoutValid){
        	// While ready, a tap in the top or bottom ad band opens the ad link through the about
        	// canvas, and a tap anywhere else starts play.
        	if ( currentState == STATE_MAIN && gameStatus == 2 ) {
        		ImageScaler.cachedImage = null;
        		if(y<50-topOffset){
        			midlet.aboutCanvas.openAdUrl();
        		}
        		else if(y>screenHeight-50+topOffset){
        			midlet.aboutCanvas.openAdUrl();
        		}else{
        		gameStatus=1;
        		return;
        		}
        	}
        	else if(currentState == STATE_MAIN && gameStatus == 1){
                	// The pause-button hit area is the bottom-right box the size of
                	// ImageScaler.buttonImage. A bottom-band tap right of the sound icon selects
                	// the bottom ad, a top-band tap selects the top ad, and anything else selects
                	// the play area.
                	if ( x > screenWidth - ImageScaler.buttonImage.getWidth() && y > screenHeight - ImageScaler.buttonImage.getHeight() ) {
                		pauseGame();
                	}else if( y >= screenHeight - 50 + topOffset && x > soundSprite.getWidth()){
                   		System.out.println("Bottum ADS");
                   		selectedIndex=playIndex+1;
                   		onSelect();
                   	}else if(y<50-topOffset){
                   		System.out.println("top ADS");
                   		selectedIndex=0;
                   		onSelect();
                   	}
            	else{
            		selectedIndex=1;
                	onSelect();
            	}
                refresh();
        	}
        	// This is a separate if, so the same tap is checked again with the status just set. A
        	// tap that leaves the game playing then either toggles the sound or flips the steering
        	// direction.
        	if(gameStatus == 1 && currentState==STATE_MAIN){
        		// The sound icon hit test covers its width and anything below its top edge.
        		if ( ( soundSprite.getX() <= x && x < soundSprite.getX() + soundSprite.getWidth() ) && soundSprite.getY() < y ) {
        			toggleSound();
        			return;
        			}
        		if(PlayerCar.direction==PlayerCar.DIRECTION_NONE){
        			PlayerCar.direction = PlayerCar.DIRECTION_LEFT;
        			return;
        		}
        		else if(PlayerCar.direction==PlayerCar.DIRECTION_LEFT){
        		 	PlayerCar.direction = PlayerCar.DIRECTION_RIGHT;
      			    return;
        		 }
        		else if(PlayerCar.direction==PlayerCar.DIRECTION_RIGHT){
        			PlayerCar.direction = PlayerCar.DIRECTION_LEFT;
      			    return;
        		 }
        	}
        	else	if	(currentState == STATE_MAIN && gameStatus == 0){

	        		// The tap must fall in the icon row band, 7 to 10 spacings below the pause
	        		// image top (y 180 to 210 on 240x320), and within one icon's x range.
	        		if ( pauseSprite.getY() + buttonSpacing * 7 <= y && y <= pauseSprite.getY() + buttonSpacing * 10 )
	        		{
	        			if ( menuSprite.getX() <= x && x <= menuSprite.getX() + menuSprite.getWidth() ) {
		                	midlet.showAboutScreen();
		                    return;
	        			}
	        			else if ( replaySprite.getX() <= x && x <= replaySprite.getX() + replaySprite.getWidth() )
	        			{
	        				resetGame();
	        				return;
	        			}
	        			else if ( playSprite.getX() <= x && x <= playSprite.getX() + playSprite.getWidth() ) {
	        				gameStatus=1;
	        				return;
	        		}
		        }
        	}
        	else if ( currentState == STATE_MENU ) {
        		// A menu press is passed on as a release and then a press, in that order.
        		menuScreen.pointerReleased(x, y);
        		menuScreen.pointerPressed(x, y);
        	}
        	}
    }

    protected	final	void	pointerReleased(int	x, int	y){
    	if(layoutValid){
    	if ( currentState == STATE_MENU ) {
    		// In the menu, only a release in the bottom-right button area is handled: it opens the
    		// about screen. In STATE_GAME every release goes to GameScreen.
    		if(( x > screenWidth - ImageScaler.buttonImage.getWidth() && y > screenHeight - ImageScaler.buttonImage.getHeight() )){
    			midlet.showAboutScreen();
    			return;
    		}
    	}
    	else if(currentState==STATE_GAME){
    		gameScreen.handlePointer(x, y);
    	}
    	}
    }

    protected	final	void	pointerDragged(int	x, int	y){

    }

/* This method draws Ad images on Canvas */
    public	final	void	drawAds(Graphics g){
    	// Drawn only with ads on. Selection 0 gets a 2-pixel strip at the lower edge of the top
    	// band, and selection playIndex + 1 a filled box starting 2 pixels above the bottom band.
    	// The top ad hangs above y 50 - topOffset and the bottom ad starts at screenHeight - 50 +
    	// topOffset. Any exception, such as a null image, is printed and painting continues.
    	if(ApplicationMidlet.isAdOn==true){
			 try{
				   	if(selectedIndex==0){
			    		g.setColor(246,234,46);
						g.fillRect(0, 50-topOffset, AdManager.bottomAdImage.getWidth(),2);
			    	}
			    	if(selectedIndex==playIndex+1){
			    		g.setColor(246,234,46);
			    		g.fillRect(0, (screenHeight-50-2)+topOffset, AdManager.topAdImage.getWidth(), AdManager.topAdImage.getHeight());
			    	}
			    	if(adVisible[0]==true){
			    		g.drawImage(AdManager.topAdImage, 0, 50-topOffset, Graphics.BOTTOM|Graphics.LEFT);
			    	}
			    	if(adVisible[1]==true){
			    		g.drawImage(AdManager.bottomAdImage, 0, (screenHeight-50)+topOffset, Graphics.TOP|Graphics.LEFT);
			    	}
				}catch(Exception e){
					System.out.println("Exception in draw Add......"+e);
				}
		}
    }
}
