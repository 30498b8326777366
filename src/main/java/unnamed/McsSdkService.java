/*
 * Binder IPC contract with one call, process, which carries an optional Bundle. Stub is the
 * receiving side: it unpacks incoming transactions and dispatches them to process. asInterface
 * gives callers either the local object or a Proxy2 that writes the Bundle into a Parcel and sends
 * it through the remote binder. The write order in Proxy2.process must match the read order in
 * onTransact, and a static default implementation, settable once, serves calls the remote side
 * does not handle.
 */
package unnamed;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface McsSdkService extends IInterface {
    void process(Bundle bundle) throws RemoteException;

    abstract class Stub extends Binder implements McsSdkService {
        private static final String DESCRIPTOR = "com.mcs.aidl.IMcsSdkService";
        public static final int TRANSACTION_process = 1;

        public Stub() {
            this.attachInterface(this, "com.mcs.aidl.IMcsSdkService");
        }

        /**
         * A null binder gives null; a binder living in this process returns its own McsSdkService
         * directly, so nothing is parceled; any other binder is wrapped in a Proxy2.
         */
        public static McsSdkService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            } else {
                IInterface iInterface = binder.queryLocalInterface("com.mcs.aidl.IMcsSdkService");
                return iInterface != null && iInterface instanceof McsSdkService ? (McsSdkService)iInterface : new Proxy2(binder);
            }
        }

        public static McsSdkService getDefaultImpl() {
            return Proxy2.sDefaultImpl;
        }

        /**
         * Only the first non-null implementation is stored; later calls, or a null argument, leave
         * it unchanged and return false.
         */
        public static boolean setDefaultImpl(McsSdkService impl) {
            if (Proxy2.sDefaultImpl == null && impl != null) {
                Proxy2.sDefaultImpl = impl;
                return true;
            } else {
                return false;
            }
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch(code) {
                // INTERFACE_TRANSACTION
                case 1598968902:
                    reply.writeString("com.mcs.aidl.IMcsSdkService");
                    return true;
                case 1:
                    data.enforceInterface("com.mcs.aidl.IMcsSdkService");
                    // A leading int flags whether a Bundle follows: 0 means null and anything else
                    // means a Bundle was written, mirroring Proxy2.process.
                    Bundle bundle;
                    if (data.readInt() != 0) {
                        bundle = Bundle.CREATOR.createFromParcel(data);
                    } else {
                        bundle = null;
                    }

                    this.process(bundle);
                    // Writing no exception lets the caller's readException return normally.
                    reply.writeNoException();
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        public static class Proxy2 implements McsSdkService {
            public static McsSdkService sDefaultImpl;
            private IBinder mRemote;

            public Proxy2(IBinder remote) {
                this.mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return "com.mcs.aidl.IMcsSdkService";
            }

            @Override
            public void process(Bundle bundle) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken("com.mcs.aidl.IMcsSdkService");
                    // The presence flag goes first so onTransact can tell a null argument from an
                    // empty Bundle.
                    if (bundle != null) {
                        data.writeInt(1);
                        bundle.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }

                    // When transact reports the code was not handled and a default implementation
                    // exists, that implementation serves the call locally; otherwise any exception
                    // the remote side wrote is rethrown here.
                    if (!this.mRemote.transact(1, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().process(bundle);
                    } else {
                        reply.readException();
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }

            }
        }
    }

    /**
     * No-op implementation: process ignores its Bundle and asBinder returns null.
     */
    class DefaultImpl implements McsSdkService {
        @Override
        public IBinder asBinder() {
            return null;
        }

        @Override
        public void process(Bundle bundle) {
        }

    }
}
