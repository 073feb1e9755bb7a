/*
 * Runs a fixed list of per-sprite condition checks once per update, each over one sprite group
 * from GameManager.groupsArray, and reacts to changes in each condition through the private
 * handleCondition methods. For each live sprite, the loop writes its id into the shared
 * Variables.firstSprite and Variables.groupElementIndex, tests a position, velocity or property
 * rule, and keeps one static IntHashtable per check holding the time that check last fired for
 * that sprite. Status 0 means the check has just become true, 1 means it is still true after more
 * than 100 time units, and 2 means it has turned false. Handlers read the shared fields rather
 * than parameters, and later checks see whatever earlier handlers changed in the same pass.
 */
package LorlaTro.events;

import LorlaTro.BasicCanvas;
import LorlaTro.LevelInitData;
import LorlaTro.tools.Actions;
import LorlaTro.tools.BasicSprite;
import LorlaTro.tools.IUpdatable;
import LorlaTro.tools.Indicators;
import LorlaTro.tools.IntHashtable;
import LorlaTro.tools.IntVector;
import LorlaTro.tools.SpriteCollection;
import LorlaTro.tools.SuperMath;
import LorlaTro.tools.Variables;
import LorlaTro.tools.java.MutableInteger;
import LorlaTro.tools.java.MutableLong;

import platforms.base.ResourceManager;

/**
 * Implements IUpdatable, but isFrozen always answers false and setFrozen does nothing, so each
 * call to update runs all of the checks below in the order they are written.
 */
public final class ConditionsEventHandler implements IUpdatable {
    private BasicCanvas myCanvas;
    /**
     * Gives access to sprites through getSprite, append and getSpriteCanvas, and is passed to the
     * Indicators queries and the Actions calls that need it.
     */
    private GameManager myManager;
    /**
     * Refreshed from BasicCanvas.Canvas at the start of each update, so every timestamp stored and
     * every 100-unit gap measured in one pass uses the same value.
     */
    private long myTotalTimeElapsed = 0;
    /**
     * There is one table per check, keyed by sprite id. A key is present while that check holds
     * for the sprite, and its MutableLong holds the time of the last status 0 or 1 call. Stored
     * values come from ResourceManager.getMutableLong and go back to MutableLongPool when replaced
     * or removed. The tables are static, so all instances of this class share them.
     */
    public static IntHashtable isOccuring428076004 = new IntHashtable();
    public static IntHashtable isOccuring_261862430 = new IntHashtable();
    public static IntHashtable isOccuring_1725787986 = new IntHashtable();
    public static IntHashtable isOccuring1168676097 = new IntHashtable();
    public static IntHashtable isOccuring_1065555902 = new IntHashtable();
    public static IntHashtable isOccuring_1077822258 = new IntHashtable();
    public static IntHashtable isOccuring_295337577 = new IntHashtable();
    public static IntHashtable isOccuring1938008916 = new IntHashtable();
    public static IntHashtable isOccuring_560867225 = new IntHashtable();
    public static IntHashtable isOccuring1461947627 = new IntHashtable();
    public static IntHashtable isOccuring_621377610 = new IntHashtable();
    public static IntHashtable isOccuring1359467908 = new IntHashtable();
    public static IntHashtable isOccuring1004907681 = new IntHashtable();
    public static IntHashtable isOccuring_1328610308 = new IntHashtable();
    public static IntHashtable isOccuring1322368103 = new IntHashtable();
    public static IntHashtable isOccuring1953904459 = new IntHashtable();
    public static IntHashtable isOccuring1545998017 = new IntHashtable();
    public static IntHashtable isOccuring_466981329 = new IntHashtable();
    public static IntHashtable isOccuring_1755863628 = new IntHashtable();
    public static IntHashtable isOccuring2019653875 = new IntHashtable();
    public static IntHashtable isOccuring496823354 = new IntHashtable();
    public static IntHashtable isOccuring_1219872427 = new IntHashtable();
    public static IntHashtable isOccuring49914317 = new IntHashtable();
    public static IntHashtable isOccuring1817815820 = new IntHashtable();
    public static IntHashtable isOccuring1510177224 = new IntHashtable();
    public static IntHashtable isOccuring_691225715 = new IntHashtable();
    public static IntHashtable isOccuring190923631 = new IntHashtable();
    public static IntHashtable isOccuring_1550644922 = new IntHashtable();
    public static IntHashtable isOccuring_1066908298 = new IntHashtable();
    public static IntHashtable isOccuring192647049 = new IntHashtable();
    public static IntHashtable isOccuring_184478800 = new IntHashtable();
    public static IntHashtable isOccuring707920119 = new IntHashtable();
    public static IntHashtable isOccuring_378185876 = new IntHashtable();
    public static IntHashtable isOccuring1399132202 = new IntHashtable();
    public static IntHashtable isOccuring14910868 = new IntHashtable();

    /**
     * Only stores the two references. Nothing here clears the static tables, so entries made while
     * an earlier instance was running are still present.
     */
    public ConditionsEventHandler(BasicCanvas canvas, GameManager manager) {
        this.myManager = manager;
        this.myCanvas = canvas;
    }

