/*
 * Pooled record of one timed task: id, action group index, sprite, delay and precision flag.
 */
package LorlaTro.tasks;

import LorlaTro.tools.BasicSprite;

import platforms.base.IPoolable;

public final class TimerTaskDescription implements IPoolable {

    public int TaskId;
    public int SpriteIndex;
    public BasicSprite Sprite;
    public long Time;
    public boolean GuarenteePrecision;  

    @Override
	public void resetToNew() {
    }
}
