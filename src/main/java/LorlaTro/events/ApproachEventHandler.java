/*
 * Detects, on each update, when a sprite of group 111 comes within range of a sprite of group 110,
 * and fires the pickup handler for the group-110 sprite when an approach begins. Known approaches
 * live in a static table keyed by an order-independent hash of the two sprite ids, and each key
 * holds an array of per-test entries. Changes found during a pass are not written at once.
 * Additions and removals are queued and applied at the start of the next update, as are removals
 * requested through removeSprite. Entries still approaching are moved forward in steps of 100 at
 * the end of each update that reported them as persisting.
 */
package LorlaTro.events;

import LorlaTro.BasicCanvas;
import LorlaTro.tools.BasicSprite;
import LorlaTro.tools.IUpdatable;
import LorlaTro.tools.Indicators;
import LorlaTro.tools.IntHashtable;
import LorlaTro.tools.IntVector;
import LorlaTro.tools.SpriteCollection;
import LorlaTro.tools.Variables;

import java.util.Enumeration;
import java.util.Vector;

/**
 * Singleton.
 * Tracks which pairs of sprites are approaching each other and fires the
 * matching approach events.
 */
public final class ApproachEventHandler implements IUpdatable
{
    /**
     * Maps a pair hash from hashTwoSprites to a TestEntry array. Slots may be null after removals,
     * and a key whose slots are all null stays in the table.
     */
    private static IntHashtable     myApproaches                = null;
    /**
     * AddRemoveEntry items queued by getApproachState during one update and applied in queue order
     * by applyChanges at the start of the next.
     */
    private static Vector           myChanges                   = null;
    /**
     * Pair hashes queued by removeSprite; cleanCache drops them from myApproaches.
     */
    private static Vector           myEntriesToRemove           = null;
    /**
     * Entries reported as persisting during this update; at the end of update each one gets its
     * LastUpdate raised by exactly 100.
     */
    private static Vector           myUpdatedTestEntriesVector  = null;
    private        GameManager      myManager                   = null;
    private        BasicCanvas      myCanvas                    = null;

    private static ApproachEventHandler mInstance = null;
    /**
     * Time copied from the canvas at the start of each update; it stamps new entries and measures
     * the 100-unit gap in getApproachState.
     */
    private static int myTotalTimeElapsed = 0;
    
    /**
     * Every instance writes the same static collections, so the tracked state belongs to the class
     * rather than to this object.
     */
    public ApproachEventHandler(BasicCanvas canvas, GameManager manager)
    {
        myManager = manager;
        myCanvas = canvas;
        myApproaches    = new IntHashtable();
        myChanges       = new Vector();
        myEntriesToRemove = new Vector();
        myUpdatedTestEntriesVector = new Vector();
        
        if (mInstance != null)
        {
            throw(new RuntimeException("Only one instance is allowed"));
        }
        mInstance = this;
    }
    
    public void update(long timeElapsed)
    {
        // Order matters: queued removals and changes from the previous update are applied before
        // this pass reads the table, so a pair first seen last update is now found as a previous
        // entry.
        myTotalTimeElapsed = BasicCanvas.Canvas.myTotalTimeElapsed;
        ApproachEventHandler.cleanCache();
        ApproachEventHandler.applyChanges();
        // Groups 111 and 110 are only paired when both have members; otherwise the pass is
        // skipped, and tracked pairs are neither ended nor re-timed in this update.
        if (GameManager.groupsArray[110].Size > 0 &&
            GameManager.groupsArray[111].Size > 0)
        {
            handleApproach_111_110(myManager);
        }
        
        // Adds a fixed 100 rather than the current time. After a long gap, for example LastUpdate
        // 1000 at time 1350, the entry moves to 1100, then 1200, and so on, so state 2 is reported
        // on consecutive updates until the gap drops below 100.
        for(int i = 0; i < myUpdatedTestEntriesVector.size(); i++)
        { 
            ((TestEntry)myUpdatedTestEntriesVector.elementAt(i)).LastUpdate += 100;
        }
        // clean the updated test entries vector for the next iteration
        myUpdatedTestEntriesVector.removeAllElements();
    }
    
