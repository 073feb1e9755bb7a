/*
 * Each update reads an integer status from the platform instance, ignores states 0 and 1, runs one
 * of three text routines for states 2, 3 and 4, and throws on any other value. The three routines
 * differ only in the string table entry they show: 206 for success, 208 for failure, 207 for
 * timeout. Each walks group 8 and, for every eligible member, creates a new sprite, centres it
 * horizontally at the member's Y and sets its text. It then schedules a timed task on the member
 * and stores 2880 in property2 for it. The static Variables fields are shared scratch state, so
 * each routine saves them around the new-sprite setup and restores them afterwards.
 */
package LorlaTro.events;

import LorlaTro.BasicCanvas;
import LorlaTro.LevelInitData;
import LorlaTro.tools.Actions;
import LorlaTro.tools.IUpdatable;
import LorlaTro.tools.Indicators;
import LorlaTro.tools.IntVector;
import LorlaTro.tools.Variables;
import LorlaTro.tools.java.MutableInteger;

import platforms.Android.LorlaTro_2;
import platforms.base.ResourceManager;

/**
 * Polls the dalrodex init status on every update and runs the matching text handler for each of
 * success, failure and timeout. Nothing in this class clears the status, so a finished status
 * fires its handler again on each later update.
 */
public class DalrodexInitEventHandler implements IUpdatable
{

	private final BasicCanvas myCanvas;
	/**
	 * Used for sprite lookup, sprite canvas lookup and the screen-position queries in the three
	 * text routines.
	 */
	private final GameManager myManager;
	@SuppressWarnings("hiding")
	public DalrodexInitEventHandler(BasicCanvas Canvas,GameManager Manager)
	{
		myManager = Manager;
		myCanvas = Canvas;
		
	}
	

