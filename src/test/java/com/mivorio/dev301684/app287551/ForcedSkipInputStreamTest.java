/*
 * Checks that the wrapper's skip keeps asking a stream that skips short, or not at all, until the
 * requested count or the end of the stream is reached.
 */
package com.mivorio.dev301684.app287551;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.junit.Test;

public class ForcedSkipInputStreamTest {

    /** A stream whose skip alternates between skipping nothing and skipping at most two bytes. */
    private static InputStream stingy() {
        return new ByteArrayInputStream(new byte[] {0, 1, 2, 3, 4, 5, 6, 7, 8, 9}) {
            boolean stall = false;

            @Override
            public synchronized long skip(long n) {
                // Toggles first, so the very first call skips nothing.
                stall = !stall;
                return stall ? 0 : super.skip(Math.min(n, 2));
            }
        };
    }

    @Test
    public void skipGoesOnUntilAllBytesOrTheEndAreSkipped() throws IOException {
        final InputStream in = new ForcedSkipInputStream(stingy());
        // skip(5) takes six inner calls, which return 0, 2, 0, 2, 0 and then min(1, 2) = 1,
        // leaving the next read at byte 5.
        assertEquals(5, in.skip(5));
        assertEquals(5, in.read());
        // Only bytes 6 to 9 are left, so asking for 100 yields 4 and the next read hits the end.
        assertEquals(4, in.skip(100));
        assertEquals(-1, in.read());
    }
}
