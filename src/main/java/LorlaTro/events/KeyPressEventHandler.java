/*
 * Samples the canvas key states once per update, keeping the current and previous states, and
 * builds a repeat mask for held keys on a 100-unit timer. Keys set in Defines.KeyMask are removed
 * before timing. When the current screen suppresses keys, the handler marks itself suppressed and
 * backs up the held keys, restoring them into the previous state when suppression ends.
 */
package LorlaTro.events;

import LorlaTro.BasicCanvas;
import LorlaTro.tools.Defines;
import LorlaTro.tools.IUpdatable;

/** 
 * Singleton.
 * Tracks the key states and how long each key has been held down.
 */
public final class KeyPressEventHandler implements IUpdatable
{ 
    private boolean myIsAlreadyPaused = false;
    private boolean myKeyPressedDuringTextMessage = false;
    private long   myTotalTimeElapsed = 0;
    private boolean myIsSupressed = true;
    private int     myKeyStateBackup = 0;
    private int myCurrentKeyState;
    private int myLastKeyState;
    private int myTimeKeyMask;
    /**
     * For each key bit, the time the key went down or last repeated; -1 means the key is not held.
     */
    private long[] myTimeElapsed;
    private GameManager myManager = null;
    
    private BasicCanvas myCanvas = null;
    
    public static KeyPressEventHandler Instance = null;
    
    public KeyPressEventHandler(BasicCanvas canvas, GameManager manager)
    {
        myManager = manager;
        myCanvas = canvas;
        myTimeElapsed = new long[32];
        for (int i = 0; i < 32; i++)
        {
            myTimeElapsed[i] = -1;
        }
        
        if (Instance != null)
        {
            throw(new RuntimeException("Only one instance is allowed"));
        }else
        {
            Instance = this;
        }
    }
    
    public static KeyPressEventHandler getInstance()
    {
      return Instance;
    }
    
    public void update(long timeElapsed)
    {
        myTotalTimeElapsed += timeElapsed;
        // The pending mask is copied in before sampling, so a mask change applies from the start
        // of an update.
        Defines.KeyMask = Defines.UpcomingKeyMask;
        updateKeyState();
        setTimeKeyMask(applyUserMask(myCurrentKeyState));
        
        if (myCanvas.getBasicScreen() == null ||
            myCanvas.getBasicScreen().isSuppressKeys() == false)
        {
            if (myIsAlreadyPaused)
            {
                myIsAlreadyPaused = false;
                // Restores keys held when suppression began into the previous state, overriding
                // the value just sampled above.
                revertKeys();
            }
            
            if (!Defines.KeysEnabled)
            { 
                myIsSupressed = true;
            }else
            {
                myIsSupressed = false;
            }
        }    
        else
        {
            myIsSupressed = true;
            
            if (!myIsAlreadyPaused)
            {
                myIsAlreadyPaused = true;
                backupKeys();
            }
        }    
    }

    public boolean isFrozen() 
    {
        return false;
    }
    
    public void setFrozen(boolean frozen) 
    {
    }
    
    /********************************  HELPERS **********************************/
    
    private static final int applyUserMask(int bits)
    {
        return(~Defines.KeyMask & bits);
    }
    
    private void updateKeyState()
    {
        myLastKeyState = myCurrentKeyState;
        myCurrentKeyState = myCanvas.getCustomKeyStates();
    }
    
    private void supressKeys()
    {
        myLastKeyState = 0;
        myCurrentKeyState = 0;
        // -1 sets every bit of the repeat mask.
        myTimeKeyMask = -1;
    }
    
    private void backupKeys()
    {
        myKeyStateBackup = myCurrentKeyState | myLastKeyState;
    }
    
    private void revertKeys()
    {
        myLastKeyState = myKeyStateBackup;
    }
     
    /**
     * For held key bit i, the first update stores the time. Until 100 has passed, the bit is set
     * in myTimeKeyMask; then it is cleared for one update and the timer advances by 100. Pressed
     * at 1000, the bit is set at 1050, cleared at 1100 and set again at 1150.
     */
    private void setTimeKeyMask(int pressedKeys)
    {
        for (int i = 0; i < 32; i++)
        {
            // shift i times and compare with the first bit on
            if (((pressedKeys >> i) % 2) == 1)
            {            
                if (myTimeElapsed[i] != -1)
                {
                    if (myTotalTimeElapsed - myTimeElapsed[i] >= 100L)
                    {
                        myTimeKeyMask = (myTimeKeyMask & ~(1 << i));
                        myTimeElapsed[i] += 100L;
                    }else
                    { 
                        myTimeKeyMask = (myTimeKeyMask | (1 << i));
                    }
                }else
                {
                  myTimeElapsed[i] = myTotalTimeElapsed;
                }
            }else
            {
              //Erase the timer for the key
              myTimeElapsed[i] = -1;
            }
        }
          
    }
    
    /**
     * Discards pending presses on the canvas, zeroes both key states and sets every bit of the
     * repeat mask.
     */
    public final void clearState()
    {
        BasicCanvas.Canvas.clearKeyPresses();
        supressKeys();
    }
}
