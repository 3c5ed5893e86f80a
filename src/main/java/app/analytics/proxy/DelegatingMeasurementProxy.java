/*
 * Wraps a zzil and answers each call by calling the same method on it with the same arguments,
 * returning its result as is. The only added logic is in the typed getters and getUserProperties.
 * The typed getters become zzg calls with fixed codes: 0 for String, 1 Long, 2 Double, 3 Integer
 * and 4 Boolean, each cast to that type. getUserProperties calls the delegate's zzo with null
 * origin and name. No state besides the delegate is kept, so results and failures come from the
 * wrapped object.
 */
package app.analytics.proxy;

import com.google.android.gms.common.internal.Preconditions;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

import com.google.android.gms.measurement.internal.zzhf;
import com.google.android.gms.measurement.internal.zzhg;
import com.google.android.gms.measurement.internal.zzil;

/**
 * Forwards every call to another zzil, so any implementation can be wrapped,
 * DirectMeasurementProxy included.
 */
public final class DelegatingMeasurementProxy extends AbstractMeasurementService {
    /**
     * Set once in the constructor and never reassigned; every method reads it on each call, so the
     * wrapped object is shared with anyone else holding it.
     */
    public final zzil delegate;

    /**
     * Preconditions.checkNotNull throws a NullPointerException on a null argument, so construction
     * fails at once rather than on the first forwarded call.
     */
    public DelegatingMeasurementProxy(zzil delegate) {
        Preconditions.checkNotNull(delegate);
        this.delegate = delegate;
    }

    @Override // app.analytics.proxy.AbstractMeasurementService, zzil
    public final int zza(String name) {
        return this.delegate.zza(name);
    }

    @Override // app.analytics.proxy.AbstractMeasurementService, zzil
    public final long zzb() {
        return this.delegate.zzb();
    }

    @Override // app.analytics.proxy.AbstractMeasurementService
    public final Boolean getBoolean() {
        // Code 4 has to match what the delegate returns for it: with a DirectMeasurementProxy
        // delegate, zzg(4) falls through to the same zzi read its getBoolean uses. A non-Boolean
        // result throws ClassCastException at this cast, while a null passes and is returned.
        return (Boolean) this.delegate.zzg(4);
    }

    @Override // app.analytics.proxy.AbstractMeasurementService
    public final Double getDouble() {
        return (Double) this.delegate.zzg(2);
    }

    @Override // app.analytics.proxy.AbstractMeasurementService
    public final Integer getInteger() {
        return (Integer) this.delegate.zzg(3);
    }

    @Override // app.analytics.proxy.AbstractMeasurementService
    public final Long getLong() {
        return (Long) this.delegate.zzg(1);
    }

    @Override // app.analytics.proxy.AbstractMeasurementService, zzil
    public final Object zzg(int type) {
        // The code is passed on unchecked, so codes outside 0 to 4 get whatever the delegate gives
        // for them.
        return this.delegate.zzg(type);
    }

    @Override // app.analytics.proxy.AbstractMeasurementService, zzil
    public final String zzh() {
        return this.delegate.zzh();
    }

    @Override // app.analytics.proxy.AbstractMeasurementService, zzil
    public final String zzi() {
        return this.delegate.zzi();
    }

    @Override // app.analytics.proxy.AbstractMeasurementService, zzil
    public final String zzj() {
        return this.delegate.zzj();
    }

    @Override // app.analytics.proxy.AbstractMeasurementService, zzil
    public final String zzk() {
        return this.delegate.zzk();
    }

    @Override // app.analytics.proxy.AbstractMeasurementService
    public final String getStringValue() {
        // Code 0 is the string value; the Long, Double and Integer getters above use codes 1, 2
        // and 3.
        return (String) this.delegate.zzg(0);
    }

    @Override // app.analytics.proxy.AbstractMeasurementService, zzil
    public final List zzm(String origin, String name) {
        return this.delegate.zzm(origin, name);
    }

    @Override // app.analytics.proxy.AbstractMeasurementService
    public final Map getUserProperties(boolean flag) {
        // DirectMeasurementProxy builds its map from zzt, but this reads the delegate's zzo with
        // null origin and name, so the result is whatever that zzo returns for those nulls.
        return this.delegate.zzo(null, null, flag);
    }

    @Override // app.analytics.proxy.AbstractMeasurementService, zzil
    public final Map zzo(String origin, String name, boolean flag) {
        return this.delegate.zzo(origin, name, flag);
    }

    @Override // app.analytics.proxy.AbstractMeasurementService, zzil
    public final void zzp(String name) {
        this.delegate.zzp(name);
    }

    @Override // app.analytics.proxy.AbstractMeasurementService, zzil
    public final void zzq(String origin, String name, Bundle bundle) {
        this.delegate.zzq(origin, name, bundle);
    }

    @Override // app.analytics.proxy.AbstractMeasurementService, zzil
    public final void zzr(String name) {
        this.delegate.zzr(name);
    }

    @Override // app.analytics.proxy.AbstractMeasurementService, zzil
    public final void zzs(String origin, String name, Bundle bundle) {
        this.delegate.zzs(origin, name, bundle);
    }

    @Override // app.analytics.proxy.AbstractMeasurementService, zzil
    public final void zzt(String origin, String name, Bundle bundle, long timestamp) {
        this.delegate.zzt(origin, name, bundle, timestamp);
    }

    @Override // app.analytics.proxy.AbstractMeasurementService, zzil
    public final void zzu(zzhg callback) {
        this.delegate.zzu(callback);
    }

    @Override // app.analytics.proxy.AbstractMeasurementService, zzil
    public final void zzv(Bundle bundle) {
        this.delegate.zzv(bundle);
    }

    @Override // app.analytics.proxy.AbstractMeasurementService, zzil
    public final void zzw(zzhf listener) {
        this.delegate.zzw(listener);
    }

    @Override // app.analytics.proxy.AbstractMeasurementService, zzil
    public final void zzx(zzhg callback) {
        this.delegate.zzx(callback);
    }
}
