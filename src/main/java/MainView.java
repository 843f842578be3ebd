import java.io.ByteArrayInputStream;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.media.Manager;
import javax.microedition.media.Player;

/**
 * The game's canvas. It shows one of three screens: 2 the menus (Assets), 3 the tournament and 4
 * the match, and hands the pointer events to the one showing. Its loop ticks the match and
 * repaints.
 */
public final class MainView extends GameCanvas implements Runnable {
	/**
	 * CricketMidlet sets this before the constructor runs, because Tournament's constructor uses
	 * it.
	 */
	public static CricketMidlet dataStore;

	/**
	 * These buttons are shared statics, and Tournament moves the same objects, so a position set
	 * for one screen holds on every screen until moved again.
	 */
	public static ImageButton nextButton, prevButton;
	public static ImageButton firstOversButton, secondOversButton, thirdOversButton;
	// left is group A, right is group B
	public static ImageButton[] leftTeamButtons = new ImageButton[7];
	public static ImageButton[] rightTeamButtons = new ImageButton[7];
	public static Image[] groupOneTeamImages = new Image[7];
	public static Image[] groupTwoTeamImages = new Image[7];
	public static Image panelImage, selectTitle, loadingTitleImage, scoreBackground,
			menuTitleImage, logoImage;

	/** A short beep, 8-bit mono at 8000 Hz, as a WAV file built in memory. */
	private static final byte[] EFFECT = new byte[44 + 1600];

	static {
		// The eleven header words are written little-endian into 44 bytes. The two size words come
		// from the array length, giving 1644-8=1636 and 1644-44=1600.
		int[] header = { 0x46464952, EFFECT.length - 8, 0x45564157, 0x20746d66, 16, 0x10001,
				8000, 8000, 0x80001, 0x61746164, EFFECT.length - 44 };
		for (int i = 0; i < EFFECT.length; i++) {
			// Byte i takes bits 8*(i%4) of word i/4. Samples flip between 0xc0 and 0x40 by i/10,
			// counted from the start of the array, so bytes 44..49 are 0xc0, 50..59 are 0x40, and
			// then each run is 10 bytes long.
			EFFECT[i] = i < 44 ? (byte) (header[i / 4] >> (8 * (i % 4)))
					: (byte) ((i / 10) % 2 == 0 ? 0xc0 : 0x40);
		}
	}

	public Image buttonSkin;
	public CricketGame cricketGame;
	public Tournament tournament;
	public Assets menus;
	public boolean soundOn = true;
	public boolean vibrationOn = true;
	public int screen = 2;
	/**
	 * The last player created is held here so that reset can close it.
	 */
	private Player player;

	public MainView() {
		super(false);
		try {
			buttonSkin = Image.createImage("/res/skin.png");
			panelImage = Image.createImage("/res/panel.png");
			selectTitle = Image.createImage("/res/select.png");
			loadingTitleImage = Image.createImage("/res/loading.png");
			scoreBackground = Image.createImage("/res/result.png");
			menuTitleImage = Image.createImage("/res/title.png");
			logoImage = Image.createImage("/res/logo.png");
		} catch (Exception e) {
			e.printStackTrace();
		}
		nextButton = new ImageButton(0, 0, "/res/menu/next0.png", "/res/menu/next1.png");
		prevButton = new ImageButton(0, 0, "/res/menu/prev0.png", "/res/menu/prev1.png");
		firstOversButton = new ImageButton(0, 0, "/res/menu/o10.png", "/res/menu/o11.png");
		secondOversButton = new ImageButton(0, 0, "/res/menu/o20.png", "/res/menu/o21.png");
		thirdOversButton = new ImageButton(0, 0, "/res/menu/o30.png", "/res/menu/o31.png");
		for (int i = 0; i < 7; i++) {
			leftTeamButtons[i] = new ImageButton(0, 0, "/res/teams/a" + i + ".png",
					"/res/teams/a" + i + "s.png");
			rightTeamButtons[i] = new ImageButton(0, 0, "/res/teams/b" + i + ".png",
					"/res/teams/b" + i + "s.png");
			// The team pictures are the buttons' unpressed images, so the two arrays share image
			// objects with the buttons.
			groupOneTeamImages[i] = leftTeamButtons[i].images[0];
			groupTwoTeamImages[i] = rightTeamButtons[i].images[0];
		}
		// This comes after the button loop. Tournament's constructor may go straight to state 12,
		// whose loadOpponents reads groupOneTeamImages and groupTwoTeamImages.
		cricketGame = new CricketGame(this);
		tournament = new Tournament(this);
		menus = new Assets(this);
	}

