package vn.com.misa.eshop.print.model

/**
 * A printer as Dart and the discovery streams see it (Gson reads and writes it as JSON): its
 * PrinterType id, its address (an IP address on the LAN, a MAC address over Bluetooth), its name,
 * and for a print job the PaperSize code and the receipt's HTML. port, when given, overrides the
 * LAN printer port of the app's settings.
 */
data class PrinterInfo(
    val type: Int? = null,
    val address: String? = null,
    val name: String? = null,
    val paperSizeCode: Int? = null,
    val stringHTML: String? = null,
    val port: Int? = null
)
