/*
 * Keeps a time-ordered list of pending per-sprite timer tasks and, on each update, fires every
 * task whose remaining time has run out, dispatching on its numeric task id to the matching
 * triggerTimer method. Tasks live in taskStack sorted by descending Time, so the soonest task sits
 * at the end; addTask keeps that order, nextTask pulls due tasks from the end, and update then
 * subtracts the elapsed time from whatever remains. Each trigger method briefly points the shared
 * Variables.firstSprite at the task's sprite, reads and writes per-sprite property maps, walks
 * sprite collections or GameManager groups, and often schedules follow-up tasks through
 * Actions.addTimedTask. pauseTimers and resumeTimers move tasks of frozen sprites out of the list
 * and back, so their remaining time stops counting down while they are parked. A single shared
 * instance is created by the first getInstance call that passes a manager and canvas.
 */
package LorlaTro.events;

import LorlaTro.BasicCanvas;
import LorlaTro.LevelInitData;
import LorlaTro.tasks.TimerTaskDescription;
import LorlaTro.tools.Actions;
import LorlaTro.tools.BasicSprite;
import LorlaTro.tools.Defines;
import LorlaTro.tools.IUpdatable;
import LorlaTro.tools.Indicators;
import LorlaTro.tools.IntVector;
import LorlaTro.tools.SpriteCollection;
import LorlaTro.tools.Variables;
import LorlaTro.tools.java.MutableInteger;

import java.util.Enumeration;
import java.util.Stack;
import java.util.Vector;

import platforms.base.ResourceManager;

public final class TimerEventHandler implements IUpdatable
{
	/**
	 * Shared instance; it stays null until the two-argument getInstance runs, so the no-argument
	 * getInstance returns null before that.
	 */
	private static TimerEventHandler myTimerTask = null;

	/**
	 * Tasks taken off taskStack by pauseTimers because their sprite was frozen. They keep their
	 * remaining Time unchanged here, since update only decrements entries still in taskStack,
	 * until resumeTimers re-inserts them.
	 */
	private Vector myFrozenTasks = new Vector();
	/**
	 * Pending tasks ordered by descending Time, which is the remaining delay, so index size-1
	 * holds the soonest task; addTask maintains this order and both nextTask and
	 * getNextGuarenteedTime rely on it by scanning from the end.
	 */
	private Stack taskStack = new Stack();
	/**
	 * Supplies sprites by index (getSprite, getSpriteCanvas, append) and is handed to the Actions
	 * and Indicators helpers inside the trigger methods.
	 */
	private GameManager myManager = null;
	private BasicCanvas myCanvas = null;

	/**
	 * Creates the instance only on the first call; later calls return that same instance and
	 * ignore the manager and canvas passed to them.
	 */
	public static TimerEventHandler getInstance(GameManager manager, BasicCanvas canvas)
	{
		if (myTimerTask == null)
		{
			myTimerTask = new TimerEventHandler(manager, canvas);
		}

		return myTimerTask;
	}

	/**
	 * Returns null if the two-argument overload has not been called yet.
	 */
	public static TimerEventHandler getInstance()
	{
		return myTimerTask;
	}

	/**
	 * Private so that instances come only from getInstance.
	 */
	private TimerEventHandler(GameManager manager, BasicCanvas canvas)
	{
		myManager = manager;
		myCanvas = canvas;
	}

	/**
	 * Runs in three phases whose order matters: pending replacements first knock out matching
	 * scheduled entries, then due tasks fire one at a time, then every task still waiting has the
	 * elapsed time subtracted. Example: with tasks timed 500 and 120 and timeElapsed 200, the 120
	 * task fires and is pooled, and the 500 task is left at 300 for the next call.
	 */
	@Override
	public void update(long timeElapsed)
	{
		// Drop scheduled tasks that match a task waiting to be added
		int size = BasicCanvas.Canvas.myTimedTasksToAdd.size();
		// Each pending task removes at most one scheduled entry with the same Sprite reference and
		// TaskId. The break ends the inner scan right after a removal, because removeElementAt
		// shifts later entries down and leaves stackSize one too large.
		for (int i = 0; i < size; i++) {
			TimerTaskDescription taskToCancel = (TimerTaskDescription)BasicCanvas.Canvas.myTimedTasksToAdd.elementAt(i);

			int stackSize = taskStack.size();
			for (int j = 0; j < stackSize; j++) {
				TimerTaskDescription toTrigger = (TimerTaskDescription)taskStack.elementAt(j);
				if (toTrigger.Sprite == taskToCancel.Sprite && toTrigger.TaskId == taskToCancel.TaskId) {
					taskStack.removeElementAt(j);
					// The dropped entry is handed back to the pool for reuse.
					ResourceManager.putPooledInstance(toTrigger, 4);
					break;
				}
			}
		}

		// The full elapsed time is kept aside and subtracted from the surviving tasks once firing
		// is done; tasks that fire are not decremented because they leave the stack before that
		// step.
		long handledTime = timeElapsed;
		TimerTaskDescription task = null;
		do
		{
			// Looping until nextTask returns null fires each due task, soonest first. Each one is
			// removed from the stack before its handler runs, so a handler that re-adds the same
			// id for the same sprite does not collide with the old entry.
			task = nextTask(timeElapsed);
			if (task == null)
			{
				break;
			}
			BasicSprite sprite = task.Sprite;

			// A task whose Sprite is null is not dispatched, but it is still returned to the pool
			// below.
			if (sprite != null)
			{
				// TaskId selects the triggerTimerN method with the same number; the handler
				// receives SpriteIndex, not the Sprite reference.
				switch (task.TaskId)
				{

					case 0:
						{
							triggerTimer0(task.SpriteIndex);
							break;
						}

					case 1:
						{
							triggerTimer1(task.SpriteIndex);
							break;
						}

					case 2:
						{
							triggerTimer2(task.SpriteIndex);
							break;
						}

					case 3:
						{
							triggerTimer3(task.SpriteIndex);
							break;
						}

					case 4:
						{
							triggerTimer4(task.SpriteIndex);
							break;
						}

					case 5:
						{
							triggerTimer5(task.SpriteIndex);
							break;
						}

					case 6:
						{
							triggerTimer6(task.SpriteIndex);
							break;
						}

					case 7:
						{
							triggerTimer7(task.SpriteIndex);
							break;
						}

					case 8:
						{
							triggerTimer8(task.SpriteIndex);
							break;
						}

					case 9:
						{
							triggerTimer9(task.SpriteIndex);
							break;
						}

					case 10:
						{
							triggerTimer10(task.SpriteIndex);
							break;
						}

					case 11:
						{
							triggerTimer11(task.SpriteIndex);
							break;
						}

					case 12:
						{
							triggerTimer12(task.SpriteIndex);
							break;
						}

					case 13:
						{
							triggerTimer13(task.SpriteIndex);
							break;
						}

					case 14:
						{
							triggerTimer14(task.SpriteIndex);
							break;
						}

					case 15:
						{
							triggerTimer15(task.SpriteIndex);
							break;
						}

					case 16:
						{
							triggerTimer16(task.SpriteIndex);
							break;
						}

					case 17:
						{
							triggerTimer17(task.SpriteIndex);
							break;
						}

					case 18:
						{
							triggerTimer18(task.SpriteIndex);
							break;
						}

					case 19:
						{
							triggerTimer19(task.SpriteIndex);
							break;
						}

					case 20:
						{
							triggerTimer20(task.SpriteIndex);
							break;
						}

					case 21:
						{
							triggerTimer21(task.SpriteIndex);
							break;
						}

					case 22:
						{
							triggerTimer22(task.SpriteIndex);
							break;
						}

					case 23:
						{
							triggerTimer23(task.SpriteIndex);
							break;
						}

					case 24:
						{
							triggerTimer24(task.SpriteIndex);
							break;
						}

					case 25:
						{
							triggerTimer25(task.SpriteIndex);
							break;
						}

					case 26:
						{
							triggerTimer26(task.SpriteIndex);
							break;
						}

					case 27:
						{
							triggerTimer27(task.SpriteIndex);
							break;
						}

					case 28:
						{
							triggerTimer28(task.SpriteIndex);
							break;
						}

					case 29:
						{
							triggerTimer29(task.SpriteIndex);
							break;
						}

					case 30:
						{
							triggerTimer30(task.SpriteIndex);
							break;
						}

					case 31:
						{
							triggerTimer31(task.SpriteIndex);
							break;
						}

					case 32:
						{
							triggerTimer32(task.SpriteIndex);
							break;
						}

					case 33:
						{
							triggerTimer33(task.SpriteIndex);
							break;
						}

					case 34:
						{
							triggerTimer34(task.SpriteIndex);
							break;
						}

					case 35:
						{
							triggerTimer35(task.SpriteIndex);
							break;
						}

					case 36:
						{
							triggerTimer36(task.SpriteIndex);
							break;
						}

					case 37:
						{
							triggerTimer37(task.SpriteIndex);
							break;
						}

					case 38:
						{
							triggerTimer38(task.SpriteIndex);
							break;
						}

					case 39:
						{
							triggerTimer39(task.SpriteIndex);
							break;
						}

					case 40:
						{
							triggerTimer40(task.SpriteIndex);
							break;
						}

					case 41:
						{
							triggerTimer41(task.SpriteIndex);
							break;
						}

					case 42:
						{
							triggerTimer42(task.SpriteIndex);
							break;
						}

					case 43:
						{
							triggerTimer43(task.SpriteIndex);
							break;
						}

					case 44:
						{
							triggerTimer44(task.SpriteIndex);
							break;
						}

					case 45:
						{
							triggerTimer45(task.SpriteIndex);
							break;
						}

					case 46:
						{
							triggerTimer46(task.SpriteIndex);
							break;
						}

					case 47:
						{
							triggerTimer47(task.SpriteIndex);
							break;
						}

					case 48:
						{
							triggerTimer48(task.SpriteIndex);
							break;
						}

					case 49:
						{
							triggerTimer49(task.SpriteIndex);
							break;
						}

					case 50:
						{
							triggerTimer50(task.SpriteIndex);
							break;
						}

					case 51:
						{
							triggerTimer51(task.SpriteIndex);
							break;
						}

					case 52:
						{
							triggerTimer52(task.SpriteIndex);
							break;
						}

					case 53:
						{
							triggerTimer53(task.SpriteIndex);
							break;
						}

					case 54:
						{
							triggerTimer54(task.SpriteIndex);
							break;
						}

					case 55:
						{
							triggerTimer55(task.SpriteIndex);
							break;
						}

					case 56:
						{
							triggerTimer56(task.SpriteIndex);
							break;
						}

					case 57:
						{
							triggerTimer57(task.SpriteIndex);
							break;
						}

					case 58:
						{
							triggerTimer58(task.SpriteIndex);
							break;
						}

					case 59:
						{
							triggerTimer59(task.SpriteIndex);
							break;
						}

					case 60:
						{
							triggerTimer60(task.SpriteIndex);
							break;
						}

					default:
						// An id outside 0 to 60 aborts the whole update with a RuntimeException;
						// the offending task has already left the stack, and the remaining tasks
						// are not decremented for this call.
						throw new RuntimeException("Invalid timer exception - no such timer" + task.TaskId);
				}
			}
			// Pooled after its handler finishes, whether or not it was dispatched.
			ResourceManager.putPooledInstance(task, 4);
		}
		while (true);

		// Times are relative, so each surviving task's Time becomes its remaining delay for the
		// next update. Every entry drops by the same amount, which keeps the descending order
		// intact.
		int taskStackSize = taskStack.size();
		for (int i = 0; i < taskStackSize; i++) {
			task = (TimerTaskDescription)taskStack.elementAt(i);
			task.Time -= handledTime;
		}
	}

