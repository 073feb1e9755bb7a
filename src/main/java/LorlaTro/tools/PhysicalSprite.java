/*
 * Wraps a movable object so it can be drawn through an optional sprite and an optional canvas
 * manager, and tested for collisions at several levels of detail. Position changes convert logical
 * coordinates to internal screen coordinates, push them to the sprite, stamp the current world
 * state and may snap to the grid. Collision tests build oriented boxes on demand. Each sprite owns
 * reusable boxes, one box iterator for the self side and one for the other side of a test, and a
 * single pair iterator that walks every self box against every other box. Because boxes, iterators
 * and results are shared per sprite, each query overwrites the previous one, so a result must be
 * read before another query runs on the same sprite. Static helpers map the eight transformation
 * codes through mirroring and clockwise rotation.
 */
package LorlaTro.tools;

import LorlaTro.AbstractCanvas;
import LorlaTro.events.GameManager;
import LorlaTro.tools.collision.OrientedBox;

import java.util.Iterator;
import java.util.NoSuchElementException;

import platforms.Android.MovableSprite;
import platforms.base.GraphicsEx;
import platforms.base.IPoolable;

/**
 * FIXME: Document seperation between canvas actors and animated actors FIXME:
 * Document Iterator versions of the collision resolutions FIXME: Document the
 * Actor <-> FakeActor relationships FIXME: Combine most methods with
 * MovableSprite to simplify usage FIXME: Document Transformation FIXME:
 * Document CanvasShape collisionResolution
 */
public final class PhysicalSprite extends MovableObject implements IPoolable
{

    /**
     * Selects which boxes a collision test uses. The box iterator handles BOUNDING_BOX, HITBOX and
     * ANY_HITBOX; for PIXEL_LEVEL its next() throws, and pixel tests go through
     * pixelLevelCollidesWith instead.
     */
    public enum CollisionResolution
    {
        BOUNDING_BOX, HITBOX, ANY_HITBOX, PIXEL_LEVEL
    }

    /**
     * Yields one result for each pairing of a self box with an other box, walking the whole other
     * side for each self box. One instance per sprite is reused by getCollisionsWith.
     */
    public class SubCollisionIterator implements Iterator
    {
        OrientedBoxesIterator selfOrientedBoxes;
        OrientedBoxesIterator otherOrientedBoxes;
        CollisionResolution mySelfResolution;
        CollisionResolution myOtherResolution;

        int currentSelfHitboxId;
        OrientedBox currentSelfOrientedBox;
        int mySelfHitbox;
        int myOtherHitbox;
        PhysicalSprite myOther;

        boolean myHasNext = true;

        /**
         * One result object is refilled by every next(), so a returned result is only valid until
         * the following call.
         */
        CollisionResult myCurrentCollisionResult = new CollisionResult();

        public void reset(PhysicalSprite other,
                CollisionResolution selfResolution,
                CollisionResolution otherResolution, int selfHitbox,
                int otherHitbox)
        {
            selfOrientedBoxes = PhysicalSprite.this
                    .getSelfOrientedBoxesIterator(selfResolution, selfHitbox);
            otherOrientedBoxes = other.getOrientedBoxesIterator(
                    otherResolution, otherHitbox);
            mySelfResolution = selfResolution;
            myOtherResolution = otherResolution;
            mySelfHitbox = selfHitbox;
            myOtherHitbox = otherHitbox;
            myOther = other;
            // If either side yields no box at all there are no pairs, and the iterator stays
            // empty. Otherwise the first self box is fetched up front, with its id read before
            // next() advances the index.
            myHasNext = selfOrientedBoxes.hasNext() && otherOrientedBoxes.hasNext();
            if (myHasNext)
            {
                currentSelfHitboxId = selfOrientedBoxes.getCurrentHitboxId();
                currentSelfOrientedBox = (OrientedBox) selfOrientedBoxes.next();
            }
        }

