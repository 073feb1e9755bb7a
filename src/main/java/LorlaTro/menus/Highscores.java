package LorlaTro.menus;

import LorlaTro.AbstractCanvas;
import LorlaTro.BasicCanvas;
import LorlaTro.tools.Command;
import LorlaTro.tools.CommandListener;
import LorlaTro.tools.java.MutableString;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import platforms.Android.PersistenceStorage;
import platforms.base.GraphicFont;
import platforms.base.GraphicsEx;
import platforms.base.ResourceManager;

public class Highscores 
	extends BasicScreen
	implements CommandListener
{
	private static final String CONST_HIGHTSCORE_TITLE = ResourceManager.Strings[236];
	private char 	myCurrentChar;
	private String	myNewScoreString;
	private long			myTotalTime;

	/**
	 * Constants used for scrolling
	 */
	
	/**
	 * Amount of time to spend waiting at top/bottom.
	 */
	private final int CONST_DELAY_AT_EDGES	= 1500;	// 1.5 sec
	
	/**
	 * Defines the rate of movement.
	 * Milliseconds needed to scroll one pixel.
	 */
	private final int CONST_RATE_OF_SCROLL	= 100;	// 10 pixels per sec
	
	
	private final int 	CONST_MOVEMENT_AT_TOP		= 0;
	private final int 	CONST_MOVEMENT_GOING_DOWN 	= 1;
	private final int 	CONST_MOVEMENT_GOING_UP		= 2;
	private final int 	CONST_MOVEMENT_AT_BOTTOM	= 3;
	
	private int		scrollingTimeElapsed;
	private int		myHighScoreY;
	private int		myScrollingAmount;
	private int		myCurrentScroll;
	private int		myMovementType;
	
	private String	myDefaultName = "AAA";	// Default three letter name adjusted for style
											// and the last used name.
	
	private final int CONST_LINE_HEIGHT;

	/**
	 * X-position of the name on a normal line (non-editing mode)
	 */
	private final int CONST_NAME_POSITION;

	/**
	 * Width of the border outside the drawn strings.
	 * Full width when doubled.
	 */
	private final int CONST_BORDER_WIDTH;
	
	/**
	 * Height of the border outside the drawn strings.
	 * Full height when doubled.
	 */
	private final int CONST_BORDER_HEIGHT;

	////////////////////////
	
	String[] 	myNames;				// Names of alle the hightscores
	String[]	myScores;				// Score of  the highscores, coded as strings
	boolean[]	myIsCheat;				// Cheat mode used to get highscore
	
	private int 		myEditedLineIndex;		// The linenumber of the score which is edited (-1 if no score is edited)
	private int	 		myEditedCharacterIndex;	// The index of the character in the name that is changed
	private boolean		myIsInvisible;			// Defines the visibility of the caracter in the edit mode
	
	private Command		myCmdBack;				// Goes back to main menu when pressed
	private Command		myCmdClear;				// Clears the highscores
	private Command		myCmdYesClear;
	private Command		myCmdNoClear;
	private BasicMenu	myClearWarningMessageBox;
	
	private boolean		myNewRecordMode;
	
	// Messagebox for clear warnnings
	private void initClearScreen()
	{
		// Initialize the menu
		myClearWarningMessageBox = new BasicMenu(0, 0 ,
				AbstractCanvas.InternalWidth, AbstractCanvas.InternalHeight,
				2,
				1, 6, BasicCanvas.Canvas, GraphicFont.Fonts[0]);
		
		// Add question label
		MenuItem questionLabel = new MenuItem(ResourceManager.Strings[241], 2, false, GraphicFont.Fonts[0]);
		myClearWarningMessageBox.appendItem(questionLabel);
		
		
		// Initalize commands
		myClearWarningMessageBox.setLeftCommand(myCmdNoClear);
		myClearWarningMessageBox.setRightCommand(myCmdYesClear);
		
		// Listen to commands
		myClearWarningMessageBox.setCommandListener(this);
		
	}
	
    public Highscores(int x, int y, int width, int height, AbstractCanvas canvas, GraphicFont font)
    {
        super(x, y, width, height, 6, canvas, font);
        
        CONST_LINE_HEIGHT						= myFont.getHeight();
        // Get the space required for numbering each score
        CONST_NAME_POSITION						= myFont.stringWidth(new MutableString().append("99."));
        
        CONST_BORDER_WIDTH						= getWidth() / 10;
        CONST_BORDER_HEIGHT						= getHeight() / 30;
        
        myNames									= new String[3];
        myScores								= new String[3];
        myIsCheat								= new boolean[3];
        myEditedLineIndex						= -1;
        myEditedCharacterIndex					= -1;
        myIsInvisible							= false;
        myCmdBack 								= new Command(ResourceManager.Strings[234], 2, 1);
        myCmdClear 								= new Command(ResourceManager.Strings[235], 8, 2);
        myCmdYesClear							= new Command(ResourceManager.Strings[251], 7, 1);
        myCmdNoClear							= new Command(ResourceManager.Strings[252], 2, 1);
        myClearWarningMessageBox				= null;
        myNewRecordMode							= false;
        
       
        // Populate names and scores
        getHighscores(myNames, myScores, myIsCheat);

        myDefaultName							= getLastUsedName();
        
        // Initalize commands
        setLeftCommand(myCmdBack);
        setRightCommand(myCmdClear);
        
        // Listen to commands
        setCommandListener(this);
        
        // Init hightscore for rendering
        updatePositions();
    }
    
    
    
    /**
     * Blinks the edited character while editing,
     * otherwise scrolls the highscore table up and down.
     */
    public void doLogic(long timeElapsed)
    {
    	// Blink the character when editing is going on
    	if(isEditing())
    	{
    		myTotalTime += timeElapsed;
    		if(!myIsInvisible && myTotalTime > 1000
    		|| myIsInvisible && myTotalTime > 200)
    		{
    			// The character stays visible for just over 1000 ms and hidden for just over 200
    			// ms, and the timer restarts on every toggle.
    			myIsInvisible = myIsInvisible? false : true;
    			myTotalTime = 0;
    		}
    	}
    	else
    	{
    		scrollingTimeElapsed += timeElapsed;
    		switch(myMovementType)
    		{
	    		case CONST_MOVEMENT_AT_TOP:
	    			if(scrollingTimeElapsed >= CONST_DELAY_AT_EDGES)
	    			{
	    				myMovementType = CONST_MOVEMENT_GOING_DOWN;
	    				scrollingTimeElapsed -= CONST_DELAY_AT_EDGES;
	    				
	    				// After the edge delay runs out, the state switches and this runs again
	    				// with zero time, so the leftover milliseconds are spent in the new state
	    				// within the same frame.
	    				doLogic(0);
	    			}
	    			break;
	    			
	    		case CONST_MOVEMENT_AT_BOTTOM:
	    			if(scrollingTimeElapsed >= CONST_DELAY_AT_EDGES)
	    			{
	    				myMovementType = CONST_MOVEMENT_GOING_UP;
	    				scrollingTimeElapsed -= CONST_DELAY_AT_EDGES;
	    				
	    				doLogic(0);
	    			}
	    			break;
	    			
	    		case CONST_MOVEMENT_GOING_DOWN:
	    			// Only whole pixels are moved. The remainder carried over the next line keeps
	    			// partial time, so 250 ms moves 2 pixels and keeps 50 ms.
	    			myCurrentScroll += scrollingTimeElapsed / CONST_RATE_OF_SCROLL;
	    			scrollingTimeElapsed %= CONST_RATE_OF_SCROLL;
	    			
	    			if(myCurrentScroll >= myScrollingAmount)
	    			{
	    				myMovementType = CONST_MOVEMENT_AT_BOTTOM;
	    				// Any overshoot past the bottom is turned back into milliseconds and
	    				// counted toward the bottom delay. For example, 3 extra pixels at 100 ms
	    				// per pixel adds 300 ms.
	    				scrollingTimeElapsed += (myCurrentScroll - myScrollingAmount) * CONST_RATE_OF_SCROLL;
	    				myCurrentScroll = myScrollingAmount;
	    				
	    				doLogic(0);
	    			}
	    			break;
	    		
	    		case CONST_MOVEMENT_GOING_UP:
	    			myCurrentScroll -= scrollingTimeElapsed / CONST_RATE_OF_SCROLL;
	    			scrollingTimeElapsed %= CONST_RATE_OF_SCROLL;
	    			
	    			if(myCurrentScroll <= 0)
	    			{
	    				myMovementType = CONST_MOVEMENT_AT_TOP;
	    				// A negative scroll at the top is turned back into delay time in the same
	    				// way, so the overall timing does not drift.
	    				scrollingTimeElapsed += (-myCurrentScroll) * CONST_RATE_OF_SCROLL;
	    				myCurrentScroll = 0;
	    				
	    				doLogic(0);
	    			}
	    			break;
    		}
    	}
    }
    
    /**
     * Prepare the rendering and movement of the highscores
     */
    private void updatePositions()
    {
    	// The table always holds three lines. If they do not fit in the area below the title, the
    	// table scrolls by the missing height; otherwise it is centered and never scrolls.
    	if (getHeightForHighscore() < CONST_LINE_HEIGHT * 3)
    	{
    		// For example, a 30 px area with 12 px lines needs 36 px, so the table scrolls 6 px
    		// and starts at the top of the area.
    		myScrollingAmount	= (CONST_LINE_HEIGHT * 3 - getHeightForHighscore());
    		myHighScoreY		= getYForHighscore(); 
    	}
    	else
    	{
    		// myScrollingAmount stays 0 here, so the going-down state reaches the bottom right
    		// away and the table only waits at each edge.
    		myHighScoreY		= getYForHighscore() + (getHeightForHighscore() - CONST_LINE_HEIGHT * 3) / 2; 
    	}
    }
    

    /**
     * Paint the scores 
     */
    public void paint(GraphicsEx g) 
    {
        if(isVisible())
        {
        	if(!isEditing())
        	{
        		// Draw stuff all menus have
        		super.paint(g);
        	
        		// Draw specific items
                myFont.draw(
                				g, 
                				// If we just got a new highscore, display that at the top,
                				// otherwise the highscore title
                				new MutableString().append(myNewRecordMode ? 
                					myNewScoreString : CONST_HIGHTSCORE_TITLE), 
                				getX() + getWidth() / 2, 
                				getYForChild() + CONST_BORDER_HEIGHT, 
                				17, 
                				false,
                				-1);
                
            	// Draw the scores
            	int y = myHighScoreY - myCurrentScroll;
            	
            	for (int i = 0; i < 3; i++)
            	{
            		drawScore(g, i, y, myNames[i], myScores[i], myIsCheat[i]);
            		
            		// Get next linie
            		y += CONST_LINE_HEIGHT;
            		
            		// Break if no more scores
            		if(y > getYForHighscore() + getHeightForHighscore())
            			break;
            	}
        	}
        	else
        	{

            	// Reached only while a line is being edited, so myEditedLineIndex is a valid row
            	// here.
            	String name			= myNames[myEditedLineIndex];
            	
            	// Build display
            	int totalHeight 	= (myFont.getHeight() * 2) + CONST_BORDER_HEIGHT;
            	int y				= getY() + (getHeight() - totalHeight) / 2;
            	
            	// Draw the base score
                myFont.draw(
                				g, 
                				new MutableString().append(myNewScoreString), 
                				getX(), 
                				y, 
                				getWidth(),
                				myFont.getHeight() * 2,
                				1, 
                				true, 
                				true, 
                				-1);
                
                
                // Block indicating changning position
            	String marker 		= "_";
            	// The marker is drawn from the same x as the name. Prefixing the characters before
            	// the edited one puts the underscore under that character, as long as the font
            	// draws the prefix at the same width as in the name.
            	if(myEditedCharacterIndex > 0)
            	{
            		// Prefix the marker with the preceding characters of the name
            		String subs 	= name.substring(0, myEditedCharacterIndex);
            		marker			= subs + marker;
            	}
            	
                // Place name
                MutableString mutableName	= new MutableString().append(name);
                int nameX 			= getX() + (getWidth() - myFont.stringWidth(
                										mutableName
                									)
                									) / 2;
                
                y += CONST_BORDER_HEIGHT + (myFont.getHeight() * 2);
                
                myFont.draw(
                			g, 
                			new MutableString().append(marker),
                			nameX,
                			y,
                			20,
                			false, 
                			-1);
                
        	    myFont.draw(
        	    			g, 
        	    			mutableName,
        	    			nameX,
        	    			y,
        	    			20,
        	    			false, 
        	    			-1);
        	}
        }
    }
    
    public int getYForHighscore()
    {
    	// Child area start + border + one line for the title
    	return super.getYForChild() + CONST_BORDER_HEIGHT + myFont.getHeight();
    }
    
    public int getHeightForHighscore()
    {
    	// Child area height minus the space used above the scores
    	return getHeightForChild() - (getYForHighscore() - getYForChild());
    }
    
    private void drawScore(GraphicsEx g, int lineNumber, int lineY, String name, String score, boolean isCheating)
    {
    	// Draw the number of the selected score
        myFont.draw(
        				g, 
        				new MutableString().append(lineNumber + 1).append("."), 
        				getX() + CONST_BORDER_WIDTH, 
        				lineY, 
        				20,
        				false, -1);
        		
        int nameX = getX() + CONST_BORDER_WIDTH + CONST_NAME_POSITION;
        
        // Display score, centered horizontally
        MutableString mutableScore	= new MutableString().append(score);
        // The score is centered on half the width, measured without getX(), and the name and cheat
        // values passed in are not drawn here.
        myFont.draw(
        				g,
        				mutableScore,
        				getWidth() / 2, 
        				lineY, 
        				1,
        				false, -1);
    }
    
    /**
     * Adds a recieved score (from app) to the highscore table.
     * If this is in the top 3 the new record is set up for editing.
     */
    public void addNewScore(int newScore)
    {
    	int lineToInsert = -1;
    	
       	// Make sting of newscore 
        String newScoreAsString = Integer.toString(newScore);
        
        // Find the score it beats
    	for (int i = 0; i < 3; i++)
    	{
    		// Scores are stored as zero-padded decimal text, and parseInt reads them back as
    		// numbers. Ties do not beat an existing entry, so an equal score is not inserted.
    		int currentScore = Integer.parseInt(myScores[i]);
    		if(newScore > currentScore)
    		{
    			lineToInsert = i;
    			break;
    		}
    	}
    	
    	// If the newscore is in the top 3 we start editing
    	if(lineToInsert != -1)
    	{
    		myNewRecordMode = true;
    		
    		// Move highscores
    		for(int i = 3 - 1; i > lineToInsert; i--)
    		{
    			// Shifts the lower rows down by one so the third entry drops off. Walking from the
    			// bottom up avoids overwriting a row before it is copied.
    			if(i > 0)
    			{
    				myNames[i] 		= myNames[i - 1]; 
    				myScores[i]		= myScores[i - 1]; 
    				myIsCheat[i] 	= myIsCheat[i - 1]; 
    			}
    		}
    		
    		// Pad all the scores out to the same length
    		int maxScoreLength 	= Math.max(	myScores[0].length(), 
    										newScoreAsString.length());
    		
    		myScores[lineToInsert] = padString(newScoreAsString, maxScoreLength, '0');
    		// The cheat flag records whether the canvas had restarted at the moment the score was
    		// made.
    		myIsCheat[lineToInsert] = BasicCanvas.Canvas.myHasRestarted;
    		
    		// Make displayed scores fit
	    	for (int i = 0; i < 3; i++)
	    		myScores[i] = padString(myScores[i], maxScoreLength, '0');
	    	 
	        // Start editing the new score name
    		startEditing(lineToInsert);

    		// Set score table and remove editing
    		stopEditing();
    	}
    	
    	// Recomputes scrolling, because padding may have made the scores wider.
    	updatePositions();
    }
    
    /**
     * Pads the string on the left with padChar up to minumLength characters
     */
    private static final String padString(String str, int minumLength, char padChar)
    {
        if(str.length() < minumLength)
        {
        	int padCount = minumLength - str.length();
        	for(int i = 0; i < padCount; i++)
        	{
    			str 	= padChar + str;
        	}
        }
        return str;
    }
    
    protected void handleKeyState(int keyStates)
    {
    	if(isEditing())
    	{
	    	// Up and down change the letter, and left and right move between the three name
	    	// positions. Only one of these applies per call, while fire is checked separately and
	    	// can apply in the same call.
	    	if ((keyStates & 2) != 0)	advanceCharacter(-1);
	    	else if ((keyStates & 0x40) != 0) advanceCharacter(1);
	    	else if ((keyStates & 4) != 0) 	moveCharaceter(-1);
	    	else if ((keyStates & 0x20) != 0) 	moveCharaceter(1);
	    	
	    	if ((keyStates & 0x100) != 0)		editNextCharacterInName();
    	}
    }	
    
	protected void handlePointerState(int x, int y, boolean isRelease)
	{
    	if(!isEditing())
    	{
				
    	}
	}
    
    /**
     * Moves the pointer
     * 
     * @param offset - difference to move the pointer
     */
    private void moveCharaceter(int offset)
    {
		myEditedCharacterIndex += offset;
    	if(myEditedCharacterIndex < 0)
    	{
    		// The cursor wraps across exactly three characters, so names are assumed to be at
    		// least three characters long.
    		myEditedCharacterIndex = 2;
    	}
    	else if(myEditedCharacterIndex > 2)
    	{
    		myEditedCharacterIndex = 0;
    	}
    	
    	// Reloads the character under the cursor so that advanceCharacter starts from what is
    	// shown.
    	myCurrentChar = myNames[myEditedLineIndex].charAt(myEditedCharacterIndex);
    }
    
    /**
     * Moves to the next character of the name, or stops editing after the last one
     * 
     */
    private void editNextCharacterInName()
    {
    	// If still more name to edit
    	if(myEditedCharacterIndex < 2)
    	{
    		// Shift characterindex down one step
    		moveCharaceter(1);
    	}
    	else
    	{
    		stopEditing();
    	}
    }
    
    /**
     * Removes the editing and updates the highscore table
     */
    private void stopEditing()
    {
		// Save the table
		updateHighscores(myNames, myScores, myIsCheat);
		
		myEditedCharacterIndex = -1;
		myEditedLineIndex = -1;
		
    }
    
    /**
     * Starts editing the vertical line specified
     * 
     * @param lineNumber - the number to edit
     */
    private void startEditing(int lineNumber)
    {
        // The title line is built before the name is replaced. It shows the already padded score
        // of the row being edited.
        myNewScoreString 		= ResourceManager.Strings[237] + " - " + myScores[lineNumber];
        // Use default name preset
        myNames[lineNumber] 	= myDefaultName;

        myEditedLineIndex		= lineNumber;
        myEditedCharacterIndex	= 0;
        myTotalTime 			= 0;
        myIsInvisible			= false;
        
        // Set the current character
        myCurrentChar 			= myDefaultName.charAt(0);
        
        // Scroll to top to show highscoretable
        myCurrentScroll 		= 0;
    }
    
    private boolean isEditing()
    {
    	return myEditedLineIndex != -1;
    }

    /**
     * Change the current character by the amount specified
     * 
     * @param offset - change to current character
     */
    private void advanceCharacter(int offset)
    {
    	// Set a flag if the current character is space
    	boolean isCurrentSpace = false;
    	// The letter cycle is space, A to Z, then space. Space is checked before the offset is
    	// applied, because space lies outside the A to Z range.
    	if(myCurrentChar == ' ')
    	{
    		isCurrentSpace = true;
    	}
    	
    	// Change character
    	myCurrentChar 		+= offset;
    	
    	// Treat spaces specially
    	if(isCurrentSpace)
    	{
    		// Going down from space wraps to Z
    		if(myCurrentChar < ' ')
    		{
    			// From a space, down gives Z and up gives A. Leaving A or Z outward gives a space.
    			myCurrentChar = 'Z';
    		}
    		// Going up from space goes directly to A
    		else
    		{
    			myCurrentChar = 'A';
    		}
    	}
    	
    	
    	// Adjust new character so it is within the interval
    	if(myCurrentChar < 'A')
    	{
    		myCurrentChar 	= ' ';
    	}
    	else if(myCurrentChar > 'Z')
    	{
    		myCurrentChar 	= ' ';
    	}
    	
    	// Update table with the character changed
    	myNames[myEditedLineIndex] = insertAtPos(	myNames[myEditedLineIndex], 
    												myEditedCharacterIndex, 
    												myCurrentChar);
    }
    
    /**
     * Handles the screen commands
     */
	public void commandAction(Command cmd, Object arg1) 
	{
		// Commands are ignored while a name is being edited.
		if(!isEditing())
		{	
			if(cmd == myCmdBack)
			{
				getCanvas().popScreen();
				// Reset score-editing
				myNewRecordMode = false;
			}
			else if(cmd == myCmdClear)
			{
				if(myClearWarningMessageBox == null)
				{
					// The clear dialog is built lazily, on first use, and reused after that.
					initClearScreen();
				}
				getCanvas().pushScreen(myClearWarningMessageBox);
			}
			else if(cmd == myCmdYesClear)
			{
				// Confirming the clear resets the table in memory and saves it before closing the
				// dialog.
				getDefaultScoreTable(myNames, myScores, myIsCheat);
	    		updateHighscores(myNames, myScores, myIsCheat);
	    		getCanvas().popScreen();
			}
			else if(cmd == myCmdNoClear)
			{
				getCanvas().popScreen();
			}
		}
	}

    /**
     * Returns a copy of str with the character at pos replaced
     */
	private static String insertAtPos(String str, int pos, char toInsert)
	{
    	char[] nameInChars = str.toCharArray();
    	nameInChars[pos] = toInsert;
    	return (new String(nameInChars));
	}
	
	/**
	 * Saves the three scores to persistenstorage
	 * 
     * Format for the save data:
     * 
     *  <score1 nameLength><score1 name><score1 scoreLength><score1 score><score1 isCheat>
     *  <score2 nameLength><score2 name><score2 scoreLength><score2 score><score2 isCheat>
     *  <score3 nameLength><score3 name><score3 scoreLength><score3 score><score3 isCheat>
	 * 
     */
	private static void updateHighscores(String names[], String scores[], boolean isCheat[])
	{
		// Set up buffer to insert data into
    	ByteArrayOutputStream	output = new ByteArrayOutputStream();

    	byte[] tempBuffer;
	    	
    	/**
    	 * Save the highscores
    	 */
    	for(int i = 0; i < 3; i++)
    	{
    		// Convert the personal data to byte arrays and store them
    		tempBuffer 		= names[i].getBytes();
        	
        	// Each length is written as a single byte, so names and scores longer than 255 bytes
        	// would not read back correctly.
        	output.write(tempBuffer.length);
        	output.write(tempBuffer, 0, tempBuffer.length);
        	
        	tempBuffer 		= scores[i].getBytes();
        	
        	output.write(tempBuffer.length);
        	output.write(tempBuffer, 0, tempBuffer.length);
        		
        	tempBuffer = new byte[1];
        	tempBuffer[0] = isCheat[i] ? (byte)0x01 : (byte)0x00;
    		output.write(tempBuffer, 0, tempBuffer.length);
    		
    	}
    	// Recieves the data from the outputstream
    	byte[] bytes = output.toByteArray();

	    // Commit the changes to the persitance data 
        try
        {
            // Storage failures are ignored, so the table in memory may differ from what is saved.
            PersistenceStorage.set("HighscoresRecord", bytes);
        } 
        catch (Exception e)
        {
        	// NOOP
        }
    }

    /**
     * Reads the stored highscores into the given arrays,
     * falling back to the default table if nothing is stored or reading fails.
     */
	private static void getHighscores(String[] names, String[] scores, boolean[] isCheat)
	{
    	// Retrieve from persistence storage
		byte[] bytes = PersistenceStorage.get("HighscoresRecord");
		
		if (bytes != null)
		{
			// If the data exists recover it
			ByteArrayInputStream input 	= new ByteArrayInputStream(bytes);
	    	
	    	byte[] tempBuffer;
	    	
	    	int bufferSize;
	    	
	    	final int CONST_NUMBER_OF_HIGHSCORES = 3;
	    	
	    	int i = 0;
	    	boolean readFailed = false;
	    	while (i < CONST_NUMBER_OF_HIGHSCORES)
	    	{
	    		try
	    		{
			    	/**
			    	 * Get score name
			    	 */
			    	bufferSize 		= input.read();
					// The length byte reads -1 at end of stream, and creating the array then
					// throws NegativeArraySizeException. Only IOException is caught here, so that
					// case and the RuntimeExceptions below are not turned into the default table.
					tempBuffer 		= new byte[bufferSize];
			    	
					if(readStream(input, tempBuffer, 0, tempBuffer.length) != tempBuffer.length)
					{
						throw new RuntimeException(ResourceManager.Strings[272]);
					}
					names[i] = new String(tempBuffer);
					
					/**
			    	 * Get score text
			    	 */
			    	bufferSize 		= input.read();
					tempBuffer 		= new byte[bufferSize];
			    	
					if(readStream(input, tempBuffer, 0, tempBuffer.length) != tempBuffer.length)
					{
						throw new RuntimeException(ResourceManager.Strings[272]);
					}
					scores[i] = new String(tempBuffer);
					
					
					tempBuffer 		= new byte[1];
					if(readStream(input, tempBuffer, 0, 1) != 1)
					{
						throw new RuntimeException(ResourceManager.Strings[272]);
					}
					// Only the byte 0x01 counts as a cheat, and any other value reads as false.
					isCheat[i] = (tempBuffer[0] == (byte)0x01) ? true : false; 
					
	    		}
		    	catch (IOException e)
		    	{
		    		readFailed = true;
		    		break;
		    	}
		    	
		    	i++;
	    	}
	    	
	    	if(readFailed)
	    		getDefaultScoreTable(names, scores, isCheat);
			
		}
		else
		{
			// Set default scores
			getDefaultScoreTable(names, scores, isCheat);
		}
	}
	
	private static final String getLastUsedName()
	{
		byte[] buffer = PersistenceStorage.get("LastNameRecord");
		
		// Falls back to "AAA" when no name has been stored. The stored bytes are decoded with the
		// platform default charset.
		return (buffer == null ) ? "AAA" : new String(buffer);
	}

	/**
	 * Reads from a stream until EOF or numBytes has been read.
	 * 
	 * @param input			- Inputstream 
	 * @param b				- Buffer to write to
	 * @param off			- Start offset of writing into b
	 * @param numBytesToRead- Number of bytes to read
	 * @return				- The actual number of bytes read
	 * @throws				IOException
	 */
	private static int readStream(InputStream input, byte[] b, int off, int numBytesToRead)
		throws IOException
	{

		// Read until we get eof or we hit the total number of bytes
		int readBytes,
		totalReadBytes = 0;
		// The count is compared to the target only after a read has already happened. A request
		// for zero bytes returns 0 before it reaches EOF.
		while((readBytes = input.read(b, off + totalReadBytes, numBytesToRead - totalReadBytes)) != -1
		&& totalReadBytes < numBytesToRead)
		{	
			totalReadBytes += readBytes;
		}
		
		return totalReadBytes;
	}
	
	/**
	 * Sets the names and scores to default values
	 */
	private static void getDefaultScoreTable(String[] names, String[] scores, boolean[] isCheat)
	{
        names[0] 			= "";
        names[1] 			= "";
        names[2] 			= "";
        // Empty names with "0000" scores keep parseInt valid, and any positive score beats these
        // entries.
        scores[2] 			= "0000";
        scores[1] 			= "0000";
        scores[0] 			= "0000";
        for(int i = 0; i < 3; i++)
        	isCheat[i] 		= false;
	}
}
