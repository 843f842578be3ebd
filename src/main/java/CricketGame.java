/*
 * Runs the batting screen of a cricket match: each call to run advances one tick of bowling, ball
 * flight, shot timing, stump checks and end-of-innings checks; paint draws the screen for the
 * current state; and the pointer handlers turn touches into shots and state changes. All three
 * share the instance fields for ball, batsman, bowler and camera, plus static counters for balls,
 * wickets and the opponent's total. The ball moves in legs: a bowled or hit ball flies one or more
 * arcs and then rolls until it stops, and each finished leg is recognised by the ratio of its
 * length to pathLength. A match is set up by setMatch, then updateResults or updateResultsQuick to
 * pick the opponent's score and recolour the sprites, then startMatch before ticking in state 5.
 */
import java.util.Random;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Implements Runnable so a caller can drive it; each run call is one game tick, and nothing here
 * starts a thread, so the tick rate belongs to the caller.
 */
public final class CricketGame implements Runnable {
	/**
	 * Set by updateWinState when the balls or wickets run out, or in last-ball mode when the last
	 * ball ends below the target; once set, run stops deliveries and the next release in state 5
	 * leaves the match.
	 */
	private boolean isOverDone;
	/**
	 * Set by updateWinState when score passes oppScore; in last-ball mode it waits until the balls
	 * are used up.
	 */
	private boolean isTargetReached;
	/**
	 * Runs credited by the current shot; updateBall sets it when a scoring leg ends, and it goes
	 * back to 0 whenever a new delivery starts.
	 */
	public int lastRuns = 0;
	/**
	 * Match total, raised only in updateBall and compared with oppScore in updateWinState and
	 * paint.
	 */
	public int score = 0;
	/**
	 * True while a swing plays; set by a press on a shot key and cleared when swingFrame or
	 * shotFrame reaches its last value in run.
	 */
	private boolean isShotActive;
	/**
	 * Ticks since the ball last stopped; resetDelivery fires only on the tick it equals 8, and
	 * updateBall zeroes it when the ball comes to rest.
	 */
	public int delayTicks = 0;
	/**
	 * Ticks since the current delivery began; the bowler animates after 40 and the ball moves only
	 * after 50.
	 */
	public int bowlTicks = 0;
	/**
	 * When true, paint draws the touch prompt and forces swingFrame to 0, and presses cannot start
	 * a shot; a release in state 5 clears it.
	 */
	private boolean showTouchHint;
	/**
	 * Counts ticks so that effectFrame, the column of the result banner, advances once every 4
	 * ticks.
	 */
	public int phaseTicks = 0;
	/**
	 * Counts ticks so that stanceFrame advances once every 3 ticks.
	 */
	public int animTicks = 0;
	/**
	 * Column of the batsman's shot strip; paint shifts the strip left by swingFrame times the
	 * frame width.
	 */
	public int swingFrame = 0;
	/**
	 * Second per-shot counter, one step per tick up to 7; playShot is tried again at step 4 and
	 * the shot ends at 7.
	 */
	public int shotFrame = 0;
	/**
	 * False when the next ball opens an over, so that ball waits for a touch; true for the other
	 * five balls, which resetDelivery starts at once.
	 */
	private boolean needsReset;
	/**
	 * Pressed flags of the four on-screen keys; paint shows the pressed image for each one that is
	 * set. The right key sits at x 490, the far right at 565, the left at 10 and the inner left at
	 * 85.
	 */
	private boolean isKeyLeftHeld = false;
	private boolean isKeyRightHeld = false;
	private boolean isKeyFarRightHeld = false;
	private boolean isKeyLeftInnerHeld = false;
	/**
	 * True from the start of a delivery until resetBall or the end of the innings; while set,
	 * bowlTicks counts and the ball can move.
	 */
	private boolean isDelivering = false;
	/**
	 * Set on the first tick the ball enters the stump box, so a ball takes at most one wicket;
	 * resetBall clears it.
	 */
	private boolean isStumpHit = false;
	/**
	 * Set by either catch check and cleared after four ticks of fielder animation; it changes
	 * neither score nor wickets.
	 */
	private boolean isCaught = false;
	/**
	 * Shared generator for angles and shot targets; nextInt() % n keeps the sign, so the code
	 * either wraps it in Math.abs or adds it to a base value.
	 */
	public static Random random;
	/**
	 * Static so static helpers such as resetView can reach it; each new instance replaces it.
	 */
	public static MainView view;
	/**
	 * 0 is the waiting stance and 2 to 10 are shots chosen from the key pressed and where the ball
	 * is; paint picks the sprite strip from it and playShot the target range.
	 */
	public int shotType;
	/**
	 * Index 0 to 6 into teamCodesA or teamCodesB and the squad name tables, and the case picked in
	 * loadShotFramesA or loadShotFramesB.
	 */
	private byte playerTeam;
	/**
	 * Opponent index; in group play it counts the teams other than playerTeam, so values at or
	 * above playerTeam are shifted up by one before use. For playerTeam 2 and teamIndex 2 the
	 * opponent is team 3.
	 */
	private byte teamIndex;
	/**
	 * 1 selects the first group's codes, frames and squads; any other value selects the second
	 * group.
	 */
	private byte teamSide;
	/**
	 * Chooses the opponent's group in updateResultsQuick (1 for the first group) and in the chase
	 * scorecard (2 for the second group).
	 */
	private byte innings;
	/**
	 * Difficulty 1 to 3: sets the innings to 30, 60 or 90 balls and the opponent's total to 25-35,
	 * 55-65 or 85-100.
	 */
	private byte level;
	/**
	 * Match rule outside chase mode: 2 shows the target and ends the innings as soon as it is
	 * passed; other values decide only at the last ball.
	 */
	private byte overType = 0;
	/**
	 * Point a hit ball aims at, drawn at random per shot in playShot; the flight itself uses only
	 * the angle and distance worked out from it.
	 */
	public int shotTargetX;
	public int shotTargetY;
	/**
	 * Balls in the innings, reset to 0 by startMatch and set from level on every updateWinState
	 * call.
	 */
	public static int totalBalls;
	/**
	 * Wickets lost this match; ten end the innings.
	 */
	public static int wickets;
	/**
	 * Fixed at 640 by 360 in the constructor; every layout number in paint and in the handlers
	 * assumes this size.
	 */
	private static int clipWidth;
	private static int clipHeight;
	private static int screenWidth;
	private static int screenHeight;
	/**
	 * Screen state: 5 is play, 4 the over scorecard, 6 the pause menu and 3 a header view; run
	 * only does work in 5.
	 */
	public int state = 5;
	/**
	 * Five earlier points on the current flight leg, filled by updateBall and drawn by drawTrail;
	 * resetBall replaces them with zeros.
	 */
	private int[] trailX = new int[5];
	private int[] trailY = new int[5];
	// sine of 0..90 degrees, scaled by 16384
	public static final short[] sineTable = new short[]
		{
			(short) (0),
			(short) (286),
			(short) (572),
			(short) (857),
			(short) (1143),
			(short) (1428),
			(short) (1713),
			(short) (1997),
			(short) (2280),
			(short) (2563),
			(short) (2845),
			(short) (3126),
			(short) (3406),
			(short) (3686),
			(short) (3964),
			(short) (4240),
			(short) (4516),
			(short) (4790),
			(short) (5063),
			(short) (5334),
			(short) (5604),
			(short) (5872),
			(short) (6138),
			(short) (6402),
			(short) (6664),
			(short) (6924),
			(short) (7182),
			(short) (7438),
			(short) (7692),
			(short) (7943),
			(short) (8192),
			(short) (8438),
			(short) (8682),
			(short) (8923),
			(short) (9162),
			(short) (9397),
			(short) (9630),
			(short) (9860),
			(short) (10087),
			(short) (10311),
			(short) (10531),
			(short) (10749),
			(short) (10963),
			(short) (11174),
			(short) (11381),
			(short) (11585),
			(short) (11786),
			(short) (11982),
			(short) (12176),
			(short) (12365),
			(short) (12551),
			(short) (12733),
			(short) (12911),
			(short) (13085),
			(short) (13255),
			(short) (13421),
			(short) (13583),
			(short) (13741),
			(short) (13894),
			(short) (14044),
			(short) (14189),
			(short) (14330),
			(short) (14466),
			(short) (14598),
			(short) (14726),
			(short) (14849),
			(short) (14968),
			(short) (15082),
			(short) (15191),
			(short) (15296),
			(short) (15396),
			(short) (15491),
			(short) (15582),
			(short) (15668),
			(short) (15749),
			(short) (15826),
			(short) (15897),
			(short) (15964),
			(short) (16026),
			(short) (16083),
			(short) (16135),
			(short) (16182),
			(short) (16225),
			(short) (16262),
			(short) (16294),
			(short) (16322),
			(short) (16344),
			(short) (16362),
			(short) (16374),
			(short) (16382),
			(short) (16384)
		};
	// tangent of 0..45 degrees, scaled by 1024
	public static final short[] angleTable = new short[]
		{
			(short) (0),
			(short) (18),
			(short) (36),
			(short) (54),
			(short) (72),
			(short) (90),
			(short) (108),
			(short) (126),
			(short) (144),
			(short) (162),
			(short) (181),
			(short) (199),
			(short) (218),
			(short) (236),
			(short) (255),
			(short) (274),
			(short) (294),
			(short) (313),
			(short) (333),
			(short) (353),
			(short) (373),
			(short) (393),
			(short) (414),
			(short) (435),
			(short) (456),
			(short) (477),
			(short) (499),
			(short) (522),
			(short) (544),
			(short) (568),
			(short) (591),
			(short) (615),
			(short) (640),
			(short) (665),
			(short) (691),
			(short) (717),
			(short) (744),
			(short) (772),
			(short) (800),
			(short) (829),
			(short) (859),
			(short) (890),
			(short) (922),
			(short) (955),
			(short) (989),
			(short) (1024)
		};
	/**
	 * Length of the flight worked out when the ball was bowled or hit; the end of each leg is
	 * recognised by comparing peakHeight with fixed percentages of it.
	 */
	public int pathLength;
	/**
	 * Step at which the current airborne leg ends; 0 means the ball is rolling.
	 */
	public int peakHeight;
	/**
	 * Largest lift of the current arc in pixels, reached halfway through the leg.
	 */
	public int arcHeight;
	/**
	 * Lift applied this tick, negative so the ball rises above its shadow.
	 */
	public int arcOffset;
	/**
	 * Distance covered along the current leg, in the same units as pathLength and peakHeight.
	 */
	public int pathStep;
	/**
	 * Steps per tick; an airborne leg advances 2 * speed, and 0 means the ball is still and run
	 * does not call updateBall.
	 */
	public int speed;
	/**
	 * Drawn ball position: the shadow position plus arcOffset.
	 */
	public int ballX;
	public int ballY;
	/**
	 * Ground position under the ball; also where the next leg starts.
	 */
	public int shadowX;
	public int shadowY;
	public int bowlerX;
	public int bowlerY;
	/**
	 * Top-left of the stump sprite; the stump hit box lies strictly between stumpX and stumpX +
	 * 45, and between stumpY + 45 and y 352.
	 */
	public int stumpX = 255;
	public int stumpY = 260;
	/**
	 * Fixed fielder positions set in resetDelivery; checkCatchA and checkCatchB test a box about
	 * 25 pixels square near each.
	 */
	public int fielderAX;
	public int fielderBX;
	public int fielderAY;
	public int fielderBY;
	/**
	 * Batsman shadow position, moved in paint with each shot sprite and reset by resetBall.
	 */
	private static int playerShadowX;
	private static int playerShadowY;
	/**
	 * Top-left of the batsman sprite; every hit window in the pointer handlers, run and playShot
	 * is measured from it. On the 640 by 360 screen it rests at (235, 166).
	 */
	public int zoneX;
	public int zoneY;
	private Image backgroundImage;
	private Image stumpImage;
	private Image ballImage;
	private Image ballShadowImage;
	private Image scoreImage;
	private Image ballTrailImage;
	private Image playShadowImage;
	private Image fieldShadowImage;
	/**
	 * Source strips loaded once, two sheets per kind at index 0 and 1; loadShotFrames and
	 * loadFieldFrames recolour them per team into the instance images below.
	 */
	private static Image[] offShotImages = new Image[2];
	private static Image[] legShotImages = new Image[2];
	private static Image[] straitShotImages = new Image[2];
	private static Image[] fieldShotImages = new Image[2];
	private static Image[] bowlShotImages = new Image[2];
	private static Image[] defendShotImages = new Image[2];
	/**
	 * Result banners; paint reads indices 0 to 3.
	 */
	private static Image[] gameIconImages = new Image[5];
	/**
	 * Run banners for 1, 2, 3, 4 and 6 runs; a result of 5 reuses the four-run banner.
	 */
	private static Image[] runIconImages = new Image[5];
	/**
	 * Even indices are the four keys at rest, and the next odd index is the same key pressed.
	 */
	private Image[] keyImages = new Image[8];
	private static Image[] scoreboardImages = new Image[2];
	private Image touchImage;
	/**
	 * Team-coloured strips built by loadShotFramesA/B and loadFieldFramesA/B and set to null by
	 * releaseImages; paint in state 5 needs them filled.
	 */
	private Image offShotLeftImage;
	private Image offShotRightImage;
	private Image legShotLeftImage;
	private Image legShotRightImage;
	private Image straitShotLeftImage;
	private Image straitShotRightImage;
	private Image defendShotLeftImage;
	private Image defendShotRightImage;
	private Image bowlFrameImage;
	private Image bowlAltImage;
	private Image fieldFrameImage;
	private Image fieldAltImage;
	/**
	 * Bowler sprite column, 0 to 12; the ball is drawn only past 9, and a press counts as a shot
	 * only past 4.
	 */
	public int bowlerFrame = 0;
	/**
	 * Slows shot 10 to one swing frame every two ticks.
	 */
	public int subTicks = 0;
	/**
	 * Completed deliveries this match; every sixth opens the scorecard, and the ball after it
	 * waits for a touch.
	 */
	public static int ballsBowled = 0;
	/**
	 * Runs since the last wicket, copied into ballScores for the current batter.
	 */
	public int sessionRuns = 0;
	/**
	 * Index of the current batter in ballScores and in the squad name tables, raised on each
	 * wicket; the scorecard lists rows 0 to ballIndex.
	 */
	public int ballIndex = 0;
	/**
	 * Fielder sprite column, shared by both fielders.
	 */
	public int catchFrame;
	/**
	 * Counts sprite sets built by the load methods; it is printed, and reset on a release in state
	 * 0.
	 */
	public int frameCounter = 0;
	/**
	 * Batsman stance column for shotType 0, showing 0, 1, 2, 3 and 8 in turn.
	 */
	public int stanceFrame;
	/**
	 * Column of the result banner strip; set to 0 when a new result appears so the strip plays
	 * from its start.
	 */
	public int effectFrame;
	/**
	 * Runs per batter, one slot per batter index, shown on the scorecard.
	 */
	public int[] ballScores = new int[12];
	public int launchX;
	public int launchY;
	/**
	 * Column of the ball and shadow strips, picked from the ball's screen y on each tick.
	 */
	public int rowIndex;
	/**
	 * Ticks spent rolling, used to slow the ball at intervals.
	 */
	public int slowTicks;
	/**
	 * Point the camera follows; scrollCamera moves toward it.
	 */
	public int trackX;
	public int trackY;
	/**
	 * Scroll offset applied with translate in paint; cameraY is only ever set to 0.
	 */
	public int cameraX;
	public int cameraY;
	/**
	 * Which banner paint shows: 1 to 6 are runs, 7 a wicket, 8 a lost match, 10 a won match and 0
	 * none.
	 */
	private static int result = 0;
	public ImageButton continueButton;
	public ImageButton resumeButton;
	public ImageButton quitButton;
	/**
	 * Scrollable scorecard, rebuilt on each change to state 4.
	 */
	public ScrollView scorePanel;
	/**
	 * Opponent's total; the target shown is oppScore + 1, and the innings is won only when score
	 * goes above oppScore.
	 */
	public static int oppScore;
	/**
	 * Stand-alone chase mode; leaving it goes to screen 2 and records no tournament result.
	 */
	public boolean isChasing = false;
	/**
	 * Seven codes per group, indexed by playerTeam or by the adjusted teamIndex.
	 */
	public String[] teamCodesA = new String[]
		{
			"AUS",
			"CAN",
			"KEN",
			"NZ",
			"PAK",
			"SL",
			"ZIM"
		};
	public String[] teamCodesB = new String[]
		{
			"BAN",
			"ENG",
			"IND",
			"IRE",
			"NED",
			"SA",
			"WI"
		};
	/**
	 * Direction of the current leg in degrees with y growing down the screen, so 90 moves straight
	 * down and 270 straight up.
	 */
	public int launchAngle;