        @Override
        public boolean hasNext()
        {
            // This is true while either side has boxes left, provided each side had any box at
            // all. That covers the last self box, whose pairs are still pending after the self
            // iterator is used up.
            return myHasNext && (selfOrientedBoxes.hasNext()
                    || otherOrientedBoxes.hasNext());
        }

        @Override
        public Object next()
        {
            // When the other side is used up, advance to the next self box and restart the other
            // side from its first box. The first pair skips this because reset already fetched the
            // first self box. Example with self boxes A, B and other boxes X, Y: the calls yield
            // A-X, A-Y, B-X, then B-Y.
            if (!otherOrientedBoxes.hasNext())
            {
                currentSelfHitboxId = selfOrientedBoxes.getCurrentHitboxId();
                currentSelfOrientedBox = (OrientedBox) selfOrientedBoxes
                        .next();
                otherOrientedBoxes = myOther.getOrientedBoxesIterator(
                        myOtherResolution, myOtherHitbox);
            }
            // The id is read before next(), since for ANY_HITBOX next() moves the index on to the
            // following hitbox.
            myCurrentCollisionResult.otherHitboxId = otherOrientedBoxes.getCurrentHitboxId();
            OrientedBox currentOtherOrientedBox = (OrientedBox) otherOrientedBoxes.next();

            myCurrentCollisionResult.selfHitboxId = currentSelfHitboxId;

            // If either sprite is hidden the boxes are not stored, and doesCollide reports false
            // for this pair.
            if (isVisible() && myOther.isVisible())
            {
                myCurrentCollisionResult.myIsVisible = true;
                myCurrentCollisionResult
                        .setSelfOrientedBox(currentSelfOrientedBox);
                myCurrentCollisionResult
                        .setOtherOrientedBox(currentOtherOrientedBox);
            }
            else
            {
                myCurrentCollisionResult.myIsVisible = false;
            }

            return myCurrentCollisionResult;
        }

        @Override
        public void remove()
        {

        }

    }

    public class CollisionResult
    {
        public int selfHitboxId;
        public int otherHitboxId;

        private OrientedBox mySelfOB = null;
        private OrientedBox myOtherOB = null;

        public boolean myIsVisible = true;

        public void setSelfOrientedBox(OrientedBox ob)
        {
            mySelfOB = ob;
        }

        public void setOtherOrientedBox(OrientedBox ob)
        {
            myOtherOB = ob;
        }

        /**
         * Relies on the boxes stored by the pair iterator; hidden pairs answer false without
         * touching them.
         */
        public boolean doesCollide()
        {
            if (!myIsVisible)
            {
                return false;
            }
            return mySelfOB.collidesWith(myOtherOB);
        }
    }

    /**
     * Yields the boxes of one sprite for a resolution. Hitbox boxes are computed into the single
     * box passed at construction, so each next() overwrites the box returned before. The bounding
     * box case returns the sprite's own bounding box.
     */
    class OrientedBoxesIterator implements Iterator
    {
        CollisionResolution myResolution;
        int myIndex = 0;
        boolean myHasNext = true;
        OrientedBox myCurrentOrientedBox;

        public OrientedBoxesIterator(OrientedBox orientedBox)
        {
            myCurrentOrientedBox = orientedBox;
        }

        /**
         * Must be called before iterating, since it rewinds the iterator. ANY_HITBOX scans from
         * row 0 for the first qualifying shape, HITBOX jumps straight to the given row, and
         * BOUNDING_BOX keeps index 0.
         */
        public void setSource(CollisionResolution resolution, int hitboxIndex)
        {
            myResolution = resolution;
            myHasNext = true;
            myIndex = 0;

            if (myResolution == CollisionResolution.ANY_HITBOX)
            {
                moveToNextHitbox();
            }
            else if (myResolution == CollisionResolution.HITBOX)
            {
                myIndex = hitboxIndex;
            }
        }

        @Override
        public boolean hasNext()
        {
            return myHasNext;
        }

