package LorlaTro;
import LorlaTro.events.GameManager;
import LorlaTro.tools.BasicSprite;
import LorlaTro.tools.Indicators;
import LorlaTro.tools.SpriteCollection;
import LorlaTro.tools.Variables;
import LorlaTro.tools.java.MutableInteger;

import platforms.base.ResourceManager;
import LorlaTro.events.CustomEventHandler;
import LorlaTro.events.PositionEventHandler;
import LorlaTro.tools.Actions;
import LorlaTro.tools.Defines;
import LorlaTro.tools.IntVector;
import LorlaTro.tools.SuperMath;
import LorlaTro.tools.ConstantTiledBackground;

/**
 * Initializes the variables of newly created sprites.
 */
public final class LevelInitData {

    /**
     * Stores the canvas where the sprites are shown.
     */
    private static BasicCanvas myCanvas;

    /**
     * Stores the manager that controls all events.
     */
    private static GameManager myManager;
    /**
     * Stores an instance of this manager.
     */
    public static LevelInitData Instance = null;

    /**
     * Represents the constructor of this manager.
     * @param canvas the canvas where the sprites are shown.
     * @param manager the manager that controls all events.
     */
    public LevelInitData(BasicCanvas canvas, GameManager manager) {
        // The canvas and manager are kept in static fields, so every new instance replaces the
        // values seen by all static code in this class.
        myCanvas = canvas;
        myManager = manager;
        // Only the most recently constructed instance is reachable through Instance; an earlier
        // one stays usable by reference, but Instance no longer points to it.
        Instance = this;
    }