	/**
	 * Keeps the view in the static field, fixes the screen at 640 by 360 and loads every resource
	 * at once, so the instance is ready for setMatch.
	 */
	public CricketGame(MainView gameView)
	{
		view = gameView;
		clipWidth = 640;
		clipHeight = 360;
		screenWidth = 640;
		screenHeight = 360;
		random = new Random();
		
		loadImages();
	}
	
	/**
	 * Replaces the stored record: the store is deleted first and then written afresh from the
	 * current data.
	 */
	private static void saveGame()
	{
	    MainView.dataStore.deleteRecStore();
	    MainView.dataStore.saveData();
	}

	/**
	 * All loads share one try block, so the first failing resource stops the rest, including the
	 * buttons created at the end, and the error is dropped.
	 */
	private void loadImages()
	{
		try
		{
			continueButton = new ImageButton(0, 0, "/res/menu/cont0.png", "/res/menu/cont1.png");
			continueButton.setPosition(500, 10);
			
			stumpImage = Image.createImage("/res/ico/stump.png");
			scoreImage = Image.createImage("/res/score.png");
			backgroundImage = Image.createImage("/res/bgd.jpg");
			ballImage = Image.createImage("/res/ball.png");
			ballShadowImage = Image.createImage("/res/ballShadow.png");
			playShadowImage = Image.createImage("/res/playShadow.png");
			fieldShadowImage = Image.createImage("/res/fieldShadow.png");
			ballTrailImage = Image.createImage("/res/ballTrail.png");
			touchImage = Image.createImage("/res/touch.png");
			
			// The shot strips have their own try block, so a failure there does not stop the icons
			// and keys below.
			loadShotImages();
			byte iconIndex = 0;
		    // Loads game0 to game3 into the first four banner slots.
		    while(iconIndex < 4)
		    {
			  gameIconImages[iconIndex] = Image.createImage("/res/ico/game" + iconIndex + ".png");
			  iconIndex++;
		    }

		    byte runIndex = 0;
		    while(runIndex < 5)
		    {
			  runIconImages[runIndex] = Image.createImage("/res/ico/run" + runIndex + ".png");
			  runIndex++;
		    }

		    byte keyIndex = 0;
		    while(keyIndex < 8)
		    {
			  keyImages[keyIndex] = Image.createImage("/res/keys/key" + keyIndex + ".png");
			  keyIndex++;
		    }
		    
		    // Both pause buttons use the same two images; paint writes RESUME and QUIT over them.
		    resumeButton = new ImageButton(0, 0, "/res/menu/bowl00.png", "/res/menu/bat00.png");
			quitButton = new ImageButton(0, 0, "/res/menu/bowl00.png", "/res/menu/bat00.png");
		}
		catch(Exception e)
		{
		}
	}
	
	/**
	 * Loads both sheets of each shot, fielder and scoreboard strip; index 1 of the bowl strips
	 * becomes the batsman's frames for shot 10, while index 0 is the bowler.
	 */
	private static void loadShotImages()
	{
		try
        {
            byte partIndex = 0;
            while(partIndex < 2)
            {
              offShotImages[partIndex] = Image.createImage("/res/Shot/Off" + partIndex + ".png");
              bowlShotImages[partIndex] = Image.createImage("/res/Shot/Bowl" + partIndex + ".png");
              legShotImages[partIndex] = Image.createImage("/res/Shot/Leg" + partIndex + ".png");
              straitShotImages[partIndex] = Image.createImage("/res/Shot/Strait" + partIndex + ".png");
              defendShotImages[partIndex] = Image.createImage("/res/Shot/Defend" + partIndex + ".png");
              fieldShotImages[partIndex] = Image.createImage("/res/Shot/Field" + partIndex + ".png");
              scoreboardImages[partIndex] = Image.createImage("/res/sbd" + partIndex + ".png");
              partIndex++;
            }
        }
        catch(Exception e)
        {
        }
	}
	
	/**
	 * Only stores the match settings; nothing is loaded or reset until updateResults and
	 * startMatch run.
	 */
	public final void setMatch(byte team, byte teamIdx, byte side, byte inn, byte diff, boolean chase, byte overs)
	{
		playerTeam = team;
		teamIndex = teamIdx;
		teamSide = side;
		innings = inn;
		level = diff;
		isChasing = chase;
		overType = overs;
	}
	
	/**
	 * Picks the opponent's total for the current level and builds the team-coloured sprites: the
	 * batsman from playerTeam in its own group, and the bowler and fielders from the opponent.
	 * Exceptions while recolouring are dropped, which leaves those images as they were.
	 */
	public final void updateResults()
	{
		System.out.println("check" + " " + " " + playerTeam + "   " + teamIndex);
		oppScore = randomOppScore(level);
		System.out.println("oppScore" + oppScore + "balls" + totalBalls);
		
		try
        {
			// Once a tournament match has been won, the opponent's sprites come from the other
			// group and teamIndex is used as it stands.
			if(Tournament.matchOneWon == 1 || Tournament.matchTwoWon == 1)
			{
    			if(teamSide == 1)
                {
    				loadShotFramesA(playerTeam);
                   	loadFieldFramesB(teamIndex);
                }
    			else
                {
    				loadShotFramesB(playerTeam);
                   	loadFieldFramesA(teamIndex);
                }
			}
			else
			{
				if(teamSide == 1)
                {
    				loadShotFramesA(playerTeam);
                   	// Group play: the opponent comes from the player's own group, so its index
                   	// skips playerTeam. With playerTeam 1, teamIndex 1 loads team 2 and teamIndex
                   	// 0 loads team 0.
                   	if(teamIndex >= playerTeam)
                   	{
                   		loadFieldFramesA(teamIndex+1);
                   	}
                   	else
                   	{
                   		loadFieldFramesA(teamIndex);
                   	}
                }
    			else
                {
    				loadShotFramesB(playerTeam);
                   	if(teamIndex >= playerTeam)
                   	{
                   		loadFieldFramesB(teamIndex+1);
                   	}
                   	else
                   	{
                   		loadFieldFramesB(teamIndex);
                   	}
                }
			}
        }
        catch(Exception e)
        {
        }
	}
	
	/**
	 * Sets up a single match: the opponent's group follows innings rather than teamSide, and
	 * teamIndex is used as it stands.
	 */
	public final void updateResultsQuick()
	{
		System.out.println("checkQ" + " " + " " + playerTeam + "   " + teamIndex);
		oppScore = randomOppScore(level);
		System.out.println("oppScore" + oppScore + "balls" + totalBalls);
		
		try
        {
			if(teamSide == 1)
            {
				loadShotFramesA(playerTeam);
            }
			else
            {
				loadShotFramesB(playerTeam);
            }
			
			if(innings == 1)
            {
				loadFieldFramesA(teamIndex);
            }
			else
            {
				loadFieldFramesB(teamIndex);
            }
        }
        catch(Exception e)
        {
        }
	}
	
	/**
	 * Returns a random total for level 1 to 3, inclusive at both ends, and also stores it in
	 * oppScore. Any other level leaves oppScore at its last value.
	 */
	private static int randomOppScore(int level)
	{
		if(level == 1)
		{
			oppScore = Math.abs(randomInRange(25, 35));
		}
		if(level == 2)
		{
			oppScore = Math.abs(randomInRange(55, 65));
		}
		if(level == 3)
		{
			oppScore = Math.abs(randomInRange(85, 100));
		}
		return oppScore;
	}

	/**
	 * Runs every tick: it refreshes totalBalls from level and sets the end flags without ever
	 * clearing them, so once set they stay until startMatch. A level outside 1 to 3 leaves
	 * totalBalls at the 0 from startMatch, which ends the innings on the first tick.
	 */
	private void updateWinState()
	{
		if(level == 1)
		{
			totalBalls = 30;
		}
		if(level == 2)
		{
			totalBalls = 60;
		}
		if(level == 3)
		{
			totalBalls = 90;
		}
		
		// Chase mode ends on balls, wickets or a total above oppScore, whichever comes first; more
		// than one flag can be set on the same tick.
		if(isChasing)
		{
			if(ballsBowled >= totalBalls)
			{
				isOverDone = true;
				effectFrame = 3;
			}
			
			if(wickets >= 10)
			{
				isOverDone = true;
				effectFrame = 3;
			}
			
			if(score > oppScore)
			{
				isTargetReached = true;
				effectFrame = 3;
			}
		}
		else
		{
			// Target mode: the innings stops as soon as the total passes oppScore.
			if(overType == 2)
			{
				if(ballsBowled >= totalBalls)
				{
					isOverDone = true;
					effectFrame = 3;
				}
				if(wickets >= 10)
				{
					isOverDone = true;
					effectFrame = 4;
				}
				
				if(score > oppScore)
				{
					isTargetReached = true;
					effectFrame = 3;
				}
			}
			else
			{
				// Last-ball mode: apart from ten wickets, nothing ends the innings until the balls
				// are used up. Against an oppScore of 39, a final total of 40 sets
				// isTargetReached, 38 sets isOverDone and 39 sets neither.
				if(wickets >= 10)
				{
					isOverDone = true;
					effectFrame = 3;
				}
				if(ballsBowled >= totalBalls)
				{
					if(score > oppScore)
					{
						isTargetReached = true;
						effectFrame = 3;
					}
				}
				if(ballsBowled >= totalBalls)
				{
					if(score < oppScore)
					{
						isOverDone = true;
						effectFrame = 3;
					}
				}
			}
		}
	}

	/**
	 * Resets all per-match counters and the ball state, then shows the touch hint before the first
	 * delivery. resumeButton and quitButton must already exist, which means loadImages must have
	 * succeeded.
	 */
	public final void startMatch()
	{
		if(isChasing)
		{
		}
		
		// Starts the camera's target at the launch point, inside the 150 to 430 band, so
		// scrollCamera holds still before the first ball.
		trackX = launchX = (screenWidth >> 1) + 1;
		launchY = 158;
		trackY = 158;
		cameraX = 0;
		cameraY = 0;
		result = 0;
		swingFrame = 0;
		effectFrame = 0;
		sessionRuns = 0;
		catchFrame = 0;
	    // A fresh array drops the previous match's scorecard.
	    ballScores = new int[12];
	    ballIndex = 0;
		
		// Left at 0 here; the first updateWinState in run sets it from level.
		totalBalls = 0;
		ballsBowled = 0;
		score = 0;
		wickets = 0;
		isOverDone = false;
		isTargetReached = false;
		isDelivering = false;
		
		state = 5;
		delayTicks = 0;
		animTicks = 0;
		
		// resetBall writes ballScores[ballIndex] from sessionRuns, so it runs after both have been
		// zeroed.
		resetBall();

		// Set after resetBall so the first ball waits for a touch.
		showTouchHint = true;
		
        resumeButton.setPosition(220, 140);
		quitButton.setPosition(220, 220);
	}
	
	/**
	 * Static wrapper so the stump check can reset the view through the shared field.
	 */
	private static void resetView()
	{
		view.reset();
	}

