package SuperSet;

import static org.junit.Assert.*;

import java.io.File;

import org.junit.Test;

import unnamed.PreferenceStore;
import unnamed.ScreenHelper;

/** Jobs 9 and 10: the game-over menu and the best score. */
public class GameOverTest {

	/** Plays from the ready screen until the copter, swung left, has fallen. */
	static void playToTheEnd() throws Exception {
		Phone.key(-5, -5);
		assertTrue(Phone.waitFor(() -> MainCanvas.currentState == MainCanvas.STATE_MENU, 20000));
	}

	@Test
	public void theGameOverMenuShowsTheScoreAndKeepsTheBestAfterARestart() throws Exception {
		File store = Phone.newStore();
		ApplicationMidlet midlet = (ApplicationMidlet) Phone.start("SuperSet.ApplicationMidlet", store);
		Phone.key(-5);
		playToTheEnd();
		int score = (int) MainCanvas.score;
		assertTrue(score > 0);
		Phone.paint();
		// the menu's repaints write the store too: read it when no write is under way
		assertTrue(Phone.waitFor(() -> PreferenceStore.read("MaxScore").equals("" + score), 2000));
		assertEquals("each finished game counts", 1, ScreenHelper.loadRecord("RateMyAppGOS")[0]);
		// the replay button starts again, the menu button returns to the main menu
		Phone.tap(195, 205);
		assertEquals(MainCanvas.STATE_MAIN, MainCanvas.currentState);
		assertEquals(2, MainCanvas.gameStatus);
		playToTheEnd();
		Phone.paint();
		Phone.tap(195, 135);
		assertSame(midlet.aboutCanvas, Phone.current());

		MainCanvas.maxScore = 0;
		Phone.start("SuperSet.ApplicationMidlet", store);
		Phone.key(-5);
		assertTrue(MainCanvas.maxScore >= score);
	}
}
