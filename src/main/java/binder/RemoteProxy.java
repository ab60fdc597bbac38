package binder;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class RemoteProxy implements IInterface {

    private final IBinder binder;
    private final String descriptor;

    protected RemoteProxy(IBinder binder, String descriptor) {
        this.binder = binder;
        this.descriptor = descriptor;
    }

    @Override
    public final IBinder asBinder() {
        return binder;
    }

    /**
     * The interface token is written first so the stub side's enforceInterface() check passes.
     * Pass the parcel to transact(), which recycles it.
     */
    protected final Parcel newInterfaceParcel() {
        final Parcel data = Parcel.obtain();
        data.writeInterfaceToken(descriptor);
        return data;
    }

    /**
     * Transacts {@code data} to the remote side and blocks until a reply
     * is received. {@code data} is always recycled here; the caller is
     * responsible for recycling the returned reply.
     *
     * @param code The {@code Binder} transaction code
     * @param data The parcel to send to the remote side
     * @return the reply parcel
     * @throws RemoteException if a transport error occurs
     */
    protected final Parcel transact(int code, Parcel data) throws RemoteException {
        // Flags 0 makes this a two-way call that waits for the reply.
        int flags = 0;
        final Parcel reply = Parcel.obtain();
        try {
            binder.transact(code, data, reply, flags);
            // Throws here if the remote side wrote an exception into the reply.
            reply.readException();
        } catch (RuntimeException | RemoteException e) {
            // The caller never receives the reply in this case, so it is recycled before
            // rethrowing.
            reply.recycle();
            throw e;
        } finally {
            data.recycle();
        }
        return reply;
    }
}
