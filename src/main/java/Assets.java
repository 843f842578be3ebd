/*
 * Drives the front-end menus: paint, pointerPressed, pointerReleased and pointerDragged each
 * switch on the mode number, so one field decides both what is drawn and which controls react. A
 * press arms a control through hitTest or onPress, and the matching release confirms it with
 * checkClick or onRelease, then calls setMode to move on. The play path runs through the overs
 * screen (7), the first team pick (8), the second pick (9) and the versus screen (11), then sets
 * up the match (10) and shows the opponent's score (12). The static picks and overs choice carry
 * these choices between screens and feed setMatch.
 */
import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class Assets {
	public MainView view;
	public boolean loading = false;
	public boolean selectionReset = false;
	/**
	 * 1 means the first team came from the left list (leftTeamButtons in teamLists[1]) and 2 from
	 * the right list (rightTeamButtons in teamLists[0]); pick2 uses the same codes for the second
	 * team.
	 */
	private static byte pick1 = 0;
	private static byte pick2 = 0;
	/**
	 * Set to 1, 2 or 3 by the three overs buttons on screen 7 and passed unchanged to setMatch.
	 */
	private static byte oversChoice = 0;
	/**
	 * Index 0 to 6 into the team button arrays; firstTeam is set on screen 8 and secondTeam on
	 * screen 9.
	 */
	private static byte firstTeam;
	private static byte secondTeam;
	public static Image menuBackground, oversTitle;
	public static Image helpImage;
	/**
	 * Only slots 0 and 1 are loaded; paint uses slot 1 for an on or pressed toggle and slot 0 for
	 * off.
	 */
	private static Image[] toggleImages = new Image[4];
	/**
	 * Starts at 2, the main menu list; mode 10 has no paint case and is only passed through on the
	 * way to 12.
	 */
	public int mode = 2;
	/**
	 * Set to 1 while a press is held on the reset row of the settings screen and cleared by any
	 * release there, so the reset toggle shows its other image only during the press.
	 */
	public byte resetPressed = 0;
	public Sprite backButton, cornerButton;
	public ScrollView mainList, helpList;
	public ScrollView teamLists[]=new ScrollView[2];
	public ImageButton play, gameMode, settings, help, about, exit;

	public Assets(MainView view) {
		this.view = view;
		init();
	}

	private void init() {
		// An IOException stops loading at the failing file, so every asset after it in this block
		// stays null.
		try {
			helpImage = Image.createImage("/res/help.png");
			menuBackground = Image.createImage("/res/helpBg.png");
			play = new ImageButton(0, 0, "/res/men/a1.png", "/res/men/a0.png");
			gameMode = new ImageButton(0, 0, "/res/men/b1.png",
					"/res/men/b0.png");
			settings = new ImageButton(0, 0, "/res/men/c1.png",
					"/res/men/c0.png");
			help = new ImageButton(0, 0, "/res/men/d1.png", "/res/men/d0.png");
			about = new ImageButton(0, 0, "/res/men/e1.png", "/res/men/e0.png");
			exit = new ImageButton(0, 0, "/res/men/f1.png", "/res/men/f0.png");
			backButton = new Sprite(view.buttonSkin, 1, 287);
			cornerButton = new Sprite(view.buttonSkin, 562, 1);
			toggleImages[0] = Image.createImage("/res/menu/bowl00.png");
			toggleImages[1] = Image.createImage("/res/menu/bat00.png");
			// These first lists are replaced each time screen 8 or 9 is set up.
			teamLists[0] = new ScrollView(305, 85, 260, 245, 7, (byte)0, this.view);
			teamLists[1] = new ScrollView(40, 66, 260, 245, 7, (byte)0, this.view);
			mainList = new ScrollView(160, 130, 385, 225, 6, (byte) 0, this.view);
			mainList.addItem(play);
			mainList.addItem(gameMode);
			mainList.addItem(settings);
			mainList.addItem(help);
			mainList.addItem(about);
			mainList.addItem(exit);
			for (byte i = 0; i < 7; i++) {
				teamLists[0].addItem(MainView.rightTeamButtons[i]);
				teamLists[1].addItem(MainView.leftTeamButtons[i]);
			}

		} catch (IOException ioe) {
			ioe.printStackTrace();
		}
	}

	/**
	 * Stacks the other menu buttons 82 pixels apart below play, with small x offsets; with play at
	 * (0, 0) they land at (-10, 82), (0, 164), (65, 246), (55, 328) and (65, 410).
	 */
	private void layoutMenu() {
		gameMode.setPosition(play.posX - 10, play.posY + 82);
		settings.setPosition(play.posX, gameMode.posY + 82);
		help.setPosition(play.posX + 65, settings.posY + 82);
		about.setPosition(play.posX + 55, help.posY + 82);
		exit.setPosition(play.posX + 65, about.posY + 82);
	}

	/**
	 * Each case draws one screen for the current mode; a mode with no case here, such as 10, draws
	 * nothing.
	 */
	public final void paint(Graphics g) {
		switch (mode) {
		case 2:
			g.drawImage(MainView.panelImage, 512, 160, Graphics.TOP | Graphics.LEFT);
			g.setClip(0, 0, 640, 360);
			mainList.paint(g);
			break;

		case 3:
			g.drawImage(menuBackground, 0, 0, Graphics.TOP | Graphics.LEFT);
			if (view.soundOn) {

				g.drawImage(toggleImages[1], 210, 135, Graphics.TOP
						| Graphics.LEFT);
				view.drawText("SOUND  ON", g, 260, 152, 1, 640, 0);
			} else {
				g.drawImage(toggleImages[0], 210, 135, Graphics.TOP
						| Graphics.LEFT);
				view.drawText("SOUND  OFF", g, 260, 152, 1, 640, 0);
			}
			if (view.vibrationOn) {
				g.drawImage(toggleImages[1], 210, 195, Graphics.TOP
						| Graphics.LEFT);
				view.drawText("VIBRATION  ON", g, 245, 210, 1, 640, 0);
			} else {
				g.drawImage(toggleImages[0], 210, 195, Graphics.TOP
						| Graphics.LEFT);
				view.drawText("VIBRATION  OFF", g, 245, 210, 1, 640, 0);
			}

			g.setClip(0, 0, 640, 360);
			// The reset row uses the images the other way round from the sound and vibration rows:
			// off image while idle, on image while resetPressed is 1.
			if (resetPressed == 0) {
				g.drawImage(toggleImages[0], 210, 255, Graphics.TOP
						| Graphics.LEFT);
				view.drawText("RESET  TOUR", g, 255, 270, 1, 640, 0);
			} else {
				g.drawImage(toggleImages[1], 210, 255, Graphics.TOP
						| Graphics.LEFT);
				view.drawText("RESET  TOUR", g, 255, 270, 1, 640, 0);
			}
			g.setClip(0, 0, 640, 360);
			// selectionReset is set by a release on the reset row and cleared when leaving through
			// the back button.
			if (selectionReset) {
				view.drawText("TOURNAMENT   MODE   RESETTED", g, 180, 108, 1, 640, 0);
			}
			backButton.paint(g);
			break;

		case 4:
			g.drawImage(menuBackground, 0, 0, Graphics.TOP | Graphics.LEFT);
			g.setClip(0, 0, 640, 360);
			helpList.paint(g);
			backButton.paint(g);
			break;

		case 5:
			g.setFont(TextUtils.smallFont);
			g.setColor(0x000000);
			TextUtils.drawWrapped("VERSION 1.0" + "\n" + "DEVELOPED BY", g,
					170, 127, 320, 3);
			backButton.paint(g);
			g.drawImage(MainView.logoImage, 180, 273, Graphics.VCENTER | Graphics.LEFT);
			break;

		case 7:
			g.drawImage(menuBackground, 0, 0, Graphics.TOP | Graphics.LEFT);
			g.drawImage(oversTitle, 56, 23, Graphics.TOP | Graphics.LEFT);
			MainView.firstOversButton.draw(g);
			MainView.secondOversButton.draw(g);
			MainView.thirdOversButton.draw(g);
			backButton.paint(g);
			break;

		case 8:
			g.drawImage(menuBackground, 0, 0, Graphics.TOP | Graphics.LEFT);
			g.drawImage(MainView.selectTitle, 153, 44, Graphics.HCENTER | Graphics.VCENTER);
			g.setClip(0, 0, 640, 360);
			g.drawImage(MainView.panelImage, 267, 120, Graphics.TOP | Graphics.LEFT);
			g.drawImage(MainView.panelImage, 543, 120, Graphics.TOP | Graphics.LEFT);
			g.setClip(0, 0, 640, 360);
			teamLists[0].paint(g);
			g.setClip(0, 0, 640, 360);
			teamLists[1].paint(g);
			MainView.prevButton.draw(g);
			break;

		case 9:
			g.drawImage(menuBackground, 0, 0, Graphics.TOP | Graphics.LEFT);
			g.drawImage(MainView.selectTitle, 153, 44, Graphics.HCENTER | Graphics.VCENTER);
			g.drawImage(MainView.panelImage, 267, 120, Graphics.TOP | Graphics.LEFT);
			g.drawImage(MainView.panelImage, 543, 120, Graphics.TOP | Graphics.LEFT);
			g.setClip(0, 0, 640, 360);
			teamLists[0].paint(g);
			g.setClip(0, 0, 640, 360);
			teamLists[1].paint(g);
			MainView.prevButton.draw(g);
			break;

		case 11:
			g.setClip(0, 0, 640, 360);
			g.drawImage(menuBackground, 0, 0, Graphics.TOP | Graphics.LEFT);
			// The title is centred at (157, 43), an offset from the VS text drawn at (325, 190).
			g.drawImage(MainView.loadingTitleImage, 325 - 168, 190 - 147,
					Graphics.HCENTER | Graphics.VCENTER); // bg
			TextUtils.drawWrapped("VS", g, 325, 190, 640, 20);
			// pick1 and pick2 choose which button array the team index is read from, so the same
			// index can show a left or a right team.
			if (pick1 == 1) {
				MainView.leftTeamButtons[firstTeam].setPosition(210, 110);
				MainView.leftTeamButtons[firstTeam].state = 0;
				MainView.leftTeamButtons[firstTeam].draw(g);

			} else {
				MainView.rightTeamButtons[firstTeam].setPosition(210, 110);
				MainView.rightTeamButtons[firstTeam].state = 0;
				MainView.rightTeamButtons[firstTeam].draw(g);
			}

			if (pick2 == 1) {
				MainView.leftTeamButtons[secondTeam].setPosition(210, 230);
				MainView.leftTeamButtons[secondTeam].draw(g);
			} else {
				MainView.rightTeamButtons[secondTeam].setPosition(210, 230);
				MainView.rightTeamButtons[secondTeam].draw(g);
			}

			// loading becomes true when the next button is pressed, so the LOADING text replaces
			// the next button from that press on.
			if (loading) {
				view.drawText("LOADING . . . . .", g, 325, 300, 1, 640, 0);
			} else {
				MainView.nextButton.draw(g);
			}
			MainView.prevButton.draw(g);
			break;
		case 12:
			g.setClip(0, 0, 640, 360);
			g.setColor(0xffffff);
			g.fillRect(0, 0, 640, 360);
			g.drawImage(MainView.scoreBackground, 0, 0,
					Graphics.TOP | Graphics.LEFT);
			// pick2 of 2 means the second team came from the right list, which is shown with the
			// group two images.
			if (pick2 == 2)
				g.drawImage(MainView.groupTwoTeamImages[secondTeam], 100, 120,
						Graphics.TOP | Graphics.LEFT);
			else
				g.drawImage(MainView.groupOneTeamImages[secondTeam], 130, 120,
						Graphics.TOP | Graphics.LEFT);
			view.drawText(Integer.toString(CricketGame.oppScore) + "   RUNS", g, 440, 218,
					0, 640, 0);
			MainView.nextButton.draw(g);
			break;
		}
	}

	/**
	 * Returns the menu to its idle state: lays out the buttons, clears every team button's pressed
	 * state and MainView's selection, and sets mode 2. setMode calls this for screens 8 and 9 and
	 * then overwrites mode with the new screen.
	 */
	public final void reset() {
		layoutMenu();
		for (byte i = 0; i < 7; i++) {
			MainView.rightTeamButtons[i].state = 0;
			MainView.leftTeamButtons[i].state = 0;
		}
		MainView.resetSelection();
		loading = false;
		mode = 2;
	}

	/**
	 * Runs the set-up for screen s; codes 0, 1 and 6 hand off and return without touching mode, 7
	 * loads the overs title and places the overs buttons, and any other code drops that title,
	 * stores s as the mode and places the prev and next buttons.
	 */
	private void setMode(byte s) {
		// game initialization
		if (s == 10) {
			// All five choices must already be set: oversChoice on screen 7, firstTeam and pick1
			// on 8, secondTeam and pick2 on 9.
			view.cricketGame.setMatch(firstTeam,secondTeam, pick1,pick2, oversChoice, true, (byte)0);
			view.cricketGame.updateResultsQuick();
			view.cricketGame.startMatch();
		}
		// The versus screen draws the chosen buttons straight from MainView's arrays, so the lists
		// are emptied here.
		if (s == 11) {
			teamLists[0].clear();
			teamLists[1].clear();
		}
		if (s == 9) {
			reset();
			teamLists[0] = new ScrollView(305, 85, 270, 245, 7, (byte) 0,this.view);
			teamLists[1] = new ScrollView(40, 66, 260, 245, 7, (byte) 0,this.view);
			// The first pick (firstTeam) is left out of the list on the side it came from, so one
			// team cannot be picked twice. pick1 must already be set when this runs.
			for (byte i = 0; i < 7; i++) {
				if (pick1 == 1) {
					if (i != firstTeam) {
						teamLists[1].addItem(MainView.leftTeamButtons[i]);
					}
					teamLists[0].addItem(MainView.rightTeamButtons[i]);
				} else {
					if (i != firstTeam)
						teamLists[0].addItem(MainView.rightTeamButtons[i]);
					teamLists[1].addItem(MainView.leftTeamButtons[i]);
				}
			}
		}
		// Screen 8 starts from full lists: all seven right teams in teamLists[0] and all seven
		// left teams in teamLists[1].
		if (s == 8) {
			reset();
			teamLists[0] = new ScrollView(305, 85, 270, 245, 7, (byte) 0,this.view);
			teamLists[1] = new ScrollView(40, 66, 260, 245, 7, (byte) 0,this.view);
			for (byte i = 0; i < 7; i++) {
				teamLists[0].addItem(MainView.rightTeamButtons[i]);
				teamLists[1].addItem(MainView.leftTeamButtons[i]);
			}
		}
		if (s == 4) { // help
			helpList = new ScrollView(45, 95, 580, 200, 1, (byte) 0,this.view);
			helpList.addItem(helpImage);
		}
		// Codes 0, 1 and 6 leave through MainView or the data store and return before the mode is
		// changed.
		if (s == 0) {
			MainView.resume();
			return;
		}
		if (s == 1) {
			view.setScreen(4);
			return;
		}
		if (s == 6) { // quit
			delRecStore();
			MainView.dataStore.exit();
			return;
		}
		if (s == 7) {
			mode = 7;
			try {
				// The overs image is loaded each time this screen opens and is dropped in the else
				// branch when any other mode is set. If loading fails, oversTitle stays null.
				oversTitle = Image.createImage("/res/overs.png");
			} catch (Exception e) {
			}
			MainView.firstOversButton.setPosition(130, 80);
			MainView.secondOversButton.setPosition(120, 160);
			MainView.thirdOversButton.setPosition(130, 230);
		} else {
			oversTitle = null;
			mode = s;
			MainView.prevButton.setPosition(26, 293);
			MainView.nextButton.setPosition(495, 305);
		}
	}

	/**
	 * Called only on quit, just before the data store's exit; the delete runs before saveData.
	 */
	private void delRecStore() {
		MainView.dataStore.deleteRecStore();
		MainView.dataStore.saveData();
	}



	 /**
	  * A press only arms controls; each case forwards the point to the lists or buttons of the
	  * current screen, and the work happens on release.
	  */
	 public final void pointerPressed(final int x, final int y) {
	 switch (mode) {
	 case 2:
		 mainList.onPress(x, y);
		 break;
	 case 3:
		 // Only the reset row reacts on press, by switching its image; sound and vibration change
		 // on release.
		 if(isPointInRect(x, y, 210, 240, 240, 60))
			 resetPressed = 1;
		 break;
	 case 4:
		 helpList.onPress(x, y);
		 break;
	 case 7:
	 	MainView.firstOversButton.hitTest(x, y);
		MainView.secondOversButton.hitTest(x, y);
		MainView.thirdOversButton.hitTest(x, y);
		break;
	 case 8:
	 	teamLists[0].onPress(x, y);
		teamLists[1].onPress(x, y);
		MainView.prevButton.hitTest(x, y);
		break;
	 case 9:
	 	teamLists[0].onPress(x, y);
		teamLists[1].onPress(x, y);
		MainView.prevButton.hitTest(x, y);
		break;
	 case 11:
	 	MainView.prevButton.hitTest(x, y);
		if (MainView.nextButton.hitTest(x, y))
			loading = true;
		break;
	 case 12:
		MainView.nextButton.hitTest(x, y);
		break;
	 }
	 }
	
	/**
	 * Each case confirms controls armed by pointerPressed; checkClick is true only when the
	 * release point is still on the button that was pressed.
	 */
	public final void pointerReleased(final int x, final int y) {
		switch (mode) {
		case 2:
			if (play.checkClick(x, y))
				setMode((byte) 7);
			if (gameMode.checkClick(x, y))
				view.setScreen(3);
			if (settings.checkClick(x, y))
				setMode((byte) 3);
			if (help.checkClick(x, y))
				setMode((byte) 4);
			if (about.checkClick(x, y))
				setMode((byte) 5);
			if (exit.checkClick(x, y))
				setMode((byte) 6);
			mainList.onRelease(x, y);
			break;
		case 3:
			resetPressed = 0;
			// The back button is handled first and breaks out, so a release on it never toggles a
			// setting.
			if (backButton.contains(x, y) && mode != 2) {
				selectionReset = false;
				setMode((byte)2);
				break;
			}
			
			// The three rows share x 210 to 450 and are 60 high, starting at y 120, 180 and 240;
			// points on an edge are outside because isPointInRect is strict.
			if (isPointInRect(x, y, 210, 120, 240, 60)) 
			{
					view.soundOn = !view.soundOn;
			}
			if (isPointInRect(x, y, 210, 180, 240, 60)) 
			{
					view.vibrationOn = !view.vibrationOn;
			}
			// A release on the reset row sets the message shown by paint, deletes the stored
			// records and resets the tournament.
			if (isPointInRect(x, y, 210, 240, 240, 60)) 
			{
				selectionReset = true;
				MainView.dataStore.deleteRecStore();
				view.tournament.reset();
			}
			break;
		case 4:
			helpList.onRelease(x, y);
			if (backButton.contains(x, y))
				setMode((byte) 2);
			break;
		case 5:
			if (backButton.contains(x, y))
				setMode((byte) 2);
			break;
		case 7:
			if (MainView.firstOversButton.checkClick(x, y)) {
				oversChoice = 1;
				setMode((byte) 8);
			}
			if (MainView.secondOversButton.checkClick(x, y)) {
				oversChoice = 2;
				setMode((byte) 8);
			}
			if (MainView.thirdOversButton.checkClick(x, y)) {
				oversChoice = 3;
				setMode((byte) 8);
			}
				
			// The team lists are dropped here; setMode(8) builds new ones before any screen that
			// reads them.
			if (backButton.contains(x, y) && mode != 2)
				{teamLists[0]=null;
				teamLists[1]=null;
				setMode((byte) 2);	}
			break;
		case 8:
			// The left half, x 0 to 300, gives 1 and the right half, x 330 to 630, gives 2; a
			// release in the gap between them sets neither.
			if (isPointInRect(x, y, 0, 30, 300, 250))
				pick1 = 1;

			if (isPointInRect(x, y, 330, 30, 300, 250))
				pick1 = 2;

			// A result above -1 is taken as a row index, so n is a row of the right list and j a
			// row of the left list.
			int n, j;
			n = teamLists[0].onRelease(x, y);
			j = teamLists[1].onRelease(x, y);
			if (n > -1)
				pick1 = 2;
			if (j > -1)
				pick1 = 1;

			// pick1 is set above from the tap area and from the list that reports the team,
			// before setMode(9) reads it to rebuild the lists. Keep that order.
			if (n > -1) {
				firstTeam = (byte) n;
				setMode((byte) 9);
			}

			if (j > -1) {
				firstTeam = (byte) j;
				setMode((byte) 9);
			}

			if (MainView.prevButton.checkClick(x, y) && mode != 2)
				setMode((byte) 7);
			break;
		case 9:
			// The prev button is checked before the lists, so going back to screen 8 rebuilds both
			// lists before they see this release.
			if (MainView.prevButton.checkClick(x, y) && mode != 2)
				setMode((byte) 8);

			if (isPointInRect(x, y, 0, 30, 300, 250))
				pick2 = 1;
			if (isPointInRect(x, y, 330, 30, 300, 250))
				pick2 = 2;

			n = teamLists[0].onRelease(x, y);
			j = teamLists[1].onRelease(x, y);
			if (n > -1)
				pick2 = 2;
			if (j > -1)
				pick2 = 1;
			// the first pick is left out of its list, so later indices shift by one
			if (pick1 == 2) {
				if (n > -1) {
					// Example: with firstTeam 2 left out, row 2 of the shortened list is team 3,
					// while rows 0 and 1 keep their numbers.
					secondTeam = n < firstTeam ? (byte) n : (byte) (n + 1);
					setMode((byte) 11);
				}
				if (j > -1) {
					secondTeam = (byte) j;
					setMode((byte) 11);
				}
			}
			// When pick1 is 1 the left list is the shortened one, so only j is shifted; with
			// firstTeam 4, a j of 4 gives team 5 and a j of 3 stays 3.
			if (pick1 == 1) {
				if (n > -1) {
					secondTeam = (byte) n;
					setMode((byte) 11);
				}

				if (j > -1) {
					secondTeam = j < firstTeam ? (byte) j : (byte) (j + 1);
					setMode((byte) 11);
				}
			}

			break;
		case 11:
			if (MainView.nextButton.checkClick(x, y)) {
				setMode((byte) 10);
				// setMode(10) must run first because it sets up the match and computes the result,
				// and the result screen then shows CricketGame.oppScore. Mode 10 has no paint case,
				// and 12 replaces it at once.
				setMode((byte) 12);
			}
			if (MainView.prevButton.checkClick(x, y) && mode != 2)
				setMode((byte) 9);
			break;
		case 12:
			// Leaves the menu for screen 4 of the view once the result has been shown.
			if (MainView.nextButton.checkClick(x, y)) {
				view.setScreen(4);
			}
			break;
		}
	}

	/**
	 * Dragging only scrolls the lists of the current screen; buttons ignore drags.
	 */
	public final void pointerDragged(final int x, final int y) {
		switch (mode) {
		case 4:
			helpList.onDrag(x, y);
			break;
		case 2:
			mainList.onDrag(x, y);
			break;
		case 8:
			teamLists[0].onDrag(x, y);
			teamLists[1].onDrag(x, y);
			break;
		case 9:
			teamLists[0].onDrag(x, y);
			teamLists[1].onDrag(x, y);
			break;
		}
	}
	
	/**
	 * All four edges are exclusive: with rx 210 and rw 240, an integer x must be 211 to 449.
	 */
	private static boolean isPointInRect(int x, int y, int rx, int ry, int rw, int rh) {
	    if (rx < x && rx + rw > x && ry < y && ry+rh > y) return true;
	    return false;
	}
}
