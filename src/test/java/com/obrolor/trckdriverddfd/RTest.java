/*
 * Checks that each generated R int constant matches the ID aapt assigns, by packaging the
 * resources and searching the dumped resource table for the hex ID together with package, type and
 * name.
 */
package com.obrolor.trckdriverddfd;

import static org.junit.Assert.*;

import java.lang.reflect.Field;
import org.junit.Test;

public class RTest {
    static String run(String... cmd) throws Exception {
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes());
        // The failure message is the captured output, so an aapt error shows why the process
        // failed.
        assertEquals(out, 0, p.waitFor());
        return out;
    }

    @Test
    public void everyIdIsPackedAtItsNumber() throws Exception {
        run("aapt", "package", "-f", "-M", "src/main/AndroidManifest.xml", "-S", "src/main/res",
            "-I", "/usr/share/android-framework-res/framework-res.apk", "-F", "target/resources.ap_");
        // Dots become underscores throughout the dump, package name included, to match how R
        // fields spell dotted resource names.
        String dump = run("aapt", "dump", "resources", "target/resources.ap_").replace('.', '_');
        for (Class<?> c : R.class.getClasses())
            for (Field f : c.getFields())
                if (f.getType() == int.class && c != R.styleable.class) {
                    String s = String.format("0x%08x com_obrolor_trckdriverddfd:%s/%s:",
                        f.getInt(null), c.getSimpleName(), f.getName());
                    assertTrue(s, dump.contains(s));
                }
    }
}