	/**
	 * The handler itself never reports as frozen, and setFrozen ignores its argument; per-sprite
	 * freezing of timers goes through pauseTimers and resumeTimers.
	 */
	@Override
	public boolean isFrozen()
	{
		return false;
	}

	@Override
	public void setFrozen(boolean frozen)
	{

	}

	/**
	 * Every triggerTimer method saves Variables.firstSprite, points it at the task's sprite index
	 * for the body, and restores it at the end. The property lookups and the CustomEventHandler
	 * calls read that shared global, so the caller's value must survive the handler.
	 */
	private final void triggerTimer0(int spriteId)
	{
		int tempValue = Variables.firstSprite;
		Variables.firstSprite = spriteId;
		// Acts only when property24 is 2880 and property4 is 0; otherwise the method just restores
		// firstSprite.
		if (((MutableInteger)Variables.property24.get(Variables.firstSprite)).Value == 2880 && ((MutableInteger)Variables.property4.get(Variables.firstSprite)).Value == 0) {
			// For each of the two collections, an empty one (retrieveFirstSprite returns -1)
			// counts as 0; otherwise the value is read from its first sprite. The -2880 test comes
			// first, so if either side reads -2880 the _on_left__58 branch wins even when the
			// other side reads 2880.
			if ((((SpriteCollection)Variables.property39.get(Variables.firstSprite)).retrieveFirstSprite() == -1 ? 0 : ((MutableInteger)Variables.property3.get(((SpriteCollection)Variables.property39.get(Variables.firstSprite)).retrieveFirstSprite())).Value) != -2880 && (((SpriteCollection)Variables.property26.get(Variables.firstSprite)).retrieveFirstSprite() == -1 ? 0 : ((MutableInteger)Variables.property5.get(((SpriteCollection)Variables.property26.get(Variables.firstSprite)).retrieveFirstSprite())).Value) != -2880) {
				// Reached only when neither side is -2880. If either side is 2880, _on_right__58
				// runs; when both read something else, including the 0 of an empty collection, the
				// sprite is stopped here.
				if ((((SpriteCollection)Variables.property39.get(Variables.firstSprite)).retrieveFirstSprite() == -1 ? 0 : ((MutableInteger)Variables.property3.get(((SpriteCollection)Variables.property39.get(Variables.firstSprite)).retrieveFirstSprite())).Value) != 2880 && (((SpriteCollection)Variables.property26.get(Variables.firstSprite)).retrieveFirstSprite() == -1 ? 0 : ((MutableInteger)Variables.property5.get(((SpriteCollection)Variables.property26.get(Variables.firstSprite)).retrieveFirstSprite())).Value) != 2880) {
					Variables.tempBasicSprite = myManager.getSprite(Variables.firstSprite);
					Actions.setVelocityX(Variables.tempBasicSprite, 0);
					Actions.setAcceleration(Variables.tempBasicSprite, 0, 0);
					final int currentVariableId = Variables.firstSprite;
					// The old value is read before the put so the change event below fires only on
					// a real change; if property0 already holds 20160, no event 43 is sent.
					final int oldValue = ((MutableInteger)Variables.property0.get(Variables.firstSprite)).Value;
					final int newValue = 20160;
					// put returns the MutableInteger it replaced, which goes back to the integer
					// pool, and the new holder also comes from that pool. Every integer property
					// write in this class uses this same put-and-recycle idiom.
					ResourceManager.MutableIntegerPool.recycle((MutableInteger)Variables.property0.put(Variables.firstSprite, ResourceManager.getMutableInteger().setValue(newValue)));
					if (oldValue != newValue) {
 						BasicCanvas.Canvas.variableChangedEvent(43, currentVariableId);
					}

				}
				else {
					CustomEventHandler._on_right__58(Variables.firstSprite);
				}

			}
			else {
				CustomEventHandler._on_left__58(Variables.firstSprite);
			}

		}

		Variables.firstSprite = tempValue;
	}

	private final void triggerTimer1(int spriteId)
	{
		int tempValue = Variables.firstSprite;
		Variables.firstSprite = spriteId;
		{
			// Clears global volatile slot 7; nothing sprite-specific happens here.
			Variables.global_intVolatile[7] = 0;
		}

		Variables.firstSprite = tempValue;
	}

	private final void triggerTimer2(int spriteId)
	{
		int tempValue = Variables.firstSprite;
		Variables.firstSprite = spriteId;
		{
			// Sets property8 to 2880; no change event is raised for this write.
			ResourceManager.MutableIntegerPool.recycle((MutableInteger)Variables.property8.put(Variables.firstSprite, ResourceManager.getMutableInteger().setValue(2880)));
		}

		Variables.firstSprite = tempValue;
	}

	private final void triggerTimer3(int spriteId)
	{
		int tempValue = Variables.firstSprite;
		Variables.firstSprite = spriteId;
		{
			// Resets property9 to 0, again with no change event.
			ResourceManager.MutableIntegerPool.recycle((MutableInteger)Variables.property9.put(Variables.firstSprite, ResourceManager.getMutableInteger().setValue(0)));
		}

		Variables.firstSprite = tempValue;
	}

	private final void triggerTimer4(int spriteId)
	{
		int tempValue = Variables.firstSprite;
		Variables.firstSprite = spriteId;
		// groupElementIndex is saved before the collection walk and restored before the group walk
		// below, because each walk overwrites it with the element being visited.
		int savedGroupElementIndex = Variables.groupElementIndex;
		{
			final SpriteCollection spriteCollection = ((SpriteCollection)Variables.property1.get(Variables.firstSprite));
			// The collection is locked for the walk and unlocked after it. While its LockDepth is
			// above zero, additions elsewhere in this class store a clone instead of changing it
			// (see triggerTimer29), and entries that fail isValid are skipped.
			spriteCollection.lockCompacting();
			for (int i = 0; i < spriteCollection.getLength(); i++)
			{
				if (spriteCollection.isValid(i))
				{
					Variables.groupElementIndex = spriteCollection.getSprite(i);
					{
						CustomEventHandler._stop__175(Variables.groupElementIndex);
					}
				}
			}
			spriteCollection.unlockCompacting();
		}
		Variables.groupElementIndex = savedGroupElementIndex;
		{
			// groupsArray holds each group's members as an IntVector in which -1 marks an empty
			// slot. groupsLocked is raised for the walk and lowered after it, clamped so it never
			// goes below zero, and members whose sprite isFrozen are skipped.
			final IntVector group = GameManager.groupsArray[177];
			GameManager.groupsLocked[177]++;
			for (int i = 0; i < group.Size; i++)
			{
				if (group.Array[i] != -1 && !myManager.getSprite(group.Array[i]).isFrozen())
				{
					Variables.groupElementIndex = group.Array[i];
					{
						// Each qualifying group member gets property0 set to 2880, with no change
						// event.
						ResourceManager.MutableIntegerPool.recycle((MutableInteger)Variables.property0.put(Variables.groupElementIndex, ResourceManager.getMutableInteger().setValue(2880)));
					}
				}
			}
			GameManager.groupsLocked[177]--;
			if (GameManager.groupsLocked[177] < 0) GameManager.groupsLocked[177] = 0;
		}
		Variables.firstSprite = tempValue;
	}

	private final void triggerTimer5(int spriteId)
	{
		int tempValue = Variables.firstSprite;
		Variables.firstSprite = spriteId;
		{
			// Creates an animatable sprite from entry 216, taking its default animation from the
			// same index of mySpriteToDefaultAnimationMapping, and runs onNewSprite for it while
			// firstSprite stays on the timer's sprite.
			int newSprite =  LevelInitData.createAnimatableSprite(216, Indicators.getScreenPositionX(myManager), Indicators.getScreenPositionY(myManager), Integer.MAX_VALUE, false, ResourceManager.mySpriteToDefaultAnimationMapping[216], true);
			LevelInitData.onNewSprite(newSprite);
			Variables.tempBasicSprite = myManager.getSprite(Variables.firstSprite);
			// Re-arms itself with a random delay: genRandomPrecision draws a value between the two
			// long bounds, getRandomSlotRounded(0) is added, and Defines.unPrecise converts the
			// sum. triggerTimer16, 41, 48 and 53 use the same form with other bounds, so each
			// repeats until its task is removed.
			Actions.addTimedTask(5, Variables.firstSprite, Variables.tempBasicSprite, Defines.unPrecise(((long)Indicators.genRandomPrecision(0, 11520000L, 23040000L)) + Indicators.getRandomSlotRounded(0)), false);
		}

		Variables.firstSprite = tempValue;
	}

	private final void triggerTimer6(int spriteId)
	{
		int tempValue = Variables.firstSprite;
		Variables.firstSprite = spriteId;
		// Only when property4 is 20160, every valid sprite in this sprite's property7 collection
		// gets property0 set to 2880, with event 43 for each sprite whose value actually changed.
		if (((MutableInteger)Variables.property4.get(Variables.firstSprite)).Value == 20160) {
			{
				final int savedGroupElementIndex = Variables.groupElementIndex;
				{
					final SpriteCollection spriteCollection = ((SpriteCollection)Variables.property7.get(Variables.firstSprite));
					spriteCollection.lockCompacting();
					for (int i = 0; i < spriteCollection.getLength(); i++)
					{
						if (spriteCollection.isValid(i))
						{
							Variables.groupElementIndex = spriteCollection.getSprite(i);
							{
								final int currentVariableId = Variables.groupElementIndex;
								final int oldValue = ((MutableInteger)Variables.property0.get(Variables.groupElementIndex)).Value;
								final int newValue = 2880;
								ResourceManager.MutableIntegerPool.recycle((MutableInteger)Variables.property0.put(Variables.groupElementIndex, ResourceManager.getMutableInteger().setValue(newValue)));
								if (oldValue != newValue) {
 									BasicCanvas.Canvas.variableChangedEvent(43, currentVariableId);
								}

							}

						}

					}
					spriteCollection.unlockCompacting();
				}
				Variables.groupElementIndex = savedGroupElementIndex;
			}

		}

		Variables.firstSprite = tempValue;
	}

