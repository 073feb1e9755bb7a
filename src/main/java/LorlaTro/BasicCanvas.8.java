package LorlaTro;
import LorlaTro.events.GameManager;
import LorlaTro.events.PositionEventHandler;
import LorlaTro.events.TimerEventHandler;
import LorlaTro.menus.BasicMenu;
import LorlaTro.menus.BasicScreen;
import LorlaTro.menus.ChoiceGroup;
import LorlaTro.menus.Highscores;
import LorlaTro.menus.IMenuItemListener;
import LorlaTro.menus.MenuItem;
import LorlaTro.menus.TitlesScreen;
import LorlaTro.tasks.TimerTaskDescription;
import LorlaTro.tools.Actions;
import LorlaTro.tools.Command;
import LorlaTro.tools.CommandListener;
import LorlaTro.tools.Configuration;
import LorlaTro.tools.Variables;

import java.io.IOException;
import java.util.Stack;

import platforms.Android.Canvas;
import platforms.Android.LorlaTro_2;
import platforms.base.GraphicFont;
import platforms.base.GraphicsEx;
import platforms.base.ResourceManager;

public final class BasicCanvas extends AbstractCanvas  implements IMenuItemListener, CommandListener
{
	public static BasicCanvas Canvas;



	public static int LOADING_ROOM = 0;
	public static int INGAME_STRIPE_HEIGHT = -1;

	private static int myLivesBackup = 0;
	private static int myScoreBackup = 0;
	private static int[] global_intCloudBackup = new int[67];
	private static int[] global_intPersistentBackup = new int[3];
	private static int[] global_intVolatileBackup = new int[13];

	private MenuItem btnAbout;
	private MenuItem btnClearState;
	private MenuItem btnExitGame;
	private MenuItem btnGetMoreGames;
	private MenuItem btnHighscores;
	private MenuItem btnInstructions;
	private MenuItem btnMainMenu;
	private MenuItem btnNewGam;
	private MenuItem btnNo;
	private MenuItem btnOptions;
	private MenuItem btnRestartLevel;
	private MenuItem btnResume;
	private MenuItem btnYes;



	 ChoiceGroup cgMusic;
	 ChoiceGroup cgSound;

	private TitlesScreen myAboutMenu;
	private Highscores myHighscores;
	private TitlesScreen myInstructionsMenu;
	private BasicMenu myInvisibleMenu;

	private BasicMenu myMenuInGame;
	private BasicMenu myOptionsMenu;
	private BasicMenu myYesnoMessageBox;

	private String myYesnoMessageBoxText;
	private boolean myShowBannerOnResume = false;
	public Stack myTimedTasksToAdd = new Stack();

	public int myCurrentLevel = -1;
	private int myNextLevel = -1;

	public boolean myShowAd = false;


	// background color used when rendering the scene
	public int myCurrentBackColor = 0xffffff;

	//this flag is used to delay menu ending
	boolean myMenuEnded = false;

	private boolean myEnableIngameMenu;
	public boolean myHighScoreRequested;
	public boolean myTitlesRequested;
	public boolean myHasRestarted;

	private Command cmdShowIngameMenu;
	
	private Command cmdExit;
	private Command cmdSelect;
	private Command cmdBack;
	private Command cmdChange;

	private int[] myRoomsWithDisableInGameMenu;
	public GameManager Manager;
	private GameManager myManager;

