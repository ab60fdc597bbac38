/*
 * Base for the receiving side of a Binder interface: the constructor registers the object under a
 * descriptor, onTransact checks that descriptor on call codes and passes each call on to
 * handleTransaction, which subclasses override.
 */
package binder;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class StubBinder extends Binder implements IInterface {

    protected StubBinder(String descriptor) {
        attachInterface(this, descriptor);
    }

    protected boolean handleTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        return false;
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Codes above the call range are system codes, which Binder gets first.
        if (code > LAST_CALL_TRANSACTION) {
            if (super.onTransact(code, data, reply, flags)) {
                return true;
            }
        } else {
            data.enforceInterface(getInterfaceDescriptor());
        }

        return handleTransaction(code, data, reply, flags);
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }
}
