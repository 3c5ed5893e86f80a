package app.analytics.proxy;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

import com.google.android.gms.measurement.internal.zzhf;
import com.google.android.gms.measurement.internal.zzhg;
import com.google.android.gms.measurement.internal.zzil;

/**
 * Adds typed getters and a user-property map to zzil. Both subclasses map the getters onto the
 * same zzg codes, which lets one wrap the other.
 */
public abstract class AbstractMeasurementService implements zzil {
    @Override // zzil
    public abstract void zzp(String name);

    public abstract Boolean getBoolean();

    public abstract Double getDouble();

    public abstract Integer getInteger();

    public abstract Long getLong();

    public abstract String getStringValue();

    public abstract Map getUserProperties(boolean flag);

    @Override // zzil
    public abstract void zzt(String origin, String name, Bundle bundle, long timestamp);

    @Override // zzil
    public abstract void zzu(zzhg callback);

    @Override // zzil
    public abstract void zzv(Bundle bundle);

    @Override // zzil
    public abstract void zzw(zzhf listener);

    @Override // zzil
    public abstract void zzr(String name);

    @Override // zzil
    public abstract String zzh();

    @Override // zzil
    public abstract String zzk();

    @Override // zzil
    public abstract String zzj();

    @Override // zzil
    public abstract long zzb();

    @Override // zzil
    public abstract List zzm(String origin, String name);

    @Override // zzil
    public abstract String zzi();

    @Override // zzil
    public abstract int zza(String name);

    @Override // zzil
    public abstract Map zzo(String origin, String name, boolean flag);

    @Override // zzil
    public abstract void zzq(String origin, String name, Bundle bundle);

    @Override // zzil
    public abstract void zzs(String origin, String name, Bundle bundle);

    /**
     * Codes 0 to 3 select string, long, double and integer. DirectMeasurementProxy returns the
     * boolean for any other code.
     */
    @Override // zzil
    public abstract Object zzg(int type);

    @Override // zzil
    public abstract void zzx(zzhg callback);
}