	public static final void preloadLevel11()
	{
		 ResourceManager.requestResourcePreload(Variables.__arraydataInt[32], 0);
		 ResourceManager.preloadFonts(Variables.__arraydataShort[245]);
		 ResourceManager.requestResourcePreload(Variables.__arraydataInt[33], 0);
		 ResourceManager.preloadResources();
		 Canvas.returnFromPause();
	}
	public static final void preloadLevel10()
	{
		 ResourceManager.requestResourcePreload(Variables.__arraydataInt[32], 0);
		 ResourceManager.preloadFonts(Variables.__arraydataShort[245]);
		 ResourceManager.requestResourcePreload(Variables.__arraydataInt[33], 0);
		 ResourceManager.preloadResources();
		 Canvas.returnFromPause();
	}
	public static final void preloadLevel9()
	{
		 ResourceManager.requestResourcePreload(Variables.__arraydataInt[32], 0);
		 ResourceManager.preloadFonts(Variables.__arraydataShort[245]);
		 ResourceManager.requestResourcePreload(Variables.__arraydataInt[33], 0);
		 ResourceManager.preloadResources();
		 Canvas.returnFromPause();
	}
	public static final void preloadLevel8()
	{
		 ResourceManager.requestResourcePreload(Variables.__arraydataInt[32], 0);
		 ResourceManager.preloadFonts(Variables.__arraydataShort[245]);
		 ResourceManager.requestResourcePreload(Variables.__arraydataInt[33], 0);
		 ResourceManager.preloadResources();
		 Canvas.returnFromPause();
	}
	public static final void preloadLevel7()
	{
		 ResourceManager.requestResourcePreload(Variables.__arraydataInt[32], 0);
		 ResourceManager.preloadFonts(Variables.__arraydataShort[245]);
		 ResourceManager.requestResourcePreload(Variables.__arraydataInt[33], 0);
		 ResourceManager.preloadResources();
		 Canvas.returnFromPause();
	}
	public static final void preloadLevel6()
	{
		 ResourceManager.requestResourcePreload(Variables.__arraydataInt[28], 0);
		 ResourceManager.preloadFonts(Variables.__arraydataShort[247]);
		 ResourceManager.requestResourcePreload(Variables.__arraydataInt[29], 0);
		 ResourceManager.preloadResources();
		 Canvas.returnFromPause();
	}
	public static final void preloadLevel5()
	{
		 ResourceManager.requestResourcePreload(Variables.__arraydataInt[26], 0);
		 ResourceManager.preloadFonts(Variables.__arraydataShort[247]);
		 ResourceManager.requestResourcePreload(Variables.__arraydataInt[27], 0);
		 ResourceManager.preloadResources();
		 Canvas.returnFromPause();
	}
	public static final void preloadLevel4()
	{
		 ResourceManager.requestResourcePreload(Variables.__arraydataInt[24], 0);
		 ResourceManager.preloadFonts(Variables.__arraydataShort[245]);
		 ResourceManager.requestResourcePreload(Variables.__arraydataInt[25], 0);
		 ResourceManager.preloadResources();
		 Canvas.returnFromPause();
	}
	public static final void preloadLevel3()
	{
		 ResourceManager.requestResourcePreload(Variables.__arraydataInt[20], 0);
		 ResourceManager.preloadFonts(Variables.__arraydataShort[230]);
		 ResourceManager.requestResourcePreload(Variables.__arraydataInt[21], 0);
		 ResourceManager.preloadResources();
		 Canvas.returnFromPause();
	}
	public static final void preloadLevel2()
	{
		 ResourceManager.requestResourcePreload(Variables.__arraydataInt[18], 0);
		 ResourceManager.preloadFonts(Variables.__arraydataShort[221]);
		 ResourceManager.requestResourcePreload(Variables.__arraydataInt[19], 0);
		 ResourceManager.preloadResources();
		 Canvas.returnFromPause();
	}
	public static final void preloadLevel1()
	{
		 ResourceManager.requestResourcePreload(Variables.__arraydataInt[16], 0);
		 ResourceManager.preloadResources();
		 Canvas.returnFromPause();
	}

