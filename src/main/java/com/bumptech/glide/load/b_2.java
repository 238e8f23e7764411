/*
 * Reads an image's orientation from a rewindable file descriptor using one parser. The descriptor
 * is rewound, read through a buffered stream backed by the array pool, and rewound again
 * afterwards. c_2.b calls this once per parser until one reports an orientation other than -1.
 */
package com.bumptech.glide.load;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;

import java.io.FileInputStream;
import java.io.IOException;

public final class b_2 implements c_2.a_2 {
	public final ArrayPool b;
	public final ParcelFileDescriptorRewinder a;

	public b_2(ParcelFileDescriptorRewinder a, ArrayPool b)
	{
		this.a = a;
		this.b = b;
	}

	public final int a( ImageHeaderParser parser ) throws IOException
	{
		RecyclableBufferedInputStream pooledInputStream = null;

		int orientation;
		try {
			pooledInputStream = new RecyclableBufferedInputStream( new FileInputStream( a.rewindAndGet().getFileDescriptor() ), b );
			orientation = parser.getOrientation( pooledInputStream, b );
		} finally {
			if (pooledInputStream != null) {
				try {
					pooledInputStream.close();
				} catch (IOException ignored) {
				}
			}
			// Rewinding even after a failure leaves the descriptor at its start for the next
			// parser.
			this.a.rewindAndGet();
		}

		return orientation;
	}
}
