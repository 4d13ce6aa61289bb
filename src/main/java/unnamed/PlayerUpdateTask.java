package unnamed;

import java.util.TimerTask;

final class PlayerUpdateTask extends TimerTask {
    private PlayerCar player;
    public PlayerUpdateTask(PlayerCar car) {
		this.player = car; 
    }
    
    public final void run() {
		if(SuperSet.MainCanvas.gameStatus == 1) {
			this.player.update();
		}
    }
}