	@Override
	public void update(long timeElapsed) {
		// The status is read again on every update and never cached, so the chosen branch always
		// follows the platform's current value.
		int Status = LorlaTro_2.Instance.getDalrodexInitStatus();
		switch(Status)		
		{ 
			// not started / still in progress
			case 0:
			case 1: break;
			
			// success
			case 2:
				dispatchSuccessEvent();
				break;
		
			// failed
			case 3:
				dispatchFailedEvent();
				break;
		
			// timed out
			case 4:
				dispatchTimeoutEvent();
				break;
				
			// Any value outside 0 to 4 throws to the caller of update, so a new status code has to
			// be given a case here first.
			default: 
				throw new RuntimeException("Unknown dalrodex init status: " + Status);
		}
	}
	private final void dispatchSuccessEvent()
	{
		sync_text_7643636_initSuccess ();

	}
	private final void dispatchFailedEvent()
	{
		sync_text_7643636_initFailure();

	}
	private final void dispatchTimeoutEvent()
	{
		sync_text_7643636_initTimeout();
		
	}
/**
 * Shows string entry 207 over each eligible member of group 8; the failure and success routines
 * below repeat these steps with another string.
 */
private void sync_text_7643636_initTimeout ()
{
	
		
		// Group 8 is a list of sprite ids in which -1 marks an empty slot.
		IntVector Group8 = GameManager.groupsArray[8];
		// The lock counter stays raised for the whole loop and is lowered after it, with a clamp
		// at zero.
		GameManager.groupsLocked[8]++;
		for(int i = 0; i < Group8.Size; i++)
		{
			// The -1 test must come first, because getSprite is only called on a real id; newly
			// added and frozen sprites are also skipped.
			if(Group8.Array[i] != -1)
			if(!GameManager.myNewlyAddedInstance.containsKey(Group8.Array[i]))
			if(!myManager.getSprite(Group8.Array[i]).isFrozen())
			{
				
			// The member id is stored before creation and then copied into savedFirstSprite, so it
			// is the value restored after the new sprite is set up.
			Variables.firstSprite = Group8.Array[i];
			
			int NewSprite = LevelInitData.createCanvasOnlySprite(
			
			327,
			
			Indicators.getScreenPositionX(myManager),
			
			Indicators.getScreenPositionY(myManager),
			
			Integer.MAX_VALUE,
			
			false,true);
			
			// Saving both globals and then making the member the father and the new sprite the
			// first lets onNewSprite, getSprite and the position query below act on the new sprite
			// while reading Y from the member.
			int savedFirstSprite = Variables.firstSprite;
			int savedFatherSprite = Variables.fatherSprite;
			Variables.fatherSprite = Variables.firstSprite;
			Variables.firstSprite = NewSprite;
			LevelInitData.onNewSprite(NewSprite);
			Variables.tempBasicSprite = myManager.getSprite(Variables.firstSprite);
			
			// Centres the sprite: 2880/5760 is one half, and long math keeps 2880*width from
			// overflowing int. Example: canvas 480 and sprite 100 give 240 - 50 = 190; each half
			// is truncated on its own.
			Actions.setPosition(Variables.tempBasicSprite,(int)(2880L*(long)Indicators.
			
			getCanvasWidth(BasicCanvas.Canvas)/5760L-2880L*(long)Indicators.getSpriteWidth
			
			(myManager,Variables.firstSprite)/5760L),Indicators.getSpritePositionY(myManager,Variables.fatherSprite));
			// Text slot 0 of the new sprite's canvas gets string entry 207.
			myManager.getSpriteCanvas(Variables.firstSprite)
			.setText(0,ResourceManager.getMutableString().append(ResourceManager.Strings[207]),false);
			// Restoring the globals and refreshing tempBasicSprite makes the timed task and
			// property write below target the group member, not the new text sprite.
			Variables.firstSprite = savedFirstSprite;
			Variables.fatherSprite = savedFatherSprite;
			Variables.tempBasicSprite = myManager.getSprite(Variables.firstSprite);
			
			Actions.addTimedTask(56,Variables.firstSprite,Variables.tempBasicSprite,500,false);
			// put returns the member's previous pooled integer, which goes back to the pool once
			// 2880 has replaced it.
			MutableInteger TEMP_FOR_RECYCLE = (MutableInteger)Variables.property2.put(Variables.firstSprite, ResourceManager.getMutableInteger().setValue(2880));
			ResourceManager.MutableIntegerPool.recycle(TEMP_FOR_RECYCLE);
			}
		}
		// The clamp keeps the counter from going negative if it was lowered elsewhere while the
		// loop ran.
		GameManager.groupsLocked[8]--;
		if(GameManager.groupsLocked[8]<0)
		GameManager.groupsLocked[8] = 0;
}
/**
 * Same steps as the timeout routine, showing string entry 208.
 */
private void sync_text_7643636_initFailure ()
{
	
		
		IntVector Group8 = GameManager.groupsArray[8];
		GameManager.groupsLocked[8]++;
		for(int i = 0; i < Group8.Size; i++)
		{
			if(Group8.Array[i] != -1)
			if(!GameManager.myNewlyAddedInstance.containsKey(Group8.Array[i]))
			if(!myManager.getSprite(Group8.Array[i]).isFrozen())
			{
				
			Variables.firstSprite = Group8.Array[i];
			
			int NewSprite = LevelInitData.createCanvasOnlySprite(
			
			327,
			
			Indicators.getScreenPositionX(myManager),
			
			Indicators.getScreenPositionY(myManager),
			
			Integer.MAX_VALUE,
			
			false,true);
			
			int savedFirstSprite = Variables.firstSprite;
			int savedFatherSprite = Variables.fatherSprite;
			Variables.fatherSprite = Variables.firstSprite;
			Variables.firstSprite = NewSprite;
			LevelInitData.onNewSprite(NewSprite);
			Variables.tempBasicSprite = myManager.getSprite(Variables.firstSprite);
			
			Actions.setPosition(Variables.tempBasicSprite,(int)(2880L*(long)Indicators.
			
			getCanvasWidth(BasicCanvas.Canvas)/5760L-2880L*(long)Indicators.getSpriteWidth
			
			(myManager,Variables.firstSprite)/5760L),Indicators.getSpritePositionY(myManager,Variables.fatherSprite));
			myManager.getSpriteCanvas(Variables.firstSprite)
			.setText(0,ResourceManager.getMutableString().append(ResourceManager.Strings[208]),false);
			Variables.firstSprite = savedFirstSprite;
			Variables.fatherSprite = savedFatherSprite;
			Variables.tempBasicSprite = myManager.getSprite(Variables.firstSprite);
			
			Actions.addTimedTask(56,Variables.firstSprite,Variables.tempBasicSprite,500,false);
			MutableInteger TEMP_FOR_RECYCLE = (MutableInteger)Variables.property2.put(Variables.firstSprite, ResourceManager.getMutableInteger().setValue(2880));
			ResourceManager.MutableIntegerPool.recycle(TEMP_FOR_RECYCLE);
			}
		}
		GameManager.groupsLocked[8]--;
		if(GameManager.groupsLocked[8]<0)
		GameManager.groupsLocked[8] = 0;
}
/**
 * Same steps as the timeout routine, showing string entry 206.
 */
private void sync_text_7643636_initSuccess ()
{
	
		
		IntVector Group8 = GameManager.groupsArray[8];
		GameManager.groupsLocked[8]++;
		for(int i = 0; i < Group8.Size; i++)
		{
			if(Group8.Array[i] != -1)
			if(!GameManager.myNewlyAddedInstance.containsKey(Group8.Array[i]))
			if(!myManager.getSprite(Group8.Array[i]).isFrozen())
			{
				
			Variables.firstSprite = Group8.Array[i];
			
			int NewSprite = LevelInitData.createCanvasOnlySprite(
			
			327,
			
			Indicators.getScreenPositionX(myManager),
			
			Indicators.getScreenPositionY(myManager),
			
			Integer.MAX_VALUE,
			
			false,true);
			
			int savedFirstSprite = Variables.firstSprite;
			int savedFatherSprite = Variables.fatherSprite;
			Variables.fatherSprite = Variables.firstSprite;
			Variables.firstSprite = NewSprite;
			LevelInitData.onNewSprite(NewSprite);
			Variables.tempBasicSprite = myManager.getSprite(Variables.firstSprite);
			
			Actions.setPosition(Variables.tempBasicSprite,(int)(2880L*(long)Indicators.
			
			getCanvasWidth(BasicCanvas.Canvas)/5760L-2880L*(long)Indicators.getSpriteWidth
			
			(myManager,Variables.firstSprite)/5760L),Indicators.getSpritePositionY(myManager,Variables.fatherSprite));
			myManager.getSpriteCanvas(Variables.firstSprite)
			.setText(0,ResourceManager.getMutableString().append(ResourceManager.Strings[206]),false);
			Variables.firstSprite = savedFirstSprite;
			Variables.fatherSprite = savedFatherSprite;
			Variables.tempBasicSprite = myManager.getSprite(Variables.firstSprite);
			
			Actions.addTimedTask(56,Variables.firstSprite,Variables.tempBasicSprite,500,false);
			MutableInteger TEMP_FOR_RECYCLE = (MutableInteger)Variables.property2.put(Variables.firstSprite, ResourceManager.getMutableInteger().setValue(2880));
			ResourceManager.MutableIntegerPool.recycle(TEMP_FOR_RECYCLE);
			}
		}
		GameManager.groupsLocked[8]--;
		if(GameManager.groupsLocked[8]<0)
		GameManager.groupsLocked[8] = 0;
}

	
		/**
		 * Always reports unfrozen, and setFrozen below ignores its argument, so this value cannot
		 * change.
		 */
		@Override
		public boolean isFrozen() {
			return false;
			
		}
	
		@Override
		public void setFrozen(boolean f) {
			
		}

	
	
}
