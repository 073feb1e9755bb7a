package platforms.Android.sound;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicBoolean;

import norrolio.common.logger.RemoteLogger;

/**
 * Mixes PCM slots and streams the result to an AudioTrack on its own thread; if the
 * track cannot be sized, every public call becomes a no-op.
 */
public class SampleMixer implements Runnable {

	public interface Listener {
		public void onLoaded(int slot);
		public void onComplete(int slot);
	}
	
	private final Thread myStreamThread = new Thread(this); 
	private final AtomicBoolean myStop = new AtomicBoolean(false);
	
	private final int mySampleRate;
	private final int myBitsPerSample;
	private final int myChannels;
	private int myBufferSize;
	private final ByteBuffer myBuffer;
	private Listener myListener = null;
	private final float myMinVolume;
	private final float myMaxVolume;
	private final int mySlotsNum;
	
	private final long myNativePtr;
	
	private AudioTrack myTrack;

	public SampleMixer(int sampleRate, int bitsPerSample, int channels, int slotsNum) {
		mySampleRate = sampleRate;
		myBitsPerSample = bitsPerSample;
		myChannels = channels;
		
		// The mixer always produces 16-bit samples, whatever bitsPerSample was passed.
		int audioFormat = AudioFormat.ENCODING_PCM_16BIT;
		int channelConfig = myChannels == 1 ? AudioFormat.CHANNEL_OUT_MONO : AudioFormat.CHANNEL_OUT_STEREO;
		// getMinBufferSize returns a non-positive error code when the configuration is
		// unsupported, so zero or less means "try something else".
		myBufferSize = AudioTrack.getMinBufferSize(mySampleRate, channelConfig, audioFormat);
		if (myBufferSize <= 0) {
			// retry with deprecated channel configuration
			channelConfig = myChannels == 1 ? AudioFormat.CHANNEL_CONFIGURATION_MONO : AudioFormat.CHANNEL_CONFIGURATION_STEREO;
			myBufferSize = AudioTrack.getMinBufferSize(mySampleRate, channelConfig, audioFormat);
		}
		
		if (myBufferSize > 0) {
			myBuffer = ByteBuffer.allocateDirect(myBufferSize);
			// The track gets twice the mixer buffer so one full buffer can be written while the
			// previous one is still playing.
			myTrack = new AudioTrack(AudioManager.STREAM_MUSIC, mySampleRate, channelConfig, audioFormat, myBufferSize * 2, AudioTrack.MODE_STREAM);
			myMinVolume = AudioTrack.getMinVolume();
			myMaxVolume = AudioTrack.getMaxVolume();
			mySlotsNum = slotsNum;
			// The stream thread is started only after the native context exists, because run()
			// fills from it immediately.
			myNativePtr = nativeInit(slotsNum, mySampleRate, myChannels);			
			myStreamThread.start();
		} else {
			myTrack = null;
			myBuffer = null;
			myMinVolume = 0;
			myMaxVolume = 0;
			mySlotsNum = 0;
			myNativePtr = 0;
			RemoteLogger.getInstance().log(RemoteLogger.LogLevel.WARN, null, "AudioTrack does not support compiled channel configuration: " + mySampleRate + "Hz " + myBitsPerSample + "-bit " + (myChannels == 1 ? "mono" : "stereo") + ", disabling effects.", null, true);
		}
	}
	
	public final Listener setListener(Listener listener) {
		synchronized (this) {
			final Listener prev = myListener;
			myListener = listener;
			return prev;
		}
	}
	
	/**
	 * Runs under the same lock as the fill loop so slot data never changes mid-mix; onLoaded is
	 * called while the lock is held.
	 */
	public final void buffer(int slot, ByteBuffer pcm, int chunkSize) {
		if (myTrack != null) {
			synchronized (this) {
				nativeBuffer(myNativePtr, slot, pcm, chunkSize);
				if (myListener != null) {
					myListener.onLoaded(slot);
				}
			}
		}
	}
	
	public final void free(int slot) {
		if (myTrack != null) {
			synchronized (this) {
				nativeFree(myNativePtr, slot);
			}
		}
	}
	
	public final void play(int slot, boolean loop) {
		if (myTrack != null) {
			synchronized (this) {
				// Playing a slot with nothing loaded is silently ignored.
				final boolean ready = nativeIsLoaded(myNativePtr, slot);
				if (ready) {
					nativePlay(myNativePtr, slot, loop);
				}
			}
		}
	}
	
