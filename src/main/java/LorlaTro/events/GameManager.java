/*
 * A single manager owns every live sprite of a level and keeps it in a slot vector, where the slot
 * index serves as the sprite's id throughout the event system. append places a sprite in a slot,
 * in the depth lists, in the animation list and in its group index lists. Removal is deferred
 * through queues drained by flushRemovalQueue and flushDestroyedEventQueue, and remove returns
 * pooled parts and clears per-slot state in the event handlers. Each update dispatches a pending
 * pause event, applies a requested freeze change, updates and animates sprites, then compacts the
 * index vectors. Static fields hold the world scroll and tracking state, and group lock counters
 * make append and remove swap in a cloned group vector while a loop is walking the old one.
 */
package LorlaTro.events;

import LorlaTro.AbstractCanvas;
import LorlaTro.BasicCanvas;
import LorlaTro.LevelInitData;
import LorlaTro.tools.Actions;
import LorlaTro.tools.BasicSprite;
import LorlaTro.tools.CanvasManager;
import LorlaTro.tools.IUpdatable;
import LorlaTro.tools.IntHashtable;
import LorlaTro.tools.IntVector;
import LorlaTro.tools.PhysicalSprite;
import LorlaTro.tools.SpriteCollection;
import LorlaTro.tools.TiledBackground;
import LorlaTro.tools.Variables;
import LorlaTro.tools.java.MutableInteger;

import java.util.Enumeration;
import java.util.Timer;
import java.util.Vector;

import platforms.base.GraphicsEx;
import platforms.base.DalrodexOverlayManager;
import platforms.base.ResourceManager;

/**
 * Implements IUpdatable like the entries it manages, but its own isFrozen always answers false and
 * setFrozen ignores requests.
 */
public final class GameManager implements IUpdatable {

    /**
     * Created on the first getInstance call and never replaced afterwards.
     */
    private static GameManager _instance = null;
    /**
     * One IntVector of slot indices per group id, indexed directly by the values in each sprite's
     * myGroups, so group ids must stay below 345. The constructor fills every entry, and append
     * recreates an entry if it is null.
     */
    public static IntVector[] groupsArray = new IntVector[345];
    /**
     * Slots appended since the last update; only the keys are used, each mapped to dummyObject.
     * update clears the set before updateAll runs, and the pause dispatch skips any slot still in
     * it.
     */
    public static IntHashtable myNewlyAddedInstance;
    /**
     * Per-group count of loops currently walking groupsArray[group]. append and remove test it
     * before changing a group vector, and reset it to 0 after cloning.
     */
    public static int[] groupsLocked;
    /**
     * Per-group bit flags taken from row 52 of Variables.__arraydataInt. In this class bit 1
     * triggers variable init and dispose, bit 2 keeps membership in groupsArray, bit 8 runs
     * destroy handlers, bit 16 does collision cleanup and bit 32 clears condition state.
     */
    public static final int[] groupsFlags = Variables.__arraydataInt[52];
    // Scrolling values
    public static int WorldPositionX = 0;
    /**
     * Changed in this class only by the private setters below, which bump WorldStateNumber on each
     * actual change.
     */
    public static int WorldPositionY = 0;
    // The index of the world state; is incremented after updating the position
    public static int WorldStateNumber = 0;
    // The position and size of the tracked area;
    // these are relative to the world position.
    public static int TrackedInstancePositionX = 0;
    public static int TrackedInstancePositionY = 0;
    /**
     * Width and height of the tracked box. The getUpdatedScreenPosition methods shift the world
     * just enough to bring the tracked sprite's edges back inside this box.
     */
    public static int TrackedInstancePositionWidth = 0;
    public static int TrackedInstancePositionHeight = 0;
    // The instance to track while scrolling the world
    public static BasicSprite myRelativeSprite = null;
    // Whether to track up to infinite distance
    public static boolean TrackInfinite = true;

    /**
     * Written by other code and consumed once per frame by handleFreezeTransition inside update,
     * which always sets it back to 1 after acting on it.
     */
    public int FreezeState = 1;

    /**
     * While set, the pause event waits until no overlay is displayed. update then sends it once to
     * each eligible member of group 2 and clears the flag.
     */
    public boolean DispatchPauseEvent = false;

    /**
     * Shared placeholder value for myNewlyAddedInstance, whose keys alone carry information.
     */
    private static Object dummyObject = new Object();

    /**
     * Canvas myTotalTimeElapsed captured when the outermost freeze starts. The unfreeze writes it
     * back so the clock resumes from that value.
     */
    private int mFrozenTime;

    /**
     * Sprites to unfreeze right after the next freezeAll(true). handleFreezeTransition drops the
     * list once it is used, so an exclusion lasts for one freeze only.
     */
    private Vector mFreezeExcludes = null;
    /**
     * Number of freeze requests applied since the last unfreeze. A single unfreeze resets it to 0
     * rather than counting down.
     */
    private int mNestedFreezeCount = 0;

    /**
     * True only while flushDestroyedEventQueue is running its handlers.
     */
    public boolean myFlushingDestroyedEventQueue = false;

    /**
     * One-entry lookup cache for getSprite. removeAll and flushRemovalQueue reset it to index -1
     * with a null sprite.
     */
    private int myLastBasicSpriteIndex = -1;
    private BasicSprite myLastBasicSprite = null;
    /**
     * Last logical position of the tracked sprite seen by updateWorldPosition. Scrolling is
     * recomputed only when the sprite's position differs from this value. setRelativeSprite sets
     * both fields to Integer.MAX_VALUE to force a recompute.
     */
    private int myLastUpdatedRelativeSpriteX;
    private int myLastUpdatedRelativeSpriteY;

    /**
     * Non-overlay sprites kept in ascending logical Z by addSpriteToSortedList. They are painted
     * in this order, so later entries cover earlier ones.
     */
    public Vector mySprites = new Vector();
    /**
     * Overlay sprites, sorted the same way, painted after every entry of mySprites.
     */
    public Vector myOverlaySprites = new Vector();

    /**
     * Slot indices of sprites whose movable sprite is stepped by animateAll each frame.
     */
    private IntVector myAnimVector = new IntVector();
    /**
     * Slot vector indexed by sprite id. Slot 0 holds the background, or null, and freed slots hold
     * null until append reuses them.
     */
    private Vector myUpdateVector = new Vector();
    /**
     * Freed slot indices. remove pushes onto the end and append pops from the end.
     */
    private IntVector myUpdateVectorEmptySlots = new IntVector(256);
    private Timer myTimer;
    /**
     * Slots waiting for flushRemovalQueue. A first entry of Integer.MAX_VALUE turns the flush into
     * removeAll.
     */
    private IntVector mySpritesToRemoveQueue = new IntVector(128);
    /**
     * Slots whose destroy handlers run on the next flushDestroyedEventQueue; each index is stored
     * at most once.
     */
    private IntVector mySpritesToRemoveWithEvent = new IntVector(128);
    private int myWorldVelocityX = 0;
    private int myWorldVelocityY = 0;
    /**
     * Current tiled background, also stored in slot 0 of myUpdateVector by setBackground.
     */
    private TiledBackground myBackground = null;
    /**
     * Reference to this instance, passed to the event handlers and Actions calls below.
     */
    private GameManager myManager = this;


    /**
     * Lazily builds the single instance on the first call; later calls return the same object.
     */
    public static GameManager getInstance() {
        if (_instance == null) {
            _instance = new GameManager();
        }
        return _instance;
    }

    /**
     * The statics groupsArray, myNewlyAddedInstance and groupsLocked are assigned here, so they
     * belong to the single instance that getInstance creates.
     */
    private GameManager() {
        for (int i = 0; i < groupsArray.length; i++) {
            // Every group starts with an empty vector of capacity 32, so append rarely needs to
            // create one.
            groupsArray[i] = new IntVector(32);
        }
        myNewlyAddedInstance = new IntHashtable();
        setTimer(new Timer());
        // On a fresh manager nothing is occupied, so removeAll just resets the vectors and
        // reserves slot 0 with a null entry.
        removeAll();
        // Allocated after removeAll; that is possible only because removeAll found no sprites and
        // never reached remove, which reads this array.
        groupsLocked = new int[groupsArray.length];
    }

    /**
     * Clips to the whole internal canvas first, so a clip left over from earlier drawing does not
     * cut off part of the frame.
     */
    public void renderScene(GraphicsEx g, int backColor) {
        g.setClip(0,
                  0,
                  AbstractCanvas.InternalWidth,
                  AbstractCanvas.InternalHeight);
        renderSceneFully(g, backColor);
    }

    /**
     * Draws back to front: colour fill, tiled layer, depth-sorted sprites, overlay sprites, and
     * then flushes pending graphics.
     */
    public void renderSceneFully(GraphicsEx g, int backColor) {
        // fill background with the selected background color
        if (myBackground == null || myBackground.hasEmptyTiles()) {
            // When a background exists and has no empty tiles, this fill is skipped and the tiled
            // layer alone paints the area behind the sprites.
            g.setColor(backColor);
            g.fillRect(0,
                       0,
                       AbstractCanvas.InternalWidth,
                       AbstractCanvas.InternalHeight);
        }
        // render tiled background
        if (myBackground != null) {
            // Painted before any sprite, so sprites always cover the tiles.
            myBackground.getTiledLayer().paint(g);
        }

        // sprites have been ordered by depth when they were created or
        // "positioned"
        renderSpriteQueue(g, mySprites);

        // Overlay sprites are painted after the whole main list, so they stay above it whatever
        // their Z values.
        renderSpriteQueue(g, myOverlaySprites);

        // Called once, after both queues, to push out anything the graphics wrapper has buffered.
        g.flushPendingGraphics();
    }

