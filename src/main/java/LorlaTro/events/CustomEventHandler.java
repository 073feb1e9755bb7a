package LorlaTro.events;

import LorlaTro.BasicCanvas;
import LorlaTro.LevelInitData;
import LorlaTro.tools.Actions;
import LorlaTro.tools.BasicSprite;
import LorlaTro.tools.Configuration;
import LorlaTro.tools.Defines;
import LorlaTro.tools.Indicators;
import LorlaTro.tools.IntHashtable;
import LorlaTro.tools.IntVector;
import LorlaTro.tools.SpriteCollection;
import LorlaTro.tools.Variables;
import LorlaTro.tools.java.MutableInteger;

import platforms.Android.LorlaTro_2;
import platforms.base.ResourceManager;

/**
 * The game's custom actions. Each public static method is one custom action of a group, named
 * _action__group, and is called by the other handlers with the sprite it acts on first. Values
 * are fixed point (2880 = 1), properties are written through the MutableInteger pool and a write
 * that changes a value raises its change event, as in the other handlers.
 */
public final class CustomEventHandler
{
	private static BasicCanvas myCanvas = null;
	private static GameManager myManager = null;

	/** Set while the loading bar is run by its own timer (a promotion is on the loading screen). */
	private static boolean myTimedLoading = false;

	// Player movement, in precise units per second (and per second squared).
	private static final int WALK_VELOCITY = 576000;
	/**
	 * Twice the walk velocity: at 2880 per pixel, walking is 200 pixels a second and dashing 400.
	 */
	private static final int DASH_VELOCITY = 1152000;
	/**
	 * Negative is upward, 600 pixels a second.
	 */
	private static final int JUMP_VELOCITY = -1728000;
	/**
	 * 1630 pixels a second squared.
	 */
	private static final int GRAVITY = 4694400;

	// Dialog kinds, kept in property28 of the dialog (group 63).
	private static final int DIALOG_MENU = 2880;
	private static final int DIALOG_EXIT = 5760;
	private static final int DIALOG_COMPLETED = 8640;
	private static final int DIALOG_FAILED = 11520;
	private static final int DIALOG_RATE = 14400;
	private static final int DIALOG_TIP = 17280;

	// Button actions, kept in property0 of a button (group 62) and run by _Act__62.
	private static final int ACT_RESUME = 2880;
	private static final int ACT_MAIN_MENU = 5760;
	private static final int ACT_RESTART = 8640;
	private static final int ACT_NEXT_LEVEL = 11520;
	private static final int ACT_CLOSE = 17280;
	private static final int ACT_NO = 20160;
	private static final int ACT_YES_EXIT = 23040;
	private static final int ACT_COMPLETED_MENU = 25920;
	private static final int ACT_FAILED_MENU = 31680;
	private static final int ACT_RATE = 34560;
	private static final int ACT_LATER = 37440;
	private static final int ACT_EXIT = 46080;
	private static final int ACT_TIP_OK = 48960;

	private static final int DIALOG_TYPE = 92;
	private static final int BUTTON_TYPE = 94;
	private static final int EFFECT_TYPE = 109;
	private static final int BULLET_TYPE = 121;
	private static final int ENEMY_TYPE = 19;
	private static final int BADGE_TYPE = 338;
	private static final int LEVEL_BUTTON_TYPE = 303;
	private static final int LEVEL_ICON_TYPE = 302;
	private static final int LEVELS_PER_PAGE = 10;
	/**
	 * With ten levels a page this makes two pages.
	 */
	private static final int LEVEL_COUNT = 20;
	private static final int TOUCH_AREA_TYPE = 214;
	private static final int VOLUME_DIALOG_TYPE = 297;
	/**
	 * 100 pixels between menu buttons.
	 */
	private static final int MENU_BUTTON_SPACING = 288000;
	/** How far right of its spot a button of the closed "What's Dalrodex" panel lies (room 2's table puts it there). */
	private static final int PANEL_AWAY = 2880000;

	/**
	 * The handlers are static, so each construction replaces the canvas and manager they all use.
	 */
	public CustomEventHandler(BasicCanvas canvas, GameManager manager)
	{
		myCanvas = canvas;
		myManager = manager;
	}

	// ---------------------------------------------------------------------------------------
	// Property access in the handlers' pattern: put returns the old MutableInteger, which goes
	// back to the pool; the change event fires only when the value differs.

	private static int getValue(IntHashtable property, int sprite)
	{
		return ((MutableInteger)property.get(sprite)).Value;
	}

	private static void setValue(IntHashtable property, int sprite, int newValue)
	{
		ResourceManager.MutableIntegerPool.recycle((MutableInteger)property.put(sprite, ResourceManager.getMutableInteger().setValue(newValue)));
	}

	private static void setValue(IntHashtable property, int sprite, int newValue, int eventId)
	{
		// The old value is read before the put, because put hands back the old MutableInteger and
		// recycle returns it to the pool, where the next getMutableInteger may reuse and overwrite
		// it.
		final int oldValue = ((MutableInteger)property.get(sprite)).Value;
		ResourceManager.MutableIntegerPool.recycle((MutableInteger)property.put(sprite, ResourceManager.getMutableInteger().setValue(newValue)));
		if (oldValue != newValue) {
			BasicCanvas.Canvas.variableChangedEvent(eventId, sprite);
		}
	}

	private static SpriteCollection getSet(IntHashtable property, int sprite)
	{
		return (SpriteCollection)property.get(sprite);
	}

	/** Adds member to owner's collection; a collection being walked is replaced by a clone first. */
	private static void addToSet(IntHashtable property, int owner, int member)
	{
		SpriteCollection collection = (SpriteCollection)property.get(owner);
		// A LockDepth above 0 means the collection is being walked. Adding in place could change
		// what the walker sees, so the owner gets a clone and the walker keeps the old collection.
		if (collection.LockDepth > 0) {
			property.put(owner, collection.clone());
			collection = (SpriteCollection)property.get(owner);
		}
		collection.addSprite(member);
	}

	/** The members of a collection, taken before any of them is changed. */
	private static int[] membersOf(IntHashtable property, int sprite)
	{
		final SpriteCollection collection = (SpriteCollection)property.get(sprite);
		// Compacting is held off while copying, so the indices 0 to getLength() - 1 keep pointing
		// at the same slots. Invalid slots are skipped, and an empty collection gives an empty
		// array.
		collection.lockCompacting();
		int count = 0;
		int[] members = new int[collection.getLength()];
		for (int i = 0; i < collection.getLength(); i++) {
			if (collection.isValid(i)) {
				members[count++] = collection.getSprite(i);
			}
		}
		collection.unlockCompacting();
		int[] result = new int[count];
		System.arraycopy(members, 0, result, 0, count);
		return result;
	}

	/** The unfrozen members of a group, taken before any of them is changed. */
	private static int[] membersOfGroup(int groupId)
	{
		final IntVector group = GameManager.groupsArray[groupId];
		// Raising groupsLocked keeps the group's array as it is while it is copied. Slots of -1
		// and frozen sprites are left out, so an empty or all-frozen group gives an empty array.
		GameManager.groupsLocked[groupId]++;
		int count = 0;
		int[] members = new int[group.Size];
		for (int i = 0; i < group.Size; i++) {
			if (group.Array[i] != -1 && !myManager.getSprite(group.Array[i]).isFrozen()) {
				members[count++] = group.Array[i];
			}
		}
		GameManager.groupsLocked[groupId]--;
		// The count never goes below 0, even when the lock was released elsewhere in the meantime.
		if (GameManager.groupsLocked[groupId] < 0) GameManager.groupsLocked[groupId] = 0;
		int[] result = new int[count];
		System.arraycopy(members, 0, result, 0, count);
		return result;
	}

	private static BasicSprite sprite(int spriteId)
	{
		// The sprite is also left in Variables.tempBasicSprite, so each call replaces what the
		// previous one left there.
		Variables.tempBasicSprite = myManager.getSprite(spriteId);
		return Variables.tempBasicSprite;
	}

	/**
	 * Creates a sprite of the given type as the child of father, runs its group inits with the
	 * child as firstSprite and the father as fatherSprite, and returns its id (-1 for an unknown
	 * type).
	 */
	private static int createChild(int type, boolean canvasOnly, int father)
	{
		// A new sprite starts at the screen position; callers move it afterwards.
		final int newSprite = canvasOnly
				? LevelInitData.createCanvasOnlySprite(type, Indicators.getScreenPositionX(myManager), Indicators.getScreenPositionY(myManager), Integer.MAX_VALUE, false, true)
				: LevelInitData.createAnimatableSprite(type, Indicators.getScreenPositionX(myManager), Indicators.getScreenPositionY(myManager), Integer.MAX_VALUE, false, ResourceManager.mySpriteToDefaultAnimationMapping[type], true);
		if (newSprite == -1) {
			return -1;
		}
		// firstSprite and fatherSprite are saved and restored around the inits. A caller running
		// inside another sprite's init keeps its own values, also when the new sprite's inits
		// create sprites of their own.
		final int savedFirstSprite = Variables.firstSprite;
		final int savedFatherSprite = Variables.fatherSprite;
		Variables.fatherSprite = father;
		Variables.firstSprite = newSprite;
		LevelInitData.onNewSprite(newSprite);
		Variables.firstSprite = savedFirstSprite;
		Variables.fatherSprite = savedFatherSprite;
		return newSprite;
	}

	private static void setCentreAt(int spriteId, long centreX, long centreY)
	{
		// 2880L * w / 5760L is half the width. It is computed in long because 2880 * w overflows
		// int for any width above 745654. Example: a width of 57600 (20 pixels) puts the left edge
		// 28800 left of centreX.
		Actions.setPosition(sprite(spriteId), (int)(centreX - 2880L * Indicators.getSpriteWidth(myManager, spriteId) / 5760L), (int)(centreY - 2880L * Indicators.getSpriteHeight(myManager, spriteId) / 5760L));
	}

	private static long centreX(int spriteId)
	{
		return Indicators.getSpritePositionX(myManager, spriteId) + 2880L * Indicators.getSpriteWidth(myManager, spriteId) / 5760L;
	}

	private static long centreY(int spriteId)
	{
		return Indicators.getSpritePositionY(myManager, spriteId) + 2880L * Indicators.getSpriteHeight(myManager, spriteId) / 5760L;
	}

	/** Puts spriteId's centre on the centre of the first member of owner's collection. */
	private static void followOwner(IntHashtable ownerProperty, int spriteId)
	{
		final int owner = getSet(ownerProperty, spriteId).retrieveFirstSprite();
		if (owner != -1) {
			setCentreAt(spriteId, centreX(owner), centreY(owner));
		}
	}

