/*
 * Manages one Bluetooth RFCOMM connection to a printer. discoverDevices lists the paired devices
 * and starts a scan whose results go to a registered receiver, connect opens a socket to a chosen
 * PrinterInfo address, and writeBytes sends data over that socket. The socket field is the shared
 * state: connect builds a new socket only when none is connected, and writeBytes needs a
 * successful connect first. Permission and adapter checks depend on the Android version, and a
 * missing permission makes discoverDevices request it and return instead of scanning.
 */
package app.print

import android.Manifest
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothSocket
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.ActivityCompat
import app.print.channel.PrinterCallbackTask
import app.print.channel.PrinterListCallback
import app.print.type.PrinterType
import java.io.ByteArrayInputStream
import java.io.OutputStream
import java.net.ConnectException
import java.net.SocketException
import vn.com.misa.eshop.print.model.PrinterInfo

class BluetoothPrinter(private val activity: Activity) {

    /**
     * Exposed as a plain field to Java callers. After a failed connect it may hold a socket that
     * is not connected.
     */
    @JvmField var socket: BluetoothSocket? = null

    @get:JvmName("lazyBluetoothManager")
    private val bluetoothManager by lazy {
        activity.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
    }

    /**
     * The same receiver is reused for every scan, and discoverDevices replaces its callbacks
     * before each registration.
     */
    private val receiver = ScanReceiver()



    fun connect(printer: PrinterInfo): Boolean {
        // An open connection makes connect return false at once instead of reconnecting, so a
        // false result does not on its own mean the connection failed.
        socket?.takeIf { it.isConnected }?.let { return false }

        val device = try {
            val adapter = bluetoothManager.adapter
            // From Android 12 on, cancelDiscovery needs the scan permission, so connect returns
            // false without it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S &&
                ActivityCompat.checkSelfPermission(activity, Manifest.permission.BLUETOOTH_SCAN)
                != PackageManager.PERMISSION_GRANTED
            ) return false

            // A running discovery slows RFCOMM connects, so it is stopped first. An invalid
            // address makes getRemoteDevice throw, which also returns false.
            adapter.cancelDiscovery()
            adapter.getRemoteDevice(printer.address)
        } catch (e: Exception) {
            return false
        }

        // thử RFCOMM chuẩn
        if (socket?.isConnected != true) {
            // A socket left unconnected by an earlier attempt is closed before it is replaced.
            try { socket?.close() } catch (_: Exception) {}
            try {
                // Uses the first service UUID the device reports. A null or empty UUID list
                // throws, the exception is swallowed, and control moves to the fallback.
                socket = device.createRfcommSocketToServiceRecord(
                    device.uuids[0].uuid
                )
                socket?.connect()
            } catch (_: Exception) {}
        }

        // fallback: reflective createRfcommSocket on channel 1
        if (socket?.isConnected != true) {
            try { socket?.close() } catch (_: Exception) {}
            try {
                val m = device.javaClass.getMethod(
                    "createRfcommSocket",
                    Int::class.java
                )
                // Failures here are swallowed as well, and the result is read only from the
                // socket's state below.
                socket = m.invoke(device, 1) as BluetoothSocket
                socket?.connect()
            } catch (_: Exception) {}
        }

        return socket?.isConnected == true
    }

    fun getBluetoothManager(): BluetoothManager {
        return bluetoothManager
    }

    /**
     * Both branches use request code 999. Below Android 10 nothing is requested, which matches
     * discoverDevices checking no permission there.
     */
    fun requestPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            ActivityCompat.requestPermissions(
                activity,
                arrayOf(Manifest.permission.BLUETOOTH_CONNECT,Manifest.permission.BLUETOOTH_SCAN,Manifest.permission.ACCESS_FINE_LOCATION),
                999
            )
        }else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ActivityCompat.requestPermissions(
                activity,
                arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                999
            )
        }
    }

    fun discoverDevices(onFailure: PrinterCallbackTask, onFound: PrinterListCallback) {
        try {
            // On Android 12 and later all three permissions must be granted, and on Android 10 and
            // 11 fine location alone. If they are not, permissions are requested and the method
            // returns without calling either callback.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S &&!(ActivityCompat.checkSelfPermission(activity, Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED &&
                        ActivityCompat.checkSelfPermission(activity, Manifest.permission.BLUETOOTH_SCAN) == PackageManager.PERMISSION_GRANTED
                        &&ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED)) {
                requestPermissions()
                return
            }

            else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q &&
                !(ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED)) {
                requestPermissions()
                return
            }

            // From Android 13 on, the user is asked through the system dialog instead of enable().
            // In either case the scan continues without waiting for Bluetooth to turn on.
            if (!bluetoothManager.adapter.isEnabled) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    val enableBtIntent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
                    activity.startActivity(enableBtIntent)
                } else {
                    bluetoothManager.adapter.enable()
                }
            }

            val pairedDevices = bluetoothManager.adapter.bondedDevices

            // Paired devices are reported at once, before any scan result arrives. A device
            // without an address is dropped, and a device without a name shows its address
            // instead.
            val printers = pairedDevices.mapNotNull { device ->
                device.address?.let {
                    PrinterInfo(
                        PrinterType.Bluetooth.id(),
                        device.address,
                        device.name ?: device.address,
                        null,
                        null,
                        null
                    )
                }
            }
            onFound.onPrintersFound(printers)

            // Locks on this instance so that two calls do not interleave setting the receiver's
            // callbacks and registering it.
            synchronized(this) {
                try {

                    val discoveryFilter = IntentFilter().apply {
                        addAction(BluetoothDevice.ACTION_FOUND)
                        addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED)
                    }
                    receiver.onFound = onFound
                    receiver.onFinished = onFailure
                    activity.registerReceiver(receiver, discoveryFilter)


                } catch (e: Exception) {
                    // a failed registration does not stop the discovery
                }
            }
            // Any running discovery is cancelled first so that startDiscovery begins a fresh scan.
            bluetoothManager.adapter.cancelDiscovery()
            bluetoothManager.adapter.startDiscovery()

        }catch (ex:Exception){
            // Any exception, such as a null adapter or a denied permission, is reported through
            // onFailure.
            onFailure.onFailure()
        }

    }



    /**
     * Returns false when there is no socket or when any write fails. It does not check isConnected
     * first, so a closed socket shows up as an exception.
     */
    fun writeBytes(listData: ByteArray): Boolean {
        val socket = this.socket ?: return false

        var outputStream: OutputStream? = null

        try {
            // Copies the data in 1024-byte chunks, so 2500 bytes go out as writes of 1024, 1024
            // and 452 bytes.
            val buffer = ByteArray(1024)
            val byteArrayInputStream = ByteArrayInputStream(listData)


            // The stream is only flushed and never closed here.
            outputStream = socket.outputStream

            var bytes: Int
            while ((byteArrayInputStream.read(buffer).also { bytes = it }) != -1) {
                outputStream.write(buffer, 0, bytes)
            }

            outputStream.flush()
            byteArrayInputStream.close()
            return true
        } catch (e: ConnectException) {
            return false
        } catch (e: SocketException) {
            return false
        } catch (e: Exception) {
            return false
        } finally {
            // A dropped connection fails this flush too; the false above stands.
            try {
                outputStream?.flush()
            } catch (_: Exception) {}
        }
    }
}
