/*
 * Buffers raw touch input per finger and turns it, once per game tick, into down (type 1), move
 * (type 2) and up (type 4) handling for the game's sprites and groups. The handler's
 * pushTouchEvent sends each event to one of eight TouchEventManager instances, which merge events
 * and store them in a small ring buffer under a lock. On each update tick a manager pops at most
 * one event, converts and clamps its coordinates, and decides whether a down, move or up is due.
 * It then runs handleLocalEvents, which hit-tests sprites and feeds the grab-and-drop logic, and
 * after that dispatchGlobalEvent, which runs group-wide reactions. Hit tests rely on the cursor
 * sprite and circle built by clearState, and prepareToFlushOnUnfreeze must precede
 * flushOnUnfreeze. Game state is shared through static fields of Variables and GameManager, such
 * as Variables.firstSprite and the group lock counters.
 */
package LorlaTro.events;

import LorlaTro.AbstractCanvas;
import LorlaTro.BasicCanvas;
import LorlaTro.SubFunctions_1;
import LorlaTro.tools.Actions;
import LorlaTro.tools.BasicSprite;
import LorlaTro.tools.Defines;
import LorlaTro.tools.IUpdatable;
import LorlaTro.tools.Indicators;
import LorlaTro.tools.IntVector;
import LorlaTro.tools.PhysicalSprite;
import LorlaTro.tools.SpriteCollection;
import LorlaTro.tools.SuperMath;
import LorlaTro.tools.Variables;
import LorlaTro.tools.collision.Circle;
import LorlaTro.tools.java.MutableInteger;

import java.util.Vector;

import platforms.Android.MovableSprite;
import platforms.base.ResourceManager;

/**
 * The touch event handler updates the game state each time a touch event occurs.
 * 
 */
public class TouchEventHandler implements IUpdatable {
	
	/**
	 * Set by the constructor to the most recently built handler and returned by getInstance; it is
	 * null until a handler is constructed.
	 */
	private static TouchEventHandler myInstance;

	/**
	 * The descriptors of the available cursor sizes
	 */
	private static final int  [][] mTouchTesterDescriptors = Variables.__arraydataInt2D[94];

	/**
	 * Indexed by a sprite's first group id minus 11 in getTouchFlags; each entry packs the group's
	 * touch-type mask in its low 16 bits and its pixel-accuracy mask in the high 16 bits.
	 */
	private static int [] SPRITE_TOUCH_FLAGS = Variables.__arraydataInt[51];
	
	/**
	 * Half of the chosen descriptor's width; checkCollision subtracts it so the cursor sprite is
	 * centred on the touch point.
	 */
	private int myHalfTouchWidth;

	/**
	 * Half of the chosen descriptor's height, used like myHalfTouchWidth for vertical centring.
	 */
	private int myHalfTouchHeight;

	/**
	 * The circle structure representing the cursor in points
	 */
	private Circle myCursorCircle = new Circle(0, 0, 0);

	/**
	 * Pooled physical sprite sized from the chosen descriptor and moved to the touch point for
	 * pixel-level tests; it stays null until initPointerChecker runs from clearState.
	 */
	private PhysicalSprite myCursorSprite;
	
	private final int MAX_TOUCH_EVENTS_PER_SEQUENCE = 2;
	
	/**
	 * Capacity checked by the jump-splitting rule in pushTouchEvent; the ring buffer itself holds
	 * one slot more than this.
	 */
	private final int MAX_TOUCH_EVENTS = 4;
	
	/**
	 * One manager per finger id 0 to 7; the handler's pushTouchEvent ignores any id at or above
	 * this length.
	 */
	private TouchEventManager[] mTouchEventManagers = new TouchEventManager[8];
	
	private GameManager myManager;

	/**
	 * Queried in each manager's update to see whether the current screen suppresses keys, which
	 * switches that manager into pause-flush mode.
	 */
	private BasicCanvas myCanvas;
	
	/**
	 * Mutable event record reused in place: buffer slots are overwritten by later pushes and
	 * merges, so a held reference can change after it is read.
	 */
	static class TouchEvent {
		
		public int X;
		public int Y;
		public int Type;
		public void set(int x, int y, int type) {
			X = x;
			Y = y;
			Type = type;
		}
	}
	
	/**
	 * Registers this object as the static instance and creates all eight managers; the cursor
	 * sprite is not built here but in clearState.
	 */
	public TouchEventHandler(BasicCanvas canvas, GameManager manager) {
		myManager = manager;
		myCanvas = canvas;
		myInstance = this;
	    for (int i = 0; i < mTouchEventManagers.length;++i) {
	    	mTouchEventManagers[i] = new TouchEventManager(i);
	    }
	}

	/**
	 * Initializes the cursor size
	 */
	private void initPointerChecker() {
		// Starts from the first descriptor; because currentScore begins at Integer.MAX_VALUE, the
		// first loop pass always replaces it, so this default only survives an empty table.
		int [] touchDesc = mTouchTesterDescriptors[0];
		int currentScore = Integer.MAX_VALUE;
		for (int i = 0; i < mTouchTesterDescriptors.length; ++i) {
			// Converts the descriptor's width (entry 3) and, on the next line, its height (entry
			// 4) through unPrecise, the internal-to-logical ratio and the screen DPI; integer
			// division truncates the result.
			int spritePhysWidth = Defines.unPrecise(mTouchTesterDescriptors[i][3]) * (int)Defines.InternalToLogicalWidthRatio / AbstractCanvas.DPI;
			int spritePhysHeight = Defines.unPrecise(mTouchTesterDescriptors[i][4]) * (int)Defines.InternalToLogicalHeightRatio / AbstractCanvas.DPI;
		
			// The score is the distance of whichever dimension lies nearer to 690, and the lowest
			// score wins; ties keep the earlier descriptor. Example: physical widths 600 and 700
			// with large height gaps score 90 and 10, so the second is chosen.
			int score = Math.min(SuperMath.abs(690 - spritePhysWidth), SuperMath.abs(690 - spritePhysHeight)); 
			if (score < currentScore) {
				touchDesc = mTouchTesterDescriptors[i];
				currentScore = score;
			}
		}
		
		// Takes pooled instance kind 1, casts it to MovableSprite and initialises it from
		// descriptor entries 1 and 2; it becomes the drawable part of the cursor.
		MovableSprite movableSprite = (MovableSprite)ResourceManager.getPooledInstance(1);
		movableSprite.initMovableSprite(touchDesc[1], touchDesc[2], null);
		
		// Pooled instance kind 0 becomes the physical cursor sprite, sized from descriptor entries
		// 3 and 4 and wrapping the movable sprite.
		myCursorSprite = (PhysicalSprite)ResourceManager.getPooledInstance(0);
		myCursorSprite.initPhysicalSprite(movableSprite, touchDesc[3], touchDesc[4], 0, 0, null, false);
		// Integer halving truncates: an odd width of 41 gives 20.
		myHalfTouchWidth = touchDesc[3] / 2;
		myHalfTouchHeight = touchDesc[4] / 2;
		// Using the larger half makes the cursor circle cover the longer side of the chosen
		// rectangle, so a circle test is at least as generous as the rectangle in both directions.
		myCursorCircle.Radius = Math.max(myHalfTouchWidth, myHalfTouchHeight);
	}

	/**
	 * Returns the handler set by the most recent constructor call, or null if none has been built.
	 */
	public static TouchEventHandler getInstance() {
		return myInstance;
	}

	/**
	 * Clears the global state of the touch event handler
	 */
	public void clearState() {
		// Each call rebuilds the cursor from fresh pooled instances before resetting every
		// manager, so it must have run before any hit test uses the cursor.
		initPointerChecker();
	    for (int i = 0; i < mTouchEventManagers.length;++i) {
	    	mTouchEventManagers[i].clearState();
	    }
	}

	/**
	 * Snapshots each manager's last handled event, previous pushed event and start flag;
	 * flushOnUnfreeze later restores these, so this call has to come first.
	 */
	public final void prepareToFlushOnUnfreeze() {
	    for (int i = 0; i < mTouchEventManagers.length;++i) {
	    	mTouchEventManagers[i].prepareToFlushOnUnfreeze();
	    }
	}

	/**
	 * Restores every manager's snapshot and arms it to emit a closing type 4 event on its next
	 * update.
	 */
	public final void flushOnUnfreeze() {
	    for (int i = 0; i < mTouchEventManagers.length;++i) {
	    	mTouchEventManagers[i].flushOnUnfreeze();
	    }
	}

	/**
	 * Per-finger queue and state machine; as an inner class it reads the handler's manager,
	 * canvas, cursor and limits directly.
	 */
	class TouchEventManager {

		/**
		 * Lock shared by the input side (pushTouchEvent) and the tick side (update,
		 * popPendingEvent); all buffer indices and counters change only while it is held.
		 */
		private final Object mSyncObject = new Object();
		/**
		 * Set by flushOnUnfreeze and consumed by the next update, which then pushes a closing
		 * event and enters pause-flush mode.
		 */
		private boolean mStartFlushing = false;
		
		/**
		 * Fills every ring slot once so later pushes only overwrite existing objects; the buffer
		 * array exists here already because field initialisers run before the constructor body.
		 */
		public TouchEventManager(int fingerId) {
			mFingerId = fingerId;
		    for (int i = 0; i < mTouchEventBuffer.length;++i) {
		    	mTouchEventBuffer[i] = new TouchEvent();
		    }
		}

		private int myLastTouchX;

		private int myLastTouchY;

		/**
		 * The slot most recently popped. It stays in place while the queue is empty, so a held
		 * move (type 2) keeps producing move processing on every tick while a down or up is acted
		 * on only once.
		 */
		private TouchEvent mLastHandledEvent;

		/**
		 * Backups written by prepareToFlushOnUnfreeze and put back by flushOnUnfreeze; the two
		 * event references are nulled after the restore.
		 */
		private TouchEvent mBackupLastHandledEvent = null;
		private TouchEvent mBackupPreviousTouchEvent = null;
		private boolean mBackupProcessedStart = false;

		/**
		 * Sprite currently being hit-tested by checkCollision; setSpriteForCollisionTest changes
		 * it and clears the cached results.
		 */
		PhysicalSprite myPhysicalSpriteToTest;

		/**
		 * Sprite grabbed on a down event; it receives local event 8 on moves and 16 when the
		 * finger lifts, and is released when it dies or changes uid.
		 */
		BasicSprite mySpriteToDrop;
		
		/**
		 * Uid captured at grab time; comparing it later with the sprite's current myUID lets a
		 * reused sprite object be told apart from the grabbed one. It is -1 while nothing is
		 * grabbed.
		 */
		int mySpriteToDropUid;

		/**
		 * Bitmask of the collision tests already run for the current candidate; bit 1 is the
		 * circle test and bit 4 the pixel test.
		 */
		private int myCheckedFlags = 0;

		/**
		 * Bitmask of the results for the tests recorded in myCheckedFlags, so later flag bits on
		 * the same sprite reuse the first answer.
		 */
		private int myCheckedCollisionResults = 0;

		/**
		 * The X coordinate (in points) of the latest touched or moved point
		 */
		private int myTouchX;

		/**
		 * The Y coordinate (in points) of the latest touched or moved point
		 */
		private int myTouchY;

