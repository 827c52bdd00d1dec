/*
 * Stand-in for PaperDB's Book (io.paperdb.Book): one key = one Kryo file in the store folder (see Paper).
 */
package io.paperdb;

import com.esotericsoftware.kryo.Kryo;
import com.esotericsoftware.kryo.io.Input;
import com.esotericsoftware.kryo.io.Output;

import org.objenesis.strategy.StdInstantiatorStrategy;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class Book {
    private static final Object LOCK = new Object();
    private final File dir;

    Book(File dir) {
        this.dir = dir;
    }

    private static Kryo kryo() {
        Kryo kryo = new Kryo();
        kryo.setRegistrationRequired(false);
        kryo.setInstantiatorStrategy(new Kryo.DefaultInstantiatorStrategy(new StdInstantiatorStrategy()));
        return kryo;
    }

    private File file(String key) {
        return new File(dir, key + ".pt");
    }

    public <T> T read(String key) {
        return read(key, null);
    }

    @SuppressWarnings("unchecked")
    public <T> T read(String key, T defaultValue) {
        synchronized (LOCK) {
            File f = file(key);
            if (!f.exists()) {
                return defaultValue;
            }
            try (Input input = new Input(new FileInputStream(f))) {
                return (T) kryo().readClassAndObject(input);
            } catch (IOException e) {
                // Read and write failures surface here as a plain RuntimeException wrapping the
                // IOException, whereas PaperDB reports them as its own PaperDbException, so code
                // catching that type will not see them with this stub.
                throw new RuntimeException("Couldn't read " + key, e);
            }
        }
    }

    public <T> Book write(String key, T value) {
        if (value == null) {
            throw new IllegalArgumentException("Paper doesn't support writing null root values");
        }
        synchronized (LOCK) {
            File f = file(key);
            File tmp = new File(dir, key + ".tmp");
            try (Output output = new Output(new FileOutputStream(tmp))) {
                kryo().writeClassAndObject(output, value);
            } catch (IOException e) {
                throw new RuntimeException("Couldn't write " + key, e);
            }
            if (!tmp.renameTo(f)) {
                f.delete();
                tmp.renameTo(f);
            }
        }
        return this;
    }

    public void delete(String key) {
        synchronized (LOCK) {
            file(key).delete();
        }
    }
}
