/*
 * Keeps all shared game resources in static state: pools of reusable objects, a sound system of
 * eight player slots mapped onto eight play channels, a reference-counted texture cache,
 * descriptor tables for sprites, animations, backgrounds and fonts, a collision-map cache and a
 * screen wake lock. initialize must run first: it loads the string table, resets every slot,
 * copies sound assets into private files and creates the sample mixer. selectAssetSet then builds
 * the descriptor tables that the getters read. Sound and texture allocation go through
 * tryMemoryAction, which checks myAllocatedPixels against myPixelSoftLimit and, on failure, frees
 * least recently used textures and then sound slots before retrying. Slot state lives in parallel
 * arrays indexed by slot, and play requests that cannot run yet are queued and replayed on resume.
 */
package platforms.base;

import LorlaTro.AbstractCanvas;
import LorlaTro.BasicCanvas;
import LorlaTro.menus.BasicMenu;
import LorlaTro.tasks.TimerTaskDescription;
import LorlaTro.tools.BasicSprite;
import LorlaTro.tools.CanvasManager;
import LorlaTro.tools.CollisionMap;
import LorlaTro.tools.Configuration;
import LorlaTro.tools.Defines;
import LorlaTro.tools.IntHashtable;
import LorlaTro.tools.IntVector;
import LorlaTro.tools.PhysicalSprite;
import LorlaTro.tools.Variables;
import LorlaTro.tools.java.AbstractObjectPool;
import LorlaTro.tools.java.MutableInteger;
import LorlaTro.tools.java.MutableLong;
import LorlaTro.tools.java.MutableString;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaPlayer;
import android.os.Debug;
import android.os.PowerManager;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Stack;
import java.util.Vector;

import platforms.Android.MovableSprite;
import platforms.Android.LorlaTro_2;
import platforms.Android.sound.SampleMixer;
import platforms.Android.tools.GLShape;
import platforms.Android.tools.Texture;

public class ResourceManager
{
	/**
	 * Pools of mutable wrapper objects; each anonymous subclass supplies newObject so the pool can
	 * build a fresh instance when it has none to hand out.
	 */
	public final static AbstractObjectPool	MutableStringPool		= new AbstractObjectPool( 1000 ) {

																		  protected IPoolable newObject()
																		  {
																			  return new MutableString();
																		  }
																	  };

	public final static AbstractObjectPool	MutableLongPool			= new AbstractObjectPool( 1000 ) {

																		  protected IPoolable newObject()
																		  {
																			  return new MutableLong();
																		  }
																	  };

	public final static AbstractObjectPool	MutableIntegerPool		= new AbstractObjectPool( 1000 ) {

																		  protected IPoolable newObject()
																		  {
																			  return new MutableInteger();
																		  }
																	  };
	/**
	 * Free lists for getPooledInstance, one stack per pooled type 0 to 4 in the order of its
	 * switch: PhysicalSprite, MovableSprite, BasicSprite, CanvasManager, TimerTaskDescription.
	 */
	private final static Stack[]			mSpritePool				= { new Stack(), new Stack(), new Stack(), new Stack(),
			new Stack()														};

	/**
	 * Budget that tryMemoryAction checks myAllocatedPixels plus a request against; the first
	 * failed allocation below it lowers it to three quarters of the current allocation.
	 */
	public static int						myPixelSoftLimit		= 13290700;
	/**
	 * Running total charged by sound slots: bindPlayer adds column 2 of a sound's descriptor and
	 * unloadSlot subtracts it; nothing else in this class changes it.
	 */
	public static int						myAllocatedPixels		= 0;
	/**
	 * Filled by loadStrings and indexed by string id, e.g. by getBadgeText and the getImage error
	 * message.
	 */
	public static String[]					Strings;
	private static IntHashtable				mySpriteDescriptors;
	/**
	 * Keyed by 0x10000 * animationId + spriteType, so the upper 16 bits carry the animation id.
	 */
	private static IntHashtable				myAnimationDescriptors;

	/**
	 * Every sub-sprite in table order; animation descriptors share these instances by index.
	 */
	private static SubSpriteDescriptor[]	myAnimationSubSprites;

	public static final int[]				mySpriteToDefaultAnimationMapping	= Variables.__arraydataInt[53];
	private static boolean					mySoundsPaused						= false;
	/**
	 * FIFO queue of PlayRequest: enqueuePlayRequest inserts at index 0 while pop takes from the
	 * end, so the oldest request comes out first.
	 */
	protected static final Stack			mPlayRequestCollection				= new Stack();
	/**
	 * Volume per category 0 and 1, divided by 100 when applied; 0 means muted, and playSound then
	 * queues instead of playing.
	 */
	protected static final int[]			myCurrentCategoryVolume				= { 0, 0 };
	protected static final Object			mySoundMonitor						= new Object();
	/**
	 * Seven parallel arrays over the eight slots, unpacked into the typed fields below; those
	 * fields are the same arrays, so writes through either are shared.
	 */
	private static final Object[]			myPlayerStatus						= { new Object[8], new long[8],
			new int[8], new int[8], new boolean[8], new boolean[8], new int[8]	};
	/**
	 * A MediaPlayer, the Runnable that bound a mixer buffer, or null. Empty slots carry id -10,
	 * and a timestamp of Long.MAX_VALUE means loaded but not started since.
	 */
	protected static final Object[]			myPlayers							= (Object[])myPlayerStatus[0];
	protected static final long[]			myPlayerTimeStamps					= (long[])myPlayerStatus[1];
	protected static final int[]			myPlayerConcreteUniqueIds			= (int[])myPlayerStatus[2];
	protected static final boolean[]		myPlayerPlaying						= (boolean[])myPlayerStatus[4];
	protected static final int[]			myPlayerCategoryIds					= (int[])myPlayerStatus[3];
	protected static final boolean[]		myPlayerLooping						= (boolean[])myPlayerStatus[5];
	protected static final int[]			myPlayerStartTime					= (int[])myPlayerStatus[6];
	/**
	 * Rows indexed by the low 16 bits of a unique id. Column 0 is a type: 5 selects the sample
	 * mixer, anything else a MediaPlayer, and 2 is the type the retainMidi and isMidiPlaying
	 * checks look for. Column 1 names the asset file; column 2 is charged to myAllocatedPixels
	 * and, when non-zero, doubled gives the length in milliseconds.
	 */
	protected static final int[][]			mySoundDescriptors					= Variables.__arraydataInt2D[103];
	/**
	 * Maps each play channel to the slot it plays, or -2 when free; playSound returns the channel
	 * index, not the slot.
	 */
	protected static final int[]			myChannelLoadSlots					= new int[8];
	protected static int[][]				myIngamMenuBackgroundDescriptors	= null;
	/**
	 * The image counter is a short, so after 32767 the post-increment wraps to -32768.
	 */
	private static short					mNextNewImageId						= 31659;
	private static int						mNextNewAnimationId					= 31659;
	private static final int[][]			BadgeTextStringIds					= Variables.__arraydataInt2D[92];

	/**
	 * Decides the flag preloadTexture passes to Texture.bind: true for Aggressive, false for
	 * Permissive.
	 */
	public static enum MemoryExhaustionPolicy
	{
		Aggressive, Permissive
	}

	/**
	 * A deferred play, created when playSound finds its category muted or when pauseAll stops a
	 * channel, and replayed by dequeueMaturePlayRequestsOfCategory.
	 */
	protected static class PlayRequest
	{
		public int	Category;
		boolean		Looping;
		public int	SeekTime;
		public int	UniqueId;
		/**
		 * On resume the time since creation is added to SeekTime unless sounds were paused.
		 */
		public long	Timestamp	= System.currentTimeMillis();

		public PlayRequest()
		{
		}
	}

	/**
	 * The raw table sizes are multiplied by 2880 and then converted to internal units through
	 * Defines; a table width of 10 gives LogicalWidth 28800.
	 */
	public static class SpriteDescriptor
	{
		public final int	Id;
		public final int	LogicalWidth;
		public final int	LogicalHeight;
		public final int	Width;
		public final int	Height;

		public SpriteDescriptor(int id, int logicalWidth, int logicalHeight)
		{
			Id = id;
			LogicalWidth = logicalWidth * 2880;
			LogicalHeight = logicalHeight * 2880;
			Width = Defines.logicalToInternalX( LogicalWidth, true );
			Height = Defines.logicalToInternalY( LogicalHeight, true );
		}
	}

	/**
	 * One drawable part of an animation: image, frame sequence, frame size, reference pixel,
	 * offset and per-frame UV rectangles.
	 */
	public static class SubSpriteDescriptor
	{
		public final short	ImageId;
		public final int[]	FrameSequence;
		public final int	FrameWidth;
		public final int	FrameHeight;
		public final int	RefPixelX;
		public final int	RefPixelY;
		public final int	RelX;
		public final int	RelY;
		public short[][]	FramesUVMapping;
		public int			ReferenceCount;

		public SubSpriteDescriptor(short imageId, int[] frameSequence, int frameWidth, int frameHeight, int refPixelX,
				int refPixelY, int relX, int relY, short[][] framesUVMapping)
		{
			ImageId = imageId;
			FrameSequence = frameSequence;
			FrameWidth = frameWidth;
			FrameHeight = frameHeight;
			RefPixelX = refPixelX;
			RefPixelY = refPixelY;
			RelX = relX;
			RelY = relY;
			FramesUVMapping = framesUVMapping;
			ReferenceCount = 0;
		}
	}

	/**
	 * Each of these getters takes an instance from the matching pool and casts it to its concrete
	 * type.
	 */
	public static final MutableString getMutableString()
	{
		return ( MutableString )MutableStringPool.get();
	}

	public static final MutableLong getMutableLong()
	{
		return ( MutableLong )MutableLongPool.get();
	}

	public static final MutableInteger getMutableInteger()
	{
		return ( MutableInteger )MutableIntegerPool.get();
	}

	/**
	 * pooledType indexes mSpritePool, so it must be 0 to 4; a null instance or a full list leaves
	 * the pool unchanged.
	 */
	public static final void putPooledInstance(IPoolable instance, int pooledType)
	{
		// keep at most 20 instances of each type
		if( instance != null && mSpritePool[pooledType].size() < 20 )
		{
			mSpritePool[pooledType].push( instance );
		}
	}