	public final void pause(int slot) {
		if (myTrack != null) {
			synchronized (this) {
				nativePause(myNativePtr, slot);
			}
		}
	}
	
	public final void seek(int slot, int pos) {
		if (myTrack != null) {
			synchronized (this) {
				nativeSeek(myNativePtr, slot, pos);
			}
		}
	}
	
	public final int getPosition(int slot) {
		int ret = 0;
		if (myTrack != null) {
			synchronized (this) {
				ret = nativeGetPosition(myNativePtr, slot);
			}
		}
		return ret;
	}
	
	public final int getLength(int slot) {
		int ret = 0;
		if (myTrack != null) {
			synchronized (this) {
				ret = nativeGetLength(myNativePtr, slot);
			}
		}
		return ret;
	}
	
	/**
	 * Ends the stream thread after its current buffer; the thread then frees the slots and
	 * releases the track.
	 */
	public final void stop() {
		myStop.set(true);
	}
	
	/**
	 * left and right are fractions from 0 to 1 mapped onto the platform range, e.g. 0.5 with range
	 * 0..1 gives 0.5.
	 */
	public final void setVolume(float left, float right) {
		if (myTrack != null) {
			left  = myMinVolume + (myMaxVolume - myMinVolume) * left;
			right = myMinVolume + (myMaxVolume - myMinVolume) * right;
			myTrack.setStereoVolume(left, right);
		}
	}
	
	@Override
	public void run() {
		// to make audiotrack runnable, we need to fill it's buffer with some audio data, 
		// count for the part that is filled and only then call AudioTrack.play()
		// but since we don't care what's there right now in there, we just fill it with zeros
		byte[] nulls = new byte[myBufferSize * 2];
		// Two buffers of silence prime the track so play() starts with data queued.
		myTrack.write(nulls, 0, nulls.length);
		myTrack.play();
		
		// Bytes per frame, e.g. 2 channels at 16 bits gives 4, so an 8192-byte buffer holds 2048
		// frames.
		final int frameSize = (myChannels * 16 / 8);
		int bufferCapacityInFrames = myBufferSize / frameSize;
		// Playback head position, in frames, after which the next mixed buffer may be written
		// without blocking.
		int nextBufferRefillPos = bufferCapacityInFrames;
		
		// nativeFillBuffer should not be called with buffer larger than the buffer size advertized by AudioTrack
		final byte[] managedBuffer = new byte[myBufferSize];
		
		while (!myStop.get()) {
			int complete = 0;
			synchronized (this) {
				// Returns a bitmask of slots that finished during this fill; bit i means slot i,
				// so only the first 32 slots can be reported.
				complete = nativeFillBuffer(myNativePtr, myBuffer, myBufferSize);
				if (myListener != null) {
					for (int i = 0; i < mySlotsNum; ++i) {
						if ((complete & (1 << i)) != 0) {
							myListener.onComplete(i);
						}
					}
				}
			}
			
			// only wait until there is enough room in native audiotrack buffer
			for (;;) {
				// Frames still to play before there is room; zero or less means write now.
				int howLong = nextBufferRefillPos - myTrack.getPlaybackHeadPosition(); 
				if (howLong <= 0) {
					break;
				}
	
				// how long left until there is room for another buffer
				// in milliseconds
				howLong = howLong * 1000 / mySampleRate;
				
				// Sleeps under 10 ms are not worth it, so the loop spins with yield instead;
				// sleeping half the remaining time avoids overshooting.
				if (howLong / 2 < 10) {
					// no matter how much we would sleep, it's too little...
					Thread.yield();
					continue;
				}
				
				try {
					Thread.sleep(howLong / 2);
				} catch (InterruptedException ie) {
					// An interrupt ends the wait early and the buffer is written at once.
					break;
				}
			}

			// there is, fill audio player buffer
			((Buffer) myBuffer).position(0);
			myBuffer.get(managedBuffer);
			myTrack.write(managedBuffer, 0, myBufferSize);

			// Advances by exactly one buffer per write, keeping the wait target in step with the
			// data queued.
			nextBufferRefillPos += bufferCapacityInFrames;
		}
		
		// Native teardown takes the lock so no public call can use the context while it is being
		// destroyed.
		synchronized (this) {
			nativeDestroy(myNativePtr);
		}
		myTrack.release();
		myTrack = null;
	}
	