    /**
     * Paints entries in vector order, so the vector's sort order is the draw order. Each entry is
     * read through myPhysicalSprite; append adds a sprite to a depth list only when that field is
     * non-null.
     */
    private final static void renderSpriteQueue(GraphicsEx g, Vector spriteQueue) {
        final int size= spriteQueue.size();
        for (int i= 0; i < size; i++) {
            PhysicalSprite ps = ((BasicSprite)spriteQueue.elementAt(i)).myPhysicalSprite;
            ps.paint(g);
        }
    }

    /**
     * Re-sorts a sprite after its Z changed, or moves it between layers. It is removed from both
     * lists first, so it never ends up in both, and is reinserted after any sprites with the same
     * Z.
     */
    public void replaceSpriteInSortedList(BasicSprite sprite, boolean ontop) {
        if (ontop) {
            mySprites.removeElement(sprite);
            myOverlaySprites.removeElement(sprite);
            addSpriteToSortedList(myOverlaySprites, sprite);
        } else {
             myOverlaySprites.removeElement(sprite);
             mySprites.removeElement(sprite);
            addSpriteToSortedList(mySprites, sprite);
        }
    }

    /**
     * Binary insertion that keeps the list in ascending Z, with a sprite placed after all existing
     * sprites of equal Z, so the newest one is drawn on top.
     */
    private final static void addSpriteToSortedList(Vector spriteQueue, BasicSprite sprite) {
        // An empty list needs no search. A Z of Integer.MAX_VALUE also goes straight to the end,
        // as no Z can exceed it.
        if (spriteQueue.size() == 0|| sprite.myPhysicalSprite.getLogicalZ() == Integer.MAX_VALUE ) {
            spriteQueue.addElement(sprite);
            return;
        }

        int startPos= 0;
        int endPos= spriteQueue.size();
        int currentPos= 0;
        int currentZ= 0;
        final int insertingZ= sprite.myPhysicalSprite.getLogicalZ();

        // optimize for adding at first position
        if (insertingZ < ((BasicSprite)spriteQueue.elementAt(0)).myPhysicalSprite.getLogicalZ()) {
           spriteQueue.insertElementAt(sprite, 0);
           return;
        }

        // optimize for adding at last position
        if (insertingZ >=
            ((BasicSprite)spriteQueue.elementAt(spriteQueue.size()-1)).myPhysicalSprite.getLogicalZ()) {
            spriteQueue.addElement(sprite);
            return;
        }

        // do a binary search for the insertion point
        while (startPos < endPos) {
            // Trace with Z list [1,3,3,5]. Inserting 3: mid 2 has Z 3, the next Z is 5, so break;
            // currentZ 3 <= 3 gives position 3, after both 3s. Inserting 4: mid 2 (Z 3) sets start
            // 3; mid 3 (Z 5) sets end 3; the loop stops and 4 < 5 keeps position 3.
            currentPos= (startPos + endPos) / 2;
            currentZ= ((BasicSprite)spriteQueue.elementAt(currentPos)).myPhysicalSprite.getLogicalZ();

            // Standard narrowing of the half-open range [startPos, endPos) around the insertion
            // point.
            if (insertingZ < currentZ) {
                endPos= currentPos;
            } else if (insertingZ > currentZ) {
                startPos= currentPos+1;
            } else {
                // keep searching if the next object in the list also has
                // the same z position, so that newer instances are drawn over
                // older ones.
                if (insertingZ == ((BasicSprite)spriteQueue.elementAt(currentPos+1)).myPhysicalSprite.getLogicalZ()) {
                    // On an equal Z the search moves right while the next entry shares that Z, so
                    // the final position follows the last sprite of that Z.
                    startPos= currentPos + 1;
                } else {
                    // currentPos is the last equal entry here; the step after the loop moves one
                    // past it because insertingZ >= currentZ.
                    break;
                }
            }
        }

        // if the inserting z is higher then the current z, add to the next
        // position.
        if (insertingZ >= currentZ)
            currentPos++;

        // insert the element at the current position
        spriteQueue.insertElementAt(sprite, currentPos);
    }

    /**
     * Ignored entirely when the current animation cannot be interrupted. Otherwise it switches the
     * sequence and keeps myAnimVector consistent by comparing whether the sprite needed stepping
     * before and after the switch.
     */
    public void setAnimation(BasicSprite sprite,
                             int sequence, boolean runOnce, boolean interruptable) {

        if (sprite.myPhysicalSprite.myMovableSprite.IsInterruptible()) {
            boolean fromAnimatable, toAnimatable;

            // Before the switch, a sprite needs stepping if its sequence has more than one frame
            // or a run-once animation is in progress.
            fromAnimatable =
                    sprite.myPhysicalSprite.myMovableSprite.getAnimationLength() > 1 ||
                    sprite.myPhysicalSprite.myMovableSprite.IsRunningOnce;

            // A run-once animation always counts as animatable, even with one frame, because it
            // has to run to its end.
            if (runOnce) {
                sprite.myPhysicalSprite.myMovableSprite.setAnimationRunOnce(sequence,
                        interruptable);
                toAnimatable = true;
            } else {
                sprite.myPhysicalSprite.myMovableSprite.setAnimation(sequence);
                toAnimatable =
                        sprite.myPhysicalSprite.myMovableSprite.getAnimationLength() > 1;
            }

            // Example: a looping 4-frame sprite switched to a 1-frame sequence leaves the list; a
            // still sprite given a run-once sequence joins it. When both states match, the list is
            // untouched, which avoids duplicate entries.
            if (fromAnimatable && !toAnimatable) {
                // animation has to be removed from the queue
                myAnimVector.removeElement(getSpriteIndex(sprite));
            } else if (!fromAnimatable && toAnimatable) {
                // animation has to be appended to the queue
                appendAnimatable(getSpriteIndex(sprite));
            }
        }
    }

    /**
     * Returns the slot id that later calls use for this sprite. A freed slot is reused before the
     * vector grows, so ids stay small but can repeat over time; spriteExists checks the uid to
     * tell a reused slot from the original.
     */
    public int append(BasicSprite sprite) {
        final int spriteId;

        // With no free slot the sprite goes at the end, so its id is the new size minus one. Slot
        // 0 is already reserved, so the first appended sprite gets id 1.
        if (myUpdateVectorEmptySlots.ItemCount == 0) {
            myUpdateVector.addElement(sprite);
            spriteId = myUpdateVector.size() - 1;
        } else {
            // Takes the most recently freed index: after remove(5) and then remove(9), the next
            // append returns 9.
            spriteId = myUpdateVectorEmptySlots.Array[myUpdateVectorEmptySlots.Size - 1];
            myUpdateVectorEmptySlots.removeElementAt(myUpdateVectorEmptySlots.Size - 1);
            myUpdateVector.setElementAt(sprite, spriteId);
        }

        // add sprite to depth list
        if (sprite.myPhysicalSprite != null) {

            // Sprites without a physical sprite get a slot and group membership but are neither
            // drawn nor animated.
            addSpriteToSortedList(mySprites, sprite);

            // Only sequences with more than one frame are queued for animateAll; single-frame
            // sprites are added later by setAnimation if needed.
            if (sprite.myPhysicalSprite.myMovableSprite != null &&
                sprite.myPhysicalSprite.myMovableSprite.getAnimationLength() > 1) {
                appendAnimatable(spriteId);
            }

        }

        // add new sprite to its group array
        for (int i = sprite.myGroups.length -1; i >= 0; i--) {
            final short group = sprite.myGroups[i];


                // group is used in event system
                if ((groupsFlags[group] & 2) != 0) {
                    if (groupsArray[group] == null) {
                        groupsArray[group] = new IntVector(32);
                    }

                    // A loop in progress holds its own reference to this group vector. The array
                    // entry is replaced by its clone before adding, and the lock count resets to
                    // 0.
                    if (groupsLocked[group]>0) {
                        groupsArray[group] = groupsArray[group].clone();
                        groupsLocked[group] = 0;
                    }

                    groupsArray[group].addElement(spriteId);
                }

            // Bit 1 groups carry per-sprite variables, initialised once the slot id is known
            // because they are keyed by it.
            if ((groupsFlags[group] & 1) != 0) {
                LevelInitData.initializeSpriteVariables(group, spriteId, sprite);
            }
        }

        // register instance in quick-access vector for initialized instances
        if (!myNewlyAddedInstance.containsKey(spriteId)) {
            myNewlyAddedInstance.put(spriteId, dummyObject);
        }

        return spriteId;
    }

    /**
     * Adds without checking for duplicates; setAnimation and append only call it when the sprite
     * was not already animatable.
     */
    private void appendAnimatable(int spriteId) {
        myAnimVector.addElement(spriteId);
    }

    /**
     * True only when the slot is occupied by the sprite with this uid, which tells a live sprite
     * from a later one in the same slot. An index outside the vector makes Vector.elementAt throw
     * rather than return false.
     */
    public boolean spriteExists(int spriteId, int uid) {
        BasicSprite sprite = (BasicSprite) myUpdateVector.elementAt(spriteId);
        return sprite != null && sprite.myUID == uid;
    }


