import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordStore;

/**
 * The start of the game: shows MainView full screen and starts its loop. It also keeps the
 * tournament progress in a record store between runs.
 */
public final class CricketMidlet extends MIDlet {
	private static final String STORE = "cricket";

	private MainView view;

	protected void startApp() {
		// startApp can run again after a pause, so the null check keeps it from making a second
		// view and a second loop thread.
		if (view == null) {
			// This must be set before new MainView(), because building the view builds a
			// Tournament that loads, and may save, progress through this field.
			MainView.dataStore = this;
			view = new MainView();
			view.setFullScreenMode(true);
			Display.getDisplay(this).setCurrent(view);
			new Thread(view).start();
		}
	}

	protected void pauseApp() {
	}

	protected void destroyApp(boolean unconditional) {
	}

	public void exit() {
		destroyApp(true);
		notifyDestroyed();
	}

	/**
	 * Writes the tournament progress as one record.
	 */
	public void saveData() {
		// There are eight bytes in a fixed order, and loadData reads them back by position, so
		// both lists must change together.
		byte[] data = { Tournament.teamGroup, Tournament.selectedTeam, Tournament.stage,
				Tournament.playerWins, Tournament.matchOneWon, Tournament.matchTwoWon,
				Tournament.matchThreeWon, Tournament.menuChoice };
		try {
			RecordStore store = RecordStore.openRecordStore(STORE, true);
			// In a new store the first addRecord gets ID 1, which is the ID that setRecord here
			// and getRecord in loadData use.
			if (store.getNumRecords() == 0) {
				store.addRecord(data, 0, data.length);
			} else {
				store.setRecord(1, data, 0, data.length);
			}
			store.closeRecordStore();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Reads back what saveData wrote. With no store the progress keeps its start values.
	 */
	public void loadData() {
		try {
			RecordStore store = RecordStore.openRecordStore(STORE, false);
			// A missing store or record throws, and the catch leaves every field unchanged. A
			// record shorter than eight bytes stops partway, with the earlier fields already
			// loaded.
			byte[] data = store.getRecord(1);
			store.closeRecordStore();
			Tournament.teamGroup = data[0];
			Tournament.selectedTeam = data[1];
			Tournament.stage = data[2];
			Tournament.playerWins = data[3];
			Tournament.matchOneWon = data[4];
			Tournament.matchTwoWon = data[5];
			Tournament.matchThreeWon = data[6];
			Tournament.menuChoice = data[7];
		} catch (Exception e) {
			// no saved run yet
		}
	}

	public void deleteRecStore() {
		try {
			// This throws when there is no store, and the catch turns that into a no-op.
			RecordStore.deleteRecordStore(STORE);
		} catch (Exception e) {
			// no store to delete
		}
	}
}