	private final void triggerTimer7(int spriteId)
	{
		int tempValue = Variables.firstSprite;
		Variables.firstSprite = spriteId;
		// Toggles property9: 2880 becomes 0 and any other value becomes 2880. Each branch writes a
		// value different from the one it tested, so event 31 is raised on every firing.
		if (((MutableInteger)Variables.property9.get(Variables.firstSprite)).Value == 2880) {
			{
				final int currentVariableId = Variables.firstSprite;
				final int oldValue = ((MutableInteger)Variables.property9.get(Variables.firstSprite)).Value;
				final int newValue = 0;
				ResourceManager.MutableIntegerPool.recycle((MutableInteger)Variables.property9.put(Variables.firstSprite, ResourceManager.getMutableInteger().setValue(newValue)));
				if (oldValue != newValue) {
 					BasicCanvas.Canvas.variableChangedEvent(31, currentVariableId);
				}

			}

		}
		else {
			{
				final int currentVariableId = Variables.firstSprite;
				final int oldValue = ((MutableInteger)Variables.property9.get(Variables.firstSprite)).Value;
				final int newValue = 2880;
				ResourceManager.MutableIntegerPool.recycle((MutableInteger)Variables.property9.put(Variables.firstSprite, ResourceManager.getMutableInteger().setValue(newValue)));
				if (oldValue != newValue) {
 					BasicCanvas.Canvas.variableChangedEvent(31, currentVariableId);
				}

			}

		}

		// property8 counts firings in steps of 2880, and the task repeats while the result is at
		// most 23040. Starting from 0, the values 2880 through 23040 give eight re-arms; the ninth
		// firing reaches 25920 and instead calls _set_hb_active__58 on each valid sprite of
		// property7, which ends the chain.
		ResourceManager.MutableIntegerPool.recycle((MutableInteger)Variables.property8.put(Variables.firstSprite, ResourceManager.getMutableInteger().setValue(((MutableInteger)Variables.property8.get(Variables.firstSprite)).Value + 2880)));
		if (((MutableInteger)Variables.property8.get(Variables.firstSprite)).Value <= 23040) {
			{
				Variables.tempBasicSprite = myManager.getSprite(Variables.firstSprite);
				// Defines.unPrecise converts the long constant into the delay passed to
				// addTimedTask; the same conversion is used wherever a delay comes from a long
				// literal or a random value.
				Actions.addTimedTask(7, Variables.firstSprite, Variables.tempBasicSprite, Defines.unPrecise(540000L), false);
			}

		}
		else {
			{
				final int savedGroupElementIndex = Variables.groupElementIndex;
				{
					final SpriteCollection spriteCollection = ((SpriteCollection)Variables.property7.get(Variables.firstSprite));
					spriteCollection.lockCompacting();
					for (int i = 0; i < spriteCollection.getLength(); i++)
					{
						if (spriteCollection.isValid(i))
						{
							Variables.groupElementIndex = spriteCollection.getSprite(i);
							{
								CustomEventHandler._set_hb_active__58(Variables.groupElementIndex, 2880L);
							}
						}
					}
					spriteCollection.unlockCompacting();
				}
				Variables.groupElementIndex = savedGroupElementIndex;
			}

		}

		Variables.firstSprite = tempValue;
	}

	private final void triggerTimer8(int spriteId)
	{
		int tempValue = Variables.firstSprite;
		Variables.firstSprite = spriteId;
		{
			CustomEventHandler._upd_armor__70(Variables.firstSprite);
		}

		Variables.firstSprite = tempValue;
	}

	private final void triggerTimer9(int spriteId)
	{
		int tempValue = Variables.firstSprite;
		Variables.firstSprite = spriteId;
		{
			final int savedGroupElementIndex = Variables.groupElementIndex;
			{
				// Calls _blink__75 with 2880 for each valid sprite in the timer sprite's property2
				// collection.
				final SpriteCollection spriteCollection = ((SpriteCollection)Variables.property2.get(Variables.firstSprite));
				spriteCollection.lockCompacting();
				for (int i = 0; i < spriteCollection.getLength(); i++)
				{
					if (spriteCollection.isValid(i))
					{
						Variables.groupElementIndex = spriteCollection.getSprite(i);
						{
							CustomEventHandler._blink__75(Variables.groupElementIndex, 2880L);
						}
					}
				}
				spriteCollection.unlockCompacting();
			}
			Variables.groupElementIndex = savedGroupElementIndex;
		}

		Variables.firstSprite = tempValue;
	}

	private final void triggerTimer10(int spriteId)
	{
		int tempValue = Variables.firstSprite;
		Variables.firstSprite = spriteId;
		{
			// Removes the sprite's drawing through Actions; triggerTimer12 and triggerTimer22 do
			// the same.
			Actions.destroySpriteDrawing(myManager, Variables.firstSprite, true);
		}

		Variables.firstSprite = tempValue;
	}

	private final void triggerTimer11(int spriteId)
	{
		int tempValue = Variables.firstSprite;
		Variables.firstSprite = spriteId;
		// Blinks while property1 is 2880, flipping visibility and re-adding the task every 200.
		// Once property1 holds anything else, the next firing forces the sprite visible and stops
		// the chain, so the blinking never ends with it hidden.
		if (((MutableInteger)Variables.property1.get(Variables.firstSprite)).Value == 2880) {
			{
				Variables.tempBasicSprite = myManager.getSprite(Variables.firstSprite);
				Actions.setVisibility(Variables.tempBasicSprite, !Variables.tempBasicSprite.myPhysicalSprite.isVisible());
				Actions.addTimedTask(11, Variables.firstSprite, Variables.tempBasicSprite, 200, false);
			}

		}
		else {
			{
				Variables.tempBasicSprite = myManager.getSprite(Variables.firstSprite);
				Actions.setVisibility(Variables.tempBasicSprite, true);
			}

		}

		Variables.firstSprite = tempValue;
	}

	private final void triggerTimer12(int spriteId)
	{
		int tempValue = Variables.firstSprite;
		Variables.firstSprite = spriteId;
		{
			Actions.destroySpriteDrawing(myManager, Variables.firstSprite, true);
		}

		Variables.firstSprite = tempValue;
	}

	private final void triggerTimer13(int spriteId)
	{
		int tempValue = Variables.firstSprite;
		Variables.firstSprite = spriteId;
		{
			final int savedGroupElementIndex = Variables.groupElementIndex;
			{
				// property9 is read as a SpriteCollection here but as a MutableInteger in
				// triggerTimer7 and 51, so the cast depends on which kind of sprite spriteId
				// refers to. _continue__44 runs for each valid entry.
				final SpriteCollection spriteCollection = ((SpriteCollection)Variables.property9.get(Variables.firstSprite));
				spriteCollection.lockCompacting();
				for (int i = 0; i < spriteCollection.getLength(); i++)
				{
					if (spriteCollection.isValid(i))
					{
						Variables.groupElementIndex = spriteCollection.getSprite(i);
						{
							CustomEventHandler._continue__44(Variables.groupElementIndex);
						}
					}
				}
				spriteCollection.unlockCompacting();
			}
			Variables.groupElementIndex = savedGroupElementIndex;
		}

		Variables.firstSprite = tempValue;
	}

	private final void triggerTimer14(int spriteId)
	{
		int tempValue = Variables.firstSprite;
		Variables.firstSprite = spriteId;
		{
			// Slot 2 is cleared before _is_exist__63 runs on each group-63 member, so the test
			// below sees only what is stored there during this call.
			Variables.global_intVolatile[2] = 0;
			{
				final IntVector group = GameManager.groupsArray[63];
				GameManager.groupsLocked[63]++;
				for (int i = 0; i < group.Size; i++)
				{
					if (group.Array[i] != -1 && !myManager.getSprite(group.Array[i]).isFrozen())
					{
						Variables.groupElementIndex = group.Array[i];
						{
							CustomEventHandler._is_exist__63(Variables.groupElementIndex);
						}
					}
				}
				GameManager.groupsLocked[63]--;
				if (GameManager.groupsLocked[63] < 0) GameManager.groupsLocked[63] = 0;
			}

			// The menu is created only when slot 4 is 28800 or 31680 and slots 2 and 9 are both 0;
			// in every other case _unpause__93 runs instead.
			if ((Variables.global_intVolatile[4] == 28800 || Variables.global_intVolatile[4] == 31680) && (Variables.global_intVolatile[2] == 0 && Variables.global_intVolatile[9] == 0)) {
				CustomEventHandler._create_in_game_menu__93(Variables.firstSprite);
			}
			else {
				CustomEventHandler._unpause__93(Variables.firstSprite);
			}

		}

		Variables.firstSprite = tempValue;
	}

	private final void triggerTimer15(int spriteId)
	{
		int tempValue = Variables.firstSprite;
		Variables.firstSprite = spriteId;
		// If property0 is 2880, every non-frozen member of group 32 gets property1 set to 2880,
		// with event 34 on change. The sprite's drawing is destroyed afterwards in either case.
		if (((MutableInteger)Variables.property0.get(Variables.firstSprite)).Value == 2880) {
			{
				final IntVector group = GameManager.groupsArray[32];
				GameManager.groupsLocked[32]++;
				for (int i = 0; i < group.Size; i++)
				{
					if (group.Array[i] != -1 && !myManager.getSprite(group.Array[i]).isFrozen())
					{
						Variables.groupElementIndex = group.Array[i];
						{
							final int currentVariableId = Variables.groupElementIndex;
							final int oldValue = ((MutableInteger)Variables.property1.get(Variables.groupElementIndex)).Value;
							final int newValue = 2880;
							ResourceManager.MutableIntegerPool.recycle((MutableInteger)Variables.property1.put(Variables.groupElementIndex, ResourceManager.getMutableInteger().setValue(newValue)));
							if (oldValue != newValue) {
 								BasicCanvas.Canvas.variableChangedEvent(34, currentVariableId);
							}

						}

					}

				}
				GameManager.groupsLocked[32]--;
				if (GameManager.groupsLocked[32] < 0) GameManager.groupsLocked[32] = 0;
			}

		}

		Actions.destroySpriteDrawing(myManager, Variables.firstSprite, true);
		Variables.firstSprite = tempValue;
	}

	private final void triggerTimer17(int spriteId)
	{
		int tempValue = Variables.firstSprite;
		Variables.firstSprite = spriteId;
		// Chooses between two dialogs by property0: 2880 selects the tip dialog, and any other
		// value selects the rate dialog.
		if (((MutableInteger)Variables.property0.get(Variables.firstSprite)).Value == 2880) {
			{
				CustomEventHandler._create_tip_dialog__33(Variables.firstSprite);
			}

		}
		else {
			{
				CustomEventHandler._create_rate_fb_dialog__33(Variables.firstSprite);
			}

		}

		Variables.firstSprite = tempValue;
	}