	@Override
	protected final void afterLogicRun()
	{
		// update world position based on objects attached to the root draw units
		PositionEventHandler peh = PositionEventHandler.getInstance();

		// update new objects before destroying existing ones
		if(peh != null)
		{
			peh.updateNewObjectsPosition();
		}
		
		myManager.updateWorldPosition();
		
		// The level is captured before any level switch below, so the highscore and titles checks
		// use the room that was active this frame.
		int currentLevel = myCurrentLevel;


		// do the destructions in the queue
		Manager.flushDestroyedEventQueue();
		Manager.flushRemovalQueue();

		Variables.tempBasicSprite = null;

		// The score is read after the queues are flushed, so scores awarded by destruction
		// handlers this frame are included in a highscore entry.
		int score = getUnprecisedScore();

		// follow next level request
		if(myNextLevel != -1)
		{
			int temp = myNextLevel;
			myNextLevel = -1;

			// Leaving the loading room backs up the globals the first time cloud variables are
			// already loaded; otherwise they are loaded now, and the backup is taken on a later
			// pass through the loading room.
			if(Canvas.myCurrentLevel == BasicCanvas.LOADING_ROOM)
			{
				// back up the game variables, or load them if not loaded yet
				if(Variables.CloudVariabledLoaded)
				{
					backupGlobalContext();
				}
				else
				{
					Variables.loadCloudVariables();
				}
			}

			Actions.setLevelAction(temp);
		}

		// add any pending tasks to timer
		for(int i=0; i < myTimedTasksToAdd.size(); i++)
		{
			TimerEventHandler.getInstance().addTask((TimerTaskDescription)myTimedTasksToAdd.elementAt(i));
		}
		myTimedTasksToAdd.removeAllElements();

		// The request stays pending while the loading room is active and is served once a real
		// room is current; in room 2 it is dropped without showing anything.
		if(myHighScoreRequested && myCurrentLevel != LOADING_ROOM)
		{
			final int level2 = 2;
			// highscores are not shown in the main menu room
			if(currentLevel != level2)
			{

				if(myHighscores == null)
				{
					initHighscoresScreen();
				}
				pushScreen(myHighscores);

				myHighscores.addNewScore(score);
			}

			myHighScoreRequested = false;
		}

		if(myTitlesRequested && myCurrentLevel != LOADING_ROOM)
		{
			final int level2 = 2;
			// titles are not shown in the main menu room
			if(currentLevel != level2)
			{
				if(myAboutMenu==null)
				{
					initAboutScreen();
				}
				pushScreen(myAboutMenu);
			}

			myTitlesRequested = false;
		}


		// Closing a menu is deferred to this point so the screen stack is not changed inside the
		// command callback that requested it. If the screen below is the in-game menu it is popped
		// too, so the game resumes directly.
		if(myMenuEnded)
		{
			//Return from pause
			ResourceManager.onGameReturningFromPause();

			popScreen();

		    if(getBasicScreen() == myMenuInGame)
		    {
		    	popScreen();
		    }

		    //clear the screen
		    myCanvas.clearScreen();

		    try
		    {
		    	// The short sleep gives the cleared screen a moment before the next frame; an
		    	// interrupt just ends the wait early.
		    	Thread.sleep(10);
		    } catch (InterruptedException e)
		    {

		    }
			myMenuEnded = false;
		}
	}




	@Override
	public final void paintOnBuffer(GraphicsEx g)
	{
		// render the scene with the current background color
		Manager.renderScene(g, myCurrentBackColor);

		BasicScreen currentScreen = getBasicScreen();


		BasicScreen toPaintScreen = null;
		if (currentScreen == myMenuInGame)
		{
			toPaintScreen = myMenuInGame;

		}

		else if (currentScreen == myYesnoMessageBox)
		{
			toPaintScreen = myYesnoMessageBox;
		}

		if (toPaintScreen != null )
		{
				int color = myBackBuffer.getColor();

				// The stripe height is computed lazily, one fifth of the internal height; for
				// example 480 gives 96. The first path to need it, here or in the in-game menu
				// setup, sets it for good.
				if(INGAME_STRIPE_HEIGHT < 0)
				{
					INGAME_STRIPE_HEIGHT = InternalHeight / 5;
				}

				//restore the previous color
				myBackBuffer.setColor(color);
		}

	}

	/**
	 * Copies lives, score and all three global integer arrays so a level restart can put them
	 * back, then saves the persistent variables. Each copy uses the source array length, so a
	 * source array longer than its backup array (67, 3, 13) would throw.
	 */
	private final static void backupGlobalContext()
	{
		myLivesBackup = AbstractCanvas.myLives;
		myScoreBackup = AbstractCanvas.myScore;
		System.arraycopy(Variables.global_intCloud, 0, global_intCloudBackup, 0, Variables.global_intCloud.length);
		System.arraycopy(Variables.global_intPersistent, 0, global_intPersistentBackup, 0, Variables.global_intPersistent.length);
		System.arraycopy(Variables.global_intVolatile, 0, global_intVolatileBackup, 0, Variables.global_intVolatile.length);

		Variables.savePersistentVariables();
	}

	/**
	 * Restores the state saved by the backup. Before any backup has run, this yields zero lives,
	 * zero score and all-zero arrays.
	 */
	private final static void restoreGlobalContext()
	{
		AbstractCanvas.myLives = myLivesBackup;
		setScore(myScoreBackup);
		System.arraycopy(global_intCloudBackup, 0, Variables.global_intCloud, 0, Variables.global_intCloud.length);
		System.arraycopy(global_intPersistentBackup, 0, Variables.global_intPersistent, 0, Variables.global_intPersistent.length);
		System.arraycopy(global_intVolatileBackup, 0, Variables.global_intVolatile, 0, Variables.global_intVolatile.length);
	}

