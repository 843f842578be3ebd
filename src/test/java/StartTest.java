/*
 * Starts the MIDlet and checks that its canvas is current at the 640 by 360 size RunningMidlet
 * asks for, on the main menu with six list items.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import javax.microedition.lcdui.Display;

import org.junit.Test;

public class StartTest {
	@Test
	public void theMidletShowsTheMainMenu() {
		MainView view = RunningMidlet.start();
		assertSame(view, Display.getDisplay(MainView.dataStore).getCurrent());
		assertEquals(640, view.getWidth());
		assertEquals(360, view.getHeight());
		assertEquals(2, view.screen);
		assertEquals(2, view.menus.mode);
		assertEquals(6, view.menus.mainList.itemCount);
	}
}