	/**
	 * Prepares the next ball once delayTicks reaches 8: it puts batsman, ball, bowler and fielders
	 * back in place and gives the ball its bowling leg.
	 */
	private void resetDelivery()
	{
		playerShadowX = zoneX-12;
		playerShadowY = zoneY+139;
		zoneX = (screenWidth >> 1) - 85;
		zoneY = screenHeight - 194;
		swingFrame = 0;
		shotType = 0;
		
		// The first ball of each over, the match's first included, waits for a touch; the others
		// are bowled straight away.
		if((ballsBowled%6) == 0)
		{
			showTouchHint = true;
			needsReset = false;
		}
		else
		{
			needsReset = true;
		}
		
		ballX = launchX = (screenWidth >> 1) + 1;
		launchY = ballY = 158;
		pathStep = 0;
		// nextInt() % 10 lies between -9 and 9, so the ball heads down the screen at 81 to 99
		// degrees.
		launchAngle = 90 + (random.nextInt() % 10);
		pathLength = 120;
		// 65% of 120 is 78; updateBall recognises that ratio as the bowled leg when it ends.
		peakHeight = (pathLength * 65) / 100;
		
		arcHeight = 50;
		// 5 + 120 / 55 gives 7, so each tick moves 14 steps and the 78-step leg takes six ticks.
		speed = 5 + (pathLength / 55);
		bowlerX = (screenWidth >> 1) + 4;
		bowlerY = 152;
		fielderAX = 40;
		fielderAY = 145;
		fielderBX = 575;
	    fielderBY = 154;
	    // Does what a release does in state 5, so the five mid-over balls start without a touch.
	    if(needsReset)
	    {
		    result = 0;
			lastRuns = 0;
			bowlTicks = 0;
			isDelivering = true;
	    }
	}

	/**
	 * One tick of play. Only state 5 moves anything, in this order: schedule the next ball, check
	 * the end of the innings, move the ball, check catches, animate the batsman, banner and
	 * bowler, then advance a running shot. The camera scrolls in every state unless both end flags
	 * are set.
	 */
	public final void run()
	{
		switch(state)
		{
		case 5:
			view.update();
			delayTicks += 1;
			// Equality fires once per stop, because updateBall zeroes delayTicks when the ball
			// comes to rest.
			if(delayTicks == 8)
			{
				resetDelivery();
			}
			
			updateWinState();
			
			if(isDelivering)
			{
				showTouchHint = false;
				bowlTicks += 1;
				// The bowler animates from tick 40, so the ball leaves the hand ten ticks later.
				if(bowlTicks > 50)
				{
					// speed is 0 after resetBall, so a stopped ball stays put until resetDelivery
					// gives it speed again.
					if(speed > 0)
					{
						if(ballY < 120 && arcHeight < 10)
						{
						}
						updateBall();
					}
				}
			}
			
			// Tested on every tick, whether or not a ball is in play.
			checkCatchA();
			checkCatchB();
			if(stanceFrame < 9)
			{
				animTicks += 1;
				if(animTicks == 3)
				{
				   stanceFrame = stanceFrame+1;
					animTicks = 0;
				}
			}
			
			// Stance frames skip from 4 to 8, and 9 wraps to 0. Frames 5..7 are never shown.
			if(stanceFrame == 4)
			{
				stanceFrame = 8;
			}
			if(stanceFrame == 9)
			{
				stanceFrame = 0;
			}
			
			// While play goes on, the banner steps one column every 4 ticks up to 4 and holds
			// there.
			if(!isOverDone && !isTargetReached)
			{
				if(effectFrame < 4)
				{
					phaseTicks += 1;
					if(phaseTicks == 4)
					{
					    effectFrame = effectFrame+1;
						phaseTicks = 0;
					}
				}
				if(effectFrame == 4)
				{
					effectFrame = 4;
				}
			}
			else
			{
				// After the innings ends, deliveries stop and the banner stays on column 3.
				isDelivering = false;
				swingFrame = 0;
				effectFrame = 3;
			}
			
			if(isDelivering)
			{
				// The bowler runs through frames 0 to 12 once bowlTicks passes 40 and stays on 12
				// until resetBall.
				if(bowlTicks > 40)
				{
					if(bowlerY < 140)
					{
						bowlerY += 1;
					}
					if(bowlerFrame < 12)
					{
						bowlerFrame += 1;
					}
					if(bowlerFrame == 12)
					{
						bowlerFrame = 12;
					}
				}
			}
		
			// A catch plays the fielders' four frames and then clears itself.
			if(isCaught)
			{	
				System.out.println("caught");
				
				if(catchFrame < 4)
				{
					catchFrame += 1;
				}
				if(catchFrame == 4)
				{
					catchFrame = 0;
					isCaught = false;
				}
			}

			// After a wicket the fielders run to frame 4 and stay there until resetBall zeroes
			// catchFrame.
			if(result == 7)
			{
				if(catchFrame < 4)
				{
					catchFrame += 1;
				}
				if(catchFrame == 4)
				{
					catchFrame = 4;
				}
			}
				
			if(isShotActive)
			{
				// Shot 10 swings at half speed and ends on frame 4; playShot has no case for it,
				// so the ball keeps its course.
				if(shotType == 10)
				{
					if(swingFrame < 5)
                    {
						subTicks += 1;
					    if(subTicks == 2)
					    {
						    swingFrame = swingFrame+1;
						    subTicks = 0;
					    }
				    }
					if(swingFrame == 4)
					{
						swingFrame = 4;
						isShotActive = false;
					}
				}
				else
				{
				  // Other shots advance one frame per tick, and playShot is tried on frame 2
				  // against the wide hit window.
				  if(swingFrame < 9)
				  {
					  swingFrame += 1;
			      }
				  if(swingFrame == 2)
				  {
					  if(ballX > (zoneX- 20) && ballX < (zoneX+ 155) && ballY > (zoneY+ 15) && ballY < (zoneY+ 110) )
					  {
						  playShot(shotType);
					  }
				  }
				  if(swingFrame == 9)
				  {
					  swingFrame = 0;
					  isShotActive = false;
				  }
				  // The shadow slides one pixel right per tick for the rest of the swing.
				  if(swingFrame > 3)
				  {
					  playerShadowX += 1;
				  }
				}
			}
			// A second try at shotFrame 4 against a narrower window; if both tries land, the
			// second re-aims the ball from where it is at that moment. Whichever counter reaches
			// its end first clears isShotActive.
			if(isShotActive)
			{
				if(shotFrame < 7)
				{
					shotFrame += 1;
				}
				
				if(shotFrame == 4)
				{
					if(ballX > (zoneX- 20) && ballX < (zoneX+ 120) && ballY > (zoneY+ 21) && ballY < (zoneY+ 95) )
					{
					  playShot(shotType);
					}
				}
				
				if(shotFrame == 7)
				{
					shotFrame = 0;
					isShotActive = false;
				}
			}
			break;
		default:
			break;
		}
		if(isOverDone)
		{
			if(isTargetReached)
			{
			}
			else
			{
				scrollCamera();
			}
		}
		else
		{
			scrollCamera();
		}
	}
	
