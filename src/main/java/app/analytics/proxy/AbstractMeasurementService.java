package app.analytics.proxy;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

import com.google.android.gms.measurement.internal.zzhf;
import com.google.android.gms.measurement.internal.zzhg;
import com.google.android.gms.measurement.internal.zzil;

/**
 * Adds typed getters and a user-property map to o3_2. Both subclasses map the getters onto the
 * same zzg codes, which lets one wrap the other.
 */
public abstract class AbstractMeasurementService implements zzil {
    @Override // q2.o3_2
    public abstract void zzp(String name);

    public abstract Boolean getBoolean();

    public abstract Double getDouble();

    public abstract Integer getInteger();

    public abstract Long getLong();

    public abstract String getStringValue();

    public abstract Map getUserProperties(boolean flag);

    @Override // q2.o3_2
    public abstract void zzt(String origin, String name, Bundle bundle, long timestamp);

    @Override // q2.o3_2
    public abstract void zzu(zzhg callback);

    @Override // q2.o3_2
    public abstract void zzv(Bundle bundle);

    @Override // q2.o3_2
    public abstract void zzw(zzhf listener);

    @Override // q2.o3_2
    public abstract void zzr(String name);

    @Override // q2.o3_2
    public abstract String zzh();

    @Override // q2.o3_2
    public abstract String zzk();

    @Override // q2.o3_2
    public abstract String zzj();

    @Override // q2.o3_2
    public abstract long zzb();

    @Override // q2.o3_2
    public abstract List zzm(String origin, String name);

    @Override // q2.o3_2
    public abstract String zzi();

    @Override // q2.o3_2
    public abstract int zza(String name);

    @Override // q2.o3_2
    public abstract Map zzo(String origin, String name, boolean flag);

    @Override // q2.o3_2
    public abstract void zzq(String origin, String name, Bundle bundle);

    @Override // q2.o3_2
    public abstract void zzs(String origin, String name, Bundle bundle);

    /**
     * Codes 0 to 3 select string, long, double and integer. DirectMeasurementProxy returns the
     * boolean for any other code.
     */
    @Override // q2.o3_2
    public abstract Object zzg(int type);

    @Override // q2.o3_2
    public abstract void zzx(zzhg callback);
}
