/*
 * Holds one TCP connection to a LAN receipt printer. connect opens a socket to the printer's
 * address, using the printer's own port when it has one and the stored port otherwise, and reports
 * as a Boolean whether it got through. write then sends raw bytes over that socket and flushes
 * them. The socket field is the state the two methods share, so connect must succeed before write
 * does anything.
 */
package app.print

import java.net.InetSocketAddress
import java.net.Socket
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import storage.AppStorage
import vn.com.misa.eshop.print.model.PrinterInfo

/**
 * A session with a LAN printer: a TCP socket to the printer's address, on the port of the settings
 * (or the printer's own), and the scope that the LAN scan runs in.
 */
class PrintSession(storage: AppStorage) {
    /**
     * Read once at construction, so a port saved to storage later does not change this session.
     */
    @JvmField val port: Int = storage.printerPort
    /**
     * With SupervisorJob, one failed child coroutine does not cancel the others, and
     * Dispatchers.IO suits blocking socket calls.
     */
    @JvmField val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    @JvmField var socket: Socket? = null

    /** Opens the socket; false when the printer can't be reached. */
    fun connect(printer: PrinterInfo): Boolean {
        return try {
            val s = Socket()
            // The socket is stored before connecting, so the catch block can close it when connect
            // fails.
            socket = s
            // A non-null printer.port wins over the session port, and the attempt gives up after
            // 5000 ms.
            s.connect(InetSocketAddress(printer.address, printer.port ?: port), 5000)
            true
        } catch (e: Exception) {
            // The failed socket is closed and cleared, so a later write returns false.
            socket?.close()
            socket = null
            false
        }
    }

    /** Sends the bytes over the open socket; false with no socket or on a write error. */
    fun write(data: ByteArray): Boolean {
        val s = socket ?: return false
        return try {
            // Both calls use the socket's one output stream, and flush pushes any buffered bytes
            // out before true is returned.
            s.getOutputStream().write(data)
            s.getOutputStream().flush()
            true
        } catch (e: Exception) {
            false
        }
    }
}