	/**
	 * Draws according to state; only states 3 to 6 draw anything. In state 5 the world is drawn
	 * shifted by the camera, then the score box, banner and keys in screen space. paint also
	 * writes game state: the shot sprites move zoneX, zoneY and the shadow, and the end of the
	 * match sets result and the touch prompt.
	 */
	public final void paint(Graphics graphics)
	{
		switch(state)
		{
		case 0:
			break;
		case 1:
			break;
		case 2:
			break;
		case 3:
			graphics.drawImage(scoreboardImages[0], 0, 0, Graphics.LEFT | Graphics.TOP);
			if(teamSide == 1)
			{
				view.drawString(teamCodesA[playerTeam], graphics, 550, 10);
			}
			else
			{
				view.drawString(teamCodesB[playerTeam], graphics, 550, 10);
			}
			
			view.drawString("Over:", graphics, 550, 31);
			if(teamSide == 1)
			{
				   // Same shift as in updateResults: the opponent index skips playerTeam.
				   if(teamIndex>=playerTeam)
				   {
					   view.drawString(teamCodesA[teamIndex+1], graphics, 550, 55);
				   }
				   else
				   {
					   view.drawString(teamCodesA[teamIndex], graphics, 550, 55);
				   }
			}
			else
			{
				if(teamIndex>=playerTeam)
				   {
					   view.drawString(teamCodesB[teamIndex+1], graphics, 550, 55);
				   }
				   else
				   {
					   view.drawString(teamCodesB[teamIndex], graphics, 550, 55);
				   }
			}
			break;
		case 4:
			graphics.drawImage(backgroundImage, -100, -100, Graphics.LEFT | Graphics.TOP);
			graphics.drawImage(scoreboardImages[0], 0, 0, Graphics.LEFT | Graphics.TOP);
			if(teamSide == 1)
			{
				graphics.drawImage(MainView.groupOneTeamImages[playerTeam], 10, 2, Graphics.LEFT | Graphics.TOP);
			}
			else
			{
				graphics.drawImage(MainView.groupTwoTeamImages[playerTeam], 10, 2, Graphics.LEFT | Graphics.TOP);
			}
			view.drawText("EXTRAS:                          TOTAL:", graphics, 200, 315, 1, 640, 0);
			graphics.setClip(0, 0, screenWidth, screenHeight);
			view.drawText(Integer.toString(score), graphics, 492, 317, 0, 640, 0);
			graphics.setClip(0, 0, screenWidth, screenHeight);
			scorePanel.paint(graphics);
			
			continueButton.draw(graphics);
			break;
		case 5:
			// Clears to black first, so any area the shifted background does not cover is filled.
			graphics.setColor(0);
			graphics.fillRect(0, 0, screenWidth, screenHeight);
			// World coordinates from here on; the clip is given in world units too, so it matches
			// the visible screen.
			graphics.translate(-cameraX, -cameraY);
			graphics.drawImage(backgroundImage, -100, -100, Graphics.LEFT | Graphics.TOP);
			graphics.setClip(cameraX, cameraY, screenWidth, screenHeight);
			// The ball appears only once the bowler is past frame 9.
			if(ballY>0 && bowlerFrame > 9)
			{
				drawBall(graphics);
			}
			
			// The trail shows for fast balls and for the lofted shots 7 and 8.
			if(speed >3 || shotType == 7 || shotType == 8)
			{
				drawTrail(graphics);
			}
			
			graphics.setClip(cameraX, cameraY, screenWidth, screenHeight);
			drawFielderA(graphics);
			drawFielderB(graphics);
			graphics.setClip(cameraX, cameraY, screenWidth, screenHeight);
			drawBowler(graphics);
			drawShadow(graphics);
			graphics.setClip(cameraX, cameraY, screenWidth, screenHeight);
			
			// batsman
			switch(shotType)
			{
			// Each batsman sheet is a row of equal-width frames: clip to one frame and shift the
			// sheet left by frame times width. For shot 2 at swingFrame 3 the sheet starts 288
			// pixels left of zoneX - 5, so its fourth 96-wide frame fills the clip. Stance 0 uses
			// stanceFrame; the shots use swingFrame.
			case 0:
				graphics.clipRect(zoneX, zoneY, 85, 159);
				graphics.drawImage(defendShotLeftImage, zoneX-(stanceFrame*85), zoneY, Graphics.LEFT | Graphics.TOP);
				break;
			case 1:
				break;
			case 2:
				graphics.clipRect(zoneX-5, zoneY-30, 96, 183);
				graphics.drawImage(defendShotRightImage, zoneX-5-(swingFrame*96), zoneY-30, Graphics.LEFT | Graphics.TOP);
				break;
			case 3:
				graphics.clipRect(zoneX, zoneY-4, 138, 173);
				graphics.drawImage(legShotLeftImage, zoneX-(swingFrame*138), zoneY-4, Graphics.LEFT | Graphics.TOP);
				// Shots 3 and 6 also move the batsman zone, which shifts every hit window until
				// resetBall restores it.
				zoneX = (screenWidth >> 1) - 47;
			    playerShadowX = zoneX + 6;
			    playerShadowY = zoneY + 130;
				break;
			case 4:
				graphics.clipRect(zoneX-25, zoneY-50, 213, 208);
				graphics.drawImage(legShotRightImage, zoneX-25-(swingFrame*213), zoneY-50, Graphics.LEFT | Graphics.TOP);
				playerShadowX = zoneX + 48;
			    playerShadowY = zoneY + 143;
				break;
			case 5:
				graphics.clipRect(zoneX-20, zoneY-18, 163, 176);
				graphics.drawImage(offShotLeftImage, zoneX-20-(swingFrame*163), zoneY-18, Graphics.LEFT | Graphics.TOP);
				playerShadowX = zoneX + 22;
			    playerShadowY = zoneY + 136;
				break;
			case 6:
				graphics.clipRect(zoneX-43, zoneY-72, 173, 223);
				graphics.drawImage(offShotRightImage, zoneX-43-(swingFrame*173), zoneY-72, Graphics.LEFT | Graphics.TOP);
				zoneY = screenHeight - 194+4;
			    zoneX = (screenWidth >> 1) - 78;
			    playerShadowX = zoneX -12;
			    playerShadowY = zoneY +132;
				break;
			case 7:
				graphics.clipRect(zoneX, zoneY-71, 103, 221);
				graphics.drawImage(straitShotLeftImage, zoneX-(swingFrame*103), zoneY-71, Graphics.LEFT | Graphics.TOP);
				playerShadowX = zoneX + 20;
			    playerShadowY = zoneY + 142;
				break;
			case 8:
				graphics.clipRect(zoneX, zoneY-10, 95, 176);
				graphics.drawImage(straitShotRightImage, zoneX-(swingFrame*95), zoneY-10, Graphics.LEFT | Graphics.TOP);
				playerShadowX = zoneX + 20;
			    playerShadowY = zoneY + 142;
				break;
			case 9:
				graphics.clipRect(zoneX, zoneY-10, 95, 176);
				graphics.drawImage(straitShotRightImage, zoneX-(swingFrame*95), zoneY-10, Graphics.LEFT | Graphics.TOP);
				playerShadowX = zoneX + 20;
			    playerShadowY = zoneY + 142;
				break;
			case 10:
				graphics.clipRect(zoneX+5, zoneY-70, 147, 241);
				graphics.drawImage(bowlAltImage, zoneX+5-(swingFrame*147), zoneY-70, Graphics.LEFT | Graphics.TOP);
				playerShadowX = zoneX + 8;
			    playerShadowY = zoneY + 142;
				break;
			}
			
			graphics.setClip(cameraX, cameraY, screenWidth, screenHeight);
			
			// stump
			if(isStumpHit)
			{
				// The stump sheet is cut into 56-pixel frames; a hit shows the frame 112 pixels
				// in.
				graphics.clipRect(255 , 260 , 56 ,98);
			    graphics.drawImage(stumpImage, stumpX - 112 , stumpY ,Graphics.LEFT | Graphics.TOP);
			}
			else
			{
				graphics.clipRect(255 , 260 , 56 ,98);
		        graphics.drawImage(stumpImage, stumpX - 0 , stumpY ,Graphics.LEFT | Graphics.TOP);
			}
			
			graphics.setClip(cameraX, cameraY, screenWidth, screenHeight);
			// Undoes the camera shift so the score box, banner and keys stay fixed on screen.
			graphics.translate(cameraX, cameraY);
			
			// Chase mode always shows the target; the other mode shows it only when overType is 2.
			if(isChasing)
			{
				graphics.drawImage(scoreImage, 2, 1, Graphics.LEFT | Graphics.TOP);
				graphics.setColor(0xffffff);
				if(teamSide == 1)
				{
					view.drawText(teamCodesA[playerTeam], graphics, 20, 16, 0, 640, 0);
				}
				else
				{
					view.drawText(teamCodesB[playerTeam], graphics, 20, 16, 0, 640, 0);
				}
				
				view.drawText(score + "/" + wickets, graphics, 110, 16, 0, 640, 0);
				view.drawText("OVER:", graphics, 20, 41, 0, 640, 0);
				// Overs as completed overs and balls: 14 balls show 2.2.
				view.drawText(ballsBowled / 6 + "." + (ballsBowled % 6), graphics, 110, 41, 0, 640, 0);
				view.drawText("TARGET:", graphics, 20, 70, 0, 640, 0);
				// The target is one run more than the opponent's total.
				view.drawText(Integer.toString(oppScore + 1), graphics, 105, 70, 0, 640, 0);
			}
			else
			{
				graphics.drawImage(scoreImage, 2, 2, Graphics.LEFT | Graphics.TOP);
				graphics.setColor(0xffffff);
				if(teamSide == 1)
				{
					view.drawText(teamCodesA[playerTeam], graphics, 20, 16, 0, 640, 0);
				}
				else
				{
					view.drawText(teamCodesB[playerTeam], graphics, 20, 16, 0, 640, 0);
				}
				view.drawText(score + "/" + wickets, graphics, 110, 16, 0, 640, 0);
				view.drawText("OVER:", graphics, 20, 41, 0, 640, 0);
				view.drawText(ballsBowled / 6 + "." + (ballsBowled % 6), graphics, 110, 41, 0, 640, 0);
				if(overType == 2)
				{
					view.drawText("TARGET:", graphics, 20, 70, 0, 640, 0);
					view.drawText(Integer.toString(oppScore + 1), graphics, 105, 70, 0, 640, 0);
				}
			}
			// result icons
			switch(result)
			{
			// Each banner is a strip of equal frames; the clip is one frame wide and effectFrame
			// picks the frame. Run banners also redraw the keys unless both end flags are set.
			case 1:
				graphics.clipRect((screenWidth >> 1) - 20, 80, 48, 77);
				graphics.drawImage(runIconImages[0], (screenWidth >> 1) - 20 - (effectFrame * 48), 80,
						Graphics.LEFT | Graphics.TOP);
				
				graphics.setClip(0, 0, screenWidth, screenHeight);
				if(isOverDone && isTargetReached)
				{
				}
				else
				{
					graphics.drawImage(keyImages[0], 490, 250, Graphics.LEFT | Graphics.TOP);
					graphics.drawImage(keyImages[4], 565, 250, Graphics.LEFT | Graphics.TOP);
					graphics.drawImage(keyImages[2], 10, 250, Graphics.LEFT | Graphics.TOP);
					graphics.drawImage(keyImages[6], 85, 250, Graphics.LEFT | Graphics.TOP);
				}
				break;
			case 2:
				graphics.clipRect((screenWidth >> 1) - 20, 80, 65, 76);
				graphics.drawImage(runIconImages[1], (screenWidth >> 1) - 20 - (effectFrame * 65), 80,
						Graphics.LEFT | Graphics.TOP);
				graphics.setClip(0, 0, screenWidth, screenHeight);
				if(isOverDone && isTargetReached)
				{
				}
				else
				{
					graphics.drawImage(keyImages[0], 490, 250, Graphics.LEFT | Graphics.TOP);
					graphics.drawImage(keyImages[4], 565, 250, Graphics.LEFT | Graphics.TOP);
					graphics.drawImage(keyImages[2], 10, 250, Graphics.LEFT | Graphics.TOP);
					graphics.drawImage(keyImages[6], 85, 250, Graphics.LEFT | Graphics.TOP);
				}
				break;
			case 3:
				graphics.clipRect((screenWidth >> 1) - 20, 80, 64, 77);
				graphics.drawImage(runIconImages[2], (screenWidth >> 1) - 20 - (effectFrame * 64), 80,
						Graphics.LEFT | Graphics.TOP);
				graphics.setClip(0, 0, screenWidth, screenHeight);
				if(isOverDone && isTargetReached)
				{
				}
				else
				{
					graphics.drawImage(keyImages[0], 490, 250, Graphics.LEFT | Graphics.TOP);
					graphics.drawImage(keyImages[4], 565, 250, Graphics.LEFT | Graphics.TOP);
					graphics.drawImage(keyImages[2], 10, 250, Graphics.LEFT | Graphics.TOP);
					graphics.drawImage(keyImages[6], 85, 250, Graphics.LEFT | Graphics.TOP);
				}
				break;
			case 4:
				graphics.clipRect((screenWidth >> 1) - 20, 80, 67, 77);
				graphics.drawImage(runIconImages[3], (screenWidth >> 1) - 20 - (effectFrame * 67), 80,
						Graphics.LEFT | Graphics.TOP);
				graphics.setClip(0, 0, screenWidth, screenHeight);
				if(isOverDone && isTargetReached)
				{
				}
				else
				{
					graphics.drawImage(keyImages[0], 490, 250, Graphics.LEFT | Graphics.TOP);
					graphics.drawImage(keyImages[4], 565, 250, Graphics.LEFT | Graphics.TOP);
					graphics.drawImage(keyImages[2], 10, 250, Graphics.LEFT | Graphics.TOP);
					graphics.drawImage(keyImages[6], 85, 250, Graphics.LEFT | Graphics.TOP);
				}
				break;
			// Five runs reuse the four-run banner.
			case 5:
				graphics.clipRect((screenWidth >> 1) - 20, 80, 67, 77);
				graphics.drawImage(runIconImages[3], (screenWidth >> 1) - 20 - (effectFrame * 67), 80,
						Graphics.LEFT | Graphics.TOP);
				graphics.setClip(0, 0, screenWidth, screenHeight);
				if(isOverDone && isTargetReached)
				{
				}
				else
				{
					graphics.drawImage(keyImages[0], 490, 250, Graphics.LEFT | Graphics.TOP);
					graphics.drawImage(keyImages[4], 565, 250, Graphics.LEFT | Graphics.TOP);
					graphics.drawImage(keyImages[2], 10, 250, Graphics.LEFT | Graphics.TOP);
					graphics.drawImage(keyImages[6], 85, 250, Graphics.LEFT | Graphics.TOP);
				}
				break;
			case 6:
				graphics.clipRect((screenWidth >> 1) - 20, 80, 65, 77);
				graphics.drawImage(runIconImages[4], (screenWidth >> 1) - 20 - (effectFrame * 65), 80,
						Graphics.LEFT | Graphics.TOP);
				graphics.setClip(0, 0, screenWidth, screenHeight);
				if(isOverDone && isTargetReached)
				{
				}
				else
				{
					graphics.drawImage(keyImages[0], 490, 250, Graphics.LEFT | Graphics.TOP);
					graphics.drawImage(keyImages[4], 565, 250, Graphics.LEFT | Graphics.TOP);
					graphics.drawImage(keyImages[2], 10, 250, Graphics.LEFT | Graphics.TOP);
					graphics.drawImage(keyImages[6], 85, 250, Graphics.LEFT | Graphics.TOP);
				}
				break;
			case 7:
				graphics.clipRect((screenWidth >> 1) - 100, 80, 230, 76);
				graphics.drawImage(gameIconImages[0], (screenWidth >> 1) - 100 - (effectFrame * 230), 80,
						Graphics.LEFT | Graphics.TOP);
				graphics.setClip(0, 0, screenWidth, screenHeight);
				if(isOverDone && isTargetReached)
				{
				}
				else
				{
					graphics.drawImage(keyImages[0], 490, 250, Graphics.LEFT | Graphics.TOP);
					graphics.drawImage(keyImages[4], 565, 250, Graphics.LEFT | Graphics.TOP);
					graphics.drawImage(keyImages[2], 10, 250, Graphics.LEFT | Graphics.TOP);
					graphics.drawImage(keyImages[6], 85, 250, Graphics.LEFT | Graphics.TOP);
				}
				break;
			// Banners 8 to 10 do not redraw the keys.
			case 8:
				graphics.clipRect(100, 80, 460, 68);
				graphics.drawImage(gameIconImages[1], 100 - (effectFrame * 460), 80, Graphics.LEFT | Graphics.TOP);
				break;
			case 9:
				graphics.clipRect(50, 80, 513, 74);
				graphics.drawImage(gameIconImages[2], 50 - (effectFrame * 513), 80, Graphics.LEFT | Graphics.TOP);
				break;
			case 10:
				graphics.clipRect(100, 80, 434, 68);
				graphics.drawImage(gameIconImages[3], 100 - (effectFrame * 434), 80, Graphics.LEFT | Graphics.TOP);
				break;
			}
			
			// Each key shows its pressed image while its flag is set.
			if(!isKeyRightHeld)
			{
				graphics.drawImage(keyImages[0], 490, 250, Graphics.LEFT | Graphics.TOP);
			}
			else
			{
				graphics.drawImage(keyImages[1], 490, 250, Graphics.LEFT | Graphics.TOP);
			}
			if(!isKeyFarRightHeld)
			{
				graphics.drawImage(keyImages[4], 565, 250, Graphics.LEFT | Graphics.TOP);
			}
			else
			{
				graphics.drawImage(keyImages[5], 565, 250, Graphics.LEFT | Graphics.TOP);
			}
			if(!isKeyLeftHeld)
			{
				graphics.drawImage(keyImages[2], 10, 250, Graphics.LEFT | Graphics.TOP);
			}
			else
			{
				graphics.drawImage(keyImages[3], 10, 250, Graphics.LEFT | Graphics.TOP);
			}
			if(!isKeyLeftInnerHeld)
			{
				graphics.drawImage(keyImages[6], 85, 250, Graphics.LEFT | Graphics.TOP);
			}
			else
			{
				graphics.drawImage(keyImages[7], 85, 250, Graphics.LEFT | Graphics.TOP);
			}
			if(showTouchHint == true)
			{
				graphics.setClip(0, 0, screenWidth, screenHeight);
				// Holds the batsman on the first frame while the prompt is up.
				swingFrame=0;
				// The prompt sits lower once the match is over.
				if(isOverDone || isTargetReached)
				{
					graphics.drawImage(touchImage, 0, 155, Graphics.LEFT | Graphics.TOP);
				}
				else
				{
					graphics.drawImage(touchImage, 0, 95, Graphics.LEFT | Graphics.TOP);
				}
			}
			
			// The end of the match is turned into a banner here rather than in run, so it shows
			// from the first paint after a flag is set, with the camera snapped back to x 0.
			if(isOverDone)
			{
				cameraX = 0;
				if(score < oppScore)
				{
					result = 8;
					showTouchHint = true;
				}
			}
			if(isTargetReached)
			{
				cameraX = 0;
				if(score > oppScore)
				{
					result = 10;
					showTouchHint = true;
				}
			}
			
			// The corner button opens the pause menu on release.
			view.menus.cornerButton.paint(graphics);
			break;
		case 6:
			graphics.drawImage(Assets.menuBackground, 0, 0, Graphics.LEFT | Graphics.TOP);
			resumeButton.draw(graphics);
			quitButton.draw(graphics);
			view.drawText("RESUME", graphics, 290, 157, 1, 640, 0);
			view.drawText("QUIT", graphics, 300, 235, 1, 640, 0);
			break;
		}
	}

