package app.api.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.DeadObjectException;
import android.os.Handler;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.os.RemoteException;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.UnsupportedApiCallException;
import com.google.android.gms.common.api.internal.BaseImplementation;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.common.api.internal.ListenerHolders;
import com.google.android.gms.common.api.internal.StatusPendingResult;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.GmsClient;
import com.google.android.gms.common.internal.IAccountAccessor;
import com.google.android.gms.common.internal.service.Common;
import com.google.android.gms.common.internal.zav;
import com.google.android.gms.signin.internal.zak;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Constructor;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ApiCoreTest {
    final Application app = RuntimeEnvironment.getApplication();
    final Looper main = Looper.getMainLooper();
    final List<String> events = new ArrayList<>();

    /** A client that reports the given result as soon as it is asked to connect. */
    static Api.Client fake(ConnectionResult report) {
        boolean[] connected = {false};
        return (Api.Client) Proxy.newProxyInstance(Api.Client.class.getClassLoader(), new Class<?>[]{Api.Client.class}, (p, m, a) -> {
            switch (m.getName()) {
                case "connect":
                    connected[0] = report.isSuccess();
                    ((BaseGmsClient.ConnectionProgressReportCallbacks) a[0]).onReportServiceBinding(report);
                    return null;
                case "disconnect": connected[0] = false; return null;
                case "isConnected": return connected[0];
                case "hashCode": return System.identityHashCode(p);
                case "equals": return p == a[0];
                default: return m.getReturnType() == boolean.class ? false : m.getReturnType() == int.class ? 0 : null;
            }
        });
    }

    ApiClientImpl client(Api.Client client, boolean optional) {
        ApiClientImpl gac = new ApiClientImpl(app, main, Collections.<Api<?>, Boolean>singletonMap(Common.API, optional),
                Collections.<Api.AnyClientKey<?>, Api.Client>singletonMap(Common.CLIENT_KEY, client));
        gac.registerConnectionCallbacks(new GoogleApiClient.ConnectionCallbacks() {
            public void onConnected(Bundle hint) { events.add("connected"); }
            public void onConnectionSuspended(int cause) { events.add("suspended " + cause); }
        });
        return gac;
    }

    static class Call extends BaseImplementation.ApiMethodImpl<Status, Api.Client> {
        final boolean dead;
        Call(GoogleApiClient client, boolean dead) { super(Common.API, client); this.dead = dead; }
        @Override protected void doExecute(Api.Client client) throws RemoteException {
            if (dead) throw new DeadObjectException();
            setResult(Status.RESULT_SUCCESS);
        }
        @Override protected Status createFailedResult(Status status) { return status; }
    }

    void idle() { shadowOf(main).idle(); }

    @Test
    public void connectRunsQueuedCallsAndDefersDisconnectWhileTransformsPend() {
        ApiClientImpl gac = client(fake(ConnectionResult.RESULT_SUCCESS), false);
        assertThrows(IllegalStateException.class, () -> gac.execute(new Call(gac, false)));
        Call queued = gac.enqueue(new Call(gac, false));
        gac.connect();
        assertTrue(gac.isConnected());
        assertTrue(queued.isReady());
        assertTrue(gac.resultTracker.pendingResults.isEmpty());
        assertEquals(Arrays.asList("connected"), events);

        gac.pendingClients.add(new PendingTransform(null));
        gac.disconnect();
        assertTrue(gac.isConnected());
        gac.connect();
        idle();
        assertEquals(Arrays.asList("connected", "connected"), events);
    }

    @Test
    public void lostServiceSuspendsThenResumesOnTimeoutOrAfterPause() {
        ApiClientImpl gac = client(fake(ConnectionResult.RESULT_SUCCESS), false);
        gac.connect();
        gac.execute(new Call(gac, true));
        idle();
        assertFalse(new ConnectionCheck(gac).isConnected());
        assertTrue(gac.shouldResume());
        new TimeoutHandler(gac).onTimeout();
        assertTrue(new ConnectionCheck(gac).isConnected());

        gac.execute(new Call(gac, true));
        idle();
        assertFalse(gac.isConnected());
        shadowOf(main).idleFor(Duration.ofSeconds(5));
        assertTrue(gac.isConnected());
        assertFalse(gac.shouldResume());
        assertEquals(Arrays.asList("connected", "suspended 1", "connected", "suspended 1", "connected"), events);
    }

    @Test
    public void clearDefaultAccountDeliversStatusAndFailureReportsEight() {
        List<Integer> codes = new ArrayList<>();
        ApiClientImpl gac = client(fake(ConnectionResult.RESULT_SUCCESS), false);
        gac.connect();
        // Optional Common API that failed to bind: the clear call completes with status 17.
        ApiClientImpl temp = client(fake(new ConnectionResult(16)), true);
        StatusPendingResult holder = new StatusPendingResult(main);
        holder.setResultCallback(s -> codes.add(s.getStatusCode()));
        temp.registerConnectionCallbacks(new ConnectedCallback(gac, new AtomicReference<>(temp), holder));
        temp.connect();
        idle();
        assertEquals(Arrays.asList(17), codes);
        assertFalse(temp.isConnected());
        assertTrue(gac.isConnected());

        ApiClientImpl failing = client(fake(new ConnectionResult(16)), false);
        StatusPendingResult holder2 = new StatusPendingResult(main);
        holder2.setResultCallback(s -> codes.add(s.getStatusCode()));
        failing.registerConnectionFailedListener(new FailureListener(holder2));
        failing.connect();
        idle();
        assertEquals(Arrays.asList(17, 8), codes);
        assertFalse(failing.isConnected());
    }

    @Test
    public void registryFailsTrackedResultsAndForgetsThem() {
        PendingResultRegistry registry = new PendingResultRegistry();
        StatusPendingResult result = new StatusPendingResult(main);
        registry.pendingResults.put(result, true);
        result.addStatusListener(new PendingResultRemover(registry, result));
        TaskCompletionSource<Void> source = new TaskCompletionSource<>();
        registry.taskSources.put(source, true);
        source.getTask().addOnCompleteListener(new TaskResultRemover(registry, source));
        registry.failAllSafely();
        idle();
        assertTrue(result.isReady());
        assertEquals(4, ((ApiException) source.getTask().getException()).getStatusCode());
        assertTrue(registry.pendingResults.isEmpty());
        assertTrue(registry.taskSources.isEmpty());

        PendingResultTracker tracker = new PendingResultTracker();
        StatusPendingResult orphan = new StatusPendingResult(main);
        tracker.pendingResults.add(orphan);
        tracker.cancelAll();
        assertTrue(orphan.isCanceled());
        assertTrue(tracker.pendingResults.isEmpty());
    }

    @Test
    public void listenerRegisterAndUnregisterRunThroughTheManager() {
        LoginRequestTask manager = new LoginRequestTask(main);
        ClientKey key = ClientKey.create(Common.API, null, "tag");
        assertEquals(key, ClientKey.create(Common.API, null, "tag"));
        manager.addClient(key, fake(ConnectionResult.RESULT_SUCCESS));
        ListenerRegistration registration = new ListenerRegistration(
                (c, t) -> { events.add("register"); t.setResult(true); },
                (c, t) -> { events.add("unregister"); t.setResult(true); });
        ListenerHolder<String> holder = ListenerHolders.createListenerHolder("listener", main, "tag");
        PendingTask handle = new PendingTask(new ConnectionRequestOp(registration, holder, null, false, 0),
                new ClientCallbackTask(registration, holder.getListenerKey()), NoOpRunnable.INSTANCE);
        List<TaskCompletionSource<Boolean>> t = Arrays.asList(new TaskCompletionSource<>(), new TaskCompletionSource<>(),
                new TaskCompletionSource<>(), new TaskCompletionSource<>());
        manager.execute(key, new FeatureApiTask(handle, t.get(0)));
        manager.execute(key, new ListenerRemovalTask(holder.getListenerKey(), t.get(1)));
        manager.execute(key, new ListenerRemovalTask(holder.getListenerKey(), t.get(2)));
        PendingTask needsFeature = new PendingTask(new ConnectionRequestOp(registration, holder,
                new Feature[]{new Feature("missing", 1)}, false, 0), null, NoOpRunnable.INSTANCE);
        manager.execute(key, new FeatureApiTask(needsFeature, t.get(3)));
        idle();
        assertEquals(Arrays.asList("register", "unregister"), events);
        assertEquals(true, t.get(0).getTask().getResult());
        assertEquals(true, t.get(1).getTask().getResult());
        assertEquals(false, t.get(2).getTask().getResult());
        assertTrue(t.get(3).getTask().getException() instanceof UnsupportedApiCallException);
        assertFalse(holder.hasListener());
        assertEquals(19, ApiCall.statusFromRemoteException(new DeadObjectException()).getStatusCode());
    }

    @Test
    public void completedCallIsBatchedAsTelemetry() {
        LoginRequestTask manager = new LoginRequestTask(main);
        ClientKey key = ClientKey.create(Common.API, null, null);
        manager.addClient(key, new GmsClient<IInterface>(app, main, 1, ClientSettings.createDefault(app)) {
            @Override protected IInterface createServiceInterface(IBinder binder) { return null; }
            @Override protected String getServiceDescriptor() { return "test.Service"; }
            @Override protected String getStartServiceAction() { return "test.START"; }
        });
        new ConnectionTelemetryCallback(manager, 7, key, 0, 0).onComplete(Tasks.forException(new ApiException(new Status(8))));
        manager.telemetryEnabled = false;
        new ConnectionTelemetryCallback(manager, 7, key, 0, 0).onComplete(Tasks.forResult(true));
        idle();
        assertEquals(1, manager.telemetryBatch.size());
    }

    @Test
    public void lifecycleHelperRegistersItsApisAndReportsUnresolvedErrors() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LoginRequestTask manager = new LoginRequestTask(main);
        ClientKey key = ClientKey.create(Common.API, null, null);
        ConnectionlessLifecycleHelper.attach(activity, manager, key);
        idle();
        ConnectionlessLifecycleHelper helper = manager.lifecycleHelper;
        assertTrue(manager.lifecycleApiKeys.contains(key));
        helper.onStop();
        assertNull(manager.lifecycleHelper);
        helper.onStart();
        assertSame(helper, manager.lifecycleHelper);

        manager.addClient(key, fake(new ConnectionResult(16)));
        TaskCompletionSource<Boolean> source = new TaskCompletionSource<>();
        manager.execute(key, new ListenerRemovalTask(null, source));
        idle();
        System.out.println("DBG error=" + helper.error + " complete=" + source.getTask().isComplete() + " keys=" + manager.lifecycleApiKeys);
        ApiException error = (ApiException) source.getTask().getException();
        assertEquals(16, error.getStatus().getConnectionResult().getErrorCode());
    }

    @Test
    public void signInResultsReachCallbacksAndDisconnectTheSignInClient() throws Exception {
        Api.Client signIn = fake(ConnectionResult.RESULT_SUCCESS);
        signIn.connect(r -> { });
        SignInSession session = new SignInSession(new Handler(main), signIn, Collections.singleton(new Scope("email")), new SignInCallbacks() {
            public void onSignInError(ConnectionResult r) { events.add("error " + r.getErrorCode()); }
            public void onSignInSuccess(IAccountAccessor a, Set<Scope> s) { events.add("success " + s.size()); }
        });
        Constructor<zav> account = zav.class.getDeclaredConstructor(int.class, IBinder.class, ConnectionResult.class, boolean.class, boolean.class);
        Constructor<zak> response = zak.class.getDeclaredConstructor(int.class, ConnectionResult.class, zav.class);
        account.setAccessible(true);
        response.setAccessible(true);
        session.onSignInComplete(response.newInstance(1, ConnectionResult.RESULT_SUCCESS,
                account.newInstance(2, null, ConnectionResult.RESULT_SUCCESS, false, false)));
        session.onSignInComplete(response.newInstance(1, new ConnectionResult(13), null));
        session.onSignInFailed();
        idle();
        assertEquals(Arrays.asList("success 1", "error 13", "error 4"), events);
        assertFalse(signIn.isConnected());
    }

    @Test
    public void boundServiceConnectionAndLossReachCallbacks() {
        ComponentName name = new ComponentName(app, "test.Service");
        Binder binder = new Binder();
        shadowOf(app).setComponentNameAndServiceForBindService(name, binder);
        BoundServiceClient client = new BoundServiceClient(new Handler(main), new ConnectionCallbacks() {
            public void onConnected(Bundle hint) { events.add("connected"); }
            public void onConnectionSuspended(int cause) { events.add("suspended " + cause); }
        });
        assertTrue(client.connect(app, new Intent().setComponent(name)));
        assertTrue(client.isConnecting);
        idle();
        assertSame(binder, client.binder);
        assertFalse(client.isConnecting);
        client.onServiceDisconnected(name);
        idle();
        assertNull(client.binder);
        assertEquals(Arrays.asList("connected", "suspended 1"), events);
    }

    @Test
    public void exceptionFactoryMapsStatusAndTransformsRunOnTheirThread() throws Exception {
        assertEquals(8, ((ApiException) new ExceptionFactory().getException(new Status(8))).getStatusCode());
        String thread = GacTransformExecutors.getExecutor().submit(() -> Thread.currentThread().getName()).get();
        assertTrue(thread, thread.startsWith("GAC_Transform"));
    }
}
