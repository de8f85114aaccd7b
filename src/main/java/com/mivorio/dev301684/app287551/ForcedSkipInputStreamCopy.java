package com.mivorio.dev301684.app287551;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Wrapper around an {@link InputStream} that synthesizes a {@link #skip(long)} implementation.
 * <p/>
 * The API contract of {@link InputStream#skip} states that the method attempts to skip the
 * specified number of bytes of data, but it may skip any number of bytes. This method will only
 * return earlier before {@code n} bytes have occurred if the end of the stream has been
 * reached.
 */
final class ForcedSkipInputCopy extends FilterInputStream {
    public ForcedSkipInputCopy(InputStream in) {
        super(in);
    }

    @Override
    public final long skip(long n) throws IOException {
        // Loops because one in.skip call may skip fewer than n bytes; the total returned is less
        // than n only when the end of the stream is reached.
        long totalSkipped = 0;
        while (totalSkipped < n) {
            long skipped = in.skip(n - totalSkipped);
            // A zero skip does not prove end of stream, so one byte is read to tell a stall apart
            // from the end; -1 stops the loop.
            if (skipped == 0) {
                if (read() < 0) {
                    break;
                }
                skipped = 1;  // we read one byte
            }
            totalSkipped += skipped;
        }
        return totalSkipped;
    }
}
