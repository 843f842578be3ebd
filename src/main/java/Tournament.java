/*
 * Runs a cricket tournament's screens outside the match as a state machine held in the static
 * state field, numbered 10 to 21: main menu, group list, group fixtures, toss, playing eleven,
 * loss, quarter, semi and final intros, loading, opponent score and win. paint, onPress, onRelease
 * and onDrag each switch on state, and most transitions go through setState, which loads that
 * screen's images and moves shared MainView buttons. The chosen group and team, the stage and the
 * match results live in static fields; MainView.dataStore.loadData runs at construction and
 * loadOpponents calls saveData. startGame should run before the list and toss screens, since
 * loadImages builds their panels and buttons.
 */
import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Holds per-instance UI objects beside static tournament progress; because the progress fields are
 * static, a new Tournament sees the values left by the previous one until reset or loadData
 * changes them.
 */
public final class Tournament {
    public MainView mainView;
    
    /**
     * Full-screen bounds used to restore the clip after drawing into narrow clipped strips; every
     * clip reset in paint and drawCoinFrame uses these 640x360 values.
     */
    private static int screenWidth   = 640;
    private static int screenHeight  = 360;
    
    // GROUP A TEAMS
    public String [] groupATeams = {
    		"AUSTRALIA",
    		"CANADA",
    		"KENYA",
    		"NEW ZEALAND",
    		"PAKISTAN",
    		"SRI LANKA",
    		"ZIMBABWE"
    };
    
    // GROUP B TEAMS
    public String [] groupBTeams = {
    		"BANGLADESH",
    		"ENGLAND",
    		"INDIA",
    		"IRELAND",
    		"NETHERLAND",
    		"SOUTH AFRICA",
    		"WEST INDIES"
    };
    
    /**
     * Toss flags: coinFlipping is true while the coin animates and tossDone once it has landed;
     * paint and onRelease in state 13 use the pair to pick which controls to show and accept.
     * reset clears them, and setState(13) clears tossDone for each new toss.
     */
    private static boolean tossDone      = false;
    private static boolean coinFlipping  = false;
    /**
     * Set by onPress on the loading screen when next is hit, so paint swaps the next button for
     * loading text; startGame and reset clear it.
     */
    private static boolean loading       = false;
    /**
     * True while a qualification banner covers states 16 to 18; checkProgress sets it and any
     * press inside the screen clears it.
     */
    private static boolean showingBanner = false;
    
    /**
     * Counts calls to placeTossButtons.
     */
    private int animTicks   = 0; // Animation ticks
    /**
     * Input to CricketGame.sine for the coin's height; starts at 180, rises by one per frame for
     * the first 24 flip frames, then falls, and is set back to 180 when the flip ends.
     */
    private int coinY       = 180;
    /**
     * Painted frames elapsed in the current flip; at 50 the flip ends and the coin values return
     * to their start.
     */
    private int coinFrame   = 0;
    /**
     * Random toss outcome, 0 or 1, compared with calledSide (0 heads, 1 tails): equal means the
     * player won the toss.
     */
    private int coinResult  = 0;
    private int calledSide  = 0;
    
    /**
     * Starts at 10, the main menu; reset returns it there.
     */
    public  static  int     state     	= 10;        // Current State
    private static  byte    coinSpin    = 0;         // Frame of the coin while flipping
    private static	byte	tossChoice  = 0;         // Bat (1) or bowl (2) chosen after the toss
    
    /**
     * Index 0..6 of the player's team among its group's seven; loadOpponents skips this index, so
     * every team after it appears one place lower in the opponent lists.
     */
    public static byte 	selectedTeam 	= 0;		// Selected team
    /**
     * In the group stage and quarter final an index 0..5 into the six-opponent arrays; in the semi
     * and final it indexes the other group's seven team images directly.
     */
    public static byte 	opponentIndex	= 0;		// Opponent
    /**
     * checkProgress needs at least 4 here when stage reaches 6 for the player to qualify.
     */
    public static byte 	playerWins 		= 0;		// Player wins in the group stage
    /**
     * Each is read as 1 when that knockout match was won; matchOneWon or matchTwoWon being 1
     * switches paint and setState(14) to the other group's seven-team arrays.
     */
    public static byte 	matchOneWon		= 0;		// Match 1 won
    public static byte 	matchTwoWon		= 0;		// Match 2 won
    public static byte 	matchThreeWon	= 0;		// Match 3 won
    /**
     * checkProgress reads 0..5 as group matches still to play, 6 as the group stage done, and 7, 8
     * and 9 as after the quarter, semi and final.
     */
    public static byte	stage			= 0;		// Stage
    /**
     * 1 is the left list, groupATeams and groupOneTeamImages; 2 is the right list, groupBTeams and
     * groupTwoTeamImages; 0 means no team has been chosen.
     */
    public static byte  teamGroup		= 0;		// Selected team group
    /**
     * 1, 2 or 3 from the three overs buttons on the main menu, passed on to cricketGame.setMatch.
     */
    public static byte 	menuChoice		= 0;		// Selected menu option
    
    // BUTTONS
    private ImageButton batButton, bowlButton;
    
    /**
     * Seven rows of eleven names, one row per team.
     */
    public static String squadNamesB [][] = {
    	{
    		"T KAN",
    		"I KYES",
    		"M SIDQUE",
    		"S AMET",
    		"S HUSAN(c)",
    		"M RAJHIM(w)",
    		"M MAMULAH",
    		"M ISLAN",
    		"M MORT",
    		"S ILAM",
    		"S SHU"
    	},
    	{
    		"A STROSE(c)",
    		"M PREAR(w)",
    		"K PTERSON",
    		"E MURGUN",
    		"J TRUTE",
    		"P KOLIWODE",
    		"G SVAN",
    		"S PROAD",
    		"J ANDRSEN",
    		"T BRISEN",
    		"A SAHSAD"
    	},
    	{
    		"V SHEWA",
    		"S TENLKAR",
    		"G GANHIR",
    		"S RAIN",
    		"Y SINGHA",
    		"MS DANI(cw)",
    		"Y PATAM",
    		"H SNGH",
    		"P KAMAR",
    		"Z KAN",
    		"A NERA"
    	},
		{
			"W POTERFD(c)",
			"J MUUNEA",
    		"N BRAEN(w)",
    		"A WHETE",
    		"K BRAIN",
    		"A KUSHOACK",
    		"A BOOTA",
    		"VD MERVE",
    		"N JONEAS",
    		"T JOHNTEN",
    		"N KHYN"
    	},
    	{
    		"T CROWTHE(w)",
    		"T DE GARATH",
    		"E SVARSNI",
    		"T CUPPER",
    		"W PARESHE",
    		"R BORIN(c)",
    		"R DESHATE",
    		"B LOTSE",
    		"A RAAZA",
    		"M BUKRI",
    		"B KURUHER"
    	},
    	{
    		"G SMITHA(c)",
    		"H AMALA",
    		"J KOLLIS",
    		"AD VILERS(w)",
    		"JP DMINE",
    		"D MALLER",
    		"L TOTSOPE",
    		"M MARHEL",
    		"J BUTHA",
    		"W PERNAL",
    		"D STEYN"
    	},
     	{
    		"C GHAIL",
    		"A BORETH",
    		"S SANDRBAL",
    		"R SHRAVAN",
			"D BERAVOO",
			"K POLORD",
    		"C BHAGH(w)",
    		"D SWAMME(c)",
    		"S BUN",
    		"K ROOSH",
    		"R RHEMPHAL"
    	}
    };
    
    /**
     * Seven rows of eleven names, one row per team.
     */
    public static String squadNamesA [][] = {
    	{
    		"S WETSAN",
    		"D WERNER",
    		"R PANTONG(c)",
    		"MJ CLERK",
    		"M HASEY",
    		"B HADON(w)",
    		"C WOTE",
    		"B LEA",
    		"N HARITS",
			"M JANSON",
			"D BALNGOR"
    	},
    	{
    		"A BAHAAL(cw)",
    		"S ANSERA",
    		"R SEEMA",
    		"H PHAATEL",
    		"N KUMHAR",
    		"B RAOH",
    		"J DAVESEN",
    		"H PAIDVAN",
			"P DASHAI",
			"K OSEINDE",
			"K CHOKAN"
    	},
     	{
			"S VADERS",
	    	"J KHAMENDE(c)",
    		"A OBENDO",
    		"D ABHUYA(w)",
    		"S TIKALOW",
    		"C ABHUYA",
    		"T ODEYA",
    		"S NHOSE",
    		"N OTBHOE",
			"P OWNODA",
			"E ODENO"
    	},
     	{
    		"B MCULAN(w)",
    		"J HUV",
    		"J RAIDAR",
    		"M KUPTAIL",
    		"S STAYRISH",
    		"R TAILER",
    		"J ORREM",
    		"D VITORY(c)",
			"J FANCLIN",
			"N MCULAN",
			"K MILES"
    	},
		{
    		"K AKMEL(w)",
    		"M HAFFICE",
    		"Y GHONE",
    		"M UL HUG",
    		"U AKMEL",
    		"U AMIN",
    		"S AFREDY(c)",
    		"A RASEQ",
			"S AJMALE",
			"S DONVIR",
			"U GAL"
    	},
     	{
    		"U THURENKA",
    		"TK DILSON",
    		"K SAGARA(cw)",
    		"M JAYVRDAN",
			"C CUPKDRA",
			"T SAMERA",
			"A MATHES",
    		"N KALSEKAR",
    		"L BLINGA",
			"J MANDEES",
			"M MARLEDARAN"
    	},
		{
			"B TAILER",
			"C EARWIN",
			"E CHIKBRA(c)",
			"T TAEPU",
			"B TYLOR",
			"P UTISHYA ",
			"C COVTRE(w)",
			"G CREAMAR",
			"R PRISE",
			"C MOFOO",
			"E RINSFARD"
		}
    };
    
