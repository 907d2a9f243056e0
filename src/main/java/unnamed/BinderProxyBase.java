/*
 * A call starts with obtainParcel, the subclass then writes its arguments, and transact sends the
 * parcel under the method code. transact recycles the parcel it is given, so the caller must not
 * use it afterwards.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Client side of a binder interface: writes calls for the remote binder under its descriptor.
 */
public abstract class BinderProxyBase {
    public final IBinder remote;
    public final String descriptor;

    public BinderProxyBase(IBinder remote, String descriptor) {
        this.remote = remote;
        this.descriptor = descriptor;
    }

    /**
     * Returns a parcel that already holds the interface token.
     */
    public Parcel obtainParcel() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(this.descriptor);
        return data;
    }

    /**
     * Sends the call, recycles the parcel and rethrows an exception the remote side reports.
     */
    public void transact(int code, Parcel data) {
        Parcel reply = Parcel.obtain();
        try {
            // Flag 0 makes this a two-way call that waits for the reply.
            this.remote.transact(code, data, reply, 0);
            reply.readException();
        } catch (RemoteException e) {
            // RemoteException is checked, so it is rethrown unchecked and transact needs no throws
            // clause.
            throw e.rethrowAsRuntimeException();
        } finally {
            data.recycle();
            reply.recycle();
        }
    }
}