	public static final void emptySpritePool()
	{
		for( int i = 0; i < mSpritePool.length; i++ )
		{
			mSpritePool[i].removeAllElements();
		}
	}

	/**
	 * Hands out an instance of type t, either popped from its stack or created by the switch, and
	 * always passes it through resetToNew first. t must be 0 to 4, since it indexes mSpritePool
	 * before the switch is reached.
	 */
	public final static IPoolable getPooledInstance(int t)
	{
		IPoolable toReturn;
		if( !mSpritePool[t].isEmpty() )
		{
			toReturn = ( IPoolable )mSpritePool[t].pop();
			toReturn.resetToNew();
		}
		else
		{
			switch( t )
			{
			case 0:
				toReturn = new PhysicalSprite();
				break;
			case 1:
				toReturn = new MovableSprite();
				break;
			case 2:
				toReturn = new BasicSprite();
				break;
			case 3:
				toReturn = new CanvasManager();
				break;
			case 4:
				toReturn = new TimerTaskDescription();
				break;
			default:
				throw new IllegalArgumentException( "I don't pool objects of type: " + t );
			}
			toReturn.resetToNew();
		}
		return toReturn;
	}

	/**
	 * Runs custom, freeing memory between attempts, until it completes without throwing. Round 1
	 * releases least recently used unreferenced textures while pressure lasts, round 2 releases
	 * every unreferenced texture, round 3 unloads sound slots one by one with a retry after each,
	 * and round 4 runs custom once more regardless of the budget. Returns true on the first run
	 * that does not throw and false if the last one does. forPlay lets round 3 unload playing
	 * slots.
	 */
	public static boolean tryMemoryAction(String msg, final int ints2Load, final Runnable custom, final boolean forPlay)
	{
		for( int i = 1;; i++ )
		{
			// The action is tried only while the request fits the budget; otherwise this round
			// goes straight to freeing memory.
			if( myAllocatedPixels + ints2Load < myPixelSoftLimit )
			{
				// Example: with 8,000,000 allocated and the default limit, a first failure sets
				// the limit to 6,000,000 for all later requests.
				try
				{
					custom.run();
					return true;
				}
				catch( Throwable t )
				{
					// the limit was too high, lower it after the first failure
					if( i == 1 && myAllocatedPixels < myPixelSoftLimit )
						myPixelSoftLimit = myAllocatedPixels * 3 / 4;
				}
			}
			switch( i )
			{
			case 1:
				// release unused textures, sparing recently used ones
				releaseUnusedImages( false, ints2Load * 4 );
				break;
			case 2:
				// release all unused textures
				releaseUnusedImages( true, ints2Load * 4 );
				break;
			case 3:
				// unload sounds one by one, sparing playing ones unless
				// allowed, and retry after each
				int[] Candidates = getSlotsToUnload( 1, false );
				// getSlotsToUnload sorts skipped entries (-2) to the end, so stopping at the first
				// -2 covers every candidate; passing category 1 keeps out only playing slots of a
				// higher category.
				for( int j = 0; j < Candidates.length && Candidates[j] != -2; j++ )
				{
					final int cand = Candidates[j];
					if( myPlayers[cand] != null )
					{
						// An empty slot frees nothing, but the action is still retried below.
						if( forPlay || !myPlayerPlaying[cand] )
						{
							unloadSlot( Candidates[j] );
						}
						else
						{
							continue;
						}
					}
					try
					{
						custom.run();
						return true;
					}
					catch( Throwable t )
					{
						// try another sound slot
					}
				}
				break;
			// Last attempt, ignoring the budget; the loop ends here either way.
			default:
				try
				{
					custom.run();
					return true;
				}
				catch( Throwable t )
				{
					System.out.println( "Cannot free enough memory for " + msg + " - giving up" );
					return false;
				}
			}
		}
	}

	/**
	 * Frees whatever backend the slot holds and marks it empty with -10 and category 0; slots
	 * already empty are left alone. The unbind must come before the id is overwritten, because
	 * specificUnBindSlot reads the id to choose MediaPlayer or mixer. The memory charge is removed
	 * only when the unbind reports -8.
	 */
	protected final static void unloadSlot(int slot)
	{
		if( myPlayerConcreteUniqueIds[slot] != -10 )
		{
			if( myPlayerPlaying[slot] && myPlayers[slot] != null )
			{
				myPlayerPlaying[slot] = false;
			}
			int soundId = 0xffff & myPlayerConcreteUniqueIds[slot];
			int pixelSize = mySoundDescriptors[soundId][2] * 2;
			if( !( pixelSize != 0 ) )
				pixelSize = specificGetLengthMillis( slot );
			if( specificUnBindSlot( slot ) == -8 )
				myAllocatedPixels -= mySoundDescriptors[soundId][2];
			myPlayerConcreteUniqueIds[slot] = -10;
			myPlayerCategoryIds[slot] = 0;
		}
	}

	/**
	 * Result 6 means a backend was bound and charges column 2 of the descriptor; 5 counts as
	 * success without a charge, and anything else returns false.
	 */
	protected final static boolean bindPlayer(final int soundId, final int soundCategory, final int slot)
	{
		boolean bOK = true;
		int res = specificBindSlot( soundId, soundCategory, slot );
		if( res == 6 )
			myAllocatedPixels += mySoundDescriptors[soundId][2];
		else if( res != 5 )
			bOK = false;
		return bOK;
	}

	/**
	 * Unbinds every slot holding a backend, then under the lock marks all slots empty and all
	 * channels free; categories, looping flags and the play queue are kept.
	 */
	public final static void purgeAllSounds()
	{
		for( int i = 0; i < myPlayers.length; i++ )
		{
			if( myPlayers[i] != null )
			{
				specificPurge( i );
				myPlayers[i] = null;
			}
		}
		synchronized( mySoundMonitor )
		{
			for( int i = 0; i < myPlayers.length; i++ )
			{
				myPlayerConcreteUniqueIds[i] = -10;
				myPlayerTimeStamps[i] = Long.MAX_VALUE;
			}
			for( int i = 0; i < myChannelLoadSlots.length; i++ )
			{
				myChannelLoadSlots[i] = -2;
			}
		}
	}

	/**
	 * Makes a sound ready in a slot and returns the slot, or -2 when the category is muted, no
	 * slot qualifies or binding fails. If the chosen slot already holds the same sound it is
	 * reused and rewound when playing; otherwise it is unloaded and rebound. Either way the slot
	 * is left idle with timestamp Long.MAX_VALUE. isMidiPlaying is passed on as
	 * alsoIfThisAlreadyLoaded, which lets playing slots be chosen.
	 */
	public final static int loadSound(int uniqueId, int category, boolean isMidiPlaying)
	{
		int soundId = 0xffff & uniqueId;
		if( myCurrentCategoryVolume[category] == 0 )
			return -2;
		synchronized( mySoundMonitor )
		{
			int slot = getLoadSlotCandidates( category, isMidiPlaying, soundId );
			if( slot != -2 )
			{
				if( ( myPlayerConcreteUniqueIds[slot] & 0xffff ) != soundId )
				{
					if( myPlayers[slot] != null )
					{
						unloadSlot( slot );
					}
					if( bindPlayer( soundId, category, slot ) )
					{
						myPlayerConcreteUniqueIds[slot] = uniqueId;
						myPlayerPlaying[slot] = false;
						myPlayerTimeStamps[slot] = Long.MAX_VALUE;
						myPlayerCategoryIds[slot] = category;
						return slot;
					}
				}
				else
				{
					if( myPlayerPlaying[slot] )
						specificSeek( slot, 0 );
					myPlayerPlaying[slot] = false;
					myPlayerTimeStamps[slot] = Long.MAX_VALUE;
					myPlayerCategoryIds[slot] = category;
					return slot;
				}
			}
		}
		return -2;
	}

	/**
	 * Linear search from offset; returns -2, the marker for none used across this class, when elem
	 * is absent.
	 */
	protected static int indexOf(int[] arg, int elem, int offset)
	{
		for( int i = offset; i < arg.length; i++ )
		{
			if( arg[i] == elem )
				return i;
		}
		return -2;
	}

	/*
	 * Bubble sort, highest value first.
	 */
	public final static void bubbleSortHighToLow(long[] eel)
	{
		boolean swapped = false;
		do
		{
			swapped = false;
			for( int i = 1; i < eel.length; i++ )
			{
				if( eel[i - 1] < eel[i] )
				{
					long temp = eel[i - 1];
					eel[i - 1] = eel[i];
					eel[i] = temp;
					swapped = true;
				}
			}
		}while( swapped );
	}

	/**
	 * Ranks slots for unloading, best first, and returns their indices with -2 for slots left out.
	 * Each score packs, from high bits down: the category weight (3 - category) & 3 at bit 60, so
	 * category 0 weighs 3 and category 1 weighs 2; a not-playing flag at bit 59; time since last
	 * start at bits 8 to 28; the slot index in the low byte, read back after sorting. Skipped
	 * slots keep -2, which sorts below every packed score.
	 */
	protected static int[] getSlotsToUnload(int category, boolean retainMidi)
	{
		long[] loadCandidates = new long[8];
		final long time = System.currentTimeMillis();
		for( int i = 0; i < 8; i++ )
		{
			loadCandidates[i] = -2;
			if( myPlayerCategoryIds[i] > category && myPlayerPlaying[i] )
				continue;
			if( myPlayerConcreteUniqueIds[i] == -10 )
				continue;
			int soundId = myPlayerConcreteUniqueIds[i] & 0xffff;
			// With retainMidi only slots holding a type 2 sound are candidates.
			if( retainMidi && mySoundDescriptors[soundId][0] != 2 )
				continue;
			// A slot not started since loading gets the maximum 0x1fffff. Example: slot 3,
			// category 0, idle, started 5000 ms ago scores (3 << 60) | (1 << 59) | (5000 << 8) |
			// 3.
			long timePlayed = myPlayerTimeStamps[i] < time ? time - myPlayerTimeStamps[i] : 0x1fffff;
			long LRUTime = timePlayed;
			loadCandidates[i] = ( ( myPlayerPlaying[i] ? 0L : 1L ) << 59 ) | ( ( long )( 3 - myPlayerCategoryIds[i] & 3 ) << 60 )
					| ( ( 0x1fffff & LRUTime ) << 8 ) | ( i & 0xff );
		}
		bubbleSortHighToLow( loadCandidates ); // sort
		int[] sortedCandidates = new int[loadCandidates.length];
		for( int i = 0; i < loadCandidates.length; i++ )
		{
			if( loadCandidates[i] != -2 )
				sortedCandidates[i] = ( int )( loadCandidates[i] & 0xff );
			else
				sortedCandidates[i] = -2;
		}
		return sortedCandidates;
	}

