package SuperSet;

import java.io.IOException;

import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;

public final class BackgroundSound {
	
	private Player bgmPlayer;
	private Player punchPlayer;
	BackgroundSound(){
	// If a player fails to be created, the errors are only printed and that player stays null;
	// the setup below is then skipped, and the play and stop calls skip a null player.
	try{
		
			bgmPlayer = Manager.createPlayer(this.getClass().getResourceAsStream("/sound/sondbg.wav"), "audio/x-wav");
			punchPlayer = Manager.createPlayer(this.getClass().getResourceAsStream("/sound/PUNCH.wav"), "audio/x-wav");
		}
		catch (IOException ioe) { 
			System.out.println("Exception in BGSound,IOException="
			+ioe); }

		catch (MediaException e){
			System.out.println("Exception in BGSound,MediaException="
			+ e); }	
		
		if (bgmPlayer == null || punchPlayer == null) {
			return;
		}
		// A loop count of -1 makes the music repeat without end; the punch sound plays once.
		bgmPlayer.setLoopCount(-1); 
		punchPlayer.setLoopCount(1); 
		try 
		{
			bgmPlayer.realize();
			punchPlayer.realize();
		}
		catch (MediaException e){
			e.printStackTrace();
			}
		try 
		{
			// Prefetching here acquires resources early, so the first start call has less delay.
			bgmPlayer.prefetch();
			punchPlayer.prefetch();
		}
		catch (MediaException e){
			e.printStackTrace();
		}
	}
	
	public final void playBgm(){
		try {
			// Calling start on a player that is already started has no effect, and a stopped
			// player resumes from where it stopped.
			if (bgmPlayer != null)
				bgmPlayer.start();
		} catch (MediaException e) {
			e.printStackTrace();
		}
	}
	
	final void stopBgm(){
		try {
			if (bgmPlayer != null)
				bgmPlayer.stop();
		} catch (MediaException e) {
			e.printStackTrace();
		}
	}
	
	public final void playPunch(){
		try {
			if (punchPlayer != null)
				punchPlayer.start();
		} catch (MediaException e) {
			e.printStackTrace();
		}
	}
	
	
        
}
