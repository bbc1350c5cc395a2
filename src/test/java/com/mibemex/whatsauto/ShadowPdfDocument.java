package com.mibemex.whatsauto;

import android.graphics.Canvas;
import android.graphics.pdf.PdfDocument;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;

/**
 * Robolectric has no PDF backend: this shadow gives PdfDocument's natives a document that counts
 * its finished pages and writes that count as the file's text.
 */
@Implements(PdfDocument.class)
public class ShadowPdfDocument {
    private int pages;

    @Implementation
    protected long nativeCreateDocument() {
        // This shadow never reads the handle; all of its state lives in this instance's fields.
        return 1;
    }

    @Implementation
    protected static long nativeStartPage(long document, int width, int height, int left, int top, int right, int bottom) {
        // a page canvas as Robolectric's legacy Canvas keeps one
        return ReflectionHelpers.callStaticMethod(Canvas.class, "nInitRaster", ReflectionHelpers.ClassParameter.from(long.class, 0L));
    }

    @Implementation
    protected void nativeFinishPage(long document) {
        // Only finished pages are counted; a page that is started but never finished is left out.
        pages++;
    }

    @Implementation
    protected void nativeWriteTo(long document, OutputStream out, byte[] chunk) throws IOException {
        // For three finished pages this writes "pages=3"; the chunk buffer is not used.
        out.write(("pages=" + pages).getBytes(StandardCharsets.UTF_8));
    }

    @Implementation
    protected void nativeClose(long document) {
    }
}
