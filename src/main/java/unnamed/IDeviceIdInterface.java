/*
 * Defines a Binder interface for querying a remote device-id service: a device id, an OAID and a
 * support flag, each either for the caller or for a named package. DeviceIdStub is the service
 * side; it unpacks each incoming transaction by code, calls the matching abstract method and
 * writes the result into the reply. DeviceIdProxy is the client side, mirroring each method by
 * writing the interface token and any package argument, transacting with the same code and reading
 * the reply. asInterface chooses between an in-process stub and a new proxy.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IDeviceIdInterface extends IInterface {
    String getDeviceId() throws RemoteException;

    String getDeviceIdFor(String packageId) throws RemoteException;

    boolean isSupported() throws RemoteException;

    boolean isSupportedFor(String packageId) throws RemoteException;

    String getOaid() throws RemoteException;

    String getOaidFor(String packageId) throws RemoteException;

    abstract static class DeviceIdStub extends Binder implements IDeviceIdInterface {
        /**
         * Both sides write or check this exact string, so it must match the descriptor the remote
         * service uses or enforceInterface rejects the call.
         */
        private static final String DESCRIPTOR = "org.repackage.com.zui.deviceidservice.IDeviceidInterface";
        /**
         * Codes are fixed per method, not by declaration order: getOaid is 2 while getDeviceIdFor
         * is 4. The stub's case labels and the proxy's transact calls repeat these numbers as
         * literals, so a change must be made on both sides.
         */
        public static final int TRANSACTION_getDeviceId = 1;
        public static final int TRANSACTION_getOaid = 2;
        public static final int TRANSACTION_isSupported = 3;
        public static final int TRANSACTION_getDeviceIdFor = 4;
        public static final int TRANSACTION_getOaidFor = 5;
        public static final int TRANSACTION_isSupportedFor = 6;

        public DeviceIdStub() {
            // Registers this object under the descriptor, which lets queryLocalInterface in
            // asInterface find it when caller and service share a process.
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * A null binder yields null; an in-process stub is returned as is, so calls skip
         * parceling; any other binder is wrapped in a new proxy on every call.
         */
        public static IDeviceIdInterface asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            } else {
                IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
                return iin != null && iin instanceof IDeviceIdInterface ? (IDeviceIdInterface)iin : new DeviceIdProxy(obj);
            }
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch(code) {
                case INTERFACE_TRANSACTION:
                    // Answers the framework's descriptor query without an interface check.
                    reply.writeString(DESCRIPTOR);
                    return true;
                case 1:
                    // Checks the token the proxy wrote first; a mismatched descriptor throws
                    // before the method runs.
                    data.enforceInterface(DESCRIPTOR);
                    String _result = this.getDeviceId();
                    // The no-exception header must come before the result because the proxy calls
                    // readException before reading the value.
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                case 2:
                    data.enforceInterface(DESCRIPTOR);
                    String _result_getOaid = this.getOaid();
                    reply.writeNoException();
                    reply.writeString(_result_getOaid);
                    return true;
                case 3:
                    data.enforceInterface(DESCRIPTOR);
                    boolean _result_isSupported = this.isSupported();
                    reply.writeNoException();
                    // Booleans travel as ints, 1 for true and 0 for false.
                    reply.writeInt(_result_isSupported ? 1 : 0);
                    return true;
                case 4:
                    data.enforceInterface(DESCRIPTOR);
                    // The package id is the only argument and is read from the same position the
                    // proxy wrote it.
                    String _arg_packageId_getDeviceIdFor = data.readString();
                    String _result_getDeviceIdFor = this.getDeviceIdFor(_arg_packageId_getDeviceIdFor);
                    reply.writeNoException();
                    reply.writeString(_result_getDeviceIdFor);
                    return true;
                case 5:
                    data.enforceInterface(DESCRIPTOR);
                    String _arg_packageId_getOaidFor = data.readString();
                    String _result_getOaidFor = this.getOaidFor(_arg_packageId_getOaidFor);
                    reply.writeNoException();
                    reply.writeString(_result_getOaidFor);
                    return true;
                case 6:
                    data.enforceInterface(DESCRIPTOR);
                    String _arg_packageId_isSupportedFor = data.readString();
                    boolean _result_isSupportedFor = this.isSupportedFor(_arg_packageId_isSupportedFor);
                    reply.writeNoException();
                    reply.writeInt(_result_isSupportedFor ? 1 : 0);
                    return true;
                default:
                    // Unknown codes fall through to Binder's own handling.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        /**
         * Client side holding the remote binder; every call obtains fresh request and reply
         * parcels.
         */
        public static class DeviceIdProxy implements IDeviceIdInterface {
            private IBinder remote;

            public DeviceIdProxy(IBinder iBinder) {
                remote = iBinder;
            }

            @Override
            public String getDeviceId() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Flags 0 makes a synchronous call that waits for the reply.
                    remote.transact(1, _data, _reply, 0);
                    // Rethrows any exception the remote side recorded in the reply header.
                    _reply.readException();
                    return _reply.readString();
                } finally {
                    // Both parcels go back to the pool even when transact or readException throws.
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public IBinder asBinder() {
                return this.remote;
            }

            public String getOaid() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(2, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public boolean isSupported() throws RemoteException {
                boolean _result = false;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(3, _data, _reply, 0);
                    _reply.readException();
                    // Any non-zero int reads as true.
                    _result = 0 != _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }

            public String getDeviceIdFor(String packageId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(packageId);
                    remote.transact(4, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public String getOaidFor(String packageId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(packageId);
                    remote.transact(5, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public boolean isSupportedFor(String packageId) throws RemoteException {
                boolean _result = false;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(packageId);
                    remote.transact(6, _data, _reply, 0);
                    _reply.readException();
                    _result = 0 != _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }

            /**
             * Not part of the interface; it returns the shared descriptor.
             */
            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }
        }
    }
}