	/**
	 * Moves to a new screen state. Phase 4 first rebuilds the scorecard with ballIndex + 1 rows:
	 * each finished batter shows a bowler name taken from the same index in the opponent's squad,
	 * plus that batter's runs. Phases other than 1, 2, 4, 5 and 6 leave state unchanged.
	 */
	public final void changeState(byte phase)
	{
		if(phase == 1)
		{
			state = 1;
		}
		if(phase == 2)
		{
			state = 2;
		}
		
		if(phase == 4)
		{
			scorePanel = new ScrollView(90-28, 90, 500, 205, ballIndex+1, (byte)0, view);
			if(isChasing)
			{
				// Chase mode picks the bowlers' squad by innings: 2 takes the second group, and
				// any other value the first.
				if(innings == 2)
				{
					for(byte idx = 0; idx < ballIndex+1; idx = (byte)(idx + 1))
					{
						if(teamSide == 1)
						{
							// The current batter's row shows runs without a bowler name.
							if(ballIndex == idx)
							{
								scorePanel.addItem(Tournament.squadNamesA[playerTeam][idx] + "-             /" + ballScores[idx]);
							}
							else
							{
								scorePanel.addItem(Tournament.squadNamesA[playerTeam][idx] + "-b " + Tournament.squadNamesB[teamIndex][idx] + "/" + ballScores[idx]);
							}
						}
						else
						{
							if(ballIndex == idx)
							{
								scorePanel.addItem(Tournament.squadNamesB[playerTeam][idx] + "-             /" + ballScores[idx]);
							}
							else
							{
								scorePanel.addItem(Tournament.squadNamesB[playerTeam][idx] + "-b " + Tournament.squadNamesB[teamIndex][idx] + "/" + ballScores[idx]);
							}
						}
					}
				}
				else
				{
					for(byte idx = 0; idx < ballIndex+1; idx = (byte)(idx + 1))
					{
						if(teamSide == 1)
						{
							if(ballIndex == idx)
							{
								scorePanel.addItem(Tournament.squadNamesA[playerTeam][idx] + "-             /" + ballScores[idx]);
							}
							else
							{
								scorePanel.addItem(Tournament.squadNamesA[playerTeam][idx] + "-b " + Tournament.squadNamesA[teamIndex][idx] + "/" + ballScores[idx]);
							}
						}
						else
						{
							if(ballIndex == idx)
							{
								scorePanel.addItem(Tournament.squadNamesB[playerTeam][idx] + "-             /" + ballScores[idx]);
							}
							else
							{
								scorePanel.addItem(Tournament.squadNamesB[playerTeam][idx] + "-b " + Tournament.squadNamesA[teamIndex][idx] + "/" + ballScores[idx]);
							}
						}
					}
				}
			}
			else
			{
				// Group play: the bowlers come from the player's own group, with the index shifted
				// past playerTeam as in updateResults.
				if(Tournament.matchOneWon != 1 && Tournament.matchTwoWon != 1)
				{
					if(teamSide == 1)
					{
						if(teamIndex>=playerTeam)
						{
							for(byte idx = 0; idx < ballIndex+1; idx = (byte)(idx + 1))
							{
								if(ballIndex == idx)
								{
									scorePanel.addItem(Tournament.squadNamesA[playerTeam][idx] + "-             /" + ballScores[idx]);
								}
								else
								{
									scorePanel.addItem(Tournament.squadNamesA[playerTeam][idx] + "   " + "-b " + Tournament.squadNamesA[teamIndex+1][idx] + "/" + ballScores[idx]);
								}
							}
						}
						else
						{
							for(byte idx = 0; idx < ballIndex+1; idx = (byte)(idx + 1))
							{
								if(ballIndex == idx)
								{
									scorePanel.addItem(Tournament.squadNamesA[playerTeam][idx] + "-             /" + ballScores[idx]);
								}
								else
								{
									scorePanel.addItem(Tournament.squadNamesA[playerTeam][idx] + "   " + "-b " + Tournament.squadNamesA[teamIndex][idx] + "/" + ballScores[idx]);
								}
							}
						}
					}
					else
					{
						if(teamIndex>=playerTeam)
						{
							for(byte idx = 0; idx < ballIndex+1; idx = (byte)(idx + 1))
							{
								if(ballIndex == idx)
								{
									scorePanel.addItem(Tournament.squadNamesB[playerTeam][idx] + "-             /" + ballScores[idx]);
								}
								else
								{
									scorePanel.addItem(Tournament.squadNamesB[playerTeam][idx] + "   " + "-b " + Tournament.squadNamesB[teamIndex+1][idx] + "/" + ballScores[idx]);
								}
							}
						}
						else
						{
							for(byte idx = 0; idx < ballIndex+1; idx = (byte)(idx + 1))
							{
								if(ballIndex == idx)
								{
									scorePanel.addItem(Tournament.squadNamesB[playerTeam][idx] + "-             /" + ballScores[idx]);
								}
								else
								{
									scorePanel.addItem(Tournament.squadNamesB[playerTeam][idx] + "   " + "-b " + Tournament.squadNamesB[teamIndex][idx] + "/" + ballScores[idx]);
								}
							}
						}
					}
				}
				else
				{
					// After a tournament win the bowlers come from the other group.
					if(teamSide == 1)
					{
						for(byte idx = 0; idx < ballIndex+1; idx = (byte)(idx + 1))
						{
							if(ballIndex == idx)
							{
								scorePanel.addItem(Tournament.squadNamesA[playerTeam][idx] + "-             /" + ballScores[idx]);
							}
							else
							{
								scorePanel.addItem(Tournament.squadNamesA[playerTeam][idx] + "   " + "-b " + Tournament.squadNamesB[teamIndex][idx] + "/" + ballScores[idx]);
							}
						}
					}
					else
					{
						for(byte idx = 0; idx < ballIndex+1; idx = (byte)(idx + 1))
						{
							if(ballIndex == idx)
							{
								scorePanel.addItem(Tournament.squadNamesB[playerTeam][idx] + "-             /" + ballScores[idx]);
							}
							else
							{
								scorePanel.addItem(Tournament.squadNamesB[playerTeam][idx] + "   " + "-b " + Tournament.squadNamesA[teamIndex][idx] + "/" + ballScores[idx]);
							}
						}
					}
					if(teamSide == 2)
					{
						for(byte idx = 0; idx < ballIndex+1; idx = (byte)(idx + 1))
						{
							if(ballIndex == idx)
							{
								scorePanel.addItem(Tournament.squadNamesB[playerTeam][idx] + "-             /" + ballScores[idx]);
							}
							else
							{
								scorePanel.addItem(Tournament.squadNamesB[playerTeam][idx] + "   " + "-b " + Tournament.squadNamesA[teamIndex][idx] + "/" + ballScores[idx]);
							}
						}
					}
					else
					{
						for(byte idx = 0; idx < ballIndex+1; idx = (byte)(idx + 1))
						{
							if(teamSide == 1)
							{
								if(ballIndex == idx)
								{
									scorePanel.addItem(Tournament.squadNamesA[playerTeam][idx] + "-             /" + ballScores[idx]);
								}
								else
								{
									scorePanel.addItem(Tournament.squadNamesA[playerTeam][idx] + "   " + "-b " + Tournament.squadNamesB[teamIndex][idx] + "/" + ballScores[idx]);
								}
							}
							else
							{
								if(ballIndex == idx)
								{
									scorePanel.addItem(Tournament.squadNamesB[playerTeam][idx] + "-             /" + ballScores[idx]);
								}
								else
								{
									scorePanel.addItem(Tournament.squadNamesB[playerTeam][idx] + "   " + "-b " + Tournament.squadNamesB[teamIndex][idx] + "/" + ballScores[idx]);
								}
							}
						}
					}
				}
			}

			// Set last, so the panel exists before state 4 is drawn or touched.
			state = 4;
		}
		if(phase == 5)
		{
			state = 5;
		}
		if(phase == 6)
		{
			state = 6;
		}
	}

	/**
	 * In state 5 a press counts only while the ball is near the batsman, the bowler is past frame
	 * 4 and the prompt is gone. Each of the four 75 by 100 key boxes then picks a shot from the
	 * ball's x measured from zoneX. With zoneX 235 and the ball at x 300, 65 pixels in, the keys
	 * at 490, 565, 10 and 85 give shots 3, 5, 8 and 2.
	 */
	public final void onPointerPressed(int x, int y)
	{
		switch(state)
		{
		case 0:
			break;
		case 1:
			break;
		case 2:
			break;
		case 3:
			break;
		case 4:
			scorePanel.onPress(x, y);
			continueButton.hitTest(x, y);
			break;
		case 5:
			if( ( ballX > ( zoneX-20 ) ) && ( ballX < ( zoneX+155 ) ) && ( ballY > ( zoneY -10 ) ) && ( ballY < ( zoneY+120 ) ) && bowlerFrame>4 && showTouchHint == false)
			{
				if(isInside(490, 250, x, y, 75, 100))
				{
				    isKeyRightHeld = true;
					// If the ball lies in none of a key's ranges, shotType keeps its value, which
					// is 0 after resetBall, but the swing still starts.
					if(ballX > ( zoneX-15 ) && ( ballX < ( zoneX+85 ) ))
					{
						shotType = 3;
					}
					if( ( ballX > ( zoneX+85 ) ) && ( ballX < ( zoneX+122 ) )  )
					{
						shotType = 4;
					}

					if(!isShotActive)
					{
						isShotActive = true;
					}
				}

				if(isInside(565, 250, x, y, 75, 100))
				{
					isKeyFarRightHeld = true;
					if(( ballX > ( zoneX+30 ) ) && ( ballX < ( zoneX +90 ) ))
					{
						shotType = 5;
					}
					if(( ballX > ( zoneX+90 ) ) && ( ballX < ( zoneX +155) ))
					{
						// Shot 6 moves the ball up 30 pixels on the press itself.
						ballY -=30;
						shotType = 6;
					}
					if(!isShotActive)
					{
						isShotActive = true;
					}
				}
				if(isInside(10, 250, x, y, 75, 100))
				{
					isKeyLeftHeld = true;
					if( ballX > ( zoneX-15 ) && ( ballX < ( zoneX +40 ) ) )
					{
						shotType = 7;
					}
					if( ( ballX > ( zoneX+40 ) ) && ( ballX < ( zoneX +80 ) )  )
					{
						shotType = 8;
					}
					if( ( ballX > ( zoneX+81 ) ) && ( ballX < ( zoneX +140 ) ) )
					{
						shotType = 9;
					}
					
					if(!isShotActive)
					{
						isShotActive = true;
					}
				}
				if(isInside(85, 250, x, y, 75, 100))
				{
					isKeyLeftInnerHeld = true;
					if ( ( ballX > ( zoneX-10 ) ) && ( ballX < ( zoneX +90 ) ) )
					{
						shotType = 2;
					}
					if ( ( ballX > ( zoneX+90 ) ) && ( ballX < ( zoneX +145 ) ) )
					{
						shotType = 10;
					}
					if(!isShotActive)
					{
						isShotActive = true;
						return;
					}
				}
			}
			break;
		case 6:
			resumeButton.hitTest(x, y);
			quitButton.hitTest(x, y);
			break;
		}
	}

	/**
	 * Handles releases per state. In state 5 a release anywhere clears the prompt, starts a
	 * delivery if none is running and lifts all four keys; after the innings it also leaves the
	 * match, and the corner button opens the pause menu.
	 */
	public final void onPointerReleased(int x, int y)
	{
		switch(state)
		{
		case 0:
			if(isInside(0, 0, x, y, screenWidth, screenHeight))
			{
				if(isChasing)
				{
					frameCounter = 0;
					changeState((byte) 5);
				}
			}
			// Any release in state 0 goes to play, whatever the mode.
			if(isInside(0, 0, x, y, screenWidth, screenHeight))
			{
				frameCounter = 0;
	    		changeState((byte) 5);
				return;
			}
			break;
		case 1:
			if(isInside(0, 0, x, y, screenWidth, screenHeight))
			{
				return;
			}
			break;
		case 2:
			if(isInside(0, 0, x, y, screenWidth, screenHeight))
			{
				return;
			}
			break;
		case 3:
			break;
		case 4:
			if(continueButton.checkClick(x, y))
			{
				changeState((byte) 5);
			}
			scorePanel.onRelease(x, y);
			break;
		case 5:
			if(isInside(0, 0, x, y, screenWidth, screenHeight))
			{
				showTouchHint = false;
				// showTouchHint was cleared just above, so only isDelivering decides.
				if(!isDelivering && !showTouchHint)
				{
					result = 0;
					lastRuns = 0;
					bowlTicks = 0;
					showTouchHint = false;
					isDelivering = true;
				}
			}
			
			if(isInside(0, 0, x, y, screenWidth, screenHeight))
			{
				isKeyLeftHeld = false;
				isKeyFarRightHeld = false;
				isKeyRightHeld = false;
				isKeyLeftInnerHeld = false;
			}
			
			if(isInside(0, 0, x, y, screenWidth, screenHeight))
			{
				// Chase mode leaves for screen 2 on either end flag and leaves the tournament
				// untouched.
				if(isChasing)
				{
					if(isOverDone)
					{
						isChasing = false;
						releaseImages();
						view.exitGame();
						view.setScreen(2);
					}
					if(isTargetReached)
					{
						isChasing = false;
						releaseImages();
						view.exitGame();
						view.setScreen(2);
					}
				}
				else
				{
					// A match won on its last ball has both flags set, and counts once, as a win.
					if(isOverDone && !isTargetReached)
					{
						// A loss still moves the tournament on by one stage and is saved.
						releaseImages();
						view.exitGame();
						Tournament.stage += 1;
						saveGame();
						Tournament.state = 12;
						view.setScreen(3);
					}
					if(isTargetReached)
					{
						releaseImages();
						view.exitGame();
						Tournament.playerWins += 1;
						Tournament.stage += 1;
						// Stages 7, 8 and 9 mark the knockout wins; matchOneWon and matchTwoWon
						// are read by updateResults and changeState to pick the opponent's group.
						if(Tournament.stage == 7)	
						{
							Tournament.matchOneWon = 1;
						}
						if(Tournament.stage == 8)	
						{
							Tournament.matchTwoWon = 1;
						}
						if(Tournament.stage == 9)	
						{
							Tournament.matchThreeWon = 1;
						}
						// Saved after every Tournament field is updated, so the stored record
						// includes this win.
						saveGame();
						Tournament.state = 12;
						view.setScreen(3);
					}
				}
			}
				
			if(isInside(490, 285, x, y, 75, 74))
			{
				isKeyRightHeld = false;
			}
			if(isInside(565, 285, x, y, 75, 74))
			{
				isKeyFarRightHeld = false;
			}
			if(isInside(0, 285, x, y, 75, 74))
			{
				isKeyLeftHeld = false;
			}
			if(isInside(75, 285, x, y, 75, 74))
			{
				isKeyLeftInnerHeld = false;
			}
			
			if (view.menus.cornerButton.contains(x, y))
			{
				 if(isChasing)
				 {
						changeState((byte)6);
						return;
				 }
				 changeState((byte)6);
				 return;
			}
			break;
		case 6:
			// Quitting a chase returns to screen 2; quitting a tournament match goes to screen 3
			// with Tournament.state 12 and changes neither stage nor wins.
			if(isChasing)
			{
				if(resumeButton.checkClick(x, y))
				{
					changeState((byte) 5);
				}
				if(quitButton.checkClick(x, y))
				{
					releaseImages();
					view.exitGame();
					isChasing = false;
	    			view.setScreen(2);
				}
			}
			else
			{
				if(resumeButton.checkClick(x, y))
				{
					changeState((byte) 5);
				}
				if(quitButton.checkClick(x, y))
				{
					releaseImages();
					view.exitGame();
					Tournament.state = 12;
					view.setScreen(3);
				}
			}
			break;
		}
	}

