// Replacement for the maker's ms_pdf_helper PdfiumCore (not served; it wraps the native pdfium
// library): only the members that app.pdf calls, handing the parsing and rendering on to Apache
// PDFBox. Page sizes are in pixels at the display's density, as the rendering code expects.
package vn.com.misa.ms_pdf_helper.pdfium;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.ParcelFileDescriptor;

import descriptor.DescriptorHolder;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.FileInputStream;
import java.io.IOException;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.rendering.PDFRenderer;

public class PdfiumCore {
    private final int densityDpi;

    public PdfiumCore(Context context) {
        densityDpi = context.getResources().getDisplayMetrics().densityDpi;
    }

    /** Reads the whole file behind the descriptor and parses it. */
    public DescriptorHolder openDocument(ParcelFileDescriptor fd) throws IOException {
        FileInputStream in = new FileInputStream(fd.getFileDescriptor());
        return new DescriptorHolder(in, Loader.loadPDF(in.readAllBytes()));
    }

    public int getPageCount(DescriptorHolder doc) {
        return doc.document.getNumberOfPages();
    }

    /** Checks that the page exists (PDFBox loads pages on demand); returns its index. */
    public long openPage(DescriptorHolder doc, int pageIndex) {
        doc.document.getPage(pageIndex);
        return pageIndex;
    }

    public int getPageWidth(DescriptorHolder doc, int pageIndex) {
        return toPixels(pageSize(doc, pageIndex)[0]);
    }

    public int getPageHeight(DescriptorHolder doc, int pageIndex) {
        return toPixels(pageSize(doc, pageIndex)[1]);
    }

    /** Draws the page, scaled to width by height, over the bitmap's pixels from its top left. */
    public void renderPageBitmap(DescriptorHolder doc, Bitmap bitmap, int pageIndex, int width, int height) throws IOException {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        // PDFBox clears the page's area to the background first: a clear one, laid over the bitmap.
        BufferedImage page = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
        float[] size = pageSize(doc, pageIndex);
        Graphics2D graphics = page.createGraphics();
        graphics.setBackground(new Color(0, true));
        new PDFRenderer(doc.document).renderPageToGraphics(pageIndex, graphics, width / size[0], height / size[1]);
        graphics.dispose();

        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
        image.setRGB(0, 0, w, h, pixels, 0, w);
        graphics = image.createGraphics();
        graphics.drawImage(page, 0, 0, null);
        graphics.dispose();
        image.getRGB(0, 0, w, h, pixels, 0, w);
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
    }

    public void closeDocument(DescriptorHolder doc) throws IOException {
        doc.document.close();
        doc.file.close();
    }

    /** The page's visible size in points, turned as it is shown. */
    private static float[] pageSize(DescriptorHolder doc, int pageIndex) {
        PDPage page = doc.document.getPage(pageIndex);
        PDRectangle box = page.getCropBox();
        boolean turned = page.getRotation() % 180 != 0;
        return new float[] {turned ? box.getHeight() : box.getWidth(), turned ? box.getWidth() : box.getHeight()};
    }

    private int toPixels(float points) {
        return (int) (points * densityDpi / 72);
    }
}