    /**
     * Sets the flag on every occupied slot, including the background in slot 0. Callers that need
     * exceptions use excludeFromFreeze together with handleFreezeTransition.
     */
    public void freezeAll(boolean freeze) {
        Enumeration e = myUpdateVector.elements();

        while (e.hasMoreElements()) {
            IUpdatable updatable = (IUpdatable) e.nextElement();
            if (updatable != null) {
                updatable.setFrozen(freeze);
            }
        }
    }

    /**
     * Full reset: every sprite goes through remove, so pooled parts, group vectors and handler
     * state are released before the vectors are cleared and slot 0 is reserved again.
     */
    public void removeAll() {
        // Background cleanup
        if (myBackground != null) {
            // The background is disposed directly because slot 0 is never passed to remove.
            myBackground.dispose();
            myBackground = null;
        }

        // slot 0 is reserved for the background, so start at 1
        for (int i = 1; i < myUpdateVector.size(); i++) {
            // Freed slots hold null and remove would throw on them, so they are skipped.
            if (myUpdateVector.elementAt(i) != null) {
                remove(i);
            }
        }
        // remove pushed every freed index onto the empty-slot list, which is why that list is
        // cleared here as well.
        myUpdateVector.removeAllElements();
        // make sure the empty slots are cleared too
        myUpdateVectorEmptySlots.removeAllElements();
        // clear the animatables too
        myAnimVector.removeAllElements();

        // remove the items in the removal queue, because their slots
        // are cleared now
        mySpritesToRemoveQueue.removeAllElements();

        // re-reserve slot 0 for the background
        myUpdateVector.addElement(null);

        // The slots were rebuilt, so any cached lookup could point at a sprite that no longer
        // exists.
        myLastBasicSprite = null;
        myLastBasicSpriteIndex = -1;
    }

    /**
     * Deduplicating queue push. Passing Integer.MAX_VALUE to an empty queue requests removeAll,
     * and after that every later index is ignored, since the flush clears everything anyway. For
     * example: empty, add MAX_VALUE gives [MAX_VALUE]; add 7 is dropped.
     */
    public void addToRemoveQueue(int spriteIndex) {
        if (mySpritesToRemoveQueue.ItemCount == 0
            || (mySpritesToRemoveQueue.Array[0] != Integer.MAX_VALUE
                && !mySpritesToRemoveQueue.contains(spriteIndex))) {
            mySpritesToRemoveQueue.addElement(spriteIndex);
        }
    }

    /**
     * Each slot is queued at most once, so its destroy handlers run once per flush.
     */
    public void addToDestroyedEventQueue(int spriteIndex) {
        if (!mySpritesToRemoveWithEvent.contains(spriteIndex)) {
            mySpritesToRemoveWithEvent.addElement(spriteIndex);
        }
    }

    /**
     * Either removes each queued slot or clears everything. The queue and the lookup cache are
     * reset in both cases, and also when the queue was empty.
     */
    public void flushRemovalQueue() {
        if (mySpritesToRemoveQueue.ItemCount > 0) {
            if (mySpritesToRemoveQueue.Array[0] != Integer.MAX_VALUE) {
                for (int i = 0; i < mySpritesToRemoveQueue.Size; i++) {
                    if (mySpritesToRemoveQueue.Array[i] != -1) {
                        // Entries of -1 are skipped. Any other entry must still be occupied,
                        // because remove throws on an empty slot.
                        remove(mySpritesToRemoveQueue.Array[i]);
                    }
                }
            } else {
                removeAll();
            }
        }

        // reset queue
        mySpritesToRemoveQueue.removeAllElements();

        // reset the cached sprite lookup
        myLastBasicSprite = null;
        myLastBasicSpriteIndex = -1;
    }

