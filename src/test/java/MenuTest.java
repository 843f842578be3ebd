/*
 * Each test starts on the main menu, screen 2 and mode 2, and taps through RunningMidlet.
 * Settings, help and about open modes 3, 4 and 5, and a tap at 30,320 goes back.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;

import org.junit.Before;
import org.junit.Test;

public class MenuTest {
	private MainView view;
	private Assets menu;

	@Before
	public void showTheMainMenu() {
		view = RunningMidlet.start();
		menu = view.menus;
		assertEquals(2, view.screen);
		assertEquals(2, menu.mode);
	}

	@Test
	public void settingsToggleSoundAndVibrationAndResetTheTour() throws Exception {
		RunningMidlet.tapMenu(menu.settings);
		assertEquals(3, menu.mode);
		boolean sound = view.soundOn;
		boolean vibration = view.vibrationOn;
		// Each of the taps at 300,150 and 300,210 flips one flag and leaves the other as it was.
		RunningMidlet.tap(300, 150);
		assertEquals(!sound, view.soundOn);
		assertEquals(vibration, view.vibrationOn);
		RunningMidlet.tap(300, 210);
		assertEquals(!vibration, view.vibrationOn);

		Tournament.teamGroup = 1;
		Tournament.stage = 3;
		Tournament.state = 12;
		MainView.dataStore.saveData();
		// The tap at 300,270 resets the tour: the fields go back and the saved store is deleted,
		// so listRecordStores returns null.
		RunningMidlet.tap(300, 270);
		assertTrue(menu.selectionReset);
		assertEquals(10, Tournament.state);
		assertEquals(0, Tournament.stage);
		assertEquals(0, Tournament.teamGroup);
		assertEquals(null, RecordStore.listRecordStores());

		// Going back clears selectionReset, and the tournament then opens at state 10.
		RunningMidlet.tap(30, 320);
		assertEquals(2, menu.mode);
		assertFalse(menu.selectionReset);
		view.setScreen(3);
		assertEquals(10, Tournament.state);
		RunningMidlet.tap(600, 30);
		assertEquals(2, view.screen);
	}

	@Test
	public void helpScrollsAndGoesBack() {
		RunningMidlet.tapMenu(menu.help);
		assertEquals(4, menu.mode);
		ImageItem page = (ImageItem) menu.helpList.items[0];
		int top = page.y;
		// Dragging up 100 px in steps of 5 scrolls the first page more than 90 px once the fling
		// stops.
		RunningMidlet.drag(300, 280, 180, -5);
		RunningMidlet.waitFor(() -> menu.helpList.velocity == 0);
		assertTrue(page.y < top - 90);
		RunningMidlet.tap(30, 320);
		assertEquals(2, menu.mode);
	}

	@Test
	public void aListFlungPastItsEndComesBackInRange() {
		RunningMidlet.tapMenu(menu.help);
		ScrollView list = menu.helpList;
		int end = list.y - list.scrollRangeY;
		// A fast fling in steps of 40 carries scrollY below end, its lowest value, before it
		// springs back to exactly end and stops animating.
		RunningMidlet.drag(300, 290, 100, -40);
		RunningMidlet.waitFor(() -> list.scrollY < end);
		RunningMidlet.waitFor(() -> list.scrollY == end);
		RunningMidlet.waitFor(() -> !list.animating);
		RunningMidlet.tap(30, 320);
	}

	@Test
	public void aListHoldsAndClearsMoreThan127Items() {
		// 200 items, more than a signed byte can count, must all be counted and then cleared.
		ScrollView list = new ScrollView(0, 0, 100, 100, 200, (byte) 0, view);
		Image dot = Image.createImage(1, 1);
		for (int i = 0; i < 200; i++) {
			list.addItem(dot);
		}
		assertEquals(200, list.itemCount);
		list.clear();
		assertNull(list.items[199]);
	}

	@Test
	public void aboutShowsAndGoesBack() {
		RunningMidlet.tapMenu(menu.about);
		assertEquals(5, menu.mode);
		RunningMidlet.tap(30, 320);
		assertEquals(2, menu.mode);
	}

	/**
	 * The timeout ends the test if wrapping a word wider than 30 px never finishes.
	 */
	@Test(timeout = 10000)
	public void textBreaksAtANewlineAfterAWordWiderThanTheLine() {
		Graphics g = Image.createImage(100, 50).getGraphics();
		TextUtils.drawWrapped("WIDEWORD\nA", g, 0, 0, 30, Graphics.TOP | Graphics.LEFT);
		assertEquals(2, TextUtils.countLines("WIDEWORD\nA", g.getFont(), 30));
	}
}