	/**
	 * Returns the slot with the highest packed score, or -2 if all were skipped. Slots of a higher
	 * category never qualify, and without alsoIfThisAlreadyLoaded playing slots are excluded too.
	 * The score holds the category weight at bit 58, a same-sound-and-idle bonus at bit 29, an
	 * empty-slot bonus at bit 28, 20 bits of idle time from bit 8 and the slot index in the low
	 * byte, so the category weight outranks both bonuses.
	 */
	protected static int getLoadSlotCandidates(int category, boolean alsoIfThisAlreadyLoaded, int soundId)
	{
		long loadCandidates = -2;
		final long time = System.currentTimeMillis();
		for( int i = 0; i < 8; i++ )
		{
			if( !alsoIfThisAlreadyLoaded && ( myPlayerCategoryIds[i] > category || myPlayerPlaying[i] ) )
				continue;
			if( alsoIfThisAlreadyLoaded && myPlayerCategoryIds[i] > category )
				continue;
			long branch = 0;
			if( alsoIfThisAlreadyLoaded && ( myPlayerConcreteUniqueIds[i] & 0xffff ) == soundId && !myPlayerPlaying[i] )
				branch |= 0x20000000;
			if( myPlayerConcreteUniqueIds[i] == -10 )
				branch |= 0x10000000;
			// Example: after initializeBase a slot has category -2, giving (3 + 2) & 3 = 1, while
			// a slot emptied by unloadSlot has category 0 and weight 3, so it ranks ahead.
			branch |= ( ( long )( 3 - myPlayerCategoryIds[i] & 3 ) << 58 );
			long timePlayed = myPlayerTimeStamps[i] < time ? time - myPlayerTimeStamps[i] : 0xfffff;
			long LRUTime = timePlayed;
			branch |= ( ( 0xfffff & LRUTime ) << 8 );
			branch |= ( i & 0xff );
			if( branch > loadCandidates )
			{
				loadCandidates = branch;
			}
		}
		return ( loadCandidates != -2 ) ? ( int )loadCandidates & 0xff : -2;
	}

	/**
	 * Chooses a play channel, returning its index or -2. If isMidiPlaying is set and a type 2
	 * sound already plays on some channel, only channels holding type 2 sounds qualify, so the new
	 * one replaces it. Otherwise any free channel qualifies with a bonus, as does any channel
	 * whose slot is not a higher-category sound still playing. The score also weighs category and
	 * time since start, with the channel index in the low byte.
	 */
	protected static int getPlayChannelCandidates(int category, boolean isMidiPlaying)
	{
		boolean fancyMidiCase = true;
		if( isMidiPlaying )
		{
			int nOfMidis = 0;
			for( int i = 0; i < myChannelLoadSlots.length; i++ )
			{
				if( myChannelLoadSlots[i] != -2 )
				{
					int slot = myChannelLoadSlots[i];
					int soundId = myPlayerConcreteUniqueIds[slot] & 0xffff;
					if( myPlayerPlaying[slot] && mySoundDescriptors[soundId][0] == 2 )
						nOfMidis++;
				}
			}

			fancyMidiCase = nOfMidis < 1;
		}
		long loadCandidates = -2;
		final long time = System.currentTimeMillis();
		for( int i = 0; i < 8; i++ )
		{
			int slot = myChannelLoadSlots[i];
			if( slot != -2 )
			{
				int soundId = myPlayerConcreteUniqueIds[slot] & 0xffff;
				if( myPlayerCategoryIds[slot] > category && myPlayerPlaying[slot] )
					continue;
				if( !fancyMidiCase && mySoundDescriptors[soundId][0] != 2 )
					continue;
			}
			else if( !fancyMidiCase )
				continue;

			long branch = 0;
			if( fancyMidiCase && slot == -2 )
				branch |= 0x20000000;
			if( slot != -2 )
			{
				branch |= ( ( 3 - myPlayerCategoryIds[slot] & 3 ) << 59 );
				// A slot not started since loading counts as idle for the maximum 0x1fffff.
				long timePlayed = myPlayerTimeStamps[slot] == Long.MAX_VALUE ? 0x1fffff : time
						- myPlayerTimeStamps[slot];
				long lRUTime = timePlayed;
				branch |= ( ( 0x1fffff & lRUTime ) << 8 );
			}
			branch |= ( i & 0xff );
			if( branch > loadCandidates )
				loadCandidates = branch;
		}
		int playChannel = ( loadCandidates != -2 ) ? ( int )loadCandidates & 0xff : -2;
		return playChannel;
	}

	/**
	 * Compares only the low 16 bits of each stored id, so callers pass a plain sound id; true if
	 * any slot matches it with the given category and playing state.
	 */
	public final static boolean isSound(int uniqueId, int category, boolean isPlaying)
	{
		synchronized( mySoundMonitor )
		{
			for( int slot = 0; slot < 8; slot++ )
			{
				if( ( myPlayerConcreteUniqueIds[slot] & 0xffff ) == uniqueId && myPlayerCategoryIds[slot] == category
						&& myPlayerPlaying[slot] == isPlaying )
					return true;
			}
		}
		return false;
	}

	/**
	 * Applies the volume at once to every playing slot of the category that sits on a channel,
	 * then records it for later plays. Setting 0 does not stop those sounds; it only makes later
	 * playSound calls queue.
	 */
	public static final void setCategoryVolume(int category, int volume)
	{
		synchronized( mySoundMonitor )
		{
			for( int i = 0; i < myChannelLoadSlots.length; i++ )
			{
				final int slot = myChannelLoadSlots[i];
				if( -2 == slot )
					continue;
				if( ( 0xffff & myPlayerConcreteUniqueIds[slot] ) == -10 )
					continue;
				if( myPlayerCategoryIds[slot] != category )
					continue;
				if( !myPlayerPlaying[slot] )
					continue;
				specificSetVolume( slot, volume );
			}
			myCurrentCategoryVolume[category] = volume;
		}
	}

	/**
	 * Returns the channel the sound runs on, or -2. For a muted category the request is queued and
	 * replayed by a later resumeAll if the category then has volume. Otherwise the sound is loaded
	 * into a slot, unloading others in ranked order when none is free; a channel is chosen,
	 * whatever it ran is stopped, and the slot starts at seekMilis with the category volume.
	 */
	public static final int playSound(int uniqueId, int category, boolean looping, int seekMilis)
	{
		if( uniqueId == -10 )
			return -2;
		int soundId = 0xffff & uniqueId;
		int volume = myCurrentCategoryVolume[category];
		if( volume == 0 )
		{
			// Dequeuing with isResuming false drops every non-looping request of both categories,
			// so apart from looping ones only this new request stays queued.
			dequeueMaturePlayRequestsOfCategory( 0, false );
			dequeueMaturePlayRequestsOfCategory( 1, false );
			PlayRequest item = new PlayRequest();
			item.UniqueId = uniqueId;
			item.Looping = looping;
			item.Category = category;
			item.SeekTime = seekMilis;
			enqueuePlayRequest( item );
			return -2;
		}

		synchronized( mySoundMonitor )
		{
			int slot;
			slot = loadSound( soundId, category, true );
			if( slot == -2 )
			{
				// Unloads candidates in ranked order and retries the load after each until a slot
				// is gained; for a type 2 sound only type 2 slots are candidates.
				int[] unloadCandidates = getSlotsToUnload( category, mySoundDescriptors[soundId][0] == 2 );
				for( int i = 0; i < unloadCandidates.length; i++ )
				{
					if( unloadCandidates[i] != -2 )
					{
						unloadSlot( unloadCandidates[i] );
						slot = loadSound( soundId, category, true );
						if( slot != -2 )
							break;
						// else try another slot to unload
					}
				}
			}
			if( slot == -2 )
				return -2;
			int playChannel = getPlayChannelCandidates( category, mySoundDescriptors[soundId][0] == 2 );
			if( playChannel == -2 )
				return -2;
			// The previous occupant is stopped but stays loaded in its slot, so loadSound can
			// reuse it later.
			int runningSlot = myChannelLoadSlots[playChannel];
			if( runningSlot != -2 )
			{
				if( myPlayerPlaying[runningSlot] && myPlayers[runningSlot] != null )
				{
					myPlayerPlaying[runningSlot] = false;
					specificStop( runningSlot );
				}
			}
			// bindMediaPlayer leaves a new player at volume 0, so the category volume has to be
			// applied before starting.
			specificSetVolume( slot, volume );
			specificStart( slot, seekMilis, looping );
			myChannelLoadSlots[playChannel] = slot;
			myPlayerTimeStamps[slot] = System.currentTimeMillis();
			myPlayerPlaying[slot] = true;
			// The full unique id is stored, while only its low 16 bits selected the sound.
			myPlayerConcreteUniqueIds[slot] = uniqueId;
			myPlayerLooping[slot] = looping;
			myPlayerCategoryIds[slot] = category;
			return playChannel;
		}
	}