        /**
         * Bounding box mode answers the sprite's bounding box id. Every other mode answers column
         * 14 of the shape row at the current index, so it must be read before next() moves that
         * index.
         */
        public int getCurrentHitboxId()
        {
            return PhysicalSprite.this
                    .getHitboxId(myResolution == CollisionResolution.BOUNDING_BOX ? CollisionResolution.BOUNDING_BOX
                            : CollisionResolution.HITBOX, myIndex);
        }

        @Override
        public Object next()
        {
            if (!myHasNext)
            {
                throw new NoSuchElementException();
            }

            if (myResolution == CollisionResolution.BOUNDING_BOX)
            {
                return getNextBoundingBox();
            }
            else if (myResolution == CollisionResolution.HITBOX)
            {
                return getNextSingleHitbox();
            }
            else if (myResolution == CollisionResolution.ANY_HITBOX)
            {
                return getNextAnyHitbox();
            }
            else
            {
                throw new RuntimeException("Unknown resolution");
            }
        }

        @Override
        public void remove()
        {
        }

        /**
         * Single-box modes end after one box; hasNext is false until setSource rewinds.
         */
        private OrientedBox getNextBoundingBox()
        {
            myHasNext = false;
            return getOBB();
        }

        private OrientedBox getNextSingleHitbox()
        {
            myHasNext = false;
            return getHitbox(myCurrentOrientedBox, myIndex);
        }

        /**
         * Searches from the current index, inclusive, for a shape row whose column 0 equals 1 and
         * whose column 13 is nonzero; if none remains, iteration ends. Example: with rows 0 to 3
         * where only rows 1 and 3 qualify, starting at 0 lands on 1, and starting at 2 lands on 3.
         */
        private void moveToNextHitbox()
        {
            boolean foundHitbox = false;

            for (int i = myIndex; i < myCanvasManager.myShapes.length; i++)
            {
                if (myCanvasManager.myShapes[i][0] == 1)
                {
                    if (myCanvasManager.myShapes[i][13] != 0)
                    {
                        foundHitbox = true;
                        myIndex = i;
                        break;
                    }
                }
            }
            if (!foundHitbox)
            {
                myHasNext = false;
            }
        }

        /**
         * Builds the box for the current row, then steps past it and searches for the next
         * qualifying row, so hasNext turns false right after the last hitbox is returned.
         */
        private OrientedBox getNextAnyHitbox()
        {
            OrientedBox orientedBox = getHitbox(myCurrentOrientedBox, myIndex++);
            moveToNextHitbox();
            return orientedBox;
        }
    }

    public MovableSprite myMovableSprite;
    private CanvasManager myCanvasManager;

    private int myScreenX = 0;// X pos will be cam adjusted

    private int myScreenY = 0;// Y pos will be cam adjusted

    private boolean myIsVisible = true;// Should this be drawn?

    private int myDefaultScreenWidth; // FIXME: Why is this even here?

    private int myDefaultScreenHeight;
    public int PivotX;
    public int PivotY;
    /**
     * Stamped with GameManager.WorldStateNumber on every position change; resetToNew clears it to
     * 0.
     */
    public int myWorldState = 0;
    private int myTransformation;

    /**
     * Set while paint applies its temporary glitch shift, so setPositionPrecise does not snap
     * either the shift or the restore to the grid.
     */
    boolean myDisableSnapToGrid = false;

    /**
     * These boxes are reused by every query. myScreenBox's pivot is in the times-2880 unit used by
     * getScreenOBB.
     */
    private final OrientedBox myBoundingBox = new OrientedBox();
    private int myBoundingBoxId = 0;
    private final OrientedBox myScreenBox = new OrientedBox();
    private final OrientedBox mySelfHitbox = new OrientedBox();
    private final OrientedBox myOtherHitbox = new OrientedBox();

