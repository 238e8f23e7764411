/*
 * Asks image header parsers, in list order, for an image's orientation or type and returns the
 * first known answer; -1 stands for an unknown orientation and UNKNOWN for an unknown type. a and
 * c read a shared stream, marking it once and resetting it after each parser. b and d hand each
 * attempt to a descriptor-based reader. A null stream or an empty list gives the unknown value.
 */
package com.bumptech.glide.load;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public final class c_2 {

	public static int a(List<ImageHeaderParser> parsers, InputStream is, final ArrayPool arrayPool) throws IOException {
		if (is == null) {
			return -1;
		} else {
			if (!is.markSupported()) {
				is = new RecyclableBufferedInputStream(is, arrayPool);
			}

			// 5242880 bytes is 5 MiB; if a parser reads further than this, the reset that follows
			// may fail.
			is.mark(5242880);

			for (final ImageHeaderParser parser : parsers) {
				int orientation = -1;

				try {
					orientation = parser.getOrientation(is, arrayPool);
					if (orientation != -1) {
						return orientation;
					}
				} finally {
					// The reset runs even when the parser throws, though the exception still ends
					// the search.
					is.reset();
				}
			}

			return -1;
		}
	}

	public static int b(List<ImageHeaderParser> parsers, a_2 orientationReader) throws IOException {
		for (final ImageHeaderParser parser : parsers) {
			// The reader must be a com.bumptech.glide.load.b_2; any other implementation fails
			// this cast.
			int orientation = ((com.bumptech.glide.load.b_2) orientationReader).a(parser);
			if (orientation != -1) {
				return orientation;
			}
		}

		return -1;
	}

	public static ImageHeaderParser.ImageType c(List<ImageHeaderParser> parsers, InputStream is, final ArrayPool arrayPool) throws IOException {
		if (is == null) {
			return ImageHeaderParser.ImageType.UNKNOWN;
		} else {
			if (!is.markSupported()) {
				is = new RecyclableBufferedInputStream(is, arrayPool);
			}

			is.mark(5242880);

			for (final ImageHeaderParser parser : parsers) {
				ImageHeaderParser.ImageType type = ImageHeaderParser.ImageType.UNKNOWN;

				try {
					type = parser.getType(is);
					if (type != ImageHeaderParser.ImageType.UNKNOWN) {
						return type;
					}
				} finally {
					is.reset();
				}
			}

			return ImageHeaderParser.ImageType.UNKNOWN;
		}
	}

	public static ImageHeaderParser.ImageType d(List<ImageHeaderParser> parsers, b_2 typeReader) throws IOException {
		for (final ImageHeaderParser parser : parsers) {
			// The reader must be a com.bumptech.glide.load.a_2, the type reader, or this cast
			// fails.
			ImageHeaderParser.ImageType type = ((com.bumptech.glide.load.a_2) typeReader).a(parser);
			if (type != ImageHeaderParser.ImageType.UNKNOWN) {
				return type;
			}
		}

		return ImageHeaderParser.ImageType.UNKNOWN;
	}

	public interface b_2 {
	}

	public interface a_2 {
	}
}