    /**
     * Runs destroy handling for every queued slot. First all queued sprites are marked as dying,
     * so each handler sees the whole batch as dying. Then each sprite runs its collision or
     * approach handling and its per-group destroy actions. The second loop re-reads Size, so
     * sprites queued by handlers during this call are handled too.
     */
    public void flushDestroyedEventQueue() {
        myFlushingDestroyedEventQueue = true;

        // set IsDying fields
        for (int i = 0; i < mySpritesToRemoveWithEvent.Size; i++) {
            int spriteIndex = mySpritesToRemoveWithEvent.Array[i];
            if (spriteIndex != -1) {
                // Each queued index must still name an occupied slot, since the sprite is
                // dereferenced without a null check.
                getSprite(spriteIndex).IsDying = true;
            }
        }

        {
            // Saved here and restored after the loops, because the handlers rely on
            // Variables.firstSprite naming the dying sprite.
            int tempFirstSpriteVariable = Variables.firstSprite;
            for (int groupListIndex = 0;
                    groupListIndex < mySpritesToRemoveWithEvent.Size;
                    groupListIndex++) {
                if (mySpritesToRemoveWithEvent.Array[groupListIndex] != -1) {
                    if (mySpritesToRemoveWithEvent.Array[groupListIndex] != -1) {
                        final int spriteIndex = mySpritesToRemoveWithEvent.Array[groupListIndex];
                        final BasicSprite sprite = getSprite(spriteIndex);
                        // Set again here because sprites queued during this loop were not seen by
                        // the first pass.
                        sprite.IsDying = true;

                        //=== Checking "destroyed" for Instances

                        {
                            // Handle collision and approach events
                            for (int groupsIndex = sprite.myGroups.length - 1; groupsIndex >= 0;
                                    groupsIndex--) {
                                // make the dying sprite the current event subject
                                Variables.firstSprite = spriteIndex;
                                // Both globals are reassigned on every group iteration, since a
                                // handler called for a previous group may have changed them.
                                Variables.tempBasicSprite = sprite;

                                final short group = sprite.myGroups[groupsIndex];

                                // Only groups 61 and 110 have handling here. The collision handler
                                // takes no arguments.
                                switch (group) {
                                    case 61:
                                            CollisionEventHandler.handleCollision_96_61_boundingbox_boundingbox();
                                        break;
                                    case 110:
                                        // The approach handler runs only when groups 110 and 111
                                        // both have at least one member.
                                        if (groupsArray[110].Size > 0) {
                                            if (groupsArray[111].Size > 0) {
                                                ApproachEventHandler.handleApproach_111_110(myManager);
                                                }

                                        }
                                        break;
                            }
                        }

                            // Handle destroy events
                            for (int groupsIndex = sprite.myGroups.length -1; groupsIndex >= 0; groupsIndex--) {
                                Variables.tempBasicSprite = sprite;
                                // make the dying sprite the current event subject
                                Variables.firstSprite = spriteIndex;

                                final short group = sprite.myGroups[groupsIndex];

                                // group is used in destroy event system
                                if ((groupsFlags[group] & 8) != 0) {
                                    switch (group) {
                                        // Pattern shared by most cases: save groupElementIndex,
                                        // then fetch the SpriteCollection stored for the dying
                                        // sprite in a property table. Compacting stays locked
                                        // while the loop walks positions, and destroySpriteDrawing
                                        // runs on each valid element. Then compacting is unlocked
                                        // and the saved index restored.
                                        case 196: {
                                            int groupElementIndexTemp = Variables.groupElementIndex;
                                            {
                                                SpriteCollection mapCollection= (SpriteCollection) Variables.property1.get(Variables.firstSprite);
                                                mapCollection.lockCompacting();
                                                for (int mapElemIndex= 0; mapElemIndex < mapCollection.getLength(); mapElemIndex++) {
                                                    if (mapCollection.isValid(mapElemIndex)) {
                                                        Variables.groupElementIndex = mapCollection.getSprite(mapElemIndex);
                                                        Actions.destroySpriteDrawing(myManager,
                                                                                        Variables.groupElementIndex,
                                                                                        true);
                                                    }
                                                }
                                                mapCollection.unlockCompacting();
                                            }
                                            Variables.groupElementIndex = groupElementIndexTemp;
                                        }
                                            break;
                                        // Same pattern over the dying sprite's property1
                                        // collection.
                                        case 260: {
                                            int groupElementIndexTemp = Variables.groupElementIndex;
                                            {
                                                SpriteCollection mapCollection= (SpriteCollection) Variables.property1.get(Variables.firstSprite);
                                                mapCollection.lockCompacting();
                                                for (int mapElemIndex= 0; mapElemIndex < mapCollection.getLength(); mapElemIndex++) {
                                                    if (mapCollection.isValid(mapElemIndex)) {
                                                        Variables.groupElementIndex = mapCollection.getSprite(mapElemIndex);
                                                        Actions.destroySpriteDrawing(myManager,
                                                                                        Variables.groupElementIndex,
                                                                                        true);
                                                    }
                                                }
                                                mapCollection.unlockCompacting();
                                            }
                                            Variables.groupElementIndex = groupElementIndexTemp;
                                        }
                                            break;
                                        // Same pattern, but the collection comes from property2.
                                        case 294: {
                                            int groupElementIndexTemp = Variables.groupElementIndex;
                                            {
                                                SpriteCollection mapCollection= (SpriteCollection) Variables.property2.get(Variables.firstSprite);
                                                mapCollection.lockCompacting();
                                                for (int mapElemIndex= 0; mapElemIndex < mapCollection.getLength(); mapElemIndex++) {
                                                    if (mapCollection.isValid(mapElemIndex)) {
                                                        Variables.groupElementIndex = mapCollection.getSprite(mapElemIndex);
                                                        Actions.destroySpriteDrawing(myManager,
                                                                                        Variables.groupElementIndex,
                                                                                        true);
                                                    }
                                                }
                                                mapCollection.unlockCompacting();
                                            }
                                            Variables.groupElementIndex = groupElementIndexTemp;
                                        }
                                            break;
                                        // Same pattern over property1.
                                        case 235: {
                                            int groupElementIndexTemp = Variables.groupElementIndex;
                                            {
                                                SpriteCollection mapCollection= (SpriteCollection) Variables.property1.get(Variables.firstSprite);
                                                mapCollection.lockCompacting();
                                                for (int mapElemIndex= 0; mapElemIndex < mapCollection.getLength(); mapElemIndex++) {
                                                    if (mapCollection.isValid(mapElemIndex)) {
                                                        Variables.groupElementIndex = mapCollection.getSprite(mapElemIndex);
                                                        Actions.destroySpriteDrawing(myManager,
                                                                                        Variables.groupElementIndex,
                                                                                        true);
                                                    }
                                                }
                                                mapCollection.unlockCompacting();
                                            }
                                            Variables.groupElementIndex = groupElementIndexTemp;
                                        }
                                            break;
                                        // Same pattern over the property14 collection.
                                        case 76: {
                                            int groupElementIndexTemp = Variables.groupElementIndex;
                                            {
                                                SpriteCollection mapCollection= (SpriteCollection) Variables.property14.get(Variables.firstSprite);
                                                mapCollection.lockCompacting();
                                                for (int mapElemIndex= 0; mapElemIndex < mapCollection.getLength(); mapElemIndex++) {
                                                    if (mapCollection.isValid(mapElemIndex)) {
                                                        Variables.groupElementIndex = mapCollection.getSprite(mapElemIndex);
                                                        Actions.destroySpriteDrawing(myManager,
                                                                                        Variables.groupElementIndex,
                                                                                        true);
                                                    }
                                                }
                                                mapCollection.unlockCompacting();
                                            }
                                            Variables.groupElementIndex = groupElementIndexTemp;
                                        }
                                            break;
                                        // Same pattern over the property5 collection.
                                        case 67: {
                                            int groupElementIndexTemp = Variables.groupElementIndex;
                                            {
                                                SpriteCollection mapCollection= (SpriteCollection) Variables.property5.get(Variables.firstSprite);
                                                mapCollection.lockCompacting();
                                                for (int mapElemIndex= 0; mapElemIndex < mapCollection.getLength(); mapElemIndex++) {
                                                    if (mapCollection.isValid(mapElemIndex)) {
                                                        Variables.groupElementIndex = mapCollection.getSprite(mapElemIndex);
                                                        Actions.destroySpriteDrawing(myManager,
                                                                                        Variables.groupElementIndex,
                                                                                        true);
                                                    }
                                                }
                                                mapCollection.unlockCompacting();
                                            }
                                            Variables.groupElementIndex = groupElementIndexTemp;
                                        }
                                            break;
                                        // Same pattern over property1.
                                        case 254: {
                                            int groupElementIndexTemp = Variables.groupElementIndex;
                                            {
                                                SpriteCollection mapCollection= (SpriteCollection) Variables.property1.get(Variables.firstSprite);
                                                mapCollection.lockCompacting();
                                                for (int mapElemIndex= 0; mapElemIndex < mapCollection.getLength(); mapElemIndex++) {
                                                    if (mapCollection.isValid(mapElemIndex)) {
                                                        Variables.groupElementIndex = mapCollection.getSprite(mapElemIndex);
                                                        Actions.destroySpriteDrawing(myManager,
                                                                                        Variables.groupElementIndex,
                                                                                        true);
                                                    }
                                                }
                                                mapCollection.unlockCompacting();
                                            }
                                            Variables.groupElementIndex = groupElementIndexTemp;
                                        }
                                            break;
                                        // The custom bonus handler runs first, while firstSprite
                                        // still names the dying sprite, and only then are the
                                        // property1 drawings destroyed.
                                        case 293: {
                                            CustomEventHandler._create_bonus__293(Variables.firstSprite);
                                            int groupElementIndexTemp = Variables.groupElementIndex;
                                            {
                                                SpriteCollection mapCollection= (SpriteCollection) Variables.property1.get(Variables.firstSprite);
                                                mapCollection.lockCompacting();
                                                for (int mapElemIndex= 0; mapElemIndex < mapCollection.getLength(); mapElemIndex++) {
                                                    if (mapCollection.isValid(mapElemIndex)) {
                                                        Variables.groupElementIndex = mapCollection.getSprite(mapElemIndex);
                                                        Actions.destroySpriteDrawing(myManager,
                                                                                        Variables.groupElementIndex,
                                                                                        true);
                                                    }
                                                }
                                                mapCollection.unlockCompacting();
                                            }
                                            Variables.groupElementIndex = groupElementIndexTemp;
                                        }
                                            break;
                                        // Three collections in turn: property27, property25,
                                        // property23. groupElementIndex is restored after each
                                        // block and saved again, so every block starts and ends
                                        // with the caller's value.
                                        case 63: {
                                            int groupElementIndexTemp = Variables.groupElementIndex;
                                            {
                                                SpriteCollection mapCollection= (SpriteCollection) Variables.property27.get(Variables.firstSprite);
                                                mapCollection.lockCompacting();
                                                for (int mapElemIndex= 0; mapElemIndex < mapCollection.getLength(); mapElemIndex++) {
                                                    if (mapCollection.isValid(mapElemIndex)) {
                                                        Variables.groupElementIndex = mapCollection.getSprite(mapElemIndex);
                                                        Actions.destroySpriteDrawing(myManager,
                                                                                        Variables.groupElementIndex,
                                                                                        true);
                                                    }
                                                }
                                                mapCollection.unlockCompacting();
                                            }
                                            Variables.groupElementIndex = groupElementIndexTemp;
                                            groupElementIndexTemp = Variables.groupElementIndex;
                                            {
                                                SpriteCollection mapCollection= (SpriteCollection) Variables.property25.get(Variables.firstSprite);
                                                mapCollection.lockCompacting();
                                                for (int mapElemIndex= 0; mapElemIndex < mapCollection.getLength(); mapElemIndex++) {
                                                    if (mapCollection.isValid(mapElemIndex)) {
                                                        Variables.groupElementIndex = mapCollection.getSprite(mapElemIndex);
                                                        Actions.destroySpriteDrawing(myManager,
                                                                                        Variables.groupElementIndex,
                                                                                        true);
                                                    }
                                                }
                                                mapCollection.unlockCompacting();
                                            }
                                            Variables.groupElementIndex = groupElementIndexTemp;
                                            groupElementIndexTemp = Variables.groupElementIndex;
                                            {
                                                SpriteCollection mapCollection= (SpriteCollection) Variables.property23.get(Variables.firstSprite);
                                                mapCollection.lockCompacting();
                                                for (int mapElemIndex= 0; mapElemIndex < mapCollection.getLength(); mapElemIndex++) {
                                                    if (mapCollection.isValid(mapElemIndex)) {
                                                        Variables.groupElementIndex = mapCollection.getSprite(mapElemIndex);
                                                        Actions.destroySpriteDrawing(myManager,
                                                                                        Variables.groupElementIndex,
                                                                                        true);
                                                    }
                                                }
                                                mapCollection.unlockCompacting();
                                            }
                                            Variables.groupElementIndex = groupElementIndexTemp;
                                        }
                                            break;
                                        // Same pattern over the property3 collection.
                                        case 185: {
                                            int groupElementIndexTemp = Variables.groupElementIndex;
                                            {
                                                SpriteCollection mapCollection= (SpriteCollection) Variables.property3.get(Variables.firstSprite);
                                                mapCollection.lockCompacting();
                                                for (int mapElemIndex= 0; mapElemIndex < mapCollection.getLength(); mapElemIndex++) {
                                                    if (mapCollection.isValid(mapElemIndex)) {
                                                        Variables.groupElementIndex = mapCollection.getSprite(mapElemIndex);
                                                        Actions.destroySpriteDrawing(myManager,
                                                                                        Variables.groupElementIndex,
                                                                                        true);
                                                    }
                                                }
                                                mapCollection.unlockCompacting();
                                            }
                                            Variables.groupElementIndex = groupElementIndexTemp;
                                        }
                                            break;
                                        // Three collections in turn: property1, property3 and
                                        // property5, each bracketed by the same save and restore.
                                        case 231: {
                                            int groupElementIndexTemp = Variables.groupElementIndex;
                                            {
                                                SpriteCollection mapCollection= (SpriteCollection) Variables.property1.get(Variables.firstSprite);
                                                mapCollection.lockCompacting();
                                                for (int mapElemIndex= 0; mapElemIndex < mapCollection.getLength(); mapElemIndex++) {
                                                    if (mapCollection.isValid(mapElemIndex)) {
                                                        Variables.groupElementIndex = mapCollection.getSprite(mapElemIndex);
                                                        Actions.destroySpriteDrawing(myManager,
                                                                                        Variables.groupElementIndex,
                                                                                        true);
                                                    }
                                                }
                                                mapCollection.unlockCompacting();
                                            }
                                            Variables.groupElementIndex = groupElementIndexTemp;
                                            groupElementIndexTemp = Variables.groupElementIndex;
                                            {
                                                SpriteCollection mapCollection= (SpriteCollection) Variables.property3.get(Variables.firstSprite);
                                                mapCollection.lockCompacting();
                                                for (int mapElemIndex= 0; mapElemIndex < mapCollection.getLength(); mapElemIndex++) {
                                                    if (mapCollection.isValid(mapElemIndex)) {
                                                        Variables.groupElementIndex = mapCollection.getSprite(mapElemIndex);
                                                        Actions.destroySpriteDrawing(myManager,
                                                                                        Variables.groupElementIndex,
                                                                                        true);
                                                    }
                                                }
                                                mapCollection.unlockCompacting();
                                            }
                                            Variables.groupElementIndex = groupElementIndexTemp;
                                            groupElementIndexTemp = Variables.groupElementIndex;
                                            {
                                                SpriteCollection mapCollection= (SpriteCollection) Variables.property5.get(Variables.firstSprite);
                                                mapCollection.lockCompacting();
                                                for (int mapElemIndex= 0; mapElemIndex < mapCollection.getLength(); mapElemIndex++) {
                                                    if (mapCollection.isValid(mapElemIndex)) {
                                                        Variables.groupElementIndex = mapCollection.getSprite(mapElemIndex);
                                                        Actions.destroySpriteDrawing(myManager,
                                                                                        Variables.groupElementIndex,
                                                                                        true);
                                                    }
                                                }
                                                mapCollection.unlockCompacting();
                                            }
                                            Variables.groupElementIndex = groupElementIndexTemp;
                                        }
                                            break;
                                        // Three collections in turn: property18, property28 and
                                        // property24.
                                        case 79: {
                                            int groupElementIndexTemp = Variables.groupElementIndex;
                                            {
                                                SpriteCollection mapCollection= (SpriteCollection) Variables.property18.get(Variables.firstSprite);
                                                mapCollection.lockCompacting();
                                                for (int mapElemIndex= 0; mapElemIndex < mapCollection.getLength(); mapElemIndex++) {
                                                    if (mapCollection.isValid(mapElemIndex)) {
                                                        Variables.groupElementIndex = mapCollection.getSprite(mapElemIndex);
                                                        Actions.destroySpriteDrawing(myManager,
                                                                                        Variables.groupElementIndex,
                                                                                        true);
                                                    }
                                                }
                                                mapCollection.unlockCompacting();
                                            }
                                            Variables.groupElementIndex = groupElementIndexTemp;
                                            groupElementIndexTemp = Variables.groupElementIndex;
                                            {
                                                SpriteCollection mapCollection= (SpriteCollection) Variables.property28.get(Variables.firstSprite);
                                                mapCollection.lockCompacting();
                                                for (int mapElemIndex= 0; mapElemIndex < mapCollection.getLength(); mapElemIndex++) {
                                                    if (mapCollection.isValid(mapElemIndex)) {
                                                        Variables.groupElementIndex = mapCollection.getSprite(mapElemIndex);
                                                        Actions.destroySpriteDrawing(myManager,
                                                                                        Variables.groupElementIndex,
                                                                                        true);
                                                    }
                                                }
                                                mapCollection.unlockCompacting();
                                            }
                                            Variables.groupElementIndex = groupElementIndexTemp;
                                            groupElementIndexTemp = Variables.groupElementIndex;
                                            {
                                                SpriteCollection mapCollection= (SpriteCollection) Variables.property24.get(Variables.firstSprite);
                                                mapCollection.lockCompacting();
                                                for (int mapElemIndex= 0; mapElemIndex < mapCollection.getLength(); mapElemIndex++) {
                                                    if (mapCollection.isValid(mapElemIndex)) {
                                                        Variables.groupElementIndex = mapCollection.getSprite(mapElemIndex);
                                                        Actions.destroySpriteDrawing(myManager,
                                                                                        Variables.groupElementIndex,
                                                                                        true);
                                                    }
                                                }
                                                mapCollection.unlockCompacting();
                                            }
                                            Variables.groupElementIndex = groupElementIndexTemp;
                                        }
                                            break;
                                        // Two collections in turn: property4 and then property2.
                                        case 74: {
                                            int groupElementIndexTemp = Variables.groupElementIndex;
                                            {
                                                SpriteCollection mapCollection= (SpriteCollection) Variables.property4.get(Variables.firstSprite);
                                                mapCollection.lockCompacting();
                                                for (int mapElemIndex= 0; mapElemIndex < mapCollection.getLength(); mapElemIndex++) {
                                                    if (mapCollection.isValid(mapElemIndex)) {
                                                        Variables.groupElementIndex = mapCollection.getSprite(mapElemIndex);
                                                        Actions.destroySpriteDrawing(myManager,
                                                                                        Variables.groupElementIndex,
                                                                                        true);
                                                    }
                                                }
                                                mapCollection.unlockCompacting();
                                            }
                                            Variables.groupElementIndex = groupElementIndexTemp;
                                            groupElementIndexTemp = Variables.groupElementIndex;
                                            {
                                                SpriteCollection mapCollection= (SpriteCollection) Variables.property2.get(Variables.firstSprite);
                                                mapCollection.lockCompacting();
                                                for (int mapElemIndex= 0; mapElemIndex < mapCollection.getLength(); mapElemIndex++) {
                                                    if (mapCollection.isValid(mapElemIndex)) {
                                                        Variables.groupElementIndex = mapCollection.getSprite(mapElemIndex);
                                                        Actions.destroySpriteDrawing(myManager,
                                                                                        Variables.groupElementIndex,
                                                                                        true);
                                                    }
                                                }
                                                mapCollection.unlockCompacting();
                                            }
                                            Variables.groupElementIndex = groupElementIndexTemp;
                                        }
                                            break;
                                        // Six collections in turn: property33, property15,
                                        // property6, property31, property29 and property35, each
                                        // handled by the same save, lock, destroy, unlock and
                                        // restore sequence.
                                        case 58:
                                            {
                                                int groupElementIndexTemp = Variables.groupElementIndex;
                                                {
                                                    SpriteCollection mapCollection= (SpriteCollection) Variables.property33.get(Variables.firstSprite);
                                                    mapCollection.lockCompacting();
                                                    for (int mapElemIndex= 0; mapElemIndex < mapCollection.getLength(); mapElemIndex++) {
                                                        if (mapCollection.isValid(mapElemIndex)) {
                                                            Variables.groupElementIndex = mapCollection.getSprite(mapElemIndex);
                                                            Actions.destroySpriteDrawing(myManager,
                                                                                            Variables.groupElementIndex,
                                                                                            true);
                                                        }
                                                    }
                                                    mapCollection.unlockCompacting();
                                                }
                                                Variables.groupElementIndex = groupElementIndexTemp;
                                                groupElementIndexTemp = Variables.groupElementIndex;
                                                {
                                                    SpriteCollection mapCollection= (SpriteCollection) Variables.property15.get(Variables.firstSprite);
                                                    mapCollection.lockCompacting();
                                                    for (int mapElemIndex= 0; mapElemIndex < mapCollection.getLength(); mapElemIndex++) {
                                                        if (mapCollection.isValid(mapElemIndex)) {
                                                            Variables.groupElementIndex = mapCollection.getSprite(mapElemIndex);
                                                            Actions.destroySpriteDrawing(myManager,
                                                                                            Variables.groupElementIndex,
                                                                                            true);
                                                        }
                                                    }
                                                    mapCollection.unlockCompacting();
                                                }
                                                Variables.groupElementIndex = groupElementIndexTemp;
                                                groupElementIndexTemp = Variables.groupElementIndex;
                                                {
                                                    SpriteCollection mapCollection= (SpriteCollection) Variables.property6.get(Variables.firstSprite);
                                                    mapCollection.lockCompacting();
                                                    for (int mapElemIndex= 0; mapElemIndex < mapCollection.getLength(); mapElemIndex++) {
                                                        if (mapCollection.isValid(mapElemIndex)) {
                                                            Variables.groupElementIndex = mapCollection.getSprite(mapElemIndex);
                                                            Actions.destroySpriteDrawing(myManager,
                                                                                            Variables.groupElementIndex,
                                                                                            true);
                                                        }
                                                    }
                                                    mapCollection.unlockCompacting();
                                                }
                                                Variables.groupElementIndex = groupElementIndexTemp;
                                                groupElementIndexTemp = Variables.groupElementIndex;
                                                {
                                                    SpriteCollection mapCollection= (SpriteCollection) Variables.property31.get(Variables.firstSprite);
                                                    mapCollection.lockCompacting();
                                                    for (int mapElemIndex= 0; mapElemIndex < mapCollection.getLength(); mapElemIndex++) {
                                                        if (mapCollection.isValid(mapElemIndex)) {
                                                            Variables.groupElementIndex = mapCollection.getSprite(mapElemIndex);
                                                            Actions.destroySpriteDrawing(myManager,
                                                                                            Variables.groupElementIndex,
                                                                                            true);
                                                        }
                                                    }
                                                    mapCollection.unlockCompacting();
                                                }
                                                Variables.groupElementIndex = groupElementIndexTemp;
                                                groupElementIndexTemp = Variables.groupElementIndex;
                                                {
                                                    SpriteCollection mapCollection= (SpriteCollection) Variables.property29.get(Variables.firstSprite);
                                                    mapCollection.lockCompacting();
                                                    for (int mapElemIndex= 0; mapElemIndex < mapCollection.getLength(); mapElemIndex++) {
                                                        if (mapCollection.isValid(mapElemIndex)) {
                                                            Variables.groupElementIndex = mapCollection.getSprite(mapElemIndex);
                                                            Actions.destroySpriteDrawing(myManager,
                                                                                            Variables.groupElementIndex,
                                                                                            true);
                                                        }
                                                    }
                                                    mapCollection.unlockCompacting();
                                                }
                                                Variables.groupElementIndex = groupElementIndexTemp;
                                                groupElementIndexTemp = Variables.groupElementIndex;
                                                {
                                                    SpriteCollection mapCollection= (SpriteCollection) Variables.property35.get(Variables.firstSprite);
                                                    mapCollection.lockCompacting();
                                                    for (int mapElemIndex= 0; mapElemIndex < mapCollection.getLength(); mapElemIndex++) {
                                                        if (mapCollection.isValid(mapElemIndex)) {
                                                            Variables.groupElementIndex = mapCollection.getSprite(mapElemIndex);
                                                            Actions.destroySpriteDrawing(myManager, Variables.groupElementIndex, true);
                                                        }
                                                    }
                                                    mapCollection.unlockCompacting();
                                                }
                                                Variables.groupElementIndex = groupElementIndexTemp;
                                            }
                                            break;
                                        // Same pattern over property1.
                                        case 296: {
                                            int groupElementIndexTemp = Variables.groupElementIndex;
                                            {
                                                SpriteCollection mapCollection= (SpriteCollection) Variables.property1.get(Variables.firstSprite);
                                                mapCollection.lockCompacting();
                                                for (int mapElemIndex= 0; mapElemIndex < mapCollection.getLength(); mapElemIndex++) {
                                                    if (mapCollection.isValid(mapElemIndex)) {
                                                        Variables.groupElementIndex = mapCollection.getSprite(mapElemIndex);
                                                        Actions.destroySpriteDrawing(myManager,
                                                                                        Variables.groupElementIndex,
                                                                                        true);
                                                    }
                                                }
                                                mapCollection.unlockCompacting();
                                            }
                                            Variables.groupElementIndex = groupElementIndexTemp;
                                        }
                                            break;
                                        // Instead of a collection, every live, unfrozen member of
                                        // group 338 gets _Start__338. The argument is the dying
                                        // sprite's property5 value plus 2880, computed as a long
                                        // and cast to int; a value of 1000 passes 3880.
                                        case 338:
                                            {
                                                IntVector groupVector= groupsArray[338];
                                                // The lock makes append and remove clone group 338
                                                // instead of changing the vector this loop holds.
                                                groupsLocked[338]++;
                                                for (int i = 0; i < groupVector.Size; i++) {
                                                    if (groupVector.Array[i] != -1 &&
                                                        !myManager.getSprite(groupVector.Array[i]).isFrozen()) {
                                                        Variables.groupElementIndex = groupVector.Array[i];
                                                        {
                                                            CustomEventHandler._Start__338(Variables.groupElementIndex, (int) (((MutableInteger) Variables.property5.get(Variables.firstSprite)).Value + 2880L));
                                                        }
                                                    }
                                                }
                                                groupsLocked[338]--;
                                                // append or remove may have reset the count to 0
                                                // during the loop, so the decrement could go
                                                // negative; it is clamped back to 0.
                                                if (groupsLocked[338] < 0) {
                                                    groupsLocked[338] = 0;
                                                };
                                            }
                                            break;
                                        default:
                                            break;
                                    }
                                }
                            }
                        }
                        //== End of relevant events
                    }
                }
            }

            // Restores the event subject the caller had before the flush.
            Variables.firstSprite = tempFirstSpriteVariable;

            // clear queue now that all bookmarked items have been disposed by event
            mySpritesToRemoveWithEvent.removeAllElements();
            // Cleared only after the queue is emptied, so code checking the flag sees true for the
            // whole flush.
            myFlushingDestroyedEventQueue = false;

        }
    }

