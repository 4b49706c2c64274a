/*
 * Calls the ms_pdf_helper channel through a Host. createDocument opens PDF bytes under a
 * documentID and replies with each page's size in pixels, getPageImage renders a page as a PNG,
 * and loadDocument and closeDocument list and release an open document. twoPagePdf builds the
 * input with PDFBox. page builds the expected entry for a page by turning its size in points into
 * pixels at the display's density, so the checks hold whatever densityDpi the display reports.
 */
package app.pdf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.res.Resources;

import io.flutter.embedding.engine.dart.DartExecutor.Message;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import vn.com.misa.eshop.console.Host;

@RunWith(RobolectricTestRunner.class)
public class PdfPluginTest {
    private static final String CHANNEL = "ms_pdf_helper";
    private Host host;
    private int dpi;

    @Before
    public void setUp() {
        host = new Host();
        // The density is read once per test, because expected page sizes are in pixels at this
        // density.
        dpi = host.activity.getResources().getDisplayMetrics().densityDpi;
    }

    /** Two pages, 200x300 and 400x250 points; the first has a black top left quarter. */
    private static byte[] twoPagePdf() throws Exception {
        try (PDDocument pdf = new PDDocument(); ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            PDPage first = new PDPage(new PDRectangle(200, 300));
            pdf.addPage(first);
            pdf.addPage(new PDPage(new PDRectangle(400, 250)));
            try (PDPageContentStream content = new PDPageContentStream(pdf, first)) {
                // PDF space starts at the bottom left, so a rectangle at y 150 that is 100 wide
                // and 150 high covers x 0 to 100 in the upper half. That is the top left quarter
                // of the 200 by 300 page, filled in the default black.
                content.addRect(0, 150, 100, 150);
                content.fill();
            }
            pdf.save(out);
            return out.toByteArray();
        }
    }

    private Message create(String id, byte[] data) {
        Map<String, Object> args = new HashMap<>();
        args.put("documentID", id);
        args.put("data", data);
        return host.call(CHANNEL, "createDocument", args);
    }

    private Map<String, Object> page(String id, int index, float width, float height) {
        Map<String, Object> page = new HashMap<>();
        page.put("documentID", id);
        page.put("pageIndex", index);
        // A point is 1/72 inch, so pixels are points times dpi over 72, cut to an int: at 160 dpi,
        // a width of 200 points gives 444.
        page.put("width", (int) (width * dpi / 72));
        page.put("height", (int) (height * dpi / 72));
        return page;
    }

    @Test
    public void createDocumentRepliesWithEachPagesSize() throws Exception {
        Message reply = create("doc", twoPagePdf());
        assertEquals("success", reply.kind);
        assertEquals(Arrays.asList(page("doc", 0, 200, 300), page("doc", 1, 400, 250)), reply.value);
    }

    @Test
    public void createDocumentWithoutDataRepliesNull() {
        Message reply = create("doc", null);
        assertEquals("success", reply.kind);
        // Without data the call still succeeds, with null instead of a page list.
        assertNull(reply.value);
    }

    @Test
    public void getPageImageRendersThePageAsPng() throws Exception {
        create("doc", twoPagePdf());
        Map<String, Object> args = new HashMap<>();
        args.put("documentID", "doc");
        args.put("pageIndex", 0);
        args.put("scale", 2);
        Message reply = host.call(CHANNEL, "getPageImage", args);
        BufferedImage png = ImageIO.read(new ByteArrayInputStream((byte[]) reply.value));
        int pageWidth = 200 * dpi / 72;
        // The expected width is the larger of the screen width and the page's pixel width, doubled
        // for scale 2.
        assertEquals(Math.max(Resources.getSystem().getDisplayMetrics().widthPixels, pageWidth) * 2, png.getWidth());
        // A point a quarter of the way in lies inside the filled quarter and must be near black
        // once alpha is masked off. A point three quarters in lies outside it and must be pure
        // white.
        assertTrue((png.getRGB(png.getWidth() / 4, png.getHeight() / 4) & 0xffffff) < 0x202020);
        assertEquals(0xffffff, png.getRGB(png.getWidth() * 3 / 4, png.getHeight() * 3 / 4) & 0xffffff);
    }

    @Test
    public void loadDocumentListsTheOpenPagesUntilCloseDocument() throws Exception {
        create("doc", twoPagePdf());
        Map<String, Object> args = new HashMap<>();
        args.put("documentID", "doc");
        List<?> pages = (List<?>) host.call(CHANNEL, "loadDocument", args).value;
        assertEquals(Arrays.asList(page("doc", 0, 200, 300), page("doc", 1, 400, 250)), pages);

        // closeDocument takes the bare id. It answers true when it closed an open document, and
        // false when none was open under that id.
        assertEquals(Boolean.TRUE, host.call(CHANNEL, "closeDocument", "doc").value);
        assertEquals(Boolean.FALSE, host.call(CHANNEL, "closeDocument", "doc").value);
        // After the close, loadDocument for the same id replies null instead of the page list.
        assertNull(host.call(CHANNEL, "loadDocument", args).value);
    }
}
