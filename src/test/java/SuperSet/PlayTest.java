package SuperSet;

import static org.junit.Assert.*;

import org.junit.Test;

import unnamed.PlayerCar;

/** Job 6: play from the ready screen, the copter's swing, the score and a trap. */
public class PlayTest {

	@Test
	public void selectStartsAndSwingsAndATrapMakesTheCopterFall() throws Exception {
		ApplicationMidlet midlet = Phone.startGame();
		Phone.key(-5);
		assertSame(midlet.gameCanvas, Phone.current());
		assertEquals("ready", 2, MainCanvas.gameStatus);
		Phone.key(-5);
		assertEquals("playing", 1, MainCanvas.gameStatus);
		assertEquals(PlayerCar.DIRECTION_NONE, PlayerCar.direction);
		Phone.key(-5);
		assertEquals(PlayerCar.DIRECTION_LEFT, PlayerCar.direction);
		Phone.key(-5);
		assertEquals(PlayerCar.DIRECTION_RIGHT, PlayerCar.direction);
		Phone.key(-5);
		assertEquals(PlayerCar.DIRECTION_LEFT, PlayerCar.direction);
		// after the select key, a tap on the play area swings it too
		Phone.tap(120, 160);
		assertEquals(PlayerCar.DIRECTION_RIGHT, PlayerCar.direction);
		Phone.key(-5);
		assertEquals(PlayerCar.DIRECTION_LEFT, PlayerCar.direction);
		assertTrue("score counts", Phone.waitFor(() -> MainCanvas.score > 0, 5000));
		// on the left edge the copter meets the first barrier row
		assertTrue("falls", Phone.waitFor(() -> MainCanvas.restartPending, 10000));
		assertTrue("game over", Phone.waitFor(() -> MainCanvas.gameStatus == 3, 10000));
	}
}
