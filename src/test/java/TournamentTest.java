/*
 * Each test first deletes the saved record store and resets the tournament, and it returns to the
 * menus afterwards. finishTheMatch sets the game up as the tournament would, forces a win or the
 * last ball, then taps back to screen 3. There the tests check stage, wins, state and the saved
 * record.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import javax.microedition.rms.RecordStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class TournamentTest {
	private MainView view;
	private CricketGame game;

	@Before
	public void startWithNoRunSaved() {
		view = RunningMidlet.start();
		game = view.cricketGame;
		MainView.dataStore.deleteRecStore();
		view.tournament.reset();
	}

	@After
	public void backToTheMainMenu() {
		view.setScreen(2);
	}

	/** Game mode, level one, the second team of group A: the fixtures show. */
	private void enterTheTournament() {
		// The game mode button opens screen 3 at state 10, and the taps at 300,110 and 150,210
		// move it to 11 and then 12.
		RunningMidlet.tapMenu(view.menus.gameMode);
		assertEquals(3, view.screen);
		assertEquals(10, Tournament.state);
		RunningMidlet.tap(300, 110);
		assertEquals(11, Tournament.state);
		RunningMidlet.tap(150, 210);
		assertEquals(12, Tournament.state);
		assertEquals(1, Tournament.teamGroup);
		assertEquals(1, Tournament.selectedTeam);
		assertEquals(1, Tournament.menuChoice);
	}

	private void finishTheMatch(boolean win) {
		finishTheMatch(win, !win);
	}

	/** Ends the match the tournament set up, won or lost, on its last ball or not, with a touch. */
	private void finishTheMatch(boolean win, boolean lastBall) {
		// The match gets the tournament's team, opponent, group and menu choice, and screen 4
		// makes the view's loop tick it.
		game.setMatch(Tournament.selectedTeam, Tournament.opponentIndex, Tournament.teamGroup, (byte) 0,
				Tournament.menuChoice, false, (byte) 2);
		game.updateResults();
		game.startMatch();
		view.setScreen(4);
		if (win) {
			game.score = CricketGame.oppScore + 1;
		}
		if (lastBall) {
			CricketGame.ballsBowled = 30;
		}
		RunningMidlet.waitFor(() -> (Boolean) RunningMidlet.field(game, win ? "isTargetReached" : "isOverDone"));
		RunningMidlet.tap(320, 200);
		assertEquals(3, view.screen);
	}

	@Test
	public void fromTheFixturesThroughTheTossToAMatchBattingOrBowlingFirst() {
		enterTheTournament();
		boolean battedFirst = false;
		boolean bowledFirst = false;
		// The toss is random, so up to 12 tosses are tried until both batting first and bowling
		// first have been seen.
		for (int toss = 0; toss < 12 && !(battedFirst && bowledFirst); toss++) {
			RunningMidlet.tap(560, 330);
			assertEquals(13, Tournament.state);
			RunningMidlet.tap(290, 210);
			RunningMidlet.waitFor(() -> (Boolean) RunningMidlet.field(view.tournament, "tossDone"));
			// A toss is won when coinResult equals calledSide. The winner taps 270,235 to bat or
			// 400,235 to bowl. A lost toss goes on with 560,330 and takes the bowling path.
			boolean won = RunningMidlet.field(view.tournament, "coinResult")
					.equals(RunningMidlet.field(view.tournament, "calledSide"));
			boolean bat = won && !battedFirst;
			RunningMidlet.tap(won ? (bat ? 270 : 400) : 560, won ? 235 : 330);
			assertEquals(14, Tournament.state);
			RunningMidlet.tap(560, 330);
			assertEquals(19, Tournament.state);
			RunningMidlet.tap(560, 330);
			if (bat) {
				battedFirst = true;
			} else {
				// Only bowling first passes through state 20, where oppScore already lies between
				// 25 and 35.
				assertEquals(20, Tournament.state);
				assertTrue(CricketGame.oppScore >= 25 && CricketGame.oppScore <= 35);
				RunningMidlet.tap(560, 330);
				bowledFirst = true;
			}
			assertEquals(4, view.screen);
			assertFalse(game.isChasing);
			// overType is 1 when batting first and 2 when bowling first.
			assertEquals(Byte.valueOf((byte) (bat ? 1 : 2)), RunningMidlet.field(game, "overType"));
			assertEquals(Byte.valueOf((byte) 1), RunningMidlet.field(game, "playerTeam"));
			assertEquals(Byte.valueOf((byte) 1), RunningMidlet.field(game, "teamSide"));
			assertEquals(0, game.score);
			assertNotNull(RunningMidlet.field(game, "defendShotLeftImage"));
			assertNotNull(RunningMidlet.field(game, "fieldFrameImage"));

			// Pausing and quitting returns to the tournament at state 12, with stage still 0.
			RunningMidlet.tap(600, 30);
			RunningMidlet.tap(320, 250);
			assertEquals(3, view.screen);
			assertEquals(12, Tournament.state);
			assertEquals(0, Tournament.stage);
		}
		assertTrue(battedFirst && bowledFirst);
	}

	@Test
	public void winsCarryTheRunThroughTheKnockoutsToTheTrophy() throws Exception {
		enterTheTournament();
		// From stage 5 with 3 wins, a win brings stage 6, 4 wins and state 16. saveData then
		// writes the record in its byte order.
		Tournament.stage = 5;
		Tournament.playerWins = 3;
		finishTheMatch(true);
		assertEquals(6, Tournament.stage);
		assertEquals(4, Tournament.playerWins);
		assertEquals(16, Tournament.state);
		assertArrayEquals(new byte[] { 1, 1, 6, 4, 0, 0, 0, 1 },
				RecordStore.openRecordStore("cricket", false).getRecord(1));
		// A win on the last ball at stage 6 gives stage 7, sets matchOneWon and leads to state 17.
		finishTheMatch(true, true);
		assertEquals(7, Tournament.stage);
		assertEquals(1, Tournament.matchOneWon);
		assertEquals(17, Tournament.state);

		// The semi-final's squads show the player's own team beside the other group's.
		RunningMidlet.tap(320, 200);
		RunningMidlet.tap(560, 330);
		assertEquals(13, Tournament.state);
		RunningMidlet.tap(290, 210);
		RunningMidlet.waitFor(() -> (Boolean) RunningMidlet.field(view.tournament, "tossDone"));
		RunningMidlet.tap(560, 330);
		// If state is still 13 after the tap at 560,330, the toss needs a choice, so 270,235 picks
		// batting.
		if (Tournament.state == 13) {
			RunningMidlet.tap(270, 235);
		}
		assertEquals(14, Tournament.state);
		// The screen pixel at 60,95 must match pixel 5,5 of the team image the player picked.
		int[] own = new int[1];
		MainView.groupOneTeamImages[1].getRGB(own, 0, 1, 5, 5, 1, 1);
		RunningMidlet.waitFor(() -> RunningMidlet.pixel(60, 95) == (own[0] & 0xffffff));
		// Two more wins set matchTwoWon with state 18, then matchThreeWon with state 21. The last
		// tap returns to the menu and deletes the store.
		finishTheMatch(true);
		assertEquals(1, Tournament.matchTwoWon);
		assertEquals(18, Tournament.state);
		finishTheMatch(true);
		assertEquals(1, Tournament.matchThreeWon);
		assertEquals(21, Tournament.state);
		RunningMidlet.tap(560, 330);
		assertEquals(2, view.screen);
		assertEquals(10, Tournament.state);
		assertNull(RecordStore.listRecordStores());
	}

	@Test
	public void aTeamTappedAtTheEdgeOfTheRightListIsFromGroupB() {
		RunningMidlet.tapMenu(view.menus.gameMode);
		RunningMidlet.tap(300, 110);
		// 327,160 is at the right list's edge and picks that list's first team, group 2.
		RunningMidlet.tap(327, 160);
		assertEquals(12, Tournament.state);
		assertEquals(2, Tournament.teamGroup);
		assertEquals(0, Tournament.selectedTeam);
	}

	@Test
	public void fewerThanFourGroupWinsOrAKnockoutLossEndTheRun() {
		enterTheTournament();
		// From stage 4 with 3 wins, a loss moves to stage 5 with the wins unchanged. A second
		// loss, with fewer than four wins, ends the run at state 15.
		Tournament.stage = 4;
		Tournament.playerWins = 3;
		finishTheMatch(false);
		assertEquals(5, Tournament.stage);
		assertEquals(3, Tournament.playerWins);
		assertEquals(12, Tournament.state);
		finishTheMatch(false);
		assertEquals(15, Tournament.state);
		RunningMidlet.tap(560, 330);
		assertEquals(2, view.screen);

		enterTheTournament();
		// At stage 6 with four wins, a single loss ends the run.
		Tournament.stage = 6;
		Tournament.playerWins = 4;
		finishTheMatch(false);
		assertEquals(15, Tournament.state);
		RunningMidlet.tap(560, 330);
		assertEquals(2, view.screen);
	}

	@Test
	public void aSavedRunResumesAtTheFixtures() {
		enterTheTournament();
		finishTheMatch(true);
		RunningMidlet.tap(600, 30);
		assertEquals(2, view.screen);

		// After reset and a new Tournament, game mode must come back at state 12 with the group,
		// team, stage, wins and choice that the win left in the store.
		view.tournament.reset();
		view.tournament = new Tournament(view);
		RunningMidlet.tapMenu(view.menus.gameMode);
		assertEquals(3, view.screen);
		assertEquals(12, Tournament.state);
		assertEquals(1, Tournament.teamGroup);
		assertEquals(1, Tournament.selectedTeam);
		assertEquals(1, Tournament.stage);
		assertEquals(1, Tournament.playerWins);
		assertEquals(1, Tournament.menuChoice);
	}
}