	/**
	 * Only the scorecard scrolls with a drag.
	 */
	public final void onPointerDragged(int x, int y)
	{
		switch(state)
		{
		case 4:
			scorePanel.onDrag(x, y);
			break;
		default:
			break;
		}
	}

	/**
	 * Ball and shadow are 14-pixel frames in one row, and rowIndex picks the frame. The shadow is
	 * skipped while the ball is above y 75, and the clip is reset between the two so the ball's
	 * clipRect does not intersect the shadow's.
	 */
	private void drawBall(Graphics graphics)
	{
		graphics.clipRect(shadowX-4, shadowY-4, 14, 14);
		if(ballY>75)
		{
			graphics.drawImage(ballShadowImage, (shadowX-4) - (rowIndex*14), shadowY-4, Graphics.LEFT | Graphics.TOP);
		}
		graphics.setClip(cameraX, cameraY, clipWidth, clipHeight);
		graphics.clipRect(ballX-4, ballY-4, 14, 14);
		graphics.drawImage(ballImage, (ballX-4) - (rowIndex*14), ballY-4, Graphics.LEFT | Graphics.TOP );
	}

	/**
	 * Trail point i is drawn i pixels lower and further right and uses frame 3 + i, so older
	 * points use later frames.
	 */
	private void drawTrail(Graphics graphics)
	{
		graphics.setClip(cameraX, cameraY, clipWidth, clipHeight);
		for(int i = 0; i < trailX.length; i++)
		{
			graphics.clipRect(trailX[i]-3+i, trailY[i]-4+i, 14, 14);
			graphics.drawImage(ballTrailImage, (trailX[i]-3+i)-((3+i)*14), trailY[i]-4+i, Graphics.LEFT | Graphics.TOP);
			graphics.setClip(cameraX, cameraY, clipWidth, clipHeight);
		}
	}

	/**
	 * Bowler frames are 18 by 38, chosen by bowlerFrame.
	 */
	private void drawBowler(Graphics graphics)
	{
		graphics.clipRect(bowlerX, bowlerY, 18, 38);
		graphics.drawImage(bowlFrameImage, bowlerX-(bowlerFrame*18), bowlerY, Graphics.LEFT | Graphics.TOP);
		graphics.setClip(cameraX, cameraY, clipWidth, clipHeight);
	}

	private void drawShadow(Graphics graphics)
	{
		graphics.setClip(cameraX, cameraY, clipWidth, clipHeight);
		graphics.drawImage(playShadowImage, playerShadowX, playerShadowY, Graphics.LEFT | Graphics.TOP);
	}

	/**
	 * 43-pixel frames chosen by catchFrame; the shadow is drawn after the clip is reset so the
	 * frame box does not cut it.
	 */
	private void drawFielderA(Graphics graphics)
	{
		graphics.clipRect(fielderAX, fielderAY, 43, 57);
		graphics.drawImage(fieldFrameImage, fielderAX-(catchFrame*43), fielderAY, Graphics.LEFT | Graphics.TOP);
		graphics.setClip(cameraX, cameraY, clipWidth, clipHeight);
		graphics.drawImage(fieldShadowImage, fielderAX+16, fielderAY+43,  Graphics.LEFT | Graphics.TOP);
	}

	/**
	 * Same as drawFielderA, with 42-pixel frames and the second fielder sheet.
	 */
	private void drawFielderB(Graphics graphics)
	{
		graphics.clipRect(fielderBX, fielderBY, 42, 57);
		graphics.drawImage(fieldAltImage, fielderBX-(catchFrame*42), fielderBY, Graphics.LEFT | Graphics.TOP);
		graphics.setClip(cameraX, cameraY, clipWidth, clipHeight);
		graphics.drawImage(fieldShadowImage, fielderBX+16, fielderBY+43,  Graphics.LEFT | Graphics.TOP);
	}

	/**
	 * Advances the ball one tick. Airborne, it moves pathStep along launchAngle from the launch
	 * point and rises on a half-sine arc; when a leg ends, the next one is chosen by which share
	 * of pathLength the finished leg was. Rolling, it slows at intervals, and the delivery ends
	 * when speed drops below 1. Each tick it also tests the stumps.
	 */
	private void updateBall()
	{
		if (peakHeight > 0)
		{
			// airborne: move along the arc
			pathStep += 2 * speed;
			// Capped so the leg ends exactly on peakHeight, which the ratio checks below need.
			pathStep = pathStep > peakHeight ? peakHeight : pathStep;
			// Fixed point: sine and cosine are scaled by 16384, so shifting right by 14 returns
			// pixels. At angle 90, 14 steps move 0 in x and 14 in y.
			ballX = shadowX = launchX + ((pathStep * cosine(launchAngle)) >> 14);
			ballY = shadowY = launchY + ((pathStep * sine(launchAngle)) >> 14);
			// The angle runs from 180 to 360 across the leg, so the sine is 0 at both ends and
			// -16384 halfway: the ball is lifted by arcHeight at mid-leg and lands back on its
			// shadow.
			arcOffset = (arcHeight * sine(180 + pathStep * 180 / peakHeight)) >> 14;
			ballY += arcOffset;
			for (int i = 1; i <= trailX.length; i++)
			{
				// Point i trails the ball by 6 * i steps with its own lift, and starts moving once
				// pathStep reaches 2 * i.
				if (pathStep >= i * 2)
				{
					trailX[i - 1] = launchX + (((pathStep - (i * 6)) * cosine(launchAngle)) >> 14);
					trailY[i - 1] = launchY + (((pathStep - (i * 6)) * sine(launchAngle)) >> 14);
					int lift = (arcHeight * sine(180 + (pathStep - (i * 6)) * 180 / peakHeight)) >> 14;
					trailY[i - 1] += lift;
				}
			}

			if (pathStep == peakHeight)
			{
				// The checks run in this order, and the first ratio equal to peakHeight wins. A
				// normal hit runs 75%, then 20%, which scores, then 10%, then rolls; a bowled ball
				// runs 65%, then 80% + 18, then rolls; a lofted 7 or 8 runs 120% and then rolls.
				if (pathLength * 75 / 100 == peakHeight)
				{
					peakHeight = pathLength * 20 / 100;
					arcHeight = peakHeight >> 1;
					speed = 2;
				}
				else if (pathLength * 65 / 100 == peakHeight)
				{
					peakHeight = pathLength * 80 / 100 + 18;
					speed = 5;
					arcHeight = (peakHeight >> 1) + 8;
					System.out.println("ht" + arcHeight);
					// Adds between -19 and 19 degrees of drift to the new leg.
					launchAngle += random.nextInt() % 20;
				}
				else if (pathLength * 20 / 100 == peakHeight)
				{
					peakHeight = pathLength * 10 / 100;
					arcHeight = peakHeight >> 1;
					speed = 2;
					// Shot 9 always scores one run.
					if(shotType == 9)
					{
						lastRuns = 1;
						if (lastRuns > 0)
						{
							effectFrame = 0;
							System.out.println(lastRuns);
							score += lastRuns;
							result = lastRuns;
							sessionRuns += lastRuns;
						}
					}
					else if(shotType != 2 && shotType != 10)
					{
						// Runs grow with the flight length in steps of 64. For a hit 207 long,
						// (207 - 55) >> 6 is 2; flights of 118 or less give 0 and no banner.
						lastRuns = (pathLength - 55) >> 6;
						System.out.println("totlength" + (pathLength - 100));
						// Five or six from this rule count as four.
						if (lastRuns == 6 || lastRuns == 5)
						{
							lastRuns = 4;
						}

						if (lastRuns == 4)
						{
							view.playSound();
						}
						
						if (lastRuns > 0)
						{
							effectFrame = 0;
							System.out.println(lastRuns);
							score += lastRuns;
							result = lastRuns;
							sessionRuns += lastRuns;
						}
					}
					else
					{
						lastRuns = 0;
					}
				}
				else if (pathLength * 120 / 100 == peakHeight)
				{
					// playShot gives this ratio only to shots 7 and 8, which score six here.
					arcHeight -= 2;
					peakHeight = 0;
					speed = Math.max(speed - 1, 1);
					if(shotType == 8 || shotType == 7)
					{
						lastRuns = 6;
						if (lastRuns > 0)
						{
							effectFrame = 0;
							System.out.println(lastRuns);
							score += lastRuns;
							result = lastRuns;
							sessionRuns += lastRuns;
						}
						if (lastRuns == 6 && view.soundOn)
						{
							view.playSound();
						}
					}
				}
				else
				{
					peakHeight = 0;
					speed = 2;
				}

				// The next leg starts where this one ended; the lift is 0 there, so ball and
				// shadow coincide.
				pathStep = 0;

				launchX = shadowX = ballX;
				launchY = shadowY = ballY;
			}

			trackX = shadowX;
	        trackY = shadowY;
	        if(ballX > 450 && ballX < 750)
	        {
	        	// Frame from depth: screenHeight / 9 is 40, so trackY 200 gives 5, less an offset
	        	// by region. Near the sides or high up 3 is taken off, low down nothing, and
	        	// otherwise 1, so trackY 200 in the middle gives frame 4.
	        	rowIndex = (trackY / (screenHeight / 9)) - 3;
	        }
	        else if(ballX > -100 && ballX < 250)
	        {
	        	rowIndex = (trackY / (screenHeight / 9)) - 3;
	        }
	        else if(ballY < 200)
			{
				rowIndex = (trackY / (screenHeight / 9)) - 3;
			}
			else if(ballY > 320)
			{
				rowIndex = (trackY / (screenHeight / 9));
			}
			else
			{
			    rowIndex = (trackY / (screenHeight / 9)) - 1;
			}
		}
		else
		{
			// rolling along the ground
			arcHeight = 0;
			arcOffset = 0;
			if (speed > 0)
			{
				// Lofted shots lose one speed per tick without moving, so they stop where they
				// landed.
				if (shotType == 8 || shotType == 7)
				{
					speed -= 1;
				}
				else
				{
					// Other shots slow by one every 10 ticks above speed 5, every 20 at speed 1
					// and every 9 otherwise, moving along the same line from where the last leg
					// ended.
					slowTicks += 1;
					if (speed > 5)
					{
						if (slowTicks % 10 == 0)
						{
							speed--;
						}
					}
					else if (speed == 1)
					{
						if (slowTicks % 20 == 0)
						{
							speed--;
						}
					}
					else if (slowTicks % 9 == 0)
					{
						speed--;
					}

					pathStep += speed;
					ballX = shadowX = launchX + ((pathStep * cosine(launchAngle)) >> 14);
					ballY = shadowY = launchY + ((pathStep * sine(launchAngle)) >> 14);
				}
				if (ballX > 450 && ballX < 750)
		        {
		        	rowIndex = (trackY / (screenHeight / 9)) - 3;
		        }
		        else if (ballX > -100 && ballX < 250)
		        {
		        	rowIndex = (trackY / (screenHeight / 9)) - 3;
		        }
		        else if (ballY < 200)
				{
					rowIndex = (trackY / (screenHeight / 9)) - 3;
				}
				else if (ballY > 320)
				{
					rowIndex = (trackY / (screenHeight / 9));
				}
				else
				{
				    rowIndex = (trackY / (screenHeight / 9)) - 1;
				}
				// The ball has stopped: count it, put everything back and restart the 8-tick wait
				// for resetDelivery, then open the scorecard after each sixth ball.
				if (speed < 1)
				{
					speed = 0;
					slowTicks = 0;
					delayTicks = 0;
					ballsBowled += 1;
					System.out.println(ballsBowled % 6);
					resetBall();
					if(ballsBowled % 6 == 0 && speed == 0)
					{
						changeState((byte) 4);
					}
				}
			}

			trackX = ballX;
			trackY = ballY;
		} 
		
		// ball hits the stumps
		boolean wasStumpHit = isStumpHit;
		// The stump box is tested on every tick, in flight or rolling, and isStumpHit keeps it to
		// one wicket per ball.
		if(!isStumpHit)
		{
			if(ballY < 352 && ballY > stumpY + 45)
			{
				if(ballX > stumpX && ballX < stumpX + 45)
				{
					wickets += 1;
					result = 7;
					effectFrame = 0;
					isStumpHit = true;
					randomInRange(7, 10);
					ballIndex++;
					ballScores[ballIndex] = sessionRuns;
					for(int i = 0; i < ballIndex; i++)
					{
						System.out.println("BSCORE" + ballScores[i]);
					}
					sessionRuns = 0;
				}
			}
		}
		
		// wasStumpHit holds the value from before this tick, so the sound plays once, on the tick
		// of the hit.
		if(isStumpHit && !wasStumpHit && view.soundOn)
		{
			resetView();
			view.playSound();
		}
	}