    static {
    	// Padded copies of the squad names (unused)
    	String[][] paddedNamesA = {{"T KAN                ", "I KYES               ", "M SIDQUE          ",
                "S AMET               ", "S HUSAN(c)      ", "M RAJHIM(w)    ", "M MAMULAH        ",
                "M ISLAN            ", "M MORT              ", "S ILAM              ", "S SHU                "},
                {"A STROSE(c)    ", "M PREAR(w)      ", "K PTERSON        ", "E MURGUN          ",
                "J TRUTE            ", "P KOLIWODE      ", "G SVAN              ", "S PROAD            ",
                "J ANDRSEN        ", "T BRISEN          ", "A SAHSAD          "},
                {"V SHEWA            ", "S TENLKAR        ", "G GANHIR          ", "S RAIN              ",
                "Y SINGHA          ", "MS DANI(c/w)  ", "Y PATAM            ", "H SNGH              ",
                "P KAMAR            ", "Z KAN                ", "A NERA              "},
                {"W POTERFD(c)  ", "J MUUNEA          ", "N BRAEN(w)      ", "A WHETE            ",
                "K BRAIN            ", "A KUSHOACK      ", "A BOOTA            ", "VD MERVE          ",
                "N JONEAS          ", "T JOHNTEN        ", "N KHYN              "},
                {"T CROWTHE(w)  ", "T DE GARATH    ", "E SVARSNI        ", "T CUPPER          ", "W PARESHE        ",
                "R BORIN(c)      ", "R DESHATE        ", "B LOTSE            ", "A RAAZA            ",
                "M BUKRI            ", "B KURUHER        "},
                {"G SMITHA(c)    ", "H AMALA            ", "J KOLLIS          ", "AD VILERS(w)  ", "JP DMINE          ",
                "D MALLER          ", "L TOTSOPE        ", "M MARHEL          ", "J BUTHA            ",
                "W PERNAL          ", "D STEYN            "},
                {"C GHAIL            ", "A BORETH          ", "S SANDRBAL      ", "R SHRAVAN        ",
                "D BERAVOO        ", "K POLORD          ", "C BHAGH(w)      ", "D SWAMME(c)    ",
                "S BUN                ", "K ROOSH            ", "R RHEMPHAL      "}};
    	String[][] paddedNamesB = {{"S WETSAN          ", "D WERNER          ", "R PANTONG(c)  ", "MJ CLERK          ",
                "M HASEY            ", "B HADON(w)      ", "C WOTE              ", "B LEA                ",
                "N HARITS          ", "M JANSON          ", "D BALNGOR        "},
                {"A BAHAAL(c/w)", "S ANSERA          ", "R SEEMA            ", "H PHAATEL        ",
                "N KUMHAR          ", "B RAOH              ", "J DAVESEN        ", "H PAIDVAN        ",
                "P DASHAI          ", "K OSEINDE        ", "K CHOKAN          "},
                {"S VADERS          ", "J KHAMENDE(c)", "A OBENDO          ", "D ABHUYA(w)    ", "S TIKALOW        ",
                "C ABHUYA          ", "T ODEYA            ", "S NHOSE            ", "N OTBHOE          ",
                "P OWNODA          ", "E ODENO            "},
                {"B MCULAN(w)    ", "J HUV                ", "J RAIDAR          ", "M KUPTAIL        ",
                "S STAYRISH      ", "R TAILER          ", "J ORREM            ", "D VITORY(c)    ", "J FANCLIN        ",
                "N MCULAN          ", "K MILES            "},
                {"K AKMEL(w)        ", "M HAFFICE        ", "Y GHONE            ", "M UL HUG          ",
                "U AKMEL            ", "U AMIN              ", "S AFREDY(c)    ", "A RASEQ            ",
                "S AJMALE          ", "S DONVIR          ", "U GAL                "},
                {"U THURENKA      ", "TK DILSON        ", "K SAGARA(c/w)", "M JAYVRDAN      ", "C CUPKDRA        ",
                "T SAMERA          ", "A MATHES          ", "N KALSEKAR      ", "L BLINGA          ",
                "J MANDEES        ", "M MARLEDARAN  "},
                {"B TAILER          ", "C EARWIN          ", "E CHIKBRA(c)  ", "T TAEPU            ",
                "B TYLOR            ", "P UTISHYA        ", "C COVTRE(w)    ", "G CREAMAR        ",
                "R PRISE            ", "C MOFOO            ", "E RINSFARD      "}};
    }
    
    /**
     * Filled by loadOpponents with the six group teams other than selectedTeam, in list order.
     */
    public String [] opponentNamesB       = new String [6];
    public String [] opponentNamesA       = new String [6];
    public ScrollView [] teamPanels       = new ScrollView [2];
    /**
     * Sized seven, but loadOpponents fills only indices 0..5; being static, the last group loaded
     * stays until it is replaced.
     */
    public static Image [] opponentImagesB      = new Image [7];
    public static Image [] opponentImagesA      = new Image [7];
    
    /**
     * Name images per team from /res/names/a and /res/names/b, loaded by loadImages and placed
     * into playerPanels by setState(14).
     */
    public static Image [] nameImagesA      = new Image [7];
    public static Image [] nameImagesB      = new Image [7];
    
    /**
     * Per-team photos drawn on the toss screen, loaded by loadImages.
     */
    private static Image [] playerPhotosA  	= new Image [7];
    private static Image [] playerPhotosB  	= new Image [7];
    /**
     * Created in setState(14) and set to null in setState(19), so only state 14 may use them.
     */
    public ScrollView [] playerPanels       = new ScrollView [2];
    
    /**
     * Screen images loaded on demand: groupBanner in loadImages, and the end, won and qualify
     * banners in setState(15), (21) and (16); each stays null until then, and the MIDP Graphics
     * drawImage throws NullPointerException for a null image.
     */
    private static Image groupBanner	 = null;
    private static Image weatherIcon = null;
    private static Image endBanner 	 = null;
    private static Image wonBanner 	 = null;
    private static Image qualifyBanner = null;
	private static Image touchIcon     = null;
	/**
	 * groupImage, tossImage and playersImage are loaded in setState(12), (13) and (14);
	 * setState(11) drops groupImage and setState(14) drops tossImage again.
	 */
	public static Image boxImage 		= null;
	public static Image playersGrayImage 	= null;
	public static Image groupImage 			= null;
	public static Image tossImage 			= null;
	public static Image playersImage 			= null;
	public static Image coinImage 			= null;
    public static Image headsImage 			= null;
	public static Image tailsImage 			= null;
	public static Image quarterFinalImage 	= null;
	public static Image semiFinalImage 		= null;
	public static Image finalImage 			= null;

    /**
     * This class manages the game
     * @param mainView
     */
    public Tournament(MainView mainView) {
    	// Assigned before initialize so anything reached from it can use this.mainView.
    	this.mainView = mainView;
    	initialize();
    }
     
    /**
     * Sets up the basic objects for now.
     */
    private void initialize() {

    	// LOAD STORED DATA
    	MainView.dataStore.loadData();
    	
    	// A stored group of 1 or 2 resumes at the fixture screen instead of the main menu;
    	// setState(12) rebuilds opponents from the teamGroup and selectedTeam just loaded.
    	if(teamGroup == 1 || teamGroup == 2) {
    		 setState((byte)12);
    	}
    	
    }
    
    /**
	 * Loads the images
	 */
    private void loadImages() {
    	// All image loads share one try: if any createImage throws, the loads after it are skipped
    	// and those images stay null, while the buttons and panels below are still built.
    	try {
    		groupBanner	     = Image.createImage("/res/GroupAB.png");    		
    		boxImage         = Image.createImage("/res/box.png");
    		coinImage        = Image.createImage("/res/coin.png");
    		headsImage       = Image.createImage("/res/heads.png");
    		tailsImage       = Image.createImage("/res/tails.png");
    		
    		// Seven teams per group, matching the seven-entry image arrays.
    		for(byte i = 0 ; i<7 ; i++) {
    			playerPhotosA[i] = Image.createImage("/res/players/a"+i+".png");
    			playerPhotosB[i] = Image.createImage("/res/players/b"+i+".png");
    			nameImagesA[i]   = Image.createImage("/res/names/a/"+i+".png");
    			nameImagesB[i]   = Image.createImage("/res/names/b/"+i+".png");
			}
    		weatherIcon 	   = Image.createImage("/res/ico/weather.png");
    		Image.createImage("/res/ico/game2.png");
    		touchIcon          = Image.createImage("/res/touch.png");
    		quarterFinalImage = Image.createImage("/res/ico/qf.jpg");
    		semiFinalImage    = Image.createImage("/res/ico/sf.jpg");
    		finalImage       = Image.createImage("/res/ico/f.jpg");
    		
    	} catch(Exception e) { }
    	
    	// BUTTONS
    	new ImageButton(0,0,"/res/menu/bowl00.png", "/res/menu/bat00.png"); // NOT USED
    	new ImageButton(0,0,"/res/menu/bowl00.png", "/res/menu/bat00.png"); // NOT USED
    	new ImageButton(0,0,"/res/menu/bowl00.png", "/res/menu/bat00.png"); // NOT USED
    	// The toss bat and bowl buttons; placeTossButtons moves them into place when the toss
    	// opens.
    	batButton = new ImageButton(0,0,"/res/menu/bat0.png", "/res/menu/bat1.png");
    	bowlButton = new ImageButton(0,0,"/res/menu/bowl0.png", "/res/menu/bowl1.png");
    	
    	// The left list holds leftTeamButtons for group 1 and the right list rightTeamButtons for
    	// group 2; onRelease takes the item index a list reports as selectedTeam.
    	teamPanels [0] = new ScrollView(53,135,260,145,7,(byte)0, this.mainView);
    	teamPanels [1] = new ScrollView(325,135,252,145,7,(byte)0, this.mainView);
 	    
    	for(byte i = 0 ; i<7 ; i++) {
			teamPanels [1].addItem(MainView.rightTeamButtons[i]);
			teamPanels [0].addItem(MainView.leftTeamButtons[i]);
		}
    	
    	// Runs after the panels exist and uses teamGroup and selectedTeam as loaded in initialize;
    	// with teamGroup 0 it builds no opponents but still calls the data store.
    	loadOpponents();
    	layoutMenu();
    }
    
