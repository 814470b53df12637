/*
 * Stand-in for the heyzap SDK's AdvertisingIdProvider: asks Google Play services' advertising id
 * service, bound through BlockingServiceConnection, for the id and the limit-ad-tracking flag.
 * Where Play services are not installed it throws, and AdvertisingIdFetcher stores no id.
 */
package com.heyzap.sdk.core;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

final class AdvertisingIdProvider {
    private static final String PLAY_SERVICES = "com.google.android.gms";
    private static final String SERVICE = "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService";
    private static final int GET_ID = 1;
    private static final int IS_LIMIT_AD_TRACKING_ENABLED = 2;

    static AdInfo getAdInfo(Context context) throws Exception {
        // Throws NameNotFoundException where Play services are missing.
        context.getPackageManager().getPackageInfo(PLAY_SERVICES, 0);
        BlockingServiceConnection connection = new BlockingServiceConnection();
        Intent intent = new Intent("com.google.android.gms.ads.identifier.service.START").setPackage(PLAY_SERVICES);
        if (!context.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
            throw new IllegalStateException("advertising id service not found");
        }
        try {
            IBinder binder = connection.binderQueue.poll(SdkConfig.defaultTimeoutMillis, TimeUnit.MILLISECONDS);
            if (binder == null) {
                throw new TimeoutException("advertising id service did not connect");
            }
            connection.connected = true;
            Parcel id = call(binder, GET_ID);
            Parcel limit = call(binder, IS_LIMIT_AD_TRACKING_ENABLED);
            try {
                return new AdInfo(id.readString(), limit.readInt() != 0);
            } finally {
                id.recycle();
                limit.recycle();
            }
        } finally {
            context.unbindService(connection);
        }
    }

    private static Parcel call(IBinder binder, int code) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(SERVICE);
            if (code == IS_LIMIT_AD_TRACKING_ENABLED) {
                // the default the service answers with when it does not know
                data.writeInt(1);
            }
            binder.transact(code, data, reply, 0);
            reply.readException();
            return reply;
        } finally {
            data.recycle();
        }
    }
}
