/*
 * Robolectric tests for the measurement proxies. DelegatingMeasurementProxy is first wrapped
 * around a recording zzil, to check which delegate method each call reaches and with what
 * arguments. It is then wrapped around a DirectMeasurementProxy on the engine from zzgd.zzp, to
 * check that both paths give the same values. The calls and answers collections are per-test
 * state, since JUnit makes a new instance for each test.
 */
package app.analytics.proxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Bundle;

import com.google.android.gms.measurement.internal.zzgd;
import com.google.android.gms.measurement.internal.zzil;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MeasurementProxyTest {

    private final List<String> calls = new ArrayList<>();
    private final Map<String, Object> answers = new HashMap<>();

    /** A delegate that records each call and answers from the map. */
    private zzil recordingDelegate() {
        return (zzil) Proxy.newProxyInstance(zzil.class.getClassLoader(), new Class[] {zzil.class},
                (proxy, method, args) -> {
                    // Each call is logged as its name plus List.toString of its arguments, which
                    // is an empty list for no-argument calls. The answer is looked up by method
                    // name, and a null answer for a method with a primitive return makes the proxy
                    // throw NullPointerException.
                    calls.add(method.getName() + Arrays.asList(args == null ? new Object[0] : args));
                    return answers.get(method.getName());
                });
    }

    @Test
    public void delegatingProxyForwardsEventsHooksAndExposures() {
        AbstractMeasurementService service = new DelegatingMeasurementProxy(recordingDelegate());
        EventCallbackProxy callback = (origin, name, params, timestamp) -> { };
        EventListenerProxy interceptor = (origin, name, params, timestamp) -> { };
        Bundle params = new Bundle();

        service.zzu(callback);
        service.zzw(interceptor);
        service.zzs("app", "open_shop", params);
        service.zzt("app", "close_shop", params, 1234L);
        service.zzp("banner");
        service.zzr("banner");
        service.zzx(callback);

        // The whole list is compared, so each call must reach its delegate method exactly once, in
        // order, with the same arguments and no extra calls.
        assertEquals(Arrays.asList(
                "zzu[" + callback + "]",
                "zzw[" + interceptor + "]",
                "zzs[app, open_shop, " + params + "]",
                "zzt[app, close_shop, " + params + ", 1234]",
                "zzp[banner]",
                "zzr[banner]",
                "zzx[" + callback + "]"), calls);
    }

    @Test
    public void delegatingProxyForwardsUserProperties() {
        AbstractMeasurementService service = new DelegatingMeasurementProxy(recordingDelegate());
        Map<String, Object> properties = Collections.singletonMap("level", 3L);
        answers.put("zzo", properties);
        answers.put("zzm", Collections.singletonList(new Bundle()));
        Bundle conditional = new Bundle();

        assertEquals(properties, service.getUserProperties(true));
        assertEquals(1, service.zzm("app", "lev").size());
        service.zzv(conditional);
        service.zzq("app", "level", null);

        // getUserProperties(true) arrives as zzo with two null arguments before the flag, and the
        // null value given to zzq is forwarded unchanged.
        assertEquals(Arrays.asList("zzo[null, null, true]", "zzm[app, lev]",
                "zzv[" + conditional + "]", "zzq[app, level, null]"), calls);
    }

    @Test
    public void valuesAndInfoFromTheEngineMatchOnBothPaths() {
        DirectMeasurementProxy direct =
                new DirectMeasurementProxy(zzgd.zzp(RuntimeEnvironment.getApplication(), null, null));
        AbstractMeasurementService wrapped = new DelegatingMeasurementProxy(direct);

        // Index 0 matches the string value, 2 the double and 7 the boolean, each read straight
        // from the DirectMeasurementProxy.
        assertEquals(direct.getStringValue(), wrapped.zzg(0));
        assertEquals(direct.getLong(), wrapped.getLong());
        assertEquals(direct.getDouble(), wrapped.zzg(2));
        assertEquals(direct.getInteger(), wrapped.getInteger());
        assertEquals(direct.getBoolean(), wrapped.zzg(7));
        assertTrue(wrapped.zzg(0) instanceof String);
        assertTrue(wrapped.zzg(1) instanceof Long);
        assertEquals(25, wrapped.zza("level"));
        assertEquals(direct.zzh(), wrapped.zzk());
        // zzb() yields a distinct object on every call, so two calls never return the same
        // reference.
        assertTrue(wrapped.zzb() != wrapped.zzb());
    }
}
