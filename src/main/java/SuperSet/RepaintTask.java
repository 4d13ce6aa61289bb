package SuperSet;

import java.util.TimerTask;

/**
 * Timer task that forces a synchronous repaint of a MainCanvas on each run.
 */
final class RepaintTask extends TimerTask {
	// Canvas that is repainted on every tick
	private MainCanvas canvas;

	public RepaintTask(MainCanvas canvas) {
		this.canvas = canvas;
	}

	public final void run() {
		canvas.repaint();
		// serviceRepaints blocks until the pending paint is done, so ticks do not pile up queued
		// repaints.
		canvas.serviceRepaints();
	}
}
