/*
 * Binder proxy for the signal callback: each call writes its strings into a parcel from
 * obtainParcel and transacts it, with code 1 for sendSignals and 2 for onFailure.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;

public final class SignalCallbackProxy extends BinderProxyBase implements SignalCallback {
    public SignalCallbackProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.signals.ISignalCallback");
    }

    @Override
    public final void sendSignals(String str, String str2) {
        Parcel parcel = obtainParcel();
        // The remote side must read the strings in this same order.
        parcel.writeString(str);
        parcel.writeString(str2);
        transact(1, parcel);
    }

    @Override
    public final void onFailure(String errorString) {
        Parcel parcel = obtainParcel();
        parcel.writeString(errorString);
        transact(2, parcel);
    }
}