    /**
     * Each iterator owns its own hitbox box, so a self test and an other test never write into the
     * same hitbox box, even when a sprite is tested against itself.
     */
    private final OrientedBoxesIterator mySelfOBIterator = new OrientedBoxesIterator(
            mySelfHitbox);
    private final OrientedBoxesIterator myOtherOBIterator = new OrientedBoxesIterator(
            myOtherHitbox);

    private final SubCollisionIterator mySubCollisionIterator = new SubCollisionIterator();

    public PhysicalSprite()
    {
        super(false);
    }

    /**
     * Prepares a pooled instance for use with a sprite. toNew runs first so inherited state is
     * reset before size and pivot are set, and the size must be set before initDefaultScreenWidth
     * reads it.
     */
    public void initPhysicalSprite(MovableSprite _movSprite, int _width,
            int _height, int _pivotX, int _pivotY, CanvasManager canvasMan,
            boolean useIdOnly)
    {
        toNew(useIdOnly);
        this.myMovableSprite = _movSprite;
        this.myCanvasManager = canvasMan;
        // A fresh id per initialisation, reported by getHitboxId for bounding box tests.
        this.myBoundingBoxId = CanvasManager.getNewCanvasItemId();

        this.initWidthHeight(_width, _height);

        initDefaultScreenWidth();// Is this.getWidth() less error-prone?

        PivotX = _pivotX;// Change the x origin of sprite (so the position of
                         // the
        // sprite is determined by this position)
        PivotY = _pivotY;

        myBoundingBox.setPivot(PivotX, PivotY);
        // The screen box works in internal units times 2880, the same factor getScreenOBB applies
        // to size and position, so pivot, size and location share one unit.
        myScreenBox.setPivot(Defines.logicalToInternalX(PivotX, false)
                * 2880, Defines.logicalToInternalY(
                PivotY, false) * 2880);

    }

    /**
     * Same as the other initialiser but sets no sprite, so the sprite field keeps its previous
     * value, which is null after resetToNew.
     */
    public void initPhysicalSprite(int _width, int _height, int _pivotX,
            int _pivotY, CanvasManager canvasMan, boolean useIdOnly)
    {
        toNew(useIdOnly);
        this.myCanvasManager = canvasMan;
        this.myBoundingBoxId = CanvasManager.getNewCanvasItemId();

        this.initWidthHeight(_width, _height);

        initDefaultScreenWidth();// Is this.getWidth() less error-prone?

        PivotX = _pivotX;// Change the x origin of sprite (so the position of
                         // the
        // sprite is determined by this position)
        PivotY = _pivotY;

        myBoundingBox.setPivot(PivotX, PivotY);
        myScreenBox.setPivot(Defines.logicalToInternalX(PivotX, false)
                * 2880, Defines.logicalToInternalY(
                PivotY, false) * 2880);

    }

    /**
     * Caches the size in internal units. getWidth and getHeight return these cached values, and
     * setTransform refreshes them when width and height swap.
     */
    private void initDefaultScreenWidth()
    {
        myDefaultScreenWidth = Defines.logicalToInternalX(
                this.getLogicalWidth(), true);
        myDefaultScreenHeight = Defines.logicalToInternalY(this
                .getLogicalHeight(), true);
    }

    /**
     * @return the myDefaultScreenHeight
     */
    public final int getHeight()
    {
        return myDefaultScreenHeight;
    }

    /**
     * @return the myDefaultScreenWidth
     */
    public final int getWidth()
    {
        return myDefaultScreenWidth;
    }

    /**
     * @return the myIsVisible
     */
    public final boolean isVisible()
    {
        return myIsVisible;
    }

    /**
     * @return the id of the given hitbox shape, or myBoundingBoxId for any
     *         other resolution
     */
    public final int getHitboxId(CollisionResolution resolution, int hitbox)
    {
        int id = 0;
        if (resolution == CollisionResolution.HITBOX)
        {
            // Reads the shape table, so a HITBOX query needs a canvas manager.
            id = myCanvasManager.myShapes[hitbox][14];
        }
        else
        {
            id = myBoundingBoxId;
        }
        return id;
    }

