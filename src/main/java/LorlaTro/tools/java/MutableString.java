/*
 * Growable char buffer that builds text without creating a String for each step. Every append goes
 * through appendChar, which writes at position and enlarges the array once it fills, and position
 * alone marks the end of the text. Integers and fixed-point values are written as decimal digits
 * through the shared scratch array. resetToNew only rewinds position, so a pooled instance reuses
 * its grown buffer. The search methods read only the written part.
 */
package LorlaTro.tools.java;

import LorlaTro.tools.SuperMath;

import platforms.base.IPoolable;

public class MutableString implements IPoolable
{
	/**
	 * Ten slots hold every digit of an int's magnitude.
	 */
	private char[]	intBuffer	= new char[10];	//32 bits integer has 10 digits

	private char[]	buffer;
	private int		position;

	public MutableString(final int capacity)
	{
		this.buffer = new char[capacity];
		this.position = 0;
	}

	public MutableString()
	{
		this(16);
	}

	public MutableString append(final String text)
	{
		return this.append(text, 0);
	}

	public MutableString append(final String text, final int startIndex)
	{
		return this.append(text, startIndex, text.length());
	}

	public MutableString append(final String text, final int startIndex, final int endIndex)
	{
		for (int i = startIndex; i < endIndex; ++i)
		{
			this.appendChar(text.charAt(i));
		}
		return this;
	}

	public MutableString append(final MutableString text)
	{
		return this.append(text, 0);
	}

	public MutableString append(final MutableString text, final int startIndex)
	{
		return this.append(text, startIndex, text.length());
	}

	public MutableString append(final MutableString text, final int startIndex, final int endIndex)
	{
		for (int i = startIndex; i < endIndex; ++i)
		{
			this.appendChar(text.charAt(i));
		}
		return this;
	}

	public MutableString append(final int value)
	{
		// Zero is handled apart because the leading-zero scan below would otherwise run past index
		// 0.
		if (value == 0)
		{
			this.appendChar('0');
		}
		else
		{
			int v = value;
			if (v < 0)
			{
				this.appendChar('-');
				v = -v;
			}

			final char[] intbuf = this.intBuffer;
			int i;
			// Fills all ten slots least significant digit first, so slots above the highest digit
			// hold '0'; for 305 the array starts '5','0','3','0'.
			for (i = 0; i < intbuf.length; ++i)
			{
				intbuf[i] = (char) ((v % 10) + '0');
				v /= 10;
			}

			// Skip the leading zeros, starting from the highest digit
			int highestDigitIndex = intbuf.length;
			// Walks down from the top to the first nonzero digit, which exists because v is
			// nonzero; for 305 this stops at index 2 and the digits print as 3, 0, 5.
			do
			{
				-- highestDigitIndex;
			}
			while (intbuf[highestDigitIndex] == '0');

			for (i = highestDigitIndex; i >= 0; --i)
			{
				this.appendChar(intbuf[i]);
			}
		}
		return this;
	}

	/**
	 * Appends a fixed-point value (ie: multiplied by 2880).
	 * It will be formatted with at most 2 precision digits, the fraction being
	 * rounded up.
	 * 
	 * @param precised The precised digits.
	 * @return This instance, so that action can be chained.
	 */
	public MutableString appendPrecised(final int precised)
	{
		final boolean sign = precised >= 0 ? false : true;

		int abs = SuperMath.abs(precised);
		final int integer = abs / 2880;
		final int fraction = abs % 2880;

		// If we want 2 precision digit, we have to get 100 and round fraction.
		final int fraction2f = ((fraction * 100) + (2880 - 1)) / 2880;

		if (sign)
		{
			this.appendChar('-');
		}

		// The fraction is rounded up to hundredths, so a remainder of 2879 gives 100 and carries
		// into the integer with no fraction printed; 4320 gives integer 1 and fraction 50, printed
		// as "1.50".
		this.append(fraction2f >= 100 ? integer + 1 : integer);

		if (fraction2f > 0)
		{
			// Values under ten need a padding zero, so 5 prints as ".05" rather than ".5".
			if (fraction2f < 10)
			{
				this.appendChar('.');
				this.appendChar('0');
				this.append(fraction2f);
			}
			else if (fraction2f < 100)
			{
				this.appendChar('.');
				this.append(fraction2f);
			}
		}
		return this;
	}

	public int length()
	{
		return this.position;
	}

	public boolean startsWith(final String text, final int startIndex)
	{
		boolean z = false;
		// The text must fit between startIndex and position.
		if (this.position - startIndex >= text.length())
		{
			final char[] buf = this.buffer;
			final int len = text.length();
			z = true;
			for (int i = 0; i < len; ++i)
			{
				if (buf[startIndex + i] != text.charAt(i))
				{
					z = false;
					break;
				}
			}
		}
		return z;
	}

	@Override
	public void resetToNew()
	{
		this.position = 0;
	}

	public char charAt(final int index)
	{
		return this.buffer[index];
	}

	public int indexOf(final char c, final int startIndex)
	{
		final char[] buf = this.buffer;
		// Stops at position, so chars left behind after resetToNew are never matched.
		for (int i = startIndex; i < this.position; ++i)
		{
			if (buf[i] == c)
			{
				return i;
			}
		}
		return -1;
	}

	public int indexOf(final String s)
	{
		return this.indexOf(s, 0);
	}

	public int indexOf(final String s, final int startIndex)
	{
		final char[] buffer = this.buffer;
		// Tries each start offset; startsWith rejects offsets where the rest of the text is too
		// short.
		for (int i = startIndex; i < this.position; ++i)
		{
			if (this.startsWith(s, i))
			{
				return i;
			}
		}
		return -1;
	}

	@Override
	public String toString()
	{
		return new String(this.buffer, 0, this.position);
	}

	private void appendChar(final char c)
	{
		final char[] buf = this.buffer;
		buf[this.position++] = c;
		// Grows to twice plus one right after the last slot fills, so the next write always has
		// room.
		if (this.position == buf.length)
		{
			final char[] temp = new char[(buf.length * 2) + 1];
			System.arraycopy(buf, 0, temp, 0, buf.length);
			this.buffer = temp;
		}
	}
}
