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
    	splashScreen.textOffset++;
        // Each tick moves the splash textX by one twelfth of its travel distance; after 30
        // ticks the screen hands over to the next screen and finishes.
        splashScreen.textX -= (splashScreen.canvasWidth / 12);
        if(splashScreen.textOffset	>=		30){
			if(splashScreen.showAdsFlag )
				splashScreen.midlet.startMainApp();
			else
				splashScreen.midlet.exitApp();
			splashScreen.stopTimer();
			}
        	splashScreen.repaint();
        	splashScreen.serviceRepaints();
	}
}