		/**
		 * Screen position plus GameManager world offset, recomputed on every update even without a
		 * new event, so it follows a scrolling world while the finger rests.
		 */
		private int myWorldTouchX;

		private int myWorldTouchY;

		/**
		 * Indicates whether the global starting event sequence was processed
		 */
		private boolean mProcessedStart = false;

		private boolean mTextBubbleProcessedStart = false;

		/**
		 * Write and read indices start at -1 so the first push and the first pop both land on slot
		 * 0; each advances modulo the buffer length.
		 */
		private int mCurrentTouchEventWriteIndex = -1;
		private int mCurrentTouchEventReadIndex = -1;
		/**
		 * Events pushed but not yet popped; merging only happens while this is above zero.
		 */
		private int mPendingTouchEvents = 0;
		/**
		 * Incremented for each pushed down (type 1) and decremented for each popped up (type 4),
		 * so it counts sequences still open in the queue.
		 */
		private int mPendingSequences = 0;
		private long mLastTouchTime = 0;

		/**
		 * The slot written last; pushTouchEvent chooses its action from this event's Type and
		 * merges rewrite it in place. It is null before the first down and after clearState.
		 */
		private TouchEvent mPreviousTouchEvent;
		
		/**
		 * While set, pushTouchEvent drops every event; update sets it when the screen suppresses
		 * keys or a flush starts, and clears it only once the queue has drained.
		 */
		private boolean mPauseFlushMode;
		
		/**
		 * Five slots for MAX_TOUCH_EVENTS of four.
		 */
		private TouchEvent[] mTouchEventBuffer = new TouchEvent[MAX_TOUCH_EVENTS + 1];

		/**
		 * Position of the latest down in the queue; merges into a pending down move it as well.
		 */
		private TouchEvent mCurrentSequenceStartEvent = new TouchEvent();
		/**
		 * Two elapsed-time accumulators in milliseconds: index 0 gates the 30 ms move channel and
		 * index 1 the 20 ms channel.
		 */
		private long[] mEventTime = new long[2];
		/**
		 * Last fired position per channel: entries 0 and 1 are x and y for channel 0, entries 2
		 * and 3 for channel 1; a channel fires only if the point differs from these.
		 */
		private int [] mEventPosition = new int[4];
		/**
		 * Manager index; handlers receive it as (mFingerId + 1) * 2880.
		 */
		private final int mFingerId;

		/**
		 * Clears the state of the last touched point
		 */
		public void clearState() {
			// Resets the queue and sequence state under the lock; mPauseFlushMode, mStartFlushing
			// and the backups are left unchanged.
			synchronized (mSyncObject) {
				mProcessedStart = false;
			    mLastHandledEvent = null;
			    mPreviousTouchEvent = null;
			    mCurrentTouchEventWriteIndex = -1;
			    mCurrentTouchEventReadIndex = -1;
			    mPendingSequences = 0;
			    mPendingTouchEvents = 0;
				mPreviousTouchEvent = null;
				// Releases any grab and, on the next line, clears the collision target together
				// with its cached results.
				setDraggedObject(null);
				setSpriteForCollisionTest(null);
			}
		}

		/**
		 * Taken under the lock so the three values form a consistent snapshot against concurrent
		 * pushes.
		 */
		public final void prepareToFlushOnUnfreeze() {
			synchronized (mSyncObject) {
				mBackupLastHandledEvent = mLastHandledEvent;
				mBackupPreviousTouchEvent = mPreviousTouchEvent;
				mBackupProcessedStart = mProcessedStart;
			}
		}

		/**
		 * Sets mStartFlushing so the next update pushes a closing type 4 at the restored last
		 * position; mBackupProcessedStart is left as it was.
		 */
		public final void flushOnUnfreeze() {
			synchronized (mSyncObject) {
				mStartFlushing = true;
				mLastHandledEvent = mBackupLastHandledEvent;
				mPreviousTouchEvent = mBackupPreviousTouchEvent;
				mProcessedStart = mBackupProcessedStart;
				mBackupLastHandledEvent = null;
				mBackupPreviousTouchEvent = null;
			}
		}

		/**
		 * Handle touch events
		 */
		public final void update(long timeElapsed) {
			
			// Zero means nothing to dispatch this tick; otherwise it holds 1, 2 or 4, chosen under
			// the lock and dispatched after it is released.
			int touchEventToProcess = 0;
			
			synchronized (mSyncObject) {
				// On the first suppressed tick, or on a forced flush, this pushes a type 4 at the
				// last handled position through pushTouchEvent, which applies its own filters; the
				// lock is re-entrant, so the nested synchronized block is allowed.
				if ((myCanvas.getBasicScreen() != null && myCanvas.getBasicScreen().isSuppressKeys()) || mStartFlushing) {
					if (!mPauseFlushMode || mStartFlushing) {
						if (mLastHandledEvent != null) {
							pushTouchEvent(mLastHandledEvent.X, mLastHandledEvent.Y, 4);
						}
					}
					// Returning before updateTouchState means queued events are not popped while
					// the screen suppresses keys; they wait for a later tick.
					mStartFlushing = false;
					mPauseFlushMode = true;
					return;
				}
				// Pause-flush mode ends only once the queue is empty; until then updates keep
				// popping while new pushes are still dropped.
				if (mPauseFlushMode && mPendingTouchEvents == 0) {
					mPauseFlushMode = false;
				}

				// Pops at most one event per tick, so a burst of queued events is spread over
				// several updates.
				updateTouchState();

				// Nothing has been handled since construction or since clearState.
				if (mLastHandledEvent == null)
					return;

				// A down is acted on once per sequence: mProcessedStart blocks repeats while the
				// same down stays as the last handled event, and both timers restart.
				if (mLastHandledEvent.Type == 1) {
					if (!mProcessedStart) {
						touchEventToProcess = 1;
						mProcessedStart = true;
						resetRepeatingEvents();
					}
				}
				else if (mLastHandledEvent.Type == 2) {
					// Timers advance before the check, so the gates in dispatchGlobalEvent and
					// dispatchLocalEvent see this tick's time; a move without a processed down is
					// ignored.
					updateRepeatingEvents(timeElapsed);
					if (mProcessedStart) {
						touchEventToProcess = 2;
					}
				}
				// A separate if rather than an else: an up is dispatched only if its down was
				// processed, and it always clears mProcessedStart so the next down is accepted.
				if (mLastHandledEvent.Type == 4) {
					if (mProcessedStart) {
						touchEventToProcess = 4;
					}
					mProcessedStart = false;
				}
			}
		
			// Dispatch runs outside the lock so the input side can keep pushing while game
			// handlers run; the timer bookkeeping afterwards takes the lock again.
			if (touchEventToProcess != 0) {
				// Local hit handling runs before global handling, so a sprite's own up handler
				// still sees animation states that the group-wide up blocks later reset.
				handleLocalEvents(touchEventToProcess);
				dispatchGlobalEvent(touchEventToProcess);
	
				synchronized (mSyncObject) {
					if (touchEventToProcess == 2) {
						// After a channel fires, the remainder is kept and the position recorded:
						// 47 ms elapsed leaves 17 ms, and the next fire needs 13 ms more plus a
						// changed point.
						if (mEventTime[0] >= 30L) {
							mEventTime[0] %= 30L;
							mEventPosition[0] = myTouchX;
							mEventPosition[1] = myTouchY;
						}
						if (mEventTime[1] >= 20L) {
							mEventTime[1] %= 20L;
							mEventPosition[2] = myTouchX;
							mEventPosition[3] = myTouchY;
						}
					}
		
					// Records the logical position last dispatched; internalPushNewEvent writes
					// raw coordinates into the same fields.
					myLastTouchX = myTouchX;
					myLastTouchY = myTouchY;
				}
			}
		}

		/**
		 * Zeroes both timers but sets only the x entry of each position pair to -1; since clamped
		 * coordinates are never negative, the first qualifying move after a down always differs.
		 */
		private void resetRepeatingEvents() {
		    for (int i = 0; i < mEventTime.length;++i) {
		    	mEventTime[i] = 0L;
		    	mEventPosition[i * 2] = -1;
		    }
		}

		/**
		 * Adds the tick's elapsed time to both channel timers; update calls it only while the last
		 * handled event is a move.
		 */
		private void updateRepeatingEvents(long timeElapsed) {
		    for (int i = 0; i < mEventTime.length;++i) {
		    	mEventTime[i] += timeElapsed;
		    }
		}

		/**
		 * Converts the popped event to logical coordinates and keeps the slot as
		 * mLastHandledEvent; with nothing popped, only the world position is refreshed.
		 */
		private void updateTouchState() {
			TouchEvent event = popPendingEvent();
			if (event != null) {
				// Clamped after conversion to 0 to 2304000 for x and, on the next line, 0 to
				// 1382400 for y, so a point left of or above the screen becomes 0.
				myTouchX = Math.min(2304000, Math.max(Defines.internalToLogicalX(event.X), 0));
				myTouchY = Math.min(1382400, Math.max(Defines.internalToLogicalY(event.Y), 0));
				mLastHandledEvent = event;
			}
			
			// Recomputed even without a new event, so world coordinates track
			// GameManager.WorldPositionX and Y while the finger is still.
			myWorldTouchX = myTouchX + GameManager.WorldPositionX;
			myWorldTouchY = myTouchY + GameManager.WorldPositionY;
		}

