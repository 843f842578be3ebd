/*
 * Each test seeds CricketGame.random and starts a quick match from the menu, then asserts on the
 * match's fields, reading private ones by reflection. touch and tickUntil drive the game from the
 * test thread. After each test the match is left, so the next setup begins at the main menu.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Random;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Image;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * A quick match, started from the menu. Past the first test the view is taken off the match
 * (screen 0), so its loop stops ticking and each test ticks CricketGame itself.
 */
public class MatchTest {
	private MainView view;
	private CricketGame game;

	@Before
	public void startAQuickMatch() {
		view = RunningMidlet.start();
		game = view.cricketGame;
		// The fixed seed repeats the deliveries, so the exact values and the shots each test needs
		// come out the same on every run.
		CricketGame.random = new Random(1);
		RunningMidlet.startQuickMatch();
		assertEquals(4, view.screen);
	}

	@After
	public void leaveTheMatch() {
		view.exitGame();
		view.setScreen(2);
	}

	/** Takes the view off the match and waits until its loop has finished its last tick. */
	private void stopTheLoop() {
		view.setScreen(0);
		int ticks;
		do {
			// Once delayTicks holds still across 100 ms, the loop's last call to run has returned
			// and only the test ticks the game.
			ticks = game.delayTicks;
			try {
				Thread.sleep(100);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		} while (ticks != game.delayTicks);
	}

	private void tickUntil(BooleanSupplier condition) {
		for (int tick = 0; !condition.getAsBoolean(); tick++) {
			assertTrue("ticks", tick < 2000);
			game.run();
		}
	}

	private void touch(int x, int y) {
		game.onPointerPressed(x, y);
		game.onPointerReleased(x, y);
	}

	/** Ticks until the ball is in the batting zone and a key may play a shot. */
	private void bowlToTheBat() {
		// For zoneX 100, ballX must lie between 80 and 255, and ballY must lie 15 to 60 below
		// zoneY.
		tickUntil(() -> game.bowlerFrame > 4 && game.ballX > game.zoneX - 20 && game.ballX < game.zoneX + 155
				&& game.ballY > game.zoneY + 15 && game.ballY < game.zoneY + 60);
	}

	private void finishBall() {
		int balls = CricketGame.ballsBowled;
		tickUntil(() -> CricketGame.ballsBowled > balls);
	}

	@Test
	public void theLoopTicksAndDrawsTheMatchAndTouchesReachIt() {
		RunningMidlet.waitFor(() -> game.delayTicks > 8);
		RunningMidlet.waitFor(() -> RunningMidlet.pixel(100, 120) == 0xf0f070);
		assertEquals(0x203060, RunningMidlet.pixel(180, 50));
		// A tap in the middle starts the delivery, so bowlTicks climbs and the pixel at 100,120
		// changes.
		RunningMidlet.tap(320, 200);
		RunningMidlet.waitFor(() -> game.bowlTicks > 50);
		RunningMidlet.waitFor(() -> RunningMidlet.pixel(100, 120) != 0xf0f070);
	}

	@Test
	public void aBallNotHitRollsOnStopsAndCounts() {
		stopTheLoop();
		// With no touch the game waits: the hint shows and the ball stays at ballY 158.
		for (int tick = 0; tick < 60; tick++) {
			game.run();
		}
		assertTrue((Boolean) RunningMidlet.field(game, "showTouchHint"));
		assertEquals(158, game.ballY);
		// Left unhit, the ball runs on and counts as one ball with no runs and speed 0.
		touch(320, 200);
		tickUntil(() -> game.ballY > 300);
		finishBall();
		assertEquals(1, CricketGame.ballsBowled);
		assertEquals(0, game.score);
		assertEquals(0, game.speed);
		tickUntil(() -> game.bowlTicks > 50);
		assertFalse((Boolean) RunningMidlet.field(game, "showTouchHint"));
	}

	@Test
	public void theKeysPlayTheShotTheBallsPlaceChoosesAndItsRunsCount() {
		stopTheLoop();
		touch(320, 200);
		int sixes = 0;
		int fours = 0;
		int farSingles = 0;
		for (int ball = 0; ball < 6; ball++) {
			bowlToTheBat();
			boolean left = ball != 2 && ball != 3;
			int at = game.ballX - game.zoneX;
			touch(left ? 40 : 520, 300);
			if (left) {
				// The ball's offset from zoneX picks the shot: the left key gives 7, 8 or 9 for
				// -15..40, 40..80 and 81..140, and the right key gives 3 or 4 for -15..85 and
				// 85..122. The bounds themselves give 0.
				assertEquals(at > -15 && at < 40 ? 7 : at > 40 && at < 80 ? 8 : at > 81 && at < 140 ? 9 : 0,
						game.shotType);
			} else {
				assertEquals(at > -15 && at < 85 ? 3 : at > 85 && at < 122 ? 4 : 0, game.shotType);
			}
			int shot = game.shotType;
			int score = game.score;
			for (int swing = 0; swing < 4; swing++) {
				game.run();
			}
			if (game.peakHeight > 0 && (shot == 7 || shot == 8)) {
				game.speed = 1; // as it is on a lofted shot's short path
			}
			finishBall();
			int runs = game.score - score;
			if (game.pathLength != 120 && (shot == 7 || shot == 8)) {
				assertEquals(6, runs);
				assertEquals(6, RunningMidlet.field(game, "result"));
				sixes++;
			}
			if (game.pathLength != 120 && (shot == 3 || shot == 4)) {
				// Runs are (pathLength - 55) >> 6: 247 gives 3, 375 gives 5, which scores as 4,
				// and anything under 55 gives 0.
				int far = (game.pathLength - 55) >> 6;
				assertEquals(far < 0 ? 0 : far == 5 || far == 6 ? 4 : far, runs);
				fours += runs == 4 ? 1 : 0;
			}
			if (game.pathLength != 120 && shot == 9) {
				assertEquals(1, runs);
				farSingles += game.pathLength - 55 >> 6 > 0 ? 1 : 0;
			}
		}
		assertTrue(sixes > 0);
		assertTrue(fours > 0);
		assertTrue(farSingles > 0);
	}

	@Test
	public void aBallThatReachesTheStumpsTakesAWicketAndKeepsTheBattersRuns() {
		stopTheLoop();
		touch(320, 200);
		bowlToTheBat();
		touch(40, 300);
		finishBall();
		// The first ball is hit for runs. The second, left unplayed, takes the wicket and brings
		// in the batter at ballIndex 1.
		int runs = game.sessionRuns;
		assertTrue(runs > 0);
		tickUntil(() -> CricketGame.wickets > 0);
		assertEquals(1, CricketGame.wickets);
		assertEquals(7, RunningMidlet.field(game, "result"));
		assertEquals(1, game.ballIndex);
		finishBall();
		// The out batter's runs stay in ballScores[0], while the new batter's slot starts at zero.
		assertEquals(runs, game.ballScores[0]);
		assertEquals(0, game.ballScores[1]);
		assertEquals(0, game.sessionRuns);
	}

	@Test
	public void everySixthBallShowsTheScorecardAndTheNextOverWaitsForATouch() {
		stopTheLoop();
		touch(320, 200);
		// The over's sixth ball brings the scorecard, state 4, with one row per batter so far.
		tickUntil(() -> game.state == 4);
		assertEquals(6, CricketGame.ballsBowled);
		assertEquals(game.ballIndex + 1, game.scorePanel.itemCount);
		TextRow opener = (TextRow) game.scorePanel.items[0];
		assertEquals(Tournament.squadNamesA[0][0], opener.parts[0]);
		// Touching 565,35 closes it, and the next over's first ball waits for a touch just as the
		// first did.
		touch(565, 35);
		assertEquals(5, game.state);
		for (int tick = 0; tick < 60; tick++) {
			game.run();
		}
		assertTrue((Boolean) RunningMidlet.field(game, "showTouchHint"));
		assertEquals(158, game.ballY);
	}

	@Test
	public void pauseResumesOrQuitsToTheMainMenu() {
		stopTheLoop();
		// 600,30 pauses to state 6 and 320,170 resumes; 320,250 from the pause quits to the main
		// menu.
		touch(600, 30);
		assertEquals(6, game.state);
		touch(320, 170);
		assertEquals(5, game.state);
		touch(600, 30);
		touch(320, 250);
		assertEquals(2, view.screen);
		assertEquals(2, view.menus.mode);
	}

	@Test
	public void theEndStopsPlayShowsTheResultAndATouchLeaves() {
		stopTheLoop();
		touch(320, 200);
		// With all 30 balls bowled, one tick stops delivery. The frame is painted before result is
		// read.
		CricketGame.ballsBowled = 30;
		game.run();
		assertFalse((Boolean) RunningMidlet.field(game, "isDelivering"));
		game.paint(Image.createImage(640, 360).getGraphics());
		assertEquals(8, RunningMidlet.field(game, "result"));
		touch(320, 200);
		assertEquals(2, view.screen);

		RunningMidlet.startQuickMatch();
		stopTheLoop();
		// One run past oppScore reaches the target, which gives result 10.
		game.score = CricketGame.oppScore + 1;
		game.run();
		assertTrue((Boolean) RunningMidlet.field(game, "isTargetReached"));
		game.paint(Image.createImage(640, 360).getGraphics());
		assertEquals(10, RunningMidlet.field(game, "result"));
		touch(320, 200);
		assertEquals(2, view.screen);
	}
}
