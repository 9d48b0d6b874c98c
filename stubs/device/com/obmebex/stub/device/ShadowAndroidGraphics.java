// Stand-in for the device's GL surface (renderer part 1): a Robolectric shadow of libGDX's
// AndroidGraphics. There is no EGL here, so the GL 2.0 check passes, no extension is offered and
// onSurfaceCreated only runs the real setupGL(gl) with the driver's GL10.
package com.obmebex.stub.device;

import com.badlogic.gdx.backends.android.AndroidGraphics;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

@Implements(AndroidGraphics.class)
public class ShadowAndroidGraphics {

    @RealObject
    private AndroidGraphics realGraphics;
    private GL10 gl;

    @Implementation
    protected boolean checkGL20() {
        return true;
    }

    @Implementation
    public boolean supportsExtension(String extension) {
        return false;
    }

    @Implementation
    public void onSurfaceCreated(GL10 gl, EGLConfig config) throws Exception {
        Method setupGL = AndroidGraphics.class.getDeclaredMethod("setupGL", GL10.class);
        setupGL.setAccessible(true);
        setupGL.invoke(realGraphics, gl);
        this.gl = gl;
    }

    /**
     * There is no GL thread to wait for when a finishing activity pauses: the destroy runs here,
     * in one last onDrawFrame (it disposes the game and clears the flag).
     */
    @Implementation
    protected void destroy() throws Exception {
        for (String name : new String[]{"running", "destroy"}) {
            Field field = AndroidGraphics.class.getDeclaredField(name);
            field.setAccessible(true);
            field.setBoolean(realGraphics, name.equals("destroy"));
        }
        realGraphics.onDrawFrame(gl);
    }
}