		/**
		 * Each block below scans one group from GameManager.groupsArray, skips empty slots (-1),
		 * newly added instances and frozen sprites, and sets Variables.firstSprite before testing
		 * its condition. The group's groupsLocked counter is raised around the scan and clamped
		 * back to zero if it drops below it.
		 */
		private void dispatchGlobalEvent(int touchEvent) {
			int screenTouchX = myTouchX;
			int screenTouchY = myTouchY;
			int worldTouchX = myWorldTouchX;
			int worldTouchY = myWorldTouchY;
			// Manager 0 yields 2880, manager 1 yields 5760; the blocks that compare fingerId with
			// 2880 therefore only react to the first manager.
			int fingerId = ((mFingerId + 1) * 2880);

			// On a down, a group-59 sprite whose property8 is 2880 and whose property2 plus the
			// screen x offset lies right of the touch is claimed for this finger in property10,
			// its collection members get property9 reset to 0, and _set_state__59 receives the
			// screen-relative point.
			if (touchEvent == 1) {
				
				IntVector groupSprites = GameManager.groupsArray[59];
				GameManager.groupsLocked[59]++;
				for (int i = 0; i < groupSprites.Size; ++i) {
					if (groupSprites.Array[i] != -1 && !GameManager.myNewlyAddedInstance.containsKey(groupSprites.Array[i])) {
						if (!myManager.getSprite(groupSprites.Array[i]).isFrozen()) {
							Variables.firstSprite = groupSprites.Array[i];
							if (((MutableInteger)Variables.property8.get(Variables.firstSprite)).Value == 2880 && worldTouchX < (long)((MutableInteger)Variables.property2.get(Variables.firstSprite)).Value + Indicators.getScreenPositionX(myManager)) {
								// The MutableInteger returned by put, the one being replaced, goes
								// back to the pool; this pattern repeats for every property write
								// in this file.
								ResourceManager.MutableIntegerPool.recycle((MutableInteger)Variables.property10.put(Variables.firstSprite, ResourceManager.getMutableInteger().setValue(fingerId)));
								{
									// Variables.groupElementIndex is a shared global that the
									// inner loop overwrites, so it is saved here and restored
									// after the walk.
									int savedElementIndex = Variables.groupElementIndex;
									SpriteCollection spriteCollection = (SpriteCollection)Variables.property1.get(Variables.firstSprite);
									// The collection walk is bracketed by lockCompacting and
									// unlockCompacting, and isValid skips unused slots.
									spriteCollection.lockCompacting();
									for (int j = 0; j < spriteCollection.getLength();++j) {
										if (spriteCollection.isValid(j)) {
											Variables.groupElementIndex = spriteCollection.getSprite(j);
											ResourceManager.MutableIntegerPool.recycle((MutableInteger)Variables.property9.put(Variables.groupElementIndex, ResourceManager.getMutableInteger().setValue(0)));
										}
									}
									spriteCollection.unlockCompacting();
									Variables.groupElementIndex = savedElementIndex;
								}
								CustomEventHandler._set_state__59(Variables.firstSprite, /* X */(int)(worldTouchX - Indicators.getScreenPositionX(myManager)), /* Y */(int)(worldTouchY - Indicators.getScreenPositionY(myManager)));
							}
						}
					}
				}
				
				// Undoes the lock taken before the scan; the clamp keeps the counter from going
				// negative.
				GameManager.groupsLocked[59]--;
				if (GameManager.groupsLocked[59] < 0) {
					GameManager.groupsLocked[59] = 0;
				}
			}
			
			// Move handling for group 59 runs only when channel 0 has reached 30 ms and the point
			// changed since it last fired, and only for sprites this finger claimed on the down.
			if (touchEvent == 2 && mEventTime[0] >= 30L && (mEventPosition[0] != screenTouchX || mEventPosition[1] != screenTouchY)) {
				
				IntVector groupSprites = GameManager.groupsArray[59];
				GameManager.groupsLocked[59]++;
				for (int i = 0; i < groupSprites.Size; ++i) {
					if (groupSprites.Array[i] != -1 && !GameManager.myNewlyAddedInstance.containsKey(groupSprites.Array[i])) {
						if (!myManager.getSprite(groupSprites.Array[i]).isFrozen()) {
							Variables.firstSprite = groupSprites.Array[i];
							if (((MutableInteger)Variables.property8.get(Variables.firstSprite)).Value == 2880 && ((MutableInteger)Variables.property10.get(Variables.firstSprite)).Value == fingerId) {
								CustomEventHandler._set_state__59(Variables.firstSprite, /* X */(int)(worldTouchX - Indicators.getScreenPositionX(myManager)), /* Y */(int)(worldTouchY - Indicators.getScreenPositionY(myManager)));
							}
						}
					}
				}
				
				GameManager.groupsLocked[59]--;
				if (GameManager.groupsLocked[59] < 0) {
					GameManager.groupsLocked[59] = 0;
				}
			}

			// On an up, the group-59 sprite claimed by this finger copies property3 into
			// property9, gets timed task 3 with 300, has property3 set to 0, and its collection
			// members get property9 reset to 0.
			if (touchEvent == 4) {
				
				IntVector groupSprites = GameManager.groupsArray[59];
				GameManager.groupsLocked[59]++;
				for (int i = 0; i < groupSprites.Size; ++i) {
					if (groupSprites.Array[i] != -1 && !GameManager.myNewlyAddedInstance.containsKey(groupSprites.Array[i])) {
						if (!myManager.getSprite(groupSprites.Array[i]).isFrozen()) {
							Variables.firstSprite = groupSprites.Array[i];
							if (((MutableInteger)Variables.property8.get(Variables.firstSprite)).Value == 2880 && ((MutableInteger)Variables.property10.get(Variables.firstSprite)).Value == fingerId) {
								ResourceManager.MutableIntegerPool.recycle((MutableInteger)Variables.property9.put(Variables.firstSprite, ResourceManager.getMutableInteger().setValue(((MutableInteger)Variables.property3.get(Variables.firstSprite)).Value)));
								// The timed task is queued before property3 is cleared, and the
								// value copied into property9 is read before that clear.
								Variables.tempBasicSprite = myManager.getSprite(Variables.firstSprite);Actions.addTimedTask(3, Variables.firstSprite, Variables.tempBasicSprite, 300, false);
								{
									// variableChangedEvent receives the sprite index and is called
									// only when the stored value really changes, here from a
									// non-zero property3 to 0.
									int previousValue = Variables.firstSprite;
									int previousPropertyValue = ((MutableInteger)Variables.property3.get(Variables.firstSprite)).Value;
									int newPropertyValue = 0;
									ResourceManager.MutableIntegerPool.recycle((MutableInteger)Variables.property3.put(Variables.firstSprite, ResourceManager.getMutableInteger().setValue(newPropertyValue)));
									if (previousPropertyValue != newPropertyValue) {
										BasicCanvas.Canvas.variableChangedEvent(40, previousValue);
									}
								}
								{
									int savedElementIndex = Variables.groupElementIndex;
									SpriteCollection spriteCollection = (SpriteCollection)Variables.property1.get(Variables.firstSprite);
									spriteCollection.lockCompacting();
									for (int j = 0; j < spriteCollection.getLength();++j) {
										if (spriteCollection.isValid(j)) {
											Variables.groupElementIndex = spriteCollection.getSprite(j);
											ResourceManager.MutableIntegerPool.recycle((MutableInteger)Variables.property9.put(Variables.groupElementIndex, ResourceManager.getMutableInteger().setValue(0)));
										}
									}
									spriteCollection.unlockCompacting();
									Variables.groupElementIndex = savedElementIndex;
								}
							}
						}
					}
				}
				
				GameManager.groupsLocked[59]--;
				if (GameManager.groupsLocked[59] < 0) {
					GameManager.groupsLocked[59] = 0;
				}
			}

			// On an up from the first manager, group-62 sprites still showing animation 31 are
			// switched to animation 1; local case 62 has already acted on animation 31 by the time
			// this runs.
			if (touchEvent == 4) {
				
				IntVector groupSprites = GameManager.groupsArray[62];
				GameManager.groupsLocked[62]++;
				for (int i = 0; i < groupSprites.Size; ++i) {
					if (groupSprites.Array[i] != -1 && !GameManager.myNewlyAddedInstance.containsKey(groupSprites.Array[i])) {
						if (!myManager.getSprite(groupSprites.Array[i]).isFrozen()) {
							Variables.firstSprite = groupSprites.Array[i];
							if (fingerId == 2880 && Indicators.getSpriteAnimationId(myManager, Variables.firstSprite) == 31) {
								Variables.tempBasicSprite = myManager.getSprite(Variables.firstSprite);Actions.setAnimationSequence(myManager, Variables.tempBasicSprite, 1);
							}
						}
					}
				}
				
				GameManager.groupsLocked[62]--;
				if (GameManager.groupsLocked[62] < 0) {
					GameManager.groupsLocked[62] = 0;
				}
			}

			// On any up, every live group-29 sprite gets property0 set to -2880, and for each such
			// sprite the whole of group 31 is put on animation 1, so group 31 is reset once per
			// group-29 member.
			if (touchEvent == 4) {
				
				IntVector groupSprites = GameManager.groupsArray[29];
				GameManager.groupsLocked[29]++;
				for (int i = 0; i < groupSprites.Size; ++i) {
					if (groupSprites.Array[i] != -1 && !GameManager.myNewlyAddedInstance.containsKey(groupSprites.Array[i])) {
						if (!myManager.getSprite(groupSprites.Array[i]).isFrozen()) {
							Variables.firstSprite = groupSprites.Array[i];
							if (fingerId == fingerId) {
								ResourceManager.MutableIntegerPool.recycle((MutableInteger)Variables.property0.put(Variables.firstSprite, ResourceManager.getMutableInteger().setValue(-2880)));
								{
									IntVector groupSprites_j = GameManager.groupsArray[31];
									GameManager.groupsLocked[31]++;
									for (int j = 0; j < groupSprites_j.Size; ++j) {
										if (groupSprites_j.Array[j] != -1) {
											if (!myManager.getSprite(groupSprites_j.Array[j]).isFrozen()) {
												Variables.groupElementIndex = groupSprites_j.Array[j];Variables.tempBasicSprite = myManager.getSprite(Variables.groupElementIndex);Actions.setAnimationSequence(myManager, Variables.tempBasicSprite, 1);
											}
										}
									}
									GameManager.groupsLocked[31]--;
									if (GameManager.groupsLocked[31] < 0) {
										GameManager.groupsLocked[31] = 0;
									}
								}
							}
						}
					}
				}
				
				GameManager.groupsLocked[29]--;
				if (GameManager.groupsLocked[29] < 0) {
					GameManager.groupsLocked[29] = 0;
				}
			}

			// On an up from the first manager, each live group-68 sprite forwards
			// _on_screen_touch_end__175 to every valid member of the collection stored in its
			// property3.
			if (touchEvent == 4) {
				
				IntVector groupSprites = GameManager.groupsArray[68];
				GameManager.groupsLocked[68]++;
				for (int i = 0; i < groupSprites.Size; ++i) {
					if (groupSprites.Array[i] != -1 && !GameManager.myNewlyAddedInstance.containsKey(groupSprites.Array[i])) {
						if (!myManager.getSprite(groupSprites.Array[i]).isFrozen()) {
							Variables.firstSprite = groupSprites.Array[i];
							if (fingerId == 2880) {
								int savedElementIndex = Variables.groupElementIndex;
								SpriteCollection spriteCollection = (SpriteCollection)Variables.property3.get(Variables.firstSprite);
								spriteCollection.lockCompacting();
								for (int j = 0; j < spriteCollection.getLength();++j) {
									if (spriteCollection.isValid(j)) {
										Variables.groupElementIndex = spriteCollection.getSprite(j);
										CustomEventHandler._on_screen_touch_end__175(Variables.groupElementIndex);
									}
								}
								spriteCollection.unlockCompacting();
								Variables.groupElementIndex = savedElementIndex;
							}
						}
					}
				}
				
				GameManager.groupsLocked[68]--;
				if (GameManager.groupsLocked[68] < 0) {
					GameManager.groupsLocked[68] = 0;
				}
			}

			// On a down from the first manager, group-86 sprites have their velocity multiplied by
			// 11520 / 2880, four times: vx 100 becomes 400. The multiplication is done in long
			// before dividing, then property4 is set to 0 and property5 to 2880.
			if (touchEvent == 1) {
				
				IntVector groupSprites = GameManager.groupsArray[86];
				GameManager.groupsLocked[86]++;
				for (int i = 0; i < groupSprites.Size; ++i) {
					if (groupSprites.Array[i] != -1 && !GameManager.myNewlyAddedInstance.containsKey(groupSprites.Array[i])) {
						if (!myManager.getSprite(groupSprites.Array[i]).isFrozen()) {
							Variables.firstSprite = groupSprites.Array[i];
							if (fingerId == 2880) {
								Variables.tempBasicSprite = myManager.getSprite(Variables.firstSprite);Actions.setVelocity(Variables.tempBasicSprite, (int)(Indicators.getSpriteVelocityX(myManager, Variables.firstSprite) * 11520L / 2880L) + 0, /* vy */(int)(Indicators.getSpriteVelocityY(myManager, Variables.firstSprite) * 11520L / 2880L) + 0);
								ResourceManager.MutableIntegerPool.recycle((MutableInteger)Variables.property4.put(Variables.firstSprite, ResourceManager.getMutableInteger().setValue(0)));
								ResourceManager.MutableIntegerPool.recycle((MutableInteger)Variables.property5.put(Variables.firstSprite, ResourceManager.getMutableInteger().setValue(2880)));
							}
						}
					}
				}
				
				GameManager.groupsLocked[86]--;
				if (GameManager.groupsLocked[86] < 0) {
					GameManager.groupsLocked[86] = 0;
				}
			}

			// Same rule as for group 62: an up from the first manager returns group-91 sprites
			// from animation 31 to animation 1, after local case 91 has read animation 31.
			if (touchEvent == 4) {
				
				IntVector groupSprites = GameManager.groupsArray[91];
				GameManager.groupsLocked[91]++;
				for (int i = 0; i < groupSprites.Size; ++i) {
					if (groupSprites.Array[i] != -1 && !GameManager.myNewlyAddedInstance.containsKey(groupSprites.Array[i])) {
						if (!myManager.getSprite(groupSprites.Array[i]).isFrozen()) {
							Variables.firstSprite = groupSprites.Array[i];
							if (fingerId == 2880 && Indicators.getSpriteAnimationId(myManager, Variables.firstSprite) == 31) {
								Variables.tempBasicSprite = myManager.getSprite(Variables.firstSprite);Actions.setAnimationSequence(myManager, Variables.tempBasicSprite, 1);
							}
						}
					}
				}
				
				GameManager.groupsLocked[91]--;
				if (GameManager.groupsLocked[91] < 0) {
					GameManager.groupsLocked[91] = 0;
				}
			}

			// Same animation reset for group 177, again after local case 177 has had its chance to
			// act on animation 31.
			if (touchEvent == 4) {
				
				IntVector groupSprites = GameManager.groupsArray[177];
				GameManager.groupsLocked[177]++;
				for (int i = 0; i < groupSprites.Size; ++i) {
					if (groupSprites.Array[i] != -1 && !GameManager.myNewlyAddedInstance.containsKey(groupSprites.Array[i])) {
						if (!myManager.getSprite(groupSprites.Array[i]).isFrozen()) {
							Variables.firstSprite = groupSprites.Array[i];
							if (fingerId == 2880 && Indicators.getSpriteAnimationId(myManager, Variables.firstSprite) == 31) {
								Variables.tempBasicSprite = myManager.getSprite(Variables.firstSprite);Actions.setAnimationSequence(myManager, Variables.tempBasicSprite, 1);
							}
						}
					}
				}
				
				GameManager.groupsLocked[177]--;
				if (GameManager.groupsLocked[177] < 0) {
					GameManager.groupsLocked[177] = 0;
				}
			}

			// On an up from the first manager, every group-10 sprite is sent _goto_room__10 with
			// 31680, once for each live group-229 sprite.
			if (touchEvent == 4) {
				
				IntVector groupSprites = GameManager.groupsArray[229];
				GameManager.groupsLocked[229]++;
				for (int i = 0; i < groupSprites.Size; ++i) {
					if (groupSprites.Array[i] != -1 && !GameManager.myNewlyAddedInstance.containsKey(groupSprites.Array[i])) {
						if (!myManager.getSprite(groupSprites.Array[i]).isFrozen()) {
							Variables.firstSprite = groupSprites.Array[i];
							if (fingerId == 2880) {
								IntVector groupSprites_j = GameManager.groupsArray[10];
								GameManager.groupsLocked[10]++;
								for (int j = 0; j < groupSprites_j.Size; ++j) {
									if (groupSprites_j.Array[j] != -1) {
										if (!myManager.getSprite(groupSprites_j.Array[j]).isFrozen()) {
											Variables.groupElementIndex = groupSprites_j.Array[j];CustomEventHandler._goto_room__10(Variables.groupElementIndex, 31680L);
										}
									}
								}
								GameManager.groupsLocked[10]--;
								if (GameManager.groupsLocked[10] < 0) {
									GameManager.groupsLocked[10] = 0;
								}
							}
						}
					}
				}
				
				GameManager.groupsLocked[229]--;
				if (GameManager.groupsLocked[229] < 0) {
					GameManager.groupsLocked[229] = 0;
				}
			}

			// On an up, group-57 sprites whose property4 holds this finger, stored by local case
			// 57 on the down, get property0 set to 0, with event 19 when it changes.
			if (touchEvent == 4) {
				
				IntVector groupSprites = GameManager.groupsArray[57];
				GameManager.groupsLocked[57]++;
				for (int i = 0; i < groupSprites.Size; ++i) {
					if (groupSprites.Array[i] != -1 && !GameManager.myNewlyAddedInstance.containsKey(groupSprites.Array[i])) {
						if (!myManager.getSprite(groupSprites.Array[i]).isFrozen()) {
							Variables.firstSprite = groupSprites.Array[i];
							if (((MutableInteger)Variables.property4.get(Variables.firstSprite)).Value == fingerId) {
								int previousValue = Variables.firstSprite;
								int previousPropertyValue = ((MutableInteger)Variables.property0.get(Variables.firstSprite)).Value;
								int newPropertyValue = 0;
								ResourceManager.MutableIntegerPool.recycle((MutableInteger)Variables.property0.put(Variables.firstSprite, ResourceManager.getMutableInteger().setValue(newPropertyValue)));
								if (previousPropertyValue != newPropertyValue) {
									BasicCanvas.Canvas.variableChangedEvent(19, previousValue);
								}
							}
						}
					}
				}
				
				GameManager.groupsLocked[57]--;
				if (GameManager.groupsLocked[57] < 0) {
					GameManager.groupsLocked[57] = 0;
				}
			}

			// On an up, group-52 sprites owned by this finger through property5 (set by local case
			// 52) get property2 set to 0 if property4 is 0 and to 2880 otherwise, with event 18
			// when it changes.
			if (touchEvent == 4) {
				
				IntVector groupSprites = GameManager.groupsArray[52];
				GameManager.groupsLocked[52]++;
				for (int i = 0; i < groupSprites.Size; ++i) {
					if (groupSprites.Array[i] != -1 && !GameManager.myNewlyAddedInstance.containsKey(groupSprites.Array[i])) {
						if (!myManager.getSprite(groupSprites.Array[i]).isFrozen()) {
							Variables.firstSprite = groupSprites.Array[i];
							if (((MutableInteger)Variables.property5.get(Variables.firstSprite)).Value == fingerId) {
								if (((MutableInteger)Variables.property4.get(Variables.firstSprite)).Value == 0) {
									int previousValue = Variables.firstSprite;
									int previousPropertyValue = ((MutableInteger)Variables.property2.get(Variables.firstSprite)).Value;
									int newPropertyValue = 0;
									ResourceManager.MutableIntegerPool.recycle((MutableInteger)Variables.property2.put(Variables.firstSprite, ResourceManager.getMutableInteger().setValue(newPropertyValue)));
									if (previousPropertyValue != newPropertyValue) {
										BasicCanvas.Canvas.variableChangedEvent(18, previousValue);
									}
								}
								else {
									int previousValue = Variables.firstSprite;
									int previousPropertyValue = ((MutableInteger)Variables.property2.get(Variables.firstSprite)).Value;
									int newPropertyValue = 2880;
									ResourceManager.MutableIntegerPool.recycle((MutableInteger)Variables.property2.put(Variables.firstSprite, ResourceManager.getMutableInteger().setValue(newPropertyValue)));
									if (previousPropertyValue != newPropertyValue) {
										BasicCanvas.Canvas.variableChangedEvent(18, previousValue);
									}
								}
							}
						}
					}
				}
				
				GameManager.groupsLocked[52]--;
				if (GameManager.groupsLocked[52] < 0) {
					GameManager.groupsLocked[52] = 0;
				}
			}

			// On an up from the first manager, a group-55 sprite whose property7 holds this finger
			// and whose property8 is 0 makes two passes over group 56, first zeroing property6 and
			// then property2 (event 21 when changed), and finally goes to animation 1.
			if (touchEvent == 4) {
				
				IntVector groupSprites = GameManager.groupsArray[55];
				GameManager.groupsLocked[55]++;
				for (int i = 0; i < groupSprites.Size; ++i) {
					if (groupSprites.Array[i] != -1 && !GameManager.myNewlyAddedInstance.containsKey(groupSprites.Array[i])) {
						if (!myManager.getSprite(groupSprites.Array[i]).isFrozen()) {
							Variables.firstSprite = groupSprites.Array[i];
							if (fingerId == 2880 && ((MutableInteger)Variables.property7.get(Variables.firstSprite)).Value == fingerId && ((MutableInteger)Variables.property8.get(Variables.firstSprite)).Value == 0) {
								{
									IntVector groupSprites_j = GameManager.groupsArray[56];
									GameManager.groupsLocked[56]++;
									for (int j = 0; j < groupSprites_j.Size; ++j) {
										if (groupSprites_j.Array[j] != -1) {
											if (!myManager.getSprite(groupSprites_j.Array[j]).isFrozen()) {
												Variables.groupElementIndex = groupSprites_j.Array[j];ResourceManager.MutableIntegerPool.recycle((MutableInteger)Variables.property6.put(Variables.groupElementIndex, ResourceManager.getMutableInteger().setValue(0)));
											}
										}
									}
									GameManager.groupsLocked[56]--;
									if (GameManager.groupsLocked[56] < 0) {
										GameManager.groupsLocked[56] = 0;
									}
								}
								{
									IntVector groupSprites_j = GameManager.groupsArray[56];
									GameManager.groupsLocked[56]++;
									for (int j = 0; j < groupSprites_j.Size; ++j) {
										if (groupSprites_j.Array[j] != -1) {
											if (!myManager.getSprite(groupSprites_j.Array[j]).isFrozen()) {
												Variables.groupElementIndex = groupSprites_j.Array[j];
												int previousValue = Variables.groupElementIndex;
												int previousPropertyValue = ((MutableInteger)Variables.property2.get(Variables.groupElementIndex)).Value;
												int newPropertyValue = 0;
												ResourceManager.MutableIntegerPool.recycle((MutableInteger)Variables.property2.put(Variables.groupElementIndex, ResourceManager.getMutableInteger().setValue(newPropertyValue)));
												if (previousPropertyValue != newPropertyValue) {
													BasicCanvas.Canvas.variableChangedEvent(21, previousValue);
												}
											}
										}
									}
									GameManager.groupsLocked[56]--;
									if (GameManager.groupsLocked[56] < 0) {
										GameManager.groupsLocked[56] = 0;
									}
								}
								Variables.tempBasicSprite = myManager.getSprite(Variables.firstSprite);Actions.setAnimationSequence(myManager, Variables.tempBasicSprite, 1);
							}
						}
					}
				}
				
				GameManager.groupsLocked[55]--;
				if (GameManager.groupsLocked[55] < 0) {
					GameManager.groupsLocked[55] = 0;
				}
			}

			// On a down from the first manager, a group-44 sprite compares the elapsed time with
			// the stamp in property1. A second down within 576000 sends group 10 to room 31680;
			// otherwise the stamp is renewed. Example: stamp 1,000,000 and time 1,400,000 give
			// 400,000, so the room change fires.
			if (touchEvent == 1) {
				
				IntVector groupSprites = GameManager.groupsArray[44];
				GameManager.groupsLocked[44]++;
				for (int i = 0; i < groupSprites.Size; ++i) {
					if (groupSprites.Array[i] != -1 && !GameManager.myNewlyAddedInstance.containsKey(groupSprites.Array[i])) {
						if (!myManager.getSprite(groupSprites.Array[i]).isFrozen()) {
							Variables.firstSprite = groupSprites.Array[i];
							if (fingerId == 2880) {
								if ((long)Indicators.getTotalTimeElapsed(BasicCanvas.Canvas) - ((MutableInteger)Variables.property1.get(Variables.firstSprite)).Value < 576000L) {
									IntVector groupSprites_j = GameManager.groupsArray[10];
									GameManager.groupsLocked[10]++;
									for (int j = 0; j < groupSprites_j.Size; ++j) {
										if (groupSprites_j.Array[j] != -1) {
											if (!myManager.getSprite(groupSprites_j.Array[j]).isFrozen()) {
												Variables.groupElementIndex = groupSprites_j.Array[j];CustomEventHandler._goto_room__10(Variables.groupElementIndex, 31680L);
											}
										}
									}
									GameManager.groupsLocked[10]--;
									if (GameManager.groupsLocked[10] < 0) {
										GameManager.groupsLocked[10] = 0;
									}
								}
								else {
									// The stamp is renewed only when the window was missed, so
									// after a successful double tap later taps are still measured
									// against the older stamp.
									ResourceManager.MutableIntegerPool.recycle((MutableInteger)Variables.property1.put(Variables.firstSprite, ResourceManager.getMutableInteger().setValue(Indicators.getTotalTimeElapsed(BasicCanvas.Canvas))));
								}
							}
						}
					}
				}
				
				GameManager.groupsLocked[44]--;
				if (GameManager.groupsLocked[44] < 0) {
					GameManager.groupsLocked[44] = 0;
				}
			}

			// On an up from the first manager, a group-300 sprite goes to animation 1 if property1
			// and property2 are both 2880, or if property4 is 2880 and property2 is -2880; the
			// finger test applies to both alternatives.
			if (touchEvent == 4) {
				
				IntVector groupSprites = GameManager.groupsArray[300];
				GameManager.groupsLocked[300]++;
				for (int i = 0; i < groupSprites.Size; ++i) {
					if (groupSprites.Array[i] != -1 && !GameManager.myNewlyAddedInstance.containsKey(groupSprites.Array[i])) {
						if (!myManager.getSprite(groupSprites.Array[i]).isFrozen()) {
							Variables.firstSprite = groupSprites.Array[i];
							if (fingerId == 2880 && ((((MutableInteger)Variables.property1.get(Variables.firstSprite)).Value == 2880 && ((MutableInteger)Variables.property2.get(Variables.firstSprite)).Value == 2880) || (((MutableInteger)Variables.property4.get(Variables.firstSprite)).Value == 2880 && ((MutableInteger)Variables.property2.get(Variables.firstSprite)).Value == -2880))) {
								Variables.tempBasicSprite = myManager.getSprite(Variables.firstSprite);Actions.setAnimationSequence(myManager, Variables.tempBasicSprite, 1);
							}
						}
					}
				}
				
				GameManager.groupsLocked[300]--;
				if (GameManager.groupsLocked[300] < 0) {
					GameManager.groupsLocked[300] = 0;
				}
			}

			if (touchEvent == 4) {
				// After the group blocks, every up is also handed to the sub-function with the
				// screen and world coordinates and the finger value.
				SubFunctions_1.screenTouchEnd303(screenTouchX, screenTouchY, worldTouchX, worldTouchY, fingerId);
			}

			// Move handlers on channel 1 run only when the point differs from the last 20 ms tick.
			// The timer is checked here and reset in update().
			if (touchEvent == 2 && mEventTime[1] >= 20L && (mEventPosition[2] != screenTouchX || mEventPosition[3] != screenTouchY)) {
				SubFunctions_1.screenTouchMove316(screenTouchX, screenTouchY, worldTouchX, worldTouchY, fingerId);
			}
		}

