package SuperSet;

import static org.junit.Assert.*;

import org.junit.Test;

import unnamed.PlayerCar;

/** Jobs 7 and 8: the pause panel and the sound toggle. */
public class PauseSoundTest {

	static ApplicationMidlet play() throws Exception {
		Phone.emptyLevel();
		ApplicationMidlet midlet = Phone.startGame();
		Phone.key(-5, -5);
		assertEquals(1, MainCanvas.gameStatus);
		return midlet;
	}

	@Test
	public void pausePanelKeysChooseReplayPlayOrMenu() throws Exception {
		ApplicationMidlet midlet = play();
		Phone.key(-7);
		assertEquals("paused", 0, MainCanvas.gameStatus);
		// right from the menu icon to replay
		Phone.key(-4, -5);
		assertEquals("replay: ready again", 2, MainCanvas.gameStatus);
		Phone.key(-5, -7, -4, -5);
		assertEquals("play on", 1, MainCanvas.gameStatus);
		assertEquals("no swing", PlayerCar.DIRECTION_NONE, PlayerCar.direction);
		// left from play to replay, to menu, then round to play and right round to menu
		Phone.key(-7, -3, -3, -3, -4, -5);
		assertSame(midlet.aboutCanvas, Phone.current());
		assertEquals(1, ApplicationMidlet.ScreenNo);
	}

	@Test
	public void pauseButtonTopBannerAndPanelTaps() throws Exception {
		ApplicationMidlet midlet = play();
		Phone.key(-1);
		assertEquals("the top banner pauses", 0, MainCanvas.gameStatus);
		Phone.key(-2);
		assertEquals("back on the play area", 1, MainCanvas.gameStatus);
		Phone.tap(230, 310);
		assertEquals("pause button", 0, MainCanvas.gameStatus);
		Phone.paint();
		Phone.tap(195, 195);
		assertEquals("play icon", 1, MainCanvas.gameStatus);
		Phone.tap(230, 310);
		Phone.paint();
		Phone.tap(120, 195);
		assertEquals("replay icon", 2, MainCanvas.gameStatus);
		Phone.tap(120, 160);
		assertEquals("a tap starts play without a swing", PlayerCar.DIRECTION_NONE, PlayerCar.direction);
		Phone.tap(230, 310);
		Phone.paint();
		Phone.tap(60, 195);
		assertSame("menu icon", midlet.aboutCanvas, Phone.current());
	}

	@Test
	public void leftSoftkeyAndSoundIconToggleTheMusic() throws Exception {
		ApplicationMidlet midlet = play();
		MainCanvas game = midlet.gameCanvas;
		Phone.key(-6);
		assertEquals("music off", 1, game.soundFrame);
		Phone.key(-6);
		assertEquals("music on", 0, game.soundFrame);
		Phone.paint();
		Phone.tap(10, 310);
		assertEquals(1, game.soundFrame);
		// paused, the toggle does nothing
		Phone.key(-7, -6);
		assertEquals(1, game.soundFrame);
	}
}