	/**
	 * Handles each request queued when the call began exactly once; re-queued ones go to index 0,
	 * behind those still waiting, and are not met again. Requests of another category or with id
	 * -10 are put back. A matching request is replayed on resume if it loops or its seek point is
	 * within the sound's length; without isResuming looping requests are kept and others dropped.
	 */
	protected static final void dequeueMaturePlayRequestsOfCategory(int category, boolean isResuming)
	{
		for( int elemNo = mPlayRequestCollection.size(), j = 0; j < elemNo; j++ )
		{
			PlayRequest req = ( PlayRequest )mPlayRequestCollection.pop();
			final int soundId = req.UniqueId & 0xffff;
			if( req.UniqueId != -10 && req.Category == category )
			{
				// A zero column 2 means the length comes from the loaded player; a matching slot
				// without a backend is reset to empty and removed from its channel. If no length
				// is found it stays 0, and a non-looping request with seek point 0 or more is
				// dropped on resume.
				int soundDurationMilis = mySoundDescriptors[soundId][2] * 2;
				if( soundDurationMilis == 0 )
				{
					int slot = indexOf( myPlayerConcreteUniqueIds, req.UniqueId, 0 );
					if( -2 != slot )
					{
						if( myPlayers[slot] != null )
						{
							soundDurationMilis = specificGetLengthMillis( slot );
						}
						else
						{
							myPlayerPlaying[slot] = false;
							myPlayerCategoryIds[slot] = -2;
							myPlayerLooping[slot] = false;
							myPlayerConcreteUniqueIds[slot] = -10;
							myPlayerTimeStamps[slot] = Long.MAX_VALUE;
							int channel = indexOf( myChannelLoadSlots, slot, 0 );
							if( channel != -2 )
								myChannelLoadSlots[channel] = -2;
						}
					}
				}
				final long passedTime = System.currentTimeMillis() - req.Timestamp;
				if( isResuming )
				{
					// Example: a request queued while muted with SeekTime 1000 and resumed 3000 ms
					// later seeks to 4000, so for a non-looping 3500 ms sound it is dropped. After
					// pauseAll the stored position is used unchanged.
					int seekTo = ( int )( mySoundsPaused ? req.SeekTime : req.SeekTime + passedTime );
					if( req.Looping || seekTo < soundDurationMilis )
					{
						playSound( req.UniqueId, req.Category, req.Looping, seekTo );
					}
				}
				else if( req.Looping )
				{
					// we'll have to treat it again later
					enqueuePlayRequest( req );
				}
			}
			else
			{
				enqueuePlayRequest( req );
			}
		}
	}

	protected static void enqueuePlayRequest(PlayRequest item)
	{
		mPlayRequestCollection.insertElementAt( item, 0 ); // push back
	}

	/**
	 * Pauses every playing channel, queues a PlayRequest with its position and frees the channel
	 * while the slot stays loaded. Further calls do nothing until resumeAll clears the paused
	 * flag.
	 */
	public final static void pauseAll()
	{
		if( mySoundsPaused )
		{
			return;
		}
		synchronized( mySoundMonitor )
		{
			for( int i = 0; i < myChannelLoadSlots.length; i++ )
			{
				final int slot = myChannelLoadSlots[i];
				if( slot != -2 && myPlayerPlaying[slot] && myPlayers[slot] != null )
				{
					final int uniqueId = myPlayerConcreteUniqueIds[slot];
					specificPause( slot );
					PlayRequest req = new PlayRequest();
					req.UniqueId = uniqueId;
					req.Category = myPlayerCategoryIds[slot];
					req.Looping = myPlayerLooping[slot];
					req.SeekTime = specificGetCurrentSeekTime( slot );
					enqueuePlayRequest( req );
					// Looping is cleared on the slot but kept in the request, so the resumed play
					// restores it.
					myPlayerLooping[slot] = false;
					myPlayerPlaying[slot] = false;
					myChannelLoadSlots[i] = -2;
				}
			}
			mySoundsPaused = true;
		}
	}

	/**
	 * Replays queued requests of each category whose volume is above 0; mySoundsPaused is cleared
	 * only afterwards, so stored positions are used as they are. Requests of a muted category stay
	 * queued.
	 */
	public final static void resumeAll()
	{
		if( mySoundsPaused )
		{
			if( myCurrentCategoryVolume[0] > 0 )
				dequeueMaturePlayRequestsOfCategory( 0, true );
			if( myCurrentCategoryVolume[1] > 0 )
				dequeueMaturePlayRequestsOfCategory( 1, true );
			mySoundsPaused = false;
		}
	}

	/**
	 * Returns the room of the first row matching the canvas's internal width and height, or 0 when
	 * none matches.
	 */
	public static int getIngameMenuBgRoomNumber()
	{
		int num = 0;
		myIngamMenuBackgroundDescriptors = Variables.__arraydataInt2D[102];
		for( int j = 0; j < myIngamMenuBackgroundDescriptors.length; j++ )
		{
			final int[] bd = myIngamMenuBackgroundDescriptors[j];
			if( bd[0] == AbstractCanvas.InternalWidth && bd[1] == AbstractCanvas.InternalHeight )
			{
				num = bd[2];
				break;
			}
		}
		return num;
	}

	/**
	 * Resets all eight slots to empty (id -10, category -2, never started), frees every channel
	 * and clears the queue and paused flag. Backends are not released here; purgeAllSounds does
	 * that.
	 */
	public final static void initializeBase()
	{
		synchronized( mySoundMonitor )
		{
			for( int i = 0; i < myPlayers.length; i++ )
			{
				myPlayers[i] = null;
				myPlayerPlaying[i] = false;
				myPlayerCategoryIds[i] = -2;
				myPlayerLooping[i] = false;
				myPlayerConcreteUniqueIds[i] = -10;
				myPlayerTimeStamps[i] = Long.MAX_VALUE;
			}
			for( int i = 0; i < myChannelLoadSlots.length; i++ )
			{
				myChannelLoadSlots[i] = -2;
			}
			mPlayRequestCollection.removeAllElements();
			mySoundsPaused = false;
		}
	}

	/**
	 * Creates and stores an empty list for a type on first use.
	 */
	private final static IntVector getResourcePreloadRequests(int type)
	{
		IntVector item;
		if( !myPreloadRequests.containsKey( type ) )
		{
			item = new IntVector();
			myPreloadRequests.put( type, item );
		}
		else
		{
			item = ( IntVector )myPreloadRequests.get( type );
		}
		return item;
	}

	/**
	 * preloadResources reads type 0 as full animation keys and type 1 as soundId, category pairs,
	 * so sound ids must be added in pairs.
	 */
	public final static void requestResourcePreload(int[] ids, int type)
	{
		IntVector requests = getResourcePreloadRequests( type );
		requests.addElements( ids );
	}

	protected final static short nextImageId()
	{
		return mNextNewImageId++;
	}

	protected final static int nextAnimationId()
	{
		return mNextNewAnimationId++;
	}

	/**
	 * The table maps badge and difficulty to a string id; both indices must be in range.
	 */
	public final static String getBadgeText(int badgeId, int difficulty)
	{
		return Strings[BadgeTextStringIds[badgeId][difficulty]];
	}

	/**
	 * Reference counts held by callers are dropped along with the entries, so later getImage calls
	 * load from file again.
	 */
	public static void purgeAllImages()
	{
		for( Enumeration<ImageDescriptor> e = myImagesTable.elements(); e.hasMoreElements(); )
		{
			e.nextElement().Texture.dispose();
		}
		myImagesTable.clear();
		GraphicFont.invalidateAll();
	}

	/**
	 * selectAssetSet must have run, since it creates myAnimationSubSprites.
	 */
	public static void purgeSpritesCache()
	{
		for( SubSpriteDescriptor descriptor : myAnimationSubSprites )
		{
			descriptor.ReferenceCount = 0;
		}
		mCollisionMapCache.clear();
		emptySpritePool();
	}

	public static SpriteDescriptor getSpriteDescriptor(int spriteType)
	{
		return ( SpriteDescriptor )mySpriteDescriptors.get( spriteType );
	}

	/**
	 * Example: animation 3 of sprite type 7 uses key 0x30000 + 7 = 196615; null when absent.
	 */
	public static AnimationDescriptor getAnimationDescriptor(int spriteType, int animationId)
	{
		return ( AnimationDescriptor )myAnimationDescriptors.get( 0x10000 * animationId + spriteType );
	}

	// ==================================================================================

	// Initializations

	// ==================================================================================

	static private Context	myContext;

	/**
	 * The 25-byte header holds a multiplier, an increment, a shift byte and a seed; each later
	 * byte is XORed with the low byte of the next sequence value shifted right. The unmasked body
	 * holds a string count, a length-prefixed encoding name and length-prefixed strings, all
	 * lengths being shorts. A read failure becomes a RuntimeException.
	 */
	private final static void loadStrings()
	{
		try
		{
			byte[] contents = LorlaTro_2.readBytesFromFile( "/data/strings.bin" );
			DataInputStream dis = new DataInputStream( new ByteArrayInputStream( contents ) );
			long multiplier = dis.readLong();
			long increment = dis.readLong();
			byte resultShift = dis.readByte();
			long aux = dis.readLong();
			// the bytes after the 25-byte header are masked with a linear congruential sequence
			for( int i = 25; i < contents.length; i++ )
			{
				aux = aux * multiplier + increment;
				contents[i] ^= ( aux >> resultShift ) & 0xff;
			}
			DataInputStream dis1 = new DataInputStream( new ByteArrayInputStream( contents ) );
			// The header was not unmasked and holds no strings.
			dis1.skip( 25 );
			short stringsCount = dis1.readShort();
			byte[] stringsEncodingBytes = new byte[dis1.readShort()];
			dis1.read( stringsEncodingBytes );
			String stringsEncoding = new String( stringsEncodingBytes, "ISO8859_1" );
			Strings = new String[stringsCount];
			for( short i = 0; i < stringsCount; i++ )
			{
				byte[] stringsBytes = new byte[dis1.readShort()];
				dis1.read( stringsBytes );
				Strings[i] = new String( stringsBytes, stringsEncoding );
			}
		}
		catch( IOException e )
		{
			throw new RuntimeException( "Cannot file strings file: " + "/data/strings.bin" );
		}
	}

	/**
	 * Entries with ReferenceCount above 0 are never released by releaseUnusedImages; LastUsageTime
	 * picks the oldest of the rest.
	 */
	private static final class ImageDescriptor
	{
		public long		LastUsageTime	= System.currentTimeMillis();
		public int		ReferenceCount;
		public Texture	Texture;

