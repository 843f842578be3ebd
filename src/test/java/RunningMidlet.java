import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Display;

import org.microemu.app.Headless;
import org.microemu.device.DeviceFactory;
import org.microemu.device.j2se.J2SEDeviceDisplay;

/**
 * Starts the MIDlet headless in this JVM, once, on the JVM's own class loader, so a test sees the
 * running game's classes and static fields, and taps its canvas as a user would.
 */
final class RunningMidlet {
	static MainView view;

	static MainView start() {
		// The MIDlet is started only once per JVM, and every later call returns the same view, so
		// tests share its state.
		if (view == null) {
			Thread host = new Thread(() -> Headless.main(new String[] { "--usesystemclassloader",
					"--resizableDevice", "640", "360", "CricketMidlet" }));
			// A daemon thread lets the JVM exit with the emulator still running.
			host.setDaemon(true);
			host.start();
			// The view is set before it is shown, so both are waited for.
			waitFor(() -> CricketGame.view != null && CricketGame.view.isShown());
			view = CricketGame.view;
		}
		return view;
	}

	/**
	 * Runs the action on the emulator's event thread, where it delivers pointer events and
	 * paints, and waits for it.
	 */
	static void onEventThread(Runnable action) {
		CountDownLatch done = new CountDownLatch(1);
		// callSerially runs the action between the emulator's own events, so it never interleaves
		// with pointer handling.
		Display.getDisplay(MainView.dataStore).callSerially(() -> {
			try {
				action.run();
			} finally {
				done.countDown();
			}
		});
		try {
			// The result of await is ignored, so after 20 s the caller goes on even if the action
			// never ran.
			done.await(20, TimeUnit.SECONDS);
		} catch (InterruptedException e) {
			throw new AssertionError(e);
		}
	}

	static void tap(int x, int y) {
		onEventThread(() -> {
			view.pointerPressed(x, y);
			view.pointerReleased(x, y);
		});
	}

	/** Presses at x, y0, drags in steps of dy to y1 and lets go there. */
	static void drag(int x, int y0, int y1, int dy) {
		onEventThread(() -> {
			view.pointerPressed(x, y0);
			// Steps stop short of y1, and the last drag lands exactly on it. For example, 280 to
			// 180 by -5 visits 280 through 185, then 180.
			for (int y = y0; dy > 0 ? y < y1 : y > y1; y += dy) {
				view.pointerDragged(x, y);
			}
			view.pointerDragged(x, y1);
			view.pointerReleased(x, y1);
		});
	}

	/** Taps a main-menu button, scrolling the menu list until the button shows. */
	static void tapMenu(ImageButton button) {
		ScrollView list = view.menus.mainList;
		// The list is scrolled up to five times, until the button's centre is at least 10 px
		// inside it.
		for (int tries = 0; tries < 5 && (button.posY + button.height / 2 < list.y + 10
				|| button.posY + button.height / 2 > list.y + list.height - 10); tries++) {
			drag(300, list.y + list.height / 2,
					button.posY < list.y ? list.y + list.height - 20 : list.y + 20, button.posY < list.y ? 10 : -10);
			// The fling must settle before posY is read again.
			waitFor(() -> list.velocity == 0);
		}
		tap(button.posX + button.width / 2, button.posY + button.height / 2);
	}

	/**
	 * From the main menu: Play, one over, AUSTRALIA (left list, first) against INDIA (right list,
	 * third), Next, Next: the quick match starts.
	 */
	static void startQuickMatch() {
		tapMenu(view.menus.play);
		tap(300, 110);
		tap(140, 91);
		tap(405, 210);
		tap(560, 330);
		tap(560, 330);
	}

	/** The colour the emulator's screen shows at x, y. */
	static int pixel(int x, int y) {
		int[] rgb = new int[1];
		((J2SEDeviceDisplay) DeviceFactory.getDevice().getDeviceDisplay()).getDisplayImage()
				.getRGB(rgb, 0, 1, x, y, 1, 1);
		// Alpha is masked off, so results compare with 0xRRGGBB values.
		return rgb[0] & 0xffffff;
	}

	/** Reads a private field of the game's own. */
	static Object field(Object owner, String name) {
		try {
			// getDeclaredField finds fields of the owner's own class only, not inherited ones.
			java.lang.reflect.Field field = owner.getClass().getDeclaredField(name);
			field.setAccessible(true);
			return field.get(owner);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	static void waitFor(BooleanSupplier condition) {
		// The wait gives up after 20 s and polls every 5 ms.
		long end = System.currentTimeMillis() + 20000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out");
			}
			try {
				Thread.sleep(5);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}
}
