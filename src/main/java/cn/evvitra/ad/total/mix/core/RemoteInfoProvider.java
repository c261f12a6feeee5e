/*
 * Fetches a string from another app's service over Binder and wraps it in a StringHolder.
 * queryRemoteInfo refuses to run on the main looper. It then confirms the target package is
 * installed, binds with flag 1 (BIND_AUTO_CREATE) and takes the binder from ServiceConnection2.
 * Transaction 1 returns the string. Transaction 2 sends the int 1 and reads back an int that is
 * discarded. After a successful bind the service is unbound on every path, and checked exceptions
 * leave unwrapped through sneakyRethrow.
 */
package cn.evvitra.ad.total.mix.core;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;

import com.shaded.lib.core.common.data.text.ReportConstants;

import java.io.IOException;

public abstract class RemoteInfoProvider {
    public static String cachedValue;

    public static StringHolder queryRemoteInfo(Context context) {
        try {
            Looper main = Looper.getMainLooper();
            if (Looper.myLooper() == main) {
                String message2 = MessageStrings.decode("");
                throw new IllegalStateException(message2);
            }
            // getPackageInfo throws NameNotFoundException when the package is absent, so nothing
            // is bound in that case.
            context.getPackageManager().getPackageInfo(CrashReporter.unscrambleXor1e73(""), 0);

            ServiceConnection2 connection = new ServiceConnection2();
            String message = MessageStrings.decode("");
            Intent intent = new Intent(message);
            intent.setPackage(CrashReporter.unscrambleXor1e73(""));
            // A false result from bindService becomes an IOException, and unbindService is not
            // reached for it.
            if (!context.bindService(intent, connection, 1)) {
                String message4 = MessageStrings.decode("");
                throw new IOException(message4);
            }

            try {
                IBinder binder = connection.takeBinder();

                String returnValue;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    String token = ReportConstants.decode("");
                    data.writeInterfaceToken(token);
                    binder.transact(1, data, reply, 0);
                    // readException rethrows any exception the remote side wrote into the reply,
                    // before the result is read.
                    reply.readException();
                    returnValue = reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }

                Parcel data2 = Parcel.obtain();
                Parcel reply2 = Parcel.obtain();
                try {
                    String token2 = CrashReporter.unscrambleXor1e73("");
                    data2.writeInterfaceToken(token2);
                    data2.writeInt(1);
                    binder.transact(2, data2, reply2, 0);
                    reply2.readException();
                    reply2.readInt();
                } finally {
                    reply2.recycle();
                    data2.recycle();
                }

                StringHolder holder = new StringHolder(returnValue);
                return holder;
            } catch (Exception e) {
                throw e;
            } finally {
                // The finally block unbinds after both transactions, or after a failure in either
                // of them.
                context.unbindService(connection);
            }
        } catch (Throwable t) {
            throw sneakyRethrow(t);
        }
    }

    /**
     * The unchecked generic cast lets a checked Throwable escape without a throws clause. The
     * RuntimeException return type only lets callers write throw; the method never returns.
     */
    private static <T extends Throwable> RuntimeException sneakyRethrow(Throwable t) throws T {
        throw (T) t;
    }

    // Walks the string from the end, alternating two XOR keys per character pair.
    public static String decodeString(String encoded) {
        int length = encoded.length();
        char[] output = new char[length];
        // Keys are chosen by position counted from the end. For length 3, indices 2 and 0 use '\b'
        // and index 1 uses '|'.
        for (int i = length - 1; i >= 0; ) {
            output[i] = (char) (encoded.charAt(i) ^ '\b');
            int prev = i - 1;
            if (prev < 0) {
                break;
            }
            output[prev] = (char) (encoded.charAt(prev) ^ '|');
            i = prev - 1;
        }
        return new String(output);
    }
}
