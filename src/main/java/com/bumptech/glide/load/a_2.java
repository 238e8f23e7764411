/*
 * Detects an image's type from a rewindable file descriptor using one parser. The descriptor is
 * rewound, read through a buffered stream backed by the array pool, and rewound again afterwards.
 * c_2.d calls this once per parser until one reports a known type.
 */
package com.bumptech.glide.load;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;

import java.io.FileInputStream;
import java.io.IOException;

public final class a_2 implements c_2.b_2 {
	public final ArrayPool b;
	public final ParcelFileDescriptorRewinder a;

	public a_2(ParcelFileDescriptorRewinder a, ArrayPool b)
	{
		this.a = a;
		this.b = b;
	}

	public final ImageHeaderParser.ImageType a( ImageHeaderParser parser ) throws IOException
	{
		RecyclableBufferedInputStream pooledInputStream = null;

		ImageHeaderParser.ImageType type;
		try {
			pooledInputStream = new RecyclableBufferedInputStream( new FileInputStream( a.rewindAndGet().getFileDescriptor() ), b );
			type = parser.getType( pooledInputStream );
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

		return type;
	}
}
