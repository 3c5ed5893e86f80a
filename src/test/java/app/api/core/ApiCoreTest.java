/*
 * Robolectric tests for the app's Google API client layer. Most tests build an ApiClientImpl or
 * ApiManager over a proxy Api.Client from fake(), which reports its connection result
 * synchronously. They drive the main looper by hand with idle() and compare the recorded events,
 * in order, with an expected list. The other tests check result registries, listener registration,
 * telemetry batching, the lifecycle helper, sign-in and bound-service callbacks, and exception
 * mapping directly.
 */
package app.api.core;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.*;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.*;
import com.google.android.gms.common.api.internal.*;
import com.google.android.gms.common.internal.*;
import com.google.android.gms.common.internal.service.Common;
import com.google.android.gms.signin.internal.zak;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Constructor;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.*;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ApiCoreTest {
    final Application app = RuntimeEnvironment.getApplication();
    final Looper main = Looper.getMainLooper();
    final List<Object> events = new ArrayList<>();
    static final ConnectionResult OK = ConnectionResult.RESULT_SUCCESS;
    final GoogleApiClient.ConnectionCallbacks recorder = new GoogleApiClient.ConnectionCallbacks() {
        public void onConnected(Bundle hint) { events.add("connected"); }
        public void onConnectionSuspended(int cause) { events.add("suspended " + cause); }
    };

    /** A client that reports the given result as soon as it is asked to connect. */
    static Api.Client fake(ConnectionResult report) {
        // A one-element array lets the lambda update the connected flag that isConnected reports.
        boolean[] on = {false};
        return (Api.Client) Proxy.newProxyInstance(Api.Client.class.getClassLoader(), new Class<?>[]{Api.Client.class}, (p, m, a) -> {
            switch (m.getName()) {
                case "connect":
                    // The report is delivered inside connect() itself, so for a successful report
                    // isConnected() is already true when connect() returns.
                    on[0] = report.isSuccess();
                    ((BaseGmsClient.ConnectionProgressReportCallbacks) a[0]).onReportServiceBinding(report);
                    return null;
                case "disconnect": on[0] = false; return null;
                case "isConnected": return on[0];
                // Identity-based hashCode and equals let the proxy serve as a map key or set
                // member.
                case "hashCode": return System.identityHashCode(p);
                case "equals": return p == a[0];
                // Other methods answer false, 0 or null by return type; a method returning another
                // primitive, such as long, would throw NullPointerException when the null is
                // unboxed.
                default: return m.getReturnType() == boolean.class ? false : m.getReturnType() == int.class ? 0 : null;
            }
        });
    }

    ApiClientImpl client(Api.Client client, boolean optional) {
        // Common.API maps to the optional flag and Common.CLIENT_KEY to the given client. The
        // recorder is registered before any connect, so it sees every connect and suspend.
        ApiClientImpl gac = new ApiClientImpl(app, main, Collections.<Api<?>, Boolean>singletonMap(Common.API, optional),
                Collections.<Api.AnyClientKey<?>, Api.Client>singletonMap(Common.CLIENT_KEY, client));
        gac.registerConnectionCallbacks(recorder);
        return gac;
    }

    /** A call that succeeds, or finds the service dead. */
    static class Call extends BaseImplementation.ApiMethodImpl<Status, Api.Client> {
        final boolean dead;
        Call(GoogleApiClient client, boolean dead) { super(Common.API, client); this.dead = dead; }
        /**
         * A dead call throws DeadObjectException during execution, which is how these tests
         * simulate losing the service.
         */
        @Override protected void doExecute(Api.Client client) throws DeadObjectException {
            if (dead) throw new DeadObjectException();
            setResult(Status.RESULT_SUCCESS);
        }
        @Override protected Status createFailedResult(Status status) { return status; }
    }

    /**
     * Runs the main-looper tasks that are due now; delayed tasks wait for idleFor.
     */
    void idle() { shadowOf(main).idle(); }

    @Test
    public void connectRunsQueuedCallsAndDefersDisconnectWhileTransformsPend() {
        ApiClientImpl gac = client(fake(OK), false);
        // execute before connect fails with IllegalStateException, while enqueue is accepted and
        // its call is held until the client connects.
        assertThrows(IllegalStateException.class, () -> gac.execute(new Call(gac, false)));
        Call queued = gac.enqueue(new Call(gac, false));
        gac.connect();
        assertTrue(gac.isConnected());
        assertTrue(queued.isReady());
        assertTrue(gac.resultTracker.pendingResults.isEmpty());

        // A pending transform makes disconnect() wait, so the client stays connected; the second
        // connect() then reports connected again once the looper runs.
        gac.pendingClients.add(new PendingTransform(null));
        gac.disconnect();
        assertTrue(gac.isConnected());
        gac.connect();
        idle();
        assertEquals(Arrays.asList("connected", "connected"), events);
    }

    @Test
    public void lostServiceSuspendsThenResumesOnTimeoutOrAfterPause() {
        ApiClientImpl gac = client(fake(OK), false);
        gac.connect();
        gac.execute(new Call(gac, true));
        idle();
        // After the dead call the client is suspended with cause 1 and wants to resume; onTimeout
        // reconnects it at once.
        assertFalse(new ConnectionCheck(gac).isConnected());
        assertTrue(gac.shouldResume());
        new TimeoutHandler(gac).onTimeout();
        assertTrue(new ConnectionCheck(gac).isConnected());

        gac.execute(new Call(gac, true));
        idle();
        assertFalse(gac.isConnected());
        // Without a timeout call, the client reconnects on its own within five seconds of looper
        // time, and after that it no longer asks to resume.
        shadowOf(main).idleFor(Duration.ofSeconds(5));
        assertTrue(gac.isConnected());
        assertFalse(gac.shouldResume());
        assertEquals(Arrays.asList("connected", "suspended 1", "connected", "suspended 1", "connected"), events);
    }

    @Test
    public void clearDefaultAccountWhileDisconnectedDeliversStatusAndFailureReportsEight() {
        // The Common API is optional here and fails to bind: the temporary client connects and the clear call ends with 17.
        ApiClientImpl gac = client(fake(new ConnectionResult(16)), true);
        // The status reaches the callback through the looper, so idle() must run before events is
        // read.
        gac.clearDefaultAccountAndReconnect().setResultCallback(s -> events.add(s.getStatusCode()));
        idle();
        // Required here, so the temporary client fails to connect.
        ApiClientImpl failing = client(fake(new ConnectionResult(16)), false);
        failing.clearDefaultAccountAndReconnect().setResultCallback(s -> events.add(s.getStatusCode()));
        idle();
        assertFalse(gac.isConnected() || failing.isConnected());
        // The order is fixed by the two idle() calls, so the optional client's status always comes
        // first.
        assertEquals(Arrays.asList(17, 8), events);
    }

    @Test
    public void registryFailsTrackedResultsAndForgetsThem() {
        PendingResultRegistry registry = new PendingResultRegistry();
        StatusPendingResult result = new StatusPendingResult(main);
        registry.pendingResults.put(result, true);
        // The removers are attached as completion listeners on the result and on the task; the
        // test then expects both registry maps to be empty once everything has failed.
        result.addStatusListener(new PendingResultRemover(registry, result));
        TaskCompletionSource<Void> source = new TaskCompletionSource<>();
        registry.taskSources.put(source, true);
        source.getTask().addOnCompleteListener(new TaskResultRemover(registry, source));
        // Failing everything completes the pending result and fails the task with an ApiException
        // of status 4.
        registry.failAllSafely();
        idle();
        assertTrue(result.isReady());
        assertEquals(4, ((ApiException) source.getTask().getException()).getStatusCode());
        assertTrue(registry.pendingResults.isEmpty() && registry.taskSources.isEmpty());

        PendingResultTracker tracker = new PendingResultTracker();
        StatusPendingResult orphan = new StatusPendingResult(main);
        tracker.pendingResults.add(orphan);
        // cancelAll both cancels each result and empties the tracker's list.
        tracker.cancelAll();
        assertTrue(orphan.isCanceled());
        assertTrue(tracker.pendingResults.isEmpty());
    }

    @Test
    public void listenerRegisterAndUnregisterRunThroughTheManager() {
        ApiManager manager = new ApiManager(main);
        ClientKey key = ClientKey.create(Common.API, null, "tag");
        manager.addClient(key, fake(OK));
        // Each lambda logs its name and completes its task with true, so the events list shows how
        // often registration and unregistration actually ran.
        ListenerRegistration registration = new ListenerRegistration(
                (c, t) -> { events.add("register"); t.setResult(true); },
                (c, t) -> { events.add("unregister"); t.setResult(true); });
        ListenerHolder<String> holder = ListenerHolders.createListenerHolder("listener", main, "tag");
        ListenerHolder.ListenerKey<String> listenerKey = holder.getListenerKey();
        RegisteredListener handle = new RegisteredListener(new RegisterListenerOp(registration, holder, null, false, 0),
                new UnregisterListenerOp(registration, listenerKey), NoOpRunnable.INSTANCE);
        TaskCompletionSource<Boolean> add = new TaskCompletionSource<>(), remove = new TaskCompletionSource<>(),
                again = new TaskCompletionSource<>();
        manager.execute(key, new FeatureApiTask(handle, add));
        manager.execute(key, new ListenerRemovalTask(listenerKey, remove));
        // A second removal for the same key finds nothing, so its task ends false and unregister
        // runs only once.
        manager.execute(key, new ListenerRemovalTask(listenerKey, again));
        idle();
        assertEquals(Arrays.asList("register", "unregister"), events);
        assertTrue(add.getTask().getResult() && remove.getTask().getResult() && !again.getTask().getResult());
        assertFalse(holder.hasListener());
        assertEquals(19, ApiCall.statusFromRemoteException(new DeadObjectException()).getStatusCode());
    }

    @Test
    public void completedCallIsBatchedAsTelemetry() {
        ApiManager manager = new ApiManager(main);
        ClientKey key = ClientKey.create(Common.API, null, null);
        // A real GmsClient subclass is registered here instead of the proxy fake; its three
        // overrides are stubs that return fixed values.
        manager.addClient(key, new GmsClient<IInterface>(app, main, 1, ClientSettings.createDefault(app)) {
            @Override protected IInterface createServiceInterface(IBinder binder) { return null; }
            @Override protected String getServiceDescriptor() { return "test.Service"; }
            @Override protected String getStartServiceAction() { return "test.START"; }
        });
        // The first callback reports a failed call with status 8 while telemetry is on. The second
        // arrives with telemetryEnabled false and is not batched, which leaves one entry.
        new ConnectionTelemetryCallback(manager, 7, key, 0, 0).onComplete(Tasks.forException(new ApiException(new Status(8))));
        manager.telemetryEnabled = false;
        new ConnectionTelemetryCallback(manager, 7, key, 0, 0).onComplete(Tasks.forResult(true));
        idle();
        assertEquals(1, manager.telemetryBatch.size());
    }

    @Test
    public void lifecycleHelperRegistersItsApisAndReportsDismissedErrors() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ApiManager manager = new ApiManager(main);
        ClientKey key = ClientKey.create(Common.API, null, null);
        // attach adds the key to lifecycleApiKeys and sets manager.lifecycleHelper; onStop clears
        // that field, and onStart puts the same helper back.
        ConnectionlessLifecycleHelper.attach(activity, manager, key);
        idle();
        ConnectionlessLifecycleHelper helper = manager.lifecycleHelper;
        assertTrue(manager.lifecycleApiKeys.contains(key));
        helper.onStop();
        assertNull(manager.lifecycleHelper);
        helper.onStart();
        assertSame(helper, manager.lifecycleHelper);

        // The bind failure is shown in a dialog; dismissing it fails the waiting call.
        manager.addClient(key, fake(new ConnectionResult(16)));
        TaskCompletionSource<Boolean> source = new TaskCompletionSource<>();
        // A removal task with a null key is used only as work queued on the failing client.
        manager.execute(key, new ListenerRemovalTask(null, source));
        idle();
        ShadowDialog.getLatestDialog().cancel();
        idle();
        ApiException error = (ApiException) source.getTask().getException();
        // The failure carries the original bind result, so its connection error code is still 16.
        assertEquals(16, error.getStatus().getConnectionResult().getErrorCode());
    }

    @Test
    public void signInResultsReachCallbacksAndDisconnectTheSignInClient() throws Exception {
        Api.Client signIn = fake(OK);
        signIn.connect(r -> { });
        SignInSession session = new SignInSession(new Handler(main), signIn, Collections.singleton(new Scope("email")), new SignInCallbacks() {
            public void onSignInError(ConnectionResult r) { events.add("error " + r.getErrorCode()); }
            public void onSignInSuccess(IAccountAccessor a, Set<Scope> s) { events.add("success " + s.size()); }
        });
        // zav and zak are built through their declared constructors with setAccessible(true),
        // since the test cannot call those constructors directly.
        Constructor<zav> account = zav.class.getDeclaredConstructor(int.class, IBinder.class, ConnectionResult.class, boolean.class, boolean.class);
        Constructor<zak> response = zak.class.getDeclaredConstructor(int.class, ConnectionResult.class, zav.class);
        account.setAccessible(true);
        response.setAccessible(true);
        // Callbacks arrive through the handler, so idle() runs before the check. The one-scope set
        // gives the count in "success 1", and onSignInFailed reports code 4 with no result passed
        // in.
        session.onSignInComplete(response.newInstance(1, OK, account.newInstance(2, null, OK, false, false)));
        session.onSignInComplete(response.newInstance(1, new ConnectionResult(13), null));
        session.onSignInFailed();
        idle();
        assertEquals(Arrays.asList("success 1", "error 13", "error 4"), events);
        assertFalse(signIn.isConnected());
    }

    @Test
    public void boundServiceConnectionAndLossReachCallbacks() {
        Binder binder = new Binder();
        BoundServiceClient client = new BoundServiceClient(new Handler(main), recorder);
        // isConnecting is set by hand to check that a connection clears it; the callbacks are
        // posted, so each step is followed by idle().
        client.isConnecting = true;
        client.onServiceConnected(null, binder);
        idle();
        assertSame(binder, client.binder);
        assertFalse(client.isConnecting);
        client.onServiceDisconnected(null);
        idle();
        // Losing the service drops the binder and reports a suspension with cause 1, the same
        // cause the API client tests see.
        assertNull(client.binder);
        assertEquals(Arrays.asList("connected", "suspended 1"), events);
    }

    @Test
    public void exceptionFactoryMapsStatusAndTransformsRunOnTheirThread() throws Exception {
        assertEquals(8, ((ApiException) new ExceptionFactory().getException(new Status(8))).getStatusCode());
        // The lambda returns the name of the thread it ran on, which is the executor's worker, and
        // get() blocks until it finishes.
        String thread = GacTransformExecutors.getExecutor().submit(() -> Thread.currentThread().getName()).get();
        // The thread name doubles as the assertion message, so a failure shows which thread ran
        // the task.
        assertTrue(thread, thread.startsWith("GAC_Transform"));
    }
}
