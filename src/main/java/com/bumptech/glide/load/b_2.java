package com.bumptech.glide.load;

import a4.u_2;

import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;

import java.io.FileInputStream;
import java.io.IOException;

public final class b_2 implements c_2.a_2 {
	public final u3.b_2 b;
	public final ParcelFileDescriptorRewinder a;

	public b_2(ParcelFileDescriptorRewinder a, u3.b_2 b)
	{
		this.a = a;
		this.b = b;
	}

	public final int a( ImageHeaderParser parser ) throws IOException
	{
		u_2 pooledInputStream = null;

		int orientation;
		try {
			pooledInputStream = new u_2( new FileInputStream( a.a().getFileDescriptor() ), b );
			orientation = parser.getOrientation( pooledInputStream, b );
		} finally {
			if (pooledInputStream != null) {
				// Close failures are ignored so they cannot replace the orientation or an earlier
				// exception.
				try {
					pooledInputStream.close();
				} catch (IOException ignored) {
				}
			}
			// Runs after closing, on both success and failure.
			this.a.a();
		}

		return orientation;
	}
}