	private static void destroyMembers(IntHashtable property, int owner)
	{
		final int[] members = membersOf(property, owner);
		for (int i = 0; i < members.length; i++) {
			Actions.destroySpriteDrawing(myManager, members[i], true);
		}
	}

	private static void setText(int spriteId, int item, String text)
	{
		myManager.getSpriteCanvas(spriteId).setText(item, ResourceManager.getMutableString().append(text), false);
	}

	// ---------------------------------------------------------------------------------------
	// Rooms. A room number is the level number minus 2 (Indicators.getCurrentRoomNumber).

	private static void gotoRoom(long room)
	{
		// The room is kept precise in global 4, and the level loaded is the room plus 2: room
		// 28800 (10) loads level 12.
		Variables.global_intVolatile[4] = (int)room;
		BasicCanvas.Canvas.setNextLevel(Defines.unPrecise(room) + 2, true, false);
	}

	public static void _goto_room__10(int spriteId, long room)
	{
		ResourceManager.MutableIntegerPool.recycle((MutableInteger)Variables.property0.put(spriteId, ResourceManager.getMutableInteger().setValue((int)room)));
		gotoRoom(room);
	}

	public static void _next_room__10(int spriteId)
	{
		// The next room is the current room plus 2880 (one).
		_goto_room__10(spriteId, Indicators.getCurrentRoomNumber(BasicCanvas.Canvas) + 2880L);
	}

	/**
	 * Shows the banner when the show_ads cloud variable allows it. The first value is the
	 * horizontal place (0 left, 1 centre, 2 right), the second the vertical one (up to 2 top,
	 * above that bottom).
	 */
	public static void _show_ad__10(int spriteId, long horizontal, long vertical)
	{
		// show_ads must be exactly 2880 (one); with no Android instance nothing is shown.
		if (Variables.global_intCloud[55] == 2880 && LorlaTro_2.Instance != null) {
			final int h = Defines.unPrecise(horizontal);
			final int v = Defines.unPrecise(vertical);
			// Any h other than 0 and 2 centres the banner, and any v above 2 puts it at the
			// bottom.
			final int gravity = (h == 0 ? android.view.Gravity.LEFT : h == 2 ? android.view.Gravity.RIGHT : android.view.Gravity.CENTER_HORIZONTAL)
					| (v <= 2 ? android.view.Gravity.TOP : android.view.Gravity.BOTTOM);
			LorlaTro_2.Instance.showBanner(gravity);
		}
	}

	/** The intro's controller: its status gets 10 after the intro time; the SDK init adds 1. */
	public static void _init__6(int spriteId)
	{
		Actions.addTimedTask(55, spriteId, sprite(spriteId), 2000, false);
	}

	// ---------------------------------------------------------------------------------------
	// Loading room (group 1, the bar is the group 332 sprite of the room).

	private static void drawLoadingBar(int progress)
	{
		// 288000 is 100 in precise units, the full bar; larger reports are held at full.
		if (progress > 288000) progress = 288000;
		final int[] bars = membersOfGroup(332);
		for (int i = 0; i < bars.length; i++) {
			setValue(Variables.property0, bars[i], progress);
			// Example: width 288000 and progress 144000 (50%) put the bar at property1 - 144000.
			// At 0 it lies a whole width left of its home, and at 288000 it lies exactly on it.
			final long width = Indicators.getSpriteWidth(myManager, bars[i]);
			// The bar slides in from its left edge (property1) as the progress grows.
			Actions.setPositionX(sprite(bars[i]), (int)(getValue(Variables.property1, bars[i]) - width + width * progress / 288000L));
		}
	}

	public static void _BuildStatusBar__1(int spriteId, long withPromotion)
	{
		myTimedLoading = withPromotion != 0;
		final int[] bars = membersOfGroup(332);
		for (int i = 0; i < bars.length; i++) {
			// Each bar's home x is stored before drawLoadingBar(0) moves it; the other order would
			// store the shifted place.
			setValue(Variables.property1, bars[i], Indicators.getSpritePositionX(myManager, bars[i]));
			Actions.setVisibility(sprite(bars[i]), true);
		}
		drawLoadingBar(0);
		if (myTimedLoading) {
			setValue(Variables.property0, spriteId, 0);
			Actions.addTimedTask(58, spriteId, sprite(spriteId), 300, false);
		}
	}

	/**
	 * progress is 0 to 288000 (100%); total is 0 when the bar's own timer reports. Reaching 100%
	 * in the loading room goes on to the level being loaded.
	 */
	public static void _progressUpdate__1(int spriteId, int progress, long total)
	{
		// While the bar runs on its own timer, reports from the loader (total not 0) are dropped,
		// so the two never fight over the bar.
		if (total != 0 && myTimedLoading) {
			return;
		}
		drawLoadingBar(progress);
		if (progress >= 288000 && BasicCanvas.Canvas.myCurrentLevel == BasicCanvas.LOADING_ROOM) {
			// Cleared before leaving, so the next loading screen does not drop the loader's
			// reports.
			myTimedLoading = false;
			BasicCanvas.Canvas.setNextLevel(BasicCanvas.Canvas.myLevelToLoad, true, false);
		}
	}

	// ---------------------------------------------------------------------------------------
	// Pause and the in-game menu (groups 2, 93, 62, 63).

	public static void _on_pause__2(int spriteId)
	{
		Actions.freezeAll(true);
		// The pause sprite is made after freezeAll and excluded from the freeze before its inits
		// run.
		final int pause = LevelInitData.createCanvasOnlySprite(93, Indicators.getScreenPositionX(myManager), Indicators.getScreenPositionY(myManager), Integer.MAX_VALUE, false, true);
		if (pause != -1) {
			myManager.excludeFromFreeze(pause);
			LevelInitData.onNewSprite(pause);
		}
	}

	/** A sprite made while a freeze is pending stays out of it, so that it can be touched. */
	private static void keepUnfrozen(int spriteId)
	{
		if (myManager.FreezeState == 2) {
			myManager.excludeFromFreeze(spriteId);
		}
	}

	/** A dialog (group 63) of the given kind, with its title, centred on the screen. */
	private static int createDialog(int father, int kind, String title)
	{
		final int dialog = createChild(DIALOG_TYPE, true, father);
		if (dialog == -1) {
			return -1;
		}
		keepUnfrozen(dialog);
		// property28 holds the kind. property29 at 2880 marks the dialog as open for _is_exist__63
		// until closeDialog sets it to 0.
		setValue(Variables.property28, dialog, kind);
		setValue(Variables.property29, dialog, 2880);
		if (title != null) {
			setText(dialog, 0, title);
		}
		return dialog;
	}

	/** A button (group 62) of the dialog, in row of rows, running action when pressed. */
	private static int addButton(int dialog, int action, String label, int row, int rows)
	{
		final int button = createChild(BUTTON_TYPE, false, dialog);
		if (button == -1) {
			return -1;
		}
		keepUnfrozen(button);
		// property0 is the action, and property1 at 2880 lets _Act__62 run it. property3 links the
		// button to its dialog, and property25 the dialog to its buttons, which closeDialog
		// destroys.
		setValue(Variables.property0, button, action);
		setValue(Variables.property1, button, 2880);
		addToSet(Variables.property3, button, dialog);
		addToSet(Variables.property25, dialog, button);
		final long top = Indicators.getSpritePositionY(myManager, dialog);
		final long height = Indicators.getSpriteHeight(myManager, dialog);
		// The rows share the height evenly. With a height of 576000 and rows 3, row 0 is centred
		// at top + 144000 and row 2 at top + 432000.
		setCentreAt(button, centreX(dialog), top + height * (row + 1) / (rows + 1));
		// same depth as the dialog: made later, the button is drawn over it
		Actions.setPositionZ(myManager, sprite(button), Indicators.getSpritePositionZ(myManager, dialog), false);
		setText(button, 0, label);
		return button;
	}

	/** Destroys the dialog with its parts and buttons; the volume dialog stores what its sliders set. */
	private static void closeDialog(int dialog)
	{
		// Only the volume dialog stores volumes. Both categories get their values before the
		// configuration is written, so a store that throws still leaves them applied.
		if (sprite(dialog).myGroups[0] == VOLUME_DIALOG_TYPE) {
			ResourceManager.setCategoryVolume(0, Configuration.getSoundsVolume());
			ResourceManager.setCategoryVolume(1, Configuration.getMusicVolume());
			try {
				Configuration.storeConfiguration();
			} catch (java.io.IOException e) {
			}
		}
		// The members go before the dialog. property29 is cleared first, so a later _is_exist__63
		// no longer counts it.
		destroyMembers(Variables.property23, dialog);
		destroyMembers(Variables.property25, dialog);
		destroyMembers(Variables.property27, dialog);
		destroyMembers(Variables.property31, dialog);
		setValue(Variables.property29, dialog, 0);
		Actions.destroySpriteDrawing(myManager, dialog, true);
	}

	public static void _create_in_game_menu__93(int spriteId)
	{
		final int menu = createDialog(spriteId, DIALOG_MENU, null);
		if (menu != -1) {
			addButton(menu, ACT_RESUME, ResourceManager.Strings[247], 0, 3);
			addButton(menu, ACT_RESTART, ResourceManager.Strings[248], 1, 3);
			addButton(menu, ACT_MAIN_MENU, ResourceManager.Strings[249], 2, 3);
		}
		Actions.destroySpriteDrawing(myManager, spriteId, true);
	}

	/** Ends a pause that shows no menu; a dialog already on screen keeps the game frozen. */
	public static void _unpause__93(int spriteId)
	{
		Actions.destroySpriteDrawing(myManager, spriteId, true);
		// global 2 is 2880 while a dialog is up (the _is_exist__ handlers set it); the freeze then
		// stays on.
		if (Variables.global_intVolatile[2] == 0) {
			Variables.global_intVolatile[11] = 0;
			Actions.freezeAll(false);
		}
	}

	public static void _is_exist__63(int spriteId)
	{
		// This only ever sets global 2; callers clear it first, as _Act__177 does.
		if (getValue(Variables.property29, spriteId) == 2880) {
			Variables.global_intVolatile[2] = 2880;
		}
	}

	public static void _is_exist__312(int spriteId)
	{
		if (myManager.getSprite(spriteId).myPhysicalSprite.isVisible()) {
			Variables.global_intVolatile[2] = 2880;
		}
	}

	public static void _is_exist__317(int spriteId)
	{
		if (myManager.getSprite(spriteId).myPhysicalSprite.isVisible()) {
			Variables.global_intVolatile[2] = 2880;
		}
	}

