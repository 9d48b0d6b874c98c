// Stand-in runner for the device: plays a play script on the Device stand-in.
//   mvn -q test -Dtest=DevicePlay -Dplay=<script file>
// Script lines: frames N | tap X Y | drag X1 Y1 X2 Y2 | key NAME | show | # comment
// (screen 1280x800, pixels from the top-left corner; frames run at 1/60 s).
package com.obmebex.stub.device;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, shadows = {ShadowAndroidGraphics.class, ShadowGLES20Device.class},
        instrumentedPackages = {"com.badlogic.gdx.backends.android", "com.badlogic.gdx.utils.TimeUtils"})
public class DevicePlay {

    @Test
    public void play() throws Exception {
        String path = System.getProperty("play");
        if (path == null) {
            System.out.println("DevicePlay: no script; run with -Dplay=<script file>");
            return;
        }
        List<String> lines = Files.readAllLines(new File(path).toPath(), Charset.forName("UTF-8"));
        Device device = Device.start();
        try {
            int number = 0;
            for (String raw : lines) {
                number++;
                String line = raw.trim();
                if (line.isEmpty() || line.startsWith("#")) {
                    continue;
                }
                String[] words = line.split("\\s+");
                String command = words[0];
                if (command.equals("frames")) {
                    device.frames(Integer.parseInt(words[1]));
                } else if (command.equals("tap")) {
                    device.tap(Float.parseFloat(words[1]), Float.parseFloat(words[2]));
                } else if (command.equals("drag")) {
                    device.drag(Float.parseFloat(words[1]), Float.parseFloat(words[2]),
                            Float.parseFloat(words[3]), Float.parseFloat(words[4]));
                } else if (command.equals("key")) {
                    device.key(line.substring(line.indexOf(' ') + 1).trim());
                } else if (command.equals("show")) {
                    System.out.print(device.show());
                    System.out.flush();
                } else {
                    throw new IllegalArgumentException("line " + number + ": unknown command " + command);
                }
            }
        } finally {
            device.stop();
        }
    }
}
