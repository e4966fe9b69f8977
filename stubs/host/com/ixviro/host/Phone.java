// Stand-in for the phone around the app: the console host and the tests drive the real app, running on
// Robolectric, through it. It starts the backend stand-in and points the JVM's HTTP proxy at it, keeps the
// activity stack as a phone's activity manager would, and plays the person: taps, typing, the back key,
// permissions, Bluetooth, stepping on the scale, picking a photo, alarms and notifications.
package com.ixviro.host;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.widget.AdapterView;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ixviro.backend.Backend;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import cn.icomon.icdevicemanager.ICDeviceManager;
import io.reactivex.plugins.RxJavaPlugins;

import static org.robolectric.Shadows.shadowOf;

public class Phone {
    private static Backend backend;
    /** Rx tasks running now (network calls run inside them). */
    private static final AtomicInteger RX_RUNNING = new AtomicInteger();

    private final Application app = RuntimeEnvironment.getApplication();
    private final ShadowLooper looper = shadowOf(Looper.getMainLooper());
    private final List<Entry> stack = new ArrayList<>();
    /** Activity starts asked for and not carried out yet, oldest first. */
    private final List<ShadowActivity.IntentForResult> starts = new ArrayList<>();
    private int toastsShown;

    /** One screen of the stack: an app activity, or a system screen (picker, camera, settings) when activity is null. */
    private static class Entry {
        ActivityController<? extends Activity> controller;
        Activity activity;
        Intent intent;
        int requestCode;
        Entry starter;
        boolean started, resumed, hasResult;
        int resultCode;
        Intent resultFor, resultData;
    }

    /** The backend, the proxy setting, all permissions, Bluetooth on, and the launcher screen. */
    public static Phone boot() {
        return new Phone().grant().bluetooth(true).launch();
    }