	private static void closeOwnerDialog(int button)
	{
		final int dialog = getSet(Variables.property3, button).retrieveFirstSprite();
		if (dialog != -1) {
			closeDialog(dialog);
		}
	}

	private static void resumeGame()
	{
		Variables.global_intVolatile[11] = 0;
		Actions.freezeAll(false);
		ResourceManager.resumeAll();
	}

	/** Runs the action of a pressed button (property0). */
	public static void _Act__62(int spriteId)
	{
		// A button whose property1 is not 2880 ignores presses.
		if (getValue(Variables.property1, spriteId) != 2880) {
			return;
		}
		final int action = getValue(Variables.property0, spriteId);
		Actions.setAnimationSequence(myManager, sprite(spriteId), 1);
		switch (action)
		{
			case ACT_RESUME:
			case ACT_CLOSE:
			case ACT_NO:
			case ACT_LATER:
			case ACT_TIP_OK:
				closeOwnerDialog(spriteId);
				resumeGame();
				break;
			case ACT_RATE:
				closeOwnerDialog(spriteId);
				Variables.global_intCloud[31] = 2880;
				if (LorlaTro_2.Instance != null) {
					Actions.openUrlAction(ResourceManager.getMutableString().append("market://details?id=").append(LorlaTro_2.Instance.getPackageName()));
				}
				resumeGame();
				break;
			case ACT_MAIN_MENU:
			case ACT_COMPLETED_MENU:
			case ACT_FAILED_MENU:
				closeOwnerDialog(spriteId);
				resumeGame();
				// Level 2 is room 0.
				BasicCanvas.Canvas.setNextLevel(2, true, false);
				break;
			case ACT_RESTART:
				closeOwnerDialog(spriteId);
				resumeGame();
				gotoRoom(Indicators.getCurrentRoomNumber(BasicCanvas.Canvas));
				break;
			case ACT_NEXT_LEVEL:
				closeOwnerDialog(spriteId);
				resumeGame();
				// global 3 is the current level and stops at 20 (57600). The same game room is
				// then loaded again for it.
				if (Variables.global_intVolatile[3] < LEVEL_COUNT * 2880) {
					Variables.global_intVolatile[3] = Variables.global_intVolatile[3] + 2880;
				}
				gotoRoom(Indicators.getCurrentRoomNumber(BasicCanvas.Canvas));
				break;
			case ACT_EXIT:
				_Act__177(spriteId);
				break;
			case ACT_YES_EXIT:
				// The persistent values are saved before the logic stops.
				Variables.savePersistentVariables();
				BasicCanvas.Canvas.stopLogic();
				break;
			default:
				break;
		}
	}

	/** The exit question, shown over the frozen game. */
	public static void _Act__177(int spriteId)
	{
		// global 2 is cleared, then every open dialog sets it again. With any one open, no exit
		// question is added over it.
		Variables.global_intVolatile[2] = 0;
		final int[] dialogs = membersOfGroup(63);
		for (int i = 0; i < dialogs.length; i++) {
			_is_exist__63(dialogs[i]);
		}
		if (Variables.global_intVolatile[2] != 0) {
			return;
		}
		// Freezes only when not frozen already, so a paused game stays as it was.
		if (!myManager.isCurrentlyFrozen()) {
			Actions.freezeAll(true);
		}
		final int dialog = createDialog(spriteId, DIALOG_EXIT, ResourceManager.Strings[240]);
		if (dialog != -1) {
			// Rows 1 and 2 of 3; row 0 is left to the title.
			addButton(dialog, ACT_YES_EXIT, ResourceManager.Strings[251], 1, 3);
			addButton(dialog, ACT_NO, ResourceManager.Strings[252], 2, 3);
		}
	}

	/** Puts the hub button away. */
	public static void _Act__317(int spriteId)
	{
		Actions.setVisibility(sprite(spriteId), false);
	}

	/** The OK button of the "What's Dalrodex" panel closes it. */
	public static void _Act__323(int spriteId)
	{
		final int[] panels = membersOfGroup(322);
		for (int i = 0; i < panels.length; i++) {
			_CloseAll__322(panels[i]);
		}
	}

	/** The "What's Dalrodex" panel (group 322) with its buttons (320 install, 323 OK). */
	private static void showPanel(int panel, boolean visible)
	{
		Actions.setVisibility(sprite(panel), visible);
		final int[] parts = membersOf(Variables.property1, panel);
		for (int i = 0; i < parts.length; i++) {
			Actions.setVisibility(sprite(parts[i]), visible);
		}
		final int[] install = membersOfGroup(320);
		for (int i = 0; i < install.length; i++) {
			showPanelButton(install[i], visible);
		}
		final int[] ok = membersOfGroup(323);
		for (int i = 0; i < ok.length; i++) {
			showPanelButton(ok[i], visible);
		}
	}

	/** The engine hit-tests hidden sprites too: a hidden panel button lies PANEL_AWAY off its spot, out of reach. */
	private static void showPanelButton(int button, boolean visible)
	{
		final BasicSprite sprite = sprite(button);
		// The button is moved only when its visibility changes, so repeated calls never shift it
		// further than PANEL_AWAY.
		if (sprite.myPhysicalSprite.isVisible() != visible) {
			Actions.move(sprite, visible ? -PANEL_AWAY : PANEL_AWAY, 0);
			Actions.setVisibility(sprite, visible);
		}
	}

	public static void _CloseAll__322(int spriteId)
	{
		showPanel(spriteId, false);
	}

	public static void _WhatsDalroDex__322(int spriteId)
	{
		showPanel(spriteId, true);
	}

	// ---------------------------------------------------------------------------------------
	// Main menu: missions, more games, the sliding buttons (group 175) and the volume dialog.

	public static void _on_missions__17(int spriteId)
	{
		Actions.openGameMissions();
		resumeGame();
	}

	public static void _on_more__18(int spriteId)
	{
		Actions.openMoreGames();
		resumeGame();
	}

	public static void _on_missions__175(int spriteId)
	{
		Actions.openGameMissions();
	}

	public static void _on_more__175(int spriteId)
	{
		Actions.openMoreGames();
	}

	/**
	 * Slides the button from (fromX, fromY) to (toX, toY) in time (precise milliseconds) after
	 * delay; _stop__175 puts it on its target.
	 */
	public static void _init__175(int spriteId, long fromX, int fromY, long toX, int toY, long time, long delay)
	{
		setValue(Variables.property1, spriteId, (int)fromX);
		setValue(Variables.property2, spriteId, fromY);
		setValue(Variables.property3, spriteId, (int)toX);
		setValue(Variables.property4, spriteId, toY);
		setValue(Variables.property5, spriteId, (int)time);
		setValue(Variables.property6, spriteId, (int)delay);
		final BasicSprite button = sprite(spriteId);
		Actions.setPosition(button, (int)fromX, fromY);
		// seconds holds the time in whole milliseconds: 2880000 (1000 ms) gives 1000, so a
		// velocity of dx * 1000 / 1000 per second covers dx in that time. Under 2880 (less than 1
		// ms) no velocity is set, and the button waits at its start for _stop__175.
		final long seconds = time / 2880L;
		if (seconds > 0) {
			Actions.setVelocity(button, (int)((toX - fromX) * 1000L / seconds), (int)((toY - (long)fromY) * 1000L / seconds));
		}
		// touches reach the button through a touch area of its own (group 68) at its target
		final int area = createChild(TOUCH_AREA_TYPE, false, spriteId);
		if (area != -1) {
			// The area's centre is the button's centre once it stands on its target, and the area
			// lies one unit (2880) below the button in z.
			setCentreAt(area, toX + 2880L * Indicators.getSpriteWidth(myManager, spriteId) / 5760L, toY + 2880L * Indicators.getSpriteHeight(myManager, spriteId) / 5760L);
			Actions.setPositionZ(myManager, sprite(area), Indicators.getSpritePositionZ(myManager, spriteId) - 2880, false);
			addToSet(Variables.property3, area, spriteId);
		}
	}

	/**
	 * A further button (group 175) of the main menu (group 9), made as its missions button is: at
	 * the bottom, right of the ones before it, running action (property0, timer 54) when tapped.
	 */
	public static void _add_button__9(int spriteId, int type, int action)
	{
		final int button = createChild(type, false, spriteId);
		if (button == -1) {
			return;
		}
		// The buttons before this one are counted before it joins property1: 15 pixels plus 100
		// per button, so the third gets 43200 + 2 * 288000 = 619200.
		final long x = 43200L + MENU_BUTTON_SPACING * (long)membersOf(Variables.property1, spriteId).length;
		// The bottom edge sits 15 pixels (43200) above the canvas bottom.
		final int y = (int)((long)Indicators.getCanvasHeight(BasicCanvas.Canvas) - Indicators.getSpriteHeight(myManager, button) - 43200L);
		addToSet(Variables.property1, spriteId, button);
		setValue(Variables.property0, button, action);
		// Start and target are the same, so the button stands still.
		_init__175(button, x, y, x, y, 2880000L, 0L);
	}

	public static void _stop__175(int spriteId)
	{
		final BasicSprite button = sprite(spriteId);
		Actions.setVelocity(button, 0, 0);
		Actions.setPosition(button, getValue(Variables.property3, spriteId), getValue(Variables.property4, spriteId));
	}

	public static void _on_touch_start__175(int spriteId)
	{
		// property7 at 2880 marks the button as pressed, and animation 31 runs while it is held.
		setValue(Variables.property7, spriteId, 2880);
		Actions.setAnimationSequence(myManager, sprite(spriteId), 31);
	}

	/** A release on the pressed button runs its action (timer 54). */
	public static void _on_touch_end__175(int spriteId)
	{
		if (getValue(Variables.property7, spriteId) == 2880) {
			setValue(Variables.property7, spriteId, 0);
			Actions.setAnimationSequence(myManager, sprite(spriteId), 1);
			// The action runs through timer 54 a millisecond later, not inside the touch handler.
			Actions.addTimedTask(54, spriteId, sprite(spriteId), 1, false);
		}
	}

	public static void _on_screen_touch_end__175(int spriteId)
	{
		// A release elsewhere on the screen only unpresses the button; its action does not run.
		if (getValue(Variables.property7, spriteId) == 2880) {
			setValue(Variables.property7, spriteId, 0);
			Actions.setAnimationSequence(myManager, sprite(spriteId), 1);
		}
	}