    /**
     * Defines a <em>switch</em> statement to initialize each sprite after they're created and
     * before they're used.
     * 
     * This method doesn't have error prevention. You must make sure that every parameter
     * is set properly.
     * 
     * @param group is the ID of the sprite's group.
     * @param newSpriteId is the ID of the recently added sprite.
     * @param sprite is the recently added sprite.
     */
    public static final void initializeSpriteVariables(short group,
            int newSpriteId, BasicSprite sprite) {
        // The current value of Variables.firstSprite is saved so it can be put back at the end,
        // leaving the caller's value unchanged once this method returns.
        int backup = Variables.firstSprite;
        // For the length of the switch, Variables.firstSprite names the sprite being set up. Any
        // code reached from here that reads firstSprite sees the new sprite, not the caller's.
        Variables.firstSprite = newSpriteId;

        // Integer values replaced by put are returned to the pool.
        switch (group) {
            // Each case sets the starting per-sprite values for one group ID. A group with no case
            // gets no entries here, and the method then only swaps firstSprite and restores it.
            // Each put is keyed by newSpriteId, so calling this twice for the same ID overwrites
            // that sprite's earlier entries.
            case 1:
                // The pooled integer is taken and given its value before put runs. Whatever put
                // returns, which is the entry previously stored under this sprite ID, is cast to
                // MutableInteger and handed back to the pool. If that earlier entry were a
                // SpriteCollection, the cast would throw ClassCastException.
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property0.put(newSpriteId, ResourceManager.getMutableInteger().setValue(0)));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property1.put(newSpriteId, ResourceManager.getMutableInteger().setValue(0)));
                break;
            case 2:
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property0.put(newSpriteId, ResourceManager.getMutableInteger().setValue(0)));
                break;
            case 6:
                // Collection entries are stored without recycling what put returns, so a value
                // previously held under this key is simply dropped rather than returned to the
                // integer pool. The collection is built on BasicCanvas.Canvas.Manager, not on the
                // myManager field, so BasicCanvas.Canvas must already be set when this runs.
                Variables.property1.put(newSpriteId, new SpriteCollection(BasicCanvas.Canvas.Manager));
                // In groups that mix collections and integers, each property index holds only one
                // kind of value for that group. Swapping a collection index and an integer index
                // breaks the casts on both the put and the later reads.
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property2.put(newSpriteId, ResourceManager.getMutableInteger().setValue(0)));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property3.put(newSpriteId, ResourceManager.getMutableInteger().setValue(0)));
                break;
            case 8:
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property0.put(newSpriteId, ResourceManager.getMutableInteger().setValue(0)));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property1.put(newSpriteId, ResourceManager.getMutableInteger().setValue(0)));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property2.put(newSpriteId, ResourceManager.getMutableInteger().setValue(0)));
                break;
            case 9:
                Variables.property1.put(newSpriteId, new SpriteCollection(BasicCanvas.Canvas.Manager));
                break;
            case 10:
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property0.put(newSpriteId, ResourceManager.getMutableInteger().setValue(0)));
                break;
            case 11:
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property0.put(newSpriteId, ResourceManager.getMutableInteger().setValue(0)));
                break;
            case 12:
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property0.put(newSpriteId, ResourceManager.getMutableInteger().setValue(0)));
                break;
            case 13:
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property0.put(newSpriteId, ResourceManager.getMutableInteger().setValue(0)));
                break;
            case 20:
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property0.put(newSpriteId, ResourceManager.getMutableInteger().setValue(0)));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property1.put(newSpriteId, ResourceManager.getMutableInteger().setValue(0)));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property2.put(newSpriteId, ResourceManager.getMutableInteger().setValue(0)));
                // Most entries start at zero. This one starts at 345600, and the same literal
                // appears again in group 47 and group 76, so a change meant for all three must be
                // made in each place.
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property3.put(newSpriteId, ResourceManager.getMutableInteger().setValue(345600)));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property4.put(newSpriteId, ResourceManager.getMutableInteger().setValue(0)));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property5.put(newSpriteId, ResourceManager.getMutableInteger().setValue(0)));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property6.put(newSpriteId, ResourceManager.getMutableInteger().setValue(0)));
                // The value 2880 recurs as a starting value in many groups, sometimes with a
                // negative sign. Each occurrence is a separate literal, so changing one group
                // leaves the others as they are.
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property7.put(newSpriteId, ResourceManager.getMutableInteger().setValue(2880)));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property8.put(newSpriteId, ResourceManager.getMutableInteger().setValue(0)));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property9.put(newSpriteId, ResourceManager.getMutableInteger().setValue(0)));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property10.put(newSpriteId, ResourceManager.getMutableInteger().setValue(0)));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property11.put(newSpriteId, ResourceManager.getMutableInteger().setValue(0)));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property12.put(newSpriteId, ResourceManager.getMutableInteger().setValue(0)));
                break;
            case 23:
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property0.put(newSpriteId, ResourceManager.getMutableInteger().setValue(0)));
                break;
            case 24:
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property0.put(newSpriteId, ResourceManager.getMutableInteger().setValue(0)));
                break;
            case 29:
                // Negative starting values are stored as given. The pooled integer carries the
                // sign, and it is not clamped here.
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property0.put(newSpriteId, ResourceManager.getMutableInteger().setValue(-2880)));
                break;
            case 33:
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property0.put(newSpriteId, ResourceManager.getMutableInteger().setValue(2880)));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property1.put(newSpriteId, ResourceManager.getMutableInteger().setValue(0)));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property2.put(newSpriteId, ResourceManager.getMutableInteger().setValue(0)));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property3.put(newSpriteId, ResourceManager.getMutableInteger().setValue(0)));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property4.put(newSpriteId, ResourceManager.getMutableInteger().setValue(0)));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property5.put(newSpriteId, ResourceManager.getMutableInteger().setValue(0)));
                break;
            case 35:
                Variables.property0.put(newSpriteId, new SpriteCollection(BasicCanvas.Canvas.Manager));
                break;
            case 38:
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property0.put(newSpriteId, ResourceManager.getMutableInteger().setValue(0)));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property1.put(newSpriteId, ResourceManager.getMutableInteger().setValue(0)));
                break;
            case 39:
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property0.put(newSpriteId, ResourceManager.getMutableInteger().setValue(0)));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property1.put(newSpriteId, ResourceManager.getMutableInteger().setValue(0)));
                break;
            case 44:
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property0.put(newSpriteId, ResourceManager.getMutableInteger().setValue(0)));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property1.put(newSpriteId, ResourceManager.getMutableInteger().setValue(0)));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property2.put(newSpriteId, ResourceManager.getMutableInteger().setValue(0)));
                break;
            case 45:
                // Group 45 starts property0 at 273600 and then puts collections under property3
                // and property5. The integer indexes and collection indexes must keep matching the
                // readers of this group.
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property0.put(newSpriteId, ResourceManager.getMutableInteger().setValue(273600)));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property1.put(newSpriteId, ResourceManager.getMutableInteger().setValue(0)));
                Variables.property3.put(newSpriteId, new SpriteCollection(BasicCanvas.Canvas.Manager));
                Variables.property5.put(newSpriteId, new SpriteCollection(BasicCanvas.Canvas.Manager));
                break;
            case 47:
                // Both starting values are fixed literals. They do not depend on the canvas or the
                // sprite.
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property0.put(newSpriteId, ResourceManager.getMutableInteger().setValue(345600)));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property1.put(newSpriteId, ResourceManager.getMutableInteger().setValue(288000)));
                break;
            case 49:
                Variables.property1.put(newSpriteId, new SpriteCollection(BasicCanvas.Canvas.Manager));
                break;
            case 50:
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property0.put(newSpriteId, ResourceManager.getMutableInteger().setValue(0)));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property1.put(newSpriteId, ResourceManager.getMutableInteger().setValue(0)));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property2.put(newSpriteId, ResourceManager.getMutableInteger().setValue(0)));
                break;
            case 52:
                Variables.property1.put(newSpriteId, new SpriteCollection(BasicCanvas.Canvas.Manager));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property2.put(newSpriteId, ResourceManager.getMutableInteger().setValue(0)));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property3.put(newSpriteId, ResourceManager.getMutableInteger().setValue(0)));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property4.put(newSpriteId, ResourceManager.getMutableInteger().setValue(0)));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property5.put(newSpriteId, ResourceManager.getMutableInteger().setValue(0)));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property6.put(newSpriteId, ResourceManager.getMutableInteger().setValue(0)));
                break;
            case 55:
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property0.put(newSpriteId, ResourceManager.getMutableInteger().setValue(0)));
                break;
            case 56:
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property0.put(newSpriteId, ResourceManager.getMutableInteger().setValue(0)));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property1.put(newSpriteId, ResourceManager.getMutableInteger().setValue(0)));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property2.put(newSpriteId, ResourceManager.getMutableInteger().setValue(0)));
                Variables.property4.put(newSpriteId, new SpriteCollection(BasicCanvas.Canvas.Manager));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property5.put(newSpriteId, ResourceManager.getMutableInteger().setValue(0)));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property6.put(newSpriteId, ResourceManager.getMutableInteger().setValue(0)));
                break;
            case 57:
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property0.put(newSpriteId, ResourceManager.getMutableInteger().setValue(0)));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property1.put(newSpriteId, ResourceManager.getMutableInteger().setValue(0)));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property2.put(newSpriteId, ResourceManager.getMutableInteger().setValue(0)));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property3.put(newSpriteId, ResourceManager.getMutableInteger().setValue(0)));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property4.put(newSpriteId, ResourceManager.getMutableInteger().setValue(0)));
                break;
            case 58:
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property0.put(newSpriteId, ResourceManager.getMutableInteger().setValue(0)));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property1.put(newSpriteId, ResourceManager.getMutableInteger().setValue(0)));
                Variables.property3.put(newSpriteId, new SpriteCollection(BasicCanvas.Canvas.Manager));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property4.put(newSpriteId, ResourceManager.getMutableInteger().setValue(0)));
                Variables.property6.put(newSpriteId, new SpriteCollection(BasicCanvas.Canvas.Manager));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property7.put(newSpriteId, ResourceManager.getMutableInteger().setValue(0)));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property8.put(newSpriteId, ResourceManager.getMutableInteger().setValue(0)));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property9.put(newSpriteId, ResourceManager.getMutableInteger().setValue(0)));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property10.put(newSpriteId, ResourceManager.getMutableInteger().setValue(0)));
                // 2880000 fits well within int range, so setValue stores it without any narrowing.
                // The same value is used for group 86's property5.
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property11.put(newSpriteId, ResourceManager.getMutableInteger().setValue(2880000)));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property12.put(newSpriteId, ResourceManager.getMutableInteger().setValue(0)));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property13.put(newSpriteId, ResourceManager.getMutableInteger().setValue(0)));
                // Group 58 interleaves collections among many integer entries, up to property41.
                // Every index listed here is created fresh for each new sprite of this group, so
                // the number of objects allocated grows with the length of this case.
                Variables.property15.put(newSpriteId, new SpriteCollection(BasicCanvas.Canvas.Manager));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property16.put(newSpriteId, ResourceManager.getMutableInteger().setValue(0)));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property17.put(newSpriteId, ResourceManager.getMutableInteger().setValue(0)));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property18.put(newSpriteId, ResourceManager.getMutableInteger().setValue(0)));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property19.put(newSpriteId, ResourceManager.getMutableInteger().setValue(0)));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property20.put(newSpriteId, ResourceManager.getMutableInteger().setValue(0)));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property21.put(newSpriteId, ResourceManager.getMutableInteger().setValue(0)));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property22.put(newSpriteId, ResourceManager.getMutableInteger().setValue(0)));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property23.put(newSpriteId, ResourceManager.getMutableInteger().setValue(0)));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property24.put(newSpriteId, ResourceManager.getMutableInteger().setValue(2880)));
                Variables.property26.put(newSpriteId, new SpriteCollection(BasicCanvas.Canvas.Manager));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property27.put(newSpriteId, ResourceManager.getMutableInteger().setValue(0)));
                Variables.property29.put(newSpriteId, new SpriteCollection(BasicCanvas.Canvas.Manager));
                Variables.property31.put(newSpriteId, new SpriteCollection(BasicCanvas.Canvas.Manager));
                Variables.property33.put(newSpriteId, new SpriteCollection(BasicCanvas.Canvas.Manager));
                Variables.property35.put(newSpriteId, new SpriteCollection(BasicCanvas.Canvas.Manager));
                Variables.property37.put(newSpriteId, new SpriteCollection(BasicCanvas.Canvas.Manager));
                Variables.property39.put(newSpriteId, new SpriteCollection(BasicCanvas.Canvas.Manager));
                Variables.property41.put(newSpriteId, new SpriteCollection(BasicCanvas.Canvas.Manager));
                break;
            case 59:
                Variables.property1.put(newSpriteId, new SpriteCollection(BasicCanvas.Canvas.Manager));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property2.put(newSpriteId, ResourceManager.getMutableInteger().setValue(0)));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property3.put(newSpriteId, ResourceManager.getMutableInteger().setValue(0)));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property4.put(newSpriteId, ResourceManager.getMutableInteger().setValue(0)));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property5.put(newSpriteId, ResourceManager.getMutableInteger().setValue(0)));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property6.put(newSpriteId, ResourceManager.getMutableInteger().setValue(0)));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property7.put(newSpriteId, ResourceManager.getMutableInteger().setValue(0)));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property8.put(newSpriteId, ResourceManager.getMutableInteger().setValue(0)));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property9.put(newSpriteId, ResourceManager.getMutableInteger().setValue(0)));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property10.put(newSpriteId, ResourceManager.getMutableInteger().setValue(0)));
                // This is the only starting value here that depends on runtime state. The canvas
                // height is read at creation time, reduced by 172800 in long arithmetic, and then
                // cast to int. For example, a height of 1382400 gives 1209600. A height below
                // 172800 gives a negative value. A long result outside int range would wrap when
                // cast instead of failing.
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property11.put(newSpriteId, ResourceManager.getMutableInteger().setValue((int) (Indicators.getCanvasHeight(BasicCanvas.Canvas) - 172800L))));
                // Because it reads BasicCanvas.Canvas, group 59 needs the canvas to exist and
                // report its height before any sprite of this group is created.
                break;
            case 60:
                Variables.property4.put(newSpriteId, new SpriteCollection(BasicCanvas.Canvas.Manager));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property5.put(newSpriteId, ResourceManager.getMutableInteger().setValue(0)));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property6.put(newSpriteId, ResourceManager.getMutableInteger().setValue(0)));
                break;
            case 61:
                Variables.property3.put(newSpriteId, new SpriteCollection(BasicCanvas.Canvas.Manager));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property4.put(newSpriteId, ResourceManager.getMutableInteger().setValue(0)));
                break;
            case 62:
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property0.put(newSpriteId, ResourceManager.getMutableInteger().setValue(0)));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property1.put(newSpriteId, ResourceManager.getMutableInteger().setValue(2880)));
                Variables.property3.put(newSpriteId, new SpriteCollection(BasicCanvas.Canvas.Manager));
                break;
            case 63:
                Variables.property23.put(newSpriteId, new SpriteCollection(BasicCanvas.Canvas.Manager));
                Variables.property25.put(newSpriteId, new SpriteCollection(BasicCanvas.Canvas.Manager));
                Variables.property27.put(newSpriteId, new SpriteCollection(BasicCanvas.Canvas.Manager));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property28.put(newSpriteId, ResourceManager.getMutableInteger().setValue(0)));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property29.put(newSpriteId, ResourceManager.getMutableInteger().setValue(2880)));
                Variables.property31.put(newSpriteId, new SpriteCollection(BasicCanvas.Canvas.Manager));
                break;
            case 65:
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property0.put(newSpriteId, ResourceManager.getMutableInteger().setValue(0)));
                break;
            case 66:
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property1.put(newSpriteId, ResourceManager.getMutableInteger().setValue(0)));
                Variables.property3.put(newSpriteId, new SpriteCollection(BasicCanvas.Canvas.Manager));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property4.put(newSpriteId, ResourceManager.getMutableInteger().setValue(0)));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property5.put(newSpriteId, ResourceManager.getMutableInteger().setValue(0)));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property6.put(newSpriteId, ResourceManager.getMutableInteger().setValue(0)));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property7.put(newSpriteId, ResourceManager.getMutableInteger().setValue(0)));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property8.put(newSpriteId, ResourceManager.getMutableInteger().setValue(0)));
                break;
            case 67:
                Variables.property1.put(newSpriteId, new SpriteCollection(BasicCanvas.Canvas.Manager));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property2.put(newSpriteId, ResourceManager.getMutableInteger().setValue(0)));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property3.put(newSpriteId, ResourceManager.getMutableInteger().setValue(0)));
                Variables.property5.put(newSpriteId, new SpriteCollection(BasicCanvas.Canvas.Manager));
                break;
            case 68:
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property0.put(newSpriteId, ResourceManager.getMutableInteger().setValue(0)));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property1.put(newSpriteId, ResourceManager.getMutableInteger().setValue(0)));
                Variables.property3.put(newSpriteId, new SpriteCollection(BasicCanvas.Canvas.Manager));
                break;
            case 69:
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property4.put(newSpriteId, ResourceManager.getMutableInteger().setValue(2880)));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property5.put(newSpriteId, ResourceManager.getMutableInteger().setValue(-2880)));
                Variables.property7.put(newSpriteId, new SpriteCollection(BasicCanvas.Canvas.Manager));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property8.put(newSpriteId, ResourceManager.getMutableInteger().setValue(0)));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property9.put(newSpriteId, ResourceManager.getMutableInteger().setValue(2880)));
                break;
            case 70:
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property2.put(newSpriteId, ResourceManager.getMutableInteger().setValue(0)));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property3.put(newSpriteId, ResourceManager.getMutableInteger().setValue(0)));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property4.put(newSpriteId, ResourceManager.getMutableInteger().setValue(0)));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property5.put(newSpriteId, ResourceManager.getMutableInteger().setValue(0)));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property6.put(newSpriteId, ResourceManager.getMutableInteger().setValue(0)));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property7.put(newSpriteId, ResourceManager.getMutableInteger().setValue(0)));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property8.put(newSpriteId, ResourceManager.getMutableInteger().setValue(0)));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property9.put(newSpriteId, ResourceManager.getMutableInteger().setValue(0)));
                break;
            case 71:
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property0.put(newSpriteId, ResourceManager.getMutableInteger().setValue(0)));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property1.put(newSpriteId, ResourceManager.getMutableInteger().setValue(0)));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property2.put(newSpriteId, ResourceManager.getMutableInteger().setValue(0)));
                Variables.property4.put(newSpriteId, new SpriteCollection(BasicCanvas.Canvas.Manager));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property5.put(newSpriteId, ResourceManager.getMutableInteger().setValue(0)));
                break;
            case 72:
                Variables.property1.put(newSpriteId, new SpriteCollection(BasicCanvas.Canvas.Manager));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property2.put(newSpriteId, ResourceManager.getMutableInteger().setValue(0)));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property3.put(newSpriteId, ResourceManager.getMutableInteger().setValue(0)));
                break;
            case 73:
                Variables.property1.put(newSpriteId, new SpriteCollection(BasicCanvas.Canvas.Manager));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property2.put(newSpriteId, ResourceManager.getMutableInteger().setValue(0)));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property3.put(newSpriteId, ResourceManager.getMutableInteger().setValue(0)));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property4.put(newSpriteId, ResourceManager.getMutableInteger().setValue(0)));
                break;
            case 74:
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property0.put(newSpriteId, ResourceManager.getMutableInteger().setValue(0)));
                Variables.property2.put(newSpriteId, new SpriteCollection(BasicCanvas.Canvas.Manager));
                Variables.property4.put(newSpriteId, new SpriteCollection(BasicCanvas.Canvas.Manager));
                break;
            case 75:
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property1.put(newSpriteId, ResourceManager.getMutableInteger().setValue(0)));
                break;
            case 76:
                // Group 76 starts at property10, so lower indexes get no entry from this method
                // for this group.
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property10.put(newSpriteId, ResourceManager.getMutableInteger().setValue(97920)));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property11.put(newSpriteId, ResourceManager.getMutableInteger().setValue(25920)));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property12.put(newSpriteId, ResourceManager.getMutableInteger().setValue(345600)));
                Variables.property14.put(newSpriteId, new SpriteCollection(BasicCanvas.Canvas.Manager));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property15.put(newSpriteId, ResourceManager.getMutableInteger().setValue(2880)));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property16.put(newSpriteId, ResourceManager.getMutableInteger().setValue(0)));
                break;
            case 77:
                Variables.property3.put(newSpriteId, new SpriteCollection(BasicCanvas.Canvas.Manager));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property4.put(newSpriteId, ResourceManager.getMutableInteger().setValue(0)));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property5.put(newSpriteId, ResourceManager.getMutableInteger().setValue(0)));
                break;
            case 78:
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property0.put(newSpriteId, ResourceManager.getMutableInteger().setValue(0)));
                Variables.property2.put(newSpriteId, new SpriteCollection(BasicCanvas.Canvas.Manager));
                break;
            case 79:
                Variables.property18.put(newSpriteId, new SpriteCollection(BasicCanvas.Canvas.Manager));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property19.put(newSpriteId, ResourceManager.getMutableInteger().setValue(0)));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property20.put(newSpriteId, ResourceManager.getMutableInteger().setValue(0)));
                // 5760 is stored as a plain literal. It is not computed from other entries here.
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property21.put(newSpriteId, ResourceManager.getMutableInteger().setValue(5760)));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property22.put(newSpriteId, ResourceManager.getMutableInteger().setValue(0)));
                Variables.property24.put(newSpriteId, new SpriteCollection(BasicCanvas.Canvas.Manager));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property25.put(newSpriteId, ResourceManager.getMutableInteger().setValue(0)));
                Variables.property26.put(newSpriteId, new SpriteCollection(BasicCanvas.Canvas.Manager));
                Variables.property28.put(newSpriteId, new SpriteCollection(BasicCanvas.Canvas.Manager));
                break;
            case 81:
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property0.put(newSpriteId, ResourceManager.getMutableInteger().setValue(0)));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property1.put(newSpriteId, ResourceManager.getMutableInteger().setValue(0)));
                break;
            case 83:
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property0.put(newSpriteId, ResourceManager.getMutableInteger().setValue(0)));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property1.put(newSpriteId, ResourceManager.getMutableInteger().setValue(0)));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property2.put(newSpriteId, ResourceManager.getMutableInteger().setValue(0)));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property3.put(newSpriteId, ResourceManager.getMutableInteger().setValue(0)));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property4.put(newSpriteId, ResourceManager.getMutableInteger().setValue(0)));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property5.put(newSpriteId, ResourceManager.getMutableInteger().setValue(0)));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property6.put(newSpriteId, ResourceManager.getMutableInteger().setValue(0)));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property7.put(newSpriteId, ResourceManager.getMutableInteger().setValue(0)));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property8.put(newSpriteId, ResourceManager.getMutableInteger().setValue(0)));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property9.put(newSpriteId, ResourceManager.getMutableInteger().setValue(0)));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property10.put(newSpriteId, ResourceManager.getMutableInteger().setValue(0)));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property11.put(newSpriteId, ResourceManager.getMutableInteger().setValue(0)));
                break;
            case 84:
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property0.put(newSpriteId, ResourceManager.getMutableInteger().setValue(0)));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property1.put(newSpriteId, ResourceManager.getMutableInteger().setValue(0)));
                Variables.property3.put(newSpriteId, new SpriteCollection(BasicCanvas.Canvas.Manager));
                break;
            case 85:
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property0.put(newSpriteId, ResourceManager.getMutableInteger().setValue(0)));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property1.put(newSpriteId, ResourceManager.getMutableInteger().setValue(0)));
                break;
            case 86:
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property2.put(newSpriteId, ResourceManager.getMutableInteger().setValue(0)));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property3.put(newSpriteId, ResourceManager.getMutableInteger().setValue(0)));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property4.put(newSpriteId, ResourceManager.getMutableInteger().setValue(0)));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property5.put(newSpriteId, ResourceManager.getMutableInteger().setValue(2880000)));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property6.put(newSpriteId, ResourceManager.getMutableInteger().setValue(0)));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property7.put(newSpriteId, ResourceManager.getMutableInteger().setValue(0)));
                Variables.property9.put(newSpriteId, new SpriteCollection(BasicCanvas.Canvas.Manager));
                break;
            case 87:
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property3.put(newSpriteId, ResourceManager.getMutableInteger().setValue(0)));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property4.put(newSpriteId, ResourceManager.getMutableInteger().setValue(0)));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property5.put(newSpriteId, ResourceManager.getMutableInteger().setValue(0)));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property6.put(newSpriteId, ResourceManager.getMutableInteger().setValue(0)));
                break;
            case 88:
                // 411 is stored exactly as written. No other case here uses this value.
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property0.put(newSpriteId, ResourceManager.getMutableInteger().setValue(411)));
                break;
            case 89:
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property2.put(newSpriteId, ResourceManager.getMutableInteger().setValue(0)));
                break;
            case 90:
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property0.put(newSpriteId, ResourceManager.getMutableInteger().setValue(0)));
                Variables.property2.put(newSpriteId, new SpriteCollection(BasicCanvas.Canvas.Manager));
                break;
            case 91:
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property0.put(newSpriteId, ResourceManager.getMutableInteger().setValue(0)));
                break;
            case 93:
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property0.put(newSpriteId, ResourceManager.getMutableInteger().setValue(0)));
                break;
            case 96:
                Variables.property1.put(newSpriteId, new SpriteCollection(BasicCanvas.Canvas.Manager));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property2.put(newSpriteId, ResourceManager.getMutableInteger().setValue(0)));
                break;
            case 99:
                Variables.property1.put(newSpriteId, new SpriteCollection(BasicCanvas.Canvas.Manager));
                Variables.property3.put(newSpriteId, new SpriteCollection(BasicCanvas.Canvas.Manager));
                break;
            case 101:
                Variables.property1.put(newSpriteId, new SpriteCollection(BasicCanvas.Canvas.Manager));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property2.put(newSpriteId, ResourceManager.getMutableInteger().setValue(0)));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property3.put(newSpriteId, ResourceManager.getMutableInteger().setValue(0)));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property4.put(newSpriteId, ResourceManager.getMutableInteger().setValue(0)));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property5.put(newSpriteId, ResourceManager.getMutableInteger().setValue(0)));
                break;
            case 102:
                Variables.property1.put(newSpriteId, new SpriteCollection(BasicCanvas.Canvas.Manager));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property2.put(newSpriteId, ResourceManager.getMutableInteger().setValue(0)));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property3.put(newSpriteId, ResourceManager.getMutableInteger().setValue(0)));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property4.put(newSpriteId, ResourceManager.getMutableInteger().setValue(0)));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property5.put(newSpriteId, ResourceManager.getMutableInteger().setValue(0)));
                break;
            case 104:
                Variables.property1.put(newSpriteId, new SpriteCollection(BasicCanvas.Canvas.Manager));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property2.put(newSpriteId, ResourceManager.getMutableInteger().setValue(0)));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property3.put(newSpriteId, ResourceManager.getMutableInteger().setValue(0)));
                break;
            case 105:
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property0.put(newSpriteId, ResourceManager.getMutableInteger().setValue(0)));
                break;
            case 110:
                Variables.property1.put(newSpriteId, new SpriteCollection(BasicCanvas.Canvas.Manager));
                break;
            case 111:
                Variables.property1.put(newSpriteId, new SpriteCollection(BasicCanvas.Canvas.Manager));
                break;
            case 118:
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property0.put(newSpriteId, ResourceManager.getMutableInteger().setValue(0)));
                break;
            case 119:
                // 14400 is the only non-zero starting value for group 119.
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property0.put(newSpriteId, ResourceManager.getMutableInteger().setValue(14400)));
                break;
            case 120:
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property0.put(newSpriteId, ResourceManager.getMutableInteger().setValue(0)));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property1.put(newSpriteId, ResourceManager.getMutableInteger().setValue(0)));
                Variables.property3.put(newSpriteId, new SpriteCollection(BasicCanvas.Canvas.Manager));
                Variables.property5.put(newSpriteId, new SpriteCollection(BasicCanvas.Canvas.Manager));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property6.put(newSpriteId, ResourceManager.getMutableInteger().setValue(0)));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property7.put(newSpriteId, ResourceManager.getMutableInteger().setValue(0)));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property8.put(newSpriteId, ResourceManager.getMutableInteger().setValue(0)));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property9.put(newSpriteId, ResourceManager.getMutableInteger().setValue(2880)));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property10.put(newSpriteId, ResourceManager.getMutableInteger().setValue(0)));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property11.put(newSpriteId, ResourceManager.getMutableInteger().setValue(2880)));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property12.put(newSpriteId, ResourceManager.getMutableInteger().setValue(0)));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property13.put(newSpriteId, ResourceManager.getMutableInteger().setValue(0)));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property14.put(newSpriteId, ResourceManager.getMutableInteger().setValue(0)));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property15.put(newSpriteId, ResourceManager.getMutableInteger().setValue(0)));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property16.put(newSpriteId, ResourceManager.getMutableInteger().setValue(0)));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property17.put(newSpriteId, ResourceManager.getMutableInteger().setValue(0)));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property18.put(newSpriteId, ResourceManager.getMutableInteger().setValue(0)));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property19.put(newSpriteId, ResourceManager.getMutableInteger().setValue(0)));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property20.put(newSpriteId, ResourceManager.getMutableInteger().setValue(2880)));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property21.put(newSpriteId, ResourceManager.getMutableInteger().setValue(0)));
                break;
            case 121:
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property0.put(newSpriteId, ResourceManager.getMutableInteger().setValue(0)));
                break;
            case 125:
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property0.put(newSpriteId, ResourceManager.getMutableInteger().setValue(0)));
                break;
            case 126:
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property0.put(newSpriteId, ResourceManager.getMutableInteger().setValue(0)));
                break;
            case 137:
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property0.put(newSpriteId, ResourceManager.getMutableInteger().setValue(0)));
                break;
            case 138:
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property0.put(newSpriteId, ResourceManager.getMutableInteger().setValue(0)));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property1.put(newSpriteId, ResourceManager.getMutableInteger().setValue(0)));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property2.put(newSpriteId, ResourceManager.getMutableInteger().setValue(0)));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property3.put(newSpriteId, ResourceManager.getMutableInteger().setValue(0)));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property4.put(newSpriteId, ResourceManager.getMutableInteger().setValue(0)));
                break;
            case 140:
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property0.put(newSpriteId, ResourceManager.getMutableInteger().setValue(288000)));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property1.put(newSpriteId, ResourceManager.getMutableInteger().setValue(0)));
                break;
            case 148:
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property0.put(newSpriteId, ResourceManager.getMutableInteger().setValue(0)));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property1.put(newSpriteId, ResourceManager.getMutableInteger().setValue(0)));
                break;
            case 168:
                Variables.property0.put(newSpriteId, new SpriteCollection(BasicCanvas.Canvas.Manager));
                break;
            case 169:
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property0.put(newSpriteId, ResourceManager.getMutableInteger().setValue(0)));
                break;
            case 175:
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property0.put(newSpriteId, ResourceManager.getMutableInteger().setValue(0)));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property1.put(newSpriteId, ResourceManager.getMutableInteger().setValue(0)));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property2.put(newSpriteId, ResourceManager.getMutableInteger().setValue(0)));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property3.put(newSpriteId, ResourceManager.getMutableInteger().setValue(0)));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property4.put(newSpriteId, ResourceManager.getMutableInteger().setValue(0)));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property5.put(newSpriteId, ResourceManager.getMutableInteger().setValue(0)));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property6.put(newSpriteId, ResourceManager.getMutableInteger().setValue(0)));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property7.put(newSpriteId, ResourceManager.getMutableInteger().setValue(0)));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property8.put(newSpriteId, ResourceManager.getMutableInteger().setValue(0)));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property9.put(newSpriteId, ResourceManager.getMutableInteger().setValue(2880)));
                // After property9, group 175 puts a collection under property11 and leaves
                // property10 without an entry from this method.
                Variables.property11.put(newSpriteId, new SpriteCollection(BasicCanvas.Canvas.Manager));
                break;
            case 177:
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property0.put(newSpriteId, ResourceManager.getMutableInteger().setValue(2880)));
                break;
            case 185:
                Variables.property1.put(newSpriteId, new SpriteCollection(BasicCanvas.Canvas.Manager));
                Variables.property3.put(newSpriteId, new SpriteCollection(BasicCanvas.Canvas.Manager));
                Variables.property4.put(newSpriteId, new SpriteCollection(BasicCanvas.Canvas.Manager));
                Variables.property5.put(newSpriteId, new SpriteCollection(BasicCanvas.Canvas.Manager));
                Variables.property6.put(newSpriteId, new SpriteCollection(BasicCanvas.Canvas.Manager));
                break;
            case 196:
                Variables.property1.put(newSpriteId, new SpriteCollection(BasicCanvas.Canvas.Manager));
                break;
            case 200:
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property0.put(newSpriteId, ResourceManager.getMutableInteger().setValue(0)));
                break;
            case 202:
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property0.put(newSpriteId, ResourceManager.getMutableInteger().setValue(2880)));
                break;
            case 206:
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property0.put(newSpriteId, ResourceManager.getMutableInteger().setValue(2880)));
                break;
            case 211:
                Variables.property1.put(newSpriteId, new SpriteCollection(BasicCanvas.Canvas.Manager));
                break;
            case 212:
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property0.put(newSpriteId, ResourceManager.getMutableInteger().setValue(0)));
                Variables.property2.put(newSpriteId, new SpriteCollection(BasicCanvas.Canvas.Manager));
                Variables.property4.put(newSpriteId, new SpriteCollection(BasicCanvas.Canvas.Manager));
                Variables.property6.put(newSpriteId, new SpriteCollection(BasicCanvas.Canvas.Manager));
                break;
            case 223:
                Variables.property1.put(newSpriteId, new SpriteCollection(BasicCanvas.Canvas.Manager));
                break;
            case 231:
                Variables.property1.put(newSpriteId, new SpriteCollection(BasicCanvas.Canvas.Manager));
                Variables.property3.put(newSpriteId, new SpriteCollection(BasicCanvas.Canvas.Manager));
                // Here a negative integer sits between collection entries. Its index must stay an
                // integer slot for this group, because the recycle cast runs on whatever put
                // returns.
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property4.put(newSpriteId, ResourceManager.getMutableInteger().setValue(-2880)));
                Variables.property5.put(newSpriteId, new SpriteCollection(BasicCanvas.Canvas.Manager));
                break;
            case 234:
                Variables.property0.put(newSpriteId, new SpriteCollection(BasicCanvas.Canvas.Manager));
                break;
            case 235:
                Variables.property1.put(newSpriteId, new SpriteCollection(BasicCanvas.Canvas.Manager));
                break;
            case 254:
                Variables.property1.put(newSpriteId, new SpriteCollection(BasicCanvas.Canvas.Manager));
                break;
            case 258:
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property0.put(newSpriteId, ResourceManager.getMutableInteger().setValue(0)));
                break;
            case 260:
                Variables.property1.put(newSpriteId, new SpriteCollection(BasicCanvas.Canvas.Manager));
                break;
            case 261:
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property0.put(newSpriteId, ResourceManager.getMutableInteger().setValue(0)));
                break;
            case 268:
                Variables.property1.put(newSpriteId, new SpriteCollection(BasicCanvas.Canvas.Manager));
                break;
            case 269:
                Variables.property1.put(newSpriteId, new SpriteCollection(BasicCanvas.Canvas.Manager));
                break;
            case 291:
                Variables.property1.put(newSpriteId, new SpriteCollection(BasicCanvas.Canvas.Manager));
                break;
            case 293:
                Variables.property1.put(newSpriteId, new SpriteCollection(BasicCanvas.Canvas.Manager));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property2.put(newSpriteId, ResourceManager.getMutableInteger().setValue(0)));
                break;
            case 294:
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property0.put(newSpriteId, ResourceManager.getMutableInteger().setValue(0)));
                Variables.property2.put(newSpriteId, new SpriteCollection(BasicCanvas.Canvas.Manager));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property3.put(newSpriteId, ResourceManager.getMutableInteger().setValue(0)));
                Variables.property5.put(newSpriteId, new SpriteCollection(BasicCanvas.Canvas.Manager));
                break;
            case 295:
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property0.put(newSpriteId, ResourceManager.getMutableInteger().setValue(0)));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property1.put(newSpriteId, ResourceManager.getMutableInteger().setValue(0)));
                break;
            case 296:
                Variables.property1.put(newSpriteId, new SpriteCollection(BasicCanvas.Canvas.Manager));
                break;
            case 299:
                // Group 299 sets only property9. Entries under lower indexes are not touched for
                // this group.
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property9.put(newSpriteId, ResourceManager.getMutableInteger().setValue(2880)));
                break;
            case 300:
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property0.put(newSpriteId, ResourceManager.getMutableInteger().setValue(0)));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property1.put(newSpriteId, ResourceManager.getMutableInteger().setValue(2880)));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property2.put(newSpriteId, ResourceManager.getMutableInteger().setValue(2880)));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property3.put(newSpriteId, ResourceManager.getMutableInteger().setValue(2880)));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property4.put(newSpriteId, ResourceManager.getMutableInteger().setValue(2880)));
                break;
            case 302:
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property0.put(newSpriteId, ResourceManager.getMutableInteger().setValue(0)));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property1.put(newSpriteId, ResourceManager.getMutableInteger().setValue(2880)));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property2.put(newSpriteId, ResourceManager.getMutableInteger().setValue(0)));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property3.put(newSpriteId, ResourceManager.getMutableInteger().setValue(0)));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property4.put(newSpriteId, ResourceManager.getMutableInteger().setValue(0)));
                Variables.property6.put(newSpriteId, new SpriteCollection(BasicCanvas.Canvas.Manager));
                Variables.property8.put(newSpriteId, new SpriteCollection(BasicCanvas.Canvas.Manager));
                break;
            case 303:
                Variables.property1.put(newSpriteId, new SpriteCollection(BasicCanvas.Canvas.Manager));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property2.put(newSpriteId, ResourceManager.getMutableInteger().setValue(0)));
                break;
            case 316:
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property0.put(newSpriteId, ResourceManager.getMutableInteger().setValue(0)));
                break;
            case 322:
                Variables.property1.put(newSpriteId, new SpriteCollection(BasicCanvas.Canvas.Manager));
                break;
            case 325:
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property0.put(newSpriteId, ResourceManager.getMutableInteger().setValue(0)));
                break;
            case 328:
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property0.put(newSpriteId, ResourceManager.getMutableInteger().setValue(0)));
                break;
            case 332:
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property0.put(newSpriteId, ResourceManager.getMutableInteger().setValue(0)));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property1.put(newSpriteId, ResourceManager.getMutableInteger().setValue(0)));
                break;
            case 337:
                // Group 337 sets only property14, to zero.
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property14.put(newSpriteId, ResourceManager.getMutableInteger().setValue(0)));
                break;
            case 338:
                // Group 338 mixes signed integer starting values with collections on property4,
                // property8 and property12. The order of the puts does not matter, because each
                // one writes a separate map.
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property0.put(newSpriteId, ResourceManager.getMutableInteger().setValue(-2880)));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property1.put(newSpriteId, ResourceManager.getMutableInteger().setValue(2880)));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property2.put(newSpriteId, ResourceManager.getMutableInteger().setValue(-2880)));
                Variables.property4.put(newSpriteId, new SpriteCollection(BasicCanvas.Canvas.Manager));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property5.put(newSpriteId, ResourceManager.getMutableInteger().setValue(0)));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property6.put(newSpriteId, ResourceManager.getMutableInteger().setValue(-2880)));
                Variables.property8.put(newSpriteId, new SpriteCollection(BasicCanvas.Canvas.Manager));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property9.put(newSpriteId, ResourceManager.getMutableInteger().setValue(0)));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property10.put(newSpriteId, ResourceManager.getMutableInteger().setValue(0)));
                Variables.property12.put(newSpriteId, new SpriteCollection(BasicCanvas.Canvas.Manager));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property13.put(newSpriteId, ResourceManager.getMutableInteger().setValue(-2880)));
                break;
            case 341:
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property0.put(newSpriteId, ResourceManager.getMutableInteger().setValue(0)));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property1.put(newSpriteId, ResourceManager.getMutableInteger().setValue(0)));
                break;
            case 342:
                Variables.property1.put(newSpriteId, new SpriteCollection(BasicCanvas.Canvas.Manager));
                break;
        }

        // firstSprite is restored only on normal completion. If any put or cast above throws, the
        // method exits with firstSprite still set to newSpriteId.
        Variables.firstSprite = backup;
    }

    /**
     * Per-sprite variable storage is released here, keyed on the sprite's type. Each type has its own
     * fixed set of property tables.
     */
    /**
     * Remove the variable data for the given sprite index and recycle the pooled integers.<br>
     *
     * @param index
     *            the sprite to dispose of the variable data for.
     */
    public static final void disposeOfSpriteVariables(short type, int index, BasicSprite sprite){
        // Each case lists exactly the property tables that hold an entry for a sprite of that
        // type. If a type gains or loses a property, its case must change with it, or entries for
        // disposed sprites stay behind under their index.
        switch (type){
            case 1:
                // The entry is taken out of the table first, and the removed value is then handed
                // back to the pool. The cast requires that slot to hold a MutableInteger; any
                // other value throws ClassCastException before the pool sees it.
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property0.remove(index));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property1.remove(index));
                break;
            case 2:
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property0.remove(index));
                break;
            case 6:
                // This slot is only removed from the table and not passed to the pool. A slot
                // written this way must not be switched to recycling unless that type's entries in
                // this table are MutableIntegers.
                Variables.property1.remove(index);
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property2.remove(index));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property3.remove(index));
                break;
            case 8:
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property0.remove(index));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property1.remove(index));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property2.remove(index));
                break;
            case 9:
                Variables.property1.remove(index);
                break;
            case 10:
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property0.remove(index));
                break;
            case 11:
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property0.remove(index));
                break;
            case 12:
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property0.remove(index));
                break;
            case 13:
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property0.remove(index));
                break;
            case 20:
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property0.remove(index));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property1.remove(index));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property2.remove(index));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property3.remove(index));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property4.remove(index));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property5.remove(index));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property6.remove(index));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property7.remove(index));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property8.remove(index));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property9.remove(index));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property10.remove(index));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property11.remove(index));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property12.remove(index));
                break;
            case 23:
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property0.remove(index));
                break;
            case 24:
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property0.remove(index));
                break;
            case 29:
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property0.remove(index));
                break;
            case 33:
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property0.remove(index));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property1.remove(index));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property2.remove(index));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property3.remove(index));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property4.remove(index));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property5.remove(index));
                break;
            case 35:
                // Type 35's only entry is dropped without recycling, unlike the property0 slot of
                // most other types.
                Variables.property0.remove(index);
                break;
            case 38:
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property0.remove(index));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property1.remove(index));
                break;
            case 39:
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property0.remove(index));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property1.remove(index));
                break;
            case 44:
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property0.remove(index));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property1.remove(index));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property2.remove(index));
                break;
            case 45:
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property0.remove(index));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property1.remove(index));
                // Within one type, recycled and merely removed slots can alternate. Here property0
                // and property1 go back to the pool, while property3 and property5 are only
                // dropped.
                Variables.property3.remove(index);
                Variables.property5.remove(index);
                break;
            case 47:
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property0.remove(index));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property1.remove(index));
                break;
            case 49:
                Variables.property1.remove(index);
                break;
            case 50:
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property0.remove(index));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property1.remove(index));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property2.remove(index));
                break;
            case 52:
                Variables.property1.remove(index);
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property2.remove(index));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property3.remove(index));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property4.remove(index));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property5.remove(index));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property6.remove(index));
                break;
            case 55:
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property0.remove(index));
                break;
            case 56:
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property0.remove(index));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property1.remove(index));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property2.remove(index));
                Variables.property4.remove(index);
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property5.remove(index));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property6.remove(index));
                break;
            case 57:
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property0.remove(index));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property1.remove(index));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property2.remove(index));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property3.remove(index));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property4.remove(index));
                break;
            case 58:
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property0.remove(index));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property1.remove(index));
                Variables.property3.remove(index);
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property4.remove(index));
                Variables.property6.remove(index);
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property7.remove(index));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property8.remove(index));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property9.remove(index));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property10.remove(index));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property11.remove(index));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property12.remove(index));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property13.remove(index));
                // Type 58 uses tables up to property41 and skips property14, 25, 28, 30 and other
                // even slots above 25. Those tables are never touched for this type.
                Variables.property15.remove(index);
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property16.remove(index));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property17.remove(index));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property18.remove(index));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property19.remove(index));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property20.remove(index));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property21.remove(index));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property22.remove(index));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property23.remove(index));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property24.remove(index));
                Variables.property26.remove(index);
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property27.remove(index));
                Variables.property29.remove(index);
                Variables.property31.remove(index);
                Variables.property33.remove(index);
                Variables.property35.remove(index);
                Variables.property37.remove(index);
                Variables.property39.remove(index);
                Variables.property41.remove(index);
                break;
            case 59:
                Variables.property1.remove(index);
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property2.remove(index));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property3.remove(index));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property4.remove(index));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property5.remove(index));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property6.remove(index));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property7.remove(index));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property8.remove(index));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property9.remove(index));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property10.remove(index));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property11.remove(index));
                break;
            case 60:
                Variables.property4.remove(index);
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property5.remove(index));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property6.remove(index));
                break;
            case 61:
                Variables.property3.remove(index);
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property4.remove(index));
                break;
            case 62:
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property0.remove(index));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property1.remove(index));
                Variables.property3.remove(index);
                break;
            case 63:
                // Type 63 starts at property23. Lower-numbered tables hold no entry for this type,
                // so nothing below it is removed.
                Variables.property23.remove(index);
                Variables.property25.remove(index);
                Variables.property27.remove(index);
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property28.remove(index));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property29.remove(index));
                Variables.property31.remove(index);
                break;
            case 65:
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property0.remove(index));
                break;
            case 66:
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property1.remove(index));
                Variables.property3.remove(index);
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property4.remove(index));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property5.remove(index));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property6.remove(index));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property7.remove(index));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property8.remove(index));
                break;
            case 67:
                Variables.property1.remove(index);
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property2.remove(index));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property3.remove(index));
                Variables.property5.remove(index);
                break;
            case 68:
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property0.remove(index));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property1.remove(index));
                Variables.property3.remove(index);
                break;
            case 69:
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property4.remove(index));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property5.remove(index));
                Variables.property7.remove(index);
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property8.remove(index));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property9.remove(index));
                break;
            case 70:
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property2.remove(index));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property3.remove(index));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property4.remove(index));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property5.remove(index));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property6.remove(index));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property7.remove(index));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property8.remove(index));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property9.remove(index));
                break;
            case 71:
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property0.remove(index));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property1.remove(index));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property2.remove(index));
                Variables.property4.remove(index);
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property5.remove(index));
                break;
            case 72:
                Variables.property1.remove(index);
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property2.remove(index));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property3.remove(index));
                break;
            case 73:
                Variables.property1.remove(index);
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property2.remove(index));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property3.remove(index));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property4.remove(index));
                break;
            case 74:
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property0.remove(index));
                Variables.property2.remove(index);
                Variables.property4.remove(index);
                break;
            case 75:
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property1.remove(index));
                break;
            case 76:
                // Type 76 uses property10 to property16 only. Table numbers are per type and do
                // not always start at property0.
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property10.remove(index));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property11.remove(index));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property12.remove(index));
                Variables.property14.remove(index);
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property15.remove(index));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property16.remove(index));
                break;
            case 77:
                Variables.property3.remove(index);
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property4.remove(index));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property5.remove(index));
                break;
            case 78:
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property0.remove(index));
                Variables.property2.remove(index);
                break;
            case 79:
                Variables.property18.remove(index);
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property19.remove(index));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property20.remove(index));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property21.remove(index));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property22.remove(index));
                Variables.property24.remove(index);
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property25.remove(index));
                Variables.property26.remove(index);
                Variables.property28.remove(index);
                break;
            case 81:
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property0.remove(index));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property1.remove(index));
                break;
            case 83:
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property0.remove(index));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property1.remove(index));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property2.remove(index));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property3.remove(index));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property4.remove(index));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property5.remove(index));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property6.remove(index));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property7.remove(index));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property8.remove(index));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property9.remove(index));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property10.remove(index));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property11.remove(index));
                break;
            case 84:
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property0.remove(index));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property1.remove(index));
                Variables.property3.remove(index);
                break;
            case 85:
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property0.remove(index));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property1.remove(index));
                break;
            case 86:
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property2.remove(index));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property3.remove(index));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property4.remove(index));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property5.remove(index));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property6.remove(index));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property7.remove(index));
                Variables.property9.remove(index);
                break;
            case 87:
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property3.remove(index));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property4.remove(index));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property5.remove(index));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property6.remove(index));
                break;
            case 88:
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property0.remove(index));
                break;
            case 89:
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property2.remove(index));
                break;
            case 90:
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property0.remove(index));
                Variables.property2.remove(index);
                break;
            case 91:
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property0.remove(index));
                break;
            case 93:
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property0.remove(index));
                break;
            case 96:
                Variables.property1.remove(index);
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property2.remove(index));
                break;
            case 99:
                Variables.property1.remove(index);
                Variables.property3.remove(index);
                break;
            case 101:
                Variables.property1.remove(index);
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property2.remove(index));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property3.remove(index));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property4.remove(index));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property5.remove(index));
                break;
            case 102:
                Variables.property1.remove(index);
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property2.remove(index));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property3.remove(index));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property4.remove(index));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property5.remove(index));
                break;
            case 104:
                Variables.property1.remove(index);
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property2.remove(index));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property3.remove(index));
                break;
            case 105:
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property0.remove(index));
                break;
            case 110:
                Variables.property1.remove(index);
                break;
            case 111:
                Variables.property1.remove(index);
                break;
            case 118:
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property0.remove(index));
                break;
            case 119:
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property0.remove(index));
                break;
            case 120:
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property0.remove(index));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property1.remove(index));
                Variables.property3.remove(index);
                Variables.property5.remove(index);
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property6.remove(index));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property7.remove(index));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property8.remove(index));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property9.remove(index));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property10.remove(index));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property11.remove(index));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property12.remove(index));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property13.remove(index));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property14.remove(index));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property15.remove(index));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property16.remove(index));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property17.remove(index));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property18.remove(index));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property19.remove(index));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property20.remove(index));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property21.remove(index));
                break;
            case 121:
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property0.remove(index));
                break;
            case 125:
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property0.remove(index));
                break;
            case 126:
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property0.remove(index));
                break;
            case 137:
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property0.remove(index));
                break;
            case 138:
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property0.remove(index));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property1.remove(index));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property2.remove(index));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property3.remove(index));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property4.remove(index));
                break;
            case 140:
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property0.remove(index));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property1.remove(index));
                break;
            case 148:
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property0.remove(index));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property1.remove(index));
                break;
            case 168:
                Variables.property0.remove(index);
                break;
            case 169:
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property0.remove(index));
                break;
            case 175:
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property0.remove(index));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property1.remove(index));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property2.remove(index));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property3.remove(index));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property4.remove(index));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property5.remove(index));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property6.remove(index));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property7.remove(index));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property8.remove(index));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property9.remove(index));
                Variables.property11.remove(index);
                break;
            case 177:
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property0.remove(index));
                break;
            case 185:
                Variables.property1.remove(index);
                Variables.property3.remove(index);
                Variables.property4.remove(index);
                Variables.property5.remove(index);
                Variables.property6.remove(index);
                break;
            case 196:
                Variables.property1.remove(index);
                break;
            case 200:
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property0.remove(index));
                break;
            case 202:
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property0.remove(index));
                break;
            case 206:
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property0.remove(index));
                break;
            case 211:
                Variables.property1.remove(index);
                break;
            case 212:
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property0.remove(index));
                Variables.property2.remove(index);
                Variables.property4.remove(index);
                Variables.property6.remove(index);
                break;
            case 223:
                Variables.property1.remove(index);
                break;
            case 231:
                Variables.property1.remove(index);
                Variables.property3.remove(index);
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property4.remove(index));
                Variables.property5.remove(index);
                break;
            case 234:
                Variables.property0.remove(index);
                break;
            case 235:
                Variables.property1.remove(index);
                break;
            case 254:
                Variables.property1.remove(index);
                break;
            case 258:
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property0.remove(index));
                break;
            case 260:
                Variables.property1.remove(index);
                break;
            case 261:
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property0.remove(index));
                break;
            case 268:
                Variables.property1.remove(index);
                break;
            case 269:
                Variables.property1.remove(index);
                break;
            case 291:
                Variables.property1.remove(index);
                break;
            case 293:
                Variables.property1.remove(index);
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property2.remove(index));
                break;
            case 294:
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property0.remove(index));
                Variables.property2.remove(index);
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property3.remove(index));
                Variables.property5.remove(index);
                break;
            case 295:
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property0.remove(index));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property1.remove(index));
                break;
            case 296:
                Variables.property1.remove(index);
                break;
            case 299:
                // Type 299 frees only property9. No other table is cleared for it.
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property9.remove(index));
                break;
            case 300:
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property0.remove(index));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property1.remove(index));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property2.remove(index));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property3.remove(index));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property4.remove(index));
                break;
            case 302:
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property0.remove(index));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property1.remove(index));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property2.remove(index));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property3.remove(index));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property4.remove(index));
                Variables.property6.remove(index);
                Variables.property8.remove(index);
                break;
            case 303:
                Variables.property1.remove(index);
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property2.remove(index));
                break;
            case 316:
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property0.remove(index));
                break;
            case 322:
                Variables.property1.remove(index);
                break;
            case 325:
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property0.remove(index));
                break;
            case 328:
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property0.remove(index));
                break;
            case 332:
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property0.remove(index));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property1.remove(index));
                break;
            case 337:
                // Type 337 frees only property14.
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property14.remove(index));
                break;
            case 338:
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property0.remove(index));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property1.remove(index));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property2.remove(index));
                Variables.property4.remove(index);
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property5.remove(index));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property6.remove(index));
                Variables.property8.remove(index);
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property9.remove(index));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property10.remove(index));
                Variables.property12.remove(index);
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property13.remove(index));
                break;
            case 341:
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property0.remove(index));
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property1.remove(index));
                break;
            case 342:
                Variables.property1.remove(index);
                break;
            // Types without a case hold no variables, and disposing of them changes nothing.
            default:
                break;
        }
    }

    /**
     * Per-sprite initialisation for the level. It runs each group's init actions when a sprite is
     * created and builds controller sprites by id.
     */
	

	// Runs the init actions of every group the new sprite belongs to, then registers it for position events.
	public static final void onNewSprite(final int newSpriteId) {
		BasicCanvas myCanvas = BasicCanvas.Canvas;
		// This local manager shadows the static field. onNewSprite always uses the canvas's
		// current manager.
		final GameManager myManager = myCanvas.Manager;			
		
		// Saves the globals that this method and its nested onNewSprite calls overwrite. They are
		// restored after the group loop, so calling this from inside another sprite's init or
		// group walk leaves the caller's state as it was.
		final int firstSpriteBackupValue = Variables.firstSprite;
		final int tempElementGroup =  Variables.groupElementIndex;
		final IntVector tempElementGroupVector =  Variables.groupElements;
		
		BasicSprite sprite;
		// From here on, Variables.firstSprite names the new sprite. Every case below reads and
		// writes per-sprite properties through it, so it must be set before the switch runs.
		Variables.firstSprite = newSpriteId;
		sprite = myManager.getSprite(newSpriteId);
		boolean positionRegistered = false;
		
		// Visits the sprite's groups from the last entry to the first, so init actions run in that
		// order. Reordering the loop changes which group's settings win when two groups set the
		// same thing, such as Z position or visibility.
		for (int j = sprite.myGroups.length-1 ; j >= 0 ; --j) {
			final short group = sprite.myGroups[j];
			
			// Only groups with bit 4 set in groupsFlags have init actions. Other groups skip the
			// switch and only take part in position registration below.
			if((myManager.groupsFlags[group] & 4)!=0){
				
				// tempBasicSprite starts as the new sprite. Cases that create children overwrite
				// it, so later steps in those cases fetch it again from firstSprite before using
				// it.
				Variables.tempBasicSprite = sprite;
				int savedFirstSprite, savedFatherSprite, savedGroupElementSecondIndex, newSprite, savedGroupElementIndex, i;
				int currentVariableId, oldValue, newValue;
				IntVector groupVector;
				SpriteCollection collection;
				
				switch(group){
				
					case 9:
						Variables.global_intVolatile[11] = 0;
						Variables.global_intVolatile[4] = 0;
						newSprite = LevelInitData.createAnimatableSprite (181, Indicators.getScreenPositionX(myManager), Indicators.getScreenPositionY(myManager), Integer.MAX_VALUE, false, ResourceManager.mySpriteToDefaultAnimationMapping[181], true);
						// Child-creation pattern: save firstSprite and fatherSprite, make the
						// parent the father and the child the first sprite, run the child's setup,
						// then restore both. Every step between the save and the restore addresses
						// the child through firstSprite and the parent through fatherSprite.
						savedFirstSprite = Variables.firstSprite;
						savedFatherSprite = Variables.fatherSprite;
						Variables.fatherSprite = Variables.firstSprite;
						Variables.firstSprite = newSprite;
						// Runs the child's own group init before the parent records it in its
						// property1 collection. Nested calls restore firstSprite on return, so
						// firstSprite is still the child afterwards.
						LevelInitData.onNewSprite(newSprite);
						// Copy-on-write: a collection with LockDepth above 0 is still being
						// iterated somewhere. It is replaced by a clone before the add, so the
						// iteration in progress keeps seeing the old contents. The fresh clone is
						// read back from the map before it is changed.
						collection = (SpriteCollection)Variables.property1.get(Variables.fatherSprite);
						if(collection.LockDepth > 0)
							{Variables.property1.put(Variables.fatherSprite, collection.clone());
							collection = (SpriteCollection)Variables.property1.get(Variables.fatherSprite);}
						collection.addSprite(Variables.firstSprite);
						// put returns the MutableInteger that was stored before. It goes back to
						// the pool, so each property slot owns exactly one pooled object. Every
						// property write below follows the same put-and-recycle pattern.
						ResourceManager.MutableIntegerPool.recycle((MutableInteger)Variables.property0.put(Variables.firstSprite, ResourceManager.getMutableInteger().setValue(11520)));
						// The (long) casts keep the subtraction from overflowing int before the
						// result is narrowed back. Here y = canvasHeight − spriteHeight − 43200.
						// For example, 960000 − 100000 − 43200 = 816800.
						CustomEventHandler._init__175(Variables.firstSprite, 43200L, (int)((long)Indicators.getCanvasHeight(BasicCanvas.Canvas)-Indicators.getSpriteHeight(myManager, Variables.firstSprite)-43200L), 43200L, (int)((long)Indicators.getCanvasHeight(BasicCanvas.Canvas)-Indicators.getSpriteHeight(myManager, Variables.firstSprite)-43200L), 2880000L, 0L);
						Variables.firstSprite = savedFirstSprite;
						Variables.fatherSprite = savedFatherSprite;
						// The more-games and volume buttons beside it (timer 54 runs 8640 and 5760).
						CustomEventHandler._add_button__9(Variables.firstSprite, 179, 8640);
						CustomEventHandler._add_button__9(Variables.firstSprite, 153, 5760);
						// Fetched again because the nested init above replaced tempBasicSprite
						// with the child. The timed task must be attached to the parent.
						Variables.tempBasicSprite = myManager.getSprite(Variables.firstSprite);
						Actions.addTimedTask(4, Variables.firstSprite, Variables.tempBasicSprite, Defines.unPrecise(2880000L), false);
						newSprite = LevelInitData.createAnimatableSprite (177, Indicators.getScreenPositionX(myManager), Indicators.getScreenPositionY(myManager), Integer.MAX_VALUE, false, ResourceManager.mySpriteToDefaultAnimationMapping[177], true);
						savedFirstSprite = Variables.firstSprite;
						savedFatherSprite = Variables.fatherSprite;
						Variables.fatherSprite = Variables.firstSprite;
						Variables.firstSprite = newSprite;
						Variables.tempBasicSprite = myManager.getSprite(Variables.firstSprite);
						// Right-aligns the child with a 57600 margin: x = canvasWidth −
						// spriteWidth − 57600.
						Actions.setPosition(Variables.tempBasicSprite, (int)((long)Indicators.getCanvasWidth(BasicCanvas.Canvas)-Indicators.getSpriteWidth(myManager, Variables.firstSprite)-57600L), 57600);
						Variables.firstSprite = savedFirstSprite;
						Variables.fatherSprite = savedFatherSprite;
						// This child is appended directly rather than through
						// createAnimatableSprite, so groupElementIndex is saved and pointed at it
						// too. All three globals are restored below.
						newSprite = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[267], 277, ResourceManager.mySpriteToDefaultAnimationMapping[277], 316800, 328320, 0, 0, Indicators.getScreenPositionX(myManager), Indicators.getScreenPositionY(myManager), Integer.MAX_VALUE, null, false));
						savedFirstSprite = Variables.firstSprite;
						savedFatherSprite = Variables.fatherSprite;
						savedGroupElementIndex = Variables.groupElementIndex;
						Variables.fatherSprite = Variables.firstSprite;
						Variables.firstSprite = newSprite;
						Variables.groupElementIndex = newSprite;
						onNewSprite(newSprite);
						Variables.tempBasicSprite = myManager.getSprite(Variables.firstSprite);
						// Starts the child fully off the left edge (x = −width − 43200) and 288000
						// above the bottom edge, before it begins moving along the path.
						Actions.setPosition(Variables.tempBasicSprite, (int)(0L-Indicators.getSpriteWidth(myManager, Variables.firstSprite)-43200L), (int)(Indicators.getCanvasHeight(BasicCanvas.Canvas)-288000L-Indicators.getSpriteHeight(myManager, Variables.firstSprite)));
						Actions.moveSpriteInPath(Variables.tempBasicSprite, Variables.__arraydataInt[46], 288000, 0, 3, true);
						Variables.firstSprite = savedFirstSprite;
						Variables.fatherSprite = savedFatherSprite;
						Variables.groupElementIndex = savedGroupElementIndex;
						break;
				
					case 8:
						myManager.getSpriteCanvas(Variables.firstSprite).setText(0, ResourceManager.getMutableString().append(ResourceManager.Strings[203]), false);
						myManager.getSpriteCanvas(Variables.firstSprite).setColors(0, Variables.__arraydataInt[41], Variables.__arraydataInt[41]);
						newSprite = LevelInitData.createCanvasOnlySprite (326, Indicators.getScreenPositionX(myManager), Indicators.getScreenPositionY(myManager), Integer.MAX_VALUE, false, true);
						savedFirstSprite = Variables.firstSprite;
						savedFatherSprite = Variables.fatherSprite;
						Variables.fatherSprite = Variables.firstSprite;
						Variables.firstSprite = newSprite;
						Variables.tempBasicSprite = myManager.getSprite(Variables.firstSprite);
						// The child's Z is set one step (2880) below the father's, so it draws
						// relative to the father. Its x is fixed at −5760 and its y follows the
						// father.
						Actions.setPosition(Variables.tempBasicSprite, (int)(-5760), Indicators.getSpritePositionY(myManager, Variables.fatherSprite));
						Actions.setPositionZ(myManager, Variables.tempBasicSprite, (int)(Indicators.getSpritePositionZ(myManager, Variables.fatherSprite)-2880L), false);
						Variables.firstSprite = savedFirstSprite;
						Variables.fatherSprite = savedFatherSprite;
						break;
				
					case 21:
						Actions.setPositionZ(myManager, Variables.tempBasicSprite, -288000, false);
						break;
				
					case 35:
						Actions.setPositionZ(myManager, Variables.tempBasicSprite, 11232000, false);
						break;
				
					case 232:
						Actions.setPositionZ(myManager, Variables.tempBasicSprite, 14976000, false);
						break;
				
					case 48:
						newSprite = LevelInitData.createCanvasOnlySprite (167, Indicators.getScreenPositionX(myManager), Indicators.getScreenPositionY(myManager), Integer.MAX_VALUE, false, true);
						savedFirstSprite = Variables.firstSprite;
						savedFatherSprite = Variables.fatherSprite;
						Variables.fatherSprite = Variables.firstSprite;
						Variables.firstSprite = newSprite;
						onNewSprite(newSprite);
						// SuperMath.abs on a positive constant leaves 345600 unchanged.
						CustomEventHandler._init__76(Variables.firstSprite, Indicators.getSpritePositionX(myManager, Variables.fatherSprite), 1419840L, 8640L, 2880L, (int)SuperMath.abs(345600L), 0L, 0L, 0L, 0L);
						Variables.firstSprite = savedFirstSprite;
						Variables.fatherSprite = savedFatherSprite;
						// By this point firstSprite has been restored, so it is the parent's
						// drawing that is destroyed, not the new child's.
						Actions.destroySpriteDrawing(myManager, Variables.firstSprite, true);
						break;
				
					case 47:
						newSprite = LevelInitData.createCanvasOnlySprite (167, Indicators.getScreenPositionX(myManager), Indicators.getScreenPositionY(myManager), Integer.MAX_VALUE, false, true);
						savedFirstSprite = Variables.firstSprite;
						savedFatherSprite = Variables.fatherSprite;
						Variables.fatherSprite = Variables.firstSprite;
						Variables.firstSprite = newSprite;
						onNewSprite(newSprite);
						// The sign of the father's property0 picks the direction argument, −2880
						// or 2880. Its magnitude is passed separately through abs. A value of
						// exactly 0 takes the positive branch.
						if(((MutableInteger)Variables.property0.get(Variables.fatherSprite)).Value<((long)0))
							{CustomEventHandler._init__76(Variables.firstSprite, Indicators.getSpritePositionX(myManager, Variables.fatherSprite), 1419840L, 11520L, -2880L, (int)SuperMath.abs((long)((MutableInteger)Variables.property0.get(Variables.fatherSprite)).Value), (int)((long)((MutableInteger)Variables.property1.get(Variables.fatherSprite)).Value), 0L, 0L, 0L);}
						else
							{CustomEventHandler._init__76(Variables.firstSprite, Indicators.getSpritePositionX(myManager, Variables.fatherSprite), 1419840L, 11520L, 2880L, (int)SuperMath.abs((long)((MutableInteger)Variables.property0.get(Variables.fatherSprite)).Value), (int)((long)((MutableInteger)Variables.property1.get(Variables.fatherSprite)).Value), 0L, 0L, 0L);}
						Variables.firstSprite = savedFirstSprite;
						Variables.fatherSprite = savedFatherSprite;
						Actions.destroySpriteDrawing(myManager, Variables.firstSprite, true);
						break;
				
					case 33:
						Actions.setVisibility(Variables.tempBasicSprite, false);
						newSprite = LevelInitData.createAnimatableSprite (292, Indicators.getScreenPositionX(myManager), Indicators.getScreenPositionY(myManager), Integer.MAX_VALUE, false, ResourceManager.mySpriteToDefaultAnimationMapping[292], true);
						savedFirstSprite = Variables.firstSprite;
						savedFatherSprite = Variables.fatherSprite;
						Variables.fatherSprite = Variables.firstSprite;
						Variables.firstSprite = newSprite;
						onNewSprite(newSprite);
						// The father's property3 records the child's width. The child's drawing is
						// then destroyed while firstSprite still names the child.
						ResourceManager.MutableIntegerPool.recycle((MutableInteger)Variables.property3.put(Variables.fatherSprite, ResourceManager.getMutableInteger().setValue(Indicators.getSpriteWidth(myManager, Variables.firstSprite))));
						Actions.destroySpriteDrawing(myManager, Variables.firstSprite, true);
						Variables.firstSprite = savedFirstSprite;
						Variables.fatherSprite = savedFatherSprite;
						// Runs after the restore, so _init__33 gets the parent sprite.
						CustomEventHandler._init__33(Variables.firstSprite);
						break;
				
					case 38:
						// Divides by global_intVolatile[3]. A zero there throws
						// ArithmeticException. For example, 8294400 / 2880 = 2880.
						CustomEventHandler._upd_bar__38(Variables.firstSprite, (int)(8294400L/Variables.global_intVolatile[3]));
						// Stores the sprite's x offset relative to the screen before the next line
						// moves it. The saved value stays valid after the move.
						ResourceManager.MutableIntegerPool.recycle((MutableInteger)Variables.property0.put(Variables.firstSprite, ResourceManager.getMutableInteger().setValue((int)((long)Indicators.getSpritePositionX(myManager, Variables.firstSprite)-Indicators.getScreenPositionX(myManager)))));
						Variables.tempBasicSprite = myManager.getSprite(Variables.firstSprite);
						// Parks the sprite just past the right edge of the visible screen: screenX
						// + canvasWidth.
						Actions.setPositionX(Variables.tempBasicSprite, (int)((long)Indicators.getScreenPositionX(myManager)+Indicators.getCanvasWidth(BasicCanvas.Canvas)));
						newSprite = LevelInitData.createAnimatableSprite (46, Indicators.getScreenPositionX(myManager), Indicators.getScreenPositionY(myManager), Integer.MAX_VALUE, false, ResourceManager.mySpriteToDefaultAnimationMapping[46], true);
						savedFirstSprite = Variables.firstSprite;
						savedFatherSprite = Variables.fatherSprite;
						Variables.fatherSprite = Variables.firstSprite;
						Variables.firstSprite = newSprite;
						Variables.tempBasicSprite = myManager.getSprite(Variables.firstSprite);
						Actions.setPosition(Variables.tempBasicSprite, Indicators.getSpritePositionX(myManager, Variables.fatherSprite), Indicators.getSpritePositionY(myManager, Variables.fatherSprite));
						Variables.firstSprite = savedFirstSprite;
						Variables.fatherSprite = savedFatherSprite;
						break;
				
					case 44:
						Actions.setVisibility(Variables.tempBasicSprite, false);
						CustomEventHandler._step1__44(Variables.firstSprite);
						break;
				
					case 338:
						// Group walk pattern: groupsLocked is raised around the loop so the group
						// is not restructured while it is walked. Slots holding −1 and frozen
						// sprites are skipped. After the decrement the count is clamped at 0, so
						// an unbalanced decrement never leaves it negative.
						groupVector = myManager.groupsArray[338];
						myManager.groupsLocked[338]++;
						{
							i = 0;
							while (i < groupVector.Size) {
								if (groupVector.Array[i] != -1 && myManager.getSprite(groupVector.Array[i]).isFrozen() == false){
									Variables.groupElementIndex = groupVector.Array[i];
									{
										collection = (SpriteCollection)Variables.property4.get(Variables.groupElementIndex);
										if(collection.LockDepth > 0)
											{Variables.property4.put(Variables.groupElementIndex, collection.clone());
											collection = (SpriteCollection)Variables.property4.get(Variables.groupElementIndex);}
										collection.clear();
									}
								}
								++i;
							}
						}
						myManager.groupsLocked[338]--;
						if(myManager.groupsLocked[338]<0){
							myManager.groupsLocked[338]=0;
						}
						groupVector = myManager.groupsArray[338];
						myManager.groupsLocked[338]++;
						{
							i = 0;
							while (i < groupVector.Size) {
								if (groupVector.Array[i] != -1 && myManager.getSprite(groupVector.Array[i]).isFrozen() == false){
									Variables.groupElementIndex = groupVector.Array[i];
									{
										collection = (SpriteCollection)Variables.property4.get(Variables.groupElementIndex);
										if(collection.LockDepth > 0)
											{Variables.property4.put(Variables.groupElementIndex, collection.clone());
											collection = (SpriteCollection)Variables.property4.get(Variables.groupElementIndex);}
										collection.addSprite(Variables.firstSprite);
									}
								}
								++i;
							}
						}
						myManager.groupsLocked[338]--;
						if(myManager.groupsLocked[338]<0){
							myManager.groupsLocked[338]=0;
						}
						groupVector = myManager.groupsArray[338];
						myManager.groupsLocked[338]++;
						{
							i = 0;
							while (i < groupVector.Size) {
								if (groupVector.Array[i] != -1 && myManager.getSprite(groupVector.Array[i]).isFrozen() == false){
									Variables.groupElementIndex = groupVector.Array[i];
									{
										// The third pass runs after every member's collection
										// holds the new sprite, so _GetID__338 sees the final
										// membership.
										CustomEventHandler._GetID__338(Variables.groupElementIndex);
									}
								}
								++i;
							}
						}
						myManager.groupsLocked[338]--;
						if(myManager.groupsLocked[338]<0){
							myManager.groupsLocked[338]=0;
						}
						// Adds 2880 to the sprite's own property5. property14 then mirrors the new
						// value.
						ResourceManager.MutableIntegerPool.recycle((MutableInteger)Variables.property5.put(Variables.firstSprite, ResourceManager.getMutableInteger().setValue(((MutableInteger)Variables.property5.get(Variables.firstSprite)).Value+2880)));
						ResourceManager.MutableIntegerPool.recycle((MutableInteger)Variables.property14.put(Variables.firstSprite, ResourceManager.getMutableInteger().setValue((int)((long)(((MutableInteger)Variables.property5.get(Variables.firstSprite))).Value))));
						Variables.tempBasicSprite = myManager.getSprite(Variables.firstSprite);
						// The final true argument is passed here and in a few other cases, where
						// most cases pass false. Keep it as it is when copying a case.
						Actions.setPositionZ(myManager, Variables.tempBasicSprite, 8640, true);
						CustomEventHandler._CreateParts__338(Variables.firstSprite);
						Variables.tempBasicSprite = myManager.getSprite(Variables.firstSprite);
						Actions.setVisibility(Variables.tempBasicSprite, false);
						// property5 equals 2880 here exactly when it was 0 before the increment
						// above. That case sets property6 to 0, and every other case sets it to
						// 2880.
						if(((MutableInteger)Variables.property5.get(Variables.firstSprite)).Value==((long)2880))
							{ResourceManager.MutableIntegerPool.recycle((MutableInteger)Variables.property6.put(Variables.firstSprite, ResourceManager.getMutableInteger().setValue(0)));}
						else
							{ResourceManager.MutableIntegerPool.recycle((MutableInteger)Variables.property6.put(Variables.firstSprite, ResourceManager.getMutableInteger().setValue(2880)));}
						break;
				
					case 40:
						myManager.getSpriteCanvas(Variables.firstSprite).setColor(0, 6, Variables.__arraydataInt[41]);
						if(Variables.global_intVolatile[0]==0)
							{myManager.getSpriteCanvas(Variables.firstSprite).setColor(0, 5, Variables.__arraydataInt[41]);}
						break;
				
					case 32:
						ResourceManager.MutableIntegerPool.recycle((MutableInteger)Variables.property0.put(Variables.firstSprite, ResourceManager.getMutableInteger().setValue(5760)));
						break;
				
					case 29:
						Actions.setPositionZ(myManager, Variables.tempBasicSprite, 8640000, false);
						if(Variables.global_intPersistent[2]!=2880)
							{Actions.destroySpriteDrawing(myManager, Variables.firstSprite, true);}
						myManager.getSpriteCanvas(Variables.firstSprite).setColor(0, 6, Variables.__arraydataInt[41]);
						if(Variables.global_intVolatile[0]==0)
							{myManager.getSpriteCanvas(Variables.firstSprite).setColor(0, 5, Variables.__arraydataInt[41]);}
						else
							{myManager.getSpriteCanvas(Variables.firstSprite).setColor(0, 5, Variables.__arraydataInt[43]);}
						break;
				
					case 303:
						myManager.getSpriteCanvas(Variables.firstSprite).setColors(0, Variables.__arraydataInt[41], Variables.__arraydataInt[41]);
						break;
				
					case 197:
						Actions.setAnimationSequenceRunOnce(myManager, Variables.tempBasicSprite, 2, true);
						break;
				
					case 25:
						Actions.setPositionZ(myManager, Variables.tempBasicSprite, -264960, false);
						break;
				
					case 28:
						Actions.setPositionZ(myManager, Variables.tempBasicSprite, -259200, false);
						break;
				
					case 83:
						Actions.setPositionZ(myManager, Variables.tempBasicSprite, 144000, false);
						break;
				
					case 253:
						Actions.setPositionZ(myManager, Variables.tempBasicSprite, 20160, false);
						groupVector = myManager.groupsArray[120];
						myManager.groupsLocked[120]++;
						{
							i = 0;
							while (i < groupVector.Size) {
								if (groupVector.Array[i] != -1 && myManager.getSprite(groupVector.Array[i]).isFrozen() == false){
									Variables.groupElementIndex = groupVector.Array[i];
									{
										ResourceManager.MutableIntegerPool.recycle((MutableInteger)Variables.property21.put(Variables.groupElementIndex, ResourceManager.getMutableInteger().setValue(((MutableInteger)Variables.property21.get(Variables.groupElementIndex)).Value+2880)));
									}
								}
								++i;
							}
						}
						myManager.groupsLocked[120]--;
						if(myManager.groupsLocked[120]<0){
							myManager.groupsLocked[120]=0;
						}
						break;
				
					case 101:
						// 2880L*w/5760L is half the sprite width. For example, w = 192000 gives
						// 57600 + 96000 = 153600.
						ResourceManager.MutableIntegerPool.recycle((MutableInteger)Variables.property4.put(Variables.firstSprite, ResourceManager.getMutableInteger().setValue((int)(57600L+2880L*Indicators.getSpriteWidth(myManager, Variables.firstSprite)/5760L))));
						ResourceManager.MutableIntegerPool.recycle((MutableInteger)Variables.property5.put(Variables.firstSprite, ResourceManager.getMutableInteger().setValue(115200)));
						break;
				
					case 257:
						myManager.getSpriteCanvas(Variables.firstSprite).setColor(0, 6, Variables.__arraydataInt[41]);
						if(Variables.global_intVolatile[0]==0)
							{myManager.getSpriteCanvas(Variables.firstSprite).setColor(0, 5, Variables.__arraydataInt[41]);}
						break;
				
					case 54:
						if(Variables.global_intPersistent[2]!=5760)
							{Actions.destroySpriteDrawing(myManager, Variables.firstSprite, true);}
						break;
				
					case 1:
						// With zero lives only the status bar is built. Otherwise a new sprite is
						// appended and initialised in its place. In both branches property1 then
						// records the elapsed time.
						if(AbstractCanvas.myLives==0L)
							{CustomEventHandler._BuildStatusBar__1(Variables.firstSprite, 0L);}
						else
							{newSprite = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[262], 334, ResourceManager.mySpriteToDefaultAnimationMapping[334], 2304000, 979200, 0, 0, Indicators.getScreenPositionX(myManager), Indicators.getScreenPositionY(myManager), Integer.MAX_VALUE, null, false));
							onNewSprite(newSprite);}
						ResourceManager.MutableIntegerPool.recycle((MutableInteger)Variables.property1.put(Variables.firstSprite, ResourceManager.getMutableInteger().setValue(Indicators.getTotalTimeElapsed(BasicCanvas.Canvas))));
						break;
				
					case 24:
						// Draws a random value from 0 to 11520. Only exact multiples of 2880 pick
						// a transform, and a result of 0 or any other value leaves the sprite
						// untransformed.
						ResourceManager.MutableIntegerPool.recycle((MutableInteger)Variables.property0.put(Variables.firstSprite, ResourceManager.getMutableInteger().setValue((int)((long)Indicators.genRandomPrecision(0, 11520L)+Indicators.getRandomSlotRounded(0)))));
						Actions.setPositionZ(myManager, Variables.tempBasicSprite, -279360, false);
						if(((MutableInteger)Variables.property0.get(Variables.firstSprite)).Value==2880)
							{Variables.tempBasicSprite = myManager.getSprite(Variables.firstSprite);
							Actions.transformSprite(Variables.tempBasicSprite, 2, false);}
						if(((MutableInteger)Variables.property0.get(Variables.firstSprite)).Value==5760)
							{Variables.tempBasicSprite = myManager.getSprite(Variables.firstSprite);
							Actions.transformSprite(Variables.tempBasicSprite, 5, false);}
						if(((MutableInteger)Variables.property0.get(Variables.firstSprite)).Value==8640)
							{Variables.tempBasicSprite = myManager.getSprite(Variables.firstSprite);
							Actions.transformSprite(Variables.tempBasicSprite, 3, false);}
						if(((MutableInteger)Variables.property0.get(Variables.firstSprite)).Value==11520)
							{Variables.tempBasicSprite = myManager.getSprite(Variables.firstSprite);
							Actions.transformSprite(Variables.tempBasicSprite, 6, false);}
						break;
				
					case 23:
						ResourceManager.MutableIntegerPool.recycle((MutableInteger)Variables.property0.put(Variables.firstSprite, ResourceManager.getMutableInteger().setValue((int)((long)Indicators.genRandomPrecision(0, 11520L)+Indicators.getRandomSlotRounded(0)))));
						Actions.setPositionZ(myManager, Variables.tempBasicSprite, -282240, false);
						if(((MutableInteger)Variables.property0.get(Variables.firstSprite)).Value==2880)
							{Variables.tempBasicSprite = myManager.getSprite(Variables.firstSprite);
							Actions.transformSprite(Variables.tempBasicSprite, 2, false);}
						if(((MutableInteger)Variables.property0.get(Variables.firstSprite)).Value==5760)
							{Variables.tempBasicSprite = myManager.getSprite(Variables.firstSprite);
							Actions.transformSprite(Variables.tempBasicSprite, 5, false);}
						if(((MutableInteger)Variables.property0.get(Variables.firstSprite)).Value==8640)
							{Variables.tempBasicSprite = myManager.getSprite(Variables.firstSprite);
							Actions.transformSprite(Variables.tempBasicSprite, 3, false);}
						if(((MutableInteger)Variables.property0.get(Variables.firstSprite)).Value==11520)
							{Variables.tempBasicSprite = myManager.getSprite(Variables.firstSprite);
							Actions.transformSprite(Variables.tempBasicSprite, 6, false);}
						break;
				
					case 26:
						// The delay is random between 864000 and 1440000 and is converted with
						// unPrecise before being passed to the timed task.
						Actions.addTimedTask(32, Variables.firstSprite, Variables.tempBasicSprite, Defines.unPrecise((long)Indicators.genRandomPrecision(0, 864000L, 1440000L)+Indicators.getRandomSlotRounded(0)), false);
						break;
				
					case 85:
						if(Variables.global_intVolatile[0]==0)
							{Variables.tempBasicSprite = myManager.getSprite(Variables.firstSprite);
							Actions.setVisibility(Variables.tempBasicSprite, false);}
						break;
				
					case 128:
						Actions.setPositionZ(myManager, Variables.tempBasicSprite, 590400, false);
						break;
				
					case 213:
						Actions.preloadSoundAction(13, 0);
						break;
				
					case 11:
						Actions.destroySpriteDrawing(myManager, Variables.firstSprite, true);
						break;
				
					case 292:
						Actions.setPositionZ(myManager, Variables.tempBasicSprite, -28800000, false);
						break;
				
					case 230:
						Actions.setPositionZ(myManager, Variables.tempBasicSprite, 28800000, false);
						break;
				
					case 340:
						Actions.setPositionZ(myManager, Variables.tempBasicSprite, 8640, true);
						Actions.setAnimationSequenceRunOnce(myManager, Variables.tempBasicSprite, 2, true);
						break;
				
					case 206:
						Actions.setAnimationSequenceRunOnce(myManager, Variables.tempBasicSprite, 14, true);
						break;
				
					case 108:
						Actions.setPositionZ(myManager, Variables.tempBasicSprite, 587520, false);
						break;
				
					case 173:
						if(Variables.global_intVolatile[0]==0)
							{myManager.getSpriteCanvas(Variables.firstSprite).setColors(0, Variables.__arraydataInt[41], Variables.__arraydataInt[41]);}
						break;
				
					case 106:
						Actions.setAnimationSequenceRunOnce(myManager, Variables.tempBasicSprite, 2, true);
						Actions.setPositionZ(myManager, Variables.tempBasicSprite, 1019520, false);
						break;
				
					case 217:
						Actions.setAnimationSequenceRunOnce(myManager, Variables.tempBasicSprite, 2, true);
						Actions.setPositionZ(myManager, Variables.tempBasicSprite, 43202880, false);
						break;
				
					case 37:
						CustomEventHandler._upd__37(Variables.firstSprite, 0L);
						break;
				
					case 67:
						Actions.setPositionZ(myManager, Variables.tempBasicSprite, 316800, false);
						break;
				
					case 131:
						Actions.setAnimationSequenceRunOnce(myManager, Variables.tempBasicSprite, 2, true);
						break;
				
					case 49:
						CustomEventHandler._create_skin__49(Variables.firstSprite, 0L);
						myManager.getSpriteCanvas(Variables.firstSprite).setColor(0, 6, Variables.__arraydataInt[41]);
						if((Variables.global_intVolatile[0]==0)&&(Variables.global_intVolatile[6]==0))
							{myManager.getSpriteCanvas(Variables.firstSprite).setColor(0, 5, Variables.__arraydataInt[41]);}
						else
							{myManager.getSpriteCanvas(Variables.firstSprite).setColor(0, 5, Variables.__arraydataInt[42]);}
						break;
				
					case 63:
						// When global_intCloud[55] is 2880 the sprite sits centred horizontally
						// and 14400 above the bottom edge. Otherwise it is centred on both axes.
						// For example, canvas 960000 and sprite 192000 give x = screenX + 480000 −
						// 96000.
						if(Variables.global_intCloud[55]==2880)
							{Variables.tempBasicSprite = myManager.getSprite(Variables.firstSprite);
							Actions.setPosition(Variables.tempBasicSprite, (int)(Indicators.getScreenPositionX(myManager)+2880L*Indicators.getCanvasWidth(BasicCanvas.Canvas)/5760L-2880L*Indicators.getSpriteWidth(myManager, Variables.firstSprite)/5760L), (int)((long)Indicators.getScreenPositionY(myManager)+Indicators.getCanvasHeight(BasicCanvas.Canvas)-Indicators.getSpriteHeight(myManager, Variables.firstSprite)-14400L));}
						else
							{Variables.tempBasicSprite = myManager.getSprite(Variables.firstSprite);
							Actions.setPosition(Variables.tempBasicSprite, (int)(Indicators.getScreenPositionX(myManager)+2880L*Indicators.getCanvasWidth(BasicCanvas.Canvas)/5760L-2880L*Indicators.getSpriteWidth(myManager, Variables.firstSprite)/5760L), (int)(Indicators.getScreenPositionY(myManager)+2880L*Indicators.getCanvasHeight(BasicCanvas.Canvas)/5760L-2880L*Indicators.getSpriteHeight(myManager, Variables.firstSprite)/5760L));}
						newSprite = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[268], 95, ResourceManager.mySpriteToDefaultAnimationMapping[95], 1342080, 1071360, 0, 0, Indicators.getScreenPositionX(myManager), Indicators.getScreenPositionY(myManager), Integer.MAX_VALUE, null, false));
						savedFirstSprite = Variables.firstSprite;
						savedFatherSprite = Variables.fatherSprite;
						savedGroupElementIndex = Variables.groupElementIndex;
						Variables.fatherSprite = Variables.firstSprite;
						Variables.firstSprite = newSprite;
						Variables.groupElementIndex = newSprite;
						Variables.tempBasicSprite = myManager.getSprite(Variables.firstSprite);
						// Centres the child on the father: fatherX + fatherWidth/2 − childWidth/2,
						// and the same on the y axis.
						Actions.setPosition(Variables.tempBasicSprite, (int)(Indicators.getSpritePositionX(myManager, Variables.fatherSprite)+2880L*Indicators.getSpriteWidth(myManager, Variables.fatherSprite)/5760L-2880L*Indicators.getSpriteWidth(myManager, Variables.firstSprite)/5760L), (int)(Indicators.getSpritePositionY(myManager, Variables.fatherSprite)+2880L*Indicators.getSpriteHeight(myManager, Variables.fatherSprite)/5760L-2880L*Indicators.getSpriteHeight(myManager, Variables.firstSprite)/5760L));
						collection = (SpriteCollection)Variables.property23.get(Variables.fatherSprite);
						if(collection.LockDepth > 0)
							{Variables.property23.put(Variables.fatherSprite, collection.clone());
							collection = (SpriteCollection)Variables.property23.get(Variables.fatherSprite);}
						collection.addSprite(Variables.firstSprite);
						// Keeps the child one step (2880) behind the father in Z.
						Actions.setPositionZ(myManager, Variables.tempBasicSprite, (int)(Indicators.getSpritePositionZ(myManager, Variables.fatherSprite)-2880L), false);
						Variables.firstSprite = savedFirstSprite;
						Variables.fatherSprite = savedFatherSprite;
						Variables.groupElementIndex = savedGroupElementIndex;
						break;
				
					case 119:
						Actions.setAnimationSequenceRunOnce(myManager, Variables.tempBasicSprite, 2, true);
						Actions.setPositionZ(myManager, Variables.tempBasicSprite, 576000, false);
						break;
				
					case 99:
						Actions.setPositionZ(myManager, Variables.tempBasicSprite, 288000, false);
						break;
				
					case 231:
						Actions.setPositionZ(myManager, Variables.tempBasicSprite, 14400000, false);
						break;
				
					case 12:
						Actions.destroySpriteDrawing(myManager, Variables.firstSprite, true);
						break;
				
					case 126:
						Actions.setAnimationSequenceRunOnce(myManager, Variables.tempBasicSprite, 2, true);
						break;
				
					case 260:
						Actions.setPositionZ(myManager, Variables.tempBasicSprite, 313920, false);
						newSprite = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[266], 262, ResourceManager.mySpriteToDefaultAnimationMapping[262], 92160, 83520, 0, 0, Indicators.getScreenPositionX(myManager), Indicators.getScreenPositionY(myManager), Integer.MAX_VALUE, null, false));
						savedFirstSprite = Variables.firstSprite;
						savedFatherSprite = Variables.fatherSprite;
						savedGroupElementIndex = Variables.groupElementIndex;
						Variables.fatherSprite = Variables.firstSprite;
						Variables.firstSprite = newSprite;
						Variables.groupElementIndex = newSprite;
						Variables.tempBasicSprite = myManager.getSprite(Variables.firstSprite);
						Actions.setPositionZ(myManager, Variables.tempBasicSprite, 316800, false);
						collection = (SpriteCollection)Variables.property1.get(Variables.fatherSprite);
						if(collection.LockDepth > 0)
							{Variables.property1.put(Variables.fatherSprite, collection.clone());
							collection = (SpriteCollection)Variables.property1.get(Variables.fatherSprite);}
						collection.addSprite(Variables.firstSprite);
						Variables.firstSprite = savedFirstSprite;
						Variables.fatherSprite = savedFatherSprite;
						Variables.groupElementIndex = savedGroupElementIndex;
						break;
				
					case 220:
						Actions.setAnimationSequenceRunOnce(myManager, Variables.tempBasicSprite, 2, true);
						Actions.setPositionZ(myManager, Variables.tempBasicSprite, 2880000, false);
						break;
				
					case 267:
						Actions.setAnimationSequenceRunOnce(myManager, Variables.tempBasicSprite, 2, true);
						break;
				
					case 265:
						Actions.setPositionZ(myManager, Variables.tempBasicSprite, 276480, false);
						break;
				
					case 123:
						Actions.setAnimationSequenceRunOnce(myManager, Variables.tempBasicSprite, 2, true);
						break;
				
					case 39:
						Actions.setVisibility(Variables.tempBasicSprite, false);
						break;
				
					case 36:
						// appendPrecised formats the level number from global_intVolatile[3]. The
						// last argument is true here, unlike the other setText call.
						myManager.getSpriteCanvas(Variables.firstSprite).setText(0, ResourceManager.getMutableString().append("LEVEL ").appendPrecised(Variables.global_intVolatile[3]), true);
						break;
				
					case 137:
						Actions.setVisibility(Variables.tempBasicSprite, false);
						break;
				
					case 268:
						Actions.setPositionZ(myManager, Variables.tempBasicSprite, 17280, false);
						break;
				
					case 93:
						Actions.setVisibility(Variables.tempBasicSprite, false);
						Actions.addTimedTask(14, Variables.firstSprite, Variables.tempBasicSprite, 1, false);
						break;
				
					case 45:
						myManager.getSpriteCanvas(Variables.firstSprite).setColor(0, 6, Variables.__arraydataInt[41]);
						break;
				
					case 15:
						Actions.destroySpriteDrawing(myManager, Variables.firstSprite, true);
						break;
				
					case 55:
						// The break inside the braces ends case 55 early. With
						// global_intPersistent[2] at 2880 the sprite's drawing is destroyed and it
						// never joins the group-58 collections.
						if(Variables.global_intPersistent[2]==2880)
							{Actions.destroySpriteDrawing(myManager, Variables.firstSprite, true);
							break;}
						groupVector = myManager.groupsArray[58];
						myManager.groupsLocked[58]++;
						{
							i = 0;
							while (i < groupVector.Size) {
								if (groupVector.Array[i] != -1 && myManager.getSprite(groupVector.Array[i]).isFrozen() == false){
									Variables.groupElementIndex = groupVector.Array[i];
									{
										collection = (SpriteCollection)Variables.property41.get(Variables.groupElementIndex);
										if(collection.LockDepth > 0)
											{Variables.property41.put(Variables.groupElementIndex, collection.clone());
											collection = (SpriteCollection)Variables.property41.get(Variables.groupElementIndex);}
										collection.addSprite(Variables.firstSprite);
									}
								}
								++i;
							}
						}
						myManager.groupsLocked[58]--;
						if(myManager.groupsLocked[58]<0){
							myManager.groupsLocked[58]=0;
						}
						break;
				
					case 66:
						Actions.setPositionZ(myManager, Variables.tempBasicSprite, 2880000, false);
						break;
				
					case 175:
						Actions.setPositionZ(myManager, Variables.tempBasicSprite, 288000000, false);
						break;
				
					case 43:
						Actions.setPositionZ(myManager, Variables.tempBasicSprite, 276480, false);
						break;
				
					case 120:
						Actions.setVisibility(Variables.tempBasicSprite, false);
						CustomEventHandler._init__120(Variables.firstSprite);
						break;
				
					case 34:
						Actions.setVisibility(Variables.tempBasicSprite, false);
						// Sound is played and loaded only when global_intVolatile[4] is 28800 or
						// 31680. Any other value leaves the sprite hidden and does nothing more.
						if((Variables.global_intVolatile[4]!=28800)&&(Variables.global_intVolatile[4]!=31680))
							{break;}
						Actions.playSoundAction(0, 34, 1, true);
						CustomEventHandler._load_sounds__34(Variables.firstSprite);
						break;
				
					case 104:
						Actions.setAnimationSequenceRunOnce(myManager, Variables.tempBasicSprite, 4, true);
						break;
				
					case 13:
						Actions.destroySpriteDrawing(myManager, Variables.firstSprite, true);
						break;
				
					case 98:
						myManager.getSpriteCanvas(Variables.firstSprite).setColor(0, 6, Variables.__arraydataInt[41]);
						if(Variables.global_intVolatile[0]==0)
							{myManager.getSpriteCanvas(Variables.firstSprite).setColor(0, 5, Variables.__arraydataInt[41]);}
						else
							{myManager.getSpriteCanvas(Variables.firstSprite).setColor(0, 5, Variables.__arraydataInt[45]);}
						break;
				
					case 236:
						Actions.setPositionZ(myManager, Variables.tempBasicSprite, -28800, false);
						break;
				
					case 96:
						myManager.getSpriteCanvas(Variables.firstSprite).setColor(0, 6, Variables.__arraydataInt[41]);
						if(Variables.global_intVolatile[0]==0)
							{myManager.getSpriteCanvas(Variables.firstSprite).setColor(0, 5, Variables.__arraydataInt[41]);}
						else
							{myManager.getSpriteCanvas(Variables.firstSprite).setColor(0, 5, Variables.__arraydataInt[45]);}
						break;
				
					case 125:
						Actions.setAnimationSequenceRunOnce(myManager, Variables.tempBasicSprite, 2, true);
						Actions.setPositionZ(myManager, Variables.tempBasicSprite, 290880, false);
						break;
				
					case 211:
						Actions.preloadSoundAction(12, 0);
						break;
				
					case 234:
						myManager.getSpriteCanvas(Variables.firstSprite).setColor(0, 6, Variables.__arraydataInt[41]);
						if((Variables.global_intVolatile[0]==0)&&(Variables.global_intVolatile[6]==0))
							{myManager.getSpriteCanvas(Variables.firstSprite).setColor(0, 5, Variables.__arraydataInt[41]);}
						else
							{myManager.getSpriteCanvas(Variables.firstSprite).setColor(0, 5, Variables.__arraydataInt[42]);}
						break;
				
					case 291:
						myManager.getSpriteCanvas(Variables.firstSprite).setColor(0, 6, Variables.__arraydataInt[41]);
						if(Variables.global_intVolatile[0]==0)
							{myManager.getSpriteCanvas(Variables.firstSprite).setColor(0, 5, Variables.__arraydataInt[41]);}
						break;
				
					case 115:
						if(Variables.global_intVolatile[0]==0)
							{myManager.getSpriteCanvas(Variables.firstSprite).setColors(0, Variables.__arraydataInt[41], Variables.__arraydataInt[41]);}
						break;
				
					case 42:
						if(Variables.global_intVolatile[0]==0)
							{myManager.getSpriteCanvas(Variables.firstSprite).setColors(0, Variables.__arraydataInt[41], Variables.__arraydataInt[41]);}
						break;
				
					case 170:
						myManager.getSpriteCanvas(Variables.firstSprite).setColors(0, Variables.__arraydataInt[41], Variables.__arraydataInt[41]);
						break;
				
					case 41:
						Actions.setPositionZ(myManager, Variables.tempBasicSprite, 2880000, false);
						Actions.destroySpriteDrawing(myManager, Variables.firstSprite, true);
						break;
				
					case 6:
						Actions.setVisibility(Variables.tempBasicSprite, false);
						CustomEventHandler._init__6(Variables.firstSprite);
						break;
				
					case 111:
						if(Variables.global_intVolatile[0]==0)
							{myManager.getSpriteCanvas(Variables.firstSprite).setColors(0, Variables.__arraydataInt[41], Variables.__arraydataInt[41]);}
						break;
				
					case 325:
						Actions.setCrossPromotionSkin(Variables.firstSprite);
						break;
				
					case 30:
						Actions.setPositionZ(myManager, Variables.tempBasicSprite, 11234880, false);
						break;
				
					case 293:
						myManager.getSpriteCanvas(Variables.firstSprite).setColor(0, 6, Variables.__arraydataInt[41]);
						if((Variables.global_intVolatile[0]==0)&&(Variables.global_intVolatile[6]==0))
							{myManager.getSpriteCanvas(Variables.firstSprite).setColor(0, 5, Variables.__arraydataInt[41]);}
						else
							{myManager.getSpriteCanvas(Variables.firstSprite).setColor(0, 5, Variables.__arraydataInt[42]);}
						break;
				
					case 133:
						Actions.setAnimationSequenceRunOnce(myManager, Variables.tempBasicSprite, 2, true);
						break;
				
					case 302:
						Actions.setPositionZ(myManager, Variables.tempBasicSprite, 28797120, false);
						Actions.setVisibility(Variables.tempBasicSprite, false);
						break;
				
					case 109:
						Actions.setVisibility(Variables.tempBasicSprite, false);
						break;
				
					case 118:
						Actions.setPositionZ(myManager, Variables.tempBasicSprite, 276480, false);
						Actions.setAnimationSequenceRunOnce(myManager, Variables.tempBasicSprite, 7, true);
						break;
				
					case 139:
						Actions.setPositionZ(myManager, Variables.tempBasicSprite, 596160, false);
						break;
				
					case 51:
						if(Variables.global_intPersistent[2]!=11520)
							{Actions.destroySpriteDrawing(myManager, Variables.firstSprite, true);}
						break;
				
					case 77:
						Actions.setPositionZ(myManager, Variables.tempBasicSprite, 279360, false);
						break;
				
					case 322:
						Actions.setVisibility(Variables.tempBasicSprite, false);
						break;
				
					case 20:
						newSprite = LevelInitData.createAnimatableSprite (302, Indicators.getScreenPositionX(myManager), Indicators.getScreenPositionY(myManager), Integer.MAX_VALUE, false, ResourceManager.mySpriteToDefaultAnimationMapping[302], true);
						savedFirstSprite = Variables.firstSprite;
						savedFatherSprite = Variables.fatherSprite;
						Variables.fatherSprite = Variables.firstSprite;
						Variables.firstSprite = newSprite;
						onNewSprite(newSprite);
						// Records the child's width on the father before the child's drawing is
						// destroyed.
						ResourceManager.MutableIntegerPool.recycle((MutableInteger)Variables.property12.put(Variables.fatherSprite, ResourceManager.getMutableInteger().setValue(Indicators.getSpriteWidth(myManager, Variables.firstSprite))));
						Actions.destroySpriteDrawing(myManager, Variables.firstSprite, true);
						Variables.firstSprite = savedFirstSprite;
						Variables.fatherSprite = savedFatherSprite;
						// Fetched again after the restore, because the nested init replaced
						// tempBasicSprite with the child.
						Variables.tempBasicSprite = myManager.getSprite(Variables.firstSprite);
						// The delay is random between 8640000 and 14400000 before unPrecise is
						// applied.
						Actions.addTimedTask(53, Variables.firstSprite, Variables.tempBasicSprite, Defines.unPrecise((long)Indicators.genRandomPrecision(0, 8640000L, 14400000L)+Indicators.getRandomSlotRounded(0)), false);
						Variables.global_intVolatile[10] = 0;
						Variables.global_intPersistent[0] = 0;
						groupVector = myManager.groupsArray[10];
						myManager.groupsLocked[10]++;
						{
							i = 0;
							while (i < groupVector.Size) {
								if (groupVector.Array[i] != -1 && myManager.getSprite(groupVector.Array[i]).isFrozen() == false){
									Variables.groupElementIndex = groupVector.Array[i];
									{
										CustomEventHandler._show_ad__10(Variables.groupElementIndex, 2880L, 11520L);
									}
								}
								++i;
							}
						}
						myManager.groupsLocked[10]--;
						if(myManager.groupsLocked[10]<0){
							myManager.groupsLocked[10]=0;
						}
						CustomEventHandler._buildLevelSelection__20(Variables.firstSprite);
						groupVector = myManager.groupsArray[304];
						myManager.groupsLocked[304]++;
						{
							i = 0;
							while (i < groupVector.Size) {
								if (groupVector.Array[i] != -1 && myManager.getSprite(groupVector.Array[i]).isFrozen() == false){
									Variables.groupElementIndex = groupVector.Array[i];
									{
										currentVariableId = Variables.groupElementIndex;
										// Writes 2880 to property1 of each group-304 member. The
										// change event fires only when the stored value actually
										// changes, so writing the same value again raises no
										// event.
										oldValue = ((MutableInteger)Variables.property1.get(Variables.groupElementIndex)).Value;
										newValue = 2880;
										ResourceManager.MutableIntegerPool.recycle((MutableInteger)Variables.property1.put(Variables.groupElementIndex, ResourceManager.getMutableInteger().setValue(newValue)));
										if(oldValue!=newValue)
											{BasicCanvas.Canvas.variableChangedEvent(6, currentVariableId);}
									}
								}
								++i;
							}
						}
						myManager.groupsLocked[304]--;
						if(myManager.groupsLocked[304]<0){
							myManager.groupsLocked[304]=0;
						}
						groupVector = myManager.groupsArray[304];
						myManager.groupsLocked[304]++;
						{
							i = 0;
							while (i < groupVector.Size) {
								if (groupVector.Array[i] != -1 && myManager.getSprite(groupVector.Array[i]).isFrozen() == false){
									Variables.groupElementIndex = groupVector.Array[i];
									{
										currentVariableId = Variables.groupElementIndex;
										oldValue = ((MutableInteger)Variables.property4.get(Variables.groupElementIndex)).Value;
										newValue = 0;
										ResourceManager.MutableIntegerPool.recycle((MutableInteger)Variables.property4.put(Variables.groupElementIndex, ResourceManager.getMutableInteger().setValue(newValue)));
										if(oldValue!=newValue)
											{BasicCanvas.Canvas.variableChangedEvent(5, currentVariableId);}
									}
								}
								++i;
							}
						}
						myManager.groupsLocked[304]--;
						if(myManager.groupsLocked[304]<0){
							myManager.groupsLocked[304]=0;
						}
						// Creates two group-304 sprites: one right-aligned at canvasWidth − width
						// − 28800, one at x = 28800. Both are at y = 604800. They differ only in
						// the sign of property2, property3 and property4.
						newSprite = LevelInitData.createAnimatableSprite (304, Indicators.getScreenPositionX(myManager), Indicators.getScreenPositionY(myManager), Integer.MAX_VALUE, false, ResourceManager.mySpriteToDefaultAnimationMapping[304], true);
						savedFirstSprite = Variables.firstSprite;
						savedFatherSprite = Variables.fatherSprite;
						Variables.fatherSprite = Variables.firstSprite;
						Variables.firstSprite = newSprite;
						Variables.tempBasicSprite = myManager.getSprite(Variables.firstSprite);
						Actions.setPosition(Variables.tempBasicSprite, (int)((long)Indicators.getCanvasWidth(BasicCanvas.Canvas)-Indicators.getSpriteWidth(myManager, Variables.firstSprite)-28800L), 604800);
						ResourceManager.MutableIntegerPool.recycle((MutableInteger)Variables.property2.put(Variables.firstSprite, ResourceManager.getMutableInteger().setValue(2880)));
						ResourceManager.MutableIntegerPool.recycle((MutableInteger)Variables.property3.put(Variables.firstSprite, ResourceManager.getMutableInteger().setValue(2880)));
						CustomEventHandler._init__300(Variables.firstSprite);
						Variables.firstSprite = savedFirstSprite;
						Variables.fatherSprite = savedFatherSprite;
						newSprite = LevelInitData.createAnimatableSprite (304, Indicators.getScreenPositionX(myManager), Indicators.getScreenPositionY(myManager), Integer.MAX_VALUE, false, ResourceManager.mySpriteToDefaultAnimationMapping[304], true);
						savedFirstSprite = Variables.firstSprite;
						savedFatherSprite = Variables.fatherSprite;
						Variables.fatherSprite = Variables.firstSprite;
						Variables.firstSprite = newSprite;
						Variables.tempBasicSprite = myManager.getSprite(Variables.firstSprite);
						Actions.setPosition(Variables.tempBasicSprite, 28800, 604800);
						ResourceManager.MutableIntegerPool.recycle((MutableInteger)Variables.property2.put(Variables.firstSprite, ResourceManager.getMutableInteger().setValue(-2880)));
						ResourceManager.MutableIntegerPool.recycle((MutableInteger)Variables.property3.put(Variables.firstSprite, ResourceManager.getMutableInteger().setValue(-2880)));
						// This change event is raised here rather than by init because the value
						// is written directly. It fires only if property4 was not already −2880.
						currentVariableId = Variables.firstSprite;
						oldValue = ((MutableInteger)Variables.property4.get(Variables.firstSprite)).Value;
						newValue = -2880;
						ResourceManager.MutableIntegerPool.recycle((MutableInteger)Variables.property4.put(Variables.firstSprite, ResourceManager.getMutableInteger().setValue(newValue)));
						if(oldValue!=newValue)
							{BasicCanvas.Canvas.variableChangedEvent(5, currentVariableId);}
						CustomEventHandler._init__300(Variables.firstSprite);
						Variables.firstSprite = savedFirstSprite;
						Variables.fatherSprite = savedFatherSprite;
						newSprite = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[265], 94, ResourceManager.mySpriteToDefaultAnimationMapping[94], 440640, 129600, 0, 0, Indicators.getScreenPositionX(myManager), Indicators.getScreenPositionY(myManager), Integer.MAX_VALUE, Variables.__arraydataInt[1], false));
						savedFirstSprite = Variables.firstSprite;
						savedFatherSprite = Variables.fatherSprite;
						savedGroupElementIndex = Variables.groupElementIndex;
						Variables.fatherSprite = Variables.firstSprite;
						Variables.firstSprite = newSprite;
						Variables.groupElementIndex = newSprite;
						// groupElementIndex points at the new sprite here, so initParams
						// configures that sprite's canvas.
						myManager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[90]);
						ResourceManager.MutableIntegerPool.recycle((MutableInteger)Variables.property0.put(Variables.firstSprite, ResourceManager.getMutableInteger().setValue(46080)));
						Variables.tempBasicSprite = myManager.getSprite(Variables.firstSprite);
						// Horizontally centred, with the bottom edge 115200 above the screen's
						// bottom: y = screenY + canvasHeight − 115200 − height.
						Actions.setPosition(Variables.tempBasicSprite, (int)(Indicators.getScreenPositionX(myManager)+2880L*Indicators.getCanvasWidth(BasicCanvas.Canvas)/5760L-2880L*Indicators.getSpriteWidth(myManager, Variables.firstSprite)/5760L), (int)(Indicators.getScreenPositionY(myManager)+Indicators.getCanvasHeight(BasicCanvas.Canvas)-115200L-Indicators.getSpriteHeight(myManager, Variables.firstSprite)));
						Variables.firstSprite = savedFirstSprite;
						Variables.fatherSprite = savedFatherSprite;
						Variables.groupElementIndex = savedGroupElementIndex;
						groupVector = myManager.groupsArray[299];
						myManager.groupsLocked[299]++;
						{
							i = 0;
							while (i < groupVector.Size) {
								if (groupVector.Array[i] != -1 && myManager.getSprite(groupVector.Array[i]).isFrozen() == false){
									Variables.groupElementIndex = groupVector.Array[i];
									{
										currentVariableId = Variables.groupElementIndex;
										oldValue = ((MutableInteger)Variables.property9.get(Variables.groupElementIndex)).Value;
										// firstSprite has been restored by now, so every group-299
										// member copies property10 of the sprite being
										// initialised, not of the last child created.
										newValue = (int)(long)((MutableInteger)Variables.property10.get(Variables.firstSprite)).Value;
										ResourceManager.MutableIntegerPool.recycle((MutableInteger)Variables.property9.put(Variables.groupElementIndex, ResourceManager.getMutableInteger().setValue(newValue)));
										if(oldValue!=newValue)
											{BasicCanvas.Canvas.variableChangedEvent(3, currentVariableId);}
									}
								}
								++i;
							}
						}
						myManager.groupsLocked[299]--;
						if(myManager.groupsLocked[299]<0){
							myManager.groupsLocked[299]=0;
						}
						break;
				
					case 327:
						myManager.getSpriteCanvas(Variables.firstSprite).setColors(0, Variables.__arraydataInt[41], Variables.__arraydataInt[41]);
						groupVector = myManager.groupsArray[8];
						myManager.groupsLocked[8]++;
						{
							i = 0;
							while (i < groupVector.Size) {
								if (groupVector.Array[i] != -1 && myManager.getSprite(groupVector.Array[i]).isFrozen() == false){
									Variables.groupElementIndex = groupVector.Array[i];
									{
										Variables.tempBasicSprite = myManager.getSprite(Variables.groupElementIndex);
										Actions.setVisibility(Variables.tempBasicSprite, false);
									}
								}
								++i;
							}
						}
						myManager.groupsLocked[8]--;
						if(myManager.groupsLocked[8]<0){
							myManager.groupsLocked[8]=0;
						}
						break;
				
					case 122:
						Actions.setAnimationSequenceRunOnce(myManager, Variables.tempBasicSprite, 2, true);
						break;
				
					case 343:
						Actions.setPositionZ(myManager, Variables.tempBasicSprite, 17280, true);
						Actions.setAnimationSequenceRunOnce(myManager, Variables.tempBasicSprite, 2, true);
						break;
				
					case 78:
						Actions.setAnimationSequenceRunOnce(myManager, Variables.tempBasicSprite, 2, true);
						Actions.setPositionZ(myManager, Variables.tempBasicSprite, 282240, false);
						break;
				
					case 277:
						Actions.addTimedTask(48, Variables.firstSprite, Variables.tempBasicSprite, 1000, false);
						break;
				
					case 344:
						Actions.setPositionZ(myManager, Variables.tempBasicSprite, 2880, true);
						Actions.setAnimationSequenceRunOnce(myManager, Variables.tempBasicSprite, 2, true);
						break;
				
					case 271:
						Actions.setPositionZ(myManager, Variables.tempBasicSprite, 593280, false);
						break;
				
					case 341:
						// Param 1 is half the sprite width minus half of property1, which centres
						// a span of width property1 inside the sprite. Param 3 is property1
						// itself.
						myManager.getSpriteCanvas(Variables.firstSprite).setParam(0, 1, (int)(2880L*Indicators.getSpriteWidth(myManager, Variables.firstSprite)/5760L-2880L*((MutableInteger)Variables.property1.get(Variables.firstSprite)).Value/5760L), false);
						myManager.getSpriteCanvas(Variables.firstSprite).setParam(0, 2, 0, false);
						myManager.getSpriteCanvas(Variables.firstSprite).setParam(0, 3, (int)((long)(((MutableInteger)Variables.property1.get(Variables.firstSprite))).Value), false);
						break;
				
					case 10:
						Actions.setVisibility(Variables.tempBasicSprite, false);
						Variables.global_intVolatile[10] = 0;
						break;
				
					case 14:
						Actions.setPositionZ(myManager, Variables.tempBasicSprite, 2880, false);
						Actions.addTimedTask(41, Variables.firstSprite, Variables.tempBasicSprite, Defines.unPrecise((long)Indicators.genRandomPrecision(0, 11520000L, 34560000L)+Indicators.getRandomSlotRounded(0)), false);
						break;
				
					case 27:
						Actions.setPositionZ(myManager, Variables.tempBasicSprite, -285120, false);
						break;
				
					case 31:
						Actions.setPositionZ(myManager, Variables.tempBasicSprite, 2880000, false);
						break;
				
					case 50:
						CustomEventHandler._init__50(Variables.firstSprite);
						Actions.destroySpriteDrawing(myManager, Variables.firstSprite, true);
						break;
				
					case 52:
						Actions.setPositionZ(myManager, Variables.tempBasicSprite, 8640000, false);
						// This loop walks group 51 with groupElementIndexSecond instead.
						// groupElementIndex, which an outer walk may be using, stays untouched.
						// The second index is restored right after the loop.
						savedGroupElementSecondIndex = Variables.groupElementIndexSecond;
						groupVector = myManager.groupsArray[51];
						myManager.groupsLocked[51]++;
						{
							i = 0;
							while (i < groupVector.Size) {
								if (groupVector.Array[i] != -1 && myManager.getSprite(groupVector.Array[i]).isFrozen() == false){
									Variables.groupElementIndexSecond = groupVector.Array[i];
									{
										collection = (SpriteCollection)Variables.property1.get(Variables.firstSprite);
										if(collection.LockDepth > 0)
											{Variables.property1.put(Variables.firstSprite, collection.clone());
											collection = (SpriteCollection)Variables.property1.get(Variables.firstSprite);}
										collection.addSprite(Variables.groupElementIndexSecond);
									}
								}
								++i;
							}
						}
						Variables.groupElementIndexSecond = savedGroupElementSecondIndex;
						myManager.groupsLocked[51]--;
						if(myManager.groupsLocked[51]<0){
							myManager.groupsLocked[51]=0;
						}
						// When global_intPersistent[2] is anything but 11520, only this sprite's
						// drawing is destroyed. When it is 11520, the drawings of all live members
						// of groups 55, 31 and 29 are destroyed instead.
						if(Variables.global_intPersistent[2]!=11520)
							{Actions.destroySpriteDrawing(myManager, Variables.firstSprite, true);}
						else
							{
							groupVector = myManager.groupsArray[55];
							myManager.groupsLocked[55]++;
							{
								i = 0;
								while (i < groupVector.Size) {
									if (groupVector.Array[i] != -1 && myManager.getSprite(groupVector.Array[i]).isFrozen() == false){
										Variables.groupElementIndex = groupVector.Array[i];
										{
											Actions.destroySpriteDrawing(myManager, Variables.groupElementIndex, true);
										}
									}
									++i;
								}
							}
							myManager.groupsLocked[55]--;
							if(myManager.groupsLocked[55]<0){
								myManager.groupsLocked[55]=0;
							}
							groupVector = myManager.groupsArray[31];
							myManager.groupsLocked[31]++;
							{
								i = 0;
								while (i < groupVector.Size) {
									if (groupVector.Array[i] != -1 && myManager.getSprite(groupVector.Array[i]).isFrozen() == false){
										Variables.groupElementIndex = groupVector.Array[i];
										{
											Actions.destroySpriteDrawing(myManager, Variables.groupElementIndex, true);
										}
									}
									++i;
								}
							}
							myManager.groupsLocked[31]--;
							if(myManager.groupsLocked[31]<0){
								myManager.groupsLocked[31]=0;
							}
							groupVector = myManager.groupsArray[29];
							myManager.groupsLocked[29]++;
							{
								i = 0;
								while (i < groupVector.Size) {
									if (groupVector.Array[i] != -1 && myManager.getSprite(groupVector.Array[i]).isFrozen() == false){
										Variables.groupElementIndex = groupVector.Array[i];
										{
											Actions.destroySpriteDrawing(myManager, Variables.groupElementIndex, true);
										}
									}
									++i;
								}
							}
							myManager.groupsLocked[29]--;
							if(myManager.groupsLocked[29]<0){
								myManager.groupsLocked[29]=0;
							}
							}
						myManager.getSpriteCanvas(Variables.firstSprite).setColor(0, 6, Variables.__arraydataInt[41]);
						if(Variables.global_intVolatile[0]==0)
							{myManager.getSpriteCanvas(Variables.firstSprite).setColor(0, 5, Variables.__arraydataInt[41]);}
						else
							{myManager.getSpriteCanvas(Variables.firstSprite).setColor(0, 5, Variables.__arraydataInt[43]);}
						break;
				
					case 53:
						if(Variables.global_intPersistent[2]!=5760)
							{Actions.destroySpriteDrawing(myManager, Variables.firstSprite, true);}
						break;
				
					case 56:
						Actions.setVisibility(Variables.tempBasicSprite, false);
						if(Variables.global_intPersistent[2]==2880)
							{Actions.destroySpriteDrawing(myManager, Variables.firstSprite, true);}
						break;
				
					case 57:
						if((Variables.global_intPersistent[2]!=8640)&&(Variables.global_intPersistent[2]!=11520))
							{Actions.destroySpriteDrawing(myManager, Variables.firstSprite, true);}
						break;
				
					case 59:
						Actions.setPositionZ(myManager, Variables.tempBasicSprite, 28800000, false);
						if(Variables.global_intPersistent[2]!=2880)
							{Actions.destroySpriteDrawing(myManager, Variables.firstSprite, true);}
						break;
				
					case 75:
						Actions.setPositionZ(myManager, Variables.tempBasicSprite, 28800, false);
						break;
				
					case 82:
						CustomEventHandler._set_pos__82(Variables.firstSprite);
						break;
				
					case 92:
						myManager.getSpriteCanvas(Variables.firstSprite).setColor(0, 6, Variables.__arraydataInt[41]);
						break;
				
					case 97:
						Actions.setPositionZ(myManager, Variables.tempBasicSprite, 288000, false);
						break;
				
					case 102:
						ResourceManager.MutableIntegerPool.recycle((MutableInteger)Variables.property4.put(Variables.firstSprite, ResourceManager.getMutableInteger().setValue((int)(83520L+2880L*Indicators.getSpriteWidth(myManager, Variables.firstSprite)/5760L-23040L))));
						ResourceManager.MutableIntegerPool.recycle((MutableInteger)Variables.property5.put(Variables.firstSprite, ResourceManager.getMutableInteger().setValue(106560)));
						break;
				
					case 103:
						myManager.getSpriteCanvas(Variables.firstSprite).setColor(0, 6, Variables.__arraydataInt[41]);
						if(Variables.global_intVolatile[0]==0)
							{myManager.getSpriteCanvas(Variables.firstSprite).setColor(0, 5, Variables.__arraydataInt[41]);}
						else
							{myManager.getSpriteCanvas(Variables.firstSprite).setColor(0, 5, Variables.__arraydataInt[44]);}
						break;
				
					case 105:
						Actions.setAnimationSequenceRunOnce(myManager, Variables.tempBasicSprite, 2, true);
						break;
				
					case 110:
						if(Variables.global_intVolatile[0]==0)
							{myManager.getSpriteCanvas(Variables.firstSprite).setColors(0, Variables.__arraydataInt[41], Variables.__arraydataInt[41]);}
						break;
				
					case 112:
						if(Variables.global_intVolatile[0]==0)
							{myManager.getSpriteCanvas(Variables.firstSprite).setColors(0, Variables.__arraydataInt[41], Variables.__arraydataInt[41]);}
						break;
				
					case 121:
						Actions.setVisibility(Variables.tempBasicSprite, false);
						break;
				
					case 124:
						Actions.setAnimationSequenceRunOnce(myManager, Variables.tempBasicSprite, 2, true);
						break;
				
					case 129:
						Actions.setPosition(Variables.tempBasicSprite, (int)(Indicators.getScreenPositionX(myManager)+2880L*Indicators.getCanvasWidth(BasicCanvas.Canvas)/5760L-2880L*Indicators.getSpriteWidth(myManager, Variables.firstSprite)/5760L), (int)(Indicators.getScreenPositionY(myManager)+144000L));
						Actions.addTimedTask(22, Variables.firstSprite, Variables.tempBasicSprite, 500, false);
						break;
				
					case 132:
						Actions.setAnimationSequenceRunOnce(myManager, Variables.tempBasicSprite, 2, true);
						break;
				
					case 134:
						Actions.setAnimationSequenceRunOnce(myManager, Variables.tempBasicSprite, 2, true);
						break;
				
					case 135:
						Actions.setAnimationSequenceRunOnce(myManager, Variables.tempBasicSprite, 2, true);
						break;
				
					case 136:
						Actions.setAnimationSequenceRunOnce(myManager, Variables.tempBasicSprite, 2, true);
						break;
				
					case 145:
						Actions.setPositionZ(myManager, Variables.tempBasicSprite, 14400, false);
						break;
				
					case 166:
						Actions.setAnimationSequenceRunOnce(myManager, Variables.tempBasicSprite, 4, true);
						break;
				
					case 167:
						myManager.getSpriteCanvas(Variables.firstSprite).setColor(0, 6, Variables.__arraydataInt[41]);
						if(Variables.global_intVolatile[0]==0)
							{myManager.getSpriteCanvas(Variables.firstSprite).setColor(0, 5, Variables.__arraydataInt[41]);}
						break;
				
					case 168:
						Actions.setPositionZ(myManager, Variables.tempBasicSprite, 319680, false);
						break;
				
					case 169:
						Actions.setPositionZ(myManager, Variables.tempBasicSprite, 578880, false);
						break;
				
					case 172:
						Actions.setPositionZ(myManager, Variables.tempBasicSprite, 581760, false);
						break;
				
					case 202:
						Actions.setAnimationSequenceRunOnce(myManager, Variables.tempBasicSprite, 14, true);
						break;
				
					case 216:
						Actions.setAnimationSequenceRunOnce(myManager, Variables.tempBasicSprite, 2, true);
						Actions.setPositionZ(myManager, Variables.tempBasicSprite, -276480, false);
						// Random 0..2880: a result of 0 starts the sprite at the right edge moving
						// left. Anything else mirrors it with transform 2 and starts it just off
						// the left edge moving right. The y start is random in 0..1152000 in both
						// branches.
						if((long)Indicators.genRandomPrecision(0, 2880L)+Indicators.getRandomSlotRounded(0)==0L)
							{Variables.tempBasicSprite = myManager.getSprite(Variables.firstSprite);
							Actions.setPosition(Variables.tempBasicSprite, Indicators.getCanvasWidth(BasicCanvas.Canvas), (int)((long)Indicators.genRandomPrecision(0, 0L, 1152000L)+Indicators.getRandomSlotRounded(0)));
							Actions.setVelocity(Variables.tempBasicSprite, -1152000, 576000);}
						else
							{Variables.tempBasicSprite = myManager.getSprite(Variables.firstSprite);
							Actions.transformSprite(Variables.tempBasicSprite, 2, false);
							Actions.setPosition(Variables.tempBasicSprite, (int)(0L-Indicators.getSpriteWidth(myManager, Variables.firstSprite)), (int)((long)Indicators.genRandomPrecision(0, 0L, 1152000L)+Indicators.getRandomSlotRounded(0)));
							Actions.setVelocity(Variables.tempBasicSprite, 1152000, 576000);}
						break;
				
					case 218:
						Actions.setAnimationSequenceRunOnce(myManager, Variables.tempBasicSprite, 2, true);
						Actions.setPositionZ(myManager, Variables.tempBasicSprite, 43205760, false);
						break;
				
					case 221:
						Actions.setAnimationSequenceRunOnce(myManager, Variables.tempBasicSprite, 2, true);
						Actions.setPositionZ(myManager, Variables.tempBasicSprite, 2880000, false);
						break;
				
					case 235:
						Actions.setPositionZ(myManager, Variables.tempBasicSprite, 17280, false);
						break;
				
					case 254:
						Actions.setPositionZ(myManager, Variables.tempBasicSprite, 17280, false);
						break;
				
					case 258:
						Actions.setAnimationSequenceRunOnce(myManager, Variables.tempBasicSprite, 2, true);
						break;
				
					case 259:
						Actions.setAnimationSequenceRunOnce(myManager, Variables.tempBasicSprite, 2, true);
						break;
				
					case 261:
						Actions.setAnimationSequenceRunOnce(myManager, Variables.tempBasicSprite, 2, true);
						Actions.setPositionZ(myManager, Variables.tempBasicSprite, 345600, false);
						break;
				
					case 263:
						myManager.getSpriteCanvas(Variables.firstSprite).setColor(0, 6, Variables.__arraydataInt[41]);
						if(Variables.global_intVolatile[0]==0)
							{myManager.getSpriteCanvas(Variables.firstSprite).setColor(0, 5, Variables.__arraydataInt[41]);}
						break;
				
					case 266:
						Actions.setAnimationSequenceRunOnce(myManager, Variables.tempBasicSprite, 2, true);
						break;
				
					case 269:
						Actions.setPositionZ(myManager, Variables.tempBasicSprite, 17280, false);
						break;
				
					case 270:
						Actions.setPositionZ(myManager, Variables.tempBasicSprite, 14400, false);
						break;
				
					case 272:
						Actions.setPositionZ(myManager, Variables.tempBasicSprite, 593280, false);
						break;
				
					case 276:
						Actions.setAnimationSequenceRunOnce(myManager, Variables.tempBasicSprite, 2, true);
						break;
				
					case 294:
						// Random between 2880 and 8640. 5760 and 8640 pick animation sequences 17
						// and 51. Any other result keeps the current sequence.
						ResourceManager.MutableIntegerPool.recycle((MutableInteger)Variables.property0.put(Variables.firstSprite, ResourceManager.getMutableInteger().setValue((int)((long)Indicators.genRandomPrecision(0, 2880L, 8640L)+Indicators.getRandomSlotRounded(0)))));
						if(((MutableInteger)Variables.property0.get(Variables.firstSprite)).Value==5760)
							{Variables.tempBasicSprite = myManager.getSprite(Variables.firstSprite);
							Actions.setAnimationSequence(myManager, Variables.tempBasicSprite, 17);}
						if(((MutableInteger)Variables.property0.get(Variables.firstSprite)).Value==8640)
							{Variables.tempBasicSprite = myManager.getSprite(Variables.firstSprite);
							Actions.setAnimationSequence(myManager, Variables.tempBasicSprite, 51);}
						break;
				
					case 297:
						myManager.getSpriteCanvas(Variables.firstSprite).setColor(0, 6, Variables.__arraydataInt[41]);
						break;
				
					case 299:
						Actions.addTimedTask(51, Variables.firstSprite, Variables.tempBasicSprite, 1, false);
						break;
				
					case 301:
						Actions.setPositionZ(myManager, Variables.tempBasicSprite, 290880, false);
						break;
				
					case 334:
						Actions.setCrossPromotionSkin(Variables.firstSprite);
						// Animation id 2 builds the status bars with 0 and hides this sprite,
						// placing it at y = −2 × height (h*5760/2880) fully above the screen. Any
						// other id builds them with 2880 and reports a page view.
						if(Indicators.getSpriteAnimationId(myManager, Variables.firstSprite)==2)
							{
							groupVector = myManager.groupsArray[1];
							myManager.groupsLocked[1]++;
							{
								i = 0;
								while (i < groupVector.Size) {
									if (groupVector.Array[i] != -1 && myManager.getSprite(groupVector.Array[i]).isFrozen() == false){
										Variables.groupElementIndex = groupVector.Array[i];
										{
											CustomEventHandler._BuildStatusBar__1(Variables.groupElementIndex, 0L);
										}
									}
									++i;
								}
							}
							myManager.groupsLocked[1]--;
							if(myManager.groupsLocked[1]<0){
								myManager.groupsLocked[1]=0;
							}
							Variables.tempBasicSprite = myManager.getSprite(Variables.firstSprite);
							Actions.setVisibility(Variables.tempBasicSprite, false);
							// For example, height 96000 gives y = −192000.
							Actions.setPositionY(Variables.tempBasicSprite, (int)(0L-Indicators.getSpriteHeight(myManager, Variables.firstSprite)*5760L/2880L));
							}
						else
							{
							groupVector = myManager.groupsArray[1];
							myManager.groupsLocked[1]++;
							{
								i = 0;
								while (i < groupVector.Size) {
									if (groupVector.Array[i] != -1 && myManager.getSprite(groupVector.Array[i]).isFrozen() == false){
										Variables.groupElementIndex = groupVector.Array[i];
										{
											CustomEventHandler._BuildStatusBar__1(Variables.groupElementIndex, 2880L);
										}
									}
									++i;
								}
							}
							myManager.groupsLocked[1]--;
							if(myManager.groupsLocked[1]<0){
								myManager.groupsLocked[1]=0;
							}
							Actions.reportAnalyticsPageView(ResourceManager.getMutableString().append("/custom/").append("LoadingScreenPromotion/Displayed/").append(Indicators.getPromotionId(Variables.firstSprite)));
							}
						break;
				
					case 342:
						Actions.setPositionZ(myManager, Variables.tempBasicSprite, 11520, true);
						Actions.setAnimationSequenceRunOnce(myManager, Variables.tempBasicSprite, 2, true);
						break;
				
					default:
						break;
				}

			}

			// Registers the sprite for position events once, on the first group visited, whatever
			// that group's flags are. The flag ensures repeated groups never register it twice. A
			// sprite with no groups at all never reaches this and is not registered.
			if(positionRegistered==false){

				if((myManager.groupsFlags[group]& 0x40) == 0)
					;

				PositionEventHandler.getInstance().onNewSprite(newSpriteId);
				positionRegistered = true;

			}

		}
		
		// Restores the three group-iteration globals saved on entry, so a caller that was walking
		// a group sees its own index again after this call. Nested onNewSprite calls and group
		// loops overwrite these globals freely.
		Variables.firstSprite = firstSpriteBackupValue;
		Variables.groupElementIndex = tempElementGroup;
		Variables.groupElements = tempElementGroupVector;

	}
	
	/**
	 * Appends a controller sprite for a known id and returns its index. Id −2 and unknown ids
	 * return −1. groupElementIndex is borrowed to hold the result and restored on the paths that
	 * reach the end of the method.
	 */
	public static int createController (final int controllerId, final boolean createSuperControllers) {
		int createdController = -1;
		int backupIndex = Variables.groupElementIndex;
		Variables.groupElementIndex = -1;
		
		switch (controllerId) {
			case -2:
				break;
				
			case 2:
				// Uses the static myManager, which must be set before any controller is created,
				// or this line throws NullPointerException.
				Variables.groupElementIndex = myManager.append(BasicSprite.CreateController(Variables.__arraydataShort[210]));
				break;
				
			case 65:
				Variables.groupElementIndex = myManager.append(BasicSprite.CreateController(Variables.__arraydataShort[152]));
				break;
				
			case 20:
				Variables.groupElementIndex = myManager.append(BasicSprite.CreateController(Variables.__arraydataShort[222]));
				break;
				
			case 9:
				Variables.groupElementIndex = myManager.append(BasicSprite.CreateController(Variables.__arraydataShort[209]));
				break;
				
			case 1:
				Variables.groupElementIndex = myManager.append(BasicSprite.CreateController(Variables.__arraydataShort[202]));
				break;
				
			default:
				return createdController;
		}

		// The appended index is taken before the caller's groupElementIndex is put back. Case −2
		// reaches here with −1.
		createdController = Variables.groupElementIndex;
		
		Variables.groupElementIndex = backupIndex;
		
		return createdController;
	}

    /**
     * Static factory that turns a numeric sprite type into a canvas-only sprite appended to the shared
     * GameManager. It works through the global Variables.groupElementIndex rather than a local, so it
     * saves and restores that global around the work.
     */
    /**
     * Creates a new canvas-only sprite of the given type and appends it to the manager. Optionally sets its initial
     * properties and parameters.
     *
     * @param tag             The type of the sprite to be created.
     * @param pos_x           The desired x coordinate.
     * @param pos_y           The desired y coordinate.
     * @param z_depth         The desired depth.
     * @param useSubstitution Passed on to the sprite factory.
     * @param initialize      Whether to set the sprite's initial properties and parameters.
     * @return The index of the new sprite, or -1 if none was created.
     */
    public static int createCanvasOnlySprite(int tag, int pos_x, int pos_y, int z_depth, boolean useSubstitution, boolean initialize) {
        // Keep the caller's current element index. Every case overwrites the global with the new
        // sprite's index, and the property maps and getSpriteCanvas below are keyed by it. Without
        // the save, a caller that is mid-way through its own element would find the index pointing
        // at the new sprite afterwards.
        int saved = Variables.groupElementIndex;
        // Start from -1 so any path that appends nothing reports -1. Case -2 relies on this: it
        // breaks straight to the return and yields -1.
        Variables.groupElementIndex = -1;
        // Each case differs only in which image row, which two literals, which int row and which
        // param row it passes. To add a type, copy a case and change those. The two literals after
        // the image row and the two zeros that follow are passed through unchanged. Position,
        // depth and useSubstitution always come from the arguments.
        switch (tag) {
            case 3:
                // append's return value becomes both the global index and the result of this
                // method. The initialize block below needs the index, so it must run after append.
                Variables.groupElementIndex = myManager.append(
                        BasicSprite.CreateOnlyCanvas(
                                Variables.__arraydataShort[203],
                                668160,
                                95040,
                                0,
                                0,
                                pos_x,
                                pos_y,
                                z_depth,
                                Variables.__arraydataInt[1],
                                useSubstitution));

                // With initialize false, the sprite is appended with no params and no property
                // entries, and the caller must set them.
                if (initialize) {
                    // Param row 66 for type 3. getSpriteCanvas is looked up by the index just
                    // stored, not by a held reference.
                    myManager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[66]);
                }
                break;
            case 6:
                // Type 6 shares int row 7 with many other types but has its own image row 206 and
                // param row 67.
                Variables.groupElementIndex = myManager.append(
                        BasicSprite.CreateOnlyCanvas(
                                Variables.__arraydataShort[206],
                                28800,
                                31680,
                                0,
                                0,
                                pos_x,
                                pos_y,
                                z_depth,
                                Variables.__arraydataInt[7],
                                useSubstitution));

                if (initialize) {
                    myManager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[67]);
                }
                break;
            // Types 8, 11, 12, 13, 36 and 142 all pass int row 4. Only the image row, literals and
            // param row tell them apart.
            case 8:
                Variables.groupElementIndex = myManager.append(
                        BasicSprite.CreateOnlyCanvas(
                                Variables.__arraydataShort[208],
                                1025280,
                                74880,
                                0,
                                0,
                                pos_x,
                                pos_y,
                                z_depth,
                                Variables.__arraydataInt[4],
                                useSubstitution));

                if (initialize) {
                    myManager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[68]);
                }
                break;
            // Types 10 and 34 differ only in image row (211 vs 237) and param row (69 vs 75). Both
            // use int row 17 and 144000 for both literals.
            case 10:
                Variables.groupElementIndex = myManager.append(
                        BasicSprite.CreateOnlyCanvas(
                                Variables.__arraydataShort[211],
                                144000,
                                144000,
                                0,
                                0,
                                pos_x,
                                pos_y,
                                z_depth,
                                Variables.__arraydataInt[17],
                                useSubstitution));

                if (initialize) {
                    myManager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[69]);
                }
                break;
            case 11:
                Variables.groupElementIndex = myManager.append(
                        BasicSprite.CreateOnlyCanvas(
                                Variables.__arraydataShort[212],
                                345600,
                                144000,
                                0,
                                0,
                                pos_x,
                                pos_y,
                                z_depth,
                                Variables.__arraydataInt[4],
                                useSubstitution));

                if (initialize) {
                    myManager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[70]);
                }
                break;
            // Types 11, 12 and 13 share image-row neighbours 212–214 and the first literal 345600.
            // Only the second literal differs (144000, 120960, 141120).
            case 12:
                Variables.groupElementIndex = myManager.append(
                        BasicSprite.CreateOnlyCanvas(
                                Variables.__arraydataShort[213],
                                345600,
                                120960,
                                0,
                                0,
                                pos_x,
                                pos_y,
                                z_depth,
                                Variables.__arraydataInt[4],
                                useSubstitution));

                if (initialize) {
                    myManager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[71]);
                }
                break;
            case 13:
                Variables.groupElementIndex = myManager.append(
                        BasicSprite.CreateOnlyCanvas(
                                Variables.__arraydataShort[214],
                                345600,
                                141120,
                                0,
                                0,
                                pos_x,
                                pos_y,
                                z_depth,
                                Variables.__arraydataInt[4],
                                useSubstitution));

                if (initialize) {
                    myManager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[72]);
                }
                break;
            // Type 29 uses param row 73. The numbering of param rows runs roughly with the case
            // order but is not strictly contiguous; 78 is skipped between 37 and 39.
            case 29:
                Variables.groupElementIndex = myManager.append(
                        BasicSprite.CreateOnlyCanvas(
                                Variables.__arraydataShort[232],
                                872640,
                                852480,
                                0,
                                0,
                                pos_x,
                                pos_y,
                                z_depth,
                                Variables.__arraydataInt[7],
                                useSubstitution));

                if (initialize) {
                    myManager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[73]);
                }
                break;
            // Type 33 is the only user of int row 22 in this method.
            case 33:
                Variables.groupElementIndex = myManager.append(
                        BasicSprite.CreateOnlyCanvas(
                                Variables.__arraydataShort[236],
                                144000,
                                144000,
                                0,
                                0,
                                pos_x,
                                pos_y,
                                z_depth,
                                Variables.__arraydataInt[22],
                                useSubstitution));

                if (initialize) {
                    myManager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[74]);
                }
                break;
            case 34:
                Variables.groupElementIndex = myManager.append(
                        BasicSprite.CreateOnlyCanvas(
                                Variables.__arraydataShort[237],
                                144000,
                                144000,
                                0,
                                0,
                                pos_x,
                                pos_y,
                                z_depth,
                                Variables.__arraydataInt[17],
                                useSubstitution));

                if (initialize) {
                    myManager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[75]);
                }
                break;
            case 36:
                Variables.groupElementIndex = myManager.append(
                        BasicSprite.CreateOnlyCanvas(
                                Variables.__arraydataShort[239],
                                547200,
                                144000,
                                0,
                                0,
                                pos_x,
                                pos_y,
                                z_depth,
                                Variables.__arraydataInt[4],
                                useSubstitution));

                if (initialize) {
                    myManager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[76]);
                }
                break;
            case 37:
                Variables.groupElementIndex = myManager.append(
                        BasicSprite.CreateOnlyCanvas(
                                Variables.__arraydataShort[240],
                                1045440,
                                158400,
                                0,
                                0,
                                pos_x,
                                pos_y,
                                z_depth,
                                Variables.__arraydataInt[1],
                                useSubstitution));

                if (initialize) {
                    myManager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[77]);
                }
                break;
            // Type 39 uses param row 79, not 78; keep the row numbers as written rather than
            // assuming they follow the tag order.
            case 39:
                Variables.groupElementIndex = myManager.append(
                        BasicSprite.CreateOnlyCanvas(
                                Variables.__arraydataShort[242],
                                144000,
                                144000,
                                0,
                                0,
                                pos_x,
                                pos_y,
                                z_depth,
                                Variables.__arraydataInt[23],
                                useSubstitution));

                if (initialize) {
                    myManager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[79]);
                }
                break;
            case 40:
                Variables.groupElementIndex = myManager.append(
                        BasicSprite.CreateOnlyCanvas(
                                Variables.__arraydataShort[243],
                                717120,
                                175680,
                                0,
                                0,
                                pos_x,
                                pos_y,
                                z_depth,
                                Variables.__arraydataInt[7],
                                useSubstitution));

                if (initialize) {
                    myManager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[80]);
                }
                break;
            // Type 42 draws from a lower block of image rows (114) and param rows (45). Not every
            // tag maps into the 200s.
            case 42:
                Variables.groupElementIndex = myManager.append(
                        BasicSprite.CreateOnlyCanvas(
                                Variables.__arraydataShort[114],
                                178560,
                                178560,
                                0,
                                0,
                                pos_x,
                                pos_y,
                                z_depth,
                                Variables.__arraydataInt[5],
                                useSubstitution));

                if (initialize) {
                    myManager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[45]);
                }
                break;
            case 44:
                Variables.groupElementIndex = myManager.append(
                        BasicSprite.CreateOnlyCanvas(
                                Variables.__arraydataShort[246],
                                144000,
                                144000,
                                0,
                                0,
                                pos_x,
                                pos_y,
                                z_depth,
                                Variables.__arraydataInt[2],
                                useSubstitution));

                if (initialize) {
                    myManager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[81]);
                }
                break;
            case 45:
                Variables.groupElementIndex = myManager.append(
                        BasicSprite.CreateOnlyCanvas(
                                Variables.__arraydataShort[135],
                                1330560,
                                1071360,
                                0,
                                0,
                                pos_x,
                                pos_y,
                                z_depth,
                                Variables.__arraydataInt[7],
                                useSubstitution));

                if (initialize) {
                    myManager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[54]);
                }
                break;
            // Type 47 is the first case that seeds a per-sprite property before initParams.
            case 47:
                Variables.groupElementIndex = myManager.append(
                        BasicSprite.CreateOnlyCanvas(
                                Variables.__arraydataShort[249],
                                172800,
                                230400,
                                0,
                                0,
                                pos_x,
                                pos_y,
                                z_depth,
                                Variables.__arraydataInt[30],
                                useSubstitution));

                // Property entries are keyed by the index just returned from append, so this block
                // cannot move above the append. put returns whatever value was stored under that
                // index before. That old MutableInteger is handed back to the pool so a reused
                // index does not leak pool objects. The cast assumes property1 only ever holds
                // MutableInteger values.
                if (initialize) {
                    // Runs before initParams, so the property value is already in place by the
                    // time params are applied. Keep this order when editing.
                    ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property1.put(Variables.groupElementIndex,
                            ResourceManager.getMutableInteger().setValue(144000)));
                    // Same param-row pattern as the simpler cases, applied after the property
                    // seed.
                    myManager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[82]);
                }
                break;
            // Type 48 has the same two literals as type 47 (172800, 230400) but does not seed
            // property1. Only 47 does.
            case 48:
                Variables.groupElementIndex = myManager.append(
                        BasicSprite.CreateOnlyCanvas(
                                Variables.__arraydataShort[250],
                                172800,
                                230400,
                                0,
                                0,
                                pos_x,
                                pos_y,
                                z_depth,
                                Variables.__arraydataInt[31],
                                useSubstitution));

                if (initialize) {
                    myManager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[83]);
                }
                break;
            case 49:
                Variables.groupElementIndex = myManager.append(
                        BasicSprite.CreateOnlyCanvas(
                                Variables.__arraydataShort[104],
                                362880,
                                92160,
                                0,
                                0,
                                pos_x,
                                pos_y,
                                z_depth,
                                Variables.__arraydataInt[7],
                                useSubstitution));

                if (initialize) {
                    myManager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[41]);
                }
                break;
            // Type 50 is the only user of int row 34 here.
            case 50:
                Variables.groupElementIndex = myManager.append(
                        BasicSprite.CreateOnlyCanvas(
                                Variables.__arraydataShort[251],
                                230400,
                                230400,
                                0,
                                0,
                                pos_x,
                                pos_y,
                                z_depth,
                                Variables.__arraydataInt[34],
                                useSubstitution));

                if (initialize) {
                    myManager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[84]);
                }
                break;
            case 52:
                Variables.groupElementIndex = myManager.append(
                        BasicSprite.CreateOnlyCanvas(
                                Variables.__arraydataShort[253],
                                852480,
                                394560,
                                0,
                                0,
                                pos_x,
                                pos_y,
                                z_depth,
                                Variables.__arraydataInt[7],
                                useSubstitution));

                if (initialize) {
                    myManager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[85]);
                }
                break;
            case 56:
                Variables.groupElementIndex = myManager.append(
                        BasicSprite.CreateOnlyCanvas(
                                Variables.__arraydataShort[257],
                                144000,
                                144000,
                                0,
                                0,
                                pos_x,
                                pos_y,
                                z_depth,
                                Variables.__arraydataInt[36],
                                useSubstitution));

                if (initialize) {
                    myManager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[88]);
                }
                break;
            // Type 85 and type 6 share the first literal 28800 but differ in the second.
            case 85:
                Variables.groupElementIndex = myManager.append(
                        BasicSprite.CreateOnlyCanvas(
                                Variables.__arraydataShort[194],
                                28800,
                                28800,
                                0,
                                0,
                                pos_x,
                                pos_y,
                                z_depth,
                                Variables.__arraydataInt[15],
                                useSubstitution));

                if (initialize) {
                    myManager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[62]);
                }
                break;
            // Types 92 and 156 share the literals 1388160 and 1128960 but use different image, int
            // and param rows.
            case 92:
                Variables.groupElementIndex = myManager.append(
                        BasicSprite.CreateOnlyCanvas(
                                Variables.__arraydataShort[156],
                                1388160,
                                1128960,
                                0,
                                0,
                                pos_x,
                                pos_y,
                                z_depth,
                                Variables.__arraydataInt[7],
                                useSubstitution));

                if (initialize) {
                    myManager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[58]);
                }
                break;
            // Type 93 uses low rows (image 5, param 2). Types 93, 44 and 322 all pass int row 2
            // with 144000 for both literals.
            case 93:
                Variables.groupElementIndex = myManager.append(
                        BasicSprite.CreateOnlyCanvas(
                                Variables.__arraydataShort[5],
                                144000,
                                144000,
                                0,
                                0,
                                pos_x,
                                pos_y,
                                z_depth,
                                Variables.__arraydataInt[2],
                                useSubstitution));

                if (initialize) {
                    myManager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[2]);
                }
                break;
            case 96:
                Variables.groupElementIndex = myManager.append(
                        BasicSprite.CreateOnlyCanvas(
                                Variables.__arraydataShort[196],
                                115200,
                                115200,
                                0,
                                0,
                                pos_x,
                                pos_y,
                                z_depth,
                                Variables.__arraydataInt[7],
                                useSubstitution));

                if (initialize) {
                    myManager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[64]);
                }
                break;
            case 97:
                Variables.groupElementIndex = myManager.append(
                        BasicSprite.CreateOnlyCanvas(
                                Variables.__arraydataShort[154],
                                135360,
                                239040,
                                0,
                                0,
                                pos_x,
                                pos_y,
                                z_depth,
                                Variables.__arraydataInt[13],
                                useSubstitution));

                if (initialize) {
                    myManager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[56]);
                }
                break;
            case 98:
                Variables.groupElementIndex = myManager.append(
                        BasicSprite.CreateOnlyCanvas(
                                Variables.__arraydataShort[52],
                                144000,
                                144000,
                                0,
                                0,
                                pos_x,
                                pos_y,
                                z_depth,
                                Variables.__arraydataInt[7],
                                useSubstitution));

                if (initialize) {
                    myManager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[18]);
                }
                break;
            case 103:
                Variables.groupElementIndex = myManager.append(
                        BasicSprite.CreateOnlyCanvas(
                                Variables.__arraydataShort[195],
                                92160,
                                144000,
                                0,
                                0,
                                pos_x,
                                pos_y,
                                z_depth,
                                Variables.__arraydataInt[7],
                                useSubstitution));

                if (initialize) {
                    myManager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[63]);
                }
                break;
            // Type 109 is the only user of int row 47 here.
            case 109:
                Variables.groupElementIndex = myManager.append(
                        BasicSprite.CreateOnlyCanvas(
                                Variables.__arraydataShort[271],
                                51840,
                                51840,
                                0,
                                0,
                                pos_x,
                                pos_y,
                                z_depth,
                                Variables.__arraydataInt[47],
                                useSubstitution));

                if (initialize) {
                    myManager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[91]);
                }
                break;
            // Types 110 and 111 share literals 14400 and int row 5. Only the image row (180 vs
            // 192) and param row (59 vs 61) differ.
            case 110:
                Variables.groupElementIndex = myManager.append(
                        BasicSprite.CreateOnlyCanvas(
                                Variables.__arraydataShort[180],
                                14400,
                                14400,
                                0,
                                0,
                                pos_x,
                                pos_y,
                                z_depth,
                                Variables.__arraydataInt[5],
                                useSubstitution));

                if (initialize) {
                    myManager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[59]);
                }
                break;
            case 111:
                Variables.groupElementIndex = myManager.append(
                        BasicSprite.CreateOnlyCanvas(
                                Variables.__arraydataShort[192],
                                14400,
                                14400,
                                0,
                                0,
                                pos_x,
                                pos_y,
                                z_depth,
                                Variables.__arraydataInt[5],
                                useSubstitution));

                if (initialize) {
                    myManager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[61]);
                }
                break;
            // Types 112 and 115 both seed property21 before params, with 8640 and 2880
            // respectively. Other types using int row 5 do not.
            case 112:
                Variables.groupElementIndex = myManager.append(
                        BasicSprite.CreateOnlyCanvas(
                                Variables.__arraydataShort[113],
                                224640,
                                224640,
                                0,
                                0,
                                pos_x,
                                pos_y,
                                z_depth,
                                Variables.__arraydataInt[5],
                                useSubstitution));

                // property21 is keyed by the new index, so this must follow append. The displaced
                // value goes back to the pool, as in type 47.
                if (initialize) {
                    ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property21.put(Variables.groupElementIndex,
                            ResourceManager.getMutableInteger().setValue(8640)));
                    myManager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[44]);
                }
                break;
            case 115:
                Variables.groupElementIndex = myManager.append(
                        BasicSprite.CreateOnlyCanvas(
                                Variables.__arraydataShort[115],
                                129600,
                                129600,
                                0,
                                0,
                                pos_x,
                                pos_y,
                                z_depth,
                                Variables.__arraydataInt[5],
                                useSubstitution));

                // Same property21 seed as type 112 with a different value. The put-then-recycle
                // pair must stay together, or the old pooled object is lost.
                if (initialize) {
                    ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property21.put(Variables.groupElementIndex,
                            ResourceManager.getMutableInteger().setValue(2880)));
                    myManager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[46]);
                }
                break;
            case 120:
                Variables.groupElementIndex = myManager.append(
                        BasicSprite.CreateOnlyCanvas(
                                Variables.__arraydataShort[153],
                                144000,
                                144000,
                                0,
                                0,
                                pos_x,
                                pos_y,
                                z_depth,
                                Variables.__arraydataInt[12],
                                useSubstitution));

                if (initialize) {
                    myManager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[55]);
                }
                break;
            // Type 121 uses literals 17280 for both.
            case 121:
                Variables.groupElementIndex = myManager.append(
                        BasicSprite.CreateOnlyCanvas(
                                Variables.__arraydataShort[125],
                                17280,
                                17280,
                                0,
                                0,
                                pos_x,
                                pos_y,
                                z_depth,
                                Variables.__arraydataInt[7],
                                useSubstitution));

                if (initialize) {
                    myManager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[51]);
                }
                break;
            case 129:
                Variables.groupElementIndex = myManager.append(
                        BasicSprite.CreateOnlyCanvas(
                                Variables.__arraydataShort[118],
                                688320,
                                178560,
                                0,
                                0,
                                pos_x,
                                pos_y,
                                z_depth,
                                Variables.__arraydataInt[11],
                                useSubstitution));

                if (initialize) {
                    myManager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[49]);
                }
                break;
            case 137:
                Variables.groupElementIndex = myManager.append(
                        BasicSprite.CreateOnlyCanvas(
                                Variables.__arraydataShort[155],
                                144000,
                                144000,
                                0,
                                0,
                                pos_x,
                                pos_y,
                                z_depth,
                                Variables.__arraydataInt[14],
                                useSubstitution));

                if (initialize) {
                    myManager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[57]);
                }
                break;
            // Type 138 shares int row 1 with types 3, 37, 146, 185, 190, 200, 219, 281, 283, 285
            // and 339.
            case 138:
                Variables.groupElementIndex = myManager.append(
                        BasicSprite.CreateOnlyCanvas(
                                Variables.__arraydataShort[119],
                                420480,
                                158400,
                                0,
                                0,
                                pos_x,
                                pos_y,
                                z_depth,
                                Variables.__arraydataInt[1],
                                useSubstitution));

                if (initialize) {
                    myManager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[50]);
                }
                break;
            case 140:
                Variables.groupElementIndex = myManager.append(
                        BasicSprite.CreateOnlyCanvas(
                                Variables.__arraydataShort[117],
                                1342080,
                                1074240,
                                0,
                                0,
                                pos_x,
                                pos_y,
                                z_depth,
                                Variables.__arraydataInt[9],
                                useSubstitution));

                if (initialize) {
                    myManager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[48]);
                }
                break;
            // Types 142, 146, 148 and 165 all pass 1440000 and 1152000. These are the largest pair
            // used here except type 326's first literal, 2332800.
            case 142:
                Variables.groupElementIndex = myManager.append(
                        BasicSprite.CreateOnlyCanvas(
                                Variables.__arraydataShort[116],
                                1440000,
                                1152000,
                                0,
                                0,
                                pos_x,
                                pos_y,
                                z_depth,
                                Variables.__arraydataInt[4],
                                useSubstitution));

                if (initialize) {
                    myManager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[47]);
                }
                break;
            case 146:
                Variables.groupElementIndex = myManager.append(
                        BasicSprite.CreateOnlyCanvas(
                                Variables.__arraydataShort[191],
                                1440000,
                                1152000,
                                0,
                                0,
                                pos_x,
                                pos_y,
                                z_depth,
                                Variables.__arraydataInt[1],
                                useSubstitution));

                if (initialize) {
                    myManager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[60]);
                }
                break;
            case 148:
                Variables.groupElementIndex = myManager.append(
                        BasicSprite.CreateOnlyCanvas(
                                Variables.__arraydataShort[134],
                                1440000,
                                1152000,
                                0,
                                0,
                                pos_x,
                                pos_y,
                                z_depth,
                                Variables.__arraydataInt[8],
                                useSubstitution));

                if (initialize) {
                    myManager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[53]);
                }
                break;
            case 156:
                Variables.groupElementIndex = myManager.append(
                        BasicSprite.CreateOnlyCanvas(
                                Variables.__arraydataShort[51],
                                1388160,
                                1128960,
                                0,
                                0,
                                pos_x,
                                pos_y,
                                z_depth,
                                Variables.__arraydataInt[8],
                                useSubstitution));

                if (initialize) {
                    myManager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[17]);
                }
                break;
            case 165:
                Variables.groupElementIndex = myManager.append(
                        BasicSprite.CreateOnlyCanvas(
                                Variables.__arraydataShort[133],
                                1440000,
                                1152000,
                                0,
                                0,
                                pos_x,
                                pos_y,
                                z_depth,
                                Variables.__arraydataInt[8],
                                useSubstitution));

                if (initialize) {
                    myManager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[52]);
                }
                break;
            // Type 167 seeds two properties, property10 then property11, before params.
            case 167:
                Variables.groupElementIndex = myManager.append(
                        BasicSprite.CreateOnlyCanvas(
                                Variables.__arraydataShort[112],
                                230400,
                                169920,
                                0,
                                0,
                                pos_x,
                                pos_y,
                                z_depth,
                                Variables.__arraydataInt[7],
                                useSubstitution));

                // Each put is keyed by the new index and recycles whatever it displaces. The two
                // writes are independent of each other, but both must precede initParams to keep
                // the order used by every seeding case.
                if (initialize) {
                    ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property10.put(Variables.groupElementIndex,
                            ResourceManager.getMutableInteger().setValue(262080)));
                    ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property11.put(Variables.groupElementIndex,
                            ResourceManager.getMutableInteger().setValue(66240)));
                    myManager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[43]);
                }
                break;
            case 170:
                Variables.groupElementIndex = myManager.append(
                        BasicSprite.CreateOnlyCanvas(
                                Variables.__arraydataShort[36],
                                69120,
                                161280,
                                0,
                                0,
                                pos_x,
                                pos_y,
                                z_depth,
                                Variables.__arraydataInt[7],
                                useSubstitution));

                if (initialize) {
                    myManager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[10]);
                }
                break;
            case 173:
                Variables.groupElementIndex = myManager.append(
                        BasicSprite.CreateOnlyCanvas(
                                Variables.__arraydataShort[42],
                                43200,
                                43200,
                                0,
                                0,
                                pos_x,
                                pos_y,
                                z_depth,
                                Variables.__arraydataInt[7],
                                useSubstitution));

                if (initialize) {
                    myManager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[16]);
                }
                break;
            // Types 184–192, 195, 198–200, 219 and 281–286 all pass 1342080 and 1071360. They are
            // told apart only by image row, int row and param row, so a copy-paste slip in any of
            // those three silently swaps one type's look or params for another's.
            case 184:
                Variables.groupElementIndex = myManager.append(
                        BasicSprite.CreateOnlyCanvas(
                                Variables.__arraydataShort[64],
                                1342080,
                                1071360,
                                0,
                                0,
                                pos_x,
                                pos_y,
                                z_depth,
                                Variables.__arraydataInt[3],
                                useSubstitution));

                if (initialize) {
                    myManager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[22]);
                }
                break;
            case 185:
                Variables.groupElementIndex = myManager.append(
                        BasicSprite.CreateOnlyCanvas(
                                Variables.__arraydataShort[65],
                                1342080,
                                1071360,
                                0,
                                0,
                                pos_x,
                                pos_y,
                                z_depth,
                                Variables.__arraydataInt[1],
                                useSubstitution));

                if (initialize) {
                    myManager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[23]);
                }
                break;
            // Types 186, 187, 198, 199, 284 and 286 use int row 8 within this block.
            case 186:
                Variables.groupElementIndex = myManager.append(
                        BasicSprite.CreateOnlyCanvas(
                                Variables.__arraydataShort[66],
                                1342080,
                                1071360,
                                0,
                                0,
                                pos_x,
                                pos_y,
                                z_depth,
                                Variables.__arraydataInt[8],
                                useSubstitution));

                if (initialize) {
                    myManager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[24]);
                }
                break;
            case 187:
                Variables.groupElementIndex = myManager.append(
                        BasicSprite.CreateOnlyCanvas(
                                Variables.__arraydataShort[67],
                                1342080,
                                1071360,
                                0,
                                0,
                                pos_x,
                                pos_y,
                                z_depth,
                                Variables.__arraydataInt[8],
                                useSubstitution));

                if (initialize) {
                    myManager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[25]);
                }
                break;
            // Types 184, 188 and 189 use int row 3 within this block.
            case 188:
                Variables.groupElementIndex = myManager.append(
                        BasicSprite.CreateOnlyCanvas(
                                Variables.__arraydataShort[68],
                                1342080,
                                1071360,
                                0,
                                0,
                                pos_x,
                                pos_y,
                                z_depth,
                                Variables.__arraydataInt[3],
                                useSubstitution));

                if (initialize) {
                    myManager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[26]);
                }
                break;
            case 189:
                Variables.groupElementIndex = myManager.append(
                        BasicSprite.CreateOnlyCanvas(
                                Variables.__arraydataShort[69],
                                1342080,
                                1071360,
                                0,
                                0,
                                pos_x,
                                pos_y,
                                z_depth,
                                Variables.__arraydataInt[3],
                                useSubstitution));

                if (initialize) {
                    myManager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[27]);
                }
                break;
            case 190:
                Variables.groupElementIndex = myManager.append(
                        BasicSprite.CreateOnlyCanvas(
                                Variables.__arraydataShort[70],
                                1342080,
                                1071360,
                                0,
                                0,
                                pos_x,
                                pos_y,
                                z_depth,
                                Variables.__arraydataInt[1],
                                useSubstitution));

                if (initialize) {
                    myManager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[28]);
                }
                break;
            case 191:
                Variables.groupElementIndex = myManager.append(
                        BasicSprite.CreateOnlyCanvas(
                                Variables.__arraydataShort[71],
                                1342080,
                                1071360,
                                0,
                                0,
                                pos_x,
                                pos_y,
                                z_depth,
                                Variables.__arraydataInt[9],
                                useSubstitution));

                if (initialize) {
                    myManager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[29]);
                }
                break;
            case 192:
                Variables.groupElementIndex = myManager.append(
                        BasicSprite.CreateOnlyCanvas(
                                Variables.__arraydataShort[72],
                                1342080,
                                1071360,
                                0,
                                0,
                                pos_x,
                                pos_y,
                                z_depth,
                                Variables.__arraydataInt[9],
                                useSubstitution));

                if (initialize) {
                    myManager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[30]);
                }
                break;
            // Type 195 is the only user of int row 10 here.
            case 195:
                Variables.groupElementIndex = myManager.append(
                        BasicSprite.CreateOnlyCanvas(
                                Variables.__arraydataShort[97],
                                1342080,
                                1071360,
                                0,
                                0,
                                pos_x,
                                pos_y,
                                z_depth,
                                Variables.__arraydataInt[10],
                                useSubstitution));

                if (initialize) {
                    myManager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[37]);
                }
                break;
            case 198:
                Variables.groupElementIndex = myManager.append(
                        BasicSprite.CreateOnlyCanvas(
                                Variables.__arraydataShort[98],
                                1342080,
                                1071360,
                                0,
                                0,
                                pos_x,
                                pos_y,
                                z_depth,
                                Variables.__arraydataInt[8],
                                useSubstitution));

                if (initialize) {
                    myManager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[38]);
                }
                break;
            case 199:
                Variables.groupElementIndex = myManager.append(
                        BasicSprite.CreateOnlyCanvas(
                                Variables.__arraydataShort[99],
                                1342080,
                                1071360,
                                0,
                                0,
                                pos_x,
                                pos_y,
                                z_depth,
                                Variables.__arraydataInt[8],
                                useSubstitution));

                if (initialize) {
                    myManager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[39]);
                }
                break;
            case 200:
                Variables.groupElementIndex = myManager.append(
                        BasicSprite.CreateOnlyCanvas(
                                Variables.__arraydataShort[101],
                                1342080,
                                1071360,
                                0,
                                0,
                                pos_x,
                                pos_y,
                                z_depth,
                                Variables.__arraydataInt[1],
                                useSubstitution));

                if (initialize) {
                    myManager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[40]);
                }
                break;
            // Type 219 sits apart from 184–200 in tag number but uses the next image row (73) and
            // param row (31) in sequence.
            case 219:
                Variables.groupElementIndex = myManager.append(
                        BasicSprite.CreateOnlyCanvas(
                                Variables.__arraydataShort[73],
                                1342080,
                                1071360,
                                0,
                                0,
                                pos_x,
                                pos_y,
                                z_depth,
                                Variables.__arraydataInt[1],
                                useSubstitution));

                if (initialize) {
                    myManager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[31]);
                }
                break;
            case 234:
                Variables.groupElementIndex = myManager.append(
                        BasicSprite.CreateOnlyCanvas(
                                Variables.__arraydataShort[39],
                                239040,
                                86400,
                                0,
                                0,
                                pos_x,
                                pos_y,
                                z_depth,
                                Variables.__arraydataInt[7],
                                useSubstitution));

                if (initialize) {
                    myManager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[13]);
                }
                break;
            // Types 257 and 263 share param row 42 and both literals. Only the image row (111 vs
            // 110) differs, so changing row 42 affects both.
            case 257:
                Variables.groupElementIndex = myManager.append(
                        BasicSprite.CreateOnlyCanvas(
                                Variables.__arraydataShort[111],
                                187200,
                                201600,
                                0,
                                0,
                                pos_x,
                                pos_y,
                                z_depth,
                                Variables.__arraydataInt[7],
                                useSubstitution));

                if (initialize) {
                    myManager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[42]);
                }
                break;
            // Same param row 42 as type 257. Keep the two in step if either is edited.
            case 263:
                Variables.groupElementIndex = myManager.append(
                        BasicSprite.CreateOnlyCanvas(
                                Variables.__arraydataShort[110],
                                187200,
                                201600,
                                0,
                                0,
                                pos_x,
                                pos_y,
                                z_depth,
                                Variables.__arraydataInt[7],
                                useSubstitution));

                if (initialize) {
                    myManager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[42]);
                }
                break;
            // Types 281–286 continue the 1342080 × 1071360 block with image rows 74–78 and param
            // rows 32–36.
            case 281:
                Variables.groupElementIndex = myManager.append(
                        BasicSprite.CreateOnlyCanvas(
                                Variables.__arraydataShort[74],
                                1342080,
                                1071360,
                                0,
                                0,
                                pos_x,
                                pos_y,
                                z_depth,
                                Variables.__arraydataInt[1],
                                useSubstitution));

                if (initialize) {
                    myManager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[32]);
                }
                break;
            case 283:
                Variables.groupElementIndex = myManager.append(
                        BasicSprite.CreateOnlyCanvas(
                                Variables.__arraydataShort[75],
                                1342080,
                                1071360,
                                0,
                                0,
                                pos_x,
                                pos_y,
                                z_depth,
                                Variables.__arraydataInt[1],
                                useSubstitution));

                if (initialize) {
                    myManager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[33]);
                }
                break;
            case 284:
                Variables.groupElementIndex = myManager.append(
                        BasicSprite.CreateOnlyCanvas(
                                Variables.__arraydataShort[76],
                                1342080,
                                1071360,
                                0,
                                0,
                                pos_x,
                                pos_y,
                                z_depth,
                                Variables.__arraydataInt[8],
                                useSubstitution));

                if (initialize) {
                    myManager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[34]);
                }
                break;
            case 285:
                Variables.groupElementIndex = myManager.append(
                        BasicSprite.CreateOnlyCanvas(
                                Variables.__arraydataShort[77],
                                1342080,
                                1071360,
                                0,
                                0,
                                pos_x,
                                pos_y,
                                z_depth,
                                Variables.__arraydataInt[1],
                                useSubstitution));

                if (initialize) {
                    myManager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[35]);
                }
                break;
            case 286:
                Variables.groupElementIndex = myManager.append(
                        BasicSprite.CreateOnlyCanvas(
                                Variables.__arraydataShort[78],
                                1342080,
                                1071360,
                                0,
                                0,
                                pos_x,
                                pos_y,
                                z_depth,
                                Variables.__arraydataInt[8],
                                useSubstitution));

                if (initialize) {
                    myManager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[36]);
                }
                break;
            // Type 291 seeds property8 and then property3 before params.
            case 291:
                Variables.groupElementIndex = myManager.append(
                        BasicSprite.CreateOnlyCanvas(
                                Variables.__arraydataShort[41],
                                230400,
                                126720,
                                0,
                                0,
                                pos_x,
                                pos_y,
                                z_depth,
                                Variables.__arraydataInt[7],
                                useSubstitution));

                // Keyed by the new index; the displaced value is recycled.
                if (initialize) {
                    ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property8.put(Variables.groupElementIndex,
                            ResourceManager.getMutableInteger().setValue(37440)));
                    // 2131200000 fits in an int but leaves only 2147483647 − 2131200000 = 16283647
                    // before overflow. Any arithmetic that adds to this property can wrap
                    // negative.
                    ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property3.put(Variables.groupElementIndex,
                            ResourceManager.getMutableInteger().setValue(2131200000)));
                    myManager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[15]);
                }
                break;
            case 293:
                Variables.groupElementIndex = myManager.append(
                        BasicSprite.CreateOnlyCanvas(
                                Variables.__arraydataShort[40],
                                184320,
                                97920,
                                0,
                                0,
                                pos_x,
                                pos_y,
                                z_depth,
                                Variables.__arraydataInt[7],
                                useSubstitution));

                if (initialize) {
                    myManager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[14]);
                }
                break;
            case 297:
                Variables.groupElementIndex = myManager.append(
                        BasicSprite.CreateOnlyCanvas(
                                Variables.__arraydataShort[37],
                                1391040,
                                1128960,
                                0,
                                0,
                                pos_x,
                                pos_y,
                                z_depth,
                                Variables.__arraydataInt[7],
                                useSubstitution));

                if (initialize) {
                    myManager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[11]);
                }
                break;
            case 303:
                Variables.groupElementIndex = myManager.append(
                        BasicSprite.CreateOnlyCanvas(
                                Variables.__arraydataShort[18],
                                285120,
                                276480,
                                0,
                                0,
                                pos_x,
                                pos_y,
                                z_depth,
                                Variables.__arraydataInt[5],
                                useSubstitution));

                if (initialize) {
                    myManager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[7]);
                }
                break;
            case 319:
                Variables.groupElementIndex = myManager.append(
                        BasicSprite.CreateOnlyCanvas(
                                Variables.__arraydataShort[12],
                                1255680,
                                1048320,
                                0,
                                0,
                                pos_x,
                                pos_y,
                                z_depth,
                                Variables.__arraydataInt[3],
                                useSubstitution));

                if (initialize) {
                    myManager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[3]);
                }
                break;
            case 322:
                Variables.groupElementIndex = myManager.append(
                        BasicSprite.CreateOnlyCanvas(
                                Variables.__arraydataShort[38],
                                144000,
                                144000,
                                0,
                                0,
                                pos_x,
                                pos_y,
                                z_depth,
                                Variables.__arraydataInt[2],
                                useSubstitution));

                if (initialize) {
                    myManager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[12]);
                }
                break;
            // Type 326's first literal, 2332800, is the largest passed in this method.
            case 326:
                Variables.groupElementIndex = myManager.append(
                        BasicSprite.CreateOnlyCanvas(
                                Variables.__arraydataShort[263],
                                2332800,
                                86400,
                                0,
                                0,
                                pos_x,
                                pos_y,
                                z_depth,
                                Variables.__arraydataInt[7],
                                useSubstitution));

                if (initialize) {
                    myManager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[89]);
                }
                break;
            case 327:
                Variables.groupElementIndex = myManager.append(
                        BasicSprite.CreateOnlyCanvas(
                                Variables.__arraydataShort[274],
                                1126080,
                                83520,
                                0,
                                0,
                                pos_x,
                                pos_y,
                                z_depth,
                                Variables.__arraydataInt[4],
                                useSubstitution));

                if (initialize) {
                    myManager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[104]);
                }
                break;
            case 339:
                Variables.groupElementIndex = myManager.append(
                        BasicSprite.CreateOnlyCanvas(
                                Variables.__arraydataShort[4],
                                1123200,
                                259200,
                                0,
                                0,
                                pos_x,
                                pos_y,
                                z_depth,
                                Variables.__arraydataInt[1],
                                useSubstitution));

                if (initialize) {
                    myManager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[1]);
                }
                break;
            // Type 341 uses row 0 of the int data and row 0 of the param data.
            case 341:
                Variables.groupElementIndex = myManager.append(
                        BasicSprite.CreateOnlyCanvas(
                                Variables.__arraydataShort[3],
                                1123200,
                                270720,
                                0,
                                0,
                                pos_x,
                                pos_y,
                                z_depth,
                                Variables.__arraydataInt[0],
                                useSubstitution));

                if (initialize) {
                    myManager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[0]);
                }
                break;
            // Tag -2 is accepted but creates nothing. groupElementIndex is still -1 from the
            // reset, so after the restore below it returns -1 like an unknown tag.
            case -2:
                break;
            // Unlisted tags return -1 directly, before the restore below, so the shared index is
            // left at -1 rather than the caller's saved value.
            default:
                return -1;
        }

        // Read the result before restoring, since the restore overwrites the same global.
        int r = Variables.groupElementIndex;
        // Put the caller's index back. The value is seen by anything that runs after this method,
        // not by the code above.
        Variables.groupElementIndex = saved;
        return r;
    }

    /**
     * Builds sprites for level setup by type number. Each known type appends one animatable sprite to
     * the shared manager and returns the index the manager assigned. The per-type data indexes, the
     * two size-like integers and the optional parameter tables are fixed per case. Editing one case
     * changes only sprites of that type.
     */
    