    /**
     * Pairs every usable member of group 111 with every usable member of group 110 and runs test 0
     * on each pair. Slots holding -1, sprites added this update and frozen sprites are skipped.
     * Each group's lock counter is raised while the group is walked, then lowered and clamped so
     * it never goes below zero.
     */
    public static final void handleApproach_111_110(GameManager myManager)
    {	IntVector group111 = GameManager.groupsArray[111];
        GameManager.groupsLocked[111]++;
        for(int loop111 = 0; loop111 < group111.Size; loop111++)
        {
            if(group111.Array[loop111] != -1 
                && !GameManager.myNewlyAddedInstance.containsKey(group111.Array[loop111]) 
                && !myManager.getSprite(group111.Array[loop111]).isFrozen())
            {
                Variables.firstSprite= group111.Array[loop111];
                
                IntVector group110 = GameManager.groupsArray[110];
                GameManager.groupsLocked[110]++;
                for(int loop110 = 0; loop110 < group110.Size; loop110++)
                {
                    if(group110.Array[loop110] != -1 
                        && !GameManager.myNewlyAddedInstance.containsKey(group110.Array[loop110])
                        && !myManager.getSprite(group110.Array[loop110]).isFrozen())
                    {
                        Variables.secondSprite= group110.Array[loop110];
                        
                        // The group element indices are passed through as they are and written
                        // back unchanged by checkCurrentApproach. Only state 1 fires an event;
                        // states 2 and 3 are computed but ignored here.
                        int approachState = getApproachState(myManager, Variables.firstSprite, 
                            Variables.secondSprite, Variables.groupElementIndex, Variables.groupElementIndexSecond, 0);
                        
                        // 1: the approach has just begun
                        if (approachState == 1)
                        {
                            // Receives the group-110 sprite; the group-111 sprite is still held in
                            // Variables.firstSprite.
                            CustomEventHandler._on_pickup__110(Variables.secondSprite);
                        } 
                    }
                }
                GameManager.groupsLocked[110]--;
                if(GameManager.groupsLocked[110] < 0)
                {
                    GameManager.groupsLocked[110] = 0;
                }
            }
        }
        GameManager.groupsLocked[111]--;
        if(GameManager.groupsLocked[111] < 0)
        {
            GameManager.groupsLocked[111] = 0;
        }
    }
    
    /**
     * Drops every pair queued by removeSprite. It runs at the start of update, so removals take
     * effect before the next pass reads the table.
     */
    public static final void cleanCache()
    {
        if (myEntriesToRemove.size() != 0)
        {
            Enumeration e = myEntriesToRemove.elements();
            while (e.hasMoreElements())
            {
                int hash = (Integer) e.nextElement();
                myApproaches.remove(hash);
            }
            myEntriesToRemove.removeAllElements();
        }
    }
    
    /**
     * A remove for an unknown hash is skipped, and an add for an unknown hash starts a fresh array
     * of 4 slots. The result is stored back under its hash because addApproach may return a larger
     * copy.
     */
    private static void applyChanges()
    {
        Enumeration e = myChanges.elements();
        while (e.hasMoreElements())
        {
            AddRemoveEntry entry = (AddRemoveEntry) e.nextElement();
            TestEntry[] oldArray;
            
            if (!myApproaches.containsKey(entry.Hash))
            {
                // only want to remove, but there's no that entry
                if (entry.Remove) continue;
                
                oldArray = new TestEntry[4];
            }
            else
            {
                oldArray = (TestEntry[])myApproaches.get(entry.Hash);
            }
            
            TestEntry[] newArray;
            if (entry.Remove)
            {
                newArray = removeApproach(oldArray, entry.TestIndex);
            }
            else
            {
                newArray = ApproachEventHandler.addApproach(oldArray, entry.TestIndex);
            }
            myApproaches.put(entry.Hash, newArray);
        }
        myChanges.removeAllElements();
    }
    
    /**
     * Queues every tracked pair that includes spriteId, whichever half of the hash holds it. The
     * entries stay in myApproaches until cleanCache runs at the start of the next update.
     */
    public static final void removeSprite(int spriteId)
    {
        Enumeration e = myApproaches.keys();
        while (e.hasMoreElements())
        {
            int hash = (Integer) e.nextElement();
            if (hashToFirstSprite(hash) == spriteId ||
                hashToSecondSprite(hash) == spriteId)
            {
                myEntriesToRemove.addElement(new Integer(hash));
            }
        }
    }
    
