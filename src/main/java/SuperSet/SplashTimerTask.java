package SuperSet;

import java.util.TimerTask;

/* This Class Extends TimerTask Class Used for updating logic for SplashTimer*/
final	class	SplashTimerTask	extends TimerTask{
	private	SplashScreen	splashScreen;

	public	SplashTimerTask(SplashScreen	theSplashScreen){
		splashScreen = theSplashScreen;
	}

	public	final	void	run(){
    	splashScreen.animationSprite.nextFrame();
    	splashScreen.frameCount++;
        // Each tick moves the splash position by one twelfth of its travel distance; after 30
        // ticks the screen hands over to the next screen and finishes.
        splashScreen.position -= (splashScreen.travelDistance / 12);
        if(splashScreen.frameCount	>=		30){
			if(splashScreen.launchMain )
				splashScreen.midlet.startMainApp();
			else
				splashScreen.midlet.showStartScreen();
			splashScreen.finish();
			}
        	splashScreen.repaint();
        	splashScreen.serviceRepaints();
	}
}
