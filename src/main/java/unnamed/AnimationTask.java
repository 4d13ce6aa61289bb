/*
 * Timer task that, on each tick while gameStatus is 1, scrolls via TrapManager and advances the
 * host's large trap sprite one frame every five ticks.
 */
package unnamed;

import java.util.TimerTask;

final class AnimationTask extends TimerTask {

    private int frameTicks = 0;
    private TrapManager host;

    public AnimationTask(TrapManager host) {
        this.host = host;
    }

    @Override
    public final void run() {

        if (SuperSet.MainCanvas.gameStatus == 1) {

            TrapManager.scroll();

            // advance the sprite frame every fifth tick
            frameTicks++;
            if (frameTicks == 5) {
                host.largeTrapSprite.nextFrame();
                // Resetting here keeps the count cycling 1 to 5; other statuses pause it.
                frameTicks = 0;
            }
        }

    }
}
