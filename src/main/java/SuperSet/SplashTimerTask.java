package SuperSet;

import java.util.TimerTask;

/* This Class Extends TimerTask Class Used for updating logic for SplashTimer*/
final	class	SplashTimerTask	extends TimerTask{
	private	SplashScreen	splashScreen;

	public	SplashTimerTask(SplashScreen	theSplashScreen){
		splashScreen = theSplashScreen;
	}

	public	final	void	run(){
    	splashScreen.loadingSprite.nextFrame();
    	splashScreen.frameCount++;
        // Each tick moves the intro text by one twelfth of the canvas width; after 30 ticks the
        // splash hands over to the main screen, or exits, and stops its timer.
        splashScreen.textX -= (splashScreen.canvasWidth / 12);
        if(splashScreen.frameCount	>=		30){
			if(splashScreen.launchMain )
				splashScreen.midlet.startMainApp();
			else
				splashScreen.midlet.exitApp();
			splashScreen.stopTimer();
			}
        	splashScreen.repaint();
        	splashScreen.serviceRepaints();
	}
}