	/**
	 * supportMenus is not used here; showAd is stored only when the request is accepted.
	 */
	public final void setNextLevel(int nextLevel, boolean supportMenus, boolean showAd)
	{


		// A pending request wins over later ones in the same frame, except level 2 (the main menu
		// room), which always overrides, so a return to the menu cannot be dropped.
		if(myNextLevel == -1 || 2 == nextLevel)
		{


			myNextLevel = nextLevel;

			myShowAd = showAd;
		}
	}

	private final void cleanupMainMenuScreens()
	{

		myAboutMenu = null;
		myInstructionsMenu = null;
		myHighscores = null;
		myOptionsMenu = null;
		myYesnoMessageBox = null;
	}



	private final void initHighscoresScreen()
	{
		getInstance();
		myHighscores = new Highscores(0, // x
			0,
			AbstractCanvas.InternalWidth, // width
			AbstractCanvas.InternalHeight, // height
			getInstance(),
			GraphicFont.Fonts[0]);
	}



	private final void initAboutScreen()
	{
		String [] aboutLines = {
			"Love is in the air",
			 "",
			 "Help cupid hit the hearts",
			 " and bring the two lovers ",
			 "together",
			 "",
			 "Created by studio.example"
			 };
		getInstance();
		String[] emptyTitle =
		{
			""
		};
		myAboutMenu = new TitlesScreen(
			0, // x
			0,
			AbstractCanvas.InternalWidth, // width
			AbstractCanvas.InternalHeight, // height
			emptyTitle,
			Canvas,
			GraphicFont.Fonts[0],
			true
			);
	}



	private final void setYesNoMenuText(String name)
	{
		if(myYesnoMessageBox == null)
		{
			getInstance();
			// The dialog is built once at 80% of the internal width and later only has its items
			// cleared and refilled, so repeated prompts do not create new menus.
			myYesnoMessageBox = new BasicMenu(0, 0, AbstractCanvas.InternalWidth * 8 / 10, AbstractCanvas.InternalHeight,
				2,
				1,
				7, Canvas,

				GraphicFont.Fonts[0]);
		}
		else
		{
			myYesnoMessageBox.clearItems();
		}


		MenuItem questionLabel = new MenuItem(name, 2, false, GraphicFont.Fonts[0]);
		myYesnoMessageBox.appendItem(questionLabel);

		btnYes = registerButtonToMainMenu(
			myYesnoMessageBox, ResourceManager.Strings[251], 2, true);
		btnYes.setUseFontInversing(false);
		btnNo = registerButtonToMainMenu(
			myYesnoMessageBox, ResourceManager.Strings[252], 2, true);
				btnNo.setUseFontInversing(false);


		myYesnoMessageBox.enableBackground();
		//go center of the screen
		myYesnoMessageBox.setY((AbstractCanvas.InternalHeight - myYesnoMessageBox.getHeight()) / 2);
		myYesnoMessageBox.setX((AbstractCanvas.InternalWidth - myYesnoMessageBox.getWidth()) / 2);

		// The stored text decides later which action Yes and No perform, so it must match the
		// string that was shown.
		myYesnoMessageBoxText = name;
	}




	private final void initIngameMenu()
	{



		if(INGAME_STRIPE_HEIGHT < 0)
		{
			INGAME_STRIPE_HEIGHT = InternalHeight / 5;
		}




		// The menu is inset one eighth of the width on each side, leaving three quarters of it,
		// and one stripe height at the top and bottom. The shared choice groups must already exist
		// when this runs, because they are appended as items.
		myMenuInGame = new BasicMenu(
			AbstractCanvas.InternalWidth / 8, INGAME_STRIPE_HEIGHT, // x, y
			AbstractCanvas.InternalWidth - AbstractCanvas.InternalWidth / 4, // width
			AbstractCanvas.InternalHeight - INGAME_STRIPE_HEIGHT * 2,
			// height
			2,
			1,
			7, this, GraphicFont.Fonts[0]);

		boolean flipFonts = false;

		btnResume = registerButtonToMainMenu(myMenuInGame, ResourceManager.Strings[247], 2, flipFonts);
		myMenuInGame.appendItem(cgMusic);
		myMenuInGame.appendItem(cgSound);
		btnRestartLevel = registerButtonToMainMenu(
			myMenuInGame, ResourceManager.Strings[248], 2, flipFonts);
		btnMainMenu = registerButtonToMainMenu(
			myMenuInGame, ResourceManager.Strings[249], 2, flipFonts);
		btnExitGame = registerButtonToMainMenu(
			myMenuInGame, ResourceManager.Strings[261], 2, flipFonts);
		//go center of the screen
		myMenuInGame.enableBackground();

		myMenuInGame.setY((AbstractCanvas.InternalHeight - myMenuInGame.getHeight()) / 2);
		myMenuInGame.setX((AbstractCanvas.InternalWidth - myMenuInGame.getWidth()) / 2);
		myMenuInGame.setCommandListener(this);

	}