    /**
     * Places the three overs buttons of the main menu, which state 10 paints and hit-tests.
     */
    private void layoutMenu() {    
    	MainView.firstOversButton.setPosition(
    			130,
    			80
    	);
    	
    	MainView.secondOversButton.setPosition(
    			120,
    			160
    	);
    	
    	MainView.thirdOversButton.setPosition(
    			130,
    			230
    	);
    }
    
    /**
     * Resets the game
     */
    public final void reset() {   	
    	// Returns every progress field to a fresh tournament; coinY, coinFrame and coinSpin are
    	// not touched here, since the end of each flip restores them.
    	teamGroup 		= 0;
    	playerWins 		= 0;
    	matchOneWon     = 0;
    	matchTwoWon     = 0;
    	matchThreeWon   = 0;
    	tossChoice      = 0;
    	stage			= 0; 
    	selectedTeam 	= 0;
    	opponentIndex 	= 0;
    	loading         = false;
    	menuChoice      = 0;
    	coinResult      = 0;
    	calledSide      = 0;
    	coinFlipping    = false;
    	tossDone        = false;
    	showingBanner   = false;
    	
    	// Set last so the next paint shows the main menu; setState(15) calls reset and then
    	// overwrites state with 15.
    	state			= 10;
    }
    
    
    /**
     * Checks progress outside of the  cricket game !
     */
    public final void checkProgress() {
    	
    	// Results are acted on only from the fixture screen, state 12; in any other state this
    	// does nothing.
    	if(state == 12) {
    		
    		
    		// Stages 0..5 are the six group matches, so nothing changes until all six are played.
    		if(stage < 6) {
    			
    			return;
    			
    		} else if(stage == 6) {
    			
    			// Check group results
    			if(playerWins >= 4) {
    				
    				// Reached with four or more wins of six. Example: playerWins 3 at stage 6
    				// takes the else branch to the loss screen 15, while 4 opens the quarter-final
    				// intro with its banner.
    				showingBanner = true;
    				setState((byte)16); // First Match in the Q-Finals
    				System.out.println("1");
    				return;
    				
    			} else {
    				setState((byte)15);
    			}
    		} else if(stage == 7 && matchOneWon==1) {
    			
    			// Stage 7 with matchOneWon 1 means the quarter final was won, so the semi intro
    			// follows; stage 7 with matchOneWon 0 falls through to the final else and ends the
    			// run.
    			showingBanner = true;
    			setState((byte)17);
    			System.out.println("2");
    			return;
    			
    		} else if(stage == 8 && matchTwoWon==1) {
    			
    			showingBanner = true;
    			setState((byte)18);
    			System.out.println("3");
    			return;
    			
    		} else if(stage == 9 && matchThreeWon==1) {
    			
    			// No banner flag is set for the win screen; state 21 paints wonBanner directly.
    			setState((byte)21);
    			System.out.println("WON");
    			return;
    			
    		} else {
    			
    			// Any other stage and result pair, including a lost knockout or a stage above 9,
    			// leads to the loss screen, whose setup clears the store and resets progress.
    			setState((byte)15);
    		
    		}
    	}
    }
     