	/**
	 * The volume dialog (a group 63 dialog), placed at y and showing the stored sound volume in its
	 * middle: a slider for the sound and one for the music above it, and a button that closes it.
	 */
	public static void _init__297(int spriteId, long y)
	{
		// Centred horizontally: half the canvas width minus half the dialog's width.
		Actions.setPosition(sprite(spriteId), (int)(2880L * Indicators.getCanvasWidth(BasicCanvas.Canvas) / 5760L - 2880L * Indicators.getSpriteWidth(myManager, spriteId) / 5760L), (int)y);
		myManager.getSpriteCanvas(spriteId).setText(0, ResourceManager.getMutableString().append(ResourceManager.Strings[253]).append(" ").append(Configuration.getSoundsVolume()), false);
		// shown over the frozen game, as the other dialogs are
		if (!myManager.isCurrentlyFrozen()) {
			Actions.freezeAll(true);
		}
		keepUnfrozen(spriteId);
		// The parts are centred on the dialog and kept out of a pending freeze with it.
		final int[] parts = membersOf(Variables.property23, spriteId);
		for (int i = 0; i < parts.length; i++) {
			keepUnfrozen(parts[i]);
			setCentreAt(parts[i], centreX(spriteId), centreY(spriteId));
		}
		addSlider(spriteId, 0, Configuration.getSoundsVolume());
		addSlider(spriteId, 1, Configuration.getMusicVolume());
		// Row 3 of 4 puts the close button at 4/5 of the height, below the sliders at 1/5 and 2/5.
		addButton(spriteId, ACT_CLOSE, ResourceManager.Strings[234], 3, 4);
	}

	/**
	 * A track (296) in row of the volume dialog with its knob (295) at volume; the knob's limits
	 * (property0, property1) are the track's ends, and the sound's knob runs animation 22.
	 */
	private static void addSlider(int dialog, int row, int volume)
	{
		final int track = createChild(296, false, dialog);
		final int knob = createChild(295, false, dialog);
		if (track == -1 || knob == -1) {
			return;
		}
		keepUnfrozen(track);
		keepUnfrozen(knob);
		addToSet(Variables.property23, dialog, track);
		addToSet(Variables.property23, dialog, knob);
		addToSet(Variables.property1, track, knob);
		// Row 0 is centred at 1/5 of the dialog's height, and row 1 at 2/5.
		setCentreAt(track, centreX(dialog), Indicators.getSpritePositionY(myManager, dialog) + (long)Indicators.getSpriteHeight(myManager, dialog) * (row + 1) / 5);
		final int left = Indicators.getSpritePositionX(myManager, track);
		final int right = left + Indicators.getSpriteWidth(myManager, track);
		setValue(Variables.property0, knob, left);
		setValue(Variables.property1, knob, right);
		if (row == 0) {
			Actions.setAnimationSequence(myManager, sprite(knob), 22);
		}
		// The volume is out of 100: with the track running from 0 to 288000, volume 50 centres the
		// knob at 144000.
		setCentreAt(knob, left + (long)(right - left) * volume / 100, centreY(track));
		Actions.setPositionZ(myManager, sprite(track), Indicators.getSpritePositionZ(myManager, dialog), false);
		Actions.setPositionZ(myManager, sprite(knob), Indicators.getSpritePositionZ(myManager, dialog), false);
	}

	// ---------------------------------------------------------------------------------------
	// Level selection (groups 20, 299, 300, 302, 303).

	public static void _buildLevelSelection__20(int spriteId)
	{
		// The level reached (cloud 26) counts as at least 1. Pages start at 0: reaching level 11
		// gives page 1, which property7 keeps as 5760.
		final long reached = Variables.global_intCloud[26] < 2880 ? 2880 : Variables.global_intCloud[26];
		final int page = (Defines.unPrecise(reached) - 1) / LEVELS_PER_PAGE;
		setValue(Variables.property7, spriteId, (page + 1) * 2880);
		final long spacing = getValue(Variables.property3, spriteId);
		final long itemWidth = getValue(Variables.property12, spriteId);
		final long perRow = LEVELS_PER_PAGE / 2;
		// A row is spacing * (perRow - 1) + itemWidth wide and centred. With spacing 172800 and an
		// item 144000 wide, the row is 835200 wide and starts 417600 left of the middle.
		final long left = 2880L * Indicators.getCanvasWidth(BasicCanvas.Canvas) / 5760L - (spacing * (perRow - 1) + itemWidth) / 2;
		for (int i = 0; i < LEVELS_PER_PAGE; i++) {
			final int button = createChild(LEVEL_BUTTON_TYPE, true, spriteId);
			final int icon = createChild(LEVEL_ICON_TYPE, false, spriteId);
			if (button == -1 || icon == -1) {
				continue;
			}
			final int x = (int)(left + spacing * (i % perRow));
			// Two rows of five, the first a quarter of the way down the canvas.
			final int y = (int)(Indicators.getCanvasHeight(BasicCanvas.Canvas) / 4L + spacing * (i / perRow));
			Actions.setPosition(sprite(button), x, y);
			Actions.setPosition(sprite(icon), x, y);
			addToSet(Variables.property1, button, icon);
			setValue(Variables.property0, icon, (page * LEVELS_PER_PAGE + i + 1) * 2880);
			_checkState__302(icon);
		}
	}

	/** Turns the page of levels in the direction of property6 (-2880 next, 2880 previous). */
	public static void _initMoveLevelObjects__20(int spriteId)
	{
		final int direction = getValue(Variables.property6, spriteId);
		// A direction of -2880 turns to the next page (page + 2880), and 2880 turns back. Pages
		// stay within 1 and 2 (LEVEL_COUNT / LEVELS_PER_PAGE); outside that nothing happens.
		final int page = getValue(Variables.property7, spriteId) - direction;
		if (page < 2880 || page > LEVEL_COUNT / LEVELS_PER_PAGE * 2880) {
			return;
		}
		setValue(Variables.property7, spriteId, page);
		setValue(Variables.property8, spriteId, 2880);
		setValue(Variables.property10, spriteId, 2880, 4);
		final int[] icons = membersOfGroup(302);
		for (int i = 0; i < icons.length; i++) {
			// Each icon moves by ten levels: a direction of -2880 adds 28800.
			setValue(Variables.property0, icons[i], getValue(Variables.property0, icons[i]) - direction * LEVELS_PER_PAGE);
			_checkState__302(icons[i]);
		}
		Actions.addTimedTask(52, spriteId, sprite(spriteId), 300, false);
	}

	public static void _stop__299(int spriteId)
	{
		final BasicSprite item = sprite(spriteId);
		Actions.setVelocityX(item, 0);
		Actions.setAccelerationX(item, 0);
		setValue(Variables.property9, spriteId, 0, 3);
	}

	/** Shows the level number; a level up to levelReached can be played (property2). */
	public static void _checkState__302(int spriteId)
	{
		final int level = Defines.unPrecise(getValue(Variables.property0, spriteId));
		// Numbers outside 1 to 20 are hidden, and a level is playable only up to the level
		// reached.
		final boolean exists = level >= 1 && level <= LEVEL_COUNT;
		Actions.setVisibility(sprite(spriteId), exists);
		setValue(Variables.property2, spriteId, exists && level * 2880 <= Variables.global_intCloud[26] ? 2880 : 0);
		if (exists) {
			myManager.getSpriteCanvas(spriteId).setText(0, ResourceManager.getMutableString().append(level), false);
		}
	}

	public static void _levelPressed__302(int spriteId)
	{
		setValue(Variables.property4, spriteId, 2880);
	}

	public static void _select__302(int spriteId)
	{
		if (getValue(Variables.property3, spriteId) == 0) {
			// property3 guards the 2-pixel (5760) drop, so repeated selects move the icon only
			// once; _deselect__302 lifts it back the same way.
			setValue(Variables.property3, spriteId, 2880);
			Actions.move(sprite(spriteId), 0, 5760);
		}
	}

	public static void _deselect__302(int spriteId)
	{
		setValue(Variables.property4, spriteId, 0);
		if (getValue(Variables.property3, spriteId) == 2880) {
			setValue(Variables.property3, spriteId, 0);
			Actions.move(sprite(spriteId), 0, -5760);
		}
	}

	/** Plays the chosen level: it becomes the current level and the game room is loaded. */
	public static void _moveToLevel__302(int spriteId)
	{
		_deselect__302(spriteId);
		Variables.global_intVolatile[3] = getValue(Variables.property0, spriteId);
		// Room 28800 is level 12.
		gotoRoom(28800L);
	}

	public static void _initAnimation__300(int spriteId)
	{
		Actions.transformSprite(sprite(spriteId), getValue(Variables.property2, spriteId) < 0 ? 2 : 0, false);
	}

	public static void _init__300(int spriteId)
	{
		_initAnimation__300(spriteId);
		final int[] selections = membersOfGroup(20);
		final int page = selections.length == 0 ? 2880 : getValue(Variables.property7, selections[0]);
		// A property2 above 0 marks the next arrow, shown before the last page; otherwise it is
		// the previous arrow, shown after the first. Without a selection sprite the page counts as
		// 1.
		final boolean enabled = getValue(Variables.property2, spriteId) > 0 ? page < LEVEL_COUNT / LEVELS_PER_PAGE * 2880 : page > 2880;
		Actions.setVisibility(sprite(spriteId), enabled);
	}

	/** Shakes the item by one pixel: right when on, back when off. */
	public static void _vibrate__294(int spriteId, int on)
	{
		final int wasOn = getValue(Variables.property0, spriteId);
		setValue(Variables.property0, spriteId, on);
		// The item moves only when on/off changes, so it never drifts; 2880 is one pixel.
		if ((on != 0) != (wasOn != 0)) {
			Actions.move(sprite(spriteId), on != 0 ? 2880 : -2880, 0);
		}
	}

	public static void _upd_pos__294(int spriteId)
	{
		followOwner(Variables.property2, spriteId);
	}

	// ---------------------------------------------------------------------------------------
	// Badges (groups 337, 338, 340, 341, 343).

	private static String badgeKey(int badgeId)
	{
		return ResourceManager.getBadgeText(badgeId, 0);
	}

	/**
	 * Unlocks the badge and queues its banner (group 338): its texts are set through the BadgeId
	 * change event, and the banner runs when its turn comes (property6 0).
	 */
	private static void awardBadge(int father, int badgeId)
	{
		// Ids outside the badge table are ignored.
		if (badgeId < 0 || badgeId >= Variables.__arraydataInt2D[92].length) {
			return;
		}
		final String key = badgeKey(badgeId);
		// A badge that is already unlocked gets no second banner.
		if (Actions.isBadgeUnlocked(key)) {
			return;
		}
		Actions.unlockBadge(key);
		// the SDK's overlay then shows what the badge completed (timer 24)
		Actions.addTimedTask(24, father, sprite(father), 1, false);
		final int badge = createChild(BADGE_TYPE, false, father);
		if (badge != -1) {
			// Event 1 fires only when badgeId * 2880 differs from the value the badge's inits left
			// in property0.
			setValue(Variables.property0, badge, badgeId * 2880, 1);
		}
	}

