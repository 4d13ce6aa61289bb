/*
 * Runs once per timer tick: it refreshes the shared ad state in AdManager and fills any missing
 * top or bottom ad with the default image and link. While ads are on, it asks AdManager to show an
 * ad on every 25th tick.
 */
package SuperSet;

import java.util.TimerTask;

/* This Class Extends TimerTask Class Used for Setting the Ads */
final	class	AdTimerTask	extends TimerTask{
	private	AdManager	adManager;
	private	int	timerCount = 1;

	public	AdTimerTask(AdManager	theAdManager){
		adManager = theAdManager;
	}

	public	final	void	run(){
        adManager.refresh();
			    if(AdManager.bottomAdImage == null){
					AdManager.bottomAdImage = AdManager.defaultAdImage;
					AdManager.bottomAdUrl = "http://www.gamestudio.example";
				}
                if(AdManager.topAdImage == null){
					AdManager.topAdImage = AdManager.defaultAdImage;
					AdManager.adUrl = "http://www.gamestudio.example";
				}
			if(timerCount % 25 == 0 && ApplicationMidlet.isAdOn){
				adManager.showAd();
				timerCount = 0;
			}
			timerCount++;
	}
}
