/*
 * Static helpers that read game values in integer fixed precision, where a whole unit is 2880. One
 * shared Random, created on first use, fills the ten-entry myRandomSlots array; genRandomPrecision
 * must fill a slot before getRandomSlotRounded reads it. Sprite helpers look up each id through
 * GameManager and read its physical sprite. Promotion helpers map a sprite's UserAux index to
 * campaign data, giving "" when anything is missing.
 */
package LorlaTro.tools;

import LorlaTro.BasicCanvas;
import LorlaTro.events.GameManager;

import java.util.Random;

import platforms.base.PromotionsManager;

/**
 * A class holding static methods that's used internally
 * for the setup of indicators.
 * 
 */
public final class Indicators
{
	private static Random myRandom = null;
	private static long [] myRandomSlots = new long [10]; // Up to 10 random numbers


	
	/**
	 * Stores a value in [min - 1440, max + 1440) in the slot and always returns 0. For example,
	 * min 2880 and max 5760 give a value in [1440, 7200). The slot must be 0 to 9.
	 */
	public static int genRandomPrecision(int slot, long min, long max)
	{
		// Widen the range by half a unit (1440 in fixed precision) on each side
		myRandomSlots[slot] = getRandomInteger(min - 1440L, max + 1440L);
		
		return 0;
	}
	public static int genRandomPrecision(int slot, long max)
	{
		myRandomSlots[slot] = getRandomInteger(-1440L, max + 1440L);
		
		return 0;
	}
	

	
	/**
	 * Reads the slot as last filled; a slot never filled still holds 0.
	 */
	public static int getRandomSlotRounded(int slot)
	{
		// Convert to fixed precision
		return Defines.unPrecise(myRandomSlots[slot]) * 2880;
	}
	
	
	/**
	 * When max is above min, adds the absolute random value modulo the span, so max itself is
	 * never returned. For example, min 0, max 10 and a random value of 23 give 0 + 23 % 10 = 3.
	 */
	public static long getRandomInteger(long min, long max)
	{
		// We are at equal limits
		if(min == max) 
			return min;
		// The generator is created lazily on the first call that needs it and then shared by later
		// calls.
		if(myRandom == null) 
			myRandom = new Random();
		
		min += SuperMath.abs(myRandom.nextInt()) % (max-min);
		
		return min;
	}



	/**
	 * Time from the canvas is multiplied by 2880 to give the fixed-precision scale that the other
	 * helpers here use.
	 */
	public static int getTotalTimeElapsed(BasicCanvas canvas)
	{
		// Scale correctly
        return canvas.myTotalTimeElapsed * 2880;
	}

	public static int getSpritePositionX(GameManager manager, int spriteID)
	{
		return manager.getSprite(spriteID).myPhysicalSprite.getLogicalX();
	}

	public static int getSpritePositionY(GameManager manager, int spriteID)
	{
		return manager.getSprite(spriteID).myPhysicalSprite.getLogicalY();
	}

	public static int getSpritePositionZ(GameManager manager, int spriteID)
	{
		return manager.getSprite(spriteID).myPhysicalSprite.getLogicalZ();
	}

	public static int getSpriteAccelerationY(GameManager manager, int spriteID)
	{
		int data = manager.getSprite(spriteID).myPhysicalSprite.getAccelerationY();
        return data;
	}

	public static int getSpriteAccelerationX(GameManager manager, int spriteID)
	{
		int data = manager.getSprite(spriteID).myPhysicalSprite.getAccelerationX();
        return data;
	}

	public static int getSpriteVelocityX(GameManager manager, int spriteID)
	{
		return manager.getSprite(spriteID).myPhysicalSprite.getVelocityX();
	}

	public static int getSpriteVelocityY(GameManager manager, int spriteID)
	{
		return manager.getSprite(spriteID).myPhysicalSprite.getVelocityY();
	}

    public static int getSpriteWidth(GameManager manager, int spriteID)
    {
        return manager.getSprite(spriteID).myPhysicalSprite.getLogicalWidth();
    }