	private final void triggerTimer18(int spriteId)
	{
		int tempValue = Variables.firstSprite;
		Variables.firstSprite = spriteId;
		// The two checks on property4 are independent ifs, not else-if, so the second one reads
		// property4 again after the first block has run.
		if (((MutableInteger)Variables.property4.get(Variables.firstSprite)).Value == 2880) {
			{
				// The new sprite becomes firstSprite, with the timer's sprite as fatherSprite,
				// while onNewSprite, the property1 write and _init__45 run. Both globals are
				// restored right after, so the second check below sees the timer's sprite again.
				int newSprite =  LevelInitData.createCanvasOnlySprite(45, Indicators.getScreenPositionX(myManager), Indicators.getScreenPositionY(myManager), Integer.MAX_VALUE, false, true);
				final int savedFirstSprite = Variables.firstSprite;
				final int savedFatherSprite = Variables.fatherSprite;
				Variables.fatherSprite = Variables.firstSprite;
				Variables.firstSprite = newSprite;
				LevelInitData.onNewSprite(newSprite);
				ResourceManager.MutableIntegerPool.recycle((MutableInteger)Variables.property1.put(Variables.firstSprite, ResourceManager.getMutableInteger().setValue(69120)));
				// _init__45 receives the value just stored in the new sprite's property1: 69120
				// here, and 72000 in the second block.
				CustomEventHandler._init__45(Variables.firstSprite, (int)((long)((MutableInteger)Variables.property1.get(Variables.firstSprite)).Value));
				Variables.firstSprite = savedFirstSprite;
				Variables.fatherSprite = savedFatherSprite;
			}

		}

		if (((MutableInteger)Variables.property4.get(Variables.firstSprite)).Value == 5760) {
			{
				Variables.global_intVolatile[2] = 0;
				{
					final IntVector group = GameManager.groupsArray[63];
					GameManager.groupsLocked[63]++;
					for (int i = 0; i < group.Size; i++)
					{
						if (group.Array[i] != -1 && !myManager.getSprite(group.Array[i]).isFrozen())
						{
							Variables.groupElementIndex = group.Array[i];
							{
								CustomEventHandler._is_exist__63(Variables.groupElementIndex);
							}
						}
					}
					GameManager.groupsLocked[63]--;
					if (GameManager.groupsLocked[63] < 0) GameManager.groupsLocked[63] = 0;
				}

				// The second sprite is spawned only if slot 2 is still 0 after the group-63 loop.
				// property5 of the timer's sprite is set to 2880 first, before firstSprite is
				// switched to the new sprite.
				if (Variables.global_intVolatile[2] == 0) {
					{
						ResourceManager.MutableIntegerPool.recycle((MutableInteger)Variables.property5.put(Variables.firstSprite, ResourceManager.getMutableInteger().setValue(2880)));
						int newSprite =  LevelInitData.createCanvasOnlySprite(45, Indicators.getScreenPositionX(myManager), Indicators.getScreenPositionY(myManager), Integer.MAX_VALUE, false, true);
						final int savedFirstSprite = Variables.firstSprite;
						final int savedFatherSprite = Variables.fatherSprite;
						Variables.fatherSprite = Variables.firstSprite;
						Variables.firstSprite = newSprite;
						LevelInitData.onNewSprite(newSprite);
						ResourceManager.MutableIntegerPool.recycle((MutableInteger)Variables.property1.put(Variables.firstSprite, ResourceManager.getMutableInteger().setValue(72000)));
						CustomEventHandler._init__45(Variables.firstSprite, (int)((long)((MutableInteger)Variables.property1.get(Variables.firstSprite)).Value));
						Variables.firstSprite = savedFirstSprite;
						Variables.fatherSprite = savedFatherSprite;
					}

				}

			}

		}

		Variables.firstSprite = tempValue;
	}

	private final void triggerTimer16(int spriteId)
	{
		int tempValue = Variables.firstSprite;
		Variables.firstSprite = spriteId;
		{
			int newSprite =  LevelInitData.createAnimatableSprite(216, Indicators.getScreenPositionX(myManager), Indicators.getScreenPositionY(myManager), Integer.MAX_VALUE, false, ResourceManager.mySpriteToDefaultAnimationMapping[216], true);
			LevelInitData.onNewSprite(newSprite);
			Variables.tempBasicSprite = myManager.getSprite(Variables.firstSprite);
			Actions.addTimedTask(16, Variables.firstSprite, Variables.tempBasicSprite, Defines.unPrecise(((long)Indicators.genRandomPrecision(0, 14400000L, 28800000L)) + Indicators.getRandomSlotRounded(0)), false);
		}

		Variables.firstSprite = tempValue;
	}

	private final void triggerTimer19(int spriteId)
	{
		int tempValue = Variables.firstSprite;
		Variables.firstSprite = spriteId;
		{
			CustomEventHandler._spit__118(Variables.firstSprite);
		}

		Variables.firstSprite = tempValue;
	}

	private final void triggerTimer20(int spriteId)
	{
		int tempValue = Variables.firstSprite;
		Variables.firstSprite = spriteId;
		{
			// Slot 11 is set before the group walk. For each non-frozen group-64 member,
			// excludeFromFreeze is called for that member and then freezeAll(true) runs, once per
			// member.
			Variables.global_intVolatile[11] = 2880;
			{
				final IntVector group = GameManager.groupsArray[64];
				GameManager.groupsLocked[64]++;
				for (int i = 0; i < group.Size; i++)
				{
					if (group.Array[i] != -1 && !myManager.getSprite(group.Array[i]).isFrozen())
					{
						Variables.groupElementIndex = group.Array[i];
						{
							myManager.excludeFromFreeze(Variables.groupElementIndex);
							Actions.freezeAll(true);
						}

					}

				}
				GameManager.groupsLocked[64]--;
				if (GameManager.groupsLocked[64] < 0) GameManager.groupsLocked[64] = 0;
			}

			Variables.tempBasicSprite = myManager.getSprite(Variables.firstSprite);
			// Follows up with task 21 on the same sprite after a delay of 1.
			Actions.addTimedTask(21, Variables.firstSprite, Variables.tempBasicSprite, 1, false);
		}

		Variables.firstSprite = tempValue;
	}

	private final void triggerTimer21(int spriteId)
	{
		int tempValue = Variables.firstSprite;
		Variables.firstSprite = spriteId;
		{
			// Persistent slot 0 grows by 2880 on every firing, on both the failed and the
			// completed path.
			Variables.global_intPersistent[0] = Variables.global_intPersistent[0] + 2880;
			// property12 equal to 2880 takes the failed path; any other value takes the completed
			// path.
			if (((MutableInteger)Variables.property12.get(Variables.firstSprite)).Value == 2880) {
				{
					CustomEventHandler._create_lvl_failed_dlg__120(Variables.firstSprite);
					// Builds the analytics path from pooled string pieces, with the level number
					// from volatile slot 3 and the enemy type from property13, each written with
					// appendPrecised.
					Actions.reportAnalyticsPageView(ResourceManager.getMutableString().append("/custom/").append("Level").appendPrecised(Variables.global_intVolatile[3]).append("/Failed/EnemyType").appendPrecised((int)((long)((MutableInteger)Variables.property13.get(Variables.firstSprite)).Value)));
				}

			}
			else {
				{
					Actions.reportAnalyticsPageView(ResourceManager.getMutableString().append("/custom/").append("Level").appendPrecised(Variables.global_intVolatile[3]).append("/Completed"));
					{
						// On completion the steps run in this order: drawings of group-63 members
						// are destroyed, the levels table is updated, the completed dialog is
						// created, and then each group-39 member gets _on_level_finish__39.
						final IntVector group = GameManager.groupsArray[63];
						GameManager.groupsLocked[63]++;
						for (int i = 0; i < group.Size; i++)
						{
							if (group.Array[i] != -1 && !myManager.getSprite(group.Array[i]).isFrozen())
							{
								Variables.groupElementIndex = group.Array[i];
								{
									Actions.destroySpriteDrawing(myManager, Variables.groupElementIndex, true);
								}
							}
						}
						GameManager.groupsLocked[63]--;
						if (GameManager.groupsLocked[63] < 0) GameManager.groupsLocked[63] = 0;
					}

					CustomEventHandler._upd_levels_table__120(Variables.firstSprite);
					CustomEventHandler._create_lvl_completed_dlg__120(Variables.firstSprite);
					{
						final IntVector group = GameManager.groupsArray[39];
						GameManager.groupsLocked[39]++;
						for (int i = 0; i < group.Size; i++)
						{
							if (group.Array[i] != -1 && !myManager.getSprite(group.Array[i]).isFrozen())
							{
								Variables.groupElementIndex = group.Array[i];
								{
									CustomEventHandler._on_level_finish__39(Variables.groupElementIndex);
								}
							}
						}
						GameManager.groupsLocked[39]--;
						if (GameManager.groupsLocked[39] < 0) GameManager.groupsLocked[39] = 0;
					}

				}

			}

		}

		Variables.firstSprite = tempValue;
	}

	private final void triggerTimer22(int spriteId)
	{
		int tempValue = Variables.firstSprite;
		Variables.firstSprite = spriteId;
		{
			Actions.destroySpriteDrawing(myManager, Variables.firstSprite, true);
		}

		Variables.firstSprite = tempValue;
	}

	private final void triggerTimer23(int spriteId)
	{
		int tempValue = Variables.firstSprite;
		Variables.firstSprite = spriteId;
		{
			// Updates the direction and re-arms every 50, so it keeps running until its task is
			// removed.
			CustomEventHandler._upd_direction__138(Variables.firstSprite);
			Variables.tempBasicSprite = myManager.getSprite(Variables.firstSprite);
			Actions.addTimedTask(23, Variables.firstSprite, Variables.tempBasicSprite, 50, false);
		}

		Variables.firstSprite = tempValue;
	}

	private final void triggerTimer24(int spriteId)
	{
		int tempValue = Variables.firstSprite;
		Variables.firstSprite = spriteId;
		{
			Actions.displayDalrodexOverlay();
		}

		Variables.firstSprite = tempValue;
	}

	private final void triggerTimer26(int spriteId)
	{
		int tempValue = Variables.firstSprite;
		Variables.firstSprite = spriteId;
		{
			Actions.displayDalrodexOverlay();
		}

		Variables.firstSprite = tempValue;
	}

	private final void triggerTimer54(int spriteId)
	{
		int tempValue = Variables.firstSprite;
		Variables.firstSprite = spriteId;
		// Three independent checks on property0, for 11520, 8640 and 5760. Each rereads property0
		// after the previous handler has run, so the outcome depends on whether a handler changes
		// it.
		if (((MutableInteger)Variables.property0.get(Variables.firstSprite)).Value == 11520) {
			{
				CustomEventHandler._on_missions__175(Variables.firstSprite);
			}

		}

		if (((MutableInteger)Variables.property0.get(Variables.firstSprite)).Value == 8640) {
			{
				CustomEventHandler._on_more__175(Variables.firstSprite);
			}

		}

		if (((MutableInteger)Variables.property0.get(Variables.firstSprite)).Value == 5760) {
			{
				// Spawns canvas-only sprite 297 and calls _init__297 with it as firstSprite and
				// the timer's sprite as fatherSprite; triggerTimer47 does the same without any
				// condition.
				int newSprite =  LevelInitData.createCanvasOnlySprite(297, Indicators.getScreenPositionX(myManager), Indicators.getScreenPositionY(myManager), Integer.MAX_VALUE, false, true);
				final int savedFirstSprite = Variables.firstSprite;
				final int savedFatherSprite = Variables.fatherSprite;
				Variables.fatherSprite = Variables.firstSprite;
				Variables.firstSprite = newSprite;
				LevelInitData.onNewSprite(newSprite);
				CustomEventHandler._init__297(Variables.firstSprite, 54720L);
				Variables.firstSprite = savedFirstSprite;
				Variables.fatherSprite = savedFatherSprite;
			}

		}

		Variables.firstSprite = tempValue;
	}

	private final void triggerTimer27(int spriteId)
	{
		int tempValue = Variables.firstSprite;
		Variables.firstSprite = spriteId;
		{
			CustomEventHandler._Act__177(Variables.firstSprite);
		}

		Variables.firstSprite = tempValue;
	}