	/**
	 * Redirects the ball when the swing meets it. The ball must be inside the wide window and, for
	 * each shot, inside a narrower x range; a target is then drawn at random and the new leg is
	 * aimed at it. Outside the wide window the swing just gains an extra frame.
	 */
	private void playShot(int shot)
	{
		if( (ballX > (zoneX-20) ) && ( ballX < (zoneX+155) ) && ( ballY > (zoneY+15) ) && ( ballY < (zoneY+110) ) )
		{
			boolean isInside = false;

			switch (shot)
			{
			case 2:
				if( (ballX > (zoneX-10) ) && ( ballX < (zoneX+90) ) )
				{
					// nextInt() % 30 spans -29 to 29, so shot 2 aims at x 291 to 349.
					shotTargetX = (screenWidth >> 1) + (random.nextInt() % 30);
					isInside = true;
				}
				break;
			case 3:
				if( (ballX > (zoneX-15) ) && ( ballX < (zoneX+85) ) )
				{
					// Math.abs of nextInt() % 320 lies in 0 to 319.
					shotTargetX = Math.abs(random.nextInt() % (screenWidth >> 1));
					isInside = true;
				}
				break;
			case 4:
				if( (ballX > (zoneX+85) ) && ( ballX < (zoneX+115) ) )
				{
					// Target x from -100 to 219.
					shotTargetX = Math.abs(random.nextInt() % (screenWidth >> 1)) - 100;
					isInside = true;
				}
				break;
			case 5:
				if( (ballX > (zoneX+30) ) && ( ballX < (zoneX+90) ) )
				{
					// Target x from 320 to 639.
					shotTargetX = (screenWidth >> 1) + Math.abs(random.nextInt() % (screenWidth >> 1));
					isInside = true;
				}
				break;
			case 6:
				if( (ballX > (zoneX+90) ) && ( ballX < (zoneX+155) ) )
				{
					System.out.println("SQUARE CUT!!");
					// Target x from 420 to 739, partly beyond the right edge of the screen.
					shotTargetX = (screenWidth >> 1) + 100 + Math.abs(random.nextInt() % (screenWidth >> 1));
					isInside = true;
				}
				break;
			case 7:
				if( (ballX > (zoneX-15) ) && ( ballX < (zoneX+40) ) )
				{
					// Target x from 100 to 419.
					shotTargetX = Math.abs(random.nextInt() % (screenWidth >> 1)) + 100;
					System.out.println("dx" + shotTargetX);
					isInside = true;
				}
				break;
			case 8:
				if( (ballX > (zoneX+40) ) && ( ballX < (zoneX+80) ) )
				{
					// Target x from 121 to 440.
					shotTargetX = (screenWidth >> 1) + 120 - Math.abs(random.nextInt() % (screenWidth >> 1));
					isInside = true;
					System.out.println("dx" + shotTargetX);
				}
				break;
			case 9:
				if( (ballX > (zoneX+81) ) && ( ballX < (zoneX+98) ) )
				{
					// Target x from 161 to 480.
					shotTargetX = (screenWidth >> 1) + 160 - Math.abs(random.nextInt() % (screenWidth >> 1));
					isInside = true;
					System.out.println("dx" + shotTargetX);
				}
				break;
			default:
				break;
			}

			if (isInside)
			{
				// Reads the field rather than the argument; every call shown passes shotType, so
				// the two agree.
				if (this.shotType == 2)
				{
					shotTargetY = 85 + Math.abs(random.nextInt() % 50);
					launchAngle = angleBetween(ballX, ballY, shotTargetX, shotTargetY);
					pathLength = distanceAlong(ballX, ballY, shotTargetX, shotTargetY, launchAngle);
					// 70% normally matches none of the ratios updateBall tests, so shot 2 flies
					// one short arc and then rolls.
					peakHeight = (pathLength * 70) / 100;
					arcHeight = (peakHeight >> 1) - 40;
					speed = 1 + (pathLength / 60);
					launchX = ballX;
					launchY = ballY;
					pathStep = 0;
				}
				else if (this.shotType == 8 || this.shotType == 7)
				{
					shotTargetY = 90 + Math.abs(random.nextInt() % 50);
					launchAngle = angleBetween(ballX, ballY, shotTargetX, shotTargetY);
					System.out.println("ba" + launchAngle);
					pathLength = distanceAlong(ballX, ballY, shotTargetX, shotTargetY, launchAngle);
					// 120% is the ratio updateBall scores as a six.
					peakHeight = (pathLength * 120) / 100;
					arcHeight = (peakHeight >> 1) + 60;
					speed = 1 + (pathLength / 60);
				}
				else
				{
					// Other shots land lower on the screen, at y 180 to 229, and use 75%, the
					// ratio that starts the run-scoring legs.
					shotTargetY = 180 + Math.abs(random.nextInt() % 50);
					launchAngle = angleBetween(ballX, ballY, shotTargetX, shotTargetY);
					pathLength = distanceAlong(ballX, ballY, shotTargetX, shotTargetY, launchAngle);
					peakHeight = (pathLength * 75) / 100;
					arcHeight = (peakHeight >> 1) - 40;
					speed = 5 + (pathLength / 60);
				}
				launchX = ballX;
				launchY = ballY;
				pathStep = 0;
			}
			return;
		}
		// Reached only when the ball is outside the wide window.
		swingFrame += 1;
	}
	
	/**
	 * Flags a catch when the ball lies within a box from 5 pixels before to 20 pixels after the
	 * fielder's corner on each axis.
	 */
	private void checkCatchA()
	{
		if(ballX >= (fielderAX-5) && ballX < fielderAX + 20 && ballY > fielderAY-5 && ballY < fielderAY + 20)
		{
			isCaught = true;
		}
	}

	private void checkCatchB()
	{
		if(ballX > (fielderBX-5) && ballX < fielderBX + 20 && ballY > fielderBY-5 && ballY < fielderBY + 20)
		{
			isCaught = true;
		}
	}

	/**
	 * Drops the team-coloured sprites so their memory can be reclaimed; updateResults or
	 * updateResultsQuick must run again before the next match is drawn.
	 */
	private void releaseImages() {
		offShotLeftImage = null;
		offShotRightImage = null;
		legShotLeftImage = null;
		legShotRightImage = null;
		straitShotLeftImage = null;
		straitShotRightImage = null;
		defendShotLeftImage = null;
		defendShotRightImage = null;
		bowlFrameImage = null;
		bowlAltImage = null;
		fieldFrameImage = null;
		fieldAltImage = null;
	}

	/**
	 * Puts ball, batsman, bowler and camera back for a new delivery and leaves speed 0, so the
	 * ball stays still until resetDelivery. It also stores sessionRuns into the current batter's
	 * slot, which keeps the scorecard current after every ball.
	 */
	private void resetBall()
	{
		cameraX = 0;
		cameraY = 0;
		swingFrame = 0;
		catchFrame = 0;
		zoneX = (screenWidth >> 1) - 85;
		zoneY = screenHeight - 194;
		playerShadowX = zoneX-12;
	    playerShadowY = zoneY +139;
		ballX = launchX = (screenWidth >> 1) + 1;
		launchY = 158;
		ballY = 158;
		shadowX = ballX;
		shadowY = ballY;
		pathStep = 0;
		speed = 0;
		rowIndex = 0;
		peakHeight = 0;
		// New arrays, so the trail shows no points from the last ball.
		trailX = new int[5];
		trailY = new int[5];
		isDelivering = false;
		isStumpHit = false;
		shotType = 0;
		bowlerY = 152;
		bowlerFrame = 0;
		ballScores[ballIndex] = sessionRuns;
	}

	/**
	 * Moves the camera one pixel per tick toward a ball tracked beyond x 430 or before x 150;
	 * between the two it holds.
	 */
	private void scrollCamera()
	{
		if (trackX > 430)
		{
			cameraX++;
		}
		else if (trackX < 150)
		{
			cameraX--;
		}
	}

	/**
	 * Builds the batsman sprites for team n of the first group with recolour mode n; an n outside
	 * 0 to 6 leaves them as they were.
	 */
	private void loadShotFramesA(final int n)
	{
		switch (n)
		{
		case 0:
			offShotLeftImage = recolorImage(offShotImages[0], 0);
			offShotRightImage = recolorImage(offShotImages[1], 0);
			legShotLeftImage = recolorImage(legShotImages[0], 0);
			legShotRightImage = recolorImage(legShotImages[1], 0);
			straitShotLeftImage = recolorImage(straitShotImages[0], 0);
			straitShotRightImage = recolorImage(straitShotImages[1], 0);
			defendShotLeftImage = recolorImage(defendShotImages[0], 0);
			defendShotRightImage = recolorImage(defendShotImages[1], 0);
			bowlAltImage = recolorImage(bowlShotImages[1], 0);
			++frameCounter;
			break;
		case 1:
			offShotLeftImage = recolorImage(offShotImages[0], 1);
			offShotRightImage = recolorImage(offShotImages[1], 1);
			legShotLeftImage = recolorImage(legShotImages[0], 1);
			legShotRightImage = recolorImage(legShotImages[1], 1);
			straitShotLeftImage = recolorImage(straitShotImages[0], 1);
			straitShotRightImage = recolorImage(straitShotImages[1], 1);
			defendShotLeftImage = recolorImage(defendShotImages[0], 1);
			defendShotRightImage = recolorImage(defendShotImages[1], 1);
			bowlAltImage = recolorImage(bowlShotImages[1], 1);
			++frameCounter;
			break;
		case 2:
			offShotLeftImage = recolorImage(offShotImages[0], 2);
			offShotRightImage = recolorImage(offShotImages[1], 2);
			legShotLeftImage = recolorImage(legShotImages[0], 2);
			legShotRightImage = recolorImage(legShotImages[1], 2);
			straitShotLeftImage = recolorImage(straitShotImages[0], 2);
			straitShotRightImage = recolorImage(straitShotImages[1], 2);
			defendShotLeftImage = recolorImage(defendShotImages[0], 2);
			defendShotRightImage = recolorImage(defendShotImages[1], 2);
			bowlAltImage = recolorImage(bowlShotImages[1], 2);
			++frameCounter;
			break;
		case 3:
			offShotLeftImage = recolorImage(offShotImages[0], 3);
			offShotRightImage = recolorImage(offShotImages[1], 3);
			legShotLeftImage = recolorImage(legShotImages[0], 3);
			legShotRightImage = recolorImage(legShotImages[1], 3);
			straitShotLeftImage = recolorImage(straitShotImages[0], 3);
			straitShotRightImage = recolorImage(straitShotImages[1], 3);
			defendShotLeftImage = recolorImage(defendShotImages[0], 3);
			defendShotRightImage = recolorImage(defendShotImages[1], 3);
			bowlAltImage = recolorImage(bowlShotImages[1], 3);
			++frameCounter;
			break;
		case 4:
			offShotLeftImage = recolorImage(offShotImages[0], 4);
			offShotRightImage = recolorImage(offShotImages[1], 4);
			legShotLeftImage = recolorImage(legShotImages[0], 4);
			legShotRightImage = recolorImage(legShotImages[1], 4);
			straitShotLeftImage = recolorImage(straitShotImages[0], 4);
			straitShotRightImage = recolorImage(straitShotImages[1], 4);
			defendShotLeftImage = recolorImage(defendShotImages[0], 4);
			defendShotRightImage = recolorImage(defendShotImages[1], 4);
			bowlAltImage = recolorImage(bowlShotImages[1], 4);
			++frameCounter;
			break;
		case 5:
			offShotLeftImage = recolorImage(offShotImages[0], 5);
			offShotRightImage = recolorImage(offShotImages[1], 5);
			legShotLeftImage = recolorImage(legShotImages[0], 5);
			legShotRightImage = recolorImage(legShotImages[1], 5);
			straitShotLeftImage = recolorImage(straitShotImages[0], 5);
			straitShotRightImage = recolorImage(straitShotImages[1], 5);
			defendShotLeftImage = recolorImage(defendShotImages[0], 5);
			defendShotRightImage = recolorImage(defendShotImages[1], 5);
			bowlAltImage = recolorImage(bowlShotImages[1], 5);
			++frameCounter;
			break;
		case 6:
			offShotLeftImage = recolorImage(offShotImages[0], 6);
			offShotRightImage = recolorImage(offShotImages[1], 6);
			legShotLeftImage = recolorImage(legShotImages[0], 6);
			legShotRightImage = recolorImage(legShotImages[1], 6);
			straitShotLeftImage = recolorImage(straitShotImages[0], 6);
			straitShotRightImage = recolorImage(straitShotImages[1], 6);
			defendShotLeftImage = recolorImage(defendShotImages[0], 6);
			defendShotRightImage = recolorImage(defendShotImages[1], 6);
			bowlAltImage = recolorImage(bowlShotImages[1], 6);
			++frameCounter;
			break;
		}
	}

	/**
	 * Second group: team n uses mode 7 + n, so team 2 gets mode 9, which recolorImage leaves
	 * unchanged.
	 */
	private void loadShotFramesB(final int n)
	{
		switch (n)
		{
		case 0:
			offShotLeftImage = recolorImage(offShotImages[0], 7);
			offShotRightImage = recolorImage(offShotImages[1], 7);
			legShotLeftImage = recolorImage(legShotImages[0], 7);
			legShotRightImage = recolorImage(legShotImages[1], 7);
			straitShotLeftImage = recolorImage(straitShotImages[0], 7);
			straitShotRightImage = recolorImage(straitShotImages[1], 7);
			defendShotLeftImage = recolorImage(defendShotImages[0], 7);
			defendShotRightImage = recolorImage(defendShotImages[1], 7);
			bowlAltImage = recolorImage(bowlShotImages[1], 7);
			++frameCounter;
			break;
		case 1:
			offShotLeftImage = recolorImage(offShotImages[0], 8);
			offShotRightImage = recolorImage(offShotImages[1], 8);
			legShotLeftImage = recolorImage(legShotImages[0], 8);
			legShotRightImage = recolorImage(legShotImages[1], 8);
			straitShotLeftImage = recolorImage(straitShotImages[0], 8);
			straitShotRightImage = recolorImage(straitShotImages[1], 8);
			defendShotLeftImage = recolorImage(defendShotImages[0], 8);
			defendShotRightImage = recolorImage(defendShotImages[1], 8);
			bowlAltImage = recolorImage(bowlShotImages[1], 8);
			++frameCounter;
			break;
		case 2:
			offShotLeftImage = recolorImage(offShotImages[0], 9);
			offShotRightImage = recolorImage(offShotImages[1], 9);
			legShotLeftImage = recolorImage(legShotImages[0], 9);
			legShotRightImage = recolorImage(legShotImages[1], 9);
			straitShotLeftImage = recolorImage(straitShotImages[0], 9);
			straitShotRightImage = recolorImage(straitShotImages[1], 9);
			defendShotLeftImage = recolorImage(defendShotImages[0], 9);
			defendShotRightImage = recolorImage(defendShotImages[1], 9);
			bowlAltImage = recolorImage(bowlShotImages[1], 9);
			++frameCounter;
			break;
		case 3:
			offShotLeftImage = recolorImage(offShotImages[0], 10);
			offShotRightImage = recolorImage(offShotImages[1], 10);
			legShotLeftImage = recolorImage(legShotImages[0], 10);
			legShotRightImage = recolorImage(legShotImages[1], 10);
			straitShotLeftImage = recolorImage(straitShotImages[0], 10);
			straitShotRightImage = recolorImage(straitShotImages[1], 10);
			defendShotLeftImage = recolorImage(defendShotImages[0], 10);
			defendShotRightImage = recolorImage(defendShotImages[1], 10);
			bowlAltImage = recolorImage(bowlShotImages[1], 10);
			++frameCounter;
			break;
		case 4:
			offShotLeftImage = recolorImage(offShotImages[0], 11);
			offShotRightImage = recolorImage(offShotImages[1], 11);
			legShotLeftImage = recolorImage(legShotImages[0], 11);
			legShotRightImage = recolorImage(legShotImages[1], 11);
			straitShotLeftImage = recolorImage(straitShotImages[0], 11);
			straitShotRightImage = recolorImage(straitShotImages[1], 11);
			defendShotLeftImage = recolorImage(defendShotImages[0], 11);
			defendShotRightImage = recolorImage(defendShotImages[1], 11);
			bowlAltImage = recolorImage(bowlShotImages[1], 11);
			++frameCounter;
			break;
		case 5:
			offShotLeftImage = recolorImage(offShotImages[0], 12);
			offShotRightImage = recolorImage(offShotImages[1], 12);
			legShotLeftImage = recolorImage(legShotImages[0], 12);
			legShotRightImage = recolorImage(legShotImages[1], 12);
			straitShotLeftImage = recolorImage(straitShotImages[0], 12);
			straitShotRightImage = recolorImage(straitShotImages[1], 12);
			defendShotLeftImage = recolorImage(defendShotImages[0], 12);
			defendShotRightImage = recolorImage(defendShotImages[1], 12);
			bowlAltImage = recolorImage(bowlShotImages[1], 12);
			++frameCounter;
			break;
		case 6:
			offShotLeftImage = recolorImage(offShotImages[0], 13);
			offShotRightImage = recolorImage(offShotImages[1], 13);
			legShotLeftImage = recolorImage(legShotImages[0], 13);
			legShotRightImage = recolorImage(legShotImages[1], 13);
			straitShotLeftImage = recolorImage(straitShotImages[0], 13);
			straitShotRightImage = recolorImage(straitShotImages[1], 13);
			defendShotLeftImage = recolorImage(defendShotImages[0], 13);
			defendShotRightImage = recolorImage(defendShotImages[1], 13);
			bowlAltImage = recolorImage(bowlShotImages[1], 13);
			++frameCounter;
			break;
		}
	}