		public ImageDescriptor(Texture image, int referenceCount)
		{
			ReferenceCount = referenceCount;
			Texture = image;
		}
	}

	private static final ResourceManager	myInstance				= new ResourceManager();
	/**
	 * Keyed by image id alone, shared by images, fonts and run-time images.
	 */
	private final static IntHashtable	myImagesTable			= new IntHashtable();
	private static int					myRemoveUnusedCounter	= 0;
	protected final static IntHashtable	myPreloadRequests		= new IntHashtable();
	/**
	 * invalidateAll walks this list of textures passed to registerTexture and not unregistered.
	 */
	private static Vector<Texture>		mRegisteredTextures		= new Vector<Texture>( 1000 );

	/**
	 * One tile set of a room: its tile index range, the image holding the tiles and per-tile UV
	 * rectangles.
	 */
	public static class TileSetDescriptor
	{
		public int			TilesStartIndex;
		public int			TilesCount;
		public short		ImageId;
		public short[][]	UVMappings;

		public TileSetDescriptor(int tilesStartIndex, int tilesCount, short imageId, short[][] uvMappings)
		{
			TilesStartIndex = tilesStartIndex;
			TilesCount = tilesCount;
			ImageId = imageId;
			UVMappings = uvMappings;
		}
	}

	public static class BackgroundDescriptor
	{
		public int				Rows;
		public int				Columns;
		public int				TileWidth;
		public int				TileHeight;
		public int[][]			RoomCells;
		public TileSetDescriptor[] Tiles;
		public int[]			IndexToTileDescriptorMapping;
		public int				SubTileWidth;
		public int				SubTileHeight;
		public int				SubTilesPerTile;

		public BackgroundDescriptor(int rows, int columns, int tileWidth, int tileHeight, int[][] roomCells,
				TileSetDescriptor[] tiles, int[] indexToTileDescriptorMapping, int subTileWidth, int subTileHeight,
				int subTilesPerTile)
		{
			Rows = rows;
			Columns = columns;
			TileWidth = tileWidth;
			TileHeight = tileHeight;
			RoomCells = roomCells;
			Tiles = tiles;
			IndexToTileDescriptorMapping = indexToTileDescriptorMapping;
			SubTileWidth = subTileWidth;
			SubTileHeight = subTileHeight;
			SubTilesPerTile = subTilesPerTile;
		}
	}

	private static BackgroundDescriptor[]					mBackgrounds			= null;
	/**
	 * Maps per sub-sprite, then per frame, then per transform index 0 to 7. SubSpriteDescriptor
	 * defines no equals or hashCode, so the outer key is the instance itself.
	 */
	private static Hashtable<SubSpriteDescriptor, IntHashtable> mCollisionMapCache		= new Hashtable<SubSpriteDescriptor, IntHashtable>();

	/**
	 * AbstractId is the upper 16 bits of the table key; NormalSubSprites is null when the table
	 * lists none.
	 */
	public static class AnimationDescriptor
	{
		public final int		AbstractId;
		public final short		Rate;
		public final short		Frames;
		public SubSpriteDescriptor[]	NormalSubSprites;

		public AnimationDescriptor(int abstractId, short rate, short frames,
				SubSpriteDescriptor[] normalSubSprites)
		{
			AbstractId = abstractId;
			Rate = rate;
			Frames = frames;
			NormalSubSprites = normalSubSprites;
		}
	}

	private static int[][]								mBackgroundDescriptors;
	private static int[][]								mBackgroundIndexMapping;
	private static int[][]								mBackgroundTileDescriptors;
	private static short[][][]							mBackgroundTileUVMappings;
	private static int[][][]							mRoomCells;
	private static short[][]							mSubSpriteDescriptors;
	private static int[][]								mSubSpriteFrameSequences;
	private static short[][][]							mSubSpriteTextureMapping;
	private static int[][]								mAnimationDescriptors;
	private static short[][]							mAnimationNormalDescriptors;
	private static int[][][]							mLogicalFontDescriptors;
	private static int[][]								mFontDescriptors;
	private static int[][][]							mFontLetterDescriptors;
	private static PowerManager.WakeLock				mWakeLock				= null;

	/**
	 * Raw row: rows, columns, tile width, tile height, tile set count, then sub-tile width, height
	 * and count per tile.
	 */
	public final static int[] getRoomBackground(int roomNumber)
	{
		return mBackgroundDescriptors[roomNumber];
	}

	/**
	 * Tile set rows are stored one after another across rooms, so a running index advances by each
	 * room's count: a first room with 2 sets uses rows 0 and 1 and the next starts at row 2. The
	 * counts in column 4 must therefore sum to the number of tile set rows.
	 */
	private final static void initBackgroundDescriptors()
	{
		mBackgrounds = new BackgroundDescriptor[mBackgroundDescriptors.length];
		int currentTileSetIndex = 0;
		for( int roomNumber = 0; roomNumber < mBackgroundDescriptors.length; roomNumber++ )
		{
			final int tileSetCount = mBackgroundDescriptors[roomNumber][4];
			TileSetDescriptor[] tiles = new TileSetDescriptor[tileSetCount];
			for( int tileSet = 0; tileSet < tileSetCount; tileSet++ )
			{
				final int[] currentTileSet = mBackgroundTileDescriptors[currentTileSetIndex];
				short[][] uvMappings = mBackgroundTileUVMappings[currentTileSetIndex];
				currentTileSetIndex++;
				tiles[tileSet] = new TileSetDescriptor( currentTileSet[0], currentTileSet[1],
						( short )currentTileSet[2], uvMappings );
			}
			mBackgrounds[roomNumber] = new BackgroundDescriptor( mBackgroundDescriptors[roomNumber][0],
					mBackgroundDescriptors[roomNumber][1], mBackgroundDescriptors[roomNumber][2],
					mBackgroundDescriptors[roomNumber][3], mRoomCells[roomNumber], tiles,
					mBackgroundIndexMapping[roomNumber], mBackgroundDescriptors[roomNumber][5],// SubTileWidth
					mBackgroundDescriptors[roomNumber][6],// SubTileHeight
					mBackgroundDescriptors[roomNumber][7]// SubTilesPerTile
					);
		}
	}

	public final static int[][] getRoomTiles(int roomNumber)
	{
		BackgroundDescriptor desc = getBackgroundDescriptor( roomNumber );
		return desc.RoomCells;
	}

	public final static BackgroundDescriptor getBackgroundDescriptor(int roomNumber)
	{
		return mBackgrounds[roomNumber];
	}

	/**
	 * Loads queued animation textures, then queued sounds, and clears both queues. A progress step
	 * is sent whenever the handled share has risen 10 percent or more since the last one: with 20
	 * requests each adds 5 percent, so steps go out at 10, 20 and so on.
	 */
	public final static void preloadResources()
	{
		IntVector animationPreloadRequests = null;
		IntVector soundPreloadRequests = null;
		int preLoadRequestsNum = 0;
		int currentProgressBarStepNumber = 0;
		int lastProgressPercent = 0;
		if( myPreloadRequests.containsKey( 0 ) )
		{
			animationPreloadRequests = ( IntVector )myPreloadRequests.get( 0 );
			preLoadRequestsNum = animationPreloadRequests.ItemCount;
		}
		if( myPreloadRequests.containsKey( 1 ) )
		{
			soundPreloadRequests = ( IntVector )myPreloadRequests.get( 1 );
			/* must divide by two because each sound preload requests is of a soundId,categoryId pair */
			preLoadRequestsNum += soundPreloadRequests.ItemCount / 2;
		}

		if( animationPreloadRequests != null )
		{
			// Iterate through the sprite preload requests
			int j = 0;
			while( j < animationPreloadRequests.ItemCount )
			{
				// Requests are full keys of myAnimationDescriptors; an unknown key stops
				// preloading.
				AnimationDescriptor descriptor = ( AnimationDescriptor )myAnimationDescriptors
						.get( animationPreloadRequests.elementAt( j ) );
				if( descriptor == null )
				{
					throw new RuntimeException( animationPreloadRequests.elementAt( j )
							+ " is not a valid concrete animation identifier!" );
				}
				if( descriptor.NormalSubSprites != null )
				{
					for( int k = 0; k < descriptor.NormalSubSprites.length; k++ )
					{
						try
						{
							// Loaded with no reference, so these textures stay candidates for
							// releaseUnusedImages until taken through getImage.
							preloadTexture( descriptor.NormalSubSprites[k].ImageId,
									MemoryExhaustionPolicy.Permissive, false );
						}
						catch( IOException e )
						{
							throw new RuntimeException( e );
						}
						catch( Throwable t )
						{
							// Nothing else to do here, it was marked as a
							// permissive memory exhaustion policy.
						}
					}
				}
				// Update the progress bar
				j++;
				currentProgressBarStepNumber++;
				final int currentPercent = currentProgressBarStepNumber * 100 / preLoadRequestsNum;
				if( currentPercent - lastProgressPercent >= 10 )
				{
					BasicCanvas.Canvas.performProgressBarStep( currentPercent * 2880 );
					lastProgressPercent = currentPercent;
				}
			}
			animationPreloadRequests.removeAllElements();
		}
		if( soundPreloadRequests != null )
		{
			// Iterate through the sound preload requests, incrementing j by two
			// in order to traverse sound,category pairs
			for( int j = 0; j < soundPreloadRequests.ItemCount; j += 2 )
			{
				// With the flag false only idle slots of equal or lower category are used, so
				// preloading does not interrupt playing sounds.
				loadSound( soundPreloadRequests.elementAt( j ), soundPreloadRequests.elementAt( j + 1 ), false );
				// Update the progress bar
				currentProgressBarStepNumber++;
				final int currentPercent = currentProgressBarStepNumber * 100 / preLoadRequestsNum;
				if( currentPercent - lastProgressPercent >= 10 )
				{
					BasicCanvas.Canvas.performProgressBarStep( currentPercent * 2880 );
					lastProgressPercent = currentPercent;
				}
			}
			soundPreloadRequests.removeAllElements();
		}
	}