	/**
	 * One loaded sound: its s16le samples (interleaved in the mixer's channel count) and its play
	 * state. Positions are in frames.
	 */
	private static final class Slot {
		short[] samples;
		int frames;
		int position;
		boolean playing;
		boolean looping;
	}
	
	private Slot[] mySlots;
	private int myFrequency;
	private int myContextChannels;
	
	// The mixing below keeps its state in this object; context is the value nativeInit returned.
	
	private long nativeInit(int slots, int freq, int channels) {
		mySlots = new Slot[slots];
		for (int i = 0; i < slots; ++i) {
			mySlots[i] = new Slot();
		}
		myFrequency = freq;
		myContextChannels = channels;
		return slots;
	}
	
	private void nativeDestroy(long context) {
		for (int i = 0; i < mySlots.length; ++i) {
			nativeFree(context, i);
		}
	}

	/**
	 * Copies chunkSize bytes of s16le PCM from the start of pcm; the caller leaves the buffer
	 * unflipped, so it is read with absolute indexes.
	 */
	private void nativeBuffer(long context, int slot, ByteBuffer pcm, int chunkSize) {
		final Slot s = mySlots[slot];
		final short[] samples = new short[chunkSize / 2];
		for (int i = 0; i < samples.length; ++i) {
			samples[i] = (short)((pcm.get(2 * i) & 0xff) | (pcm.get(2 * i + 1) << 8));
		}
		s.samples = samples;
		s.frames = samples.length / myContextChannels;
		s.position = 0;
		s.playing = false;
	}
	
	private void nativeFree(long context, int slot) {
		final Slot s = mySlots[slot];
		s.samples = null;
		s.frames = 0;
		s.position = 0;
		s.playing = false;
	}
	
	/**
	 * A looping slot starts again from its beginning, any other slot stops at its end and is
	 * reported finished.
	 */
	private void nativePlay(long context, int slot, boolean loop) {
		final Slot s = mySlots[slot];
		s.looping = loop;
		s.playing = true;
	}
	
	private void nativePause(long context, int slot) {
		mySlots[slot].playing = false;
	}
	
	private void nativeSeek(long context, int slot, int pos) {
		final Slot s = mySlots[slot];
		s.position = Math.max(0, Math.min(s.frames, (int)((long)pos * myFrequency / 1000)));
	}
	
	private int nativeGetPosition(long context, int slot) {
		return (int)((long)mySlots[slot].position * 1000 / myFrequency);
	}
	
	private int nativeGetLength(long context, int slot) {
		return (int)((long)mySlots[slot].frames * 1000 / myFrequency);
	}
	
	private boolean nativeIsLoaded(long context, int slot) {
		return mySlots[slot].samples != null;
	}
	
	/**
	 * Writes size bytes of s16le PCM from the start of whereTo: the sum of every playing slot,
	 * clamped to the 16-bit range. Returns the bitmask of slots that reached their end and
	 * stopped.
	 */
	private int nativeFillBuffer(long context, ByteBuffer whereTo, int size) {
		final int channels = myContextChannels;
		final int frames = size / (2 * channels);
		int complete = 0;
		for (int f = 0; f < frames; ++f) {
			for (int c = 0; c < channels; ++c) {
				int sum = 0;
				for (int i = 0; i < mySlots.length; ++i) {
					final Slot s = mySlots[i];
					if (s.playing && s.position < s.frames) {
						sum += s.samples[s.position * channels + c];
					}
				}
				if (sum > Short.MAX_VALUE) {
					sum = Short.MAX_VALUE;
				} else if (sum < Short.MIN_VALUE) {
					sum = Short.MIN_VALUE;
				}
				final int at = 2 * (f * channels + c);
				whereTo.put(at, (byte)sum);
				whereTo.put(at + 1, (byte)(sum >> 8));
			}
			for (int i = 0; i < mySlots.length; ++i) {
				final Slot s = mySlots[i];
				if (s.playing && ++s.position >= s.frames) {
					s.position = 0;
					if (!s.looping) {
						s.playing = false;
						complete |= 1 << i;
					}
				}
			}
		}
		return complete;
	}
}
