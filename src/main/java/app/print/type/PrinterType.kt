/*
 * The private value is exposed only through id(): 0 for LAN and 1 for Bluetooth.
 */
package app.print.type

/** How a printer is reached; id() is the value PrinterInfo.type carries. */
enum class PrinterType(private val value: Int) {
    Lan(0),
    Bluetooth(1);

    fun id(): Int = value
}