	public final static void preloadFonts(short[] fontIds)
	{
		for( short fontId : fontIds )
		{
			try
			{
				// Column 0 of a font descriptor is its image id; the texture is loaded from the
				// fonts folder with no reference.
				short imageId = ( short )getFontDescriptor( fontId )[0];
				preloadTexture( imageId, "fonts", MemoryExhaustionPolicy.Permissive, false );
			}
			catch( IOException e )
			{
				throw new RuntimeException( e );
			}
		}
	}

	/**
	 * Returns the texture with one reference taken, which the caller gives back through
	 * releaseImage. A cached texture only gains a reference; otherwise it is loaded with the
	 * Aggressive policy and a count of 1. Its usage time is refreshed either way; if no texture
	 * results an IllegalArgumentException is thrown.
	 */
	public static final Texture getImage(short imageId, String subFolder, boolean matchOrientation)
	{
		ImageDescriptor imageDescriptor = ( ImageDescriptor )myImagesTable.get( imageId );
		if( imageDescriptor != null && imageDescriptor.Texture != null )
		{
			imageDescriptor.ReferenceCount++;
		}
		else
		{
			try
			{
				preloadTexture( imageId, subFolder, MemoryExhaustionPolicy.Aggressive, true );
			}
			catch( IOException ex )
			{
				throw new RuntimeException( ex );
			}
			imageDescriptor = ( ImageDescriptor )myImagesTable.get( imageId );
			if( imageDescriptor == null || imageDescriptor.Texture == null )
				throw new IllegalArgumentException( "ERROR: ResourceManager " + Strings[269] + " "
						+ imageId );
		}

		imageDescriptor.LastUsageTime = System.currentTimeMillis();
		return imageDescriptor.Texture;
	}

	/**
	 * Loads the image if absent, e.g. image 12 in images reads /images/12.png, registers it and
	 * sets its count to 1 or 0. If cached, only the usage time is refreshed and the count raised
	 * on request, so the folder matters only on the first load.
	 */
	private final static void preloadTexture(short imageId, String subFolder,
			MemoryExhaustionPolicy memoryExhaustionPolicy, boolean increaseReferenceCount) throws IOException
	{
		ImageDescriptor imageDescriptor = ( ImageDescriptor )myImagesTable.get( imageId );
		if( imageDescriptor == null )
		{
			Texture image = Texture.loadTexture( "/" + subFolder + "/" + imageId + ".png" );
			image.bind( memoryExhaustionPolicy == MemoryExhaustionPolicy.Aggressive );
			registerTexture( image );
			if( increaseReferenceCount )
			{
				myImagesTable.put( imageId, new ImageDescriptor( image, 1 ) );
			}
			else
			{
				myImagesTable.put( imageId, new ImageDescriptor( image, 0 ) );
			}
		}
		else
		{
			imageDescriptor.LastUsageTime = System.currentTimeMillis();
			if( increaseReferenceCount )
				imageDescriptor.ReferenceCount++;
		}
	}

	public final static void preloadTexture(short imageId, MemoryExhaustionPolicy memoryExhaustionPolicy,
			boolean increaseReferenceCount) throws IOException
	{
		preloadTexture( imageId, "images", memoryExhaustionPolicy, increaseReferenceCount );
	}

	/**
	 * Disposes unreferenced textures, one per pass. Without aggressive it takes the least recently
	 * used one and repeats while the budget is exceeded or free native heap is below the reserve
	 * plus 5 percent. With aggressive each pass takes the first eligible entry and repeats until
	 * none is left. A pass that finds nothing eligible ends the loop.
	 */
	public static final void releaseUnusedImages(boolean aggressive, int reservedNativeMemory)
	{
		IntHashtable.IntHashtableEnumerator iter;
		// don't unload recently used items
		myRemoveUnusedCounter++;
		int cnt = 0;
		int unloaded = 0;
		// Example: a reserve of 400,000 becomes 420,000.
		final int reservedNatveMemoryWithOverhead = reservedNativeMemory * 21 / 20;
		while( aggressive || ( myAllocatedPixels >= myPixelSoftLimit )
				|| Debug.getNativeHeapFreeSize() < reservedNatveMemoryWithOverhead )
		{
			iter = myImagesTable.keys();
			int oldestImageHandle = -1;
			ImageDescriptor oldestImageDescriptor = null;
			while( iter.hasMoreElements() )
			{
				final int imageHandle = iter.nextElementInt();
				final ImageDescriptor imageDescriptor = ( ImageDescriptor )myImagesTable.get( imageHandle );
				// Skips referenced images, and images with negative ids used within the last 1000
				// ms.
				if( imageDescriptor.ReferenceCount > 0 || ( imageHandle < 0 && System.currentTimeMillis()
						- imageDescriptor.LastUsageTime < 1000 ) )
					continue;
				cnt++;
				if( oldestImageDescriptor == null )
				{
					oldestImageDescriptor = imageDescriptor;
					oldestImageHandle = imageHandle;
				}
				else
				{
					if( imageDescriptor.LastUsageTime < oldestImageDescriptor.LastUsageTime )
					{
						oldestImageDescriptor = imageDescriptor;
						oldestImageHandle = imageHandle;
					}
				}
				if( aggressive && oldestImageDescriptor != null )
					break;
			}

			if( oldestImageDescriptor == null )
				break;

			// Once removed and disposed, a later getImage loads the image from file again.
			myImagesTable.remove( oldestImageHandle );
			oldestImageDescriptor.Texture.dispose();
			unloaded++;
		}

	}

	/**
	 * The context must be stored before initSounds opens assets and private files, and
	 * initializeBase resets the slots before the mixer is made. The descriptor tables are built by
	 * selectAssetSet, not here.
	 */
	public final static void initialize(Context context)
	{
		myContext = context;
		loadStrings();
		// Reset the pointers and struff
		initializeBase();
		// Load sounds
		initSounds();
	}

	/**
	 * Sub-sprite rows hold image id, frame width and height, reference x and y, and offset x and
	 * y. Normal-data rows list sub-sprite indices, with -1 in the first column meaning none. The
	 * animation and sprite tables are created only when their source has rows; otherwise they keep
	 * their earlier value.
	 */
	private static final void initSpriteDescriptors()
	{
		final short[][] SubSprites = mSubSpriteDescriptors;
		final int[][] Frames = mSubSpriteFrameSequences;
		final short[][][] TextureMapping = mSubSpriteTextureMapping;
		myAnimationSubSprites = new SubSpriteDescriptor[SubSprites.length];
		if( SubSprites.length > 0 )
		{
			for( int i = 0; i < SubSprites.length; i++ )
			{
				myAnimationSubSprites[i] = new SubSpriteDescriptor( SubSprites[i][0], Frames[i], SubSprites[i][1],
						SubSprites[i][2], SubSprites[i][3], SubSprites[i][4], SubSprites[i][5], SubSprites[i][6],
						TextureMapping[i] );
			}
		}
		final int[][] PlayableAnimationDescriptor = mAnimationDescriptors;
		final short[][] AnimationsNormalData = mAnimationNormalDescriptors;
		if( PlayableAnimationDescriptor.length > 0 )
		{
			myAnimationDescriptors = new IntHashtable( PlayableAnimationDescriptor.length );
			for( int i = 0; i < PlayableAnimationDescriptor.length; i++ )
			{
				SubSpriteDescriptor[] normal = null;
				if( AnimationsNormalData[i][0] != -1 )
				{
					normal = new SubSpriteDescriptor[AnimationsNormalData[i].length];
					for( int j = 0; j < normal.length; j++ )
					{
						normal[j] = myAnimationSubSprites[AnimationsNormalData[i][j]];
					}
				}

				// The key is kept as given and its upper 16 bits become AbstractId, matching
				// getAnimationDescriptor.
				myAnimationDescriptors.put( PlayableAnimationDescriptor[i][0], new AnimationDescriptor(
						( PlayableAnimationDescriptor[i][0] >> 16 ) & 0xffff, ( short )PlayableAnimationDescriptor[i][1],
						( short )PlayableAnimationDescriptor[i][2], normal ) );
			}
		}
		final short[][] Sprites = Variables.__arraydataShort2D[2];
		if( Sprites.length > 0 )
		{
			mySpriteDescriptors = new IntHashtable( Sprites.length );
			for( int i = 0; i < Sprites.length; i++ )
			{
				mySpriteDescriptors.put( Sprites[i][0], new SpriteDescriptor( Sprites[i][0], Sprites[i][1],
						Sprites[i][2] ) );
			}
		}
	}

	public final static int[][][] getLogicalFontDescriptors()
	{
		return mLogicalFontDescriptors;
	}

	public final static int[] getFontDescriptor(short logicalFont)
	{
		return mFontDescriptors[logicalFont];
	}

	public final static int[][] getFontLetterDescriptors(short logicalFont)
	{
		return mFontLetterDescriptors[logicalFont];
	}

	/**
	 * Every table starts empty and is filled only when the internal size is 800 by 480, so the
	 * canvas size must be set first; with any other size all tables stay empty. Then sprites,
	 * animations, backgrounds and fonts are built and the in-game menu room is set.
	 */
	public final static void selectAssetSet()
	{
		mSubSpriteDescriptors = new short[0][];
		mSubSpriteFrameSequences = new int[0][];
		mSubSpriteTextureMapping = new short[0][][];
		mAnimationDescriptors = new int[0][];
		mAnimationNormalDescriptors = new short[0][];
		mBackgroundDescriptors = new int[0][];
		mBackgroundIndexMapping = new int[0][];
		mBackgroundTileDescriptors = new int[0][];
		mRoomCells = new int[0][][];
		mBackgroundTileUVMappings = new short[0][][];
		mLogicalFontDescriptors = new int[0][][];
		mFontDescriptors = new int[0][];
		mFontLetterDescriptors = new int[0][][];
		if( AbstractCanvas.InternalWidth == 800 && AbstractCanvas.InternalHeight == 480 )
		{
			mBackgroundDescriptors = Variables.__arraydataInt2D[101];
			mBackgroundIndexMapping = Variables.__arraydataInt2D[99];
			mBackgroundTileDescriptors = Variables.__arraydataInt2D[100];
			mBackgroundTileUVMappings = Variables.__arraydataShort3D[1];
			mRoomCells = Variables.__arraydataInt3D[2];
		}
		if( AbstractCanvas.InternalWidth == 800 && AbstractCanvas.InternalHeight == 480 )
		{
			mSubSpriteDescriptors = Variables.__arraydataShort2D[1];
			mSubSpriteFrameSequences = Variables.__arraydataInt2D[97];
			mSubSpriteTextureMapping = Variables.__arraydataShort3D[0];
			mAnimationDescriptors = Variables.__arraydataInt2D[98];
			mAnimationNormalDescriptors = Variables.__arraydataShort2D[0];
		}

		if( AbstractCanvas.InternalWidth == 800 && AbstractCanvas.InternalHeight == 480 )
		{
			mLogicalFontDescriptors = Variables.__arraydataInt3D[0];
			mFontDescriptors = Variables.__arraydataInt2D[96];
			mFontLetterDescriptors = Variables.__arraydataInt3D[1];
		}
		initSpriteDescriptors();
		initBackgroundDescriptors();
		GraphicFont.initializeFonts();
		BasicMenu.InGameMenuBgRoomNumber = ResourceManager.getIngameMenuBgRoomNumber();
	}