    @Override // LorlaTro.tools.IUpdatable
    public void update(long dt) {
        // Read once per pass so that all checks below stamp and compare against one time value.
        this.myTotalTimeElapsed = BasicCanvas.Canvas.myTotalTimeElapsed;
        // Each check loads its group into Variables.groupElements and skips the scan when
        // ItemCount is 0. The loop walks all Size slots rather than ItemCount, because empty slots
        // marked -1 can sit between members.
        Variables.groupElements = GameManager.groupsArray[58];
        int Count = Variables.groupElements.ItemCount;
        if (Count != 0) {
            for (int i = 0; i < Variables.groupElements.Size; i++) {
                // Sprites added this frame (myNewlyAddedInstance) and frozen sprites are not
                // evaluated. Their table entries are neither created nor cleared until they pass
                // this filter on a later update.
                if (Variables.groupElements.Array[i] != -1 && !GameManager.myNewlyAddedInstance.containsKey(Variables.groupElements.Array[i]) && !this.myManager.getSprite(Variables.groupElements.Array[i]).isFrozen()) {
                    // Handlers take no sprite argument. They read these two shared fields, so both
                    // must be set before the condition is evaluated and the handler is called.
                    Variables.groupElementIndex = Variables.groupElements.Array[i];
                    Variables.firstSprite = Variables.groupElementIndex;
                    // Needs property24 and property4 both equal to 2880, a positive Y velocity,
                    // and the bottom edge (Y plus height) of the first sprite in the property29
                    // collection beyond 1419840. An empty collection returns -1, so both terms
                    // become 0 and the test is always false. Example: a linked Y of 1400000 with
                    // height 30000 gives 1430000, which passes.
                    if (((MutableInteger) Variables.property24.get(Variables.firstSprite)).Value == 2880 && ((MutableInteger) Variables.property4.get(Variables.firstSprite)).Value == 2880 && Indicators.getSpriteVelocityY(this.myManager, Variables.firstSprite) > 0 && ((long) (((SpriteCollection) Variables.property29.get(Variables.firstSprite)).retrieveFirstSprite() == -1 ? 0 : Indicators.getSpritePositionY(this.myManager, ((SpriteCollection) Variables.property29.get(Variables.firstSprite)).retrieveFirstSprite()))) + (((SpriteCollection) Variables.property29.get(Variables.firstSprite)).retrieveFirstSprite() == -1 ? 0 : Indicators.getSpriteHeight(this.myManager, ((SpriteCollection) Variables.property29.get(Variables.firstSprite)).retrieveFirstSprite())) > 1419840L) {
                        // First frame the condition holds: the current time is stored and status 0
                        // is sent, the only status handleCondition428076004 acts on.
                        if (!isOccuring428076004.containsKey(Variables.groupElementIndex)) {
                            ResourceManager.MutableLongPool.recycle((MutableLong) isOccuring428076004.put(Variables.groupElementIndex, ResourceManager.getMutableLong().set(this.myTotalTimeElapsed)));
                            handleCondition428076004(0);
                        } else if (this.myTotalTimeElapsed - ((MutableLong) isOccuring428076004.get(Variables.groupElementIndex)).Value > 100) {
                            ResourceManager.MutableLongPool.recycle((MutableLong) isOccuring428076004.put(Variables.groupElementIndex, ResourceManager.getMutableLong().set(this.myTotalTimeElapsed)));
                            handleCondition428076004(1);
                        }
                    } else if (isOccuring428076004.containsKey(Variables.groupElementIndex)) {
                        ResourceManager.MutableLongPool.recycle((MutableLong) isOccuring428076004.remove(Variables.groupElementIndex));
                        handleCondition428076004(2);
                    }
                }
            }
        }
        // A second pass over group 58. It starts only after the first pass has visited every
        // member, so any changes made by the first pass's handlers are already in place here.
        Variables.groupElements = GameManager.groupsArray[58];
        int Count2 = Variables.groupElements.ItemCount;
        if (Count2 != 0) {
            for (int i = 0; i < Variables.groupElements.Size; i++) {
                if (Variables.groupElements.Array[i] != -1 && !GameManager.myNewlyAddedInstance.containsKey(Variables.groupElements.Array[i]) && !this.myManager.getSprite(Variables.groupElements.Array[i]).isFrozen()) {
                    Variables.groupElementIndex = Variables.groupElements.Array[i];
                    Variables.firstSprite = Variables.groupElementIndex;
                    if ((((SpriteCollection) Variables.property35.get(Variables.firstSprite)).retrieveFirstSprite() == -1 ? 0 : Indicators.getSpritePositionY(this.myManager, ((SpriteCollection) Variables.property35.get(Variables.firstSprite)).retrieveFirstSprite())) > (long) Indicators.getScreenPositionY(this.myManager) + Indicators.getCanvasHeight(BasicCanvas.Canvas) + 576000L) {
                        if (!isOccuring_261862430.containsKey(Variables.groupElementIndex)) {
                            ResourceManager.MutableLongPool.recycle((MutableLong) isOccuring_261862430.put(Variables.groupElementIndex, ResourceManager.getMutableLong().set(this.myTotalTimeElapsed)));
                            handleCondition_261862430(0);
                        } else if (this.myTotalTimeElapsed - ((MutableLong) isOccuring_261862430.get(Variables.groupElementIndex)).Value > 100) {
                            ResourceManager.MutableLongPool.recycle((MutableLong) isOccuring_261862430.put(Variables.groupElementIndex, ResourceManager.getMutableLong().set(this.myTotalTimeElapsed)));
                            handleCondition_261862430(1);
                        }
                    } else if (isOccuring_261862430.containsKey(Variables.groupElementIndex)) {
                        ResourceManager.MutableLongPool.recycle((MutableLong) isOccuring_261862430.remove(Variables.groupElementIndex));
                        handleCondition_261862430(2);
                    }
                }
            }
        }
        // The current size of group 70 is also read by check 2019653875 near the end of this
        // method, after this check has already run in the same pass.
        Variables.groupElements = GameManager.groupsArray[70];
        int Count3 = Variables.groupElements.ItemCount;
        if (Count3 != 0) {
            for (int i = 0; i < Variables.groupElements.Size; i++) {
                if (Variables.groupElements.Array[i] != -1 && !GameManager.myNewlyAddedInstance.containsKey(Variables.groupElements.Array[i]) && !this.myManager.getSprite(Variables.groupElements.Array[i]).isFrozen()) {
                    Variables.groupElementIndex = Variables.groupElements.Array[i];
                    Variables.firstSprite = Variables.groupElementIndex;
                    // The test describes the normal state, so the branches are swapped compared
                    // with most checks: staying inside the room, widened by 1152000 on every side,
                    // clears the entry, and being outside sends status 0 and 1. Example: for a
                    // room 1000000 wide, X may range from -1152000 to 2152000. Only the position
                    // is tested, not width or height.
                    if (Indicators.getSpritePositionX(this.myManager, Variables.firstSprite) >= -1152000L && Indicators.getSpritePositionX(this.myManager, Variables.firstSprite) <= BasicCanvas.Canvas.myCurrentRoomLogicalWidth + 1152000L && Indicators.getSpritePositionY(this.myManager, Variables.firstSprite) >= -1152000L && Indicators.getSpritePositionY(this.myManager, Variables.firstSprite) <= BasicCanvas.Canvas.myCurrentRoomLogicalHeight + 1152000L) {
                        // Back inside the widened area: the stamp is dropped and status 2 is sent,
                        // which handleCondition_1725787986 ignores.
                        if (isOccuring_1725787986.containsKey(Variables.groupElementIndex)) {
                            ResourceManager.MutableLongPool.recycle((MutableLong) isOccuring_1725787986.remove(Variables.groupElementIndex));
                            handleCondition_1725787986(2);
                        }
                    } else if (!isOccuring_1725787986.containsKey(Variables.groupElementIndex)) {
                        ResourceManager.MutableLongPool.recycle((MutableLong) isOccuring_1725787986.put(Variables.groupElementIndex, ResourceManager.getMutableLong().set(this.myTotalTimeElapsed)));
                        handleCondition_1725787986(0);
                    } else if (this.myTotalTimeElapsed - ((MutableLong) isOccuring_1725787986.get(Variables.groupElementIndex)).Value > 100) {
                        ResourceManager.MutableLongPool.recycle((MutableLong) isOccuring_1725787986.put(Variables.groupElementIndex, ResourceManager.getMutableLong().set(this.myTotalTimeElapsed)));
                        handleCondition_1725787986(1);
                    }
                }
            }
        }
        // Group 71 is scanned once. Its handler destroys the sprite and also destroys the sprites
        // linked to it.
        Variables.groupElements = GameManager.groupsArray[71];
        int Count4 = Variables.groupElements.ItemCount;
        if (Count4 != 0) {
            for (int i = 0; i < Variables.groupElements.Size; i++) {
                if (Variables.groupElements.Array[i] != -1 && !GameManager.myNewlyAddedInstance.containsKey(Variables.groupElements.Array[i]) && !this.myManager.getSprite(Variables.groupElements.Array[i]).isFrozen()) {
                    Variables.groupElementIndex = Variables.groupElements.Array[i];
                    Variables.firstSprite = Variables.groupElementIndex;
                    // Tests Y itself (the top edge) against 1419840 with a strict comparison.
                    // Check 1065555902 below instead adds the height and accepts equality.
                    if (Indicators.getSpriteVelocityY(this.myManager, Variables.firstSprite) > 0 && Indicators.getSpritePositionY(this.myManager, Variables.firstSprite) > 1419840) {
                        if (!isOccuring1168676097.containsKey(Variables.groupElementIndex)) {
                            ResourceManager.MutableLongPool.recycle((MutableLong) isOccuring1168676097.put(Variables.groupElementIndex, ResourceManager.getMutableLong().set(this.myTotalTimeElapsed)));
                            handleCondition1168676097(0);
                        } else if (this.myTotalTimeElapsed - ((MutableLong) isOccuring1168676097.get(Variables.groupElementIndex)).Value > 100) {
                            ResourceManager.MutableLongPool.recycle((MutableLong) isOccuring1168676097.put(Variables.groupElementIndex, ResourceManager.getMutableLong().set(this.myTotalTimeElapsed)));
                            handleCondition1168676097(1);
                        }
                    } else if (isOccuring1168676097.containsKey(Variables.groupElementIndex)) {
                        ResourceManager.MutableLongPool.recycle((MutableLong) isOccuring1168676097.remove(Variables.groupElementIndex));
                        handleCondition1168676097(2);
                    }
                }
            }
        }
        // Group 74 uses the same horizontal line as checks 428076004 and 1168676097 but measures
        // the bottom edge.
        Variables.groupElements = GameManager.groupsArray[74];
        int Count5 = Variables.groupElements.ItemCount;
        if (Count5 != 0) {
            for (int i = 0; i < Variables.groupElements.Size; i++) {
                if (Variables.groupElements.Array[i] != -1 && !GameManager.myNewlyAddedInstance.containsKey(Variables.groupElements.Array[i]) && !this.myManager.getSprite(Variables.groupElements.Array[i]).isFrozen()) {
                    Variables.groupElementIndex = Variables.groupElements.Array[i];
                    Variables.firstSprite = Variables.groupElementIndex;
                    // Y and height are summed as long, so two large ints cannot wrap before the
                    // comparison. Example: Y 1400000 with height 19840 gives exactly 1419840,
                    // which already fires while falling.
                    if (Indicators.getSpriteVelocityY(this.myManager, Variables.firstSprite) > 0 && ((long) Indicators.getSpritePositionY(this.myManager, Variables.firstSprite)) + Indicators.getSpriteHeight(this.myManager, Variables.firstSprite) >= 1419840L) {
                        if (!isOccuring_1065555902.containsKey(Variables.groupElementIndex)) {
                            ResourceManager.MutableLongPool.recycle((MutableLong) isOccuring_1065555902.put(Variables.groupElementIndex, ResourceManager.getMutableLong().set(this.myTotalTimeElapsed)));
                            handleCondition_1065555902(0);
                        } else if (this.myTotalTimeElapsed - ((MutableLong) isOccuring_1065555902.get(Variables.groupElementIndex)).Value > 100) {
                            ResourceManager.MutableLongPool.recycle((MutableLong) isOccuring_1065555902.put(Variables.groupElementIndex, ResourceManager.getMutableLong().set(this.myTotalTimeElapsed)));
                            handleCondition_1065555902(1);
                        }
                    } else if (isOccuring_1065555902.containsKey(Variables.groupElementIndex)) {
                        ResourceManager.MutableLongPool.recycle((MutableLong) isOccuring_1065555902.remove(Variables.groupElementIndex));
                        handleCondition_1065555902(2);
                    }
                }
            }
        }
        // Group 76 has one side test that covers both room edges at once, and it shares one table.
        Variables.groupElements = GameManager.groupsArray[76];
        int Count6 = Variables.groupElements.ItemCount;
        if (Count6 != 0) {
            for (int i = 0; i < Variables.groupElements.Size; i++) {
                if (Variables.groupElements.Array[i] != -1 && !GameManager.myNewlyAddedInstance.containsKey(Variables.groupElements.Array[i]) && !this.myManager.getSprite(Variables.groupElements.Array[i]).isFrozen()) {
                    Variables.groupElementIndex = Variables.groupElements.Array[i];
                    Variables.firstSprite = Variables.groupElementIndex;
                    // Either case fires: X at or below 0 while moving left, or the right edge (X
                    // plus width) at or past the room width while moving right. When the velocity
                    // already points back into the room, the test fails even at the edge, which
                    // clears the entry.
                    if ((Indicators.getSpritePositionX(this.myManager, Variables.firstSprite) <= 0 && Indicators.getSpriteVelocityX(this.myManager, Variables.firstSprite) < 0) || (((long) Indicators.getSpritePositionX(this.myManager, Variables.firstSprite)) + Indicators.getSpriteWidth(this.myManager, Variables.firstSprite) >= BasicCanvas.Canvas.myCurrentRoomLogicalWidth && Indicators.getSpriteVelocityX(this.myManager, Variables.firstSprite) > 0)) {
                        if (!isOccuring_1077822258.containsKey(Variables.groupElementIndex)) {
                            ResourceManager.MutableLongPool.recycle((MutableLong) isOccuring_1077822258.put(Variables.groupElementIndex, ResourceManager.getMutableLong().set(this.myTotalTimeElapsed)));
                            handleCondition_1077822258(0);
                        } else if (this.myTotalTimeElapsed - ((MutableLong) isOccuring_1077822258.get(Variables.groupElementIndex)).Value > 100) {
                            ResourceManager.MutableLongPool.recycle((MutableLong) isOccuring_1077822258.put(Variables.groupElementIndex, ResourceManager.getMutableLong().set(this.myTotalTimeElapsed)));
                            handleCondition_1077822258(1);
                        }
                    } else if (isOccuring_1077822258.containsKey(Variables.groupElementIndex)) {
                        ResourceManager.MutableLongPool.recycle((MutableLong) isOccuring_1077822258.remove(Variables.groupElementIndex));
                        handleCondition_1077822258(2);
                    }
                }
            }
        }
        // Group 79 is scanned three times in a row: for the top (this check), the bottom and the
        // sides. Each scan has its own table, so one sprite can be reflected on both axes in the
        // same update.
        Variables.groupElements = GameManager.groupsArray[79];
        int Count7 = Variables.groupElements.ItemCount;
        if (Count7 != 0) {
            for (int i = 0; i < Variables.groupElements.Size; i++) {
                if (Variables.groupElements.Array[i] != -1 && !GameManager.myNewlyAddedInstance.containsKey(Variables.groupElements.Array[i]) && !this.myManager.getSprite(Variables.groupElements.Array[i]).isFrozen()) {
                    Variables.groupElementIndex = Variables.groupElements.Array[i];
                    Variables.firstSprite = Variables.groupElementIndex;
                    // Inverted test: a Y above 0 is the normal state, and a Y at or below 0 starts
                    // the event. The handler moves the sprite to Y 2880, so on the next evaluation
                    // Y is above 0 again and status 2 clears the entry, unless something else
                    // moves it back.
                    if (Indicators.getSpritePositionY(this.myManager, Variables.firstSprite) > 0) {
                        // Status 2 is ignored by handleCondition_295337577. The removal here only
                        // resets the entry so that the next touch is an entry again.
                        if (isOccuring_295337577.containsKey(Variables.groupElementIndex)) {
                            ResourceManager.MutableLongPool.recycle((MutableLong) isOccuring_295337577.remove(Variables.groupElementIndex));
                            handleCondition_295337577(2);
                        }
                    } else if (!isOccuring_295337577.containsKey(Variables.groupElementIndex)) {
                        ResourceManager.MutableLongPool.recycle((MutableLong) isOccuring_295337577.put(Variables.groupElementIndex, ResourceManager.getMutableLong().set(this.myTotalTimeElapsed)));
                        handleCondition_295337577(0);
                    } else if (this.myTotalTimeElapsed - ((MutableLong) isOccuring_295337577.get(Variables.groupElementIndex)).Value > 100) {
                        ResourceManager.MutableLongPool.recycle((MutableLong) isOccuring_295337577.put(Variables.groupElementIndex, ResourceManager.getMutableLong().set(this.myTotalTimeElapsed)));
                        handleCondition_295337577(1);
                    }
                }
            }
        }
        // Bottom check for group 79. It runs after the top check, so it sees any Y change that
        // check made this frame.
        Variables.groupElements = GameManager.groupsArray[79];
        int Count8 = Variables.groupElements.ItemCount;
        if (Count8 != 0) {
            for (int i = 0; i < Variables.groupElements.Size; i++) {
                if (Variables.groupElements.Array[i] != -1 && !GameManager.myNewlyAddedInstance.containsKey(Variables.groupElements.Array[i]) && !this.myManager.getSprite(Variables.groupElements.Array[i]).isFrozen()) {
                    Variables.groupElementIndex = Variables.groupElements.Array[i];
                    Variables.firstSprite = Variables.groupElementIndex;
                    // The bottom edge reaching 1419840 fires regardless of the direction of
                    // travel. The handler flips the velocity only on status 0, so a sprite that
                    // stays past the line is not flipped again until the test has gone false at
                    // least once.
                    if (((long) Indicators.getSpritePositionY(this.myManager, Variables.firstSprite)) + Indicators.getSpriteHeight(this.myManager, Variables.firstSprite) >= 1419840L) {
                        if (!isOccuring1938008916.containsKey(Variables.groupElementIndex)) {
                            ResourceManager.MutableLongPool.recycle((MutableLong) isOccuring1938008916.put(Variables.groupElementIndex, ResourceManager.getMutableLong().set(this.myTotalTimeElapsed)));
                            handleCondition1938008916(0);
                        } else if (this.myTotalTimeElapsed - ((MutableLong) isOccuring1938008916.get(Variables.groupElementIndex)).Value > 100) {
                            ResourceManager.MutableLongPool.recycle((MutableLong) isOccuring1938008916.put(Variables.groupElementIndex, ResourceManager.getMutableLong().set(this.myTotalTimeElapsed)));
                            handleCondition1938008916(1);
                        }
                    } else if (isOccuring1938008916.containsKey(Variables.groupElementIndex)) {
                        ResourceManager.MutableLongPool.recycle((MutableLong) isOccuring1938008916.remove(Variables.groupElementIndex));
                        handleCondition1938008916(2);
                    }
                }
            }
        }
        // Side check for group 79, the third of its three scans.
        Variables.groupElements = GameManager.groupsArray[79];
        int Count9 = Variables.groupElements.ItemCount;
        if (Count9 != 0) {
            for (int i = 0; i < Variables.groupElements.Size; i++) {
                if (Variables.groupElements.Array[i] != -1 && !GameManager.myNewlyAddedInstance.containsKey(Variables.groupElements.Array[i]) && !this.myManager.getSprite(Variables.groupElements.Array[i]).isFrozen()) {
                    Variables.groupElementIndex = Variables.groupElements.Array[i];
                    Variables.firstSprite = Variables.groupElementIndex;
                    // Fires at either room side: a right edge at or past the room width, or X at
                    // or below 0. Velocity is not tested here. handleCondition_560867225 both
                    // reverses X velocity and moves the sprite back inside.
                    if (((long) Indicators.getSpritePositionX(this.myManager, Variables.firstSprite)) + Indicators.getSpriteWidth(this.myManager, Variables.firstSprite) >= BasicCanvas.Canvas.myCurrentRoomLogicalWidth || Indicators.getSpritePositionX(this.myManager, Variables.firstSprite) <= 0) {
                        if (!isOccuring_560867225.containsKey(Variables.groupElementIndex)) {
                            ResourceManager.MutableLongPool.recycle((MutableLong) isOccuring_560867225.put(Variables.groupElementIndex, ResourceManager.getMutableLong().set(this.myTotalTimeElapsed)));
                            handleCondition_560867225(0);
                        } else if (this.myTotalTimeElapsed - ((MutableLong) isOccuring_560867225.get(Variables.groupElementIndex)).Value > 100) {
                            ResourceManager.MutableLongPool.recycle((MutableLong) isOccuring_560867225.put(Variables.groupElementIndex, ResourceManager.getMutableLong().set(this.myTotalTimeElapsed)));
                            handleCondition_560867225(1);
                        }
                    } else if (isOccuring_560867225.containsKey(Variables.groupElementIndex)) {
                        ResourceManager.MutableLongPool.recycle((MutableLong) isOccuring_560867225.remove(Variables.groupElementIndex));
                        handleCondition_560867225(2);
                    }
                }
            }
        }
        // Six checks over group 86 form pairs keyed by property2. The values 2880 and -2880 are
        // horizontal with target property6; 11520 and 8640 are vertical with target property7. In
        // each pair, the first check fires at a midpoint line and sets a deceleration. The second
        // fires at the target, snaps the sprite onto it and calls _stop__86. Since the checks run
        // in order within one pass, a sprite that crosses both lines in one frame gets both
        // handlers.
        Variables.groupElements = GameManager.groupsArray[86];
        int Count10 = Variables.groupElements.ItemCount;
        if (Count10 != 0) {
            for (int i = 0; i < Variables.groupElements.Size; i++) {
                if (Variables.groupElements.Array[i] != -1 && !GameManager.myNewlyAddedInstance.containsKey(Variables.groupElements.Array[i]) && !this.myManager.getSprite(Variables.groupElements.Array[i]).isFrozen()) {
                    Variables.groupElementIndex = Variables.groupElements.Array[i];
                    Variables.firstSprite = Variables.groupElementIndex;
                    // The midpoint line is property6 / 2, computed as (2880 * property6) / 5760 in
                    // long. Example: property6 20000 gives 10000. With X 8000 and width 3000, the
                    // right edge is at 11000, which fires.
                    if (((MutableInteger) Variables.property2.get(Variables.firstSprite)).Value == 2880 && ((long) Indicators.getSpritePositionX(this.myManager, Variables.firstSprite)) + ((long) Indicators.getSpriteWidth(this.myManager, Variables.firstSprite)) > (2880L * ((MutableInteger) Variables.property6.get(Variables.firstSprite)).Value) / 5760L) {
                        if (!isOccuring1461947627.containsKey(Variables.groupElementIndex)) {
                            ResourceManager.MutableLongPool.recycle((MutableLong) isOccuring1461947627.put(Variables.groupElementIndex, ResourceManager.getMutableLong().set(this.myTotalTimeElapsed)));
                            handleCondition1461947627(0);
                        } else if (this.myTotalTimeElapsed - ((MutableLong) isOccuring1461947627.get(Variables.groupElementIndex)).Value > 100) {
                            ResourceManager.MutableLongPool.recycle((MutableLong) isOccuring1461947627.put(Variables.groupElementIndex, ResourceManager.getMutableLong().set(this.myTotalTimeElapsed)));
                            handleCondition1461947627(1);
                        }
                    } else if (isOccuring1461947627.containsKey(Variables.groupElementIndex)) {
                        ResourceManager.MutableLongPool.recycle((MutableLong) isOccuring1461947627.remove(Variables.groupElementIndex));
                        handleCondition1461947627(2);
                    }
                }
            }
        }
        // Rightward target check. It shares group 86 with the midpoint check above but keeps its
        // own table.
        Variables.groupElements = GameManager.groupsArray[86];
        int Count11 = Variables.groupElements.ItemCount;
        if (Count11 != 0) {
            for (int i = 0; i < Variables.groupElements.Size; i++) {
                if (Variables.groupElements.Array[i] != -1 && !GameManager.myNewlyAddedInstance.containsKey(Variables.groupElements.Array[i]) && !this.myManager.getSprite(Variables.groupElements.Array[i]).isFrozen()) {
                    Variables.groupElementIndex = Variables.groupElements.Array[i];
                    Variables.firstSprite = Variables.groupElementIndex;
                    // The right edge must be strictly past property6. With property6 20000, a
                    // right edge at 20001 fires and one at exactly 20000 does not. This is why the
                    // handler's snap onto 20000 ends the event.
                    if (((MutableInteger) Variables.property2.get(Variables.firstSprite)).Value == 2880 && ((long) Indicators.getSpritePositionX(this.myManager, Variables.firstSprite)) + ((long) Indicators.getSpriteWidth(this.myManager, Variables.firstSprite)) > ((MutableInteger) Variables.property6.get(Variables.firstSprite)).Value) {
                        if (!isOccuring_621377610.containsKey(Variables.groupElementIndex)) {
                            ResourceManager.MutableLongPool.recycle((MutableLong) isOccuring_621377610.put(Variables.groupElementIndex, ResourceManager.getMutableLong().set(this.myTotalTimeElapsed)));
                            handleCondition_621377610(0);
                        } else if (this.myTotalTimeElapsed - ((MutableLong) isOccuring_621377610.get(Variables.groupElementIndex)).Value > 100) {
                            ResourceManager.MutableLongPool.recycle((MutableLong) isOccuring_621377610.put(Variables.groupElementIndex, ResourceManager.getMutableLong().set(this.myTotalTimeElapsed)));
                            handleCondition_621377610(1);
                        }
                    } else if (isOccuring_621377610.containsKey(Variables.groupElementIndex)) {
                        ResourceManager.MutableLongPool.recycle((MutableLong) isOccuring_621377610.remove(Variables.groupElementIndex));
                        handleCondition_621377610(2);
                    }
                }
            }
        }
        // Leftward midpoint check for group 86 sprites whose property2 is -2880.
        Variables.groupElements = GameManager.groupsArray[86];
        int Count12 = Variables.groupElements.ItemCount;
        if (Count12 != 0) {
            for (int i = 0; i < Variables.groupElements.Size; i++) {
                if (Variables.groupElements.Array[i] != -1 && !GameManager.myNewlyAddedInstance.containsKey(Variables.groupElements.Array[i]) && !this.myManager.getSprite(Variables.groupElements.Array[i]).isFrozen()) {
                    Variables.groupElementIndex = Variables.groupElements.Array[i];
                    Variables.firstSprite = Variables.groupElementIndex;
                    // The midpoint line is (canvas width + property6) / 2, compared with the left
                    // edge X. Example: canvas width 50000 and property6 10000 give 30000, so X
                    // 29999 fires and X 30000 does not.
                    if (((MutableInteger) Variables.property2.get(Variables.firstSprite)).Value == -2880 && Indicators.getSpritePositionX(this.myManager, Variables.firstSprite) < (2880L * (((long) Indicators.getCanvasWidth(BasicCanvas.Canvas)) + ((MutableInteger) Variables.property6.get(Variables.firstSprite)).Value)) / 5760L) {
                        if (!isOccuring1359467908.containsKey(Variables.groupElementIndex)) {
                            ResourceManager.MutableLongPool.recycle((MutableLong) isOccuring1359467908.put(Variables.groupElementIndex, ResourceManager.getMutableLong().set(this.myTotalTimeElapsed)));
                            handleCondition1359467908(0);
                        } else if (this.myTotalTimeElapsed - ((MutableLong) isOccuring1359467908.get(Variables.groupElementIndex)).Value > 100) {
                            ResourceManager.MutableLongPool.recycle((MutableLong) isOccuring1359467908.put(Variables.groupElementIndex, ResourceManager.getMutableLong().set(this.myTotalTimeElapsed)));
                            handleCondition1359467908(1);
                        }
                    } else if (isOccuring1359467908.containsKey(Variables.groupElementIndex)) {
                        ResourceManager.MutableLongPool.recycle((MutableLong) isOccuring1359467908.remove(Variables.groupElementIndex));
                        handleCondition1359467908(2);
                    }
                }
            }
        }
        // Leftward target check for the -2880 state.
        Variables.groupElements = GameManager.groupsArray[86];
        int Count13 = Variables.groupElements.ItemCount;
        if (Count13 != 0) {
            for (int i = 0; i < Variables.groupElements.Size; i++) {
                if (Variables.groupElements.Array[i] != -1 && !GameManager.myNewlyAddedInstance.containsKey(Variables.groupElements.Array[i]) && !this.myManager.getSprite(Variables.groupElements.Array[i]).isFrozen()) {
                    Variables.groupElementIndex = Variables.groupElements.Array[i];
                    Variables.firstSprite = Variables.groupElementIndex;
                    // X must be strictly below property6. The handler sets X to exactly property6,
                    // so this test is false on the next evaluation and status 2 clears the entry.
                    if (((MutableInteger) Variables.property2.get(Variables.firstSprite)).Value == -2880 && Indicators.getSpritePositionX(this.myManager, Variables.firstSprite) < ((MutableInteger) Variables.property6.get(Variables.firstSprite)).Value) {
                        if (!isOccuring1004907681.containsKey(Variables.groupElementIndex)) {
                            ResourceManager.MutableLongPool.recycle((MutableLong) isOccuring1004907681.put(Variables.groupElementIndex, ResourceManager.getMutableLong().set(this.myTotalTimeElapsed)));
                            handleCondition1004907681(0);
                        } else if (this.myTotalTimeElapsed - ((MutableLong) isOccuring1004907681.get(Variables.groupElementIndex)).Value > 100) {
                            ResourceManager.MutableLongPool.recycle((MutableLong) isOccuring1004907681.put(Variables.groupElementIndex, ResourceManager.getMutableLong().set(this.myTotalTimeElapsed)));
                            handleCondition1004907681(1);
                        }
                    } else if (isOccuring1004907681.containsKey(Variables.groupElementIndex)) {
                        ResourceManager.MutableLongPool.recycle((MutableLong) isOccuring1004907681.remove(Variables.groupElementIndex));
                        handleCondition1004907681(2);
                    }
                }
            }
        }
        // Downward midpoint check for group 86 sprites whose property2 is 11520.
        Variables.groupElements = GameManager.groupsArray[86];
        int Count14 = Variables.groupElements.ItemCount;
        if (Count14 != 0) {
            for (int i = 0; i < Variables.groupElements.Size; i++) {
                if (Variables.groupElements.Array[i] != -1 && !GameManager.myNewlyAddedInstance.containsKey(Variables.groupElements.Array[i]) && !this.myManager.getSprite(Variables.groupElements.Array[i]).isFrozen()) {
                    Variables.groupElementIndex = Variables.groupElements.Array[i];
                    Variables.firstSprite = Variables.groupElementIndex;
                    // Uses the bottom edge against property7 / 2. Example: property7 40000 gives
                    // 20000, so Y 15000 with height 6000 (bottom edge 21000) fires.
                    if (((MutableInteger) Variables.property2.get(Variables.firstSprite)).Value == 11520 && ((long) Indicators.getSpritePositionY(this.myManager, Variables.firstSprite)) + ((long) Indicators.getSpriteHeight(this.myManager, Variables.firstSprite)) > (2880L * ((MutableInteger) Variables.property7.get(Variables.firstSprite)).Value) / 5760L) {
                        if (!isOccuring_1328610308.containsKey(Variables.groupElementIndex)) {
                            ResourceManager.MutableLongPool.recycle((MutableLong) isOccuring_1328610308.put(Variables.groupElementIndex, ResourceManager.getMutableLong().set(this.myTotalTimeElapsed)));
                            handleCondition_1328610308(0);
                        } else if (this.myTotalTimeElapsed - ((MutableLong) isOccuring_1328610308.get(Variables.groupElementIndex)).Value > 100) {
                            ResourceManager.MutableLongPool.recycle((MutableLong) isOccuring_1328610308.put(Variables.groupElementIndex, ResourceManager.getMutableLong().set(this.myTotalTimeElapsed)));
                            handleCondition_1328610308(1);
                        }
                    } else if (isOccuring_1328610308.containsKey(Variables.groupElementIndex)) {
                        ResourceManager.MutableLongPool.recycle((MutableLong) isOccuring_1328610308.remove(Variables.groupElementIndex));
                        handleCondition_1328610308(2);
                    }
                }
            }
        }
        // Downward target check for the 11520 state.
        Variables.groupElements = GameManager.groupsArray[86];
        int Count15 = Variables.groupElements.ItemCount;
        if (Count15 != 0) {
            for (int i = 0; i < Variables.groupElements.Size; i++) {
                if (Variables.groupElements.Array[i] != -1 && !GameManager.myNewlyAddedInstance.containsKey(Variables.groupElements.Array[i]) && !this.myManager.getSprite(Variables.groupElements.Array[i]).isFrozen()) {
                    Variables.groupElementIndex = Variables.groupElements.Array[i];
                    Variables.firstSprite = Variables.groupElementIndex;
                    // The bottom edge must be strictly past property7. The handler places the
                    // bottom exactly on property7, after which this strict test fails.
                    if (((MutableInteger) Variables.property2.get(Variables.firstSprite)).Value == 11520 && ((long) Indicators.getSpritePositionY(this.myManager, Variables.firstSprite)) + ((long) Indicators.getSpriteHeight(this.myManager, Variables.firstSprite)) > ((MutableInteger) Variables.property7.get(Variables.firstSprite)).Value) {
                        if (!isOccuring1322368103.containsKey(Variables.groupElementIndex)) {
                            ResourceManager.MutableLongPool.recycle((MutableLong) isOccuring1322368103.put(Variables.groupElementIndex, ResourceManager.getMutableLong().set(this.myTotalTimeElapsed)));
                            handleCondition1322368103(0);
                        } else if (this.myTotalTimeElapsed - ((MutableLong) isOccuring1322368103.get(Variables.groupElementIndex)).Value > 100) {
                            ResourceManager.MutableLongPool.recycle((MutableLong) isOccuring1322368103.put(Variables.groupElementIndex, ResourceManager.getMutableLong().set(this.myTotalTimeElapsed)));
                            handleCondition1322368103(1);
                        }
                    } else if (isOccuring1322368103.containsKey(Variables.groupElementIndex)) {
                        ResourceManager.MutableLongPool.recycle((MutableLong) isOccuring1322368103.remove(Variables.groupElementIndex));
                        handleCondition1322368103(2);
                    }
                }
            }
        }
        // Upward midpoint check. The value 3 * 2880 is the 8640 that handleCondition1953904459
        // writes back.
        Variables.groupElements = GameManager.groupsArray[86];
        int Count16 = Variables.groupElements.ItemCount;
        if (Count16 != 0) {
            for (int i = 0; i < Variables.groupElements.Size; i++) {
                if (Variables.groupElements.Array[i] != -1 && !GameManager.myNewlyAddedInstance.containsKey(Variables.groupElements.Array[i]) && !this.myManager.getSprite(Variables.groupElements.Array[i]).isFrozen()) {
                    Variables.groupElementIndex = Variables.groupElements.Array[i];
                    Variables.firstSprite = Variables.groupElementIndex;
                    // The midpoint line is (canvas height + property7) / 2, compared with the top
                    // edge Y. Example: canvas height 60000 and property7 20000 give 40000, so Y
                    // 39000 fires.
                    if (((MutableInteger) Variables.property2.get(Variables.firstSprite)).Value == 3 * 2880 && Indicators.getSpritePositionY(this.myManager, Variables.firstSprite) < (2880L * (((long) Indicators.getCanvasHeight(BasicCanvas.Canvas)) + ((MutableInteger) Variables.property7.get(Variables.firstSprite)).Value)) / 5760L) {
                        if (!isOccuring1953904459.containsKey(Variables.groupElementIndex)) {
                            ResourceManager.MutableLongPool.recycle((MutableLong) isOccuring1953904459.put(Variables.groupElementIndex, ResourceManager.getMutableLong().set(this.myTotalTimeElapsed)));
                            handleCondition1953904459(0);
                        } else if (this.myTotalTimeElapsed - ((MutableLong) isOccuring1953904459.get(Variables.groupElementIndex)).Value > 100) {
                            ResourceManager.MutableLongPool.recycle((MutableLong) isOccuring1953904459.put(Variables.groupElementIndex, ResourceManager.getMutableLong().set(this.myTotalTimeElapsed)));
                            handleCondition1953904459(1);
                        }
                    } else if (isOccuring1953904459.containsKey(Variables.groupElementIndex)) {
                        ResourceManager.MutableLongPool.recycle((MutableLong) isOccuring1953904459.remove(Variables.groupElementIndex));
                        handleCondition1953904459(2);
                    }
                }
            }
        }
        // Upward target check for the 8640 state.
        Variables.groupElements = GameManager.groupsArray[86];
        int Count17 = Variables.groupElements.ItemCount;
        if (Count17 != 0) {
            for (int i = 0; i < Variables.groupElements.Size; i++) {
                if (Variables.groupElements.Array[i] != -1 && !GameManager.myNewlyAddedInstance.containsKey(Variables.groupElements.Array[i]) && !this.myManager.getSprite(Variables.groupElements.Array[i]).isFrozen()) {
                    Variables.groupElementIndex = Variables.groupElements.Array[i];
                    Variables.firstSprite = Variables.groupElementIndex;
                    // The top edge must be strictly above property7. Snapping Y onto property7
                    // makes this test false from then on.
                    if (((MutableInteger) Variables.property2.get(Variables.firstSprite)).Value == 3 * 2880 && Indicators.getSpritePositionY(this.myManager, Variables.firstSprite) < ((MutableInteger) Variables.property7.get(Variables.firstSprite)).Value) {
                        if (!isOccuring1545998017.containsKey(Variables.groupElementIndex)) {
                            ResourceManager.MutableLongPool.recycle((MutableLong) isOccuring1545998017.put(Variables.groupElementIndex, ResourceManager.getMutableLong().set(this.myTotalTimeElapsed)));
                            handleCondition1545998017(0);
                        } else if (this.myTotalTimeElapsed - ((MutableLong) isOccuring1545998017.get(Variables.groupElementIndex)).Value > 100) {
                            ResourceManager.MutableLongPool.recycle((MutableLong) isOccuring1545998017.put(Variables.groupElementIndex, ResourceManager.getMutableLong().set(this.myTotalTimeElapsed)));
                            handleCondition1545998017(1);
                        }
                    } else if (isOccuring1545998017.containsKey(Variables.groupElementIndex)) {
                        ResourceManager.MutableLongPool.recycle((MutableLong) isOccuring1545998017.remove(Variables.groupElementIndex));
                        handleCondition1545998017(2);
                    }
                }
            }
        }
        // The group 11 check acts as a change detector for global_intVolatile[0].
        Variables.groupElements = GameManager.groupsArray[11];
        int Count18 = Variables.groupElements.ItemCount;
        if (Count18 != 0) {
            for (int i = 0; i < Variables.groupElements.Size; i++) {
                if (Variables.groupElements.Array[i] != -1 && !GameManager.myNewlyAddedInstance.containsKey(Variables.groupElements.Array[i]) && !this.myManager.getSprite(Variables.groupElements.Array[i]).isFrozen()) {
                    Variables.groupElementIndex = Variables.groupElements.Array[i];
                    Variables.firstSprite = Variables.groupElementIndex;
                    // property0 holds the last global value the handler showed. The test is true
                    // only until the handler copies the new value in; it is false on the next
                    // update, which sends status 2, and that status is ignored.
                    if (((MutableInteger) Variables.property0.get(Variables.firstSprite)).Value != Variables.global_intVolatile[0]) {
                        if (!isOccuring_466981329.containsKey(Variables.groupElementIndex)) {
                            ResourceManager.MutableLongPool.recycle((MutableLong) isOccuring_466981329.put(Variables.groupElementIndex, ResourceManager.getMutableLong().set(this.myTotalTimeElapsed)));
                            handleCondition_466981329(0);
                        } else if (this.myTotalTimeElapsed - ((MutableLong) isOccuring_466981329.get(Variables.groupElementIndex)).Value > 100) {
                            ResourceManager.MutableLongPool.recycle((MutableLong) isOccuring_466981329.put(Variables.groupElementIndex, ResourceManager.getMutableLong().set(this.myTotalTimeElapsed)));
                            handleCondition_466981329(1);
                        }
                    } else if (isOccuring_466981329.containsKey(Variables.groupElementIndex)) {
                        ResourceManager.MutableLongPool.recycle((MutableLong) isOccuring_466981329.remove(Variables.groupElementIndex));
                        handleCondition_466981329(2);
                    }
                }
            }
        }
        // Group 120 is scanned here and again in the next-to-last check, each time with its own
        // table.
        Variables.groupElements = GameManager.groupsArray[120];
        int Count19 = Variables.groupElements.ItemCount;
        if (Count19 != 0) {
            for (int i = 0; i < Variables.groupElements.Size; i++) {
                if (Variables.groupElements.Array[i] != -1 && !GameManager.myNewlyAddedInstance.containsKey(Variables.groupElements.Array[i]) && !this.myManager.getSprite(Variables.groupElements.Array[i]).isFrozen()) {
                    Variables.groupElementIndex = Variables.groupElements.Array[i];
                    Variables.firstSprite = Variables.groupElementIndex;
                    // property1 is compared with the threshold in global_intVolatile[12]. Each
                    // firing raises that shared threshold by 28,800,000, so the next entry needs
                    // property1 to reach the new value.
                    if (((MutableInteger) Variables.property1.get(Variables.firstSprite)).Value >= Variables.global_intVolatile[12]) {
                        if (!isOccuring_1755863628.containsKey(Variables.groupElementIndex)) {
                            ResourceManager.MutableLongPool.recycle((MutableLong) isOccuring_1755863628.put(Variables.groupElementIndex, ResourceManager.getMutableLong().set(this.myTotalTimeElapsed)));
                            handleCondition_1755863628(0);
                        } else if (this.myTotalTimeElapsed - ((MutableLong) isOccuring_1755863628.get(Variables.groupElementIndex)).Value > 100) {
                            ResourceManager.MutableLongPool.recycle((MutableLong) isOccuring_1755863628.put(Variables.groupElementIndex, ResourceManager.getMutableLong().set(this.myTotalTimeElapsed)));
                            handleCondition_1755863628(1);
                        }
                    } else if (isOccuring_1755863628.containsKey(Variables.groupElementIndex)) {
                        ResourceManager.MutableLongPool.recycle((MutableLong) isOccuring_1755863628.remove(Variables.groupElementIndex));
                        handleCondition_1755863628(2);
                    }
                }
            }
        }
        // Group 38 has two horizontal clamps relative to the view: one on the left (this check)
        // and one on the right (the next).
        Variables.groupElements = GameManager.groupsArray[38];
        int Count20 = Variables.groupElements.ItemCount;
        if (Count20 != 0) {
            for (int i = 0; i < Variables.groupElements.Size; i++) {
                if (Variables.groupElements.Array[i] != -1 && !GameManager.myNewlyAddedInstance.containsKey(Variables.groupElements.Array[i]) && !this.myManager.getSprite(Variables.groupElements.Array[i]).isFrozen()) {
                    Variables.groupElementIndex = Variables.groupElements.Array[i];
                    Variables.firstSprite = Variables.groupElementIndex;
                    // Fires when moving left with X at or left of screen X plus this sprite's
                    // property0. Example: screen X 100000 and property0 5000 put the line at
                    // 105000, so X 105000 moving left fires.
                    if (Indicators.getSpriteVelocityX(this.myManager, Variables.firstSprite) < 0 && Indicators.getSpritePositionX(this.myManager, Variables.firstSprite) <= ((long) ((MutableInteger) Variables.property0.get(Variables.firstSprite)).Value) + Indicators.getScreenPositionX(this.myManager)) {
                        if (!isOccuring496823354.containsKey(Variables.groupElementIndex)) {
                            ResourceManager.MutableLongPool.recycle((MutableLong) isOccuring496823354.put(Variables.groupElementIndex, ResourceManager.getMutableLong().set(this.myTotalTimeElapsed)));
                            handleCondition496823354(0);
                        } else if (this.myTotalTimeElapsed - ((MutableLong) isOccuring496823354.get(Variables.groupElementIndex)).Value > 100) {
                            ResourceManager.MutableLongPool.recycle((MutableLong) isOccuring496823354.put(Variables.groupElementIndex, ResourceManager.getMutableLong().set(this.myTotalTimeElapsed)));
                            handleCondition496823354(1);
                        }
                    } else if (isOccuring496823354.containsKey(Variables.groupElementIndex)) {
                        ResourceManager.MutableLongPool.recycle((MutableLong) isOccuring496823354.remove(Variables.groupElementIndex));
                        handleCondition496823354(2);
                    }
                }
            }
        }
        // Right clamp for group 38. It runs after the left clamp in the same pass.
        Variables.groupElements = GameManager.groupsArray[38];
        int Count21 = Variables.groupElements.ItemCount;
        if (Count21 != 0) {
            for (int i = 0; i < Variables.groupElements.Size; i++) {
                if (Variables.groupElements.Array[i] != -1 && !GameManager.myNewlyAddedInstance.containsKey(Variables.groupElements.Array[i]) && !this.myManager.getSprite(Variables.groupElements.Array[i]).isFrozen()) {
                    Variables.groupElementIndex = Variables.groupElements.Array[i];
                    Variables.firstSprite = Variables.groupElementIndex;
                    // Fires when moving right with the left edge X at or past the view's right
                    // edge (screen X plus canvas width). A sprite whose handler set its velocity
                    // to 0 no longer passes the velocity test, so the entry clears.
                    if (Indicators.getSpriteVelocityX(this.myManager, Variables.firstSprite) > 0 && Indicators.getSpritePositionX(this.myManager, Variables.firstSprite) >= ((long) Indicators.getScreenPositionX(this.myManager)) + Indicators.getCanvasWidth(BasicCanvas.Canvas)) {
                        if (!isOccuring_1219872427.containsKey(Variables.groupElementIndex)) {
                            ResourceManager.MutableLongPool.recycle((MutableLong) isOccuring_1219872427.put(Variables.groupElementIndex, ResourceManager.getMutableLong().set(this.myTotalTimeElapsed)));
                            handleCondition_1219872427(0);
                        } else if (this.myTotalTimeElapsed - ((MutableLong) isOccuring_1219872427.get(Variables.groupElementIndex)).Value > 100) {
                            ResourceManager.MutableLongPool.recycle((MutableLong) isOccuring_1219872427.put(Variables.groupElementIndex, ResourceManager.getMutableLong().set(this.myTotalTimeElapsed)));
                            handleCondition_1219872427(1);
                        }
                    } else if (isOccuring_1219872427.containsKey(Variables.groupElementIndex)) {
                        ResourceManager.MutableLongPool.recycle((MutableLong) isOccuring_1219872427.remove(Variables.groupElementIndex));
                        handleCondition_1219872427(2);
                    }
                }
            }
        }
        // The group 12 check is a change detector for global_intVolatile[5], built the same way as
        // the group 11 check.
        Variables.groupElements = GameManager.groupsArray[12];
        int Count22 = Variables.groupElements.ItemCount;
        if (Count22 != 0) {
            for (int i = 0; i < Variables.groupElements.Size; i++) {
                if (Variables.groupElements.Array[i] != -1 && !GameManager.myNewlyAddedInstance.containsKey(Variables.groupElements.Array[i]) && !this.myManager.getSprite(Variables.groupElements.Array[i]).isFrozen()) {
                    Variables.groupElementIndex = Variables.groupElements.Array[i];
                    Variables.firstSprite = Variables.groupElementIndex;
                    // True while property0 differs from global_intVolatile[5]. The handler copies
                    // the global in, so the check turns false until the global changes again.
                    if (((MutableInteger) Variables.property0.get(Variables.firstSprite)).Value != Variables.global_intVolatile[5]) {
                        if (!isOccuring49914317.containsKey(Variables.groupElementIndex)) {
                            ResourceManager.MutableLongPool.recycle((MutableLong) isOccuring49914317.put(Variables.groupElementIndex, ResourceManager.getMutableLong().set(this.myTotalTimeElapsed)));
                            handleCondition49914317(0);
                        } else if (this.myTotalTimeElapsed - ((MutableLong) isOccuring49914317.get(Variables.groupElementIndex)).Value > 100) {
                            ResourceManager.MutableLongPool.recycle((MutableLong) isOccuring49914317.put(Variables.groupElementIndex, ResourceManager.getMutableLong().set(this.myTotalTimeElapsed)));
                            handleCondition49914317(1);
                        }
                    } else if (isOccuring49914317.containsKey(Variables.groupElementIndex)) {
                        ResourceManager.MutableLongPool.recycle((MutableLong) isOccuring49914317.remove(Variables.groupElementIndex));
                        handleCondition49914317(2);
                    }
                }
            }
        }
        // The group 13 check is a change detector for global_intVolatile[6].
        Variables.groupElements = GameManager.groupsArray[13];
        int Count23 = Variables.groupElements.ItemCount;
        if (Count23 != 0) {
            for (int i = 0; i < Variables.groupElements.Size; i++) {
                if (Variables.groupElements.Array[i] != -1 && !GameManager.myNewlyAddedInstance.containsKey(Variables.groupElements.Array[i]) && !this.myManager.getSprite(Variables.groupElements.Array[i]).isFrozen()) {
                    Variables.groupElementIndex = Variables.groupElements.Array[i];
                    Variables.firstSprite = Variables.groupElementIndex;
                    // True while property0 differs from global_intVolatile[6]. The handler stores
                    // the new value, which ends the event.
                    if (((MutableInteger) Variables.property0.get(Variables.firstSprite)).Value != Variables.global_intVolatile[6]) {
                        if (!isOccuring1817815820.containsKey(Variables.groupElementIndex)) {
                            ResourceManager.MutableLongPool.recycle((MutableLong) isOccuring1817815820.put(Variables.groupElementIndex, ResourceManager.getMutableLong().set(this.myTotalTimeElapsed)));
                            handleCondition1817815820(0);
                        } else if (this.myTotalTimeElapsed - ((MutableLong) isOccuring1817815820.get(Variables.groupElementIndex)).Value > 100) {
                            ResourceManager.MutableLongPool.recycle((MutableLong) isOccuring1817815820.put(Variables.groupElementIndex, ResourceManager.getMutableLong().set(this.myTotalTimeElapsed)));
                            handleCondition1817815820(1);
                        }
                    } else if (isOccuring1817815820.containsKey(Variables.groupElementIndex)) {
                        ResourceManager.MutableLongPool.recycle((MutableLong) isOccuring1817815820.remove(Variables.groupElementIndex));
                        handleCondition1817815820(2);
                    }
                }
            }
        }
        // Group 211 has a floor clamp at the canvas height.
        Variables.groupElements = GameManager.groupsArray[211];
        int Count24 = Variables.groupElements.ItemCount;
        if (Count24 != 0) {
            for (int i = 0; i < Variables.groupElements.Size; i++) {
                if (Variables.groupElements.Array[i] != -1 && !GameManager.myNewlyAddedInstance.containsKey(Variables.groupElements.Array[i]) && !this.myManager.getSprite(Variables.groupElements.Array[i]).isFrozen()) {
                    Variables.groupElementIndex = Variables.groupElements.Array[i];
                    Variables.firstSprite = Variables.groupElementIndex;
                    // Fires when falling with Y at or past the canvas height. Unlike check
                    // 261862430, the screen position is not added, so the line is measured from Y
                    // 0.
                    if (Indicators.getSpriteVelocityY(this.myManager, Variables.firstSprite) > 0 && Indicators.getSpritePositionY(this.myManager, Variables.firstSprite) >= Indicators.getCanvasHeight(BasicCanvas.Canvas)) {
                        if (!isOccuring1510177224.containsKey(Variables.groupElementIndex)) {
                            ResourceManager.MutableLongPool.recycle((MutableLong) isOccuring1510177224.put(Variables.groupElementIndex, ResourceManager.getMutableLong().set(this.myTotalTimeElapsed)));
                            handleCondition1510177224(0);
                        } else if (this.myTotalTimeElapsed - ((MutableLong) isOccuring1510177224.get(Variables.groupElementIndex)).Value > 100) {
                            ResourceManager.MutableLongPool.recycle((MutableLong) isOccuring1510177224.put(Variables.groupElementIndex, ResourceManager.getMutableLong().set(this.myTotalTimeElapsed)));
                            handleCondition1510177224(1);
                        }
                    } else if (isOccuring1510177224.containsKey(Variables.groupElementIndex)) {
                        ResourceManager.MutableLongPool.recycle((MutableLong) isOccuring1510177224.remove(Variables.groupElementIndex));
                        handleCondition1510177224(2);
                    }
                }
            }
        }
        // Group 229 has a clamp measured against the canvas width.
        Variables.groupElements = GameManager.groupsArray[229];
        int Count25 = Variables.groupElements.ItemCount;
        if (Count25 != 0) {
            for (int i = 0; i < Variables.groupElements.Size; i++) {
                if (Variables.groupElements.Array[i] != -1 && !GameManager.myNewlyAddedInstance.containsKey(Variables.groupElements.Array[i]) && !this.myManager.getSprite(Variables.groupElements.Array[i]).isFrozen()) {
                    Variables.groupElementIndex = Variables.groupElements.Array[i];
                    Variables.firstSprite = Variables.groupElementIndex;
                    // Fires when X is left of canvas width minus sprite width minus 5760. Example:
                    // canvas width 100000 and width 10000 give 84240, so X 84000 fires. There is
                    // no velocity test, so it is the handler's snap to exactly 84240 that makes
                    // the strict test false afterward.
                    if (Indicators.getSpritePositionX(this.myManager, Variables.firstSprite) < (((long) Indicators.getCanvasWidth(BasicCanvas.Canvas)) - Indicators.getSpriteWidth(this.myManager, Variables.firstSprite)) - 5760L) {
                        if (!isOccuring_691225715.containsKey(Variables.groupElementIndex)) {
                            ResourceManager.MutableLongPool.recycle((MutableLong) isOccuring_691225715.put(Variables.groupElementIndex, ResourceManager.getMutableLong().set(this.myTotalTimeElapsed)));
                            handleCondition_691225715(0);
                        } else if (this.myTotalTimeElapsed - ((MutableLong) isOccuring_691225715.get(Variables.groupElementIndex)).Value > 100) {
                            ResourceManager.MutableLongPool.recycle((MutableLong) isOccuring_691225715.put(Variables.groupElementIndex, ResourceManager.getMutableLong().set(this.myTotalTimeElapsed)));
                            handleCondition_691225715(1);
                        }
                    } else if (isOccuring_691225715.containsKey(Variables.groupElementIndex)) {
                        ResourceManager.MutableLongPool.recycle((MutableLong) isOccuring_691225715.remove(Variables.groupElementIndex));
                        handleCondition_691225715(2);
                    }
                }
            }
        }
        // Group 231 is scanned twice. This first scan stops sprites at a floor line.
        Variables.groupElements = GameManager.groupsArray[231];
        int Count26 = Variables.groupElements.ItemCount;
        if (Count26 != 0) {
            for (int i = 0; i < Variables.groupElements.Size; i++) {
                if (Variables.groupElements.Array[i] != -1 && !GameManager.myNewlyAddedInstance.containsKey(Variables.groupElements.Array[i]) && !this.myManager.getSprite(Variables.groupElements.Array[i]).isFrozen()) {
                    Variables.groupElementIndex = Variables.groupElements.Array[i];
                    Variables.firstSprite = Variables.groupElementIndex;
                    // Fires when falling past Y 1080000. The handler pins the sprite at exactly
                    // that Y with zero velocity, so the check clears on the next evaluation.
                    if (Indicators.getSpriteVelocityY(this.myManager, Variables.firstSprite) > 0 && Indicators.getSpritePositionY(this.myManager, Variables.firstSprite) > 1080000) {
                        if (!isOccuring190923631.containsKey(Variables.groupElementIndex)) {
                            ResourceManager.MutableLongPool.recycle((MutableLong) isOccuring190923631.put(Variables.groupElementIndex, ResourceManager.getMutableLong().set(this.myTotalTimeElapsed)));
                            handleCondition190923631(0);
                        } else if (this.myTotalTimeElapsed - ((MutableLong) isOccuring190923631.get(Variables.groupElementIndex)).Value > 100) {
                            ResourceManager.MutableLongPool.recycle((MutableLong) isOccuring190923631.put(Variables.groupElementIndex, ResourceManager.getMutableLong().set(this.myTotalTimeElapsed)));
                            handleCondition190923631(1);
                        }
                    } else if (isOccuring190923631.containsKey(Variables.groupElementIndex)) {
                        ResourceManager.MutableLongPool.recycle((MutableLong) isOccuring190923631.remove(Variables.groupElementIndex));
                        handleCondition190923631(2);
                    }
                }
            }
        }
        // Second scan of group 231. It runs after the floor check above.
        Variables.groupElements = GameManager.groupsArray[231];
        int Count27 = Variables.groupElements.ItemCount;
        if (Count27 != 0) {
            for (int i = 0; i < Variables.groupElements.Size; i++) {
                if (Variables.groupElements.Array[i] != -1 && !GameManager.myNewlyAddedInstance.containsKey(Variables.groupElements.Array[i]) && !this.myManager.getSprite(Variables.groupElements.Array[i]).isFrozen()) {
                    Variables.groupElementIndex = Variables.groupElements.Array[i];
                    Variables.firstSprite = Variables.groupElementIndex;
                    // Any downward motion enters this event. A sprite whose velocity the floor
                    // handler just zeroed has Y velocity 0 here, so it does not fire in the same
                    // pass.
                    if (Indicators.getSpriteVelocityY(this.myManager, Variables.firstSprite) > 0) {
                        if (!isOccuring_1550644922.containsKey(Variables.groupElementIndex)) {
                            ResourceManager.MutableLongPool.recycle((MutableLong) isOccuring_1550644922.put(Variables.groupElementIndex, ResourceManager.getMutableLong().set(this.myTotalTimeElapsed)));
                            handleCondition_1550644922(0);
                        } else if (this.myTotalTimeElapsed - ((MutableLong) isOccuring_1550644922.get(Variables.groupElementIndex)).Value > 100) {
                            ResourceManager.MutableLongPool.recycle((MutableLong) isOccuring_1550644922.put(Variables.groupElementIndex, ResourceManager.getMutableLong().set(this.myTotalTimeElapsed)));
                            handleCondition_1550644922(1);
                        }
                    } else if (isOccuring_1550644922.containsKey(Variables.groupElementIndex)) {
                        ResourceManager.MutableLongPool.recycle((MutableLong) isOccuring_1550644922.remove(Variables.groupElementIndex));
                        handleCondition_1550644922(2);
                    }
                }
            }
        }
        // Group 277 has two horizontal tests, each mapped to its own transform mode.
        Variables.groupElements = GameManager.groupsArray[277];
        int Count28 = Variables.groupElements.ItemCount;
        if (Count28 != 0) {
            for (int i = 0; i < Variables.groupElements.Size; i++) {
                if (Variables.groupElements.Array[i] != -1 && !GameManager.myNewlyAddedInstance.containsKey(Variables.groupElements.Array[i]) && !this.myManager.getSprite(Variables.groupElements.Array[i]).isFrozen()) {
                    Variables.groupElementIndex = Variables.groupElements.Array[i];
                    Variables.firstSprite = Variables.groupElementIndex;
                    // X past the canvas width, measured from 0 rather than from the screen
                    // position.
                    if (Indicators.getSpritePositionX(this.myManager, Variables.firstSprite) > Indicators.getCanvasWidth(BasicCanvas.Canvas)) {
                        if (!isOccuring_1066908298.containsKey(Variables.groupElementIndex)) {
                            ResourceManager.MutableLongPool.recycle((MutableLong) isOccuring_1066908298.put(Variables.groupElementIndex, ResourceManager.getMutableLong().set(this.myTotalTimeElapsed)));
                            handleCondition_1066908298(0);
                        } else if (this.myTotalTimeElapsed - ((MutableLong) isOccuring_1066908298.get(Variables.groupElementIndex)).Value > 100) {
                            ResourceManager.MutableLongPool.recycle((MutableLong) isOccuring_1066908298.put(Variables.groupElementIndex, ResourceManager.getMutableLong().set(this.myTotalTimeElapsed)));
                            handleCondition_1066908298(1);
                        }
                    } else if (isOccuring_1066908298.containsKey(Variables.groupElementIndex)) {
                        ResourceManager.MutableLongPool.recycle((MutableLong) isOccuring_1066908298.remove(Variables.groupElementIndex));
                        handleCondition_1066908298(2);
                    }
                }
            }
        }
        // Second group 277 test, on the opposite side.
        Variables.groupElements = GameManager.groupsArray[277];
        int Count29 = Variables.groupElements.ItemCount;
        if (Count29 != 0) {
            for (int i = 0; i < Variables.groupElements.Size; i++) {
                if (Variables.groupElements.Array[i] != -1 && !GameManager.myNewlyAddedInstance.containsKey(Variables.groupElements.Array[i]) && !this.myManager.getSprite(Variables.groupElements.Array[i]).isFrozen()) {
                    Variables.groupElementIndex = Variables.groupElements.Array[i];
                    Variables.firstSprite = Variables.groupElementIndex;
                    // Adding X to itself in long arithmetic cannot overflow, so the sum is below 0
                    // exactly when X is below 0.
                    if (((long) Indicators.getSpritePositionX(this.myManager, Variables.firstSprite)) + Indicators.getSpritePositionX(this.myManager, Variables.firstSprite) < 0) {
                        if (!isOccuring192647049.containsKey(Variables.groupElementIndex)) {
                            ResourceManager.MutableLongPool.recycle((MutableLong) isOccuring192647049.put(Variables.groupElementIndex, ResourceManager.getMutableLong().set(this.myTotalTimeElapsed)));
                            handleCondition192647049(0);
                        } else if (this.myTotalTimeElapsed - ((MutableLong) isOccuring192647049.get(Variables.groupElementIndex)).Value > 100) {
                            ResourceManager.MutableLongPool.recycle((MutableLong) isOccuring192647049.put(Variables.groupElementIndex, ResourceManager.getMutableLong().set(this.myTotalTimeElapsed)));
                            handleCondition192647049(1);
                        }
                    } else if (isOccuring192647049.containsKey(Variables.groupElementIndex)) {
                        ResourceManager.MutableLongPool.recycle((MutableLong) isOccuring192647049.remove(Variables.groupElementIndex));
                        handleCondition192647049(2);
                    }
                }
            }
        }
        // Group 294 has a vertical reversal that depends on a linked sprite and a distance.
        Variables.groupElements = GameManager.groupsArray[294];
        int Count30 = Variables.groupElements.ItemCount;
        if (Count30 != 0) {
            for (int i = 0; i < Variables.groupElements.Size; i++) {
                if (Variables.groupElements.Array[i] != -1 && !GameManager.myNewlyAddedInstance.containsKey(Variables.groupElements.Array[i]) && !this.myManager.getSprite(Variables.groupElements.Array[i]).isFrozen()) {
                    Variables.groupElementIndex = Variables.groupElements.Array[i];
                    Variables.firstSprite = Variables.groupElementIndex;
                    // The first sprite of property5 must have property9 equal to 0; an empty
                    // collection yields 0L, so it passes. The sprite must also be at least 14400
                    // away from property3 vertically, in either direction. Example: property3
                    // 100000 and Y 85000 give a distance of 15000, which fires.
                    if ((((SpriteCollection) Variables.property5.get(Variables.firstSprite)).retrieveFirstSprite() == -1 ? 0L : ((MutableInteger) Variables.property9.get(((SpriteCollection) Variables.property5.get(Variables.firstSprite)).retrieveFirstSprite())).Value) == 0 && SuperMath.abs(((long) Indicators.getSpritePositionY(this.myManager, Variables.firstSprite)) - ((MutableInteger) Variables.property3.get(Variables.firstSprite)).Value) >= 14400) {
                        if (!isOccuring_184478800.containsKey(Variables.groupElementIndex)) {
                            ResourceManager.MutableLongPool.recycle((MutableLong) isOccuring_184478800.put(Variables.groupElementIndex, ResourceManager.getMutableLong().set(this.myTotalTimeElapsed)));
                            handleCondition_184478800(0);
                        } else if (this.myTotalTimeElapsed - ((MutableLong) isOccuring_184478800.get(Variables.groupElementIndex)).Value > 100) {
                            ResourceManager.MutableLongPool.recycle((MutableLong) isOccuring_184478800.put(Variables.groupElementIndex, ResourceManager.getMutableLong().set(this.myTotalTimeElapsed)));
                            handleCondition_184478800(1);
                        }
                    } else if (isOccuring_184478800.containsKey(Variables.groupElementIndex)) {
                        ResourceManager.MutableLongPool.recycle((MutableLong) isOccuring_184478800.remove(Variables.groupElementIndex));
                        handleCondition_184478800(2);
                    }
                }
            }
        }
        // Group 300 has an inverted test whose handler snaps X onto property0.
        Variables.groupElements = GameManager.groupsArray[300];
        int Count31 = Variables.groupElements.ItemCount;
        if (Count31 != 0) {
            for (int i = 0; i < Variables.groupElements.Size; i++) {
                if (Variables.groupElements.Array[i] != -1 && !GameManager.myNewlyAddedInstance.containsKey(Variables.groupElements.Array[i]) && !this.myManager.getSprite(Variables.groupElements.Array[i]).isFrozen()) {
                    Variables.groupElementIndex = Variables.groupElements.Array[i];
                    Variables.firstSprite = Variables.groupElementIndex;
                    // Fires when property2 is 2880 and X is below property0, or when property2 is
                    // -2880 and X is above property0. Other property2 values never fire. Example:
                    // property2 -2880, property0 50000 and X 50001 fire. The handler puts X on
                    // property0, which makes the test false again.
                    if ((((MutableInteger) Variables.property2.get(Variables.firstSprite)).Value != 2880 || Indicators.getSpritePositionX(this.myManager, Variables.firstSprite) >= ((MutableInteger) Variables.property0.get(Variables.firstSprite)).Value) && (((MutableInteger) Variables.property2.get(Variables.firstSprite)).Value != -2880 || Indicators.getSpritePositionX(this.myManager, Variables.firstSprite) <= ((MutableInteger) Variables.property0.get(Variables.firstSprite)).Value)) {
                        if (isOccuring707920119.containsKey(Variables.groupElementIndex)) {
                            ResourceManager.MutableLongPool.recycle((MutableLong) isOccuring707920119.remove(Variables.groupElementIndex));
                            handleCondition707920119(2);
                        }
                    } else if (!isOccuring707920119.containsKey(Variables.groupElementIndex)) {
                        ResourceManager.MutableLongPool.recycle((MutableLong) isOccuring707920119.put(Variables.groupElementIndex, ResourceManager.getMutableLong().set(this.myTotalTimeElapsed)));
                        handleCondition707920119(0);
                    } else if (this.myTotalTimeElapsed - ((MutableLong) isOccuring707920119.get(Variables.groupElementIndex)).Value > 100) {
                        ResourceManager.MutableLongPool.recycle((MutableLong) isOccuring707920119.put(Variables.groupElementIndex, ResourceManager.getMutableLong().set(this.myTotalTimeElapsed)));
                        handleCondition707920119(1);
                    }
                }
            }
        }
        // Group 338 has a start trigger.
        Variables.groupElements = GameManager.groupsArray[338];
        int Count32 = Variables.groupElements.ItemCount;
        if (Count32 != 0) {
            for (int i = 0; i < Variables.groupElements.Size; i++) {
                if (Variables.groupElements.Array[i] != -1 && !GameManager.myNewlyAddedInstance.containsKey(Variables.groupElements.Array[i]) && !this.myManager.getSprite(Variables.groupElements.Array[i]).isFrozen()) {
                    Variables.groupElementIndex = Variables.groupElements.Array[i];
                    Variables.firstSprite = Variables.groupElementIndex;
                    // Needs property13 equal to 2880 and property6 equal to 0 at the same time.
                    // Here property6 is an integer, just as it is the target for group 86.
                    if (((MutableInteger) Variables.property13.get(Variables.firstSprite)).Value == 2880 && ((MutableInteger) Variables.property6.get(Variables.firstSprite)).Value == 0) {
                        if (!isOccuring14910868.containsKey(Variables.groupElementIndex)) {
                            ResourceManager.MutableLongPool.recycle((MutableLong) isOccuring14910868.put(Variables.groupElementIndex, ResourceManager.getMutableLong().set(this.myTotalTimeElapsed)));
                            handleCondition14910868(0);
                        } else if (this.myTotalTimeElapsed - ((MutableLong) isOccuring14910868.get(Variables.groupElementIndex)).Value > 100) {
                            ResourceManager.MutableLongPool.recycle((MutableLong) isOccuring14910868.put(Variables.groupElementIndex, ResourceManager.getMutableLong().set(this.myTotalTimeElapsed)));
                            handleCondition14910868(1);
                        }
                    } else if (isOccuring14910868.containsKey(Variables.groupElementIndex)) {
                        ResourceManager.MutableLongPool.recycle((MutableLong) isOccuring14910868.remove(Variables.groupElementIndex));
                        handleCondition14910868(2);
                    }
                }
            }
        }
        // Second scan of group 120, comparing a group count with a per-sprite property.
        Variables.groupElements = GameManager.groupsArray[120];
        int Count33 = Variables.groupElements.ItemCount;
        if (Count33 != 0) {
            for (int i = 0; i < Variables.groupElements.Size; i++) {
                if (Variables.groupElements.Array[i] != -1 && !GameManager.myNewlyAddedInstance.containsKey(Variables.groupElements.Array[i]) && !this.myManager.getSprite(Variables.groupElements.Array[i]).isFrozen()) {
                    Variables.groupElementIndex = Variables.groupElements.Array[i];
                    Variables.firstSprite = Variables.groupElementIndex;
                    // Scales group 70's current ItemCount by 2880 and compares it with property21.
                    // Example: 3 members give 8640. The count is read after check _1725787986 on
                    // group 70 has run in this pass.
                    if ((GameManager.groupsArray[70].ItemCount * 2880) == ((MutableInteger) Variables.property21.get(Variables.firstSprite)).Value) {
                        if (!isOccuring2019653875.containsKey(Variables.groupElementIndex)) {
                            ResourceManager.MutableLongPool.recycle((MutableLong) isOccuring2019653875.put(Variables.groupElementIndex, ResourceManager.getMutableLong().set(this.myTotalTimeElapsed)));
                            handleCondition2019653875(0);
                        } else if (this.myTotalTimeElapsed - ((MutableLong) isOccuring2019653875.get(Variables.groupElementIndex)).Value > 100) {
                            ResourceManager.MutableLongPool.recycle((MutableLong) isOccuring2019653875.put(Variables.groupElementIndex, ResourceManager.getMutableLong().set(this.myTotalTimeElapsed)));
                            handleCondition2019653875(1);
                        }
                    } else if (isOccuring2019653875.containsKey(Variables.groupElementIndex)) {
                        ResourceManager.MutableLongPool.recycle((MutableLong) isOccuring2019653875.remove(Variables.groupElementIndex));
                        handleCondition2019653875(2);
                    }
                }
            }
        }
        // Group 2 has a pair of checks on group 93's size. This one holds when group 93 is empty.
        Variables.groupElements = GameManager.groupsArray[2];
        int Count34 = Variables.groupElements.ItemCount;
        if (Count34 != 0) {
            for (int i = 0; i < Variables.groupElements.Size; i++) {
                if (Variables.groupElements.Array[i] != -1 && !GameManager.myNewlyAddedInstance.containsKey(Variables.groupElements.Array[i]) && !this.myManager.getSprite(Variables.groupElements.Array[i]).isFrozen()) {
                    Variables.groupElementIndex = Variables.groupElements.Array[i];
                    Variables.firstSprite = Variables.groupElementIndex;
                    // With ItemCount 0, the product is 0 and the test is true. Any positive count
                    // makes it false and clears the entry.
                    if ((GameManager.groupsArray[93].ItemCount * 2880) == 0) {
                        if (!isOccuring_378185876.containsKey(Variables.groupElementIndex)) {
                            ResourceManager.MutableLongPool.recycle((MutableLong) isOccuring_378185876.put(Variables.groupElementIndex, ResourceManager.getMutableLong().set(this.myTotalTimeElapsed)));
                            handleCondition_378185876(0);
                        } else if (this.myTotalTimeElapsed - ((MutableLong) isOccuring_378185876.get(Variables.groupElementIndex)).Value > 100) {
                            ResourceManager.MutableLongPool.recycle((MutableLong) isOccuring_378185876.put(Variables.groupElementIndex, ResourceManager.getMutableLong().set(this.myTotalTimeElapsed)));
                            handleCondition_378185876(1);
                        }
                    } else if (isOccuring_378185876.containsKey(Variables.groupElementIndex)) {
                        ResourceManager.MutableLongPool.recycle((MutableLong) isOccuring_378185876.remove(Variables.groupElementIndex));
                        handleCondition_378185876(2);
                    }
                }
            }
        }
        // The opposite member of the group 2 pair holds when group 93 has members.
        Variables.groupElements = GameManager.groupsArray[2];
        int Count35 = Variables.groupElements.ItemCount;
        if (Count35 != 0) {
            for (int i = 0; i < Variables.groupElements.Size; i++) {
                if (Variables.groupElements.Array[i] != -1 && !GameManager.myNewlyAddedInstance.containsKey(Variables.groupElements.Array[i]) && !this.myManager.getSprite(Variables.groupElements.Array[i]).isFrozen()) {
                    Variables.groupElementIndex = Variables.groupElements.Array[i];
                    Variables.firstSprite = Variables.groupElementIndex;
                    // Both handlers of this pair act only on status 1. property0 therefore changes
                    // only after the state has held for more than 100 time units, and again after
                    // each further 100.
                    if ((GameManager.groupsArray[93].ItemCount * 2880) > 0) {
                        if (!isOccuring1399132202.containsKey(Variables.groupElementIndex)) {
                            ResourceManager.MutableLongPool.recycle((MutableLong) isOccuring1399132202.put(Variables.groupElementIndex, ResourceManager.getMutableLong().set(this.myTotalTimeElapsed)));
                            handleCondition1399132202(0);
                        } else if (this.myTotalTimeElapsed - ((MutableLong) isOccuring1399132202.get(Variables.groupElementIndex)).Value > 100) {
                            ResourceManager.MutableLongPool.recycle((MutableLong) isOccuring1399132202.put(Variables.groupElementIndex, ResourceManager.getMutableLong().set(this.myTotalTimeElapsed)));
                            handleCondition1399132202(1);
                        }
                    } else if (isOccuring1399132202.containsKey(Variables.groupElementIndex)) {
                        ResourceManager.MutableLongPool.recycle((MutableLong) isOccuring1399132202.remove(Variables.groupElementIndex));
                        handleCondition1399132202(2);
                    }
                }
            }
        }
    }