    /**
     * Checks for culling.
     * 
     * @return true if the oriented bounding box collides with the screen bounds
     */
    public final boolean isVisibleOnScreen()
    {
        // Tests the axis-aligned bounds of the rotated screen box, so a tilted sprite counts as on
        // screen as soon as its enclosing rectangle reaches the screen.
        return isVisible()
                && getScreenOBB().getAABB().collidesWith(
                        AbstractCanvas.ScreenBox);
    }

    /**
     * Sets the visibility to the given value.
     * 
     * @param visibility
     *            the new visibility of the object
     */
    public final void setVisibility(boolean visibility)
    {
        myIsVisible = visibility;
    }

    @Override
    protected void setLogicalZ(int z)
    {
        // Calls the superclass only when the depth actually changes.
        if (z != getLogicalZ())
        {
            super.setLogicalZ(z);
        }
    }

    @Override
    public final void movePrecise(int xOffsetLog, int yOffsetLog)
    {
        // Moves by an offset, then derives screen coordinates from the new on-screen logical
        // position. Unlike setPositionPrecise, it never snaps to the grid.
        setLogicalX(this.getLogicalX() + xOffsetLog);
        setLogicalY(this.getLogicalY() + yOffsetLog);

        int newScreenX = Defines.logicalToInternalX(
                this.getLogicalXOnScreen(), false);
        int newScreenY = Defines.logicalToInternalY(
                this.getLogicalYOnScreen(), false);

        myScreenX = newScreenX;
        myScreenY = newScreenY;

        if (hasSprite())
        {
            myMovableSprite.setPosition(myScreenX, myScreenY);
        }

        myWorldState = GameManager.WorldStateNumber;
    }

    @Override
    public final void setPositionPrecise(int newWorldX, int newWorldY)
    {
        boolean didNotMove;
        // Remembers whether the target equals the current position, so that a same-position call
        // does not trigger a grid snap.
        if (newWorldX == this.getLogicalX() && newWorldY == this.getLogicalY())
        {
            didNotMove = true;
        }
        else
        {
            didNotMove = false;
        }
        setLogicalX(newWorldX);
        setLogicalY(newWorldY);

        int newScreenX = Defines.logicalToInternalX(
                this.getLogicalXOnScreen(), false);
        int newScreenY = Defines.logicalToInternalY(
                this.getLogicalYOnScreen(), false);

        if (hasSprite())
        {
            myMovableSprite.setPosition(newScreenX, newScreenY);
        }

        myScreenX = newScreenX;
        myScreenY = newScreenY;

        myWorldState = GameManager.WorldStateNumber;

        // Snapping runs last, after the sprite and the cached screen position are set. It is
        // skipped while paint holds the glitch shift.
        if (!myDisableSnapToGrid && !didNotMove)
        {
            snapToPhysicalGrid();
        }
    }

    public void paint(GraphicsEx g)
    {
        if (isVisibleOnScreen())
        {
            // The shifted position is undone right after drawing. With snapping off, neither move
            // is adjusted and the restore lands exactly on the saved position. Example: at x 100
            // with correction 3, the sprite is drawn at 103 and then returned to 100.
            if (myGlitchCorrectionX != 0 || myGlitchCorrectionY != 0)
            {
                // Temporarily shift by the glitch correction while drawing
                myDisableSnapToGrid = true;
                int xBackup = getLogicalX();
                int yBackup = getLogicalY();

                setPositionPrecise(myGlitchCorrectionX + xBackup,
                        myGlitchCorrectionY + yBackup);

                if (myMovableSprite != null)
                {
                    myMovableSprite.paint(g);
                }
                if (myCanvasManager != null)
                {
                    myCanvasManager.drawCanvas(g);
                }

                setPositionPrecise(xBackup, yBackup);
                myDisableSnapToGrid = false;
            }
            else
            {
                if (myMovableSprite != null)
                {
                    myMovableSprite.paint(g);
                }
                if (myCanvasManager != null)
                {
                    myCanvasManager.drawCanvas(g);
                }
            }
        }
    }