    /**
     * Drops pending destroy handling without running handlers or setting IsDying.
     */
    public void clearDestoryedEventQueue() {
        mySpritesToRemoveWithEvent.removeAllElements();
    }

    /**
     * Frees one slot immediately: pooled parts are returned, the sprite leaves the depth and
     * animation lists, tracking and timers, then its group memberships and handler state go. The
     * physical sprite is disposed last. An empty slot, or an index at or past the vector size,
     * throws IllegalArgumentException.
     */
    public void remove(int index) {

        BasicSprite sprite = getSprite(index);
        if (sprite == null) {
            throw new IllegalArgumentException(
                    "element does not exist in sprite vector");
        }


        // return the sprite parts to their resource pools
        if (sprite.myPhysicalSprite != null) {
            if (sprite.myPhysicalSprite.myMovableSprite != null) {
                // Each part type goes back to the resource manager with its own second argument.
                ResourceManager.putPooledInstance(sprite.myPhysicalSprite.myMovableSprite, 1);
          }
            ResourceManager.putPooledInstance(sprite.myPhysicalSprite, 0);
        }
        if (sprite.myCanvasManager != null) {
            ResourceManager.putPooledInstance(sprite.myCanvasManager, 3);
        }

        ResourceManager.putPooledInstance(sprite, 2);

        // remove sprite from depth lists
        myOverlaySprites.removeElement(sprite);
        mySprites.removeElement(sprite);

        // remove from animatables, if applicable
        if (sprite.myPhysicalSprite != null &&
            sprite.myPhysicalSprite.myMovableSprite != null) {
            myAnimVector.removeElement(index);
        }

        // Tracking stops and TrackInfinite becomes false; with no tracked sprite,
        // updateWorldPosition zeroes the world velocity.
        if (myRelativeSprite == sprite) {
            setRelativeSprite(null, false);
        }

        // The slot becomes null and is queued for reuse, so a later append may give this id to a
        // new sprite.
        myUpdateVector.setElementAt(null, index);
        myUpdateVectorEmptySlots.addElement(index);

        // Timer tasks for this slot are dropped so they cannot act on a sprite that later gets the
        // same id.
        TimerEventHandler.getInstance().removeTasksWithSpriteId(index);

        // remove from group array
        final short[] groups = sprite.myGroups;
        // If myGroups is null or empty, none of the group or handler cleanup below runs, including
        // the approach and position handlers.
        if (groups != null) {
            boolean spriteFoundOnGroup = false;
            boolean collisionEventdone = false;
            for (int i = groups.length - 1; i >= 0; i--) {
                final short group = groups[i];

                    // group is used in event system
                    if ((groupsFlags[group] & 2) != 0) {
                        // remove the sprite from the group vector
                        if (groupsArray[groups[i]] == null) {
                            throw new RuntimeException("Group " + groups[i] +
                                                       " doesn't exist although it should!");
                        }
                        
                        // Same rule as in append: a vector being walked is replaced by its clone
                        // before the removal.
                        if (groupsLocked[group]>0) {
                            groupsArray[group] = groupsArray[group].clone();
                            groupsLocked[group] = 0;
                }

                        groupsArray[groups[i]].removeElement(index);
                    }

                // Per-sprite variables of bit 1 groups are disposed with the same group, slot and
                // sprite used when append initialised them.
                if ((groupsFlags[group] & 1) != 0) {
                        // for groups with variables, dispose of those
                        // variables
                        LevelInitData.disposeOfSpriteVariables(group, index, sprite);
                    }

                    // remove the instance from the approach event system.
                    ApproachEventHandler.getInstance().removeSprite(index);

                    // Collision cleanup runs at most once per sprite, for the first group visited
                    // that has bit 16.
                    if (!collisionEventdone && (groupsFlags[group] & 16) != 0) {
                        CollisionEventHandler.getInstance().removeSprite(index);
                        collisionEventdone = true;
                    }
                
                    // The position handler is told once per sprite, at the first group visited.
                    if (!spriteFoundOnGroup) {
                        if ((groupsFlags[group] & 64) == 0) {
                        }
                    
                        PositionEventHandler.getInstance().onSpriteDestroy(index);
                    

                        spriteFoundOnGroup = true;
                    }

                    // clear the condition state kept for this sprite
                    if ((groupsFlags[group] & 32) != 0) {
                        // Bit 32 groups keep condition state per slot; each case removes this slot
                        // from that group's tables, so a sprite reusing the slot starts without
                        // old entries.
                        switch (group) {
                        case 70:
                            ConditionsEventHandler.isOccuring_1725787986.remove(index);
                            break;
                        case 71:
                            ConditionsEventHandler.isOccuring1168676097.remove(index);
                            break;
                        case 74:
                            ConditionsEventHandler.isOccuring_1065555902.remove(index);
                            break;
                        case 76:
                            ConditionsEventHandler.isOccuring_1077822258.remove(index);
                            break;
                        case 79:
                            ConditionsEventHandler.isOccuring1938008916.remove(index);
                            ConditionsEventHandler.isOccuring_560867225.remove(index);
                            ConditionsEventHandler.isOccuring_295337577.remove(index);
                            break;
                        case 38:
                            ConditionsEventHandler.isOccuring496823354.remove(index);
                            ConditionsEventHandler.isOccuring_1219872427.remove(index);
                            break;
                        case 86:
                            ConditionsEventHandler.isOccuring1359467908.remove(index);
                            ConditionsEventHandler.isOccuring1004907681.remove(index);
                            ConditionsEventHandler.isOccuring_621377610.remove(index);
                            ConditionsEventHandler.isOccuring_1328610308.remove(index);
                            ConditionsEventHandler.isOccuring1545998017.remove(index);
                            ConditionsEventHandler.isOccuring1461947627.remove(index);
                            ConditionsEventHandler.isOccuring1322368103.remove(index);
                            ConditionsEventHandler.isOccuring1953904459.remove(index);
                            break;
                        case 120:
                            ConditionsEventHandler.isOccuring_1755863628.remove(index);
                            ConditionsEventHandler.isOccuring2019653875.remove(index);
                            break;
                        case 294:
                            ConditionsEventHandler.isOccuring_184478800.remove(index);
                            break;
                        case 277:
                            ConditionsEventHandler.isOccuring192647049.remove(index);
                            ConditionsEventHandler.isOccuring_1066908298.remove(index);
                            break;
                        case 211:
                            ConditionsEventHandler.isOccuring1510177224.remove(index);
                            break;
                        case 229:
                            ConditionsEventHandler.isOccuring_691225715.remove(index);
                            break;
                        case 300:
                            ConditionsEventHandler.isOccuring707920119.remove(index);
                            break;
                        case 231:
                            ConditionsEventHandler.isOccuring190923631.remove(index);
                            ConditionsEventHandler.isOccuring_1550644922.remove(index);
                            break;
                        case 58:
                            ConditionsEventHandler.isOccuring428076004.remove(index);
                            ConditionsEventHandler.isOccuring_261862430.remove(index);
                            break;
                        case 11:
                            ConditionsEventHandler.isOccuring_466981329.remove(index);
                            break;
                        case 12:
                            // Groups 11, 12 and 13 each clear a single table, like most cases
                            // here.
                            ConditionsEventHandler.isOccuring49914317.remove(index);
                            break;
                        case 13:
                             ConditionsEventHandler.isOccuring1817815820.remove(index);
                            break;
                        case 2:
                            ConditionsEventHandler.isOccuring1399132202.remove(index);
                            ConditionsEventHandler.isOccuring_378185876.remove(index);
                            break;
                        case 338:
                            ConditionsEventHandler.isOccuring14910868.remove(index);
                            break;
                        }

                    }
                
            }
        }

        // Disposed last, because the steps above still read myPhysicalSprite.
        if (sprite.myPhysicalSprite != null) {
            sprite.myPhysicalSprite.dispose();
        }

    }