    /**
     * The paint method
     * @param g
     */
    public final void paint (Graphics g) {
    	// Each case draws one whole screen for the current state; the background or banner is
    	// drawn first so the previous frame is covered.
    	switch(state) {
    	
    	///////////////////////////////////////////////////
    	//                   MAIN MENU                   //
    	///////////////////////////////////////////////////
    	case 10:
    		g.drawImage(Assets.menuBackground,0,0,Graphics.TOP|Graphics.LEFT);
    		g.drawImage(MainView.menuTitleImage, 56, 23, Graphics.TOP|Graphics.LEFT);
    		MainView.firstOversButton.draw(g);
    		MainView.secondOversButton.draw(g);
    		MainView.thirdOversButton.draw(g);
    		// The corner button leads to screen 2 through onRelease.
    		mainView.menus.cornerButton.paint(g);
    		break;
    	///////////////////////////////////////////////////
    	//                   GROUP LIST                  //
    	///////////////////////////////////////////////////
    	case 11:
    		g.drawImage(Assets.menuBackground,0,0,Graphics.TOP|Graphics.LEFT);
    		g.drawImage(MainView.selectTitle, 153, 44, Graphics.HCENTER|Graphics.VCENTER);
    		g.drawImage(groupBanner, 306, 116, Graphics.HCENTER|Graphics.VCENTER);
    		
    		// The clip is restored to full screen, then narrowed to a 20x115 strip so only that
    		// slice of panelImage is drawn beside the left list; the same is done for the right
    		// list at x 556.
    		g.setClip(0,0,screenWidth,screenHeight);
    		g.setClip(292, 155, 20, 115);
    		g.drawImage(MainView.panelImage, 297, 180, Graphics.HCENTER|Graphics.VCENTER);
    		g.setClip(0,0,screenWidth,screenHeight);
    		g.setClip(556, 155, 20, 115);
    		g.drawImage(MainView.panelImage, 561, 180, Graphics.HCENTER|Graphics.VCENTER);
    		
    		// The full clip is restored before each list paints so the strip clip does not cut it
    		// off.
    		g.setClip(0,0,screenWidth,screenHeight);
    		teamPanels[0].paint(g);
    		
    		g.setClip(0,0,screenWidth,screenHeight);
    		teamPanels[1].paint(g);
    		
    		MainView.prevButton.draw(g);
    		break;
    	///////////////////////////////////////////////////
    	//               TEAM SELECTION (GROUP STG)      //
    	///////////////////////////////////////////////////
    	case 12:
    		
    		// Draw header
    		g.drawImage(Assets.menuBackground,0,0,Graphics.TOP|Graphics.LEFT);
    		g.drawImage(groupImage, 60, 22, Graphics.TOP|Graphics.LEFT);
    		g.drawImage(boxImage, 56, 107, Graphics.TOP|Graphics.LEFT);
    		
    		// Paint side
    		if(teamGroup == 1) {
    			MainView.leftTeamButtons[selectedTeam].setPosition(180,60);
    			MainView.leftTeamButtons[selectedTeam].draw(g);
    			
    			// Draw the opponents
    			for(byte i=0;i<6;i++){
    				// The six opponents fill two columns of three: i 0..2 at x 70 and y 125+52i
    				// (125, 177, 229), and i 3..5 at x 345 and y -29+52i (127, 179, 231), so the
    				// rows line up within two pixels.
    				if(i < 3){
    					if(i==stage){
    						g.drawImage(opponentImagesA[i],70, 125+(i*52) ,Graphics.TOP|Graphics.LEFT);
    					} else {
    						g.drawImage(opponentImagesA[i],70,  125+(i*52) ,Graphics.TOP|Graphics.LEFT);
    					}	
    				} else {
    					if(i==stage){
    						g.drawImage(opponentImagesA[i],345, -29+(i*52) ,Graphics.TOP|Graphics.LEFT);
    	    			} else {
    	    				g.drawImage(opponentImagesA[i],345, -29+(i*52) ,Graphics.TOP|Graphics.LEFT);
    	    			}
    				}
    			}
    		}
    		
    		// Paint side
    		if(teamGroup == 2) {
    			MainView.rightTeamButtons[selectedTeam].setPosition(180,60);
    			MainView.rightTeamButtons[selectedTeam].draw(g);
    			
    			// Draw the opponents
    			for(byte i=0;i<6;i++){
    				// Same two-column layout for group 2, using opponentImagesB.
    				if(i < 3){
    					if(i==stage){
    						g.drawImage(opponentImagesB[i],70, 125+(i*52) ,Graphics.TOP|Graphics.LEFT);
    					} else {
    						g.drawImage(opponentImagesB[i],70,  125+(i*52) ,Graphics.TOP|Graphics.LEFT);
    					}	
    				} else {
    					if(i==stage){
    						g.drawImage(opponentImagesB[i],345, -29+(i*52) ,Graphics.TOP|Graphics.LEFT);
    	    			} else {
    	    				g.drawImage(opponentImagesB[i],345, -29+(i*52) ,Graphics.TOP|Graphics.LEFT);
    	    			}
    				}
    			}
    		}
    		MainView.nextButton.draw(g);
    		mainView.menus.cornerButton.paint(g);
    		break;
    	///////////////////////////////////////////////////
    	//               TOSS                            //
    	///////////////////////////////////////////////////
    	case 13:
    		// Draw header
    		g.drawImage(Assets.menuBackground,0,0,Graphics.TOP|Graphics.LEFT);
    		// Banner
    		g.drawImage(tossImage, 46, 23, Graphics.TOP|Graphics.LEFT);
    		
    		// After a won quarter or semi the opponent is from the other group and opponentIndex
    		// indexes its seven-team arrays directly; otherwise it is an index into the
    		// six-opponent list.
    		if(matchOneWon == 1 || matchTwoWon==1){
    			
    			// OPPONENT
    			if(teamGroup == 1) {
    				if(opponentIndex >= selectedTeam) {
    					g.drawImage(playerPhotosB[selectedTeam], 120, 135 ,Graphics.TOP|Graphics.LEFT);
    					g.drawImage(playerPhotosA[(opponentIndex)], 445, 135 ,Graphics.TOP|Graphics.LEFT);
        			} else {
        				g.drawImage(playerPhotosB[selectedTeam], 120, 135 ,Graphics.TOP|Graphics.LEFT);
    					g.drawImage(playerPhotosA[(opponentIndex)], 445, 135 ,Graphics.TOP|Graphics.LEFT);
        			}
    				g.drawImage(MainView.groupOneTeamImages[selectedTeam], 67, 92 ,Graphics.TOP|Graphics.LEFT);
        			g.drawImage(MainView.groupTwoTeamImages[opponentIndex], 362, 92 ,Graphics.TOP|Graphics.LEFT);
    			}
    			if(teamGroup == 2) {
    				if(opponentIndex >= selectedTeam) {
    					g.drawImage(playerPhotosA[selectedTeam], 120, 135 ,Graphics.TOP|Graphics.LEFT);
    					g.drawImage(playerPhotosB[(opponentIndex)], 445, 135 ,Graphics.TOP|Graphics.LEFT);
        			} else {
        				g.drawImage(playerPhotosA[selectedTeam], 120, 135 ,Graphics.TOP|Graphics.LEFT);
    					g.drawImage(playerPhotosB[(opponentIndex)], 445, 135 ,Graphics.TOP|Graphics.LEFT);
        			}
    				g.drawImage(MainView.groupTwoTeamImages[selectedTeam], 67, 92 ,Graphics.TOP|Graphics.LEFT);
        			g.drawImage(MainView.groupOneTeamImages[opponentIndex], 362, 92 ,Graphics.TOP|Graphics.LEFT);
    			}
    			
    		} else {
    			
    			// OPPONENT
    			if(teamGroup == 1) {
    				// Photos use seven-entry arrays, so the index skips selectedTeam: with
    				// selectedTeam 2, opponentIndex 2 selects photo 3 while opponentIndex 1
    				// selects photo 1.
    				if(opponentIndex >= selectedTeam) {
    					g.drawImage(playerPhotosB[selectedTeam], 120, 135 ,Graphics.TOP|Graphics.LEFT);
    					g.drawImage(playerPhotosB[(opponentIndex+1)], 445, 135 ,Graphics.TOP|Graphics.LEFT);
        			} else {
        				g.drawImage(playerPhotosB[selectedTeam], 120, 135 ,Graphics.TOP|Graphics.LEFT);
    					g.drawImage(playerPhotosB[(opponentIndex)], 445, 135 ,Graphics.TOP|Graphics.LEFT);
        			}
    				g.drawImage(MainView.groupOneTeamImages[selectedTeam], 67, 92 ,Graphics.TOP|Graphics.LEFT);
        			g.drawImage(opponentImagesA[opponentIndex], 362, 92 ,Graphics.TOP|Graphics.LEFT);
    			}
    			if(teamGroup == 2) {
    				if(opponentIndex >= selectedTeam) {
    					g.drawImage(playerPhotosA[selectedTeam], 120, 135 ,Graphics.TOP|Graphics.LEFT);
    					g.drawImage(playerPhotosA[(opponentIndex+1)], 445, 135 ,Graphics.TOP|Graphics.LEFT);
        			} else {
        				g.drawImage(playerPhotosA[selectedTeam], 120, 135 ,Graphics.TOP|Graphics.LEFT);
    					g.drawImage(playerPhotosA[(opponentIndex)], 445, 135 ,Graphics.TOP|Graphics.LEFT);
        			}
    				g.drawImage(MainView.groupTwoTeamImages[selectedTeam], 67, 92 ,Graphics.TOP|Graphics.LEFT);
        			g.drawImage(opponentImagesB[opponentIndex], 362, 92 ,Graphics.TOP|Graphics.LEFT);
    			}
    			
    		}
    		
    		g.drawImage(weatherIcon, 340, 240, Graphics.TOP|Graphics.LEFT);
    		
    		// A lost toss (called side differs from the result) shows the opponent choosing to
    		// bat; next then starts the match with the player bowling.
    		if(tossDone == true && (coinResult != calledSide)) {
    			mainView.drawText("OPPONENT   DECIDED   TO   BAT", g, 205, 155,
                        1, 640, 0);
    			mainView.drawText("YOU LOST THE TOSS!!", g, 235, 200,
                        1, 640, 0);
    			MainView.nextButton.draw(g);
    		}
    		
    		
    		// A won toss offers bat and bowl; onRelease reads the choice from rectangles around
    		// the same buttons.
    		if(tossDone == true && (coinResult == calledSide)) {
    			
    			batButton.draw(g);
            	bowlButton.draw(g);
            	
            	mainView.drawText("BAT", g, 260, 222,
                        1, 640, 0);
            	mainView.drawText("BOWL", g, 378, 222,
                        1, 640, 0);
            	TextUtils.drawWrapped("YOU WON THE TOSS.", g, 240, 180, 640, Graphics.TOP|Graphics.LEFT);
    		}
    		
    		// Before the flip the player picks a side; the heads and tails images sit where
    		// onRelease tests 80x80 regions at x 250 and 350, y 170.
    		if(tossDone == false && coinFlipping == false) {
    			
    			mainView.drawText("CHOOSE  COIN  SIDE", g, 260, 150, 1, 640, 0);
                g.drawImage(headsImage, 250, 170 ,Graphics.TOP|Graphics.LEFT);
                g.drawImage(tailsImage, 350, 170 ,Graphics.TOP|Graphics.LEFT);
    		}
    		
    		// The flip is advanced by paint itself, one step per painted frame, so it lasts 50
    		// repaints rather than a fixed time.
    		if(coinFlipping) {
    			
    			coinSpin = (coinSpin == 6) ? 0 : (byte)(coinSpin+1);
    			
    			coinFrame++;
    					
    			// coinY climbs from 180 to 204 over frames 1..24, then falls by one per frame from
    			// frame 25.
    			if(coinFrame < 25) {
    				coinY++;  
    			} else { 
    				coinY--;  
    			}
    			
    			
    			// At frame 50 the flip ends: the coin values are restored and tossDone is set, so
    			// the next paint shows the outcome; this last frame draws with coinY 180 and spin
    			// 0.
    			if(coinFrame == 50 ) {
    				coinSpin     = 0;
    				coinFrame    = 0;
    				coinY        = 180; 
    				coinFlipping = false;
    				tossDone     = true;
    			}
    			
    			// coinSpin runs 0..6 and is halved, so frames 0..3 of the coin strip are used.
    			// coinY is passed to CricketGame.sine, its result is multiplied by 50 and shifted
    			// right by 12 to scale it to pixels. The shown code does not reveal the unit of
    			// that angle.
    			drawCoinFrame(coinImage, coinSpin/2, g, 335, 180+((CricketGame.sine(coinY)*50)>>12), 41, 39);
    		}
    		
    		// The corner button is offered only before the coin is flipped, matching onRelease,
    		// which accepts it only then.
    		if((tossDone || coinFlipping)==false) {
    			mainView.menus.cornerButton.paint(g);
    		}
    		break;
    	///////////////////////////////////////////////////
    	//                   SELECT PLAYING 11           //
    	///////////////////////////////////////////////////
    	case 14:
    		g.setClip(0,0,screenWidth,screenHeight);
    		g.drawImage(Assets.menuBackground,0,0,Graphics.TOP|Graphics.LEFT);
    		g.drawImage(playersImage, 105, 41, Graphics.HCENTER|Graphics.VCENTER);
    		
    		// Knockout opponents are drawn from the other group's full image array, group
    		// opponents from the six-opponent list.
    		if(matchOneWon==1 || matchTwoWon==1){
    			
    			if(teamGroup == 1) {
        			g.drawImage(MainView.groupOneTeamImages[selectedTeam], 52, 85,Graphics.TOP|Graphics.LEFT);
        			g.drawImage(MainView.groupTwoTeamImages[opponentIndex], 312, 85,Graphics.TOP|Graphics.LEFT);
        		}
        		
        		if(teamGroup == 2) {
        			g.drawImage(MainView.groupTwoTeamImages[selectedTeam], 52, 85,Graphics.TOP|Graphics.LEFT);
        			g.drawImage(MainView.groupOneTeamImages[opponentIndex], 312, 85,Graphics.TOP|Graphics.LEFT);
        		}
    			
    		} else {
    		
    			if(teamGroup == 1) {
        			g.drawImage(MainView.groupOneTeamImages[selectedTeam], 52, 85,Graphics.TOP|Graphics.LEFT);
        			g.drawImage(opponentImagesA[opponentIndex], 312, 85,Graphics.TOP|Graphics.LEFT);
        		}
        		
        		if(teamGroup == 2) {
        			g.drawImage(MainView.groupTwoTeamImages[selectedTeam], 52, 85,Graphics.TOP|Graphics.LEFT);
        			g.drawImage(opponentImagesB[opponentIndex], 312, 85,Graphics.TOP|Graphics.LEFT);
        		}
    		
    			
    		}
			
    		MainView.nextButton.draw(g);
    		
    		// Each 20x100 clip shows only a slice of panelImage at x 275 and 533, and each 192x145
    		// clip frames playersGrayImage behind a list; the full clip is restored before every
    		// change.
    		g.setClip(0,0,screenWidth,screenHeight);
    		g.setClip(275, 170, 20, 100);
    		g.drawImage(MainView.panelImage, 280, 215, Graphics.HCENTER|Graphics.VCENTER);
    		
    		g.setClip(0,0,screenWidth,screenHeight);
    		g.setClip(533, 170, 20, 100);
    		g.drawImage(MainView.panelImage, 538, 215, Graphics.HCENTER|Graphics.VCENTER);
    		
    		g.setClip(0,0,screenWidth,screenHeight);
    		g.setClip(85, 145, 192, 145);
    		g.drawImage(playersGrayImage, 155, 210 ,Graphics.HCENTER|Graphics.VCENTER);

    		g.setClip(0,0,screenWidth,screenHeight);
    		g.setClip(353, 145, 192, 145);
    		g.drawImage(playersGrayImage, 418, 210 ,Graphics.HCENTER|Graphics.VCENTER);
    		
    		g.setClip(0,0,screenWidth,screenHeight);
    		g.setClip(0,0,screenWidth,screenHeight);
    		// playerPanels exist only once setState(14) has built them.
    		playerPanels[0].paint(g);
    		playerPanels[1].paint(g);
    		
    		break;
    	///////////////////////////////////////////////////
    	//                   LOSS                        //
    	///////////////////////////////////////////////////
    	case 15:
    		// endBanner is loaded in setState(15) just before this state is entered.
    		g.setClip(0, 0, screenWidth, screenHeight);
    		
    		// BANNER
    		g.drawImage(endBanner, 0, 0, Graphics.TOP|Graphics.LEFT);
    			
    		// MENU
			MainView.nextButton.draw(g);
    		break;
    	///////////////////////////////////////////////////
    	//                   QUALIFY                     //
    	///////////////////////////////////////////////////
    	case 16:
    		
    		// Showing finalifty banner
    		if(showingBanner) {
    			
    			// While the banner shows, only the banner, a touch icon and the message are drawn;
    			// onPress clears showingBanner on any touch.
    			g.drawImage(qualifyBanner, 0, 0, Graphics.TOP|Graphics.LEFT);
    			g.drawImage(touchIcon, 0, 315, Graphics.TOP|Graphics.LEFT);
    			
    			TextUtils.drawWrapped("YOU ARE NOW QUALIFIED \nTO PLAY QUARTER FINAL !", g, 175, 193, 640, Graphics.TOP|Graphics.LEFT);
    			
    		} else {
    			
    			g.drawImage(Assets.menuBackground,0,0,Graphics.TOP|Graphics.LEFT);
    			
    			// Quarter final image
    			g.drawImage(quarterFinalImage, 220, 125, Graphics.TOP|Graphics.LEFT);
    			
    			// Versus image
    			if(teamGroup == 1) {
        			// The quarter-final opponent is drawn from the player's own group's
        			// six-opponent images, at the opponentIndex setState(16) picked from 0..5.
        			g.drawImage(MainView.groupOneTeamImages[selectedTeam], 55, 170,Graphics.TOP|Graphics.LEFT);
        			g.drawImage(opponentImagesA[opponentIndex], 360, 170,Graphics.TOP|Graphics.LEFT);
        		} else {
        			g.drawImage(MainView.groupTwoTeamImages[selectedTeam], 55, 170,Graphics.TOP|Graphics.LEFT);
        			g.drawImage(opponentImagesB[opponentIndex], 360, 170,Graphics.TOP|Graphics.LEFT);
        		}
    			
    			TextUtils.drawWrapped("VS", g, 310, 190, 640, Graphics.TOP|Graphics.LEFT);
    			
    			mainView.menus.cornerButton.paint(g);
    			MainView.nextButton.draw(g);
    		}
    		
    		break;
    	///////////////////////////////////////////////////
    	//                   SEMI-FINALS                 //
    	///////////////////////////////////////////////////
    	case 17:
    		
    		// Showing finalifty banner
    		if(showingBanner) {
    			
    			g.drawImage(qualifyBanner, 0, 0, Graphics.TOP|Graphics.LEFT);
    			g.drawImage(touchIcon, 0, 315, Graphics.TOP|Graphics.LEFT);
    			
    			TextUtils.drawWrapped("BEST OF LUCK \n FOR THE SEMI FINAL !", g, 175, 193, 640, Graphics.TOP|Graphics.LEFT);
    			
    		} else {
    			
    			g.drawImage(Assets.menuBackground,0,0,Graphics.TOP|Graphics.LEFT);
    			
    			// Semi final image
    			g.drawImage(semiFinalImage, 220, 125, Graphics.TOP|Graphics.LEFT);
    			
    			// Versus image
    			if(teamGroup == 1) {
        			// Semi-final opponents come from the other group's seven team images, at the
        			// index setState(17) drew from 4..6.
        			g.drawImage(MainView.groupOneTeamImages[selectedTeam], 55, 170,Graphics.TOP|Graphics.LEFT);
        			g.drawImage(MainView.groupTwoTeamImages[opponentIndex], 360, 170,Graphics.TOP|Graphics.LEFT);
        		} else {
        			g.drawImage(MainView.groupTwoTeamImages[selectedTeam], 55, 170,Graphics.TOP|Graphics.LEFT);
        			g.drawImage(MainView.groupOneTeamImages[opponentIndex], 360, 170,Graphics.TOP|Graphics.LEFT);
        		}
    			
    			TextUtils.drawWrapped("VS", g, 310, 190, 640, Graphics.TOP|Graphics.LEFT);
    			
    			g.setClip(0, 0, screenWidth, screenHeight);
    			mainView.menus.cornerButton.paint(g);
    			MainView.nextButton.draw(g);
    		}
    	
    		break;
    	///////////////////////////////////////////////////
    	//                   FINALS                      //
    	///////////////////////////////////////////////////
    	case 18:
    		
    		// Showing finalifty banner
    		if(showingBanner) {
    			
    			g.drawImage(qualifyBanner, 0, 0, Graphics.TOP|Graphics.LEFT);
    			g.drawImage(touchIcon, 0, 315, Graphics.TOP|Graphics.LEFT);
    			
    			TextUtils.drawWrapped("GO PLAY THE \nCHAMPIONSHIP MATCH NOW !", g, 175, 193, 640, Graphics.TOP|Graphics.LEFT);
    			
    		} else {
    			
    			g.drawImage(Assets.menuBackground,0,0,Graphics.TOP|Graphics.LEFT);
    			
    			// Final image
    			g.drawImage(finalImage, 290, 125, Graphics.TOP|Graphics.LEFT);
    			
    			// Versus image
    			if(teamGroup == 1) {
        			// Final opponents come from the other group's seven team images, at the index
        			// setState(18) drew from 0..3.
        			g.drawImage(MainView.groupOneTeamImages[selectedTeam], 55, 170,Graphics.TOP|Graphics.LEFT);
        			g.drawImage(MainView.groupTwoTeamImages[opponentIndex], 360, 170,Graphics.TOP|Graphics.LEFT);
        		} else {
        			g.drawImage(MainView.groupTwoTeamImages[selectedTeam], 55, 170,Graphics.TOP|Graphics.LEFT);
        			g.drawImage(MainView.groupOneTeamImages[opponentIndex], 360, 170,Graphics.TOP|Graphics.LEFT);
        		}
    			
    			TextUtils.drawWrapped("VS", g, 310, 190, 640, Graphics.TOP|Graphics.LEFT);
    			
    			g.setClip(0, 0, screenWidth, screenHeight);
    			mainView.menus.cornerButton.paint(g);
    			MainView.nextButton.draw(g);
    		}
    		
    		break;
    	///////////////////////////////////////////////////
    	//               GAME LOADING                    //
    	///////////////////////////////////////////////////
    	case 19:
    		g.setClip(0,0,screenWidth,screenHeight);
    		g.drawImage(Assets.menuBackground,0,0,Graphics.TOP|Graphics.LEFT);
    		g.drawImage(MainView.loadingTitleImage, 157, 43, Graphics.HCENTER|Graphics.VCENTER);
    		
    		TextUtils.drawWrapped("VS", g, 325, 190, 640, Graphics.TOP|Graphics.LEFT);
    		
    		if(matchOneWon==1 || matchTwoWon==1){
    			
    			if(teamGroup == 1) {
        			g.drawImage(MainView.groupOneTeamImages[selectedTeam], 210, 110,Graphics.TOP|Graphics.LEFT);
        			g.drawImage(MainView.groupTwoTeamImages[opponentIndex], 210, 230,Graphics.TOP|Graphics.LEFT);
        		} else {
        			g.drawImage(MainView.groupTwoTeamImages[selectedTeam], 210, 110,Graphics.TOP|Graphics.LEFT);
        			g.drawImage(MainView.groupOneTeamImages[opponentIndex], 210, 230,Graphics.TOP|Graphics.LEFT);
        		}
    			
    			
    		} else {
    			// The group-stage opponent is looked up in the full seven-team array, so
    			// opponentIndex is shifted past selectedTeam: selectedTeam 1 with opponentIndex 3
    			// shows team 4, while opponentIndex 0 shows team 0.
    			if(teamGroup == 1) {
        			g.drawImage(MainView.groupOneTeamImages[selectedTeam], 210, 110,Graphics.TOP|Graphics.LEFT);
        			if(opponentIndex >= selectedTeam) {
        				g.drawImage(MainView.groupOneTeamImages[opponentIndex+1], 210, 230,Graphics.TOP|Graphics.LEFT);
        			} else {
        				g.drawImage(MainView.groupOneTeamImages[opponentIndex], 210, 230,Graphics.TOP|Graphics.LEFT);
        			}
        		}
        		
        		if(teamGroup == 2) {
        			g.drawImage(MainView.groupTwoTeamImages[selectedTeam], 210, 110,Graphics.TOP|Graphics.LEFT);
        			if(opponentIndex >= selectedTeam) {
        				g.drawImage(MainView.groupTwoTeamImages[opponentIndex+1], 210, 230,Graphics.TOP|Graphics.LEFT);
        			} else {
        				g.drawImage(MainView.groupTwoTeamImages[opponentIndex], 210, 230,Graphics.TOP|Graphics.LEFT);
        			}
        		}
    			
    		}
    		
    		// loading is set when next is pressed here, so the button is replaced by text until
    		// the release starts the match.
    		if(loading) {
    			mainView.drawText("LOADING . . . . .", g, 325, 300,
                        1, 640, 0);
    		} else {
				MainView.nextButton.draw(g);
			}
    		
    		break;
    	///////////////////////////////////////////////////
    	//               OPPONENT SCORE                  //
    	///////////////////////////////////////////////////	
    	case 20:
    		// The screen is filled white before scoreBackground is drawn over it.
    		g.setClip(0,0,screenWidth,screenHeight);
    		g.setColor(0xffffff);
    		g.fillRect(0, 0, screenWidth, screenHeight);
    		
    		g.drawImage(MainView.scoreBackground,0,0,Graphics.TOP|Graphics.LEFT);
    		
    		// Shows the opponent with CricketGame.oppScore; group-stage opponents use the same
    		// shift past selectedTeam as the loading screen.
    		if(matchOneWon==1 || matchTwoWon==1){
    			if(teamGroup == 1) {
        			g.drawImage(MainView.groupTwoTeamImages[opponentIndex], 100, 120,Graphics.TOP|Graphics.LEFT);
        		} else {
        			g.drawImage(MainView.groupOneTeamImages[opponentIndex], 130, 120,Graphics.TOP|Graphics.LEFT);
        		}
    			mainView.drawText(Integer.toString(CricketGame.oppScore)+"   RUNS", g, 440, 218, 0, 640, 0);
        	} else {
        		if(teamGroup == 1) {
        			if(opponentIndex >= selectedTeam) {
        				g.drawImage(MainView.groupOneTeamImages[opponentIndex+1], 100, 120,Graphics.TOP|Graphics.LEFT);
        			} else {
        				g.drawImage(MainView.groupOneTeamImages[opponentIndex], 100, 120,Graphics.TOP|Graphics.LEFT);
        			} 
        		}
        		
        		if(teamGroup == 2) {
        			if(opponentIndex >= selectedTeam) {
        				g.drawImage(MainView.groupTwoTeamImages[opponentIndex+1], 100, 120,Graphics.TOP|Graphics.LEFT);
        			} else {
        				g.drawImage(MainView.groupTwoTeamImages[opponentIndex], 100, 120,Graphics.TOP|Graphics.LEFT);
        			}
        		}
        		mainView.drawText(Integer.toString(CricketGame.oppScore)+"   RUNS", g, 440, 218, 0, 640, 0);
        	}
    		MainView.nextButton.draw(g);
    		break;
    	///////////////////////////////////////////////////
    	//               GAME WON                        //
    	///////////////////////////////////////////////////    
    	case 21:
    		g.setClip(0, 0, screenWidth, screenHeight);
    		g.drawImage(wonBanner, 0, 0, Graphics.TOP|Graphics.LEFT);
    		if(matchOneWon==1 || matchTwoWon==1){
    			if(teamGroup == 1) {
        			g.drawImage(MainView.groupOneTeamImages[selectedTeam], 240, 152,Graphics.TOP|Graphics.LEFT);
        		} else {
        			g.drawImage(MainView.groupTwoTeamImages[selectedTeam], 240, 152,Graphics.TOP|Graphics.LEFT);
        		}
    		} else {
    			if(teamGroup == 1) {
        			g.drawImage(MainView.groupOneTeamImages[selectedTeam], 240, 152,Graphics.TOP|Graphics.LEFT);
        		} else {
        			g.drawImage(MainView.groupTwoTeamImages[selectedTeam], 240, 152,Graphics.TOP|Graphics.LEFT);
        		}
    		}
    		
    		// next leads back through onRelease, which clears the store and resets the tournament.
    		MainView.nextButton.draw(g);
    		break;
    	
    	}
    }
    
