/*
 * Holds a float rectangle and short texture bounds U,V to UEnd,VEnd; resetToNew leaves every field
 * unchanged.
 */
package platforms.Android;

import platforms.base.IPoolable;

public final class Quad implements IPoolable {
    public float X;

    public float Y;

    public float Width;

    public float Height;

    public short U;

    public short V;

    public short UEnd;

    public short VEnd;

    @Override
    public void resetToNew() {

    }
}
