/*
 * Runs a fixed series of group passes once per back-button request, on the first update after
 * requestBackButton sets the flag, and then clears the flag. The passes run in order over groups
 * 62, 177, 44 and 322. Each walks a group's members, skipping -1 slots and frozen sprites, and
 * calls CustomEventHandler methods chosen by the sprites' property values. Outer loops also skip
 * sprites added in this update; inner loops do not. Results pass between steps through the shared
 * Variables fields, chiefly global_intVolatile[2], which is reset before a series of handler calls
 * and read after it. setGameManager must be called before the first update.
 */
package LorlaTro.events;

import LorlaTro.tools.Actions;
import LorlaTro.tools.IUpdatable;
import LorlaTro.tools.IntVector;
import LorlaTro.tools.SpriteCollection;
import LorlaTro.tools.Variables;
import LorlaTro.tools.java.MutableInteger;

/**
 * Runs the back button events on the next update after a back press
 * has been requested.
 */
public class BackButtonEventHandler implements IUpdatable
{
    private GameManager myManager = null;
    /**
     * Set by requestBackButton and cleared only after all passes finish, so several requests
     * before one update run the passes once.
     */
    private boolean mEventRequested;
    
    public void setGameManager(GameManager gameManager)
    {
        this.myManager = gameManager;
    }
    