    /**
     * Starts the game
     */
    public final void startGame() {
    	// loadImages builds the buttons, panels and opponents that the list, fixture and toss
    	// screens use.
    	MainView.resetSelection();
    	loadImages();
    	loading = false;
    	// setState(13) to setState(18) move next to 495,305, so this position holds for the
    	// fixture screen.
    	MainView.nextButton.setPosition(500, 306);
    }
    
   
    
    /**
     * Loads opponents for the game
     */
    private void loadOpponents() {
		// The Vectors collect the chosen group's teams minus selectedTeam in list order: with
		// selectedTeam 2, group teams 0, 1, 3, 4, 5, 6 become opponents 0..5.
		Vector names  = new Vector();
		Vector images = new Vector();

		if(teamGroup == 2) {
			System.out.println("STAE GRP"+teamGroup);
			// GROUP B
			for(byte i=0;i<groupBTeams.length; i++) {
				if(i!=selectedTeam) {
					names.addElement(groupBTeams[i]);
				}
			}
			
			// NOW LOAD THE OPONENTS
			for(byte i=0;i<6; i++) {
				// Only six elements exist in names, since one of seven was skipped. Indices 0..5
				// are always in range when selectedTeam is 0..6.
				opponentNamesB[i] = names.elementAt(i).toString();
			}
			
			// Images are filtered with the same skip, so opponentImagesB[i] and opponentNamesB[i]
			// describe the same team.
			for(byte i=0;i<MainView.groupTwoTeamImages.length; i++) {
				if(i!=selectedTeam) {
					images.addElement(MainView.groupTwoTeamImages[i]);
				}
			}
			
			for(byte i=0;i<6; i++) {
				opponentImagesB[i] = (Image)images.elementAt(i);
			}
		} 
		
		// Group 1 mirrors group 2 with groupATeams and groupOneTeamImages; one pair of Vectors
		// serves both because only one branch runs for a given teamGroup.
		if(teamGroup == 1) {
			System.out.println("STAE GRP"+teamGroup);
			// GROUP A
			for(byte i=0;i<groupATeams.length; i++) {
				if(i!=selectedTeam) {
					names.addElement(groupATeams[i]);
				}
			}
			
			// NOW LOAD THE OPONENTS
			for(byte i=0;i<6; i++) {
				opponentNamesA[i] = names.elementAt(i).toString();
			}
			
			for(byte i=0;i<MainView.groupOneTeamImages.length; i++) {
				if(i!=selectedTeam) {
					images.addElement(MainView.groupOneTeamImages[i]);
				}
			}
			
			for(byte i=0;i<6; i++) {
				opponentImagesA[i] = (Image)images.elementAt(i);
			}
		}
		
		// deleteRecStore is called before saveData on every call, including with teamGroup 0 where
		// no opponents were built.
		MainView.dataStore.deleteRecStore();
		MainView.dataStore.saveData(); 
	}
    
    
    /**
     * Positions the bat and bowl buttons
     */
    private void placeTossButtons() {
    	// Places bat and bowl near the rectangles that onPress and onRelease test at 221,212 and
    	// 350,212.
    	batButton.setPosition(220,210);
    	bowlButton.setPosition(325,210);
    	animTicks++;
    }
    