    /**
     * Returns the cached sprite when the index matches the last lookup. Otherwise it reads the
     * slot and caches it, null slots included. An index at or past the vector size returns null
     * without touching the cache.
     */
    public BasicSprite getSprite(int index) {
        BasicSprite sprite;
        if (index == myLastBasicSpriteIndex) {
            sprite = myLastBasicSprite;
        } else {
            if (myUpdateVector.size()<= index) {
                sprite = null;
            } else {
                myLastBasicSpriteIndex = index;
                myLastBasicSprite = (BasicSprite)myUpdateVector.elementAt(index);
                sprite = myLastBasicSprite;
            }
        }
        return sprite;

    }

    /**
     * The size is read once, so entries added during the loop wait until the next frame. Entries
     * of -1, empty slots and frozen sprites are skipped; frozen sprites stay in the list. A sprite
     * leaves the list when animate reports it no longer animates.
     */
    public void animateAll(long timeElapsed) {
        final int offsetSize= myAnimVector.Size;;
        
        for (int i= 0; i < offsetSize; i++) {
            if (myAnimVector.Array[i] != -1) {
                BasicSprite sprite= getSprite(myAnimVector.Array[i]);
                if (sprite != null && !sprite.isFrozen()) {
                    PhysicalSprite ps = sprite.myPhysicalSprite;
                    if (!ps.myMovableSprite.animate(timeElapsed)) {
                        // sprite does not animate anymore
                        // remove from this list
                        myAnimVector.removeElement(myAnimVector.Array[i]);
                    }
                }
            }
        }
    }
   
