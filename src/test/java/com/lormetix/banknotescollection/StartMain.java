/*
 * Seeds one country with two banknotes, starts Main, waits for both rows and prints the title and
 * row texts. It then draws the window's decor view into a bitmap and writes it as a PNG under the
 * working directory.
 */
package com.lormetix.banknotescollection;

import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ListView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command: launches Main as the launcher intent would, prints the rows its
 * first screen lists and saves a picture of the screen to target/screenshots/main.png.
 */
public class StartMain extends AppTestBase {
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void start() throws Exception {
        long country = insert("country", "name", "France", "description", "Europe");
        insertCoin("5 francs", country, 1950);
        insertCoin("10 francs", country, 1963);
        Main main = startMain();
        ListView list = waitForRows(2);
        System.out.println("[start] " + main.getTitle() + ": " + list.getCount() + " banknote(s)");
        for (String row : rowTexts(list))
            System.out.println("[start]   " + row);

        View root = main.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File out = new File(System.getProperty("user.dir"), "target/screenshots/main.png");
        // Creates target/screenshots if it is missing, since FileOutputStream does not create
        // folders.
        out.getParentFile().mkdirs();
        OutputStream os = new FileOutputStream(out);
        try {
            // compress returns false when encoding fails; the stream is closed in finally even if
            // this assertion throws.
            assertTrue(bitmap.compress(Bitmap.CompressFormat.PNG, 100, os));
        } finally {
            os.close();
        }
        System.out.println("[start] screenshot: " + out);
    }
}