	private final void initInvisibleMenu()
	{

		getInstance();
		// A full-screen menu that is never drawn. It exists only so both soft keys map to the
		// command that opens the in-game menu, and it keeps passing keys on to the game.
		myInvisibleMenu = new BasicMenu(
			0, 0, // x, y
			AbstractCanvas.InternalWidth, // width
			AbstractCanvas.InternalHeight, // height
			3,
			2,
			0
			, Canvas, GraphicFont.Fonts[0]);

		myInvisibleMenu.setLeftCommand(cmdShowIngameMenu);
		myInvisibleMenu.setRightCommand(cmdShowIngameMenu);

		myInvisibleMenu.setVisible(false);

		myInvisibleMenu.setSuppressKeys(false);

		myInvisibleMenu.setCommandListener(this);
	}


	/**
	 * With isInverse set, a second font is passed for the inverted look; otherwise that font is
	 * null.
	 */
	private final MenuItem registerButtonToMainMenu(BasicMenu menu, String name, int layout, boolean isInverse)
	{
		MenuItem newItem = null;
		if(!isInverse)
		{
			newItem = new MenuItem(name, layout, GraphicFont.Fonts[0], null);
		}
		else
		{
			newItem = new MenuItem(name, layout, GraphicFont.Fonts[0], GraphicFont.Fonts[1]);
		}

		newItem.setButtonListener(this);

		menu.appendItem(newItem);

		return newItem;
	}
	@Override
	protected final void initMenusCommonComponents()
    {


                                   cgMusic = new ChoiceGroup(ResourceManager.Strings[250],
                                	      2, GraphicFont.Fonts[0], null);
                                                   //music
                                                   cgMusic.append("0");
                                                   cgMusic.append("25");
                                                   cgMusic.append("50");
                                                   cgMusic.append("75");
                                                   cgMusic.append("100");
                                                   // Volumes are stored as 0 to 100 in steps of 25, so
                                                   // dividing by 25 maps them to the five entries, for
                                                   // example 75 to index 3. A value that is not a
                                                   // multiple of 25 is rounded down.
                                                   cgMusic.setIndex(Configuration.getMusicVolume() / 25);
                                                                cgMusic.setButtonListener(this);

                                                                cgSound = new ChoiceGroup(ResourceManager.Strings[253],
                                                                        2, GraphicFont.Fonts[0], null);
                                                                // sfx
                                                                cgSound.append("0");
                                                                cgSound.append("25");
                                                                cgSound.append("50");
                                                                cgSound.append("75");
                                                                cgSound.append("100");
                                                                cgSound.setIndex(Configuration.getSoundsVolume() / 25);

                                                                cgSound.setButtonListener(this);

   //button for clearing the saved state
    	btnClearState = new MenuItem(ResourceManager.Strings[274], 2, GraphicFont.Fonts[0], GraphicFont.Fonts[1]);
		btnClearState.setButtonListener(this);
    }