    /**
     * Uses hitbox row 0 on both sides when a HITBOX resolution is given.
     */
    public final boolean collidesWith(PhysicalSprite other,
            CollisionResolution own, CollisionResolution otherResolution)
    {
        return collidesWith(other, own, otherResolution, 0, 0);
    }

    public final boolean collidesWith(PhysicalSprite other,
            CollisionResolution own, CollisionResolution otherResolution,
            int ownHitbox, int otherHitbox)
    {
        return(logicalCollidesWith(other, own, otherResolution, ownHitbox,
                otherHitbox));
    }

    public final boolean pixelLevelCollidesWith(PhysicalSprite other)
    {
        // Both sprites need a sprite image. The cheap bounding box test runs first, and the pixel
        // test runs only when the boxes overlap.
        if (!myIsVisible || !other.myIsVisible)
        {
            return false;
        }

        if (myMovableSprite == null || other.myMovableSprite == null)
        {
            return false;
        }

        if (collidesWith(other, CollisionResolution.BOUNDING_BOX,
                CollisionResolution.BOUNDING_BOX))
        {
            return(myMovableSprite.pixelLevelCollidesWith(other.myMovableSprite));
        }

        return false;
    }

    public final void setTransform(int transform)
    {
        if (hasSprite())
        {
            myMovableSprite.setTransform(transform);
        }
        if (hasCanvas())
        {
            myCanvasManager.setTransform(transform);
        }
        // Compared against the old transformation before the new one is stored. When one code is
        // on its side and the other is not, logical width and height swap and the cached sizes are
        // recomputed, so 20 by 40 becomes 40 by 20. Two on-side codes in a row do not swap again.
        if (CanvasManager.isOnSide(transform) != CanvasManager
                .isOnSide(myTransformation))
        {
            this.initWidthHeight(this.getLogicalHeight(), this
                    .getLogicalWidth());
            initDefaultScreenWidth();
        }
        myTransformation = transform;
    }

    public int getTransformation()
    {
        return myTransformation;
    }

    public final boolean hasSprite()
    {
        return(myMovableSprite != null);
    }

    public final boolean hasCanvas()
    {
        return(myCanvasManager != null);
    }

    /**
     * Rewinds and returns this sprite's other-side iterator, so a second call replaces any
     * iteration already in progress.
     */
    public final OrientedBoxesIterator getOrientedBoxesIterator(
            CollisionResolution resolution, int hitbox)
    {
        myOtherOBIterator.setSource(resolution, hitbox);
        return myOtherOBIterator;
    }

    private final OrientedBoxesIterator getSelfOrientedBoxesIterator(
            CollisionResolution resolution, int hitbox)
    {
        mySelfOBIterator.setSource(resolution, hitbox);
        return mySelfOBIterator;
    }

    /**
     * Tries each self box against each other box and stops at the first overlap. The other
     * iterator is fetched anew for each self box because the inner loop consumes it. Hidden
     * sprites never collide, and ANY_HITBOX on a side with no qualifying shape yields no boxes and
     * so answers false.
     */
    public final boolean logicalCollidesWith(PhysicalSprite other,
            CollisionResolution own, CollisionResolution otherResolution,
            int ownHitbox, int otherHitbox)
    {
        if (!myIsVisible || !other.myIsVisible)
        {
            return false;
        }

        OrientedBox currentSelfOrientedBox, currentOtherOrientedBox;
        boolean hit = false;

        OrientedBoxesIterator selfOrientedBoxes = getSelfOrientedBoxesIterator(
                own, ownHitbox);

        while (selfOrientedBoxes.hasNext() && !hit)
        {
            selfOrientedBoxes.getCurrentHitboxId();
            currentSelfOrientedBox = (OrientedBox) selfOrientedBoxes.next();

            OrientedBoxesIterator otherOrientedBoxes = other
                    .getOrientedBoxesIterator(otherResolution, otherHitbox);
            while (otherOrientedBoxes.hasNext())
            {
                selfOrientedBoxes.getCurrentHitboxId();
                currentOtherOrientedBox = (OrientedBox) otherOrientedBoxes
                        .next();

                hit = hit
                        | currentSelfOrientedBox
                                .collidesWith(currentOtherOrientedBox);

                if (hit)
                {
                    break;
                }
            }
        }
        return hit;
    }