	private final void triggerTimer28(int spriteId)
	{
		int tempValue = Variables.firstSprite;
		Variables.firstSprite = spriteId;
		{
			final int savedGroupElementIndex = Variables.groupElementIndex;
			{
				// The first walk calls _jump__231 for each valid sprite of property5, and the
				// second sets animation sequence 30 on each valid sprite of property4.
				// groupElementIndex is saved and restored around each walk separately.
				final SpriteCollection spriteCollection = ((SpriteCollection)Variables.property5.get(Variables.firstSprite));
				spriteCollection.lockCompacting();
				for (int i = 0; i < spriteCollection.getLength(); i++)
				{
					if (spriteCollection.isValid(i))
					{
						Variables.groupElementIndex = spriteCollection.getSprite(i);
						{
							CustomEventHandler._jump__231(Variables.groupElementIndex);
						}
					}
				}
				spriteCollection.unlockCompacting();
			}
			Variables.groupElementIndex = savedGroupElementIndex;
		}

		{
			final int savedGroupElementIndex = Variables.groupElementIndex;
			{
				final SpriteCollection spriteCollection = ((SpriteCollection)Variables.property4.get(Variables.firstSprite));
				spriteCollection.lockCompacting();
				for (int i = 0; i < spriteCollection.getLength(); i++)
				{
					if (spriteCollection.isValid(i))
					{
						Variables.groupElementIndex = spriteCollection.getSprite(i);
						{
							Variables.tempBasicSprite = myManager.getSprite(Variables.groupElementIndex);
							Actions.setAnimationSequence(myManager, Variables.tempBasicSprite, 30);
						}
					}
				}
				spriteCollection.unlockCompacting();
			}
			Variables.groupElementIndex = savedGroupElementIndex;
		}

		Variables.firstSprite = tempValue;
	}

	private final void triggerTimer29(int spriteId)
	{
		int tempValue = Variables.firstSprite;
		Variables.firstSprite = spriteId;
		{
			// Creates sprite 232 and, with it as firstSprite and the timer's sprite as
			// fatherSprite, positions it relative to the father, adds it to two of the father's
			// collections, plays animation 17 once and sets its horizontal velocity to 576000.
			int newSprite =  LevelInitData.createAnimatableSprite(232, Indicators.getScreenPositionX(myManager), Indicators.getScreenPositionY(myManager), Integer.MAX_VALUE, false, ResourceManager.mySpriteToDefaultAnimationMapping[232], true);
			final int savedFirstSprite = Variables.firstSprite;
			final int savedFatherSprite = Variables.fatherSprite;
			Variables.fatherSprite = Variables.firstSprite;
			Variables.firstSprite = newSprite;
			LevelInitData.onNewSprite(newSprite);
			Variables.tempBasicSprite = myManager.getSprite(Variables.firstSprite);
			// The position is computed in long and cast back to int: x is father x + 144000, and y
			// is father y + 351360 - new sprite height + 432000. For a father at (0, 0) and a
			// sprite 100000 high, this gives (144000, 683360).
			Actions.setPosition(Variables.tempBasicSprite, (int)(Indicators.getSpritePositionX(myManager, Variables.fatherSprite) + 144000L), (int)(Indicators.getSpritePositionY(myManager, Variables.fatherSprite) + 351360L - Indicators.getSpriteHeight(myManager, Variables.firstSprite) + 432000L));
			{
				SpriteCollection spriteCollection = ((SpriteCollection)Variables.property1.get(Variables.fatherSprite));
				// If LockDepth is above zero, as it is during the lock/unlock walks in this class,
				// a clone is stored in the father's property1 and the sprite is added to the
				// clone, so the collection being walked does not change under the walk. Otherwise
				// the sprite is added in place.
				if (spriteCollection.LockDepth > 0)
				{
					Variables.property1.put(Variables.fatherSprite, spriteCollection.clone());
					spriteCollection = ((SpriteCollection)Variables.property1.get(Variables.fatherSprite));
				}
				spriteCollection.addSprite(Variables.firstSprite);
			}

			{
				// The same copy-before-add rule applies to the father's property3 collection.
				SpriteCollection spriteCollection = ((SpriteCollection)Variables.property3.get(Variables.fatherSprite));
				if (spriteCollection.LockDepth > 0)
				{
					Variables.property3.put(Variables.fatherSprite, spriteCollection.clone());
					spriteCollection = ((SpriteCollection)Variables.property3.get(Variables.fatherSprite));
				}
				spriteCollection.addSprite(Variables.firstSprite);
			}

			Actions.setAnimationSequenceRunOnce(myManager, Variables.tempBasicSprite, 17, true);
			Actions.setVelocityX(Variables.tempBasicSprite, 576000);
			Variables.firstSprite = savedFirstSprite;
			Variables.fatherSprite = savedFatherSprite;
		}

		Variables.firstSprite = tempValue;
	}

	private final void triggerTimer30(int spriteId)
	{
		int tempValue = Variables.firstSprite;
		Variables.firstSprite = spriteId;
		{
			CustomEventHandler._play__185(Variables.firstSprite);
		}

		Variables.firstSprite = tempValue;
	}

	private final void triggerTimer25(int spriteId)
	{
		int tempValue = Variables.firstSprite;
		Variables.firstSprite = spriteId;
		{
			Variables.tempBasicSprite = myManager.getSprite(Variables.firstSprite);
			Actions.setAnimationSequenceRunOnce(myManager, Variables.tempBasicSprite, 86, true);
		}

		Variables.firstSprite = tempValue;
	}

	private final void triggerTimer31(int spriteId)
	{
		int tempValue = Variables.firstSprite;
		Variables.firstSprite = spriteId;
		{
			Variables.tempBasicSprite = myManager.getSprite(Variables.firstSprite);
			// Flips visibility, then re-arms every 500 while property0, read before the increment,
			// is at most 11520; property0 then grows by 2880. From 0 the checks see 0, 2880, 5760,
			// 8640 and 11520 and re-arm, and the sixth firing sees 14400 and stops. That makes six
			// flips, so the sprite ends with the visibility it started with.
			Actions.setVisibility(Variables.tempBasicSprite, !Variables.tempBasicSprite.myPhysicalSprite.isVisible());
			if (((MutableInteger)Variables.property0.get(Variables.firstSprite)).Value <= 11520) {
				{
					Variables.tempBasicSprite = myManager.getSprite(Variables.firstSprite);
					Actions.addTimedTask(31, Variables.firstSprite, Variables.tempBasicSprite, 500, false);
				}

			}

			ResourceManager.MutableIntegerPool.recycle((MutableInteger)Variables.property0.put(Variables.firstSprite, ResourceManager.getMutableInteger().setValue(((MutableInteger)Variables.property0.get(Variables.firstSprite)).Value + 2880)));
		}

		Variables.firstSprite = tempValue;
	}

	private final void triggerTimer32(int spriteId)
	{
		int tempValue = Variables.firstSprite;
		Variables.firstSprite = spriteId;
		{
			Variables.tempBasicSprite = myManager.getSprite(Variables.firstSprite);
			Actions.setAnimationSequenceRunOnce(myManager, Variables.tempBasicSprite, 87, true);
		}

		Variables.firstSprite = tempValue;
	}

	private final void triggerTimer33(int spriteId)
	{
		int tempValue = Variables.firstSprite;
		Variables.firstSprite = spriteId;
		{
			Variables.tempBasicSprite = myManager.getSprite(Variables.firstSprite);
			// Stops vertical motion, plays animation 88 once, and schedules two follow-ups on the
			// same sprite: task 34 after 150 and task 35 after 550, both of which play the same
			// sound.
			Actions.setVelocityY(Variables.tempBasicSprite, 0);
			Actions.setAnimationSequenceRunOnce(myManager, Variables.tempBasicSprite, 88, true);
			Actions.addTimedTask(34, Variables.firstSprite, Variables.tempBasicSprite, 150, false);
			Actions.addTimedTask(35, Variables.firstSprite, Variables.tempBasicSprite, 550, false);
		}

		Variables.firstSprite = tempValue;
	}

	private final void triggerTimer34(int spriteId)
	{
		int tempValue = Variables.firstSprite;
		Variables.firstSprite = spriteId;
		{
			Actions.playSoundAction(12, 211, 0, false);
		}

		Variables.firstSprite = tempValue;
	}

	private final void triggerTimer35(int spriteId)
	{
		int tempValue = Variables.firstSprite;
		Variables.firstSprite = spriteId;
		{
			Actions.playSoundAction(12, 211, 0, false);
		}

		Variables.firstSprite = tempValue;
	}

	private final void triggerTimer36(int spriteId)
	{
		int tempValue = Variables.firstSprite;
		Variables.firstSprite = spriteId;
		{
			// _move__212 gets zero offsets, then task 37 follows after 300. Task 37 in turn
			// schedules task 38 after 1500, so 36, 37 and 38 form a fixed chain.
			CustomEventHandler._move__212(Variables.firstSprite, ((long)0), ((long)0));
			Variables.tempBasicSprite = myManager.getSprite(Variables.firstSprite);
			Actions.addTimedTask(37, Variables.firstSprite, Variables.tempBasicSprite, 300, false);
		}

		Variables.firstSprite = tempValue;
	}

	private final void triggerTimer37(int spriteId)
	{
		int tempValue = Variables.firstSprite;
		Variables.firstSprite = spriteId;
		{
			final int savedGroupElementIndex = Variables.groupElementIndex;
			{
				// Runs animation 89 once on each valid sprite of property4. The follow-up task is
				// scheduled after the walk, once groupElementIndex has been restored.
				final SpriteCollection spriteCollection = ((SpriteCollection)Variables.property4.get(Variables.firstSprite));
				spriteCollection.lockCompacting();
				for (int i = 0; i < spriteCollection.getLength(); i++)
				{
					if (spriteCollection.isValid(i))
					{
						Variables.groupElementIndex = spriteCollection.getSprite(i);
						{
							Variables.tempBasicSprite = myManager.getSprite(Variables.groupElementIndex);
							Actions.setAnimationSequenceRunOnce(myManager, Variables.tempBasicSprite, 89, true);
						}
					}
				}
				spriteCollection.unlockCompacting();
			}
			Variables.groupElementIndex = savedGroupElementIndex;
		}

		Variables.tempBasicSprite = myManager.getSprite(Variables.firstSprite);
		Actions.addTimedTask(38, Variables.firstSprite, Variables.tempBasicSprite, 1500, false);
		Variables.firstSprite = tempValue;
	}

	private final void triggerTimer39(int spriteId)
	{
		int tempValue = Variables.firstSprite;
		Variables.firstSprite = spriteId;
		{
			CustomEventHandler._knock__212(Variables.firstSprite);
		}

		Variables.firstSprite = tempValue;
	}

	private final void triggerTimer38(int spriteId)
	{
		int tempValue = Variables.firstSprite;
		Variables.firstSprite = spriteId;
		{
			CustomEventHandler._amazed_blink__212(Variables.firstSprite);
		}

		Variables.firstSprite = tempValue;
	}

	private final void triggerTimer40(int spriteId)
	{
		int tempValue = Variables.firstSprite;
		Variables.firstSprite = spriteId;
		{
			final int savedGroupElementIndex = Variables.groupElementIndex;
			{
				final SpriteCollection spriteCollection = ((SpriteCollection)Variables.property2.get(Variables.firstSprite));
				spriteCollection.lockCompacting();
				for (int i = 0; i < spriteCollection.getLength(); i++)
				{
					if (spriteCollection.isValid(i))
					{
						Variables.groupElementIndex = spriteCollection.getSprite(i);
						{
							CustomEventHandler._talk__213(Variables.groupElementIndex);
						}
					}
				}
				spriteCollection.unlockCompacting();
			}
			Variables.groupElementIndex = savedGroupElementIndex;
		}

		Variables.firstSprite = tempValue;
	}

