/*
 * Presents a j$.util.stream.g_2 object as a java.util.stream.BaseStream by forwarding every method
 * to the held object. Calls that return a stream (onClose, parallel, sequential, unordered) rewrap
 * the result through d0, so chained calls stay on the java type. spliterator converts its result
 * through the Spliterator wrapper's convert call, while iterator and close pass straight through.
 */
package j$.wrappers;

import java.util.Iterator;
import java.util.Spliterator;
import java.util.stream.BaseStream;

public final class p_2 implements BaseStream {
    final j$.util.stream.g_2 a;

    private p_2(j$.util.stream.g_2 stream) {
        this.a = stream;
    }

    /**
     * Builds a new p_2 on every call, even if the held object hands back itself, so wrapper
     * identity is not stable across chained calls. Null maps to null.
     */
    public static BaseStream d0(j$.util.stream.g_2 stream) {
        if (stream == null) {
            return null;
        }
        return new p_2(stream);
    }

    @Override // java.util.stream.BaseStream, java.lang.AutoCloseable
    public void close() {
        this.a.close();
    }

    @Override // java.util.stream.BaseStream
    public boolean isParallel() {
        return this.a.isParallel();
    }

    @Override // java.util.stream.BaseStream
    public Iterator iterator() {
        return this.a.iterator();
    }

    @Override // java.util.stream.BaseStream
    public BaseStream onClose(Runnable runnable) {
        return d0(this.a.onClose(runnable));
    }

    @Override // java.util.stream.BaseStream
    public BaseStream parallel() {
        return d0(this.a.parallel());
    }

    @Override // java.util.stream.BaseStream
    public BaseStream sequential() {
        return d0(this.a.sequential());
    }

    @Override // java.util.stream.BaseStream
    public Spliterator spliterator() {
        return $r8$wrapper$java$util$Spliterator$_WRP.convert(this.a.spliterator());
    }

    @Override // java.util.stream.BaseStream
    public BaseStream unordered() {
        return d0(this.a.unordered());
    }
}
