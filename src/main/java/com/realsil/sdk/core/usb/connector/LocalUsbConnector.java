/*
 * Connects an Android app to one USB device and carries framed request and response packets over
 * its bulk, interrupt or control endpoints. connect2 initialises the UsbManager, scans and claims
 * endpoints, then starts an ATT send thread, a command send thread, a write-command executor and
 * listener threads. Each send thread takes one queued request, writes it, and waits on a lock
 * condition until the receive path parses the matching response and signals it, or a timeout
 * fires. Received packets pass through handleReceivedData, which checks the header and routes them
 * to HCI or ATT handlers and to registered callbacks. disconnect tears all of this down and
 * forgets the callbacks.
 */
package com.realsil.sdk.core.usb.connector;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.hardware.usb.UsbRequest;
import android.os.Build;
import android.util.Log;

import com.realsil.sdk.core.usb.connector.att.impl.BaseWriteAttributeCommand;
import com.realsil.sdk.core.usb.connector.att.impl.ExchangeMtuRequest;
import com.realsil.sdk.core.usb.connector.att.impl.ReadAttributeRequest;
import com.realsil.sdk.core.usb.connector.att.impl.WriteAttributeCommand;
import com.realsil.sdk.core.usb.connector.att.impl.WriteAttributeRequest;
import com.realsil.sdk.core.usb.connector.cmd.impl.SetEndpointEnableCommand;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

import usbcore.LogFormatter;
import usbcore.PduVerifier;
import usbcore.RequestCallback;
import usbcore.UsbBulkRequest;

import attcallback.ServerIndicationCallback;
import attcallback.ServerNotificationCallback;
import attcallback.WriteAttributeCommandCallback;

import attrequest.AttRequest;

import usbcallback.UsbDeviceStatusCallback;

import callback.DoneCallback;

import usb.NatRequest;

import utils.HexUtils;

public class LocalUsbConnector {

    public static final String TAG = "LocalUsbConnector";

    /**
     * Names returned by endpointTypeName for log text. The bulk and interrupt names also label the
     * EndpointListenerThread in its start and stop messages.
     */
    public static final String TYPE_UNSPECIFIED = "unspecified";
    public static final String TYPE_BULK = "bulk";
    public static final String TYPE_INTERRUPT = "interrupt";
    public static final String TYPE_CONTROL = "control";

    //自动选择发送端点，一般用于正常使用
    public static final int ENDPOINT_AUTO_SELECT = -1;

    //超时时间
    public static final int COMMAND_TIMEOUT_MS = 5000;
    public static final int RESPONSE_TIMEOUT_MS = 100;

    //数据最长长度
    public static final int MAX_PACKET_LENGTH = 255;
    /**
     * ATT_RESPONSE_TIMEOUT_S bounds, in seconds, how long AttRequestSendThread waits for a
     * response before it calls onReceiveTimeout and drops the queued ATT requests.
     * USB_COMMAND_TIMEOUT_MS is the millisecond bound for UsbCommandSendThread, which reports the
     * timeout but keeps its queue.
     */
    public static final int ATT_RESPONSE_TIMEOUT_S = 30;//attRequest请求完的超时时间
    public static final int USB_COMMAND_TIMEOUT_MS = COMMAND_TIMEOUT_MS;//5s timeout
    public static final int ATT_POOL_THREADS = 20;
    /**
     * THREAD_POOL_SIZE is both the core and the maximum size of usbExecutor, so the pool is fixed
     * at 10 threads. The keep-alive time never shrinks it, because no threads above the core size
     * are ever created.
     */
    public static final int THREAD_POOL_SIZE = 10;
    public static final int MAX_POOL_THREADS = THREAD_POOL_SIZE;                     //最大线程数
    public static final int THREAD_KEEP_ALIVE_MS = 1000;                               //保持活跃时间

    /**
     * Values held in connectState; only connect2 sets the connected value and only disconnect
     * resets it.
     */
    public static final int STATE_CONNECTED = 1;
    public static final int STATE_DISCONNECTED = 0;

    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully constructed
     * object to other threads.
     */
    public static volatile LocalUsbConnector instance;

    /**
     * -1 picks bulk out, then interrupt out, then control. UsbConstants.USB_ENDPOINT_XFER_BULK or
     * USB_ENDPOINT_XFER_INT forces that endpoint and sends nothing if it is missing, and any other
     * value sends through the control endpoint. All three send paths read this field at send time,
     * so a change applies to the next request sent.
     */
    public int selectSendEndpointType = ENDPOINT_AUTO_SELECT;
    public UsbManager usbManager;
    public UsbDeviceConnection usbDeviceConnection;

    /**
     * Filled by setupDevice2 from the device's interfaces. When a device has several endpoints of
     * the same kind and direction, the last one scanned is kept.
     */
    public UsbEndpoint bulkOutEndpoint;
    public UsbEndpoint bulkInEndpoint;

    public UsbEndpoint interruptOutEndpoint;
    public UsbEndpoint interruptInEndpoint;


    public UsbEndpoint controlOutEndpoint;
    public UsbEndpoint controlInEndpoint;

    /**
     * Interfaces that own the bulk and interrupt endpoints. setupDevice2 claims them and
     * releaseInterfaces releases them.
     */
    public UsbInterface bulkInInterface;
    public UsbInterface bulkOutInterface;

    public UsbInterface interruptInInterface;
    public UsbInterface interruptOutInterface;

    public UsbInterface controlInInterface;
    public UsbInterface controlOutInterface;

    public UsbDevice usbDevice;

    /**
     * Queues that feed the two send threads. startAttSendThread and startUsbCommandThread create
     * them, and the stop methods set them to null, so sendRequest treats null as no connection.
     * filterAttRequestQueue may replace attRequestQueue with a new object, and the ATT send thread
     * reads the field again on each loop.
     */
    public LinkedBlockingQueue<AttRequest> attRequestQueue;
    public LinkedBlockingQueue<NatRequest> usbCommandQueue;

    public Thread attSendThread;
    public Thread usbCommandSendThread;

    /**
     * The running listener checks endpointListener == this in its loop, so clearing or replacing
     * this field also ends the old thread at its next iteration. Volatile makes that write visible
     * to the thread.
     */
    public volatile EndpointListenerThread endpointListener;
    public ControlEndpointListenerThread controlListener;

    /**
     * Set by handleCommandCompleted when an endpoint enable command reports status 0, and cleared
     * by disconnect. While it is true, sendRequest completes further enable commands at once
     * instead of queuing them.
     */
    public volatile boolean dataTransferEnabled = false;
    public volatile int connectState = STATE_DISCONNECTED;

    /**
     * The request whose data was last written out; the response handlers match incoming packets
     * against it. It is set when an out transfer completes in EndpointListenerThread or when
     * writeViaControlEndpoint succeeds, and disconnect clears it.
     */
    public AttRequest pendingAttRequest;
    public NatRequest pendingUsbCommand;

    public Context appContext = null;

    /**
     * Each send thread holds its lock from taking a request until await releases it.
     * notifyNextAttRequest and notifyNextUsbCommand take the same lock to signal the waiting
     * thread that its response has arrived.
     */
    public ThreadPoolExecutor usbExecutor;
    public final ReentrantLock attLock = new ReentrantLock();
    public final ReentrantLock commandLock = new ReentrantLock();
    public final Condition attCondition = attLock.newCondition();
    public final Condition commandCondition = commandLock.newCondition();

    /**
     * The add methods create these lists on first use and disconnect sets them to null, so every
     * reader copies the field and checks for null before iterating. CopyOnWriteArrayList lets
     * listener threads iterate while callers add or remove callbacks.
     */
    public CopyOnWriteArrayList<ServerNotificationCallback> serverNotificationCallbacks;
    public CopyOnWriteArrayList<ServerIndicationCallback> serverIndicationCallbacks;
    public CopyOnWriteArrayList<UsbDeviceStatusCallback> usbDeviceStatusCallbacks;

    /**
     * Marker used only in source on endpoint type parameters; it performs no check at run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface UsbConnectorMarker {
    }

    /**
     * The unlocked first check avoids synchronizing once the instance exists. The second check
     * inside the lock keeps two racing threads from each creating an instance.
     */
    public static LocalUsbConnector getInstance() {
        if (instance == null) {
            synchronized (LocalUsbConnector.class) {
                if (instance == null) {
                    instance = new LocalUsbConnector();
                }
            }
        }
        return instance;
    }

