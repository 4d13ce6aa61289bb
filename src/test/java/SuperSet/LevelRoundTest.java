package SuperSet;

import static org.junit.Assert.*;

import java.lang.reflect.Field;

import org.junit.Test;

import unnamed.LevelData;
import unnamed.PlayerCar;
import unnamed.TrapManager;

/** Job 6: the end-of-level trap row brings the level round again. */
public class LevelRoundTest {

	@Test
	public void aTapStartsAndTheEndOfLevelRowBringsTheLevelRound() throws Exception {
		// the level begins with the end-of-level row, which the unsteered copter meets first
		System.arraycopy(LevelData.initialLayout[0], 0, LevelData.initialLayout[50], 0, 28);
		Phone.startGame();
		Phone.key(-5);
		// MicroEmulator's pixel collision throws on any frame but the first: keep the copter on it
		PlayerCar.carSprite.setFrameSequence(new int[] {0});
		Phone.tap(120, 160);
		assertEquals(1, MainCanvas.gameStatus);
		Field offset = TrapManager.class.getDeclaredField("scrollOffset");
		offset.setAccessible(true);
		assertTrue(Phone.waitFor(() -> getInt(offset) > 240, 5000));
		// touched: the layout starts again a third of the screen down
		assertTrue(Phone.waitFor(() -> getInt(offset) < 200, 5000));
		assertFalse(MainCanvas.restartPending);
		assertEquals(1, MainCanvas.gameStatus);
	}

	static int getInt(Field field) {
		try {
			return field.getInt(null);
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
	}
}