    public static int getSpriteHeight(GameManager manager, int spriteID)
    {
        return manager.getSprite(spriteID).myPhysicalSprite.getLogicalHeight();
    }

	/**
	 * The differences are taken in int, and then each is cast to long before it is squared. A gap
	 * of 60000 squares to 3.6e9, which would overflow int. The long sum of squares is passed to
	 * SuperMath.lsqrt.
	 */
	public static long getSpriteDistance(GameManager manager, int spriteID1, int spriteID2)
    {
	    MovableObject sprite1 = manager.getSprite(spriteID1).myPhysicalSprite;
        MovableObject sprite2 = manager.getSprite(spriteID2).myPhysicalSprite;
	    
        int x0 = sprite1.getLogicalX();
        int x1 = sprite2.getLogicalX();
        int y0 = sprite1.getLogicalY();
        int y1 = sprite2.getLogicalY();

        int dx = x1-x0;
        int dy = y1-y0;
        
        // Square in long precision to avoid overflow
        long expr = (long) dx*dx;
        expr += (long) dy*dy;
        
        return SuperMath.lsqrt(expr);
    }
	
	public static int getSpriteAnimationId(GameManager manager, int spriteID)
	{
		return manager.getSprite(spriteID).myPhysicalSprite.myMovableSprite.getCurrentAnimation();
	}



	/**
	 * The manager argument is ignored; the value comes from a static GameManager method.
	 */
	public static int getScreenPositionX(GameManager manager)
	{
		return GameManager.getUpdatedScreenPositionX();
	}

	public static int getScreenPositionY(GameManager manager)
	{
		return GameManager.getUpdatedScreenPositionY();
	}

	/**
	 * Returns a fixed constant and does not read the canvas argument.
	 */
	public static int getCanvasWidth(BasicCanvas gameCanvas)
	{
        return 2304000;
	}

	public static int getCanvasHeight(BasicCanvas gameCanvas)
	{
        return 1382400;
	}
	
	/**
	 * Returns a string representing the id of the game.
	 * 
	 * @return The id of the game
	 */
	public static String getGameId()
	{
        return "norrolio.Generic_Android.Bert_On_Mars";
	}

    /**
     * UserAux holds the campaign index. A missing sprite, a null or non-Integer UserAux, or a null
     * URL each return "".
     */
    public static String getPromotionUrl(int spriteId)
    {
        BasicSprite sprite = GameManager.getInstance().getSprite(spriteId);
        if(sprite == null)
        {
            return "";
        }
        if(sprite.UserAux == null)
        {
            return "";
        }
        if(!(sprite.UserAux instanceof Integer))
        {
            return "";
        }

        int campaignIndex = (Integer) sprite.UserAux;

        String url = PromotionsManager.phantomGetCampaignUrl(campaignIndex);
        if(url != null)
        {
            return url;
        }
        else
        {
            return "";
        }
    }

    /**
     * This uses the same lookup and fallbacks as getPromotionUrl, but it fetches the campaign id
     * instead of the URL.
     */
    public static String getPromotionId(int spriteId)
    {
        BasicSprite sprite = GameManager.getInstance().getSprite(spriteId);
        if(sprite == null)
        {
            return "";
        }
        if(sprite.UserAux == null)
        {
            return "";
        }
        if(!(sprite.UserAux instanceof Integer))
        {
            return "";
        }

        int campaignIndex = (Integer) sprite.UserAux;

        String campaignId = PromotionsManager.phantomGetCampaignId(campaignIndex);
        if(campaignId != null)
        {
            return campaignId;
        }
        else
        {
            return "";
        }
    }

    public static int getCurrentRoomNumber(BasicCanvas canvas)
    {
        // Subtracts 2 from the level and scales by 2880, so level 3 gives 2880 and level 2 gives
        // 0.
        return (canvas.myCurrentLevel - 2) * 2880;
    }
}