	/**
	 * Meaningful only while the slot is not marked empty with -10.
	 */
	private final static int getSlotSoundId(int slot)
	{
		return 0xffff & myPlayerConcreteUniqueIds[slot];
	}

	/**
	 * A MediaPlayer is stopped; a mixer slot is paused and rewound to 0. Exceptions are swallowed.
	 */
	protected final static void specificStop(int slot)
	{
		try
		{
			if( mySoundDescriptors[getSlotSoundId( slot )][0] != 5 )
			{
				( ( MediaPlayer )myPlayers[slot] ).stop();
			}
			else
			{
				mySampleMixer.pause( slot );
				mySampleMixer.seek( slot, 0 );
			}
		}
		catch( Exception e )
		{
		}
	}

	/**
	 * Pauses without releasing; a MediaPlayer has looping switched off first, and one that is not
	 * playing is left untouched.
	 */
	protected final static void specificPause(int slot)
	{
		if( mySoundDescriptors[getSlotSoundId( slot )][0] != 5 )
		{
			MediaPlayer p = ( MediaPlayer )myPlayers[slot];
			if( p.isPlaying() )
			{
				p.setLooping( false );
				p.pause();
			}
		}
		else
		{
			mySampleMixer.pause( slot );
		}
	}

	/**
	 * Chooses MediaPlayer or mixer by the slot's sound type, then clears myPlayers; the constant
	 * -8 is what unloadSlot takes as the signal to remove the memory charge.
	 */
	protected final static int specificUnBindSlot(int slot)
	{
		if( mySoundDescriptors[getSlotSoundId( slot )][0] != 5 )
		{
			if( myPlayers[slot] != null )
				( ( MediaPlayer )myPlayers[slot] ).release();
		}
		else
		{
			mySampleMixer.free( slot );
		}
		myPlayers[slot] = null;
		return -8;
	}

	/**
	 * Reports 6 when myPlayers[slot] ended up set and -7 otherwise; the bind runnables may swallow
	 * errors, so the slot check, not the memory action result, decides.
	 */
	protected final static int specificBindSlot(int soundId, final int category, final int slot)
	{
		if( mySoundDescriptors[soundId][0] == 5 )
		{
			bindAudioTrack( soundId, slot );
		}
		else
		{
			bindMediaPlayer( soundId, category, slot );
		}

		return ( myPlayers[slot] != null ) ? 6 : -7;
	}

	/**
	 * Prepares a MediaPlayer inside tryMemoryAction, charged with column 2 and allowed to unload
	 * playing slots. The player is stored only after prepare and a volume probe succeed. Plain
	 * exceptions leave the slot empty without a retry, while other throwables are rethrown so
	 * tryMemoryAction frees memory and tries again.
	 */
	protected final static void bindMediaPlayer(final int soundId, final int category, final int slot)
	{
		final String memoryActionName = "bindMediaPlayer(" + soundId + ")";
		tryMemoryAction( memoryActionName, mySoundDescriptors[soundId][2], new Runnable() {
			public void run()
			{
				FileInputStream fis = null;
				try
				{
					MediaPlayer player = new MediaPlayer();
					// Opens the private copy made by initSounds, e.g. sound-4 for sound 4.
					fis = myContext.openFileInput( getSoundFileName( soundId ) );
					player.setDataSource( fis.getFD() );
					// On completion a looping slot stays marked playing and any other becomes
					// idle.
					player.setOnCompletionListener( new MediaPlayer.OnCompletionListener() {
						public void onCompletion(MediaPlayer mp)
						{
							synchronized( mySoundMonitor )
							{
								for( int i = 0; i < myPlayers.length; i++ )
								{
									if( myPlayers[i] == mp )
									{
										myPlayerPlaying[i] = myPlayerLooping[i];
										break;
									}
								}
							}
						}
					} );
					// Reapplies looping after a seek, and starts the player when specificStart
					// stored a later start point in myPlayerStartTime.
					player.setOnSeekCompleteListener( new MediaPlayer.OnSeekCompleteListener() {
						public void onSeekComplete(MediaPlayer mp)
						{
							synchronized( mySoundMonitor )
							{
								for( int j = 0; j < myPlayers.length; j++ )
								{
									if( myPlayers[j] == mp )
									{
										mp.setLooping( myPlayerLooping[j] );
										break;
									}
								}
								if( myPlayerStartTime[slot] > 0 )
								{
									mp.start();
								}
							}
						}
					} );
					// Releases the failed player and binds the slot again to the same sound;
					// returning true marks the error as handled.
					player.setOnErrorListener( new MediaPlayer.OnErrorListener() {
						public boolean onError(MediaPlayer mp, int type, int extra)
						{
							synchronized( mySoundMonitor )
							{
								for( int j = 0; j < myPlayers.length; j++ )
								{
									if( myPlayers[j] == mp )
									{
										// destroy the player
										mp.release();
										myPlayers[j] = null;
										// bind the slot again
										specificBindSlot( myPlayerConcreteUniqueIds[j] & 0xffff, category, j );
										break;
									}
								}
							}
							return true;
						}
					} );
					player.prepare();
					try
					{
						// The player starts silent until playSound applies the category volume; an
						// IllegalStateException here leaves it released and the slot empty.
						player.setVolume( 0, 0 );
					}
					catch( IllegalStateException ill )
					{
						// nothing was bound
						player.release();
						return;
					}
					myPlayers[slot] = player;
				}
				catch( Exception e )
				{
				}
				catch( Throwable t )
				{
					throw new RuntimeException( t.getMessage() );
				}
				finally
				{
					if( fis != null )
					{
						try
						{
							fis.close();
						}
						catch( IOException e )
						{
						}
					}
				}
			}
		}, true );
	}

	/**
	 * Reads the whole private sound file into a direct buffer and hands it to the mixer. The
	 * runnable itself is stored in myPlayers as the marker that the slot is bound. Every failure
	 * is rethrown so tryMemoryAction can free memory and retry.
	 */
	protected final static void bindAudioTrack(final int soundId, final int slot)
	{
		final String memoryActionName = "bindAudioTrack(" + soundId + ")";
		tryMemoryAction( memoryActionName, mySoundDescriptors[soundId][2], new Runnable() {
			public void run()
			{
				FileInputStream fis = null;
				try
				{
					fis = myContext.openFileInput( getSoundFileName( soundId ) );
					byte[] rawPCM = new byte[fis.available()];
					fis.read( rawPCM );
					ByteBuffer buffer = ByteBuffer.allocateDirect( rawPCM.length );
					buffer.put( rawPCM );
					mySampleMixer.buffer( slot, buffer, rawPCM.length );
					myPlayers[slot] = this;
				}
				catch( Throwable t )
				{
					throw new RuntimeException( t.getMessage() );
				}
				finally
				{
					if( fis != null )
					{
						try
						{
							fis.close();
						}
						catch( IOException e )
						{
						}
					}
				}
			}
		}, true );
	}

	protected final static void specificSetVolume(int slot, int volume)
	{
		if( mySoundDescriptors[getSlotSoundId( slot )][0] != 5 )
		{
			MediaPlayer player = ( MediaPlayer )myPlayers[slot];
			if( player != null )
			{
				// Divided by 100 on both channels, e.g. 50 becomes 0.5.
				player.setVolume( volume / 100.0f, volume / 100.0f );
			}
		}
		else
		{
			mySampleMixer.setVolume( volume / 100.0f, volume / 100.0f );
		}
	}

	protected final static int specificGetLengthMillis(int slot)
	{
		return ( mySoundDescriptors[getSlotSoundId( slot )][0] != 5 ) ? ( ( MediaPlayer )myPlayers[slot] )
				.getDuration() : mySampleMixer.getLength( slot );
	}

	/**
	 * Returns -2 when a MediaPlayer slot has no player.
	 */
	protected final static int specificGetCurrentSeekTime(int slot)
	{
		int seekTime = -2;
		if( mySoundDescriptors[getSlotSoundId( slot )][0] != 5 )
		{
			MediaPlayer player = ( MediaPlayer )myPlayers[slot];
			if( player != null )
			{
				seekTime = player.getCurrentPosition();
			}
		}
		else
		{
			seekTime = mySampleMixer.getPosition( slot );
		}
		return seekTime;
	}

	protected final static void specificSeek(int slot, int seekTimeInMilis)
	{
		if( mySoundDescriptors[getSlotSoundId( slot )][0] != 5 )
		{
			MediaPlayer player = ( MediaPlayer )myPlayers[slot];
			if( player != null )
			{

				player.seekTo( seekTimeInMilis );
			}
		}
		else
		{
			mySampleMixer.seek( slot, seekTimeInMilis );
		}
	}