		/**
		 * Calls the event handling for the owner of the triggered event
		 */
		private void dispatchLocalEvent(BasicSprite bs, int touchEvent) {
			// touchEvent is 1 or 4 from a hit test, 8 while the sprite is being dragged and 16 on
			// drop. Variables.firstSprite is set to the sprite's index, then the case for each
			// group it belongs to runs, last group first.
			if (bs.isFrozen())
				return;

			int screenTouchX = myTouchX;
			int screenTouchY = myTouchY;
			int worldTouchX = myWorldTouchX;
			int worldTouchY = myWorldTouchY;
			int fingerId = ((mFingerId + 1) * 2880);

			Variables.firstSprite = myManager.getSpriteIndex(bs);
			// Every group of the sprite is visited, so a sprite in several groups gets each
			// group's reaction in reverse order of myGroups.
			for (int i = bs.myGroups.length - 1; i >= 0;i--) {
				switch (bs.myGroups[i]) {
			// On a down, the sprite stores this finger in property0 and every live group-58 sprite
			// receives _fire__58.
			case 29:
				if (touchEvent == 1) {
					
					int spriteX = worldTouchX - Indicators.getSpritePositionX(myManager, Variables.firstSprite);
					int spriteY = worldTouchY - Indicators.getSpritePositionY(myManager, Variables.firstSprite);
					ResourceManager.MutableIntegerPool.recycle((MutableInteger)Variables.property0.put(Variables.firstSprite, ResourceManager.getMutableInteger().setValue(fingerId)));
					{
						IntVector groupSprites = GameManager.groupsArray[58];
						GameManager.groupsLocked[58]++;
						for (int j = 0; j < groupSprites.Size; ++j) {
							if (groupSprites.Array[j] != -1) {
								if (!myManager.getSprite(groupSprites.Array[j]).isFrozen()) {
									Variables.groupElementIndex = groupSprites.Array[j];CustomEventHandler._fire__58(Variables.groupElementIndex);
								}
							}
						}
						GameManager.groupsLocked[58]--;
						if (GameManager.groupsLocked[58] < 0) {
							GameManager.groupsLocked[58] = 0;
						}
					}
				}
				break;
			// On a down from the first manager, global_intPersistent[2] steps by 2880 and wraps to
			// 2880 once it exceeds 11520: 2880, 5760, 8640, 11520, 2880.
			case 15:
				if (touchEvent == 1 && fingerId == 2880) {
					
					int spriteX = worldTouchX - Indicators.getSpritePositionX(myManager, Variables.firstSprite);
					int spriteY = worldTouchY - Indicators.getSpritePositionY(myManager, Variables.firstSprite);
					Variables.global_intPersistent[2] = Variables.global_intPersistent[2] + 2880;
					if (Variables.global_intPersistent[2] > 11520L) {
						Variables.global_intPersistent[2] = 2880;
					}
					CustomEventHandler._sync_animation__15(Variables.firstSprite);
				}
				break;
			// On a down, the finger is stored in property5 and _on_touch_upd__52 gets the world x
			// with 2880; drag moves from the same finger pass 0 instead, gated like the channel-0
			// move rule.
			case 52:
				if (touchEvent == 1) {
					
					int spriteX = worldTouchX - Indicators.getSpritePositionX(myManager, Variables.firstSprite);
					int spriteY = worldTouchY - Indicators.getSpritePositionY(myManager, Variables.firstSprite);
					ResourceManager.MutableIntegerPool.recycle((MutableInteger)Variables.property5.put(Variables.firstSprite, ResourceManager.getMutableInteger().setValue(fingerId)));
					CustomEventHandler._on_touch_upd__52(Variables.firstSprite, /* X */worldTouchX, 2880L);
				}
				// Event 8 comes only from handleLocalEvents for the grabbed sprite; the 30 ms
				// timer and the stored position are shared with the global channel-0 move
				// handling.
				if (touchEvent == 8 && mEventTime[0] >= 30L && (mEventPosition[0] != screenTouchX || mEventPosition[1] != screenTouchY)) {
					
					int spriteX = worldTouchX - Indicators.getSpritePositionX(myManager, Variables.firstSprite);
					int spriteY = worldTouchY - Indicators.getSpritePositionY(myManager, Variables.firstSprite);
					if (((MutableInteger)Variables.property5.get(Variables.firstSprite)).Value == fingerId) {
						CustomEventHandler._on_touch_upd__52(Variables.firstSprite, /* X */worldTouchX, 0L);
					}
				}
				break;
			// Groups 325, 303, 300, 323, 316, 317, 320, 324, 334 and 315 hand the down or up to
			// the matching SubFunctions_1 method with both coordinate pairs and the finger value.
			case 325:
				if (touchEvent == 1) {
					SubFunctions_1.touchStart325(screenTouchX, screenTouchY, worldTouchX, worldTouchY,fingerId);
				}
				break;
			case 303:
				if (touchEvent == 1) {
					SubFunctions_1.touchStart303(screenTouchX, screenTouchY, worldTouchX, worldTouchY,fingerId);
				}
				if (touchEvent == 4) {
					SubFunctions_1.touchEnd303(screenTouchX, screenTouchY, worldTouchX, worldTouchY,fingerId);
				}
				break;
			case 300:
				if (touchEvent == 1) {
					SubFunctions_1.touchStart300(screenTouchX, screenTouchY, worldTouchX, worldTouchY,fingerId);
				}
				if (touchEvent == 4) {
					SubFunctions_1.touchEnd300(screenTouchX, screenTouchY, worldTouchX, worldTouchY,fingerId);
				}
				break;
			case 205:
			case 95:
				if (touchEvent == 1 && fingerId == 2880) {
					
					int spriteX = worldTouchX - Indicators.getSpritePositionX(myManager, Variables.firstSprite);
					int spriteY = worldTouchY - Indicators.getSpritePositionY(myManager, Variables.firstSprite);
					Variables.global_intVolatile[1] = Variables.global_intVolatile[1];
				}
				break;
			case 323:
				if (touchEvent == 4) {
					SubFunctions_1.touchEnd323(screenTouchX, screenTouchY, worldTouchX, worldTouchY,fingerId);
				}
				break;
			// On a down, property1 grows by 2880 (event 9), the finger goes into property7,
			// animation 28 starts and property8 is set to 0.
			case 66:
				if (touchEvent == 1) {
					
					int spriteX = worldTouchX - Indicators.getSpritePositionX(myManager, Variables.firstSprite);
					int spriteY = worldTouchY - Indicators.getSpritePositionY(myManager, Variables.firstSprite);
					{
						int previousValue = Variables.firstSprite;
						int previousPropertyValue = ((MutableInteger)Variables.property1.get(Variables.firstSprite)).Value;
						int newPropertyValue = ((MutableInteger)Variables.property1.get(Variables.firstSprite)).Value + 2880;
						ResourceManager.MutableIntegerPool.recycle((MutableInteger)Variables.property1.put(Variables.firstSprite, ResourceManager.getMutableInteger().setValue(newPropertyValue)));
						if (previousPropertyValue != newPropertyValue) {
							BasicCanvas.Canvas.variableChangedEvent(9, previousValue);
						}
					}
					ResourceManager.MutableIntegerPool.recycle((MutableInteger)Variables.property7.put(Variables.firstSprite, ResourceManager.getMutableInteger().setValue(fingerId)));
					Variables.tempBasicSprite = myManager.getSprite(Variables.firstSprite);Actions.setAnimationSequence(myManager, Variables.tempBasicSprite, 28);
					ResourceManager.MutableIntegerPool.recycle((MutableInteger)Variables.property8.put(Variables.firstSprite, ResourceManager.getMutableInteger().setValue(0)));
				}
				// On an up from the finger stored in property7, property8 becomes 2880. If
				// animation 28 is still running, the sprite returns to animation 1 and property4
				// and property6 each grow by 2880 (event 8 for property6).
				if (touchEvent == 4) {
					
					int spriteX = worldTouchX - Indicators.getSpritePositionX(myManager, Variables.firstSprite);
					int spriteY = worldTouchY - Indicators.getSpritePositionY(myManager, Variables.firstSprite);
					if (((MutableInteger)Variables.property7.get(Variables.firstSprite)).Value == fingerId) {
						ResourceManager.MutableIntegerPool.recycle((MutableInteger)Variables.property8.put(Variables.firstSprite, ResourceManager.getMutableInteger().setValue(2880)));
						if (Indicators.getSpriteAnimationId(myManager, Variables.firstSprite) == 28) {
							Variables.tempBasicSprite = myManager.getSprite(Variables.firstSprite);Actions.setAnimationSequence(myManager, Variables.tempBasicSprite, 1);
							ResourceManager.MutableIntegerPool.recycle((MutableInteger)Variables.property4.put(Variables.firstSprite, ResourceManager.getMutableInteger().setValue(((MutableInteger)Variables.property4.get(Variables.firstSprite)).Value + 2880)));
							{
								int previousValue = Variables.firstSprite;
								int previousPropertyValue = ((MutableInteger)Variables.property6.get(Variables.firstSprite)).Value;
								int newPropertyValue = ((MutableInteger)Variables.property6.get(Variables.firstSprite)).Value + 2880;
								ResourceManager.MutableIntegerPool.recycle((MutableInteger)Variables.property6.put(Variables.firstSprite, ResourceManager.getMutableInteger().setValue(newPropertyValue)));
								if (previousPropertyValue != newPropertyValue) {
									BasicCanvas.Canvas.variableChangedEvent(8, previousValue);
								}
							}
							ResourceManager.MutableIntegerPool.recycle((MutableInteger)Variables.property8.put(Variables.firstSprite, ResourceManager.getMutableInteger().setValue(2880)));
							// property4 has just been raised by 2880 when it is compared; within
							// 864000 of the elapsed time, property5 grows by 2880 (event 7) and
							// property4 drops by 864000, otherwise property4 is set to the current
							// time.
							if ((long)Indicators.getTotalTimeElapsed(BasicCanvas.Canvas) - ((MutableInteger)Variables.property4.get(Variables.firstSprite)).Value < 864000L) {
								{
									int previousValue = Variables.firstSprite;
									int previousPropertyValue = ((MutableInteger)Variables.property5.get(Variables.firstSprite)).Value;
									int newPropertyValue = ((MutableInteger)Variables.property5.get(Variables.firstSprite)).Value + 2880;
									ResourceManager.MutableIntegerPool.recycle((MutableInteger)Variables.property5.put(Variables.firstSprite, ResourceManager.getMutableInteger().setValue(newPropertyValue)));
									if (previousPropertyValue != newPropertyValue) {
										BasicCanvas.Canvas.variableChangedEvent(7, previousValue);
									}
								}
								ResourceManager.MutableIntegerPool.recycle((MutableInteger)Variables.property4.put(Variables.firstSprite, ResourceManager.getMutableInteger().setValue(((MutableInteger)Variables.property4.get(Variables.firstSprite)).Value - 864000)));
							}
							else {
								ResourceManager.MutableIntegerPool.recycle((MutableInteger)Variables.property4.put(Variables.firstSprite, ResourceManager.getMutableInteger().setValue(Indicators.getTotalTimeElapsed(BasicCanvas.Canvas))));
							}
						}
					}
				}
				break;
			// A down from the first manager starts animation 31; an up from it, while 31 is still
			// showing, adds 2880 to property0 (event 12). This works because local handling runs
			// before the global group-91 block resets the animation.
			case 91:
				if (touchEvent == 1 && fingerId == 2880) {
					
					int spriteX = worldTouchX - Indicators.getSpritePositionX(myManager, Variables.firstSprite);
					int spriteY = worldTouchY - Indicators.getSpritePositionY(myManager, Variables.firstSprite);
					Variables.tempBasicSprite = myManager.getSprite(Variables.firstSprite);Actions.setAnimationSequence(myManager, Variables.tempBasicSprite, 31);
				}
				if (touchEvent == 4 && fingerId == 2880) {
					
					int spriteX = worldTouchX - Indicators.getSpritePositionX(myManager, Variables.firstSprite);
					int spriteY = worldTouchY - Indicators.getSpritePositionY(myManager, Variables.firstSprite);
					if (Indicators.getSpriteAnimationId(myManager, Variables.firstSprite) == 31) {
						int previousValue = Variables.firstSprite;
						int previousPropertyValue = ((MutableInteger)Variables.property0.get(Variables.firstSprite)).Value;
						int newPropertyValue = ((MutableInteger)Variables.property0.get(Variables.firstSprite)).Value + 2880;
						ResourceManager.MutableIntegerPool.recycle((MutableInteger)Variables.property0.put(Variables.firstSprite, ResourceManager.getMutableInteger().setValue(newPropertyValue)));
						if (previousPropertyValue != newPropertyValue) {
							BasicCanvas.Canvas.variableChangedEvent(12, previousValue);
						}
					}
				}
				break;
			// A down from the first manager starts animation 31 only if property0 is 2880; an up
			// while 31 is still showing sets global_intVolatile[11], excludes this sprite before
			// calling freezeAll(true), and queues timed task 27 with 1.
			case 177:
				if (touchEvent == 1 && fingerId == 2880) {
					
					int spriteX = worldTouchX - Indicators.getSpritePositionX(myManager, Variables.firstSprite);
					int spriteY = worldTouchY - Indicators.getSpritePositionY(myManager, Variables.firstSprite);
					if (((MutableInteger)Variables.property0.get(Variables.firstSprite)).Value == 2880) {
						Variables.tempBasicSprite = myManager.getSprite(Variables.firstSprite);Actions.setAnimationSequence(myManager, Variables.tempBasicSprite, 31);
					}
				}
				if (touchEvent == 4 && fingerId == 2880) {
					
					int spriteX = worldTouchX - Indicators.getSpritePositionX(myManager, Variables.firstSprite);
					int spriteY = worldTouchY - Indicators.getSpritePositionY(myManager, Variables.firstSprite);
					if (Indicators.getSpriteAnimationId(myManager, Variables.firstSprite) == 31) {
						Variables.global_intVolatile[11] = 2880;
						myManager.excludeFromFreeze(Variables.firstSprite);Actions.freezeAll(true);
						Variables.tempBasicSprite = myManager.getSprite(Variables.firstSprite);Actions.addTimedTask(27, Variables.firstSprite, Variables.tempBasicSprite, 1, false);
					}
				}
				break;
			case 316:
				if (touchEvent == 4) {
					SubFunctions_1.touchEnd316(screenTouchX, screenTouchY, worldTouchX, worldTouchY,fingerId);
				}
				if (touchEvent == 1) {
					SubFunctions_1.touchStart316(screenTouchX, screenTouchY, worldTouchX, worldTouchY,fingerId);
				}
				break;
			case 317:
				if (touchEvent == 4) {
					SubFunctions_1.touchEnd317(screenTouchX, screenTouchY, worldTouchX, worldTouchY,fingerId);
				}
				break;
			case 320:
				if (touchEvent == 4) {
					SubFunctions_1.touchEnd320(screenTouchX, screenTouchY, worldTouchX, worldTouchY,fingerId);
				}
				break;
			// An up from the first manager toggles global_intVolatile[0] between 0 and 2880; any
			// non-zero value becomes 0.
			case 11:
				if (touchEvent == 4 && fingerId == 2880) {
					
					int spriteX = worldTouchX - Indicators.getSpritePositionX(myManager, Variables.firstSprite);
					int spriteY = worldTouchY - Indicators.getSpritePositionY(myManager, Variables.firstSprite);
					if (Variables.global_intVolatile[0] == 0L) {
						Variables.global_intVolatile[0] = 2880;
					} else {
						Variables.global_intVolatile[0] = 0;
					}
				}
				break;
			// An up from the first manager computes (value + 2880) mod 5760, which alternates 0
			// and 2880 when it starts from either value.
			case 12:
				if (touchEvent == 4 && fingerId == 2880) {
					
					int spriteX = worldTouchX - Indicators.getSpritePositionX(myManager, Variables.firstSprite);
					int spriteY = worldTouchY - Indicators.getSpritePositionY(myManager, Variables.firstSprite);
					Variables.global_intVolatile[5] = (int)((Variables.global_intVolatile[5] + 2880L) % 5760L);
				}
				break;
			case 334:
				if (touchEvent == 1) {
					SubFunctions_1.touchStart334(screenTouchX, screenTouchY, worldTouchX, worldTouchY,fingerId);
				}
				break;
			// An up from the first manager toggles global_intVolatile[6] between 0 and 2880, like
			// group 11 does with index 0.
			case 13:
				if (touchEvent == 4 && fingerId == 2880) {
					
					int spriteX = worldTouchX - Indicators.getSpritePositionX(myManager, Variables.firstSprite);
					int spriteY = worldTouchY - Indicators.getSpritePositionY(myManager, Variables.firstSprite);
					if (Variables.global_intVolatile[6] == 0L) {
						Variables.global_intVolatile[6] = 2880;
					} else {
						Variables.global_intVolatile[6] = 0;
					}
				}
				break;
			case 324:
				if (touchEvent == 4) {
					SubFunctions_1.touchEnd324(screenTouchX, screenTouchY, worldTouchX, worldTouchY,fingerId);
				}
				break;
			// Drag moves are forwarded under the same channel-0 rule: at least 30 ms and a changed
			// point since the last fire.
			case 295:
				if (touchEvent == 8 && mEventTime[0] >= 30L && (mEventPosition[0] != screenTouchX || mEventPosition[1] != screenTouchY)) {
					SubFunctions_1.dragged295(screenTouchX, screenTouchY, worldTouchX, worldTouchY,fingerId);
				}
				break;
			// A down from the first manager calls _on_touch_start__175 and an up calls
			// _on_touch_end__175 for each valid member of the collection in property3, keeping
			// groupElementIndex as it was.
			case 68:
				if (touchEvent == 1 && fingerId == 2880) {
					
					int spriteX = worldTouchX - Indicators.getSpritePositionX(myManager, Variables.firstSprite);
					int spriteY = worldTouchY - Indicators.getSpritePositionY(myManager, Variables.firstSprite);
					{
						int savedElementIndex = Variables.groupElementIndex;
						SpriteCollection spriteCollection = (SpriteCollection)Variables.property3.get(Variables.firstSprite);
						spriteCollection.lockCompacting();
						for (int j = 0; j < spriteCollection.getLength();++j) {
							if (spriteCollection.isValid(j)) {
								Variables.groupElementIndex = spriteCollection.getSprite(j);
								CustomEventHandler._on_touch_start__175(Variables.groupElementIndex);
							}
						}
						spriteCollection.unlockCompacting();
						Variables.groupElementIndex = savedElementIndex;
					}
				}
				if (touchEvent == 4 && fingerId == 2880) {
					
					int spriteX = worldTouchX - Indicators.getSpritePositionX(myManager, Variables.firstSprite);
					int spriteY = worldTouchY - Indicators.getSpritePositionY(myManager, Variables.firstSprite);
					{
						int savedElementIndex = Variables.groupElementIndex;
						SpriteCollection spriteCollection = (SpriteCollection)Variables.property3.get(Variables.firstSprite);
						spriteCollection.lockCompacting();
						for (int j = 0; j < spriteCollection.getLength();++j) {
							if (spriteCollection.isValid(j)) {
								Variables.groupElementIndex = spriteCollection.getSprite(j);
								CustomEventHandler._on_touch_end__175(Variables.groupElementIndex);
							}
						}
						spriteCollection.unlockCompacting();
						Variables.groupElementIndex = savedElementIndex;
					}
				}
				break;
			// An up from the first manager destroys the drawings of every live group-70 sprite,
			// then adds 144000000 to property1 of each live group-120 sprite, with event 28 when
			// it changes.
			case 41:
				if (touchEvent == 4 && fingerId == 2880) {
					
					int spriteX = worldTouchX - Indicators.getSpritePositionX(myManager, Variables.firstSprite);
					int spriteY = worldTouchY - Indicators.getSpritePositionY(myManager, Variables.firstSprite);
					{
						IntVector groupSprites_j = GameManager.groupsArray[70];
						GameManager.groupsLocked[70]++;
						for (int j = 0; j < groupSprites_j.Size; ++j) {
							if (groupSprites_j.Array[j] != -1) {
								if (!myManager.getSprite(groupSprites_j.Array[j]).isFrozen()) {
									Variables.groupElementIndex = groupSprites_j.Array[j];Actions.destroySpriteDrawing(myManager, Variables.groupElementIndex, true);
								}
							}
						}
						GameManager.groupsLocked[70]--;
						if (GameManager.groupsLocked[70] < 0) {
							GameManager.groupsLocked[70] = 0;
						}
					}
					{
						IntVector groupSprites_j = GameManager.groupsArray[120];
						GameManager.groupsLocked[120]++;
						for (int j = 0; j < groupSprites_j.Size; ++j) {
							if (groupSprites_j.Array[j] != -1) {
								if (!myManager.getSprite(groupSprites_j.Array[j]).isFrozen()) {
									Variables.groupElementIndex = groupSprites_j.Array[j];
									int previousValue = Variables.groupElementIndex;
									int previousPropertyValue = ((MutableInteger)Variables.property1.get(Variables.groupElementIndex)).Value;
									int newPropertyValue = 144000000 + ((MutableInteger)Variables.property1.get(Variables.groupElementIndex)).Value;
									ResourceManager.MutableIntegerPool.recycle((MutableInteger)Variables.property1.put(Variables.groupElementIndex, ResourceManager.getMutableInteger().setValue(newPropertyValue)));
									if (previousPropertyValue != newPropertyValue) {
										BasicCanvas.Canvas.variableChangedEvent(28, previousValue);
									}
								}
							}
						}
						GameManager.groupsLocked[120]--;
						if (GameManager.groupsLocked[120] < 0) {
							GameManager.groupsLocked[120] = 0;
						}
					}
				}
				break;
			// A down stores the finger in property4 and calls _on_touch__57. If the previous tap
			// was within 864000 and property1 still equals property0, group 56 receives
			// _on_dbl_tap__56; property1 is then set to property0 for the next comparison.
			case 57:
				if (touchEvent == 1) {
					
					int spriteX = worldTouchX - Indicators.getSpritePositionX(myManager, Variables.firstSprite);
					int spriteY = worldTouchY - Indicators.getSpritePositionY(myManager, Variables.firstSprite);
					ResourceManager.MutableIntegerPool.recycle((MutableInteger)Variables.property4.put(Variables.firstSprite, ResourceManager.getMutableInteger().setValue(fingerId)));
					CustomEventHandler._on_touch__57(Variables.firstSprite, worldTouchX);
					if ((long)Indicators.getTotalTimeElapsed(BasicCanvas.Canvas) - ((MutableInteger)Variables.property2.get(Variables.firstSprite)).Value < 864000L && ((MutableInteger)Variables.property1.get(Variables.firstSprite)).Value == ((MutableInteger)Variables.property0.get(Variables.firstSprite)).Value) {
						// Clearing the stamp to 0 makes the next tap fail the window unless the
						// elapsed time itself is below 864000, so three quick taps count as one
						// double tap.
						ResourceManager.MutableIntegerPool.recycle((MutableInteger)Variables.property2.put(Variables.firstSprite, ResourceManager.getMutableInteger().setValue(0)));
						{
							IntVector groupSprites_j = GameManager.groupsArray[56];
							GameManager.groupsLocked[56]++;
							for (int j = 0; j < groupSprites_j.Size; ++j) {
								if (groupSprites_j.Array[j] != -1) {
									if (!myManager.getSprite(groupSprites_j.Array[j]).isFrozen()) {
										Variables.groupElementIndex = groupSprites_j.Array[j];CustomEventHandler._on_dbl_tap__56(Variables.groupElementIndex, ((MutableInteger)Variables.property0.get(Variables.firstSprite)).Value);
									}
								}
							}
							GameManager.groupsLocked[56]--;
							if (GameManager.groupsLocked[56] < 0) {
								GameManager.groupsLocked[56] = 0;
							}
						}
						ResourceManager.MutableIntegerPool.recycle((MutableInteger)Variables.property3.put(Variables.firstSprite, ResourceManager.getMutableInteger().setValue(2880)));
					}
					else {
						// A single tap stores the current time as the stamp and clears property3;
						// a double tap sets property3 to 2880 instead.
						ResourceManager.MutableIntegerPool.recycle((MutableInteger)Variables.property2.put(Variables.firstSprite, ResourceManager.getMutableInteger().setValue(Indicators.getTotalTimeElapsed(BasicCanvas.Canvas))));
						ResourceManager.MutableIntegerPool.recycle((MutableInteger)Variables.property3.put(Variables.firstSprite, ResourceManager.getMutableInteger().setValue(0)));
					}
					ResourceManager.MutableIntegerPool.recycle((MutableInteger)Variables.property1.put(Variables.firstSprite, ResourceManager.getMutableInteger().setValue(((MutableInteger)Variables.property0.get(Variables.firstSprite)).Value)));
				}
				// Drag moves from the finger stored in property4 repeat _on_touch__57 with the new
				// world x, gated by the channel-0 timer and position.
				if (touchEvent == 8 && mEventTime[0] >= 30L && (mEventPosition[0] != screenTouchX || mEventPosition[1] != screenTouchY)) {
					
					int spriteX = worldTouchX - Indicators.getSpritePositionX(myManager, Variables.firstSprite);
					int spriteY = worldTouchY - Indicators.getSpritePositionY(myManager, Variables.firstSprite);
					if (((MutableInteger)Variables.property4.get(Variables.firstSprite)).Value == fingerId) {
						CustomEventHandler._on_touch__57(Variables.firstSprite, worldTouchX);
					}
				}
				break;
			// A down from the first manager starts animation 31 when property1 is 2880; an up
			// while 31 is still showing calls _Act__62 before the global group-62 block resets the
			// animation.
			case 62:
				if (touchEvent == 1 && fingerId == 2880) {
					
					int spriteX = worldTouchX - Indicators.getSpritePositionX(myManager, Variables.firstSprite);
					int spriteY = worldTouchY - Indicators.getSpritePositionY(myManager, Variables.firstSprite);
					if (((MutableInteger)Variables.property1.get(Variables.firstSprite)).Value == 2880) {
						Variables.tempBasicSprite = myManager.getSprite(Variables.firstSprite);Actions.setAnimationSequence(myManager, Variables.tempBasicSprite, 31);
					}
				}
				if (touchEvent == 4 && fingerId == 2880) {
					
					int spriteX = worldTouchX - Indicators.getSpritePositionX(myManager, Variables.firstSprite);
					int spriteY = worldTouchY - Indicators.getSpritePositionY(myManager, Variables.firstSprite);
					if (Indicators.getSpriteAnimationId(myManager, Variables.firstSprite) == 31) {
						CustomEventHandler._Act__62(Variables.firstSprite);
					}
				}
				break;
			case 315:
				if (touchEvent == 4) {
					SubFunctions_1.touchEnd315(screenTouchX, screenTouchY, worldTouchX, worldTouchY,fingerId);
				}
				break;
			default:
				break;
				}
			}
		}

