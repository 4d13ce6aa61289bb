/*
 * Background loop for GameScreen's ad requests: the GameScreen constructor runs it on a new
 * thread, and it never returns.
 */
package SuperSet;

final class AdRefreshTask implements Runnable
{
    private final GameScreen ad;
    
    AdRefreshTask(final GameScreen ad) {
        this.ad = ad;
    }
    
    public final void run() {
        // Request ads every ten seconds; an exception only restarts the loop
        while (true) {
            try {
                while (true) {
                    this.ad.loadAd();
                    Thread.sleep(10000L);
                }
            }
            catch (Exception ex) {}
        }
    }
}
