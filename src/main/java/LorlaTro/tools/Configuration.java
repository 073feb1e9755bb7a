package LorlaTro.tools;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import platforms.Android.PersistenceStorage;

/**
 * The player's settings: game speed (5 = real time), high score, music and sound volumes (0 to
 * 100) and the last virtual screen size (0 = not known yet). They are kept in the persistent
 * record "ConfigurationRecord".
 */
public final class Configuration
{
	private static final String	RECORD_NAME			= "ConfigurationRecord";

	private static int			mySpeed				= 5;
	private static int			myHighScore			= 0;
	private static int			myMusicVolume		= 100;
	private static int			mySoundsVolume		= 100;
	private static int			myLastScreenWidth	= 0;
	private static int			myLastScreenHeight	= 0;

	/**
	 * Reads the stored settings; with no record stored the current values stay. Fails when the
	 * storage has no context yet.
	 */
	public static void loadConfiguration() throws IOException
	{
		// Values read before a failure, such as a record shorter than six ints, keep their new
		// values.
		byte[] data = PersistenceStorage.get( RECORD_NAME );
		if( data == null )
			return;
		DataInputStream in = new DataInputStream( new ByteArrayInputStream( data ) );
		// The read order must match the write order of storeConfiguration.
		mySpeed = in.readInt();
		myHighScore = in.readInt();
		myMusicVolume = in.readInt();
		mySoundsVolume = in.readInt();
		myLastScreenWidth = in.readInt();
		myLastScreenHeight = in.readInt();
	}

	public static void storeConfiguration() throws IOException
	{
		// Six ints, 24 bytes, in the order loadConfiguration reads them.
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream( bytes );
		out.writeInt( mySpeed );
		out.writeInt( myHighScore );
		out.writeInt( myMusicVolume );
		out.writeInt( mySoundsVolume );
		out.writeInt( myLastScreenWidth );
		out.writeInt( myLastScreenHeight );
		out.flush();
		try
		{
			PersistenceStorage.set( RECORD_NAME, bytes.toByteArray() );
		}
		catch( IOException e )
		{
			throw e;
		}
		catch( Exception e )
		{
			throw new IOException( e );
		}
	}

	public static int getSpeed()
	{
		return mySpeed;
	}

	public static int getHighScore()
	{
		return myHighScore;
	}

	public static void setHighScore(int highScore)
	{
		myHighScore = highScore;
	}

	public static int getMusicVolume()
	{
		return myMusicVolume;
	}

	public static void setMusicVolume(int volume)
	{
		myMusicVolume = volume;
	}

	public static int getSoundsVolume()
	{
		return mySoundsVolume;
	}

	public static void setSoundsVolume(int volume)
	{
		mySoundsVolume = volume;
	}

	public static int getLastScreenWidth()
	{
		return myLastScreenWidth;
	}

	public static void setLastScreenWidth(int width)
	{
		myLastScreenWidth = width;
	}

	public static int getLastScreenHeight()
	{
		return myLastScreenHeight;
	}

	public static void setLastScreenHeight(int height)
	{
		myLastScreenHeight = height;
	}
}