	/** Counts the badges queued with this one. */
	public static void _GetID__338(int spriteId)
	{
		setValue(Variables.property9, spriteId, membersOfGroup(BADGE_TYPE).length * 2880);
	}

	/** The badge's text box (341, the banner's text and its width), hidden until it starts. */
	public static void _CreateParts__338(int spriteId)
	{
		final int box = createChild(341, true, spriteId);
		if (box == -1) {
			return;
		}
		// The box takes the badge's id (property14), which the group 341 handlers match against.
		setValue(Variables.property14, box, getValue(Variables.property14, spriteId));
		Actions.setVisibility(sprite(box), false);
		// The box's centre is one box height down, so its top edge sits half a height below the
		// top.
		setCentreAt(box, 2880L * Indicators.getCanvasWidth(BasicCanvas.Canvas) / 5760L, Indicators.getSpriteHeight(myManager, box));
		Actions.setPositionZ(myManager, sprite(box), 8640, true);
		addToSet(Variables.property8, spriteId, box);
		addToSet(Variables.property12, spriteId, box);
	}

	/** The badge queued as id gets its turn. */
	public static void _Start__338(int spriteId, int id)
	{
		if (getValue(Variables.property14, spriteId) == id) {
			setValue(Variables.property6, spriteId, 0);
		}
	}

	public static void _Show__338(int spriteId, int id, int x, int y)
	{
		if (getValue(Variables.property14, spriteId) == id) {
			setCentreAt(spriteId, x, y);
			Actions.setVisibility(sprite(spriteId), true);
		}
	}

	/** The badge's text is out: the banner stays three seconds, then fades (timer 59). */
	public static void _ShowText__338(int spriteId, int id)
	{
		if (getValue(Variables.property14, spriteId) == id) {
			Actions.addTimedTask(59, spriteId, sprite(spriteId), 3000, false);
		}
	}

	public static void _kill__337(int spriteId, int id)
	{
		if (getValue(Variables.property14, spriteId) == id) {
			Actions.destroySpriteDrawing(myManager, spriteId, true);
		}
	}

	public static void _FadeOut__340(int spriteId)
	{
		Actions.setAnimationSequenceRunOnce(myManager, sprite(spriteId), 17, true);
	}

	public static void _FadeOut__343(int spriteId)
	{
		Actions.setAnimationSequenceRunOnce(myManager, sprite(spriteId), 17, true);
	}

	/** The text box of badge id goes, and the badge with it; the next queued badge then starts. */
	public static void _FadeOut__341(int spriteId, int id)
	{
		if (getValue(Variables.property14, spriteId) != id) {
			return;
		}
		Actions.destroySpriteDrawing(myManager, spriteId, true);
		final int[] badges = membersOfGroup(BADGE_TYPE);
		for (int i = 0; i < badges.length; i++) {
			if (getValue(Variables.property14, badges[i]) == id) {
				Actions.destroySpriteDrawing(myManager, badges[i], true);
			}
		}
	}

	/** The text box unrolls (timer 60 widens it step by step). */
	public static void _Start__341(int spriteId)
	{
		setValue(Variables.property0, spriteId, 0);
		setValue(Variables.property1, spriteId, 0);
		Actions.setVisibility(sprite(spriteId), true);
		Actions.addTimedTask(60, spriteId, sprite(spriteId), 1, false);
	}

	/** The shown width (property1) for step (property0, up to 43200). */
	public static void _Set_w__341(int spriteId, int step)
	{
		// Step 21600 shows half the width, and 43200 the whole width.
		setValue(Variables.property1, spriteId, (int)((long)Indicators.getSpriteWidth(myManager, spriteId) * step / 43200L));
	}

	// ---------------------------------------------------------------------------------------
	// Dialogs of the level (groups 33, 45, 71, 120).

	/** Every fifth play asks for a rating until the game is rated; the other plays show a tip. */
	public static void _init__33(int spriteId)
	{
		Variables.global_intCloud[33] = Variables.global_intCloud[33] + 2880;
		// Plays are counted in cloud 33. Every fifth play (5, 10, ...) asks for a rating while
		// cloud 31, which Rate sets, is still 0.
		final boolean askRating = Variables.global_intCloud[31] == 0 && Defines.unPrecise(Variables.global_intCloud[33]) % 5 == 0;
		setValue(Variables.property0, spriteId, askRating ? 0 : 2880);
		Actions.addTimedTask(17, spriteId, sprite(spriteId), 1000, false);
	}

	public static void _create_tip_dialog__33(int spriteId)
	{
		Actions.freezeAll(true);
		final int dialog = createDialog(spriteId, DIALOG_TIP, null);
		if (dialog != -1) {
			addButton(dialog, ACT_TIP_OK, ResourceManager.Strings[262], 2, 3);
		}
	}

	public static void _create_rate_fb_dialog__33(int spriteId)
	{
		Variables.global_intCloud[34] = Variables.global_intCloud[34] + 2880;
		Actions.freezeAll(true);
		final int dialog = createDialog(spriteId, DIALOG_RATE, null);
		if (dialog != -1) {
			addButton(dialog, ACT_RATE, ResourceManager.Strings[251], 1, 3);
			addButton(dialog, ACT_LATER, ResourceManager.Strings[252], 2, 3);
		}
	}

	/** Tip dialog number kind (property1). */
	public static void _init__45(int spriteId, long kind)
	{
		setValue(Variables.property1, spriteId, (int)kind);
		// kind is a precise index into Strings: 2880 * n picks Strings[n].
		myManager.getSpriteCanvas(spriteId).setText(0, ResourceManager.getMutableString().append(ResourceManager.Strings[Defines.unPrecise(kind)]), false);
		setCentreAt(spriteId, 2880L * Indicators.getCanvasWidth(BasicCanvas.Canvas) / 5760L, 2880L * Indicators.getCanvasHeight(BasicCanvas.Canvas) / 5760L);
	}

	/** The first bullet of the first play shows the shooting tip. */
	public static void _display_tip_if_needed__71(int spriteId)
	{
		// Runs only while persistent 0 is 0, and once per run through volatile 1.
		if (Variables.global_intPersistent[0] == 0 && Variables.global_intVolatile[1] == 0) {
			Variables.global_intVolatile[1] = 2880;
			final int[] tips = membersOfGroup(33);
			for (int i = 0; i < tips.length; i++) {
				_create_tip_dialog__33(tips[i]);
			}
		}
	}

	/**
	 * The level runs (property0), with no score yet and a multiplier of one; no wave is laid out
	 * yet (global 8) and the level is not over (global 9), also after Restart or Next level.
	 */
	public static void _init__120(int spriteId)
	{
		setValue(Variables.property0, spriteId, 2880);
		Variables.global_intVolatile[8] = 0;
		Variables.global_intVolatile[9] = 0;
		// The score (event 28) starts at 0 and the multiplier (event 27) at 2880.
		setValue(Variables.property1, spriteId, 0, 28);
		setValue(Variables.property9, spriteId, 2880, 27);
		setValue(Variables.property12, spriteId, 0);
	}

	/** A hit adds 10 times the multiplier to the score, and the multiplier grows by one. */
	public static void _on_bullet_hit__120(int spriteId, int x, int y)
	{
		// Example: a multiplier of 8640 (3) adds 86400 (30) to the score.
		setValue(Variables.property1, spriteId, getValue(Variables.property1, spriteId) + 10 * getValue(Variables.property9, spriteId), 28);
		setValue(Variables.property9, spriteId, getValue(Variables.property9, spriteId) + 2880, 27);
	}

	public static void _on_bullet_miss__120(int spriteId, int x, int y)
	{
		setValue(Variables.property9, spriteId, 2880, 27);
	}

	public static void _reset_combo__120(int spriteId, long combo, long multiplier)
	{
		setValue(Variables.property10, spriteId, (int)combo);
		setValue(Variables.property9, spriteId, (int)multiplier, 27);
	}

	/** The level is lost (cause: what killed the player); the end dialog follows (timer 20). */
	public static void _on_level_failed__120(int spriteId, int cause)
	{
		// global 9 lets only the first loss count; _fire__58 also stops shooting while it is set.
		if (Variables.global_intVolatile[9] != 0) {
			return;
		}
		setValue(Variables.property12, spriteId, 2880);
		setValue(Variables.property13, spriteId, cause);
		Variables.global_intVolatile[9] = 2880;
		Actions.addTimedTask(20, spriteId, sprite(spriteId), 1500, false);
	}

	/** Stars (1 to 3 by the best multiplier), high score and the next level reached. */
	public static void _upd_levels_table__120(int spriteId)
	{
		final int level = Defines.unPrecise(Variables.global_intVolatile[3]);
		if (level < 1 || level > LEVEL_COUNT) {
			return;
		}
		// property11 is precise: a best multiplier of 7 gives 1 + 7 / 5 = 2 stars, and 10 or more
		// gives 3.
		int stars = 1 + Defines.unPrecise(getValue(Variables.property11, spriteId)) / 5;
		if (stars > 3) stars = 3;
		// Stars are kept at cloud 0 to 19 (level - 1), high scores at 35 to 54 (34 + level) and
		// the level reached at 26. Each of them only grows.
		if (Variables.global_intCloud[level - 1] < stars * 2880) {
			Variables.global_intCloud[level - 1] = stars * 2880;
		}
		if (Variables.global_intCloud[34 + level] < getValue(Variables.property1, spriteId)) {
			Variables.global_intCloud[34 + level] = getValue(Variables.property1, spriteId);
		}
		// The level reached never goes past 20.
		if (level < LEVEL_COUNT && Variables.global_intCloud[26] < (level + 1) * 2880) {
			Variables.global_intCloud[26] = (level + 1) * 2880;
		}
		Variables.savePersistentVariables();
	}

	public static void _create_lvl_completed_dlg__120(int spriteId)
	{
		final int dialog = createDialog(spriteId, DIALOG_COMPLETED, null);
		if (dialog != -1) {
			myManager.getSpriteCanvas(dialog).setText(0, ResourceManager.getMutableString().appendPrecised(getValue(Variables.property1, spriteId)), false);
			// The next-level button appears only before level 20, and its label is the next
			// level's number.
			if (Variables.global_intVolatile[3] < LEVEL_COUNT * 2880) {
				final int next = addButton(dialog, ACT_NEXT_LEVEL, "", 1, 4);
				if (next != -1) {
					myManager.getSpriteCanvas(next).setText(0, ResourceManager.getMutableString().append("LEVEL ").appendPrecised(Variables.global_intVolatile[3] + 2880), false);
				}
			}
			addButton(dialog, ACT_RESTART, ResourceManager.Strings[248], 2, 4);
			addButton(dialog, ACT_COMPLETED_MENU, ResourceManager.Strings[249], 3, 4);
		}
	}