/**
 * Returns the manager index of the new sprite, or -1 when nothing was created. For known types and
 * for -2, the shared Variables.groupElementIndex is restored to its value from before the call.
 * The setParam flag only matters for the few types that have a parameter or property step after
 * appending.
 */
public static int createAnimatableSprite(int objectType, int x, int y, int layer, boolean isEntity, int animGroup, boolean setParam) 
	{
		// Each case writes its new index into the shared static field, and the setParam steps read
		// it back from there. Saving the caller's value first lets a caller that is itself walking
		// a group, or an enclosing create call, keep its own index across this call.
		int tempIndex = Variables.groupElementIndex;
		// Resetting to -1 means any path that appends nothing ends with index -1. For type -2 the
		// method therefore returns -1 while still restoring the caller's value.
		Variables.groupElementIndex = -1;
    	
        switch(objectType) {
		// Type -2 appends nothing, yet unlike the default it reaches the restore step below. It
		// returns -1 with the shared index put back. The default branch returns -1 but leaves the
		// shared index at -1.
		case -2:
			break;
		// In a Java switch, the position of the default label among the cases does not change
		// which case matches. Moving it to the end changes nothing, but its early return must stay
		// before the restore step to keep the behaviour described above.
		default:
			// unknown types leave groupElementIndex at -1
			return -1;
        case 344:
            // Every known case follows the same shape. Build the sprite from one row of
            // __arraydataShort and the type number, then append it, then store the returned index.
            // The type number passed to CreateAnimatable always equals the case label. Keep the
            // two in step if a case is copied for a new type.
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[0], 344, animGroup, 1126080, 262080, 0, 0, x, y, layer, null, isEntity));
            break;
        case 342:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[1], 342, animGroup, 417600, 417600, 0, 0, x, y, layer, null, isEntity));
            break;
        case 340:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[2], 340, animGroup, 797760, 181440, 0, 0, x, y, layer, null, isEntity));
            break;
        case 338:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[50], 338, animGroup, 144000, 144000, 0, 0, x, y, layer, null, isEntity));
            break;
        case 334:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[262], 334, animGroup, 2304000, 979200, 0, 0, x, y, layer, null, isEntity));
            break;
        case 333:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[8], 333, animGroup, 662400, 184320, 0, 0, x, y, layer, null, isEntity));
            break;
        case 332:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[9], 332, animGroup, 1166400, 51840, 0, 0, x, y, layer, null, isEntity));
            break;
        case 331:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[7], 331, animGroup, 120960, 51840, 0, 0, x, y, layer, null, isEntity));
            break;
        case 330:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[6], 330, animGroup, 118080, 51840, 0, 0, x, y, layer, null, isEntity));
            break;
        case 325:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[10], 325, animGroup, 1065600, 368640, 0, 0, x, y, layer, null, isEntity));
            break;
        case 318:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[16], 318, animGroup, 1002240, 11520, 0, 0, x, y, layer, null, isEntity));
            break;
        case 317:
            // This is one of the types built with an entry from __arraydataInt instead of null.
            // Type 315 uses the same entry 4 but a different parameter table. Changing entry 4
            // affects both types.
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[14], 317, animGroup, 506880, 138240, 0, 0, x, y, layer, Variables.__arraydataInt[4], isEntity));
            // The parameter step runs after append because it looks the sprite up by the index
            // that append just returned. Moved before the append, it would read -1 or the caller's
            // saved index instead.
            if (setParam) {
                // The parameter table is chosen per type and is separate from the __arraydataInt
                // entry passed at creation. Here that is table 5, while type 315 uses table 4.
                myManager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[5]);
            }
            break;
        case 315:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[13], 315, animGroup, 506880, 138240, 0, 0, x, y, layer, Variables.__arraydataInt[4], isEntity));
            if (setParam) {
                myManager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[4]);
            }
            break;
        case 314:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[15], 314, animGroup, 725760, 172800, 0, 0, x, y, layer, null, isEntity));
            break;
        case 312:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[11], 312, animGroup, 1255680, 1048320, 0, 0, x, y, layer, null, isEntity));
            break;
        case 308:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[261], 308, animGroup, 164160, 164160, 0, 0, x, y, layer, null, isEntity));
            break;
        case 307:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[260], 307, animGroup, 109440, 109440, 0, 0, x, y, layer, null, isEntity));
            break;
        case 306:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[259], 306, animGroup, 80640, 80640, 0, 0, x, y, layer, null, isEntity));
            break;
        case 304:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[264], 304, animGroup, 144000, 138240, 0, 0, x, y, layer, null, isEntity));
            break;
        case 302:
            // This type pairs __arraydataInt entry 6 with parameter table 8 when setParam is true.
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[20], 302, animGroup, 285120, 276480, 0, 0, x, y, layer, Variables.__arraydataInt[6], isEntity));
            if (setParam) {
                myManager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[8]);
            }
            break;
        case 296:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[21], 296, animGroup, 840960, 28800, 0, 0, x, y, layer, null, isEntity));
            break;
        case 295:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[23], 295, animGroup, 172800, 167040, 0, 0, x, y, layer, null, isEntity));
            break;
        case 294:
            // Types 294, 208, 207, 204, 203 and 94 all pass __arraydataInt entry 1 at creation.
            // Each one uses its own parameter table.
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[17], 294, animGroup, 328320, 285120, 0, 0, x, y, layer, Variables.__arraydataInt[1], isEntity));
            if (setParam) {
                myManager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[6]);
            }
            break;
        case 292:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[150], 292, animGroup, 69120, 1152000, 0, 0, x, y, layer, null, isEntity));
            break;
        case 289:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[84], 289, animGroup, 506880, 478080, 0, 0, x, y, layer, null, isEntity));
            break;
        case 288:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[86], 288, animGroup, 276480, 305280, 0, 0, x, y, layer, null, isEntity));
            break;
        case 287:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[91], 287, animGroup, 362880, 296640, 0, 0, x, y, layer, null, isEntity));
            break;
        case 282:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[81], 282, animGroup, 1085760, 547200, 0, 0, x, y, layer, null, isEntity));
            break;
        case 280:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[45], 280, animGroup, 190080, 178560, 0, 0, x, y, layer, null, isEntity));
            break;
        case 279:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[27], 279, animGroup, 1025280, 460800, 0, 0, x, y, layer, null, isEntity));
            break;
        case 278:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[28], 278, animGroup, 717120, 656640, 0, 0, x, y, layer, null, isEntity));
            break;
        case 277:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[267], 277, animGroup, 316800, 328320, 0, 0, x, y, layer, null, isEntity));
            break;
        case 276:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[197], 276, animGroup, 498240, 391680, 0, 0, x, y, layer, null, isEntity));
            break;
        case 275:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[85], 275, animGroup, 230400, 342720, 0, 0, x, y, layer, null, isEntity));
            break;
        case 274:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[87], 274, animGroup, 270720, 316800, 0, 0, x, y, layer, null, isEntity));
            break;
        case 272:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[131], 272, animGroup, 11520, 11520, 0, 0, x, y, layer, null, isEntity));
            break;
        case 271:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[132], 271, animGroup, 11520, 11520, 0, 0, x, y, layer, null, isEntity));
            break;
        case 270:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[158], 270, animGroup, 414720, 201600, 0, 0, x, y, layer, null, isEntity));
            break;
        case 269:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[106], 269, animGroup, 311040, 293760, 0, 0, x, y, layer, null, isEntity));
            break;
        case 268:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[107], 268, animGroup, 241920, 250560, 0, 0, x, y, layer, null, isEntity));
            break;
        case 267:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[165], 267, animGroup, 167040, 247680, 0, 0, x, y, layer, null, isEntity));
            break;
        case 266:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[164], 266, animGroup, 552960, 538560, 0, 0, x, y, layer, null, isEntity));
            break;
        case 265:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[169], 265, animGroup, 552960, 538560, 0, 0, x, y, layer, null, isEntity));
            break;
        case 262:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[266], 262, animGroup, 92160, 83520, 0, 0, x, y, layer, null, isEntity));
            break;
        case 261:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[174], 261, animGroup, 711360, 633600, 0, 0, x, y, layer, null, isEntity));
            break;
        case 260:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[178], 260, animGroup, 322560, 391680, 0, 0, x, y, layer, null, isEntity));
            break;
        case 259:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[182], 259, animGroup, 213120, 213120, 0, 0, x, y, layer, null, isEntity));
            break;
        case 258:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[173], 258, animGroup, 354240, 334080, 0, 0, x, y, layer, null, isEntity));
            break;
        case 255:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[177], 255, animGroup, 354240, 334080, 0, 0, x, y, layer, null, isEntity));
            break;
        case 254:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[108], 254, animGroup, 241920, 250560, 0, 0, x, y, layer, null, isEntity));
            break;
        case 253:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[109], 253, animGroup, 362880, 296640, 0, 0, x, y, layer, null, isEntity));
            break;
        case 252:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[143], 252, animGroup, 570240, 368640, 0, 0, x, y, layer, null, isEntity));
            if (setParam) {
                // Map.put returns the value previously stored under this sprite index, and that
                // old object is handed back to the pool. The new value, 320, comes from the same
                // pool. This keeps one pooled MutableInteger per key rather than leaking the
                // replaced one when an index is reused. The cast is needed because put returns the
                // map's declared value type.
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property0.put(Variables.groupElementIndex, ResourceManager.getMutableInteger().setValue(320)));
            }
            break;
        case 251:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[142], 251, animGroup, 639360, 547200, 0, 0, x, y, layer, null, isEntity));
            break;
        case 250:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[140], 250, animGroup, 1434240, 1244160, 0, 0, x, y, layer, null, isEntity));
            break;
        case 249:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[141], 249, animGroup, 1304640, 1209600, 0, 0, x, y, layer, null, isEntity));
            break;
        case 248:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[151], 248, animGroup, 1114560, 760320, 0, 0, x, y, layer, null, isEntity));
            break;
        case 245:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[149], 245, animGroup, 328320, 213120, 0, 0, x, y, layer, null, isEntity));
            // Types 252, 245 and 244 each set property0 to the same value, 320, when setParam is
            // true. Changing one of them does not affect the others.
            if (setParam) {
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property0.put(Variables.groupElementIndex, ResourceManager.getMutableInteger().setValue(320)));
            }
            break;
        case 244:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[148], 244, animGroup, 316800, 230400, 0, 0, x, y, layer, null, isEntity));
            if (setParam) {
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property0.put(Variables.groupElementIndex, ResourceManager.getMutableInteger().setValue(320)));
            }
            break;
        case 243:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[137], 243, animGroup, 2044800, 420480, 0, 0, x, y, layer, null, isEntity));
            break;
        case 242:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[145], 242, animGroup, 714240, 532800, 0, 0, x, y, layer, null, isEntity));
            break;
        case 241:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[144], 241, animGroup, 650880, 570240, 0, 0, x, y, layer, null, isEntity));
            break;
        case 240:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[147], 240, animGroup, 388800, 132480, 0, 0, x, y, layer, null, isEntity));
            break;
        case 239:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[146], 239, animGroup, 639360, 218880, 0, 0, x, y, layer, null, isEntity));
            break;
        case 238:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[139], 238, animGroup, 567360, 403200, 0, 0, x, y, layer, null, isEntity));
            break;
        case 237:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[138], 237, animGroup, 630720, 437760, 0, 0, x, y, layer, null, isEntity));
            break;
        case 236:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[136], 236, animGroup, 1800000, 480960, 0, 0, x, y, layer, null, isEntity));
            break;
        case 235:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[105], 235, animGroup, 311040, 293760, 0, 0, x, y, layer, null, isEntity));
            break;
        case 232:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[49], 232, animGroup, 158400, 158400, 0, 0, x, y, layer, null, isEntity));
            break;
        case 229:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[26], 229, animGroup, 164160, 164160, 0, 0, x, y, layer, null, isEntity));
            break;
        case 228:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[32], 228, animGroup, 1175040, 489600, 0, 0, x, y, layer, null, isEntity));
            break;
        case 227:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[29], 227, animGroup, 555840, 313920, 0, 0, x, y, layer, null, isEntity));
            break;
        case 226:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[30], 226, animGroup, 555840, 313920, 0, 0, x, y, layer, null, isEntity));
            break;
        case 225:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[31], 225, animGroup, 921600, 492480, 0, 0, x, y, layer, null, isEntity));
            break;
        case 224:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[33], 224, animGroup, 316800, 345600, 0, 0, x, y, layer, null, isEntity));
            break;
        case 223:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[34], 223, animGroup, 313920, 345600, 0, 0, x, y, layer, null, isEntity));
            break;
        case 222:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[35], 222, animGroup, 1117440, 506880, 0, 0, x, y, layer, null, isEntity));
            break;
        case 221:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[160], 221, animGroup, 244800, 282240, 0, 0, x, y, layer, null, isEntity));
            break;
        case 220:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[159], 220, animGroup, 348480, 403200, 0, 0, x, y, layer, null, isEntity));
            break;
        case 216:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[19], 216, animGroup, 169920, 100800, 0, 0, x, y, layer, null, isEntity));
            break;
        case 214:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[48], 214, animGroup, 400320, 394560, 0, 0, x, y, layer, null, isEntity));
            break;
        case 213:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[47], 213, animGroup, 40320, 40320, 0, 0, x, y, layer, null, isEntity));
            break;
        case 212:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[184], 212, animGroup, 878400, 1054080, 0, 0, x, y, layer, null, isEntity));
            break;
        case 211:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[46], 211, animGroup, 403200, 541440, 0, 0, x, y, layer, null, isEntity));
            break;
        case 210:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[24], 210, animGroup, 115200, 144000, 0, 0, x, y, layer, null, isEntity));
            break;
        case 209:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[63], 209, animGroup, 380160, 385920, 0, 0, x, y, layer, null, isEntity));
            break;
        case 208:
            // Types 208, 207, 204 and 203 share the same size pair, 581760 by 167040, and the same
            // __arraydataInt entry 1. They differ only in their short-data row and their parameter
            // table (20, 19, 9 and 21).
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[55], 208, animGroup, 581760, 167040, 0, 0, x, y, layer, Variables.__arraydataInt[1], isEntity));
            if (setParam) {
                myManager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[20]);
            }
            break;
        case 207:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[54], 207, animGroup, 581760, 167040, 0, 0, x, y, layer, Variables.__arraydataInt[1], isEntity));
            if (setParam) {
                myManager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[19]);
            }
            break;
        case 206:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[56], 206, animGroup, 207360, 264960, 0, 0, x, y, layer, null, isEntity));
            break;
        case 205:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[53], 205, animGroup, 1342080, 1071360, 0, 0, x, y, layer, null, isEntity));
            break;
        case 204:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[22], 204, animGroup, 581760, 167040, 0, 0, x, y, layer, Variables.__arraydataInt[1], isEntity));
            if (setParam) {
                myManager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[9]);
            }
            break;
        case 203:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[60], 203, animGroup, 581760, 167040, 0, 0, x, y, layer, Variables.__arraydataInt[1], isEntity));
            if (setParam) {
                myManager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[21]);
            }
            break;
        case 202:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[61], 202, animGroup, 207360, 264960, 0, 0, x, y, layer, null, isEntity));
            break;
        case 201:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[59], 201, animGroup, 135360, 149760, 0, 0, x, y, layer, null, isEntity));
            break;
        case 197:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[270], 197, animGroup, 247680, 270720, 0, 0, x, y, layer, null, isEntity));
            break;
        case 196:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[100], 196, animGroup, 492480, 521280, 0, 0, x, y, layer, null, isEntity));
            break;
        case 183:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[79], 183, animGroup, 950400, 69120, 0, 0, x, y, layer, null, isEntity));
            break;
        case 182:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[80], 182, animGroup, 1085760, 547200, 0, 0, x, y, layer, null, isEntity));
            break;
        case 181:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[189], 181, animGroup, 164160, 164160, 0, 0, x, y, layer, null, isEntity));
            break;
        case 180:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[188], 180, animGroup, 348480, 348480, 0, 0, x, y, layer, null, isEntity));
            break;
        case 179:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[187], 179, animGroup, 164160, 164160, 0, 0, x, y, layer, null, isEntity));
            break;
        case 178:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[186], 178, animGroup, 348480, 348480, 0, 0, x, y, layer, null, isEntity));
            break;
        case 177:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[190], 177, animGroup, 164160, 164160, 0, 0, x, y, layer, null, isEntity));
            break;
        case 176:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[25], 176, animGroup, 72000, 74880, 0, 0, x, y, layer, null, isEntity));
            break;
        case 174:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[185], 174, animGroup, 452160, 420480, 0, 0, x, y, layer, null, isEntity));
            break;
        case 172:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[181], 172, animGroup, 115200, 259200, 0, 0, x, y, layer, null, isEntity));
            break;
        case 169:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[179], 169, animGroup, 103680, 161280, 0, 0, x, y, layer, null, isEntity));
            break;
        case 168:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[183], 168, animGroup, 201600, 34560, 0, 0, x, y, layer, null, isEntity));
            break;
        case 166:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[103], 166, animGroup, 432000, 432000, 0, 0, x, y, layer, null, isEntity));
            break;
        case 164:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[90], 164, animGroup, 276480, 282240, 0, 0, x, y, layer, null, isEntity));
            break;
        case 163:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[93], 163, animGroup, 230400, 115200, 0, 0, x, y, layer, null, isEntity));
            break;
        case 162:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[92], 162, animGroup, 334080, 270720, 0, 0, x, y, layer, null, isEntity));
            break;
        case 161:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[89], 161, animGroup, 334080, 270720, 0, 0, x, y, layer, null, isEntity));
            break;
        case 160:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[88], 160, animGroup, 443520, 276480, 0, 0, x, y, layer, null, isEntity));
            break;
        case 159:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[83], 159, animGroup, 443520, 276480, 0, 0, x, y, layer, null, isEntity));
            break;
        case 158:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[57], 158, animGroup, 164160, 164160, 0, 0, x, y, layer, null, isEntity));
            break;
        case 157:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[58], 157, animGroup, 164160, 164160, 0, 0, x, y, layer, null, isEntity));
            break;
        case 155:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[62], 155, animGroup, 1065600, 89280, 0, 0, x, y, layer, null, isEntity));
            break;
        case 154:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[94], 154, animGroup, 820800, 103680, 0, 0, x, y, layer, null, isEntity));
            break;
        case 153:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[102], 153, animGroup, 164160, 164160, 0, 0, x, y, layer, null, isEntity));
            break;
        case 152:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[96], 152, animGroup, 164160, 164160, 0, 0, x, y, layer, null, isEntity));
            break;
        case 151:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[95], 151, animGroup, 164160, 164160, 0, 0, x, y, layer, null, isEntity));
            break;
        case 149:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[273], 149, animGroup, 135360, 72000, 0, 0, x, y, layer, null, isEntity));
            break;
        case 145:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[157], 145, animGroup, 360000, 80640, 0, 0, x, y, layer, null, isEntity));
            break;
        case 141:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[82], 141, animGroup, 172800, 172800, 0, 0, x, y, layer, null, isEntity));
            break;
        case 139:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[130], 139, animGroup, 43200, 43200, 0, 0, x, y, layer, null, isEntity));
            // This is the only case that writes property1 instead of property0. It stores -2880
            // and recycles any value that was stored under the same index before.
            if (setParam) {
                // The same pooled replace-and-recycle pattern as property0 is used here. Reusing
                // an index does not keep the earlier MutableInteger alive outside the pool.
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property1.put(Variables.groupElementIndex, ResourceManager.getMutableInteger().setValue(-2880)));
            }
            break;
        case 136:
            // Types 136 down to 132 share one size pair and differ only in their short-data row,
            // 124 down to 120. Because the rows run one lower per type, an error in one row index
            // is easy to miss.
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[124], 136, animGroup, 1048320, 207360, 0, 0, x, y, layer, null, isEntity));
            break;
        case 135:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[123], 135, animGroup, 1048320, 207360, 0, 0, x, y, layer, null, isEntity));
            break;
        case 134:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[122], 134, animGroup, 1048320, 207360, 0, 0, x, y, layer, null, isEntity));
            break;
        case 133:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[121], 133, animGroup, 1048320, 207360, 0, 0, x, y, layer, null, isEntity));
            break;
        case 132:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[120], 132, animGroup, 1048320, 207360, 0, 0, x, y, layer, null, isEntity));
            break;
        case 131:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[127], 131, animGroup, 339840, 109440, 0, 0, x, y, layer, null, isEntity));
            break;
        case 130:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[166], 130, animGroup, 293760, 293760, 0, 0, x, y, layer, null, isEntity));
            break;
        case 128:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[129], 128, animGroup, 11520, 11520, 0, 0, x, y, layer, null, isEntity));
            break;
        case 126:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[172], 126, animGroup, 339840, 380160, 0, 0, x, y, layer, null, isEntity));
            break;
        case 125:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[171], 125, animGroup, 339840, 380160, 0, 0, x, y, layer, null, isEntity));
            break;
        case 124:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[163], 124, animGroup, 264960, 230400, 0, 0, x, y, layer, null, isEntity));
            break;
        case 123:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[162], 123, animGroup, 374400, 322560, 0, 0, x, y, layer, null, isEntity));
            break;
        case 122:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[161], 122, animGroup, 532800, 460800, 0, 0, x, y, layer, null, isEntity));
            break;
        case 119:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[126], 119, animGroup, 106560, 80640, 0, 0, x, y, layer, null, isEntity));
            break;
        case 118:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[176], 118, animGroup, 475200, 259200, 0, 0, x, y, layer, null, isEntity));
            break;
        case 114:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[168], 114, animGroup, 158400, 158400, 0, 0, x, y, layer, null, isEntity));
            break;
        case 113:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[167], 113, animGroup, 216000, 216000, 0, 0, x, y, layer, null, isEntity));
            break;
        case 108:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[128], 108, animGroup, 23040, 23040, 0, 0, x, y, layer, null, isEntity));
            break;
        case 107:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[175], 107, animGroup, 475200, 259200, 0, 0, x, y, layer, null, isEntity));
            break;
        case 106:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[201], 106, animGroup, 357120, 149760, 0, 0, x, y, layer, null, isEntity));
            break;
        case 105:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[198], 105, animGroup, 504000, 244800, 0, 0, x, y, layer, null, isEntity));
            break;
        case 104:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[199], 104, animGroup, 403200, 403200, 0, 0, x, y, layer, null, isEntity));
            break;
        case 102:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[44], 102, animGroup, 293760, 259200, 0, 0, x, y, layer, null, isEntity));
            break;
        case 101:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[43], 101, animGroup, 293760, 259200, 0, 0, x, y, layer, null, isEntity));
            break;
        case 99:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[193], 99, animGroup, 311040, 362880, 0, 0, x, y, layer, null, isEntity));
            break;
        case 95:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[268], 95, animGroup, 1342080, 1071360, 0, 0, x, y, layer, null, isEntity));
            break;
        case 94:
            // This case uses short-data row 265 together with __arraydataInt entry 1 and parameter
            // table 90.
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[265], 94, animGroup, 440640, 129600, 0, 0, x, y, layer, Variables.__arraydataInt[1], isEntity));
            if (setParam) {
                myManager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[90]);
            }
            break;
        case 67:
            // This case passes __arraydataInt entry 7 and parameter table 65. Its size pair,
            // 201600 by 34560, is the same as type 168, which has no parameter step.
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[200], 67, animGroup, 201600, 34560, 0, 0, x, y, layer, Variables.__arraydataInt[7], isEntity));
            if (setParam) {
                myManager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[65]);
            }
            break;
        case 57:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[258], 57, animGroup, 1192320, 720000, 0, 0, x, y, layer, null, isEntity));
            break;
        case 55:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[256], 55, animGroup, 247680, 362880, 0, 0, x, y, layer, null, isEntity));
            break;
        case 54:
            // Types 54 and 53 share __arraydataInt entry 35 and the same size pair. They use
            // consecutive short-data rows (255 and 254) and parameter tables (87 and 86).
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[255], 54, animGroup, 236160, 233280, 0, 0, x, y, layer, Variables.__arraydataInt[35], isEntity));
            if (setParam) {
                myManager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[87]);
            }
            break;
        case 53:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[254], 53, animGroup, 236160, 233280, 0, 0, x, y, layer, Variables.__arraydataInt[35], isEntity));
            if (setParam) {
                myManager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[86]);
            }
            break;
        case 51:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[252], 51, animGroup, 570240, 224640, 0, 0, x, y, layer, null, isEntity));
            break;
        case 46:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[248], 46, animGroup, 172800, 633600, 0, 0, x, y, layer, null, isEntity));
            break;
        case 43:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[170], 43, animGroup, 167040, 247680, 0, 0, x, y, layer, null, isEntity));
            break;
        case 41:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[244], 41, animGroup, 322560, 216000, 0, 0, x, y, layer, null, isEntity));
            break;
        case 38:
            // This type passes __arraydataInt entry 11 and parameter table 78. Its size pair
            // matches type 46, which is created without either.
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[241], 38, animGroup, 172800, 633600, 0, 0, x, y, layer, Variables.__arraydataInt[11], isEntity));
            if (setParam) {
                myManager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[78]);
            }
            break;
        case 35:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[238], 35, animGroup, 699840, 236160, 0, 0, x, y, layer, null, isEntity));
            break;
        case 32:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[235], 32, animGroup, 164160, 164160, 0, 0, x, y, layer, null, isEntity));
            break;
        case 31:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[234], 31, animGroup, 236160, 466560, 0, 0, x, y, layer, null, isEntity));
            break;
        case 30:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[233], 30, animGroup, 633600, 380160, 0, 0, x, y, layer, null, isEntity));
            break;
        case 28:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[231], 28, animGroup, 1152000, 227520, 0, 0, x, y, layer, null, isEntity));
            break;
        case 27:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[229], 27, animGroup, 478080, 633600, 0, 0, x, y, layer, null, isEntity));
            break;
        case 26:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[228], 26, animGroup, 351360, 432000, 0, 0, x, y, layer, null, isEntity));
            break;
        case 25:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[227], 25, animGroup, 480960, 472320, 0, 0, x, y, layer, null, isEntity));
            break;
        case 24:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[226], 24, animGroup, 576000, 576000, 0, 0, x, y, layer, null, isEntity));
            break;
        case 23:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[225], 23, animGroup, 576000, 576000, 0, 0, x, y, layer, null, isEntity));
            break;
        case 22:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[224], 22, animGroup, 115200, 149760, 0, 0, x, y, layer, null, isEntity));
            break;
        case 21:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[223], 21, animGroup, 2226240, 440640, 0, 0, x, y, layer, null, isEntity));
            break;
        case 19:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[220], 19, animGroup, 264960, 247680, 0, 0, x, y, layer, null, isEntity));
            break;
        case 18:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[219], 18, animGroup, 213120, 224640, 0, 0, x, y, layer, null, isEntity));
            break;
        case 17:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[218], 17, animGroup, 357120, 250560, 0, 0, x, y, layer, null, isEntity));
            break;
        case 16:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[217], 16, animGroup, 443520, 132480, 0, 0, x, y, layer, null, isEntity));
            break;
        case 15:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[216], 15, animGroup, 192960, 115200, 0, 0, x, y, layer, null, isEntity));
            break;
        case 14:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[215], 14, animGroup, 207360, 207360, 0, 0, x, y, layer, null, isEntity));
            break;
        case 7:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[207], 7, animGroup, 354240, 296640, 0, 0, x, y, layer, null, isEntity));
            break;
        case 5:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[205], 5, animGroup, 2304000, 126720, 0, 0, x, y, layer, null, isEntity));
            break;
        case 4:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[204], 4, animGroup, 1601280, 587520, 0, 0, x, y, layer, null, isEntity));
            break;
        }
        // The new index is read before the restore below, because restoring overwrites the shared
        // field. On the -2 path this read yields the -1 set at entry.
        int index = Variables.groupElementIndex;
        // This puts back the caller's value saved at entry. Callers can then rely on
        // Variables.groupElementIndex being unchanged after creating a known or -2 type.
        Variables.groupElementIndex = tempIndex;
