/*
 * The two receipt widths, where each code equals the width in millimetres.
 */
package app.print.model

/** The receipt paper widths; code is the value PrinterInfo.paperSizeCode carries. */
enum class PaperSize(val code: Int) {
    Page80mm(80),
    Page58mm(58)
}