	public static void _create_lvl_failed_dlg__120(int spriteId)
	{
		final int dialog = createDialog(spriteId, DIALOG_FAILED, null);
		if (dialog != -1) {
			myManager.getSpriteCanvas(dialog).setText(0, ResourceManager.getMutableString().appendPrecised(getValue(Variables.property1, spriteId)), false);
			addButton(dialog, ACT_RESTART, ResourceManager.Strings[248], 1, 3);
			addButton(dialog, ACT_FAILED_MENU, ResourceManager.Strings[249], 2, 3);
		}
	}

	// ---------------------------------------------------------------------------------------
	// HUD (groups 35, 37, 38, 39, 65, 137).

	/** Shows as many life icons (property0) as the player has hit points. */
	public static void _upd_lifes__35(int spriteId, int hp)
	{
		final int[] icons = membersOf(Variables.property0, spriteId);
		final int lives = Defines.unPrecise(hp);
		for (int i = 0; i < icons.length; i++) {
			// Icon i shows while i < hp: 3 hit points show icons 0 to 2.
			Actions.setVisibility(sprite(icons[i]), i < lives);
		}
		if (icons.length == 0) {
			// With no icons, the hit points are shown as text, never below 0.
			myManager.getSpriteCanvas(spriteId).setText(0, ResourceManager.getMutableString().append(lives < 0 ? 0 : lives), false);
		}
	}

	public static void _upd__37(int spriteId, long score)
	{
		myManager.getSpriteCanvas(spriteId).setText(0, ResourceManager.getMutableString().appendPrecised((int)score), false);
	}

	/** The time bar: value is its fill, 0 to 2880; it slides out to the left as it empties. */
	public static void _upd_bar__38(int spriteId, int value)
	{
		if (getValue(Variables.property1, spriteId) == 0) {
			// The home x is kept plus 1, so a home x of 0 still reads as set; the 1 is taken off
			// again when the bar is placed.
			setValue(Variables.property1, spriteId, Indicators.getSpritePositionX(myManager, spriteId) + 1);
		}
		if (value < 0) value = 0;
		if (value > 2880) value = 2880;
		setValue(Variables.property0, spriteId, value);
		final long width = Indicators.getSpriteWidth(myManager, spriteId);
		// Example: value 1440 (half) puts the bar at home - width / 2; at 2880 it sits on its
		// home.
		Actions.setPositionX(sprite(spriteId), (int)(getValue(Variables.property1, spriteId) - 1 - width + width * value / 2880L));
	}

	public static void _on_dash__39(int spriteId)
	{
		Variables.global_intCloud[63] = Variables.global_intCloud[63] + 2880;
	}

	/** The level's badge is awarded when the level is finished. */
	public static void _on_level_finish__39(int spriteId)
	{
		setValue(Variables.property1, spriteId, 2880);
		// Level 1 gets badge 0.
		awardBadge(spriteId, Defines.unPrecise(Variables.global_intVolatile[3]) - 1);
	}

	public static void _on_tick__65(int spriteId)
	{
		setValue(Variables.property0, spriteId, getValue(Variables.property0, spriteId) + 2880);
	}

	/** The level's next wave: an enemy walks in from where this sprite stands, on its baseline. */
	public static void _set_level_layout__137(int spriteId, int level)
	{
		setValue(Variables.property0, spriteId, level);
		Actions.setVisibility(sprite(spriteId), true);
		final int enemy = createChild(ENEMY_TYPE, false, spriteId);
		if (enemy != -1) {
			_init__76(enemy, Indicators.getSpritePositionX(myManager, spriteId), Indicators.getSpritePositionY(myManager, spriteId) + Indicators.getSpriteHeight(myManager, spriteId), 2880L, -2880L, 0, 0L, 0L, 0L, 0L);
		}
	}

	// ---------------------------------------------------------------------------------------
	// Controls (groups 15, 52, 56, 57, 59).

	public static void _sync_animation__15(int spriteId)
	{
		Actions.setAnimationSequence(myManager, sprite(spriteId), Defines.unPrecise(Variables.global_intPersistent[2]));
	}

	/** A touch on the half-screen control: left or right of its centre, 0 when released. */
	public static void _on_touch_upd__52(int spriteId, int x, long pressed)
	{
		// A touch left of the control's centre gives -2880, right gives 2880, and a release gives
		// 0.
		final int state = pressed == 0 ? 0 : (x < centreX(spriteId) ? -2880 : 2880);
		setValue(Variables.property3, spriteId, state < 0 ? 2880 : 0, 17);
		setValue(Variables.property2, spriteId, state, 18);
	}

	public static void _on_touch__57(int spriteId, int x)
	{
		setValue(Variables.property0, spriteId, x < centreX(spriteId) ? -2880 : 2880, 19);
	}

	public static void _joybutton_upd__56(int spriteId, int state)
	{
		// A negative state sets left (event 23), a positive one sets right (event 22), and 0
		// clears both.
		setValue(Variables.property0, spriteId, state < 0 ? 2880 : 0, 23);
		setValue(Variables.property1, spriteId, state > 0 ? 2880 : 0, 22);
	}

	/** left, right and up (property0..2) give the state: -1, 1, 3 (up), 6 (up-left), 5 (up-right). */
	public static void _upd_state__56(int spriteId)
	{
		final boolean left = getValue(Variables.property0, spriteId) != 0;
		final boolean right = getValue(Variables.property1, spriteId) != 0;
		final boolean up = getValue(Variables.property2, spriteId) != 0;
		int state = 0;
		// Up wins over the sides, and left wins when both left and right are held.
		if (up) {
			state = left ? 17280 : right ? 14400 : 8640;
		} else if (left) {
			state = -2880;
		} else if (right) {
			state = 2880;
		}
		setValue(Variables.property5, spriteId, state, 20);
	}

	/** A double tap glides the players that are in the air. */
	public static void _on_dbl_tap__56(int spriteId, int side)
	{
		setValue(Variables.property6, spriteId, 2880);
		final int[] players = membersOf(Variables.property4, spriteId);
		for (int i = 0; i < players.length; i++) {
			// Only players that are alive and in the air (property4 at 2880) glide.
			if (getValue(Variables.property4, players[i]) == 2880 && getValue(Variables.property24, players[i]) == 2880) {
				setValue(Variables.property8, players[i], side < 0 ? -2880 : 2880, 42);
				setValue(Variables.property7, players[i], 2880, 44);
			}
		}
	}

	public static void _on_glide_end__56(int spriteId)
	{
		setValue(Variables.property6, spriteId, 0);
	}

	/**
	 * The pad controls every player of the room (property1); a player starts with 3 hit points.
	 */
	public static void _init_params__59(int spriteId)
	{
		final int[] players = membersOfGroup(58);
		for (int i = 0; i < players.length; i++) {
			addToSet(Variables.property1, spriteId, players[i]);
			// A player gets 3 hit points (8640) only when it has 0, so one with hit points keeps
			// them if this runs again.
			if (getValue(Variables.property12, players[i]) == 0) {
				setValue(Variables.property12, players[i], 8640, 41);
			}
		}
		// the level's player parts follow and report to the player: control buttons (56), hit
		// boxes (73), feet (60, 74), attached parts (72, 104, 111) and skins (69); a bonus (110)
		// stays where it lies
		for (int j = 0; j < players.length; j++) {
			linkParts(56, Variables.property4, players[j]);
			linkParts(73, Variables.property1, players[j]);
			linkParts(60, Variables.property4, players[j]);
			linkParts(74, Variables.property2, players[j]);
			linkParts(72, Variables.property1, players[j]);
			linkParts(104, Variables.property1, players[j]);
			linkParts(111, Variables.property1, players[j]);
			final int[] skins = membersOfGroup(69);
			for (int i = 0; i < skins.length; i++) {
				addToSet(Variables.property35, players[j], skins[i]);
				addToSet(Variables.property7, skins[i], players[j]);
			}
		}
		// the pad takes touches on the left half of the screen (property2) once enabled (property8)
		setValue(Variables.property2, spriteId, (int)(2880L * Indicators.getCanvasWidth(BasicCanvas.Canvas) / 5760L));
		setValue(Variables.property8, spriteId, 2880);
	}

	private static void linkParts(int groupId, IntHashtable ownerProperty, int player)
	{
		final int[] parts = membersOfGroup(groupId);
		for (int i = 0; i < parts.length; i++) {
			// Parts that are players themselves (group 58) are not linked.
			if (!myManager.getSprite(parts[i]).isInGroup((short)58)) {
				addToSet(ownerProperty, parts[i], player);
			}
		}
	}

	/** A touch at (x, y) on the screen: left, right, up or up-left/up-right of the pad's centre. */
	public static void _set_state__59(int spriteId, int x, int y)
	{
		// x and y are screen coordinates, so the pad's centre is made relative to the screen.
		final long dx = x - (centreX(spriteId) - Indicators.getScreenPositionX(myManager));
		final long dy = y - (centreY(spriteId) - Indicators.getScreenPositionY(myManager));
		// The dead zone is a sixth of the pad on each side: a pad 172800 wide ignores x within
		// 28800 of its centre. Touches below the centre give no state.
		final long deadX = Indicators.getSpriteWidth(myManager, spriteId) / 6;
		final long deadY = Indicators.getSpriteHeight(myManager, spriteId) / 6;
		final boolean up = dy < -deadY;
		final boolean left = dx < -deadX;
		final boolean right = dx > deadX;
		int state = 0;
		if (up) {
			state = left ? 17280 : right ? 14400 : 8640;
		} else if (left) {
			state = -2880;
		} else if (right) {
			state = 2880;
		}
		setValue(Variables.property3, spriteId, state, 40);
	}

	public static void _play__185(int spriteId)
	{
		Actions.setAnimationSequenceRunOnce(myManager, sprite(spriteId), 2, true);
	}

	public static void _release_joystick_animation__185(int spriteId)
	{
		Actions.setAnimationSequence(myManager, sprite(spriteId), 1);
	}

	// ---------------------------------------------------------------------------------------
	// The player (group 58). property0 animation (event 43), property4 in the air, property7
	// gliding (event 44), property8 direction (event 42), property12 hit points (event 41),
	// property24 alive.

	private static boolean isAlive(int player)
	{
		return getValue(Variables.property24, player) == 2880;
	}

	private static boolean isOnGround(int player)
	{
		return getValue(Variables.property4, player) == 0;
	}

