package com.bumptech.glide.load;

import a4.u_2;

import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;

import java.io.FileInputStream;
import java.io.IOException;

public final class a_2 implements c_2.b_2 {
	public final u3.b_2 b;
	public final ParcelFileDescriptorRewinder a;

	public a_2(ParcelFileDescriptorRewinder a, u3.b_2 b)
	{
		this.a = a;
		this.b = b;
	}

	public final ImageHeaderParser.ImageType a( ImageHeaderParser parser ) throws IOException
	{
		u_2 pooledInputStream = null;

		ImageHeaderParser.ImageType type;
		try {
			pooledInputStream = new u_2( new FileInputStream( a.a().getFileDescriptor() ), b );
			type = parser.getType( pooledInputStream );
		} finally {
			if (pooledInputStream != null) {
				try {
					// Close failures are ignored so they cannot replace the parsed type or an
					// earlier exception.
					pooledInputStream.close();
				} catch (IOException ignored) {
				}
			}
			// Runs after closing, on both success and failure.
			this.a.a();
		}

		return type;
	}
}
