// Stand-in for the PDF renderer of the PDF viewer library (pdfium-android's PdfiumCore), whose
// native libraries only load on a device: it reads the page count and page sizes (MediaBox) from the
// document's bytes and renders each page as a blank white sheet. Only the members the viewer calls.
package com.shockwave.pdfium;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.RectF;
import android.os.ParcelFileDescriptor;

import com.shockwave.pdfium.util.Size;

import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Document handles index a static map of page sizes shared by all instances; unlike PdfiumCore,
 * the password is ignored, and metadata, the table of contents and page links always come back
 * empty.
 */
public class PdfiumCore {
    private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page(?![a-zA-Z])");
    private static final Pattern MEDIA_BOX = Pattern.compile("/MediaBox\\s*\\[\\s*([-\\d.]+)\\s+([-\\d.]+)\\s+([-\\d.]+)\\s+([-\\d.]+)\\s*\\]");
    /** Page sizes in points, by document handle. */
    private static final Map<Long, List<float[]>> documents = new HashMap<>();
    private static long nextHandle = 1;
    private final int dpi;

    public PdfiumCore(Context context) {
        dpi = context.getResources().getDisplayMetrics().densityDpi;
    }

    public PdfDocument newDocument(byte[] data, String password) throws IOException {
        String text = new String(data, StandardCharsets.ISO_8859_1);
        if (!text.startsWith("%PDF-")) throw new IOException("Not a PDF document");
        List<float[]> pages = new ArrayList<>();
        Matcher page = PAGE.matcher(text);
        float[] fallback = {612, 792};
        Matcher box = MEDIA_BOX.matcher(text);
        if (box.find()) fallback = size(box);
        while (page.find()) {
            // The page object's own MediaBox, else the first one of the document (inherited).
            int end = text.indexOf("endobj", page.end());
            Matcher own = MEDIA_BOX.matcher(text.substring(page.end(), end < 0 ? text.length() : end));
            pages.add(own.find() ? size(own) : fallback);
        }
        if (pages.isEmpty()) throw new IOException("The PDF document has no pages");
        synchronized (documents) {
            PdfDocument document = new PdfDocument();
            document.mNativeDocPtr = nextHandle++;
            documents.put(document.mNativeDocPtr, pages);
            return document;
        }
    }

    public PdfDocument newDocument(ParcelFileDescriptor fd, String password) throws IOException {
        try (FileInputStream in = new FileInputStream(fd.getFileDescriptor())) {
            PdfDocument document = newDocument(in.readAllBytes(), password);
            document.parcelFileDescriptor = fd;
            return document;
        }
    }

    public int getPageCount(PdfDocument doc) {
        return pages(doc).size();
    }

    /**
     * Unlike PdfiumCore, which loads the page natively here, this only builds a handle from the
     * document handle and the page index.
     */
    public long openPage(PdfDocument doc, int pageIndex) {
        long handle = doc.mNativeDocPtr * 100000 + pageIndex;
        doc.mNativePagesPtr.put(pageIndex, handle);
        return handle;
    }

    /** In pixels at the screen density, as the viewer lays pages out. */
    public Size getPageSize(PdfDocument doc, int index) {
        float[] points = pages(doc).get(index);
        return new Size(Math.round(points[0] * dpi / 72f), Math.round(points[1] * dpi / 72f));
    }

    public void renderPageBitmap(PdfDocument doc, Bitmap bitmap, int pageIndex, int startX, int startY, int drawSizeX, int drawSizeY, boolean renderAnnot) {
        bitmap.eraseColor(Color.WHITE);
    }

    public void closeDocument(PdfDocument doc) {
        synchronized (documents) {
            documents.remove(doc.mNativeDocPtr);
        }
        doc.mNativePagesPtr.clear();
    }

    public PdfDocument.Meta getDocumentMeta(PdfDocument doc) {
        return new PdfDocument.Meta();
    }

    public List<PdfDocument.Bookmark> getTableOfContents(PdfDocument doc) {
        return new ArrayList<>();
    }

    public List<PdfDocument.Link> getPageLinks(PdfDocument doc, int pageIndex) {
        return new ArrayList<>();
    }

    /** Page coordinates in points mapped onto the drawn page area. */
    public RectF mapRectToDevice(PdfDocument doc, int pageIndex, int startX, int startY, int sizeX, int sizeY, int rotate, RectF coords) {
        float[] points = pages(doc).get(pageIndex);
        float sx = sizeX / points[0], sy = sizeY / points[1];
        return new RectF(startX + coords.left * sx, startY + (points[1] - coords.top) * sy,
                startX + coords.right * sx, startY + (points[1] - coords.bottom) * sy);
    }

    private static List<float[]> pages(PdfDocument doc) {
        synchronized (documents) {
            return documents.get(doc.mNativeDocPtr);
        }
    }

    private static float[] size(Matcher box) {
        return new float[]{Float.parseFloat(box.group(3)) - Float.parseFloat(box.group(1)),
                Float.parseFloat(box.group(4)) - Float.parseFloat(box.group(2))};
    }
}
