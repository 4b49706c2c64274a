// Replacement for the document handle of the maker's ms_pdf_helper plugin (not served): the open
// PDF file, read through its descriptor, and the document that Apache PDFBox parsed from it (see
// PdfiumCore). Closing the stream closes the file descriptor.
package descriptor;

import java.io.FileInputStream;

import org.apache.pdfbox.pdmodel.PDDocument;

public final class DescriptorHolder {
    public final FileInputStream file;
    public final PDDocument document;

    public DescriptorHolder(FileInputStream file, PDDocument document) {
        this.file = file;
        this.document = document;
    }
}