    /**
	 * Sets the current state
	 * @param newState
	 */
	private void setState(byte newState){
		// Each branch does that screen's setup and then sets state; where the setup sits in a try,
		// state changes only if it completes.
		if(newState == 10) {
			
			state = 10;
			
	    } else if(newState == 11) {
	    	
	    	// prev sits bottom left on the list screen; the fixture image is dropped while the
	    	// list is shown.
	    	MainView.prevButton.setPosition(26,293);
	    	state = 11;
	    	groupImage = null;
	    	
	    } else if(newState == 12) {
	    	
	    	// Opponents are rebuilt before the screen shows, from the teamGroup and selectedTeam
	    	// chosen in onRelease or loaded from the store.
	    	loadOpponents();
	    	try {
    			groupImage = javax.microedition.lcdui.Image.createImage("/res/group.png");
    		    // state changes only if the group image loads; on an exception the previous screen
    		    // stays.
    		    state = 12;
	    		} catch (Exception e) {
	    			e.toString();
	    		}
	    	
	    } else if(newState == 13) {
	    	
	    	MainView.nextButton.setPosition(495, 305);
	    	// tossDone is cleared for each new toss; calledSide and coinResult keep their old
	    	// values but are read only once tossDone is true again, after a new flip has set both.
	    	tossDone = false;
	    	
	    	placeTossButtons();
	    	
	    	try {
	    		tossImage = javax.microedition.lcdui.Image.createImage("/res/toss.png");
    		} catch (Exception e) {}
	    	
	    	state = 13;
	    	
	    }  else if(newState == 14) {
	    	// The toss image is released when leaving the toss screen.
	    	tossImage = null;
	    	
	    	try {
	    		playersGrayImage = javax.microedition.lcdui.Image.createImage("/res/players_graybx.png");
	    		playersImage = javax.microedition.lcdui.Image.createImage("/res/players.png");
	    		// Panel 1 on the left holds the player's team and panel 0 on the right the
	    		// opponent, matching where paint draws the two team images.
	    		playerPanels[1] = new ScrollView(80,155,215,120,1,(byte)0, this.mainView);
	    		playerPanels[0] = new ScrollView(340,155,215,120,1,(byte)0, this.mainView);
	    		
				MainView.nextButton.setPosition(495, 305);
				
			    // Knockout opponents index the other group's name images directly; in the group
			    // stage the index is shifted past selectedTeam as elsewhere.
			    if(matchOneWon==1 || matchTwoWon==1){
			    	 if(teamGroup == 1) {
							if(opponentIndex >= selectedTeam) {
								playerPanels[0].addItem(nameImagesA[(opponentIndex)]);
								playerPanels[1].addItem(nameImagesB[selectedTeam]);
							} else {
								playerPanels[0].addItem(nameImagesA[(opponentIndex)]);
								playerPanels[1].addItem(nameImagesB[selectedTeam]);
							}
					   }
						
		    		  if(teamGroup == 2) {
		    				if(opponentIndex >= selectedTeam) {
		    					playerPanels[0].addItem(nameImagesB[(opponentIndex)]);
		    					playerPanels[1].addItem(nameImagesA[selectedTeam]);
		    				} else {
		    					playerPanels[0].addItem(nameImagesB[(opponentIndex)]);
		    					playerPanels[1].addItem(nameImagesA[selectedTeam]);
		    				} 
		    		   }
			    	
			    } else {
				
					if(teamGroup == 1) {
						if(opponentIndex >= selectedTeam) {
							playerPanels[0].addItem(nameImagesB[(opponentIndex+1)]);
							playerPanels[1].addItem(nameImagesB[selectedTeam]);
						} else {
							playerPanels[0].addItem(nameImagesB[(opponentIndex)]);
							playerPanels[1].addItem(nameImagesB[selectedTeam]);
						}
				   }
					
	    		   if(teamGroup == 2) {
	    				if(opponentIndex >= selectedTeam) {
	    					playerPanels[0].addItem(nameImagesA[(opponentIndex+1)]);
	    					playerPanels[1].addItem(nameImagesA[selectedTeam]);
	    				} else {
	    					playerPanels[0].addItem(nameImagesA[(opponentIndex)]);
	    					playerPanels[1].addItem(nameImagesA[selectedTeam]);
	    				} 
	    		   }
			    	
			    }
				
				// Reached only if all loads and panel setup succeeded; otherwise state stays at
				// 13.
				state = 14;
				
			} catch (Exception e) {
				e.toString();
			}
	    	
	    	
	    } else if(newState == 15) {
	    	
	    	// The store is cleared and progress reset on entering a loss; reset sets state to 10,
	    	// so state 15 is assigned afterwards.
	    	MainView.dataStore.deleteRecStore();
	    	reset();
	    	 
	    	try {
	   			   endBanner = javax.microedition.lcdui.Image.createImage("/res/dq.png");
	   			} catch (Exception e) {
	   			
	   			}
	    	 
	    	MainView.nextButton.setPosition(495, 305);
	    	state = 15;
	    	
	    }  else if(newState == 16) {
	    	
	    	// randomInt includes both ends, so 0..5 covers all six group opponents for the quarter
	    	// final.
	    	opponentIndex = (byte)randomInt(0, 5);
	    	
	    	try {
	   			   qualifyBanner = javax.microedition.lcdui.Image.createImage("/res/qual.png");
	   			} catch (Exception e) {
	   			
	   			}
 
	    	MainView.nextButton.setPosition(495, 305);
	   		state = 16;
	    	
	    } else if(newState == 17) {
	    	
	    	// Picks 4, 5 or 6 from the other group's seven teams for the semi final.
	    	opponentIndex = (byte)randomInt(4, 6);
	    	MainView.nextButton.setPosition(495, 305);
	   		state = 17;
	    	
	    } else if(newState == 18) {
	    	
	    	// Picks 0..3 from the other group for the final, a range apart from the semi's 4..6,
	    	// so the two knockout opponents differ.
	    	opponentIndex = (byte)randomInt(0, 3);
	    	MainView.nextButton.setPosition(495, 305);
	   		state = 18;
	    	
	    } else if(newState == 19) {
	    	
	    	// The player lists are released once the match is loading; state 14 needs setState(14)
	    	// to rebuild them before it is shown again.
	    	playerPanels[0] = null;
			playerPanels[1] = null;
	    	state = 19;
	    	
	    } else if(newState == 20) {
	    	state = 20;
	    	
	    } else if(newState == 21) {
	    	
	    	try {
	    	  wonBanner = javax.microedition.lcdui.Image.createImage("/res/won.png");
	    	 } catch (Exception e) {
	   			
	   		}
	    	state = 21;
	    	
	    }
	}
	