		/**
		 * Gets the entity that is not occluded by others and fires the system local event 
		 */
		private void handleLocalEvents(int touchEvent) {
			// Sprites are scanned from the end of mySprites backward, and each flag bit is cleared
			// at its first hit, so one sprite per bit receives the event.
			final Vector sprites = myManager.mySprites;
			final int numSprites = sprites.size();

			int flagsToTest = 0;

			if (touchEvent == 1) {
				// A down hit-tests both tap (1) and grab (8) in a single scan.
				flagsToTest = 1 | 8;
			} else if (touchEvent == 2) {
				// Moves do no hit test: only the grabbed sprite gets event 8, and only while its
				// uid matches and it is not dying; otherwise the grab is released.
				if (mySpriteToDrop != null) {
					if (mySpriteToDropUid == mySpriteToDrop.myUID && !mySpriteToDrop.IsDying) {
						dispatchLocalEvent(mySpriteToDrop, 8);
					} else {
						mySpriteToDrop = null;
					}
				}
			} else if (touchEvent == 4) {
				// On an up, the grabbed sprite is dropped first (event 16), then the scan looks
				// for a sprite to receive event 4.
				dispatchDroppedEvent();
				flagsToTest = 4;
			}

			// The scan ends early once every requested bit has been consumed; for moves
			// flagsToTest stays 0, so the loop does not run.
			for (int i = numSprites - 1; i >= 0 && flagsToTest != 0; --i) {
				BasicSprite bs = (BasicSprite)sprites.elementAt(i);
				final PhysicalSprite ps = bs.myPhysicalSprite;
				// Sprites without a physical body, or that are dying, cannot be hit.
				if (ps == null || bs.IsDying)
					continue;

				int spriteTouchFlags = getTouchFlags(bs);
				// Example: flags 0x00080009 give accuracy 8 and group mask 9, so tap and grab are
				// tested, with the grab test at pixel level.
				int accuracyFlags = spriteTouchFlags >> 16;
				int groupFlags = spriteTouchFlags & 0xFFFF;
				int spriteFlagToTest = groupFlags & flagsToTest;
				if (spriteFlagToTest != 0) {
					// Each candidate resets the cached collision results, so the tap and grab
					// checks on one sprite share a single computation.
					setSpriteForCollisionTest(ps);

					if (touchEvent == 1) {
						if ((spriteFlagToTest & 1) != 0 && checkCollision(accuracyFlags & 1)) {
								dispatchLocalEvent(bs, 1);
								flagsToTest &= ~1;
							}

						// process dragging as well
						if ((spriteFlagToTest & 8) != 0 && checkCollision(accuracyFlags & 8) &&
								!isSpriteDragged(bs)) {
								// A grab is taken only if no manager already holds this sprite's
								// uid, so two fingers cannot drag the same sprite; grabbing itself
								// dispatches nothing.
								flagsToTest &= ~8;
								setDraggedObject(bs);
							}
					} else if (touchEvent == 2) {
					} else if (touchEvent == 4) {
						// Only the first matching sprite from the end of the list receives the up
						// event.
						if ((spriteFlagToTest & 4) != 0 && checkCollision(accuracyFlags & 4)) {
							dispatchLocalEvent(bs, 4);
							flagsToTest &= ~4;
						}
					}
				}
			}
			// Clears the target and its cache so no later check sees a stale sprite.
			setSpriteForCollisionTest(null);
		}