	@Override
	public final void handleStateChange(MenuItem item, int event)
	{
		// The dialog text is checked first, so while a Yes/No prompt is active its buttons are
		// handled here before any other button. The text is cleared afterwards so a later click
		// cannot repeat the action.
		if(ResourceManager.Strings[240].equals(myYesnoMessageBoxText))
		{
			if(item == btnYes)
			{
				stopLogic();
			}
			else if(item == btnNo)
			{
				popScreen();
			}

			myYesnoMessageBoxText = null;
		}
		else if(ResourceManager.Strings[274].equals(myYesnoMessageBoxText))
		{
			if(item == btnNo)
			{
				popScreen();
			}
			else if(item == btnYes)
			{
				// Clearing persistent state then forces the main menu room; the level-2 override
				// in setNextLevel makes this request take effect even if another one is pending.
				Variables.resetPersistentVariables();
				//Reset the game status and go to the main menu
				Canvas.setNextLevel(2,true,false);
			}

			myYesnoMessageBoxText = null;
		}
		else if(item == btnNewGam && event == 256)
		{
			setNextLevel(3, true, false);


		}
		else if(item == btnOptions && event == 256)
		{

            cgMusic.setUseFontInversing(true);
            cgSound.setUseFontInversing(true);
			pushScreen(myOptionsMenu);
		}
		else if(item == btnAbout && event == 256)
		{
			myAboutMenu.initRuntime();
			pushScreen(myAboutMenu);

		}
		else if(item == btnInstructions && event == 256)
		{
			myInstructionsMenu.initRuntime();
			pushScreen(myInstructionsMenu);
		}
		else if(item == btnHighscores && event == 256)
		{
			pushScreen(myHighscores);
		}
		else if(item == btnGetMoreGames && event == 256)
		{
			// nothing to do for "get more games"
		}
		else if(item == btnResume && event == 256)
		{
			hideInGameMenu();
		}
		else if(item == btnMainMenu && event == 256)
		{

			ResourceManager.onGameReturningFromPause();
			setNextLevel(2, true, false);

		}
		else if(item == btnRestartLevel && event == 256)
		{

			// The globals are restored right away, but the level switch itself happens only in
			// afterLogicRun.
			myHasRestarted = true;
			ResourceManager.onGameReturningFromPause();
			setNextLevel(myCurrentLevel, true, false);
			// restore the states of numeric variables to those that were saved in the beginning of
			// a level
			restoreGlobalContext();
		}
		else if(item == cgSound)
		{
			// The index times 25 turns the choice back into a 0 to 100 volume; a failed save is
			// ignored, and the setting still applies for this session.
			Configuration.setSoundsVolume(cgSound.getIndex() * 25);
			ResourceManager.setCategoryVolume(0, Configuration.getSoundsVolume());
			try {
				Configuration.storeConfiguration();
			} catch (IOException e) {
			}
		}
		else if(item == cgMusic)
		{
			Configuration.setMusicVolume(cgMusic.getIndex() * 25);
			ResourceManager.setCategoryVolume(1, Configuration.getMusicVolume());
			try {
				Configuration.storeConfiguration();
			} catch (IOException e) {
			}
		}
		else if(item == btnExitGame)
		{
			setYesNoMenuText(ResourceManager.Strings[240]);
			pushScreen(myYesnoMessageBox);
		}
		else if(item == btnClearState)
		{
			setYesNoMenuText(ResourceManager.Strings[274]);
			pushScreen(myYesnoMessageBox);
		}

	}


	@Override
	public final void commandAction(Command c, Object it)
	{

		if(c == cmdExit){
			setYesNoMenuText(ResourceManager.Strings[240]);
			pushScreen(myYesnoMessageBox);

		} else if(c == cmdSelect || c == cmdChange){

		 // This assumes the current screen is a BasicMenu; any other screen type would fail the
		 // cast.
		 MenuItem item = ((BasicMenu)getBasicScreen()).getHoveredItem();
		 if(item != null){
		  item.handleClick(256);
		 }
		} else if(c == cmdBack){
			myMenuEnded = true;
	        try {
		    	Configuration.storeConfiguration();
			} catch (IOException e) {
			}
		}else if(c == cmdShowIngameMenu &&
			   isIngameMenuAllowed()


				&& myEnableIngameMenu)
		{

			// The banner state is remembered before hiding it so it can be shown again on resume.
			// The choice groups are resynced in case the volume changed elsewhere.
			myShowBannerOnResume = LorlaTro_2.Instance.isBannerShown();
			LorlaTro_2.Instance.hideBanner();
			ResourceManager.onGameEnteringPause();

			if(cgSound!=null)
			{
				cgSound.setIndex(Configuration.getSoundsVolume() / 25);
			}

			if(cgMusic!=null)
			{
				cgMusic.setIndex(Configuration.getMusicVolume() / 25);
			}

			//in all cases pause music and game
			ResourceManager.pauseAll();

			pushScreen(myMenuInGame);
		}


	}


	private final boolean isIngameMenuAllowed()
	{
		// Returns false if the current level is in the disabled list. The list must be set before
		// the first call, since a null list would throw.
		for(int i = 0; i < myRoomsWithDisableInGameMenu.length; i++)
		{
			if(myRoomsWithDisableInGameMenu[i] == myCurrentLevel)
			{
				return false;
			}
		}

		return true;
	}
	public void enableIngameMenu(boolean enable)
	{
		myEnableIngameMenu = enable;
	}

	public boolean isIngameMenuVisible()
	{
		return myMenuInGame != null && getBasicScreen() == myMenuInGame;
	}
}