    /**
     * Gives the smaller id of the pair, since hashTwoSprites stores the minimum in the upper 16
     * bits.
     */
    private static int hashToFirstSprite(int hash)
    {
        return hash >> 16;
    }
    
    /**
     * Gives the larger id, which is kept in the lower 16 bits.
     */
    private static int hashToSecondSprite(int hash)
    {
        return 0xFFFF & hash;
    }
    
    /**
     * Builds one key for a pair regardless of argument order. For ids 5 and 3 the result is (3 <<
     * 16) + 5 = 196613, the same as for (3, 5). Ids are expected to fit in 16 bits, because the
     * larger id is added without masking.
     */
    private static int hashTwoSprites(int firstId, int secondId)
    {
        final int maxId = Math.max(firstId, secondId);
        final int minId = Math.min(firstId, secondId);
        return (maxId << 0) + (minId << 16);
    }
    
    // Returns 0 (nothing), 1 (approach begins), 2 (approach persists) or 3 (approach ends).
    private static int getApproachState(GameManager myManager, int firstId, int secondId, int target, int secondTarget, int testIndex)
    {
        final int state;
        final int hash = hashTwoSprites(firstId, secondId);
        final boolean currentApproach = 
            checkCurrentApproach(myManager, firstId, secondId, target, secondTarget, testIndex);
        final TestEntry previousTestEntry = 
            checkPreviousApproach(hash, testIndex);
        
        if (previousTestEntry != null)
        {
            if (currentApproach)
            {
                // A persisting approach is only reported once at least 100 has passed since
                // LastUpdate. For example, an entry stamped at 1000 gives 0 at 1050 and 2 at 1100.
                if (myTotalTimeElapsed - previousTestEntry.LastUpdate >= 100)
                {
                    // Register each entry only once.
                    boolean alreadyRegistered = false;
                    for(int i = 0; i < myUpdatedTestEntriesVector.size(); i++)
                    {
                        if (myUpdatedTestEntriesVector.elementAt(i) == previousTestEntry)
                        {
                            alreadyRegistered = true;
                        }
                    }
                    
                    if (!alreadyRegistered)
                    {
                        myUpdatedTestEntriesVector.addElement(previousTestEntry);
                    }
                    
                    state = 2;
                }
                else
                {
                    state = 0;
                }
            }
            else
            {
                // The end is reported at once, but the entry is removed only at the next update,
                // so until then checkPreviousApproach still finds it.
                removeOnNextIteration(hash, testIndex);
                state = 3;
            }
        }
        else
        {
            if (currentApproach)
            {
                // The add is deferred. From the next update on, the stored entry makes this pair
                // report 2, 0 or 3 instead of 1.
                addOnNextIteration(hash, testIndex);
                state = 1;
            }
            else
            {
                state = 0;
            }
        }
        
        return(state);
    }
    
    private static void addOnNextIteration(int hash, int testIndex)
    {
        myChanges.addElement(new AddRemoveEntry(hash, testIndex, false));
    }
    
    private static void removeOnNextIteration(int hash, int testIndex)
    {
        myChanges.addElement(new AddRemoveEntry(hash, testIndex, true));
    }
    
    /**
     * Fills the first empty slot in place and returns the same array. Only when every slot is
     * taken does it allocate double the length. A full array of 4 becomes 8 with the new entry at
     * index 4, and an empty array becomes 2. New entries are stamped with the current time.
     */
    private static TestEntry[] addApproach(TestEntry[] originalArray, int testIndex)
    {
        for (int i = 0; i < originalArray.length; ++i)
        {
            if (originalArray[i] == null)
            {
                originalArray[i] = new TestEntry(testIndex, myTotalTimeElapsed);
                return(originalArray);
            }
        }
        // expand array
        TestEntry[] newArray;
        newArray = new TestEntry[Math.max(1, originalArray.length) * 2];
        System.arraycopy(originalArray, 0, newArray, 0, originalArray.length);
        newArray[originalArray.length] = new TestEntry(testIndex, myTotalTimeElapsed);
        originalArray = newArray;
        return(originalArray);
    }
    