	private final void triggerTimer41(int spriteId)
	{
		int tempValue = Variables.firstSprite;
		Variables.firstSprite = spriteId;
		{
			Variables.tempBasicSprite = myManager.getSprite(Variables.firstSprite);
			Actions.setAnimationSequenceRunOnce(myManager, Variables.tempBasicSprite, 93, true);
			// Plays animation 93 once and re-arms with a random delay between the two bounds, so
			// the animation repeats at irregular intervals.
			Actions.addTimedTask(41, Variables.firstSprite, Variables.tempBasicSprite, Defines.unPrecise(((long)Indicators.genRandomPrecision(0, 11520000L, 34560000L)) + Indicators.getRandomSlotRounded(0)), false);
		}

		Variables.firstSprite = tempValue;
	}

	private final void triggerTimer42(int spriteId)
	{
		int tempValue = Variables.firstSprite;
		Variables.firstSprite = spriteId;
		{
			CustomEventHandler._fire__231(Variables.firstSprite);
		}

		Variables.firstSprite = tempValue;
	}

	private final void triggerTimer43(int spriteId)
	{
		int tempValue = Variables.firstSprite;
		Variables.firstSprite = spriteId;
		{
			// Calls _release_joystick_animation__185 on each non-frozen member of group 185.
			final IntVector group = GameManager.groupsArray[185];
			GameManager.groupsLocked[185]++;
			for (int i = 0; i < group.Size; i++)
			{
				if (group.Array[i] != -1 && !myManager.getSprite(group.Array[i]).isFrozen())
				{
					Variables.groupElementIndex = group.Array[i];
					{
						CustomEventHandler._release_joystick_animation__185(Variables.groupElementIndex);
					}
				}
			}
			GameManager.groupsLocked[185]--;
			if (GameManager.groupsLocked[185] < 0) GameManager.groupsLocked[185] = 0;
		}

		Variables.firstSprite = tempValue;
	}

	private final void triggerTimer44(int spriteId)
	{
		int tempValue = Variables.firstSprite;
		Variables.firstSprite = spriteId;
		// While property2 is 5760 or 8640, each firing makes every non-frozen group-58 member fire
		// and re-arms after unPrecise(1440000). Any other value ends the chain without firing.
		if (((MutableInteger)Variables.property2.get(Variables.firstSprite)).Value == 5760 || ((MutableInteger)Variables.property2.get(Variables.firstSprite)).Value == 8640) {
			{
				{
					final IntVector group = GameManager.groupsArray[58];
					GameManager.groupsLocked[58]++;
					for (int i = 0; i < group.Size; i++)
					{
						if (group.Array[i] != -1 && !myManager.getSprite(group.Array[i]).isFrozen())
						{
							Variables.groupElementIndex = group.Array[i];
							{
								CustomEventHandler._fire__58(Variables.groupElementIndex);
							}
						}
					}
					GameManager.groupsLocked[58]--;
					if (GameManager.groupsLocked[58] < 0) GameManager.groupsLocked[58] = 0;
				}

				Variables.tempBasicSprite = myManager.getSprite(Variables.firstSprite);
				Actions.addTimedTask(44, Variables.firstSprite, Variables.tempBasicSprite, Defines.unPrecise(1440000L), false);
			}

		}

		Variables.firstSprite = tempValue;
	}

	private final void triggerTimer45(int spriteId)
	{
		int tempValue = Variables.firstSprite;
		Variables.firstSprite = spriteId;
		{
			CustomEventHandler._on_missions__17(Variables.firstSprite);
		}

		Variables.firstSprite = tempValue;
	}

	private final void triggerTimer46(int spriteId)
	{
		int tempValue = Variables.firstSprite;
		Variables.firstSprite = spriteId;
		{
			CustomEventHandler._on_more__18(Variables.firstSprite);
		}

		Variables.firstSprite = tempValue;
	}

	private final void triggerTimer47(int spriteId)
	{
		int tempValue = Variables.firstSprite;
		Variables.firstSprite = spriteId;
		{
			int newSprite =  LevelInitData.createCanvasOnlySprite(297, Indicators.getScreenPositionX(myManager), Indicators.getScreenPositionY(myManager), Integer.MAX_VALUE, false, true);
			final int savedFirstSprite = Variables.firstSprite;
			final int savedFatherSprite = Variables.fatherSprite;
			Variables.fatherSprite = Variables.firstSprite;
			Variables.firstSprite = newSprite;
			LevelInitData.onNewSprite(newSprite);
			CustomEventHandler._init__297(Variables.firstSprite, 54720L);
			Variables.firstSprite = savedFirstSprite;
			Variables.fatherSprite = savedFatherSprite;
		}

		Variables.firstSprite = tempValue;
	}

	private final void triggerTimer48(int spriteId)
	{
		int tempValue = Variables.firstSprite;
		Variables.firstSprite = spriteId;
		{
			Variables.tempBasicSprite = myManager.getSprite(Variables.firstSprite);
			Actions.setAnimationSequenceRunOnce(myManager, Variables.tempBasicSprite, 87, true);
			Actions.addTimedTask(48, Variables.firstSprite, Variables.tempBasicSprite, Defines.unPrecise(((long)Indicators.genRandomPrecision(0, 5760000L, 7200000L)) + Indicators.getRandomSlotRounded(0)), false);
		}

		Variables.firstSprite = tempValue;
	}