    /**
     * Always false. Together with the empty setFrozen, this means the object cannot be paused
     * through IUpdatable.
     */
    @Override // LorlaTro.tools.IUpdatable
    public boolean isFrozen() {
        return false;
    }

    /**
     * Ignores the argument, so isFrozen keeps returning false.
     */
    @Override // LorlaTro.tools.IUpdatable
    public void setFrozen(boolean frozen) {
    }

    /**
     * All handlers use the statuses that update sends: 0 on entry, 1 on a repeat after more than
     * 100 time units, and 2 on exit. This one forwards only entry to _on_landing__58, passing the
     * same 1419840 line the check used.
     */
    private void handleCondition428076004(int conditionStatus) {
        switch (conditionStatus) {
            case 0:
                CustomEventHandler._on_landing__58(Variables.firstSprite, 1419840L);
                return;
            default:
                return;
        }
    }

    /**
     * On entry, this removes the trigger sprite's drawing and spawns sprite type 105 with its
     * default animation at the view's top-left, then repositions it. For LevelInitData.onNewSprite
     * and the code after it, firstSprite, fatherSprite and groupElementIndex are pointed at the
     * new sprite, with the trigger sprite as father. All three are restored afterward, so update
     * continues with the values it set.
     */
    private void handleCondition_261862430(int conditionStatus) {
        switch (conditionStatus) {
            case 0:
                Actions.destroySpriteDrawing(this.myManager, Variables.firstSprite, true);
                int newSprite = this.myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[198], 105, ResourceManager.mySpriteToDefaultAnimationMapping[105], 3500 * 144, 1700 * 144, 0, 0, Indicators.getScreenPositionX(this.myManager), Indicators.getScreenPositionY(this.myManager), Integer.MAX_VALUE, null, false));
                // These are saved before onNewSprite runs, because from here until the restore
                // firstSprite refers to the new sprite.
                int savedFirstSprite = Variables.firstSprite;
                int savedFatherSprite = Variables.fatherSprite;
                int savedGroupElementIndex = Variables.groupElementIndex;
                Variables.fatherSprite = Variables.firstSprite;
                Variables.firstSprite = newSprite;
                Variables.groupElementIndex = newSprite;
                LevelInitData.onNewSprite(newSprite);
                Variables.tempBasicSprite = this.myManager.getSprite(Variables.firstSprite);
                // Centers the new sprite horizontally on the father and rests its bottom on the
                // view's bottom edge: X = fatherX + fatherW/2 - newW/2 and Y = screenY +
                // canvasHeight - newH. Example: fatherX 10000, fatherW 4000 and newW 2000 give X
                // 11000.
                Actions.setPosition(Variables.tempBasicSprite, (int) ((Indicators.getSpritePositionX(this.myManager, Variables.fatherSprite) + ((((long) Indicators.getSpriteWidth(this.myManager, Variables.fatherSprite)) * 2880) / 5760)) - ((((long) Indicators.getSpriteWidth(this.myManager, Variables.firstSprite)) * 2880) / 5760)), (int) ((((long) Indicators.getScreenPositionY(this.myManager)) + Indicators.getCanvasHeight(BasicCanvas.Canvas)) - Indicators.getSpriteHeight(this.myManager, Variables.firstSprite)));
                // The new sprite's property0 takes the father's property13 value, and the
                // MutableInteger previously stored under that key goes back to the pool.
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property0.put(Variables.firstSprite, ResourceManager.getMutableInteger().setValue((int) (long) ((MutableInteger) Variables.property13.get(Variables.fatherSprite)).Value)));
                Variables.firstSprite = savedFirstSprite;
                Variables.fatherSprite = savedFatherSprite;
                Variables.groupElementIndex = savedGroupElementIndex;
                return;
            default:
                return;
        }
    }

    /**
     * On entry only, this removes the drawing of a group 70 sprite that has left the widened room
     * area. Repeats and exits do nothing.
     */
    private void handleCondition_1725787986(int conditionStatus) {
        switch (conditionStatus) {
            case 0:
                Actions.destroySpriteDrawing(this.myManager, Variables.firstSprite, true);
                return;
            default:
                return;
        }
    }

    /**
     * On entry, this destroys the group 71 sprite and every valid sprite in its property4
     * collection, then calls _on_bullet_miss__120 on each unfrozen group 120 member with the
     * trigger's property0 and property1. Here property4 is a SpriteCollection, while for group 58
     * sprites the same table holds a MutableInteger, so what a property table holds depends on the
     * sprite's group.
     */
    private void handleCondition1168676097(int conditionStatus) {
        switch (conditionStatus) {
            case 0:
                Actions.destroySpriteDrawing(this.myManager, Variables.firstSprite, true);
                int savedGroupElementIndex = Variables.groupElementIndex;
                SpriteCollection tempSpritesCollection = (SpriteCollection) Variables.property4.get(Variables.firstSprite);
                // Compaction is locked so that slot indices stay stable while members are
                // destroyed during the walk. isValid skips empty slots, and unlockCompacting must
                // follow the loop.
                tempSpritesCollection.lockCompacting();
                for (int i = 0; i < tempSpritesCollection.getLength(); i++) {
                    if (tempSpritesCollection.isValid(i)) {
                        Variables.groupElementIndex = tempSpritesCollection.getSprite(i);
                        Actions.destroySpriteDrawing(this.myManager, Variables.groupElementIndex, true);
                    }
                }
                tempSpritesCollection.unlockCompacting();
                Variables.groupElementIndex = savedGroupElementIndex;
                IntVector tempIntVector = GameManager.groupsArray[120];
                // groupsLocked[120] counts the loops currently walking group 120. It is raised
                // before the loop and lowered after, then clamped at 0. Unlike update, this loop
                // does not skip sprites listed in myNewlyAddedInstance.
                GameManager.groupsLocked[120] = GameManager.groupsLocked[120] + 1;
                for (int i = 0; i < tempIntVector.Size; i++) {
                    if (tempIntVector.Array[i] != -1 && !this.myManager.getSprite(tempIntVector.Array[i]).isFrozen()) {
                        Variables.groupElementIndex = tempIntVector.Array[i];
                        // groupElementIndex is left pointing at the last group 120 member visited.
                        // update reassigns it before its next use.
                        CustomEventHandler._on_bullet_miss__120(Variables.groupElementIndex, (int) (long) ((MutableInteger) Variables.property0.get(Variables.firstSprite)).Value, (int) (long) ((MutableInteger) Variables.property1.get(Variables.firstSprite)).Value);
                    }
                }
                GameManager.groupsLocked[120] = GameManager.groupsLocked[120] - 1;
                if (GameManager.groupsLocked[120] < 0) {
                    GameManager.groupsLocked[120] = 0;
                    return;
                }
                return;
            default:
                return;
        }
    }

    private void handleCondition_1065555902(int conditionStatus) {
        switch (conditionStatus) {
            case 0:
                CustomEventHandler._on_land__74(Variables.firstSprite, 1419840L);
                return;
            default:
                return;
        }
    }

    /**
     * Entry only: hands the edge hit to _u_turn__76. Status 1 is not forwarded, so a sprite held
     * at an edge gets one call per entry.
     */
    private void handleCondition_1077822258(int conditionStatus) {
        switch (conditionStatus) {
            case 0:
                CustomEventHandler._u_turn__76(Variables.firstSprite);
                return;
            default:
                return;
        }
    }

    /**
     * Entry only: flips Y velocity (for example, -500 becomes 500) and moves the sprite to Y 2880,
     * which is above 0, so the inverted top check reads false again.
     */
    private void handleCondition_295337577(int conditionStatus) {
        switch (conditionStatus) {
            case 0:
                Variables.tempBasicSprite = this.myManager.getSprite(Variables.firstSprite);
                Actions.setVelocityY(Variables.tempBasicSprite, Indicators.getSpriteVelocityY(this.myManager, Variables.firstSprite) * -1);
                Actions.setPositionY(Variables.tempBasicSprite, 2880);
                return;
            default:
                return;
        }
    }

    /**
     * Entry only: flips Y velocity at the bottom line, then calls _bounce__90 on each valid sprite
     * in property28, with compaction locked during the walk and groupElementIndex restored
     * afterward.
     */
    private void handleCondition1938008916(int conditionStatus) {
        switch (conditionStatus) {
            case 0:
                Variables.tempBasicSprite = this.myManager.getSprite(Variables.firstSprite);
                Actions.setVelocityY(Variables.tempBasicSprite, Indicators.getSpriteVelocityY(this.myManager, Variables.firstSprite) * -1);
                int savedGroupElementIndex = Variables.groupElementIndex;
                SpriteCollection tempSpritesCollection = (SpriteCollection) Variables.property28.get(Variables.firstSprite);
                tempSpritesCollection.lockCompacting();
                for (int i = 0; i < tempSpritesCollection.getLength(); i++) {
                    if (tempSpritesCollection.isValid(i)) {
                        Variables.groupElementIndex = tempSpritesCollection.getSprite(i);
                        CustomEventHandler._bounce__90(Variables.groupElementIndex);
                    }
                }
                tempSpritesCollection.unlockCompacting();
                Variables.groupElementIndex = savedGroupElementIndex;
                return;
            default:
                return;
        }
    }

    /**
     * Entry only: flips X velocity, then reflects the overshoot back into the room on whichever
     * side the sprite is on. The side is chosen by comparing X with the view's horizontal middle
     * (screen X + canvas width / 2), while the reflection uses the room edges 0 and room width.
     */
    private void handleCondition_560867225(int conditionStatus) {
        switch (conditionStatus) {
            case 0:
                Variables.tempBasicSprite = this.myManager.getSprite(Variables.firstSprite);
                Actions.setVelocityX(Variables.tempBasicSprite, Indicators.getSpriteVelocityX(this.myManager, Variables.firstSprite) * -1);
                // Example: screen X 0 and canvas width 80000 put the middle at 40000, so X -300
                // takes the left branch.
                if (Indicators.getSpritePositionX(this.myManager, Variables.firstSprite) < Indicators.getScreenPositionX(this.myManager) + ((2880L * Indicators.getCanvasWidth(BasicCanvas.Canvas)) / 5760L)) {
                    // Mirror the overshoot past the left edge back into the room
                    ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property25.put(Variables.firstSprite, ResourceManager.getMutableInteger().setValue((int) (0L - Indicators.getSpritePositionX(this.myManager, Variables.firstSprite)))));
                    Variables.tempBasicSprite = this.myManager.getSprite(Variables.firstSprite);
                    // Example: X -300 stores 300 in property25 and moves the sprite to X 300. X 0
                    // stores 0 and stays at 0.
                    Actions.setPositionX(Variables.tempBasicSprite, (int) (long) ((MutableInteger) Variables.property25.get(Variables.firstSprite)).Value);
                    // Linked property28 sprites are transformed only when property8 is 8 * 2880 or
                    // 9 * 2880: mode 2 on this left branch and mode 0 on the right branch.
                    if (((MutableInteger) Variables.property8.get(Variables.firstSprite)).Value == 8 * 2880 || ((MutableInteger) Variables.property8.get(Variables.firstSprite)).Value == 9 * 2880) {
                        int savedGroupElementIndex = Variables.groupElementIndex;
                        SpriteCollection tempSpritesCollection = (SpriteCollection) Variables.property28.get(Variables.firstSprite);
                        tempSpritesCollection.lockCompacting();
                        for (int i = 0; i < tempSpritesCollection.getLength(); i++) {
                            if (tempSpritesCollection.isValid(i)) {
                                Variables.groupElementIndex = tempSpritesCollection.getSprite(i);
                                Variables.tempBasicSprite = this.myManager.getSprite(Variables.groupElementIndex);
                                Actions.transformSprite(Variables.tempBasicSprite, 2, false);
                            }
                        }
                        tempSpritesCollection.unlockCompacting();
                        Variables.groupElementIndex = savedGroupElementIndex;
                        return;
                    }
                    return;
                }
                // Mirror the overshoot past the right edge back into the room
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property25.put(Variables.firstSprite, ResourceManager.getMutableInteger().setValue((int) ((((long) Indicators.getSpritePositionX(this.myManager, Variables.firstSprite)) + ((long) Indicators.getSpriteWidth(this.myManager, Variables.firstSprite))) - BasicCanvas.Canvas.myCurrentRoomLogicalWidth))));
                Variables.tempBasicSprite = this.myManager.getSprite(Variables.firstSprite);
                // Example: with room width 100000, width 5000 and X 96000, an overshoot of 1000 is
                // stored in property25 and X becomes 100000 - 5000 - 1000 = 94000.
                Actions.setPositionX(Variables.tempBasicSprite, (int) ((((long) BasicCanvas.Canvas.myCurrentRoomLogicalWidth) - Indicators.getSpriteWidth(this.myManager, Variables.firstSprite)) - ((MutableInteger) Variables.property25.get(Variables.firstSprite)).Value));
                // Same property8 test as the left branch, but this side applies transform mode 0
                // to the linked sprites.
                if (((MutableInteger) Variables.property8.get(Variables.firstSprite)).Value == 8 * 2880 || ((MutableInteger) Variables.property8.get(Variables.firstSprite)).Value == 9 * 2880) {
                    int savedGroupElementIndex2 = Variables.groupElementIndex;
                    SpriteCollection tempSpritesCollection2 = (SpriteCollection) Variables.property28.get(Variables.firstSprite);
                    tempSpritesCollection2.lockCompacting();
                    for (int i = 0; i < tempSpritesCollection2.getLength(); i++) {
                        if (tempSpritesCollection2.isValid(i)) {
                            Variables.groupElementIndex = tempSpritesCollection2.getSprite(i);
                            Variables.tempBasicSprite = this.myManager.getSprite(Variables.groupElementIndex);
                            Actions.transformSprite(Variables.tempBasicSprite, 0, false);
                        }
                    }
                    tempSpritesCollection2.unlockCompacting();
                    Variables.groupElementIndex = savedGroupElementIndex2;
                    return;
                }
                return;
            default:
                return;
        }
    }

    /**
     * Entry at the midpoint: sets X acceleration to minus the current X velocity (for example,
     * velocity 3000 gives -3000). It writes 2880 back into property2, the value the check already
     * required, so the target check of the pair still matches.
     */
    private void handleCondition1461947627(int conditionStatus) {
        switch (conditionStatus) {
            case 0:
                Variables.tempBasicSprite = this.myManager.getSprite(Variables.firstSprite);
                Actions.setAccelerationX(Variables.tempBasicSprite, ((int) (0L - Indicators.getSpriteVelocityX(this.myManager, Variables.firstSprite))) + 0);
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property2.put(Variables.firstSprite, ResourceManager.getMutableInteger().setValue(2880)));
                return;
            default:
                return;
        }
    }

    /**
     * At the target: puts the right edge exactly on property6 (X = property6 - width), then calls
     * _stop__86.
     */
    private void handleCondition_621377610(int conditionStatus) {
        switch (conditionStatus) {
            case 0:
                Variables.tempBasicSprite = this.myManager.getSprite(Variables.firstSprite);
                Actions.setPositionX(Variables.tempBasicSprite, (int) (((long) ((MutableInteger) Variables.property6.get(Variables.firstSprite)).Value) - Indicators.getSpriteWidth(this.myManager, Variables.firstSprite)));
                CustomEventHandler._stop__86(Variables.firstSprite);
                return;
            default:
                return;
        }
    }

    /**
     * Leftward counterpart of handleCondition1461947627. It applies the same deceleration rule,
     * and property2 stays at -2880.
     */
    private void handleCondition1359467908(int conditionStatus) {
        switch (conditionStatus) {
            case 0:
                Variables.tempBasicSprite = this.myManager.getSprite(Variables.firstSprite);
                Actions.setAccelerationX(Variables.tempBasicSprite, ((int) (0L - Indicators.getSpriteVelocityX(this.myManager, Variables.firstSprite))) + 0);
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property2.put(Variables.firstSprite, ResourceManager.getMutableInteger().setValue(-2880)));
                return;
            default:
                return;
        }
    }

    /**
     * Leftward target: the left edge is set to property6, then _stop__86 is called.
     */
    private void handleCondition1004907681(int conditionStatus) {
        switch (conditionStatus) {
            case 0:
                Variables.tempBasicSprite = this.myManager.getSprite(Variables.firstSprite);
                Actions.setPositionX(Variables.tempBasicSprite, (int) (long) ((MutableInteger) Variables.property6.get(Variables.firstSprite)).Value);
                CustomEventHandler._stop__86(Variables.firstSprite);
                return;
            default:
                return;
        }
    }

    /**
     * Vertical counterpart: Y acceleration becomes minus the Y velocity, and property2 is
     * rewritten as 11520.
     */
    private void handleCondition_1328610308(int conditionStatus) {
        switch (conditionStatus) {
            case 0:
                Variables.tempBasicSprite = this.myManager.getSprite(Variables.firstSprite);
                Actions.setAccelerationY(Variables.tempBasicSprite, ((int) (0L - Indicators.getSpriteVelocityY(this.myManager, Variables.firstSprite))) + 0);
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property2.put(Variables.firstSprite, ResourceManager.getMutableInteger().setValue(11520)));
                return;
            default:
                return;
        }
    }

    /**
     * Puts the bottom edge on property7 (Y = property7 - height), then calls _stop__86.
     */
    private void handleCondition1322368103(int conditionStatus) {
        switch (conditionStatus) {
            case 0:
                Variables.tempBasicSprite = this.myManager.getSprite(Variables.firstSprite);
                Actions.setPositionY(Variables.tempBasicSprite, (int) (((long) ((MutableInteger) Variables.property7.get(Variables.firstSprite)).Value) - Indicators.getSpriteHeight(this.myManager, Variables.firstSprite)));
                CustomEventHandler._stop__86(Variables.firstSprite);
                return;
            default:
                return;
        }
    }

    /**
     * Upward counterpart: applies the Y deceleration and rewrites property2 as 8640, equal to the
     * 3 * 2880 the check compares with.
     */
    private void handleCondition1953904459(int conditionStatus) {
        switch (conditionStatus) {
            case 0:
                Variables.tempBasicSprite = this.myManager.getSprite(Variables.firstSprite);
                Actions.setAccelerationY(Variables.tempBasicSprite, ((int) (0L - Indicators.getSpriteVelocityY(this.myManager, Variables.firstSprite))) + 0);
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property2.put(Variables.firstSprite, ResourceManager.getMutableInteger().setValue(8640)));
                return;
            default:
                return;
        }
    }

    /**
     * Puts the top edge on property7, then calls _stop__86.
     */
    private void handleCondition1545998017(int conditionStatus) {
        switch (conditionStatus) {
            case 0:
                Variables.tempBasicSprite = this.myManager.getSprite(Variables.firstSprite);
                Actions.setPositionY(Variables.tempBasicSprite, (int) (long) ((MutableInteger) Variables.property7.get(Variables.firstSprite)).Value);
                CustomEventHandler._stop__86(Variables.firstSprite);
                return;
            default:
                return;
        }
    }

    /**
     * Entry only: shows global_intVolatile[0] in text slot 0 of the sprite's canvas after the
     * label, then stores that value in property0. The check then stays false until the global
     * changes again.
     */
    private void handleCondition_466981329(int conditionStatus) {
        switch (conditionStatus) {
            case 0:
                this.myManager.getSpriteCanvas(Variables.firstSprite).setText(0, ResourceManager.getMutableString().append("_DEBUG = ").appendPrecised(Variables.global_intVolatile[0]), true);
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property0.put(Variables.firstSprite, ResourceManager.getMutableInteger().setValue(Variables.global_intVolatile[0])));
                return;
            default:
                return;
        }
    }

    /**
     * Entry only: raises the shared threshold by 28,800,000 and calls _add_life__58 on each
     * unfrozen group 58 member. Example: a threshold of 28,800,000 with property1 at 30,000,000
     * fires once and moves the threshold to 57,600,000. Because the threshold is shared, one
     * firing also raises the bar for the group 120 members visited later in the same loop.
     */
    private void handleCondition_1755863628(int conditionStatus) {
        switch (conditionStatus) {
            case 0:
                Variables.global_intVolatile[12] = 8 * 3600 * 1000 * 1 + Variables.global_intVolatile[12];
                IntVector intVector = GameManager.groupsArray[58];
                // Uses the same lock counting and clamping at 0 as the group 120 loop in
                // handleCondition1168676097, here for group 58.
                GameManager.groupsLocked[58] = GameManager.groupsLocked[58] + 1;
                for (int i = 0; i < intVector.Size; i++) {
                    if (intVector.Array[i] != -1 && !this.myManager.getSprite(intVector.Array[i]).isFrozen()) {
                        Variables.groupElementIndex = intVector.Array[i];
                        CustomEventHandler._add_life__58(Variables.groupElementIndex);
                    }
                }
                GameManager.groupsLocked[58] = GameManager.groupsLocked[58] - 1;
                if (GameManager.groupsLocked[58] < 0) {
                    GameManager.groupsLocked[58] = 0;
                    return;
                }
                return;
            default:
                return;
        }
    }

    /**
     * Acts on entry only, and only when property0 is 2880. If global_intVolatile[8] equals
     * property20, each unfrozen group 32 member has property1 reset to 0, global_intVolatile[9]
     * becomes 2880, and timed task 20 is added on this sprite with argument 1500. Otherwise,
     * global_intVolatile[8] grows by 2880 and each group 137 member gets _set_level_layout__137
     * with global_intVolatile[3].
     */
    private void handleCondition2019653875(int conditionStatus) {
        switch (conditionStatus) {
            case 0:
                if (((MutableInteger) Variables.property0.get(Variables.firstSprite)).Value == 2880) {
                    // Example: a global of 5760 with property20 8640 takes the other path and
                    // raises the global to 8640. A later entry with the same property20 then takes
                    // this path.
                    if (((long) Variables.global_intVolatile[8]) == ((MutableInteger) Variables.property20.get(Variables.firstSprite)).Value) {
                        IntVector intVector = GameManager.groupsArray[32];
                        GameManager.groupsLocked[32] = GameManager.groupsLocked[32] + 1;
                        for (int i = 0; i < intVector.Size; i++) {
                            if (intVector.Array[i] != -1 && !this.myManager.getSprite(intVector.Array[i]).isFrozen()) {
                                Variables.groupElementIndex = intVector.Array[i];
                                int currentVariableId = Variables.groupElementIndex;
                                int oldValue = ((MutableInteger) Variables.property1.get(Variables.groupElementIndex)).Value;
                                int temp = 0;
                                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property1.put(Variables.groupElementIndex, ResourceManager.getMutableInteger().setValue(temp)));
                                // variableChangedEvent(34, id) is sent only when the stored value
                                // really changed, so members already at 0 raise no event.
                                if (oldValue != temp) {
                                    BasicCanvas.Canvas.variableChangedEvent(34, currentVariableId);
                                }
                            }
                        }
                        GameManager.groupsLocked[32] = GameManager.groupsLocked[32] - 1;
                        if (GameManager.groupsLocked[32] < 0) {
                            GameManager.groupsLocked[32] = 0;
                        }
                        Variables.global_intVolatile[9] = 2880;
                        Variables.tempBasicSprite = this.myManager.getSprite(Variables.firstSprite);
                        Actions.addTimedTask(20, Variables.firstSprite, Variables.tempBasicSprite, 1500, false);
                        return;
                    }
                    // Each entry that misses the match advances global_intVolatile[8] by one step
                    // of 2880 before the group 137 layout calls.
                    Variables.global_intVolatile[8] = Variables.global_intVolatile[8] + 2880;
                    IntVector intVector2 = GameManager.groupsArray[137];
                    GameManager.groupsLocked[137] = GameManager.groupsLocked[137] + 1;
                    for (int i = 0; i < intVector2.Size; i++) {
                        if (intVector2.Array[i] != -1 && !this.myManager.getSprite(intVector2.Array[i]).isFrozen()) {
                            Variables.groupElementIndex = intVector2.Array[i];
                            CustomEventHandler._set_level_layout__137(Variables.groupElementIndex, Variables.global_intVolatile[3]);
                        }
                    }
                    GameManager.groupsLocked[137] = GameManager.groupsLocked[137] - 1;
                    if (GameManager.groupsLocked[137] < 0) {
                        GameManager.groupsLocked[137] = 0;
                        return;
                    }
                    return;
                }
                return;
            default:
                return;
        }
    }

    /**
     * Entry only: stops horizontal motion, sets property1 to 2880, and pins X on screen X +
     * property0, the same line the check tested.
     */
    private void handleCondition496823354(int conditionStatus) {
        switch (conditionStatus) {
            case 0:
                Variables.tempBasicSprite = this.myManager.getSprite(Variables.firstSprite);
                Actions.setVelocityX(Variables.tempBasicSprite, 0);
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property1.put(Variables.firstSprite, ResourceManager.getMutableInteger().setValue(2880)));
                Actions.setPositionX(Variables.tempBasicSprite, (int) (((long) Indicators.getScreenPositionX(this.myManager)) + ((MutableInteger) Variables.property0.get(Variables.firstSprite)).Value));
                return;
            default:
                return;
        }
    }

    /**
     * Entry only: stops horizontal motion and pins X on the view's right edge (screen X + canvas
     * width).
     */
    private void handleCondition_1219872427(int conditionStatus) {
        switch (conditionStatus) {
            case 0:
                Variables.tempBasicSprite = this.myManager.getSprite(Variables.firstSprite);
                Actions.setVelocityX(Variables.tempBasicSprite, 0);
                Actions.setPositionX(Variables.tempBasicSprite, (int) (((long) Indicators.getScreenPositionX(this.myManager)) + Indicators.getCanvasWidth(BasicCanvas.Canvas)));
                return;
            default:
                return;
        }
    }

    /**
     * Entry only: shows global_intVolatile[5] after its label in text slot 0, then stores it in
     * property0, which ends the event until the global changes.
     */
    private void handleCondition49914317(int conditionStatus) {
        switch (conditionStatus) {
            case 0:
                this.myManager.getSpriteCanvas(Variables.firstSprite).setText(0, ResourceManager.getMutableString().append("invinsible = ").appendPrecised(Variables.global_intVolatile[5]), true);
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property0.put(Variables.firstSprite, ResourceManager.getMutableInteger().setValue(Variables.global_intVolatile[5])));
                return;
            default:
                return;
        }
    }

    /**
     * Entry only: shows global_intVolatile[6] after its label in text slot 0, then stores it in
     * property0 to end the event.
     */
    private void handleCondition1817815820(int conditionStatus) {
        switch (conditionStatus) {
            case 0:
                this.myManager.getSpriteCanvas(Variables.firstSprite).setText(0, ResourceManager.getMutableString().append("scene_dbg = ").appendPrecised(Variables.global_intVolatile[6]), true);
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property0.put(Variables.firstSprite, ResourceManager.getMutableInteger().setValue(Variables.global_intVolatile[6])));
                return;
            default:
                return;
        }
    }

    /**
     * Entry only: pins Y at the canvas height, stops vertical motion, and calls _on_knock_end__212
     * on each valid sprite in property1, which for group 211 sprites is a SpriteCollection.
     */
    private void handleCondition1510177224(int conditionStatus) {
        switch (conditionStatus) {
            case 0:
                Variables.tempBasicSprite = this.myManager.getSprite(Variables.firstSprite);
                Actions.setPositionY(Variables.tempBasicSprite, Indicators.getCanvasHeight(BasicCanvas.Canvas));
                Actions.setVelocityY(Variables.tempBasicSprite, 0);
                int savedGroupElementIndex = Variables.groupElementIndex;
                SpriteCollection tempSpritesCollection = (SpriteCollection) Variables.property1.get(Variables.firstSprite);
                tempSpritesCollection.lockCompacting();
                for (int i = 0; i < tempSpritesCollection.getLength(); i++) {
                    if (tempSpritesCollection.isValid(i)) {
                        Variables.groupElementIndex = tempSpritesCollection.getSprite(i);
                        CustomEventHandler._on_knock_end__212(Variables.groupElementIndex);
                    }
                }
                tempSpritesCollection.unlockCompacting();
                Variables.groupElementIndex = savedGroupElementIndex;
                return;
            default:
                return;
        }
    }

    /**
     * Entry only: pins X on the bound the check used (canvas width - width - 5760) and stops X
     * motion.
     */
    private void handleCondition_691225715(int conditionStatus) {
        switch (conditionStatus) {
            case 0:
                Variables.tempBasicSprite = this.myManager.getSprite(Variables.firstSprite);
                Actions.setPositionX(Variables.tempBasicSprite, (int) ((((long) Indicators.getCanvasWidth(BasicCanvas.Canvas)) - Indicators.getSpriteWidth(this.myManager, Variables.firstSprite)) - 5760L));
                Actions.setVelocityX(Variables.tempBasicSprite, 0);
                return;
            default:
                return;
        }
    }

    /**
     * Entry only: pins the sprite at Y 1080000 with no Y velocity or acceleration, and sets
     * property4 to 5 * 2880 = 14400, sending variableChangedEvent(24, id) only if it changed. It
     * then starts animation sequence 34 once and adds timed task 30 with argument 400 to each
     * unfrozen group 185 member.
     */
    private void handleCondition190923631(int conditionStatus) {
        switch (conditionStatus) {
            case 0:
                Variables.tempBasicSprite = this.myManager.getSprite(Variables.firstSprite);
                Actions.setVelocityY(Variables.tempBasicSprite, 0);
                Actions.setAccelerationY(Variables.tempBasicSprite, 0);
                Actions.setPositionY(Variables.tempBasicSprite, 1080000);
                int currentVariableId = Variables.firstSprite;
                int oldValue = ((MutableInteger) Variables.property4.get(Variables.firstSprite)).Value;
                int temp = 5 * 2880;
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property4.put(Variables.firstSprite, ResourceManager.getMutableInteger().setValue(temp)));
                if (oldValue != temp) {
                    BasicCanvas.Canvas.variableChangedEvent(24, currentVariableId);
                }
                Variables.tempBasicSprite = this.myManager.getSprite(Variables.firstSprite);
                Actions.setAnimationSequenceRunOnce(this.myManager, Variables.tempBasicSprite, 34, true);
                IntVector intVector = GameManager.groupsArray[185];
                GameManager.groupsLocked[185] = GameManager.groupsLocked[185] + 1;
                for (int i = 0; i < intVector.Size; i++) {
                    if (intVector.Array[i] != -1 && !this.myManager.getSprite(intVector.Array[i]).isFrozen()) {
                        Variables.groupElementIndex = intVector.Array[i];
                        Variables.tempBasicSprite = this.myManager.getSprite(Variables.groupElementIndex);
                        Actions.addTimedTask(30, Variables.groupElementIndex, Variables.tempBasicSprite, 400, false);
                    }
                }
                GameManager.groupsLocked[185] = GameManager.groupsLocked[185] - 1;
                if (GameManager.groupsLocked[185] < 0) {
                    GameManager.groupsLocked[185] = 0;
                    return;
                }
                return;
            default:
                return;
        }
    }

    /**
     * Entry only: halves Y acceleration through (2880 * a) / 5760 in long. For example, 1000
     * becomes 500 and -1001 becomes -500, since Java division truncates toward zero. It then adds
     * timed task 43 with argument 400. Status 1 is ignored, so one long fall halves the
     * acceleration only once.
     */
    private void handleCondition_1550644922(int conditionStatus) {
        switch (conditionStatus) {
            case 0:
                Variables.tempBasicSprite = this.myManager.getSprite(Variables.firstSprite);
                Actions.setAccelerationY(Variables.tempBasicSprite, ((int) ((2880L * Indicators.getSpriteAccelerationY(this.myManager, Variables.firstSprite)) / 5760L)) + 0);
                Actions.addTimedTask(43, Variables.firstSprite, Variables.tempBasicSprite, 400, false);
                return;
            default:
                return;
        }
    }

    /**
     * Entry only: applies transform mode 2 when X passes the canvas width.
     */
    private void handleCondition_1066908298(int conditionStatus) {
        switch (conditionStatus) {
            case 0:
                Variables.tempBasicSprite = this.myManager.getSprite(Variables.firstSprite);
                Actions.transformSprite(Variables.tempBasicSprite, 2, false);
                return;
            default:
                return;
        }
    }

    /**
     * Entry only: applies transform mode 0 when X goes below 0.
     */
    private void handleCondition192647049(int conditionStatus) {
        switch (conditionStatus) {
            case 0:
                Variables.tempBasicSprite = this.myManager.getSprite(Variables.firstSprite);
                Actions.transformSprite(Variables.tempBasicSprite, 0, false);
                return;
            default:
                return;
        }
    }

    /**
     * Entry only: flips Y velocity once the sprite is 14400 or more from property3. The flip
     * happens once per entry, not while the distance stays large.
     */
    private void handleCondition_184478800(int conditionStatus) {
        switch (conditionStatus) {
            case 0:
                Variables.tempBasicSprite = this.myManager.getSprite(Variables.firstSprite);
                Actions.setVelocityY(Variables.tempBasicSprite, Indicators.getSpriteVelocityY(this.myManager, Variables.firstSprite) * -1);
                return;
            default:
                return;
        }
    }

    /**
     * Entry only: zeroes X velocity and acceleration and puts X on property0, which makes the
     * inverted test hold again.
     */
    private void handleCondition707920119(int conditionStatus) {
        switch (conditionStatus) {
            case 0:
                Variables.tempBasicSprite = this.myManager.getSprite(Variables.firstSprite);
                Actions.setVelocityX(Variables.tempBasicSprite, 0);
                Actions.setAccelerationX(Variables.tempBasicSprite, 0);
                Actions.setPositionX(Variables.tempBasicSprite, (int) (long) ((MutableInteger) Variables.property0.get(Variables.firstSprite)).Value);
                return;
            default:
                return;
        }
    }

    /**
     * Status 1 only: entry and exit do nothing. property0 becomes 0 at the first repeat, after
     * group 93 has been empty for more than 100 time units, and is rewritten at each later repeat.
     */
    private void handleCondition_378185876(int conditionStatus) {
        switch (conditionStatus) {
            case 1:
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property0.put(Variables.firstSprite, ResourceManager.getMutableInteger().setValue(0)));
                return;
            default:
                return;
        }
    }

    /**
     * Status 1 only, like handleCondition_378185876, but it stores 2880 while group 93 has
     * members.
     */
    private void handleCondition1399132202(int conditionStatus) {
        switch (conditionStatus) {
            case 1:
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property0.put(Variables.firstSprite, ResourceManager.getMutableInteger().setValue(2880)));
                return;
            default:
                return;
        }
    }

    /**
     * Entry only: calls _Start__341 for each valid sprite in the property8 collection, locking
     * compaction during the walk and restoring groupElementIndex afterward.
     */
    private void handleCondition14910868(int conditionStatus) {
        switch (conditionStatus) {
            case 0:
                int savedGroupElementIndex = Variables.groupElementIndex;
                SpriteCollection tempSpritesCollection = (SpriteCollection) Variables.property8.get(Variables.firstSprite);
                tempSpritesCollection.lockCompacting();
                for (int i = 0; i < tempSpritesCollection.getLength(); i++) {
                    if (tempSpritesCollection.isValid(i)) {
                        Variables.groupElementIndex = tempSpritesCollection.getSprite(i);
                        CustomEventHandler._Start__341(Variables.groupElementIndex);
                    }
                }
                tempSpritesCollection.unlockCompacting();
                Variables.groupElementIndex = savedGroupElementIndex;
                return;
            default:
                return;
        }
    }
}
