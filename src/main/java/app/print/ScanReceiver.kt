/*
 * Turns Android Bluetooth discovery broadcasts into printer callbacks. Each ACTION_FOUND broadcast
 * becomes a Bluetooth-type PrinterInfo for that one device. ACTION_DISCOVERY_FINISHED is reported
 * through onFinished, and every other action is ignored.
 */
package app.print

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import app.print.channel.PrinterCallbackTask
import app.print.channel.PrinterListCallback
import app.print.type.PrinterType
import vn.com.misa.eshop.print.model.PrinterInfo

/**
 * Bluetooth discovery's receiver, registered by BluetoothPrinter.discoverDevices, which hands it
 * that discovery's callbacks: each device found goes to onFound as a one-printer list, and the end
 * of discovery to onFinished.
 */
class ScanReceiver : BroadcastReceiver() {
    /**
     * Either callback may be null, and then that event is dropped without notice.
     */
    var onFound: PrinterListCallback? = null
    var onFinished: PrinterCallbackTask? = null

    override fun onReceive(context: Context, intent: Intent) {
        when (intent.action) {
            BluetoothDevice.ACTION_FOUND -> {
                // API 33 added the typed getParcelableExtra, and older releases need the untyped
                // form.
                val device = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE, BluetoothDevice::class.java)
                } else {
                    // A found broadcast that carries no device is skipped by the return.
                    @Suppress("DEPRECATION") intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE)
                } ?: return
                // Reading the name needs the Bluetooth connect permission on newer releases, so a
                // SecurityException is treated as having no name.
                val name = try { device.name } catch (e: SecurityException) { null }
                // Each device is sent alone as a one-element list, and the address is used as the
                // name when there is none. For example, an unnamed device at address A is listed
                // with A as both address and name, and the last three PrinterInfo fields are null.
                onFound?.onPrintersFound(
                    listOf(PrinterInfo(PrinterType.Bluetooth.id(), device.address, name ?: device.address, null, null, null))
                )
            }
            // Reported through onFailure whether or not any device was found during the scan.
            BluetoothAdapter.ACTION_DISCOVERY_FINISHED -> onFinished?.onFailure()
        }
    }
}