	private final void triggerTimer49(int spriteId)
	{
		int tempValue = Variables.firstSprite;
		Variables.firstSprite = spriteId;
		// Acts as a one-shot guard: the sprite is created only while property2 is 0, and property2
		// is set to 2880 at the end, so later firings for the same sprite do nothing.
		if (((MutableInteger)Variables.property2.get(Variables.firstSprite)).Value == 0) {
			{
				// Appended directly to the manager with BasicSprite.CreateAnimatable. The three
				// globals are saved before being pointed at the new sprite and are restored right
				// after positioning.
				int newSprite = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[26], 229, ResourceManager.mySpriteToDefaultAnimationMapping[229], 164160, 164160, 0, 0, Indicators.getScreenPositionX(myManager), Indicators.getScreenPositionY(myManager), Integer.MAX_VALUE, null, false));
				final int savedFirstSprite = Variables.firstSprite;
				final int savedFatherSprite = Variables.fatherSprite;
				final int savedGroupElementIndex = Variables.groupElementIndex;
				Variables.fatherSprite = Variables.firstSprite;
				Variables.firstSprite = newSprite;
				Variables.groupElementIndex = newSprite;
				Variables.tempBasicSprite = myManager.getSprite(Variables.firstSprite);
				// Starts with x equal to the canvas width and y = canvas height - sprite height -
				// 5760, so its bottom sits 5760 above the canvas bottom; the negative x velocity
				// set next moves it toward smaller x.
				Actions.setPosition(Variables.tempBasicSprite, Indicators.getCanvasWidth(BasicCanvas.Canvas), (int)((long)Indicators.getCanvasHeight(BasicCanvas.Canvas) - Indicators.getSpriteHeight(myManager, Variables.firstSprite) - 5760L));
				Actions.setVelocityX(Variables.tempBasicSprite, -864000);
				Variables.firstSprite = savedFirstSprite;
				Variables.fatherSprite = savedFatherSprite;
				Variables.groupElementIndex = savedGroupElementIndex;
				// Written after the globals are restored, so the guard lands on the timer's sprite
				// and not on the new one.
				ResourceManager.MutableIntegerPool.recycle((MutableInteger)Variables.property2.put(Variables.firstSprite, ResourceManager.getMutableInteger().setValue(2880)));
			}

		}

		Variables.firstSprite = tempValue;
	}

	private final void triggerTimer51(int spriteId)
	{
		int tempValue = Variables.firstSprite;
		Variables.firstSprite = spriteId;
		{
			final int currentVariableId = Variables.firstSprite;
			final int oldValue = ((MutableInteger)Variables.property9.get(Variables.firstSprite)).Value;
			final int newValue = 0;
			ResourceManager.MutableIntegerPool.recycle((MutableInteger)Variables.property9.put(Variables.firstSprite, ResourceManager.getMutableInteger().setValue(newValue)));
			if (oldValue != newValue) {
				BasicCanvas.Canvas.variableChangedEvent(3, currentVariableId);
			}

		}

		Variables.firstSprite = tempValue;
	}

	private final void triggerTimer50(int spriteId)
	{
		int tempValue = Variables.firstSprite;
		Variables.firstSprite = spriteId;
		{
			Variables.tempBasicSprite = myManager.getSprite(Variables.firstSprite);
			// Both values scale with property2 in long arithmetic before the int cast, because
			// 1152000 times a property value can exceed the int range. For property2 = 5760,
			// velocity = -1152000*5760/2880 = -2304000 and acceleration = 230400*5760/2880 =
			// 460800, so the acceleration opposes the starting velocity.
			Actions.setVelocityX(Variables.tempBasicSprite, ((int)(((long)0) - 1152000L * ((MutableInteger)Variables.property2.get(Variables.firstSprite)).Value / 2880L) + 0));
			Actions.setAccelerationX(Variables.tempBasicSprite, ((int)(230400L * ((MutableInteger)Variables.property2.get(Variables.firstSprite)).Value / 2880L) + 0));
		}

		Variables.firstSprite = tempValue;
	}

	private final void triggerTimer52(int spriteId)
	{
		int tempValue = Variables.firstSprite;
		Variables.firstSprite = spriteId;
		{
			{
				// Stops each non-frozen group-299 member, clears property8 with no event and
				// property10 with event 4 on change, then sets two properties on every group-300
				// member based on this sprite's property7.
				final IntVector group = GameManager.groupsArray[299];
				GameManager.groupsLocked[299]++;
				for (int i = 0; i < group.Size; i++)
				{
					if (group.Array[i] != -1 && !myManager.getSprite(group.Array[i]).isFrozen())
					{
						Variables.groupElementIndex = group.Array[i];
						{
							CustomEventHandler._stop__299(Variables.groupElementIndex);
						}
					}
				}
				GameManager.groupsLocked[299]--;
				if (GameManager.groupsLocked[299] < 0) GameManager.groupsLocked[299] = 0;
			}

			ResourceManager.MutableIntegerPool.recycle((MutableInteger)Variables.property8.put(Variables.firstSprite, ResourceManager.getMutableInteger().setValue(0)));
			{
				final int currentVariableId = Variables.firstSprite;
				final int oldValue = ((MutableInteger)Variables.property10.get(Variables.firstSprite)).Value;
				final int newValue = 0;
				ResourceManager.MutableIntegerPool.recycle((MutableInteger)Variables.property10.put(Variables.firstSprite, ResourceManager.getMutableInteger().setValue(newValue)));
				if (oldValue != newValue) {
 					BasicCanvas.Canvas.variableChangedEvent(4, currentVariableId);
				}

			}

			// property7 equal to 5760 gives group-300 members property1 = 0, and any other value,
			// handled by the else branch below, gives them 2880. Event 6 is raised for each member
			// whose value changed.
			if (((MutableInteger)Variables.property7.get(Variables.firstSprite)).Value == 5760) {
				{
					final IntVector group = GameManager.groupsArray[300];
					GameManager.groupsLocked[300]++;
					for (int i = 0; i < group.Size; i++)
					{
						if (group.Array[i] != -1 && !myManager.getSprite(group.Array[i]).isFrozen())
						{
							Variables.groupElementIndex = group.Array[i];
							{
								final int currentVariableId = Variables.groupElementIndex;
								final int oldValue = ((MutableInteger)Variables.property1.get(Variables.groupElementIndex)).Value;
								final int newValue = 0;
								ResourceManager.MutableIntegerPool.recycle((MutableInteger)Variables.property1.put(Variables.groupElementIndex, ResourceManager.getMutableInteger().setValue(newValue)));
								if (oldValue != newValue) {
 									BasicCanvas.Canvas.variableChangedEvent(6, currentVariableId);
								}

							}

						}

					}
					GameManager.groupsLocked[300]--;
					if (GameManager.groupsLocked[300] < 0) GameManager.groupsLocked[300] = 0;
				}

			}
			else {
				{
					if (((MutableInteger)Variables.property7.get(Variables.firstSprite)).Value == 8640) {}
					{
						final IntVector group = GameManager.groupsArray[300];
						GameManager.groupsLocked[300]++;
						for (int i = 0; i < group.Size; i++)
						{
							if (group.Array[i] != -1 && !myManager.getSprite(group.Array[i]).isFrozen())
							{
								Variables.groupElementIndex = group.Array[i];
								{
									final int currentVariableId = Variables.groupElementIndex;
									final int oldValue = ((MutableInteger)Variables.property1.get(Variables.groupElementIndex)).Value;
									final int newValue = 2880;
									ResourceManager.MutableIntegerPool.recycle((MutableInteger)Variables.property1.put(Variables.groupElementIndex, ResourceManager.getMutableInteger().setValue(newValue)));
									if (oldValue != newValue) {
 										BasicCanvas.Canvas.variableChangedEvent(6, currentVariableId);
									}

								}

							}

						}
						GameManager.groupsLocked[300]--;
						if (GameManager.groupsLocked[300] < 0) GameManager.groupsLocked[300] = 0;
					}

				}

			}

			// A separate test on property7: 2880 sets property4 of group-300 members to 0, and any
			// other value sets it to 2880, with event 5 per change. Both tests run, so each member
			// gets both properties written.
			if (((MutableInteger)Variables.property7.get(Variables.firstSprite)).Value == 2880) {
				{
					final IntVector group = GameManager.groupsArray[300];
					GameManager.groupsLocked[300]++;
					for (int i = 0; i < group.Size; i++)
					{
						if (group.Array[i] != -1 && !myManager.getSprite(group.Array[i]).isFrozen())
						{
							Variables.groupElementIndex = group.Array[i];
							{
								final int currentVariableId = Variables.groupElementIndex;
								final int oldValue = ((MutableInteger)Variables.property4.get(Variables.groupElementIndex)).Value;
								final int newValue = 0;
								ResourceManager.MutableIntegerPool.recycle((MutableInteger)Variables.property4.put(Variables.groupElementIndex, ResourceManager.getMutableInteger().setValue(newValue)));
								if (oldValue != newValue) {
 									BasicCanvas.Canvas.variableChangedEvent(5, currentVariableId);
								}

							}

						}

					}
					GameManager.groupsLocked[300]--;
					if (GameManager.groupsLocked[300] < 0) GameManager.groupsLocked[300] = 0;
				}

			}
			else {
				{
					final IntVector group = GameManager.groupsArray[300];
					GameManager.groupsLocked[300]++;
					for (int i = 0; i < group.Size; i++)
					{
						if (group.Array[i] != -1 && !myManager.getSprite(group.Array[i]).isFrozen())
						{
							Variables.groupElementIndex = group.Array[i];
							{
								final int currentVariableId = Variables.groupElementIndex;
								final int oldValue = ((MutableInteger)Variables.property4.get(Variables.groupElementIndex)).Value;
								final int newValue = 2880;
								ResourceManager.MutableIntegerPool.recycle((MutableInteger)Variables.property4.put(Variables.groupElementIndex, ResourceManager.getMutableInteger().setValue(newValue)));
								if (oldValue != newValue) {
 									BasicCanvas.Canvas.variableChangedEvent(5, currentVariableId);
								}

							}

						}

					}
					GameManager.groupsLocked[300]--;
					if (GameManager.groupsLocked[300] < 0) GameManager.groupsLocked[300] = 0;
				}

			}

		}

		Variables.firstSprite = tempValue;
	}

	private final void triggerTimer53(int spriteId)
	{
		int tempValue = Variables.firstSprite;
		Variables.firstSprite = spriteId;
		{
			// Follows the same spawn-and-random-re-arm pattern as triggerTimer5, under task id 53.
			int newSprite =  LevelInitData.createAnimatableSprite(216, Indicators.getScreenPositionX(myManager), Indicators.getScreenPositionY(myManager), Integer.MAX_VALUE, false, ResourceManager.mySpriteToDefaultAnimationMapping[216], true);
			LevelInitData.onNewSprite(newSprite);
			Variables.tempBasicSprite = myManager.getSprite(Variables.firstSprite);
			Actions.addTimedTask(53, Variables.firstSprite, Variables.tempBasicSprite, Defines.unPrecise(((long)Indicators.genRandomPrecision(0, 11520000L, 23040000L)) + Indicators.getRandomSlotRounded(0)), false);
		}

		Variables.firstSprite = tempValue;
	}

	private final void triggerTimer55(int spriteId)
	{
		int tempValue = Variables.firstSprite;
		Variables.firstSprite = spriteId;
		{
			final int currentVariableId = Variables.firstSprite;
			final int oldValue = ((MutableInteger)Variables.property3.get(Variables.firstSprite)).Value;
			// Adds 28800 to property3. Event 2 always fires because the new value always differs
			// from the old one, even if the int addition wraps.
			final int newValue = ((MutableInteger)Variables.property3.get(Variables.firstSprite)).Value + 28800;
			ResourceManager.MutableIntegerPool.recycle((MutableInteger)Variables.property3.put(Variables.firstSprite, ResourceManager.getMutableInteger().setValue(newValue)));
			if (oldValue != newValue) {
 				BasicCanvas.Canvas.variableChangedEvent(2, currentVariableId);
			}

		}

		Variables.firstSprite = tempValue;
	}

	private final void triggerTimer56(int spriteId)
	{
		int tempValue = Variables.firstSprite;
		Variables.firstSprite = spriteId;
		{
			final IntVector group = GameManager.groupsArray[6];
			GameManager.groupsLocked[6]++;
			for (int i = 0; i < group.Size; i++)
			{
				if (group.Array[i] != -1 && !myManager.getSprite(group.Array[i]).isFrozen())
				{
					Variables.groupElementIndex = group.Array[i];
					{
						final int currentVariableId = Variables.groupElementIndex;
						final int oldValue = ((MutableInteger)Variables.property3.get(Variables.groupElementIndex)).Value;
						// Each non-frozen group-6 member gets property3 raised by 2880, with event
						// 2 for that member.
						final int newValue = ((MutableInteger)Variables.property3.get(Variables.groupElementIndex)).Value + 2880;
						ResourceManager.MutableIntegerPool.recycle((MutableInteger)Variables.property3.put(Variables.groupElementIndex, ResourceManager.getMutableInteger().setValue(newValue)));
						if (oldValue != newValue) {
 							BasicCanvas.Canvas.variableChangedEvent(2, currentVariableId);
						}

					}

				}

			}
			GameManager.groupsLocked[6]--;
			if (GameManager.groupsLocked[6] < 0) GameManager.groupsLocked[6] = 0;
		}

		Variables.firstSprite = tempValue;
	}

	private final void triggerTimer58(int spriteId)
	{
		int tempValue = Variables.firstSprite;
		Variables.firstSprite = spriteId;
		{
			// property0 grows by 14400 per firing, and the new value is passed to
			// _progressUpdate__1. The task re-arms every 300 while the value is at most 288000:
			// from 0, the 20th firing reaches exactly 288000 and still re-arms, and the 21st
			// reaches 302400 and ends the chain.
			ResourceManager.MutableIntegerPool.recycle((MutableInteger)Variables.property0.put(Variables.firstSprite, ResourceManager.getMutableInteger().setValue(((MutableInteger)Variables.property0.get(Variables.firstSprite)).Value + 14400)));
			CustomEventHandler._progressUpdate__1(Variables.firstSprite, (int)((long)((MutableInteger)Variables.property0.get(Variables.firstSprite)).Value), ((long)0));
			if (((MutableInteger)Variables.property0.get(Variables.firstSprite)).Value <= 288000) {
				{
					Variables.tempBasicSprite = myManager.getSprite(Variables.firstSprite);
					Actions.addTimedTask(58, Variables.firstSprite, Variables.tempBasicSprite, 300, false);
				}

			}

		}

		Variables.firstSprite = tempValue;
	}

	private final void triggerTimer57(int spriteId)
	{
		int tempValue = Variables.firstSprite;
		Variables.firstSprite = spriteId;
		{
			// Requests the next level with a delay of unPrecise(5760) and both flags false.
			BasicCanvas.Canvas.setNextLevel(Defines.unPrecise(5760L), false, false);
		}

		Variables.firstSprite = tempValue;
	}

	private final void triggerTimer59(int spriteId)
	{
		int tempValue = Variables.firstSprite;
		Variables.firstSprite = spriteId;
		{
			{
				// Fades out the members of group 343 first, then those of group 340.
				final IntVector group = GameManager.groupsArray[343];
				GameManager.groupsLocked[343]++;
				for (int i = 0; i < group.Size; i++)
				{
					if (group.Array[i] != -1 && !myManager.getSprite(group.Array[i]).isFrozen())
					{
						Variables.groupElementIndex = group.Array[i];
						{
							CustomEventHandler._FadeOut__343(Variables.groupElementIndex);
						}
					}
				}
				GameManager.groupsLocked[343]--;
				if (GameManager.groupsLocked[343] < 0) GameManager.groupsLocked[343] = 0;
			}

			{
				final IntVector group = GameManager.groupsArray[340];
				GameManager.groupsLocked[340]++;
				for (int i = 0; i < group.Size; i++)
				{
					if (group.Array[i] != -1 && !myManager.getSprite(group.Array[i]).isFrozen())
					{
						Variables.groupElementIndex = group.Array[i];
						{
							CustomEventHandler._FadeOut__340(Variables.groupElementIndex);
						}
					}
				}
				GameManager.groupsLocked[340]--;
				if (GameManager.groupsLocked[340] < 0) GameManager.groupsLocked[340] = 0;
			}

		}

		Variables.firstSprite = tempValue;
	}

	private final void triggerTimer60(int spriteId)
	{
		int tempValue = Variables.firstSprite;
		Variables.firstSprite = spriteId;
		// Runs only while property0 is below 43200. The re-arm is scheduled before property0 rises
		// by 2880, so from 0 the firings that see 0 through 40320 (fifteen of them) re-arm, and
		// the sixteenth sees 43200 and does nothing.
		if (((MutableInteger)Variables.property0.get(Variables.firstSprite)).Value < 43200) {
			{
				Variables.tempBasicSprite = myManager.getSprite(Variables.firstSprite);
				Actions.addTimedTask(60, Variables.firstSprite, Variables.tempBasicSprite, Defines.unPrecise(124800L), false);
				ResourceManager.MutableIntegerPool.recycle((MutableInteger)Variables.property0.put(Variables.firstSprite, ResourceManager.getMutableInteger().setValue(((MutableInteger)Variables.property0.get(Variables.firstSprite)).Value + 2880)));
				// _Set_w__341 gets the raised value, and the three setParam calls then use the
				// sprite's width and property1. Param 1 is width/2 - property1/2, each half
				// truncated separately in long: width 57600 and property1 28800 give 28800 - 14400
				// = 14400.
				CustomEventHandler._Set_w__341(Variables.firstSprite, (int)((long)((MutableInteger)Variables.property0.get(Variables.firstSprite)).Value));
				myManager.getSpriteCanvas(Variables.firstSprite).setParam(0, 1, (int)(2880L * Indicators.getSpriteWidth(myManager, Variables.firstSprite) / 5760L - 2880L * ((MutableInteger)Variables.property1.get(Variables.firstSprite)).Value / 5760L), false);
				myManager.getSpriteCanvas(Variables.firstSprite).setParam(0, 2, 0, false);
				myManager.getSpriteCanvas(Variables.firstSprite).setParam(0, 3, (int)((long)((MutableInteger)Variables.property1.get(Variables.firstSprite)).Value), false);
				// Happens once per chain, on the firing whose raised value is exactly 40320 (the
				// one that started at 37440): group-338 members show the text from property14, and
				// two new sprites are created.
				if (((MutableInteger)Variables.property0.get(Variables.firstSprite)).Value == 40320) {
					{
						final IntVector group = GameManager.groupsArray[338];
						GameManager.groupsLocked[338]++;
						for (int i = 0; i < group.Size; i++)
						{
							if (group.Array[i] != -1 && !myManager.getSprite(group.Array[i]).isFrozen())
							{
								Variables.groupElementIndex = group.Array[i];
								{
									CustomEventHandler._ShowText__338(Variables.groupElementIndex, (int)((long)((MutableInteger)Variables.property14.get(Variables.firstSprite)).Value));
								}
							}
						}
						GameManager.groupsLocked[338]--;
						if (GameManager.groupsLocked[338] < 0) GameManager.groupsLocked[338] = 0;
					}

					int newSprite = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[1], 342, ResourceManager.mySpriteToDefaultAnimationMapping[342], 417600, 417600, 0, 0, Indicators.getScreenPositionX(myManager), Indicators.getScreenPositionY(myManager), Integer.MAX_VALUE, null, false));
					final int savedFirstSprite = Variables.firstSprite;
					final int savedFatherSprite = Variables.fatherSprite;
					final int savedGroupElementIndex = Variables.groupElementIndex;
					Variables.fatherSprite = Variables.firstSprite;
					Variables.firstSprite = newSprite;
					Variables.groupElementIndex = newSprite;
					LevelInitData.onNewSprite(newSprite);
					Variables.tempBasicSprite = myManager.getSprite(Variables.firstSprite);
					// The first child (342) is placed 74880 left of the father's x and centred
					// vertically on the father, then lifted by 8640: y = father y + father
					// height/2 - own height/2 - 8640. It gets z 11520 and a copy of the father's
					// property14.
					Actions.setPosition(Variables.tempBasicSprite, (int)(Indicators.getSpritePositionX(myManager, Variables.fatherSprite) - 74880L), (int)(Indicators.getSpritePositionY(myManager, Variables.fatherSprite) + 2880L * Indicators.getSpriteHeight(myManager, Variables.fatherSprite) / 5760L - 2880L * Indicators.getSpriteHeight(myManager, Variables.firstSprite) / 5760L - 8640L));
					Actions.setPositionZ(myManager, Variables.tempBasicSprite, 11520, true);
					ResourceManager.MutableIntegerPool.recycle((MutableInteger)Variables.property14.put(Variables.firstSprite, ResourceManager.getMutableInteger().setValue((int)((long)((MutableInteger)Variables.property14.get(Variables.fatherSprite)).Value))));
					Variables.firstSprite = savedFirstSprite;
					Variables.fatherSprite = savedFatherSprite;
					Variables.groupElementIndex = savedGroupElementIndex;
					// The globals were restored just above, so this second child again has the
					// timer's sprite as its father.
					int newSprite1 = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[2], 340, ResourceManager.mySpriteToDefaultAnimationMapping[340], 797760, 181440, 0, 0, Indicators.getScreenPositionX(myManager), Indicators.getScreenPositionY(myManager), Integer.MAX_VALUE, null, false));
					final int savedFirstSprite2 = Variables.firstSprite;
					final int savedFatherSprite2 = Variables.fatherSprite;
					final int savedGroupElementIndex2 = Variables.groupElementIndex;
					Variables.fatherSprite = Variables.firstSprite;
					Variables.firstSprite = newSprite1;
					Variables.groupElementIndex = newSprite1;
					LevelInitData.onNewSprite(newSprite1);
					Variables.tempBasicSprite = myManager.getSprite(Variables.firstSprite);
					// Right-aligned inside the father, 57600 in from its right edge (x = father x
					// + father width - own width - 57600), and centred vertically on the father.
					// It gets z 20160 and the father's property14.
					Actions.setPosition(Variables.tempBasicSprite, (int)((long)Indicators.getSpritePositionX(myManager, Variables.fatherSprite) + Indicators.getSpriteWidth(myManager, Variables.fatherSprite) - Indicators.getSpriteWidth(myManager, Variables.firstSprite) - 57600L), (int)(Indicators.getSpritePositionY(myManager, Variables.fatherSprite) + 2880L * Indicators.getSpriteHeight(myManager, Variables.fatherSprite) / 5760L - 2880L * Indicators.getSpriteHeight(myManager, Variables.firstSprite) / 5760L));
					Actions.setPositionZ(myManager, Variables.tempBasicSprite, 20160, true);
					ResourceManager.MutableIntegerPool.recycle((MutableInteger)Variables.property14.put(Variables.firstSprite, ResourceManager.getMutableInteger().setValue((int)((long)((MutableInteger)Variables.property14.get(Variables.fatherSprite)).Value))));
					Variables.firstSprite = savedFirstSprite2;
					Variables.fatherSprite = savedFatherSprite2;
					Variables.groupElementIndex = savedGroupElementIndex2;
				}

			}

		}

		Variables.firstSprite = tempValue;
	}

	/**
	 * First drops matching entries with the same TaskId and Sprite reference, returning them to
	 * the pool, so re-adding a task replaces its pending entry. It then inserts before the first
	 * entry whose Time is not greater, which keeps descending order and puts the new task ahead of
	 * earlier equal-time entries, so those older ones fire first. Example: [500, 300, 100] plus a
	 * new 300 gives [500, new 300, 300, 100].
	 */
	public void addTask(TimerTaskDescription task)
	{
		int size = taskStack.size();
		for (int i = 0; i < size; i++) {
			final TimerTaskDescription taskIter = (TimerTaskDescription)taskStack.elementAt(i);
			if (taskIter.TaskId == task.TaskId && taskIter.Sprite == task.Sprite) {
				taskStack.removeElementAt(i);
				ResourceManager.putPooledInstance(taskIter, 4);
				// size shrinks with each removal so the insertion scan below stays within the
				// stack.
				size--;
			}

		}

		// Keep the stack ordered by descending time
		for (int i = 0; i < size; i++) {
			if (task.Time >= ((TimerTaskDescription)taskStack.elementAt(i)).Time) {
				taskStack.insertElementAt(task, i);
				return;
			}

		}

		// Reached when the stack is empty or every entry is later than the new task, so the new
		// task becomes the last and soonest entry.
		taskStack.push(task);
	}

	/**
	 * Removes every task for the given sprite index from three places: the live stack, the
	 * canvas's queue of tasks waiting to be added, and the frozen list, returning each one to the
	 * pool. The i-- after each removal re-checks the index that now holds the next element.
	 */
	public void removeTasksWithSpriteId(int spriteIndex)
	{
		TimerTaskDescription task = null;
		for (int i = 0; i < taskStack.size(); i++) {
			task = (TimerTaskDescription)taskStack.elementAt(i);
			if (task.SpriteIndex == spriteIndex) {
				taskStack.removeElementAt(i);
				ResourceManager.putPooledInstance(task, 4);
				i--;
			}

		}

		{
			final Stack stack = BasicCanvas.Canvas.myTimedTasksToAdd;
			int size = stack.size();
			for (int i = 0; i < size; i++) {
				task = (TimerTaskDescription)stack.elementAt(i);
				if (task.SpriteIndex == spriteIndex) {
					stack.removeElementAt(i);
					ResourceManager.putPooledInstance(task, 4);
					i--;
					size--;
				}

			}
		}

		{
			final Vector vector = myFrozenTasks;
			int size = vector.size();
			for (int i = 0; i < size; i++) {
				task = (TimerTaskDescription)vector.elementAt(i);
				if (task.SpriteIndex == spriteIndex) {
					vector.removeElementAt(i);
					ResourceManager.putPooledInstance(task, 4);
					i--;
					size--;
				}

			}
		}

	}

	/**
	 * Moves tasks whose Sprite is frozen out of the stack into myFrozenTasks with their Time
	 * unchanged, so update neither counts them down nor fires them. The i-- re-checks the shifted
	 * slot after each removal.
	 */
	public void pauseTimers()
	{
		for (int i = 0; i < taskStack.size(); i++) {
			final TimerTaskDescription task = (TimerTaskDescription)taskStack.elementAt(i);
			if (task.Sprite.isFrozen()) {
				myFrozenTasks.add(task);
				taskStack.removeElementAt(i);
				i--;
			}

		}

	}

	/**
	 * Re-inserts each parked task through addTask, which restores the descending order and drops
	 * matching live entries with the same id and sprite, then empties the frozen list. Parked
	 * tasks resume with the remaining time they had when pauseTimers ran.
	 */
	public void resumeTimers()
	{
		Enumeration e = myFrozenTasks.elements();
		while (e.hasMoreElements()) addTask((TimerTaskDescription)e.nextElement());
		myFrozenTasks.clear();
	}

	/**
	 * Empties the live stack only; frozen tasks and the canvas's pending queue are left as they
	 * are.
	 */
	public void clearTasksStack()
	{
		taskStack.removeAllElements();
	}

	/**
	 * Returns the remaining Time of the soonest task flagged GuarenteePrecision, found by scanning
	 * from the soonest end. Returns Long.MAX_VALUE when there is none, including when the stack is
	 * empty. Example: a stack of [900 flagged, 400 unflagged, 100 unflagged] returns 900.
	 */
	public long getNextGuarenteedTime()
	{
		long l = Long.MAX_VALUE;
		if (taskStack.size() != 0) {
			for (int i = taskStack.size() - 1; i >= 0; i--) {
				final TimerTaskDescription next = (TimerTaskDescription)taskStack.elementAt(i);
				if (next.GuarenteePrecision) {
					return next.Time;
				}

			}

			return l;
		}
		else {
			return l;
		}

	}

	// The earliest tasks sit at the end of the stack
	private TimerTaskDescription nextTask(long timeElapsed)
	{
		// Scans from the soonest end and removes the first entry whose Time is at most
		// timeElapsed; because of the descending order, that is the earliest due task. Returns
		// null when nothing is due, which ends the firing loop in update.
		TimerTaskDescription description = null;
		for (int i = taskStack.size() - 1; i >= 0; i--) {
			description = (TimerTaskDescription)taskStack.elementAt(i);
			if (description.Time <= timeElapsed) {
				taskStack.remove(description);
				return description;
			}

		}

		return null;
	}

}