    public void update(long timeElapsed)
    {
        // Checked on every update, even with no request pending, so the manager must be set before
        // this handler is first updated.
        if (myManager == null)
        {
            throw(new RuntimeException("myManager cannot be null! call setGameManager()"));
        }
        
        if (mEventRequested)
        {
            // Group 62 pass: only sprites whose property1 is 2880 are considered, and _Act__62
            // fires for each listed property0 value that matches.
            IntVector group62 = GameManager.groupsArray[62];
            // Raises the group's lock counter while it is walked. After the loop the counter is
            // lowered and clamped at zero, so an unbalanced decrement never leaves it negative.
            // Every pass below follows the same pattern.
            GameManager.groupsLocked[62]++;
            for(int loop62 = 0; loop62 < group62.Size; loop62++)
            {
                if(group62.Array[loop62] != -1
                    && GameManager.myNewlyAddedInstance.containsKey(group62.Array[loop62]) == false
                    && myManager.getSprite(group62.Array[loop62]).isFrozen() == false)
                {
                    Variables.firstSprite= group62.Array[loop62];
                    // Each later check reads property0 again after the previous call. If _Act__62
                    // changes property0 to a value checked further down, the same sprite fires
                    // again in this pass. The checks run in the order written.
                    if(((MutableInteger )Variables.property1.get(Variables.firstSprite)).Value == 2880L)
                    {
                        if(((MutableInteger )Variables.property0.get(Variables.firstSprite)).Value == 48960L)
                        {
                            CustomEventHandler._Act__62(Variables.firstSprite);
                        }
                        
                        if(((MutableInteger )Variables.property0.get(Variables.firstSprite)).Value == 2880L)
                        {
                            CustomEventHandler._Act__62(Variables.firstSprite);
                        }
                        
                        if(((MutableInteger )Variables.property0.get(Variables.firstSprite)).Value == 5760L)
                        {
                            CustomEventHandler._Act__62(Variables.firstSprite);
                        }
                        
                        if(((MutableInteger )Variables.property0.get(Variables.firstSprite)).Value == 25920L)
                        {
                            CustomEventHandler._Act__62(Variables.firstSprite);
                        }
                        
                        if(((MutableInteger )Variables.property0.get(Variables.firstSprite)).Value == 17280L)
                        {
                            CustomEventHandler._Act__62(Variables.firstSprite);
                        }
                        
                        // Besides property0 being 20160, the first sprite in this sprite's
                        // property3 collection must have property28 equal to 5760. An empty
                        // collection yields 0, which fails the test.
                        if(((MutableInteger )Variables.property0.get(Variables.firstSprite)).Value == 20160L
                            && ( ((SpriteCollection )Variables.property3.get(Variables.firstSprite)).retrieveFirstSprite() ==-1 ? 0L :((MutableInteger )Variables.property28.get(((SpriteCollection )Variables.property3.get(Variables.firstSprite)).retrieveFirstSprite())).Value)== 5760L)
                        {
                            CustomEventHandler._Act__62(Variables.firstSprite);
                        }
                        
                        if(((MutableInteger )Variables.property0.get(Variables.firstSprite)).Value == 37440L)
                        {
                            CustomEventHandler._Act__62(Variables.firstSprite);
                        }
                        
                        if(((MutableInteger )Variables.property0.get(Variables.firstSprite)).Value == 31680L)
                        {
                            CustomEventHandler._Act__62(Variables.firstSprite);
                        }
                        
                        if(((MutableInteger )Variables.property0.get(Variables.firstSprite)).Value == 46080L)
                        {
                            CustomEventHandler._Act__62(Variables.firstSprite);
                        }
                    }
                }
            }
            GameManager.groupsLocked[62]--;
            if(GameManager.groupsLocked[62] < 0)
            {
                GameManager.groupsLocked[62] = 0;
            }
            
            // Group 177 pass: for each sprite whose property0 is 2880, existence checks over
            // groups 63 and 312 decide whether to freeze the game around that sprite.
            IntVector group177 = GameManager.groupsArray[177];
            GameManager.groupsLocked[177]++;
            for(int loop177 = 0; loop177 < group177.Size; loop177++)
            {
                if(group177.Array[loop177] != -1
                    && GameManager.myNewlyAddedInstance.containsKey(group177.Array[loop177]) == false
                    && myManager.getSprite(group177.Array[loop177]).isFrozen() == false)
                {
                    Variables.firstSprite= group177.Array[loop177];
                    if(((MutableInteger )Variables.property0.get(Variables.firstSprite)).Value == 2880L)
                    {
                        // Reset so that only the _is_exist__63 calls below can change it; a
                        // nonzero value afterwards skips the group 312 checks and the freeze.
                        Variables.global_intVolatile[2] = 0;
                        IntVector group63 = GameManager.groupsArray[63];
                        GameManager.groupsLocked[63]++;
                        for(int loop63 = 0; loop63 < group63.Size; loop63++)
                        {
                            if(group63.Array[loop63] != -1
                                && myManager.getSprite(group63.Array[loop63]).isFrozen() == false)
                            {
                                Variables.groupElementIndex= group63.Array[loop63];
                                CustomEventHandler._is_exist__63(Variables.groupElementIndex);
                            }
                        }
                        GameManager.groupsLocked[63]--;
                        if(GameManager.groupsLocked[63] < 0)
                        {
                            GameManager.groupsLocked[63] = 0;
                        }
                        
                        // The same flag is checked again after the group 312 calls, so the freeze
                        // only happens when neither set of checks changed it.
                        if(Variables.global_intVolatile[2] == 0)
                        {
                            IntVector group312 = GameManager.groupsArray[312];
                            GameManager.groupsLocked[312]++;
                            for(int loop312 = 0; loop312 < group312.Size; loop312++)
                            {
                                if(group312.Array[loop312] != -1
                                    && myManager.getSprite(group312.Array[loop312]).isFrozen() == false)
                                {
                                    Variables.groupElementIndex= group312.Array[loop312];
                                    CustomEventHandler._is_exist__312(Variables.groupElementIndex);
                                }
                            }
                            GameManager.groupsLocked[312]--;
                            if(GameManager.groupsLocked[312] < 0)
                            {
                                GameManager.groupsLocked[312] = 0;
                            }
                            if(Variables.global_intVolatile[2] == 0)
                            {
                                Variables.global_intVolatile[11] = 2880;
                                // Freeze everything except this sprite, then schedule timed task 27 for it
                                myManager.excludeFromFreeze(Variables.firstSprite);
                                Actions.freezeAll(true);
                                Variables.tempBasicSprite = myManager.getSprite(Variables.firstSprite);
                                Actions.addTimedTask(27,Variables.firstSprite,Variables.tempBasicSprite,1,false);
                            }
                        }
                    }
                }
            }
            GameManager.groupsLocked[177]--;
            if(GameManager.groupsLocked[177] < 0)
            {
                GameManager.groupsLocked[177] = 0;
            }
            
            // Group 44 pass: the room-change call runs on every group 10 member once per usable
            // group-44 member. With two group-44 members, each group-10 member receives it twice.
            IntVector group44 = GameManager.groupsArray[44];
            GameManager.groupsLocked[44]++;
            for(int loop44 = 0; loop44 < group44.Size; loop44++)
            {
                if(group44.Array[loop44] != -1
                    && GameManager.myNewlyAddedInstance.containsKey(group44.Array[loop44]) == false
                    && myManager.getSprite(group44.Array[loop44]).isFrozen() == false)
                {
                    Variables.firstSprite= group44.Array[loop44];
                    IntVector group10 = GameManager.groupsArray[10];
                    GameManager.groupsLocked[10]++;
                    for(int loop10 = 0; loop10 < group10.Size; loop10++)
                    {
                        if(group10.Array[loop10] != -1
                            && myManager.getSprite(group10.Array[loop10]).isFrozen() == false)
                        {
                            Variables.groupElementIndex= group10.Array[loop10];
                            CustomEventHandler._goto_room__10(Variables.groupElementIndex,28800L);
                        }
                    }
                    GameManager.groupsLocked[10]--;
                    if(GameManager.groupsLocked[10] < 0)
                    {
                        GameManager.groupsLocked[10] = 0;
                    }
                }
            }
            GameManager.groupsLocked[44]--;
            if(GameManager.groupsLocked[44] < 0)
            {
                GameManager.groupsLocked[44] = 0;
            }
            
            // Group 322 pass: for each usable member, the flag is reset, every group 317 member
            // runs its existence check, and the result picks which group is acted on.
            IntVector group322 = GameManager.groupsArray[322];
            GameManager.groupsLocked[322]++;
            for(int loop322 = 0; loop322 < group322.Size; loop322++)
            {
                if(group322.Array[loop322] != -1
                    && GameManager.myNewlyAddedInstance.containsKey(group322.Array[loop322]) == false
                    && myManager.getSprite(group322.Array[loop322]).isFrozen() == false)
                {
                    Variables.firstSprite= group322.Array[loop322];
                    Variables.global_intVolatile[2] = 0;
                    IntVector group317 = GameManager.groupsArray[317];
                    GameManager.groupsLocked[317]++;
                    for(int loop317 = 0; loop317 < group317.Size; loop317++)
                    {
                        if(group317.Array[loop317] != -1
                            && myManager.getSprite(group317.Array[loop317]).isFrozen() == false)
                        {
                            Variables.groupElementIndex= group317.Array[loop317];
                            CustomEventHandler._is_exist__317(Variables.groupElementIndex);
                        }
                    }
                    GameManager.groupsLocked[317]--;
                    if(GameManager.groupsLocked[317] < 0)
                    {
                        GameManager.groupsLocked[317] = 0;
                    }
                    
                    // Exactly 2880 selects the _Act__317 calls on group 317. Any other value,
                    // including the reset value 0, runs _Act__323 on group 323 instead.
                    if(Variables.global_intVolatile[2] == 2880L)
                    {
                        // The group is read again from groupsArray rather than reused, so if the
                        // checks above replaced the group's vector, the new one is used.
                        group317 = GameManager.groupsArray[317];
                        GameManager.groupsLocked[317]++;
                        for(int loop317 = 0; loop317 < group317.Size; loop317++)
                        {
                            if(group317.Array[loop317] != -1
                                && myManager.getSprite(group317.Array[loop317]).isFrozen() == false)
                            {
                                Variables.groupElementIndex= group317.Array[loop317];
                                CustomEventHandler._Act__317(Variables.groupElementIndex);
                            }
                        }
                        GameManager.groupsLocked[317]--;
                        if(GameManager.groupsLocked[317] < 0)
                        {
                            GameManager.groupsLocked[317] = 0;
                        }
                    }else
                    {
                        IntVector group323 = GameManager.groupsArray[323];
                        GameManager.groupsLocked[323]++;
                        for(int loop323 = 0; loop323 < group323.Size; loop323++)
                        {
                            if(group323.Array[loop323] != -1
                                && myManager.getSprite(group323.Array[loop323]).isFrozen() == false)
                            {
                                Variables.groupElementIndex= group323.Array[loop323];
                                CustomEventHandler._Act__323(Variables.groupElementIndex);
                            }
                        }
                        GameManager.groupsLocked[323]--;
                        if(GameManager.groupsLocked[323] < 0)
                        {
                            GameManager.groupsLocked[323] = 0;
                        }
                    }
                }
            }
            GameManager.groupsLocked[322]--;
            if(GameManager.groupsLocked[322] < 0)
            {
                GameManager.groupsLocked[322] = 0;
            }
            // Cleared after the passes, so a requestBackButton call made by a handler during them
            // is overwritten here and does not start another run.
            mEventRequested = false;
        }
    }

    /**
     * Always reports not frozen, and setFrozen does nothing, so this handler is never paused
     * through those calls.
     */
    public boolean isFrozen() 
    {
        return false;
    }
    
    public void setFrozen(boolean frozen) {}
    
    /************************** CUSTOM METHODS ********************************/
    
    public void requestBackButton()
    {
        // Only sets the flag; the passes run on the next update, not here.
        mEventRequested = true;
    }
}
