package com.galrarix.iting.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.Gravity;
import android.view.View;

import com.galrarix.iting.config.ItingConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import stubs.backend.Backend;
import stubs.watch.StandInWatch;

/**
 * One run of the start (not a test; StartLauncher runs it): backend and watch stand-ins, the
 * launcher activity, the steps of the system property start.steps, then a report of the screen
 * and a PNG of it under target/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartSession {

    @Test
    public void run() throws Exception {
        Backend backend = Backend.start();
        ItingConfig.SERVER_URL = backend.url();
        // -Ddebug=true: a debug build
        ItingConfig.DeBug = Boolean.getBoolean("debug");
        StandInWatch watch = StandInWatch.install();
        Application app = RuntimeEnvironment.getApplication();
        // the user allows what the app asks for
        shadowOf(app).grantPermissions(app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        Phone phone = new Phone();
        phone.runServices = true;
        phone.launch();
        // Holds the last 11-digit text typed, so a later ${sms} can look up the code the backend
        // sent to that number; empty until one is typed.
        String phoneNumber = "";
        // An empty or blank property splits to a single empty token, which is skipped.
        for (String step : System.getProperty("start.steps", "").trim().split("\\s+")) {
            if (step.isEmpty()) {
                continue;
            }
            System.out.println("> " + step);
            // Counting toasts first lets the status line report only those raised by this step.
            int toasts = phone.toasts.size();
            try {
                // Only the first colon separates verb from argument, so "tap:list:2" gives verb
                // tap and argument "list:2".
                String[] p = step.split(":", 2);
                String arg = p.length > 1 ? p[1] : "";
                switch (p[0]) {
                    case "tap":
                        // A trailing colon and digits pick a numbered match: "tap:btn_ok:1" calls
                        // tap("btn_ok", 1), while "tap:btn_ok" calls tap("btn_ok").
                        if (arg.matches(".*:\\d+")) {
                            int n = arg.lastIndexOf(':');
                            phone.tap(arg.substring(0, n), Integer.parseInt(arg.substring(n + 1)));
                        } else {
                            phone.tap(arg);
                        }
                        break;
                    case "type":
                        // "type:login_user_phone=13812345678" gives field login_user_phone and
                        // text 13812345678, which, being 11 digits, also becomes phoneNumber;
                        // without "=" the text is empty.
                        String[] kv = arg.split("=", 2);
                        String text = kv.length > 1 ? kv[1] : "";
                        if (text.contains("${sms}")) {
                            text = text.replace("${sms}", String.valueOf(backend.lastSms(phoneNumber)));
                        } else if (text.matches("\\d{11}")) {
                            phoneNumber = text;
                        }
                        phone.type(kv[0], text);
                        break;
                    case "item":
                        // The argument must be name:index; without a colon, substring(0, -1)
                        // throws and the step fails.
                        int c = arg.lastIndexOf(':');
                        phone.item(arg.substring(0, c), Integer.parseInt(arg.substring(c + 1)));
                        break;
                    case "scan":
                        // the watch's QR code (its box label): Info=deviceId|name|SN|-|MAC
                        phone.scan(arg.isEmpty() ? "iTing Info=" + Backend.DEFAULT_DEVICE_ID + "|" + StandInWatch.NAME
                                + "|" + watch.watchId + "|1|" + StandInWatch.MAC : arg);
                        break;
                    case "restart":
                        phone.restart();
                        break;
                    case "back":
                        phone.back();
                        break;
                    case "wait":
                        phone.waitMs(Long.parseLong(arg));
                        break;
                    case "call":
                        phone.call(arg);
                        break;
                    case "notify":
                        // notify:<package>=<title>:<text>
                        String[] pt = arg.split("=", 2);
                        // "notify:pkg=Hi:See you" gives package pkg, title Hi and text "See you";
                        // a missing part becomes empty.
                        String[] tt = (pt.length > 1 ? pt[1] : "").split(":", 2);
                        phone.notify(pt[0], tt[0], tt.length > 1 ? tt[1] : "");
                        break;
                    case "watch":
                        watchEvent(watch, arg);
                        // The phone is settled after the event and before the status line is
                        // printed.
                        phone.settle();
                        break;
                    case "publish":
                        // publish:<version>, publish:<version>! for a forced update
                        boolean force = arg.endsWith("!");
                        // "publish:2.1!" publishes version 2.1 as forced; "publish:2.1" publishes
                        // it unforced.
                        String version = force ? arg.substring(0, arg.length() - 1) : arg;
                        backend.publishApp(version, "版本 " + version, force);
                        break;
                    default:
                        throw new IllegalArgumentException("unknown step (tap, type, item, scan, back, wait, restart,"
                                + " call, notify, watch, publish)");
                }
            } catch (RuntimeException | AssertionError e) {
                // Runtime exceptions and assertion errors both stop the loop here, skipping later
                // steps, while the report below still prints.
                System.out.println("   step failed: " + e);
                break;
            }
            // For example "now MainActivity (over 1) + ConfirmDialog, toast [Saved]"; the regex
            // drops the package from the dialog name.
            System.out.println("   now " + (phone.top() == null ? "no activity" : phone.top().getClass().getSimpleName()
                    + (phone.stack.size() > 1 ? " (over " + (phone.stack.size() - 1) + ")" : ""))
                    + (phone.dialog() == null ? "" : " + " + phone.dialogName(phone.dialog()).replaceAll(".*\\.", ""))
                    + (phone.toasts.size() > toasts ? ", toast " + phone.toasts.subList(toasts, phone.toasts.size()) : ""));
        }
        // A null top means no resumed activity, and the screenshot is skipped.
        Activity top = phone.top();
        System.out.println("== resumed activity: " + (top == null ? "none (the app was left)" : top.getClass().getName()));
        System.out.println("== views shown");
        for (String line : phone.describe()) {
            System.out.println("   " + line);
        }
        System.out.println("== toasts shown");
        for (String t : phone.toasts) {
            System.out.println("   " + t);
        }
        System.out.println("== dialogs shown (showing now: " + (phone.dialog() == null ? "none" : phone.dialogName(phone.dialog())) + ")");
        for (String d : phone.dialogs) {
            System.out.println("   " + d);
        }
        for (android.content.Intent i : phone.outside) {
            // Intent.EXTRA_INTENT carries the wrapped intent, as in a chooser, and is printed
            // alongside it.
            Object inner = i.getParcelableExtra(android.content.Intent.EXTRA_INTENT);
            System.out.println("== intent for another app: " + i + (inner == null ? "" : " of " + inner));
        }
        System.out.println("== backend log");
        for (String l : backend.log()) {
            System.out.println("   " + l);
        }
        System.out.println("== frames the watch received");
        for (Object f : watch.frames()) {
            System.out.println("   " + hex(f));
        }
        if (top != null) {
            // The output folder comes from start.out and defaults to target.
            File out = new File(System.getProperty("start.out", "target"), "start-screen.png");
            screenshot(top, phone.dialog(), out);
            System.out.println("== screen: " + out.getPath());
        }
        backend.stop();
    }

    /** The watch's own buttons: find-phone, find-phone-end, photo, photo-end, music=<0-4>, heart-rate=<bpm>. */
    private static void watchEvent(StandInWatch watch, String event) {
        // Only the first "=" splits, so "heart-rate=72" calls heartRate(72); music or heart-rate
        // without a value throws and fails the step.
        String[] kv = event.split("=", 2);
        switch (kv[0]) {
            case "find-phone":
                watch.findPhone(true);
                break;
            case "find-phone-end":
                watch.findPhone(false);
                break;
            case "photo":
                watch.takePhoto(true);
                break;
            case "photo-end":
                watch.takePhoto(false);
                break;
            case "music":
                watch.music(Integer.parseInt(kv[1]));
                break;
            case "heart-rate":
                watch.heartRate(Integer.parseInt(kv[1]));
                break;
            default:
                throw new IllegalArgumentException("unknown watch event (find-phone, find-phone-end, photo, photo-end,"
                        + " music=<0-4>, heart-rate=<bpm>)");
        }
    }

    private static String hex(Object f) {
        // Frames that are not byte arrays print through String.valueOf.
        if (!(f instanceof byte[])) {
            return String.valueOf(f);
        }
        StringBuilder b = new StringBuilder();
        for (byte x : (byte[]) f) {
            // Each byte prints as two uppercase hex digits, negatives as unsigned: {0x0A, -1}
            // becomes "0A FF".
            b.append(String.format("%02X ", x));
        }
        return b.toString().trim();
    }

    private static void screenshot(Activity a, Dialog dialog, File out) throws Exception {
        View root = a.getWindow().getDecorView();
        // Math.max keeps a zero-sized, not yet laid out view from giving a 0×0 bitmap, which
        // createBitmap rejects.
        Bitmap bmp = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        root.draw(canvas);
        if (dialog != null && dialog.getWindow() != null) {
            View d = dialog.getWindow().getDecorView();
            // The translucent black fill dims the activity beneath the dialog.
            canvas.drawColor(0x66000000);
            int gravity = dialog.getWindow().getAttributes().gravity;
            // A bottom-gravity dialog sits on the lower edge, any other is centred: in a 720×1280
            // bitmap a 600×400 dialog is translated to (60, 440), or to (60, 880) at the bottom.
            float y = (gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.BOTTOM
                    ? bmp.getHeight() - d.getHeight() : (bmp.getHeight() - d.getHeight()) / 2f;
            canvas.translate((bmp.getWidth() - d.getWidth()) / 2f, y);
            d.draw(canvas);
        }
        // Creates the output folder if it is missing, before the stream opens.
        out.getParentFile().mkdirs();
        try (OutputStream os = new FileOutputStream(out)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
    }
}