	/**
	 * Bowler and both fielders for team n of the first group, with the same modes as
	 * loadShotFramesA.
	 */
	private void loadFieldFramesA(final int n)
	{
		switch (n)
		{
		case 0:
			bowlFrameImage = recolorImage(bowlShotImages[0], 0);
			fieldFrameImage = recolorImage(fieldShotImages[0], 0);
			fieldAltImage = recolorImage(fieldShotImages[1], 0);
			++frameCounter;
			break;
		case 1:
			bowlFrameImage = recolorImage(bowlShotImages[0], 1);
			fieldFrameImage = recolorImage(fieldShotImages[0], 1);
			fieldAltImage = recolorImage(fieldShotImages[1], 1);
			frameCounter++;
			break;
		case 2:
			bowlFrameImage = recolorImage(bowlShotImages[0], 2);
			fieldFrameImage = recolorImage(fieldShotImages[0], 2);
			fieldAltImage = recolorImage(fieldShotImages[1], 2);
			frameCounter++;
			break;
		case 3:
			bowlFrameImage = recolorImage(bowlShotImages[0], 3);
			fieldFrameImage = recolorImage(fieldShotImages[0], 3);
			fieldAltImage = recolorImage(fieldShotImages[1], 3);
			frameCounter++;
			break;
		case 4:
			bowlFrameImage = recolorImage(bowlShotImages[0], 4);
			fieldFrameImage = recolorImage(fieldShotImages[0], 4);
			fieldAltImage = recolorImage(fieldShotImages[1], 4);
			frameCounter++;
			break;
		case 5:
			bowlFrameImage = recolorImage(bowlShotImages[0], 5);
			fieldFrameImage = recolorImage(fieldShotImages[0], 5);
			fieldAltImage = recolorImage(fieldShotImages[1], 5);
			frameCounter++;
			break;
		case 6:
			bowlFrameImage = recolorImage(bowlShotImages[0], 6);
			fieldFrameImage = recolorImage(fieldShotImages[0], 6);
			fieldAltImage = recolorImage(fieldShotImages[1], 6);
			frameCounter++;
			break;
		}
		System.out.println(frameCounter);
	}

	/**
	 * Bowler and both fielders for the second group, using mode 7 + n as in loadShotFramesB.
	 */
	private void loadFieldFramesB(final int n)
	{
		switch (n)
		{
		case 0:
			bowlFrameImage = recolorImage(bowlShotImages[0], 7);
			fieldFrameImage = recolorImage(fieldShotImages[0], 7);
			fieldAltImage = recolorImage(fieldShotImages[1], 7);
			frameCounter++;
			break;
		case 1:
			bowlFrameImage = recolorImage(bowlShotImages[0], 8);
			fieldFrameImage = recolorImage(fieldShotImages[0], 8);
			fieldAltImage = recolorImage(fieldShotImages[1], 8);
			frameCounter++;
			break;
		case 2:
			bowlFrameImage = recolorImage(bowlShotImages[0], 9);
			fieldFrameImage = recolorImage(fieldShotImages[0], 9);
			fieldAltImage = recolorImage(fieldShotImages[1], 9);
			frameCounter++;
			break;
		case 3:
			bowlFrameImage = recolorImage(bowlShotImages[0], 10);
			fieldFrameImage = recolorImage(fieldShotImages[0], 10);
			fieldAltImage = recolorImage(fieldShotImages[1], 10);
			frameCounter++;
			break;
		case 4:
			bowlFrameImage = recolorImage(bowlShotImages[0], 11);
			fieldFrameImage = recolorImage(fieldShotImages[0], 11);
			fieldAltImage = recolorImage(fieldShotImages[1], 11);
			frameCounter++;
			break;
		case 5:
			bowlFrameImage = recolorImage(bowlShotImages[0], 12);
			fieldFrameImage = recolorImage(fieldShotImages[0], 12);
			fieldAltImage = recolorImage(fieldShotImages[1], 12);
			frameCounter++;
			break;
		case 6:
			bowlFrameImage = recolorImage(bowlShotImages[0], 13);
			fieldFrameImage = recolorImage(fieldShotImages[0], 13);
			fieldAltImage = recolorImage(fieldShotImages[1], 13);
			frameCounter++;
			break;
		}
		System.out.println(frameCounter);
	}

	/**
	 * Integer sine of an angle in degrees, scaled by 16384, from a quarter-wave table. Angles are
	 * folded into 0 to 360 and mirrored into 0 to 90, so sine(200) is -sineTable[20], which is
	 * -5604.
	 */
	static int sine(int a)
	{
		if (a < 0)
		{
			// Java's % keeps the sign, so -30 becomes 330, and -360 becomes 360, which the last
			// branch turns into 0.
			a = ((a % 360) + 360);
		}
		else
		{
			if (a > 360)
			{
				a = a % 360;
			}
		}

		if (a < 91)
		{
			return sineTable[a];
		}

		if (a < 181)
		{
			return sineTable[180 - a];
		}

		if (a < 271)
		{
			return -sineTable[a - 180];
		}
		return -sineTable[360 - a];
	}

	/**
	 * Cosine as sin(90 - angle), which relies on sine accepting negative input. For angle = 100
	 * this is sine(-10), folded to 350, giving -sineTable[10].
	 */
	private static int cosine(final int angle)
	{
		return sine(90 - angle);
	}

	/**
	 * Angle in whole degrees from the start point to the end point, with y growing down. The
	 * smaller delta over the larger, times 1024, is looked up in the tangent table, rounding up to
	 * the first entry not below it, and the result is then folded by which delta dominates and by
	 * the signs. From (300, 250) to (500, 200) the ratio is 50 * 1024 / 200 = 256, found at 15
	 * because entry 14 is 255, and the upward direction turns it into 345.
	 */
	private static int angleBetween(
			int sx, int sy,
			int ex, int ey)
	{
		final int dx = Math.abs(ex - sx);
		final int dy = Math.abs(ey - sy);

		int ratio = 0;
		// If either delta is zero the ratio stays 0, so a purely horizontal or vertical line gives
		// angle 0 before the quadrant fixups. A vertical line then becomes 90 through the dx <
		// dy branch below, or 270 when ey < sy.
		if (dx != 0 && dy != 0)
		{
			if (dx >= dy)
			{
				// The ratio never exceeds 1024, and equals it only when dx equals dy.
				ratio = (dy << 10) / dx;
			}
			else
			{
				ratio = (dx << 10) / dy;
			}
		}

		int angle;
		switch (ratio)
		{
		case 0:
			angle = ratio;
			break;
		case 1024:
			angle = 45;
			break;
		default:
			// start the tangent table search near the expected angle
			if (ratio < 181)
			{
				// The start indices 10, 19, 28 and 37 hold 181, 353, 544 and 772, the lower bounds
				// of each band, so the scan only moves forward and stops by index 45 at the
				// latest.
				angle = 1;
			}
			else if (ratio < 353)
			{
				angle = 10;
			}
			else if (ratio < 544)
			{
				angle = 19;
			}
			else if (ratio < 772)
			{
				angle = 28;
			}
			else
			{
				angle = 37;
			}
			while (ratio > angleTable[angle])
			{
				angle++;
			}
			break;
		}

		if (dx < dy)
		{
			angle = 90 - angle;
		}
		if (ex < sx)
		{
			angle = 180 - angle;
		}
		if (ey < sy)
		{
			angle = 360 - angle;
		}
		return angle;
	}

	/**
	 * Length along the direction angle from the start to the end point, in pathStep's units. The
	 * axis used is the one that dominates the direction: x for angles within 45 degrees of 0 or
	 * 180, y otherwise. A zero sine or cosine is replaced by 1 to avoid dividing by zero.
	 */
	private static int distanceAlong(
			final int sx, final int sy,
			final int ex, final int ey,
			final int angle)
	{
		// Quadrant index after shifting by 45 degrees. For example, angle 60 gives 105 / 90 = 1, so
		// the y delta is divided by sin(60), about 14189.
		final int quadrant = (angle + 45) % 360 / 90;
		if (quadrant != 0 && quadrant != 2)
		{
			return Math.abs(((ey - sy) << 14) / (sine(angle) == 0 ? 1 : sine(angle)));
		}
		return Math.abs(((ex - sx) << 14) / (sine(90 - angle) == 0 ? 1 : sine(90 - angle)));
	}

	/**
	 * Returns a new image whose pixels have their colour channels rearranged by mode, with alpha
	 * kept. In mode 0, 0xFF102030 becomes 0xFF202010: red takes green, green stays and blue takes
	 * red. Mode 9 and unlisted modes copy the pixels unchanged.
	 */
	private static Image recolorImage(final Image image, final int mode)
	{
		final int[] pixels = new int[image.getWidth() * image.getHeight()];
		image.getRGB(pixels, 0, image.getWidth(), 0, 0, image.getWidth(), image.getHeight());
		for (int i = 0; i < pixels.length; ++i)
		{
			final int pixel = pixels[i];
			// The shift sign-extends alpha values above 0x7F, but shifting back by 24 restores the
			// same top byte, so alpha survives.
			final int alpha = (pixel & 0xFF000000) >> 24;
			final int red = (pixel & 0xFF0000) >> 16;
			final int green = (pixel & 0xFF00) >> 8;
			final int blue = (pixel & 0xFF) >> 0;
			switch (mode)
			{
			case 0:
				pixels[i] = (alpha << 24) + (green << 16) + (green << 8) + red;
				break;
			case 1:
				pixels[i] = (alpha << 24) + (blue << 16) + (green << 8) + green;
				break;
			case 2:
				pixels[i] = (alpha << 24) + (red << 16) + (green << 8) + green;
				break;
			case 3:
				pixels[i] = (alpha << 24) + (green << 16) + (green << 8) + green;
				break;
			case 4:
				pixels[i] = (alpha << 24) + (red << 16) + (green << 8) + red;
				break;
			case 5:
				pixels[i] = (alpha << 24) + (red << 16) + (red << 8) + green;
				break;
			case 6:
				pixels[i] = (alpha << 24) + (green << 16) + (red << 8) + red;
				break;
			case 7:
				pixels[i] = (alpha << 24) + (red << 16) + (green << 8) + red;
				break;
			case 8:
				pixels[i] = (alpha << 24) + (red << 16) + (red << 8) + green;
				break;
			case 10:
				pixels[i] = (alpha << 24) + (red << 16) + (blue << 8) + green;
				break;
			case 11:
				pixels[i] = (alpha << 24) + (blue << 16) + (green << 8) + red;
				break;
			case 12:
				pixels[i] = (alpha << 24) + (red << 16) + (green << 8) + green;
				break;
			case 13:
				pixels[i] = (alpha << 24) + (green << 16) + (red << 8) + green;
				break;
			default:
				break;
			}
		}
		// processAlpha true keeps the per-pixel transparency.
		return Image.createRGBImage(pixels, image.getWidth(), image.getHeight(), true);
	}

	/**
	 * Strict bounds, so a point on the box edge counts as outside. The arguments are the box
	 * corner, then the point, then the box size.
	 */
	private static boolean isInside(
			final int x, final int y,
			final int px, final int py,
			final int w, final int h)
	{
		if (px > x && px < x + w && py > y && py < y + h)
		{
			return true;
		}
		return false;
	}

	/**
	 * Returns a value from min to max inclusive: for 25 and 35 there are 11 values, and nextDouble
	 * in [0, 1) times 11 truncates to 0 to 10, plus 25. Each call seeds a new generator from the
	 * clock, so calls within the same millisecond return the same number.
	 */
	private static int randomInRange(final int min, final int max)
	{
		Random random = new Random();
		random.setSeed(System.currentTimeMillis());
		return (int) ((long) (((long) max - min + 1L) * random.nextDouble()) + min);
	}
}
