/*
 * Robolectric tests for several Android-facing pieces. They cover a drawable that passes drawing,
 * bounds, alpha and start/stop on to its children, a creator that reads a SafeParcel-encoded
 * options object, and a holder that follows the current activity. They also cover a
 * granted-permissions task and a binder proxy for signal callbacks. Each test drives real
 * framework objects and checks results only by assertion. The parcel tests share begin and end,
 * which write a field header with a placeholder length and patch it once the payload is written.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.BadParcelableException;
import android.os.Binder;
import android.os.Parcel;

import androidx.lifecycle.Lifecycle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AndroidPartsTest {
    static final class Dot extends AnimatedDrawable {
        final ValueAnimator animator = ValueAnimator.ofInt(0, 255);
        /**
         * A new Canvas starts at save count 1, so 2 here means the parent saved before drawing
         * this child.
         */
        int saveCountWhenDrawn;

        @Override
        public void onDraw(Canvas canvas) {
            saveCountWhenDrawn = canvas.getSaveCount();
            // Moves the matrix so that a missing restore would carry over and leave the save count
            // above 1.
            canvas.translate(5, 5);
        }

        @Override
        public ValueAnimator getAnimator() {
            return animator;
        }
    }

    @Test
    public void compositeDrawableDrawsSizesFadesStartsAndStopsItsChildren() {
        Dot first = new Dot();
        Dot second = new Dot();
        CompositeDrawable group = new CompositeDrawable() {
            @Override
            public AnimatedDrawable[] createChildren() {
                return new AnimatedDrawable[] {first, second};
            }
        };
        Canvas canvas = new Canvas(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        group.draw(canvas);
        assertEquals(2, first.saveCountWhenDrawn);
        assertEquals(2, second.saveCountWhenDrawn);
        // Each child drew at save count 2 and the canvas ends at 1, so the group saves around
        // child drawing and restores before returning.
        assertEquals(1, canvas.getSaveCount());

        group.setBounds(0, 0, 40, 20);
        assertEquals(new Rect(0, 0, 40, 20), second.getBounds());
        group.setAlpha(100);
        assertEquals(100, group.getAlpha());
        assertEquals(100, first.getAlpha());

        group.start();
        assertTrue(first.isRunning() && second.isRunning() && group.isRunning());
        first.stop();
        // The group counts as running while any child does: stopping the first leaves the second
        // going.
        assertTrue(group.isRunning());
        group.stop();
        assertFalse(second.isRunning() || group.isRunning());

        // no children: sizing still works, as drawing and fading do
        CompositeDrawable empty = new CompositeDrawable() {
            @Override
            public AnimatedDrawable[] createChildren() {
                // A null child array still lets setBounds keep the bounds.
                return null;
            }
        };
        empty.setBounds(0, 0, 40, 20);
        assertEquals(new Rect(0, 0, 40, 20), empty.getBounds());
    }

    /** Writes a SafeParcel header whose size is filled in by end(). */
    private static int begin(Parcel parcel, int id) {
        // High half 0xFFFF says the length follows in the next int; the low half is the id, so id
        // 2 gives 0xFFFF0002.
        parcel.writeInt(0xFFFF0000 | id);
        parcel.writeInt(0);
        return parcel.dataPosition();
    }

    private static void end(Parcel parcel, int start) {
        int end = parcel.dataPosition();
        // The placeholder sits 4 bytes before start: with start 16 and the position at 36, 20 is
        // written at 12, then the position returns to 36.
        parcel.setDataPosition(start - 4);
        parcel.writeInt(end - start);
        parcel.setDataPosition(end);
    }

    @Test
    public void parcelCreatorReadsOptionsWrittenAsSafeParcel() {
        Parcel parcel = Parcel.obtain();
        // 0x4F45 is the object header's id; its length is patched last, so every field lies inside
        // it.
        int object = begin(parcel, 0x4F45);
        int field = begin(parcel, 2);
        parcel.writeString("name");
        end(parcel, field);
        // Field 3 has an empty payload and reads back as a null string3.
        end(parcel, begin(parcel, 3));
        // Short header: size 4 in the high half, id 4 in the low half, no length int; the 1 then
        // reads as true.
        parcel.writeInt(4 << 16 | 4);
        parcel.writeInt(1);
        field = begin(parcel, 6);
        parcel.writeStringList(Arrays.asList("a", "b"));
        end(parcel, field);
        // Field 42 matches no asserted field; field 8 after it still reads, so an unknown id is
        // skipped by its length.
        field = begin(parcel, 42);
        parcel.writeLong(7);
        end(parcel, field);
        parcel.writeInt(4 << 16 | 8);
        parcel.writeInt(1);
        end(parcel, object);
        parcel.setDataPosition(0);

        ParcelOptions options = (ParcelOptions) new ParcelCreator().createFromParcel(parcel);
        assertEquals("name", options.string2);
        assertNull(options.string3);
        assertTrue(options.flag4);
        assertFalse(options.flag5);
        assertEquals(Arrays.asList("a", "b"), options.list6);
        assertFalse(options.flag7);
        assertTrue(options.flag8);
        assertNull(options.list9);
    }

    @Test
    public void parcelCreatorRejectsAWrongHeaderAndAFieldPastTheEnd() {
        Parcel parcel = Parcel.obtain();
        // A short header with id 1 instead of 0x4F45 is refused.
        parcel.writeInt(4 << 16 | 1);
        parcel.writeInt(0);
        parcel.setDataPosition(0);
        try {
            new ParcelCreator().createFromParcel(parcel);
            fail();
        } catch (BadParcelableException expected) {
        }
        parcel.setDataPosition(0);
        // The header says the object is 4 bytes long, ending at byte 8, but field 4 starts at byte
        // 4 and its int runs to byte 12.
        parcel.writeInt(4 << 16 | 0x4F45);
        parcel.writeInt(4 << 16 | 4);
        parcel.writeInt(1);
        parcel.setDataPosition(0);
        try {
            new ParcelCreator().createFromParcel(parcel);
            fail();
        } catch (BadParcelableException expected) {
        }
    }

    @Test
    public void trackerHolderRegistersOnceAndTracksTheCurrentActivity() {
        Activity first = Robolectric.buildActivity(Activity.class).create().get();
        TrackerHolder holder = new TrackerHolder();
        List<Lifecycle.Event> events = new ArrayList<>();
        holder.addListener((activity, event) -> events.add(event));
        holder.init(first);
        // A second init must not register again, or each event below would appear twice.
        holder.init(first);
        assertSame(first, holder.getActivity());
        assertSame(RuntimeEnvironment.getApplication(), holder.getContext());

        ActivityController<Activity> second = Robolectric.buildActivity(Activity.class).create().start().resume();
        assertSame(second.get(), holder.getActivity());
        // The listener saw only the new activity's create, start and resume, each once; first was
        // created before init.
        assertEquals(Arrays.asList(Lifecycle.Event.ON_CREATE, Lifecycle.Event.ON_START, Lifecycle.Event.ON_RESUME), events);
        second.pause().stop().destroy();
        // Destroying the current activity leaves none, though first is still alive.
        assertNull(holder.getActivity());
    }

    @Test
    public void requestedPermissionsTaskListsTheGrantedOnes() {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        // Names and flags match by index: camera and audio granted, internet not.
        info.requestedPermissions = new String[] {Manifest.permission.CAMERA, Manifest.permission.INTERNET,
                Manifest.permission.RECORD_AUDIO};
        info.requestedPermissionsFlags = new int[] {PackageInfo.REQUESTED_PERMISSION_GRANTED, 0,
                PackageInfo.REQUESTED_PERMISSION_GRANTED};
        RequestedPermissionsTask task = new RequestedPermissionsTask(new ContextHolder(app));
        assertEquals(Arrays.asList(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO), task.call());
        info.requestedPermissionsFlags = null;
        // Each call reads the package info again; with no flags array the result is an empty list,
        // not an exception.
        assertEquals(Collections.emptyList(), task.call());
    }

    @Test
    public void signalCallbackProxyWritesEachCallAsTheReceivingSideReadsIt() {
        List<String> received = new ArrayList<>();
        Binder receiver = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                // Throws unless the proxy wrote this same descriptor first.
                data.enforceInterface("com.google.android.gms.ads.internal.signals.ISignalCallback");
                received.add(code + ":" + data.readString() + (code == 1 ? "," + data.readString() : ""));
                reply.writeNoException();
                return true;
            }
        };
        SignalCallback callback = new SignalCallbackProxy(receiver);
        callback.sendSignals("signals", "extras");
        callback.onFailure("timeout");
        // sendSignals goes out as code 1 with both strings in order, onFailure as code 2 with its
        // reason.
        assertEquals(Arrays.asList("1:signals,extras", "2:timeout"), received);
    }
}
