/*
 * @Before leaves any match in progress and shows the menu, so each test starts from the main menu.
 * The tests then pick teams through taps and check what the new match holds.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

public class QuickMatchTest {
	private MainView view;
	private CricketGame game;

	@Before
	public void showTheMainMenu() {
		view = RunningMidlet.start();
		game = view.cricketGame;
		view.exitGame();
		view.setScreen(2);
	}

	@Test
	public void playTapsThroughToAFreshMatchWithTheChosenOversAndTeams() {
		RunningMidlet.startQuickMatch();
		assertEquals(4, view.screen);
		assertEquals(5, game.state);
		// AUSTRALIA, first in the left list, against INDIA, third in the right list, give these
		// byte fields. The player chases an oppScore between 25 and 35.
		assertEquals(Byte.valueOf((byte) 0), RunningMidlet.field(game, "playerTeam"));
		assertEquals(Byte.valueOf((byte) 1), RunningMidlet.field(game, "teamSide"));
		assertEquals(Byte.valueOf((byte) 2), RunningMidlet.field(game, "teamIndex"));
		assertEquals(Byte.valueOf((byte) 2), RunningMidlet.field(game, "innings"));
		assertTrue(game.isChasing);
		assertTrue(CricketGame.oppScore >= 25 && CricketGame.oppScore <= 35);
		// totalBalls is waited for rather than read at once.
		RunningMidlet.waitFor(() -> CricketGame.totalBalls == 30);
		assertEquals(0, game.score);
		assertEquals(0, CricketGame.wickets);
		assertEquals(0, CricketGame.ballsBowled);
		assertFalse((Boolean) RunningMidlet.field(game, "isOverDone"));
	}

	@Test
	public void teamsTappedAtTheEdgeOfTheRightListAreFromIt() {
		RunningMidlet.tapMenu(view.menus.play);
		RunningMidlet.tap(300, 110);
		for (int pick = 0; pick < 2; pick++) {
			// The tap at 310,110, on the right list's edge, must still pick from that list, giving
			// teamSide 2 and teamIndex 1.
			RunningMidlet.tap(20, 200); // beside the left list
			RunningMidlet.tap(310, 110);
		}
		RunningMidlet.tap(560, 330);
		RunningMidlet.tap(560, 330);
		assertEquals(4, view.screen);
		assertEquals(Byte.valueOf((byte) 2), RunningMidlet.field(game, "teamSide"));
		assertEquals(Byte.valueOf((byte) 2), RunningMidlet.field(game, "innings"));
		assertEquals(Byte.valueOf((byte) 0), RunningMidlet.field(game, "playerTeam"));
		assertEquals(Byte.valueOf((byte) 1), RunningMidlet.field(game, "teamIndex"));
	}

	@Test
	public void theEndOfAMatchLeadsBackToTheMainMenuAndTheNextMatchStartsAfresh() {
		RunningMidlet.startQuickMatch();
		// Ten wickets with 12 runs end the match. The touch returns to the main menu and clears
		// isChasing, and the next match starts from zero.
		game.score = 12;
		CricketGame.wickets = 10;
		RunningMidlet.waitFor(() -> (Boolean) RunningMidlet.field(game, "isOverDone"));
		RunningMidlet.tap(320, 200);
		assertEquals(2, view.screen);
		assertEquals(2, view.menus.mode);
		assertFalse(game.isChasing);

		RunningMidlet.startQuickMatch();
		assertEquals(4, view.screen);
		assertEquals(0, game.score);
		assertEquals(0, CricketGame.wickets);
		assertFalse((Boolean) RunningMidlet.field(game, "isOverDone"));
		assertTrue(game.isChasing);
	}
}
