package app.analytics.proxy;

import Y1.u_2;

import android.os.Bundle;

import c2.i_2;

import java.util.List;
import java.util.Map;

import measurement.H2_2;
import measurement.I2_2;
import measurement.M4_2;
import measurement.g2_2;
import measurement.n3_2;

/**
 * Answers every call from a g2_2 and the n3_2 taken from it, not through another o3_2. The typed
 * getters and zzg must read the same n3_2 methods, or the two paths would give different values.
 */
public final class DirectMeasurementProxy extends AbstractMeasurementService {
    public final g2_2 measurement;
    public final n3_2 service;

    /**
     * The n3_2 is read from serviceContext.zzq() once here and kept for the life of this object.
     */
    public DirectMeasurementProxy(g2_2 serviceContext) {
        u_2.checkNotNull(serviceContext);
        this.measurement = serviceContext;
        this.service = serviceContext.zzq();
    }

    @Override // app.analytics.proxy.AbstractMeasurementService, q2.o3_2
    public final int zza(String name) {
        this.service.zzh(name);
        return 25;
    }

    @Override // app.analytics.proxy.AbstractMeasurementService, q2.o3_2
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

    @Override // app.analytics.proxy.AbstractMeasurementService, q2.o3_2
    public final Object zzg(int type) {
        if (type == 0) {
            return this.service.zzr();
        }
        if (type == 1) {
            return this.service.zzm();
        }
        if (type == 2) {
            return this.service.zzj();
        }
        // Any code other than 0 to 3 gives the boolean, including negative or unknown codes, so no
        // code ever fails here.
        if (type != 3) {
            return this.service.zzi();
        }
        return this.service.zzl();
    }

    @Override // app.analytics.proxy.AbstractMeasurementService, q2.o3_2
    public final String zzh() {
        return this.service.zzo();
    }

    @Override // app.analytics.proxy.AbstractMeasurementService, q2.o3_2
    public final String zzi() {
        return this.service.zzp();
    }

    @Override // app.analytics.proxy.AbstractMeasurementService, q2.o3_2
    public final String zzj() {
        return this.service.zzq();
    }

    /**
     * Returns the same value as zzh, because both read zzo.
     */
    @Override // app.analytics.proxy.AbstractMeasurementService, q2.o3_2
    public final String zzk() {
        return this.service.zzo();
    }

    @Override // app.analytics.proxy.AbstractMeasurementService
    public final String getStringValue() {
        return this.service.zzr();
    }

    @Override // app.analytics.proxy.AbstractMeasurementService, q2.o3_2
    public final List zzm(String origin, String name) {
        return this.service.zzs(origin, name);
    }

    @Override // app.analytics.proxy.AbstractMeasurementService
    public final Map getUserProperties(boolean flag) {
        List<M4_2> properties = this.service.zzt(flag);
        // Sized for the whole list, even though null-valued entries are skipped.
        t.b_2 map = new t.b_2(properties.size());
        for (M4_2 property : properties) {
            Object value = property.zza();
            if (value != null) {
                map.put(property.zzb, value);
            }
        }
        return map;
    }

    @Override // app.analytics.proxy.AbstractMeasurementService, q2.o3_2
    public final Map zzo(String origin, String name, boolean flag) {
        return this.service.zzu(origin, name, flag);
    }

    @Override // app.analytics.proxy.AbstractMeasurementService, q2.o3_2
    public final void zzp(String name) {
        // Records the name with the current elapsedRealtime reading from zzax() through zzd().zzd.
        // zzr does the same through zze.
        g2_2 timedEventHelper = this.measurement;
        timedEventHelper.zzd().zzd(name, ((i_2) timedEventHelper.zzax()).elapsedRealtime());
    }

    @Override // app.analytics.proxy.AbstractMeasurementService, q2.o3_2
    public final void zzq(String origin, String name, Bundle bundle) {
        // Calls zzq() again on each call instead of using the service field cached by the
        // constructor.
        this.measurement.zzq().zzA(origin, name, bundle);
    }

    @Override // app.analytics.proxy.AbstractMeasurementService, q2.o3_2
    public final void zzr(String name) {
        g2_2 timedEventHelper = this.measurement;
        timedEventHelper.zzd().zze(name, ((i_2) timedEventHelper.zzax()).elapsedRealtime());
    }

    @Override // app.analytics.proxy.AbstractMeasurementService, q2.o3_2
    public final void zzs(String origin, String name, Bundle bundle) {
        this.service.zzD(origin, name, bundle);
    }

    @Override // app.analytics.proxy.AbstractMeasurementService, q2.o3_2
    public final void zzt(String origin, String name, Bundle bundle, long timestamp) {
        // The two flags are always true and false; callers choose only the timestamp.
        this.service.zzE(origin, name, bundle, true, false, timestamp);
    }

    @Override // app.analytics.proxy.AbstractMeasurementService, q2.o3_2
    public final void zzu(I2_2 callback) {
        this.service.zzJ(callback);
    }

    @Override // app.analytics.proxy.AbstractMeasurementService, q2.o3_2
    public final void zzv(Bundle bundle) {
        this.service.zzP(bundle);
    }

    @Override // app.analytics.proxy.AbstractMeasurementService, q2.o3_2
    public final void zzw(H2_2 listener) {
        this.service.zzT(listener);
    }

    @Override // app.analytics.proxy.AbstractMeasurementService, q2.o3_2
    public final void zzx(I2_2 callback) {
        this.service.zzZ(callback);
    }
}