    /**
     * Returns the world X that keeps the tracked sprite inside the tracked band. Example:
     * WorldPositionX 0, TrackedInstancePositionX 100 and width 200 give the band 100..300. A
     * sprite at left 50 gives 50-100 = -50. A sprite spanning 350..370 gives 370-100-200 = 70, so
     * the band becomes 170..370. A sprite already in the band leaves X unchanged.
     */
    public static int getUpdatedScreenPositionX() {
        int newX;
        if (myRelativeSprite == null) {
            newX = GameManager.WorldPositionX;
        } else {

            final BasicCanvas canvas = BasicCanvas.Canvas;
            final PhysicalSprite ps= myRelativeSprite.myPhysicalSprite;
            final int spriteLeft = ps.getLogicalX();
            final int spriteRight = spriteLeft + ps.getLogicalWidth();

            final int trackedLeft= GameManager.WorldPositionX + GameManager.TrackedInstancePositionX;
            final int trackedRight = trackedLeft + GameManager.TrackedInstancePositionWidth;

            final int roomLeft= GameManager.WorldPositionX;
            final int roomRight= roomLeft + 2304000;

            newX = GameManager.WorldPositionX;

            // If a sprite is wider than the band and overflows on both sides, only the left rule
            // applies.
            if (spriteLeft < trackedLeft) {
                newX = (spriteLeft - GameManager.TrackedInstancePositionX);
            } else if (spriteRight > trackedRight) {
                newX = (spriteRight - GameManager.TrackedInstancePositionX) - GameManager.TrackedInstancePositionWidth;
            }

            // keep the view inside the room when tracking is bounded
            if (!GameManager.TrackInfinite && canvas.myCurrentRoomLogicalWidth >= 2304000) {
                // Bounded tracking clamps newX into 0..(room width - 2304000). This applies only
                // when the room's logical width is at least 2304000; otherwise no clamp is done.
                if (newX + 2304000 > canvas.myCurrentRoomLogicalWidth) {
                    newX= canvas.myCurrentRoomLogicalWidth - 2304000;
                }
                if (newX < 0) {
                    newX= 0;
                }
            }
        }
        return newX;
    }

        /**
         * Vertical counterpart of getUpdatedScreenPositionX, using the tracked band's Y and
         * height. Bounded tracking clamps against the room's logical height with 1382400 in place
         * of 2304000.
         */
        public static int getUpdatedScreenPositionY() {
             int newY;
        if (myRelativeSprite == null) {
            newY = GameManager.WorldPositionY;
        } else {

            final BasicCanvas canvas = BasicCanvas.Canvas;
            final PhysicalSprite ps= myRelativeSprite.myPhysicalSprite;
            final int spriteTop = ps.getLogicalY();
            final int spriteBottom = spriteTop + ps.getLogicalHeight();

            final int trackedTop= GameManager.WorldPositionY + GameManager.TrackedInstancePositionY;
            final int trackedBottom = trackedTop + GameManager.TrackedInstancePositionHeight;

            final int roomTop= GameManager.WorldPositionY;
            final int roomBottom= roomTop + 1382400;

            newY = GameManager.WorldPositionY;

            // With WorldPositionY 0, TrackedInstancePositionY 50 and height 100, a sprite spanning
            // 160..180 gives 180-50-100 = 30.
            if (spriteTop < trackedTop) {
                newY = spriteTop - GameManager.TrackedInstancePositionY;
            } else if (spriteBottom > trackedBottom) {
                newY = (spriteBottom - GameManager.TrackedInstancePositionY) - GameManager.TrackedInstancePositionHeight;
            }

            // keep the view inside the room when tracking is bounded
            if (!GameManager.TrackInfinite && canvas.myCurrentRoomLogicalHeight >= 1382400) {
                if (newY + 1382400 > canvas.myCurrentRoomLogicalHeight) {
                    newY= canvas.myCurrentRoomLogicalHeight - 1382400;
                }
                if (newY < 0) {
                    newY= 0;
                }
            }
        }
        return newY;
        }

    /**
     * Does nothing while the tracked sprite has not moved since the last recompute. This keeps a
     * still sprite from re-syncing every object each frame.
     */
    public void updateWorldPosition () {
         if (myRelativeSprite != null) {
             if (myLastUpdatedRelativeSpriteX != myRelativeSprite.myPhysicalSprite.getLogicalX()
                     || myLastUpdatedRelativeSpriteY != myRelativeSprite.myPhysicalSprite.getLogicalY()) {
                 myLastUpdatedRelativeSpriteX = myRelativeSprite.myPhysicalSprite.getLogicalX();
                 myLastUpdatedRelativeSpriteY = myRelativeSprite.myPhysicalSprite.getLogicalY();
                 
                 final int newX=getUpdatedScreenPositionX();
                 final int newY=getUpdatedScreenPositionY();
                 if (GameManager.WorldPositionX != newX || GameManager.WorldPositionY != newY) {
                     // World scrolling re-syncs all other sprites only when the position actually
                     // changed.
                     setWorldPosition(newX, newY);    
                }
                 // sync relative sprite to correct world position, in case it moved because
                 // of scrolling (or not scrolling)
                 myRelativeSprite.myPhysicalSprite.movePrecise(0,0);
            }
        } else {
             // With no tracked sprite, each call sets both world velocities to 0.
             setWorldVelocityX(0);
             setWorldVelocityY(0);
        }
    }

