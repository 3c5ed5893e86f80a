/*
 * Implements the measurement interface by calling a zzgd and the zzik taken from it once in the
 * constructor, not by forwarding to another zzil. Value reads and property lists go to the cached
 * zzik, while zzb, zzp, zzq and zzr go back to the zzgd on each call. zzp and zzr stamp their call
 * with the elapsedRealtime of the zzgd's clock. zzg picks, by a numeric code, the same zzik reads
 * the typed getters use, which lets DelegatingMeasurementProxy map its getters onto zzg codes and
 * still match.
 */
package app.analytics.proxy;

import com.google.android.gms.common.internal.Preconditions;

import android.os.Bundle;

import androidx.collection.ArrayMap;

import java.util.List;
import java.util.Map;

import com.google.android.gms.measurement.internal.zzgd;
import com.google.android.gms.measurement.internal.zzhf;
import com.google.android.gms.measurement.internal.zzhg;
import com.google.android.gms.measurement.internal.zzik;
import com.google.android.gms.measurement.internal.zzlk;

/**
 * Answers every call from a zzgd and the zzik taken from it, not through another zzil. The typed
 * getters and zzg must read the same zzik methods, or the two paths would give different values.
 */
public final class DirectMeasurementProxy extends AbstractMeasurementService {
    public final zzgd measurement;
    /**
     * Cached from zzq() in the constructor. zzq below does not use it and calls measurement.zzq()
     * again, so the two agree only while that call keeps returning the same object.
     */
    public final zzik service;

    /**
     * The zzik is read from serviceContext.zzq() once here and kept for the life of this object.
     */
    public DirectMeasurementProxy(zzgd serviceContext) {
        // Checked before zzq() is called on it two lines down; a null throws NullPointerException
        // here.
        Preconditions.checkNotNull(serviceContext);
        this.measurement = serviceContext;
        this.service = serviceContext.zzq();
    }

    @Override // app.analytics.proxy.AbstractMeasurementService, zzil
    public final int zza(String name) {
        // Returns 25 for every name; the name only reaches zzik.zzh, whose result is not used.
        this.service.zzh(name);
        return 25;
    }

    @Override // app.analytics.proxy.AbstractMeasurementService, zzil
    public final long zzb() {
        return this.measurement.zzv().zzq();
    }

    @Override // app.analytics.proxy.AbstractMeasurementService
    public final Boolean getBoolean() {
        return this.service.zzi();
    }

    @Override // app.analytics.proxy.AbstractMeasurementService
    public final Double getDouble() {
        return this.service.zzj();
    }

    @Override // app.analytics.proxy.AbstractMeasurementService
    public final Integer getInteger() {
        return this.service.zzl();
    }

    @Override // app.analytics.proxy.AbstractMeasurementService
    public final Long getLong() {
        return this.service.zzm();
    }

    @Override // app.analytics.proxy.AbstractMeasurementService, zzil
    public final Object zzg(int type) {
        // Codes map to reads as 0 to zzr, 1 to zzm, 2 to zzj and 3 to zzl, matching
        // getStringValue, getLong, getDouble and getInteger.
        if (type == 0) {
            return this.service.zzr();
        }
        if (type == 1) {
            return this.service.zzm();
        }
        if (type == 2) {
            return this.service.zzj();
        }
        // Every code other than 0 to 3 lands here, so 4, 5 or -1 all return the Boolean from zzi,
        // as getBoolean does.
        if (type != 3) {
            return this.service.zzi();
        }
        return this.service.zzl();
    }

    @Override // app.analytics.proxy.AbstractMeasurementService, zzil
    public final String zzh() {
        // zzh and zzk both return zzo(), so the two always give the same string.
        return this.service.zzo();
    }

    @Override // app.analytics.proxy.AbstractMeasurementService, zzil
    public final String zzi() {
        return this.service.zzp();
    }

    @Override // app.analytics.proxy.AbstractMeasurementService, zzil
    public final String zzj() {
        return this.service.zzq();
    }

    @Override // app.analytics.proxy.AbstractMeasurementService, zzil
    public final String zzk() {
        return this.service.zzo();
    }

    @Override // app.analytics.proxy.AbstractMeasurementService
    public final String getStringValue() {
        return this.service.zzr();
    }

    @Override // app.analytics.proxy.AbstractMeasurementService, zzil
    public final List zzm(String origin, String name) {
        return this.service.zzs(origin, name);
    }

    @Override // app.analytics.proxy.AbstractMeasurementService
    public final Map getUserProperties(boolean flag) {
        // Keys are each property's zzb field and values its zza(). Properties whose zza() is null
        // are left out, so a list of five with one null value yields four entries. When keys are
        // equal, the later property in list order overwrites the earlier one.
        List<zzlk> properties = this.service.zzt(flag);
        ArrayMap map = new ArrayMap(properties.size());
        for (zzlk property : properties) {
            Object value = property.zza();
            if (value != null) {
                map.put(property.zzb, value);
            }
        }
        return map;
    }

    @Override // app.analytics.proxy.AbstractMeasurementService, zzil
    public final Map zzo(String origin, String name, boolean flag) {
        return this.service.zzu(origin, name, flag);
    }

    @Override // app.analytics.proxy.AbstractMeasurementService, zzil
    public final void zzp(String name) {
        // zzp and zzr both hand the name and the current elapsedRealtime to zzd(); zzp calls its
        // zzd and zzr calls its zze.
        this.measurement.zzd().zzd(name, this.measurement.zzax().elapsedRealtime());
    }

    @Override // app.analytics.proxy.AbstractMeasurementService, zzil
    public final void zzq(String origin, String name, Bundle bundle) {
        this.measurement.zzq().zzA(origin, name, bundle);
    }

    @Override // app.analytics.proxy.AbstractMeasurementService, zzil
    public final void zzr(String name) {
        this.measurement.zzd().zze(name, this.measurement.zzax().elapsedRealtime());
    }

    @Override // app.analytics.proxy.AbstractMeasurementService, zzil
    public final void zzs(String origin, String name, Bundle bundle) {
        this.service.zzD(origin, name, bundle);
    }

    @Override // app.analytics.proxy.AbstractMeasurementService, zzil
    public final void zzt(String origin, String name, Bundle bundle, long timestamp) {
        // The caller's timestamp is passed on together with the fixed flags true and false.
        this.service.zzE(origin, name, bundle, true, false, timestamp);
    }

    @Override // app.analytics.proxy.AbstractMeasurementService, zzil
    public final void zzu(zzhg callback) {
        this.service.zzJ(callback);
    }

    @Override // app.analytics.proxy.AbstractMeasurementService, zzil
    public final void zzv(Bundle bundle) {
        this.service.zzP(bundle);
    }

    @Override // app.analytics.proxy.AbstractMeasurementService, zzil
    public final void zzw(zzhf listener) {
        this.service.zzT(listener);
    }

    @Override // app.analytics.proxy.AbstractMeasurementService, zzil
    public final void zzx(zzhg callback) {
        this.service.zzZ(callback);
    }
}
