/*
 * XXTEA encryption of byte arrays, plus hex decoding. encrypt packs the data little-endian into
 * 32-bit words and appends the original byte length, and packs the key the same way without a
 * length. It then mixes the words in place and unpacks every word, so the output is 4 * (ceil(len
 * / 4) + 1) bytes. hexToBytes turns a hex string into bytes.
 */
package com.solsatra.android.GloftRF15;

public final class XxteaCipher
{
	private static final char[] hexDigits =
	{
		'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'
	};

	/*
	 * XXTEA delta value
	 */
	private static final int DELTA = 0x9e3779b9;

	public static byte[] encrypt( final byte[] data, final byte[] key )
	{
		// Empty input is returned as the same array, unencrypted.
		if ( data.length == 0 )
			return data;

		final int[] data_int = toIntArray( data, true, null );
		final int[] key_int = toIntArray( key, false, null );

		// n = last index
		final int n = data_int.length - 1;
		if ( n > 0 )
		{
			// prepare key array
			int[] kc;
			// Keys shorter than 16 bytes are zero-padded to four words; with longer keys only the
			// first four words are used, since the index p & 3 ^ e stays between 0 and 3.
			if ( key_int.length < 4 )
			{
				kc = new int[4];
				System.arraycopy( key_int, 0, kc, 0, key_int.length );
			}
			else
			{
				kc = key_int;
			}

			int z = data_int[n], e, y;

			int sum = 0;
			// Round count: 8 bytes give 3 words, so n = 2 and 6 + 52 / 3 = 23 rounds.
			for ( int q = 6 + 52 / ( n + 1 ); q > 0; --q )
			{
				sum += DELTA;
				e = sum >>> 2 & 3;
				for ( int p = 0; p < n; ++p )
				{
					y = data_int[p + 1];
					data_int[p] += ( y << 2 ^ z >>> 5 ) + ( y >>> 3 ^ z << 4 ) ^ ( sum ^ y ) + ( kc[p & 3 ^ e] ^ z );
					z = data_int[p];
				}

				y = data_int[0];
				data_int[n] += ( y << 2 ^ z >>> 5 ) + ( y >>> 3 ^ z << 4 ) ^ ( sum ^ y ) + ( kc[n & 3 ^ e] ^ z );
				z = data_int[n];
			}
		}

		final byte[] result = new byte[data_int.length << 2];

		// Byte i comes from word i / 4, shifted right by 8 * (i % 4).
		for ( int i = 0; i < result.length; ++i )
			result[i] = (byte) ( data_int[i >>> 2] >>> ( ( i & 3 ) << 3 ) );

		return result;
	}

	private static int[] toIntArray( final byte[] data, final boolean includeLength, int[] n )
	{
		int i = 0;
		final int len = data.length;
		// Rounds up to whole words: 5 bytes need 2 words, and 8 bytes also need 2.
		final int n_len = ( ( len & 3 ) == 0 ) ? len >>> 2 : ( len >>> 2 ) + 1;

		if ( includeLength )
		{
			n = new int[n_len + 1];
			n[n_len] = len;
		}
		else
		{
			n = new int[n_len];
		}

		for ( i = 0; i < len; i++ )
			n[i >>> 2] |= ( 0x000000FF & data[i] ) << ( ( i & 3 ) << 3 );

		return n;
	}

	public static byte[] hexToBytes( final String s )
	{
		try
		{
			// An odd trailing character is ignored, so "ABC" yields one byte.
			final byte[] buf = new byte[s.length() >> 1];
			for ( int i = 0; i < buf.length; i++ )
			{
				final int index = i << 1;
				final String byteName = s.substring( index, index + 2 );

				buf[i] = (byte) Integer.parseInt( byteName, 16 );
			}
			return buf;
		}
		catch ( final Exception e )
		{
			// A null string or a pair that is not hex ends here with null.
			return null;
		}
	}

}