		/**
		 * Non-zero accuracy places the cursor sprite with its centre on the world touch point and
		 * asks for a pixel-level overlap; zero accuracy tests the sprite's oriented box against
		 * the cursor circle. Both paths first consult the cache bits.
		 */
		private boolean checkCollision(int accuracy) {
			boolean result = true;
			boolean pixelLevel = (accuracy != 0);
			if (pixelLevel) {
				if ((myCheckedFlags & 4) != 0) {
					result = ((myCheckedCollisionResults & 4) != 0);
					return result;
				}

				myCheckedCollisionResults |= 4;
				myCursorSprite.setPositionPrecise(myWorldTouchX - myHalfTouchWidth, myWorldTouchY - myHalfTouchHeight);
				result = myPhysicalSpriteToTest.pixelLevelCollidesWith(myCursorSprite);

				if (result) {
					myCheckedCollisionResults |= 4;
				}
			} else {
				// Starts the calculation if OBB vs. circle if needed
				if ((myCheckedFlags & 1) != 0) {
					result = ((myCheckedCollisionResults & 1) != 0);
					return result;

				}

				// The same sum as myWorldTouchX and myWorldTouchY, taken from the current world
				// offset; the radius comes from initPointerChecker.
				myCursorCircle.Center.assign(myTouchX + GameManager.WorldPositionX, myTouchY + GameManager.WorldPositionY);
				result = myPhysicalSpriteToTest.getOBB().collidesWith(myCursorCircle);

				myCheckedFlags |= 1;
				if (result) {
					myCheckedCollisionResults |= 1;
				}
			}
			return result;
		}