    public final void setSelectSendEndpointType(@UsbConnectorMarker int mSelectSendEndpointType) {
        this.selectSendEndpointType = mSelectSendEndpointType;
    }

    /**
     * Returns 0 on success, -100 for a null context and -101 when the USB system service is
     * unavailable. It keeps the application context rather than the caller's context, so an
     * Activity is not retained. It registers usbReceiver on each successful call.
     */
    public final int initConnector2(Context context) {
        Log.i(TAG, LogFormatter.format("Init Usb Connector", "call initConnector()"));
        if (context == null) {
            Log.e(TAG, LogFormatter.format("Init Usb Connector", "context parameter can not be null"));
            return -100;
        }

        appContext = context.getApplicationContext();
        usbManager = (UsbManager) appContext.getSystemService(Context.USB_SERVICE);
        if (usbManager == null) {
            Log.e(TAG, LogFormatter.format("Init Usb Connector", "can not get usbManager"));
            return -101;
        }

        registerUsbReceiver();
        return 0;
    }

    /**
     * Listens for the attach and detach system broadcasts plus a custom permission action.
     * onReceive acts only on attach and detach.
     */
    public final void registerUsbReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.realsil.android.ACTION_REQUEST_USB_PERMISSION");
        filter.addAction(UsbManager.ACTION_USB_DEVICE_ATTACHED);
        filter.addAction(UsbManager.ACTION_USB_DEVICE_DETACHED);
        appContext.registerReceiver(usbReceiver, filter);
    }

    /**
     * Must follow registerUsbReceiver on the same context, because the platform throws
     * IllegalArgumentException for a receiver that is not registered.
     */
    public final void unregisterUsbReceiver() {
        appContext.unregisterReceiver(usbReceiver);
    }

    /**
     * Reads the field once into a local, so a concurrent disconnect that sets it to null cannot
     * break the loop. Callbacks run on the caller's thread, which is the main thread when
     * usbReceiver calls this.
     */
    public final void notifyDeviceStatus(final boolean isConnected) {
        CopyOnWriteArrayList<UsbDeviceStatusCallback> callbacks = this.usbDeviceStatusCallbacks;
        if (callbacks == null) {
            return;
        }
        for (UsbDeviceStatusCallback callback : callbacks) {
            callback.onDeviceAttachStateChanged(isConnected);
        }
    }

    /**
     * handleReceivedData calls this first for every packet, verified or not. category is the
     * endpoint type the data arrived on: 0 for control, 2 for bulk and 3 for interrupt, matching
     * the UsbConstants transfer types.
     */
    public final void notifyRawData(final byte[] value, final int category) {
        CopyOnWriteArrayList<UsbDeviceStatusCallback> callbacks = this.usbDeviceStatusCallbacks;
        if (callbacks == null) {
            return;
        }
        for (UsbDeviceStatusCallback callback : callbacks) {
            callback.onReceiveRawData(value, category);
        }
    }

    /**
     * Forwards an error code and message to every status callback on the caller's thread.
     */
    public final void notifyUsbError(final int errorCode, final String errorMsg) {
        CopyOnWriteArrayList<UsbDeviceStatusCallback> callbacks = this.usbDeviceStatusCallbacks;
        if (callbacks == null) {
            return;
        }
        for (UsbDeviceStatusCallback callback : callbacks) {
            callback.onError(errorCode, errorMsg);
        }
    }

    /**
     * 收到att命令返回后调用提示可以发下一个了
     */
    public final void notifyNextAttRequest() {
        // tryLock does not block, so the signal is sent only when no thread holds attLock at that
        // moment. The send thread releases the lock while inside await, which lets a response that
        // arrives during the wait signal it. If the lock is held, only a warning is logged and the
        // send thread waits on until its timeout.
        if (attLock.tryLock()) {
            try {
                attCondition.signal();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                attLock.unlock();
            }
        } else {
            Log.w(TAG, LogFormatter.format("Running Tips", "notify send next att request failed, try lock failed"));
        }
    }

    /**
     * 收到cmd命令返回后调用提示可以发下一个了
     */
    public final void notifyNextUsbCommand() {
        // Same pattern as notifyNextAttRequest, but for commandLock and the usb command send
        // thread.
        if (commandLock.tryLock()) {
            try {
                commandCondition.signal();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                commandLock.unlock();
            }
        } else {
            Log.w(TAG, LogFormatter.format("Running Tips", "notify send next usb command failed, try lock failed"));
        }
    }

    public int getConnectState() {
        return this.connectState;
    }

    /**
     * Handles an ATT error response for the pending request.
     */
    public final void handleAttResponse(byte[] value) {
        // An error packet needs at least 7 bytes. Byte 2 is the error opcode, byte 3 the opcode of
        // the failed request, bytes 4-5 the little-endian attribute handle and byte 6 the error
        // code. For example, bytes 01 0A 10 00 at offsets 2-5 give requestOpcode 0x0A and handle
        // 0x0010 = 16.
        if (pendingAttRequest != null) {
            if (value.length < 7) {
                Log.e(TAG, LogFormatter.format("Running Tips", "parse error att pdu failed, invalid length " + value.length));
                return;
            }
            ByteBuffer buffer = ByteBuffer.wrap(value);
            buffer.order(ByteOrder.LITTLE_ENDIAN);

            byte opcode = value[2];
            byte requestOpcode = buffer.get(3);
            short handle = buffer.getShort(4);
            byte errorCode = buffer.get(6);

            if (pendingAttRequest.getRequestCallback() != null) {
                pendingAttRequest.getRequestCallback().onErrorResponse(opcode, requestOpcode, handle, errorCode);
            }
            // Releases the ATT send thread after the error callback, so an error response ends the
            // request just as a normal response does.
            notifyNextAttRequest();
        } else {
            Log.e(TAG, LogFormatter.format("Running Tips", "parse error att pdu failed, Internal status exception"));
        }

    }

    public final void handleServerIndication(byte[] value) {
        // Passes the whole verified packet, header included, to every indication callback; nothing
        // is parsed here.
        CopyOnWriteArrayList<ServerIndicationCallback> callbacks = this.serverIndicationCallbacks;
        if (callbacks == null) {
            return;
        }

        for (ServerIndicationCallback onServerIndicationCallback : callbacks) {
            onServerIndicationCallback.onServerIndication(value);
        }
    }

    public final void handleServerNotification(byte[] value) {
        // Notifications go to the device status callbacks, so with no status callbacks registered
        // the packet is dropped before parsing.
        if (usbDeviceStatusCallbacks == null) {
            return;
        }
        if (value.length < 5) {
            Log.e(TAG, LogFormatter.format("Running Tips", "parse notification failed, invalid length " + value.length));
            return;
        }
        ByteBuffer byteBuffer = ByteBuffer.wrap(value);
        byteBuffer.order(ByteOrder.LITTLE_ENDIAN);

        // The handle sits at bytes 3-4 in little-endian order, right after the type, length and
        // opcode bytes.
        short eventHandle = byteBuffer.getShort(3);

        // Byte 1 counts the bytes after the two header bytes. Removing 3 for the opcode and the
        // 2-byte handle leaves the value length. Example: byte 1 = 9 gives 6 value bytes copied
        // from offset 5, which passes only if the packet has at least 11 bytes.
        int eventValueLen = (byteBuffer.get(1) & 0xFF) - 3;
        if (eventValueLen < 0 || eventValueLen > value.length - 5) {
            Log.e(TAG, LogFormatter.format("Running Tips", "parse notification failed, invalid value length " + eventValueLen));
            return;
        }
        byte[] mEventValue = new byte[eventValueLen];
        System.arraycopy(value, 5, mEventValue, 0, eventValueLen);

        for (UsbDeviceStatusCallback callback : this.usbDeviceStatusCallbacks) {
            callback.onServerNotification(eventHandle, mEventValue);
        }

    }

    /**
     * Routes by the ATT opcode at byte 2. Error responses and the three supported responses go to
     * the pending-request handlers, notifications and indications go to the listeners, and any
     * other opcode is dropped.
     */
    public final void dispatchAttPdu(byte[] packet) {
        byte opcode = packet[2];
        switch (opcode) {
            case 1: // error response
                handleAttResponse(packet);
                break;
            case 3: // exchange MTU response
            case 11: // read response
            case 19: // write response
                handleAttPduResponse(packet);
                break;
            case 27: // handle value notification
                handleServerNotification(packet);
                break;
            case 29: // handle value indication
                handleServerIndication(packet);
                break;
            default:
                break;
        }
    }

    /**
     * A response is accepted only when its opcode matches the kind of pending request, for example
     * opcode 11 while a ReadAttributeRequest is pending. A mismatched response is ignored without
     * a signal, so the send thread keeps waiting for a matching one or for its timeout.
     */
    public final void handleAttPduResponse(byte[] packet) {
        AttRequest pendingAttRequest = this.pendingAttRequest;
        if (pendingAttRequest != null) {
            byte opcode = packet[2];
            if (pendingAttRequest instanceof ExchangeMtuRequest) {
                if (opcode == 3) {
                    Log.i(TAG, LogFormatter.format("ExchangeMtuRequest", "has received server response"));
                    this.pendingAttRequest.parseResponse(packet);
                    notifyNextAttRequest();
                }
            } else if (pendingAttRequest instanceof ReadAttributeRequest) {
                if (opcode == 11) {
                    Log.i(TAG, LogFormatter.format("ReadAttributeRequest", "has received server response"));
                    this.pendingAttRequest.parseResponse(packet);
                    notifyNextAttRequest();
                }
            } else if (pendingAttRequest instanceof WriteAttributeRequest) {
                if (opcode == 19) {
                    Log.i(TAG, LogFormatter.format("WriteAttributeRequest", "has received server response"));
                    this.pendingAttRequest.parseResponse(packet);
                    notifyNextAttRequest();
                }
            }
        } else {
            Log.e(TAG, LogFormatter.format("Running Tips", "parse received att pdu failed, Internal status exception"));
        }
    }


    /**
     * Synchronized on the connector, so packets from the control and endpoint listeners are
     * handled one at a time and never overlap writeToEndpoint or writeViaControlEndpoint. Byte 0
     * is the packet type and byte 1 the payload length; the frame length adds the two header
     * bytes. Example: a 255-byte read whose byte 1 is 5 gives len 7, and only those 7 bytes are
     * kept, which drops the buffer padding.
     */
    public final synchronized void handleReceivedData(byte[] packet, int endpointIndex) {
        notifyRawData(packet, endpointIndex);
        String type = endpointTypeName(endpointIndex);
        byte type2 = packet[0];
        int len = packet.length > 1 ? (packet[1] & 0xFF) + 2 : 0; // packet type

        // A one-byte packet gets len 0 and fails this check. A length byte that claims more than
        // was received also fails, so truncated frames and unknown type bytes are only logged.
        if (PduVerifier.isValid(type2) && len > 2 && len <= packet.length) {
            byte[] pack = new byte[len];
            System.arraycopy(packet, 0, pack, 0, len);
            Log.i(TAG, LogFormatter.format("Running Tips", "receive data (" + type + " in,"
                    + " Verified, len = " + len + "): " + HexUtils.toHexString(pack)));
            // Types 4 and 5 carry events for handleHciEvent and types 16 to 19 carry ATT PDUs.
            // Verified packets of any other type are logged and otherwise dropped.
            switch (type2) {
                case 4:
                case 5:
                    handleHciEvent(pack);
                    break;
                case 16:
                    //store。得到返回的AttPDU內容
                case 17:
                case 18:
                case 19:
                    dispatchAttPdu(pack);
                    break;
                default:
                    break;
            }
        } else {
            Log.e(TAG, LogFormatter.format("Running Tips", "receive data (" + type + " in,"
                    + " Unverified, len = " + packet.length + "): " + HexUtils.toHexString(packet)));
        }
    }

    public final void handleHciEvent(byte[] packet) {
        // Byte 2 is the event code. 14 marks a completion for the pending usb command, per the
        // inline comment. -1 is 0xFF read as a signed byte and carries connection events.
        byte eventCode = packet[2];
        switch (eventCode) {
            case 14:
                //收到Cmd返回包
                handleCommandCompleted(packet);
                break;
            case -1:
                handleConnectionEvent(packet);
                break;
            default:
                break;
        }
    }

    /**
     * Needs at least 8 bytes. Bytes 5-6 hold a little-endian value compared with the pending
     * command's getResult(), and byte 7 holds a status. Only a match parses the response and
     * releases the command send thread; other completions are ignored. For
     * SetEndpointEnableCommand, a status of 0 also sets dataTransferEnabled.
     */
    public final void handleCommandCompleted(byte[] packet) {
        if (packet.length < 8) {
            return;
        }
        if (pendingUsbCommand != null) {
            ByteBuffer buffer = ByteBuffer.wrap(packet);
            buffer.order(ByteOrder.LITTLE_ENDIAN);

            short result = buffer.getShort(5);
            if (result == pendingUsbCommand.getResult()) {
                Log.i(TAG, LogFormatter.format(pendingUsbCommand.getClass().getSimpleName(), "has received usb command completed event"));
                if (pendingUsbCommand instanceof SetEndpointEnableCommand
                        && buffer.get(7) == 0x00) {
                    dataTransferEnabled = true;
                }
                pendingUsbCommand.parseResponse(packet);
                notifyNextUsbCommand();
            }
        } else {
            Log.e(TAG, LogFormatter.format("Running Tips", "parse usb cmd failed, Internal status exception"));
        }
    }

    public final void handleConnectionEvent(byte[] packet) {
        // Byte 4 selects the event: 34 reports that the link connected and 35 that it
        // disconnected; other values are ignored.
        if (packet.length < 5) {
            return;
        }
        if (packet[4] == 34) {
            CopyOnWriteArrayList<UsbDeviceStatusCallback> callbacks = this.usbDeviceStatusCallbacks;
            if (callbacks != null) {
                for (UsbDeviceStatusCallback callback : callbacks) {
                    callback.onConnectionStateChanged(true);
                }
            }
        } else if (packet[4] == 35) {
            // On disconnection, queued ATT traffic is filtered and the ATT send thread is
            // signalled so it can stop waiting for a reply that will not come. Only then do the
            // callbacks hear of it.
            filterAttRequestQueue();
            notifyNextAttRequest();
            CopyOnWriteArrayList<UsbDeviceStatusCallback> callbacks = this.usbDeviceStatusCallbacks;
            if (callbacks != null) {
                for (UsbDeviceStatusCallback callback : callbacks) {
                    callback.onConnectionStateChanged(false);
                }
            }
        }
    }

    // Drops queued ATT requests of packet types 16-19, keeping all others
    public final void filterAttRequestQueue() {
        // Builds a new queue of the requests that are kept and swaps it into the field. A null or
        // empty queue is left as it is.
        if (attRequestQueue == null) {
            return;
        }
        if (attRequestQueue.size() > 0) {
            LinkedBlockingQueue<AttRequest> llQueue = new LinkedBlockingQueue<>();
            for (AttRequest request : attRequestQueue) {
                switch (request.packetType) {
                    case 16:
                    case 17:
                    case 18:
                    case 19:
                        break;
                    default: // other special request
                        llQueue.add(request);
                        break;
                }
            }
            attRequestQueue = llQueue;
        }
    }

    public final void clearAttRequestQueue() {
        if (attRequestQueue != null) {
            attRequestQueue.clear();
        }

    }

    public final void clearUsbCommandQueue() {
        if (usbCommandQueue != null) {
            usbCommandQueue.clear();
        }
    }

    /**
     * Empties and drops all three callback lists, so after a disconnect callers must register
     * again before they receive any events.
     */
    private void clearAllRegisterCallback() {
        if (serverNotificationCallbacks != null) {
            serverNotificationCallbacks.clear();
            serverNotificationCallbacks = null;
        }

        if (serverIndicationCallbacks != null) {
            serverIndicationCallbacks.clear();
            serverIndicationCallbacks = null;
        }

        if (usbDeviceStatusCallbacks != null) {
            usbDeviceStatusCallbacks.clear();
            usbDeviceStatusCallbacks = null;
        }
    }


    /**
     * interrupt ends the thread while it is blocked in take or await, since both throw
     * InterruptedException and the loop then breaks. The queue is then cleared and dropped, so
     * sendRequest refuses ATT requests until startAttSendThread runs again.
     */
    public final void stopAttSendThread() {
        if (attSendThread != null) {
            attSendThread.interrupt();
            attSendThread = null;
        }
        if (attRequestQueue != null) {
            attRequestQueue.clear();
            attRequestQueue = null;
        }
    }

    /**
     * Same teardown as stopAttSendThread, but for the usb command thread and its queue.
     */
    public final void stopUsbCommandThread() {
        if (usbCommandSendThread != null) {
            usbCommandSendThread.interrupt();
            usbCommandSendThread = null;
        }
        if (usbCommandQueue != null) {
            usbCommandQueue.clear();
            usbCommandQueue = null;
        }
    }

    /**
     * shutdown lets write commands already submitted finish but rejects new ones. The field is
     * cleared so that sendWriteCommand logs instead of submitting.
     */
    public final void shutdownUsbExecutor() {
        if (usbExecutor != null) {
            usbExecutor.shutdown();
            usbExecutor = null;
        }
    }

    /**
     * Does nothing without an open connection. Each released interface field is cleared, so a
     * second call does no work. disconnect and the setup failure paths call it before
     * closeConnection.
     */
    public final void releaseInterfaces() {
        if (usbDeviceConnection == null) {
            return;
        }
        if (bulkInInterface != null) {
            usbDeviceConnection.releaseInterface(bulkInInterface);
            bulkInInterface = null;
        }
        if (bulkOutInterface != null) {
            usbDeviceConnection.releaseInterface(bulkOutInterface);
            bulkOutInterface = null;
        }
        if (interruptInInterface != null) {
            usbDeviceConnection.releaseInterface(interruptInInterface);
            interruptInInterface = null;
        }
        if (interruptOutInterface != null) {
            usbDeviceConnection.releaseInterface(interruptOutInterface);
            interruptOutInterface = null;
        }
    }

    public final void closeConnection() {
        if (usbDeviceConnection != null) {
            usbDeviceConnection.close();
            usbDeviceConnection = null;
        }
    }


    /**
     * Only clears the flag and the field; the thread is not interrupted and exits the next time it
     * checks its loop condition.
     */
    public final void stopEndpointListener() {
        if (endpointListener != null) {
            endpointListening = false;
            endpointListener = null;
        }
    }

    /**
     * Like stopEndpointListener, this only clears the flag and the field, and the control thread
     * leaves its loop on its next check.
     */
    public final void stopControlListener() {
        if (controlListener != null) {
            controlListening = false;
            controlListener = null;
        }
    }

    /**
     * Creates the queue before the thread so the thread's first take finds it. Both steps are
     * skipped when already present, so repeated calls keep a single thread.
     */
    public final void startAttSendThread() {
        if (attRequestQueue == null) {
            attRequestQueue = new LinkedBlockingQueue<>();
        }

        if (attSendThread == null) {
            attSendThread = new AttRequestSendThread();
            attSendThread.start();
        }
    }

    /**
     * The work queue is unbounded, so the pool never saturates and AbortPolicy rejects tasks only
     * after shutdown.
     */
    public final void createUsbExecutor() {
        if (usbExecutor == null) {
            LinkedBlockingQueue mQueue = new LinkedBlockingQueue();
            usbExecutor = new ThreadPoolExecutor(MAX_POOL_THREADS, MAX_POOL_THREADS, THREAD_KEEP_ALIVE_MS,
                    TimeUnit.MILLISECONDS, mQueue, new ThreadPoolExecutor.AbortPolicy());
        }
    }

    public final void startUsbCommandThread() {
        if (usbCommandQueue == null) {
            usbCommandQueue = new LinkedBlockingQueue<>();
        }
        if (usbCommandSendThread == null) {
            usbCommandSendThread = new UsbCommandSendThread();
            usbCommandSendThread.start();
        }
    }

    /**
     * The flag is set before the thread starts so its first loop check passes. A second call while
     * a listener exists does nothing, even for another endpoint type.
     */
    public final void startEndpointListener(@UsbConnectorMarker int type) {
        if (endpointListener == null) {
            endpointListening = true;
            endpointListener = new EndpointListenerThread(type);
            endpointListener.start();
        }
    }

    public final void startControlListener() {
        if (controlListener == null) {
            controlListening = true;
            controlListener = new ControlEndpointListenerThread();
            controlListener.start();
        }
    }

    /**
     * Stops the senders first, then the listeners, then clears the pending requests and state
     * before it releases interfaces and closes the connection; it forgets all callbacks last.
     * connect2 calls it when switching devices and usbReceiver calls it on detach.
     */
    public synchronized void disconnect() {
        Log.e(TAG, LogFormatter.format("Running Tips", "call disConnect()"));
        stopAttSendThread();
        shutdownUsbExecutor();
        stopUsbCommandThread();
        stopEndpointListener();
        stopControlListener();
        usbDevice = null;
        pendingAttRequest = null;
        pendingUsbCommand = null;
        connectState = STATE_DISCONNECTED;
        dataTransferEnabled = false;
        releaseInterfaces();
        closeConnection();
        clearAllRegisterCallback();
    }

    /**
     * Returns -100 for null, otherwise the result of setupDevice2. usbDevice stays set even when
     * setup fails, so connect2 resets it on failure.
     */
    public final int setUsbDevice2(UsbDevice device) {
        Log.i(TAG, LogFormatter.format("Init Usb Connector", "call setUsbDevice()"));
        if (device == null) {
            Log.e(TAG, LogFormatter.format("Init Usb Connector", "set usb device failed, params can not be null"));
            return -100;
        }
        this.usbDevice = device;
        return setupDevice2();
    }

    /**
     * Returns 0, -101 without a UsbManager, -103 without a device, -104 without permission, -105
     * when no bulk or interrupt in endpoint exists, -106 when openDevice fails and -108 when an
     * interface cannot be claimed.
     */
    public final int setupDevice2() {
        Log.i(TAG, LogFormatter.format("Init Usb Connector", "call setupDevice() ..."));
        if (usbManager == null) {
            Log.e(TAG, LogFormatter.format("Init Usb Connector", "setup failed, can not get usbManager"));
            return -101;
        }

        if (usbDevice == null) {
            Log.e(TAG, LogFormatter.format("Init Usb Connector", "setup failed, can not found specified usb device"));
            return -103;
        }

        if (!usbManager.hasPermission(usbDevice)) {
            Log.e(TAG, LogFormatter.format("Init Usb Connector", "setup failed, device has not been authorize"));
            return -104;
        }

        // Resets the endpoint and interface fields before the scan, so nothing from a previous
        // device survives it.
        bulkInEndpoint = null;
        bulkOutEndpoint = null;
        interruptInEndpoint = null;
        interruptOutEndpoint = null;

        UsbInterface anInterface;
        bulkInInterface = null;
        bulkOutInterface = null;
        interruptInInterface = null;
        interruptOutInterface = null;
        UsbEndpoint endpoint;
        for (int i = 0; i < usbDevice.getInterfaceCount(); i++) {
            anInterface = usbDevice.getInterface(i);
            for (int j = 0; j < anInterface.getEndpointCount(); j++) {
                endpoint = anInterface.getEndpoint(j);
                // This scan collects only bulk and interrupt endpoints. The control send and
                // listen paths use the connection directly through controlTransfer.
                if (endpoint.getType() == UsbConstants.USB_ENDPOINT_XFER_BULK) {
                    if (endpoint.getDirection() == UsbConstants.USB_DIR_IN) {
                        bulkInEndpoint = endpoint;
                        bulkInInterface = anInterface;
                        Log.i(TAG, LogFormatter.format("Init Usb Connector", "The bulk in endpoint has been found"));
                    } else {
                        bulkOutEndpoint = endpoint;
                        bulkOutInterface = anInterface;
                        Log.i(TAG, LogFormatter.format("Init Usb Connector", "The bulk out endpoint has been found"));
                    }
                }
                if (endpoint.getType() == UsbConstants.USB_ENDPOINT_XFER_INT) {
                    if (endpoint.getDirection() == UsbConstants.USB_DIR_IN) {
                        interruptInEndpoint = endpoint;
                        interruptInInterface = anInterface;
                        Log.i(TAG, LogFormatter.format("Init Usb Connector", "The interrupt in endpoint has been found"));
                    } else {
                        interruptOutEndpoint = endpoint;
                        interruptOutInterface = anInterface;
                        Log.i(TAG, LogFormatter.format("Init Usb Connector", "The interrupt out endpoint has been found"));
                    }
                }
            }
        }

        // Only an input endpoint is required here; connect2 checks later for a missing output
        // endpoint.
        if (bulkInEndpoint == null && interruptInEndpoint == null) {
            Log.e(TAG, LogFormatter.format("Init Usb Connector", "setup failed, can not found usb input endpoint"));
            return -105;
        } else {
            Log.i(TAG, LogFormatter.format("Init Usb Connector", "The required endpoint has been found"));
        }

        usbDeviceConnection = usbManager.openDevice(usbDevice);
        if (usbDeviceConnection == null) {
            Log.e(TAG, LogFormatter.format("Init Usb Connector", "setup failed, can not open the usb connection"));
            return -106;
        }

        // Passing true as force asks the system to detach any kernel driver bound to the
        // interface. On any claim failure, the interfaces claimed so far are released and the
        // connection is closed, so a failed setup leaves no open connection.
        if (bulkOutInterface != null) {
            if (!usbDeviceConnection.claimInterface(bulkOutInterface, true)) {
                Log.e(TAG, LogFormatter.format("Init Usb Connector", "setup failed, claim bulk out interface failed"));
                releaseInterfaces();
                closeConnection();
                return -108;
            }
        }

        if (bulkInInterface != null) {
            if (!usbDeviceConnection.claimInterface(bulkInInterface, true)) {
                Log.e(TAG, LogFormatter.format("Init Usb Connector", "setup failed, claim bulk in interface failed"));
                releaseInterfaces();
                closeConnection();
                return -108;
            }
        }

        if (interruptOutInterface != null) {
            if (!usbDeviceConnection.claimInterface(interruptOutInterface, true)) {
                Log.e(TAG, LogFormatter.format("Init Usb Connector", "setup failed, claim interrupt out interface failed"));
                releaseInterfaces();
                closeConnection();
                return -108;
            }
        }

        if (interruptInInterface != null) {
            if (!usbDeviceConnection.claimInterface(interruptInInterface, true)) {
                Log.e(TAG, LogFormatter.format("Init Usb Connector", "setup failed, claim interrupt in interface failed"));
                releaseInterfaces();
                closeConnection();
                return -108;
            }
        }

        return 0;
    }

    /**
     * Write commands bypass the queues and the response wait. Each one is prepared and written on
     * an executor thread, so several may be in flight at once. Without an executor, before
     * connect2 or after disconnect, the command is dropped with a log.
     */
    public synchronized void sendWriteCommand(WriteAttributeCommand writeAttributeCommand) {
        if (writeAttributeCommand == null) {
            Log.e(TAG, LogFormatter.format("Send Write Command", "send command failed, argus can not be null"));
            return;
        }
        if (usbExecutor != null) {
            Log.d(TAG, "prepare to execute WriteAttributesCommandRunnable");
            WriteAttributeCommandRunnable commandRunnable = new WriteAttributeCommandRunnable(writeAttributeCommand);
            usbExecutor.execute(commandRunnable);
        } else {
            Log.e(TAG, LogFormatter.format("Send Write Command", "send command failed, connection has not been established"));
        }
    }

    /**
     * ATT requests and usb commands go onto their queues, and the send threads later send them one
     * at a time. The return value is the offer result, which is true for these unbounded queues; a
     * null queue means no connection and gives false. A request of any other type returns true
     * without being sent.
     */
    public synchronized boolean sendRequest(BaseRequest request) {
        if (request == null) {
            Log.e(TAG, LogFormatter.format("Running Tips", "send request failed, request can not be null"));
            return false;
        }

        if (request instanceof AttRequest) {
            LinkedBlockingQueue<AttRequest> queue = attRequestQueue;
            if (queue == null) {
                Log.e(TAG, LogFormatter.format("Running Tips", "send request failed, connection has not been established"));
                return false;
            }

            return queue.offer((AttRequest) request);
        } else if (request instanceof NatRequest) {

            if (usbCommandQueue == null) {
                Log.e(TAG, LogFormatter.format("Running Tips", "send request failed, connection has not been established"));
                return false;
            }

            // An enable command that arrives after data transfer is already enabled is not queued.
            // Its DoneCallback fires at once on the caller's thread and true is returned.
            if (request instanceof SetEndpointEnableCommand && dataTransferEnabled) {
                DoneCallback callback = ((SetEndpointEnableCommand) request).getEndpointEnableCommandCallback();
                if (callback != null) {
                    callback.onDone();
                }
                Log.w(TAG, LogFormatter.format("Running Tips", "data transfer is enable, no need call again"));
                return true;
            }

            return usbCommandQueue.offer((NatRequest) request);
        }
        return true;
    }

    /**
     * Uses the same endpoint choice as the send threads. With an explicit bulk or interrupt
     * setting and no such endpoint, the command is not sent and no callback fires.
     */
    public class WriteAttributeCommandRunnable implements Runnable {
        public WriteAttributeCommand command;

        public WriteAttributeCommandRunnable(WriteAttributeCommand command) {
            this.command = command;
        }

        @Override
        public void run() {
            // Builds the bytes before the write, since both write paths read them through
            // getSendData.
            command.prepareRequest();
            if (selectSendEndpointType == ENDPOINT_AUTO_SELECT) {
                if (bulkOutEndpoint != null) {
                    writeToEndpoint(command, UsbConstants.USB_ENDPOINT_XFER_BULK);
                } else if (interruptOutEndpoint != null) {
                    writeToEndpoint(command, UsbConstants.USB_ENDPOINT_XFER_INT);
                } else {
                    writeViaControlEndpoint(command);
                }
            } else if (selectSendEndpointType == UsbConstants.USB_ENDPOINT_XFER_BULK) {
                if (bulkOutEndpoint != null) {
                    writeToEndpoint(command, UsbConstants.USB_ENDPOINT_XFER_BULK);
                }
            } else if (selectSendEndpointType == UsbConstants.USB_ENDPOINT_XFER_INT) {
                if (interruptOutEndpoint != null) {
                    writeToEndpoint(command, UsbConstants.USB_ENDPOINT_XFER_INT);
                }
            } else {
                writeViaControlEndpoint(command);
            }
        }
    }

    /**
     * Sends one ATT request at a time. It holds attLock while taking and writing, then await
     * releases the lock until a response handler signals or 30 seconds pass. A timeout calls
     * onReceiveTimeout and clears every queued ATT request, so callers must resend them.
     */
    public class AttRequestSendThread extends Thread {

        @Override
        public void run() {
            super.run();
            Log.i(TAG, LogFormatter.format("Running Tips", "start send att request data..."));
            while (!isInterrupted()) {
                // The lock is taken before take(), so while the queue is empty this thread holds
                // attLock, and a tryLock in notifyNextAttRequest fails during that time.
                attLock.lock();
                try {
                    AttRequest mSaveRequest;
                    mSaveRequest = attRequestQueue.take();

                    // Resetting the state and the stored response lets one request object be
                    // queued again; prepareRequest then rebuilds its send bytes.
                    mSaveRequest.resetState();
                    mSaveRequest.clearResponse();
                    mSaveRequest.prepareRequest();

                    boolean mIsWaitingResponse = true;
                    String mRequestName = mSaveRequest.getClass().getSimpleName();
                    RequestCallback callback = mSaveRequest.getRequestCallback();

                    // With a bulk or interrupt setting and no such endpoint, nothing is written,
                    // yet the thread still waits for a response until the timeout.
                    if (selectSendEndpointType == ENDPOINT_AUTO_SELECT) {
                        if (bulkOutEndpoint != null) {
                            writeToEndpoint(mSaveRequest, UsbConstants.USB_ENDPOINT_XFER_BULK);
                        } else if (interruptOutEndpoint != null) {
                            writeToEndpoint(mSaveRequest, UsbConstants.USB_ENDPOINT_XFER_INT);
                        } else {
                            writeViaControlEndpoint(mSaveRequest);
                        }
                    } else if (selectSendEndpointType == UsbConstants.USB_ENDPOINT_XFER_BULK) {
                        if (bulkOutEndpoint != null) {
                            writeToEndpoint(mSaveRequest, UsbConstants.USB_ENDPOINT_XFER_BULK);
                        }
                    } else if (selectSendEndpointType == UsbConstants.USB_ENDPOINT_XFER_INT) {
                        if (interruptOutEndpoint != null) {
                            writeToEndpoint(mSaveRequest, UsbConstants.USB_ENDPOINT_XFER_INT);
                        }
                    } else {
                        writeViaControlEndpoint(mSaveRequest);
                    }

                    // wait response
                    mIsWaitingResponse = attCondition.await(ATT_RESPONSE_TIMEOUT_S, TimeUnit.SECONDS);
                    // await returns false only when the time elapses without a signal; a signal
                    // from a response handler returns true and the loop takes the next request.
                    if (!mIsWaitingResponse) {
                        Log.e(TAG, LogFormatter.format(mRequestName, "receive server response timeout"));
                        if (callback != null) {
                            callback.onReceiveTimeout();
                        }
                        clearAttRequestQueue();
                    }
                } catch (InterruptedException e) {
                    // Interrupt from stopAttSendThread lands here through take or await; the
                    // finally block still releases the lock before the loop exits.
                    Log.e(TAG, LogFormatter.format("Running Tips", "stop send att request thread."));
                    break;
                } finally {
                    attLock.unlock();
                }
            }
        }
    }

    /**
     * Loop flag for ControlEndpointListenerThread; startControlListener sets it and
     * stopControlListener clears it.
     */
    public volatile boolean controlListening = true;

    /**
     * Polls the device with a control transfer read of up to 255 bytes and a 1 ms timeout. A
     * failed or empty read loops straight back without sleeping. Each successful read is trimmed
     * to its length, handled with category 0, and followed by a 20 ms pause.
     */
    public class ControlEndpointListenerThread extends Thread {

        @Override
        public void run() {
            super.run();
            Log.i(TAG, LogFormatter.format("Running Tips", "start listening for control endpoint data..."));
            while (controlListening) {
                byte[] requestData = new byte[MAX_PACKET_LENGTH];
                int length = 0;
                try {
                    // An exception, for example with no open connection, is printed and leaves
                    // length at 0, so that pass counts as a failed read.
                    length = usbDeviceConnection.controlTransfer(0xC0, 0x01, 0, 0, requestData, MAX_PACKET_LENGTH, 1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (length <= 0) {
                    Log.e(TAG, LogFormatter.format("Running Tips", "receive data on control endpoint failed, " + length));
                    continue;
                }
                byte[] receivedData = new byte[length];
                System.arraycopy(requestData, 0, receivedData, 0, length);
                handleReceivedData(receivedData, 0);
                try {
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            Log.e(TAG, LogFormatter.format("Running Tips", "stop listening control endpoint thread"));
        }


    }

    /**
     * Sends synchronously and pads the data with zeros to a fixed 255-byte control transfer, so
     * send data longer than that makes System.arraycopy throw. Unlike the endpoint path, success
     * is known at once here, so the pending request is set and callbacks fire before returning.
     * -109 is the failure code passed to onSendFailed.
     */
    public final synchronized void writeViaControlEndpoint(Object object) {
        String simpleName = object.getClass().getSimpleName();
        Log.i(TAG, LogFormatter.format(simpleName, "write data to (control endpoint) ..."));
        if (usbDeviceConnection == null) {
            Log.e(TAG, LogFormatter.format(simpleName, "write data to (control endpoint) failed, connection has not been established"));
            return;
        }
        byte[] value;
        if (object instanceof AttRequest) {
            value = ((AttRequest) object).getSendData();
        } else if (object instanceof NatRequest) {
            value = ((NatRequest) object).getSendData();
        } else {
            // Any object that is not a request or command is cast to BaseWriteAttributeCommand, so
            // only these three kinds may be passed in.
            value = ((BaseWriteAttributeCommand) object).getSendData();
        }

        byte[] byteArray3 = new byte[MAX_PACKET_LENGTH];
        System.arraycopy(value, 0, byteArray3, 0, value.length);
        Log.i(TAG, LogFormatter.format(simpleName, "write data (control endpoint, len = " + MAX_PACKET_LENGTH + ") hex string: " + HexUtils.toHexString(byteArray3)));

        int result = usbDeviceConnection.controlTransfer(0x40, 0x01, 0, 0, byteArray3, MAX_PACKET_LENGTH, 1);

        if (result < 0) {
            Log.e(TAG, LogFormatter.format(simpleName, "write data to (control endpoint) failed, controlTransfer() failed"));
        } else {
            Log.e(TAG, LogFormatter.format(simpleName, "write data to (control endpoint) success"));
            // Only a successful transfer makes the object pending, so a failed write never leaves
            // a response handler waiting on it.
            if (object instanceof AttRequest) {
                pendingAttRequest = (AttRequest) object;
            } else if (object instanceof NatRequest) {
                pendingUsbCommand = (NatRequest) object;
            }
        }


        if (object instanceof AttRequest) {
            RequestCallback callback = ((AttRequest) object).getRequestCallback();
            if (callback == null) {
                return;
            }
            if (result < 0) {
                callback.onSendFailed(-109);
            } else {
                callback.onSendSuccess();
            }
        } else if (object instanceof NatRequest) {
            RequestCallback callback = ((NatRequest) object).getRequestCallback();
            if (callback == null) {
                return;
            }
            if (result < 0) {
                callback.onSendFailed(-109);
            } else {
                callback.onSendSuccess();
            }
        } else {
            WriteAttributeCommandCallback callback = ((BaseWriteAttributeCommand) object).getWriteAttributeCommandCallback();
            if (callback == null) {
                return;
            }
            if (result < 0) {
                callback.onSendFailed(-109);
            } else {
                callback.onSendSuccess();
            }
        }
    }

    /**
     * Loop flag for EndpointListenerThread; the loop also requires endpointListener to still point
     * at that thread.
     */
    public volatile boolean endpointListening = true;

    /**
     * 非控制端点数据监听线程
     */
    public class EndpointListenerThread extends Thread {

        public String endpointName;
        public UsbEndpoint endpoint;

        /**
         * Any type other than bulk selects the interrupt in endpoint, and endpointName is used
         * only in log text. The endpoint is read once here, so the thread keeps reading from it
         * even if setup runs again.
         */
        public EndpointListenerThread(@UsbConnectorMarker int type) {
            endpointName = endpointTypeName(type);
            if (type == UsbConstants.USB_ENDPOINT_XFER_BULK) {
                endpoint = getBulkInEndpoint();
            } else {
                endpoint = getInterruptInEndpoint();
            }
        }

        @Override
        public void run() {
            super.run();
            Log.i(TAG, LogFormatter.format("Running Tips", "start listening for " + endpointName + " in endpoint data..."));
            UsbBulkRequest request = null;
            while (endpointListening && endpointListener == this) {
                // A 255-byte read is queued whenever none is pending. requestWait() returns whichever
                // request on this connection completes, including out transfers queued by
                // writeToEndpoint, so the endpoint decides how the result is handled.
                if (request == null) {
                    request = new UsbBulkRequest();
                    ByteBuffer byteBuffer;
                    byteBuffer = ByteBuffer.allocate(MAX_PACKET_LENGTH);
                    request.initialize(getUsbDeviceConnection(), endpoint);
                    request.setClientData(byteBuffer);
                    boolean queued;
                    // From Android O, queue(ByteBuffer) reads up to the buffer's remaining space;
                    // older versions need the explicit length. A failed queue leaves request null,
                    // so the next loop tries again.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        queued = request.queue(byteBuffer);
                    } else {
                        queued = request.queue(byteBuffer, MAX_PACKET_LENGTH);
                    }
                    if (!queued) {
                        request = null;
                    }
                }
                UsbRequest r = null;
                try {
                    // requestWait blocks until any queued request on this connection completes. An
                    // exception is printed and treated like a null result.
                    r = getUsbDeviceConnection().requestWait();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // There is no pause on failure; the loop waits again right away.
                if (r == null) {
                    Log.d(TAG, LogFormatter.format("Running Tips", "listen " + endpointName + "in thread receive a error result"));
                    continue;
                }
                // Client data tells the two cases apart: out transfers carry the request object
                // set in writeToEndpoint, and in transfers carry the ByteBuffer set above.
                Object receivedObj = r.getClientData();
                UsbEndpoint usbEndpoint = r.getEndpoint();
                // Endpoints are compared by identity with the current fields. A completion on any
                // other endpoint is neither dispatched nor resets request, and is only closed.
                if (usbEndpoint == getBulkOutEndpoint() || usbEndpoint == getInterruptOutEndpoint()) {
                    String endpointName;
                    if (usbEndpoint == getBulkOutEndpoint()) {
                        endpointName = "bulk";
                    } else {
                        endpointName = "interrupt";
                    }
                    byte[] mValue;
                    if (receivedObj instanceof AttRequest) {
                        AttRequest successRequest = (AttRequest) receivedObj;
                        mValue = successRequest.getSendData();
                        // The pending request is set here, when the write actually completes
                        // rather than when it is queued, so the response handlers can match the
                        // device's reply against it.
                        pendingAttRequest = successRequest;
                    } else if (receivedObj instanceof NatRequest) {
                        NatRequest successRequest = (NatRequest) receivedObj;
                        mValue = successRequest.getSendData();
                        pendingUsbCommand = successRequest;
                    } else {
                        mValue = ((BaseWriteAttributeCommand) receivedObj).getSendData();
                    }
                    String requestName = receivedObj.getClass().getSimpleName();
                    String hexString = HexUtils.toHexString(mValue);
                    Log.i(TAG, LogFormatter.format(requestName, "write data (" + endpointName + " out, len = " + mValue.length + ") hex string: " + hexString));
                    Log.i(TAG, LogFormatter.format(requestName, "write data to (" + endpointName + " out) success"));

                    if (receivedObj instanceof AttRequest) {
                        RequestCallback callback = ((AttRequest) receivedObj).getRequestCallback();
                        if (callback != null) {
                            callback.onSendSuccess();
                        }
                    } else if (receivedObj instanceof NatRequest) {
                        RequestCallback callback = ((NatRequest) receivedObj).getRequestCallback();
                        if (callback != null) {
                            callback.onSendSuccess();
                        }
                    } else {
                        WriteAttributeCommandCallback callback = ((BaseWriteAttributeCommand) receivedObj).getWriteAttributeCommandCallback();
                        if (callback != null) {
                            callback.onSendSuccess();
                        }
                    }
                } else if (usbEndpoint == getBulkInEndpoint()
                        || usbEndpoint == getInterruptInEndpoint()) {
                    // Clearing request makes the next iteration queue a fresh read. The whole
                    // 255-byte backing array is passed on, and handleReceivedData trims it using
                    // the length byte.
                    request = null;
                    byte[] array = ((ByteBuffer) receivedObj).array();
                    if (usbEndpoint == getBulkInEndpoint()) {
                        handleReceivedData(array, 2);
                    } else {
                        handleReceivedData(array, 3);
                    }
                }
                // Closing frees the completed request's native resources; a read is replaced by a
                // new UsbBulkRequest on the next loop.
                r.close();
            }
            Log.e(TAG, LogFormatter.format("Running Tips", "stop listening " + endpointName + " in thread"));
        }
    }

    /**
     * Queues the data asynchronously and returns at once. EndpointListenerThread sees the
     * completion through requestWait and reports onSendSuccess there. Only a failed queue is
     * reported here, with -113 for requests and -115 for write commands. As on the control path,
     * shorter data is padded with zeros to 255 bytes and longer data makes arraycopy throw.
     */
    public final synchronized void writeToEndpoint(Object object, int type) {
        String typeStr = endpointTypeName(type);
        String requestName = object.getClass().getSimpleName();
        Log.i(TAG, LogFormatter.format(requestName, "write data to (" + typeStr + " out) ..."));
        if (usbDeviceConnection == null) {
            Log.i(TAG, LogFormatter.format(requestName, "write data to (" + typeStr + " out) failed, connection has not been established"));
            return;
        }
        UsbEndpoint mOutEndpoint;
        // Any type other than bulk uses the interrupt out endpoint.
        if (type == UsbConstants.USB_ENDPOINT_XFER_BULK) {
            mOutEndpoint = bulkOutEndpoint;
        } else {
            mOutEndpoint = interruptOutEndpoint;
        }
        byte[] value;
        if (object instanceof AttRequest) {
            value = ((AttRequest) object).getSendData();
        } else if (object instanceof NatRequest) {
            value = ((NatRequest) object).getSendData();
        } else {
            value = ((BaseWriteAttributeCommand) object).getSendData();
        }
        byte[] bytesArray = new byte[MAX_PACKET_LENGTH];
        System.arraycopy(value, 0, bytesArray, 0, value.length);

        ByteBuffer byteBuffer;
        byteBuffer = ByteBuffer.wrap(bytesArray);
        byteBuffer.order(ByteOrder.LITTLE_ENDIAN);

        boolean result;
        UsbBulkRequest usbBulkRequest = new UsbBulkRequest();
        // Attaches the request object as client data so the listener can recover it when this
        // transfer completes.
        usbBulkRequest.setClientData(object);
        usbBulkRequest.initialize(usbDeviceConnection, mOutEndpoint);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            result = usbBulkRequest.queue(byteBuffer);
        } else {
            result = usbBulkRequest.queue(byteBuffer, MAX_PACKET_LENGTH);
        }

        if (!result) {
            if (object instanceof AttRequest) {
                RequestCallback callback = ((AttRequest) object).getRequestCallback();
                if (callback != null) {
                    callback.onSendFailed(-113);
                }
            } else if (object instanceof NatRequest) {
                RequestCallback callback = ((NatRequest) object).getRequestCallback();
                if (callback != null) {
                    callback.onSendFailed(-113);
                }
            } else {
                WriteAttributeCommandCallback callback = ((BaseWriteAttributeCommand) object).getWriteAttributeCommandCallback();
                if (callback != null) {
                    callback.onSendFailed(-115);
                }
            }
            Log.e(TAG, LogFormatter.format(requestName, "write data to (" + typeStr + " out) failed, queue failed"));
        }
    }

    /**
     * Mirrors AttRequestSendThread for usb commands with a 5-second wait. On timeout it only
     * reports onReceiveTimeout and moves on to the next command, leaving the queue intact.
     */
    public class UsbCommandSendThread extends Thread {

        @Override
        public void run() {
            super.run();
            Log.i(TAG, LogFormatter.format("Running Tips", "start send usb command data..."));
            while (!isInterrupted()) {
                commandLock.lock();
                try {
                    Log.d(TAG, "mSaveUsbRequestCacheQueue.take()");
                    NatRequest mSaveRequest = usbCommandQueue.take();

                    if (mSaveRequest == null) {
                        Log.d(TAG, "mSaveUsbRequestCacheQueue.take == null");
                        continue;
                    }

                    // Resetting the state and the stored response lets a command object be reused;
                    // prepareRequest builds the bytes that are written next.
                    mSaveRequest.resetState();
                    mSaveRequest.clearResponse();
                    mSaveRequest.prepareRequest();

                    boolean mIsWaitingResponse = true;
                    String mRequestName = mSaveRequest.getClass().getSimpleName();
                    Log.d(TAG, mRequestName);

                    RequestCallback callback = mSaveRequest.getRequestCallback();
                    if (callback == null) {
                        Log.d(TAG, "requestCallback == null");
                    }

                    Log.d(TAG, "mSelectSendEndpointType=" + selectSendEndpointType);

                    if (selectSendEndpointType == ENDPOINT_AUTO_SELECT) {
                        if (bulkOutEndpoint != null) {
                            writeToEndpoint(mSaveRequest, UsbConstants.USB_ENDPOINT_XFER_BULK);
                        } else if (interruptOutEndpoint != null) {
                            writeToEndpoint(mSaveRequest, UsbConstants.USB_ENDPOINT_XFER_INT);
                        } else {
                            writeViaControlEndpoint(mSaveRequest);
                        }
                    } else if (selectSendEndpointType == UsbConstants.USB_ENDPOINT_XFER_BULK) {
                        if (bulkOutEndpoint != null) {
                            writeToEndpoint(mSaveRequest, UsbConstants.USB_ENDPOINT_XFER_BULK);
                        }
                    } else if (selectSendEndpointType == UsbConstants.USB_ENDPOINT_XFER_INT) {
                        if (interruptOutEndpoint != null) {
                            writeToEndpoint(mSaveRequest, UsbConstants.USB_ENDPOINT_XFER_INT);
                        }
                    } else {
                        writeViaControlEndpoint(mSaveRequest);
                    }

                    // wait response
                    mIsWaitingResponse = commandCondition.await(USB_COMMAND_TIMEOUT_MS, TimeUnit.MILLISECONDS);
                    // A false result means no matching completion signalled within
                    // USB_COMMAND_TIMEOUT_MS.
                    if (!mIsWaitingResponse) {
                        Log.e(TAG, LogFormatter.format(mRequestName, "receive usb command completed event timeout"));
                        if (callback != null) {
                            callback.onReceiveTimeout();
                        }
                    }
                } catch (InterruptedException e1) {
                    Log.e(TAG, LogFormatter.format("Running Tips", "stop send usb command thread."));
                    break;
                } finally {
                    commandLock.unlock();
                }
            }
        }
    }

    /**
     * Maps Android's UsbConstants transfer types to log names, so the categories 0, 2 and 3 used
     * by the listeners map to control, bulk and interrupt.
     */
    public static String endpointTypeName(int type) {
        String typeStr;
        switch (type) {
            case UsbConstants.USB_ENDPOINT_XFER_CONTROL:
                typeStr = TYPE_CONTROL;
                break;
            case UsbConstants.USB_ENDPOINT_XFER_BULK:
                typeStr = TYPE_BULK;
                break;
            case UsbConstants.USB_ENDPOINT_XFER_INT:
                typeStr = TYPE_INTERRUPT;
                break;
            default:
                typeStr = TYPE_UNSPECIFIED;
                break;
        }
        return typeStr;
    }

    /**
     * Maps the three ATT request opcodes named in the inline comments to display text; every other
     * value gives the unknown label.
     */
    public static String describeInfoType(int type) {
        switch (type) {
            case 2: // ATT exchange MTU request
                return "Exchange MTU Request";
            case 18: // ATT write request
                return "Send Write Request";
            case 10: // ATT read request
                return "Send Read Request";
        }
        return "Unknown Info Type";
    }


    /**
     * Sets up the usb device and starts the send and listener threads.
     */
    public synchronized int connect2(Context context, UsbDevice device) {
        // Returns 0 when connected or when given the device already set. It returns -100 for null
        // arguments, -106 when init or the first setup fails, the setupDevice2 code when switching
        // devices fails, and -105 when an output or input endpoint is missing.
        if (context == null || device == null) {
            Log.e(TAG, LogFormatter.format("Call Connect", "connect failed, input parameter cannot be empty"));
            return -100;
        }

        int ret = 0;
        // The UsbManager is set up only once; later calls reuse it and the receiver registered
        // then.
        if (usbManager == null) {
            ret = initConnector2(context);
            if (ret != 0) {
                Log.e(TAG, LogFormatter.format("Call Connect", "connect failed, init usb connector failed"));
                return -106;
            }
            Log.i(TAG, LogFormatter.format("Init Usb Connector", "init usb Connector success"));
        }

        if (usbDevice == null) {
            ret = setUsbDevice2(device);
            if (ret != 0) {
                Log.e(TAG, LogFormatter.format("Call Connect", "connect failed, setup usb device failed"));
                usbDevice = null;
                return -106;
            }
            Log.i(TAG, LogFormatter.format("Init Usb Connector", "setup usb device success"));
        } else if (device.equals(usbDevice)) { //same device, need not re-connect
            // The same device returns early without starting any thread or listener.
            Log.i(TAG, LogFormatter.format("Init Usb Connector", "call connect(), set usb device is same"));
            ret = 0;
            return ret;
        } else {
            // Switching devices first tears down the old connection, which also clears every
            // registered callback.
            disconnect();
            ret = setUsbDevice2(device);
            if (ret != 0) {
                Log.e(TAG, LogFormatter.format("Call Connect", "connect failed, reset usb device failed"));
                usbDevice = null;
                return ret;
            }
            Log.i(TAG, LogFormatter.format("Init Usb Connector", "reset usb device success"));
        }

        // Without any output endpoint the connection is closed and usbDevice cleared, so the next
        // connect2 runs setup again.
        if (bulkOutEndpoint == null && interruptOutEndpoint == null) {
            Log.e(TAG, "Running Tipsconnect failed, can not found usb write endpoint");
            releaseInterfaces();
            closeConnection();
            usbDevice = null;
            return -105;
        }
        // Send threads and the executor start before the listeners, so requests queued right after
        // connect2 returns find their queues ready.
        startAttSendThread();
        createUsbExecutor();
        startUsbCommandThread();

        if (bulkInEndpoint == null && interruptInEndpoint == null) {
            Log.e(TAG, "Running Tipsconnect failed, can not found usb read endpoint");
            return -105;
        }

        // Bulk in is preferred. When only interrupt in exists, the control listener starts as
        // well, so data is read from both paths.
        if (bulkInEndpoint != null) {
            startEndpointListener(UsbConstants.USB_ENDPOINT_XFER_BULK);
        } else {
            startEndpointListener(UsbConstants.USB_ENDPOINT_XFER_INT);
            // also start control listener
            startControlListener();
        }

        connectState = STATE_CONNECTED;
        return 0;
    }

    /**
     * The list is created on first use, and a callback already present is not added twice, so each
     * registered callback is called once per event.
     */
    public void addOnServerNotificationCallback(ServerNotificationCallback callback) {
        if (callback == null) {
            Log.e(TAG, LogFormatter.format("Running Tips", "callback parameter can not be null"));
            return;
        }
        if (serverNotificationCallbacks == null) {
            serverNotificationCallbacks = new CopyOnWriteArrayList<>();
            serverNotificationCallbacks.add(callback);
        } else if (!serverNotificationCallbacks.contains(callback)) {
            serverNotificationCallbacks.add(callback);
        }
    }

    public void addOnServerIndicationCallback(ServerIndicationCallback callback) {
        if (callback == null) {
            Log.e(TAG, LogFormatter.format("Running Tips", "callback parameter can not be null"));
            return;
        }
        if (serverIndicationCallbacks == null) {
            serverIndicationCallbacks = new CopyOnWriteArrayList<>();
            serverIndicationCallbacks.add(callback);
        } else if (!serverIndicationCallbacks.contains(callback)) {
            serverIndicationCallbacks.add(callback);
        }
    }

    public void addOnUsbDeviceStatusChangeCallback(UsbDeviceStatusCallback callback) {
        if (callback == null) {
            Log.e(TAG, LogFormatter.format("Running Tips", "onUsbDeviceStatusChangeCallback parameter can not be null"));
            return;
        }
        if (usbDeviceStatusCallbacks == null) {
            usbDeviceStatusCallbacks = new CopyOnWriteArrayList<>();
            usbDeviceStatusCallbacks.add(callback);
        } else if (!usbDeviceStatusCallbacks.contains(callback)) {
            usbDeviceStatusCallbacks.add(callback);
        }
        Log.d(TAG, "mOnUsbDeviceStatusChangeCallbacks.size=" + usbDeviceStatusCallbacks.size());
    }

    /**
     * Does nothing when the list is null or does not hold the callback.
     */
    public void removeOnServerNotificationCallback(ServerNotificationCallback callback) {
        if (serverNotificationCallbacks != null) {
            serverNotificationCallbacks.remove(callback);
        }
    }

    public void removeOnServerIndicationCallback(ServerIndicationCallback callback) {
        if (serverIndicationCallbacks != null) {
            serverIndicationCallbacks.remove(callback);
        }
    }

    public void removeOnUsbDeviceStatusChangeCallback(UsbDeviceStatusCallback callback) {
        if (usbDeviceStatusCallbacks != null) {
            usbDeviceStatusCallbacks.remove(callback);
        }
    }

    /**
     * Attach only notifies callbacks and does not connect. Detach notifies first and then
     * disconnects, because disconnect clears the callback lists and a later notification would
     * reach no one. The device in the intent is not compared with usbDevice.
     */
    public BroadcastReceiver usbReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (Objects.equals(intent.getAction(), UsbManager.ACTION_USB_DEVICE_ATTACHED)) {
                Log.i(TAG, LogFormatter.format("Running Tips", "device has attached"));
                notifyDeviceStatus(true);
            } else if (Objects.equals(intent.getAction(), UsbManager.ACTION_USB_DEVICE_DETACHED)) {
                Log.e(TAG, LogFormatter.format("Running Tips", "device has detached, need to re-establish connection"));
                notifyDeviceStatus(false);
                disconnect();
            }
        }
    };

    /**
     * True only after setupDevice2 found a bulk in endpoint, and false again once a later setup
     * scan clears the field.
     */
    public boolean hasBulkInEndpoint() {
        return bulkInEndpoint != null;
    }

    /**
     * Private accessors the listener thread uses to compare a completed request's endpoint with
     * the current endpoints by identity.
     */
    private UsbEndpoint getInterruptOutEndpoint() {
        return interruptOutEndpoint;
    }

    private UsbDeviceConnection getUsbDeviceConnection() {
        return usbDeviceConnection;
    }

    private UsbEndpoint getBulkInEndpoint() {
        return bulkInEndpoint;
    }

    private UsbEndpoint getInterruptInEndpoint() {
        return interruptInEndpoint;
    }

    private UsbEndpoint getBulkOutEndpoint() {
        return bulkOutEndpoint;
    }
}
