package cn.selnorex.bluetoothsdk.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import cn.selnorex.bluetoothsdk.app.BluetoothSDK;
import cn.selnorex.bluetoothsdk.interfaces.ResultCallBack;
import stubs.watch.StandInWatch;

/**
 * Base of the BluetoothSDK job tests: a stand-in watch in reach and connected through
 * BluetoothSDK, and a way to run one job and collect what comes back through ResultCallBack.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class WatchJobTest {

    protected StandInWatch watch;

    /** Everything one ResultCallBack received, in order. */
    protected static final class Result implements ResultCallBack {
        final List<Integer> types = new ArrayList<>();
        final List<Object[]> data = new ArrayList<>();
        final List<Integer> fails = new ArrayList<>();

        @Override
        public void onSuccess(int type, Object... values) {
            types.add(type);
            data.add(values);
        }

        @Override
        public void onFail(int code) {
            fails.add(code);
        }

        /** The values of the last success of {@code type}. */
        Object[] of(int type) {
            int i = types.lastIndexOf(type);
            assertTrue("no success " + type + " in " + types + ", fails " + fails, i >= 0);
            return data.get(i);
        }
    }

    @Before
    public void connectWatch() {
        watch = StandInWatch.install();
        BluetoothSDK.initSDK(RuntimeEnvironment.getApplication());
        ok(ResultCallBack.TYPE_CONNECT, cb -> BluetoothSDK.connectByMAC(cb, StandInWatch.MAC));
    }

    @After
    public void disconnectWatch() {
        run(BluetoothSDK::disConnect);
        BluetoothSDK.endSDK();
        idle();
    }

    protected static void idle() {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Runs a job against the watch and returns what came back. */
    protected static Result run(Consumer<ResultCallBack> job) {
        Result result = new Result();
        job.accept(result);
        idle();
        return result;
    }

    /** Runs a job that must succeed with {@code type}; returns the values of that success. */
    protected static Object[] ok(int type, Consumer<ResultCallBack> job) {
        Result result = run(job);
        assertTrue("job failed " + result.fails, result.fails.isEmpty());
        return result.of(type);
    }

    /** Runs a job that must fail with {@code code}. */
    protected static void fails(int code, Consumer<ResultCallBack> job) {
        Result result = run(job);
        assertEquals("successes " + result.types, List.of(code), result.fails);
    }
}