    /**
     * Returns this sprite's single pair iterator after reset, so calling again while iterating
     * restarts it.
     */
    public final SubCollisionIterator getCollisionsWith(PhysicalSprite other,
            CollisionResolution own, CollisionResolution otherResolution,
            int ownHitbox, int otherHitbox)
    {
        mySubCollisionIterator.reset(other, own, otherResolution, ownHitbox,
                otherHitbox);
        return mySubCollisionIterator;
    }

    /**
     * Compares axis-aligned rectangles built from logical position and size only, ignoring angle,
     * scale, pivot and visibility. Bounds are strict, so touching edges do not hit: x 0 with width
     * 10 against x 10 gives 10 > 10, which is false.
     */
    public final boolean transformedCollidesWith(PhysicalSprite other)
    {
        int b2x = (int) other.getLogicalX();
        int b2y = (int) other.getLogicalY();
        int b2w = (int) other.getLogicalWidth();
        int b2h = (int) other.getLogicalHeight();

        int b1x = (int) this.getLogicalX();
        int b1y = (int) this.getLogicalY();
        int b1w = (int) this.getLogicalWidth();
        int b1h = (int) this.getLogicalHeight();

        int b1xright = b1x + b1w;
        int b1ybottom = b1y + b1h;

        int b2xright = b2x + b2w;
        int b2ybottom = b2y + b2h;

        boolean hits = b1xright > b2x && b1x < b2xright
                && b1ybottom > b2y && b1y < b2ybottom;

        return hits;
    }

    /**
     * Releases only the sprite; the canvas manager is not touched.
     */
    public void dispose()
    {
        if (myMovableSprite != null)
        {
            myMovableSprite.dispose();
        }
    }

    // ----------------------Transformation methods----------------------------

    public static final int mirror(int i)
    {
        // Swaps 0 with 2, 1 with 3, 4 with 6 and 5 with 7, so mirroring twice returns the input.
        // Any other code becomes 0.
        switch (i)
        {
            case 0:
                i = 2;
                break;
            case 1:
                i = 3;
                break;
            case 2:
                i = 0;
                break;
            case 3:
                i = 1;
                break;
            case 4:
                i = 6;
                break;
            case 5:
                i = 7;
                break;
            case 6:
                i = 4;
                break;
            case 7:
                i = 5;
                break;
            default:
                i = 0;
        }
        return i;
    }

    /**
     * Rotates a transformation.
     * 
     * @param arg
     *            the Original Transformation
     * @param amt
     *            the amount to rotate
     * @return the new transform
     */
    public static final int rotateClockwise(int arg, int amt)
    {

        // Each step follows the cycles 0 to 5 to 3 to 6 and back to 0, and 1 to 4 to 2 to 7 and
        // back to 1, so four steps return the start and rotateClockwise(0, 2) gives 3. An amount
        // of zero or less returns arg unchanged, while an unknown code becomes 0 after one step.
        for (int i = 0; i < amt; i++)
        {
            switch (arg)
            {
                case 0:
                    arg = 5;
                    break;
                case 1:
                    arg = 4;
                    break;
                case 2:
                    arg = 7;
                    break;
                case 3:
                    arg = 6;
                    break;
                case 4:
                    arg = 2;
                    break;
                case 5:
                    arg = 3;
                    break;
                case 6:
                    arg = 0;
                    break;
                case 7:
                    arg = 1;
                    break;
                default:
                    arg = 0;
                    break;
            }
        }
        return arg;
    }

