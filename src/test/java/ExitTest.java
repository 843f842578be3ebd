/*
 * Sets the tournament progress fields, taps the main menu's exit button, waits until the
 * emulator's current MIDlet is no longer this one, then reads the saved record back.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertSame;

import javax.microedition.rms.RecordStore;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class ExitTest {
	@Test
	public void exitWritesTheDataBackAndEndsTheMidlet() throws Exception {
		MainView view = RunningMidlet.start();
		assertSame(MainView.dataStore, MIDletBridge.getCurrentMIDlet());
		Tournament.teamGroup = 2;
		Tournament.selectedTeam = 4;
		Tournament.stage = 3;
		Tournament.playerWins = 2;
		Tournament.menuChoice = 1;
		RunningMidlet.tapMenu(view.menus.exit);
		RunningMidlet.waitFor(() -> MIDletBridge.getCurrentMIDlet() != MainView.dataStore);
		RecordStore store = RecordStore.openRecordStore("cricket", false);
		// The bytes follow saveData's order: group, team, stage, wins, the three match flags, then
		// the menu choice.
		assertArrayEquals(new byte[] { 2, 4, 3, 2, 0, 0, 0, 1 }, store.getRecord(1));
	}
}