    /** Starts the backend (once) and points the JVM's HTTP proxy at it; launches nothing. */
    public Phone() {
        synchronized (Phone.class) {
            if (backend == null) {
                try {
                    backend = Backend.start();
                } catch (IOException e) {
                    throw new RuntimeException(e);
                }
            }
        }
        RxJavaPlugins.setScheduleHandler(r -> () -> {
            RX_RUNNING.incrementAndGet();
            try {
                r.run();
            } finally {
                RX_RUNNING.decrementAndGet();
            }
        });
        // frames (layout, view animations) come by the looper's clock, so an endless animation cannot keep the looper busy
        ShadowChoreographer.setPaused(true);
        // a new phone: screens left open by an earlier test must not hear this one's events
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(backend.port()));
    }

    public static Backend backend() {
        return backend;
    }

    /** The code the backend last sent by SMS to this phone number, as the person reads it. */
    public static String sms(String phone) {
        return backend.lastCode(phone);
    }

    /** Launches the manifest's MAIN/LAUNCHER activity. */
    public Phone launch() {
        return launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    public Phone launch(Intent intent) {
        open(intent, -1);
        return idle();
    }

    // ---- the activity stack ----

    /** The topmost app activity (a system screen may lie above it). */
    public Activity top() {
        for (int i = stack.size() - 1; i >= 0; i--) {
            if (stack.get(i).activity != null) {
                return stack.get(i).activity;
            }
        }
        return null;
    }

    /** Runs the main looper's due tasks and the next frame, and carries out the activity starts and finishes they asked for. */
    public Phone idle() {
        for (int i = 0; i < 200; i++) {
            looper.idleFor(ShadowChoreographer.getFrameDelay());
            if (!step()) {
                return this;
            }
        }
        throw new IllegalStateException("the app keeps starting and finishing activities");
    }

    private boolean step() {
        // the shadow hands out the newest start first; a phone carries them out in the order they were asked for
        int at = starts.size();
        for (ShadowActivity.IntentForResult s; (s = ReflectionHelpers.callInstanceMethod(
                Shadow.extract(ShadowInstrumentation.getInstrumentation()), "getNextStartedActivityForResult")) != null; ) {
            starts.add(at, s);
        }
        if (!starts.isEmpty()) {
            ShadowActivity.IntentForResult started = starts.remove(0);
            open(started.intent, started.requestCode);
            return true;
        }
        for (int i = stack.size() - 1; i >= 0; i--) {
            Entry e = stack.get(i);
            if (e.activity != null && e.activity.isFinishing()) {
                ShadowActivity s = shadowOf(e.activity);
                close(e, s.getResultCode(), s.getResultIntent());
                return true;
            }
        }
        Entry top = stack.isEmpty() ? null : stack.get(stack.size() - 1);
        if (top != null && top.activity != null && (!top.resumed || top.hasResult)) {
            front(top);
            return true;
        }
        return false;
    }

    private void open(Intent intent, int requestCode) {
        Class<? extends Activity> cls = appActivity(intent);
        int flags = intent.getFlags();
        // Of the launch flags, only NEW_TASK together with CLEAR_TASK and CLEAR_TOP are honoured,
        // and the manifest's launch modes are not read. CLEAR_TOP therefore always destroys the
        // found activity and creates a new one, and onNewIntent is never called. On Android, a
        // singleTop activity, or FLAG_ACTIVITY_SINGLE_TOP, would keep that instance. A lone
        // NEW_TASK opens on the same stack rather than in a new task.
        if ((flags & Intent.FLAG_ACTIVITY_NEW_TASK) != 0 && (flags & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            while (!stack.isEmpty()) {
                close(stack.get(stack.size() - 1), Activity.RESULT_CANCELED, null);
            }
        } else if (cls != null && (flags & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
            for (int i = 0; i < stack.size(); i++) {
                if (stack.get(i).activity != null && stack.get(i).activity.getClass() == cls) {
                    while (stack.size() > i) {
                        close(stack.get(stack.size() - 1), Activity.RESULT_CANCELED, null);
                    }
                    break;
                }
            }
        }
        Entry below = stack.isEmpty() ? null : stack.get(stack.size() - 1);
        if (below != null && below.resumed) {
            below.controller.pause();
            below.resumed = false;
        }
        Entry e = new Entry();
        e.intent = intent;
        e.requestCode = requestCode;
        e.starter = below;
        stack.add(e);
        if (cls != null) {
            e.controller = Robolectric.buildActivity(cls, intent);
            e.activity = e.controller.get();
            e.controller.create();
            if (!e.activity.isFinishing()) {
                e.controller.start().postCreate(null);
                e.started = true;
            }
            if (!e.activity.isFinishing()) {
                e.controller.resume().visible().topActivityResumed(true);
                e.resumed = true;
            }
        }
        if (below != null && below.started && (e.activity == null || e.started)) {
            below.controller.stop();
            below.started = false;
        }
    }

    /** The app's activity class an intent resolves to, or null for another app's or the system's screen. */
    @SuppressWarnings("unchecked")
    private Class<? extends Activity> appActivity(Intent intent) {
        String name = null;
        if (intent.getComponent() != null) {
            if (intent.getComponent().getPackageName().equals(app.getPackageName())) {
                name = intent.getComponent().getClassName();
            }
        } else {
            ResolveInfo ri = app.getPackageManager().resolveActivity(intent, 0);
            if (ri != null && ri.activityInfo != null && app.getPackageName().equals(ri.activityInfo.packageName)) {
                name = ri.activityInfo.name;
            }
        }
        try {
            return name == null ? null : (Class<? extends Activity>) Class.forName(name, true, app.getClassLoader());
        } catch (ClassNotFoundException ex) {
            throw new IllegalStateException("the app starts a missing activity " + name, ex);
        }
    }

    /** Destroys a screen and hands its result to the screen that started it for one. */
    private void close(Entry e, int resultCode, Intent data) {
        stack.remove(e);
        if (e.controller != null) {
            if (e.resumed) {
                e.controller.pause();
            }
            if (e.started) {
                e.controller.stop();
            }
            e.controller.destroy();
        }
        if (e.requestCode >= 0 && e.starter != null && e.starter.activity != null && stack.contains(e.starter)) {
            e.starter.hasResult = true;
            e.starter.resultFor = e.intent;
            e.starter.resultCode = resultCode;
            e.starter.resultData = data;
        }
    }

    /** Brings the top activity back: restart, the pending result, resume. */
    private void front(Entry e) {
        if (e.resumed) {
            e.controller.pause();
            e.resumed = false;
        }
        if (!e.started) {
            e.controller.restart();
            e.started = true;
        }
        if (e.hasResult) {
            e.hasResult = false;
            shadowOf(e.activity).receiveResult(e.resultFor, e.resultCode, e.resultData);
        }
        e.controller.resume().topActivityResumed(true);
        e.resumed = true;
    }

    // ---- the screen ----

    /** The windows of the top activity, bottom first: its own, then its open dialogs and popups (by context or window token). */
    private List<View> windows() {
        List<View> out = new ArrayList<>();
        Activity top = top();
        if (top == null || stack.get(stack.size() - 1).activity == null) {
            return out;
        }
        View decor = top.getWindow().getDecorView();
        out.add(decor);
        List<View> decors = new ArrayList<>();
        for (Entry e : stack) {
            if (e.activity != null) {
                decors.add(e.activity.getWindow().getDecorView());
            }
        }
        List<View> all = ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mViews");
        for (View v : all) {
            Object token = v.getLayoutParams() instanceof WindowManager.LayoutParams ? ((WindowManager.LayoutParams) v.getLayoutParams()).token : null;
            if (!decors.contains(v) && v.getVisibility() == View.VISIBLE
                    && (owner(v.getContext()) == top || token != null && token == decor.getApplicationWindowToken())) {
                out.add(v);
            }
        }
        return out;
    }

    private static Activity owner(Context c) {
        while (c instanceof ContextWrapper) {
            if (c instanceof Activity) {
                return (Activity) c;
            }
            c = ((ContextWrapper) c).getBaseContext();
        }
        return null;
    }

    private int id(String name) {
        int id = app.getResources().getIdentifier(name, "id", app.getPackageName());
        if (id == 0) {
            id = app.getResources().getIdentifier(name, "id", "android");
        }
        if (id == 0) {
            throw new IllegalArgumentException("no view id named " + name);
        }
        return id;
    }

    /** The view with this id name in the top window (open popups and dialogs first), preferring one on screen; null if none. */
    @SuppressWarnings("unchecked")
    public <T extends View> T view(String idName) {
        int id = id(idName);
        List<View> roots = windows();
        View best = null;
        int bestScore = -1;
        for (int i = roots.size() - 1; i >= 0; i--) {
            List<View> found = new ArrayList<>();
            collect(roots.get(i), id, found);
            for (View v : found) {
                int score = v.isShown() ? (onPage(v) ? 2 : 1) : 0;
                if (score > bestScore) {
                    best = v;
                    bestScore = score;
                }
            }
        }
        return (T) best;
    }

    private static void collect(View v, int id, List<View> out) {
        if (v.getId() == id) {
            out.add(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), id, out);
            }
        }
    }

    /** False for a view on a ViewPager page that is not the one showing. */
    private static boolean onPage(View v) {
        for (View child = v; child.getParent() instanceof View; child = (View) child.getParent()) {
            if (child.getParent() instanceof ViewPager) {
                ViewPager pager = (ViewPager) child.getParent();
                if (Math.abs(child.getLeft() - pager.getScrollX()) >= Math.max(1, pager.getWidth() / 2)) {
                    return false;
                }
            }
        }
        return true;
    }

    private View shown(String idName) {
        View v = view(idName);
        if (v == null || !v.isShown()) {
            throw new IllegalStateException("no view " + idName + (v == null ? "" : " shown") + " on the screen:\n" + screen());
        }
        return v;
    }

    public String text(String idName) {
        View v = view(idName);
        if (!(v instanceof TextView)) {
            throw new IllegalStateException("no text view " + idName + " on the screen:\n" + screen());
        }
        return ((TextView) v).getText().toString();
    }

    /** The text of the latest toast, or null. */
    public String toast() {
        String text = ShadowToast.getTextOfLatestToast();
        Toast t = ShadowToast.getLatestToast();
        if (text == null && t != null && t.getView() != null) {
            StringBuilder sb = new StringBuilder();
            texts(t.getView(), sb);
            text = sb.toString().trim();
        }
        return text;
    }

    private static void texts(View v, StringBuilder sb) {
        if (v instanceof TextView && v.isShown() && ((TextView) v).getText().length() > 0) {
            sb.append(((TextView) v).getText()).append(' ');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                texts(((ViewGroup) v).getChildAt(i), sb);
            }
        }
    }

    /** A text dump: the stack, the top activity's visible texts and tappable views by id, lists by row, popups, dialogs, toasts. */
    public String screen() {
        StringBuilder sb = new StringBuilder("== ");
        for (int i = 0; i < stack.size(); i++) {
            Entry e = stack.get(i);
            sb.append(i > 0 ? " > " : "").append(e.activity != null ? e.activity.getClass().getSimpleName() : "[system " + e.intent.getAction() + "]");
        }
        sb.append('\n');
        List<View> roots = windows();
        for (int i = 0; i < roots.size(); i++) {
            View root = roots.get(i);
            if (i > 0) {
                sb.append(root.getClass().getName().contains("Popup") ? "-- popup\n" : "-- dialog\n");
            }
            dump(root, "  ", sb);
        }
        if (!stack.isEmpty() && stack.get(stack.size() - 1).activity == null) {
            Intent i = stack.get(stack.size() - 1).intent;
            String[] asked = i.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
            sb.append("system screen open: ").append(asked != null ? "permission request " + Arrays.toString(asked) : i).append('\n');
        }
        if (ShadowToast.shownToastCount() != toastsShown) {
            toastsShown = ShadowToast.shownToastCount();
            sb.append("toast: ").append(toast()).append('\n');
        }
        return sb.toString();
    }

    private void dump(View v, String indent, StringBuilder sb) {
        if (!v.isShown() || !onPage(v)) {
            return;
        }
        String name = v.getId() > 0 ? idName(v.getId()) : null;
        if (v instanceof RecyclerView || v instanceof AdapterView) {
            ViewGroup list = (ViewGroup) v;
            sb.append(indent).append(name != null ? name : "(no id)").append(" (list)\n");
            for (int i = 0; i < list.getChildCount(); i++) {
                View row = list.getChildAt(i);
                int pos = v instanceof RecyclerView ? ((RecyclerView) v).getChildAdapterPosition(row)
                        : ((AdapterView<?>) v).getFirstVisiblePosition() + i;
                sb.append(indent).append("  row ").append(pos).append(":\n");
                dump(row, indent + "    ", sb);
            }
            return;
        }
        if (v instanceof NumberPicker) {
            NumberPicker w = (NumberPicker) v;
            String[] shown = w.getDisplayedValues();
            sb.append(indent).append(name).append(" (wheel ").append(w.getMinValue()).append("..").append(w.getMaxValue())
                    .append("): ").append(w.getValue()).append(shown != null ? " \"" + shown[w.getValue() - w.getMinValue()] + "\"" : "").append('\n');
            return;
        }
        if (v instanceof TextView) {
            TextView tv = (TextView) v;
            String text = tv.getText().toString();
            if (name != null || text.length() > 0) {
                sb.append(indent).append(name != null ? name : "-").append(": ");
                if (v instanceof Checkable) {
                    sb.append(((Checkable) v).isChecked() ? "[x] " : "[ ] ");
                }
                sb.append('"').append(text.replace("\n", "\\n")).append('"');
                if (v instanceof EditText && text.isEmpty() && tv.getHint() != null) {
                    sb.append(" hint \"").append(tv.getHint()).append('"');
                }
                sb.append(v.isEnabled() ? "" : " (disabled)").append('\n');
            }
        } else if (name != null && (v.hasOnClickListeners() || v.isClickable() || v instanceof Checkable)) {
            sb.append(indent).append(name).append(v instanceof Checkable ? (((Checkable) v).isChecked() ? " [x]" : " [ ]") : "")
                    .append(" (").append(v.getClass().getSimpleName()).append(")\n");
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                dump(((ViewGroup) v).getChildAt(i), indent, sb);
            }
        }
    }

    private String idName(int id) {
        try {
            return app.getResources().getResourceEntryName(id);
        } catch (RuntimeException e) {
            return null;
        }
    }

    // ---- the person's hands ----

    /** Taps the view (or the clickable view around it); a disabled view ignores the tap. */
    public Phone tap(String idName) {
        View v = shown(idName);
        View target = v;
        // No touch events are sent, unlike a real finger. performClick is called directly, so the
        // app's OnTouchListeners and onTouchEvent overrides never run, and a view lying over this
        // one cannot catch the tap.
        while (!target.isClickable() && !target.hasOnClickListeners() && target.getParent() instanceof View) {
            target = (View) target.getParent();
        }
        if (!target.isClickable() && !target.hasOnClickListeners()) {
            target = v;
        }
        if (target.isEnabled()) {
            target.performClick();
        }
        return idle();
    }

    /** Replaces the field's text with this text. */
    public Phone type(String idName, String text) {
        View v = shown(idName);
        if (!(v instanceof TextView)) {
            throw new IllegalStateException(idName + " is no text field");
        }
        v.requestFocus();
        ((TextView) v).setText(text);
        return idle();
    }

    /** Ticks or unticks a check box, radio button or switch by tapping it when it is not in that state. */
    public Phone check(String idName, boolean on) {
        View v = shown(idName);
        if (((Checkable) v).isChecked() != on && v.isEnabled()) {
            v.performClick();
        }
        return idle();
    }

    /** Taps row n (the adapter position) of a RecyclerView or list, or child n of another layout; spins a wheel to value n. */
    public Phone row(String idName, int n) {
        View list = shown(idName);
        if (list instanceof NumberPicker) {
            ReflectionHelpers.callInstanceMethod(list, "setValueInternal",
                    ReflectionHelpers.ClassParameter.from(int.class, n), ReflectionHelpers.ClassParameter.from(boolean.class, true));
        } else if (list instanceof RecyclerView) {
            RecyclerView rv = (RecyclerView) list;
            rv.scrollToPosition(n);
            idle();
            RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(n);
            if (h == null) {
                throw new IllegalStateException("no row " + n + " in " + idName + ":\n" + screen());
            }
            click(h.itemView);
        } else if (list instanceof AdapterView) {
            AdapterView<?> av = (AdapterView<?>) list;
            av.setSelection(n);
            idle();
            View child = av.getChildAt(n - av.getFirstVisiblePosition());
            if (child == null) {
                throw new IllegalStateException("no row " + n + " in " + idName + ":\n" + screen());
            }
            av.performItemClick(child, n, av.getItemIdAtPosition(n));
        } else {
            click(((ViewGroup) list).getChildAt(n));
        }
        return idle();
    }

    /** Taps the view with this id inside row n (the adapter position) of a RecyclerView, e.g. a row's check box. */
    public Phone tapIn(String listId, int n, String idName) {
        RecyclerView rv = (RecyclerView) shown(listId);
        rv.scrollToPosition(n);
        idle();
        RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(n);
        View v = h == null ? null : h.itemView.findViewById(id(idName));
        if (v == null || !v.isShown()) {
            throw new IllegalStateException("no view " + idName + " shown in row " + n + " of " + listId + ":\n" + screen());
        }
        v.performClick();
        return idle();
    }

    private static void click(View row) {
        View target = row.hasOnClickListeners() ? row : listened(row);
        (target != null ? target : row).performClick();
    }

    private static View listened(View v) {
        if (v.hasOnClickListeners()) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = listened(((ViewGroup) v).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Drags a finger dy pixels down the view (negative: up) and lifts it: pull to refresh, or push a list on to its end. */
    public Phone drag(String idName, int dy) {
        View v = shown(idName);
        long t = SystemClock.uptimeMillis();
        int from = dy > 0 ? 10 : v.getHeight() - 10;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, from, 0));
        for (int i = 1; i <= 10; i++) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 10, from + dy * i / 10f, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, 10, from + dy, 0));
        return idle();
    }

    /** Swipes a ViewPager to page n. */
    public Phone swipe(String idName, int n) {
        ((ViewPager) shown(idName)).setCurrentItem(n, false);
        return idle();
    }

    /** The back key: closes a system screen (cancelled), else goes to the topmost focusable window (a popup, a dialog, the activity). */
    public Phone back() {
        Entry top = stack.isEmpty() ? null : stack.get(stack.size() - 1);
        if (top != null && top.activity == null) {
            close(top, Activity.RESULT_CANCELED, null);
            return idle();
        }
        List<View> roots = windows();
        for (int i = roots.size() - 1; i > 0; i--) {
            View w = roots.get(i);
            if (w.getLayoutParams() instanceof WindowManager.LayoutParams
                    && (((WindowManager.LayoutParams) w.getLayoutParams()).flags & WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE) == 0) {
                w.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                w.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
                return idle();
            }
        }
        if (top != null) {
            // With no dialog or popup to take it, the key goes straight to onBackPressed. The
            // activity's dispatchKeyEvent and onKeyDown overrides are skipped, which a real back
            // key would pass through first.
            top.activity.onBackPressed();
        }
        return idle();
    }

    /** Lets time pass until the network answers have arrived: no rx task or OkHttp call running and the main looper idle for 0.3 s (at most 20 s). */
    public Phone waitNet() {
        int quiet = 0;
        for (int i = 0; i < 1000 && quiet < 15; i++) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            quiet = busy() ? 0 : quiet + 1;
            looper.idleFor(Duration.ofMillis(20));
            idle();
        }
        return this;
    }

    /** Lets this much of the looper's time pass, in 100 ms steps. */
    public Phone pass(long millis) {
        for (long t = 0; t < millis; t += 100) {
            looper.idleFor(Duration.ofMillis(100));
            idle();
        }
        return this;
    }

    private boolean busy() {
        if (RX_RUNNING.get() > 0 || !looper.isIdle()) {
            return true;
        }
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (t.getName().startsWith("OkHttp http")) {
                return true;
            }
        }
        return false;
    }

    // ---- the person's side of the device ----

    /** Grants every permission the manifest asks for, answering "allow" to an open permission dialog (back denies). */
    public Phone grant() {
        try {
            String[] perms = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
            // Every permission the manifest lists is granted at once, whether or not the app has
            // asked for it. On a device, the person answers only the permissions in each request.
            shadowOf(app).grantPermissions(perms);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        Entry top = stack.isEmpty() ? null : stack.get(stack.size() - 1);
        if (top != null && top.activity == null && PackageManager.ACTION_REQUEST_PERMISSIONS.equals(top.intent.getAction())) {
            String[] asked = top.intent.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
            // PERMISSION_GRANTED is 0, so the zero-filled array of asked.length reports each asked
            // permission as granted.
            close(top, Activity.RESULT_OK, new Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, asked)
                    .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[asked.length]));
        }
        return idle();
    }

    public Phone bluetooth(boolean on) {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(on);
        return idle();
    }

    /** The person steps on the scale and stands on it for 3 s (its readings come over the first second). */
    public Phone stepOn(double kg, double imp) {
        ICDeviceManager.shared().stepOn(kg, imp);
        return pass(3000);
    }

    /** Answers the open system picker or camera with this image (RESULT_OK; the camera's file is written to EXTRA_OUTPUT). */
    public Phone gallery(File image) {
        for (int i = stack.size() - 1; i >= 0; i--) {
            Entry e = stack.get(i);
            // A chooser is answered as the intent it wraps, with no list of apps shown to pick
            // from as Android would show.
            Intent asked = Intent.ACTION_CHOOSER.equals(e.intent.getAction()) ? e.intent.getParcelableExtra(Intent.EXTRA_INTENT) : e.intent;
            String action = e.activity == null && asked != null ? asked.getAction() : null;
            if (MediaStore.ACTION_IMAGE_CAPTURE.equals(action)) {
                Uri out = asked.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
                try {
                    if (out == null) {
                        throw new IllegalStateException("the camera was asked for no output file");
                    } else if ("file".equals(out.getScheme())) {
                        Files.copy(image.toPath(), Paths.get(out.getPath()), StandardCopyOption.REPLACE_EXISTING);
                    } else {
                        try (OutputStream os = app.getContentResolver().openOutputStream(out)) {
                            Files.copy(image.toPath(), os);
                        }
                    }
                } catch (IOException ex) {
                    throw new RuntimeException(ex);
                }
                close(e, Activity.RESULT_OK, null);
                return idle();
            }
            if (Intent.ACTION_GET_CONTENT.equals(action) || Intent.ACTION_PICK.equals(action)) {
                // Android's pickers commonly hand back a content Uri, whereas the app gets a file
                // Uri of the image here.
                close(e, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
                return idle();
            }
        }
        throw new IllegalStateException("no photo picker or camera is open:\n" + screen());
    }

    private ShadowAlarmManager alarmManager() {
        return shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
    }

    public List<ShadowAlarmManager.ScheduledAlarm> alarms() {
        return alarmManager().getScheduledAlarms();
    }

    /** The next alarm goes off now (its PendingIntent is sent and the receiver runs). */
    public Phone fireAlarm() {
        ShadowAlarmManager.ScheduledAlarm next = alarmManager().peekNextScheduledAlarm();
        if (next == null) {
            throw new IllegalStateException("no alarm is set");
        }
        // The alarm goes off at once, whatever its trigger time, and neither the looper's clock
        // nor the system clock is moved to that time.
        alarmManager().fireAlarm(next);
        return idle();
    }

    private List<Notification> posted() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    /** The posted notifications as "title: text". */
    public List<String> notifications() {
        List<String> out = new ArrayList<>();
        for (Notification n : posted()) {
            out.add(n.extras.getCharSequence(Notification.EXTRA_TITLE) + ": " + n.extras.getCharSequence(Notification.EXTRA_TEXT));
        }
        return out;
    }

    /** Taps notification n: its content intent is sent and the screen it starts opens. */
    public Phone openNotification(int n) {
        try {
            // Only the content intent is sent. The notification stays posted even when it is
            // marked auto-cancel, which Android would remove on the tap.
            posted().get(n).contentIntent.send();
        } catch (android.app.PendingIntent.CanceledException e) {
            throw new IllegalStateException(e);
        }
        return idle();
    }
}