		/**
		 * The drop goes only to a grab that still has the same uid and is not dying, and only then
		 * is the grab cleared.
		 */
		private void dispatchDroppedEvent() {
			if (mySpriteToDrop != null && mySpriteToDrop.myUID == mySpriteToDropUid && !mySpriteToDrop.IsDying) {
				dispatchLocalEvent(mySpriteToDrop, 16);
				mySpriteToDrop = null;
				mySpriteToDropUid = -1;
			}
		}

		/**
		 * Gets the touch flag for a given entity
		 */
		private int getTouchFlags(BasicSprite bs) {
			// Only the sprite's first group selects its flags; with the offset of 11, group 11
			// reads entry 0 and any group below 11 or past the table gets 0, meaning no touch
			// handling.
			int index = bs.myGroups[0] - 11;
			return (index < SPRITE_TOUCH_FLAGS.length && index >= 0) ? SPRITE_TOUCH_FLAGS[index] : 0;
		}

		/**
		 * Storing the uid lets isSpriteDragged compare managers by uid; -1 marks no grab.
		 */
		private void setDraggedObject(BasicSprite bs) {
			mySpriteToDrop = bs;
			if (bs != null) {
				mySpriteToDropUid = bs.myUID;
			} else {
				mySpriteToDropUid = -1;
			}
		}