	/**
	 * Puts every team button back at 0,0 and unpressed, so a list built again from them starts
	 * where the first one did.
	 */
	public static void resetSelection() {
		for (int i = 0; i < 7; i++) {
			leftTeamButtons[i].setPosition(0, 0);
			leftTeamButtons[i].state = 0;
			rightTeamButtons[i].setPosition(0, 0);
			rightTeamButtons[i].state = 0;
		}
	}

	public static void resume() {
		CricketGame.view.setScreen(4);
	}

	public void setScreen(int s) {
		screen = s;
		// Every entry to screen 3 reloads the tournament images and rebuilds its lists. It then
		// rechecks progress, and that is how a finished match moves the tournament on.
		if (s == 3) {
			tournament.startGame();
			tournament.checkProgress();
		}
	}

	/**
	 * A match is left: the menus go back to their main menu.
	 */
	public void exitGame() {
		menus.reset();
	}

	public void run() {
		while (true) {
			// Only the match is ticked here. The menus and the tournament change on pointer events
			// and are just repainted.
			if (screen == 4) {
				cricketGame.run();
			}
			repaint();
			try {
				// At 40 ms per loop there are at most about 25 repaints a second, so the 50-paint
				// coin flip takes roughly two seconds.
				Thread.sleep(40);
			} catch (InterruptedException e) {
			}
		}
	}

	/**
	 * Draws the current frame now.
	 */
	public void update() {
		repaint();
		serviceRepaints();
	}

	public void paint(Graphics g) {
		// The clip is reset so the white fill covers the whole canvas, whatever clip the Graphics
		// arrives with.
		g.setClip(0, 0, getWidth(), getHeight());
		g.setColor(0xffffff);
		g.fillRect(0, 0, getWidth(), getHeight());
		g.setColor(0);
		if (screen == 2) {
			menus.paint(g);
		} else if (screen == 3) {
			tournament.paint(g);
		} else if (screen == 4) {
			cricketGame.paint(g);
		}
	}

	protected void pointerPressed(int x, int y) {
		if (screen == 2) {
			menus.pointerPressed(x, y);
		} else if (screen == 3) {
			tournament.onPress(x, y);
		} else if (screen == 4) {
			cricketGame.onPointerPressed(x, y);
		}
	}

	protected void pointerReleased(int x, int y) {
		if (screen == 2) {
			menus.pointerReleased(x, y);
		} else if (screen == 3) {
			tournament.onRelease(x, y);
		} else if (screen == 4) {
			cricketGame.onPointerReleased(x, y);
		}
	}

	protected void pointerDragged(int x, int y) {
		if (screen == 2) {
			menus.pointerDragged(x, y);
		} else if (screen == 3) {
			tournament.onDrag(x, y);
		} else if (screen == 4) {
			cricketGame.onPointerDragged(x, y);
		}
	}

	/**
	 * Font 0 is the small font and 1 the medium one.
	 */
	public void drawText(String text, Graphics g, int x, int y, int font, int width, int anchor) {
		g.setFont(font == 0 ? TextUtils.smallFont : TextUtils.mediumFont);
		TextUtils.drawWrapped(text, g, x, y, width, anchor);
	}

	public void drawString(String text, Graphics g, int x, int y) {
		g.drawString(text, x, y, Graphics.TOP | Graphics.LEFT);
	}

	/**
	 * Plays the effect when the sound is on. Where the machine has no audio the game goes on
	 * without it.
	 */
	public void playSound() {
		if (soundOn) {
			try {
				// A new stream and player are made on each call, because a stream that one player
				// has read cannot be replayed.
				player = Manager.createPlayer(new ByteArrayInputStream(EFFECT), "audio/x-wav");
				player.start();
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Stops an effect that is still playing, so the next playSound starts it afresh.
	 */
	public void reset() {
		if (player != null) {
			try {
				player.close();
			} catch (Exception e) {
			}
			// This is cleared so a second reset, or one with nothing playing, does nothing.
			player = null;
		}
	}
}
