package stubs.gl;

/*
 * Stand-in for the device's OpenGL ES 1.x driver under Robolectric, which has none. A GL made by
 * create() implements GL10 and GL11 and records every call it gets instead of drawing:
 * glGetString answers a non-null renderer string, glGenTextures/glGenBuffers hand out fresh
 * names, glGetError answers 0 (no error), every other call answers 0/false/null.
 *
 * The log is static (one game per test sandbox). A frame ends at each EglHelper.swap()
 * (ShadowEglHelper calls endFrame()). Buffer arguments are copied when the call is recorded, so a
 * test reads what the buffer held at that moment.
 *   StandInGL.frameCount()        frames ended so far
 *   StandInGL.countsPerFrame()    per ended frame: call name -> how many times it was called
 *   StandInGL.drawCallsPerFrame() per ended frame: number of glDraw* calls
 *   StandInGL.currentFrame()      the calls since the last swap, in order
 *   StandInGL.lastFrame()         the calls of the last ended frame, in order
 *   StandInGL.reset()             forgets everything
 */

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.nio.ShortBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.microedition.khronos.opengles.GL;
import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;

public final class StandInGL implements InvocationHandler {

    /** One recorded call: its GL method name and its arguments (buffers copied to arrays). */
    public static final class Call {
        public final String name;
        public final Object[] args;

        Call(String name, Object[] args) {
            this.name = name;
            this.args = args;
        }

        /** The recorded float buffer argument at index i (e.g. glVertexPointer's pointer). */
        public float[] floats(int i) {
            return (float[]) args[i];
        }

        @Override
        public String toString() {
            return name + Arrays.deepToString(args);
        }
    }

    public static final String RENDERER = "Robolectric stand-in GL";

    /** Frames kept in full for countsPerFrame(); older ones are dropped. */
    private static final int MAX_FRAMES = 10000;

    private static final List<Call> sCurrent = new ArrayList<Call>();
    private static List<Call> sLast = new ArrayList<Call>();
    private static final List<Map<String, Integer>> sCounts = new ArrayList<Map<String, Integer>>();
    private static int sFrames = 0;
    private static int sNextName = 1;

    private StandInGL() {
    }

    /**
     * A new recording GL. Its class implements GL10 and GL11 and, under Robolectric, also the
     * sandbox's own copy of GL (the sandbox loads javax.microedition.khronos.opengles.GL itself but
     * takes GL10 and GL11 from the class path).
     */
    public static Object create() {
        Set<Class<?>> interfaces = new LinkedHashSet<Class<?>>();
        if (!GL.class.isAssignableFrom(GL10.class)) {
            interfaces.add(GL.class);
        }
        interfaces.add(GL10.class);
        interfaces.add(GL11.class);
        return Proxy.newProxyInstance(StandInGL.class.getClassLoader(), interfaces.toArray(new Class<?>[0]), new StandInGL());
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) {
        String name = method.getName();
        if (method.getDeclaringClass() == Object.class) {
            if (name.equals("equals"))
                return proxy == args[0];
            if (name.equals("hashCode"))
                return System.identityHashCode(proxy);
            return "StandInGL";
        }
        Object[] recorded = args == null ? new Object[0] : new Object[args.length];
        synchronized (StandInGL.class) {
            for (int i = 0; i < recorded.length; i++) {
                recorded[i] = copy(args[i]);
            }
            if (name.equals("glGenTextures") || name.equals("glGenBuffers")) {
                int n = (Integer) args[0];
                if (args[1] instanceof int[]) {
                    int[] names = (int[]) args[1];
                    int offset = (Integer) args[2];
                    for (int i = 0; i < n; i++)
                        names[offset + i] = sNextName++;
                } else {
                    IntBuffer names = (IntBuffer) args[1];
                    for (int i = 0; i < n; i++)
                        names.put(names.position() + i, sNextName++);
                }
            }
            sCurrent.add(new Call(name, recorded));
        }
        if (name.equals("glGetString"))
            return RENDERER;
        Class<?> type = method.getReturnType();
        if (type == int.class)
            return 0;
        if (type == boolean.class)
            return false;
        return null;
    }

    private static Object copy(Object arg) {
        if (arg instanceof Buffer) {
            Buffer b = (Buffer) arg;
            int from = b.position();
            int count = b.limit() - from;
            if (arg instanceof FloatBuffer) {
                float[] a = new float[count];
                for (int i = 0; i < count; i++)
                    a[i] = ((FloatBuffer) arg).get(from + i);
                return a;
            }
            if (arg instanceof ShortBuffer) {
                short[] a = new short[count];
                for (int i = 0; i < count; i++)
                    a[i] = ((ShortBuffer) arg).get(from + i);
                return a;
            }
            if (arg instanceof IntBuffer) {
                int[] a = new int[count];
                for (int i = 0; i < count; i++)
                    a[i] = ((IntBuffer) arg).get(from + i);
                return a;
            }
            if (arg instanceof ByteBuffer) {
                byte[] a = new byte[count];
                for (int i = 0; i < count; i++)
                    a[i] = ((ByteBuffer) arg).get(from + i);
                return a;
            }
        }
        if (arg instanceof int[])
            return ((int[]) arg).clone();
        if (arg instanceof float[])
            return ((float[]) arg).clone();
        return arg;
    }

    /** Ends the current frame (called on each swap). */
    public static synchronized void endFrame() {
        Map<String, Integer> counts = new LinkedHashMap<String, Integer>();
        for (Call c : sCurrent) {
            Integer n = counts.get(c.name);
            counts.put(c.name, n == null ? 1 : n + 1);
        }
        sCounts.add(counts);
        if (sCounts.size() > MAX_FRAMES)
            sCounts.remove(0);
        sLast = new ArrayList<Call>(sCurrent);
        sCurrent.clear();
        sFrames++;
    }

    public static synchronized int frameCount() {
        return sFrames;
    }

    public static synchronized List<Map<String, Integer>> countsPerFrame() {
        return new ArrayList<Map<String, Integer>>(sCounts);
    }

    public static synchronized List<Integer> drawCallsPerFrame() {
        List<Integer> result = new ArrayList<Integer>();
        for (Map<String, Integer> counts : sCounts) {
            int n = 0;
            for (Map.Entry<String, Integer> e : counts.entrySet())
                if (e.getKey().startsWith("glDraw"))
                    n += e.getValue();
            result.add(n);
        }
        return result;
    }

    public static synchronized List<Call> currentFrame() {
        return new ArrayList<Call>(sCurrent);
    }

    public static synchronized List<Call> lastFrame() {
        return new ArrayList<Call>(sLast);
    }

    public static synchronized void reset() {
        sCurrent.clear();
        sLast = new ArrayList<Call>();
        sCounts.clear();
        sFrames = 0;
    }
}