	private static void walk(int player, int direction)
	{
		if (!isAlive(player)) {
			return;
		}
		// The walk animation is set only on the ground; in the air the jump or fall animation
		// stays.
		setValue(Variables.property8, player, direction, 42);
		Actions.setVelocityX(sprite(player), direction < 0 ? -WALK_VELOCITY : WALK_VELOCITY);
		if (isOnGround(player)) {
			setValue(Variables.property0, player, 5760, 43);
		}
	}

	public static void _on_idle__58(int spriteId)
	{
		if (!isAlive(spriteId)) {
			return;
		}
		Actions.setVelocityX(sprite(spriteId), 0);
		if (isOnGround(spriteId)) {
			setValue(Variables.property0, spriteId, 2880, 43);
		}
	}

	public static void _on_left__58(int spriteId)
	{
		walk(spriteId, -2880);
	}

	public static void _on_right__58(int spriteId)
	{
		walk(spriteId, 2880);
	}

	public static void _on_up__58(int spriteId)
	{
		if (isAlive(spriteId)) {
			Actions.setVelocityX(sprite(spriteId), 0);
		}
	}

	public static void _on_up_left__58(int spriteId)
	{
		walk(spriteId, -2880);
	}

	public static void _on_up_right__58(int spriteId)
	{
		walk(spriteId, 2880);
	}

	public static void _on_jump_pressed__58(int spriteId)
	{
		// A jump starts only from the ground. property4 becomes 2880 at once, so a second press in
		// the air is ignored.
		if (!isAlive(spriteId) || !isOnGround(spriteId)) {
			return;
		}
		setValue(Variables.property4, spriteId, 2880);
		final BasicSprite player = sprite(spriteId);
		Actions.setVelocityY(player, JUMP_VELOCITY);
		Actions.setAccelerationY(player, GRAVITY);
		setValue(Variables.property0, spriteId, 8640, 43);
	}

	public static void _fall__58(int spriteId)
	{
		// Only a grounded player falls; a dead one falls too but keeps its animation.
		if (!isOnGround(spriteId)) {
			return;
		}
		setValue(Variables.property4, spriteId, 2880);
		Actions.setAccelerationY(sprite(spriteId), GRAVITY);
		if (isAlive(spriteId)) {
			setValue(Variables.property0, spriteId, 11520, 43);
		}
	}

	/** Lands on ground whose top is y. */
	public static void _on_landing__58(int spriteId, long y)
	{
		// A grounded player ignores landings, so feet reporting the same ground more than once
		// land it only once.
		if (isOnGround(spriteId)) {
			return;
		}
		setValue(Variables.property4, spriteId, 0);
		setValue(Variables.property7, spriteId, 0, 44);
		final BasicSprite player = sprite(spriteId);
		Actions.setVelocityY(player, 0);
		Actions.setAccelerationY(player, 0);
		Actions.setPositionY(player, (int)(y - Indicators.getSpriteHeight(myManager, spriteId)));
		if (isAlive(spriteId)) {
			// 14400 when standing still, 5760 when still moving.
			setValue(Variables.property0, spriteId, Indicators.getSpriteVelocityX(myManager, spriteId) == 0 ? 14400 : 5760, 43);
		}
	}

	private static void dash(int player, int direction)
	{
		if (!isAlive(player)) {
			return;
		}
		setValue(Variables.property8, player, direction, 42);
		Actions.setVelocityX(sprite(player), direction < 0 ? -DASH_VELOCITY : DASH_VELOCITY);
		setValue(Variables.property0, player, 17280, 43);
		// the dash lasts a fifth of a second; timer 0 then carries on with the pressed control
		Actions.addTimedTask(0, player, sprite(player), 200, false);
	}

	public static void _dash_left__58(int spriteId)
	{
		dash(spriteId, -2880);
	}

	public static void _dash_right__58(int spriteId)
	{
		dash(spriteId, 2880);
	}

	/** Shoots a bullet (group 71) in the player's direction. */
	public static void _fire__58(int spriteId)
	{
		if (!isAlive(spriteId) || Variables.global_intVolatile[9] != 0) {
			return;
		}
		final int bullet = createChild(BULLET_TYPE, true, spriteId);
		if (bullet == -1) {
			return;
		}
		// The direction is ±1, not precise, so the bullet flies at 2 * DASH_VELOCITY, 2304000 (800
		// pixels a second).
		final int direction = getValue(Variables.property8, spriteId) < 0 ? -1 : 1;
		setCentreAt(bullet, centreX(spriteId), centreY(spriteId));
		setValue(Variables.property0, bullet, (int)centreX(spriteId));
		setValue(Variables.property1, bullet, (int)centreY(spriteId));
		Actions.setVelocityX(sprite(bullet), direction * 2 * DASH_VELOCITY);
		// made hidden (onNewSprite); only visible sprites collide
		Actions.setVisibility(sprite(bullet), true);
	}

	/** A hit costs damage hit points and pushes the player away (direction); at 0 the level is lost. */
	public static void _on_hit__58(int spriteId, int damage, int direction, int force)
	{
		if (!isAlive(spriteId)) {
			return;
		}
		setValue(Variables.property12, spriteId, getValue(Variables.property12, spriteId) - damage, 41);
		final BasicSprite player = sprite(spriteId);
		// The direction is precise ±2880, so the push is ±576000, walking speed.
		Actions.setVelocityX(player, (int)((long)direction * WALK_VELOCITY / 2880L));
		// property24 is read again after the hit points and their event 41 have changed.
		if (isAlive(spriteId)) {
			setValue(Variables.property0, spriteId, 25920, 43);
			// After a hit it survives, the player's hit boxes go off, and each skin gets property8
			// 0 and timer 7 after 187 ms.
			_set_hb_active__58(spriteId, 0L);
			final int[] skins = membersOf(Variables.property35, spriteId);
			for (int i = 0; i < skins.length; i++) {
				setValue(Variables.property8, skins[i], 0);
				Actions.addTimedTask(7, skins[i], sprite(skins[i]), 187, false);
			}
		} else {
			setValue(Variables.property0, spriteId, 28800, 43);
			final int[] levels = membersOfGroup(120);
			for (int i = 0; i < levels.length; i++) {
				// The hit's force becomes the cause of the loss.
				_on_level_failed__120(levels[i], force);
			}
		}
	}

	public static void _add_life__58(int spriteId)
	{
		setValue(Variables.property12, spriteId, getValue(Variables.property12, spriteId) + 2880, 41);
	}

	/** Switches the player's hit boxes (group 73 sprites that follow it) on or off. */
	public static void _set_hb_active__58(int spriteId, long active)
	{
		setValue(Variables.property13, spriteId, (int)active);
		final int[] boxes = membersOfGroup(73);
		for (int i = 0; i < boxes.length; i++) {
			// Only boxes whose first owner is this player are switched.
			if (getSet(Variables.property1, boxes[i]).retrieveFirstSprite() == spriteId) {
				setValue(Variables.property2, boxes[i], (int)active);
			}
		}
	}

	// ---------------------------------------------------------------------------------------
	// Parts that follow an owner.

	public static void _update_owner_pos__60(int spriteId)
	{
		final int owner = getSet(Variables.property4, spriteId).retrieveFirstSprite();
		if (owner != -1) {
			// The other way round from followOwner: the owner is moved, centred over the feet with
			// their bottoms aligned.
			Actions.setPosition(sprite(owner), (int)(centreX(spriteId) - 2880L * Indicators.getSpriteWidth(myManager, owner) / 5760L),
					(int)((long)Indicators.getSpritePositionY(myManager, spriteId) + Indicators.getSpriteHeight(myManager, spriteId) - Indicators.getSpriteHeight(myManager, owner)));
		}
	}

	public static void _sync_pos__72(int spriteId)
	{
		followOwner(Variables.property1, spriteId);
	}

	public static void _sync_pos__73(int spriteId)
	{
		followOwner(Variables.property1, spriteId);
	}

	public static void _sync_pos__104(int spriteId)
	{
		followOwner(Variables.property1, spriteId);
	}

	public static void _sync_pos__110(int spriteId)
	{
		followOwner(Variables.property1, spriteId);
	}

	public static void _sync_pos__111(int spriteId)
	{
		followOwner(Variables.property1, spriteId);
	}

	public static void _update_pos__101(int spriteId)
	{
		followOwner(Variables.property1, spriteId);
	}

	public static void _update_pos__102(int spriteId)
	{
		followOwner(Variables.property1, spriteId);
	}

	public static void _upd_pos__84(int spriteId)
	{
		followOwner(Variables.property3, spriteId);
	}

	public static void _upd_pos__149(int spriteId, int x)
	{
		// x is the new centre.
		Actions.setPositionX(sprite(spriteId), (int)(x - 2880L * Indicators.getSpriteWidth(myManager, spriteId) / 5760L));
	}

	public static void _set_pos__82(int spriteId)
	{
		setCentreAt(spriteId, centreX(spriteId), centreY(spriteId));
	}

	// ---------------------------------------------------------------------------------------
	// Hits and enemies (groups 61, 70, 73, 74, 75, 76, 77, 79, 83, 86, 87, 90, 96, 109, 110, 118,
	// 138, 212, 213, 223, 231, 293).

	/** The side the hit came from: the player is pushed away from the attacker at (x, y, w, h). */
	public static void _calc_hit_dir__73(int spriteId, int x, int y, int w, int h)
	{
		// An attacker centred left of the box pushes the player right (2880), otherwise left;
		// equal centres push left.
		setValue(Variables.property4, spriteId, x + 2880L * w / 5760L < centreX(spriteId) ? 2880 : -2880);
	}

	public static void _on_hit_by_bullet__73(int spriteId)
	{
		final int[] players = membersOf(Variables.property1, spriteId);
		for (int i = 0; i < players.length; i++) {
			// 2880 is one hit point; the force is 0.
			_on_hit__58(players[i], 2880, getValue(Variables.property4, spriteId), 0);
		}
	}

	/** The feet touched ground whose top is y: their owners land. */
	public static void _on_land__74(int spriteId, long y)
	{
		setValue(Variables.property0, spriteId, 2880);
		final int[] owners = membersOf(Variables.property2, spriteId);
		for (int i = 0; i < owners.length; i++) {
			if (myManager.getSprite(owners[i]).isInGroup((short)58)) {
				_on_landing__58(owners[i], y);
			}
		}
	}

	public static void _on_teleportation__61(int spriteId)
	{
		setValue(Variables.property4, spriteId, 2880);
	}

	public static void _teleport_to__96(int spriteId, int x, int y)
	{
		Actions.setPosition(sprite(spriteId), x, y);
	}

