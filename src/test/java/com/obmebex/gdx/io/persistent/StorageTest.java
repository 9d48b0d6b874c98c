/*
 * Checks persistence on a Robolectric device: values put through Services.storage, CachedStorage
 * and PersistentProperty survive stopping and restarting the device. It also checks that
 * PersistentProperty follows its version, converter and fallback rules, and that CachedStorage
 * behaves correctly with its static cache switched on and off. Each test runs HOME frames first so
 * the home game is up before storage is touched. Data written in one device session is read back
 * in the next, and the restart test relies on that.
 */
package com.obmebex.gdx.io.persistent;

import com.badlogic.gdx.Gdx;
import com.obmebex.gdx.io.persistent.property.FallbackRetriever;
import com.obmebex.gdx.io.persistent.property.PersistentProperty;
import com.obmebex.gdx.io.persistent.property.PersistentPropertyData;
import com.obmebex.gdx.io.persistent.property.ValueConverter;
import com.obmebex.gdx.service.Services;
import com.obmebex.stub.device.Device;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StorageTest {

    /** Frames until the home game shows; a device stopped during the splash leaves the next start stuck there. */
    private static final int HOME = 300;

    /**
     * A plain object with public fields, stored and read back whole by both stores.
     */
    public static class Score {
        public String name;
        public int points;
    }

    @Test
    public void eachStoreIsReadBackAfterTheActivityIsRebuilt() throws Exception {
        Device device = Device.start();
        try {
            device.frames(HOME);
            Score score = new Score();
            score.name = "anna";
            score.points = 12;
            // One value of each kind is written: an object, a list, a CachedStorage entry, a
            // versioned property and the wrapper types; name is read back at once within the same
            // session.
            Services.storage.put("score", score);
            Services.storage.put("letters", new ArrayList<String>(Arrays.asList("a", "b")));
            new CachedStorage().put("cached", score);
            new PersistentProperty<Integer>(0, "level", "1").setValueAndSave(4);
            Services.storage.put("name", "anna");
            Services.storage.put("count", 3);
            Services.storage.put("volume", 0.5f);
            Services.storage.put("sound", Boolean.TRUE);
            Services.storage.put("time", 42L);
            assertEquals("anna", Services.storage.get("name", String.class));
        } finally {
            device.stop();
        }

        // A fresh start over the same stored data; the cast also asserts that Services.storage is
        // a PreferenceStorage.
        device = Device.start();
        try {
            device.frames(HOME);
            PreferenceStorage storage = (PreferenceStorage) Services.storage;
            assertEquals("anna", storage.get("name", String.class));
            assertEquals(Integer.valueOf(3), storage.get("count", Integer.class));
            assertEquals(Float.valueOf(0.5f), storage.get("volume", Float.class));
            assertEquals(Boolean.TRUE, storage.get("sound", Boolean.class));
            assertEquals(Long.valueOf(42L), storage.get("time", Long.class));
            assertEquals(12, storage.get("score", Score.class).points);
            // Lists are read with getList and their element type and come back with the same
            // elements in order.
            assertEquals(Arrays.asList("a", "b"), storage.getList("letters", String.class));
            assertEquals("anna", new CachedStorage().get("cached", Score.class).name);
            // A new property with the same key and version finds the value saved before the
            // restart.
            assertEquals(Integer.valueOf(4), new PersistentProperty<Integer>(0, "level", "1").getValue());
        } finally {
            device.stop();
        }
    }

    @Test
    public void persistentPropertyFollowsItsVersionRules() throws Exception {
        Device device = Device.start();
        try {
            device.frames(HOME);
            // Converts only from version 1 to 2, multiplying by ten; any other pair gives null.
            ValueConverter<Integer> timesTen = new ValueConverter<Integer>() {
                @Override
                public Integer convert(Integer oldValue, String oldVersion, String newVersion) {
                    return "1".equals(oldVersion) && "2".equals(newVersion) ? oldValue * 10 : null;
                }
            };
            // Always null, so any version change through it drops the record.
            ValueConverter<Integer> drop = new ValueConverter<Integer>() {
                @Override
                public Integer convert(Integer oldValue, String oldVersion, String newVersion) {
                    return null;
                }
            };
            // Retrievers asked when no usable record exists: this one answers 9, the next one
            // null.
            FallbackRetriever<Integer> nine = new FallbackRetriever<Integer>() {
                @Override
                public Integer retrieve() {
                    return 9;
                }
            };
            FallbackRetriever<Integer> none = new FallbackRetriever<Integer>() {
                @Override
                public Integer retrieve() {
                    return null;
                }
            };

            new PersistentProperty<Integer>(0, "gold", "1").setValueAndSave(5);
            // Same version, so the stored 5 comes back unconverted, and the converter is not
            // consulted.
            assertEquals(Integer.valueOf(5), new PersistentProperty<Integer>(0, "gold", "1", timesTen).getValue());
            // At version 2 the converter turns 5 into 50, but the result is not saved: the next
            // version-2 read still finds a version 1 record.
            assertEquals(Integer.valueOf(50), new PersistentProperty<Integer>(0, "gold", "2", timesTen).getValue());
            // A mismatch with no converter gives the default; the record stays.
            assertEquals(Integer.valueOf(7), new PersistentProperty<Integer>(7, "gold", "2").getValue());
            assertTrue(Services.storage.contains("gold"));
            // A converter giving null removes the record and gives the default.
            assertEquals(Integer.valueOf(7), new PersistentProperty<Integer>(7, "gold", "2", drop).getValue());
            assertFalse(Services.storage.contains("gold"));
            // No record: the retriever, then the default.
            assertEquals(Integer.valueOf(9), new PersistentProperty<Integer>(7, "gold", "2", nine).getValue());
            assertEquals(Integer.valueOf(7), new PersistentProperty<Integer>(7, "gold", "2", none).getValue());
            // A record without a version counts as none.
            PersistentPropertyData<Integer> unversioned = new PersistentPropertyData<Integer>();
            unversioned.key = "silver";
            unversioned.value = 3;
            Services.storage.put("silver", unversioned);
            assertEquals(Integer.valueOf(9), new PersistentProperty<Integer>(7, "silver", "1", nine).getValue());
            PersistentProperty<Integer> silver = new PersistentProperty<Integer>(7, "silver", "1");
            // Without a retriever, the unversioned record gives the default 7.
            assertEquals(Integer.valueOf(7), silver.getValue());
            silver.setValueAndSave(8);
            // After saving 8 and resetting, a new property with a retriever gets 9, so the saved 8
            // is no longer read.
            silver.resetToDefault();
            assertEquals(Integer.valueOf(9), new PersistentProperty<Integer>(7, "silver", "1", nine).getValue());
        } finally {
            device.stop();
        }
    }

    @Test
    public void cachedStorageWithCacheOnAndOff() throws Exception {
        Device device = Device.start();
        try {
            device.frames(HOME);
            CachedStorage storage = new CachedStorage();
            Score score = new Score();
            score.points = 1;

            // With the cache on, a second instance returns the very object put through the first,
            // so the cache is shared; after remove, get with a default returns that default.
            CachedStorage.cacheEnabled = true;
            storage.put("score", score);
            assertSame(score, new CachedStorage().get("score", Score.class));
            assertTrue(storage.remove("score"));
            assertFalse(storage.contains("score"));
            assertSame(score, storage.get("score", Score.class, score));

            // With the cache off, values go through the file: reading builds a new object with the
            // same points.
            CachedStorage.cacheEnabled = false;
            storage.put("score", score);
            Score read = storage.get("score", Score.class);
            assertNotSame(score, read);
            assertEquals(1, read.points);

            // A String is stored as its own text, not quoted JSON.
            String text = "plain \"text\"";
            storage.put("text", text);
            // The file sits under CachedStorage.DIRECTORY, named by the key, and holds the text as
            // written, quotes included; Services.json.toJson also returns this string unchanged.
            assertEquals(text, Gdx.files.local(CachedStorage.DIRECTORY).child("text").readString("UTF-8"));
            assertEquals(text, storage.get("text", String.class));
            assertEquals(text, Services.json.toJson(text));
        } finally {
            // cacheEnabled is static, so it is set back to false even when an assertion fails.
            CachedStorage.cacheEnabled = false;
            device.stop();
        }
    }
}