	// EVENT MANAGING
	
	/**
	 * On Press
	 * @param x
	 * @param y
	 */
   public final void onPress( int x, int y ) {
	   // Presses hit-test controls; the actions are taken in onRelease through checkClick, except
	   // the banner dismissal and the loading flag below.
	   switch(state) {
	   case 10:
		   MainView.firstOversButton.hitTest(x, y);
		   MainView.secondOversButton.hitTest(x, y);
		   MainView.thirdOversButton.hitTest(x, y);
		   break;
	   case 11:
		   MainView.prevButton.hitTest(x, y);
		   teamPanels[0].onPress(x, y);
		   teamPanels[1].onPress(x, y);
		   break;
	   case 12:
		   // The next opponent is the one at the current stage: stage 0 plays opponent 0 and stage
		   // 5 plays opponent 5.
		   opponentIndex = stage;
		   MainView.nextButton.hitTest(x, y);
		   break;
	   case 13:
		   MainView.nextButton.hitTest(x, y);
		   if(tossDone) {
			   // Bat and bowl are hit-tested only inside their rectangles and only after the toss
			   // is done.
			   if(isInside(x, y, 221, 212, 126, 45)) {
				   batButton.hitTest(x, y);
			   }
			   if(isInside(x, y, 350, 212, 112, 45)) {
				   bowlButton.hitTest(x, y);
			   }
		   }
		   break;
	   case 14:
		   MainView.nextButton.hitTest(x, y);
		   playerPanels[0].onPress(x, y);
		   playerPanels[1].onPress(x, y);
		   break;
	   case 15:
		   MainView.nextButton.hitTest(x, y);
		   break;
	   case 16:
	   case 17:
	   case 18:
		   // Any touch dismisses the banner
		   if(isInside(x, y, 0, 0, screenWidth, screenHeight)) {
			   showingBanner = false;
		   }
		   // The same press that cleared the banner is also hit-tested on next; isInside is
		   // strict, so a press on column 0 or row 0 does not dismiss it.
		   if(!showingBanner) {
			   MainView.nextButton.hitTest(x, y);
		   }
		   break;
	   case 19:
		   // hitTest returning true starts the loading text; the match itself starts in onRelease.
		   if(MainView.nextButton.hitTest(x, y)) {
			   loading = true;
		   }
		   break;
	   case 20:
	   case 21:
		   MainView.nextButton.hitTest(x, y);
		   break;
	   }
    }
   