	/**
	 * A MediaPlayer with startTime 0 or less starts at once; a later point is stored and reached
	 * with seekTo, and the seek-complete listener starts it. Mixer sounds seek and play directly.
	 */
	protected final static void specificStart(int slot, int startTime, boolean looping)
	{
		if( mySoundDescriptors[getSlotSoundId( slot )][0] != 5 )
		{
			MediaPlayer player = ( MediaPlayer )myPlayers[slot];
			if( player != null )
			{
				if( startTime <= 0 )
				{
					player.setLooping( looping );
					player.start();
				}
				else
				{
					myPlayerStartTime[slot] = startTime;
					player.seekTo( startTime ); // will unleash the start() in
					// the onSeekComplete() callback
				}
			}
		}
		else
		{
			mySampleMixer.seek( slot, startTime );
			mySampleMixer.play( slot, looping );
		}
	}

	private static String getSoundFileName(int soundId)
	{
		return "sound-" + soundId;
	}

	/**
	 * Column 1 gives the name, e.g. sounds/14.bin when it is 14, joined with the platform
	 * separator.
	 */
	private static String getSoundAssetName(int soundId)
	{
		return "sounds" + File.separator + mySoundDescriptors[soundId][1] + ".bin";
	}

	/**
	 * Copies every sound asset to a private file in 1024-byte chunks so the bind methods can open
	 * it; an asset that fails is skipped. Then creates the mixer and reads both category volumes
	 * from Configuration, category 0 from the sounds setting and 1 from music. myContext must be
	 * set.
	 */
	private final static void initSounds()
	{
		AssetManager assets = myContext.getAssets();
		for( int i = 0; i < mySoundDescriptors.length; i++ )
		{

			try
			{
				InputStream is = assets.open( getSoundAssetName( i ) );
				FileOutputStream os = myContext.openFileOutput( getSoundFileName( i ), Context.MODE_PRIVATE );
				byte[] buf = new byte[1024];
				while( is.available() > 0 )
				{
					int lenRead = is.read( buf );
					os.write( buf, 0, lenRead );
				}
				os.close();
				is.close();
			}
			catch( IOException e )
			{
			}
		}
		// A game created again in this process replaces the mixer; the old one's thread and track end.
		if( mySampleMixer != null )
			mySampleMixer.stop();
		mySampleMixer = new SampleMixer( 22050, 16, 2, 8 );
		mySampleMixer.setListener( new SampleMixer.Listener() {
			public void onLoaded(int idx)
			{

			}

			// The mixer index is the slot index, so it clears that slot's playing flag.
			public void onComplete(int idx)
			{
				myPlayerPlaying[idx] = false;
			}
		} );
		myCurrentCategoryVolume[0] = Configuration.getSoundsVolume();
		myCurrentCategoryVolume[1] = Configuration.getMusicVolume();
	}

	private static SampleMixer	mySampleMixer;

	protected final static void specificPurge(int slot)
	{
		specificUnBindSlot( slot );
	}

	/**
	 * Unknown ids are ignored and the count is not clamped; any count of 0 or less lets
	 * releaseUnusedImages dispose the texture.
	 */
	public static void releaseImage(short imageId)
	{
		ImageDescriptor desc = ( ImageDescriptor )myImagesTable.get( imageId );
		if( desc != null )
		{
			desc.ReferenceCount--;
		}
	}

	public static void registerTexture(Texture texture)
	{
		mRegisteredTextures.add( texture );
	}

	public static void unregisterTexture(Texture texture)
	{
		mRegisteredTextures.remove( texture );
	}

	/**
	 * Invalidates every registered texture, then all shapes and fonts.
	 */
	public static void invalidateAll()
	{
		for( Texture texture : mRegisteredTextures )
		{
			texture.invalidate();
		}
		GLShape.invalidateAll();
		GraphicFont.invalidateAll();
	}

	/**
	 * Returns null when the sub-sprite or frame has no maps; transformIndex must be 0 to 7, the
	 * size of each per-frame array.
	 */
	public static CollisionMap getSpritesCollisionMap(SubSpriteDescriptor subSpriteDescriptor, int imageFrame,
			int transformIndex)
	{
		CollisionMap result = null;
		if( mCollisionMapCache.containsKey( subSpriteDescriptor ) )
		{
			IntHashtable spritesByFrame = mCollisionMapCache.get( subSpriteDescriptor );
			if( spritesByFrame.containsKey( imageFrame ) )
			{
				result = ( ( CollisionMap[] )spritesByFrame.get( imageFrame ) )[transformIndex];
			}
		}
		return result;
	}

	/**
	 * Creates the per-sub-sprite table and the eight-entry per-frame array on first use; a map
	 * already at that index is replaced.
	 */
	public static void putSpritesCollisionMap(SubSpriteDescriptor subSpriteDescriptor, int imageFrame,
			int tranformIndex, CollisionMap colMap)
	{
		IntHashtable perSpriteCollisionMaps = null;
		CollisionMap[] perFrameCollisionMaps = null;
		if( !mCollisionMapCache.containsKey( subSpriteDescriptor ) )
		{
			perSpriteCollisionMaps = new IntHashtable();
			mCollisionMapCache.put( subSpriteDescriptor, perSpriteCollisionMaps );
		}
		else
		{
			perSpriteCollisionMaps = mCollisionMapCache.get( subSpriteDescriptor );
		}
		if( perSpriteCollisionMaps.containsKey( imageFrame ) )
		{
			perFrameCollisionMaps = ( CollisionMap[] )perSpriteCollisionMaps.get( imageFrame );
		}
		else
		{
			perFrameCollisionMaps = new CollisionMap[8];
			perSpriteCollisionMaps.put( imageFrame, perFrameCollisionMaps );
		}
		perFrameCollisionMaps[tranformIndex] = colMap;
	}

	/**
	 * Turns a Bitmap into a one-frame animation for spriteType and returns its new animation id.
	 * The bitmap is drawn into a power-of-two texture cached under a fresh image id with no
	 * references. Example: a 100 by 60 bitmap gets a 128 by 64 texture and UV extents 100 * 16384
	 * / 128 = 12800 and 60 * 16384 / 64 = 15360; a bitmap filling the texture would give 16384.
	 */
	public static int createOnTheFlyAnimationForSprite(int spriteType, int width, int height, Object image)
	{
		final Bitmap[] bitmaps = new Bitmap[] { ( Bitmap )image };
		final short textureWidth = ( short )AlignUpPower2( bitmaps[0].getWidth() );
		final short textureHeight = ( short )AlignUpPower2( bitmaps[0].getHeight() );
		final Bitmap[] normalBitmap = new Bitmap[1];
		Runnable action = new Runnable() {
			public void run()
			{
				normalBitmap[0] = Bitmap.createBitmap( textureWidth, textureHeight, Bitmap.Config.ARGB_8888 );
			}
		};
		// Charged as width times height of the padded texture; forPlay false keeps playing sounds
		// loaded in round 3.
		tryMemoryAction( "ResourceManager.createOnTheFlyAnimationForSprite", textureWidth * textureHeight, action,
				false );
		Canvas chooseBestAnimPageCanvas = new Canvas( normalBitmap[0] );
		chooseBestAnimPageCanvas.drawBitmap( bitmaps[0], 0, 0, null );
		Texture texture = Texture.createFromBitmap( normalBitmap[0] );
		short normalUvMapping[] = new short[] { 0, 0, ( short )( bitmaps[0].getWidth() * 1024 * 16 / textureWidth ),
				( short )( bitmaps[0].getHeight() * 1024 * 16 / textureHeight ) };
		final short nextImageId = nextImageId();
		myImagesTable.put( nextImageId, new ImageDescriptor( texture, 0 ) );
		registerTexture( texture );
		SubSpriteDescriptor[] subSpriteDescriptors = new SubSpriteDescriptor[] { new SubSpriteDescriptor(
				nextImageId, new int[] { 0 }, width, height, 0, 0, 0, 0, new short[][] { normalUvMapping } ) };
		int nextAnimationId = nextAnimationId();
		AnimationDescriptor animationDescriptor = new AnimationDescriptor( nextAnimationId, ( short )1000, ( short )1,
				subSpriteDescriptors );
		// Keyed like the table animations, so getAnimationDescriptor(spriteType, id) finds it.
		myAnimationDescriptors.put( 0x10000 * nextAnimationId + spriteType, animationDescriptor );
		return nextAnimationId;
	}

	/**
	 * Copies the highest set bit of number - 1 into all lower bits and adds 1: 100 becomes 99,
	 * then 127, then 128, while 64 stays 64. Inputs above 131072 throw.
	 */
	private static int AlignUpPower2(int number)
	{
		if( number > 128 * 1024 )
			throw new RuntimeException( "AlignUpToPower2() Number  " + number + " is too big" );
		number--;
		number |= number >> 1;
		number |= number >> 2;
		number |= number >> 4;
		number |= number >> 8;
		number |= number >> 16;
		return number + 1;
	}

	/**
	 * The wake lock is released while paused and acquired again by onGameReturningFromPause.
	 */
	public final static void onGameEnteringPause()
	{
		releaseWakeLock();
	}

	public final static void onGameReturningFromPause()
	{
		acquireWakeLock();
	}

	/**
	 * Creates the full wake lock once, when a context exists, without acquiring it; returns
	 * whether one is available.
	 */
	private static boolean getWakeLock()
	{
		final int powerLevelAndFlags = PowerManager.FULL_WAKE_LOCK;
		if( myContext != null && mWakeLock == null )
		{
			PowerManager systemService = ( PowerManager )myContext.getSystemService( Context.POWER_SERVICE );
			if( systemService != null )
			{
				mWakeLock = systemService.newWakeLock( powerLevelAndFlags, "LorlaTroWakeLock" );
			}
		}
		return mWakeLock != null;
	}

	/**
	 * Releases only a held lock and returns whether it did, so an unmatched call changes nothing
	 * and returns false.
	 */
	public static boolean releaseWakeLock()
	{
		if( getWakeLock() && mWakeLock.isHeld() )
		{
			mWakeLock.release();
			return true;
		}
		else
		{
			return false;
		}
	}

	/**
	 * Acquires only when not held, so the lock is never taken twice; returns whether it acquired.
	 */
	public static boolean acquireWakeLock()
	{
		if( getWakeLock() && !mWakeLock.isHeld() )
		{
			mWakeLock.acquire();
			return true;
		}
		else
		{
			return false;
		}
	}
}