    /**
     * Calls movePrecise(0,0) on the background, if any, and on every other sprite except the
     * tracked one. The sprite pass runs only while a tracked sprite is set, so without one only
     * the background is moved.
     */
    private void syncObjectsWithWorld () {
         final int size= myUpdateVector.size();

        if (myBackground != null) {
            myBackground.movePrecise(0,0);
    }

        // re-position sprites against the current world position
        for  (int i= 0; i < size; i++) {
            IUpdatable updatable= (IUpdatable)myUpdateVector.elementAt(i);
            if (updatable != null
                && updatable != myRelativeSprite
                && myRelativeSprite != null
                && updatable instanceof BasicSprite) {
                final BasicSprite basic= (BasicSprite)updatable;
                if (basic.myPhysicalSprite != null) {
                    final  PhysicalSprite ps= basic.myPhysicalSprite;
                    ps.movePrecise(0,0);
            }
        }
    }
    }

    /**
     * Both private setters run with syncing off and always return false. Y is therefore always
     * applied, and exactly one sync pass follows, even when neither axis changed.
     */
    public void setWorldPosition(int screenX, int screenY) {
        if (!setWorldPositionX(screenX, false)) {
            setWorldPositionY(screenY, false);
        }
        syncObjectsWithWorld();
    }

    /**
     * Single-axis setter that syncs objects immediately when the value changes.
     */
    public void setWorldPositionX(int positionX) {
        setWorldPositionX(positionX, true);
    }

    /**
     * Y counterpart of setWorldPositionX, also syncing immediately on change.
     */
    public void setWorldPositionY(int positionY) {
        setWorldPositionY(positionY, true);
    }

    // this function is separate from the SetWorldPositionY to prevent
    // unnecessary looping of sprite updates when operating on multiple axes.
    private boolean setWorldPositionX(int positionX, boolean syncObjects) {

        // An unchanged value does nothing. Each changed axis raises WorldStateNumber by one, so
        // moving both axes through setWorldPosition raises it by 2.
        if (GameManager.WorldPositionX != positionX) {
            GameManager.WorldPositionX = positionX;
            WorldStateNumber++;

            final BasicCanvas canvas = BasicCanvas.Canvas;
            if (syncObjects) {
                syncObjectsWithWorld();
            }
        }
        return false;
    }

    private boolean setWorldPositionY(int positionY, boolean syncObjects) {

        // Same rule as the X setter: no change leaves WorldStateNumber and the objects alone.
        if (GameManager.WorldPositionY!= positionY) {
            GameManager.WorldPositionY= positionY;
            WorldStateNumber++;

            if (syncObjects) {
                syncObjectsWithWorld();
            }
        }
        return false;
    }

    /**
     * Stores the sprite object looked up now, not its id. spriteId should name an occupied slot,
     * since handleFreezeTransition later calls setFrozen on the stored entry.
     */
    public final void excludeFromFreeze(int spriteId) {
        if (mFreezeExcludes == null) {
            mFreezeExcludes= new Vector(10);
        }
        mFreezeExcludes.add(getSprite(spriteId));
    }

    public void update(long elapsedTime) {
        // The pause event stays pending while an overlay is displayed and is sent on the first
        // update after it closes.
        if (!DalrodexOverlayManager.isDisplayingOverlay() && DispatchPauseEvent) {
            DispatchPauseEvent = false;
            final int temp=Variables.firstSprite;
            // The local reference and the lock make any append or remove during the callbacks work
            // on a clone of group 2.
            final IntVector groupVector= groupsArray[2];
            groupsLocked[2]++;
            for (int i =0; i < groupVector.Size; i++) {
                // Skips removed entries, sprites added since the last update, and frozen sprites.
                if (groupVector.Array[i]!=-1  && !myNewlyAddedInstance.containsKey(groupVector.Array[i]) && !myManager.getSprite(groupVector.Array[i]).isFrozen()) {
                    Variables.firstSprite = groupVector.Array[i]; 
                    CustomEventHandler._on_pause__2(Variables.firstSprite);
                }
            }
            Variables.firstSprite = temp;
            // The count is clamped at 0 for the same reason as the group 338 loop: a clone during
            // the loop may already have reset it.
            groupsLocked[2]--;
            if (groupsLocked[2] < 0) {
                groupsLocked[2] = 0;
            }
        }
        // Applied before updateAll, so a freeze requested last frame already stops sprites in this
        // one.
        handleFreezeTransition();

        // Cleared before updating, so sprites appended during this frame's updates stay marked
        // until the next update.
        myNewlyAddedInstance.clear();

     
        updateAll(elapsedTime);
        animateAll(elapsedTime);

        // Compaction runs at the end of the frame, after every loop over these vectors in update
        // has finished.
        myUpdateVectorEmptySlots.compactArray();
        myUpdateVectorEmptySlots.shrinkCapacity();

        myAnimVector.compactArray();
        myAnimVector.shrinkCapacity();

        final int groupsLength = groupsArray.length;
        for (int i =0;i<groupsLength;i++) {
            if (groupsArray[i] != null) {
                groupsArray[i].compactArray();
                groupsArray[i].shrinkCapacity();
            }
        }
    }

    /**
     * The size is read once. A sprite appended into a new slot past that size waits a frame, but
     * one placed in a freed slot ahead of the loop position can be updated in this same frame. The
     * background in slot 0 is updated like any entry.
     */
    public void updateAll(long timeElapsed) {
        final int size= myUpdateVector.size();
        for (int i= 0; i < size; i++) {
            IUpdatable updatable= (IUpdatable)myUpdateVector.elementAt(i);
            if (updatable != null && !updatable.isFrozen()) {
                updatable.update(timeElapsed);
            }
        }
    }

    public boolean isFrozen() {
        return false;  // never frozen.
    }

    public void setFrozen(boolean frozen) {
    }

    /**
     * True after any freeze request until the next unfreeze request.
     */
    public boolean isCurrentlyFrozen () {
        return mNestedFreezeCount > 0;
    }
   
    // FreezeState 2 requests a freeze, 4 requests an unfreeze; 1 is idle
    private void handleFreezeTransition() {
        // Every freeze request freezes all slots, bumps the nesting count and pauses timers. Only
        // the outermost one records the clock and prepares the touch flush. Sprites listed by
        // excludeFromFreeze are unfrozen again right after freezeAll.
        if (FreezeState == 2) {
            freezeAll(true);

            if (mNestedFreezeCount == 0) {
	            mFrozenTime = BasicCanvas.Canvas.myTotalTimeElapsed;
	            TouchEventHandler.getInstance().prepareToFlushOnUnfreeze();
            }
            mNestedFreezeCount++;

            if (mFreezeExcludes != null) {
                Enumeration e = mFreezeExcludes.elements();

                while (e.hasMoreElements()) {
                    BasicSprite sprite = (BasicSprite)e.nextElement();
                    sprite.setFrozen(false);
                }
                mFreezeExcludes = null;
            }

            TimerEventHandler.getInstance().pauseTimers();
            FreezeState = 1;

        } else if (FreezeState == 4) {
            // One unfreeze request undoes all nested freezes at once and resets the clock to
            // mFrozenTime, recorded at the outermost freeze. Before any freeze, that field still
            // holds its initial 0.
            freezeAll(false);
            
            TimerEventHandler.getInstance().resumeTimers();
            BasicCanvas.Canvas.myTotalTimeElapsed = mFrozenTime;
            mNestedFreezeCount = 0;
            FreezeState = 1;
            TouchEventHandler.getInstance().flushOnUnfreeze();
        } 
    }

    private void setTimer(Timer timer) {
        this.myTimer = timer;
    }

    /**
     * Linear search of the slot vector; returns -1 when the sprite is not present.
     */
    public int getSpriteIndex(BasicSprite sprite) {
        return myUpdateVector.indexOf(sprite);
    }

    /**
     * The old background is disposed, and the new one goes in slot 0 so updateAll and freezeAll
     * reach it. A null argument leaves slot 0 empty.
     */
    public void setBackground(TiledBackground tiledBackground) {
        if (myBackground != null) {
            myBackground.dispose();
        }
        myBackground = tiledBackground;
        myUpdateVector.setElementAt(myBackground, 0);
    }

    public void setWorldVelocityX(int velocity) {
        myWorldVelocityX= velocity;
    }

    public void setWorldVelocityY(int velocity) {
        myWorldVelocityY= velocity;
    }

    /**
     * Starts or stops tracking. A false setting enables the room clamping in
     * getUpdatedScreenPositionX and getUpdatedScreenPositionY. Setting both last-seen coordinates
     * to Integer.MAX_VALUE makes the next updateWorldPosition recompute even if the sprite has not
     * moved.
     */
    public void setRelativeSprite(BasicSprite sprite, boolean setting) {
        GameManager.myRelativeSprite= sprite;
        GameManager.TrackInfinite= setting;

        myLastUpdatedRelativeSpriteX= Integer.MAX_VALUE;
        myLastUpdatedRelativeSpriteY= Integer.MAX_VALUE;
    }
    
    /**
     * The slot must be occupied, as the sprite is dereferenced without a null check.
     */
    public final CanvasManager getSpriteCanvas(int spriteNumber) {
        return getSprite(spriteNumber).myCanvasManager;
    }
}
