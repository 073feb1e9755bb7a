package norrolio.common.utils;

import java.io.ByteArrayOutputStream;

public class DataUtils {

	private static final char[] HEX = "0123456789abcdef".toCharArray();

	public static String hexEncode(byte[] data) {
		char[] out = new char[data.length * 2];
		for (int i = 0; i < data.length; i++) {
			// The & 0x0f undoes the sign extension of a negative byte: (byte)0xa0 >> 4 is -6, and
			// -6 & 0x0f is 10, giving 'a'.
			out[i * 2] = HEX[(data[i] >> 4) & 0x0f];
			out[i * 2 + 1] = HEX[data[i] & 0x0f];
		}
		// For example, {0x1f, (byte)0xa0} becomes "1fa0", always in lower case.
		return new String(out);
	}

	/** Reads pairs of hex digits; anything else between them (such as a space) is skipped. */
	public static byte[] hexDecode(String hex) {
		ByteArrayOutputStream out = new ByteArrayOutputStream(hex.length() / 2);
		int high = -1;
		for (int i = 0; i < hex.length(); i++) {
			// Character.digit accepts both upper and lower case digits.
			int digit = Character.digit(hex.charAt(i), 16);
			if (digit < 0) {
				continue;
			}
			if (high < 0) {
				high = digit;
			} else {
				out.write((high << 4) | digit);
				// A lone trailing digit is dropped. For example, "1f a0 b" gives {0x1f,
				// (byte)0xa0}.
				high = -1;
			}
		}
		return out.toByteArray();
	}

	/**
	 * The RC4 stream cipher: xor-ing with the same key stream both encodes and decodes.
	 */
	public static class RC4 {
		/**
		 * This is always a permutation of 0..255; only swap changes it.
		 */
		private final int[] mState = new int[256];
		private int mI;
		private int mJ;

		public RC4() {
			reset();
		}

		private void reset() {
			for (int i = 0; i < 256; i++) {
				mState[i] = i;
			}
			mI = 0;
			mJ = 0;
		}

		/**
		 * Key scheduling. With reset the state starts afresh, else the key is mixed into the
		 * current state. An empty key leaves only the state's own mixing.
		 */
		public void schedule(byte[] key, boolean reset) {
			if (reset) {
				reset();
			}
			int j = 0;
			for (int i = 0; i < 256; i++) {
				// The & 0xff turns a signed key byte into 0..255.
				int k = key.length == 0 ? 0 : key[i % key.length] & 0xff;
				j = (j + mState[i] + k) & 0xff;
				swap(i, j);
			}
			// The stream restarts, so the first next() after scheduling gives the first byte of
			// the new key stream.
			mI = 0;
			mJ = 0;
		}

		public byte next() {
			// The & 0xff keeps every index within 0..255.
			mI = (mI + 1) & 0xff;
			mJ = (mJ + mState[mI]) & 0xff;
			swap(mI, mJ);
			return (byte) mState[(mState[mI] + mState[mJ]) & 0xff];
		}

		private void swap(int a, int b) {
			int t = mState[a];
			mState[a] = mState[b];
			mState[b] = t;
		}
	}
}