   /**
    * On release
    * @param x
    * @param y
    */
   public final void onRelease( int x, int y ) {
	   
	   // Item index reported by the left list on release; -1 means no item was chosen.
	   int panelIndex = 0;
	   
	   switch(state) {
	   ///////////////////////////////////////////////////
       //                   MAIN MENU                   //
       ///////////////////////////////////////////////////
       case 10:
    	   
    	   // The corner button leaves to screen 2 without checking the overs buttons.
    	   if(mainView.menus.cornerButton.contains(x, y)) {
    		   mainView.setScreen(2);
    		   return;
    	   }
    	   
    	   // Each overs button records 1, 2 or 3 in menuChoice and opens the group list.
    	   if(MainView.firstOversButton.checkClick(x, y)) {
    		   menuChoice = 1;
    		   setState((byte)11);
    	   }
    	   
    	   if(MainView.secondOversButton.checkClick(x, y)) {
    		   menuChoice = 2;
    		   setState((byte)11);
    	   }
    	   
    	   if(MainView.thirdOversButton.checkClick(x, y)) {
    		   menuChoice = 3;
    		   setState((byte)11);
    		   return;
    	   }
    	   
    	   break;
       ///////////////////////////////////////////////////
       //                   LIST                        //
       ///////////////////////////////////////////////////
       case 11:
    	   
    	   if(MainView.prevButton.checkClick(x, y)) {
    		   setState((byte)10);
    	   }
    	   
    	   // The group is set from the half of the screen that was released on, and again from the
    	   // list that reports the team. It must be set before setState(12), which loads opponents
    	   // for that group.
    	   if(isInside(x, y, 0, 30, 300, 250) == true){
    		   teamGroup = 1;
    	   }
    	   
    	   
    	   if(isInside(x, y, 330, 30, 300, 250) == true){
    		   teamGroup = 2;
    	   }
    	   
    	   
    	   // Both lists get the release so either can report a pick; a pick's index becomes
    	   // selectedTeam before setState(12) builds opponents.
    	   panelIndex = teamPanels[0].onRelease(x,y);
    	   int panelIndex2 = teamPanels[1].onRelease(x,y);
    	   
    	   if (panelIndex > -1) {
    		   teamGroup = 1;
    		   selectedTeam = (byte)panelIndex;
    		   setState((byte)12);
           }
    	   
    	   if (panelIndex2 > -1) {
    		   teamGroup = 2;
    		   selectedTeam = (byte)panelIndex2;
    		   setState((byte)12);
           }
    	   
    	   break;
       ///////////////////////////////////////////////////
       //               TEAM SELECTION (GROUP STG)      //
       ///////////////////////////////////////////////////
       case 12:
    	   
    	   if (mainView.menus.cornerButton.contains(x, y)) {
        		mainView.setScreen(2);
         		return;
     	   }
    	   
    	   // Change state if the user pressed play
    	   if(MainView.nextButton.checkClick(x, y)) {
    	   		setState((byte)13);
    	   }
    	   
    	   break;
       ///////////////////////////////////////////////////
       //                   TOSS                        //
       ///////////////////////////////////////////////////
       case 13:
    	   
    	   // Back is accepted only before the flip; state 12 is assigned directly here, so
    	   // setState's setup for it is not repeated.
    	   if(tossDone == false && coinFlipping == false) {
    		   if(mainView.menus.cornerButton.contains(x, y)) {
            		state = 12;
            		mainView.setScreen(2);
             		return;
         	   } 
    	   }
    	   
    	  
    	   if(tossDone == true && (coinResult == calledSide)) {
    		   
    		   // User decided to bat     		   
    		   if(isInside(x, y, 221, 212, 126, 45) && batButton.checkClick(x, y)) {
    			   // The release must fall in the bat rectangle and on the button; the last
    			   // argument to setMatch repeats tossChoice, 1 for bat and 2 for bowl.
    			   tossChoice = 1;
    			   mainView.cricketGame.setMatch(selectedTeam, opponentIndex, teamGroup, (byte)0, menuChoice, false, (byte)1);
    			   setState((byte)14);
    		   }
    		   
    		   // User decided to bowl
    		   if(isInside(x, y, 350, 212, 112, 45) && bowlButton.checkClick(x, y)) {
    			   tossChoice = 2;
    			   mainView.cricketGame.setMatch(selectedTeam, opponentIndex, teamGroup, (byte)0, menuChoice, false, (byte)2);
    			   setState((byte)14);
    		   }
    	   
    	   }
    	   
    	   if(tossDone == true && (coinResult != calledSide)) {
    		   
    		   // After a lost toss next starts the match with the player bowling, tossChoice 2.
    		   if(MainView.nextButton.checkClick(x, y)) {
    			// Opponent decided to bat
    			   tossChoice = 2;
    			   mainView.cricketGame.setMatch(selectedTeam, opponentIndex, teamGroup, (byte)0, menuChoice, false, (byte)2);
    			   setState((byte)14);
    		   }
    		   
    	   }
    	   
    	   if(tossDone == false && coinFlipping == false) {
    		   // User decided to choose heads
    		   if(isInside(x, y, 250, 170, 80, 80)) {
    			  System.out.println("HEADS");
    			  // Heads covers x 251..329 and y 171..249 under isInside's strict bounds; calling
    			  // a side starts the flip and draws the result at once, and paint reveals it when
    			  // the flip ends.
    			  calledSide = 0;
    			  coinFlipping = true;
    			  coinResult = randomInt(0, 1);
    		   }
    		   
    		   // User decided to choose tails
    		   if(isInside(x, y, 350, 170, 80, 80)) {
    			  System.out.println("TAILS");
    			  calledSide = 1;
    			  coinFlipping = true;
    			  coinResult = randomInt(0, 1);
    		   }
    	   }
    	   
    	   break;
       ///////////////////////////////////////////////////
       //                   SELECT PLAYING 11           //
       ///////////////////////////////////////////////////
       case 14:
    	   
    	   // Both player lists get the release before next is checked.
    	   playerPanels[0].onRelease(x, y);
    	   playerPanels[1].onRelease(x, y);
    	   
    	   if(MainView.nextButton.checkClick(x, y)) {
    		   setState((byte)19);
      		   return;
    	   }
    	   
    	   break;
       ///////////////////////////////////////////////////
       //                   LOSS                        //
       ///////////////////////////////////////////////////
       case 15:
    	   
    	   // Leaving the loss screen clears the store and progress again and returns to screen 2.
    	   if(MainView.nextButton.checkClick(x, y)) {
    		   MainView.dataStore.deleteRecStore();
    		   reset();
    		   mainView.setScreen(2);
      		   return;
    	   }        
    	   break;
       ///////////////////////////////////////////////////
       //                   QUARTER FINAL               //
       ///////////////////////////////////////////////////
       case 16:
    	   
    	   // next opens the toss for the knockout match; the corner button is checked after it and
    	   // leaves to screen 2.
    	   if(MainView.nextButton.checkClick(x, y)) {
    		   setState((byte)13);
    	   }
    	   
    	   if (mainView.menus.cornerButton.contains(x, y)) {
        		mainView.setScreen(2);
         		return;
     	   }
    	   break;
       ///////////////////////////////////////////////////
       case 17:
    	   
    	   if(MainView.nextButton.checkClick(x, y)) {
    		   setState((byte)13);
    	   }
    	   
    	   if (mainView.menus.cornerButton.contains(x, y)) {
        		mainView.setScreen(2);
         		return;
     	   }
    	   break;
       ///////////////////////////////////////////////////
       case 18:
    	   
    	   if(MainView.nextButton.checkClick(x, y)) {
    		   setState((byte)13);
    	   }
    	   
    	   if (mainView.menus.cornerButton.contains(x, y)) {
        		mainView.setScreen(2);
         		return;
     	   }
    	   break;
       ///////////////////////////////////////////////////
       case 19:
    	   
    	   // Results are updated and the match started before choosing the screen: with tossChoice
    	   // 1 the player bats and screen 4 opens, with 2 the opponent score screen comes first.
    	   if(MainView.nextButton.checkClick(x, y)) {
    		   mainView.cricketGame.updateResults();
    		   mainView.cricketGame.startMatch();
    		   if(tossChoice == 1) {
    			   mainView.setScreen(4);
    		   }
    		   if(tossChoice == 2) {
    			   setState((byte)20);
    			   return;
    		   }
    	   }
    	   
    	   break; 
       ///////////////////////////////////////////////////
       case 20:
    	   
    	   // Continues to the match screen 4 after the opponent's score.
    	   if(MainView.nextButton.checkClick(x, y)) {
        	   mainView.setScreen(4);
         		return; 
    	   }  
    	   break;
       ///////////////////////////////////////////////////
       case 21:
    	   
    	   if(MainView.nextButton.checkClick(x, y)) {
    		   // After a title win the store is cleared and the tournament reset, as on the loss
    		   // screen.
    		   MainView.dataStore.deleteRecStore();
    		   reset();
    		   mainView.setScreen(2);
      		   return;
    	   }           
    	   break;
	   }
	   
   }
   
   
   
   /**
    * On drag
    * @param x
    * @param y
    */
   public final void onDrag( int x, int y ) {
	   
	   // Drags only scroll the lists on the team and player screens; other states ignore them.
	   switch(state) {
	   case 11:
		
		   teamPanels[0].onDrag(x, y);
		   teamPanels[1].onDrag(x, y);
		   break;
		   
		// DRAG LIST FOR PLAYERS
	   case 14:
		   playerPanels[0].onDrag(x, y);
		   playerPanels[1].onDrag(x, y);
		   break;
		   
	   }
   }
   

	/**
	 * Generic method for checking regions
	 */
	private static boolean isInside (int _mx, int _my, int _x, int _y, int _w, int _h) {
		// Bounds are strict on all sides: with _x 250 and _w 80, _mx 251..329 is inside while 250
		// and 330 are not.
		if(_x < _mx && (_x + _w) > _mx) {
			if(_y < _my && (_y + _h) > _my) {
				return true;
			}
		}
		return false;
	}
	
	/**
     * Generate random number
     */
    private static int randomInt(int min,int max){
    	// A new Random seeded with the current time is made on each call, so two calls in the same
    	// millisecond return the same value.
    	Random random = new Random();
    	random.setSeed(System.currentTimeMillis());
    	// range is computed in long so max-min+1 cannot overflow int; nextDouble is below 1, so
    	// fraction runs 0..range-1. Example: min 4, max 6 gives range 3, and nextDouble 0.9 gives
    	// fraction 2 and result 6.
    	long range = (long)max-(long)min + 1;
    	long fraction = (long)(range * random.nextDouble());
    	int randomNumber =  (int)(fraction + min);
    	System.out.println("Generated : " + randomNumber);
    	return randomNumber;
    }
    
    /**
     * Draws one cell of a horizontal sprite strip: the clip is a width by height box centred on
     * tx,ty, and the strip is shifted left by width times frame so that cell lands in the box.
     */
    private static void drawCoinFrame(Image sourceImage, int frame, Graphics g, int tx, int ty, int width, int height) {
    	
   		try {
   			// Example: tx 335 and width 41 give a clip left edge of 315, since 41/2 is 20 in
   			// integer division.
   			g.setClip(tx-(width/2), ty-(height/2), width, height);
   			// With width 41, frame 2 moves the strip 82 pixels left.
   			g.drawImage(sourceImage, tx-(width/2) - (width*frame), ty-(height/2), Graphics.TOP|Graphics.LEFT);
   			
   			/* Reset clip */
   			g.setClip(0, 0, screenWidth, screenHeight);
   		} catch (Exception e) {}
   	}
    
}