		/**
		 * Any change of target, including to null, invalidates both cache masks.
		 */
		private void setSpriteForCollisionTest(PhysicalSprite ps) {
			myPhysicalSpriteToTest = ps;
			// Resets the precision-depending flag
			myCheckedCollisionResults = 0;
			myCheckedFlags = 0;
		}

		/**
		 * Filters and merges incoming events against the previous pushed event: down (1), move (2)
		 * and up (4). Everything runs under the lock because the input side calls this while
		 * update pops.
		 */
		public void pushTouchEvent(int x, int y, int touchType) {
			synchronized (mSyncObject) {
				long currTime = System.currentTimeMillis();
				long timeDelta = (currTime - mLastTouchTime);
				mLastTouchTime = currTime;
				
				if (mPendingSequences > 1 && mPreviousTouchEvent != null && mPreviousTouchEvent.Type == 4) {
					// new events are dropped until the pending sequence is finished
					return;
				}
	
				// Pause-flush mode drops every push, including the closing up that update itself
				// sends while the mode is already set.
				if (mPauseFlushMode) {
					return;
				}
	
				// A down after no event or after an up starts a new sequence. A down after a down
				// is merged as a move; while events are pending this only shifts the pending down,
				// because the type is not forced. A down after a move is ignored.
				if (touchType == 1) {
					if (mPreviousTouchEvent == null) {
						internalPushNewEvent(x, y, touchType);
					} else if (mPreviousTouchEvent.Type == 4) {
						internalPushNewEvent(x, y, touchType);
					} else if (mPreviousTouchEvent.Type == 1) {
						internalPushMergableEvent(x, y, 2, false);
					}
				} else if (mPreviousTouchEvent == null) {
					// discard all non-down events if there is no previous sequence
				} else if (touchType == 2) {
					// Moves continue only a sequence whose previous event was a down or a move.
					if (mPreviousTouchEvent.Type <= 2) {
						
						int slotsRemaining = MAX_TOUCH_EVENTS - mPendingTouchEvents;
						
						// The distance is squared, so 57600 equals 240 dip: a larger jump is split
						// into an up at the old point plus a new down, only with a single manager
						// and two free slots.
						if (TouchEventHandler.this.mTouchEventManagers.length == 1 && slotsRemaining >= 2 && getDistanceFromEventInDip(x, y, mPreviousTouchEvent) > 57600) {
							internalPushMergableEvent(mPreviousTouchEvent.X, mPreviousTouchEvent.Y, 4, true);
							internalPushNewEvent(x, y, 1);
						} else if (mPreviousTouchEvent.Type == 2) {
							// Consecutive moves collapse into the pending one, so the queue holds
							// the latest position rather than every sample.
							internalPushMergableEvent(x, y, touchType, false);
						} else {
							// The first move after a down is appended, so the down itself keeps
							// its position.
							internalPushNewEvent(x, y, 2);
						}
					} else if (mPreviousTouchEvent.Type == 4) {
						if (mPreviousTouchEvent.Type == 2) {
							internalPushMergableEvent(x, y, touchType, false);
						} else {
							internalPushNewEvent(x, y, 2);
						}
					}
				} else if (touchType == 4) {
					// Every type passes this test, so an up is always appended and ends the
					// sequence.
					if (mPreviousTouchEvent.Type <= 4) {
						internalPushNewEvent(x, y, 4);
					}
				}
			}
		}

		/**
		 * Returns the squared distance in dip between the raw points; deltas of 3 and 4 dip give
		 * 25.
		 */
		private int getDistanceFromEventInDip(int x, int y, TouchEvent event) {
			int deltaX = Defines.toDip(SuperMath.abs(event.X - x));
			int deltaY = Defines.toDip(SuperMath.abs(event.Y - y));
			return (deltaX * deltaX + deltaY * deltaY);
		}

		/**
		 * The write index wraps modulo 5, -1 to 0 and 4 back to 0, overwriting the slot read
		 * longest ago.
		 */
		private void internalPushNewEvent(int x, int y, int touchType) {
			myLastTouchX = x;
			myLastTouchY = y;
			mCurrentTouchEventWriteIndex = (mCurrentTouchEventWriteIndex + 1) % mTouchEventBuffer.length;
			mPreviousTouchEvent = mTouchEventBuffer[mCurrentTouchEventWriteIndex];
			mPreviousTouchEvent.set(x, y ,touchType);
			if (touchType == 1) {
				mCurrentSequenceStartEvent.X = x;
				mCurrentSequenceStartEvent.Y = y;
			}

			// Only a down opens a sequence; popPendingEvent closes it when the matching up is
			// read.
			mPendingTouchEvents++;
			if (touchType == 1) {
				mPendingSequences++;
			}
		}

		/**
		 * Merging only rewrites the newest slot while it is still pending; if the queue is empty
		 * that slot may already be mLastHandledEvent, so a new event is appended instead.
		 */
		private void internalPushMergableEvent(int x, int y, int touchType, boolean forceTypeOverride) {
			// merges the event into the previous one while events are still pending
			if (mPendingTouchEvents > 0) {
				mPreviousTouchEvent.X = x;
				mPreviousTouchEvent.Y = y;
				if (forceTypeOverride) {
					mPreviousTouchEvent.Type = touchType;
				}
				if (mPreviousTouchEvent.Type == 1) {
					mCurrentSequenceStartEvent.X = mPreviousTouchEvent.X;
					mCurrentSequenceStartEvent.Y = mPreviousTouchEvent.Y;
				}
			} else {
				internalPushNewEvent(x, y, touchType);
			}
		}

		/**
		 * Returns the next slot in FIFO order, or null when the queue is empty; popping an up
		 * closes one pending sequence.
		 */
		private TouchEvent popPendingEvent() {
			synchronized (mSyncObject) {
				if (mPendingTouchEvents == 0) {
					return null;
				}
				
				mCurrentTouchEventReadIndex = (mCurrentTouchEventReadIndex + 1) % mTouchEventBuffer.length;
				TouchEvent event = mTouchEventBuffer[mCurrentTouchEventReadIndex];
				mPendingTouchEvents--;
				if (event.Type == 4) {
					mPendingSequences--;
				}

				// The returned object is the buffer slot itself, so it keeps its values only until
				// the write index comes back to it.
				return mTouchEventBuffer[mCurrentTouchEventReadIndex];
			}
		}
	}

	/**
	 * The handler is never frozen; setFrozen ignores its argument.
	 */
	@Override
	public boolean isFrozen() {
		return false;
	}

	@Override
	public void setFrozen(boolean value) {
	}

	/**
	 * Ids at or above the manager count are ignored.
	 */
	public void pushTouchEvent(int x, int y, int touchType, int id) {
		if (id < mTouchEventManagers.length) {
			mTouchEventManagers[id].pushTouchEvent(x, y, touchType);
		}
	}

	/**
	 * Scans every manager, so a sprite grabbed by any finger counts as dragged.
	 */
	private boolean isSpriteDragged(BasicSprite bs) {
		for (int i = 0; i < mTouchEventManagers.length;++i) {
			if (mTouchEventManagers[i].mySpriteToDropUid == bs.myUID) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Updates the managers in index order, so finger 0's handlers run first on each tick, and each
	 * manager consumes at most one queued event.
	 */
	@Override
	public final void update(long timeElapsed) {
	    for (int i = 0; i < mTouchEventManagers.length;++i) {
	    	mTouchEventManagers[i].update(timeElapsed);
	    }
	}
}