return index;
    }

	/**
	 * Decodes a level's object table into sprite ids. data[0] must equal the number of records
	 * that follow, because it sizes the result array. Each record starts with a type code: 0 takes
	 * 3 shorts, 3 takes 8 and 2 takes 7. Positions and size are stored in whole units and scaled
	 * by 2880 here, so a stored 141 becomes 406080.
	 */
	public static int[] createObjects(short[] data) {
		int[] ids;
		// A table shorter than 3 shorts cannot hold a count plus a controller record, so no
		// objects are created.
		if (data.length < 3) {
			ids = new int[0];
		} else {
			// If data[0] is smaller than the number of records, writing past the end throws. If it
			// is larger, the extra ids stay 0.
			ids = new int[data[0]];
			int outIndex = 0, inIndex = 1;
			while (inIndex < data.length) {
				switch (data[inIndex]) {
					case 0: //application controller
						ids[outIndex++] = createController(data[inIndex+1], data[inIndex+2]==1);
						// Each step must match that record's length exactly, or every later record
						// is read out of alignment.
						inIndex += 3;
						break;
					case 3: //animated canvas
						ids[outIndex++] = createAnimatableSprite(data[inIndex + 1], data[inIndex + 2]*2880, data[inIndex + 3]*2880, data[inIndex + 4]*2880, data[inIndex + 5]==1, data[inIndex + 6], data[inIndex + 7]==1);
						inIndex += 8;
						break;
					case 2: //still canvas
						ids[outIndex++] = createCanvasOnlySprite(data[inIndex + 1], data[inIndex + 2]*2880, data[inIndex + 3]*2880, data[inIndex + 4]*2880, data[inIndex + 5]==1, data[inIndex + 6]==1);
						inIndex += 7;
						break;
					// An unknown type code stops the whole level load, because the remaining
					// shorts cannot be realigned.
					default:
						throw new RuntimeException("Error: Invalid sprite collection definition");
				}
			}
		}
		return ids;
	}

	/**
	 * The order is room and camera setup, then object creation, then parameters, then per-sprite
	 * events, and resuming last. The game comes back from pause only after every object is fully
	 * set up.
	 */
	public final static void levelChangedTo13() {
		GameManager manager = BasicCanvas.Canvas.Manager;
		Actions.setRoomSizeAction(800, 630);
		Actions.setBackgroundColor(0xff808080);
		// World coordinates use the same 2880 scale as object positions: 3*2880 = 8640.
		Actions.setWorldPositionX(manager, 3*2880);
		Actions.setWorldPositionY(manager, 141*2880);

		// The index passed to initParams is the object's position in this level's table.
		// Reordering the table shifts which sprite receives which parameter set.
		int[] ids = createObjects(Variables.__arraylevelsShort[12]);		
		for (int i=0; i<ids.length; i++) {
			// Handlers and initParams read the current sprite from these shared fields, so both
			// must be set before any call for that sprite.
			Variables.groupElementIndex = ids[i];
			Variables.firstSprite = Variables.groupElementIndex;
			switch (i) {
				case 2: manager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[80]); break;
				case 3: manager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[85]); break;
				case 7: manager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[69]); break;
				case 8: manager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[74]); break;
				case 9: manager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[75]); break;
				case 11: manager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[76]); break;
				case 12: manager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[77]); break;
				case 13: manager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[78]); break;
				case 14: manager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[79]); break;
				case 16: manager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[86]); break;
				case 17: manager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[87]); break;
				case 19: manager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[73]); break;
				case 20: manager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[88]); break;
				default: break;
			}
		}
		// This second pass runs only after every sprite has its parameters. Any onNewSprite
		// handler can therefore read the parameters of any other object in the level.
		for (int i=0; i<ids.length; i++) {
			Variables.groupElementIndex = ids[i];
			Variables.firstSprite = Variables.groupElementIndex;
			// Together with the switch below, every index from 0 to 21 gets exactly one
			// onNewSprite call, in table order. Indices above 21 get none.
			if (i>=5 && i<=21) {
				onNewSprite(Variables.groupElementIndex);
			}

			switch (i) {
				case 5:
				case 6:
				case 7:
				case 8:
				case 9:
				case 10:
				case 11:
				case 12:
				case 13:
				case 14:
				case 15:
				case 16:
				case 17:
				case 18:
				case 19:
				case 20:
				case 21:
					break;
				case 0:
				case 1:
				case 2:
				case 3:
					onNewSprite(Variables.groupElementIndex);
					break;
				case 4:
					onNewSprite(Variables.groupElementIndex);
					// This runs after the object's own onNewSprite, so it sees whatever state that
					// handler set.
					CustomEventHandler._init_params__59(Variables.firstSprite);
					break;
				default: break;
			}
		}

		// Resuming comes last so no frame runs against a partly built level.
		BasicCanvas.Canvas.returnFromPause();
	}

	/**
	 * Same sequence as level 13, but the table has one more object at index 15 or 16. From that
	 * point the parameter indices are shifted by one.
	 */
	public final static void levelChangedTo12() {
		GameManager manager = BasicCanvas.Canvas.Manager;
		Actions.setRoomSizeAction(1250, 634);
		Actions.setBackgroundColor(0xff808080);
		Actions.setWorldPositionX(manager, 217*2880);
		Actions.setWorldPositionY(manager, 145*2880);

		int[] ids = createObjects(Variables.__arraylevelsShort[11]);		
		for (int i=0; i<ids.length; i++) {
			Variables.groupElementIndex = ids[i];
			Variables.firstSprite = Variables.groupElementIndex;
			switch (i) {
				case 2: manager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[80]); break;
				case 3: manager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[85]); break;
				case 7: manager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[69]); break;
				case 8: manager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[74]); break;
				case 9: manager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[75]); break;
				case 11: manager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[76]); break;
				case 12: manager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[77]); break;
				case 13: manager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[78]); break;
				case 14: manager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[79]); break;
				case 17: manager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[86]); break;
				case 18: manager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[87]); break;
				case 20: manager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[73]); break;
				case 21: manager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[88]); break;
				default: break;
			}
		}
		for (int i=0; i<ids.length; i++) {
			Variables.groupElementIndex = ids[i];
			Variables.firstSprite = Variables.groupElementIndex;
			// Covers one more index than level 13, matching the longer object table.
			if (i>=5 && i<=22) {
				onNewSprite(Variables.groupElementIndex);
			}

			switch (i) {
				case 5:
				case 6:
				case 7:
				case 8:
				case 9:
				case 10:
				case 11:
				case 12:
				case 13:
				case 14:
				case 15:
				case 16:
				case 17:
				case 18:
				case 19:
				case 20:
				case 21:
				case 22:
					break; 
				case 0:
				case 1:
				case 2:
				case 3:
					onNewSprite(Variables.groupElementIndex);
					break;
				case 4:
					onNewSprite(Variables.groupElementIndex);
					CustomEventHandler._init_params__59(Variables.firstSprite);
					break;
				default: break;
			}
		}

		BasicCanvas.Canvas.returnFromPause();
	}

	/**
	 * Unlike levels 12 and 13, this level installs a tiled background before sizing the room. Its
	 * object table has a controller-like object at index 2 instead of 4, so the event ranges start
	 * at 3.
	 */
	public final static void levelChangedTo11() {
		GameManager manager = BasicCanvas.Canvas.Manager;
		manager.setBackground(ConstantTiledBackground.CreateInstance(11));
		Actions.setRoomSizeAction(800, 630);
		Actions.setBackgroundColor(0xff808080);
		Actions.setWorldPositionX(manager, 0);
		Actions.setWorldPositionY(manager, 150*2880);

		// Reads the same object table as level 9. Edits to that table affect both levels.
		int[] ids = createObjects(Variables.__arraylevelsShort[9]);		
		for (int i=0; i<ids.length; i++) {
			Variables.groupElementIndex = ids[i];
			Variables.firstSprite = Variables.groupElementIndex;
			switch (i) {
				case 1: manager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[73]); break;
				case 5: manager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[69]); break;
				case 6: manager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[74]); break;
				case 7: manager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[75]); break;
				case 9: manager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[76]); break;
				case 10: manager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[77]); break;
				case 11: manager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[78]); break;
				default: break;
			}
		}
		for (int i=0; i<ids.length; i++) {
			Variables.groupElementIndex = ids[i];
			Variables.firstSprite = Variables.groupElementIndex;
			// Indices 3 to 12 are handled here, and 0 to 2 in the switch, so each of 0 to 12 gets
			// one onNewSprite call.
			if (i>=3 && i<=12) {
				onNewSprite(Variables.groupElementIndex);
			}

			switch (i) {
				case 3:
				case 4:
				case 5:
				case 6:
				case 7:
				case 8:
				case 9:
				case 10:
				case 11:
				case 12:
					break;
				case 0:
				case 1:
					onNewSprite(Variables.groupElementIndex);
					break;
				case 2:
					onNewSprite(Variables.groupElementIndex);
					CustomEventHandler._init_params__59(Variables.firstSprite);
					break;
				default: break;
			}
		}

		BasicCanvas.Canvas.returnFromPause();
	}

	/**
	 * Same layout and parameter mapping as levels 9 and 11, built from table 10.
	 */
	public final static void levelChangedTo10() {
		GameManager manager = BasicCanvas.Canvas.Manager;
		manager.setBackground(ConstantTiledBackground.CreateInstance(10));
		Actions.setRoomSizeAction(800, 630);
		Actions.setBackgroundColor(0xff808080);
		Actions.setWorldPositionX(manager, 0);
		Actions.setWorldPositionY(manager, 150*2880);

		int[] ids = createObjects(Variables.__arraylevelsShort[10]);		
		for (int i=0; i<ids.length; i++) {
			Variables.groupElementIndex = ids[i];
			Variables.firstSprite = Variables.groupElementIndex;
			switch (i) {
				case 1: manager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[73]); break;
				case 5: manager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[69]); break;
				case 6: manager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[74]); break;
				case 7: manager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[75]); break;
				case 9: manager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[76]); break;
				case 10: manager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[77]); break;
				case 11: manager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[78]); break;
				default: break;
			}
		}
		for (int i=0; i<ids.length; i++) {
			Variables.groupElementIndex = ids[i];
			Variables.firstSprite = Variables.groupElementIndex;
			if (i>=3 && i<=12) {
				onNewSprite(Variables.groupElementIndex);
			}

			switch (i) {
				case 3:
				case 4:
				case 5:
				case 6:
				case 7:
				case 8:
				case 9:
				case 10:
				case 11:
				case 12:
					break;
				case 0:
				case 1:
					onNewSprite(Variables.groupElementIndex);
					break;
				case 2:
					onNewSprite(Variables.groupElementIndex);
					CustomEventHandler._init_params__59(Variables.firstSprite);
					break;
				default: break;
			}
		}

		BasicCanvas.Canvas.returnFromPause();
	}

	/**
	 * Same setup as level 11 with background 9. It shares object table 9 with level 11.
	 */
	public final static void levelChangedTo9() {
		GameManager manager = BasicCanvas.Canvas.Manager;
		manager.setBackground(ConstantTiledBackground.CreateInstance(9));
		Actions.setRoomSizeAction(800, 630);
		Actions.setBackgroundColor(0xff808080);
		Actions.setWorldPositionX(manager, 0);
		Actions.setWorldPositionY(manager, 150*2880);

		int[] ids = createObjects(Variables.__arraylevelsShort[9]);		
		for (int i=0; i<ids.length; i++) {
			Variables.groupElementIndex = ids[i];
			Variables.firstSprite = Variables.groupElementIndex;
			switch (i) {
				case 1: manager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[73]); break;
				case 5: manager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[69]); break;
				case 6: manager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[74]); break;
				case 7: manager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[75]); break;
				case 9: manager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[76]); break;
				case 10: manager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[77]); break;
				case 11: manager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[78]); break;
				default: break;
			}
		}
		for (int i=0; i<ids.length; i++) {
			Variables.groupElementIndex = ids[i];
			Variables.firstSprite = Variables.groupElementIndex;
			if (i>=3 && i<=12) {
				onNewSprite(Variables.groupElementIndex);
			}

			switch (i) {
				case 3:
				case 4:
				case 5:
				case 6:
				case 7:
				case 8:
				case 9:
				case 10:
				case 11:
				case 12:
					break; 
				case 0:
				case 1:
					onNewSprite(Variables.groupElementIndex);
					break;
				case 2:
					onNewSprite(Variables.groupElementIndex);
					CustomEventHandler._init_params__59(Variables.firstSprite);
					break;
				default: break;
			}
		}

		BasicCanvas.Canvas.returnFromPause();
	}

	/**
	 * Matches level 9 except for index 13, which gets extra properties before its parameters, and
	 * the event range extends to 13.
	 */
	public final static void levelChangedTo8() {
		GameManager manager = BasicCanvas.Canvas.Manager;
		manager.setBackground(ConstantTiledBackground.CreateInstance(8));
		Actions.setRoomSizeAction(800, 630);
		Actions.setBackgroundColor(0xff808080);
		Actions.setWorldPositionX(manager, 0);
		Actions.setWorldPositionY(manager, 150*2880);

		int[] ids = createObjects(Variables.__arraylevelsShort[8]);		
		for (int i=0; i<ids.length; i++) {
			Variables.groupElementIndex = ids[i];
			Variables.firstSprite = Variables.groupElementIndex;
			switch (i) {
				case 1: manager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[73]); break;
				case 5: manager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[69]); break;
				case 6: manager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[74]); break;
				case 7: manager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[75]); break;
				case 9: manager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[76]); break;
				case 10: manager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[77]); break;
				case 11: manager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[78]); break;
				// put returns the value previously stored for this sprite, and that value goes
				// back to the pool so the pooled integer is reused rather than dropped. The values
				// use the 2880 scale: 800*2880 = 2304000, 500*2880 = 1440000, 3*2880 = 8640.
				case 13: ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property0.put(Variables.groupElementIndex, ResourceManager.getMutableInteger().setValue(800*2880)));
						 ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property1.put(Variables.groupElementIndex, ResourceManager.getMutableInteger().setValue(500*2880)));
						 ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property2.put(Variables.groupElementIndex, ResourceManager.getMutableInteger().setValue(3*2880)));
						 // The properties are stored before initParams, so the parameter setup can
						 // already read them.
						 manager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[84]); 
						 break;
				default: break;
			}
		}
		for (int i=0; i<ids.length; i++) {
			Variables.groupElementIndex = ids[i];
			Variables.firstSprite = Variables.groupElementIndex;
			// The range grows to 13 so the extra object also receives onNewSprite.
			if (i>=3 && i<=13) {
				onNewSprite(Variables.groupElementIndex);
			}

			switch (i) {
				case 3:
				case 4:
				case 5:
				case 6:
				case 7:
				case 8:
				case 9:
				case 10:
				case 11:
				case 12:
				case 13:
					break; 
				case 0:
				case 1:
					onNewSprite(Variables.groupElementIndex);
					break;
				case 2:
					onNewSprite(Variables.groupElementIndex);
					CustomEventHandler._init_params__59(Variables.firstSprite);
					break;
				default: break;
			}
		}

		BasicCanvas.Canvas.returnFromPause();
	}

    /**
     * Builds each level by hand: it sets the background, room size, background color and world
     * position, creates the level's sprites, and then runs two passes over them. Each levelChangedToN
     * method must match the sprite order in Variables.__arraylevelsShort[N].
     */
	
	/**
	 * Sets up level 7. All property rows are applied in the first loop before any onNewSprite call
	 * in the second loop, so no sprite's new-sprite handling sees another sprite of this level
	 * with default parameters.
	 */
	public static final void levelChangedTo7()
    {
	
	
        BasicCanvas theHost = BasicCanvas.Canvas;
        GameManager theManager = theHost.Manager;
		
		
		// [Sprite] 0 = Walkable Area
		// [Sprite] 1 = Tunnel 1
		// [Sprite] 2 = Tunnel 1 Object
		// [Sprite] 3 = Tunnel 1 Object
		// [Sprite] 4 = Tunnel 1 Object
		// [Sprite] 5 = Tunnel 1 Wall
		// [Sprite] 6 = Tunnel 1 Wall
		// [Sprite] 7 = Tunnel 1 Wall
		// [Sprite] 8 = Tunnel 1 Object Path
		// [Sprite] 9 = Tunnel 1 Object
		// [Sprite] 10 = Tunnel 1 Object
		// [Sprite] 11 = Tunnel 1 Object
		// [Sprite] 12 = Tunnel 1 Object Path
		// [Sprite] 13 = Tunnel 1 Light
		// [Sprite] 14 = Tunnel 1 Barrel
		// [Sprite] 15 = Tunnel 1 Ground Path
		// [Sprite] 16 = Tunnel 1 Ground Path
		// [Sprite] 17 = Tunnel Trigger Hit Box
		// [Sprite] 18 = Trigger Hit Box

		
        theManager.setBackground(ConstantTiledBackground.CreateInstance(7));
		
		
        //setting room size
        int tempRoomWidth = 800;
        int tempRoomHeight = 630;
        Actions.setRoomSizeAction(tempRoomWidth, tempRoomHeight);
		
		
        //setting background color
        int tempBackgroundColor = -8355712;
        Actions.setBackgroundColor(tempBackgroundColor);
		
		
        Actions.setWorldPositionX(theManager, 0);
        Actions.setWorldPositionY(theManager, 432000);
		
		
		
		// create sprites
        int[] spriteIdsToBeCreated = createObjects(Variables.__arraylevelsShort[7]);
		
        // assign properties
        final int __len = spriteIdsToBeCreated.length;
        // The case labels are positions in the array returned by createObjects, not sprite ids. If
        // the level data is reordered, these cases will initialize the wrong sprites.
        for(int __index = 0; __index < __len; ++__index)
        {
            // The callees read groupElementIndex and firstSprite as globals, so both must be set
            // before every call made for this element.
            Variables.groupElementIndex = spriteIdsToBeCreated[__index];
            Variables.firstSprite = Variables.groupElementIndex;
            switch (__index)
            {
				case 1: // Tunnel 1
                {
                    theManager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[73]);

                    break;
                }
                case 5: // Tunnel 1 Wall
                {
                    theManager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[69]);

                    break;
                }
                case 6: // Tunnel 1 Wall
                {
                    theManager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[74]);

                    break;
                }
                case 7: // Tunnel 1 Wall
                {
                    theManager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[75]);

                    break;
                }
                case 9: // Tunnel 1 Object
                {
                    theManager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[76]);

                    break;
                }
                case 10: // Tunnel 1 Object
                {
                    theManager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[77]);

                    break;
                }
                case 11: // Tunnel 1 Object
                {
                    theManager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[78]);

                    break;
                }
                case 13: // Tunnel 1 Light
                {
                    // store the property value and return the replaced one to the pool
                    ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property0.put(Variables.groupElementIndex, ResourceManager.getMutableInteger().setValue(-345600)));

                    // Indices 13 and 14 both read parameter row 82.
                    theManager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[82]);

                    break;
                }
                case 14: // Tunnel 1 Barrel
                {
                    theManager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[82]);

                    break;
                }
                case 15: // Tunnel 1 Ground Path
                case 16: // Tunnel 1 Ground Path
                {
                    theManager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[83]);

                    break;
                }
                case 17: // Tunnel Trigger Hit Box
                case 18: // Trigger Hit Box
                {
                    theManager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[41]);

                    break;
                }
			}
        }


        // The two switches below split the indices between them, and each index matches at most
        // one of them. As a result, onNewSprite runs exactly once for indices 0 to 18, and later
        // indices get no call.
        for(int __index = 0; __index < spriteIdsToBeCreated.length; ++__index)
        {
            Variables.groupElementIndex = spriteIdsToBeCreated[__index];
            Variables.firstSprite = Variables.groupElementIndex;
            switch (__index)
            {
				case 3:	//Tunnel 1 Object
                case 4: // Tunnel 1 Object
                case 5:
                case 6:
                case 7:
                case 8: // Tunnel 1 Object Path
                case 9:
                case 10:
                case 11:
                case 12: // Tunnel 1 Object Path
                case 13: // Tunnel 1 Light
                case 14: // Tunnel 1 Barrel
                case 15: // Tunnel 1 Ground Path
                case 16: // Tunnel 1 Ground Path
                case 17: // Tunnel Trigger Hit Box
                case 18: // Trigger Hit Box
				{
                    onNewSprite(Variables.groupElementIndex);
                    break;
                }
			}	 
            // Index 2 is the only one that gets an extra init call. That call runs after
            // onNewSprite, so it acts on a sprite whose new-sprite handling has already run.
            switch (__index)
            {
				case 0:	// Walkable Area
                case 1: // Tunnel 1
				{
                    onNewSprite(Variables.groupElementIndex);
                    break;
                }	
                case 2: // Tunnel 1 Object
                {
                    onNewSprite(Variables.groupElementIndex);
                    CustomEventHandler._init_params__59(Variables.firstSprite);
                    break;
                }
			}
		}
		
		// This runs only after every sprite of the level has been created and initialized.
		theHost.returnFromPause();
    }



    /**
     * Sets up level 6. It has the same two-pass structure as level 7, but sets no tiled
     * background.
     */
    public static final void levelChangedTo6()
    {
        BasicCanvas theHost = BasicCanvas.Canvas;
        GameManager theManager = theHost.Manager;
		
		
		// [Sprite] 0 = Walkable Area
		// [Sprite] 1 = Wall 1
		// [Sprite] 2 = Rectangle Collision
		

		
		
        //setting room size
        int tempRoomWidth = 1000;
        int tempRoomHeight = 600;
        Actions.setRoomSizeAction(tempRoomWidth, tempRoomHeight);
		
		
        //setting background color
        int tempBackgroundColor = -8355712;
        Actions.setBackgroundColor(tempBackgroundColor);
		
		
        Actions.setWorldPositionX(theManager, 0);
        Actions.setWorldPositionY(theManager, 0);
		
		
		
		// create sprites
        int[] spriteIdsToBeCreated = createObjects(Variables.__arraylevelsShort[6]);
		
        // assign properties
        final int __len = spriteIdsToBeCreated.length;
        for(int __index = 0; __index < __len; ++__index)
        {
            Variables.groupElementIndex = spriteIdsToBeCreated[__index];
            Variables.firstSprite = Variables.groupElementIndex;
            switch (__index)
            {
                case 1: // Wall 1
                {
                    theManager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[69]);

                    break;
                }
                case 2: // Rectangle Collision
                {
                    // Only index 2 reads row 54. Index 0 keeps its default parameters.
                    theManager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[ 54 ] );

                    break;
                }
			}
		}


        for(int __index = 0; __index < spriteIdsToBeCreated.length; ++__index)
        {
            Variables.groupElementIndex = spriteIdsToBeCreated[__index];
            Variables.firstSprite = Variables.groupElementIndex;
            switch (__index)
            {
                case 0: // Walkable Area
                case 1: // Wall 1
                {
                    onNewSprite(Variables.groupElementIndex);
                    break;
                }	
                case 2: // Rectangle Collision
                {
                    onNewSprite(Variables.groupElementIndex);
                    // This runs after onNewSprite for the same element, with firstSprite still
                    // pointing at it.
                    CustomEventHandler._init__45(Variables.firstSprite, 72000l);
                    break;
                }
			}
		}
		
		theHost.returnFromPause();
    }



    /**
     * Sets up level 5. Index 0 gets no parameter row, while indices 1 and 2 each get one.
     */
    public static final void levelChangedTo5()
    {
        BasicCanvas theHost = BasicCanvas.Canvas;
        GameManager theManager = theHost.Manager;
		
		
		// [Sprite] 0 = Walkable Area
		// [Sprite] 1 = Lone Wolf Box
		// [Sprite] 2 = Wall 1
		
		
		
        //setting room size
        int tempRoomWidth = 1000;
        int tempRoomHeight = 600;
        Actions.setRoomSizeAction(tempRoomWidth, tempRoomHeight);
		
		
        //setting background color
        int tempBackgroundColor = -16777216;
        Actions.setBackgroundColor(tempBackgroundColor);
		
		
        Actions.setWorldPositionX(theManager, 0);
        Actions.setWorldPositionY(theManager, 0);
		
		
		
		
		// create sprites
        int[] spriteIdsToBeCreated = createObjects(Variables.__arraylevelsShort[5]);
		
        // assign properties
        final int __len = spriteIdsToBeCreated.length;
        for(int __index = 0; __index < __len; ++__index)
        {
            Variables.groupElementIndex = spriteIdsToBeCreated[__index];
            Variables.firstSprite = Variables.groupElementIndex;
            switch (__index)
            {
                case 1: // Lone Wolf Box
                {
                    theManager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[81]);

                    break;
                }
                case 2: // Wall 1
                {
                    theManager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[69]);

                    break;
                }
			}
		}


        // All three created sprites go through onNewSprite in array order.
        for(int __index = 0; __index < spriteIdsToBeCreated.length; ++__index)
        {
            Variables.groupElementIndex = spriteIdsToBeCreated[__index];
            Variables.firstSprite = Variables.groupElementIndex;
            switch (__index)
            {
                case 0: // Walkable Area
                case 1: // Lone Wolf Box
                case 2: // Wall 1
                {
                    onNewSprite(Variables.groupElementIndex);
                    break;
                }
			}
		}
		
		theHost.returnFromPause();
    }



    /**
     * Sets up level 4. Some sprites are transformed in the first pass instead of receiving a
     * parameter row, and index 8 gets an extra init call in the second pass.
     */
    public static final void levelChangedTo4()
    {
        BasicCanvas theHost = BasicCanvas.Canvas;
        GameManager theManager = theHost.Manager;
		
		
		// [Sprite] 0 = Walkable Area
		// [Sprite] 1 = Wall 1
		// [Sprite] 2 = Wall 1 Object
		// [Sprite] 3 = Wall 2
		// [Sprite] 4 = Wall 2
		// [Sprite] 5 = Wall 2 Object
		// [Sprite] 6 = Wall 3
		// [Sprite] 7 = Wall 3 Object
		// [Sprite] 8 = Wall 3
		// [Sprite] 9 = Wall 3
		// [Sprite] 10 = Wall 4
		// [Sprite] 11 = Wall 4 Object
		// [Sprite] 12 = Wall 4 Object
		// [Sprite] 13 = Wall 5 Object
		// [Sprite] 14 = Wall 6
		// [Sprite] 15 = Wall 6 Object
		// [Sprite] 16 = Wall 6 Object
		// [Sprite] 17 = Wall 6 Object
		// [Sprite] 18 = Wall 6 Object
		// [Sprite] 19 = Wall 7
		// [Sprite] 20 = Wall 8
		// [Sprite] 21 = Wall 9
		// [Sprite] 22 = Wall 10
		// [Sprite] 23 = Wall 11
		// [Sprite] 24 = Wall 12
		// [Sprite] 25 = Trigger 1 Object
		// [Sprite] 26 = Trigger 1 Object
		// [Sprite] 27 = Trigger 1 Object
		// [Sprite] 28 = Trigger 1 Boxes
		// [Sprite] 29 = Trigger 1 Trigger Hit Box
		// [Sprite] 30 = Trigger 1 End of Area
		// [Sprite] 31 = Sprite 0
		// [Sprite] 32 = Monster Spawn
		// [Sprite] 33 = Monster Spawn
		// [Sprite] 34 = Monster Spawn
		// [Sprite] 35 = Monster Spawn
		// [Sprite] 36 = Monster Spawn
		// [Sprite] 37 = Door 1
		// [Sprite] 38 = Door 1 Trigger Hit Box
		// [Sprite] 39 = Door 2 Trigger Hit Box
		// [Sprite] 40 = Trigger Zone 2 Hit Box
		// [Sprite] 41 = End of Map Trigger
		// [Sprite] 42 = Wall 1 Object
		// [Sprite] 43 = Wall 1 Object
		// [Sprite] 44 = Wall 1 Object Trigger Zone Hit Box
		// [Sprite] 45 = Direction Arrow
		// [Sprite] 46 = Map Portal Trigger Hit Box
		
		
        theManager.setBackground(ConstantTiledBackground.CreateInstance(4));
		
		
		
        //setting room size
        int tempRoomWidth = 800;
        int tempRoomHeight = 630;
        Actions.setRoomSizeAction(tempRoomWidth, tempRoomHeight);
		
		
        //setting background color
        int tempBackgroundColor = -8355712;
        Actions.setBackgroundColor(tempBackgroundColor);
		
		
        Actions.setWorldPositionX(theManager, 0);
        Actions.setWorldPositionY(theManager, 432000);
		
		
		
		
		// create sprites
        int[] spriteIdsToBeCreated = createObjects(Variables.__arraylevelsShort[4]);

        // assign properties
        final int __len = spriteIdsToBeCreated.length;
        for(int __index = 0; __index < __len; ++__index)
        {
            Variables.groupElementIndex = spriteIdsToBeCreated[__index];
            Variables.firstSprite = Variables.groupElementIndex;
            // Indices not listed here keep whatever parameters createObjects gave them.
            switch (__index)
            {
                case 2: // Wall 1 Object
                case 5: // Wall 2 Object
                {
                    // The sprite is fetched through firstSprite, which was set to this element
                    // just above.
                    Variables.tempBasicSprite = theManager.getSprite(Variables.firstSprite);
					
                    // This transform happens before onNewSprite, so the new-sprite handling
                    // already sees the transformed sprite.
                    Actions.transformSprite(Variables.tempBasicSprite, 2, false);
					
                    break;
                }
                case 7: // Wall 3 Object
                {
                    theManager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[73]);

                    break;
                }
                case 11: // Wall 4 Object
                {
                    theManager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[69]);

                    break;
                }
                case 12: // Wall 4 Object
                {
                    theManager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[74]);

                    break;
                }
                case 13: // Wall 5 Object
                {
                    theManager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[75]);

                    break;
                }
                case 15: // Wall 6 Object
                {
                    theManager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[76]);

                    break;
                }
                case 16: // Wall 6 Object
                {
                    theManager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[77]);

                    break;
                }
                case 17: // Wall 6 Object
                {
                    theManager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[78]);

                    break;
                }
                case 18: // Wall 6 Object
                {
                    theManager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[79]);

                    break;
                }
                case 32: // Monster Spawn
                {
                    theManager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[80]);

                    break;
                }
                case 45: // Direction Arrow
                {
                    theManager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[45]);

                    break;
                }
			}
		}


        // Index 8 is left out of the shared group on purpose, because it needs the extra call
        // below. If it were added to the shared group, the break there would skip that extra call.
        for(int __index = 0; __index < spriteIdsToBeCreated.length; ++__index)
        {
            Variables.groupElementIndex = spriteIdsToBeCreated[__index];
            Variables.firstSprite = Variables.groupElementIndex;
            switch (__index)
            {
                case 0: // Walkable Area
                case 1: // Wall 1
                case 2: // Wall 1 Object
                case 3: // Wall 2
                case 4: // Wall 2
                case 5: // Wall 2 Object
                case 6: // Wall 3
                case 7: // Wall 3 Object
                case 9: // Wall 3
                case 10: // Wall 4
                case 11: // Wall 4 Object
                case 12: // Wall 4 Object
                case 13: // Wall 5 Object
                case 14: // Wall 6
                case 15: // Wall 6 Object
                case 16: // Wall 6 Object
                case 17: // Wall 6 Object
                case 18: // Wall 6 Object
                case 19: // Wall 7
                case 20: // Wall 8
                case 21: // Wall 9
                case 22: // Wall 10
                case 23: // Wall 11
                case 24: // Wall 12
                case 25: // Trigger 1 Object
                case 26: // Trigger 1 Object
                case 27: // Trigger 1 Object
                case 28: // Trigger 1 Boxes
                case 29: // Trigger 1 Trigger Hit Box
                case 30: // Trigger 1 End of Area
                case 31: // Sprite 0
                case 32: // Monster Spawn
                case 33: // Monster Spawn
                case 34: // Monster Spawn
                case 35: // Monster Spawn
                case 36: // Monster Spawn
                case 37: // Door 1
                case 38: // Door 1 Trigger Hit Box
                case 39: // Door 2 Trigger Hit Box
                case 40: // Trigger Zone 2 Hit Box
                case 41: // End of Map Trigger
                case 42: // Wall 1 Object
                case 43: // Wall 1 Object
                case 44: // Wall 1 Object Trigger Zone Hit Box
                case 45: // Direction Arrow
                case 46: // Map Portal Trigger Hit Box
				{
                    onNewSprite(Variables.groupElementIndex);
                    break;
                }	
                case 8: // Wall 3
                {
                    onNewSprite(Variables.groupElementIndex);
                    // This must come after onNewSprite for the same element, the same order level
                    // 7 uses for its index 2.
                    CustomEventHandler._init_params__59(Variables.firstSprite);
                    break;
                }
			}
		}
        
        
        // This resumes only after all 47 listed positions have been processed.
        theHost.returnFromPause();
    }



    /**
     * Sets up level 3. Only two of its sprites are adjusted in the first pass.
     */
    public static final void levelChangedTo3()
    {
        BasicCanvas theHost = BasicCanvas.Canvas;
        GameManager theManager = theHost.Manager;
		
		
		// [Sprite] 0 = Walkable Area
		// [Sprite] 1 = Wall 1
		// [Sprite] 2 = Trigger 2
		// [Sprite] 3 = Brown Barrel
		// [Sprite] 4 = Brown Barrel Path Light
		// [Sprite] 5 = Trigger 3 Ground Path
		// [Sprite] 6 = Trigger 3 Ground Path
		// [Sprite] 7 = Trigger 3 Ground Path
		// [Sprite] 8 = Trigger 3 Hit Box
		// [Sprite] 9 = Trigger Hit Box
		// [Sprite] 10 = Map Portal Trigger Hit Box
		// [Sprite] 11 = Sprite 0
		// [Sprite] 12 = Brown Barrel
		// [Sprite] 13 = Sprite 0
		// [Sprite] 14 = Sprite 0
		// [Sprite] 15 = Sprite 1
		// [Sprite] 16 = Sprite 1
		// [Sprite] 17 = Sprite 1
		// [Sprite] 18 = Sprite 1
		// [Sprite] 19 = Sprite 1
		// [Sprite] 20 = Sprite 1
		// [Sprite] 21 = Trigger 4 Ground Path
		// [Sprite] 22 = Direction Arrow
		
		
        theManager.setBackground(ConstantTiledBackground.CreateInstance(3));
	
	
	
        //setting room size
        int tempRoomWidth = 1000;
        int tempRoomHeight = 600;
        Actions.setRoomSizeAction(tempRoomWidth, tempRoomHeight);
		
		
        //setting background color
        int tempBackgroundColor = -1;
        Actions.setBackgroundColor(tempBackgroundColor);
		
		
        Actions.setWorldPositionX(theManager, 0);
        Actions.setWorldPositionY(theManager, 0);
		
		
		
		// create sprites
        int[] spriteIdsToBeCreated = createObjects(Variables.__arraylevelsShort[3]);
		
        // assign properties
        final int __len = spriteIdsToBeCreated.length;
		
        for(int __index = 0; __index < __len; ++__index)
        {
            Variables.groupElementIndex = spriteIdsToBeCreated[__index];
            Variables.firstSprite = Variables.groupElementIndex;
            switch (__index)
            {
                case 3: // Brown Barrel
                {
                    theManager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[69]);
					
                    break;
                }
                // The last listed sprite is transformed rather than given a parameter row, and
                // this happens before its onNewSprite call.
                case 22: // Direction Arrow
                {
                    Variables.tempBasicSprite = theManager.getSprite(Variables.firstSprite);

                    Actions.transformSprite(Variables.tempBasicSprite, 2, false);

                    break;
                }
			}		
		}
		
        
        // Every listed position from 0 to 22 gets exactly one onNewSprite call, in array order.
        for(int __index = 0; __index < spriteIdsToBeCreated.length; ++__index)
        {
            Variables.groupElementIndex = spriteIdsToBeCreated[__index];
			Variables.firstSprite = Variables.groupElementIndex;
            switch (__index)
            {
                case 0: // Walkable Area
                case 1: // Wall 1
                case 2: // Trigger 2
                case 3: // Brown Barrel
                case 4: // Brown Barrel Path Light
                case 5: // Trigger 3 Ground Path
                case 6: // Trigger 3 Ground Path
                case 7: // Trigger 3 Ground Path
                case 8: // Trigger 3 Hit Box
                case 9: // Trigger Hit Box
                case 10: // Map Portal Trigger Hit Box
                case 11: // Sprite 0
                case 12: // Brown Barrel
                case 13: // Sprite 0
                case 14: // Sprite 0
                case 15: // Sprite 1
                case 16: // Sprite 1
                case 17: // Sprite 1
                case 18: // Sprite 1
                case 19: // Sprite 1
                case 20: // Sprite 1
                case 21: // Trigger 4 Ground Path
                case 22: // Direction Arrow
				{
					onNewSprite(Variables.groupElementIndex);
					break;
				}	
			}		
		}
		
		theHost.returnFromPause();
    }



    /**
     * Sets up level 2. Parameter rows 69 to 72 go to indices 2 to 5, one row each.
     */
    public static final void levelChangedTo2()
    {
        BasicCanvas theHost = BasicCanvas.Canvas;
        GameManager theManager = theHost.Manager;
		
		
		// [Sprite] 0 = Walkable Area
		// [Sprite] 1 = Grass Decals
		// [Sprite] 2 = Pine Tree
		// [Sprite] 3 = Tree Stump
		// [Sprite] 4 = Wild Flowers
		// [Sprite] 5 = Wild Flowers
		// [Sprite] 6 = Sprite 0
		// [Sprite] 7 = Ground Path
		// [Sprite] 8 = Trigger 1
		// [Sprite] 9 = Sprite 0
		// [Sprite] 10 = Trigger 1 Ground Path
		// [Sprite] 11 = Tunnel 1 Object Path
		// [Sprite] 12 = Sprite 0
		// [Sprite] 13 = Sprite 0
		// [Sprite] 14 = Sprite 1
		// [Sprite] 15 = Tunnel 1 Object Path
		// [Sprite] 16 = Tunnel 1 Object Path
		// [Sprite] 17 = Tunnel 1 Object Path
		// [Sprite] 18 = Tunnel 1 Object Path
		// [Sprite] 19 = Tunnel 1 Object Path
		// [Sprite] 20 = Tunnel 1 Object Path
		// [Sprite] 21 = Tunnel 1 Object Path
		// [Sprite] 22 = Direction Arrow
		
		
        theManager.setBackground(ConstantTiledBackground.CreateInstance(2));


		 //setting room size
        int tempRoomWidth = 800;
        int tempRoomHeight = 1000;
        Actions.setRoomSizeAction(tempRoomWidth, tempRoomHeight);
		
		
        //setting background color
        int tempBackgroundColor = -4144960;
        Actions.setBackgroundColor(tempBackgroundColor);
		
		
        Actions.setWorldPositionX(theManager, 0);
        Actions.setWorldPositionY(theManager, 0);
		
		
		
		// create sprites
        int[] spriteIdsToBeCreated = createObjects(Variables.__arraylevelsShort[2]);
		
        // assign properties
        final int __len = spriteIdsToBeCreated.length;
        for(int __index = 0; __index < __len; ++__index)
        {
            Variables.groupElementIndex = spriteIdsToBeCreated[__index];
            Variables.firstSprite = Variables.groupElementIndex;
            switch (__index)
            {
                case 2: // Pine Tree
                {
                    theManager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[69]);
					
                    break;
                }
                case 3: // Tree Stump
                {
                    theManager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[70]);
					
                    break;
                }
                case 4: // Wild Flowers
                {
                    theManager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[71]);
					
                    break;
                }
                case 5: // Wild Flowers
                {
                    theManager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[72]);
					
                    break;
                }
			}
		}
		
		
        // Every listed position from 0 to 22 gets exactly one onNewSprite call, after all
        // parameters have been assigned.
        for(int __index = 0; __index < spriteIdsToBeCreated.length; ++__index)
        {
            Variables.groupElementIndex = spriteIdsToBeCreated[__index];
            Variables.firstSprite = Variables.groupElementIndex;
            switch (__index)
            {
                case 0: // Walkable Area
                case 1: // Grass Decals
                case 2: // Pine Tree
                case 3: // Tree Stump
                case 4: // Wild Flowers
                case 5: // Wild Flowers
                case 6: // Sprite 0
                case 7: // Ground Path
                case 8: // Trigger 1
                case 9: // Sprite 0
                case 10: // Trigger 1 Ground Path
                case 11: // Tunnel 1 Object Path
                case 12: // Sprite 0
                case 13: // Sprite 0
                case 14: // Sprite 1
                case 15: // Tunnel 1 Object Path
                case 16: // Tunnel 1 Object Path
                case 17: // Tunnel 1 Object Path
                case 18: // Tunnel 1 Object Path
                case 19: // Tunnel 1 Object Path
                case 20: // Tunnel 1 Object Path
                case 21: // Tunnel 1 Object Path
                case 22: // Direction Arrow
				{
                    onNewSprite(Variables.groupElementIndex);
					break;
				}	
			}		
		}
		
		theHost.returnFromPause();
    }



    /**
     * Sets up level 1. Only indices 2 and 4 get parameter rows, and index 3 keeps its defaults.
     */
    public static final void levelChangedTo1()
    {
        BasicCanvas theHost = BasicCanvas.Canvas;
        GameManager theManager = theHost.Manager;
		
		
		// [Sprite] 0 = Walkable Area
		// [Sprite] 1 = Grass Decals
		// [Sprite] 2 = Crate 1
		// [Sprite] 3 = Crate 2
		// [Sprite] 4 = Crate 3
		
		
        theManager.setBackground(ConstantTiledBackground.CreateInstance(1));
		
	
		//setting room size
        int tempRoomWidth = 800;
        int tempRoomHeight = 800;
        Actions.setRoomSizeAction(tempRoomWidth, tempRoomHeight);
		
		
        //setting background color
        int tempBackgroundColor = -1;
        Actions.setBackgroundColor(tempBackgroundColor);
		
		
        Actions.setWorldPositionX(theManager, 0);
        Actions.setWorldPositionY(theManager, 0);
		
		
		
		// create sprites
        int[] spriteIdsToBeCreated = createObjects(Variables.__arraylevelsShort[1]);
		
        // assign properties
        final int __len = spriteIdsToBeCreated.length;
        for(int __index = 0; __index < __len; ++__index)
        {
            Variables.groupElementIndex = spriteIdsToBeCreated[__index];
            Variables.firstSprite = Variables.groupElementIndex;
            switch (__index)
            {
                case 2: // Crate 1
                {
                    theManager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[67]);
					
                    break;
                }
                case 4: // Crate 3
                {
                    theManager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[68]);
					
                    break;
                }
			}
		}



        // Every listed position from 0 to 4 gets exactly one onNewSprite call, in array order.
        for(int __index = 0; __index < spriteIdsToBeCreated.length; ++__index)
        {
            Variables.groupElementIndex = spriteIdsToBeCreated[__index];
            Variables.firstSprite = Variables.groupElementIndex;
            switch (__index)
            {
                case 0: // Walkable Area
                case 1: // Grass Decals
                case 2: // Crate 1
                case 3: // Crate 2
                case 4: // Crate 3
				{
					onNewSprite(Variables.groupElementIndex);
					break;
				}
			}
		}
		
		theHost.returnFromPause();
    }



    /**
     * Sets up level 0. Only index 1 receives a parameter row, and that same sprite is hidden after
     * its onNewSprite call.
     */
    public static final void levelChangedTo0()
    {
        BasicCanvas theHost = BasicCanvas.Canvas;
        GameManager theManager = theHost.Manager;

		// [Sprite] 0 = Fake Walkable Area To Drag
		// [Sprite] 1 = Intro Sprite
		
		//setting room size
        int tempRoomWidth = 800;
        int tempRoomHeight = 800;
        Actions.setRoomSizeAction(tempRoomWidth, tempRoomHeight);
		
		
        //setting background color
        int tempBackgroundColor = -16777216;
        Actions.setBackgroundColor(tempBackgroundColor);
		
		
        Actions.setWorldPositionX(theManager, 0);
        Actions.setWorldPositionY(theManager, 0);
		
		
		
		
		// create sprites
        int[] spriteIdsToBeCreated = createObjects(Variables.__arraylevelsShort[0]);
		
		
        // assign properties
        final int __len = spriteIdsToBeCreated.length;
        for(int __index = 0; __index < __len; ++__index)
        {
            Variables.groupElementIndex = spriteIdsToBeCreated[__index];
            Variables.firstSprite = Variables.groupElementIndex;
            switch (__index)
            {
                case 1: // Intro Sprite
                {
                    theManager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[66]);
					
                    break;
                }
			}
		}
		
		
        // Every sprite goes through onNewSprite before any visibility change is made.
        for(int __index = 0; __index < spriteIdsToBeCreated.length; ++__index)
        {
            Variables.groupElementIndex = spriteIdsToBeCreated[__index];
            Variables.firstSprite = Variables.groupElementIndex;
            switch (__index)
            {
                case 0: // Fake Walkable Area To Drag
				{
					onNewSprite(Variables.groupElementIndex);
					break;
				}
                case 1: // Intro Sprite
				{
					onNewSprite(Variables.groupElementIndex);
                    
					
					// The sprite is hidden only after onNewSprite has run, so the new-sprite
					// handling still runs on a visible sprite.
					Variables.tempBasicSprite = theManager.getSprite(Variables.firstSprite);
					
					Actions.setVisibility(Variables.tempBasicSprite, false);

          
					break;
                }
			}
		}
			
		// As in every level, pause ends only after all sprites are set up.
		theHost.returnFromPause();
    }
}