    // ++++++++++++++++++++++++Box getters+++++++++++++++++++++++++++++++++++++++
    public OrientedBox getHitbox(OrientedBox box, int hitbox)
    {
        // Reuses the given box. It is aligned with the sprite's angle, scale and logical position
        // and sized by columns 3 and 4 of the shape row, and its pivot is the sprite pivot minus
        // columns 1 and 2: PivotX 10 and column 1 of 4 give 6. Unlike the bounding box, it keeps
        // angle and scale when a transformation is set.
        int angle = Angle;
        int scaleX = XScale;
        int scaleY = YScale;

        int[] shape = myCanvasManager.myShapes[hitbox];

        int width = shape[3];
        int height = shape[4];
        int pivotX = shape[1];
        int pivotY = shape[2];

        alignBox(box, angle, scaleX, scaleY, width, height, getLogicalX(),
                getLogicalY());
        box.setPivot(PivotX - pivotX, PivotY - pivotY);
        return box;
    }

    private void alignCollisionBox()
    {
        int angle = Angle;
        int scaleX = XScale;
        int scaleY = YScale;

        // With a transformation set, the box ignores Angle and uses the fixed scale 288000 on both
        // axes, which alignBox divides by 100.
        if (myTransformation != 0)
        {
            angle = 0;
            scaleX = 288000;
            scaleY = 288000;
        }

        alignBox(myBoundingBox, angle, scaleX, scaleY, this.getLogicalWidth(),
                this.getLogicalHeight(), getLogicalX(), getLogicalY());
    }

    public OrientedBox getOBB()
    {
        alignCollisionBox();
        return myBoundingBox;
    }

    public OrientedBox getScreenOBB()
    {
        int angle = Angle;
        int scaleX = XScale;
        int scaleY = YScale;

        if (myTransformation != 0)
        {
            angle = 0;
            scaleX = 288000;
            scaleY = 288000;
        }

        // Same as the bounding box but in screen space: the internal size and on-screen position,
        // each times 2880.
        alignBox(myScreenBox, angle, scaleX, scaleY, this.getWidth()
                * 2880, this.getHeight()
                * 2880, Defines.logicalToInternalX(this
                .getLogicalXOnScreen(), false)
                * 2880, Defines.logicalToInternalY(this
                .getLogicalYOnScreen(), false)
                * 2880);
        return myScreenBox;
    }

    /**
     * Calls only the setters whose values differ from the box's current ones. Box scale is stored
     * as a hundredth, so 288000 becomes 2880, and the check multiplies 2880 by 100 to compare it
     * with 288000.
     */
    private static final void alignBox(OrientedBox box, int angle, int scaleX,
            int scaleY, int width, int height, int xPos, int yPos)
    {
        if (box.getScaleX() * 100 != scaleX || box.getScaleY() * 100 != scaleY)
        {
            box.setScale(scaleX / 100, scaleY / 100);
        }
        if (box.getAngle() != angle)
        {
            box.setAngle(angle);
        }
        if (box.getWidth() != width || box.getHeight() != height)
        {
            box.setSize(width, height);
        }
        if (box.getLocationX() != xPos || box.getLocationY() != yPos)
        {
            box.setLocation(xPos, yPos);
        }
    }

    @Override
    public void resetToNew()
    {
        // Returns a pooled instance to its initial state. PivotX, PivotY and the bounding box id
        // are not cleared here; both initPhysicalSprite methods set them again.
        toNew(false);
        myCanvasManager = null;
        myDefaultScreenHeight = 0;
        myDefaultScreenWidth = 0;
        myIsVisible = true;// Should this be drawn?
        myMovableSprite = null;
        myScreenX = 0;// X pos will be cam adjusted
        myScreenY = 0;
        myTransformation = 0;

        myWorldState = 0;
        myDisableSnapToGrid = false;
    }
}