    /**
     * Clears every slot with the given test id in place; the array keeps its length and the hash
     * stays in the table.
     */
    private static TestEntry[] removeApproach(TestEntry[] originalArray, int testIndex)
    {
        for (int i = 0; i < originalArray.length; ++i)
        {
            if (originalArray[i] != null && originalArray[i].TestId == testIndex)
            {
                originalArray[i] = null;
            }
        }
        return(originalArray);
    }
    
    /**
     * Returns the first entry for testIndex under hash, or null when the hash is unknown or none
     * of its slots match.
     */
    private static TestEntry checkPreviousApproach(int hash, int testIndex)
    {
        if (myApproaches.containsKey(hash))
        {
            TestEntry[] testIndices = (TestEntry[])myApproaches.get(hash);
            for (int i = 0; i < testIndices.length; ++i)
            {
                if (testIndices[i] != null && testIndices[i].TestId == testIndex)
                {
                    return(testIndices[i]);
                }
            }
        }
        else
        {
            return(null);
        }
        
        return(null);
    }
    
    /**
     * Rejects a sprite paired with itself, and pairs where either sprite is dying or frozen,
     * before touching shared state. Otherwise it writes the ids and indices into the shared
     * Variables fields that the expression below reads. Only test 0 can pass, and the comparison
     * is inclusive, so a distance of exactly 0 still passes when the range is 0.
     */
    private static boolean checkCurrentApproach(GameManager myManager, int firstId, int secondId, int target, int secondTarget, int testIndex)
    {
        boolean sameSpriteOrTypeAlreadyExists = (firstId == secondId);
        final BasicSprite first = myManager.getSprite(firstId);
        final BasicSprite second = myManager.getSprite(secondId);
        
        sameSpriteOrTypeAlreadyExists |= 
                (first.IsDying || second.IsDying) 
                                    || (first.isFrozen() || second.isFrozen());
        
        if (sameSpriteOrTypeAlreadyExists) return false;
        
        Variables.firstSprite = firstId;
        Variables.secondSprite = secondId;
        Variables.groupElementIndex = target;
        Variables.groupElementIndexSecond = secondTarget;
        
        // The range is 0 when the first sprite's collection is empty
        return (testIndex == 0
            && Indicators.getSpriteDistance(myManager, Variables.firstSprite, Variables.secondSprite)
                <= (int) (((SpriteCollection) Variables.property1.get(Variables.firstSprite)).retrieveFirstSprite()
                    == -1 ? 0L : 144000L));
    }
    
    public static ApproachEventHandler getInstance()
    {
        return(mInstance);
    }
    
    /**
     * Empties the pair table and both queues when they exist; the singleton instance and the list
     * of updated entries are left as they are.
     */
    public static final void clearState()
    {
        if (myApproaches != null)
            myApproaches.clear();
        if (myEntriesToRemove != null)
            myEntriesToRemove.removeAllElements();
        if (myChanges != null)
            myChanges.removeAllElements();
    }

    /**
     * Always reports not frozen, and setFrozen ignores its argument, so callers that check
     * isFrozen always see this handler as active.
     */
    public boolean isFrozen() 
    {
        return false;
    }
    
    public void setFrozen(boolean frozen) 
    {
    }
    
    /**************************************************************************/
    
    /**
     * "Test Entry". Condensed/compressed structure to store the
     * information of a single test for one pair of sprites.
     */
    private static class TestEntry
    {
        /**
         * Id of the test this entry belongs to; the checks in this class only ever use test 0.
         */
        public int TestId;
        /**
         * Start of the current 100-unit window: set to the creation time, then raised by 100 in
         * update each time the entry is reported as persisting.
         */
        public int LastUpdate;
        
        public TestEntry(int testId, int lastUpdate)
        {
            TestId = testId;
            LastUpdate = lastUpdate;
        }
    }
    
    /**
     * Structure stored temporarily during one iteration, so it can be
     * stored all at once.
     */
    private static class AddRemoveEntry
    {
        public int TestIndex;
        public int Hash;
        /**
         * True queues clearing every slot with TestIndex; false queues a new entry.
         */
        public boolean Remove;
        
        public AddRemoveEntry(int hash, int testIndex, boolean remove)
        {
            Hash = hash;
            TestIndex = testIndex;
            Remove = remove;
        }
    }


}