	/** Enemy hit: the armour (property4, event 36) takes it first, then the hit points (property3, event 37). */
	public static void _on_hit__70(int spriteId, int damage)
	{
		// While above 0, the armour takes the whole hit, even one bigger than itself. The rest is
		// not passed to the hit points, and the armour can go below 0. Timer 8 restores it after
		// 3000 ms.
		if (getValue(Variables.property4, spriteId) > 0) {
			setValue(Variables.property4, spriteId, getValue(Variables.property4, spriteId) - damage, 36);
			Actions.addTimedTask(8, spriteId, sprite(spriteId), 3000, false);
		} else {
			setValue(Variables.property3, spriteId, getValue(Variables.property3, spriteId) - damage, 37);
		}
	}

	/** The armour comes back (to property5) after a while. */
	public static void _upd_armor__70(int spriteId)
	{
		// The armour is restored only while the hit points are above 0, and only upward, to
		// property5.
		if (getValue(Variables.property3, spriteId) > 0 && getValue(Variables.property4, spriteId) < getValue(Variables.property5, spriteId)) {
			setValue(Variables.property4, spriteId, getValue(Variables.property5, spriteId), 36);
		}
	}

	public static void _blink__75(int spriteId, long on)
	{
		setValue(Variables.property1, spriteId, (int)on);
		if (on == 2880) {
			Actions.addTimedTask(11, spriteId, sprite(spriteId), 200, false);
		}
	}

	/**
	 * A walker starts at x on the ground at y, walking speed (precise pixels a frame) in direction,
	 * with hit points hp and armour armor; the other values are kept as given.
	 */
	public static void _init__76(int spriteId, int x, long y, long speed, long direction, int hp, long armor, long a, long b, long c)
	{
		final BasicSprite walker = sprite(spriteId);
		Actions.setPosition(walker, x, (int)(y - Indicators.getSpriteHeight(myManager, spriteId)));
		setValue(Variables.property10, spriteId, (int)speed);
		setValue(Variables.property15, spriteId, (int)direction, 38);
		if (myManager.getSprite(spriteId).isInGroup((short)70)) {
			// An hp of 0 becomes one hit point. Only group 70 sprites get hit points and armour.
			setValue(Variables.property3, spriteId, hp == 0 ? 2880 : hp, 37);
			setValue(Variables.property4, spriteId, (int)armor, 36);
			setValue(Variables.property5, spriteId, (int)armor);
		}
		setValue(Variables.property16, spriteId, (int)a);
		// Speed per frame times 60 is per second: speed 2880 with direction -2880 gives -172800,
		// 60 pixels a second to the left.
		Actions.setVelocityX(sprite(spriteId), (int)(speed * 60L * direction / 2880L));
	}

	public static void _u_turn__76(int spriteId)
	{
		final int direction = -getValue(Variables.property15, spriteId);
		setValue(Variables.property15, spriteId, direction, 38);
		Actions.setVelocityX(sprite(spriteId), (int)(getValue(Variables.property10, spriteId) * 60L * direction / 2880L));
	}

	public static void _sync_skin_pos__76(int spriteId)
	{
		final int[] skins = membersOf(Variables.property14, spriteId);
		for (int i = 0; i < skins.length; i++) {
			setCentreAt(skins[i], centreX(spriteId), centreY(spriteId));
		}
	}

	/** A burst of hit effects (group 109) at the sprite. */
	private static void deathEffect(int spriteId)
	{
		for (int i = 0; i < 3; i++) {
			final int effect = createChild(EFFECT_TYPE, true, spriteId);
			if (effect != -1) {
				// Speeds are drawn between 51840 and 80640 (18 and 28), with a sideways spread of
				// 5760.
				_init__109(effect, Indicators.genRandomPrecision(0, 51840L, 80640L), 5760L, (int)centreX(spriteId), (int)centreY(spriteId), 0L);
			}
		}
	}

	public static void _create_death_animation__77(int spriteId)
	{
		Variables.global_intCloud[58] = Variables.global_intCloud[58] + 2880;
		deathEffect(spriteId);
	}

	public static void _create_death_animation__79(int spriteId)
	{
		Variables.global_intCloud[56] = Variables.global_intCloud[56] + 2880;
		deathEffect(spriteId);
	}

	public static void _split__79(int spriteId)
	{
		Variables.global_intCloud[57] = Variables.global_intCloud[57] + 2880;
		setValue(Variables.property21, spriteId, getValue(Variables.property21, spriteId) - 2880);
	}

	public static void _create_smaller_bouncer__79(int spriteId)
	{
		setValue(Variables.property19, spriteId, getValue(Variables.property19, spriteId) + 2880);
	}

	/** The spawner makes an enemy of its type (property0) where it stands. */
	public static void _create_enemy__83(int spriteId)
	{
		// The type is precise, and 0 or less spawns nothing; property1 counts the enemies spawned.
		final int type = Defines.unPrecise(getValue(Variables.property0, spriteId));
		if (type <= 0) {
			return;
		}
		final int enemy = createChild(type, false, spriteId);
		if (enemy != -1) {
			setCentreAt(enemy, centreX(spriteId), centreY(spriteId));
			setValue(Variables.property1, spriteId, getValue(Variables.property1, spriteId) + 2880);
		}
	}

	public static void _stop__86(int spriteId)
	{
		final BasicSprite mover = sprite(spriteId);
		Actions.setVelocity(mover, 0, 0);
		Actions.setAcceleration(mover, 0, 0);
	}

	public static void _on_hit__87(int spriteId)
	{
		setValue(Variables.property3, spriteId, getValue(Variables.property3, spriteId) + 2880);
	}

	public static void _bounce__90(int spriteId)
	{
		final int vy = Indicators.getSpriteVelocityY(myManager, spriteId);
		// Only a downward velocity is turned; an upward one is kept.
		Actions.setVelocityY(sprite(spriteId), vy > 0 ? -vy : vy);
	}

	/** A hit effect thrown up at speed from (x, y); it goes after half a second (timer 12). */
	public static void _init__109(int spriteId, int speed, long spread, int x, int y, long direction)
	{
		final BasicSprite effect = sprite(spriteId);
		Actions.setVisibility(effect, true);
		setCentreAt(spriteId, x, y);
		final int side = Indicators.genRandomPrecision(0, -spread, spread);
		// Ten times the drawn values: speed 57600 throws the effect upward at 576000, against
		// GRAVITY.
		Actions.setVelocity(effect, side * 10, -speed * 10);
		Actions.setAccelerationY(effect, GRAVITY);
		Actions.addTimedTask(12, spriteId, effect, 500, false);
	}

	public static void _on_pickup__110(int spriteId)
	{
		Variables.global_intCloud[60] = Variables.global_intCloud[60] + 2880;
		final int[] players = membersOfGroup(58);
		for (int i = 0; i < players.length; i++) {
			_add_life__58(players[i]);
		}
		Actions.destroySpriteDrawing(myManager, spriteId, true);
	}

	public static void _spit__118(int spriteId)
	{
		Actions.setAnimationSequenceRunOnce(myManager, sprite(spriteId), 7, true);
		Actions.addTimedTask(19, spriteId, sprite(spriteId), 3000, false);
	}

	/** Faces the nearest player. */
	public static void _upd_direction__138(int spriteId)
	{
		final int[] players = membersOfGroup(58);
		if (players.length > 0) {
			// Only the first player of group 58 is compared.
			final int direction = centreX(players[0]) < centreX(spriteId) ? -2880 : 2880;
			// The sprite is transformed only when its facing changes.
			if (direction != getValue(Variables.property0, spriteId)) {
				setValue(Variables.property0, spriteId, direction);
				Actions.transformSprite(sprite(spriteId), direction < 0 ? 2 : 0, false);
			}
		}
	}

	public static void _move__212(int spriteId, long vx, long vy)
	{
		Actions.setVelocity(sprite(spriteId), (int)vx, (int)vy);
		Actions.addTimedTask(39, spriteId, sprite(spriteId), 2000, false);
	}

	public static void _knock__212(int spriteId)
	{
		Actions.setAnimationSequenceRunOnce(myManager, sprite(spriteId), 2, true);
	}

	public static void _on_knock_end__212(int spriteId)
	{
		Actions.setAnimationSequence(myManager, sprite(spriteId), 1);
		Actions.addTimedTask(36, spriteId, sprite(spriteId), 1000, false);
	}

	public static void _amazed_blink__212(int spriteId)
	{
		Actions.setAnimationSequenceRunOnce(myManager, sprite(spriteId), 3, true);
	}

	public static void _talk__213(int spriteId)
	{
		Actions.playSoundAction(13, 0, 0, false);
	}

	public static void _bip_bip__223(int spriteId)
	{
		Actions.playSoundAction(12, 0, 0, false);
	}

	public static void _jump__231(int spriteId)
	{
		Actions.setVelocityY(sprite(spriteId), JUMP_VELOCITY);
		Actions.setAccelerationY(sprite(spriteId), GRAVITY);
		setValue(Variables.property4, spriteId, 8640, 24);
	}

	public static void _fire__231(int spriteId)
	{
		setValue(Variables.property4, spriteId, 5760, 24);
		Actions.addTimedTask(42, spriteId, sprite(spriteId), 2000, false);
	}

	/** A bonus (pickup, group 110) where the enemy was. */
	public static void _create_bonus__293(int spriteId)
	{
		final int bonus = createChild(110, true, spriteId);
		if (bonus != -1) {
			setCentreAt(bonus, centreX(spriteId), centreY(spriteId));
		}
	}

	// ---------------------------------------------------------------------------------------
	// Intro and tutorial (groups 34, 44, 49, 50).

	public static void _load_sounds__34(int spriteId)
	{
		Actions.preloadSoundAction(12, 0);
		Actions.preloadSoundAction(13, 0);
		Actions.preloadSoundAction(14, 0);
	}

	public static void _step1__44(int spriteId)
	{
		setValue(Variables.property0, spriteId, 2880);
		setValue(Variables.property1, spriteId, -576000);
	}

	public static void _continue__44(int spriteId)
	{
		setValue(Variables.property0, spriteId, getValue(Variables.property0, spriteId) + 2880);
	}

	public static void _create_skin__49(int spriteId, long variant)
	{
		final int[] skins = membersOf(Variables.property1, spriteId);
		for (int i = 0; i < skins.length; i++) {
			// Variant 0 gives animation 1.
			Actions.setAnimationSequence(myManager, sprite(skins[i]), Defines.unPrecise(variant) + 1);
		}
	}

	public static void _init__50(int spriteId)
	{
		setValue(Variables.property0, spriteId, Indicators.getSpritePositionX(myManager, spriteId));
		setValue(Variables.property1, spriteId, Indicators.getSpritePositionY(myManager, spriteId));
	}
}
